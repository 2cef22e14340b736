/*
 * Main activity that shows the main_frag layout and an options menu. onCreate looks for a
 * listfragment pane. If it is present, onCreate records two-pane mode in the static multiPane and
 * places a new mainFragment in the mainfragment container. The menu opens Preferences or welcome
 * by class name, or shows an About dialog.
 */
package com.rendavel.farecalc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public class main extends SherlockFragmentActivity
{
	/**
	 * Static, so addCityFragment can read it without a reference to this activity; each onCreate
	 * sets it again for the layout it inflates.
	 */
	public static Boolean multiPane = false;
	Fragment checkFrag;
	FragmentTransaction transaction;

	@Override
	protected void onCreate(Bundle arg0) 
	{
		super.onCreate(arg0);
		setContentView(R.layout.main_frag);
		
		// A non-null listfragment is taken as the sign that the two-pane layout was inflated.
		checkFrag = getSupportFragmentManager().findFragmentById(R.id.listfragment);
		multiPane = false;
		if(checkFrag != null)
		{
			multiPane = true;
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.mainfragment,new mainFragment());
			transaction.commit();
		}
		
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		
		MenuInflater menuInflate = getSupportMenuInflater();
		menuInflate.inflate(R.menu.about, menu);
		
		return true;
		
	}//end onCreateOptionsMenu
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) 
		{
			case R.id.prefrs:
		        try 
		        {
					// Class.forName resolves the class at run time, so a renamed class raises
					// ClassNotFoundException, which is only printed and leaves the screen
					// unchanged.
					Intent i = new Intent(this,Class.forName("com.rendavel.farecalc.Preferences"));
					startActivity(i);
		        }
		        catch (ClassNotFoundException e) 
		        {
					e.printStackTrace();
				}
		        
		        break;
		        
			case R.id.aboutus:
				AlertDialog.Builder build = new AlertDialog.Builder(main.this);
				build.setTitle("About Us").setMessage("\nWelcome to fare-O-meter.\n" +
						"This app is created by Example Studio and is " +
						"your all in one companion that will make the use " +
						"of Taxi and Auto Rickshaws a breeze.\n\n" +
						"By Alex Doe\n   Sam Roe")
				.setCancelable(false);
				// The empty listener lets Ok close the dialog, since setCancelable(false) blocks
				// closing it with the back button.
				build.setPositiveButton("Ok", new DialogInterface.OnClickListener() { 
		       
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
					}
				});
				build.show();
				break;
				
			case R.id.tutorial:
				try 
				{
					Intent i = new Intent(this,Class.forName("com.rendavel.farecalc.welcome"));
					startActivity(i);
					
				}
				catch (ClassNotFoundException e) 
				{
					e.printStackTrace();
				}
				break;
			
		}	
		// Returns false for every item, including the ones handled above.
		return false;
	}
}
