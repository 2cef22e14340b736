/*
 * Splash activity that waits 1.5 seconds on a worker thread, then opens the welcome tutorial on
 * first launch or main on later ones. The first-launch flag is KEY_WELCOME in the "welcome"
 * preferences; it defaults to true and is cleared in the finally block, so later launches go
 * straight to main. onPause finishes the activity, so the splash is not kept in the back stack
 * once the next screen covers it.
 */
package com.rendavel.farecalc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class splashScreen extends Activity implements Runnable{

	Thread splash = null;
	SharedPreferences welcomePref;
	SharedPreferences.Editor eobj;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		splash = new Thread(this);
		splash.start();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		finish();
	}

	@Override
	public void run() {
		welcomePref = getSharedPreferences("welcome", MODE_PRIVATE);
		if(welcomePref.getBoolean("KEY_WELCOME", true))
		{
			try 
			{
				Intent i = new Intent(this,Class.forName("com.rendavel.farecalc.welcome"));
				// The sleep runs after the Intent is built, so a ClassNotFoundException skips both
				// the wait and the start.
				Thread.sleep(1500);
				startActivity(i);
			} 
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			} 
			catch (ClassNotFoundException e) 
			{
				e.printStackTrace();
			}
			finally
			{
				eobj = welcomePref.edit();
				eobj.putBoolean("KEY_WELCOME", false);
				eobj.commit();
			}
		}//end if			
		
		else
		{
			try 
			{
				Intent i = new Intent(this,Class.forName("com.rendavel.farecalc.main"));
				Thread.sleep(1500);
				startActivity(i);
			} 
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			} 
			catch (ClassNotFoundException e) 
			{
				e.printStackTrace();
			}
		}//end else
	}
	
}
