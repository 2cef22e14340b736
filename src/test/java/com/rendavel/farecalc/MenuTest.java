/*
 * Checks main's options menu: Preferences and Tutorial start their own activities, and About Us
 * shows an alert titled About Us.
 */
package com.rendavel.farecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuOpensPreferencesAboutAndTutorial() {
		main m = Screens.startMain();
		shadowOf(m).clickMenuItem(R.id.prefrs);
		assertEquals(Preferences.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		// About Us starts no activity; instead it opens an alert that stays showing.
		shadowOf(m).clickMenuItem(R.id.aboutus);
		assertEquals("About Us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		shadowOf(m).clickMenuItem(R.id.tutorial);
		assertEquals(welcome.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}
}
