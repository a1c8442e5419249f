/*
 * Tests the survey page that the Full option leads to. Pressing Start with Full chosen starts an
 * intent for the page. The page gathers device, network, location and address data off the main
 * thread, then loads an ad-network URL built from them. If HTML read back through a JavaScript
 * interface holds the success marker, it opens the full compass and returns RESULT_OK. setDevice
 * stubs every source the URL reads, the class-wide Geocoder shadow supplies the address, and
 * returnToChooser passes the survey's result back to the chooser.
 */
package com.brireno.compass.lite.activitycomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import com.brireno.compass.lite.CompassActivity;
import com.brireno.compass.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdhubSurveyPageTest.GeocoderWithAddress.class)
public class AdhubSurveyPageTest {

	/** Robolectric's geocoder answers only on the instance a test holds; the page makes its own. */
	@Implements(Geocoder.class)
	public static class GeocoderWithAddress {
		/**
		 * This field is static because the shadow is created for the page's own geocoder, which
		 * the test cannot reach. setDevice sets it before each test.
		 */
		static List<Address> addresses;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// The coordinates and maxResults are ignored, so any lookup gets the same list.
			return addresses;
		}
	}

	private SDKComponent chooser;
	private Intent request;
	private AdhubSurveyPage survey;
	private WebView web;

	@Before
	public void setDevice() {
		Context context = RuntimeEnvironment.getApplication();
		// This value must appear as the androidid parameter in the URL and must never appear in a
		// log message.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("359881030314356");
		shadowOf(phone).setNetworkOperatorName("Example Mobile");
		// A connected Wi-Fi network is what makes the URL carry network=wifi.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// These coordinates become the lat and long parameters and must never be logged.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.78);
		here.setLongitude(-89.65);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Address address = new Address(Locale.US);
		address.setAddressLine(0, "1 Main St");
		// No admin area is set, yet the URL expects region=IL, and only this line carries it.
		address.setAddressLine(1, "Springfield, IL 62701");
		address.setLocality("Springfield");
		address.setCountryCode("US");
		GeocoderWithAddress.addresses = Collections.singletonList(address);
	}

	/** Chooses Full with the terms ticked, presses Start and opens the survey page it asks for. */
	private void openSurvey() throws InterruptedException {
		chooser = Robolectric.buildActivity(SDKComponent.class).setup().get();
		// The chooser's started intent is the request, and the page is built from it so its result
		// can be sent back to the chooser.
		request = SDKComponentTest.start(chooser, R.id.radioFull, true);
		survey = Robolectric.buildActivity(AdhubSurveyPage.class, request).setup().get();
		web = (WebView) survey.findViewById(R.id.webview);
		// the device data is gathered on a thread of its own, then the page is loaded on the main one
		for (int wait = 0; wait < 500 && shadowOf(web).getLastLoadedUrl() == null; wait++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void returnToChooser() {
		// This delivers the survey's result to the chooser as if the chooser had started it for a
		// result.
		shadowOf(chooser).receiveResult(request, shadowOf(survey).getResultCode(), shadowOf(survey).getResultIntent());
	}

	@Test
	public void surveyLoadsDeviceDataAndSuccessOpensFullCompass() throws Exception {
		openSurvey();
		assertEquals(AdhubSurveyPage.class.getName(), request.getComponent().getClassName());
		String url = shadowOf(web).getLastLoadedUrl();
		// deviceName depends on the emulated device, so only the text before it is checked
		// exactly.
		assertTrue(url, url.startsWith("https://www.adnetwork.example/ads?SiteId=YOUR_SITE_ID&flag=androidapp"
				+ "&firstRun=false&appsurvey=1&network=wifi&platform=android&androidid=a1b2c3d4"
				+ "&deviceid=359881030314356&deviceName="));
		// The carrier name's space is percent-encoded as %20, and the city comes from the locality
		// in lower case.
		assertTrue(url, url.contains("&carrierName=Example%20Mobile&lat=39.78&long=-89.65&country_code=US"
				+ "&region=IL&city=springfield&language=en&rtag=com.brireno.compass.lite&store=Handster&tzone=GMT"));
		for (ShadowLog.LogItem log : ShadowLog.getLogs())
			assertFalse(log.msg, log.msg.contains("a1b2c3d4") || log.msg.contains("39.78"));

		survey.findViewById(R.id.btnSubmit).performClick();
		assertEquals("javascript:submit_form();", shadowOf(web).getLastLoadedUrl());

		ShadowWebView page = shadowOf(web);
		// The first page finish after submitting loads nothing new, and only the second one
		// injects the call that hands the page's HTML to HTMLOUT.
		page.getWebViewClient().onPageFinished(web, url);
		assertEquals("javascript:submit_form();", page.getLastLoadedUrl());
		page.getWebViewClient().onPageFinished(web, url);
		assertTrue(page.getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.showHTML("));

		AdhubSurveyPage.MyJavaScriptInterface htmlOut = (AdhubSurveyPage.MyJavaScriptInterface) page.getJavascriptInterface("HTMLOUT");
		// HTML without the success marker neither finishes the page nor starts anything.
		htmlOut.showHTML("<html><body>Thank you</body></html>");
		assertFalse(survey.isFinishing());
		assertNull(shadowOf(survey).getNextStartedActivity());

		htmlOut.showHTML("<html><body>#@$surveysuccess#@$</body></html>");
		Intent compass = shadowOf(survey).getNextStartedActivity();
		assertEquals(CompassActivity.class.getName(), compass.getComponent().getClassName());
		assertEquals(Activity.RESULT_OK, shadowOf(survey).getResultCode());
		assertTrue(survey.isFinishing());
		returnToChooser();
		// An OK result closes the chooser as well.
		assertTrue(chooser.isFinishing());
		// A compass built from the survey's intent shows the settings icon, so the survey unlocked
		// the full version.
		assertEquals(View.VISIBLE, Robolectric.buildActivity(CompassActivity.class, compass).setup().get()
				.findViewById(R.id.iv_settings).getVisibility());
	}

	@Test
	public void cancelReturnsToChooser() throws Exception {
		openSurvey();
		survey.findViewById(R.id.btnCancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(survey).getResultCode());
		assertTrue(survey.isFinishing());
		returnToChooser();
		// A cancelled survey leaves the chooser open, so the user can choose again.
		assertFalse(chooser.isFinishing());
	}
}
