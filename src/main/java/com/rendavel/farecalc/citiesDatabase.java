/*
 * Keeps three SQLite tables: fare rules keyed by a service name, contact details per city, and
 * recorded trips with a date, a distance and start and stop coordinates. DbHelper creates the
 * tables and seeds 18 contact rows and 21 fare rows when the database is first created. Reads go
 * through the static ourDatabase, which every instance shares, so some instance's open() must run
 * before any query. Contact and distance inserts run in insertAsync on a connection of their own
 * and then rebuild mainFragment.citylist, while add() inserts fare rows synchronously and closes
 * the helper afterwards.
 */
package com.rendavel.farecalc;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;

/**
 * Instances are built with new and a Context rather than started as an Activity; no Activity
 * lifecycle method is overridden here.
 */
public class citiesDatabase extends Activity{

	/**
	 * Column names, used both in the SQL below and as ContentValues keys, so callers filling
	 * ContentValues for add, addContactDet or insertDistances must use these constants as keys.
	 */
	public static final String KEY_ROWID = "_id";
	public static final String KEY_CITY = "city_name";
	public static final String KEY_MINFARE = "minimum_fare";
	public static final String KEY_MINDIST = "minimum_dist";
	public static final String KEY_FARE = "fare";
	/**
	 * Stored as text holding two space-separated numbers, such as "30 15"; nothing in this class
	 * splits them.
	 */
	public static final String KEY_WAITCOST = "waitcost_time";
	public static final String KEY_NIGHTFAREPERCT = "nightpercentage";
	public static final String KEY_NIGHTFARETIMESTART = "fare_start_time";
	public static final String KEY_NIGHTFARETIMESTOP = "fare_stop_time";
	public static final String KEY_DISTANCE = "distance";
	public static final String KEY_DATE = "date_time";
	public static final String KEY_ADDRESS = "Address";
	public static final String KEY_TELEPHONE = "Telephone";
	public static final String KEY_EMAIL = "Email";
	public static final String KEY_WEBSITE = "Website";
	public static final String KEY_STARTLOC_LAT = "start_loc_lat";
	public static final String KEY_STARTLOC_LONG = "start_loc_long";
	public static final String KEY_STOPLOC_LAT = "stop_loc_lat";
	public static final String KEY_STOPLOC_LONG = "stop_loc_long";
	
	/**
	 * File name SQLiteOpenHelper opens; the same name is used by every DbHelper built here, so all
	 * of them reach one database.
	 */
	private static final String DATABASE_NAME = "cityDatabase";
    private static final String DATABASE_TABLE = "citiesTable";
    private static final String DATABASE_TABLE_CITY = "customcitiesTable";
    private static final String DATABASE_TABLE_DISTANCES = "distanceTable";   
    /**
     * Raising this runs onUpgrade on the next open, which drops every table and reseeds it.
     */
    private static final int DATABASE_VERSION = 3;

    /**
     * Static and so shared by every instance; both the constructor and open() replace it, and
     * close() closes whichever helper was set last.
     */
    public static DbHelper ourHelper;
    private final Context ourContext;
    /**
     * Static and assigned only in open(); it stays null until some instance has called open().
     */
    public static SQLiteDatabase ourDatabase;

/**
 * Returns the helper object.<p>
 * 
 * @return {@link citiesDatabase.DbHelper} : Helper object
 */
    public DbHelper getHelper(){
    	// Static, so this is the helper the most recent constructor or open() set, not necessarily
    	// one this instance made.
    	return ourHelper;
    }
    
/**
 * Returns the database object.<p>
 * 
 * @return {@link SQLiteDatabase} : Database object
 */
    public SQLiteDatabase getDatabase(){
    	// Null until open() has run on some instance.
    	return ourDatabase;
    }
    
    /**
     * Only builds the helper; nothing is opened until open() calls getWritableDatabase.
     */
    public citiesDatabase(Context in){
        ourContext = in;
        ourHelper = new DbHelper(ourContext);
    }
    
    public void backupDatabase()
    {
    	
    }
    /**
     * Copies the first fare row whose name equals city into a ContentValues, keyed by the same
     * column constants; _id is selected but not copied.
     */
    public ContentValues getdata(String city) throws SQLException
    {
    	ContentValues cv = new ContentValues();
        String[] columns = new String[] {KEY_ROWID, KEY_CITY, KEY_MINFARE, KEY_MINDIST, KEY_FARE,
        		KEY_WAITCOST,KEY_NIGHTFAREPERCT,KEY_NIGHTFARETIMESTART,KEY_NIGHTFARETIMESTOP};

        // Exact string match with a bound argument, so "Delhi" and "Delhi Taxi" are separate rows;
        // with duplicate names the first row in cursor order wins.
        Cursor c = ourDatabase.query(DATABASE_TABLE, columns, KEY_CITY
                + "=?", new String[] { city }, null, null, null);
        int icity = c.getColumnIndex(KEY_CITY);
        int iminfare = c.getColumnIndex(KEY_MINFARE);
        int imindist = c.getColumnIndex(KEY_MINDIST);
        int ifare = c.getColumnIndex(KEY_FARE);
        int iwaitcost=c.getColumnIndex(KEY_WAITCOST);
        int inightpercentage=c.getColumnIndex(KEY_NIGHTFAREPERCT);
        int inightstart=c.getColumnIndex(KEY_NIGHTFARETIMESTART);
        int inightstop=c.getColumnIndex(KEY_NIGHTFARETIMESTOP);
        
        // All reads below use the row this moves to. A city without a fare row has none, so the
        // first read throws CursorIndexOutOfBoundsException, which callers take as "no such
        // service"; the cursor is closed either way.
        try {
            c.moveToFirst();
            cv.put(KEY_CITY,c.getString(icity));
            cv.put(KEY_MINFARE, c.getInt(iminfare));
            // A REAL column read as float: a stored 1.6 becomes 1.6f and an integer 2 inserted
            // into this column comes back as 2.0.
            cv.put(KEY_MINDIST, c.getFloat(imindist));
            // The fare column is REAL but read as text, so 6.5 comes back as "6.5", and 11, which
            // REAL affinity stores as floating point, as "11.0".
            cv.put(KEY_FARE, c.getString(ifare));
            cv.put(KEY_WAITCOST, c.getString(iwaitcost));
            // These three INTEGER columns are returned as text, so a stored 25 comes back as "25".
            cv.put(KEY_NIGHTFAREPERCT, c.getString(inightpercentage));
            cv.put(KEY_NIGHTFARETIMESTART, c.getString(inightstart));
            cv.put(KEY_NIGHTFARETIMESTOP, c.getString(inightstop));
        } finally {
            c.close();
        }
    	return cv; 

    }
    /**
     * Copies the first contact row whose name equals city into a ContentValues under the address,
     * telephone, email and website keys.
     */
    public ContentValues getContactDetails(String city) throws SQLException
    {
    	ContentValues cv = new ContentValues();
        String[] columns = new String[] {KEY_ROWID, KEY_CITY, KEY_ADDRESS, KEY_WEBSITE, KEY_TELEPHONE,
        		KEY_EMAIL};

        Cursor c = ourDatabase.query(DATABASE_TABLE_CITY, columns, KEY_CITY
                + "=?", new String[] { city }, null, null, null);
        int icity = c.getColumnIndex(KEY_CITY);
        int iaddress = c.getColumnIndex(KEY_ADDRESS);
        int itelephone = c.getColumnIndex(KEY_TELEPHONE);
        int iemail = c.getColumnIndex(KEY_EMAIL);
        int iwebsite=c.getColumnIndex(KEY_WEBSITE);
        
        // Expects a matching row: for a city not in the table moveToFirst returns false and the
        // first getString throws.
        c.moveToFirst();
        cv.put(KEY_CITY,c.getString(icity));
        cv.put(KEY_ADDRESS, c.getString(iaddress));
        cv.put(KEY_TELEPHONE, c.getString(itelephone));
        cv.put(KEY_EMAIL, c.getString(iemail));
        cv.put(KEY_WEBSITE, c.getString(iwebsite));
        c.close();
    	return cv; 

    }
    // Reads the distance record at the given cursor position (not row id)
    public ContentValues getDistance(int row) throws SQLException
    {
       // The position counts from 0 in cursor order, so it is not the _id.
       ContentValues cv = new ContentValues();
       String[] columns = new String[] {KEY_ROWID, KEY_DATE, KEY_DISTANCE, KEY_STARTLOC_LAT,
    		   KEY_STARTLOC_LONG,KEY_STOPLOC_LAT,KEY_STOPLOC_LONG};
       // This is the same unordered query over the distance table that getDistance() runs, so a
       // position taken from that cursor selects the same row here; a row outside 0 to count minus
       // 1 makes moveToPosition fail and the reads throw.
       Cursor c = ourDatabase.query(DATABASE_TABLE_DISTANCES, columns, null, null, null, null, null);
       if(c!=null){
    	   c.moveToPosition(row);
           cv.put(KEY_DATE, c.getString(c.getColumnIndex(KEY_DATE)));
           cv.put(KEY_DISTANCE, c.getString(c.getColumnIndex(KEY_DISTANCE)));
           cv.put(KEY_STARTLOC_LAT, c.getString(c.getColumnIndex(KEY_STARTLOC_LAT)));
           cv.put(KEY_STARTLOC_LONG, c.getString(c.getColumnIndex(KEY_STARTLOC_LONG)));
           cv.put(KEY_STOPLOC_LAT, c.getString(c.getColumnIndex(KEY_STOPLOC_LAT)));
           cv.put(KEY_STOPLOC_LONG, c.getString(c.getColumnIndex(KEY_STOPLOC_LONG)));  
           c.close();
       }
       
       return cv;
       
    }
    /**
     * Returns an open cursor that the caller must close; it includes _id because Android's
     * CursorAdapter requires a column of that name.
     */
    public Cursor getDistance() throws SQLException
    {
    	String[] columns = new String[] {KEY_ROWID, KEY_DISTANCE};
    	return ourDatabase.query(DATABASE_TABLE_DISTANCES, columns, null, 
                        null, null, null, null);
    }
    
    public void update(String city, ContentValues input) throws SQLException
    {
    	
    }	
    
    /**
     * Inserts into the fare table on the calling thread. The ContentValues must hold the city and
     * wait cost, which are NOT NULL.
     */
    public void add(ContentValues input) throws SQLException
    {
        ourDatabase.insert(DATABASE_TABLE, null, input);
        // Closes the helper, and with it the shared database, so any later query needs another
        // open() first.
        close();
    }
   
    
    	
   /**
    * Inserts a contact row off the main thread; all five of city, address, website, telephone and
    * email are NOT NULL, and empty strings satisfy that.
    */
   public void addContactDet(ContentValues cv) throws SQLException
   {
	   // A new task each call, because an AsyncTask can be executed only once; execute must be
	   // called from the main thread.
	   insertAsync in = new insertAsync();
	   in.values = cv;
	   in.execute(DATABASE_TABLE_CITY);
   }
    
/**
 * Opens the database.<p>
 * 
 * @return {@link citiesDatabase} : database object
 * @throws SQLException
 */
     
    public citiesDatabase open() throws SQLException
    {
    	// The database an earlier open() left open is closed before its handle is replaced
    	if (ourDatabase != null && ourDatabase.isOpen()) ourDatabase.close();
        // A fresh helper per open, replacing the static one, so close() afterwards closes this
        // connection.
        ourHelper = new DbHelper(ourContext);
        // On first use this creates the file and runs onCreate; when the stored version is below 3
        // it runs onUpgrade instead.
        ourDatabase = ourHelper.getWritableDatabase();
        // Returning this allows new citiesDatabase(context).open() in one expression.
        return this;
    }
    
    public void close()
    {
        // SQLiteOpenHelper.close closes the database this helper opened, which is the shared
        // ourDatabase after open().
        ourHelper.close();
    }
    /**
     * Queues an insert into the distance table; date and all four coordinates are NOT NULL, while
     * distance may be left out.
     */
    public void insertDistances(ContentValues cv) throws SQLException
    {    	
    	insertAsync in = new insertAsync();
 	   	in.values = cv;
 	   	in.execute(DATABASE_TABLE_DISTANCES);
       
    }
    
    public void populateCities() throws SQLException
    {
    	// Cleared first so repeated calls rebuild the list rather than append duplicates.
    	mainFragment.citylist.clear();
    	String[] columns = new String[] {KEY_CITY};
        // Reads the contact table, so both seeded cities and those added through addContactDet
        // appear, in cursor order.
        Cursor c = ourDatabase.query(DATABASE_TABLE_CITY, columns, null, null, null, null, null);
        int iCity=c.getColumnIndexOrThrow(KEY_CITY);
        c.moveToFirst();
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped.
        while(c.isAfterLast()==false)
        {
        	mainFragment.citylist.add(c.getString(iCity));
        	c.moveToNext();
        }
        // Always added last, after the cities; an empty table leaves it as the only entry.
        mainFragment.citylist.add("Add City");
        c.close();
    }
    
    /**
     * Static nested class, so it uses only the constants and mainFragment.cityNames and can be
     * built without an outer instance, as insertAsync does.
     */
    public static class DbHelper extends SQLiteOpenHelper{

        /**
         * No file access happens here; the database is opened only by getWritableDatabase.
         */
        public DbHelper(Context context) {
            
        	//---Create a general SQLite database here---
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * SQLiteOpenHelper runs this once, inside a transaction, so if any statement or array
         * access throws, everything is rolled back and the next open tries again.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        	
            //---Create tables here---
        	db.execSQL("CREATE TABLE "+DATABASE_TABLE+" ("
        			+KEY_ROWID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
        			+KEY_CITY+" TEXT NOT NULL, "
        			+KEY_MINFARE+" INTEGER, "
        			+KEY_MINDIST+" REAL, "
        			+KEY_FARE+" REAL, "
        			+KEY_WAITCOST+" TEXT NOT NULL, "
        			+KEY_NIGHTFAREPERCT+" INTEGER, "
        			+KEY_NIGHTFARETIMESTART+" INTEGER, "
        			+KEY_NIGHTFARETIMESTOP+" INTEGER);");
        	
        	// Every column except _id is NOT NULL, so seeded and added rows store "" for a missing
        	// detail rather than null.
        	db.execSQL("CREATE TABLE "+DATABASE_TABLE_CITY+" ("
        			+KEY_ROWID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
        			+KEY_CITY+" TEXT NOT NULL, "
        			+KEY_ADDRESS+" TEXT NOT NULL, "
        			+KEY_WEBSITE+" TEXT NOT NULL, "
        			+KEY_TELEPHONE+" TEXT NOT NULL, "
        			+KEY_EMAIL+" TEXT NOT NULL);");
        			
        	// Only the distance column may be null; date and the four coordinates, all stored as
        	// text, are required.
        	db.execSQL("CREATE TABLE "+DATABASE_TABLE_DISTANCES+" ("
        			+KEY_ROWID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
        			+KEY_DATE+" TEXT NOT NULL, "
        			+KEY_DISTANCE+" TEXT, "
        			+KEY_STARTLOC_LAT+" TEXT NOT NULL, "
        			+KEY_STARTLOC_LONG+" TEXT NOT NULL, "
        			+KEY_STOPLOC_LAT+" TEXT NOT NULL, "
        			+KEY_STOPLOC_LONG+" TEXT NOT NULL);");
        	
        	// One ContentValues is reused for all 18 contact rows; each row sets all five keys,
        	// because a key left out would carry over the previous row's value.
        	ContentValues cv=new ContentValues();
        	// City names come from mainFragment.cityNames at indices 0 to 17. That array must be
        	// filled and hold at least 18 entries before the database is first created, or this
        	// throws.
        	cv.put(KEY_CITY, mainFragment.cityNames[0]);
        	cv.put(KEY_ADDRESS, "Delhi Transport Corporation, Room No.207, Tender Cell, I.P.Estate, New Delhi- 110002");
        	cv.put(KEY_TELEPHONE, "91 11 23973867,42-400-400");
        	cv.put(KEY_EMAIL, "dtc@bol.net.in");
        	cv.put(KEY_WEBSITE, "http://dtc.nic.in/");
        	db.insert(DATABASE_TABLE_CITY, null, cv);
        	
        	cv.put(KEY_CITY,mainFragment.cityNames[1]);
        	cv.put(KEY_ADDRESS, "Public Relations Officer, Office of the Commissioner for Transport, 5th floor, M.S.Building, Dr.B.R.Ambedkar Veedhi, Bangalore - 560 001.");
        	cv.put(KEY_TELEPHONE, "080-25533525,080-23376039,080-26630989");
        	cv.put(KEY_EMAIL, "transcom@nic.in");
        	cv.put(KEY_WEBSITE, "http://rto.kar.nic.in/");
        	db.insert(DATABASE_TABLE_CITY, null, cv);
        	
        	cv.put(KEY_CITY,mainFragment.cityNames[2]);
        	cv.put(KEY_ADDRESS, "Traffic Office Headquarter, 3rd floor, Sir Pochkhanwala Road, Worli, Mumbai 30");
        	cv.put(KEY_TELEPHONE, "022-24937755,022-24937746022-24937747, 022-24940303,10224927234,10224940303");
        	cv.put(KEY_EMAIL, "pi.traffic.control@trafficpolicemumbai.org");
        	cv.put(KEY_WEBSITE, "http://www.trafficpolicemumbai.org/");
        	db.insert(DATABASE_TABLE_CITY, null, cv);
        	
        	cv.put(KEY_CITY,mainFragment.cityNames[3]);
        	cv.put(KEY_ADDRESS, "Head Quater Traffic Guard, 32A, Brabourne Road, Kolkata-1 ");
        	cv.put(KEY_TELEPHONE, "98300-10000,98308-11111,9163360404,9163360404, 9163360405, 9163360406,2214-1457,2250-5096,2214-3644");
        	cv.put(KEY_EMAIL, "dctraffickol@gmail.com");
        	cv.put(KEY_WEBSITE, "www.kolkatatrafficpolice.org");
        	db.insert(DATABASE_TABLE_CITY, null, cv);
        	
        	cv.put(KEY_CITY,mainFragment.cityNames[4]);
        	cv.put(KEY_ADDRESS, "38. Dr. Ambedkar Road, Near Sangam Bridge, Pune 411 001. Pune");
        	cv.put(KEY_TELEPHONE, "+91 20 26058080, +91 20 26058090,2026058282");
        	cv.put(KEY_EMAIL, "rtopune@dataone.in");
        	cv.put(KEY_WEBSITE, "http://www.rtopune.info/");
        	db.insert(DATABASE_TABLE_CITY, null, cv);
        	
        	cv.put(KEY_CITY,mainFragment.cityNames[5]);
        	cv.put(KEY_ADDRESS, "Ashram Road, Amdavad, Gujarat");
        	// Empty strings are stored here, so getContactDetails returns "" rather than null for
        	// these fields.
        	cv.put(KEY_TELEPHONE, "");
        	cv.put(KEY_EMAIL, "");
        	cv.put(KEY_WEBSITE, "");
        	db.insert(DATABASE_TABLE_CITY, null, cv);
        	
        	cv.put(KEY_CITY,mainFragment.cityNames[6]);
        	cv.put(KEY_ADDRESS, "Office of State Transport Authority, Sector-18-A, (Near Govt. Printing Press) Madhya Marg, Chandigarh.");
        	cv.put(KEY_TELEPHONE, "0172-4242424");
        	cv.put(KEY_EMAIL, "");
        	cv.put(KEY_WEBSITE, "http://chdtransport.gov.in/");
        	db.insert(DATABASE_TABLE_CITY, null, cv);
        	
        	cv.put(KEY_CITY,mainFragment.cityNames[7]);
        	cv.put(KEY_ADDRESS, "Regional Transport Office (RTO), Coimbatore, Tamil Nadu");
        	cv.put(KEY_TELEPHONE, "");
        	cv.put(KEY_EMAIL, "");
        	cv.put(KEY_WEBSITE, "http://www.Coimbatore.com/rto");
        	db.insert(DATABASE_TABLE_CITY, null, cv);
        	
        	cv.put(KEY_CITY,mainFragment.cityNames[8]);
        	cv.put(KEY_ADDRESS, "D.No.6-3-646, Opp. Eenadu Office, Khairtabad, Somajiguda Hyderabad-500 082");
        	cv.put(KEY_TELEPHONE, "");
        	cv.put(KEY_EMAIL, "");
        	cv.put(KEY_WEBSITE, "");
        	db.insert(DATABASE_TABLE_CITY, null, cv);
        			
        	cv.put(KEY_CITY,mainFragment.cityNames[9]);
        	cv.put(KEY_ADDRESS, "Mini Secretariant, 5th Floor, Gurgoan, 122011, Haryana");
        	cv.put(KEY_TELEPHONE, "0124 2224444");
        	cv.put(KEY_EMAIL, "");
        	cv.put(KEY_WEBSITE, "");
            db.insert(DATABASE_TABLE_CITY, null, cv);
            		
        	cv.put(KEY_CITY,mainFragment.cityNames[10]);
        	cv.put(KEY_ADDRESS, "Regional Transport Officer, Lal Bagh, Indore.");
        	cv.put(KEY_TELEPHONE, "0731 287256");
        	cv.put(KEY_EMAIL, "");
        	cv.put(KEY_WEBSITE, "");
            db.insert(DATABASE_TABLE_CITY, null, cv);
            		
        	cv.put(KEY_CITY,mainFragment.cityNames[11]);
        	cv.put(KEY_ADDRESS, "Nr A B Shetty Crcl, Mangalore Hpo, Mangalore - 575001");
        	cv.put(KEY_TELEPHONE, "+(91)-(824)-2220577");
        	cv.put(KEY_EMAIL, "");
        	cv.put(KEY_WEBSITE, "");
            db.insert(DATABASE_TABLE_CITY, null, cv);
            		
        	cv.put(KEY_CITY,mainFragment.cityNames[12]);
        	cv.put(KEY_ADDRESS, "Regional Transport Officer, Nagpur, Opp. Giripeth Post Office, Nagpur, 440001");
        	cv.put(KEY_TELEPHONE, "");
        	cv.put(KEY_EMAIL, "");
        	cv.put(KEY_WEBSITE, "");
            db.insert(DATABASE_TABLE_CITY, null, cv);
            
        	// Index 13 gets the same contact details as index 2.
        	cv.put(KEY_CITY,mainFragment.cityNames[13]);
        	cv.put(KEY_ADDRESS, "Traffic Office Headquarter, 3rd floor, Sir Pochkhanwala Road, Worli, Mumbai 30");
        	cv.put(KEY_TELEPHONE, "022-24937755,022-24937746022-24937747, 022-24940303,10224927234,10224940303");
        	cv.put(KEY_EMAIL, "pi.traffic.control@trafficpolicemumbai.org");
        	cv.put(KEY_WEBSITE, "http://www.trafficpolicemumbai.org/");
        	db.insert(DATABASE_TABLE_CITY, null, cv);
        	
        	cv.put(KEY_CITY,mainFragment.cityNames[14]);
        	cv.put(KEY_ADDRESS, "Transport Bhavan, East Fort, Thiruvananthapuram");
        	cv.put(KEY_TELEPHONE, "0471 2476482");
        	cv.put(KEY_EMAIL, "nossg@keralamvd.gov.in");
        	cv.put(KEY_WEBSITE, "http://www.keralamvd.gov.in/");
            db.insert(DATABASE_TABLE_CITY, null, cv);
            		
        	cv.put(KEY_CITY,mainFragment.cityNames[15]);
        	cv.put(KEY_ADDRESS, "");
        	cv.put(KEY_TELEPHONE, "08172-240660");
        	cv.put(KEY_EMAIL, "");
        	cv.put(KEY_WEBSITE, "http://rto.kar.nic.in");
            db.insert(DATABASE_TABLE_CITY, null, cv);
            		
        	cv.put(KEY_CITY,mainFragment.cityNames[16]);
        	cv.put(KEY_ADDRESS, "Regional Transport Officer, Navanagar Post, Hubli-Dharward Road, Dharwad");
        	cv.put(KEY_TELEPHONE, "0836-2322220");
        	cv.put(KEY_EMAIL, "");
        	cv.put(KEY_WEBSITE, "");
            db.insert(DATABASE_TABLE_CITY, null, cv);
            		
        	cv.put(KEY_CITY,mainFragment.cityNames[17]);
        	cv.put(KEY_ADDRESS, "484 Sadar Bazar Bhurke Bungalow Camp Satara, Maharashtra, 415001");
        	cv.put(KEY_TELEPHONE, "02162-230330,02162-235888");
        	cv.put(KEY_EMAIL, "");
        	cv.put(KEY_WEBSITE, "");
            db.insert(DATABASE_TABLE_CITY, null, cv);

	        // A second reused ContentValues for the 21 fare rows; each row sets all eight keys.
	        // These names are string literals rather than entries of cityNames, so getdata finds a
	        // row only when given exactly one of these strings.
	        ContentValues cv1=new ContentValues();
	        cv1.put(KEY_CITY, "Delhi");
	        cv1.put(KEY_MINFARE, 19);
	        // An int into the REAL distance column; it is stored as 2.0.
	        cv1.put(KEY_MINDIST, 2);
	        cv1.put(KEY_FARE, 6.5);
	        cv1.put(KEY_WAITCOST, "30 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        // A separate row under its own name, with its own minimum fare and rate.
	        cv1.put(KEY_CITY, "Delhi Taxi");
	        cv1.put(KEY_MINFARE, 20);
	        cv1.put(KEY_MINDIST, 1);
	        cv1.put(KEY_FARE, 11);
	        cv1.put(KEY_WAITCOST, "30 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Bengaluru");
	        cv1.put(KEY_MINFARE, 17);
	        cv1.put(KEY_MINDIST, 2);
	        cv1.put(KEY_FARE, 9);
	        cv1.put(KEY_WAITCOST, "30 10");
	        cv1.put(KEY_NIGHTFAREPERCT, 50);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Mumbai");
	        cv1.put(KEY_MINFARE, 11);
	        cv1.put(KEY_MINDIST, 1.6);
	        cv1.put(KEY_FARE, 7);
	        cv1.put(KEY_WAITCOST, "25 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 0);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Mumbai Taxi");
	        cv1.put(KEY_MINFARE, 16);
	        cv1.put(KEY_MINDIST, 1.6);
	        cv1.put(KEY_FARE, 10);
	        cv1.put(KEY_WAITCOST, "30 10");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 0);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Kolkata Taxi");
	        cv1.put(KEY_MINFARE, 22);
	        cv1.put(KEY_MINDIST, 2);
	        cv1.put(KEY_FARE, 10);
	        cv1.put(KEY_WAITCOST, "30 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Pune");
	        cv1.put(KEY_MINFARE, 11);
	        cv1.put(KEY_MINDIST, 1);
	        cv1.put(KEY_FARE, 10);
	        cv1.put(KEY_WAITCOST, "20 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 50);
	        cv1.put(KEY_NIGHTFARETIMESTART, 0);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Ahmedabad");
	        cv1.put(KEY_MINFARE, 11);
	        cv1.put(KEY_MINDIST, 1.4);
	        cv1.put(KEY_FARE, 7.5);
	        cv1.put(KEY_WAITCOST, "30 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Chandigarh");
	        cv1.put(KEY_MINFARE, 20);
	        cv1.put(KEY_MINDIST, 2);
	        cv1.put(KEY_FARE, 6.5);
	        cv1.put(KEY_WAITCOST, "30 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Coimbatore");
	        cv1.put(KEY_MINFARE, 14);
	        cv1.put(KEY_MINDIST, 2);
	        cv1.put(KEY_FARE, 7);
	        cv1.put(KEY_WAITCOST, "5 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Hyderabad");
	        cv1.put(KEY_MINFARE, 14);
	        cv1.put(KEY_MINDIST, 1.5);
	        cv1.put(KEY_FARE, 8);
	        cv1.put(KEY_WAITCOST, "15 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Gurgaon");
	        cv1.put(KEY_MINFARE, 20);
	        cv1.put(KEY_MINDIST, 2);
	        cv1.put(KEY_FARE, 6.5);
	        cv1.put(KEY_WAITCOST, "30 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Indore");
	        cv1.put(KEY_MINFARE, 12);
	        cv1.put(KEY_MINDIST, 1);
	        cv1.put(KEY_FARE, 9);
	        cv1.put(KEY_WAITCOST, "30 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Mangalore");
	        cv1.put(KEY_MINFARE, 17);
	        cv1.put(KEY_MINDIST, 1.5);
	        cv1.put(KEY_FARE, 12);
	        cv1.put(KEY_WAITCOST, "25 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 50);
	        cv1.put(KEY_NIGHTFARETIMESTART, 22);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Nagpur");
	        cv1.put(KEY_MINFARE, 11);
	        cv1.put(KEY_MINDIST, 1);
	        cv1.put(KEY_FARE, 8);
	        cv1.put(KEY_WAITCOST, "30 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Navi Mumbai");
	        cv1.put(KEY_MINFARE, 11);
	        cv1.put(KEY_MINDIST, 1.6);
	        cv1.put(KEY_FARE, 7);
	        cv1.put(KEY_WAITCOST, "30 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 50);
	        cv1.put(KEY_NIGHTFARETIMESTART, 0);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Hassan");
	        cv1.put(KEY_MINFARE, 17);
	        cv1.put(KEY_MINDIST, 2);
	        cv1.put(KEY_FARE, 9);
	        cv1.put(KEY_WAITCOST, "15 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Dharwad");
	        cv1.put(KEY_MINFARE, 15);
	        cv1.put(KEY_MINDIST, 1.6);
	        cv1.put(KEY_FARE, 10);
	        cv1.put(KEY_WAITCOST, "30 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Trivandrum");
	        cv1.put(KEY_MINFARE, 12);
	        cv1.put(KEY_MINDIST, 1.25);
	        cv1.put(KEY_FARE, 7);
	        cv1.put(KEY_WAITCOST, "20 60");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Trivandrum Taxi");
	        cv1.put(KEY_MINFARE, 60);
	        cv1.put(KEY_MINDIST, 3);
	        cv1.put(KEY_FARE, 8);
	        cv1.put(KEY_WAITCOST, "25 60");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
	        db.insert(DATABASE_TABLE, null, cv1);
	        
	        cv1.put(KEY_CITY, "Satara");
	        cv1.put(KEY_MINFARE, 11);
	        cv1.put(KEY_MINDIST, 1);
	        cv1.put(KEY_FARE, 8);
	        cv1.put(KEY_WAITCOST, "30 15");
	        cv1.put(KEY_NIGHTFAREPERCT, 25);
	        cv1.put(KEY_NIGHTFARETIMESTART, 23);
	        cv1.put(KEY_NIGHTFARETIMESTOP, 5);
        
	        // Last seeded fare row; it is inserted after all eight keys are set, like the rows
	        // above.
	        db.insert(DATABASE_TABLE, null, cv1);
        }

        /**
         * Any upgrade drops all three tables, including cities added by the user and recorded
         * distances, then rebuilds and reseeds through onCreate. Lowering the version instead
         * makes SQLiteOpenHelper's default onDowngrade throw.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_CITY);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_DISTANCES);
            onCreate(db);
        }
    }
    // Inserts values into the table named by the first parameter, then refreshes the city list
    class insertAsync extends AsyncTask<String, Void, Boolean>
    {
    	/**
    	 * Replaced by the caller before execute; it holds the column values for the single insert.
    	 */
    	ContentValues values = new ContentValues();
    	/**
    	 * This task's own connection, opened in onPreExecute and closed in onPostExecute, so an
    	 * open() or close() elsewhere while the insert runs leaves it alone.
    	 */
    	SQLiteDatabase database;

		/**
		 * Runs on a worker thread; params[0] is the table name passed to execute, which is either
		 * the contact table or the distance table.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			database.insert(params[0], null, values);
			return true;
		}
    	protected void onPostExecute(Boolean result)
    	{
    		// Runs on the main thread after doInBackground returns, so the list that the spinner
    		// shows is rebuilt there, after the insert, and a newly added city appears in it. The
    		// result is always true and is not used.
    		database.close();
    		// populateCities queries through the static ourDatabase, so it is opened here and
    		// closed afterwards; open() also closes any ourDatabase a caller still had open and
    		// replaces ourHelper.
    		open();
    		populateCities();
    		close();
    	}
    	/**
    	 * Runs on the main thread before doInBackground, using a helper separate from the static
    	 * ourHelper.
    	 */
    	protected void onPreExecute()
    	{
    		database = new DbHelper(ourContext).getWritableDatabase();
    	}
    }

    
}
