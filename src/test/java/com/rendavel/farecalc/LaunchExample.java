package com.rendavel.farecalc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: does the launcher's part in Robolectric. It starts the manifest's
 * launcher activity, lets the splash wait pass, follows each activity started on the way to main
 * (pressing the tutorial's button on a first launch) and prints what main shows.
 * Run: mvn -q test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

	@Test
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity current;
		do {
			current = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			System.out.println("started " + current.getClass().getSimpleName());
			if (current instanceof splashScreen) ((splashScreen) current).splash.join();
			if (current instanceof welcome) current.findViewById(R.id.buttonWelcome).performClick();
			next = shadowOf(current).getNextStartedActivity();
		} while (!(current instanceof main));
		Screens.idle();

		ViewGroup tabs = (ViewGroup) ((ViewGroup) current.findViewById(R.id.titleIndicator)).getChildAt(0);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			titles.append(" [").append(((TextView) tabs.getChildAt(i).findViewById(android.R.id.text1)).getText()).append("]");
		}
		Spinner city = (Spinner) current.findViewById(R.id.spinnerselectCity);
		System.out.println("tabs:" + titles);
		System.out.println("cities: " + mainFragment.citylist);
		System.out.println("selected city: " + city.getSelectedItem());
		System.out.println("fare: " + ((TextView) current.findViewById(R.id.textViewfareResult)).getText());
	}
}
