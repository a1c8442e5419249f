/*
 * Shows a themed compass: orientation sensor readings update a shared azimuth and compass-point
 * label, and the inner Panel view redraws a rotating dial bitmap plus ring overlays from them. A
 * theme index, kept in private shared preferences under "position", selects one entry from each of
 * four parallel drawable arrays. It is read at startup and replaced when the theme picker activity
 * returns RESULT_OK. The bitmaps are decoded before the Panel is added, because onDraw uses them
 * directly. Errors during setup or drawing are shown in ShowMessage dialogs rather than rethrown.
 */
package com.brireno.compass.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brireno.compass.lite.activitycomponent.SDKComponent;

public class CompassActivity extends Activity {
    /**
     * Preference file name; selecttheme declares the same value.
     */
    public static final String PREFS_NAME = "CompassTheme";
    private SensorManager sm;
   /**
    * Latest heading in whole degrees. The sensor listener writes it and Panel.onDraw reads it.
    */
   private float azimuth;
   private SensorListener sl;
   /**
    * Compass-point label drawn after the degrees. It stays empty until the first orientation
    * reading arrives.
    */
   private String direction = "";
   private Panel panel;
   private FrameLayout frmMain=null;
   private Paint paint;
   private Path path;
   private MenuItem mnuTwitt;
   private SharedPreferences settings;
   
  private Bitmap compass;
  private Bitmap circle;
  private Bitmap circle2;
  private Bitmap bg;
  
  /**
   * Theme index into all four drawable arrays below. Valid values run from 0 to 9, matching the
   * ten entries in each array and the ten rows the theme picker offers.
   */
  private int position =0;
  private ImageView iv_settings;
  
  private int[] background = {
		  					  R.drawable.defaultbg,
		  					  R.drawable.classicalbg,
		  					  R.drawable.spongebobbg,
		  					  R.drawable.aquaworldbg,
		  					  R.drawable.brownbg,
		  					  R.drawable.blackbg,
		  					  R.drawable.shiningsilverbg,
		  					  R.drawable.bluemagnetbg,
		  					  R.drawable.blackbg,
		  					  R.drawable.jacksparrowbg
		  					};
  private int[] compImage = {
		  						R.drawable.defaultcompass,
		  						R.drawable.classicalcompass,
		  						R.drawable.spongebobcompass,
		  						R.drawable.aquaworldcompass,
		  						R.drawable.browncompass,
		  						R.drawable.goldencompass,
		  						R.drawable.shiningsilvercompass,
		  						R.drawable.bluemagnetcompass,
		  						R.drawable.goldcrosscompass,
		  						R.drawable.jacksparrowcompass
  							 };
  private int[] circleImage = {
									R.drawable.defaultcircle,
									R.drawable.classicalcircle,
									R.drawable.spongebobcircle,
									R.drawable.aquaworldcircle,
									R.drawable.browncircle,
									R.drawable.goldencircle,
									R.drawable.shiningsilvercircle,
									R.drawable.bluemagnetcircle,
									R.drawable.goldcrosscircle,
									R.drawable.jacksparrowcircle	  
							  	};
  /**
   * Second overlay ring per theme. Themes without one use trasbg, so onDraw can draw every layer
   * unconditionally.
   */
  private int[] circle2Image = {
							R.drawable.trasbg,
							R.drawable.trasbg,
							R.drawable.spongebobcircle2,
							R.drawable.trasbg,
							R.drawable.trasbg,
							R.drawable.trasbg,
							R.drawable.shiningsilvercircle2,
							R.drawable.bluemagnetcircle2,
							R.drawable.trasbg,
							R.drawable.trasbg	  
					  	};

  
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      
      try
      {
    	  setContentView(R.layout.main);
    	  frmMain = (FrameLayout) findViewById(R.id.FrameLayout01);
    	  
    	  iv_settings = (ImageView) findViewById(R.id.iv_settings);
    	  
    	  // theme settings are only offered in the full version
    	  if(SDKComponent.isFullVersion)
    		  iv_settings.setVisibility(View.VISIBLE);
    	  else
    		  iv_settings.setVisibility(View.INVISIBLE);
    	  
    	  settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	  // Falls back to theme 0 when no theme has been saved yet.
    	  position = settings.getInt("position", 0);
    	  
    	  frmMain.setBackgroundResource(background[position]);
    	  
    	  compass = BitmapFactory.decodeResource(getResources(),compImage[position]);
          circle = BitmapFactory.decodeResource(getResources(), circleImage[position]);
          circle2 = BitmapFactory.decodeResource(getResources(), circle2Image[position]);
          iv_settings.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(CompassActivity.this, selecttheme.class);

				// onActivityResult does not check request code 1; only the result code decides
				// whether the theme changes.
				startActivityForResult(i, 1);			
			}
     	});
        
	      try
	      {
	    	  panel = new Panel(this);
	    	  // Panel gets a fixed 320 by 460 pixel size, so text drawn at x 160 sits centred
	    	  // horizontally.
	    	  frmMain.addView(panel,320,460);
	      }
	      catch(Exception ex)
	      {
	    	  ShowMessage("Error", ex.toString());
	      }
	      
	      sl = new SensorListener() {
	         public void onSensorChanged(int sensor, float[] values) {
	            if (sensor != SensorManager.SENSOR_ORIENTATION)
	               return;

	            // Fractional degrees are dropped before classification. For example, a reading of
	            // 135.7 becomes 135, falls between 90 and 180, and gives SE.
	            azimuth = (int) values[0];
	            
	            // Only the exact whole-degree values 0, 90, 180 and 270 get a single letter.
	            // Values between them get the intercardinal label, and values above 270 up to 360
	            // give NW.
	            if ((int) azimuth == 0) {
                    direction = "N";
                }
                else if ((int) azimuth > 0 & (int) azimuth < 90) {
                    direction = "NE";
                }
                else if ((int) azimuth == 90) {
                    direction = "E";
                }
                else if ((int) azimuth > 90 & (int) azimuth < 180) {
                    direction = "SE";
                }
                else if ((int) azimuth == 180) {
                    direction = "S";
                }
                else if ((int) azimuth > 180 & (int) azimuth < 270) {
                    direction = "SW";
                }
                else if ((int) azimuth == 270) {
                    direction = "W";
                }
                else if ((int) azimuth > 270 & (int) azimuth <= 360) {
                    direction = "NW";
                }
	            // Triggers onDraw so the text and dial follow the new heading.
	            panel.invalidate();
	         }

	         public void onAccuracyChanged(int sensor, int accuracy) {
	         }
	      };

	      sm = (SensorManager) getSystemService(SENSOR_SERVICE);
	      // Uses the legacy SensorListener API at the fastest delay, so the panel is invalidated
	      // on every orientation sample.
	      sm.registerListener(sl, SensorManager.SENSOR_ORIENTATION,
	            SensorManager.SENSOR_DELAY_FASTEST);
      }
      catch(Exception ex)
      {
    	  ShowMessage("Error in onCreate", ex.toString());
      }
   }
   
   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data
    ) {
		if (resultCode == RESULT_OK) {
			// The picker sends its list row index, which matches the order of the drawable arrays
			// here.
			position = data.getExtras().getInt("position");
						
			settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	  	SharedPreferences.Editor editor = settings.edit();
    	  	editor.putInt("position", position);
    	  	// commit writes the new index before returning, so onCreate and the Panel constructor
    	  	// read it on the next launch.
    	  	editor.commit();
			
			frmMain.setBackgroundResource(background[position]);
			compass = BitmapFactory.decodeResource(getResources(),compImage[position]);
	          
			circle = BitmapFactory.decodeResource(getResources(), circleImage[position]);
	        circle2 = BitmapFactory.decodeResource(getResources(), circle2Image[position]);
	          
	        // Redraws so onDraw picks up the new bitmaps and the new position for layer ordering.
	        panel.invalidate();
		}
    }

   
   /**
    * Shows a single-button alert. The OK listener adds nothing beyond the dialog's default
    * dismissal.
    */
   public void ShowMessage(String caption, String message)
   {
	    AlertDialog alert = new AlertDialog.Builder(this).create();
	    alert.setTitle(caption);
	    alert.setMessage(message);
	    alert.setButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	                    }
	            });
	    alert.show();
   }
   
   /**
    * Custom view that draws the heading text and the layered theme bitmaps, using the outer
    * activity's shared fields.
    */
   class Panel extends View {
	      /**
	       * Every bitmap layer is drawn from this one corner, 110 pixels down, below the heading
	       * text baseline at 90.
	       */
	      private int x=0,y=110;   

	      public Panel(Context context) {
	         super(context);
	         // Re-reads the saved theme into the outer position field, the same value onCreate has
	         // already loaded.
	         settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        	 position = settings.getInt("position", 0);
        	
	         paint = new Paint();
	         paint.setAntiAlias(true);
	         paint.setColor(Color.WHITE);
	         paint.setTextSize(40);
	         paint.setTextAlign(Paint.Align.CENTER);
	         paint.setStyle(Paint.Style.FILL);
		  }

	      @Override
	      public void onDraw(Canvas canvas) {
	          try
	          {
	        	  // Draws text such as "135° SE", centred at x 160 with 90 as the baseline.
	        	  canvas.drawText((int)azimuth + "°" 
		            		 + " " + direction,160, 
		            		 90,
		            		 paint
		            		 );
		         
		         // the first two themes draw the rotating dial beneath the rings, the others above them
		         if(position==1 | position==0)
		         {
		        	 // Rotates by minus the azimuth about the dial bitmap's centre, so the dial
		        	 // turns opposite to the device's heading.
		        	 canvas.rotate(-azimuth, x+compass.getWidth() / 2, y+compass.getHeight() / 2);
		        	 canvas.drawBitmap(compass, x, y, null);
			         canvas.restore();
				     
			         // For themes 0 and 1 the rings are drawn after the dial, so they cover it.
			         canvas.drawBitmap(circle2, x, y, null);
			         canvas.drawBitmap(circle, x, y, null);
		         }
		         else
		         {
		        	 // For the other themes the rings go first, so the rotating dial appears on
		        	 // top of them.
		        	 canvas.drawBitmap(circle2, x, y, null);
			         canvas.drawBitmap(circle, x, y, null);
				     
			         canvas.rotate(-azimuth, x+compass.getWidth() / 2, y+compass.getHeight() / 2);
		        	 canvas.drawBitmap(compass, x, y, null);
			         canvas.restore();
		         }
	          }
	          catch (Exception ex)
	          {
	        	  ShowMessage("Error in Draw", ex.toString());
	          }
	      }
	   }
 
}
