/*
 * Checks the GPS page. Start takes a first fix and begins a trip, and location updates add
 * distance. Stop shows the start, the end and the straight-line displacement, and saves the trip
 * in the background. The log dialog lists the saved trips. Fixes come from Robolectric's shadow
 * LocationManager: a cached last-known fix for Start and simulated updates for the path. Saving
 * runs on AsyncTask's serial executor, so Screens waits for it before the log is read.
 */
package com.rendavel.farecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GpsTest {

	private static Location fix(double latitude, double longitude) {
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(latitude);
		loc.setLongitude(longitude);
		loc.setTime(System.currentTimeMillis());
		return loc;
	}

	private static LocationManager locationManager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** Starts main with a cached fix at 12.0 N, 77.0 E, and presses Start twice: once to take the fix, once to start. */
	private static ActivityController<main> startTrip() {
		// The cached fix is set before main is built, so it is already present when main starts
		// and Start is pressed.
		shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(12.0, 77.0));
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		// idle runs what main queued while starting, before Start is pressed.
		Screens.idle();
		controller.get().findViewById(R.id.buttonGPSstart).performClick();
		controller.get().findViewById(R.id.buttonGPSstart).performClick();
		return controller;
	}

	/** Drives a trip of about 2.2 km due north through Start, two fixes and Stop. */
	static main trip() throws Exception {
		main m = startTrip().get();
		// Each step north is 0.01° of latitude, about 1.1 km; the tests read one step as 1.11 km
		// and two as 2.21 km.
		shadowOf(locationManager()).simulateLocation(fix(12.01, 77.0));
		shadowOf(locationManager()).simulateLocation(fix(12.02, 77.0));
		Screens.idle();
		m.findViewById(R.id.buttonGPSStop).performClick();
		// Stop starts the save on a background task; finishBackgroundTasks waits for it and runs
		// what it posts, so the caller can then open the log.
		Screens.finishBackgroundTasks();
		return m;
	}

	private static Object firstLogEntry(main m) {
		m.findViewById(R.id.buttongpsloghistory).performClick();
		// The log dialog's list adapter holds one line per saved trip; each test here saves a
		// single trip, so item 0 is that trip.
		return ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0);
	}

	private static String text(main m, int id) {
		return ((TextView) m.findViewById(id)).getText().toString();
	}

	@Test
	public void tripIsTrackedAndSaved() throws Exception {
		main m = trip();
		assertEquals("Distance Covered is - 2.21 Km", text(m, R.id.textViewGPSdistance));
		assertTrue(text(m, R.id.textViewGPSstartloc).startsWith("Start Location 12 ° 0 ' 0.00 ''"));
		// 12.02° is 12° plus 0.02 × 60 = 1.2 minutes, which is 1 minute and 0.2 × 60 = 12 seconds,
		// hence 1 ' 12.00 ''.
		assertTrue(text(m, R.id.textViewGPSendloc).startsWith("Stop Location 12 ° 1 ' 12.00 ''"));
		// The displacement equals the tracked distance here because the path runs in a straight
		// line due north.
		assertEquals("GPS calculated straightline displacement is 2.21Km", text(m, R.id.textViewGPSdisplacement));
		assertTrue(text(m, R.id.textViewGPScurrLoc).startsWith("Current Location- 12 ° 1 ' 12.00 ''"));
	}

	@Test
	public void logListsSavedTripsAndShowsOne() throws Exception {
		main m = trip();
		m.findViewById(R.id.buttongpsloghistory).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// Tapping the entry shows its details: the distance first, then the start latitude in the
		// same degree form.
		assertTrue(shown, shown.startsWith("Distance Travelled -> 2.21\n\nStart\nLatitude -> 12 ° 0 ' 0.00 ''"));
	}

	@Test
	public void startWithoutAnyFixAsksToWaitAndLogSaysItIsEmpty() {
		main m = Screens.startMain();
		// No cached fix was set, so Start cannot begin the trip: a WAIT alert appears and Stop
		// stays disabled.
		m.findViewById(R.id.buttonGPSstart).performClick();
		assertEquals("!! WAIT !!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertFalse(m.findViewById(R.id.buttonGPSStop).isEnabled());

		m.findViewById(R.id.buttongpsloghistory).performClick();
		AlertDialog log = ShadowAlertDialog.getLatestAlertDialog();
		// With nothing saved, the list holds a single "No Log Data" line, and tapping it opens no
		// further dialog.
		assertEquals("No Log Data", log.getListView().getAdapter().getItem(0));
		shadowOf(log).clickOnItem(0);
		assertSame(log, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tripGoesOnThroughPauseAndResume() throws Exception {
		ActivityController<main> controller = startTrip();
		main m = controller.get();
		shadowOf(locationManager()).simulateLocation(fix(12.01, 77.0));
		Screens.idle();
		// Pausing and resuming mid-trip must leave exactly one location listener, without dropping
		// the trip's listener or adding a second one.
		controller.pause().resume();
		Screens.idle();
		assertEquals(1, shadowOf(locationManager()).getLocationUpdateListeners().size());
		shadowOf(locationManager()).simulateLocation(fix(12.02, 77.0));
		Screens.idle();
		assertFalse(m.findViewById(R.id.buttonGPSstart).isEnabled());
		assertTrue(m.findViewById(R.id.buttonGPSStop).isEnabled());
		m.findViewById(R.id.buttonGPSStop).performClick();
		// The displacement is shown as soon as Stop is pressed, before the save has run.
		assertEquals("GPS calculated straightline displacement is 2.21Km", text(m, R.id.textViewGPSdisplacement));
		Screens.finishBackgroundTasks();
		// The log line keeps the full 2.21 km, so both the fix before the pause and the fix after
		// it were counted.
		assertEquals("Distance travelled -2.21", firstLogEntry(m));

		// After destroy, no listener is left registered with the LocationManager.
		controller.pause().stop().destroy();
		assertEquals(0, shadowOf(locationManager()).getLocationUpdateListeners().size());
	}

	@Test
	public void fixesBeforeTheTripStartsAreNotCounted() throws Exception {
		shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(12.0, 77.0));
		main m = Screens.startMain();
		// Start is pressed only once, so the cached fix is taken but the trip has not begun; the
		// two updates that follow must add nothing.
		m.findViewById(R.id.buttonGPSstart).performClick();
		shadowOf(locationManager()).simulateLocation(fix(12.01, 77.0));
		shadowOf(locationManager()).simulateLocation(fix(12.02, 77.0));
		Screens.idle();
		m.findViewById(R.id.buttonGPSstart).performClick();
		m.findViewById(R.id.buttonGPSStop).performClick();
		Screens.finishBackgroundTasks();
		// The second Start press and then Stop, with no update in between, save a trip of 0.0 km.
		assertEquals("Distance travelled -0.0", firstLogEntry(m));
	}

	@Test
	public void tripIsSavedWhenACityIsPickedWhileItIsBeingSaved() throws Exception {
		ActivityController<main> controller = startTrip();
		main m = controller.get();
		shadowOf(locationManager()).simulateLocation(fix(12.01, 77.0));
		Screens.idle();
		// From here on the save waits behind the gate, so the city is picked while the save is
		// still pending.
		CountDownLatch gate = Screens.holdBackgroundTasks();
		m.findViewById(R.id.buttonGPSStop).performClick();
		Screens.pickCity(m, "Mumbai");
		gate.countDown();
		Screens.finishBackgroundTasks();
		controller.pause().resume();
		Screens.idle();
		// One step of 0.01°, about 1.11 km, was saved even though a city was picked in the middle
		// of the save.
		assertEquals("Distance Travelled - 1.11", firstLogEntry(m));
	}
}
