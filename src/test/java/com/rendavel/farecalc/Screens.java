package com.rendavel.farecalc;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Spinner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

/** Starts main as the launcher's path does and reaches into its pages. */
final class Screens {
	private Screens() {}

	static main startMain() {
		main m = Robolectric.buildActivity(main.class).setup().get();
		idle();
		return m;
	}

	static mainFragment fragment(main m) {
		return (mainFragment) m.getSupportFragmentManager().findFragmentById(R.id.mainfragment);
	}

	/** Picks a city on the Distance page and sets the Night box off, as the clock may have set it. */
	static mainFragment pickCity(main m, String city) {
		mainFragment f = fragment(m);
		Spinner spinner = (Spinner) m.findViewById(R.id.spinnerselectCity);
		spinner.setSelection(mainFragment.citylist.indexOf(city));
		idle();
		if (f.nightTime.isChecked()) f.nightTime.performClick();
		return f;
	}

	/** Waits for the AsyncTasks queued so far, then runs what they post to the main thread. */
	static void finishBackgroundTasks() throws Exception {
		waitForBackgroundTasks();
		idle();
	}

	/** Waits for the AsyncTasks queued so far, leaving what they post to the main thread queued. */
	static void waitForBackgroundTasks() throws Exception {
		FutureTask<Void> done = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		done.get(20, TimeUnit.SECONDS);
	}

	/** Holds AsyncTasks queued from now on in the background until the returned gate opens. */
	static CountDownLatch holdBackgroundTasks() {
		CountDownLatch gate = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				gate.await(20, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		return gate;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
