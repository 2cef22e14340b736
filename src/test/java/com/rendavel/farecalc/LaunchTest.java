/*
 * Checks the launch path: the first run of splashScreen leads to the tutorial and then on to main,
 * while a later run goes straight to main.
 */
package com.rendavel.farecalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private static Intent afterSplash() throws InterruptedException {
		splashScreen splash = Robolectric.buildActivity(splashScreen.class).setup().get();
		// join waits for the splash thread to finish, so the activity it starts has been recorded
		// before it is read.
		splash.splash.join();
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstLaunchShowsTheTutorialThenMainAndLaterLaunchesGoStraightToMain() throws Exception {
		Intent first = afterSplash();
		assertEquals(welcome.class.getName(), first.getComponent().getClassName());
		welcome tutorial = Robolectric.buildActivity(welcome.class, first).setup().get();
		tutorial.findViewById(R.id.buttonWelcome).performClick();
		assertEquals(main.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());

		// This second launch runs within the same test, after the first launch has gone through
		// the tutorial, and it must go straight to main.
		assertEquals(main.class.getName(), afterSplash().getComponent().getClassName());
	}
}
