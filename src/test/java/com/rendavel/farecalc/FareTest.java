/*
 * Checks the fare on the Distance page as the city, the distance wheels, the Night box, the
 * Luggage box and the clock change. Screens.pickCity selects a city and clears the Night box; the
 * wheels are then set directly, and each change recalculates the fare text. A fare at the minimum
 * is shown in red with "(MIN FARE)", and a fare above it in black. fareAtHour shifts the default
 * time zone so that the local hour is the one asked for while main starts.
 */
package com.rendavel.farecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FareTest {

	@Test
	public void fareFollowsCityDistanceNightAndLuggage() {
		main m = Screens.startMain();
		mainFragment f = Screens.pickCity(m, "Delhi");
		TextView fare = (TextView) m.findViewById(R.id.textViewfareResult);
		assertEquals("Rs 19.0 (MIN FARE)", fare.getText().toString());
		assertEquals(Color.RED, fare.getCurrentTextColor());

		// 3 km 250 m in Delhi: 19 for 2 km, then 1.25 km at 6.5
		f.wheelkm.setCurrentItem(3);
		// Meter index 5 stands for 250 m, so the wheel moves in 50 m steps; 19 + 1.25 × 6.5 =
		// 27.125, shown rounded as 27.13.
		f.wheelmeter.setCurrentItem(5);
		assertEquals("Rs 27.13", fare.getText().toString());
		assertEquals(Color.BLACK, fare.getCurrentTextColor());

		// Night raises the whole fare, not just the minimum: 27.125 × 1.25 = 33.906, shown as
		// 33.91.
		f.nightTime.performClick();
		assertEquals("Rs 33.91", fare.getText().toString());

		// Ticking Luggage opens a quantity dialog whose EditText is the custom view's first child;
		// 2 items raise 33.91 to 48.91, an added 15.
		f.luggage.performClick();
		AlertDialog luggage = ShadowAlertDialog.getLatestAlertDialog();
		EditText quantity = (EditText) ((FrameLayout) luggage.findViewById(android.R.id.custom)).getChildAt(0);
		quantity.setText("2");
		luggage.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals("Rs 48.91", fare.getText().toString());
		assertEquals("Luggage (2)", f.luggage.getText().toString());

		// Unticking the box removes the 15 again, while the Night surcharge stays in place.
		f.luggage.performClick();
		assertEquals("Rs 33.91", fare.getText().toString());
	}

	@Test
	public void luggageWithoutQuantityUnticksTheBox() {
		main m = Screens.startMain();
		mainFragment f = Screens.pickCity(m, "Delhi");
		f.luggage.performClick();
		// Accepting the dialog with the quantity left empty cancels the choice, so the box unticks
		// and the fare stays at the minimum.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertFalse(f.luggage.isChecked());
		assertEquals("Rs 19.0 (MIN FARE)", ((TextView) m.findViewById(R.id.textViewfareResult)).getText().toString());
	}

	@Test
	public void minimumDistanceKeepsItsFraction() {
		main m = Screens.startMain();
		mainFragment f = Screens.pickCity(m, "Mumbai");
		// Here 11 + 1.4 × 7 = 20.8; cutting the minimum distance of 1.6 to 1 or 2 would give 25.0
		// or 18.0 instead.
		f.wheelkm.setCurrentItem(3);
		// 11 for 1.6 km, then 1.4 km at 7
		assertEquals("Rs 20.8", ((TextView) m.findViewById(R.id.textViewfareResult)).getText().toString());
	}

	/** Selects the city while the local clock reads the given hour. */
	private static TextView fareAtHour(String city, int hour) {
		// The zone is saved first and put back in finally, so later tests in the same JVM keep the
		// real local time.
		TimeZone saved = TimeZone.getDefault();
		// offset is the number of hours to add to UTC to reach the wanted hour, folded into the
		// range -12..11. Example: at UTC 10 with hour 2, floorMod(2 - 10 + 12, 24) - 12 = 4 - 12 =
		// -8, so GMT-8 reads 2.
		int offset = Math.floorMod(hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
		try {
			main m = Screens.startMain();
			((Spinner) m.findViewById(R.id.spinnerselectCity)).setSelection(mainFragment.citylist.indexOf(city));
			Screens.idle();
			return (TextView) m.findViewById(R.id.textViewfareResult);
		} finally {
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void nightHoursFollowTheCityAndRaiseTheMinimum() {
		// Delhi's night runs from 23 to 5, across midnight
		TextView fare = fareAtHour("Delhi", 2);
		// At 2 o'clock Delhi is in its night, so the minimum of 19 becomes 19 × 1.25 = 23.75 and
		// still counts as MIN FARE.
		assertEquals("Rs 23.75 (MIN FARE)", fare.getText().toString());
		assertEquals(Color.RED, fare.getCurrentTextColor());
		// Mumbai's night runs from 0 to 5, so 23 is day
		assertEquals("Rs 11.0 (MIN FARE)", fareAtHour("Mumbai", 23).getText().toString());
	}
}
