/*
 * Lets the user pick one of ten compass themes from a list and returns the chosen row index to the
 * calling activity. Theme names come from the themes string array resource, and each is paired
 * with a preview drawable in a ThemeInfo. The pairs follow the same order as CompassActivity's
 * drawable arrays, so the row index serves directly as the theme index. CustomListAdapter turns
 * the ThemeInfo list into rows. A tap puts the index in the "position" extra, sets RESULT_OK and
 * finishes. Setup failures are shown as a toast.
 */
package com.brireno.compass.lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class selecttheme extends Activity {
	
	/**
	 * Same preference file name as CompassActivity; this activity never reads or writes it.
	 */
	public static final String PREFS_NAME = "CompassTheme";
	private ListView lv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.themelist);
		
		try
		{
			lv = (ListView) findViewById(R.id.ListView01);
			
			// The resource array must hold at least ten names. Fewer would throw on the indexing
			// below, and the catch would show that as a toast.
			final String[] themes = getResources().getStringArray(R.array.themes);
			List<ThemeInfo> datarow = new ArrayList<ThemeInfo>();
			
			// Row order fixes the index returned on tap, so it must stay aligned with
			// CompassActivity's drawable arrays.
			datarow.add(new ThemeInfo(themes[0], R.drawable.default_));
			datarow.add(new ThemeInfo(themes[1], R.drawable.classical));
			datarow.add(new ThemeInfo(themes[2], R.drawable.spongebob));
			datarow.add(new ThemeInfo(themes[3], R.drawable.aqua_world));
			datarow.add(new ThemeInfo(themes[4], R.drawable.brown));
			datarow.add(new ThemeInfo(themes[5], R.drawable.golden));
			datarow.add(new ThemeInfo(themes[6], R.drawable.shining_silver));
			datarow.add(new ThemeInfo(themes[7], R.drawable.blue_magnet));
			datarow.add(new ThemeInfo(themes[8], R.drawable.gold_cross));
			datarow.add(new ThemeInfo(themes[9], R.drawable.jack_sparrow));
			
			lv.setAdapter(new CustomListAdapter(this,datarow));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				 
		    	public void onItemClick(AdapterView<?> parent, View view, int pos,
		    	  long id) {
		    		
		    	  Toast.makeText(getApplicationContext(),
		    		"Selected theme is : " + themes[pos], Toast.LENGTH_SHORT).show();
		    	  
		    	  // hand the chosen theme index back to the caller
		    	  Intent i = new Intent();
		    	  // pos is the zero-based row, so tapping the third row returns 2.
		    	  i.putExtra("position", pos);
		    	  setResult(RESULT_OK, i);
		    	  finish();
		    	}
		      });
		}
		catch(Exception ex)
		{
			Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Adapter over the fixed ThemeInfo list. ListView positions index datarow directly.
	 */
	class CustomListAdapter extends BaseAdapter {
		 
		private Activity activity;
		private List<ThemeInfo> datarow = null;
		 
		public CustomListAdapter(Activity a,List<ThemeInfo> data) {
			activity = a;
			datarow = data;
		}
		 
		public int getCount() {
			return datarow.size();
		}
		 
		public Object getItem(int position) {
			return datarow.get(position);
		}
		 
		public long getItemId(int position) {
			 // ThemeInfo does not override hashCode, so the ids are identity hashes of the row
			 // objects.
			 return datarow.get(position).hashCode();
		}
		 
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View view = convertView;
			 
			try
			{
				// Reuses a recycled row when the list supplies one and inflates the row layout
				// only otherwise.
				if (convertView == null) {
					LayoutInflater inf = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inf.inflate(R.layout.row, null);
				}
			   
				ThemeInfo data = (ThemeInfo) getItem(position);
				if (data != null) {
					TextView text1 = (TextView) view.findViewById(R.id.TextView01);
					text1.setText(data.getTheme());
					
					ImageView img1 = (ImageView) view.findViewById(R.id.ImageView02);
					img1.setImageResource(data.getImgResource());
				}
			}
			catch(Exception ex)
			{
				Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_SHORT).show();
			}
			
			return view;
	    }
	 }
	
	/**
	 * One list row: the display name and the preview drawable resource id.
	 */
	class ThemeInfo { 
		 
		private String Theme;
		private int imgResource;
		 
		public ThemeInfo(String theme,int imgid) {
			this.Theme = theme;
			this.imgResource = imgid;
		}
		 
		public String getTheme() {
			return Theme;
		}
		public void setTheme(String theme) {
			this.Theme = theme;
		}
		public int getImgResource() {
			return imgResource;
		}
		public void setImgResource(int imgid) {
			this.imgResource=imgid;
		}

	}	

}
