/*
 * Runs the main dashboard for the MainActivityOriya screens. It shows an auto-flipping image
 * banner, per-category app counts read from a local database, two lists of app entries, and tiles
 * that each write a click-log row and open a category screen. On creation it either starts a
 * GetAllApps background download, when no app rows are stored and a network is present, or fills
 * the app list from the database at once. When the download finishes, a BusEventAllApps event
 * dismisses the progress dialog and calls setData. The EventBus subscription that receives it is
 * opened in onResume and closed in onPause, and the counts are re-read in onCreate, onResume and
 * setData.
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

public class MainActivityOriya extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Category tiles. Each one gets a click listener in onCreate that logs the click and opens a
     * list screen; AgricultureEngineering is declared separately and bound later in onCreate,
     * after the first count pass.
     */
    LinearLayout allApps, recentApps, state, Poultry, Fisheries, filter, crops, Horticulture, Veterinary, Dairy, agriculturalEducation, recomended;
    /**
     * Created at field initialisation with the activity as context, so it exists before onCreate
     * runs; used only for getGetAppInfo queries in onCreate, the download menu item and setData,
     * while every count and log call goes through databaseConnection instead.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    /**
     * Static, so the dialog reference is shared by every instance of this class and outlives any
     * single one; in this class it is assigned and shown only by downloadApi, and no method here
     * dismisses it.
     */
    public static ProgressDialog progress4;
    /**
     * Count labels filled by the count blocks; each shows the first column of its query in
     * parentheses, for example a cursor value of "12" becomes "(12)".
     */
    TextView countCrops, countHorticulture, countVeterinary, countDairy, countPoultry, countFishries, countAgriculturalEng, welcome, date, countEducation, countExtention;
    /**
     * Rebuilt as a new list on every setData call, so a repeated download replaces the old entries
     * rather than appending to them.
     */
    ArrayList<Apps> appsList;
    /**
     * Timestamp string passed to every InsertLogSMD call from this screen, in day-month-year order
     * followed by a 24-hour time with milliseconds after a colon.
     */
    String Strdate;
    /**
     * Shared progress dialog shown before the GetAllApps download and the upload tasks; it is
     * dismissed by either onEvent handler or by onDestroy, whichever comes first.
     */
    private ProgressDialog progress10;
    private Toolbar toolbar;
    TextView countRecom;
    EditText search;
    /**
     * ls shows the decoded Apps entries built by setData through ListAdapter; list shows the
     * admin-report cursor bound by setList.
     */
    ListView ls, list;
    LinearLayout extention, nrm, Integrated, AgricultureEngineering;
    TextView countNRM, countIntegrated, countAll;
    Apps apps;
    /**
     * Five drawables for the banner; each becomes one ImageView in the ViewFlipper, and array
     * order is display order.
     */
    int[] imageList = new int[]{R.drawable.kisanone,R.drawable.kisantwo, R.drawable.kisanthree,
            R.drawable.kisanfour, R.drawable.kisansix};
    SimpleDateFormat simpledateformat;
    /**
     * Reassigned many times in onCreate, onResume and setData; the click listeners read this field
     * when a click happens, so they use whichever instance it holds at that moment, normally the
     * application-context one set near the end of onCreate or a later replacement.
     */
    DatabaseConnection databaseConnection;
    Calendar calander;
    SimpleCursorAdapter dataAdapter;
    /**
     * Wiring order matters here: the layout is set first, every view that setData writes to (ls
     * and the count labels) is bound before setData can run, progress10 is created before it can
     * be shown, and the profile values the listeners capture are read before the listeners are
     * attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    { super.onCreate(savedInstanceState);
        // Must come before any findViewById call, which would otherwise return null for every id.
        setContentView(R.layout.activity_main_oriya);
        // A local Toolbar, distinct from the field of the same name; it is handed to
        // ActionBarDrawerToggle at the end of onCreate so the drawer icon is drawn on it.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
        welcome = (TextView) findViewById(R.id.welcome);
        countRecom = (TextView) findViewById(R.id.countRecom);
        // Created unconditionally so both the startup download and the drawer's download and
        // upload items can show it; its message is a fixed Unicode-escaped literal.
        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0b2a\u0b4d\u0b32\u0b47\u0b06\u0b38\u0b47 \u0b2c\u0b3e\u0b07\u0b1f...");

//        --------image Slider-----------
        ls = (ListView) findViewById(R.id.listview);
        // The banner is built in code rather than in the layout; it is final so the play/pause
        // listener below can toggle it.
        final ViewFlipper viewFlipper = new ViewFlipper(this);
        LinearLayout.LayoutParams lprams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lprams.setMargins(5, 5, 5, 5);
        lprams.gravity = Gravity.CENTER;
        viewFlipper.setLayoutParams(lprams);
        // 5000 ms per image, so with the five images in imageList one full cycle takes 25 seconds
        // before the first image returns.
        viewFlipper.setFlipInterval(5000);
        // With auto-start the flipper begins flipping as soon as it is attached to a window, so
        // the banner moves without any button press.
        viewFlipper.setAutoStart(true);
        viewFlipper.setInAnimation(this, android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(this, android.R.anim.slide_out_right);

        // Children are added in array order, and a ViewFlipper shows its children in that order.
        for (int image1 : imageList) {
            ImageView image = new ImageView(this);
            // FrameLayout parameters are used because ViewFlipper extends FrameLayout through
            // ViewAnimator, so these are the parameters its children are measured with.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 5);
            params.gravity = Gravity.CENTER;
            image.setLayoutParams(params);
            image.setImageResource(image1);
            viewFlipper.addView(image);
        }

        // The button is optional; when the layout has no playPause view the banner simply
        // auto-flips with no way to pause it.
        final Button btnPlayPause = (Button) findViewById(R.id.playPause);
        if (btnPlayPause != null) {
            btnPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the state first, then derives both the button label and the toast
                    // from the new state. For example, pressing while flipping stops it, after
                    // which the label reads the play string and the toast the stopped string.
                    if (viewFlipper.isFlipping()) {
                        viewFlipper.stopFlipping();
                    } else {
                        viewFlipper.startFlipping();
                    }
                    btnPlayPause.setText(getString(viewFlipper.isFlipping() ? R.string.pause : R.string.play));
                    Toast.makeText(MainActivityOriya.this,
                            getString(viewFlipper.isFlipping() ? R.string.flipping_started : R.string.flipping_stopped),
                            Toast.LENGTH_SHORT).show(); } }); }

        // If the layout lacks rootContainer the flipper is still built but never attached, so it
        // never starts flipping and is never seen.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.rootContainer);
        if (linearLayout != null) {
            linearLayout.addView(viewFlipper);
        }

        // Profile values saved under "Myprefs"; each defaults to an empty string when the key is
        // absent. They are final so the anonymous click listeners can capture them.
        SharedPreferences sharedPreferences = getSharedPreferences("Myprefs", MODE_PRIVATE);
        final String Id = sharedPreferences.getString("Id", "");
        final String Name = sharedPreferences.getString("Name", "");
        final String Username = sharedPreferences.getString("Username", "");
        String State = sharedPreferences.getString("State", "");
        String Language = sharedPreferences.getString("Language", "");
        final String Data_areaid = sharedPreferences.getString("Data_areaid", "");
        final String Contact_no = sharedPreferences.getString("Contact_no", "");
        final String Email_id = sharedPreferences.getString("Email_id", "");
        final String Rec_id = sharedPreferences.getString("Rec_id", "");
        String Sys_id = sharedPreferences.getString("Sys_id", "");
        String Creation_Datetime = sharedPreferences.getString("Creation_Datetime", "");
        // With no stored name this shows the greeting followed by nothing.
        welcome.setText("Hello, " + Name);

        // Download the app list only when none is stored yet and the network is up
        Cursor info = c.getGetAppInfo();
        // The count is taken and the cursor closed before branching, so neither branch holds this
        // cursor open.
        int infoCount = info.getCount();
        info.close();
        // When the download path is taken, setData is not called here; the list and counts are
        // filled later by onEvent(BusEventAllApps). The else branch also covers an empty table
        // with no network, where setData shows its no-apps toast and only refreshes the counts.
        if (infoCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(MainActivityOriya.this).execute();
        } else {
            setData();
        }
        // Bound here, after the possible setData call, but before its click listener is attached
        // further down.
        AgricultureEngineering = (LinearLayout) findViewById(R.id.agricultureEngineering);
//----------------Date------------------
        databaseConnection = new DatabaseConnection(getApplicationContext());
        // Only used for this first timestamp; onUserInteraction takes a fresh Calendar each time.
        calander = Calendar.getInstance();
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // This timestamp is taken when the screen is created and refreshed on each user
        // interaction, so every click log written from this screen, including the share log, uses
        // the time of the touch that led to it.
        Strdate = simpledateformat.format(calander.getTime());
        // The date label shows the time the screen was created and is not updated when Strdate is
        // refreshed later.
        date.setText(Strdate);

        // CROP COUNT
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        // Each count block follows one pattern: a fresh DatabaseConnection, one query, and, only
        // if the cursor is non-null and has a row, the first column of the first row written in
        // parentheses. A null or empty result leaves whatever text the label already had.
        Cursor cropCount = databaseConnection.getCountCrops();
        if (cropCount != null && cropCount.getCount() > 0) {
            cropCount.moveToFirst();
            countCrops.setText("(" + cropCount.getString(0) + ")");
        }

        // Horticulture count
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor HorticultureCount = databaseConnection.getCountHorticulture();
        if (HorticultureCount != null && HorticultureCount.getCount() > 0) {
            HorticultureCount.moveToFirst();
            countHorticulture.setText("(" + HorticultureCount.getString(0) + ")");
        }

        // Veterinary
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor veterinaryCount = databaseConnection.getCountVeterinary();
        if (veterinaryCount != null && veterinaryCount.getCount() > 0) {
            veterinaryCount.moveToFirst();
            countVeterinary.setText("(" + veterinaryCount.getString(0) + ")");
        }

        // Dairy
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor DairyCount = databaseConnection.getCountDairy();
        if (DairyCount != null && DairyCount.getCount() > 0) {
            DairyCount.moveToFirst();
            countDairy.setText("(" + DairyCount.getString(0) + ")");
        }

        // Poultry
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor PoultryCount = databaseConnection.getCountPoultry();
        if (PoultryCount != null && PoultryCount.getCount() > 0) {
            PoultryCount.moveToFirst();
            countPoultry.setText("(" + PoultryCount.getString(0) + ")");
        }
        // Fisheries
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor FishriesCount = databaseConnection.getCountFisheries();
        if (FishriesCount != null && FishriesCount.getCount() > 0) {
            FishriesCount.moveToFirst();
            countFishries.setText("(" + FishriesCount.getString(0) + ")");
        }
        // NRM
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor NRMCount = databaseConnection.getCountNRM();
        if (NRMCount != null && NRMCount.getCount() > 0) {
            NRMCount.moveToFirst();
            countNRM.setText("(" + NRMCount.getString(0) + ")");
        }
        // Integrated
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor IntegratedCount = databaseConnection.getCountIntegrated();
        if (IntegratedCount != null && IntegratedCount.getCount() > 0) {
            IntegratedCount.moveToFirst();
            countIntegrated.setText("(" + IntegratedCount.getString(0) + ")");
        }
        // All
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor AllCount = databaseConnection.getCountAll();
        if (AllCount != null && AllCount.getCount() > 0) {
            AllCount.moveToFirst();
            countAll.setText("(" + AllCount.getString(0) + ")");
        }
        // Agricultural Engineering
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor AgriculturalEngineeringCount = databaseConnection.getCountAgriculturalEngineering();
        if (AgriculturalEngineeringCount != null && AgriculturalEngineeringCount.getCount() > 0) {
            AgriculturalEngineeringCount.moveToFirst();
            countAgriculturalEng.setText("(" + AgriculturalEngineeringCount.getString(0) + ")");
        } // Agricultural Education
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor AgriculturalEducationCount = databaseConnection.getCountAgriculturalEducation();
        if (AgriculturalEducationCount != null && AgriculturalEducationCount.getCount() > 0) {
            AgriculturalEducationCount.moveToFirst();
            countEducation.setText("(" + AgriculturalEducationCount.getString(0) + ")");
        } // Agricultural Extention
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor AgriculturalExtentionCount = databaseConnection.getCountAgriculturalExtention();
        if (AgriculturalExtentionCount != null && AgriculturalExtentionCount.getCount() > 0) {
            AgriculturalExtentionCount.moveToFirst();
            countExtention.setText("(" + AgriculturalExtentionCount.getString(0) + ")");
        } // Recommended
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor RecomCount = databaseConnection.getCountRecom();
        if (RecomCount != null && RecomCount.getCount() > 0) {
            RecomCount.moveToFirst();
            countRecom.setText("(" + RecomCount.getString(0) + ")"); }
        // Releases all thirteen count cursors after their values have been copied into the labels;
        // closeCursors skips nulls, so a query that returned null needs no special case.
        closeCursors(cropCount, HorticultureCount, veterinaryCount, DairyCount, PoultryCount, FishriesCount, NRMCount, IntegratedCount, AllCount, AgriculturalEngineeringCount, AgriculturalEducationCount, AgriculturalExtentionCount, RecomCount);

        // Every tile listener follows the same order: insert a log row with a fixed label and the
        // captured profile values plus the current Strdate, start PostClickLog only when a network
        // is available, then open the target screen whether or not the network was up.
        allApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "ALL APPS", Contact_no, Rec_id, Data_areaid, Strdate);
                // The log row is inserted even offline; offline clicks are only sent if a later
                // PostClickLog runs, for example from the drawer's upload item.
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                } Intent intent = new Intent(getApplicationContext(), AllAppsListOriyaActivity.class);
                startActivity(intent); }
        });
        recentApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "RECENT APPS", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                } Intent intent = new Intent(getApplicationContext(), RecentAppsListOriyaActivity.class);
                startActivity(intent); }
        });
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "State", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                } Intent intent = new Intent(getApplicationContext(), StateWiseListOriyaActivity.class);
                startActivity(intent); }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "Filter", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                }
                // The context given to the Intent only supplies the package for the component
                // name; startActivity is still called on this activity, so the new screen opens in
                // this task.
                Intent intent = new Intent(getApplicationContext(), FilteredListOriyaActivity.class);
                startActivity(intent); }
        });
        crops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "Crops", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                }
                // getApplication() is used here where the other tiles use getApplicationContext()
                // or the activity; for building the Intent either gives the same package, so
                // navigation is the same.
                Intent intent = new Intent(getApplication(), CropsListOriyaActivity.class);
                startActivity(intent);
            }});

        Horticulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "Horticulture", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), HorticultureListOriyaActivity.class);
                startActivity(intent);
            }});
        Veterinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "Veterinary", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), VeterinaryListOriyaActivity.class);
                startActivity(intent);
            }});
        Dairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "Dairy", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), DairyListOriyaActivity.class);
                startActivity(intent);
            }});
        Poultry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "Poultry", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), PoultryListOriyaActivity.class);
                startActivity(intent);
            }});
        Fisheries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "Fisheries", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), FisheriesListOriyaActivity.class);
                startActivity(intent);
            }});
        nrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "NRM", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), NaturalResourceManagementListOriyaActivity.class);
                startActivity(intent);
            }
        });
        Integrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "Integrated", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), IntegratedListOriyaActivity.class);
                startActivity(intent);
            }
        });

        // Attached to the view bound earlier in onCreate after the first setData call; this
        // listener is why that binding must stay ahead of this point.
        AgricultureEngineering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "Agricultural Engineering", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), AgricultureEngineeringOriyaActivity.class);
                startActivity(intent);
            }
        });
        agriculturalEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "Agricultural Education", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), AgricultureEducationOriyaActivity.class);
                startActivity(intent);
            }
        });
        extention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "Agricultural Extension", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                }
                Intent intent = new Intent(getApplicationContext(), AgricultureExtentionOriyaActivity.class);
                startActivity(intent);
            }
        });
        recomended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { databaseConnection.InsertLogSMD(Username, "Recommended", Contact_no, Rec_id, Data_areaid, Strdate);
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityOriya.this).execute();
                }
                Intent intent = new Intent(MainActivityOriya.this, RecommendedForYouOriyaActivity.class);
                startActivity(intent);
            }
        });
        // The last assignment in onCreate; setList and any click that happens before onResume
        // replaces the field use this application-context instance.
        databaseConnection = new DatabaseConnection(getApplicationContext());
        // Filled after the counts and listeners; it only touches the list view, so its position
        // relative to them does not matter.
        setList();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // syncState is called after the listener is added so the toggle icon is drawn to match the
        // drawer's current open or closed state.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Drawer item taps are routed to onNavigationItemSelected on this activity.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this); }

    /**
     * Closes the start-edge drawer if it is open; otherwise the default handling finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed(); } }

    /**
     * Returning true makes the inflated options menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true; }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Logout id is consumed here and returns true without further action; every other id
        // goes to the default handling.
        if (id == R.id.Logout) {
            return true;
        } return super.onOptionsItemSelected(item); }

    /**
     * Handles each drawer item by id, then closes the drawer for every item, including logout,
     * whose dialog stays above it. Returning true marks the tapped item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.myprofile) {
            Intent intent = new Intent(MainActivityOriya.this, MyProfileActivity.class);
            startActivity(intent);
        } else if (id == R.id.Feedback) {
            Intent intent = new Intent(MainActivityOriya.this, FeedbackCompalaintSugessionMainActivity.class);
            startActivity(intent);
        } else if (id == R.id.AboutUs) {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.languageSelect) {
            Intent intent = new Intent(getApplicationContext(), LanguageSelectActivity.class);
            startActivity(intent);
        } else if (id == R.id.Logout) {
            // Asks for confirmation first; the positive button opens LoginActivity and finishes
            // this screen, while the negative button has an empty handler, so the dialog just
            // closes.
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivityOriya.this);
            builder.setMessage("\u0b06\u0b30\u0b47 \u0b2f\u0b4b\u0b09 \u0b36\u0b41\u0b30\u0b47 \u0b24\u0b4b \u0b32\u0b17\u0b09\u0b24?");
            builder.setPositiveButton("\u0b0f\u0b38", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    finish(); }
            });
            builder.setNegativeButton("\u0b28", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) { }
            }); AlertDialog alert = builder.create();
            alert.show();
        } else if (id == R.id.download) {
            // Unlike the startup check, this download does not depend on whether rows are already
            // stored: it runs whenever a network exists and falls back to showing local data when
            // none does.
            Cursor data = c.getGetAppInfo();
            data.close();
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(MainActivityOriya.this).execute();
            } else {
                setData(); }
        } else if (id == R.id.upload) {
            // The three upload tasks are started back to back behind one progress dialog; that
            // dialog is closed only by the onEvent handlers or by onDestroy.
            if (isNetworkAvailable()) {
                progress10.show();
                new PostFCS(MainActivityOriya.this).execute();
                new PostClickLog(MainActivityOriya.this).execute();
                new PostDownloadLogs(MainActivityOriya.this).execute();
            } else {
                Toast.makeText(MainActivityOriya.this, "\u0b07\u0b23\u0b4d\u0b1f\u0b47\u0b30\u0b4d\u0b28\u0b47\u0b1f \u0b07\u0b38\u0b03 \u0b28\u0b4b\u0b1f \u0b05\u0b35\u0b3f\u0b32\u0b3e\u0b35\u0b32\u0b47 \u0b2a\u0b4d\u0b32\u0b47\u0b06\u0b38\u0b47 \u0b1f\u0b4d\u0b30\u0b3f \u0b05\u0b03\u0b2b\u0b4d\u0b1f\u0b71\u0b47\u0b30 \u0b38\u0b2e\u0b47 \u0b30\u0b4d\u0b1f\u0b2e\u0b47.", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.share) {
            // The profile is read again because the values read in onCreate are locals there; only
            // Username, Contact_no, Rec_id and Data_areaid are used for the log row below.
            SharedPreferences sharedPreferences = getSharedPreferences("Myprefs", MODE_PRIVATE);
            String Name = sharedPreferences.getString("Name", "");
            String Username = sharedPreferences.getString("Username", "");
            String State = sharedPreferences.getString("State", "");
            String Language = sharedPreferences.getString("Language", "");
            String Data_areaid = sharedPreferences.getString("Data_areaid", "");
            String Contact_no = sharedPreferences.getString("Contact_no", "");
            String Email_id = sharedPreferences.getString("Email_id", "");
            String Rec_id = sharedPreferences.getString("Rec_id", "");
            String Sys_id = sharedPreferences.getString("Sys_id", "");
            String Creation_Datetime = sharedPreferences.getString("Creation_Datetime", "");
            // A plain-text send intent with a fixed subject and message body, offered through the
            // system chooser so the user picks the target app.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "APP NAME (Open it in Google Play Store to Download the Application)");
            share.putExtra(Intent.EXTRA_TEXT, "\u0b39\u0b47\u0b32\u0b32 \u0b2b\u0b4d\u0b30\u0b40\u0b0f\u0b23\u0b4d\u0b21\u0b4d\u0b38 \u0b07 \u0b2b\u0b4b\u0b56\u0b23\u0b4d\u0b21 \u0b25\u0b3f\u0b38 \u0b06\u0b2a\u0b4d\u0b2a \u0b2b\u0b4b\u0b30 \u0b0f-\u0b05\u0b17\u0b4d\u0b30\u0b3f\u0b1a\u0b41\u0b32\u0b24\u0b41\u0b30\u0b47 "+ "https://play.google.com/store/apps/details?id=net.mobile.icar.kisaan");
            startActivity(Intent.createChooser(share, "\u0b36\u0b30\u0b47 \u0b2c\u0b3f\u0b06"));
            // startActivity returns at once, so the share log row is written as soon as the
            // chooser opens, whether or not the user completes the share.
            databaseConnection.InsertLogSMD(Username, "Share App", Contact_no, Rec_id, Data_areaid, Strdate);
            if (Utils.isNetworkAvailable(getApplicationContext())) {
                new PostClickLog(MainActivityOriya.this).execute();
            }
        }
        // Runs for every drawer item, so the drawer is also closed when the user only cancels a
        // dialog or when no branch above matched.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Binds the admin-report cursor to the list view with four columns mapped in order: AppName to
     * appName, Developer to developedBy, States to State and Languages to Language. The cursor
     * stays open because the adapter reads from it while the list is shown.
     */
    public void setList() {
        try {
            Cursor cursor = databaseConnection.getAdminReport();
            // A null or empty report leaves the list and any adapter already on it unchanged.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String[] columns = new String[]{"AppName", "Developer",
                        "States", "Languages"};
                int[] to = new int[]{R.id.appName, R.id.developedBy, R.id.State, R.id.Language};
                // The framework SimpleCursorAdapter is named in full because the support-library
                // class of the same name is the one imported. This local adapter shadows the
                // dataAdapter field, which stays unassigned.
                @SuppressWarnings("deprecation") android.widget.SimpleCursorAdapter dataAdapter = new android.widget.SimpleCursorAdapter(
                        this, R.layout.dashboard_single_view, cursor, columns,
                        to);
                list.setAdapter(dataAdapter); }
        } catch (Exception e) {
            // Any failure here, such as a column name missing from the cursor, which makes the
            // adapter constructor throw IllegalArgumentException, is logged, and the screen
            // continues without the list.
            Log.e("Dashboard", "setList failed", e);
        }
    }
    /**
     * Starts the same GetAllApps download as the startup path, but behind the static progress4
     * dialog instead of progress10.
     */
    public void downloadApi() {
        progress4 = new ProgressDialog(MainActivityOriya.this);
        progress4.setMessage("\u0b2a\u0b4d\u0b32\u0b47\u0b06\u0b38\u0b47 \u0b2c\u0b3e\u0b07\u0b1f...");
        // Cancelable, so the user can close the dialog with back while the task carries on in the
        // background.
        progress4.setCancelable(true);
        progress4.show();
        new GetAllApps(MainActivityOriya.this).execute();
    }

    /**
     * Registers for events on every resume and re-reads all counts, so numbers are current after
     * returning from a category screen or after a download finished while another screen was in
     * front.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // registerSticky also delivers the last sticky event of each subscribed type at once. It
        // must be balanced by the unregister in onPause, because EventBus rejects registering a
        // subscriber that is already registered.
        EventBus.getDefault().registerSticky(this);
        //----------------count start--------------------------------------------
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        // Same count pattern as in onCreate, with the same rule that a null or empty cursor leaves
        // the label as it was.
        Cursor cropCount = databaseConnection.getCountCrops();
        if (cropCount != null && cropCount.getCount() > 0) {
            cropCount.moveToFirst();
            countCrops.setText("(" + cropCount.getString(0) + ")");
        }

        // Horticulture count
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor HorticultureCount = databaseConnection.getCountHorticulture();
        if (HorticultureCount != null && HorticultureCount.getCount() > 0) {
            HorticultureCount.moveToFirst();
            countHorticulture.setText("(" + HorticultureCount.getString(0) + ")");
        }

        // VeterinaryCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor veterinaryCount = databaseConnection.getCountVeterinary();
        if (veterinaryCount != null && veterinaryCount.getCount() > 0) {
            veterinaryCount.moveToFirst();
            countVeterinary.setText("(" + veterinaryCount.getString(0) + ")");
        }

        // DairyCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor DairyCount = databaseConnection.getCountDairy();
        if (DairyCount != null && DairyCount.getCount() > 0) {
            DairyCount.moveToFirst();
            countDairy.setText("(" + DairyCount.getString(0) + ")");
        }

        // PoultryCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor PoultryCount = databaseConnection.getCountPoultry();
        if (PoultryCount != null && PoultryCount.getCount() > 0) {
            PoultryCount.moveToFirst();
            countPoultry.setText("(" + PoultryCount.getString(0) + ")");
        }
        // FishriesCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor FishriesCount = databaseConnection.getCountFisheries();
        if (FishriesCount != null && FishriesCount.getCount() > 0) {
            FishriesCount.moveToFirst();
            countFishries.setText("(" + FishriesCount.getString(0) + ")");
        }
        // NRMCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor NRMCount = databaseConnection.getCountNRM();
        if (NRMCount != null && NRMCount.getCount() > 0) {
            NRMCount.moveToFirst();
            countNRM.setText("(" + NRMCount.getString(0) + ")");
        }
        // IntegratedCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor IntegratedCount = databaseConnection.getCountIntegrated();
        if (IntegratedCount != null && IntegratedCount.getCount() > 0) {
            IntegratedCount.moveToFirst();
            countIntegrated.setText("(" + IntegratedCount.getString(0) + ")");
        }
        // AllCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor AllCount = databaseConnection.getCountAll();
        if (AllCount != null && AllCount.getCount() > 0) {
            AllCount.moveToFirst();
            countAll.setText("(" + AllCount.getString(0) + ")");
        }
        // AgriculturalEngineeringCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor AgriculturalEngineeringCount = databaseConnection.getCountAgriculturalEngineering();
        if (AgriculturalEngineeringCount != null && AgriculturalEngineeringCount.getCount() > 0) {
            AgriculturalEngineeringCount.moveToFirst();
            countAgriculturalEng.setText("(" + AgriculturalEngineeringCount.getString(0) + ")");
        } // AgriculturalEducationCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor AgriculturalEducationCount = databaseConnection.getCountAgriculturalEducation();
        if (AgriculturalEducationCount != null && AgriculturalEducationCount.getCount() > 0) {
            AgriculturalEducationCount.moveToFirst();
            countEducation.setText("(" + AgriculturalEducationCount.getString(0) + ")");
        } // AgriculturalExtentionCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor AgriculturalExtentionCount = databaseConnection.getCountAgriculturalExtention();
        if (AgriculturalExtentionCount != null && AgriculturalExtentionCount.getCount() > 0) {
            AgriculturalExtentionCount.moveToFirst();
            countExtention.setText("(" + AgriculturalExtentionCount.getString(0) + ")");
        } // RecomCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor RecomCount = databaseConnection.getCountRecom();
        if (RecomCount != null && RecomCount.getCount() > 0) {
            RecomCount.moveToFirst();
            countRecom.setText("(" + RecomCount.getString(0) + ")");
        }
        // Closes all thirteen count cursors opened in this method.
        closeCursors(cropCount, HorticultureCount, veterinaryCount, DairyCount, PoultryCount, FishriesCount, NRMCount, IntegratedCount, AllCount, AgriculturalEngineeringCount, AgriculturalEducationCount, AgriculturalExtentionCount, RecomCount);
//----------------count end--------------------------------------------
    }

    /**
     * Rebuilds the app list from every stored app-info row, then refreshes all counts. Column 12
     * holds the image bytes; the remaining columns 0 to 11 and 13 to 16 are passed as strings,
     * with column 13 placed before the bitmap in the constructor. For example, a row with 17
     * columns yields 16 strings and one bitmap.
     */
    private void setData() {
        Cursor data = c.getGetAppInfo();
        appsList = new ArrayList<>();
        // With no rows only the toast is shown; ls keeps any earlier adapter, and the counts below
        // are still refreshed.
        if (data.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0b28 \u0b06\u0b2a\u0b4d\u0b38 \u0b05\u0b35\u0b3f\u0b32\u0b3e\u0b35\u0b32\u0b47", Toast.LENGTH_LONG).show();
        } else {
            // A freshly returned cursor starts before the first row, so moveToNext visits every
            // row starting from the first.
            while (data.moveToNext()) {
                try {
                    // The blob is decoded to a Bitmap for each row, which is the memory-heavy step
                    // guarded by the catch below.
                    byte[] imaga = data.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imaga, 0, imaga.length);
                    // Each Apps entry holds copied strings and a decoded bitmap rather than a
                    // reference to the cursor, so closing the cursor later does not affect the
                    // list.
                    apps = new Apps(data.getString(0), data.getString(1), data.getString(2), data.getString(3), data.getString(4), data.getString(5), data.getString(6), data.getString(7), data.getString(8), data.getString(9), data.getString(10), data.getString(11), data.getString(13), bitmap, data.getString(14), data.getString(15), data.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError ex) {
                    // Only OutOfMemoryError is caught. On that error the screen is finished and
                    // the method returns before any count cursor has been opened, so the data
                    // cursor is the only one to close.
                    Toast.makeText(MainActivityOriya.this, "\u0b2e\u0b47\u0b2e\u0b4b\u0b30\u0b40 \u0b28\u0b4b\u0b1f \u0b05\u0b35\u0b3f\u0b32\u0b3e\u0b35\u0b32\u0b47", Toast.LENGTH_LONG).show();
                    finish();
                    data.close();
                    return;
                }
            }
            // The adapter is built after the loop, so the list receives all rows at once and
            // replaces whatever adapter ls had before.
            ListAdapter adapter = new ListAdapter(MainActivityOriya.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        // Same count pattern as in onCreate and onResume, so a completed download updates every
        // category label.
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor cropCount = databaseConnection.getCountCrops();
        if (cropCount != null && cropCount.getCount() > 0) {
            cropCount.moveToFirst();
            countCrops.setText("(" + cropCount.getString(0) + ")");
        }

        // Horticulture count
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor HorticultureCount = databaseConnection.getCountHorticulture();
        if (HorticultureCount != null && HorticultureCount.getCount() > 0) {
            HorticultureCount.moveToFirst();
            countHorticulture.setText("(" + HorticultureCount.getString(0) + ")");
        }

        // VeterinaryCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor veterinaryCount = databaseConnection.getCountVeterinary();
        if (veterinaryCount != null && veterinaryCount.getCount() > 0) {
            veterinaryCount.moveToFirst();
            countVeterinary.setText("(" + veterinaryCount.getString(0) + ")");
        }

        // DairyCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor DairyCount = databaseConnection.getCountDairy();
        if (DairyCount != null && DairyCount.getCount() > 0) {
            DairyCount.moveToFirst();
            countDairy.setText("(" + DairyCount.getString(0) + ")");
        }

        // PoultryCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor PoultryCount = databaseConnection.getCountPoultry();
        if (PoultryCount != null && PoultryCount.getCount() > 0) {
            PoultryCount.moveToFirst();
            countPoultry.setText("(" + PoultryCount.getString(0) + ")");
        }
        // FishriesCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor FishriesCount = databaseConnection.getCountFisheries();
        if (FishriesCount != null && FishriesCount.getCount() > 0) {
            FishriesCount.moveToFirst();
            countFishries.setText("(" + FishriesCount.getString(0) + ")");
        }
        // NRMCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor NRMCount = databaseConnection.getCountNRM();
        if (NRMCount != null && NRMCount.getCount() > 0) {
            NRMCount.moveToFirst();
            countNRM.setText("(" + NRMCount.getString(0) + ")");
        }
        // IntegratedCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor IntegratedCount = databaseConnection.getCountIntegrated();
        if (IntegratedCount != null && IntegratedCount.getCount() > 0) {
            IntegratedCount.moveToFirst();
            countIntegrated.setText("(" + IntegratedCount.getString(0) + ")");
        }
        // AllCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor AllCount = databaseConnection.getCountAll();
        if (AllCount != null && AllCount.getCount() > 0) {
            AllCount.moveToFirst();
            countAll.setText("(" + AllCount.getString(0) + ")");
        }
        // AgriculturalEngineeringCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor AgriculturalEngineeringCount = databaseConnection.getCountAgriculturalEngineering();
        if (AgriculturalEngineeringCount != null && AgriculturalEngineeringCount.getCount() > 0) {
            AgriculturalEngineeringCount.moveToFirst();
            countAgriculturalEng.setText("(" + AgriculturalEngineeringCount.getString(0) + ")");
        } // AgriculturalEducationCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor AgriculturalEducationCount = databaseConnection.getCountAgriculturalEducation();
        if (AgriculturalEducationCount != null && AgriculturalEducationCount.getCount() > 0) {
            AgriculturalEducationCount.moveToFirst();
            countEducation.setText("(" + AgriculturalEducationCount.getString(0) + ")");
        } // AgriculturalExtentionCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor AgriculturalExtentionCount = databaseConnection.getCountAgriculturalExtention();
        if (AgriculturalExtentionCount != null && AgriculturalExtentionCount.getCount() > 0) {
            AgriculturalExtentionCount.moveToFirst();
            countExtention.setText("(" + AgriculturalExtentionCount.getString(0) + ")");
        }
        // RecomCount
        databaseConnection = new DatabaseConnection(MainActivityOriya.this);
        Cursor RecomCount = databaseConnection.getCountRecom();
        if (RecomCount != null && RecomCount.getCount() > 0) {
            RecomCount.moveToFirst();
            countRecom.setText("(" + RecomCount.getString(0) + ")");
        }
        // The app-info cursor is closed here together with the thirteen count cursors, after every
        // value it held has been copied out.
        closeCursors(data, cropCount, HorticultureCount, veterinaryCount, DairyCount, PoultryCount, FishriesCount, NRMCount, IntegratedCount, AllCount, AgriculturalEngineeringCount, AgriculturalEducationCount, AgriculturalExtentionCount, RecomCount);
    }
    /**
     * Closes each cursor passed and skips nulls, so one call can release every cursor a method
     * opened, whether or not each query succeeded.
     */
    private void closeCursors(Cursor... cursors) {
        for (Cursor cursor : cursors) {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * True exactly when the system reports a non-null active network; no further connection-state
     * check is made here.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Paired with registerSticky in onResume; while paused, non-sticky events posted by the tasks
     * are not delivered to this screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this); }

    /**
     * Runs when the download reports completion: the dialog is dismissed first, and then setData
     * rebuilds the list and counts from the newly stored rows. Dismissing a dialog that is not
     * showing has no effect.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    /**
     * Only closes the progress dialog; nothing on screen is reloaded for this event.
     */
    public void onEvent(BusEventDashboard event) {
        progress10.dismiss();
    }

    /**
     * Called before touch events are dispatched, so Strdate already holds the time of the touch
     * when a click listener reads it.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // A new Calendar is taken each time, so the stored calander field does not affect this
        // value.
        Strdate = simpledateformat.format(Calendar.getInstance().getTime());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here to show the exit dialog and is not passed to the default
        // handling. Because of that, onBackPressed is not reached from the hardware back key, so
        // an open drawer is closed here first.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
                return true;
            }
            // Returning true consumes the key even when the user later chooses to stay, so the
            // activity is never finished directly by the back key.
            exitByBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirmation dialog for leaving the app; the negative button's empty handler just closes it.
     */
    protected void exitByBackKey() {
        AlertDialog alertbox = new AlertDialog.Builder(this)
                .setMessage("\u0b26\u0b4b \u0b2f\u0b4b\u0b09 \u0b2c\u0b3e\u0b23\u0b4d\u0b1f \u0b24\u0b4b \u0b71\u0b47\u0b38\u0b07\u0b01\u0b24 \u0b05\u0b2a\u0b4d\u0b2a\u0b32\u0b3f\u0b15\u0b47\u0b38\u0b28?")
                .setPositiveButton("\u0b0f\u0b38", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // finishAffinity finishes this activity and every activity below it in the
                        // task that shares its affinity, not only this screen.
                        finishAffinity();
                    }
                }) .setNegativeButton("\u0b28", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    } })
                .show(); } 

    /**
     * Dismisses progress10 so a still-showing dialog is not left attached to the window of the
     * destroyed activity.
     */
    @Override
    protected void onDestroy()
    {
        progress10.dismiss();
        super.onDestroy();
    }
}
