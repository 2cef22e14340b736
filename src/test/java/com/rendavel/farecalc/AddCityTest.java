/*
 * Checks the Add City form that is reached from the Distance page's city spinner. A complete,
 * valid entry is saved and then shows up in the city list with its fare and contact details. An
 * empty field, a non-numeric field or the Back button leaves the form without saving anything.
 * openForm drives main's spinner to the "Add City" entry, catches the activity main starts and
 * builds cityUpdate from that intent. addMysore, which ResetTest also uses, accepts the form, then
 * waits first for the background insert and then for the main-thread update. mainFragment.citylist
 * is static, so the tests read it directly after each step.
 */
package com.rendavel.farecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddCityTest {

	/** Opens the form from the spinner's last entry and types the fields, in the form's order. */
	static cityUpdate openForm(main m, String... fields) {
		// Selecting the index of "Add City" is what makes main open the form; idle runs what the
		// selection queued on the main thread, so the intent main starts in answer can be read
		// next.
		Spinner spinner = (Spinner) m.findViewById(R.id.spinnerselectCity);
		spinner.setSelection(mainFragment.citylist.indexOf("Add City"));
		Screens.idle();
		Intent open = shadowOf(m).getNextStartedActivity();
		assertEquals(cityUpdate.class.getName(), open.getComponent().getClassName());
		// The form is built from the exact intent main sent, so any extras main put in it reach
		// cityUpdate as they would on a device.
		cityUpdate form = Robolectric.buildActivity(cityUpdate.class, open).setup().get();
		// The ids follow the form's order, so fields[i] goes into the i-th box; with fewer values
		// than ids, the later boxes stay empty.
		int[] ids = {R.id.editTextcity, R.id.editTextminfare, R.id.editTextmindist, R.id.editTextfare,
				R.id.editTextperct, R.id.editTextnightstart, R.id.editTextnightstop, R.id.editTextadd,
				R.id.editTexttelephone, R.id.editTextemail};
		for (int i = 0; i < fields.length; i++) ((EditText) form.findViewById(ids[i])).setText(fields[i]);
		return form;
	}

	static void addMysore(ActivityController<main> controller) throws Exception {
		// By box order these are the city, minimum fare, minimum distance, fare per km, night
		// percentage, night start and stop hours, then the office address, phone and mail.
		cityUpdate form = openForm(controller.get(), "Mysore", "15", "1.5", "8", "25", "22", "5",
				"RTO Mysore", "0821-2425000", "rto@mysore.example");
		form.findViewById(R.id.buttonCityAccept).performClick();
		// Only the insert has run at this point; the list stays without Mysore until idle runs
		// what the task posted to the main thread, and that same work finishes the form.
		Screens.waitForBackgroundTasks();
		// the spinner's list changes on the main thread, not beside the insert
		assertFalse(mainFragment.citylist.contains("Mysore"));
		Screens.idle();
		assertTrue(form.isFinishing());
		// main is paused and resumed, as it would be on coming back from the form, and the queue
		// is run again before the caller reads the list.
		controller.pause().resume();
		Screens.idle();
	}

	/**
	 * A refusal must leave three marks: an alert with the given message, a form that is still
	 * open, and no Mysore in either the list or the database.
	 */
	private static void assertRefused(String message, String... fields) {
		main m = Screens.startMain();
		cityUpdate form = openForm(m, fields);
		form.findViewById(R.id.buttonCityAccept).performClick();
		assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(form.isFinishing());
		assertFalse(mainFragment.citylist.contains("Mysore"));
		// getdata is expected to throw for a city that has no row, so reaching the AssertionError
		// means a row was written; the RuntimeException catch cannot swallow that AssertionError,
		// because it is an Error.
		citiesDatabase db = new citiesDatabase(m).open();
		try {
			db.getdata("Mysore");
			throw new AssertionError("a fare row was saved");
		} catch (RuntimeException expected) {
		} finally {
			db.close();
		}
	}

	@Test
	public void acceptedCityJoinsTheListWithItsFareAndContact() throws Exception {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		addMysore(controller);
		main m = controller.get();
		// "Add City" stays at the end of the list and sits at index 19 once Mysore is in.
		assertEquals(19, mainFragment.citylist.indexOf("Add City"));
		Screens.pickCity(m, "Mysore");
		// At zero distance the minimum fare applies, which is the 15 typed into the form, marked
		// (MIN FARE).
		assertEquals("Rs 15.0 (MIN FARE)", ((TextView) m.findViewById(R.id.textViewfareResult)).getText().toString());
		assertEquals("RTO Mysore", ((TextView) m.findViewById(R.id.textViewAddress)).getText().toString());
	}

	@Test
	public void emptyFieldShowsItsMessageAndKeepsTheForm() {
		// The minimum fare box is left empty, and the message names that field.
		assertRefused("Please Enter the Minimum Fare", "Mysore", "", "1.5", "8", "25", "22", "5");
	}

	@Test
	public void invalidNumberShowsItsMessageAndSavesNothing() {
		assertRefused("Please Enter a valid Minimum Fare", "Mysore", "abc", "1.5", "8", "25", "22", "5");
	}

	@Test
	public void backLeavesTheFormUnsaved() {
		main m = Screens.startMain();
		// Only the city name is typed, and Back must close the form without the list taking the
		// city.
		cityUpdate form = openForm(m, "Mysore");
		form.findViewById(R.id.buttonCityBack).performClick();
		assertTrue(form.isFinishing());
		assertFalse(mainFragment.citylist.contains("Mysore"));
	}

	@Test
	public void formOpensOnItsOwnScreenOnceTwoPanesAreGone() {
		// as a two-pane main leaves it before the device turns to one pane
		main.multiPane = true;
		openForm(Screens.startMain(), "Mysore");
	}
}
