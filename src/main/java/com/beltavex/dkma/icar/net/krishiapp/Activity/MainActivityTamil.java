/*
 * Shows a Tamil dashboard with a rotating image banner, category counts and two app lists read
 * from the local SQLite database, using login details kept in the Myprefs preferences. When the
 * stored app table is empty and a network is present, it shows progress10 and starts GetAllApps.
 * The onEvent handlers dismiss that dialog, and a BusEventAllApps event also reruns setData; these
 * handlers receive events only between onResume and onPause. Each category tile, and the share
 * item, logs its click through InsertLogSMD, starts PostClickLog when online, then opens its
 * screen.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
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

public class MainActivityTamil extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    //Create Object for SqLite Database.
    DatabaseConnection c = new DatabaseConnection(MainActivityTamil.this);

    /**
     * Used only by the ActionBarDrawerToggle built at the end of onCreate, which draws the drawer
     * icon on it.
     */
    private Toolbar toolbar;

    /**
     * Clickable tiles. Each one gets a listener in onCreate that writes a click log row and then
     * opens a Tamil list screen.
     */
    LinearLayout allApps;
    LinearLayout recentApps;
    LinearLayout state;
    LinearLayout filter;
    LinearLayout crops;
    LinearLayout Horticulture;
    LinearLayout Veterinary;
    LinearLayout Dairy;
    LinearLayout Poultry;
    LinearLayout Fisheries;
    LinearLayout nrm;
    LinearLayout agriculturalEducation;
    LinearLayout extention;
    LinearLayout recomended;
    TextView welcome;
    /**
     * Count labels. Each is set to the first column of a one-row count query wrapped in brackets,
     * so a count of 12 reads "(12)". onCreate, onResume and setData all refresh them.
     */
    TextView countCrops;
    TextView countHorticulture;
    TextView countVeterinary;
    TextView countDairy;
    TextView countPoultry;
    TextView countFishries;
    TextView countNRM;
    TextView countExtention;
    /**
     * Admin report list filled by setList. It is separate from ls, which shows the Apps rows built
     * by setData.
     */
    ListView list;
    SimpleCursorAdapter dataAdapter;
    EditText search;
    TextView date;
    Calendar calander;
    LinearLayout Integrated;
    TextView countIntegrated;
    TextView countAll;
    /**
     * Shared by the date label and every click log. SimpleDateFormat is not thread-safe, but here
     * every use runs on the main thread, either in lifecycle methods or in click listeners.
     */
    SimpleDateFormat simpledateformat;
    String Strdate;
    LinearLayout AgricultureEngineering;
    /**
     * Reassigned many times. The click listeners read this field when they are clicked, not when
     * they are created, so they write through whichever instance was assigned last.
     */
    DatabaseConnection databaseConnection;
    TextView countAgriculturalEng;
    TextView countEducation;
    TextView countRecom;
    /**
     * Shown before GetAllApps or the upload tasks start. Its only dismiss calls are in the two
     * onEvent handlers and in onDestroy, so it stays on screen until one of those runs.
     */
    private ProgressDialog progress10;
    /**
     * Holds the most recent Apps object built in the setData loop. Each one is also added to
     * appsList.
     */
    Apps apps;
    /**
     * Replaced by a new list on every setData call and handed to the ListAdapter for ls.
     */
    ArrayList<Apps> appsList;
    ListView ls;
    /**
     * Static, so code that has no reference to this activity can reach it. Only downloadApi
     * assigns it.
     */
    public static ProgressDialog progress4;


    /**
     * Builds the screen in a fixed order: views, banner, preferences, first app load, date,
     * counts, tile listeners, admin list, then drawer. The tile listeners need simpledateformat
     * and databaseConnection only at click time, and both are set because onCreate finishes before
     * any click can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout. An id missing from it yields null, and
        // the later setText or setOnClickListener call on that view would throw.
        setContentView(R.layout.activity_main_tamil);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("KRISHI");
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
        welcome = (TextView) findViewById(R.id.welcome);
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

        // Created before the download check further down, which may show it straight away.
        progress10 = new ProgressDialog(MainActivityTamil.this);
        progress10.setMessage("காத்திருக்கவும்...");
        // ls must be found before the download check below, because setData, which that check may
        // call, sets the adapter on ls.
        ls = (ListView) findViewById(R.id.listview);

        // Five banner images. With the 5000 ms interval set below, one full cycle takes 25 seconds
        // before the first image returns.
        int gallery_images[] = {R.drawable.kisanone, R.drawable.kisantwo, R.drawable.kisanthree, R.drawable.kisanfour, R.drawable.kisansix};



        // Built in code. It reaches the screen only if rootContainer exists in the layout.
        final ViewFlipper viewFlipper = new ViewFlipper(MainActivityTamil.this);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        params.gravity = Gravity.CENTER;
        viewFlipper.setLayoutParams(params);
        viewFlipper.setFlipInterval(5000);
        // Auto-start begins flipping as soon as the flipper is attached to a window, so no
        // startFlipping call is needed during creation.
        viewFlipper.setAutoStart(true);
        // The incoming image slides in from the left while the outgoing one slides out to the
        // right.
        viewFlipper.setInAnimation(MainActivityTamil.this, android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(MainActivityTamil.this, android.R.anim.slide_out_right);


        // ViewFlipper lays out its children as a FrameLayout does, so each ImageView gets its own
        // FrameLayout params, centred with a 5-pixel margin.
        for (int i = 0; i < gallery_images.length; i++) {
            final ImageView imageview = new ImageView(MainActivityTamil.this);
            final FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            tempParams.setMargins(5, 5, 5, 5);
            tempParams.gravity = Gravity.CENTER;
            imageview.setLayoutParams(tempParams);
            imageview.setImageResource(gallery_images[i]);
            viewFlipper.addView(imageview);
        }
        final Button btnPlayPause = (Button) findViewById(R.id.playPause);
        // The play and pause button is optional in the layout. When it is absent, the banner keeps
        // flipping automatically.
        if (btnPlayPause != null) {
            btnPlayPause.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggles the flipping state, then reads isFlipping again so the label and
                    // toast show the new state. Stopping shows the play label, and starting shows
                    // the pause label.
                    if (viewFlipper.isFlipping()) {
                        viewFlipper.stopFlipping();
                    } else {
                        viewFlipper.startFlipping();

                    }
                    btnPlayPause.setText(viewFlipper.isFlipping()
                            ? getString(R.string.pause) : getString(R.string.play));
                    Toast.makeText(
                            MainActivityTamil.this,
                            getString(viewFlipper.isFlipping() ? R.string.flipping_started
                                    : R.string.flipping_stopped), Toast.LENGTH_SHORT)

                            .show();
                }

            });
        }
        final LinearLayout main = (LinearLayout) findViewById(R.id.rootContainer);

        // Without rootContainer the flipper is never attached, so autostart never fires.
        if (main != null) {
            main.addView(viewFlipper);
        }

        //Login Details Save File
        SharedPreferences loginpref = getSharedPreferences("Myprefs", MODE_PRIVATE);
        // Each read falls back to an empty string when the key is absent. name feeds the greeting.
        // user, contact, rec and Data_areaid are final because the click listeners capture them,
        // so tiles log the values read at creation even if the preferences change later.
        String user_id = loginpref.getString("Id", "");
        String name = loginpref.getString("Name", "");
        final String user = loginpref.getString("Username", "");
        String State = loginpref.getString("State", "");
        String Language = loginpref.getString("Language", "");
        final String Data_areaid = loginpref.getString("Data_areaid", "");
        final String contact = loginpref.getString("Contact_no", "");
        String Email_id = loginpref.getString("Email_id", "");
        final String rec = loginpref.getString("Rec_id", "");
        String Sys_id = loginpref.getString("Sys_id", "");
        String Creation_Datetime = loginpref.getString("Creation_Datetime", "");

        // With no saved name this reads "Hello, " followed by nothing.
        welcome.setText("Hello, " + name);

        // Download All Apps
        Cursor info = c.getGetAppInfo();
        // Only the row count matters here, so the cursor is closed before the decision.
        int countRows = info.getCount();
        info.close();
        // An empty table with a network starts a download and leaves the list filling to the
        // BusEventAllApps handler. Any other case calls setData with what is stored; an empty
        // table while offline shows the no-apps toast.
        if ((countRows <= 0)) {
            if(isNetworkAvailable()){
                progress10.show();
                new GetAllApps(MainActivityTamil.this).execute();
            } else {
                setData();
            }
        } else {
            setData();
        }


        AgricultureEngineering = (LinearLayout) findViewById(R.id.agricultureEngineering);
        databaseConnection = new DatabaseConnection(getApplicationContext());

        //Date and Time Function.
        calander = Calendar.getInstance();
        // Day-month-year with a 24-hour clock, followed by milliseconds after a third colon.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // Strdate is formatted once here for the date shown on screen. Each log row written from
        // this screen, including the share log, carries the time of its own click.
        Strdate = simpledateformat.format(calander.getTime());

        //Diaplay Current Date.
        date.setText(Strdate);

        //set Count Of All Crops
        databaseConnection = new DatabaseConnection(this);
        // Every count block below follows one rule. A null or empty cursor leaves the label as it
        // was; otherwise the first column of the first row is shown in brackets. The cursors stay
        // open until closeCursors at the end of onCreate.
        Cursor resCrops = databaseConnection.getCountCrops();
        if (resCrops != null) {
            if (resCrops.getCount() > 0) {
                resCrops.moveToFirst();
                countCrops.setText("(" + resCrops.getString(0) + ")");
            }
        }

        //set Count Of Horticulture
        databaseConnection = new DatabaseConnection(this);
        Cursor resHorticulture = databaseConnection.getCountHorticulture();
        if (resHorticulture != null) {
            if (resHorticulture.getCount() > 0) {
                resHorticulture.moveToFirst();
                countHorticulture.setText("(" + resHorticulture.getString(0) + ")");
            }
        }

        //set Count Of Veterinary
        databaseConnection = new DatabaseConnection(this);
        Cursor resVeterinary = databaseConnection.getCountVeterinary();
        if (resVeterinary != null) {
            if (resVeterinary.getCount() > 0) {
                resVeterinary.moveToFirst();
                countVeterinary.setText("(" + resVeterinary.getString(0) + ")");
            }
        }

        //set Count Of Dairy
        databaseConnection = new DatabaseConnection(this);
        Cursor resDairy = databaseConnection.getCountDairy();
        if (resDairy != null) {
            if (resDairy.getCount() > 0) {
                resDairy.moveToFirst();
                countDairy.setText("(" + resDairy.getString(0) + ")");
            }
        }

        //set Count Of Poultry
        databaseConnection = new DatabaseConnection(this);
        Cursor resPoultry = databaseConnection.getCountPoultry();
        if (resPoultry != null) {
            if (resPoultry.getCount() > 0) {
                resPoultry.moveToFirst();
                countPoultry.setText("(" + resPoultry.getString(0) + ")");
            }
        }

        //set Count Of Fisheries
        databaseConnection = new DatabaseConnection(this);
        Cursor resFisheries = databaseConnection.getCountFisheries();
        if (resFisheries != null) {
            if (resFisheries.getCount() > 0) {
                resFisheries.moveToFirst();
                countFishries.setText("(" + resFisheries.getString(0) + ")");
            }
        }

        //set Count Of NRM
        databaseConnection = new DatabaseConnection(this);
        Cursor resNRM = databaseConnection.getCountNRM();
        if (resNRM != null) {
            if (resNRM.getCount() > 0) {
                resNRM.moveToFirst();
                countNRM.setText("(" + resNRM.getString(0) + ")");
            }
        }

        //set Count Of Integrated
        databaseConnection = new DatabaseConnection(this);
        Cursor resIntegrated = databaseConnection.getCountIntegrated();
        if (resIntegrated != null) {
            if (resIntegrated.getCount() > 0) {
                resIntegrated.moveToFirst();
                countIntegrated.setText("(" + resIntegrated.getString(0) + ")");
            }
        }

        //set Count Of All
        databaseConnection = new DatabaseConnection(this);
        Cursor resAll = databaseConnection.getCountAll();
        if (resAll != null) {
            if (resAll.getCount() > 0) {
                resAll.moveToFirst();
                countAll.setText("(" + resAll.getString(0) + ")");
            }
        }

        //set Count Of Agricultural Engineering
        databaseConnection = new DatabaseConnection(this);
        Cursor resAgricultureEng = databaseConnection.getCountAgriculturalEngineering();
        if (resAgricultureEng != null) {
            if (resAgricultureEng.getCount() > 0) {
                resAgricultureEng.moveToFirst();
                countAgriculturalEng.setText("(" + resAgricultureEng.getString(0) + ")");
            }
        }

        //set Count Of Agricultural Education
        databaseConnection = new DatabaseConnection(this);
        Cursor resAgricultureEducation = databaseConnection.getCountAgriculturalEducation();
        if (resAgricultureEducation != null) {
            if (resAgricultureEducation.getCount() > 0) {
                resAgricultureEducation.moveToFirst();
                countEducation.setText("(" + resAgricultureEducation.getString(0) + ")");
            }
        }

        //set Count Of Agricultural Extention
        databaseConnection = new DatabaseConnection(this);
        Cursor resAgricultureExtention = databaseConnection.getCountAgriculturalExtention();
        if (resAgricultureExtention != null) {
            if (resAgricultureExtention.getCount() > 0) {
                resAgricultureExtention.moveToFirst();
                countExtention.setText("(" + resAgricultureExtention.getString(0) + ")");
            }
        }

        //set Count Of Recomended
        databaseConnection = new DatabaseConnection(this);
        Cursor resRecom = databaseConnection.getCountRecom();
        if (resRecom != null) {
            if (resRecom.getCount() > 0) {
                resRecom.moveToFirst();
                countRecom.setText("(" + resRecom.getString(0) + ")");
            }
        }

        // Every tile listener keeps the same order: write the log row locally, start PostClickLog
        // only when online, then open the screen. The row therefore exists before PostClickLog
        // runs, and it is still written when there is no network.
        allApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is the label stored with the row. Here it is ALL APPS, and
                // each tile below passes its own label.
                databaseConnection.InsertLogSMD(user, "ALL APPS", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                // Click logging checks the network through Utils.isNetworkAvailable with the
                // application context. The download and upload paths use this class's private
                // isNetworkAvailable instead.
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }
                // The application context only supplies the package for this explicit Intent.
                // startActivity is still called on this activity, so no new-task flag is needed.
                Intent p = new Intent(getApplicationContext(), AllAppsListTamilActivity.class);
                startActivity(p);
            }
        });

        recentApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "RECENT APPS", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }
                Intent p = new Intent(getApplicationContext(), RecentAppsListTamilActivity.class);
                startActivity(p);
            }
        });

        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels differ in case between tiles, such as RECENT APPS and State. They are
                // stored exactly as written.
                databaseConnection.InsertLogSMD(user, "State", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }

                Intent p = new Intent(getApplicationContext(), StateWiseListTamilActivity.class);
                startActivity(p);
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Filter", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }

                Intent p = new Intent(getApplicationContext(), FilteredListTamilActivity.class);
                startActivity(p);
            }
        });

        crops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Crops", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }

                // getApplication() names the same package as getApplicationContext() does in the
                // other tiles, so the Intent resolves the same way.
                Intent p = new Intent(MainActivityTamil.this.getApplication(), CropsListTamilActivity.class);
                startActivity(p);
            }
        });

        Horticulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Horticulture", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }

                Intent p = new Intent(getApplicationContext(), HorticultureListTamilActivity.class);
                startActivity(p);
            }
        });

        Veterinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Veterinary", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }

                Intent p = new Intent(getApplicationContext(), VeterinaryListTamilActivity.class);
                startActivity(p);
            }
        });

        Dairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Dairy", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }

                Intent p = new Intent(getApplicationContext(), DairyListTamilActivity.class);
                startActivity(p);
            }
        });

        Poultry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Poultry", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }

                Intent p = new Intent(getApplicationContext(), PoultryListTamilActivity.class);
                startActivity(p);
            }
        });

        Fisheries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Fisheries", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }

                Intent p = new Intent(getApplicationContext(), FisheriesListTamilActivity.class);
                startActivity(p);
            }
        });

        nrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "NRM", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }

                Intent p = new Intent(getApplicationContext(), NaturalResourceManagementListTamilActivity.class);
                startActivity(p);
            }
        });

        Integrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Integrated", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }

                Intent p = new Intent(getApplicationContext(), IntegratedListTamilActivity.class);
                startActivity(p);
            }
        });

        AgricultureEngineering.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This tile is found and given its listener after the count blocks, unlike the
                // tiles at the top of onCreate. It must still be assigned before this call, or
                // setOnClickListener would throw.
                databaseConnection.InsertLogSMD(user, "Agricultural Engineering", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }

                Intent p = new Intent(getApplicationContext(), AgricultureEngineeringTamilActivity.class);
                startActivity(p);
            }
        });

        agriculturalEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Agricultural Education", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }


                Intent p = new Intent(getApplicationContext(), AgricultureEducationTamilActivity.class);
                startActivity(p);

            }
        });

        extention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Agricultural Extension", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }

                Intent p = new Intent(getApplicationContext(), AgricultureExtentionTamilActivity.class);
                startActivity(p);
            }
        });

        recomended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Recommended", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityTamil.this).execute();
                }

                Intent p = new Intent(MainActivityTamil.this, RecommendedForYouTamilActivity.class);
                startActivity(p);
            }
        });

        // A fresh instance is assigned right before setList, which reads through this field.
        databaseConnection = new DatabaseConnection(getApplicationContext());
        setList();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // With a null listener the Snackbar's Action button is hidden, so a tap only shows the
        // message.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar icon to the drawer. syncState then draws the icon for the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item taps are delivered to onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);
        // Closed only after every label has copied its text, so no count cursor is read after this
        // point.
        closeCursors(resCrops, resHorticulture, resVeterinary, resDairy, resPoultry, resFisheries, resNRM, resIntegrated, resAll, resAgricultureEng, resAgricultureEducation, resAgricultureExtention, resRecom);
    }

    /**
     * Closes an open drawer first and leaves the screen only when the drawer is already shut. With
     * the drawer shut, back key presses are caught by onKeyDown instead.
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
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // The Logout option item is consumed here without further action. The drawer's Logout item
        // is handled in onNavigationItemSelected.
        if (id == R.id.Logout) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches each drawer tap by id. Ids with no matching branch only close the drawer.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        if (id == R.id.myprofile) {
            Intent v = new Intent(this, MyProfileActivity.class);
            startActivity(v);
        } else if (id == R.id.Feedback) {
            Intent p = new Intent(this, FeedbackCompalaintSugessionMainActivity.class);
            startActivity(p);
        } else if (id == R.id.AboutUs) {
            Intent p = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(p);
        } else if (id == R.id.languageSelect) {
            Intent p = new Intent(getApplicationContext(), LanguageSelectActivity.class);
            startActivity(p);
        } else if (id == R.id.Logout) {
            // Logout asks first. The positive button opens LoginActivity and finishes this screen;
            // the negative button leaves everything as it was.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("நிச்சயமாக வெளியேறு?");

            builder.setPositiveButton("ஆம்", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    // Started before finish, so the login screen replaces this one rather than the
                    // user dropping back to whatever lies below.
                    Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(i);
                    finish();
                }
            });


            builder.setNegativeButton("இல்லை", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }


        //Function To Download All Apps
        else if (id == R.id.download) {
            c.getGetAppInfo().close();


            // Unlike onCreate, this path downloads whenever a network is present, even when apps
            // are already stored. Offline, it redisplays the stored rows through setData.
            if(isNetworkAvailable()){
                progress10.show();
                new GetAllApps(MainActivityTamil.this).execute();
            } else {
                setData();
            }

        } else if (id == R.id.upload) {
            // Upload starts three tasks in turn and shows progress10 for them. The dialog closes
            // only when an onEvent handler or onDestroy runs.
            if (isNetworkAvailable()) {
                progress10.show();
                new PostFCS(MainActivityTamil.this).execute();
                new PostClickLog(MainActivityTamil.this).execute();
                new PostDownloadLogs(MainActivityTamil.this).execute();
            } else {

                Toast.makeText(MainActivityTamil.this, "இணையம் கிடைக்கவில்லை சிறிது நேரத்திற்கு பிறகு முயற்சிக்கவும்.", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.share) {
            // Share rereads the preferences at tap time, so its log row uses the current saved
            // values rather than the ones captured in onCreate.
            SharedPreferences loginpref = getSharedPreferences("Myprefs", MODE_PRIVATE);
            String name = loginpref.getString("Name", "");
            final String user = loginpref.getString("Username", "");
            String State = loginpref.getString("State", "");
            String Language = loginpref.getString("Language", "");
            String Data_areaid = loginpref.getString("Data_areaid", "");
            final String contact = loginpref.getString("Contact_no", "");
            String Email_id = loginpref.getString("Email_id", "");
            final String rec = loginpref.getString("Rec_id", "");
            String Sys_id = loginpref.getString("Sys_id", "");
            String Creation_Datetime = loginpref.getString("Creation_Datetime", "");

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "APP NAME (Open it in Google Play Store to Download the Application)");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "வணக்கம் நண்பர்களே, மின்-வேளாண்மைக்கான இந்த பயன்பாட்டை நான் கண்டேன் " + "https://play.google.com/store/apps/details?id=net.mobile.icar.kisaan");
            // startActivity returns at once, so the share log below is written whether or not the
            // user picks a target from the chooser.
            startActivity(Intent.createChooser(sendIntent, "வழியாக பகிர்ந்து"));
            databaseConnection.InsertLogSMD(user, "Share App", contact, rec, Data_areaid, simpledateformat.format(Calendar.getInstance().getTime()));
            if (Utils.isNetworkAvailable(getApplicationContext())) {
                new PostClickLog(MainActivityTamil.this).execute();
            }
        }

        // The drawer closes after every item, including ones that opened a dialog. Returning true
        // marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Binds the getAdminReport cursor to dashboard_single_view through AppName, Developer, States
     * and Languages. SimpleCursorAdapter requires an _id column in the cursor; without one it
     * throws, the catch below logs that, and the list stays empty. An empty or null cursor
     * also leaves the list unchanged.
     */
    public void setList() {

        //Retrive All Apps into adapter.
        try {
            Cursor allData = databaseConnection.getAdminReport();

            if (allData != null) {
                if (allData.getCount() > 0) {
                    allData.moveToFirst();

                    String[] from = new String[]{"AppName", "Developer", "States", "Languages"};
                    int[] to = new int[]{R.id.appName, R.id.developedBy, R.id.State, R.id.Language};

                    // The cursor is handed to the adapter and stays open, because the adapter
                    // reads it each time a row is drawn.
                    android.widget.SimpleCursorAdapter adapter = new android.widget.SimpleCursorAdapter(this, R.layout.dashboard_single_view, allData, from, to);
                    list.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            Log.e("Dashboard", "setList failed", e);
        }


    }

    /**
     * Shows a cancelable wait dialog held in the static progress4 and starts GetAllApps. A new
     * dialog is created on each call, and the back key can cancel it.
     */
    public void downloadApi() {
        progress4 = new ProgressDialog(MainActivityTamil.this);
        progress4.setMessage("காத்திருக்கவும்...");
        progress4.setCancelable(true);
        progress4.show();
        new GetAllApps(MainActivityTamil.this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // registerSticky delivers the latest sticky event of each subscribed type at once. A
        // result posted as sticky while this screen was paused is therefore still handled on
        // return.
        EventBus.getDefault().registerSticky(this);

        //set Count Of All Crops
        databaseConnection = new DatabaseConnection(this);
        // Counts are re-read on every resume, so the labels match the database whenever the screen
        // comes back to the front.
        Cursor resCrops = databaseConnection.getCountCrops();
        if (resCrops != null) {
            if (resCrops.getCount() > 0) {
                resCrops.moveToFirst();
                countCrops.setText("(" + resCrops.getString(0) + ")");
            }
        }

        //set Count Of Horticulture
        databaseConnection = new DatabaseConnection(this);
        Cursor resHorticulture = databaseConnection.getCountHorticulture();
        if (resHorticulture != null) {
            if (resHorticulture.getCount() > 0) {
                resHorticulture.moveToFirst();
                countHorticulture.setText("(" + resHorticulture.getString(0) + ")");
            }
        }

        //set Count Of Veterinary
        databaseConnection = new DatabaseConnection(this);
        Cursor resVeterinary = databaseConnection.getCountVeterinary();
        if (resVeterinary != null) {
            if (resVeterinary.getCount() > 0) {
                resVeterinary.moveToFirst();
                countVeterinary.setText("(" + resVeterinary.getString(0) + ")");
            }
        }

        //set Count Of Dairy
        databaseConnection = new DatabaseConnection(this);
        Cursor resDairy = databaseConnection.getCountDairy();
        if (resDairy != null) {
            if (resDairy.getCount() > 0) {
                resDairy.moveToFirst();
                countDairy.setText("(" + resDairy.getString(0) + ")");
            }
        }

        //set Count Of Poultry
        databaseConnection = new DatabaseConnection(this);
        Cursor resPoultry = databaseConnection.getCountPoultry();
        if (resPoultry != null) {
            if (resPoultry.getCount() > 0) {
                resPoultry.moveToFirst();
                countPoultry.setText("(" + resPoultry.getString(0) + ")");
            }
        }


        //set Count Of Fisheries
        databaseConnection = new DatabaseConnection(this);
        Cursor resFisheries = databaseConnection.getCountFisheries();
        if (resFisheries != null) {
            if (resFisheries.getCount() > 0) {
                resFisheries.moveToFirst();
                countFishries.setText("(" + resFisheries.getString(0) + ")");
            }
        }


        //set Count Of NRM
        databaseConnection = new DatabaseConnection(this);
        Cursor resNRM = databaseConnection.getCountNRM();
        if (resNRM != null) {
            if (resNRM.getCount() > 0) {
                resNRM.moveToFirst();
                countNRM.setText("(" + resNRM.getString(0) + ")");
            }
        }

        //set Count Of Integrated
        databaseConnection = new DatabaseConnection(this);
        Cursor resIntegrated = databaseConnection.getCountIntegrated();
        if (resIntegrated != null) {
            if (resIntegrated.getCount() > 0) {
                resIntegrated.moveToFirst();
                countIntegrated.setText("(" + resIntegrated.getString(0) + ")");
            }
        }

        //set Count Of All
        databaseConnection = new DatabaseConnection(this);
        Cursor resAll = databaseConnection.getCountAll();
        if (resAll != null) {
            if (resAll.getCount() > 0) {
                resAll.moveToFirst();
                countAll.setText("(" + resAll.getString(0) + ")");
            }
        }


        //set Count Of Agricultural Engineering
        databaseConnection = new DatabaseConnection(this);
        Cursor resAgricultureEng = databaseConnection.getCountAgriculturalEngineering();
        if (resAgricultureEng != null) {
            if (resAgricultureEng.getCount() > 0) {
                resAgricultureEng.moveToFirst();
                countAgriculturalEng.setText("(" + resAgricultureEng.getString(0) + ")");
            }
        }


        //set Count Of Agricultural Education
        databaseConnection = new DatabaseConnection(this);
        Cursor resAgricultureEducation = databaseConnection.getCountAgriculturalEducation();
        if (resAgricultureEducation != null) {
            if (resAgricultureEducation.getCount() > 0) {
                resAgricultureEducation.moveToFirst();
                countEducation.setText("(" + resAgricultureEducation.getString(0) + ")");
            }
        }


        //set Count Of Agricultural Extention
        databaseConnection = new DatabaseConnection(this);
        Cursor resAgricultureExtention = databaseConnection.getCountAgriculturalExtention();
        if (resAgricultureExtention != null) {
            if (resAgricultureExtention.getCount() > 0) {
                resAgricultureExtention.moveToFirst();
                countExtention.setText("(" + resAgricultureExtention.getString(0) + ")");
            }
        }

        //set Count Of Recomended
        databaseConnection = new DatabaseConnection(this);
        Cursor resRecom = databaseConnection.getCountRecom();
        if (resRecom != null) {
            if (resRecom.getCount() > 0) {
                resRecom.moveToFirst();
                countRecom.setText("(" + resRecom.getString(0) + ")");
            }
        }

        // All thirteen count cursors from this method are closed once their labels are set.
        closeCursors(resCrops, resHorticulture, resVeterinary, resDairy, resPoultry, resFisheries, resNRM, resIntegrated, resAll, resAgricultureEng, resAgricultureEducation, resAgricultureExtention, resRecom);
    }

    /**
     * Reads every stored app row, builds one Apps object per row with its image decoded from the
     * blob, shows them in ls through ListAdapter, then refreshes the count labels. Callers are
     * onCreate, the offline download path and the BusEventAllApps handler. An empty table gives
     * only a toast, but the counts are still refreshed.
     */
    private void setData() {
        Cursor rs = c.getGetAppInfo();
        // Creating a new list on each call stops rows from an earlier call from being repeated.
        appsList = new ArrayList<Apps>();

        // Nothing moves the cursor before the loop, so moveToNext starts at the first row and
        // visits each row once.
        if (rs.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "பயன்பாடுகள் இல்லை", Toast.LENGTH_LONG).show();
        } else {
            while (rs.moveToNext()) {
                try {
                    // Column 12 holds the image bytes. Apps receives columns 0 to 11, then 13,
                    // then the decoded Bitmap, then 14 to 16, so the cursor needs at least 17
                    // columns. Bytes that cannot be decoded give a null Bitmap.
                    byte[] image = rs.getBlob(12);
                    Bitmap bmp = null;
                    bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                    apps = new Apps(rs.getString(0), rs.getString(1), rs.getString(2), rs.getString(3),
                            rs.getString(4), rs.getString(5), rs.getString(6), rs.getString(7),
                            rs.getString(8), rs.getString(9), rs.getString(10), rs.getString(11),
                            rs.getString(13), bmp, rs.getString(14), rs.getString(15), rs.getString(16));

                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // Running out of memory while decoding stops the whole load. The user is told,
                    // and the cursor is closed here because returning early skips the closeCursors
                    // call at the end.
                    Toast.makeText(MainActivityTamil.this, "நினைவகம் கிடைக்கவில்லை", Toast.LENGTH_LONG).show();
                    // finish() only schedules closing, so the method returns here and no adapter
                    // is built.
                    finish();
                    rs.close();
                    return;
                }
            }
            // The adapter is built only after every row has been read. crop_single_view is the
            // layout for each row.
            ListAdapter adapter = new ListAdapter(MainActivityTamil.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);

        }

        //set Count Of All Crops
        databaseConnection = new DatabaseConnection(this);
        // The same bracketed count refresh as in onCreate and onResume, run after every load so
        // the labels match the rows just shown.
        Cursor resCrops = databaseConnection.getCountCrops();
        if (resCrops != null) {
            if (resCrops.getCount() > 0) {
                resCrops.moveToFirst();
                countCrops.setText("(" + resCrops.getString(0) + ")");
            }
        }

        //set Count Of Horticulture
        databaseConnection = new DatabaseConnection(this);
        Cursor resHorticulture = databaseConnection.getCountHorticulture();
        if (resHorticulture != null) {
            if (resHorticulture.getCount() > 0) {
                resHorticulture.moveToFirst();
                countHorticulture.setText("(" + resHorticulture.getString(0) + ")");
            }
        }

        //set Count Of Veterinary
        databaseConnection = new DatabaseConnection(this);
        Cursor resVeterinary = databaseConnection.getCountVeterinary();
        if (resVeterinary != null) {
            if (resVeterinary.getCount() > 0) {
                resVeterinary.moveToFirst();
                countVeterinary.setText("(" + resVeterinary.getString(0) + ")");
            }
        }

        //set Count Of Dairy
        databaseConnection = new DatabaseConnection(this);
        Cursor resDairy = databaseConnection.getCountDairy();
        if (resDairy != null) {
            if (resDairy.getCount() > 0) {
                resDairy.moveToFirst();
                countDairy.setText("(" + resDairy.getString(0) + ")");
            }
        }

        //set Count Of Poultry
        databaseConnection = new DatabaseConnection(this);
        Cursor resPoultry = databaseConnection.getCountPoultry();
        if (resPoultry != null) {
            if (resPoultry.getCount() > 0) {
                resPoultry.moveToFirst();
                countPoultry.setText("(" + resPoultry.getString(0) + ")");
            }
        }


        //set Count Of Fisheries
        databaseConnection = new DatabaseConnection(this);
        Cursor resFisheries = databaseConnection.getCountFisheries();
        if (resFisheries != null) {
            if (resFisheries.getCount() > 0) {
                resFisheries.moveToFirst();
                countFishries.setText("(" + resFisheries.getString(0) + ")");
            }
        }


        //set Count Of NRM
        databaseConnection = new DatabaseConnection(this);
        Cursor resNRM = databaseConnection.getCountNRM();
        if (resNRM != null) {
            if (resNRM.getCount() > 0) {
                resNRM.moveToFirst();
                countNRM.setText("(" + resNRM.getString(0) + ")");
            }
        }

        //set Count Of Integrated
        databaseConnection = new DatabaseConnection(this);
        Cursor resIntegrated = databaseConnection.getCountIntegrated();
        if (resIntegrated != null) {
            if (resIntegrated.getCount() > 0) {
                resIntegrated.moveToFirst();
                countIntegrated.setText("(" + resIntegrated.getString(0) + ")");
            }
        }

        //set Count Of All
        databaseConnection = new DatabaseConnection(this);
        Cursor resAll = databaseConnection.getCountAll();
        if (resAll != null) {
            if (resAll.getCount() > 0) {
                resAll.moveToFirst();
                countAll.setText("(" + resAll.getString(0) + ")");
            }
        }


        //set Count Of Agricultural Engineering
        databaseConnection = new DatabaseConnection(this);
        Cursor resAgricultureEng = databaseConnection.getCountAgriculturalEngineering();
        if (resAgricultureEng != null) {
            if (resAgricultureEng.getCount() > 0) {
                resAgricultureEng.moveToFirst();
                countAgriculturalEng.setText("(" + resAgricultureEng.getString(0) + ")");
            }
        }


        //set Count Of Agricultural Education
        databaseConnection = new DatabaseConnection(this);
        Cursor resAgricultureEducation = databaseConnection.getCountAgriculturalEducation();
        if (resAgricultureEducation != null) {
            if (resAgricultureEducation.getCount() > 0) {
                resAgricultureEducation.moveToFirst();
                countEducation.setText("(" + resAgricultureEducation.getString(0) + ")");
            }
        }


        //set Count Of Agricultural Extention
        databaseConnection = new DatabaseConnection(this);
        Cursor resAgricultureExtention = databaseConnection.getCountAgriculturalExtention();
        if (resAgricultureExtention != null) {
            if (resAgricultureExtention.getCount() > 0) {
                resAgricultureExtention.moveToFirst();
                countExtention.setText("(" + resAgricultureExtention.getString(0) + ")");
            }
        }

        //set Count Of Recomended
        databaseConnection = new DatabaseConnection(this);
        Cursor resRecom = databaseConnection.getCountRecom();
        if (resRecom != null) {
            if (resRecom.getCount() > 0) {
                resRecom.moveToFirst();
                countRecom.setText("(" + resRecom.getString(0) + ")");
            }
        }
        // rs is closed together with the thirteen count cursors. The Apps objects already hold the
        // strings and decoded bitmaps, so ls no longer needs the cursor.
        closeCursors(rs, resCrops, resHorticulture, resVeterinary, resDairy, resPoultry, resFisheries, resNRM, resIntegrated, resAll, resAgricultureEng, resAgricultureEducation, resAgricultureExtention, resRecom);
    }

    /**
     * Returns true when the ConnectivityManager reports an active network. It decides the download
     * and upload paths in this class.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The counterpart of the registration in onResume. Events posted while paused do not reach
        // this screen, apart from sticky ones picked up at the next registerSticky.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this method by its name. A plain onEvent runs on the posting thread, and
     * setData touches views, so the event must be posted from the main thread.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    /**
     * Only closes the wait dialog. The lists and counts are left as they are.
     */
    public void onEvent(BusEventDashboard event) {
        progress10.dismiss();
    }

    /**
     * While the drawer is shut, returning true consumes the back key before the default handling
     * that would call onBackPressed, so a hardware back press shows the exit dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the drawer open, the key falls through to super, which leads to onBackPressed
        // closing the drawer.
        if (keyCode == KeyEvent.KEYCODE_BACK && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            exitByBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks before leaving. The positive button calls finishAffinity, which finishes this activity
     * and the activities below it in the task that share its affinity. The negative button only
     * lets the dialog close.
     */
    protected void exitByBackKey() {

        AlertDialog alertbox = new AlertDialog.Builder(this)
                .setMessage("பயன்பாட்டிலிருந்து வெளியேற விரும்புகிறீர்களா??")
                .setPositiveButton("ஆம்", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        finishAffinity();
                    }
                })
                .setNegativeButton("இல்லை", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                })
                .show();
    }

    /**
     * Closes each cursor passed in and skips nulls, so callers can pass the results of count
     * queries that returned null.
     */
    private void closeCursors(Cursor... cursors) {
        for (Cursor cursor : cursors) {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed before super, so the dialog window is not left attached to the destroyed
        // activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
