/*
 * Checks Reset Defaults in Preferences. After a city has been added, the reset rebuilds the
 * tables, so the city list again holds the seed cities from R.array.cities followed by Add City.
 * The reset button is enabled again afterwards.
 */
package com.rendavel.farecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResetTest {

	@Test
	public void resetDefaultsDropsAddedCitiesAndBringsTheSeedBack() throws Exception {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		AddCityTest.addMysore(controller);
		assertTrue(mainFragment.citylist.contains("Mysore"));

		Preferences p = Robolectric.buildActivity(Preferences.class).setup().get();
		p.findViewById(R.id.buttonReset).performClick();
		// The reset runs as a background task; waiting for it and then idling lets its result
		// reach the shared list and the button.
		Screens.finishBackgroundTasks();

		List<String> expected = new ArrayList<String>(Arrays.asList(
				controller.get().getResources().getStringArray(R.array.cities)));
		expected.add("Add City");
		assertEquals(expected, mainFragment.citylist);
		assertTrue(p.findViewById(R.id.buttonReset).isEnabled());
	}
}
