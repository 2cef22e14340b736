/*
 * Tutorial activity: a few lines on the Distance, GPS and Information pages and on Add City, and
 * one button that goes on to main. splashScreen opens it on the first launch; main's Tutorial menu
 * item opens it over main, so the button brings that main back to the top instead of stacking
 * another.
 */
package com.rendavel.farecalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class welcome extends Activity implements OnClickListener
{
	Button proceed;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		proceed = (Button) findViewById(R.id.buttonWelcome);
		proceed.setOnClickListener(this);
	}//onCreate

	public void onClick(View arg0) 
	{
		Intent i = new Intent(this, main.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
		finish();
	}//onClick
	
}//end class
