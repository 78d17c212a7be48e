/*
 * Runs the Bengali dashboard screen. It shows a rotating image banner, a list of apps read from
 * the local database, per-category counts, and tiles that open category screens. onCreate wires
 * the views and reads the user details stored in the Myprefs preferences. It then either fills the
 * list from local data or starts GetAllApps, whose completion arrives as a BusEventAllApps event
 * whose handler calls setData. Every tile and the share entry record a click through InsertLogSMD
 * and, when a network is present, start PostClickLog. The counts are read again in onResume and
 * setData, and EventBus registration follows onResume and onPause, so the handlers run only while
 * this screen is in front.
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
import android.view.ViewGroup;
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
 * Implements OnNavigationItemSelectedListener so clicks in the drawer menu arrive in
 * onNavigationItemSelected. The same instance is also the EventBus subscriber, found through its
 * public onEvent methods.
 */
public class MainActivityBangali extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Clickable dashboard tiles. Each one gets a listener in onCreate that logs a labelled click
     * and opens its own screen. AgricultureEngineering is looked up later than the others, after
     * the first data load but before its listener is set.
     */
    LinearLayout
            allApps,
            recentApps,
            filter,
            state,
            crops,
            Horticulture,
            Veterinary,
            Dairy,
            Poultry,
            Fisheries,
            nrm,
            Integrated,
            extention,
            AgricultureEngineering,
            agriculturalEducation,
            recomended;

    /**
     * Pattern for every click-log timestamp and for the date text. The listeners share this one
     * instance, and all of them run on the main thread.
     */
    SimpleDateFormat simpledateformat;
    Calendar calander;
    String Strdate;
    /**
     * Progress dialog for the dashboard's own downloads and uploads. It is shown just before
     * GetAllApps or the upload tasks start, and is dismissed by either onEvent handler or in
     * onDestroy.
     */
    private ProgressDialog progress10;
    /**
     * Static, so it is reachable as MainActivityBangali.progress4 without an instance. Only
     * downloadApi creates and shows it.
     */
    public static ProgressDialog progress4;
    /**
     * Database access for the app-info reads in onCreate, setData and the download menu entry. It
     * is created with this activity as context when the object is constructed and, unlike
     * databaseConnection, it is never replaced.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    /**
     * Scratch slot that setData overwrites for each row. After a load it holds the last row built.
     */
    Apps apps;
    /**
     * Rebuilt as a new list by each setData call, so repeated loads never append to an older list.
     */
    ArrayList<Apps> appsList;
    /**
     * Receives the full app list from setData. It must be bound before setData first runs in
     * onCreate, which is why its lookup comes before the load decision.
     */
    ListView ls;
    /**
     * Replaced with a fresh instance before nearly every count query. The click listeners read
     * this field at click time, so they use whichever instance was assigned last.
     */
    DatabaseConnection databaseConnection;
    SimpleCursorAdapter dataAdapter;
    ListView list;
    EditText search;
    TextView welcome, date;
    /**
     * Each view shows one category's count from its own query: the first column of the first row,
     * wrapped in parentheses. For example, a count of 12 shows as (12).
     */
    TextView countCrops, countHorticulture, countVeterinary,
            countDairy, countPoultry, countFishries, countNRM, countIntegrated,
            countAll, countAgriculturalEng, countEducation, countExtention, countRecom;
    /**
     * Today's date as year-month-day, set once in onCreate.
     */
    String currentdate;
    private Toolbar toolbar;
    /**
     * Drawable ids shown in the banner, in this order. The loop in onCreate adds one ImageView per
     * entry, so the banner has five slides.
     */
    int[] imageList = {R.drawable.kisanone, R.drawable.kisantwo, R.drawable.kisanthree, R.drawable.kisanfour,
            R.drawable.kisansix};

    /**
     * Binds the views, builds the banner, chooses how to load the app list, fills the counts and
     * wires every click listener. The cursors opened for the counts stay open until closeCursors
     * runs as the last step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bangali);
        // This local is the toolbar handed to the drawer toggle further down.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("KRISHI");
        // list receives the admin report in setList, separate from the app list shown in ls.
        list = (ListView) findViewById(R.id.list);

        allApps = (LinearLayout) findViewById(R.id.allApps);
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
        welcome = (TextView) findViewById(R.id.welcome);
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

        // Created before the load decision below, because that branch may show it immediately.
        progress10 = new ProgressDialog(this);
        progress10.setMessage("অনুগ্রহপূর্বক অপেক্ষা করুন...");
        ls = (ListView) findViewById(R.id.listview);
      // DateFormat.format returns a CharSequence, hence String.valueOf. The pattern gives a
      // four-digit year, a two-digit month and a two-digit day joined by hyphens.
      currentdate = String.valueOf(DateFormat.format("yyyy-MM-dd", new Date()));
        // Built in code and declared final so the play/pause listener below can reach it.
        final ViewFlipper viewFlipper = new ViewFlipper(this);
        // LinearLayout params, because the flipper is added to rootContainer, which is a
        // LinearLayout. Full width with wrapped height lets the images decide the banner's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 5, 5, 5);
        layoutParams.gravity = Gravity.CENTER;
        viewFlipper.setLayoutParams(layoutParams);
        // 5000 ms between slides. With autoStart set, the flipper starts cycling once it is
        // attached to a window, so no explicit startFlipping call is needed.
        viewFlipper.setFlipInterval(5000);
        viewFlipper.setAutoStart(true);

        // set animation of slide in
        viewFlipper.setInAnimation(this, android.R.anim.slide_in_left);
        // set animation of slide out
        viewFlipper.setOutAnimation(this, android.R.anim.slide_out_right);

        // loop through all the images
        for (int image : imageList) {
            // init new image view
            ImageView imageView = new ImageView(this);
            // set the layout params
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // FrameLayout params, because ViewFlipper is a FrameLayout subclass and lays out its
            // children with these.
            layoutParams1.setMargins(5, 5, 5, 5);
            layoutParams1.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParams1);
            // set image to the image view
            imageView.setImageResource(image);
            // add image view to flipper
            viewFlipper.addView(imageView);
        }
        // play/pause button
        final Button btnPlayPause = (Button) findViewById(R.id.playPause);
        // The button may be absent from the layout. Without it the banner simply keeps
        // auto-flipping.
        if (btnPlayPause != null) {
            // set on click listener
            btnPlayPause.setOnClickListener(new View.OnClickListener() {
                // Toggles flipping, then reads isFlipping again so the button label and the toast
                // both match the new state rather than the old one.
                @Override
                public void onClick(View view) {
                    // if flipping
                    if (viewFlipper.isFlipping()) {
                        // stop flipping
                        viewFlipper.stopFlipping();
                    } else {
                        // start flipping
                        viewFlipper.startFlipping();
                    }
                    // set button text according to flipping
                    btnPlayPause.setText(getString(viewFlipper.isFlipping() ? R.string.pause
                            : R.string.play));
                    // show status flipping started/stopped
                    Toast.makeText(
                            MainActivityBangali.this,
                            getString(viewFlipper.isFlipping() ? R.string.flipping_started
                                    : R.string.flipping_stopped), Toast.LENGTH_SHORT).show();
                }
            });
        }
        // set flipper to layout
        LinearLayout rootContainer = (LinearLayout) findViewById(R.id.rootContainer);
        // If the layout has no rootContainer, the flipper is never attached to a window and never
        // starts flipping.
        if (rootContainer != null) {
            rootContainer.addView(viewFlipper);
        }
        // Any missing key yields an empty string. The values captured in final locals are fixed
        // for this activity's lifetime, so later preference changes do not reach the tile
        // listeners.
        SharedPreferences prefs = getSharedPreferences("Myprefs", MODE_PRIVATE);
        prefs.getString("Id", "");
        String Name = prefs.getString("Name", "");
        final String user = prefs.getString("Username", "");
        prefs.getString("State", "");
        prefs.getString("Language", "");
        final String dataarea = prefs.getString("Data_areaid", "");
        final String contact = prefs.getString("Contact_no", "");
        prefs.getString("Email_id", "");
        final String rec = prefs.getString("Rec_id", "");
        prefs.getString("Sys_id", "");
        prefs.getString("Creation_Datetime", "");
        // With no stored name, the greeting ends after the comma and space.
        welcome.setText("Hello, " + Name);
        // Counts the local app-info rows only to choose the load path. This cursor is closed at
        // once, and setData opens its own.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // Three cases. Local rows present: show them without touching the network. Table empty and
        // online: show progress10 and fetch, and setData later runs from the BusEventAllApps
        // handler. Table empty and offline: setData runs anyway and shows its no-apps toast.
        if (infoCount > 0) {
            setData();
        } else {
            if (isNetworkAvailable()) {
                progress10.show();
                // The list is refreshed from onEvent only if this activity is still registered
                // with EventBus when the fetch reports back.
                new GetAllApps(this).execute();
            } else {
                setData();
            }

        }
        // Looked up here, after the first load. setData does not use it, and its listener is set
        // further down.
        AgricultureEngineering = (LinearLayout) findViewById(R.id.agricultureEngineering);
        databaseConnection = new DatabaseConnection(getApplicationContext());
        calander = Calendar.getInstance();
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // Strdate is captured once, when the activity is created, for the date shown on screen.
        // Every InsertLogSMD call in this class, including the share entry, formats the time of
        // its own click.
        Strdate = simpledateformat.format(calander.getTime());
        // Shows the stamp taken at creation. It is not refreshed while the activity lives.
        date.setText(Strdate);

        // Each count block below opens a new connection and its own cursor. These cursors stay
        // open until closeCursors at the end of onCreate.
        databaseConnection = new DatabaseConnection(this);
        // Reads the count as a string from column 0 of the first row. A null or empty cursor
        // leaves the view's text as the layout set it.
        Cursor res3 = databaseConnection.getCountCrops();
        if (res3 != null && res3.getCount() > 0) {
            res3.moveToFirst();
            String count = res3.getString(0);
            countCrops.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res6 = databaseConnection.getCountHorticulture();
        if (res6 != null && res6.getCount() > 0) {
            res6.moveToFirst();
            String count = res6.getString(0);
            countHorticulture.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res7 = databaseConnection.getCountVeterinary();
        if (res7 != null && res7.getCount() > 0) {
            res7.moveToFirst();
            String count = res7.getString(0);
            countVeterinary.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res8 = databaseConnection.getCountDairy();
        if (res8 != null && res8.getCount() > 0) {
            res8.moveToFirst();
            String count = res8.getString(0);
            countDairy.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res9 = databaseConnection.getCountPoultry();
        if (res9 != null && res9.getCount() > 0) {
            res9.moveToFirst();
            String count = res9.getString(0);
            countPoultry.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res10 = databaseConnection.getCountFisheries();
        if (res10 != null && res10.getCount() > 0) {
            res10.moveToFirst();
            String count = res10.getString(0);
            countFishries.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res11 = databaseConnection.getCountNRM();
        if (res11 != null && res11.getCount() > 0) {
            res11.moveToFirst();
            String count = res11.getString(0);
            countNRM.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res12 = databaseConnection.getCountIntegrated();
        if (res12 != null && res12.getCount() > 0) {
            res12.moveToFirst();
            String count = res12.getString(0);
            countIntegrated.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res13 = databaseConnection.getCountAll();
        if (res13 != null && res13.getCount() > 0) {
            res13.moveToFirst();
            String count = res13.getString(0);
            countAll.setText("(" + count + ")");
        }


        databaseConnection = new DatabaseConnection(this);
        Cursor res14 = databaseConnection.getCountAgriculturalEngineering();
        if (res14 != null && res14.getCount() > 0) {
            res14.moveToFirst();
            String count = res14.getString(0);
            countAgriculturalEng.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res15 = databaseConnection.getCountAgriculturalEducation();
        if (res15 != null && res15.getCount() > 0) {
            res15.moveToFirst();
            String count = res15.getString(0);
            countEducation.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res16 = databaseConnection.getCountAgriculturalExtention();
        if (res16 != null && res16.getCount() > 0) {
            res16.moveToFirst();
            String count = res16.getString(0);
            countExtention.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor countRecomm = databaseConnection.getCountRecom();
        if (countRecomm != null && countRecomm.getCount() > 0) {
            countRecomm.moveToFirst();
            String count = countRecomm.getString(0);
            countRecom.setText("(" + count + ")");
        }


        // Pattern shared by all tiles. The click is stored locally with the user fields captured
        // above and a fresh timestamp. PostClickLog runs only when Utils.isNetworkAvailable
        // reports a network, and the target screen opens either way, so an offline click is still
        // stored and still navigates.
        allApps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Uses databaseConnection as it stands when the click happens, which by then is
                // the instance last assigned in onResume or setData.
                databaseConnection.InsertLogSMD(user, "ALL APPS", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), AllAppsListBengaliActivity.class);
                startActivity(intent);

            }
        });
        recentApps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The label strings are stored exactly as written, with ALL APPS and RECENT APPS
                // in upper case and the rest in mixed case. Anything that groups clicks by label
                // must match these spellings.
                databaseConnection.InsertLogSMD(user, "RECENT APPS", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }

                Intent intent = new Intent(getApplicationContext(), RecentAppsListBanglaiActivity.class);
                startActivity(intent);
            }
        });
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "State", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), StateWiseListBengaliActivity.class);
                startActivity(intent);
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Filter", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), FilteredListBangaliActivity.class);
                startActivity(intent);
            }
        });
        crops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Crops", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                // getApplication() is used here instead of getApplicationContext(); both supply
                // the application object as the intent's context.
                Intent intent = new Intent(getApplication(), CropsListBengaliActivity.class);
                startActivity(intent);
            }
        });

        Horticulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Horticulture", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), HorticultureListBengaliActivity.class);
                startActivity(intent);
            }
        });

        Veterinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Veterinary", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), VeterinaryListBengaliActivity.class);
                startActivity(intent);
            }
        });

        Dairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Dairy", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), DairyListBengaliActivity.class);
                startActivity(intent);
            }
        });

        Poultry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Poultry", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), PoultryListBengaliActivity.class);
                startActivity(intent);
            }
        });

        Fisheries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Fisheries", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), FisheriesListBengaliActivity.class);
                startActivity(intent);
            }
        });

        nrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "NRM", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), NaturalResourceManagementListBengaliActivity.class);
                startActivity(intent);
            }
        });
        Integrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Integrated", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), IntegratedListBengaliActivity.class);
                startActivity(intent);
            }
        });
        AgricultureEngineering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Agricultural Engineering", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), AgricultureEngineeringBengaliActivity.class);
                startActivity(intent);
            }
        });

        agriculturalEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Agricultural Education", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), AgricultureEducationBengaliActivity.class);
                startActivity(intent);
            }
        });

        extention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Agricultural Extension", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), AgricultureExtentionBengalActivity.class);
                startActivity(intent);
            }
        });

        recomended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Recommended", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityBangali.this).execute();
                }
                // Uses the activity itself as the intent's context, unlike the other tiles; either
                // way the same screen opens.
                Intent intent = new Intent(MainActivityBangali.this, RecommendedForYouBengaliActivity.class);
                startActivity(intent);
            }
        });

        // setList uses this instance. onResume replaces the field again before any click can
        // arrive.
        databaseConnection = new DatabaseConnection(getApplicationContext());
        // Fills list from the admin report. Any failure is caught inside setList, so onCreate
        // carries on.
        setList();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // The toggle listens to drawer slides to animate the toolbar button. syncState then sets
        // the icon to match whether the drawer is currently open or closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Closes all thirteen count cursors opened above; closeCursors skips null entries.
        closeCursors(res3, res6, res7, res8, res9, res10, res11, res12, res13, res14, res15, res16, countRecomm);
    }

    /**
     * Closes an open drawer first. Otherwise the default back behaviour applies.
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

    /**
     * Returning true marks the toolbar Logout item as handled here. The confirmation flow lives in
     * the drawer's Logout entry, and other items fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.Logout) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each branch handles one drawer entry. The drawer is closed afterwards in every case,
     * including ids that match no branch.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        // Profile and feedback screens are started with the activity as context, while the about
        // and language screens use the application context.
        if (id == R.id.myprofile) {
            Intent profile = new Intent(this, MyProfileActivity.class);
            startActivity(profile);
        } else if (id == R.id.Feedback) {
            Intent feedback = new Intent(this, FeedbackCompalaintSugessionMainBengaliActivity.class);
            startActivity(feedback);
        } else if (id == R.id.AboutUs) {
            Intent aboutus = new Intent(getApplicationContext(), AboutUsBangaliActivity.class);
            startActivity(aboutus);
        } else if (id == R.id.languageSelect) {
            Intent i = new Intent(getApplicationContext(), LanguageSelectActivity.class);
            startActivity(i);
        } else if (id == R.id.Logout) {
            // Asks for confirmation. Yes opens the login screen and finishes this activity, so
            // back does not return to the dashboard; no just dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("আপনি লগ আউট করতে ভুলবেন না?");
            builder.setPositiveButton("হাঁ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });


            builder.setNegativeButton("না", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        } else if (id == R.id.download) {
            // Unlike onCreate, the stored-data count is not used to decide. When online, the list
            // is always fetched again; when offline, setData redisplays whatever is stored.
            c.getGetAppInfo().close();
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(this).execute();
            } else {
                setData();
            }

        } else if (id == R.id.upload) {
            // Starts three upload tasks together behind one progress dialog, which goes away when
            // an onEvent handler runs. Offline, nothing is started and only a toast is shown.
            if (isNetworkAvailable()) {
                progress10.show();
                new PostFCS(this).execute();
                new PostClickLog(this).execute();
                new PostDownloadLogs(this).execute();
            } else {
                Toast.makeText(this, "ইন্টারনেট পাওয়া যায় না দয়া করে কিছুক্ষণ পরে চেষ্টা করুন।", Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.share) {

            // Re-reads the user fields when the share entry is tapped, unlike the tiles, which
            // captured them in onCreate. The share log therefore uses the currently stored values.
            SharedPreferences prefs = getSharedPreferences("Myprefs", MODE_PRIVATE);
            prefs.getString("Name", "");
            String user = prefs.getString("Username", "");
            prefs.getString("State", "");
            prefs.getString("Language", "");
            String dataarea = prefs.getString("Data_areaid", "");
            String contact = prefs.getString("Contact_no", "");
            prefs.getString("Email_id", "");
            String rec = prefs.getString("Rec_id", "");
            prefs.getString("Sys_id", "");
            prefs.getString("Creation_Datetime", "");


            // ACTION_SEND with text/plain lets any app that accepts plain text receive the
            // message. createChooser makes the system show a picker every time instead of using a
            // remembered default.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "APP NAME (Open it in Google Play Store to Download the Application)");
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "হ্যালো বন্ধুরা, আমি ই-এগ্রিকালচারের জন্য এই অ্যাপটি খুঁজে পেয়েছি " +
                            "https://play.google.com/store/apps/details?id=net.mobile.icar.kisaan");
            startActivity(Intent.createChooser(sendIntent, "মাধ্যমে শেয়ার করুন"));

            // Logged after the chooser is launched. startActivity returns at once, so this runs
            // whether or not the user completes the share.
            databaseConnection.InsertLogSMD(user, "Share App", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
            if (Utils.isNetworkAvailable(getApplicationContext())) {
                new PostClickLog(this).execute();
            }

        }
        // Every branch reaches this point, so the drawer closes after any selection. Returning
        // true shows the item as the selected one.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Binds the admin report to list through a cursor adapter. The four column names map in order
     * onto the four view ids, so both arrays must keep the same length and order.
     */
    public void setList() {
        try {
            String[] fromFieldNames = new String[]{"AppName", "Developer", "States", "Languages"};
            int[] toViewIDs = new int[]{R.id.appName, R.id.developedBy, R.id.State, R.id.Language};
            Cursor res = databaseConnection.getAdminReport();
            // android.widget.SimpleCursorAdapter requires the cursor to have an _id column. If it
            // is missing, the constructor throws, the catch below logs the error, and the
            // dashboard list stays empty. Any other failure here also leaves the list empty.
            if (res != null && res.getCount() > 0) {
                // The adapter moves the cursor to each row's position as it binds views, so
                // nothing relies on this starting position.
                res.moveToFirst();

                android.widget.SimpleCursorAdapter myFilteredAdapter = new android.widget.SimpleCursorAdapter(
                        this,
                        R.layout.dashboard_single_view,
                        res,
                        fromFieldNames,
                        toViewIDs
                );
                // The cursor is not closed here because the adapter keeps reading rows from it
                // while the list is shown and scrolled.
                list.setAdapter(myFilteredAdapter);

            }
        } catch (Exception ex) {
            Log.e("Dashboard", "setList failed", ex);
        }

    }


    /**
     * Separate fetch entry with its own dialog, progress4. The dialog is cancelable, so back
     * closes it, but closing it does not stop GetAllApps.
     */
    public void downloadApi() {

        progress4 = new ProgressDialog(this);
        progress4.setMessage("অনুগ্রহপূর্বক অপেক্ষা করুন...");
        progress4.setCancelable(true);
        progress4.show();
        new GetAllApps(this).execute();
    }

    /**
     * registerSticky also delivers the latest sticky event of each type that an onEvent method
     * handles, so a sticky result posted while the screen was away is handled on return. The
     * counts are then read again so changes made on other screens show up.
     */
    @Override
    protected void onResume() {
        super.onResume();

        EventBus.getDefault().registerSticky(this);

        databaseConnection = new DatabaseConnection(this);
        Cursor res3 = databaseConnection.getCountCrops();
        if (res3 != null && res3.getCount() > 0) {
            res3.moveToFirst();
            String count = res3.getString(0);
            countCrops.setText("(" + count + ")");
        }
        // Closed right away here, unlike onCreate and setData, which collect their cursors for
        // closeCursors.
        if (res3 != null) res3.close();

        databaseConnection = new DatabaseConnection(this);
        Cursor res6 = databaseConnection.getCountHorticulture();
        if (res6 != null && res6.getCount() > 0) {
            res6.moveToFirst();
            String count = res6.getString(0);
            countHorticulture.setText("(" + count + ")");
        }
        if (res6 != null) res6.close();

        databaseConnection = new DatabaseConnection(this);
        Cursor res7 = databaseConnection.getCountVeterinary();
        if (res7 != null && res7.getCount() > 0) {
            res7.moveToFirst();
            String count = res7.getString(0);
            countVeterinary.setText("(" + count + ")");
        }
        if (res7 != null) res7.close();

        databaseConnection = new DatabaseConnection(this);
        Cursor res8 = databaseConnection.getCountDairy();
        if (res8 != null && res8.getCount() > 0) {
            res8.moveToFirst();
            String count = res8.getString(0);
            countDairy.setText("(" + count + ")");
        }
        if (res8 != null) res8.close();

        databaseConnection = new DatabaseConnection(this);
        Cursor res9 = databaseConnection.getCountPoultry();
        if (res9 != null && res9.getCount() > 0) {
            res9.moveToFirst();
            String count = res9.getString(0);
            countPoultry.setText("(" + count + ")");
        }
        if (res9 != null) res9.close();

        databaseConnection = new DatabaseConnection(this);
        Cursor res10 = databaseConnection.getCountFisheries();
        if (res10 != null && res10.getCount() > 0) {
            res10.moveToFirst();
            String count = res10.getString(0);
            countFishries.setText("(" + count + ")");
        }
        if (res10 != null) res10.close();

        databaseConnection = new DatabaseConnection(this);
        Cursor res11 = databaseConnection.getCountNRM();
        if (res11 != null && res11.getCount() > 0) {
            res11.moveToFirst();
            String count = res11.getString(0);
            countNRM.setText("(" + count + ")");
        }
        if (res11 != null) res11.close();

        databaseConnection = new DatabaseConnection(this);
        Cursor res12 = databaseConnection.getCountIntegrated();
        if (res12 != null && res12.getCount() > 0) {
            res12.moveToFirst();
            String count = res12.getString(0);
            countIntegrated.setText("(" + count + ")");
        }
        if (res12 != null) res12.close();

        databaseConnection = new DatabaseConnection(this);
        Cursor res13 = databaseConnection.getCountAll();
        if (res13 != null && res13.getCount() > 0) {
            res13.moveToFirst();
            String count = res13.getString(0);
            countAll.setText("(" + count + ")");
        }
        if (res13 != null) res13.close();


        databaseConnection = new DatabaseConnection(this);
        Cursor res14 = databaseConnection.getCountAgriculturalEngineering();
        if (res14 != null && res14.getCount() > 0) {
            res14.moveToFirst();
            String count = res14.getString(0);
            countAgriculturalEng.setText("(" + count + ")");
        }
        if (res14 != null) res14.close();

        databaseConnection = new DatabaseConnection(this);
        Cursor res15 = databaseConnection.getCountAgriculturalEducation();
        if (res15 != null && res15.getCount() > 0) {
            res15.moveToFirst();
            String count = res15.getString(0);
            countEducation.setText("(" + count + ")");
        }
        if (res15 != null) res15.close();

        databaseConnection = new DatabaseConnection(this);
        Cursor res16 = databaseConnection.getCountAgriculturalExtention();
        if (res16 != null && res16.getCount() > 0) {
            res16.moveToFirst();
            String count = res16.getString(0);
            countExtention.setText("(" + count + ")");
        }
        if (res16 != null) res16.close();

        databaseConnection = new DatabaseConnection(this);
        Cursor countRecomm = databaseConnection.getCountRecom();
        if (countRecomm != null && countRecomm.getCount() > 0) {
            countRecomm.moveToFirst();
            String count = countRecomm.getString(0);
            countRecom.setText("(" + count + ")");
        }
        if (countRecomm != null) countRecomm.close();

    }


    /**
     * Rebuilds appsList from every row of the app-info table, sets a new ListAdapter on ls, then
     * refreshes all category counts. With no rows it shows a toast and leaves ls's earlier adapter
     * in place. The counts are refreshed in both cases, but not after the out-of-memory return.
     */
    private void setData() {

        Cursor res = c.getGetAppInfo();
        Bitmap bitmap;

        appsList = new ArrayList<>();
        if (res.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "কোন অ্যাপ্লিকেশন উপলব্ধ নেই", Toast.LENGTH_LONG).show();
        } else {
            // The cursor starts before the first row, so moveToNext visits every row from the
            // first and returns false after the last.
            while (res.moveToNext()) {
                try {
                    // Column 12 holds the image bytes; decodeByteArray returns null for bytes it
                    // cannot decode, and that null is passed on as the bitmap. The Apps
                    // constructor receives columns 0 to 11, then 13, then the bitmap, then 14 to
                    // 16, so its argument order is not the column order.
                    byte[] image = res.getBlob(12);
                    bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                    apps = new Apps(res.getString(0), res.getString(1),
                            res.getString(2), res.getString(3), res.getString(4), res.getString(5),
                            res.getString(6), res.getString(7), res.getString(8), res.getString(9),
                            res.getString(10), res.getString(11), res.getString(13), bitmap,
                            res.getString(14), res.getString(15), res.getString(16));

                    // A row is added only after both its bitmap and its Apps object have been
                    // built.
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // finish() only schedules the activity to close, so the method returns here;
                    // the row that failed is left out and no adapter is set.
                    Toast.makeText(this, "মেমরি পাওয়া যায় না", Toast.LENGTH_LONG).show();
                    this.finish();
                    res.close();
                    return;
                }
            }
            // Built only after every row has been read, so the visible list changes in a single
            // step.
            ListAdapter adapter = new ListAdapter(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);


        }
        // Reached on the normal paths; the out-of-memory path closes the cursor itself before
        // returning.
        res.close();
        databaseConnection = new DatabaseConnection(this);
        Cursor res3 = databaseConnection.getCountCrops();
        if (res3 != null && res3.getCount() > 0) {
            res3.moveToFirst();
            String count = res3.getString(0);
            countCrops.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res6 = databaseConnection.getCountHorticulture();
        if (res6 != null && res6.getCount() > 0) {
            res6.moveToFirst();
            String count = res6.getString(0);
            countHorticulture.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res7 = databaseConnection.getCountVeterinary();
        if (res7 != null && res7.getCount() > 0) {
            res7.moveToFirst();
            String count = res7.getString(0);
            countVeterinary.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res8 = databaseConnection.getCountDairy();
        if (res8 != null && res8.getCount() > 0) {
            res8.moveToFirst();
            String count = res8.getString(0);
            countDairy.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res9 = databaseConnection.getCountPoultry();
        if (res9 != null && res9.getCount() > 0) {
            res9.moveToFirst();
            String count = res9.getString(0);
            countPoultry.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res10 = databaseConnection.getCountFisheries();
        if (res10 != null && res10.getCount() > 0) {
            res10.moveToFirst();
            String count = res10.getString(0);
            countFishries.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res11 = databaseConnection.getCountNRM();
        if (res11 != null && res11.getCount() > 0) {
            res11.moveToFirst();
            String count = res11.getString(0);
            countNRM.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res12 = databaseConnection.getCountIntegrated();
        if (res12 != null && res12.getCount() > 0) {
            res12.moveToFirst();
            String count = res12.getString(0);
            countIntegrated.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res13 = databaseConnection.getCountAll();
        if (res13 != null && res13.getCount() > 0) {
            res13.moveToFirst();
            String count = res13.getString(0);
            countAll.setText("(" + count + ")");
        }


        databaseConnection = new DatabaseConnection(this);
        Cursor res14 = databaseConnection.getCountAgriculturalEngineering();
        if (res14 != null && res14.getCount() > 0) {
            res14.moveToFirst();
            String count = res14.getString(0);
            countAgriculturalEng.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res15 = databaseConnection.getCountAgriculturalEducation();
        if (res15 != null && res15.getCount() > 0) {
            res15.moveToFirst();
            String count = res15.getString(0);
            countEducation.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor res16 = databaseConnection.getCountAgriculturalExtention();
        if (res16 != null && res16.getCount() > 0) {
            res16.moveToFirst();
            String count = res16.getString(0);
            countExtention.setText("(" + count + ")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor countRecomm = databaseConnection.getCountRecom();
        if (countRecomm != null && countRecomm.getCount() > 0) {
            countRecomm.moveToFirst();
            String count = countRecomm.getString(0);
            countRecom.setText("(" + count + ")");
        }

        closeCursors(res3, res6, res7, res8, res9, res10, res11, res12, res13, res14, res15, res16, countRecomm);
    }

    // code to check network availability..
    private boolean isNetworkAvailable() {
        // Treats any non-null active network info as available, without asking whether it is
        // connected. This check drives the fetch and upload decisions, while the click logs use
        // Utils.isNetworkAvailable instead.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }


    /**
     * Pairs with registerSticky in onResume. Events posted while the screen is paused are not
     * delivered here unless they were posted sticky.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this handler by the method name onEvent and the parameter type, and calls it
     * on the posting thread. The poster must therefore be on the main thread for the dialog and
     * list updates here to work. It hides progress10 and reloads the list and the counts through
     * setData.
     */
    public void onEvent(BusEventAllApps event) {

        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    /**
     * Only hides the progress dialog; the list and counts are not reloaded for this event.
     */
    public void onEvent(BusEventDashboard event) {
        progress10.dismiss();
    }


    /**
     * With the drawer closed, back is consumed here and the exit dialog is shown. With the drawer
     * open, the key goes to the default handling, where onBackPressed closes the drawer.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            exitByBackKey();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirms leaving. Yes calls finishAffinity, which finishes this activity together with the
     * activities below it in the task that share its affinity; no only dismisses the dialog.
     */
    protected void exitByBackKey() {

        AlertDialog alertbox;
        alertbox = new AlertDialog.Builder(this)
                .setMessage("আপনি আবেদন প্রস্থান করতে চান?")
                .setPositiveButton("হাঁ", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finishAffinity();
                    }
                })
                .setNegativeButton("না", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {


                    }
                })
                .show();

    }

    /**
     * Accepts any number of cursors and skips nulls, so count queries that returned null need no
     * separate check before closing.
     */
    private void closeCursors(Cursor... cursors) {
        for (Cursor cursor : cursors) {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Dismisses progress10 before the activity goes away, so its window does not outlive the
     * activity if it is destroyed mid-download.
     */
    @Override
    protected void onDestroy()
    {
        progress10.dismiss();
        super.onDestroy();
    }
}
