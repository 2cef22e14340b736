/*
 * Activity that hosts the add-city form by inflating the addcityfrag layout; onPause only calls
 * the superclass.
 */
package com.rendavel.farecalc;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class cityUpdate extends FragmentActivity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.addcityfrag);
	}//onCreate
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}//onPause
	
	
}//end class
