/*
 * Background task that restores the city database to its default data while a progress dialog
 * covers the screen. The constructor stores the context, database and button, and resetDefault
 * runs the task on that stored database. onPreExecute shows the dialog and disables the button.
 * doInBackground opens the database, calls the helper's onUpgrade with old and new versions both
 * 1, then runs populateCities and closes. onPostExecute closes the dialog and re-enables the
 * button.
 */
package com.rendavel.farecalc;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;

public class reset extends AsyncTask<citiesDatabase, Void, String>
{
	private citiesDatabase cityDatabaseObj;
	public Button ResetButton;
	public Context context;
	private final ProgressDialog dialog;
	
	public void resetDefault()
	{
		this.execute(cityDatabaseObj);
	}//end resetDefault
	
	public reset(Context c, citiesDatabase database, Button button)
	{
		this.context = c;
		dialog = new ProgressDialog(c);
		cityDatabaseObj = database;
		ResetButton = button;
	}//end constructor
	
	@Override
	protected void onPreExecute() 
	{
		  this.dialog.setMessage("RESETTING DEFAULTS");
		  this.dialog.show();
		  ResetButton.setEnabled(false);
	}//end onPreExecute

	@Override
	protected String doInBackground(citiesDatabase... arg0) 
	{
		arg0[0].open();
		arg0[0].getHelper().onUpgrade(arg0[0].getDatabase(),1,1);
		arg0[0].populateCities();
		arg0[0].close();
		return null;
	}//end doInBackground

	@Override
	protected void onPostExecute(String result) 
	{
        
		// The dialog is dismissed only if it is still showing; the button is re-enabled either way.
		if (dialog.isShowing())
		{
			dialog.dismiss();
	        cityDatabaseObj.close();
		}	
		ResetButton.setEnabled(true);
	}//end onPostExecute

}//end class
