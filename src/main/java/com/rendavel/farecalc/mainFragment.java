/*
 * Runs a fare calculator screen as three swipeable pages: a distance page where two wheels and the
 * night and luggage checkboxes feed calculateFare, a GPS page that tracks a trip and logs it, and
 * an information page showing the selected city's contacts. Selecting a city in the spinner loads
 * that city's fare rules and contact details from citiesDatabase into fields that calculateFare
 * and the click handlers then read. SwipeAdapter builds each page and passes the page's flag to
 * setupLayout, which binds that page's views and listeners, so a page's views are only usable once
 * it has been built. The wheel positions, the city index and the GPS prompt flag survive
 * recreation through the saved instance state. A location listener registered by the GPS page
 * stays live until onDestroy.
 */
package com.rendavel.farecalc;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class mainFragment extends SherlockFragment implements
		OnClickListener, OnItemSelectedListener, OnWheelChangedListener {

	/*Array for city names and Strings regarding
	 * selected cities info*/
	public static int cameraData = 0;
	/**
	 * Contact details of the last city loaded in onItemSelected; being static, they outlive this
	 * instance and other classes can see them.
	 */
	public static String address, telephone, city, selectedCity, Email, website;
	public static String[] cityNames;
	TextView fareResult, dist, detCity, detAddress, detTelephone, detEmail,
			detWebsite;
	ImageButton slCall, slEmail,slPic;
	/**
	 * Static so that getSpinner can hand it out; it refers to the spinner on the most recently
	 * built distance page.
	 */
	static Spinner selectCity;
	/**
	 * Backs the spinner through spinadapter, and onItemSelected indexes it with the spinner
	 * position, so its order must match what the spinner shows; an entry reading exactly Add City
	 * opens the add-city flow instead of loading fares.
	 */
	public static ArrayList<String> citylist = new ArrayList<String>();
	public static ArrayAdapter<String> spinadapter;

	/* Declare members of GPS view*/
	Button GPSstart, GPSstop, GPSshowLog;
	TextView GPSdisp, GPScurrLoc, GPSstopLoc, GPSstartLoc, GPSspeed, GPSdist;
	Bitmap licensePlate;
	Intent takePic;
	/* Preferences controlling the UI */
	SharedPreferences quickPref;
	SharedPreferences.Editor editobj;

	/* swipe declarations */
	SwipeAdapter adapter;
	ViewPager pageViewer;
	TabPageIndicator indicator;

	FragmentTransaction transaction;

	/* GPS Variables */
	LocationManager mlocManager;
	LocationListener mlocListener;
	/**
	 * While true, a disabled GPS provider brings up the enable prompt; answering No clears it, and
	 * onSaveInstanceState saves it so the prompt stays off after recreation.
	 */
	public boolean GPSDialog = true;
	String temp;
	/**
	 * True only between a successful Start press and Stop; the location listener ignores updates
	 * while it is false, and setupLayout uses it to decide which of the two buttons is enabled.
	 */
	private boolean GPSTracking = false;
	Location lastKnown;
	/**
	 * startLoc holds the trip start, stopLoc the end and prevloc the last reading used for path
	 * distance; a freshly created Location reads 0,0, which the listener takes to mean no previous
	 * reading.
	 */
	Location startLoc, stopLoc, prevloc;

	/* Database related variable instances */
	citiesDatabase cityDatabaseObj;
	/**
	 * Shared ContentValues that the log dialog's item handler fills through getDistance and then
	 * reads.
	 */
	ContentValues cv = new ContentValues();
	Calendar c;

	/*Layout related declarations*/
	RelativeLayout cont, linearright, framelayout;
	LinearLayout linearedit, linearcheck;
	TextView tvselectcity;
	InputMethodManager hideKeyboard;

	/*View itself*/
	View layout;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Restores the wheel positions, the selected city index and the GPS prompt flag written by
		// onSaveInstanceState; the keys must match the ones used there.
		if (savedInstanceState != null) {
			cityPos = savedInstanceState.getInt("data");
			GPSDialog = savedInstanceState.getBoolean("GPS");
			kiloM = savedInstanceState.getInt("KM");
			Meter = savedInstanceState.getInt("M");
		}

		cityNames = getResources().getStringArray(
				R.array.cities);
		cityDatabaseObj = new citiesDatabase(getActivity());
		// The database is opened only around populateCities and is closed in finally whether or
		// not that call throws; other methods open it again around their own reads and writes.
		cityDatabaseObj.open();

		try {
			cityDatabaseObj.populateCities();
		} catch (SQLException e) {
			// A failed populate only shows a dialog, and creation of the fragment carries on.
			AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
			alert.setTitle("Dang it! Reset Defaults")
					.setMessage(
							"\n\nTry reseting Defaults in Preferences  to fix the problem.")
					.setCancelable(false);
			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							
						}
					}).show();
	
	
		} finally {
			cityDatabaseObj.close();
		}
	}
 
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// layout must be assigned before swipePage runs, because swipePage looks up the pager and
		// the indicator inside it.
		layout = inflater.inflate(R.layout.mainact, container,false);
		swipePage();
		return layout;
	}
	
	/**
	 * Returns null until a distance page has been set up.
	 */
	public static Spinner getSpinner()
	{
		return selectCity;
	}
	//To keep the current state of the instanace
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the four values that onCreate restores, together with a reference to the fragment
		// currently in the mainfragment container.
		outState.putInt("data", cityPos);
		outState.putBoolean("GPS", GPSDialog);
		outState.putInt("KM", kiloM);
		outState.putInt("M", Meter);
		FragmentManager man = getActivity().getSupportFragmentManager();
		man.putFragment(outState, "CurrentFragment", man.findFragmentById(R.id.mainfragment));
	}

	/**
	 * Creates a new SwipeAdapter on each call, so each later call (onResume makes one) rebuilds
	 * all three pages and runs setupLayout for each again. An offscreen limit of 2 with three
	 * pages keeps every page alive whichever page is shown, so the views that setupLayout binds
	 * stay valid while the user swipes.
	 */
	public void swipePage() {

		adapter = new SwipeAdapter();

		pageViewer = (ViewPager) layout.findViewById(R.id.pageviewer);
		pageViewer.setOffscreenPageLimit(2);
		pageViewer.setAdapter(adapter);

		indicator = (TabPageIndicator) layout.findViewById(R.id.titleIndicator);
		indicator.setViewPager(pageViewer);

		// The pager and the tabs both start on the distance page.
		pageViewer.setCurrentItem(0);
		indicator.setCurrentItem(0);
	}
	
	/**
	 * Binds the views and listeners of one page; flag says which page's layout the view holds and
	 * must match the layout inflated for it. Because it runs again whenever a page is rebuilt, it
	 * restores state from fields (wheel positions, city index, tracking flag) instead of resetting
	 * them.
	 */
	public void setupLayout(View view, int flag) {
		if (flag == constants.Calculate) {

			//setup layout items
			framelayout = (RelativeLayout) view
					.findViewById(R.id.framelayout);
			luggage = (CheckBox) framelayout
					.findViewById(R.id.checkBoxluggage);

			nightTime = (CheckBox) framelayout
					.findViewById(R.id.checkBoxNight);

			selectCity = (Spinner) framelayout
					.findViewById(R.id.spinnerselectCity);

			tvselectcity = (TextView) framelayout
					.findViewById(R.id.textViewSelectCity);

			fareResult = (TextView) framelayout
					.findViewById(R.id.textViewfareResult);

			dist = (TextView) framelayout
					.findViewById(R.id.textViewEnterKm);
			
			// Labels the kilometre wheel 0 KM to 499 KM, so the wheel index is the kilometre count
			// itself, which onChanged stores in kiloM.
			for (int i = 0; i < unitsKMValues.length; i++) unitsKMValues[i] = String.valueOf(i)+" KM";
			
			wheelkm = (WheelView) framelayout.findViewById(R.id.wheelkm);
			wheelmeter = (WheelView) framelayout.findViewById(R.id.wheelm);
			
			ArrayWheelAdapter<String> kmadapter = new ArrayWheelAdapter<String>(getActivity(), unitsKMValues);
			kmadapter.setItemResource(R.layout.units_item);
			kmadapter.setItemTextResource(R.id.textM);
			kmadapter.setEmptyItemResource(R.layout.units_item);
			// The metre wheel shows the 20 labels of unitsValueswithM, where index i means i*50
			// metres.
			ArrayWheelAdapter<String> unitsAdapter = new ArrayWheelAdapter<String>(getActivity(), unitsValueswithM);
			unitsAdapter.setItemResource(R.layout.units_item);
			unitsAdapter.setItemTextResource(R.id.textM);
			unitsAdapter.setEmptyItemResource(R.layout.units_item);
			wheelkm.setViewAdapter(kmadapter);
			wheelmeter.setViewAdapter(unitsAdapter);
			// The metre wheel wraps from 950 M back to 0 M; the kilometre wheel does not wrap.
			wheelmeter.setCyclic(true);
			wheelmeter.addChangingListener(this);
			wheelkm.addChangingListener(this);
			// Restores the wheel positions from kiloM and Meter; Meter holds metres, so dividing
			// by 50 gives the index, e.g. 250 gives 5. calculateFare then shows the fare for the
			// restored distance using whichever fare fields are loaded at that moment.
			wheelkm.setCurrentItem(kiloM);
			wheelmeter.setCurrentItem(Meter/50);
			calculateFare();
			
			// Each build of this page replaces the static adapter with a new one over citylist.
			spinadapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, citylist);
			spinadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			selectCity.setAdapter(spinadapter);

			//set onitems and listners
			selectCity.setOnItemSelectedListener(this);
			luggage.setOnClickListener(this);
			nightTime.setOnClickListener(this);
			// Reselects the saved city index; onItemSelected is what loads the fare fields for
			// that city.
			selectCity.setSelection(cityPos);
			
			
		} else if (flag == constants.GPS) {

			//Declare members of GPS screen
			linearright = (RelativeLayout) view
					.findViewById(R.id.linearright);

			
			GPSstart = (Button) linearright
					.findViewById(R.id.buttonGPSstart);

			GPSstop = (Button) linearright
					.findViewById(R.id.buttonGPSStop);

			GPSshowLog = (Button) linearright
					.findViewById(R.id.buttongpsloghistory);

			GPSdist = (TextView) linearright
					.findViewById(R.id.textViewGPSdistance);

			GPScurrLoc = (TextView) linearright
					.findViewById(R.id.textViewGPScurrLoc);

			GPSstartLoc = (TextView) linearright
					.findViewById(R.id.textViewGPSstartloc);

			GPSstopLoc = (TextView) linearright
					.findViewById(R.id.textViewGPSendloc);

			GPSspeed = (TextView) linearright
					.findViewById(R.id.textViewGPSspeed);

			GPSdisp = (TextView) linearright
					.findViewById(R.id.textViewGPSdisplacement);
			
			/* setup Button listners*/
			GPSstart.setOnClickListener(this);
			GPSstop.setOnClickListener(this);
			GPSshowLog.setOnClickListener(this);
			// A page rebuilt while a trip runs shows it running
			GPSstart.setEnabled(!GPSTracking);
			GPSstop.setEnabled(GPSTracking);
			
			//Setup Location references, kept when the page is rebuilt so a running trip keeps its start
			if (startLoc == null) {
				// All four are created together, so a null startLoc means none of them exist yet.
				startLoc = new Location(LocationManager.GPS_PROVIDER);
				stopLoc = new Location(LocationManager.GPS_PROVIDER);
				prevloc = new Location(LocationManager.GPS_PROVIDER);
				lastKnown = new Location(LocationManager.GPS_PROVIDER);
			}

			try {
				// Any exception from getting the service, reading the last location or registering
				// for updates ends in a dialog showing its message.
				mlocManager = (LocationManager) getActivity().getSystemService(
						Context.LOCATION_SERVICE);
				// A rebuilt page replaces the listener that the earlier one registered
				if (mlocListener != null) mlocManager.removeUpdates(mlocListener);
				mlocListener = new MyLocationListener();
				// getLastKnownLocation returns null when the provider has nothing cached, and the
				// Start button checks for that before using it.
				lastKnown = mlocManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				// A minimum time and distance of zero asks for every update the GPS provider
				// delivers.
				mlocManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 0, 0, mlocListener);
			} catch (Exception e) {
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle("Dang it")
						.setMessage(e.getMessage())
						.setCancelable(false);
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						}).show();
			}
		}
		else if(flag == constants.Utilities)
		{
			cont = (RelativeLayout) view.findViewById(R.id.content);
			slCall = (ImageButton) cont.findViewById(R.id.textViewCall);
			slEmail = (ImageButton) cont.findViewById(R.id.textViewemail);
			slPic = (ImageButton) cont.findViewById(R.id.textViewPic);
			detCity = (TextView) cont.findViewById(R.id.textViewCity);
			detAddress = (TextView) cont.findViewById(R.id.textViewAddress);
			detTelephone = (TextView) cont
					.findViewById(R.id.textViewTelephone);
			detEmail = (TextView) cont.findViewById(R.id.textViewEmail);
			detWebsite = (TextView) cont.findViewById(R.id.textViewWebsite);
			
			slCall.setOnClickListener(this);
			slEmail.setOnClickListener(this);
			slPic.setOnClickListener(this);
			detWebsite.setOnClickListener(this);
			detEmail.setOnClickListener(this);
			detTelephone.setOnClickListener(this);
			
			// The Taxi preference decides whether onItemSelected looks up the city's taxi rates
			// (the city name with " Taxi" appended) or its plain rates. It is read only when this
			// page is built, so a changed preference applies from the first city selection after
			// the page is rebuilt, which onResume triggers.
			quickPref = getActivity().getSharedPreferences(
					sharedFile, Context.MODE_PRIVATE);
			taxiCheck = quickPref.getBoolean("Taxi", false);
			
		}
		
	}

		//Setup member vriables and Strings 
		final String[] unitsValues = {"0","50","100","150","200","250","300","350","400","450","500","550","600","650","700"
									  ,"750","800","850","900","950"};
		
		/**
		 * Display versions of unitsValues in the same order; the wheel shows these labels while
		 * onChanged converts the chosen index back through unitsValues, so both arrays must keep
		 * the same length and order.
		 */
		final String[] unitsValueswithM = {"0 M","50 M","100 M","150 M","200 M","250 M","300 M","350 M","400 M","450 M","500 M"
										   ,"550 M","600 M","650 M","700 M","750 M","800 M","850 M","900 M","950 M"};
		
		/**
		 * Filled in setupLayout; 500 entries give the kilometre wheel a range of 0 to 499.
		 */
		final String[] unitsKMValues = new String[500];
		
		/* Datastructre declations */
		ArrayList<String> distances = new ArrayList<String>();
	
		/* Member Variable declariations required for calculations */
		double gpsdisp, gpsdist = 0.0, startLatitude, startLongitude,
				stopLatitude, stopLongitude, cost = 0.0, latitude, longitude;
		/**
		 * calculateFare uses totaldist and mindist in both metres and kilometres; between calls
		 * mindist holds kilometres, and fare is the rate per kilometre beyond it.
		 */
		float totaldist, mindist, fare;
		/**
		 * minfare is the flat fare that covers distances up to mindist, nightpercent is the night
		 * surcharge in percent, and nightstart and nightstop are the hours of day, compared
		 * against HOUR_OF_DAY, that bound the night window.
		 */
		int minutes, hour, minfare, nightpercent,
				nightstart, nightstop; // Night variable;
		/**
		 * onItemSelected sets night from the clock on each city selection, and the night checkbox
		 * can override it until the next selection.
		 */
		boolean night = false, taxiCheck = false;
		CheckBox nightTime;

		/**
		 * Rebuilt from the comma-separated Telephone value on each city selection; the call picker
		 * lists the numbers in this order.
		 */
		ArrayList<String> telephoneNos = new ArrayList<String>();
		StringTokenizer telephoneTokens;
		String[] email;

		/* Wheel selections, luggage count and index of city */
		int kiloM = 0,Meter = 0, luggageQty = 0;
		/**
		 * Spinner position of the selected city; it is saved in instance state and put back on the
		 * spinner when the distance page is built.
		 */
		int cityPos = 0;

		/* Layout variables and switch variable declarations */
		CheckBox luggage;
		WheelView wheelkm, wheelmeter;
		/* Declare Members of Preferences */
		String sharedFile = "Taxi";

		String MESSAGE = "message";
		String TILTLE = "title ";
		String CANCEL = "cancel";

		/* variables regarding time */
		String  waitcost;
		
		
		//Location Listner to respond to changes in Physical location

		public class MyLocationListener implements LocationListener {

			/**
			 * latitude and longitude change only while tracking, so before a trip the Start button
			 * sees either 0 or the cached values it copied in itself.
			 */
			public void onLocationChanged(Location loc) {
				if (GPSTracking) {
					latitude = loc.getLatitude();
					longitude = loc.getLongitude();
					GPSspeed.setText("Current speed - "
							+ String.valueOf(loc.getSpeed() * 3.6) + " Km\\h");
					GPScurrLoc.setText("Current Location- "
							+ getSexagesimal(latitude) + " "
							+ getSexagesimal(longitude));
					// Only add distance once a previous fix with both coordinates exists
					if (prevloc.getLatitude() != 0.0
							&& prevloc.getLongitude() != 0.0) {
						// distanceTo returns metres, so dividing by 1000 keeps gpsdist in
						// kilometres; each update adds the straight segment from the previous
						// reading, e.g. readings 120 m apart add 0.12.
						gpsdist = gpsdist + loc.distanceTo(prevloc) / 1000;
					}

					GPSdist.setText("Distance Covered is - "
							+ Round(gpsdist, 2) + " Km");
					// The latest reading becomes the reference point for the next segment.
					prevloc = loc;
				}
			}

			public void onProviderDisabled(String provider) {

				if (GPSDialog) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setMessage(
							"Your GPS is Disabled.Do You want to enable it.You Will Not be able to Use GPS functionality without enabling it.")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												final DialogInterface dialog,
												final int id) {
											Intent intent = new Intent(
													Settings.ACTION_LOCATION_SOURCE_SETTINGS);
											// Opens the system location settings; the app learns
											// of any change only through later listener callbacks.
											startActivity(intent);
										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												final DialogInterface dialog,
												final int id) {
											dialog.cancel();
										GPSDialog = false;
										}
									});
					final AlertDialog alert = builder.create();
					// A failure to show the dialog is only logged.
					try {
						alert.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			public void onProviderEnabled(String provider) {

			}


			public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

			}

		}

	

		// END GPS Class
	

	private void calculateFare() {
		
		// Works from kiloM, Meter, the fare fields loaded by onItemSelected, night and luggageQty,
		// and writes to fareResult, so the distance page must already be built. Example with
		// minfare 25, mindist 1.6 and fare 11: 5 km 250 m gives totaldist 5250 m; 5.25 > 1.6, so
		// 5250 - 1600 = 3650 m = 3.65 km, and cost = 25 + 3.65*11 = 65.15.
		totaldist = ((kiloM * 1000 )+Meter);
		
		// Distances up to and including mindist pay the flat minfare only; mindist is scaled to
		// metres for the subtraction and back to kilometres afterwards, so it holds kilometres
		// again when the method returns.
		if (kiloM + 0.001 * Meter > mindist){
			mindist = mindist * 1000;
			totaldist -= mindist;
			totaldist = totaldist/1000;
			cost = minfare + (totaldist * fare);
			mindist = mindist/1000;
		}
			
		else {
			cost = minfare;
		}

		if (night) {
			// The night surcharge is nightpercent of the whole cost, e.g. 25 percent on 65.15 adds
			// about 16.29, giving about 81.44.
			cost = (float) (cost + (nightpercent * cost) * 0.01);
		}

		// Each piece of luggage adds a flat 7.5 after the night surcharge, so luggage is never
		// surcharged; two pieces on 81.44 give about 96.44.
		if (luggageQty > 0) cost = (float) (cost + (luggageQty*7.5));
		
		cost = Round(cost, 2);

			// The result is flagged as the minimum fare when it does not exceed minfare, or at
			// night minfare plus its surcharge; e.g. 25 with 25 percent gives a threshold of
			// 31.25. Luggage can lift a short trip above the threshold and clear the flag.
			if (night ? (cost <= minfare + (nightpercent * minfare) * 0.01)
				: cost <= minfare) {
			fareResult.setText("Rs " + cost + " (MIN FARE)");
			fareResult.setTextColor(Color.RED);
			} 
			else {
			fareResult.setText("Rs " + cost);
			fareResult.setTextColor(Color.BLACK);
			}
		

	}// END CALC TOTAL FARE FUNCTION

	// Override abstract methods of the Adapter Views

	@Override
	public void onResume() {
		super.onResume();
		/*
		 * Rebuild the pages and reload the log of travelled distances
		 * from the database
		 */
		swipePage();
		// Cleared first so that the reload does not duplicate entries, including those that Stop
		// added in memory, since the stored rows already contain them.
		distances.clear();
		cityDatabaseObj.open();
		Cursor c = cityDatabaseObj.getDistance();
		if (c != null) {
			// On an empty cursor moveToFirst leaves the position after the last row, so the loop
			// adds nothing.
			c.moveToFirst();
			while (c.isAfterLast() == false) {
				distances.add("Distance Travelled - "
						+ c.getString(c.getColumnIndex("distance")));
				c.moveToNext();
			}
			c.close();
		}
		cityDatabaseObj.close();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the database on every pause, whatever the handlers left open.
		cityDatabaseObj.close();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The listener stays registered through pauses, so a trip goes on with the screen off
		if (mlocListener != null) mlocManager.removeUpdates(mlocListener);
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Runs on every spinner selection, including the programmatic setSelection calls. It loads
		// the fare rules into the calculation fields, works out whether the current hour falls in
		// the night window, fills the information page with the contact details and recalculates
		// the fare. The work is wrapped so that any exception, such as unboxing a null from a
		// value the row lacks, shows the missing-service dialog instead.
		ContentValues cv = new ContentValues();
		
		try{
			cityDatabaseObj.open();
			// Takes the position from the spinner itself and stores it in cityPos, which
			// onSaveInstanceState saves.
			cityPos = selectCity.getSelectedItemPosition();
			city = citylist.get(cityPos);
			
			// The Add City entry is matched by exact text; any other entry is used as a city name
			// key.
			if (city.contentEquals("Add City") == false) {
			
				try {
					// Taxi rates are looked up under the city name with " Taxi" appended.
					if (taxiCheck == true) {
						cv = cityDatabaseObj.getdata(city + " Taxi");
					} else {
						cv = cityDatabaseObj.getdata(city);

					}
				} catch (SQLException e) {
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					alert
							.setTitle("Dang it! Reset Defaults")
							.setMessage(
									"\n\nTry reseting Defaults in Preferences  to fix the problem.")
							.setCancelable(false);
					alert
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
										}
									}).show();

				}

	
				
				//set main fare variables from the dta base queried
			
				minfare = cv.getAsInteger("minimum_fare");
				// getAsInteger and getAsFloat return null for a missing or unconvertible value,
				// and assigning that null to these primitive fields throws, which the outer catch
				// turns into the service dialog.
				mindist = cv.getAsFloat("minimum_dist");
				waitcost = cv.getAsString("waitcost_time");
				fare = cv.getAsFloat("fare");
				nightpercent = cv.getAsInteger("nightpercentage");
				nightstart = cv.getAsInteger("fare_start_time");
				nightstop = cv.getAsInteger("fare_stop_time");
	
				c = Calendar.getInstance();
				hour = c.get(Calendar.HOUR_OF_DAY);
				minutes = c.get(Calendar.MINUTE);
	
				// A window that crosses midnight is moved onto a longer hour scale. With
				// nightstart 22 and nightstop 5, nightstop becomes 29 and an hour of 2 becomes 26,
				// so 22 <= 26 < 29 counts as night; an hour of 12 becomes 36 and counts as day,
				// and an hour of 23 stays as it is and falls inside. Equal start and stop values
				// make every hour night.
				if (nightstart >= nightstop) {
					nightstop = nightstop + 24;
					if (nightstart > hour) {
						hour = hour + 24;
					}
				}
				// The checkbox mirrors the computed flag, replacing any manual toggle made for the
				// previous city.
				if (hour >= nightstart && hour < nightstop) {
					night = true;
					nightTime.setChecked(true);
				} else {
					night = false;
					nightTime.setChecked(false);
				}
				/* get Contact Details from the Database */
				
				try {
					// Contact details are looked up by the plain city name even when taxi rates
					// were used.
					cv = cityDatabaseObj.getContactDetails(city);
				} catch (SQLException e) {
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					alert
							.setTitle("Dang it! Reset Defaults")
							.setMessage(
									"\n\nTry reseting Defaults in Preferences  to fix the problem.")
							.setCancelable(false);
					alert
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
										}
									}).show();
	
				}
	
				selectedCity = city;
				address = cv.getAsString("Address");
				telephone = cv.getAsString("Telephone");
				Email = cv.getAsString("Email");
				website = cv.getAsString("Website");
				email = new String[] { cv.getAsString("Email") };
				// Splits the comma-separated Telephone value, e.g. "111,222" gives two entries;
				// the list is cleared first so that numbers from the previous city do not remain.
				telephoneTokens = new StringTokenizer(cv.getAsString("Telephone"), ",");
				telephoneNos.clear();
				while (telephoneTokens.hasMoreTokens()) {
					telephoneNos.add(telephoneTokens.nextToken());
				}
	
				// Set contact info on the information page
				detCity.setText(selectedCity);
				detAddress.setText(address);
				detTelephone.setText(telephone);
				detEmail.setText(Email);
				detWebsite.setText(website);
				// Recalculates with the new rates and night flag, keeping the current wheel
				// distance and luggage count.
				calculateFare();
			}

			else
			{
				// Single-pane layouts open the cityUpdate activity with the entry text under
				// KEY_CITY; multi-pane layouts put addCityFragment into the mainfragment container
				// and push it on the back stack, so Back returns here.
				if (main.multiPane == false)
				{
					try {
						Intent updateCity = new Intent(getActivity(), Class
								.forName("com.rendavel.farecalc.cityUpdate"));
						/* Put the selected city to the Intent */
						updateCity.putExtra("KEY_CITY", city);
						/* Launch the activity from the Intent */
						startActivity(updateCity);
					} catch (ClassNotFoundException e1) {
						e1.printStackTrace();
					}
				}
				else
				{
					transaction = getActivity().getSupportFragmentManager().beginTransaction();
					transaction.replace(R.id.mainfragment, new addCityFragment());
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.addToBackStack(null);
					transaction.commit();
				}
				
				
				// Moves the spinner back to the first entry so that it does not stay on Add City;
				// that change of selection runs this method again for the first entry.
				selectCity.setSelection(0);
		
		
	           
		}
		} catch (Exception e) {
			
			// Reached for any exception in the selection work; OK opens Preferences to pick
			// another service, and Cancel moves the spinner back to the first entry.
			AlertDialog.Builder d = new AlertDialog.Builder(getActivity());
			d.setTitle("Dang it!");
			d.setMessage("It seems that the selected city does not have the selected service."
					+"Go to Preferences and select the appropriate service.");
			d.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					
					// Take the user to the Preferences activity

					try {
						Intent i = new Intent(getActivity(), Class
								.forName("com.rendavel.farecalc.Preferences"));
						startActivity(i);
					} catch (ClassNotFoundException ed) {
						ed.printStackTrace();
					}
					
				}
			});
			d.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					selectCity.setSelection(0);
				}
			});
			
			d.show();
		}finally {
			// Closes the database on every path out of the try, including failures before or
			// during the lookups.
			cityDatabaseObj.close();
		}
       
		
	}// END onItemSelected Function

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/* Rounds off number to given number of dps */
	public double Round(double Rval, int Rpl) {
		// Scales up, rounds half up to a whole number and scales back, e.g. Round(3.14159, 2):
		// 314.159 -> 314 -> 3.14.
		double p = Math.pow(10, Rpl);
		return Math.round(Rval * p) / p;
	}

	/*
	 * The onCLick lsitner for the buttons--> CheckBoxes, Menu buttons and
	 * others
	 */

	public void onClick(View arg0) {
		// One handler serves both checkboxes, the contact views and buttons of the information
		// page and the GPS buttons, choosing by the id of the clicked view.
		switch (arg0.getId()) {
		case R.id.checkBoxluggage:
			// Checking the box asks for a count, and the fare is recalculated only when OK is
			// pressed; empty or non-numeric input counts as 0, which unchecks the box again.
			if (luggage.isChecked()) {
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setCancelable(false);
				alert.setTitle("Luggage");
				alert.setMessage("Enter Quantity of Luggage.");

				// Set an EditText view to get user input
				final EditText input = new EditText(getActivity());
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				alert.setView(input);

				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								try{
									String value = input.getText().toString();
									luggageQty = Integer.parseInt(value);
								}
								catch (Exception e) {
									e.printStackTrace();
									luggageQty = 0;
								}finally{
									//uncheck when no luggage was entered
									if (luggageQty == 0) {
										luggage.setChecked(false);
										luggage.setText("Luggage");
									}
									else luggage.setText("Luggage ("+luggageQty+")");
									calculateFare();
								}
							}
						});

				alert.show();

			}
			else
			{
			// Unchecking removes all luggage from the fare.
			luggageQty = 0;
			luggage.setText("Luggage");
			calculateFare();
			}

			break;
		case R.id.checkBoxNight:
			// The checkbox overrides the clock-based night flag until the next city selection
			// computes it again.
			if (nightTime.isChecked()) 
			{
				night = true;
			}
			else night = false;

			calculateFare();
			break;
			// Calls the Authorities
		case R.id.textViewCall:
		case R.id.textViewTelephone:
			// The picker lists the numbers split from the city's Telephone value; ACTION_DIAL only
			// opens the dialer with the chosen number filled in and does not place the call.
			CharSequence[] numbers = telephoneNos.toArray(new String[telephoneNos
					.size()]);
			AlertDialog.Builder call = new AlertDialog.Builder(getActivity());
			call.setTitle("Pick a number to Call");
			call.setItems(numbers, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					// Action for contacting Auties.
					Intent callAthorities = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + telephoneNos.get(item)));
					startActivity(callAthorities);
				}
			});

			call.show();
			break;


		case R.id.textViewemail:
		case R.id.textViewEmail:
			Intent emailAthorities = new Intent(android.content.Intent.ACTION_SEND);
			// EXTRA_EMAIL takes a String array, which is why email wraps the single address; if no
			// app handles the send, startActivity throws and the dialog explains why.
			emailAthorities.putExtra(android.content.Intent.EXTRA_EMAIL, email);
			emailAthorities.setType("plain/text");
			try {
				startActivity(emailAthorities);
			} catch (Exception e) {
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert
						.setTitle("!! Attention !!")
						.setMessage(
								"It seems you have no Email app installed or your email is not configured...")
						.setCancelable(false);
				alert
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
									}
								}).show();
			}

			break;

		case R.id.textViewWebsite:
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(website));
			startActivity(i);

			break;

		case R.id.buttongpsloghistory:
			CharSequence[] logItems;
			// An empty log shows a single placeholder item, and the item handler checks distances
			// again, so tapping the placeholder shows nothing.
			if (distances.isEmpty()) {
				logItems = new CharSequence[1];
				logItems[0] = "No Log Data";
			} else
				logItems = distances.toArray(new String[distances.size()]);
			AlertDialog.Builder showLog = new AlertDialog.Builder(getActivity());
			showLog.setTitle("Log of Distances travelled");
			showLog.setItems(logItems, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					String date;
					// show a dialog with date/time distance start stop info
					if (distances.isEmpty() == false) {
						// The database is closed right after the list is shown, so the handler
						// opens it again before fetching the row at the tapped index; that index
						// assumes the list and the stored rows share the same order.
						cityDatabaseObj.open();
						cv = cityDatabaseObj.getDistance(item);
					}
					date = cv.getAsString("date_time");
					if (distances.isEmpty() == false) {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								getActivity());
						alert
								.setTitle(date)
								.setMessage(
										"Distance Travelled -> "
												+ cv.get("distance")
												+ "\n\nStart\nLatitude -> "
												+ cv.get("start_loc_lat")
												+ "\nLongitude -> "
												+ cv.get("start_loc_long")
												+ "\n\nStop \nLatitude -> "
												+ cv.get("stop_loc_lat")
												+ "\nLongitude -> "
												+ cv.get("stop_loc_long"))
								.setCancelable(true);
						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

									}
								}).show();

					}

				}
			});
			showLog.show();
			cityDatabaseObj.close();
			break;

		case R.id.textViewPic: //setup intent for viewPicture
			takePic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// cameraData (0) is the request code, and the photo comes back through
			// onActivityResult.
			startActivityForResult(takePic, cameraData);
			break;
		case R.id.buttonGPSstart:
			// Tracking is switched on first and switched off again in the two cases that cannot
			// start a trip.
			GPSTracking = true;
			// When there is no live fix but a cached one exists, only the coordinates are filled
			// in, and tracking stays off until the next press records them as the start.
			if ((latitude == 0.0 || longitude == 0.0) && lastKnown != null) {
				// take the last known fix; tracking starts on the next press
				latitude = lastKnown.getLatitude();
				longitude = lastKnown.getLongitude();
				GPSTracking = false;
			} else if (latitude == 0.0 || longitude == 0.0) {
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert
						.setTitle("!! WAIT !!")
						.setMessage(
								"GPS lock not yet established and no usable last location found.Please wait..")
						.setCancelable(true);
				alert
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

									}
								}).show();

				GPSTracking = false;
			} else {
				// A usable position starts the trip: the buttons swap, the start point is recorded
				// and prevloc is pointed at startLoc, so the first update measures its distance
				// from the start.
				GPSstart.setEnabled(false);
				GPSstop.setEnabled(true);

				startLatitude = latitude;
				startLongitude = longitude;

				GPSstartLoc.setText("Start Location "
						+ getSexagesimal(startLatitude) + " "
						+ getSexagesimal(startLongitude));

				GPSstartLoc.setVisibility(View.VISIBLE);
				GPSspeed.setVisibility(View.VISIBLE);
				GPSdist.setVisibility(View.VISIBLE);
				GPSdisp.setVisibility(View.INVISIBLE);
				GPSstopLoc.setVisibility(View.INVISIBLE);

				startLoc.setLatitude(startLatitude);
				startLoc.setLongitude(startLongitude);
				// prevloc now refers to the same object as startLoc; the listener later replaces
				// prevloc with each new reading rather than changing this object.
				prevloc = startLoc;
				GPSdist.setText("Distance Covered is - 0 Km");
			}
			break;

		case R.id.buttonGPSStop:
			// Stop takes the latest tracked coordinates as the end point and does not wait for a
			// new reading.
			GPSTracking = false;
			GPSstart.setEnabled(true);
			stopLatitude = latitude;
			stopLongitude = longitude;

			GPSstopLoc.setText("Stop Location " + getSexagesimal(stopLatitude)
					+ " " + getSexagesimal(stopLongitude));
			GPSstopLoc.setVisibility(View.VISIBLE);

			stopLoc.setLatitude(stopLatitude);
			stopLoc.setLongitude(stopLongitude);

			// The displacement is the straight line from start to stop in metres, e.g. 1534 m
			// shows as 1.53 Km, while gpsdist is the summed path, so the two differ on any winding
			// route.
			gpsdisp = stopLoc.distanceTo(startLoc);
			double gpsdispR = Round(gpsdisp / 1000, 2);
			GPSdisp.setText("GPS calculated straightline displacement is "
					+ gpsdispR + "Km");
			GPSdisp.setVisibility(View.VISIBLE);
			GPSstop.setEnabled(false);

			// The trip is stored with its coordinates already formatted as degree strings, and it
			// is also added to the in-memory log so that Show Log lists it before the next reload.
			cityDatabaseObj.open();
			ContentValues cv = new ContentValues();
			String date = getDate();
			String dis = String.valueOf(Round(gpsdist, 2));
			cv.put("date_time", date);
			cv.put("distance", dis);
			cv.put("start_loc_lat", getSexagesimal(startLatitude));
			cv.put("start_loc_long", getSexagesimal(startLongitude));
			cv.put("stop_loc_lat", getSexagesimal(stopLatitude));
			cv.put("stop_loc_long", getSexagesimal(stopLongitude));
			cityDatabaseObj.insertDistances(cv);
			distances.add("Distance travelled -" + Round(gpsdist, 2));

			// Reset only after saving, so the next trip starts from zero.
			gpsdist = 0.0;

			break;
		}

	}

	/**
	 * Builds day-month-year and a 12-hour time without zero padding; Calendar.MONTH is zero-based,
	 * so 1 is added, and HOUR reports noon and midnight as 0. For example, 9:05:03 PM prints as
	 * 9:5:3PM.
	 */
	private String getDate() {
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		int min = c.get(Calendar.MINUTE);
		int sec = c.get(Calendar.SECOND);
		int hr = c.get(Calendar.HOUR);
		String AM_PM;
		if (c.get(Calendar.AM_PM) == Calendar.AM)
			AM_PM = "AM";
		else
			AM_PM = "PM";
		return mDay + "-" + (mMonth + 1) + "-" + mYear + "  " + hr + ":" + min
				+ ":" + sec + AM_PM;
	}

	/*
	 * Converts GPS coordinates from Decimal Degress format to Degree Minute
	 * Seconds
	 */
	private String getSexagesimal(double decimal) {
		// Degrees keep the sign; minutes and seconds count away from zero, south and west too
		double degree = Math.signum(decimal) * Math.floor(Math.abs(decimal));
		// Example -73.5: degree is -73, and the remainder of 0.5 gives 30 minutes and 0 seconds,
		// printed as -73 ° 30 ' 0.00 ''; only the degrees carry the sign.
		double minsec = Math.abs(decimal - degree) * 60;
		double minute = Math.floor(minsec);
		double second = (minsec - minute) * 60;
		return String.format("%.0f ° %.0f ' %.2f '' ", degree, minute, second);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result is taken as the camera's reply; the bitmap comes from the data extra,
		// which ACTION_IMAGE_CAPTURE fills with a small thumbnail when no output location is
		// given.
		if (resultCode == FragmentActivity.RESULT_OK)

		{
			licensePlate = (Bitmap) data.getExtras().get("data");

			AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
			alert.setCancelable(false);
			alert.setTitle("Attach Pic and send to athorities");

			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// OK saves the bitmap to the shared image store under the title
							// License and sends its content URI as an attachment to the selected
							// city's email address.
							String path = Images.Media.insertImage( getActivity()
									.getContentResolver(), licensePlate,
									"License", null);
							Uri screenshotUri = Uri.parse(path);

							Intent emailIntent = new Intent(
									android.content.Intent.ACTION_SEND);
							emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							emailIntent.putExtra(
									android.content.Intent.EXTRA_EMAIL, email);
							emailIntent.putExtra(
									android.content.Intent.EXTRA_STREAM,
									screenshotUri);
							emailIntent.setType("image/png");
							startActivity(emailIntent);

						}
					});
			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Canceled.
						}
					});

			alert.show();
		}
	}
	
	/**
	 * Supplies three fixed pages whose order must match the switch in instantiateItem and the
	 * flags passed to setupLayout: 0 is distance, 1 is GPS and 2 is information. The tab indicator
	 * takes each title from titles by position.
	 */
	class SwipeAdapter extends PagerAdapter implements TitleProvider {
		private String[] titles = new String[] { "Distance", "GPS",
				"Information" };

		@Override
		public String getTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object instantiateItem(View collection, int position) {
			// Each page is inflated, bound by setupLayout and added to the pager, and the view
			// itself serves as the key object that isViewFromObject compares by identity; a
			// position outside 0 to 2 returns null.
			View view = null;
			switch (position) {
			case 0:
				
				LayoutInflater inflater1 = (LayoutInflater) collection
						.getContext().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
				view = inflater1.inflate(R.layout.newdist, null);
				setupLayout(view, constants.Calculate);

				((ViewPager) collection).addView(view, 0);
				break;
			case 1:
				LayoutInflater inflater2 = (LayoutInflater) collection
				.getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				view = inflater2.inflate(R.layout.gps, null);
				setupLayout(view, constants.GPS);
				((ViewPager) collection).addView(view, 0);
				break;
			case 2:
				LayoutInflater inflater3 = (LayoutInflater) collection
				.getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				view = inflater3.inflate(R.layout.utilities, null);
				setupLayout(view, constants.Utilities);
				
				((ViewPager) collection).addView(view, 0);
				break;

			}
			return view;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == ((View) arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager saves no page state; rebuilt pages take their state
			// from this fragment's fields instead.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}
	}
	
	/**
	 * Called whenever either wheel moves. The kilometre wheel's index is the kilometre count,
	 * while the metre wheel's index is converted through unitsValues, e.g. index 7 gives 350
	 * metres. Each change recalculates the fare straight away.
	 */
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		   
              
        switch (wheel.getId()) {
        
        case R.id.wheelkm:
        	kiloM = newValue;
        	break;
        case R.id.wheelm:
        	Meter = Integer.valueOf(unitsValues[newValue]);
        	break;
        }

        calculateFare();
	}
      

}

//END Fragment
