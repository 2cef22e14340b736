/*
 * Checks the Taxi service choice: ticking the box in Preferences makes main look up taxi fares.
 * Picking a city that has no taxi row brings up an alert whose positive button opens Preferences.
 */
package com.rendavel.farecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

	@Test
	public void taxiChoiceTakesTaxiFaresAndSendsCitiesWithoutThemToPreferences() {
		Preferences p = Robolectric.buildActivity(Preferences.class).setup().get();
		// The click stores Taxi as true in the shared preferences, and that happens before main is
		// started for the fare checks.
		p.findViewById(R.id.checkBoxTaxi).performClick();

		main m = Screens.startMain();
		mainFragment f = Screens.pickCity(m, "Delhi");
		f.wheelkm.setCurrentItem(3);
		// Delhi Taxi: 20 for 1 km, then 2 km at 11
		assertEquals("Rs 42.0", ((TextView) m.findViewById(R.id.textViewfareResult)).getText().toString());

		// Pune has no taxi fares, so selecting it brings up the missing-service alert.
		Screens.pickCity(m, "Pune");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("does not have the selected service"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals(Preferences.class.getName(),
				shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}
}
