/*
 * Drives the Malayalam home dashboard: an auto-playing image slider, a greeting built from the
 * profile in the Myprefs preferences, an app list, per-category counts and a navigation drawer. On
 * create it counts the rows of the local app table. If the table is empty and a network exists it
 * starts GetAllApps behind progress10, and the result returns through EventBus as BusEventAllApps,
 * whose onEvent calls setData to fill the list and counts. Otherwise setData runs at once from
 * local data. Each of the 16 category tiles writes a click-log row, starts PostClickLog when
 * online and opens its list screen. Subscription to the bus lasts from onResume to onPause, and
 * onResume re-reads all thirteen counts so they stay current after returning from another screen.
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
 * Implementing the drawer listener lets onCreate pass this activity to the NavigationView, so
 * drawer item taps arrive in onNavigationItemSelected below.
 */
public class MainActivityMalayalam extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Rebuilt from scratch on every setData call, holding one Apps entry per row of the app info
     * cursor in cursor order, and handed to the ListAdapter behind ls.
     */
    ArrayList<Apps> appsList;
    /**
     * Only a scratch holder inside the setData loop; after the loop it keeps the last row built.
     */
    Apps apps;
// ====== tile layouts ======
    LinearLayout allApps, recentApps, state, filter, crops, Horticulture, Veterinary, Dairy, Poultry, Fisheries, nrm, Integrated, AgricultureEngineering, extention, agriculturalEducation, recomended;
// TextView ========AppTile textview =======
    TextView welcome, countAll, countCrops, countHorticulture, countVeterinary, countDairy, countPoultry, countFishries, countNRM, countExtention, countEducation, countRecom, countIntegrated, countAgriculturalEng;
    /**
     * The pattern gives a two-digit day and month, a four-digit year, 24-hour time and three-digit
     * milliseconds, so every formatted value is 23 characters long.
     */
    SimpleDateFormat simpledateformat;
    /**
     * Set only once, in onCreate, and shown in the date view; onResume does not refresh it.
     */
    String Strdate;
    Calendar calander;
    /**
     * Reassigned many times below. The tile listeners and the share action read this field at the
     * moment of the click, not when they are created, so they use whichever instance was assigned
     * last, normally the one made in the most recent onResume.
     */
    DatabaseConnection databaseConnection;
   /*=======date display =*/
    TextView date;
    /**
     * Built when the activity object is constructed and never reassigned; every call that reads
     * the app info table (in onCreate, setData and the download item) goes through this instance
     * rather than databaseConnection.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    /**
     * Shown while a download or upload runs and dismissed by either onEvent handler, or in
     * onDestroy if the screen ends first.
     */
    private ProgressDialog progress10;
    /**
     * Target of setData, which fills it with Apps rows through ListAdapter; the field list is a
     * separate view filled by setList.
     */
    ListView ls;
    // image slider =========
    int[] imageList = {R.drawable.kisanone, R.drawable.kisantwo, R.drawable.kisanthree, R.drawable.kisanfour, R.drawable.kisansix};
    //=======list =======
    EditText search;
    /**
     * Filled by setList from the admin report cursor, unlike ls which shows the full app table.
     */
    ListView list;
    SimpleCursorAdapter dataAdapter;
    private Toolbar toolbar;


    /**
     * Order matters here: views are found before setData can run (it writes into ls and the count
     * views), the date view before Strdate is shown, and every tile before its listener is
     * attached, or those calls would throw NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below; without it each lookup returns null.
        setContentView(R.layout.activity_main_malayalam);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("KRISHI");
        // ========all id find by id ======
        list = (ListView) findViewById(R.id.list);
        // A missing id in the layout makes the matching field null, and the crash then happens
        // only later at its setOnClickListener or setText call, not here.
        allApps = (LinearLayout) findViewById(R.id.allApps);
        recentApps = (LinearLayout) findViewById(R.id.recentApps);
        state = (LinearLayout) findViewById(R.id.state);
        filter = (LinearLayout) findViewById(R.id.filter);
        crops = (LinearLayout) findViewById(R.id.crops);
        Horticulture = (LinearLayout) findViewById(R.id.Horticulture);
        Veterinary = (LinearLayout) findViewById(R.id.Veterinary);
        Dairy = (LinearLayout) findViewById(R.id.Dairy);
        welcome = (TextView) findViewById(R.id.welcome);
        Poultry = (LinearLayout) findViewById(R.id.Poultry);
        Fisheries = (LinearLayout) findViewById(R.id.Fisheries);
        countAgriculturalEng = (TextView) findViewById(R.id.countAgriculturalEng);
        nrm = (LinearLayout) findViewById(R.id.nrm);
        countEducation = (TextView) findViewById(R.id.countEducation);
        Integrated = (LinearLayout) findViewById(R.id.Integrated);
        extention = (LinearLayout) findViewById(R.id.extention);
        // The layout id is countCrop while the field is countCrops, so a search for one name will
        // not find the other.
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


        // Created now but only shown when a download or upload actually starts.
        progress10=new ProgressDialog(this);
        progress10.setMessage("കാത്തിരിക്കൂ...");


        // ls sits under its own id listview, separate from the list view found by id list.
        ls=(ListView)findViewById(R.id.listview);



        // The flipper is built in code and attached to rootContainer further down, so it does not
        // appear in the layout file.
        ViewFlipper v_flipper = new ViewFlipper(this);

        // Full width, height wrapped to the image, a 5-pixel margin on each side and centred in
        // the parent LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        params.gravity = Gravity.CENTER;

        v_flipper.setLayoutParams(params);
        // Each image stays 5000 ms; with the five drawables in imageList one full cycle takes 25
        // seconds.
        v_flipper.setFlipInterval(5000);
        // With auto start on, flipping begins when the view is attached to the window, so no
        // explicit start call is needed.
        v_flipper.setAutoStart(true);

        // New images slide in from the left while the old one slides out to the right.
        v_flipper.setInAnimation(this, android.R.anim.slide_in_left);
        v_flipper.setOutAnimation(this, android.R.anim.slide_out_right);

        // One ImageView per drawable, added in array order, so the array order is the display
        // order.
        for (int image : imageList) {
            ImageView imageView = new ImageView(this);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            imageParams.setMargins(5, 5, 5, 5);
            imageParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imageParams);
            imageView.setImageResource(image);
            v_flipper.addView(imageView);
        }
// Play or Pause the image SLider
        final Button btnPlayPause = (Button) findViewById(R.id.playPause);
        // The button is optional; without it in the layout the slider simply keeps auto-flipping.
        if (btnPlayPause != null) {
            btnPlayPause.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A single button toggles both ways by reading the flipper's current state.
                    if (v_flipper.isFlipping()) {
                        v_flipper.stopFlipping();
                    } else {
                        v_flipper.startFlipping();
                    }
                    // isFlipping is read again after the toggle, so the label shows the pause text
                    // while running and the play text while stopped; the toast uses the same
                    // check.
                    btnPlayPause.setText(getString(v_flipper.isFlipping() ? R.string.pause : R.string.play));
                    Toast.makeText(MainActivityMalayalam.this,
                            getString(v_flipper.isFlipping() ? R.string.flipping_started : R.string.flipping_stopped), Toast.LENGTH_SHORT).show();
                }
            });
        }
        // If the container is absent the flipper is built but never shown.
        LinearLayout rootContainer = (LinearLayout) findViewById(R.id.rootContainer);
        if (rootContainer != null) {
            rootContainer.addView(v_flipper);
        }


        // Missing keys yield empty text rather than null. The values the tile listeners need
        // (user, contact, rec, dataarea) are copied into final locals so the anonymous listeners
        // can capture them.
        SharedPreferences pref = getSharedPreferences("Myprefs", Context.MODE_PRIVATE);
        String State = pref.getString("Id", "");
        final String Name = pref.getString("Name", "");
        final String user = pref.getString("Username", "");
        final String Statee = pref.getString("State", "");
        final String Language = pref.getString("Language", "");
        final String dataarea = pref.getString("Data_areaid", "");
        final String contact = pref.getString("Contact_no", "");
        final String Email = pref.getString("Email_id", "");
        final String rec = pref.getString("Rec_id", "");
        final String sysId = pref.getString("Sys_id", "");
        final String creatDataTime = pref.getString("Creation_Datetime", "");
        // The greeting is fixed English text plus the stored name.
        welcome.setText("Hello, "+Name);

        // Only the row count is needed to choose between download and local display, so the cursor
        // is closed right away; setData opens its own.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // An empty table with a network starts GetAllApps, and the list appears later via
        // onEvent(BusEventAllApps). An empty table offline reaches setData, which shows the
        // no-apps toast. A filled table always shows local data now, with no network call.
        if(infoCount<=0)
        {
            if(isNetworkAvailable())
            {
                // The dialog stays up until one of the onEvent handlers dismisses it.
                progress10.show();
                GetAllApps gd=new GetAllApps(MainActivityMalayalam.this);
                gd.execute();
            }
            else{
                setData();
            }
        }
        else{
            setData();
        }
        // Found after setData on purpose is not required; setData never touches this tile, only
        // the count text views.
        AgricultureEngineering = (LinearLayout) findViewById(R.id.agricultureEngineering);
        databaseConnection = new DatabaseConnection(getApplicationContext());

        //====date time function is here
        calander = Calendar.getInstance();
        // Strdate is formatted once here, for the date shown on screen. Every tile click and the
        // share action log the time of the click.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");

        // Formatted from the instant captured one line above, so the shown time is when the screen
        // was created.
        Strdate = simpledateformat.format(calander.getTime());
        date.setText(Strdate);
//===date time function is here
        databaseConnection = new DatabaseConnection(this);
        // Each count block follows the same rule: read the first column of the first row as text
        // and wrap it in parentheses, so a query returning 12 shows "(12)". A null or empty cursor
        // leaves the view's existing text unchanged.
        Cursor cursor4 = databaseConnection.getCountCrops();
        if (cursor4 != null) {
            if (cursor4.getCount() > 0) {
                cursor4.moveToFirst();
                countCrops.setText("(" + cursor4.getString(0) + ")");

            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor5 = databaseConnection.getCountHorticulture();
        if (cursor5 != null) {
            if (cursor5.getCount() > 0) {
                cursor5.moveToFirst();
                countHorticulture.setText("(" + cursor5.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor6 = databaseConnection.getCountVeterinary();
        if (cursor6 != null) {
            if (cursor6.getCount() > 0) {
                cursor6.moveToFirst();
                countVeterinary.setText("(" + cursor6.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor7 = databaseConnection.getCountDairy();
        if (cursor7 != null) {
            if (cursor7.getCount() > 0) {
                cursor7.moveToFirst();
                countDairy.setText("(" + cursor7.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor8 = databaseConnection.getCountPoultry();
        if (cursor8 != null) {
            if (cursor8.getCount() > 0) {
                cursor8.moveToFirst();
                countPoultry.setText("(" + cursor8.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor9 = databaseConnection.getCountFisheries();
        if (cursor9 != null) {
            if (cursor9.getCount() > 0) {
                cursor9.moveToFirst();
                countFishries.setText("(" + cursor9.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor10 = databaseConnection.getCountNRM();
        if (cursor10 != null) {
            if (cursor10.getCount() > 0) {
                cursor10.moveToFirst();
                countNRM.setText("(" + cursor10.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor44 = databaseConnection.getCountIntegrated();
        if (cursor44 != null) {
            if (cursor44.getCount() > 0) {
                cursor44.moveToFirst();
                countIntegrated.setText("(" + cursor44.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        // getCountAll feeds the All Apps tile; the other twelve blocks each feed one category
        // tile.
        Cursor cursor45 = databaseConnection.getCountAll();
        if (cursor45 != null) {
            if (cursor45.getCount() > 0) {
                cursor45.moveToFirst();
                countAll.setText("(" + cursor45.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor12 = databaseConnection.getCountAgriculturalEngineering();
        if (cursor12 != null) {
            if (cursor12.getCount() > 0) {
                cursor12.moveToFirst();
                countAgriculturalEng.setText("(" + cursor12.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor13 = databaseConnection.getCountAgriculturalEducation();
        if (cursor13 != null) {
            if (cursor13.getCount() > 0) {
                cursor13.moveToFirst();
                countEducation.setText("(" + cursor13.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor14 = databaseConnection.getCountAgriculturalExtention();
        if (cursor14 != null) {
            if (cursor14.getCount() > 0) {
                cursor14.moveToFirst();
                countExtention.setText("(" + cursor14.getString(0) + ")");
            }
        }
//====================Recommended for you==


        databaseConnection = new DatabaseConnection(this);
        // Same pattern for the Recommended tile's count.
        Cursor cursor1 = databaseConnection.getCountRecom();
        if (cursor1 != null) {
            if (cursor1.getCount() > 0) {
                cursor1.moveToFirst();
                countRecom.setText("(" + cursor1.getString(0) + ")");
            }
        }

        // All thirteen count cursors are closed together once their values are copied into the
        // views; closeCursors skips any that are null.
        closeCursors(cursor4, cursor5, cursor6, cursor7, cursor8, cursor9, cursor10, cursor44, cursor45, cursor12, cursor13, cursor14, cursor1);

        // Each of the 16 tile listeners does the same three steps: write a log row with the user
        // fields, the tile label and a timestamp taken at click time; start PostClickLog if a
        // network exists; then open the tile's screen. The local row is written before the network
        // check, so it is stored whether or not the upload starts, and navigation never waits on
        // the network.
        allApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label string is what tells the log rows apart; it is English even on this
                // screen.
                databaseConnection.InsertLogSMD(user, "ALL APPS", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                // Started from the application context; the screen opens whether or not
                // PostClickLog ran.
                Intent i = new Intent(getApplicationContext(), AllAppsListMalayalamActivity.class);
                startActivity(i);

            }
        });
        recentApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user, "RECENT APPS", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(getApplicationContext(), RecentAppsListMalayalamActivity.class);
                startActivity(i);

            }
        });

        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged under the label State and opens the state-wise list.
                databaseConnection.InsertLogSMD(user, "State", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(getApplicationContext(), StateWiseListMalayalamActivity.class);
                startActivity(i);
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged under the label Filter and opens the filtered list screen.
                databaseConnection.InsertLogSMD(user, "Filter", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(getApplicationContext(), FilteredListMalayalamActivity.class);

                startActivity(i);
            }
        });
        crops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Crops uses getApplication() as the intent context, unlike the neighbouring
                // tiles.
                databaseConnection.InsertLogSMD(user, "Crops", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();
                }
                Intent i = new Intent(getApplication(), CropsListMalayalamActivity.class);

                startActivity(i);
            }
        });
        Horticulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Horticulture", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(getApplicationContext(), HorticultureListMalayalamActivity.class);
                startActivity(i);
            }
        });
        Veterinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Veterinary", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(getApplicationContext(), VeterinaryListMalayalamActivity.class);
                startActivity(i);
            }
        });
        Dairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Dairy", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(getApplicationContext(), DairyListMalayalamActivity.class);
                startActivity(i);
            }
        });
        Poultry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Poultry", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(getApplicationContext(), PoultryListMalayalamActivity.class);
                startActivity(i);
            }
        });
        Fisheries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Fisheries", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(getApplicationContext(), FisheriesListMalayalamActivity.class);
                startActivity(i);
            }
        });

        nrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "NRM", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(getApplicationContext(), NaturalResourceManagementListMalayalamActivity.class);
                startActivity(i);
            }
        });
        Integrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Integrated", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(getApplicationContext(), IntegratedListMalayalamActivity.class);
                startActivity(i);
            }
        });
        AgricultureEngineering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Label for the tile found late, at the AgricultureEngineering lookup after
                // setData.
                databaseConnection.InsertLogSMD(user, "Agricultural Engineering", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(getApplicationContext(), AgricultureEngineeringMalayalamActivity.class);
                startActivity(i);
            }
        });
        agriculturalEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Agricultural Education", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(getApplicationContext(), AgricultureEducationMalayalamActivity.class);
                startActivity(i);
            }
        });
        extention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseConnection.InsertLogSMD(user, "Agricultural Extension", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(getApplicationContext(), AgricultureExtentionMalayalamActivity.class);
                startActivity(i);
            }
        });

        recomended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Recommended tile builds its intent from the activity itself rather than the
                // application context.
                databaseConnection.InsertLogSMD(user, "Recommended", contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                    postClick.execute();

                }
                Intent i = new Intent(MainActivityMalayalam.this, RecommendedForYouMalayalamActivity.class);
                startActivity(i);


            }
        });


        // This application-context instance is what setList uses, and what the listeners use until
        // onResume replaces it.
        databaseConnection = new DatabaseConnection(getApplicationContext());
        // Runs after the tiles are wired, so a setList failure, which is caught and logged, still
        // leaves the tiles working.
        setList();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        //====code for drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Uses the toolbar local found at the top of onCreate; syncState makes the toolbar icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer taps are routed to onNavigationItemSelected in this class.
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Closes an open drawer first, so back only leaves the screen when the drawer is already shut.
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
     * Logout is reported as handled here without further action; every other item falls through to
     * the default handling.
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
     * Each branch handles one drawer item. After any branch, including ones that only open a
     * dialog or start a task, the drawer is closed and true is returned so the item counts as
     * handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.myprofile) {
            Intent intent = new Intent(MainActivityMalayalam.this, MyProfileActivity.class);
            startActivity(intent);
        } else if (id == R.id.Feedback) {
            Intent i = new Intent(MainActivityMalayalam.this, FeedbackCompalaintSugessionMainActivity.class);
            startActivity(i);
        } else if (id == R.id.AboutUs) {
            Intent i = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(i);
        }  else if (id == R.id.languageSelect) {
            Intent i = new Intent(getApplicationContext(), LanguageSelectActivity.class);
            startActivity(i);
        } else if (id == R.id.Logout) {
            // The positive button opens LoginActivity and finishes this screen; it does not touch
            // the stored Myprefs values.
            android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(MainActivityMalayalam.this);

            alert.setMessage("\u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d7e \u0d32\u0d4b\u0d17\u0d4d\u0d14\u0d1f\u0d4d\u0d1f\u0d4d \u0d09\u0d31\u0d2a\u0d4d\u0d2a\u0d3e\u0d23\u0d4b??");

            alert.setPositiveButton("അതെ", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {

                    Intent i=new Intent(getApplicationContext(),LoginActivity.class);
                    startActivity(i);

                    finish();

                }

            });

            // An empty handler is enough; the dialog closes itself when either button is pressed.
            alert.setNegativeButton("ഇല്ല", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {


                }
            });
            alert.create().show();
        }else if (id == R.id.download) {

            c.getGetAppInfo().close();
            // Online, this always downloads again, even when the table already has rows; offline
            // it just redisplays local data through setData.
            if (isNetworkAvailable()) {
                progress10.show();
                GetAllApps gd = new GetAllApps(MainActivityMalayalam.this);
                gd.execute();

            }

            else{

                setData();
            }

        } else if (id == R.id.upload) {
            // The three upload tasks start one after another and run independently under a single
            // progress10. The dialog stays until an onEvent handler here dismisses it.
            if (isNetworkAvailable()) {
                progress10.show();
                PostFCS postFCS = new PostFCS(MainActivityMalayalam.this);
                postFCS.execute();

                PostClickLog postClick = new PostClickLog(MainActivityMalayalam.this);
                postClick.execute();

                PostDownloadLogs postDownloadLog = new PostDownloadLogs(MainActivityMalayalam.this);
                postDownloadLog.execute();
            } else {
                // Shown only when no active network exists; nothing is queued for later.
                Toast.makeText(MainActivityMalayalam.this, "ഇന്റർനെറ്റ് ലഭ്യമല്ല ലഭ്യമല്ല കുറച്ച് സമയം കഴിഞ്ഞ് ശ്രമിക്കുക.", Toast.LENGTH_LONG).show();
            }


        } else if (id == R.id.share) {

            // Prefs are read again because the final locals from onCreate are out of scope here.
            SharedPreferences pref = getSharedPreferences("Myprefs", Context.MODE_PRIVATE);

            final String Name = pref.getString("Name", "");
            final String user = pref.getString("Username", "");
            final String Statee = pref.getString("State", "");
            final String Language = pref.getString("Language", "");
            final String dataarea = pref.getString("Data_areaid", "");
            final String contact = pref.getString("Contact_no", "");
            final String Email = pref.getString("Email_id", "");
            final String rec = pref.getString("Rec_id", "");
            final String sysId = pref.getString("Sys_id", "");
            final String creatDataTime = pref.getString("Creation_Datetime", "");
            // A plain-text send intent with a subject and body, offered through a chooser so the
            // user picks the app to share with.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String subject = "APP NAME (Open it in Google Play Store to Download the Application)";
            // The body is a Malayalam message written as Unicode escapes, followed by the app's
            // store page address.
            String body ="\u0d39\u0d32\u0d4b \u0d2b\u0d4d\u0d30\u0d23\u0d4d\u0d1f\u0d4d\u0d38\u0d4d, \u0d07-\u0d05\u0d17\u0d4d\u0d30\u0d3f\u0d15\u0d7e\u0d1a\u0d4d\u0d1a\u0d7c\u0d15\u0d4d\u0d15\u0d3e\u0d2f\u0d3f \u0d1e\u0d3e\u0d7b \u0d08 \u0d06\u0d2a\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d7b \u0d15\u0d23\u0d4d\u0d1f\u0d46\u0d24\u0d4d\u0d24\u0d3f "+
                    "https://play.google.com/store/apps/details?id=net.mobile.icar.kisaan";
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(intent,"വഴി പങ്കിടുക"));
            // startActivity returns at once, so the Share App log row is written whenever the
            // chooser opens, whether or not the user completes a share.
            databaseConnection.InsertLogSMD(user,"Share App",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
            if(Utils.isNetworkAvailable(getApplicationContext())){
                PostClickLog postClick=new PostClickLog(MainActivityMalayalam.this);
                postClick.execute();
            }
        }
        // Runs for every item, including logout, whose dialog stays shown above the closing
        // drawer.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Maps the AppName, Developer, States and Languages columns of the admin report onto four
     * views of dashboard_single_view, one row per cursor row. SimpleCursorAdapter needs a column
     * named _id in the cursor; without it the constructor throws, the catch logs the error and the
     * list stays empty.
     */
    public void setList() {
        try {
            Cursor cursor = databaseConnection.getAdminReport();
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();

                    String[] fromFieldNames = new String[]{"AppName", "Developer","States", "Languages"};
                    int[] toViewIDs = new int[]{R.id.appName, R.id.developedBy,  R.id.State, R.id.Language};


                    android.widget.SimpleCursorAdapter myCursorAdapter;
                    // The adapter takes over the cursor and reads it while the list scrolls, which
                    // is why this cursor is not closed here.
                    myCursorAdapter = new android.widget.SimpleCursorAdapter(MainActivityMalayalam.this, R.layout.dashboard_single_view, cursor, fromFieldNames, toViewIDs);

                    list.setAdapter(myCursorAdapter);
                }
            }
        } catch (Exception e) {
            String s = e.getMessage();
            // Any failure, including a query error, is only logged under the Dashboard tag; the
            // screen continues with an empty list.
            Log.e("Dashboard", "setList failed", e);

        }

    }
    /**
     * Unlike the drawer download, this shows its own cancelable dialog in progress4; neither
     * onEvent handler here dismisses progress4, only progress10.
     */
    public void downloadApi()
    {
        progress4 = new ProgressDialog(this);
        progress4.setMessage("കാത്തിരിക്കൂ...");
        progress4.setCancelable(true);
        progress4.show();
        GetAllApps gd=new GetAllApps(MainActivityMalayalam.this);
        gd.execute();
    }
    /**
     * Static and public, so the dialog reference outlives this instance and is reachable from
     * outside the class.
     */
    public static ProgressDialog progress4;
    /**
     * Subscribes to the bus and refreshes all thirteen counts so numbers changed on other screens
     * show on return. registerSticky also delivers any sticky event of a subscribed type already
     * posted. Registration must stay paired with the unregister in onPause, since registering a
     * subscriber that is already registered throws.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().registerSticky(this);

        // Same count pattern as in onCreate: first column of the first row, wrapped in
        // parentheses, with null or empty cursors skipped.
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor4 = databaseConnection.getCountCrops();
        if (cursor4 != null) {
            if (cursor4.getCount() > 0) {
                cursor4.moveToFirst();
                countCrops.setText("(" + cursor4.getString(0) + ")");

            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor5 = databaseConnection.getCountHorticulture();
        if (cursor5 != null) {
            if (cursor5.getCount() > 0) {
                cursor5.moveToFirst();
                countHorticulture.setText("(" + cursor5.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor6 = databaseConnection.getCountVeterinary();
        if (cursor6 != null) {
            if (cursor6.getCount() > 0) {
                cursor6.moveToFirst();
                countVeterinary.setText("(" + cursor6.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor7 = databaseConnection.getCountDairy();
        if (cursor7 != null) {
            if (cursor7.getCount() > 0) {
                cursor7.moveToFirst();
                countDairy.setText("(" + cursor7.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor8 = databaseConnection.getCountPoultry();
        if (cursor8 != null) {
            if (cursor8.getCount() > 0) {
                cursor8.moveToFirst();
                countPoultry.setText("(" + cursor8.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor9 = databaseConnection.getCountFisheries();
        if (cursor9 != null) {
            if (cursor9.getCount() > 0) {
                cursor9.moveToFirst();
                countFishries.setText("(" + cursor9.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor10 = databaseConnection.getCountNRM();
        if (cursor10 != null) {
            if (cursor10.getCount() > 0) {
                cursor10.moveToFirst();
                countNRM.setText("(" + cursor10.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor44 = databaseConnection.getCountIntegrated();
        if (cursor44 != null) {
            if (cursor44.getCount() > 0) {
                cursor44.moveToFirst();
                countIntegrated.setText("(" + cursor44.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor45 = databaseConnection.getCountAll();
        if (cursor45 != null) {
            if (cursor45.getCount() > 0) {
                cursor45.moveToFirst();
                countAll.setText("(" + cursor45.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor12 = databaseConnection.getCountAgriculturalEngineering();
        if (cursor12 != null) {
            if (cursor12.getCount() > 0) {
                cursor12.moveToFirst();
                countAgriculturalEng.setText("(" + cursor12.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor13 = databaseConnection.getCountAgriculturalEducation();
        if (cursor13 != null) {
            if (cursor13.getCount() > 0) {
                cursor13.moveToFirst();
                countEducation.setText("(" + cursor13.getString(0) + ")");
            }
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor14 = databaseConnection.getCountAgriculturalExtention();
        if (cursor14 != null) {
            if (cursor14.getCount() > 0) {
                cursor14.moveToFirst();
                countExtention.setText("(" + cursor14.getString(0) + ")");
            }
        }



        databaseConnection = new DatabaseConnection(this);
        Cursor cursor1 = databaseConnection.getCountRecom();

        if (cursor1 != null) {
            if (cursor1.getCount() > 0) {
                cursor1.moveToFirst();
                countRecom.setText("(" + cursor1.getString(0) + ")");


            }

        }

        // Closes the thirteen count cursors opened in this method.
        closeCursors(cursor4, cursor5, cursor6, cursor7, cursor8, cursor9, cursor10, cursor44, cursor45, cursor12, cursor13, cursor14, cursor1);
    }
    /**
     * Rebuilds the app list from the app info table, then refreshes all counts. The cursor starts
     * before the first row, so the moveToNext loop visits every row from the first. An empty table
     * only shows a toast, and the counts are still refreshed.
     */
    private void setData()
    {
        Cursor cursor=c.getGetAppInfo();
        appsList=new ArrayList<Apps>();
        if(cursor.getCount()==0)
        {
            Toast.makeText(getApplicationContext(),"അപ്ലിക്കേഷനുകളൊന്നും ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
        }
        else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 must hold an image blob; decodeByteArray returns null for bytes it
                    // cannot decode, and that null Bitmap is passed on to Apps. Only
                    // OutOfMemoryError is caught in this loop.
                    byte[] imageAsBytes = cursor.getBlob(12);
                    Bitmap imgg=BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    // Argument order: string columns 0 to 11, then 13, then the decoded image,
                    // then 14 to 16. The blob column sits between them in the cursor but is passed
                    // as a Bitmap after column 13.
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),cursor.getString(11),cursor.getString(13),imgg,cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                }
                catch(OutOfMemoryError e)
                {
                    // On memory exhaustion the screen finishes and returns at once, so the list is
                    // not shown and the count refresh below is skipped.
                    Toast.makeText(MainActivityMalayalam.this,"മെമ്മറി ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }
            // A new adapter is built on each call, so repeated downloads replace the list instead
            // of appending to it.
            ListAdapter listAdapter = new ListAdapter(MainActivityMalayalam.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }       //====code for staticts
        // Same thirteen count blocks as onResume, run here so counts update right after a download
        // finishes.
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor4 = databaseConnection.getCountCrops();
        if (cursor4 != null) {
            if (cursor4.getCount() > 0) {
                cursor4.moveToFirst();
                countCrops.setText("(" + cursor4.getString(0) + ")");

            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor5 = databaseConnection.getCountHorticulture();
        if (cursor5 != null) {
            if (cursor5.getCount() > 0) {
                cursor5.moveToFirst();
                countHorticulture.setText("(" + cursor5.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor6 = databaseConnection.getCountVeterinary();
        if (cursor6 != null) {
            if (cursor6.getCount() > 0) {
                cursor6.moveToFirst();
                countVeterinary.setText("(" + cursor6.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor7 = databaseConnection.getCountDairy();
        if (cursor7 != null) {
            if (cursor7.getCount() > 0) {
                cursor7.moveToFirst();
                countDairy.setText("(" + cursor7.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor8 = databaseConnection.getCountPoultry();
        if (cursor8 != null) {
            if (cursor8.getCount() > 0) {
                cursor8.moveToFirst();
                countPoultry.setText("(" + cursor8.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor9 = databaseConnection.getCountFisheries();
        if (cursor9 != null) {
            if (cursor9.getCount() > 0) {
                cursor9.moveToFirst();
                countFishries.setText("(" + cursor9.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor10 = databaseConnection.getCountNRM();
        if (cursor10 != null) {
            if (cursor10.getCount() > 0) {
                cursor10.moveToFirst();
                countNRM.setText("(" + cursor10.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor44 = databaseConnection.getCountIntegrated();
        if (cursor44 != null) {
            if (cursor44.getCount() > 0) {
                cursor44.moveToFirst();
                countIntegrated.setText("(" + cursor44.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor45 = databaseConnection.getCountAll();
        if (cursor45 != null) {
            if (cursor45.getCount() > 0) {
                cursor45.moveToFirst();
                countAll.setText("(" + cursor45.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor12 = databaseConnection.getCountAgriculturalEngineering();
        if (cursor12 != null) {
            if (cursor12.getCount() > 0) {
                cursor12.moveToFirst();
                countAgriculturalEng.setText("(" + cursor12.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor13 = databaseConnection.getCountAgriculturalEducation();
        if (cursor13 != null) {
            if (cursor13.getCount() > 0) {
                cursor13.moveToFirst();
                countEducation.setText("(" + cursor13.getString(0) + ")");
            }
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor14 = databaseConnection.getCountAgriculturalExtention();
        if (cursor14 != null) {
            if (cursor14.getCount() > 0) {
                cursor14.moveToFirst();
                countExtention.setText("(" + cursor14.getString(0) + ")");
            }
        }


        databaseConnection = new DatabaseConnection(this);
        Cursor cursor1 = databaseConnection.getCountRecom();

        if (cursor1 != null) {
            if (cursor1.getCount() > 0) {
                cursor1.moveToFirst();
                countRecom.setText("(" + cursor1.getString(0) + ")");


            }

        }

        // Closes the app info cursor together with the count cursors; the loop has already copied
        // everything it needs into appsList.
        closeCursors(cursor, cursor4, cursor5, cursor6, cursor7, cursor8, cursor9, cursor10, cursor44, cursor45, cursor12, cursor13, cursor14, cursor1);
    }

    /**
     * Varargs let each caller pass any number of cursors; null entries, from queries that returned
     * none, are skipped.
     */
    private void closeCursors(Cursor... cursors) {
        for (Cursor cur : cursors) {
            if (cur != null) {
                cur.close();
            }
        }
    }
    /**
     * Counts as available whenever an active network entry exists; it does not call isConnected on
     * it. Requires the network-state permission in the manifest.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    //=======event bus dependency
    @Override
    public void onPause() {
        // Pairs with the registration in onResume; events posted while this screen is paused are
        // not delivered here unless they were sticky and are picked up on the next resume.
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The method must stay public and named onEvent for this EventBus version to find it. Without
     * a thread suffix it runs on the posting thread, so the event must be posted from the main
     * thread because setData updates views.
     */
    public void onEvent(BusEventAllApps eventApps) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();

        setData();


    }

    /**
     * Only closes the progress dialog; no data is reloaded for this event.
     */
    public void onEvent(BusEventDashboard event) {
        progress10.dismiss();
    }


    // method to exit the app
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here; it closes an open drawer, otherwise it is replaced by an
        // exit confirmation. Any other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is handled in full here: an open drawer is closed, otherwise the exit
            // dialog appears, and true stops the default back handling.
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
                return true;
            }
            exitByBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Positive calls finishAffinity, which finishes this activity and those below it in the task
     * with the same affinity; negative only closes the dialog.
     */
    protected void exitByBackKey() {
        AlertDialog alertbox = new AlertDialog.Builder(this)
                .setMessage("നിങ്ങൾ അപ്ലിക്കേഷനിൽ നിന്ന് പുറത്തുകടക്കണോ?")
                .setPositiveButton("അതെ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        finishAffinity();
                    }
                })
                .setNegativeButton("ഇല്ല", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        return;
                    }
                })
                .show();
    }

    /**
     * Dismissing progress10 before destruction keeps the dialog window from outliving the activity
     * if it is still showing; dismiss does nothing when it is not showing.
     */
    @Override
    protected void onDestroy()
    {
        progress10.dismiss();
        super.onDestroy();
    }
}
