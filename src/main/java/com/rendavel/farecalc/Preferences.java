/*
 * Preferences activity. The Taxi box saves the service choice as the boolean "Taxi" in the shared
 * preferences file "Taxi", which mainFragment reads to look fares up under "<city> Taxi". The
 * Reset Defaults button hands itself to a reset task that rebuilds the tables from the seed rows.
 */
package com.rendavel.farecalc;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;

public class Preferences extends Activity implements OnClickListener
{
	CheckBox taxi;
	Button resetButton;
	SharedPreferences quickPref;
	String sharedFile = "Taxi";

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preferences);
		quickPref = getSharedPreferences(sharedFile, MODE_PRIVATE);
		taxi = (CheckBox) findViewById(R.id.checkBoxTaxi);
		resetButton = (Button) findViewById(R.id.buttonReset);
		taxi.setChecked(quickPref.getBoolean("Taxi", false));
		taxi.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}//onCreate

	public void onClick(View arg0) 
	{
		switch (arg0.getId()) 
		{
			case R.id.checkBoxTaxi:
				quickPref.edit().putBoolean("Taxi", taxi.isChecked()).commit();
				break;
			case R.id.buttonReset:
				new reset(this, new citiesDatabase(this), resetButton).resetDefault();
				break;
		}
	}//onClick
	
}//end class
