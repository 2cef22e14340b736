/*
 * Fragment holding a form for a new city's fare rules and contact details, and saving them through
 * citiesDatabase. onCreateView inflates the addcity layout, then setupButtons binds the fields and
 * gives both buttons one OnClicked listener. On Accept the listener runs getValue, which copies
 * the form into this fragment's fields, and on success stores a rates row and a contact row.
 * Either button then leaves the form: it finishes the activity in single-pane mode, or pops the
 * back stack when main.multiPane is set.
 */
package com.rendavel.farecalc;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public class addCityFragment extends Fragment 
{
	/**
	 * Inflated view that setupButtons searches, so it must be assigned in onCreateView before
	 * setupButtons runs.
	 */
	View layout;	
	OnClicked clicked;
	EditText upCity,upMinfare,upMindist,upFare,upNightperct,upNightStart,upNightStop;
	EditText address,telephone,email;
	String add,em,Tel;
	Button upAccept,upBack;
	public FragmentTransaction trans;
	
	/**
	 * Parsed form values, written by getValue and read by OnClicked when it builds the database
	 * rows; each keeps its previous value until a later getValue overwrites it.
	 */
	String city, temp;
	int minfare,nightpercent,nightstart,nightstop,kiloM,Meter;
	float mindist, fare;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{

		/*This line chooses which xml file to use with the fragment*/
		layout = inflater.inflate(R.layout.addcity, container, false);
		
		/*A function which links the controls to the buttons as well as defines objects*/
		setupButtons();
		
		/*return the xml file to be attached to the fragment*/
		return layout;	
	}// onCreateView
	
	/**This function attaches the controls in the app (android components) to the controls in the phone*/
	private void setupButtons()
	{
		// If an id is missing from the addcity layout, findViewById returns null and the later
		// calls on that field throw.
		upCity = (EditText) layout.findViewById(R.id.editTextcity);
		upMinfare = (EditText) layout.findViewById(R.id.editTextminfare);
		upMindist = (EditText) layout.findViewById(R.id.editTextmindist);
		upFare = (EditText) layout.findViewById(R.id.editTextfare);
		upNightperct = (EditText) layout.findViewById(R.id.editTextperct);
		upNightStart = (EditText) layout.findViewById(R.id.editTextnightstart);
		upNightStop = (EditText) layout.findViewById(R.id.editTextnightstop);
		address = (EditText) layout.findViewById(R.id.editTextadd);
		telephone = (EditText) layout.findViewById(R.id.editTexttelephone);
		email = (EditText) layout.findViewById(R.id.editTextemail);
		upAccept = (Button) layout.findViewById(R.id.buttonCityAccept);
		upBack = (Button) layout.findViewById(R.id.buttonCityBack);
		
		// One listener serves both buttons, and onClick tells them apart by view id.
		clicked = new OnClicked();
		upAccept.setOnClickListener(clicked);
		upBack.setOnClickListener(clicked);
	}//setupButtons
	
	/**Reads the form fields; shows a dialog and returns false at the first empty or invalid one*/
	private boolean getValue()
	{
		// Fields are checked in a fixed order: city, minimum fare, minimum distance, fare, night
		// percent, night start, night stop. Each check nests the next one, so the first empty or
		// invalid field shows its message, ends the chain and makes the result false. Address, email
		// and telephone are optional and are read only when every earlier check has been passed.
		boolean valid = false;
		// One builder is reused for every message; each failing check sets its own message before
		// calling show.
		AlertDialog.Builder d = new AlertDialog.Builder(getActivity());
		d.setPositiveButton("Ok", new DialogInterface.OnClickListener() { 
		       public void onClick(DialogInterface dialog, int id) { }})
		       .setTitle("Missing Field")
		       .setCancelable(false);
		// contentEquals("") catches only a truly empty field; text made of spaces passes this
		// check and goes on to parsing.
		temp = upCity.getText().toString();
		if(temp.contentEquals("")){d.setMessage("Please Enter the City Name");d.show();valid = false;}
		else
		{
			city = temp; valid = true;
			temp = upMinfare.getText().toString();
			if(temp.contentEquals("")) {d.setMessage("Please Enter the Minimum Fare");d.show(); valid = false;}
			else 
			{
				try { minfare=Integer.parseInt(temp); valid = true;} catch(NumberFormatException e) 
				{ e.printStackTrace(); d.setMessage("Please Enter a valid Minimum Fare");d.show(); return false;}
				temp = upMindist.getText().toString();
				if(temp.contentEquals("")) {d.setMessage("Please Enter the Minimum Distance for which the Fare is active");d.show(); valid = false;}
				else 
				{
					try { mindist=Float.parseFloat(temp); valid = true;} catch(NumberFormatException e) 
					{ e.printStackTrace(); d.setMessage("Please Enter a valid Minimum Distance for which the Fare is active");d.show(); return false;}
					temp = upFare.getText().toString();
					if(temp.contentEquals("")) {d.setMessage("Please Enter the Fare after Minimum Fare");d.show(); valid = false;}
					else 
					{
						try { fare=Float.parseFloat(temp); valid = true;} catch(NumberFormatException e) 
						{ e.printStackTrace(); d.setMessage("Please Enter a valid Fare after Minimum Fare");d.show(); return false;}
						temp = upNightperct.getText().toString();
						if(temp.contentEquals("")) {d.setMessage("Please Enter the Increase percent of Fare at night Time");d.show(); valid = false;}
						else 
						{
							// The text is parsed as a float and then truncated, so "12.7" is
							// stored as 12.
							try { nightpercent=(int)Float.parseFloat(temp); valid = true;} catch(NumberFormatException e) 
							{ e.printStackTrace(); d.setMessage("Please Enter a valid Increase percent of Fare at night Time");d.show(); return false;}
							temp = upNightStart.getText().toString();
							if(temp.contentEquals("")) {d.setMessage("Please Enter the Night Start Time");d.show(); valid = false;}
							else 
							{
								// Night start and stop must be whole numbers, so "22.5" throws
								// NumberFormatException here.
								try { nightstart=Integer.parseInt(temp); valid = true;} catch(NumberFormatException e) 
								{ e.printStackTrace(); d.setMessage("Please Enter a valid Night Start Time");d.show(); return false;}
								temp = upNightStop.getText().toString();
								if(temp.contentEquals("")) {d.setMessage("Please Enter the Night Stop Time");d.show(); valid = false;}
								else 
								{
									try { nightstop=Integer.parseInt(temp); valid = true;} catch(NumberFormatException e) 
									{ e.printStackTrace(); d.setMessage("Please Enter a valid Night Stop Time");d.show(); return false;}
									add = address.getText().toString();
									em = email.getText().toString();
									Tel = telephone.getText().toString();
								}//end if else Nightstop
							}//end if else NightStart
						}//end if else night percent
					}//end if else fare
				}//end if else minimum distance
			}//end if else Minimum fare
		}//end if else city
		
		return valid;
	}//end getvalue
	
	/**This function help implement actions when the buttons or controls are clicked in the app*/
	class OnClicked implements View.OnClickListener
	{
		@Override
		public void onClick(View arg0)
		{
			// One ContentValues is reused for both inserts and is cleared between them, so the
			// contact row carries none of the rate columns.
			ContentValues cv = new ContentValues();
			citiesDatabase cityDatabaseObj;
			// A new database object is created and opened on every click, before the code knows
			// which button was pressed.
			cityDatabaseObj = new citiesDatabase(getActivity().getApplicationContext());
			cityDatabaseObj.open();// get the database open for reading or writing
			
			switch(arg0.getId())
			{
				case R.id.buttonCityAccept:
					if(getValue())
					{
						// Keys are the city table's column names; waitcost_time is stored as an
						// empty string because the form has no field for it.
						cv.put("city_name", city);
						cv.put("minimum_fare", minfare);
						cv.put("minimum_dist", mindist);
						cv.put("fare", fare);
						cv.put("waitcost_time", "");
						cv.put("nightpercentage", nightpercent);
						cv.put("fare_start_time", nightstart);
						cv.put("fare_stop_time", nightstop);
						cityDatabaseObj.add(cv);
						
						// The contact row is linked to the rates row only by carrying the same
						// city_name value.
						cv.clear();
						cv.put("city_name", city);
						cv.put("Address", add);
						cv.put("Email", em);
						cv.put("Telephone", Tel);
						cv.put("Website", "");
						cityDatabaseObj.addContactDet(cv);
						
						// In single-pane mode the form's hosting activity is finished; in two-pane
						// mode popBackStack removes this fragment from main's back stack instead.
						if(!main.multiPane)
						{
							getActivity().finish();
						}
						else
						{
							FragmentManager man = getActivity().getSupportFragmentManager();
							trans = man.beginTransaction();	
							man.popBackStack();
							trans.commit();
						}
					}
					else cityDatabaseObj.close();
					break;
					
				case R.id.buttonCityBack:
					// Back closes the database and leaves without reading the form.
					cityDatabaseObj.close();
					if(!main.multiPane)
					{
						getActivity().finish();
					}
					else
					{
						FragmentManager man = getActivity().getSupportFragmentManager();
						trans = man.beginTransaction();	
						man.popBackStack();
						trans.commit();	
					}
					break;
			}
			
		}//end onClick 
	}

}//end addCity Fragment
