/*
 * Lets the user pick Limited, Full or Paid with a radio group and accept the terms before going
 * on. onCheckedChanged records the choice in versionTag and isFullVersion and highlights the
 * matching label. The Start button reads versionTag: Limited opens CompassActivity at once, Full
 * opens AdhubSurveyPage for a result, and Paid opens a market search. onActivityResult closes this
 * screen once the survey returns RESULT_OK. isFullVersion is static, so it can still be read after
 * this activity finishes.
 */
package com.brireno.compass.lite.activitycomponent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brireno.compass.lite.CompassActivity;
import com.brireno.compass.lite.R;

public class SDKComponent extends Activity implements RadioGroup.OnCheckedChangeListener {
	
	//Global variable declaration start
	
	public static boolean isFullVersion = false; // check whether full version is selected.
	private Button btnStart = null; // Start Button for further action
	/**
	 * Stays "" until a radio button is checked, and Start refuses to go on while it is "".
	 */
	private String versionTag = ""; // Version check tag.
	private RadioGroup rGroup = null;// Three version radio group
	private CheckBox chkTerms = null; // Term check box
	private LinearLayout termLayout = null;// Term text Linear Layout
	private TextView txtLimited = null; // limited version text
	private TextView txtFull = null; // Full Version text
	private TextView txtPaid = null; // Paid Version text
	
	//Global variable declaration end

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.componentview);
		
		isFullVersion = false;
		
		btnStart = (Button)findViewById(R.id.btnStart);
		txtLimited = (TextView)findViewById(R.id.txtLimited);
		txtFull = (TextView)findViewById(R.id.txtFull);
		txtPaid =(TextView)findViewById(R.id.txtPaid);
		chkTerms = (CheckBox)findViewById(R.id.chkTerms);
		termLayout = (LinearLayout)findViewById(R.id.termsLayout);
		rGroup = (RadioGroup)findViewById(R.id.RadioGroup01);
		rGroup.setOnCheckedChangeListener(this);
		
		//To view term
		
		termLayout.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				
				// The terms page opens in whatever app handles ACTION_VIEW for the URL.
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.adnetwork.example/terms.html"));
				startActivity(myIntent);
			}
		});
		
		//Start button action
		
		btnStart.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				try
				{
				// The checks run in a fixed order: an option must be chosen first, then the terms
				// box must be ticked, and only then does the code branch on the choice.
				if(!versionTag.equals(""))
				{
				if(chkTerms.isChecked())
				{
					if(versionTag.equals("Limited"))
					{
					// finish only marks the activity to close, so the intent below is still
					// started.
					finish();
					Intent myIntent = new Intent(SDKComponent.this,CompassActivity.class);
					myIntent.putExtra("version", versionTag);
					startActivity(myIntent);
					}
					else if(versionTag.equals("Full"))
					{
						Intent intent = new Intent(SDKComponent.this,AdhubSurveyPage.class);
						intent.putExtra("version", versionTag);
						// Request code 1 must match the check in onActivityResult.
						startActivityForResult(intent, 1);
					}
					else if(versionTag.equals("Paid"))
					{
							// This screen is not finished, so it remains after returning from the
							// market.
							Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/search?q=pname:com.brireno.compass.pro"));
							startActivity(myIntent);
						
						
					}
				}
				else
				{
					AlertDialog.Builder b = new AlertDialog.Builder(SDKComponent.this);
					final AlertDialog al = b.create();
					al.setTitle("");
					al.setMessage("Please select Terms and Services to Proceed.");
					// The listener is empty; the button only closes the dialog.
					al.setButton("OK",new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface arg0, int arg1) {
							
						}
					});
					al.show();
				}
				}
				else
					Toast.makeText(SDKComponent.this, "Please select one option",Toast.LENGTH_LONG).show();
				
				}
				catch(Exception ex)
				{
					Log.e("Error in getting class name",ex.toString());
				}
			}
		});
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		if(checkedId == R.id.radioLimited)
		{
			versionTag = "Limited";
			isFullVersion = false;
			Log.e("checked", "Limited");
			// The selected label turns white and the other two get the dim color, so exactly one
			// label is highlighted.
			txtLimited.setTextColor(Color.parseColor("#ffffff"));
			txtFull.setTextColor(Color.parseColor("#697075"));
			txtPaid.setTextColor(Color.parseColor("#697075"));
			
		}
		else if(checkedId == R.id.radioFull)
		{
			versionTag = "Full";
			isFullVersion = true;
			Log.e("checked", "Full");
			txtFull.setTextColor(Color.parseColor("#ffffff"));
			txtLimited.setTextColor(Color.parseColor("#697075"));
			txtPaid.setTextColor(Color.parseColor("#697075"));
		}
		else if(checkedId == R.id.radioPaid)
		{
			
			// isFullVersion is not changed here, so choosing Full and then Paid leaves it true.
			versionTag = "Paid";
			Log.e("checked", "Paid");
				txtPaid.setTextColor(Color.parseColor("#ffffff"));
				txtFull.setTextColor(Color.parseColor("#697075"));
				txtLimited.setTextColor(Color.parseColor("#697075"));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Any other result, such as RESULT_CANCELED from Cancel or the back key, leaves this
		// screen open for a new choice.
		if(requestCode == 1)
		{
			if(resultCode == Activity.RESULT_OK)
			{			
				finish();		
			}	
		}
	}
}
