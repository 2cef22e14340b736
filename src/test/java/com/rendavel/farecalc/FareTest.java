package com.rendavel.farecalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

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
		f.wheelmeter.setCurrentItem(5);
		assertEquals("Rs 27.13", fare.getText().toString());
		assertEquals(Color.BLACK, fare.getCurrentTextColor());

		f.nightTime.performClick();
		assertEquals("Rs 33.91", fare.getText().toString());

		f.luggage.performClick();
		AlertDialog luggage = ShadowAlertDialog.getLatestAlertDialog();
		EditText quantity = (EditText) ((FrameLayout) luggage.findViewById(android.R.id.custom)).getChildAt(0);
		quantity.setText("2");
		luggage.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals("Rs 48.91", fare.getText().toString());
		assertEquals("Luggage (2)", f.luggage.getText().toString());
	}

	@Test
	public void minimumDistanceKeepsItsFraction() {
		main m = Screens.startMain();
		mainFragment f = Screens.pickCity(m, "Mumbai");
		f.wheelkm.setCurrentItem(3);
		// 11 for 1.6 km, then 1.4 km at 7
		assertEquals("Rs 20.8", ((TextView) m.findViewById(R.id.textViewfareResult)).getText().toString());
	}
}
