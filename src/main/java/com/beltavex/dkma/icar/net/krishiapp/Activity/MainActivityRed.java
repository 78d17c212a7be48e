/*
 * Runs the main dashboard screen. It shows a rotating image banner, a greeting built from stored
 * profile values, a total for each category read from the local database, and two app lists. Each
 * tile tap becomes a local click-log row and then opens that tile's screen. When the local app
 * table is empty and a network is present, onCreate starts background fetches and keeps a progress
 * dialog up until an EventBus handler dismisses it; the BusEventAllApps handler also rebuilds the
 * list through setData. EventBus registration follows onResume and onPause, and the same count
 * block runs in onCreate, onResume and setData, each run closing its cursors once every label is
 * set. Drawer items cover profile, feedback, about, logout, download, upload and share, and the
 * back key asks before leaving the app.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.R;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.GetAllApps;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.GetAllRatings;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.PostClickLog;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.PostDownloadLogs;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.PostFCS;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Apps;
import com.beltavex.dkma.icar.net.krishiapp.Utils.BusEventAllApps;
import com.beltavex.dkma.icar.net.krishiapp.Utils.BusEventDashboard;
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapter;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Utils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements the drawer item listener itself, so onNavigationItemSelected below receives every
 * drawer tap once setNavigationItemSelectedListener(this) runs in onCreate.
 */
public class MainActivityRed extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{


    EditText search;
    /**
     * Tappable tiles on the dashboard. Each gets a listener in onCreate that logs the tap and
     * opens a list screen. AgricultureEngineering is looked up later than the rest, but before its
     * listener is attached.
     */
    LinearLayout allApps,recentApps,state,filter,crops,Horticulture,Veterinary,Dairy,Poultry,Fisheries,nrm,
            Integrated,extention,agriculturalEducation,AgricultureEngineering,recomended;
    /**
     * Holds the row being built in setData; appsList collects every row for the ListAdapter, and a
     * new list is made on each setData call.
     */
    Apps apps;
    ArrayList<Apps> appsList;
    /**
     * list shows the admin report through setList; ls shows the full app rows built in setData.
     */
    ListView list,ls;
    /**
     * Reassigned to a new connection before nearly every query. Click listeners read this field at
     * tap time, so they use whichever instance was assigned last.
     */
    DatabaseConnection databaseConnection;
    /**
     * A separate connection created by the field initialiser. It serves the app-info and rating
     * queries, while databaseConnection serves counts and click logs.
     */
    DatabaseConnection  c = new DatabaseConnection(this);
    SimpleCursorAdapter dataAdapter;
    /**
     * Labels for each category total, set to the count in brackets, for example "(12)". A label
     * keeps its previous text when its query gives no row.
     */
    TextView date,welcome,countCrops, countAll, countFishries, countHorticulture, countVeterinary, countDairy, countPoultry, countNRM, countIntegrated,countEducation,countExtention,countAgriculturalEng, countRecom;
    private Toolbar toolbar;
    /**
     * One dialog shared by every fetch and upload path. Because it is a single instance, repeated
     * show calls reuse it and the first dismiss closes it.
     */
    private ProgressDialog progress10;
    Calendar calander;
    /**
     * Pattern for click-log timestamps and the on-screen date: day-month-year, then hours,
     * minutes, seconds and milliseconds, with a colon rather than a dot before the milliseconds.
     * For example, 14:05:09 plus 123 ms ends in "14:05:09:123".
     */
    SimpleDateFormat simpledateformat;
    String Strdate;
    /**
     * Static and public, so the dialog opened by downloadApi can be reached through the class.
     * Nothing in this class dismisses it.
     */
    public static ProgressDialog progress4;
    String currentdate;
    /**
     * Banner images in display order. With the 5000 ms flip interval set in onCreate, the five
     * images take 25 seconds to cycle.
     */
    int[] imageList = { R.drawable.kisanone, R.drawable.kisantwo, R.drawable.kisanthree, R.drawable.kisanfour,R.drawable.kisansix};
    /**
     * Sets up the whole dashboard in one pass: views, banner, stored profile values, the first-run
     * fetch, count labels, tile listeners, the admin list and the drawer. Every count read must
     * finish before the closeCursors call at the end, which releases all count cursors at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_red);
        // Local toolbar reference, used only by the drawer toggle below, which attaches its drawer
        // button to it.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setTitle("KRISHI");

        list = (ListView) findViewById(R.id.list);
        allApps = (LinearLayout) findViewById(R.id.allApps);
        welcome = (TextView) findViewById(R.id.welcome);
        recentApps = (LinearLayout) findViewById(R.id.recentApps);
        state = (LinearLayout) findViewById(R.id.state);
        filter = (LinearLayout) findViewById(R.id.filter);
        crops = (LinearLayout) findViewById(R.id.crops);
        Horticulture = (LinearLayout) findViewById(R.id.Horticulture);
        Veterinary = (LinearLayout) findViewById(R.id.Veterinary);
        Dairy = (LinearLayout) findViewById(R.id.Dairy);
        Poultry = (LinearLayout) findViewById(R.id.Poultry);
        Fisheries = (LinearLayout) findViewById(R.id.Fisheries);
        countAgriculturalEng = (TextView) findViewById(R.id.countAgriculturalEng);
        nrm = (LinearLayout) findViewById(R.id.nrm);
        countEducation = (TextView) findViewById(R.id.countEducation);
        Integrated = (LinearLayout) findViewById(R.id.Integrated);
        extention = (LinearLayout) findViewById(R.id.extention);
        countCrops = (TextView) findViewById(R.id.countCrop);
        countHorticulture = (TextView) findViewById(R.id.countHorticulture);
        countVeterinary = (TextView) findViewById(R.id.countVeterinary);
        countDairy = (TextView) findViewById(R.id.countDairy);
        countPoultry = (TextView) findViewById(R.id.countPoultry);
        countFishries = (TextView) findViewById(R.id.countFishries);
        countNRM = (TextView) findViewById(R.id.countNRM);
        countExtention = (TextView) findViewById(R.id.countExtention);
        agriculturalEducation = (LinearLayout) findViewById(R.id.agriculturalEducation);
        countIntegrated = (TextView) findViewById(R.id.countIntegrated);
        countAll = (TextView) findViewById(R.id.countAll);
        date = (TextView) findViewById(R.id.date);
        recomended = (LinearLayout) findViewById(R.id.recomended);
        countRecom = (TextView) findViewById(R.id.countRecom);
        // Created here but shown only when a fetch or upload starts; the message is the same for
        // every use.
        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");

        ls= (ListView)findViewById(R.id.listview);

        currentdate = String.valueOf(DateFormat.format("yyyy-MM-dd", new Date()));

        // Built in code instead of the layout, and final so the play/pause listener can reach it.
        final ViewFlipper viewFlipper = new ViewFlipper(this);
        LinearLayout.LayoutParams params_ViewFlipper = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params_ViewFlipper.setMargins(5,5,5,5);
        params_ViewFlipper.gravity= Gravity.CENTER;

        viewFlipper.setLayoutParams(params_ViewFlipper);

        viewFlipper.setFlipInterval(5000);
        // Auto start begins flipping once the flipper is attached to a window, so no explicit
        // start call is needed.
        viewFlipper.setAutoStart(true);

        //animation of flipper
        viewFlipper.setInAnimation(this, android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(this, android.R.anim.slide_out_right);

        // Adds one ImageView per drawable in array order, which is the order the flipper shows
        // them.
        for (int image : imageList)
        {
            ImageView imageView = new ImageView(this);

            // Uses FrameLayout params because ViewFlipper is a FrameLayout subclass and lays out
            // its children with them.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5,5,5,5);
            params.gravity=Gravity.CENTER;
            imageView.setLayoutParams(params);
            imageView.setImageResource(image);
            viewFlipper.addView(imageView);
        }



        final Button btnPlayPause = (Button) this.findViewById(R.id.playPause);
        // The button is optional in the layout; without it the banner simply keeps flipping on its
        // own.
        if (btnPlayPause != null) {
            btnPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (viewFlipper.isFlipping()) {
                        viewFlipper.stopFlipping();

                    } else {
                        viewFlipper.startFlipping();
                    }
                    // isFlipping is read after the toggle, so the label and toast show the new
                    // state. A tap while flipping stops it and sets the label to the play string.
                    btnPlayPause.setText(getString(viewFlipper.isFlipping() ? R.string.pause : R.string.play));
                    Toast.makeText(MainActivityRed.this,
                            getString(viewFlipper.isFlipping() ? R.string.flipping_started : R.string.flipping_stopped),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }

        // The flipper appears only if the layout has rootContainer. Otherwise it is built but
        // never attached, and auto start never fires.
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.rootContainer);
        if (linearLayout != null) {
            linearLayout.addView(viewFlipper);
        }



        // Profile values saved in private preferences. Each read defaults to an empty string when
        // its key is absent, so a user with no saved name is greeted as "Hi, ".
        final SharedPreferences myAppPref = getSharedPreferences("Myprefs",MODE_PRIVATE);
        myAppPref.getString("Id", "");
        final String name =  myAppPref.getString("Name", "");

        final String user = myAppPref.getString("Username", "");
        myAppPref.getString("State", "");
        myAppPref.getString("Language", "");
        // These values are final because every tile listener below captures them for its click-log
        // row.
        final String dataarea = myAppPref.getString("Data_areaid", "");
        final String contact = myAppPref.getString("Contact_no", "");
        myAppPref.getString("Email_id", "");
        final String rec = myAppPref.getString("Rec_id", "");
        myAppPref.getString("Sys_id", "");
        myAppPref.getString("Creation_Datetime", "");

        welcome.setText("Hi, " + name);

        databaseConnection=new DatabaseConnection(MainActivityRed.this);
        // Only the row count matters here. The cursor is closed right away, so it is not held
        // while the fetch runs.
        Cursor ca = c.getGetAppInfo();

        int count = ca.getCount();
        ca.close();
        // Fetches only when nothing is stored and a network exists; otherwise the stored rows are
        // shown at once. With an empty table and no network, setData still runs and shows "No Apps
        // Available".
        if (count<=0 && isNetworkAvailable()){
            // The dialog stays up until a BusEventAllApps or BusEventDashboard handler below
            // dismisses it.
            progress10.show();
            new GetAllApps(this).execute();
        } else {
            setData();
        }



        databaseConnection=new DatabaseConnection(MainActivityRed.this);
        // Same separate connection c as the app check; only the row count is used, and the cursor
        // closes at once.
        Cursor ca11 = c.getRating();

        int ratingCount = ca11.getCount();
        ca11.close();
        // Ratings are fetched only when the local rating table is empty and a network exists. With
        // stored ratings, or offline, nothing happens and no dialog is shown.
        if (ratingCount<=0){
            if (isNetworkAvailable()) {
                // This may be the dialog already shown for the app fetch. Showing a dialog that is
                // already visible adds nothing, and one dismiss closes it.
                progress10.show();
                new GetAllRatings(this).execute();
            }



        }




        // Looked up here, after the fetch checks; it only has to be assigned before its listener
        // is set further down.
        AgricultureEngineering=(LinearLayout)findViewById(R.id.agricultureEngineering);

        databaseConnection=new DatabaseConnection(getApplicationContext());
        calander = Calendar.getInstance();
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");

        // Computed once per onCreate, for the date shown on screen. Every click log written by this
        // activity instance, including Share, carries the moment of the tap.
        Strdate = simpledateformat.format(calander.getTime());
        date.setText(Strdate);



        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        // Each count is read from the first column of the first row. A null or empty cursor leaves
        // the label as it was. All count cursors stay open until closeCursors at the end of
        // onCreate.
        Cursor countCrop = databaseConnection.getCountCrops();

        if(countCrop != null && countCrop.getCount() > 0){
            countCrop.moveToFirst();
            // getString(0) renders the count as text, so a count of 12 becomes "(12)".
            countCrops.setText("(" + countCrop.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countHorticultur = databaseConnection.getCountHorticulture();

        if(countHorticultur != null && countHorticultur.getCount() > 0){
            countHorticultur.moveToFirst();
            countHorticulture.setText("(" + countHorticultur.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countVeterinar = databaseConnection.getCountVeterinary();

        if(countVeterinar != null && countVeterinar.getCount() > 0){
            countVeterinar.moveToFirst();
            countVeterinary.setText("(" + countVeterinar.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countDair = databaseConnection.getCountDairy();

        if(countDair != null && countDair.getCount() > 0){
            countDair.moveToFirst();
            countDairy.setText("(" + countDair.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countPoultr = databaseConnection.getCountPoultry();

        if(countPoultr != null && countPoultr.getCount() > 0){
            countPoultr.moveToFirst();
            countPoultry.setText("(" + countPoultr.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countFisherie = databaseConnection.getCountFisheries();

        if(countFisherie != null && countFisherie.getCount() > 0){
            countFisherie.moveToFirst();
            countFishries.setText("(" + countFisherie.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countNR = databaseConnection.getCountNRM();

        if(countNR != null && countNR.getCount() > 0){
            countNR.moveToFirst();
            countNRM.setText("(" + countNR.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countIntegrate = databaseConnection.getCountIntegrated();

        if(countIntegrate != null && countIntegrate.getCount() > 0){
            countIntegrate.moveToFirst();
            countIntegrated.setText("(" + countIntegrate.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countAl = databaseConnection.getCountAll();

        if(countAl != null && countAl.getCount() > 0){
            countAl.moveToFirst();
            countAll.setText("(" + countAl.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countAgricultureEngineering = databaseConnection.getCountAgriculturalEngineering();
        if(countAgricultureEngineering != null && countAgricultureEngineering.getCount() > 0){
            countAgricultureEngineering.moveToFirst();
            countAgriculturalEng.setText("(" + countAgricultureEngineering.getString(0) + ")");
        }



        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countAgricultureEducation = databaseConnection.getCountAgriculturalEducation();
        if(countAgricultureEducation != null && countAgricultureEducation.getCount() > 0){
            countAgricultureEducation.moveToFirst();
            countEducation.setText("(" + countAgricultureEducation.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countAgricultureExtention = databaseConnection.getCountAgriculturalExtention();
        if(countAgricultureExtention != null && countAgricultureExtention.getCount() > 0){
            countAgricultureExtention.moveToFirst();
            countExtention.setText("(" + countAgricultureExtention.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countRe = databaseConnection.getCountRecom();

        if(countRe != null && countRe.getCount() > 0){
            countRe.moveToFirst();
            countRecom.setText("(" + countRe.getString(0) + ")");
        }


        // Every tile listener follows the same order. It writes a click-log row locally, starts
        // PostClickLog only when Utils reports a network, then opens the target screen. The row is
        // written even offline, and navigation happens whatever the network state.
        allApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp is formatted at tap time. databaseConnection is read when the tap
                // happens, so the row goes through the connection assigned last.
                databaseConnection.InsertLogSMD(user, "ALL APPS", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    // Runs in the background and is not awaited, so the next screen opens straight
                    // away.
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), AllAppsListRedActivity.class);
                startActivity(intent);


            }
        });
        recentApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is the fixed label stored with the row; each tile passes its
                // own.
                databaseConnection.InsertLogSMD(user, "RECENT APPS", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), RecentAppsListRedActivity.class);
                startActivity(intent);

            }
        });
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "State", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), StateWiseListRedActivity.class);
                startActivity(intent);


            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Filter", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), FilteredListRedActivity.class);
                startActivity(intent);

            }
        });
        crops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Crops", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                // Passes the application object as the intent's context here; the other tiles pass
                // the application context or the activity. startActivity is still called on this
                // activity in each case.
                Intent intent = new Intent(getApplication(), CropsListRedActivity.class);
                startActivity(intent);


            }
        });

        Horticulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Horticulture", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), HorticultureListRedActivity.class);
                startActivity(intent);


            }
        });
        Veterinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Veterinary", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), VeterinaryListRedActivity.class);
                startActivity(intent);

            }
        });
        Dairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Dairy", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), DairyListRedActivity.class);
                startActivity(intent);

            }
        });
        Poultry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Poultry", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), PoultryListRedActivity.class);
                startActivity(intent);

            }
        });
        Fisheries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Fisheries", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), FisheriesListRedActivity.class);
                startActivity(intent);


            }
        });
        nrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "NRM", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), NaturalResourceManagementListRedActivity.class);
                startActivity(intent);

            }
        });
        Integrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Integrated", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), IntegratedListRedActivity.class);
                startActivity(intent);
            }
        });

        AgricultureEngineering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Agricultural Engineering", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), AgricultureEngineeringRedActivity.class);
                startActivity(intent);

            }

        });

        agriculturalEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Agricultural Education", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), AgricultureEducationRedActivity.class);
                startActivity(intent);

            }

        });
        extention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Agricultural Extension", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), AgricultureExtentionRedActivity.class);
                startActivity(intent);

            }
        });

        recomended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Recommended", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityRed.this).execute();
                }
                // Built with the activity as context; the target screen is resolved from the class
                // either way.
                Intent intent = new Intent(MainActivityRed.this, RecommendedForYouRedActivity.class);
                startActivity(intent);

            }
        });


        // setList reads through this connection. onResume later replaces the field again, and the
        // tile listeners then use the newer instance.
        databaseConnection=new DatabaseConnection(getApplicationContext());
        setList();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle keeps the toolbar's drawer button in step with the drawer. Calling syncState
        // after adding it as a listener sets the initial icon.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // Closes every count cursor read above in one call; null entries are skipped.
        closeCursors(countCrop, countHorticultur, countVeterinar, countDair, countPoultr, countFisherie, countNR, countIntegrate, countAl, countAgricultureEngineering, countAgricultureEducation, countAgricultureExtention, countRe);
    }

    /**
     * Closes the drawer when it is open instead of leaving the screen. onKeyDown leaves the back
     * key to the superclass only while the drawer is open, so that branch is how back normally
     * closes the drawer.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Consumes the Logout options item here without further action; the drawer's Logout entry
        // is handled in onNavigationItemSelected.
        if (id == R.id.Logout) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Handles each drawer entry by id, then closes the drawer whichever entry was tapped.
     * Returning true marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        int id = item.getItemId();



        if (id == R.id.myprofile) {
            Intent intent=new Intent(MainActivityRed.this,MyProfileActivity.class);
            startActivity(intent);
        }


         else if(id == R.id.Feedback){

            Intent intent=new Intent(MainActivityRed.this,FeedbackCompalaintSugessionMainActivity.class);
            startActivity(intent);
        }
        else if(id == R.id.AboutUs){

            Intent intent=new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(intent);
        }

        else if(id == R.id.Logout){
            // Asks for confirmation before logging out; only YES acts.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Are you sure to Logout?");

            alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {


                    // Opens the login screen and finishes this activity, so back from the login
                    // screen does not return here.
                    Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
                    startActivity(intent);
                    finish();


                }

            });

            // An empty listener is enough: the dialog dismisses itself on a button tap, so NO just
            // closes it.
            alertDialog.setNegativeButton("NO",  new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            alertDialog.create().show();
        } else if(id==R.id.download){
            // Unlike onCreate, this entry fetches apps whenever a network exists, even if apps are
            // already stored. Offline, it shows a toast instead.
            c.getGetAppInfo().close();
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(this).execute();
            }else {
                Toast.makeText(MainActivityRed.this, "Internet is not Available \n Please try after sometime.", Toast.LENGTH_LONG).show();


            }

            // Ratings are still fetched only when the rating table is empty, as in onCreate.
            Cursor ca11 = c.getRating();
            int ratingCount = ca11.getCount();
            ca11.close();
            if (ratingCount<=0){
                if (isNetworkAvailable()) {
                    progress10.show();
                    new GetAllRatings(this).execute();
                }



            }
        } else if (id == R.id.upload) {
            // Starts three background uploads together with none waiting for another. The shared
            // dialog stays up until an event handler dismisses it; offline, only a toast appears.
            if (isNetworkAvailable()) {

                progress10.show();
                new PostFCS(MainActivityRed.this).execute();
                new PostClickLog(this).execute();
                new PostDownloadLogs(this).execute();
            } else
                Toast.makeText(MainActivityRed.this, "Internet is not Available \n Please try after sometime.", Toast.LENGTH_LONG).show();
        }
        else if(id == R.id.share) {

            // Reads the profile values again instead of using those captured in onCreate, so the
            // share log row uses whatever is stored at tap time.
            SharedPreferences myAppPref1 = getSharedPreferences("Myprefs", MODE_PRIVATE);
            myAppPref1.getString("Name", "");

            final String user1 = myAppPref1.getString("Username", "");
            myAppPref1.getString("State", "");
            myAppPref1.getString("Language", "");
            final String dataarea1 = myAppPref1.getString("Data_areaid", "");
            final String contact1 = myAppPref1.getString("Contact_no", "");
            myAppPref1.getString("Email_id", "");
            final String rec1 = myAppPref1.getString("Rec_id", "");
            myAppPref1.getString("Sys_id", "");
            myAppPref1.getString("Creation_Datetime", "");
            Intent intentShare = new Intent(Intent.ACTION_SEND);
            intentShare.setType("text/plain");
            intentShare.putExtra(android.content.Intent.EXTRA_SUBJECT, "APP NAME (Open it in Google Play Store to Download the Application)");
            intentShare.putExtra(android.content.Intent.EXTRA_TEXT, "Hello Friends, I found this app for E-Agriculture " + "https://play.google.com/store/apps/details?id=net.mobile.icar.kisaan");
            // The chooser opens first. The log row below is written straight after, whether or not
            // the user completes the share.
            startActivity(Intent.createChooser(intentShare, "Share via"));

            // Follows the same log-then-post order as the dashboard tiles, with the label "Share
            // App".
            databaseConnection.InsertLogSMD(user1, "Share App", contact1, rec1, dataarea1, simpledateformat.format(Calendar.getInstance().getTime()));
            if (Utils.isNetworkAvailable(getApplicationContext())) {
                new PostClickLog(MainActivityRed.this).execute();
            }
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Fills list with the admin report through a cursor adapter. It maps the four named columns to
     * the four view ids by position, so columns and to must keep the same length and order.
     */
    public void setList(){
        try {
            Cursor cursor = databaseConnection.getAdminReport();


            // With no rows, the adapter is never set and the list keeps whatever it showed before,
            // which is nothing on first run.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();


                String[] columns = new String[]{
                        "AppName",
                        "Developer",
                        "States",
                        "Languages"

                };

                int[] to = new int[]{
                        R.id.appName,
                        R.id.developedBy,
                        R.id.State,
                        R.id.Language

                };
                // The adapter reads from this cursor while the list is shown, so the cursor is not
                // closed here. A cursor adapter needs an _id column in the cursor; without one,
                // the constructor throws into the catch below.
                android.widget.SimpleCursorAdapter adapter = new android.widget.SimpleCursorAdapter(MainActivityRed.this, R.layout.dashboard_single_view, cursor, columns, to);

                // displaying retrieved data in list
                list.setAdapter(adapter);
            }
        }catch (Exception e){
            // Any failure here is logged and the dashboard carries on without this list.
            Log.e("Dashboard", "setList failed", e);
        }

    }

    /**
     * Starts both fetches under its own cancelable dialog with no network check. Unlike the
     * drawer's download entry, it fetches ratings whether or not some are stored.
     */
    public void downloadApi() {
        progress4 = new ProgressDialog(MainActivityRed.this);
        progress4.setMessage("Please wait...");
        progress4.setCancelable(true);
        progress4.show();
        new GetAllApps(MainActivityRed.this).execute();
        new GetAllRatings(this).execute();


    }
    /**
     * Registers for events and reruns the count block. On first launch Android calls this right
     * after onCreate, so the counts are read twice in a row; on later returns they are read again
     * from the database.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // registerSticky also delivers the latest sticky event of each handled type at once. A
        // fetch that posted its event as sticky while this screen was paused can therefore still
        // dismiss the dialog.
        EventBus.getDefault().registerSticky(this);
        databaseConnection=new DatabaseConnection(MainActivityRed.this);
        Cursor countCrop = databaseConnection.getCountCrops();

        if(countCrop != null && countCrop.getCount() > 0){
            countCrop.moveToFirst();
            countCrops.setText("(" + countCrop.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countHorticultur = databaseConnection.getCountHorticulture();

        if(countHorticultur != null && countHorticultur.getCount() > 0){
            countHorticultur.moveToFirst();
            countHorticulture.setText("(" + countHorticultur.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countVeterinar = databaseConnection.getCountVeterinary();

        if(countVeterinar != null && countVeterinar.getCount() > 0){
            countVeterinar.moveToFirst();
            countVeterinary.setText("(" + countVeterinar.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countDair = databaseConnection.getCountDairy();

        if(countDair != null && countDair.getCount() > 0){
            countDair.moveToFirst();
            countDairy.setText("(" + countDair.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countPoultr = databaseConnection.getCountPoultry();

        if(countPoultr != null && countPoultr.getCount() > 0){
            countPoultr.moveToFirst();
            countPoultry.setText("(" + countPoultr.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countFisherie = databaseConnection.getCountFisheries();

        if(countFisherie != null && countFisherie.getCount() > 0){
            countFisherie.moveToFirst();
            countFishries.setText("(" + countFisherie.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countNR = databaseConnection.getCountNRM();

        if(countNR != null && countNR.getCount() > 0){
            countNR.moveToFirst();
            countNRM.setText("(" + countNR.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countIntegrate = databaseConnection.getCountIntegrated();

        if(countIntegrate != null && countIntegrate.getCount() > 0){
            countIntegrate.moveToFirst();
            countIntegrated.setText("(" + countIntegrate.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countAl = databaseConnection.getCountAll();

        if(countAl != null && countAl.getCount() > 0){
            countAl.moveToFirst();
            countAll.setText("(" + countAl.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countAgricultureEngineering = databaseConnection.getCountAgriculturalEngineering();
        if(countAgricultureEngineering != null && countAgricultureEngineering.getCount() > 0){
            countAgricultureEngineering.moveToFirst();
            countAgriculturalEng.setText("(" + countAgricultureEngineering.getString(0) + ")");
        }




        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countAgricultureEducation = databaseConnection.getCountAgriculturalEducation();
        if(countAgricultureEducation != null && countAgricultureEducation.getCount() > 0){
            countAgricultureEducation.moveToFirst();
            countEducation.setText("(" + countAgricultureEducation.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countAgricultureExtention = databaseConnection.getCountAgriculturalExtention();
        if(countAgricultureExtention != null && countAgricultureExtention.getCount() > 0){
            countAgricultureExtention.moveToFirst();
            countExtention.setText("(" + countAgricultureExtention.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countRe = databaseConnection.getCountRecom();

        if(countRe != null && countRe.getCount() > 0){
            countRe.moveToFirst();
            countRecom.setText("(" + countRe.getString(0) + ")");
        }

        // Closes the thirteen count cursors opened in this method.
        closeCursors(countCrop, countHorticultur, countVeterinar, countDair, countPoultr, countFisherie, countNR, countIntegrate, countAl, countAgricultureEngineering, countAgricultureEducation, countAgricultureExtention, countRe);
    }

    /**
     * Builds the app list from the local app table and then refreshes the count labels. onCreate
     * calls it when data is stored or no fetch is possible, and the BusEventAllApps handler calls
     * it once that event arrives.
     */
    private void setData() {
        Cursor ca = c.getGetAppInfo();
        appsList = new ArrayList<>();
        // An empty table shows a toast and leaves ls untouched, but the counts below are still
        // refreshed.
        if (ca.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        } else {
            // The cursor starts before the first row, so moveToNext visits each row once.
            while (ca.moveToNext()) {

                try {
                    // Column 12 holds the icon bytes and must be non-null, since its length is
                    // read directly. decodeByteArray gives null for bytes it cannot decode, and
                    // that null is passed on.
                    byte[] bmapData = ca.getBlob(12);

                    Bitmap bmp = BitmapFactory.decodeByteArray(bmapData, 0, bmapData.length);


                    // Columns 0 to 11 and 13 to 16 are passed as strings in order, with the bitmap
                    // placed between column 13 and column 14 in the argument list.
                    apps = new Apps(ca.getString(0), ca.getString(1), ca.getString(2), ca.getString(3), ca.getString(4), ca.getString(5), ca.getString(6), ca.getString(7), ca.getString(8), ca.getString(9), ca.getString(10), ca.getString(11), ca.getString(13), bmp, ca.getString(14), ca.getString(15), ca.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e){
                    Toast.makeText(MainActivityRed.this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    ca.close();
                    return;
                }

            }
            // The adapter gets the whole list once the loop ends, so the screen shows every row or
            // none.
            ListAdapter listAdapter = new ListAdapter(MainActivityRed.this, R.layout.crop_single_view, appsList);

            ls.setAdapter(listAdapter);
        }

        // Same count refresh as in onCreate and onResume, so labels match the table after a fetch.
        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countCrop = databaseConnection.getCountCrops();

        if(countCrop != null && countCrop.getCount() > 0){
            countCrop.moveToFirst();
            countCrops.setText("(" + countCrop.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countHorticultur = databaseConnection.getCountHorticulture();

        if(countHorticultur != null && countHorticultur.getCount() > 0){
            countHorticultur.moveToFirst();
            countHorticulture.setText("(" + countHorticultur.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countVeterinar = databaseConnection.getCountVeterinary();

        if(countVeterinar != null && countVeterinar.getCount() > 0){
            countVeterinar.moveToFirst();
            countVeterinary.setText("(" + countVeterinar.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countDair = databaseConnection.getCountDairy();

        if(countDair != null && countDair.getCount() > 0){
            countDair.moveToFirst();
            countDairy.setText("(" + countDair.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countPoultr = databaseConnection.getCountPoultry();

        if(countPoultr != null && countPoultr.getCount() > 0){
            countPoultr.moveToFirst();
            countPoultry.setText("(" + countPoultr.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countFisherie = databaseConnection.getCountFisheries();

        if(countFisherie != null && countFisherie.getCount() > 0){
            countFisherie.moveToFirst();
            countFishries.setText("(" + countFisherie.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countNR = databaseConnection.getCountNRM();

        if(countNR != null && countNR.getCount() > 0){
            countNR.moveToFirst();
            countNRM.setText("(" + countNR.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countIntegrate = databaseConnection.getCountIntegrated();

        if(countIntegrate != null && countIntegrate.getCount() > 0){
            countIntegrate.moveToFirst();
            countIntegrated.setText("(" + countIntegrate.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countAl = databaseConnection.getCountAll();

        if(countAl != null && countAl.getCount() > 0){
            countAl.moveToFirst();
            countAll.setText("(" + countAl.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countAgricultureEngineering = databaseConnection.getCountAgriculturalEngineering();
        if(countAgricultureEngineering != null && countAgricultureEngineering.getCount() > 0){
            countAgricultureEngineering.moveToFirst();
            countAgriculturalEng.setText("(" + countAgricultureEngineering.getString(0) + ")");
        }




        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countAgricultureEducation = databaseConnection.getCountAgriculturalEducation();
        if(countAgricultureEducation != null && countAgricultureEducation.getCount() > 0){
            countAgricultureEducation.moveToFirst();
            countEducation.setText("(" + countAgricultureEducation.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countAgricultureExtention = databaseConnection.getCountAgriculturalExtention();
        if(countAgricultureExtention != null && countAgricultureExtention.getCount() > 0){
            countAgricultureExtention.moveToFirst();
            countExtention.setText("(" + countAgricultureExtention.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityRed.this);
        Cursor countRe = databaseConnection.getCountRecom();

        if(countRe != null && countRe.getCount() > 0){
            countRe.moveToFirst();
            countRecom.setText("(" + countRe.getString(0) + ")");
        }
        // ca is closed here together with the count cursors; the early return above closes it on
        // its own.
        closeCursors(ca, countCrop, countHorticultur, countVeterinar, countDair, countPoultr, countFisherie, countNR, countIntegrate, countAl, countAgricultureEngineering, countAgricultureEducation, countAgricultureExtention, countRe);
    }

    /**
     * Returns true as soon as the system reports an active network, and false when
     * getActiveNetworkInfo gives null. The fetch checks and drawer entries use this method, while
     * the tile logs use Utils.isNetworkAvailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
    /**
     * Unregisters from EventBus, pairing with registerSticky in onResume, so no events reach the
     * screen while it is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Called by EventBus for BusEventAllApps while registered. It hides the shared dialog and
     * rebuilds the list and counts from the table.
     */
    public void onEvent(BusEventAllApps event) {

        Log.d("Dashboard", "complete=============");
        progress10.dismiss();

        setData();
    }

    /**
     * Hides the shared dialog without reloading anything.
     */
    public void onEvent(BusEventDashboard event) {
        progress10.dismiss();
    }
    /**
     * Intercepts back only while the drawer is closed, showing the exit dialog and returning true
     * so the key is not passed on. With the drawer open, the key goes to the superclass, and
     * onBackPressed closes the drawer.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            exitByBackKey();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Asks before leaving. Yes calls finishAffinity, which finishes this activity and every
     * activity below it in the same task; No just closes the dialog.
     */
    protected void exitByBackKey() {

        AlertDialog alertbox = new AlertDialog.Builder(this)
                .setMessage("Do you want to exit application?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        MainActivityRed.this.finishAffinity();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                    }

                }).show();


    }

    /**
     * Closes each given cursor and skips nulls, so query results can be passed in as they are.
     */
    private void closeCursors(Cursor... cursors) {
        for (Cursor cursor : cursors) {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Dismisses the shared dialog before the activity goes, since a dialog still showing when its
     * activity is destroyed leaks its window.
     */
    @Override
    protected void onDestroy()
    {
        progress10.dismiss();
        super.onDestroy();
    }
}
