/*
 * Robolectric tests that open the compass through the version chooser, drive a fake orientation
 * sensor and check what the compass frame draws. openCompass ticks a radio button on a fresh
 * chooser and then builds the compass. turnTo feeds azimuth readings, and draw renders the frame
 * off screen, returning the first drawn text and the order of the bitmaps. The sensor is added
 * before each test so it exists before any compass is opened. Preferences written during a test
 * are seen by compasses opened later in that test, which is how the stored theme is checked.
 */
package com.brireno.compass.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.brireno.compass.lite.activitycomponent.SDKComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	/**
	 * TYPE_ORIENTATION reports the azimuth in values[0], which is the only value turnTo sets.
	 */
	private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
	/**
	 * Each event advances this by 20 ms, so timestamps keep rising across every call within a
	 * test.
	 */
	private long timestamp;

	@Before
	public void addOrientationSensor() {
		shadowOf(sensors).addSensor(orientation);
	}

	/** Opens the compass the way the chooser does for the given version option. */
	static CompassActivity openCompass(int option) {
		SDKComponent chooser = Robolectric.buildActivity(SDKComponent.class).setup().get();
		((RadioButton) chooser.findViewById(option)).setChecked(true);
		// The intent carries no extras, so the radio choice reaches the compass only through state
		// the chooser leaves behind.
		return Robolectric.buildActivity(CompassActivity.class,
				new Intent(chooser, CompassActivity.class)).setup().get();
	}

	/** Draws the compass screen and returns what it drew: the heading text and the bitmaps in order. */
	static String[] draw(CompassActivity compass) {
		FrameLayout frame = (FrameLayout) compass.findViewById(R.id.FrameLayout01);
		// The shadow canvas records draw calls, so the bitmap size only needs to hold the frame.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 460, Bitmap.Config.ARGB_8888));
		frame.draw(canvas);
		// The regex removes the background bitmap line, the resource prefix and each " at x,y"
		// position, so a line naming drawable/defaultbg reduces to defaultbg, and the newlines
		// become spaces.
		return new String[] {shadowOf(canvas).getDrawnTextEvent(0).text.toString(),
				shadowOf(canvas).getDescription()
				.replaceAll("Bitmap \\(.*?\\)background:\n|Bitmap for resource:com.brireno.compass.lite:drawable/| at \\S+", "")
				.replace('\n', ' ')};
	}

	/** Feeds the orientation sensor until the legacy listener's yaw filter settles on the reading. */
	private void turnTo(float azimuth) {
		// Twenty readings 20 ms apart give the filter time to reach the target value.
		for (int i = 0; i < 20; i++)
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation,
					new float[] {azimuth, 0, 0}).setTimestamp(timestamp += 20_000_000L).build());
	}

	@Test
	public void limitedCompassShowsHeadingWithoutSettings() {
		CompassActivity compass = openCompass(R.id.radioLimited);
		assertEquals(View.INVISIBLE, compass.findViewById(R.id.iv_settings).getVisibility());
		// Degrees are truncated, not rounded: 45.5 shows 45, 89.7 shows 89 and stays NE, and 90.7
		// shows 90 E. The sector changes exactly at 90, 180 and 270.
		float[] readings = {0, 45.5f, 89.7f, 90, 90.7f, 179.9f, 180, 269, 270, 300};
		String[] texts = {"0° N", "45° NE", "89° NE", "90° E", "90° E", "179° SE", "180° S", "269° SW",
				"270° W", "300° NW"};
		for (int k = 0; k < readings.length; k++) {
			turnTo(readings[k]);
			assertEquals(texts[k], draw(compass)[0]);
		}
	}

	@Test
	public void fullCompassShowsSettings() {
		assertEquals(View.VISIBLE, openCompass(R.id.radioFull).findViewById(R.id.iv_settings).getVisibility());
	}

	@Test
	public void storedThemePicksBackgroundAndDrawOrder() {
		// The default theme draws its background, compass, overlay and circle in this order, with
		// no settings bitmap in the limited version.
		assertEquals("defaultbg defaultcompass trasbg defaultcircle", draw(openCompass(R.id.radioLimited))[1]);
		// commit() writes synchronously, so the next compass reads position 7 when it starts.
		context.getSharedPreferences(CompassActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("position", 7).commit();
		assertEquals("bluemagnetbg bluemagnetcircle2 bluemagnetcircle bluemagnetcompass",
				draw(openCompass(R.id.radioLimited))[1]);
	}
}
