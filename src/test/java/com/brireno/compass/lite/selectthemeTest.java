/*
 * Tests the theme round trip. The full compass's settings icon starts the picker for a result. The
 * picker lists ten named themes with thumbnails, and a tapped row finishes it with RESULT_OK. The
 * compass then stores the row's index under "position" and redraws with that theme. A compass
 * opened later reads the same stored index.
 */
package com.brireno.compass.lite;

import static com.brireno.compass.lite.CompassActivityTest.draw;
import static com.brireno.compass.lite.CompassActivityTest.openCompass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class selectthemeTest {

	@Test
	public void pickedThemeIsStoredAppliedAndKept() {
		// as an app targeting Android 7 or later, where world-writable preferences are refused
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		CompassActivity compass = openCompass(R.id.radioFull);
		compass.findViewById(R.id.iv_settings).performClick();
		// The picker must be started for a result; a plain start would not be found here.
		ShadowActivity.IntentForResult request = shadowOf(compass).getNextStartedActivityForResult();
		assertEquals(selecttheme.class.getName(), request.intent.getComponent().getClassName());

		selecttheme picker = Robolectric.buildActivity(selecttheme.class, request.intent).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.ListView01);
		String[] names = {"Default", "Classical", "SpongeBob", "Aqua World", "Brown", "Golden",
				"Shining Silver", "Blue Magnet", "Gold Cross", "Jack Sparrow"};
		int[] thumbnails = {R.drawable.default_, R.drawable.classical, R.drawable.spongebob,
				R.drawable.aqua_world, R.drawable.brown, R.drawable.golden, R.drawable.shining_silver,
				R.drawable.blue_magnet, R.drawable.gold_cross, R.drawable.jack_sparrow};
		// Rows run in index order, and that index is the value stored as the theme position.
		assertEquals(10, list.getAdapter().getCount());
		for (int k = 0; k < 10; k++) {
			// A null convertView makes the adapter build a fresh row.
			View row = list.getAdapter().getView(k, null, list);
			assertEquals(names[k], ((TextView) row.findViewById(R.id.TextView01)).getText().toString());
			assertEquals(thumbnails[k], shadowOf(((ImageView) row.findViewById(R.id.ImageView02)).getDrawable()).getCreatedFromResId());
		}

		// backing out of the picker keeps the current theme
		shadowOf(compass).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		// In the full version, the settings bitmap is drawn second, right after the background.
		assertEquals("defaultbg settings defaultcompass trasbg defaultcircle", draw(compass)[1]);

		// Index 8 is Gold Cross.
		shadowOf(list).performItemClick(8);
		assertEquals("Selected theme is : Gold Cross", ShadowToast.getTextOfLatestToast());
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		shadowOf(compass).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

		// A default of 0 would mean the Default theme, so reading 8 shows the pick was stored.
		assertEquals(8, compass.getSharedPreferences(CompassActivity.PREFS_NAME, Context.MODE_PRIVATE).getInt("position", 0));
		// Gold Cross draws its overlay before the circle and compass, an order that differs from
		// the default theme's.
		String goldCross = "blackbg settings trasbg goldcrosscircle goldcrosscompass";
		assertEquals(goldCross, draw(compass)[1]);
		// A freshly opened compass reads the stored index and draws the same way.
		assertEquals(goldCross, draw(openCompass(R.id.radioFull))[1]);
	}
}
