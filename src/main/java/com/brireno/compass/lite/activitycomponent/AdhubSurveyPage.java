/*
 * Shows a survey web page in a WebView and reports to its caller whether the survey was completed.
 * onCreate shows a loading dialog and starts a worker thread that runs collectParamInfo, which
 * reads device, carrier, location, network and time-zone values into fields and builds url;
 * loading that url is then posted back to the main thread. Submit runs a script in the page, and
 * on every later page load the page HTML is handed to MyJavaScriptInterface. If that HTML holds
 * the success marker, it opens CompassActivity and finishes with RESULT_OK, while Cancel finishes
 * with RESULT_CANCELED.
 */
package com.brireno.compass.lite.activitycomponent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.brireno.compass.lite.CompassActivity;
import com.brireno.compass.lite.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AdhubSurveyPage extends Activity{
	
	//Variable declaration start
	
	private String siteId = "YOUR_SITE_ID";
	private String packageName = "com.brireno.compass.lite";
	private String storeName = "Handster";
	/**
	 * Fields from here to url are written by collectParamInfo on the worker thread. Blank values
	 * are left out of url, and lat and lon use "0" rather than blank to mean unknown.
	 */
	private String activeNetwork = "";
	private String androidId = "";
	private String deviceId = "";
	private String deviceName = "";
	private String deviceModel = "";
	private String carrierName = "";
	private String osVersion = "";
	private String lat = "";
	private String lon = "";
	private String countryCode = "";
	private String region = "";
	private String city = "";
	private String language = "";
	private String timeZone = "";
	/**
	 * Read on the main thread only inside the runnable posted after collectParamInfo has returned,
	 * so it is complete by then.
	 */
	private String url = "";
	
	private WebView mWebView = null;
	private ProgressDialog progressDialog = null;
	private String logTag = "Survey Page Error";
	private Button btnSubmit = null;
	private Button btnCancel = null;
	
	//Variable declaration end
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.surveypage);
		
		btnCancel = (Button)findViewById(R.id.btnCancel);
		
		btnSubmit = (Button)findViewById(R.id.btnSubmit);
		
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setPluginsEnabled(true);
		mWebView.getSettings().setSupportMultipleWindows(true);

		WebChromeClient webChromeClient = new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		};
		mWebView.setWebChromeClient(webChromeClient);
		// Shown before the first load. onPageFinished uses whether it is still showing to tell the
		// first page load apart from later ones.
		progressDialog = ProgressDialog.show(AdhubSurveyPage.this, "",
				"Loading...");
		// Created on the main thread, so the posted loadUrl runs on the UI thread, where WebView
		// calls belong, and only after url has been built.
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			public void run() {

				collectParamInfo();
				handler.post(new Runnable() {

					public void run() {
						mWebView.loadUrl(url);
					}

				});
			}
		}).start();

		mWebView.setWebViewClient(new WebViewClient() {
			// On the first finished load the dialog is still showing, so it is only dismissed. On
			// later loads, such as the one after Submit, the whole page HTML is passed to
			// HTMLOUT.showHTML, which looks for the success marker.
			public void onPageFinished(WebView view, String url) {
				if (progressDialog.isShowing() == false) {

					mWebView.loadUrl("javascript:window.HTMLOUT.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
				}
				progressDialog.dismiss();
			}
		});

		// The name HTMLOUT must match the object used in the javascript: URL in onPageFinished.
		mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

		btnCancel.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		});
		
		btnSubmit.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				// Runs submit_form in the loaded page; the page load that follows triggers the
				// HTML check in onPageFinished.
				mWebView.loadUrl("javascript:submit_form();");
			}
		});
	}
	
	//To get parameter info
	
	private void collectParamInfo(){
		
		// Runs on the worker thread. Each source is read in its own try block, so a failure blanks
		// only that value and url is still built.
		LocationManager lm = null;
		TelephonyManager mTelephonyMgr = null;
		Location location = null;
		
		try {
			
			lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
			Criteria criteria = new Criteria();
			// Any exception while finding a provider or reading the last fix leaves location null,
			// so lat and lon become "0" and no address lookup is made.
			String best = lm.getBestProvider(criteria, true);
			location = lm.getLastKnownLocation(best);
			
		} catch (Exception e) {
			Log.e("Error in GPS", e.toString());
		}
		
		try
		{
			androidId = Settings.Secure.getString(AdhubSurveyPage.this.getContentResolver(),Settings.Secure.ANDROID_ID); 
			Log.e("android_id",androidId.equals("") ? "not set" : "read");
		}
		catch(Exception e)
		{
			androidId = "";
			Log.e("Error in id", e.toString());
		}
		
		try
		{
			// If mTelephonyMgr is null or getDeviceId returns null, the exception is caught and
			// deviceId stays blank, so it is left out of url.
			deviceId = mTelephonyMgr.getDeviceId().toString();
		}
		catch(Exception e)
		{
			deviceId = "";
		}
		try
		{
			deviceName = android.os.Build.DEVICE;
		}
		catch(Exception e)
		{
			deviceName = "";
		}
		
		try
		{
		deviceModel = android.os.Build.MODEL;
		}
		catch(Exception e)
		{
			deviceModel = "";
		}
		
		try
		{
			osVersion = android.os.Build.VERSION.RELEASE;
		}
		catch(Exception e)
		{
			osVersion = "";
		}
		
		try
		{
			carrierName = mTelephonyMgr.getNetworkOperatorName();
		}
		catch(Exception e)
		{
			carrierName = "";
		}
		if(location == null)
		{
			lat = "0";
			lon = "0";
		}
		else
		{
			// Concatenation with "" gives the plain decimal text, for example "51.5074".
			lat = location.getLatitude()+"";
			lon = location.getLongitude()+"";
			try
			{
			Geocoder gcd = new Geocoder(this, Locale.getDefault());
			List<Address> addresses = gcd.getFromLocation(Double.parseDouble(lat), Double.parseDouble(lon), 1);
			String address_string = addresses.get(0).getAddressLine(1);
			// Takes the two characters after the first ", " in the second address line. For
			// example, "Springfield, IL 62701" has ", " at index 11, giving substring(13, 15) =
			// "IL".
			region = address_string.substring(address_string.indexOf(", ")+2, address_string.indexOf(", ")+4);
			city = addresses.get(0).getLocality().toLowerCase();
			countryCode = addresses.get(0).getCountryCode();
			language = addresses.get(0).getLocale().getLanguage();
			
			if(lat.equals("0") && lon.equals("0"))
			{
				lat = addresses.get(0).getLatitude()+"";
				lon = addresses.get(0).getLongitude()+"";
			}
			}
			catch(Exception e)
			{
				// An empty result list, a null field or a Geocoder failure blanks all four address
				// values, while lat and lon keep the device fix.
				Log.e(logTag, "Location info not available\n"+e.toString());
				region = "";
				city = "";
				countryCode = "";
				language = "";
			}
		}
		
		activeNetwork = getActiveNetwork();
		
		try
		{
			// Gives the local offset after a literal GMT, for example an offset of +05:30 gives
			// "GMT+0530".
			SimpleDateFormat dateFormat = new SimpleDateFormat("'GMT'Z");
			Calendar calendar = Calendar.getInstance();
			timeZone = dateFormat.format(calendar.getTime());
		}
		catch(Exception ex)
		{
			timeZone = "";
			Log.e(logTag,"Error in timeZone"+ex.toString());
		}
		
		// These parameters are always present. network can be blank, which yields "&network=".
		url = "https://www.adnetwork.example/ads?" +
				"SiteId="+siteId+
				"&flag=androidapp" +
				"&firstRun=false" +
				"&appsurvey=1" +
				"&network=" + activeNetwork +
				"&platform=android";
		
		// Each optional parameter is appended only when its value is not blank. For lat and lon
		// the test is against "0".
		if(!androidId.trim().equals(""))
			url += "&androidid="+androidId;
		if(!deviceId.trim().equals(""))
			url += "&deviceid=" + deviceId;
		if(!deviceName.trim().equals(""))
			url += "&deviceName=" + deviceName;
		if(!deviceModel.trim().equals(""))
			url += "&deviceModel="+deviceModel;
		if(!osVersion.trim().equals(""))
			url += "&osVersion="+osVersion;
		if(!carrierName.trim().equals(""))
			url += "&carrierName="+carrierName;
		if(!lat.trim().equals("0"))
			url += "&lat="+lat;
		if(!lon.trim().equals("0"))
			url += "&long="+lon;
		if(!countryCode.trim().equals(""))
			url += "&country_code="+countryCode;
		if(!region.trim().equals(""))
			url += "&region="+region;
		if(!city.trim().equals(""))
			url += "&city="+city;
		if(!language.trim().equals(""))
			url += "&language="+language;
		if(!packageName.trim().equals(""))
			url += "&rtag="+packageName;
		if(!storeName.trim().equals(""))
			url += "&store="+storeName;
		if(!timeZone.trim().equals(""))
			url += "&tzone="+timeZone;
		
		// Only spaces are encoded, for example "Galaxy Nexus" becomes "Galaxy%20Nexus"; other
		// characters are passed as they are.
		url = url.replace(" ", "%20");
	}
	
	//To get active network
	
	private String getActiveNetwork() {
		
		// Wi-Fi takes precedence over mobile. Returns "" when neither is connected or any lookup
		// throws.
		String networkAvailable = "";
		
		try
		{
			
			ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			
			NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			
			NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	
			if (wifi.isConnected()) 
			{
				networkAvailable = "wifi";
			} 
			else if (mobile.isConnected()) 
			{
				networkAvailable = "network";
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return networkAvailable;
	}
	
	//JavaScript interface class
	
	class MyJavaScriptInterface {

		public void showHTML(String html) {
			// Completion is detected only by this marker text somewhere in the page HTML.
			if (html.contains("#@$surveysuccess#@$")) {
				Intent myintent = new Intent(AdhubSurveyPage.this,
						CompassActivity.class);
				// Starts CompassActivity and then sets RESULT_OK, so SDKComponent's
				// onActivityResult finishes that screen as well.
				startActivity(myintent);
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
	}
}
