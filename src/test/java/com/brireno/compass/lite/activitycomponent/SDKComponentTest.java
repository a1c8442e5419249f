/*
 * Tests the version chooser's Start button and labels. Start checks its inputs in order: first
 * that an option is chosen, then that the terms box is ticked. It then either starts the compass
 * and closes, or opens the store and stays open. start is shared with the survey tests. The helper
 * returns the intent the chooser started, or null when validation stopped it.
 */
package com.brireno.compass.lite.activitycomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brireno.compass.lite.CompassActivity;
import com.brireno.compass.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKComponentTest {

	private SDKComponent chooser;

	@Before
	public void openChooser() {
		chooser = Robolectric.buildActivity(SDKComponent.class).setup().get();
	}

	/** Picks an option (0 for none), sets the terms box, presses Start and returns what it opened. */
	static Intent start(SDKComponent chooser, int option, boolean terms) {
		// 0 is never a view id, so passing it leaves every option unchecked.
		if (option != 0)
			((RadioButton) chooser.findViewById(option)).setChecked(true);
		((CheckBox) chooser.findViewById(R.id.chkTerms)).setChecked(terms);
		chooser.findViewById(R.id.btnStart).performClick();
		// This returns null when nothing was started, and it also consumes the intent, so each
		// call sees only the latest start.
		return shadowOf(chooser).getNextStartedActivity();
	}

	private int colour(int id) {
		return ((TextView) chooser.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void startWithoutOptionAsksForOne() {
		assertNull(start(chooser, 0, true));
		assertEquals("Please select one option", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startWithTermsUntickedShowsAlert() {
		assertNull(start(chooser, R.id.radioLimited, false));
		assertEquals("Please select Terms and Services to Proceed.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void limitedOpensCompassAndClosesChooser() {
		Intent compass = start(chooser, R.id.radioLimited, true);
		assertEquals(CompassActivity.class.getName(), compass.getComponent().getClassName());
		assertEquals("Limited", compass.getStringExtra("version"));
		assertTrue(chooser.isFinishing());
		// The shared static flag stays false after Limited, and the full version relies on it
		// being true.
		assertFalse(SDKComponent.isFullVersion);
	}

	@Test
	public void paidOpensStorePage() {
		Intent store = start(chooser, R.id.radioPaid, true);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://market.android.com/search?q=pname:com.brireno.compass.pro", store.getDataString());
		// The chooser stays open, so the user is back on it after the store page.
		assertFalse(chooser.isFinishing());
	}

	@Test
	public void termsRowOpensTermsPage() {
		chooser.findViewById(R.id.termsLayout).performClick();
		Intent terms = shadowOf(chooser).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, terms.getAction());
		assertEquals("http://www.adnetwork.example/terms.html", terms.getDataString());
	}

	@Test
	public void chosenOptionTurnsWhiteAndOthersGrey() {
		int[] radios = {R.id.radioLimited, R.id.radioFull, R.id.radioPaid};
		int[] texts = {R.id.txtLimited, R.id.txtFull, R.id.txtPaid};
		// After each choice, all three labels are checked again, so the earlier choice must have
		// returned to grey #697075.
		for (int chosen = 0; chosen < 3; chosen++) {
			((RadioButton) chooser.findViewById(radios[chosen])).setChecked(true);
			for (int k = 0; k < 3; k++)
				assertEquals(k == chosen ? Color.WHITE : Color.parseColor("#697075"), colour(texts[k]));
		}
	}
}
