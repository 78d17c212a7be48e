/*
 * Runs the Kannada dashboard screen: it greets the user by the name saved in the "Myprefs"
 * preferences, runs an image slideshow, shows how many apps each category holds in the local
 * database, and fills two lists, one from an admin report query and one from stored app records.
 * Each category tile writes a click-log row to the local database, starts the click-log upload
 * task when the device is online, and then opens that category's list screen. When no app records
 * are stored yet and a network exists, the app catalog is downloaded in the background; the result
 * comes back as an EventBus event that calls setData to rebuild the app list and the counts. The
 * navigation drawer handles profile, feedback, about, language choice, logout, a manual
 * re-download, upload of pending logs and sharing the app. The back key asks for confirmation
 * before the whole app closes.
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

/**
 * Registered as the drawer's item listener in onCreate, so every drawer tap arrives in
 * onNavigationItemSelected. The public onEvent methods make it an EventBus subscriber, but only
 * between onResume and onPause.
 */
public class MainActivityKannada extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar toolbar;
    /**
     * Tappable category tiles. onCreate gives each one a listener that logs the tap under its own
     * label and then opens one list screen.
     */
    LinearLayout allApps,recentApps,state,filter,crops,Dairy,Fisheries,Poultry,Horticulture,Veterinary,extention,recomended,AgricultureEngineering,Integrated,nrm,agriculturalEducation;
    ListView list;
    /**
     * Static, and set only by downloadApi, which shows it just before starting the download task.
     */
    public static ProgressDialog progress4;
    /**
     * Replaced by a new instance before almost every query. The click listeners read this field
     * when they run, so a tap uses whichever connection the latest onCreate, onResume or setData
     * call left here.
     */
    DatabaseConnection databaseConnection;
    /**
     * Count labels. They are filled in onCreate, again on every onResume and after each setData,
     * always in the form "(n)".
     */
    TextView countCrops,countHorticulture,countVeterinary,countDairy,countPoultry,countFishries,countNRM,countIntegrated,countEducation,countAgriculturalEng,countExtention,countAll,countRecom;
    TextView date,welcome;
    Calendar calander;
    SimpleDateFormat simpledateformat;
    String Strdate;
    EditText search;
    /**
     * Built in onCreate before any code path can show it. It is shown before the catalog download
     * and before the upload tasks. It is dismissed only by the two onEvent handlers and by
     * onDestroy.
     */
    private ProgressDialog progress10;
    /**
     * Rebuilt from scratch on every setData call, so rows from an earlier load are never kept.
     */
    ArrayList<Apps> appsList;
    Apps apps;
    ListView ls;
    /**
     * Connection used for the app-info queries in onCreate, in the download drawer item and in
     * setData. The count, log and report queries use databaseConnection instead.
     */
    DatabaseConnection c=new DatabaseConnection(this);
    SimpleCursorAdapter dataAdapter;
    /**
     * Slideshow images, shown in this order. The flipper built in onCreate adds one ImageView per
     * entry.
     */
    int imageList[] = {R.drawable.kisanone,R.drawable.kisantwo,R.drawable.kisanthree,R.drawable.kisanfour,R.drawable.kisansix};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below, because those lookups search the view tree
        // this call inflates.
        setContentView(R.layout.activity_main_kannada);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("KRISHI");
        list=(ListView)findViewById(R.id.list);
        allApps=(LinearLayout)findViewById(R.id.allApps);
        recentApps=(LinearLayout)findViewById(R.id.recentApps);
        state=(LinearLayout)findViewById(R.id.state);
        filter=(LinearLayout)findViewById(R.id.filter);
        crops=(LinearLayout)findViewById(R.id.crops);
        Horticulture=(LinearLayout)findViewById(R.id.Horticulture);
        Veterinary=(LinearLayout)findViewById(R.id.Veterinary);
        Dairy=(LinearLayout)findViewById(R.id.Dairy);
        Poultry=(LinearLayout)findViewById(R.id.Poultry);
        Fisheries=(LinearLayout)findViewById(R.id.Fisheries);
        countAgriculturalEng=(TextView)findViewById(R.id.countAgriculturalEng);
        nrm=(LinearLayout)findViewById(R.id.nrm);
        countEducation=(TextView)findViewById(R.id.countEducation);
        Integrated=(LinearLayout)findViewById(R.id.Integrated);
        extention=(LinearLayout)findViewById(R.id.extention);
        countCrops=(TextView)findViewById(R.id.countCrop);
        countHorticulture=(TextView)findViewById(R.id.countHorticulture);
        countVeterinary=(TextView)findViewById(R.id.countVeterinary);
        welcome=(TextView)findViewById(R.id.welcome);
        countDairy=(TextView)findViewById(R.id.countDairy);
        countPoultry=(TextView)findViewById(R.id.countPoultry);
        countFishries=(TextView)findViewById(R.id.countFishries);
        countNRM=(TextView)findViewById(R.id.countNRM);
        countExtention=(TextView)findViewById(R.id.countExtention);
        agriculturalEducation=(LinearLayout)findViewById(R.id.agriculturalEducation);
        countIntegrated=(TextView)findViewById(R.id.countIntegrated);
        countAll=(TextView)findViewById(R.id.countAll);
        date=(TextView)findViewById(R.id.date);
        recomended=(LinearLayout)findViewById(R.id.recomended);
        countRecom=(TextView)findViewById(R.id.countRecom);

        progress10=new ProgressDialog(this);
        // Message of the dialog that stays on screen while the catalog download or the upload
        // tasks run.
        progress10.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");
        ls=(ListView)findViewById(R.id.listview);

        // Built in code rather than in the layout. It appears only if the layout has a
        // rootContainer to hold it.
        ViewFlipper viewFlipper = new ViewFlipper(this);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        params.gravity = Gravity.CENTER;

        viewFlipper.setLayoutParams(params);

        // Each image stays for 5000 ms, so with the five drawables in imageList one full cycle
        // takes 25 seconds.
        viewFlipper.setFlipInterval(5000);
        // With auto start, flipping begins as soon as the flipper is attached to the window. No
        // start call is needed after addView.
        viewFlipper.setAutoStart(true);

        // New images slide in from the left and old ones slide out to the right, using the
        // platform's stock animations.
        viewFlipper.setInAnimation(this, android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(this, android.R.anim.slide_out_right);

        // Each drawable id becomes its own centered, full-width ImageView. The order of imageList
        // is the order shown.
        for (int i : imageList) {

            ImageView imageView = new ImageView(this);

            FrameLayout.LayoutParams imgviewParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            imgviewParams.setMargins(5, 5, 5, 5);
            imgviewParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imgviewParams);

            imageView.setImageResource(i);

            viewFlipper.addView(imageView);
        }

        // The lookup is null-checked, so a layout without a playPause button still gets a
        // slideshow, just without manual control.
        final Button btnPlayPause = (Button) findViewById(R.id.playPause);
        if (btnPlayPause != null) {
            btnPlayPause.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Toggles the slideshow. A flipper that auto-started reports isFlipping as
                    // true, so the first tap stops it.
                    if (viewFlipper.isFlipping()) {
                        viewFlipper.stopFlipping();
                    } else {
                        viewFlipper.startFlipping();
                    }
                    // Read after the toggle, so the label offers the opposite action. While
                    // flipping it shows the pause string, and once stopped it shows the play
                    // string.
                    btnPlayPause.setText(getString(viewFlipper.isFlipping() ? R.string.pause : R.string.play));
                    Toast.makeText(MainActivityKannada.this, getString(viewFlipper.isFlipping() ? R.string.flipping_started : R.string.flipping_stopped), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // If the layout has no rootContainer, the flipper is built but never attached, so it is
        // never seen and never starts.
        LinearLayout container = (LinearLayout) findViewById(R.id.rootContainer);
        if (container != null) {
            container.addView(viewFlipper);
        }

        // Reads the saved login profile. Every missing key gives an empty string, so a user who
        // has never logged in gets empty log fields rather than a crash.
        SharedPreferences prefs = getSharedPreferences("Myprefs", MODE_PRIVATE);
        prefs.getString("Id","");
        // These final copies are captured by the tile listeners below, so a profile change made
        // after onCreate does not reach those logs until the activity is created again.
        final String Name = prefs.getString("Name", "");
        final String user = prefs.getString("Username", "");
        prefs.getString("State","");
        prefs.getString("Language","");
        final String dataarea = prefs.getString("Data_areaid","");
        final String contact = prefs.getString("Contact_no","");
        prefs.getString("Email_id","");
        final String rec = prefs.getString("Rec_id","");
        prefs.getString("Sys_id","");
        prefs.getString("Creation_Datetime","");

        // An empty saved name gives just "Hello, ".
        welcome.setText("Hello, " + Name);

        // The cursor is used only for its row count and is closed at once. setData runs its own
        // query.
        Cursor appInfo = c.getGetAppInfo();
        int appCount = appInfo.getCount();
        appInfo.close();
        // An empty local store triggers the first download. Any stored rows mean the screen is
        // built from the database without touching the network.
        if(appCount<=0 ){

            // The download result is not handled here. The task's completion arrives as a
            // BusEventAllApps event, and its handler dismisses progress10 and calls setData.
            if(isNetworkAvailable()){
                progress10.show();
                new GetAllApps(MainActivityKannada.this).execute();
            }
            else{
                // Offline with nothing stored, setData finds no rows and shows its "no apps"
                // toast, and the count labels still refresh.
                setData();
            }
        }
        else{
            setData();
        }

        AgricultureEngineering=(LinearLayout)findViewById(R.id.agricultureEngineering);

        databaseConnection = new DatabaseConnection(getApplicationContext());
        calander = Calendar.getInstance();
        // Pattern: two-digit day, month, then four-digit year, followed by 24-hour hours, minutes,
        // seconds and three-digit milliseconds, all separated as written. The listeners reuse this
        // formatter for their log timestamps.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // This is captured once, here, for the date shown on screen. Every click log and the share
        // log from this screen formats the time of its own tap.
        Strdate = simpledateformat.format(calander.getTime());
        date.setText(Strdate);

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        // Each count query follows the same pattern. If the cursor is non-null and has a row, the
        // first column of the first row is wrapped in parentheses, so "42" is shown as "(42)". A
        // null or empty cursor leaves the label with its current text.
        Cursor CropCount = databaseConnection.getCountCrops();
        if(CropCount!=null && CropCount.getCount()>0){
            CropCount.moveToFirst();
            countCrops.setText("(" + CropCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor HorticultureCount = databaseConnection.getCountHorticulture();
        if(HorticultureCount!=null && HorticultureCount.getCount()>0){
            HorticultureCount.moveToFirst();
            countHorticulture.setText("(" + HorticultureCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor VeterinaryCount = databaseConnection.getCountVeterinary();
        if(VeterinaryCount!=null && VeterinaryCount.getCount()>0){
            VeterinaryCount.moveToFirst();
            countVeterinary.setText("(" + VeterinaryCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor DairyCount = databaseConnection.getCountDairy();
        if(DairyCount!=null && DairyCount.getCount()>0){
            DairyCount.moveToFirst();
            countDairy.setText("(" + DairyCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor PoultryCount = databaseConnection.getCountPoultry();
        if(PoultryCount!=null && PoultryCount.getCount()>0){
            PoultryCount.moveToFirst();
            countPoultry.setText("(" + PoultryCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor FisheriesCount = databaseConnection.getCountFisheries();
        if(FisheriesCount!=null && FisheriesCount.getCount()>0){
            FisheriesCount.moveToFirst();
            countFishries.setText("(" + FisheriesCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor NRMCount = databaseConnection.getCountNRM();
        if(NRMCount!=null && NRMCount.getCount()>0){
            NRMCount.moveToFirst();
            countNRM.setText("(" + NRMCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor IntegratedCount = databaseConnection.getCountIntegrated();
        if(IntegratedCount!=null && IntegratedCount.getCount()>0){
            IntegratedCount.moveToFirst();
            countIntegrated.setText("(" + IntegratedCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        // This local cursor shadows the field of the same name, which is why the TextView is
        // reached through this.countAll.
        Cursor countAll = databaseConnection.getCountAll();
        if(countAll!=null && countAll.getCount()>0){
            countAll.moveToFirst();
            this.countAll.setText("(" + countAll.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor AgriculturalEngineeringCount = databaseConnection.getCountAgriculturalEngineering();
        if(AgriculturalEngineeringCount!=null && AgriculturalEngineeringCount.getCount()>0){
            AgriculturalEngineeringCount.moveToFirst();
            countAgriculturalEng.setText("(" + AgriculturalEngineeringCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor count = databaseConnection.getCountAgriculturalEducation();
        if(count!=null && count.getCount()>0){
            count.moveToFirst();
            countEducation.setText("(" + count.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor AgriculturalExtentionCount = databaseConnection.getCountAgriculturalExtention();
        if(AgriculturalExtentionCount!=null && AgriculturalExtentionCount.getCount()>0){
            AgriculturalExtentionCount.moveToFirst();
            countExtention.setText("(" + AgriculturalExtentionCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor RecomCount = databaseConnection.getCountRecom();
        if(RecomCount!=null && RecomCount.getCount()>0){
            RecomCount.moveToFirst();
            countRecom.setText("(" + RecomCount.getString(0) + ")");
        }
        // The cursors are closed only after every label has copied its value as a string.
        // closeCursors skips any query that returned null.
        closeCursors(CropCount, HorticultureCount, VeterinaryCount, DairyCount, PoultryCount, FisheriesCount, NRMCount, IntegratedCount, countAll, AgriculturalEngineeringCount, count, AgriculturalExtentionCount, RecomCount);

        // Every tile listener follows the same steps: write a local log row, start the upload task
        // if a network is reported, then open the category screen. The row is written first, so an
        // offline tap is still recorded. The upload drawer item starts PostClickLog again later.
        allApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Argument order is user name, tile label, contact number, rec id, data area id,
                // then the time of this tap formatted with the shared pattern.
                databaseConnection.InsertLogSMD(user, "ALL APPS", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }

                // The context passed here only supplies the package for the target component. The
                // screen is started through this activity's startActivity.
                Intent intent = new Intent(getApplicationContext(), AllAppsListKannadaActivity.class);
                startActivity(intent);
            }
        });

        recentApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label text is stored exactly as written, and its capitalisation varies from
                // tile to tile: "RECENT APPS" here, "State" and "Filter" below.
                databaseConnection.InsertLogSMD(user, "RECENT APPS", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }

                Intent intent = new Intent(getApplicationContext(), RecentAppsListKannadaActivity.class);
                startActivity(intent);
            }
        });

        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "State", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }

                // Opens the state-wise app list. Like every tile, it leaves this dashboard on the
                // back stack, and onResume refreshes the counts on return.
                Intent intent = new Intent(getApplicationContext(), StateWiseListKannadaActivity.class);
                startActivity(intent);
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Filter", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }

                // The filter screen opens even when the log insert and the upload check are done
                // offline.
                Intent intent = new Intent(getApplicationContext(), FilteredListKannadaActivity.class);
                startActivity(intent);
            }
        });

        crops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Crops", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }

                // getApplication is used here instead of getApplicationContext. Either one only
                // supplies the package name for the Intent.
                Intent intent = new Intent(getApplication(), CropsListKannadaActivity.class);
                startActivity(intent);
            }
        });

        Horticulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Horticulture", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }

                Intent intent = new Intent(getApplicationContext(), HorticultureListKannadaActivity.class);
                startActivity(intent);
            }
        });

        Veterinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the other tiles, here logged under "Veterinary".
                databaseConnection.InsertLogSMD(user, "Veterinary", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), VeterinaryListKannadaActivity.class);
                startActivity(intent);
            }
        });

        Dairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Dairy", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), DairyListKannadaActivity.class);
                startActivity(intent);
            }
        });

        Poultry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Poultry", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), PoultryListKannadaActivity.class);
                startActivity(intent);
            }
        });

        Fisheries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Fisheries", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), FisheriesListKannadaActivity.class);
                startActivity(intent);
            }
        });

        nrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logged label is the short form "NRM", while the target screen uses the
                // longer name.
                databaseConnection.InsertLogSMD(user, "NRM", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), NaturalResourceManagementKannadaListActivity.class);
                startActivity(intent);
            }
        });

        Integrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "Integrated", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), IntegratedListKannadaActivity.class);
                startActivity(intent);
            }
        });

        AgricultureEngineering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tile field for this listener is looked up further down in onCreate, after
                // the data loading, but before this setOnClickListener call, so it is never null
                // here.
                databaseConnection.InsertLogSMD(user, "Agricultural Engineering", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }

                Intent intent = new Intent(getApplicationContext(), AgricultureEngineeringKannadaActivity.class);
                startActivity(intent);
            }
        });

        agriculturalEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Agricultural Education", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }

                Intent intent = new Intent(getApplicationContext(), AgricultureEducationKannadaActivity.class);
                startActivity(intent);
            }
        });

        extention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Agricultural Extension", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }

                Intent intent = new Intent(getApplicationContext(), AgricultureExtentionKannadaActivity.class);
                startActivity(intent);
            }
        });

        recomended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Last tile. Unlike the others, its Intent takes the activity itself as the
                // context.
                databaseConnection.InsertLogSMD(user, "Recommended", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    new PostClickLog(MainActivityKannada.this).execute();
                }
                Intent intent = new Intent(MainActivityKannada.this, RecommendedForYouKannadaActivity.class);
                startActivity(intent);
            }
        });

        // The field is reset to an application-context connection just before setList. It stays
        // that way until the next onResume or setData replaces it.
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

        // The toggle links the toolbar's drawer icon to the drawer. syncState makes the icon match
        // whether the drawer starts open or closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Routes drawer item taps to onNavigationItemSelected in this class.
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Closes an open drawer instead of leaving the screen. Note that onKeyDown below consumes the
     * back key first while the drawer is closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // With the drawer closed, this default path is normally not reached by the hardware
            // back key, because onKeyDown has already consumed it.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Marks the Logout action-bar item as handled. The actual logout dialog is reached through
        // the drawer.
        if (id == R.id.Logout) {
            return true;
        }

        // Any other item goes to the default AppCompat handling.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Profile, feedback, about and language items only open their screens. The drawer is
        // closed at the end of this method for every item.
        if (id == R.id.myprofile) {
            Intent intent=new Intent(this,MyProfileActivity.class);
            startActivity(intent);

        } else if (id == R.id.Feedback) {
            Intent intent=new Intent(this,FeedbackCompalaintSugessionMainActivity.class);
            startActivity(intent);

        } else if (id == R.id.AboutUs) {
            Intent intent=new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(intent);

        }
        else if (id == R.id.languageSelect) {
            Intent intent=new Intent(getApplicationContext(),LanguageSelectActivity.class);
            startActivity(intent);

        }else if (id == R.id.Logout) {
            // Logout asks for confirmation first. Nothing changes until the positive button is
            // pressed.
            AlertDialog.Builder builder= new AlertDialog.Builder(this);
            builder.setMessage("ನೀವು ಲಾಗ್ಔಟ್ ಮಾಡಲು ಖಚಿತವಾಗಿ ಬಯಸುವಿರಾ?");
            builder.setPositiveButton("ಹೌದು", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Opens the login screen and finishes this dashboard, so back from the login
                    // screen does not return here.
                    Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
                    startActivity(intent);
                    finish();

                }

            });
            // The negative button has no action of its own. The dialog dismisses itself after
            // either button is pressed.
            builder.setNegativeButton("ಇಲ್ಲ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });

            AlertDialog alert11 = builder.create();
            alert11.show();

        }  else if (id == R.id.download) {
            c.getGetAppInfo().close();
            // Manual re-download. It follows the same path as the first load: progress10 plus
            // GetAllApps, with setData run later by the BusEventAllApps handler, or setData
            // straight away when offline.
            if(isNetworkAvailable()){
                progress10.show();
                new GetAllApps(MainActivityKannada.this).execute();
            }

            else{
                setData();
            }


        } else if (id == R.id.upload) {
            // Starts three upload tasks one after another without waiting. Only the EventBus
            // handlers or onDestroy close progress10 afterwards.
            if (isNetworkAvailable()) {
                progress10.show();
                new PostFCS(MainActivityKannada.this).execute();
                new PostClickLog(MainActivityKannada.this).execute();
                new PostDownloadLogs(MainActivityKannada.this).execute();

            }else{
                // Offline, nothing is started and progress10 is never shown, so nothing is left to
                // dismiss.
                Toast.makeText(this, "ಇಂಟರ್ನೆಟ್ ಲಭ್ಯವಿಲ್ಲ ದಯವಿಟ್ಟು ಸ್ವಲ್ಪ ಸಮಯದ ನಂತರ ಪ್ರಯತ್ನಿಸಿ.", Toast.LENGTH_LONG).show();

            }

        }else if (id == R.id.share) {
            // The profile is read again here instead of reusing onCreate's copies, so the share
            // log gets the current saved values.
            SharedPreferences prefs = getSharedPreferences("Myprefs", MODE_PRIVATE);

            prefs.getString("Name", "");
            final String user = prefs.getString("Username", "");
            prefs.getString("State","");
            prefs.getString("Language","");
            final String dataarea = prefs.getString("Data_areaid","");
            final String contact = prefs.getString("Contact_no","");
            prefs.getString("Email_id","");
            final String rec = prefs.getString("Rec_id","");
            prefs.getString("Sys_id","");
            prefs.getString("Creation_Datetime","");

            // Plain-text share intent: a subject line plus a message that ends with the app's
            // store link.
            Intent intent=new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "APP NAME (Open it in Google Play Store to Download the Application)");
            intent.putExtra(Intent.EXTRA_TEXT, "\u0cb9\u0cb2\u0ccb \u0cb8\u0ccd\u0ca8\u0cc7\u0cb9\u0cbf\u0ca4\u0cb0\u0cc1, \u0ca8\u0cbe\u0ca8\u0cc1 \u0c87-\u0cb5\u0ccd\u0caf\u0cb5\u0cb8\u0cbe\u0caf\u0c95\u0ccd\u0c95\u0cbe\u0c97\u0cbf \u0c88 \u0c85\u0caa\u0ccd\u0cb2\u0cbf\u0c95\u0cc7\u0cb6\u0ca8\u0ccd \u0c85\u0ca8\u0ccd\u0ca8\u0cc1 \u0c95\u0c82\u0ca1\u0cc1\u0c95\u0cca\u0c82\u0ca1\u0cbf\u0ca6\u0ccd\u0ca6\u0cc7\u0ca8\u0cc6 " + "https://play.google.com/store/apps/details?id=net.mobile.icar.kisaan");
            // The chooser lets the user pick the target app. startActivity returns at once, so the
            // code below runs while the chooser is still open.
            startActivity(Intent.createChooser(intent, "ಮೂಲಕ ಹಂಚಿಕೊಳ್ಳಿ"));
            // The "Share App" row is logged as soon as the chooser opens, whether or not the user
            // finishes sharing.
            databaseConnection.InsertLogSMD(user,"Share App",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
            if(Utils.isNetworkAvailable(getApplicationContext())){

                new PostClickLog(MainActivityKannada.this).execute();
            }


        }

        // Reached after every branch, so the drawer closes and the item counts as handled whatever
        // was tapped.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Fills the upper list from the admin report query. Each row's AppName, Developer, States and
     * Languages columns go into the four matching views of dashboard_single_view.
     */
    public void setList() {

        try {
            Cursor cursor = databaseConnection.getAdminReport();

            // A null or empty report leaves the list with whatever adapter it had before, so the
            // first load with no data shows an empty list.
            if(cursor!=null && cursor.getCount()>0) {
                cursor.moveToFirst();
                String[] fromFieldNames = new String[] {"AppName","Developer","States","Languages"};
                int[] toViewIds = new int[] {R.id.appName, R.id.developedBy,R.id.State,R.id.Language};

                // A CursorAdapter needs an "_id" column in the cursor. Without one the constructor
                // throws, the catch below logs it, and the list stays as it was.
                android.widget.SimpleCursorAdapter myCursorAdapter = new android.widget.SimpleCursorAdapter(
                        this, R.layout.dashboard_single_view, cursor, fromFieldNames,
                        toViewIds );
                // The report cursor is not closed here, because the adapter reads rows from it
                // while the list is on screen.
                list.setAdapter(myCursorAdapter);
            }
        } catch (Exception e) {
            // Failures are logged. The list keeps whatever adapter it had before.
            e.getMessage();
            Log.e("Dashboard", "Could not build the dashboard list", e);
        }

    }
    /**
     * A separate download entry point: it builds its own cancelable dialog in the static progress4
     * and starts GetAllApps. The BusEventAllApps handler dismisses progress10, not this dialog.
     */
    public void downloadApi(){
        progress4 = new ProgressDialog(this);
        progress4.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");
        // Cancelable: back or a tap outside closes the dialog, but the download task keeps
        // running.
        progress4.setCancelable(true);
        progress4.show();
        new GetAllApps(this).execute();
    }

    /**
     * Runs each time the screen returns to the foreground, for example after a category screen
     * closes, so the counts always reflect the current database.
     */
    @Override
    protected void onResume() {

        super.onResume();
        // Sticky registration delivers the latest sticky event of each handled type right away. A
        // download that finished while this screen was paused therefore still triggers setData
        // here, and if the event stays sticky, each later resume delivers it again.
        EventBus.getDefault().registerSticky(this);
        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor CropCount = databaseConnection.getCountCrops();
        if(CropCount!=null && CropCount.getCount()>0){
            CropCount.moveToFirst();
            countCrops.setText("(" + CropCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor HorticultureCount = databaseConnection.getCountHorticulture();
        if(HorticultureCount!=null && HorticultureCount.getCount()>0){
            HorticultureCount.moveToFirst();
            countHorticulture.setText("(" + HorticultureCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor VeterinaryCount = databaseConnection.getCountVeterinary();
        if(VeterinaryCount!=null && VeterinaryCount.getCount()>0){
            VeterinaryCount.moveToFirst();
            countVeterinary.setText("(" + VeterinaryCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor DairyCount = databaseConnection.getCountDairy();
        if(DairyCount!=null && DairyCount.getCount()>0){
            DairyCount.moveToFirst();
            countDairy.setText("(" + DairyCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor PoultryCount = databaseConnection.getCountPoultry();
        if(PoultryCount!=null && PoultryCount.getCount()>0){
            PoultryCount.moveToFirst();
            countPoultry.setText("(" + PoultryCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor FisheriesCount = databaseConnection.getCountFisheries();
        if(FisheriesCount!=null && FisheriesCount.getCount()>0){
            FisheriesCount.moveToFirst();
            countFishries.setText("(" + FisheriesCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor NRMCount = databaseConnection.getCountNRM();
        if(NRMCount!=null && NRMCount.getCount()>0){
            NRMCount.moveToFirst();
            countNRM.setText("(" + NRMCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor IntegratedCount = databaseConnection.getCountIntegrated();
        if(IntegratedCount!=null && IntegratedCount.getCount()>0){
            IntegratedCount.moveToFirst();
            countIntegrated.setText("(" + IntegratedCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor countAll = databaseConnection.getCountAll();
        if(countAll!=null && countAll.getCount()>0){
            countAll.moveToFirst();
            this.countAll.setText("(" + countAll.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor AgriculturalEngineeringCount = databaseConnection.getCountAgriculturalEngineering();
        if(AgriculturalEngineeringCount!=null && AgriculturalEngineeringCount.getCount()>0){
            AgriculturalEngineeringCount.moveToFirst();
            countAgriculturalEng.setText("(" + AgriculturalEngineeringCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor count = databaseConnection.getCountAgriculturalEducation();
        if(count!=null && count.getCount()>0){
            count.moveToFirst();
            countEducation.setText("(" + count.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor AgriculturalExtentionCount = databaseConnection.getCountAgriculturalExtention();
        if(AgriculturalExtentionCount!=null && AgriculturalExtentionCount.getCount()>0){
            AgriculturalExtentionCount.moveToFirst();
            countExtention.setText("(" + AgriculturalExtentionCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor RecomCount = databaseConnection.getCountRecom();
        if(RecomCount!=null && RecomCount.getCount()>0){
            RecomCount.moveToFirst();
            countRecom.setText("(" + RecomCount.getString(0) + ")");
        }
        // Same closing step as in onCreate. Every label has already copied its value before the
        // cursors close.
        closeCursors(CropCount, HorticultureCount, VeterinaryCount, DairyCount, PoultryCount, FisheriesCount, NRMCount, IntegratedCount, countAll, AgriculturalEngineeringCount, count, AgriculturalExtentionCount, RecomCount);

    }

    /**
     * Rebuilds the lower app list from every stored app row and then refreshes all count labels.
     * It is called on first load, after offline checks and whenever a BusEventAllApps event
     * arrives.
     */
    private void setData() {


        Cursor cursor = c.getGetAppInfo();

        appsList = new ArrayList<Apps>();
        // With no rows, the user gets a toast and the list's adapter is left as it was. Execution
        // still goes on to close the cursor and refresh the counts.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "ಯಾವುದೇ ಅಪ್ಲಿಕೇಶನ್ಗಳು ಲಭ್ಯವಿಲ್ಲ", Toast.LENGTH_LONG).show();
        } else {
            // The cursor starts before the first row, so moveToNext visits every row exactly once.
            while (cursor.moveToNext()) {

                try {
                    // Column 12 holds the image bytes. The text columns are 0 to 11 and 13 to 16.
                    byte[] imageByteArray = cursor.getBlob(12);
                    // decodeByteArray returns null for bytes it cannot decode, and that null is
                    // passed on to Apps as the image.
                    Bitmap bmp = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
                    // Column 13 is passed before the bitmap, so the constructor's argument order
                    // does not follow column order after column 11.
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                            cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(13),bmp,cursor.getString(14),cursor.getString(15),cursor.getString(16));
                    appsList.add(apps);
                }
                catch(OutOfMemoryError e) {
                    // Not enough memory to decode the app images: tell the user and close
                    Toast.makeText(this,"ಮೆಮೊರಿ ಲಭ್ಯವಿಲ್ಲ",Toast.LENGTH_LONG).show();

                    // On running out of memory, the screen is finished and the method returns at
                    // once. The rows gathered so far are never shown and the counts are not
                    // refreshed.
                    finish();
                    cursor.close();
                    return;
                }


            }

            // Built only after the loop, so the list changes once, from the previous adapter to
            // the full new one.
            ListAdapter listAdapter = new ListAdapter(MainActivityKannada.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        // Closed on both the empty and the filled path. Only the out-of-memory return closes it
        // earlier.
        cursor.close();

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor CropCount = databaseConnection.getCountCrops();
        if(CropCount!=null && CropCount.getCount()>0){
            CropCount.moveToFirst();
            countCrops.setText("(" + CropCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor HorticultureCount = databaseConnection.getCountHorticulture();
        if(HorticultureCount!=null && HorticultureCount.getCount()>0){
            HorticultureCount.moveToFirst();
            countHorticulture.setText("(" + HorticultureCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor VeterinaryCount = databaseConnection.getCountVeterinary();
        if(VeterinaryCount!=null && VeterinaryCount.getCount()>0){
            VeterinaryCount.moveToFirst();
            countVeterinary.setText("(" + VeterinaryCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor DairyCount = databaseConnection.getCountDairy();
        if(DairyCount!=null && DairyCount.getCount()>0){
            DairyCount.moveToFirst();
            countDairy.setText("(" + DairyCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor PoultryCount = databaseConnection.getCountPoultry();
        if(PoultryCount!=null && PoultryCount.getCount()>0){
            PoultryCount.moveToFirst();
            countPoultry.setText("(" + PoultryCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor FisheriesCount = databaseConnection.getCountFisheries();
        if(FisheriesCount!=null && FisheriesCount.getCount()>0){
            FisheriesCount.moveToFirst();
            countFishries.setText("(" + FisheriesCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor NRMCount = databaseConnection.getCountNRM();
        if(NRMCount!=null && NRMCount.getCount()>0){
            NRMCount.moveToFirst();
            countNRM.setText("(" + NRMCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor IntegratedCount = databaseConnection.getCountIntegrated();
        if(IntegratedCount!=null && IntegratedCount.getCount()>0){
            IntegratedCount.moveToFirst();
            countIntegrated.setText("(" + IntegratedCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor countAll = databaseConnection.getCountAll();
        if(countAll!=null && countAll.getCount()>0){
            countAll.moveToFirst();
            this.countAll.setText("(" + countAll.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor AgriculturalEngineeringCount = databaseConnection.getCountAgriculturalEngineering();
        if(AgriculturalEngineeringCount!=null && AgriculturalEngineeringCount.getCount()>0){
            AgriculturalEngineeringCount.moveToFirst();
            countAgriculturalEng.setText("(" + AgriculturalEngineeringCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor count = databaseConnection.getCountAgriculturalEducation();
        if(count!=null && count.getCount()>0){
            count.moveToFirst();
            countEducation.setText("(" + count.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor AgriculturalExtentionCount = databaseConnection.getCountAgriculturalExtention();
        if(AgriculturalExtentionCount!=null && AgriculturalExtentionCount.getCount()>0){
            AgriculturalExtentionCount.moveToFirst();
            countExtention.setText("(" + AgriculturalExtentionCount.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityKannada.this);
        Cursor RecomCount = databaseConnection.getCountRecom();
        if(RecomCount!=null && RecomCount.getCount()>0){
            RecomCount.moveToFirst();
            countRecom.setText("(" + RecomCount.getString(0) + ")");
        }
        // Third copy of the count refresh, so labels also update right after a download completes,
        // not only on resume.
        closeCursors(CropCount, HorticultureCount, VeterinaryCount, DairyCount, PoultryCount, FisheriesCount, NRMCount, IntegratedCount, countAll, AgriculturalEngineeringCount, count, AgriculturalExtentionCount, RecomCount);

    }

    /**
     * Checks only that the system reports an active network, without asking whether it is
     * connected. It is used for the first-load download and the download and upload drawer items,
     * while the tiles and share use Utils.isNetworkAvailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Varargs helper so that all thirteen count cursors can be closed in one call. Null entries
     * are skipped.
     */
    private static void closeCursors(Cursor... cursors) {
        for (Cursor cursor : cursors) {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registerSticky in onResume, so events are not delivered while the screen
        // is in the background.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Catalog download finished. The handler touches views, so it must run on the main thread, and
     * with EventBus a plain onEvent method runs on the thread that posted the event.
     */
    public void onEvent(BusEventAllApps busEvent) {
        Log.d("Dashboard", "complete=============");
        // progress10 was shown before the task started, so it is closed here first and then the
        // list and counts are rebuilt.
        progress10.dismiss();
        setData();
    }

    /**
     * Only dismisses progress10. Nothing on screen is reloaded for this event.
     */
    public void onEvent(BusEventDashboard event) {
        progress10.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

        // While the drawer is closed, the back key is consumed before the default handling to show
        // the exit prompt. With the drawer open, onBackPressed closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            exitByBackKey();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void exitByBackKey() {

        // Exit confirmation shown by onKeyDown when back is pressed with the drawer closed.
        AlertDialog alertbox = new AlertDialog.Builder(this)
                .setMessage("ನೀವು ಅಪ್ಲಿಕೇಶನ್ ನಿರ್ಗಮಿಸಲು ಬಯಸುವಿರಾ?")
                .setPositiveButton("ಹೌದು", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {

                        // finishAffinity closes this activity and every activity below it in the
                        // task that shares its affinity, so the whole app leaves the screen rather
                        // than just this dashboard.
                        finishAffinity();

                    }
                })
                .setNegativeButton("ಇಲ್ಲ", new DialogInterface.OnClickListener() {

                    // Doing nothing keeps the user on the dashboard. The dialog dismisses itself.
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                })
                .show();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed before the activity goes away so a dialog still showing is not left attached
        // to a destroyed window.
        progress10.dismiss();
        super.onDestroy();
    }
}
