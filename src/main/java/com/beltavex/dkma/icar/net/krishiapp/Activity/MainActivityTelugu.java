/*
 * Home screen with Telugu UI text for an app catalogue. It shows a rotating image banner, a count
 * for each category read from the local database, a dashboard list and a full app list, and opens
 * a category screen when a tile is tapped. On first start, if the local app table is empty and a
 * network exists, it runs GetAllApps behind the progress10 dialog and waits for a BusEventAllApps
 * event on EventBus; that handler calls setData to build the list and refresh the counts.
 * Otherwise setData runs at once from the stored rows. EventBus registration follows onResume and
 * onPause, so events reach the screen only while it is in front. Each tile tap writes a log row
 * through InsertLogSMD, using user fields from the Myprefs SharedPreferences, and then starts
 * PostClickLog when a network is reported.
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

/**
 * Implements the drawer's item listener, so onNavigationItemSelected receives taps from nav_view
 * once onCreate registers this activity with it.
 */
public class MainActivityTelugu extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Created while the activity object is constructed, with the activity as context. It serves
     * the app-info queries (getGetAppInfo) used by onCreate, setData and the download item, while
     * databaseConnection serves counts, click logs and the dashboard report.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    TextView date;
    /**
     * Wait dialog shown around GetAllApps and the upload tasks. It is dismissed by both onEvent
     * handlers and by onDestroy, so it must be built in onCreate before any download can finish.
     */
    private ProgressDialog progress10;
    SimpleCursorAdapter dataAdapter;
    /**
     * Static, so a single dialog slot is shared by all instances of this class. It is created and
     * shown only in downloadApi, and no method in this class dismisses it.
     */
    public static ProgressDialog progress4;
    /**
     * Reassigned many times below. The click handlers read this field at the moment of the click,
     * so they use whichever connection it holds then, not the one present when the listener was
     * attached.
     */
    DatabaseConnection databaseConnection;

    SimpleDateFormat simpledateformat;
    /**
     * Labels that show each category's count in parentheses. They are written by the same query
     * blocks in onCreate, onResume and setData.
     */
    TextView countCrops,countHorticulture,countVeterinary,countDairy,countPoultry,countFishries,countNRM,countIntegrated,countAll,countRecom,countAgriculturalEng,countEducation,countExtention;
    Calendar calander;
    /**
     * Text of the date label, fixed once when onCreate runs.
     */
    String Strdate;
    EditText search;
    /**
     * Rebuilt from scratch on each setData call and handed to ListAdapter for the ls list view.
     */
    ArrayList<Apps> appsList;
    Apps apps;
    /**
     * Clickable tiles. Each one logs the click and then opens its own category screen.
     */
    LinearLayout allApps, recentApps, state, filter, crops, Horticulture, Veterinary, Dairy, Poultry,
            Fisheries, nrm, Integrated, agriculturalEducation, extention,recomended, AgricultureEngineering;
    private Toolbar toolbar;
    /**
     * list holds the dashboard rows filled by setList; ls holds the full app list built by
     * setData.
     */
    ListView list, ls;
    // Images shown in the flipper
    int[] imageList = new int[]{
            R.drawable.kisanone,
            R.drawable.kisantwo,
            R.drawable.kisanthree,
            R.drawable.kisanfour,
            R.drawable.kisansix,

    };

    /**
     * Builds the whole screen in one pass: view lookup, banner, first data load or download, count
     * labels, click logging, dashboard list and drawer. The count cursors opened here stay open
     * until the very last statement.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every id looked up below must exist in this layout. The playPause button and
        // rootContainer are the only lookups that are checked for null.
        setContentView(R.layout.activity_main_telugu);
        // Local variable that shadows the toolbar field; this local is the one handed to
        // ActionBarDrawerToggle further down.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("KRISHI");

        list = findViewById(R.id.list);
        allApps = findViewById(R.id.allApps);
        recentApps = findViewById(R.id.recentApps);
        state = findViewById(R.id.state);
        filter = findViewById(R.id.filter);
        crops = findViewById(R.id.crops);
        Horticulture = findViewById(R.id.Horticulture);
        Veterinary = findViewById(R.id.Veterinary);
        Dairy = findViewById(R.id.Dairy);
        Poultry = findViewById(R.id.Poultry);
        Fisheries = findViewById(R.id.Fisheries);
        countAgriculturalEng = findViewById(R.id.countAgriculturalEng);
        nrm = findViewById(R.id.nrm);
        countEducation = findViewById(R.id.countEducation);
        Integrated = findViewById(R.id.Integrated);
        extention = findViewById(R.id.extention);
        countCrops = findViewById(R.id.countCrop);
        countHorticulture = findViewById(R.id.countHorticulture);
        countVeterinary = findViewById(R.id.countVeterinary);
        countDairy = findViewById(R.id.countDairy);
        countPoultry = findViewById(R.id.countPoultry);
        countFishries = findViewById(R.id.countFishries);
        countNRM = findViewById(R.id.countNRM);
        countExtention = findViewById(R.id.countExtention);
        agriculturalEducation = findViewById(R.id.agriculturalEducation);
        countIntegrated = findViewById(R.id.countIntegrated);
        countAll = findViewById(R.id.countAll);
        date = findViewById(R.id.date);
        recomended = findViewById(R.id.recomended);
        countRecom = findViewById(R.id.countRecom);
        // Built before the first-load decision below, because that path may show the dialog right
        // away and the completion handler dismisses it.
        progress10 = new ProgressDialog(this);

        progress10.setMessage("దయచేసి వేచి ఉండండి ...");
        ls = (ListView) findViewById(R.id.listview);

        // Create the ViewFlipper
        final ViewFlipper viewFlipper = new ViewFlipper(this);

        // Set LayoutParams
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        params.gravity = Gravity.CENTER;
        viewFlipper.setLayoutParams(params);
        // Each image stays for 5000 ms, so the five images give a 25-second cycle. setAutoStart
        // makes flipping begin by itself once the flipper is attached to a window.
        viewFlipper.setFlipInterval(5000);
        viewFlipper.setAutoStart(true);
        // The new image slides in from the left while the outgoing one slides out to the right.
        viewFlipper.setInAnimation(this, android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(this, android.R.anim.slide_out_right);

        // Create a new ImageView set it's properties
        ImageView imageView;
        // One ImageView per drawable, added in array order; that order is the order in which the
        // banner shows them.
        for (int image : imageList) {
            imageView = new ImageView(this);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageParams.setMargins(5, 5, 5, 5);
            imageParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imageParams);

            imageView.setImageResource(image);
            viewFlipper.addView(imageView);
        }
        final Button btnPlayPause = (Button) findViewById(R.id.playPause);
        // The button and the banner container are used only if the layout contains them, so a
        // layout without them still loads without a crash.
        if (btnPlayPause != null)
            btnPlayPause.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggles flipping, then reads isFlipping again, so the button label and the
                    // toast both match the state actually reached.
                    if (viewFlipper.isFlipping()) {
                        viewFlipper.stopFlipping();
                    } else {
                        viewFlipper.startFlipping();
                    }
                    btnPlayPause.setText(getString(viewFlipper.isFlipping()
                            ? R.string.pause
                            : R.string.play));
                    Toast.makeText(
                            MainActivityTelugu.this,
                            getString(viewFlipper.isFlipping()
                                    ? R.string.flipping_started
                                    : R.string.flipping_stopped),
                            Toast.LENGTH_SHORT).show();
                }
            });

        // Add ViewFlipper into Layout
        LinearLayout rootContainer = (LinearLayout) findViewById(R.id.rootContainer);
        if (rootContainer != null)
            rootContainer.addView(viewFlipper);
        // User fields are read once here and captured by the click listeners below. A missing key
        // yields an empty string, which is then logged as it is.
        SharedPreferences shrdPref = getSharedPreferences("Myprefs", Context.MODE_PRIVATE);
        final String user_id = shrdPref.getString("Id", "");
        final String user_name = shrdPref.getString("Name", "");
        final String user = shrdPref.getString("Username", "");
        final String user_state = shrdPref.getString("State", "");
        final String user_Language = shrdPref.getString("Language", "");
        final String dataarea = shrdPref.getString("Data_areaid", "");
        final String contact = shrdPref.getString("Contact_no", "");
        final String email = shrdPref.getString("Email_id", "");
        final String rec = shrdPref.getString("Rec_id", "");
        final String sysid = shrdPref.getString("Sys_id", "");
        final String creationTime = shrdPref.getString("Creation_Datetime", "");
        // Only the row count is needed here, so the cursor is closed at once; setData opens its
        // own cursor.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // Decides the first load. If rows are stored, or no network is reported, setData runs now.
        // If the table is empty and a network exists, GetAllApps starts and setData is left to
        // onEvent(BusEventAllApps). With zero rows and no network, setData shows its no-apps
        // toast.
        if (infoCount > 0 || !isNetworkAvailable()) {
            setData();
        } else {
            progress10.show();
            GetAllApps getAllApps = new GetAllApps(this);
            getAllApps.execute();
        }

        AgricultureEngineering = findViewById(R.id.agricultureEngineering);
        databaseConnection = new DatabaseConnection(getApplicationContext());
        calander = Calendar.getInstance();
        // The pattern gives day-month-year, a 24-hour time, and milliseconds after a final colon.
        // The same formatter stamps every click log row written by this screen.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // Strdate is formatted once here for the date shown on screen. Every logged click carries
        // the moment of the click.
        Strdate = simpledateformat.format(calander.getTime());
        date.setText(Strdate);
        databaseConnection = new DatabaseConnection(this);
        // Each count block has the same shape. It queries a cursor and, only when the cursor is
        // non-null and has a row, writes column 0 wrapped in parentheses, so a count of 7 shows as
        // "(7)". Otherwise the label keeps its earlier text.
        Cursor countC = databaseConnection.getCountCrops();
        if (countC != null) {
            if (countC.getCount() > 0) {
                // A fresh cursor sits before the first row, so moveToFirst is needed before
                // getString can read the count.
                countC.moveToFirst();
                countCrops.setText("(" + countC.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countH = databaseConnection.getCountHorticulture();
        if (countH != null) {
            if (countH.getCount() > 0) {
                countH.moveToFirst();
                countHorticulture.setText("(" + countH.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countV = databaseConnection.getCountVeterinary();
        if (countV != null) {
            if (countV.getCount() > 0) {
                countV.moveToFirst();
                countVeterinary.setText("(" + countV.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countD = databaseConnection.getCountDairy();
        if (countD != null) {
            if (countD.getCount() > 0) {
                countD.moveToFirst();
                countDairy.setText("(" + countD.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countP = databaseConnection.getCountPoultry();
        if (countP != null) {
            if (countP.getCount() > 0) {
                countP.moveToFirst();
                countPoultry.setText("(" + countP.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countFi = databaseConnection.getCountFisheries();
        if (countFi != null) {
            if (countFi.getCount() > 0) {
                countFi.moveToFirst();
                countFishries.setText("(" + countFi.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countNR = databaseConnection.getCountNRM();
        if (countNR != null) {
            if (countNR.getCount() > 0) {
                countNR.moveToFirst();
                countNRM.setText("(" + countNR.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countI = databaseConnection.getCountIntegrated();
        if (countI != null) {
            if (countI.getCount() > 0) {
                countI.moveToFirst();
                countIntegrated.setText("(" + countI.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countAllApps = databaseConnection.getCountAll();
        if (countAllApps != null) {
            if (countAllApps.getCount() > 0) {
                countAllApps.moveToFirst();
                countAll.setText("(" + countAllApps.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countAgriEng = databaseConnection.getCountAgriculturalEngineering();
        if (countAgriEng != null) {
            if (countAgriEng.getCount() > 0) {
                countAgriEng.moveToFirst();
                countAgriculturalEng.setText("(" + countAgriEng.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countAgriEdu = databaseConnection.getCountAgriculturalEducation();
        if (countAgriEdu != null) {
            if (countAgriEdu.getCount() > 0) {
                countAgriEdu.moveToFirst();
                countEducation.setText("(" + countAgriEdu.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countAgriExt = databaseConnection.getCountAgriculturalExtention();
        if (countAgriExt != null) {
            if (countAgriExt.getCount() > 0) {
                countAgriExt.moveToFirst();
                countExtention.setText("(" + countAgriExt.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countRec = databaseConnection.getCountRecom();
        if (countRec != null) {
            if (countRec.getCount() > 0) {
                countRec.moveToFirst();
                countRecom.setText("(" + countRec.getString(0) + ")");
            }
        }


        // Every tile handler below keeps this order: write the log row with the click time, start
        // PostClickLog only if Utils reports a network, then open the category screen. Because the
        // row is written before the network check, clicks made offline are still stored locally.
        allApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                databaseConnection.InsertLogSMD(user, "ALL APPS", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent allapps = new Intent(getApplicationContext(), AllAppsListTeleguActivity.class);
                startActivity(allapps);
            }
        });
        recentApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                databaseConnection.InsertLogSMD(user, "RECENT APPS", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent intent = new Intent(getApplicationContext(), RecentAppsListTeleguActivity.class);
                startActivity(intent);
            }
        });
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                databaseConnection.InsertLogSMD(user, "State", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent st = new Intent(getApplicationContext(), StateWiseListTeleguActivity.class);
                startActivity(st);
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                databaseConnection.InsertLogSMD(user, "Filter", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent slist = new Intent(getApplicationContext(), FilteredListTeleguActivity.class);
                startActivity(slist);
            }
        });

        crops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                databaseConnection.InsertLogSMD(user, "Crops", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent ls = new Intent(getApplication(), CropsListTeleguActivity.class);
                startActivity(ls);
            }
        });

        Horticulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                databaseConnection.InsertLogSMD(user, "Horticulture", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent ls = new Intent(getApplicationContext(), HorticultureListTeleguActivity.class);
                startActivity(ls);
            }
        });
        Veterinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                databaseConnection.InsertLogSMD(user, "Veterinary", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent ls = new Intent(getApplicationContext(), VeterinaryListTeleguActivity.class);
                startActivity(ls);
            }
        });
        Dairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                databaseConnection.InsertLogSMD(user, "Dairy", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent ls = new Intent(getApplicationContext(), DairyListTeleguActivity.class);
                startActivity(ls);
            }
        });
        Poultry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                databaseConnection.InsertLogSMD(user, "Poultry", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent ls = new Intent(getApplicationContext(), PoultryListTeleguActivity.class);
                startActivity(ls);
            }
        });
        Fisheries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                databaseConnection.InsertLogSMD(user, "Fisheries", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent ls = new Intent(getApplicationContext(), FisheriesListTeleguActivity.class);
                startActivity(ls);
            }
        });
        nrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                databaseConnection.InsertLogSMD(user, "NRM", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent ls = new Intent(getApplicationContext(), NaturalResourceManagementListTeleguActivity.class);
                startActivity(ls);
            }
        });
        Integrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                databaseConnection.InsertLogSMD(user, "Integrated", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent ls = new Intent(getApplicationContext(), IntegratedListActivity.class);
                startActivity(ls);
            }
        });

        AgricultureEngineering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Agricultural Engineering", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent ls = new Intent(getApplicationContext(), AgricultureEngineeringTeleguActivity.class);
                startActivity(ls);
            }
        });
        agriculturalEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Agricultural Education", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent ls = new Intent(getApplicationContext(), AgricultureEducationTeleguActivity.class);
                startActivity(ls);
            }
        });
        extention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Agricultural Extension", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent ls = new Intent(getApplicationContext(), AgricultureExtentionTeleguActivity.class);
                startActivity(ls);
            }
        });
        recomended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Recommended", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext()))
                    new PostClickLog(MainActivityTelugu.this).execute();
                Intent i = new Intent(MainActivityTelugu.this,RecommendedForYouTeleguActivity.class);
                startActivity(i);
            }
        });
        // Switched to an application-context connection before setList. onResume replaces it right
        // after onCreate, so the click handlers end up using the connection created there.
        databaseConnection = new DatabaseConnection(getApplicationContext());
        // Fills the dashboard list; a failure there is logged and does not stop the rest of
        // onCreate.
        setList();

        // Shows a fixed snackbar whose action has no listener.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation icon. syncState sets the icon to match
        // whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // The labels already hold copies of the counts, so all thirteen cursors can be closed now;
        // closeCursors skips any that came back null.
        closeCursors(countC, countH, countV, countD, countP, countFi, countNR, countI, countAllApps, countAgriEng, countAgriEdu, countAgriExt, countRec);
    }

    /**
     * Back first closes an open drawer, and only when the drawer is closed falls through to the
     * default back action.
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

    /**
     * Returning true makes the inflated main menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Logout chosen from the action menu is consumed here with no action; the confirmation
        // dialog belongs to the drawer item with the same id.
        if (id == R.id.Logout) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every branch ends at the shared drawer close below. The method always returns true, so
     * NavigationView shows the tapped item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.myprofile) {
            Intent prof = new Intent(MainActivityTelugu.this, MyProfileActivity.class);
            startActivity(prof);
        } else if (id == R.id.Feedback) {
            Intent prof = new Intent(MainActivityTelugu.this, FeedbackCompalaintSugessionMainActivity.class);
            startActivity(prof);
        } else if (id == R.id.AboutUs) {
            Intent prof = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(prof);

        } else if (id == R.id.languageSelect) {
            Intent prof = new Intent(getApplicationContext(), LanguageSelectActivity.class);
            startActivity(prof);
        } else if (id == R.id.Logout) {
            // The positive button opens LoginActivity and finishes this screen; nothing in this
            // method changes Myprefs. The negative button's empty listener only lets the dialog
            // close.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("మీరు ఖచ్చితంగా లాగ్ అవుట్ కావాలా?");
            builder.setPositiveButton("అవును", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            builder.setNegativeButton("తోబుట్టువుల", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            // create and show the alert dialog
            AlertDialog dialog = builder.create();
            dialog.show();

        }else if (id == R.id.download){
            // Opens and closes an app-info cursor without reading it.
            c.getGetAppInfo().close();
            // When online, the data is fetched again and the screen relies on
            // onEvent(BusEventAllApps) to redraw. When offline, the screen redraws at once from
            // what is stored.
            if (isNetworkAvailable()) {
                progress10.show();
                GetAllApps getAllApps = new GetAllApps(this);
                getAllApps.execute();
            } else {

                setData();
            }
        } else if (id == R.id.upload){
            // On API level 11 and later, AsyncTask.execute runs tasks one at a time on a shared
            // serial executor, so these three run in the order they are started here.
            if (isNetworkAvailable()) {
                // Only the onEvent handlers or onDestroy dismiss this dialog, so it stays up until
                // one of them runs.
                progress10.show();
                PostFCS postFCS = new PostFCS(this);
                postFCS.execute();
                PostClickLog postClickLog = new PostClickLog(this);
                postClickLog.execute();
                PostDownloadLogs postDownloadLogs = new PostDownloadLogs(this);
                postDownloadLogs.execute();
            } else {
                Toast.makeText(this, "ఇంటర్నెట్ అందుబాటులో లేదు కొంతకాలం తర్వాత దయచేసి ప్రయత్నించండి.", Toast.LENGTH_LONG).show();
            }
        }else if (id == R.id.share){
            // Reads Myprefs again instead of using the values from onCreate, so the log row
            // carries the values current at the time of the tap.
            SharedPreferences shrdPref1 = getSharedPreferences("Myprefs", Context.MODE_PRIVATE);
            final String user_name1 = shrdPref1.getString("Name", "");
            final String user1 = shrdPref1.getString("Username", "");
            final String user_state1 = shrdPref1.getString("State", "");
            final String user_Language1 = shrdPref1.getString("Language", "");
            final String dataarea1 = shrdPref1.getString("Data_areaid", "");
            final String contact1 = shrdPref1.getString("Contact_no", "");
            final String email1 = shrdPref1.getString("Email_id", "");
            final String rec1 = shrdPref1.getString("Rec_id", "");
            final String sysid1 = shrdPref1.getString("Sys_id", "");
            final String creationTime1 = shrdPref1.getString("Creation_Datetime", "");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,"APP NAME (Open it in Google Play Store to Download the Application)");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "హలో ఫ్రెండ్స్, ఇ-అగ్రికల్చర్ కోసం నేను ఈ అనువర్తనాన్ని కనుగొన్నాను " + "https://play.google.com/store/apps/details?id=net.mobile.icar.kisaan" );
            // createChooser shows the app picker even when the user has a default share target.
            startActivity(Intent.createChooser(sendIntent, "ద్వారా భాగస్వామ్యం చేయండి"));
            // Logged after the chooser is started, so the row records the tap, not a completed
            // share.
            databaseConnection.InsertLogSMD(user1, "Share App", contact1, rec1, dataarea1, simpledateformat.format(Calendar.getInstance().getTime()));
            if (Utils.isNetworkAvailable(getApplicationContext()))
                new PostClickLog(MainActivityTelugu.this).execute();
        }

        // Closes the drawer for every item, including the ones that open another screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Fills the dashboard list from getAdminReport. A null or empty result leaves the list
     * untouched, and any exception is logged.
     */
    public void setList() {
        // The cursor stays open because the adapter reads rows from it as the list scrolls.
        // android.widget.SimpleCursorAdapter requires an _id column in the cursor; the
        // IllegalArgumentException raised when it is missing ends in the catch below.
        try {
            Cursor data = databaseConnection.getAdminReport();
            if (data != null) {
                if (data.getCount() > 0) {
                    data.moveToFirst();
                    // This local uses the framework adapter type and shadows the dataAdapter
                    // field.
                    android.widget.SimpleCursorAdapter dataAdapter;
                    // Columns are matched to views by position in the two arrays: AppName goes to
                    // appName, Developer to developedBy, and so on. Both arrays must stay the same
                    // length and in the same order.
                    dataAdapter = new android.widget.SimpleCursorAdapter(this,
                            R.layout.dashboard_single_view, data,
                            new String[]{
                                    "AppName",
                                    "Developer",
                                    "States",
                                    "Languages",

                            },
                            new int[]{
                                    R.id.appName,
                                    R.id.developedBy,
                                    R.id.State,
                                    R.id.Language
                            });
                    // Replaces any adapter the list had before, so calling setList again shows the
                    // latest report.
                    list.setAdapter(dataAdapter);
                }
            }
        } catch (Exception e) {
            Log.e("Dashboard", "setList failed", e);
        }
    }
    /**
     * Runs the same download as onCreate, but behind its own static dialog. Because that dialog is
     * cancelable, the user can close it with back while GetAllApps keeps running.
     */
    public void downloadApi() {
        progress4 = new ProgressDialog(this);
        progress4.setMessage("దయచేసి వేచి ఉండండి ...");
        progress4.setCancelable(true);
        progress4.show();
        final GetAllApps getAllApps = new GetAllApps(this);
        getAllApps.execute();
    }

    /**
     * Registers for events and reloads every count label, so counts that changed while another
     * screen was in front are shown on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // registerSticky also hands over the latest event of each handled type that was posted
        // with postSticky. A result posted that way while this screen was paused still reaches
        // onEvent here.
        EventBus.getDefault().registerSticky(this);
        databaseConnection = new DatabaseConnection(this);
        // Same query blocks as in onCreate. The labels are updated only where a cursor has a row.
        Cursor countC = databaseConnection.getCountCrops();
        if (countC != null) {
            if (countC.getCount() > 0) {
                countC.moveToFirst();
                countCrops.setText("(" + countC.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countH = databaseConnection.getCountHorticulture();
        if (countH != null) {
            if (countH.getCount() > 0) {
                countH.moveToFirst();
                countHorticulture.setText("(" + countH.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countV = databaseConnection.getCountVeterinary();
        if (countV != null) {
            if (countV.getCount() > 0) {
                countV.moveToFirst();
                countVeterinary.setText("(" + countV.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countD = databaseConnection.getCountDairy();
        if (countD != null) {
            if (countD.getCount() > 0) {
                countD.moveToFirst();
                countDairy.setText("(" + countD.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countP = databaseConnection.getCountPoultry();
        if (countP != null) {
            if (countP.getCount() > 0) {
                countP.moveToFirst();
                countPoultry.setText("(" + countP.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countFi = databaseConnection.getCountFisheries();
        if (countFi != null) {
            if (countFi.getCount() > 0) {
                countFi.moveToFirst();
                countFishries.setText("(" + countFi.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countNR = databaseConnection.getCountNRM();
        if (countNR != null) {
            if (countNR.getCount() > 0) {
                countNR.moveToFirst();
                countNRM.setText("(" + countNR.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countI = databaseConnection.getCountIntegrated();
        if (countI != null) {
            if (countI.getCount() > 0) {
                countI.moveToFirst();
                countIntegrated.setText("(" + countI.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countAllApps = databaseConnection.getCountAll();
        if (countAllApps != null) {
            if (countAllApps.getCount() > 0) {
                countAllApps.moveToFirst();
                countAll.setText("(" + countAllApps.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countAgriEng = databaseConnection.getCountAgriculturalEngineering();
        if (countAgriEng != null) {
            if (countAgriEng.getCount() > 0) {
                countAgriEng.moveToFirst();
                countAgriculturalEng.setText("(" + countAgriEng.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countAgriEdu = databaseConnection.getCountAgriculturalEducation();
        if (countAgriEdu != null) {
            if (countAgriEdu.getCount() > 0) {
                countAgriEdu.moveToFirst();
                countEducation.setText("(" + countAgriEdu.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countAgriExt = databaseConnection.getCountAgriculturalExtention();
        if (countAgriExt != null) {
            if (countAgriExt.getCount() > 0) {
                countAgriExt.moveToFirst();
                countExtention.setText("(" + countAgriExt.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countRec = databaseConnection.getCountRecom();
        if (countRec != null) {
            if (countRec.getCount() > 0) {
                countRec.moveToFirst();
                countRecom.setText("(" + countRec.getString(0) + ")");
            }
        }
        // All thirteen count cursors are closed once their values are on screen.
        closeCursors(countC, countH, countV, countD, countP, countFi, countNR, countI, countAllApps, countAgriEng, countAgriEdu, countAgriExt, countRec);
    }

    /**
     * Rebuilds the full app list from the app-info rows, then refreshes every count label. It is
     * called from onCreate, from the download item when offline, and from
     * onEvent(BusEventAllApps).
     */
    private void setData() {
        // Reads through the field c, not through databaseConnection.
        Cursor appInfo = c.getGetAppInfo();
        appsList = new ArrayList<>();
        // An empty table only shows a toast: the adapter of ls is left as it was, and the count
        // labels are still refreshed below.
        if (appInfo.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "అనువర్తనాలు అందుబాటులో లేవు", Toast.LENGTH_LONG).show();
        } else {
            // moveToNext, starting from the position before the first row, visits each row once.
            while (appInfo.moveToNext()) {
            try {
                    // Column 12 holds the icon bytes. The strings come from columns 0 to 11 and 13
                    // to 16, in the order the Apps constructor takes them, so any schema change
                    // must keep these indexes in step.
                    byte[] imageByteArray = appInfo.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);

                    apps = new Apps(appInfo.getString(0), appInfo.getString(1), appInfo.getString(2), appInfo.getString(3),
                            appInfo.getString(4), appInfo.getString(5), appInfo.getString(6), appInfo.getString(7),
                            appInfo.getString(8), appInfo.getString(9), appInfo.getString(10), appInfo.getString(11),appInfo.getString(13), bmp,
                            appInfo.getString(14), appInfo.getString(15), appInfo.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                Toast.makeText(MainActivityTelugu.this, "మెమరీ అందుబాటులో లేదు", Toast.LENGTH_LONG).show();
                finish();
                appInfo.close();
                return;
            }
        }
        // A new adapter is built over the whole appsList each time, replacing the previous one on
        // ls.
        ListAdapter customListviewAdapter = new ListAdapter(MainActivityTelugu.this, R.layout.crop_single_view, appsList);
        ls.setAdapter(customListviewAdapter);
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countC = databaseConnection.getCountCrops();
        if (countC != null) {
            if (countC.getCount() > 0) {
                countC.moveToFirst();
                countCrops.setText("(" + countC.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countH = databaseConnection.getCountHorticulture();
        if (countH != null) {
            if (countH.getCount() > 0) {
                countH.moveToFirst();
                countHorticulture.setText("(" + countH.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countV = databaseConnection.getCountVeterinary();
        if (countV != null) {
            if (countV.getCount() > 0) {
                countV.moveToFirst();
                countVeterinary.setText("(" + countV.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countD = databaseConnection.getCountDairy();
        if (countD != null) {
            if (countD.getCount() > 0) {
                countD.moveToFirst();
                countDairy.setText("(" + countD.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countP = databaseConnection.getCountPoultry();
        if (countP != null) {
            if (countP.getCount() > 0) {
                countP.moveToFirst();
                countPoultry.setText("(" + countP.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countFi = databaseConnection.getCountFisheries();
        if (countFi != null) {
            if (countFi.getCount() > 0) {
                countFi.moveToFirst();
                countFishries.setText("(" + countFi.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countNR = databaseConnection.getCountNRM();
        if (countNR != null) {
            if (countNR.getCount() > 0) {
                countNR.moveToFirst();
                countNRM.setText("(" + countNR.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countI = databaseConnection.getCountIntegrated();
        if (countI != null) {
            if (countI.getCount() > 0) {
                countI.moveToFirst();
                countIntegrated.setText("(" + countI.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countAllApps = databaseConnection.getCountAll();
        if (countAllApps != null) {
            if (countAllApps.getCount() > 0) {
                countAllApps.moveToFirst();
                countAll.setText("(" + countAllApps.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countAgriEng = databaseConnection.getCountAgriculturalEngineering();
        if (countAgriEng != null) {
            if (countAgriEng.getCount() > 0) {
                countAgriEng.moveToFirst();
                countAgriculturalEng.setText("(" + countAgriEng.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countAgriEdu = databaseConnection.getCountAgriculturalEducation();
        if (countAgriEdu != null) {
            if (countAgriEdu.getCount() > 0) {
                countAgriEdu.moveToFirst();
                countEducation.setText("(" + countAgriEdu.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countAgriExt = databaseConnection.getCountAgriculturalExtention();
        if (countAgriExt != null) {
            if (countAgriExt.getCount() > 0) {
                countAgriExt.moveToFirst();
                countExtention.setText("(" + countAgriExt.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor countRec = databaseConnection.getCountRecom();
        if (countRec != null) {
            if (countRec.getCount() > 0) {
                countRec.moveToFirst();
                countRecom.setText("(" + countRec.getString(0) + ")");
            }
        }
        // appInfo is closed together with the count cursors once everything has been read.
        closeCursors(appInfo, countC, countH, countV, countD, countP, countFi, countNR, countI, countAllApps, countAgriEng, countAgriEdu, countAgriExt, countRec);
    }
    /**
     * Returns true whenever the system reports a default network; it does not ask whether that
     * network is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connectivityManager.getActiveNetworkInfo() != null);
    }
    /**
     * Pairs with the registration in onResume, so no events are delivered while the screen is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    /**
     * This EventBus finds handlers by the method name onEvent and the parameter type, so renaming
     * either stops delivery. Without a thread suffix, the handler runs on the thread that posts
     * the event. It ends the wait dialog and redraws from the freshly stored rows.
     */
    public void onEvent(BusEventAllApps j) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();

    }

    /**
     * Only ends the wait dialog; the screen is not redrawn.
     */
    public void onEvent(BusEventDashboard event) {
        progress10.dismiss();
    }
    /**
     * Back with the drawer open breaks out to super.onKeyDown, leaving the drawer to the default
     * back handling and onBackPressed. Back with the drawer closed asks before exiting and returns
     * true to consume the key. All other keys go straight to the superclass.
     */
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {

            case KeyEvent.KEYCODE_BACK:
                if (((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
                    break;
                }
                exitByBackKey();

                return true;
        }

        return super.onKeyDown(keycode, e);
    }

    /**
     * A positive answer calls finishAffinity, which finishes this activity and the activities
     * below it in the task that share its affinity. A negative answer only closes the dialog.
     */
    protected void exitByBackKey() {

        AlertDialog alertbox = new AlertDialog.Builder(this)
                .setMessage("మీరు దరఖాస్తు నుండి నిష్క్రమించాలనుకుంటున్నారా?")
                .setPositiveButton("అవును", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        finishAffinity();

                    }
                })
                .setNegativeButton("తోబుట్టువుల", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                })
                .show();
    }

    /**
     * Closes each given cursor and skips nulls, so callers can pass cursors whose query returned
     * null without checking them first.
     */
    private void closeCursors(Cursor... cursors) {
        for (Cursor cursor : cursors) {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Dismissing first keeps the dialog's window from outliving the activity that owns it.
     */
    @Override
    protected void onDestroy()
    {
        progress10.dismiss();
        super.onDestroy();
    }
}
