/*
 * Checks the Information page for a chosen city: it shows the office's name and phone numbers. Its
 * call, mail and website items start the matching dial, send and view intents, which are read from
 * the shadow activity in the order they were started.
 */
package com.rendavel.farecalc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

	@Test
	public void showsTheCityOfficeAndCallsMailsAndOpensItsSite() {
		main m = Screens.startMain();
		Screens.pickCity(m, "Delhi");
		assertEquals("Delhi", ((TextView) m.findViewById(R.id.textViewCity)).getText().toString());
		assertEquals("91 11 23973867,42-400-400",
				((TextView) m.findViewById(R.id.textViewTelephone)).getText().toString());

		m.findViewById(R.id.textViewCall).performClick();
		// The telephone field holds two numbers separated by a comma, and picking item 1 in the
		// call chooser dials the second one.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent dial = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:42-400-400", dial.getDataString());

		m.findViewById(R.id.textViewemail).performClick();
		Intent mail = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"dtc@bol.net.in"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		m.findViewById(R.id.textViewWebsite).performClick();
		Intent site = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://dtc.nic.in/", site.getDataString());
	}
}
