/*
 * Checks the photo path on the Information page. Tapping the picture item asks the camera for a
 * photo. Once the returned photo is confirmed, it goes out in an email to the city's office as a
 * PNG attachment.
 */
package com.rendavel.farecalc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	@Test
	public void photoIsStoredAndMailedToTheCityOffice() {
		main m = Screens.startMain();
		Screens.pickCity(m, "Delhi");
		m.findViewById(R.id.textViewPic).performClick();
		Intent capture = shadowOf(m).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

		// The camera's result carries the picture as the "data" extra, and an 8×8 bitmap is enough
		// for this path.
		Intent result = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		shadowOf(m).receiveResult(capture, Activity.RESULT_OK, result);
		// The positive button of the dialog shown after the photo arrives confirms the sending.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();

		Intent mail = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("image/png", mail.getType());
		assertArrayEquals(new String[] {"dtc@bol.net.in"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
