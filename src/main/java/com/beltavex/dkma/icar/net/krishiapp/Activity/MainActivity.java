/*
 * Builds the dashboard screen of the app catalogue. It fills a local list of apps and per-category
 * counts from DatabaseConnection, starts background tasks that download app and rating data when
 * the local tables are empty, and opens a category screen when a tile is tapped. Every tile tap,
 * and the share action, writes a click row with user fields from the "Myprefs" preferences and,
 * when a network exists, starts PostClickLog. Download results come back through EventBus:
 * onResume registers for sticky events, onPause unregisters, and the onEvent handlers close the
 * wait dialog and rebuild the list. The back key, the navigation drawer and the options menu all
 * work against one drawer layout.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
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
 * Acts as the listener for its own navigation drawer; onNavigationItemSelected handles each drawer
 * entry and then closes the drawer.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Tappable tiles of the dashboard, each bound in onCreate to a click handler that logs the tap
     * and opens one category screen.
     */
    LinearLayout recentApps, state, filter, crops, Horticulture, Veterinary, Dairy, Poultry, Fisheries,
            nrm, Integrated, allApps, AgricultureEngineering, agriculturalEducation, extention, recomended;
    /**
     * list shows the admin report rows bound by setList, while ls shows the Apps objects built by
     * setData.
     */
    ListView list, ls;
    /**
     * Only c is created here, with the activity as context, and it serves the app info and rating
     * queries. databaseConnection is replaced by a fresh instance before most query groups, and at
     * click time it is whatever instance was last assigned.
     */
    DatabaseConnection databaseConnection, c = new DatabaseConnection(this);
    SimpleDateFormat simpledateformat;
    Calendar calander;
    String Strdate;
    private Toolbar toolbar;
    String currentdate;
    /**
     * Shared wait dialog for the download and upload tasks; in this class it is dismissed only by
     * the two onEvent handlers and by onDestroy.
     */
    private ProgressDialog progress10;
    SimpleCursorAdapter dataAdapter;
    /**
     * Count labels, each filled as "(n)" from the first column of the matching count query, so a
     * query returning 7 shows "(7)". When a query returns no row, its label keeps its previous
     * text.
     */
    TextView countCrops, countHorticulture, countVeterinary, countDairy, countPoultry, countFishries, countIntegrated, countAll, countNRM, countAgriculturalEng, countEducation, countExtention, date, countRecom;
    TextView welcome;
    /**
     * Static so that code outside this activity can reach it; downloadApi creates and shows it.
     */
    public static ProgressDialog progress4;
    EditText search;
    /**
     * Drawable ids shown in turn by the slideshow built in onCreate, one ImageView per entry, five
     * in all.
     */
    int[] imageList={R.drawable.kisanone,R.drawable.kisantwo,R.drawable.kisanthree,R.drawable.kisanfour,R.drawable.kisansix};
    /**
     * Rebuilt from scratch on each setData call and handed to ListAdapter; apps holds the last row
     * converted.
     */
    ArrayList<Apps> appsList;
    Apps apps;
    /**
     * Binds the views, builds the slideshow, reads the user fields, decides between downloading
     * and showing local data, fills the counts, wires every tile and finally closes the count
     * cursors. The order matters: the count labels must be bound before setData writes to them,
     * and the user fields must be read before the tile listeners that capture them are created.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This local toolbar is the one later passed to ActionBarDrawerToggle, which puts the
        // drawer icon on it.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
       setTitle("KRISHI");
        /*****IDs of the Activity******************/
        list=(ListView)findViewById(R.id.list);
        allApps = (LinearLayout) findViewById(R.id.allApps);
        welcome=(TextView)findViewById(R.id.welcome);
        recentApps = (LinearLayout) findViewById(R.id.recentApps);
        state = (LinearLayout) findViewById(R.id.state);
        filter= (LinearLayout) findViewById(R.id.filter);
        crops=(LinearLayout) findViewById(R.id.crops);
        Horticulture=(LinearLayout) findViewById(R.id.Horticulture);
        Veterinary=(LinearLayout) findViewById(R.id.Veterinary);
        Dairy=(LinearLayout) findViewById(R.id.Dairy);
        Poultry=(LinearLayout) findViewById(R.id.Poultry);
        Fisheries=(LinearLayout) findViewById(R.id.Fisheries);
        countAgriculturalEng=(TextView) findViewById(R.id.countAgriculturalEng);
        nrm=(LinearLayout) findViewById(R.id.nrm);
        countEducation=(TextView) findViewById(R.id.countEducation);
        Integrated=(LinearLayout) findViewById(R.id.Integrated);
        extention=(LinearLayout) findViewById(R.id.extention);
        countCrops=(TextView)findViewById(R.id.countCrop);
        countHorticulture=(TextView)findViewById(R.id.countHorticulture);
        countVeterinary=(TextView)findViewById(R.id.countVeterinary);
        countDairy=(TextView)findViewById(R.id.countDairy);
        countPoultry=(TextView)findViewById(R.id.countPoultry);
        countFishries=(TextView)findViewById(R.id.countFishries);
        countNRM=(TextView)findViewById(R.id.countNRM);
        countExtention=(TextView)findViewById(R.id.countExtention);
        agriculturalEducation=(LinearLayout)findViewById(R.id.agriculturalEducation);
        countIntegrated=(TextView)findViewById(R.id.countIntegrated);
        countAll=(TextView)findViewById(R.id.countAll);
        date = (TextView)findViewById(R.id.date);
        recomended=(LinearLayout)findViewById(R.id.recomended);
        countRecom = (TextView)findViewById(R.id.countRecom);
        // Built once and reused by every download and upload start, so a single dismiss hides it
        // whichever task finished. It is not cancelable, so the back key cannot close it while a
        // task runs.
        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");
        progress10.setCancelable(false);
        ls=(ListView)findViewById(R.id.listview);
        // Today's date as year-month-day: a four-digit year followed by a two-digit month and a
        // two-digit day, joined by dashes.
        currentdate = String.valueOf(DateFormat.format("yyyy-MM-dd", new Date()));

        // The slideshow is built in code rather than in the layout, and it appears only if the
        // layout has a rootContainer to hold it.
        final ViewFlipper viewFlipper = new ViewFlipper(this);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5,5,5,5);
        params.gravity= Gravity.CENTER;

        viewFlipper.setLayoutParams(params);
        // Slides change every 5000 ms. With auto start, flipping begins once the view is attached
        // to the window, with no explicit call to startFlipping.
        viewFlipper.setFlipInterval(5000);
        viewFlipper.setAutoStart(true); // auto start

        // The new slide enters from the left while the old one leaves to the right, using the
        // platform's stock slide animations.
        viewFlipper.setInAnimation(this,android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(this, android.R.anim.slide_out_right);


        // Fill ViewFlipper with one ImageView per image
        for (int i : imageList) {
            ImageView img = new ImageView(this);
            // setMargins takes pixels, so each image gets a 5 px margin on every side and is
            // centred inside the flipper.
            FrameLayout.LayoutParams params1 =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.setMargins(5, 5, 5, 5);
            params1.gravity = Gravity.CENTER;

            img.setLayoutParams(params1);
            img.setImageResource(i);
            viewFlipper.addView(img);
        }

        final Button btnPlayPause = (Button) findViewById(R.id.playPause);

        // The play button is optional in the layout; when it is absent, the slideshow simply keeps
        // running on auto start.
        if (btnPlayPause != null) {
            btnPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(viewFlipper.isFlipping()) {
                        viewFlipper.stopFlipping();
                    } else {
                        viewFlipper.startFlipping();
                    }

                    // The text and the toast are chosen after the toggle, so they describe the new
                    // state. A running flipper becomes stopped, and the button then shows the play
                    // label.
                    btnPlayPause.setText(getString(viewFlipper.isFlipping() ? R.string.pause : R.string.play));
                    Toast.makeText(MainActivity.this, getString(viewFlipper.isFlipping() ?  R.string.flipping_started : R.string.flipping_stopped), Toast.LENGTH_SHORT).show();

                }
            });
        }

        LinearLayout rootContainer = (LinearLayout) findViewById(R.id.rootContainer);

        if (rootContainer != null) {
            rootContainer.addView(viewFlipper);
        }

              /*-----------------shared Prefernce data-------------*/
        SharedPreferences sharedPrefs = getSharedPreferences("Myprefs", MODE_PRIVATE);
        sharedPrefs.getString("Id", "");
        String name = sharedPrefs.getString("Name", "");
        final String user = sharedPrefs.getString("Username", "");
        sharedPrefs.getString("State", "");
        sharedPrefs.getString("Language", "");
        final String dataarea = sharedPrefs.getString("Data_areaid", "");
        final String contact = sharedPrefs.getString("Contact_no", "");
        sharedPrefs.getString("Email_id", "");
        final String rec = sharedPrefs.getString("Rec_id", "");
        sharedPrefs.getString("Sys_id", "");
        sharedPrefs.getString("Creation_Datetime", "");
       welcome.setText("Hi, "+name);
        /*-----------Download And Post----------------------------*/
        databaseConnection=new DatabaseConnection(this);
        // The app info table is only counted, and the cursor is closed at once; the count alone
        // decides what happens next.
        Cursor appInfoCursor = c.getGetAppInfo();
        int appInfoCount = appInfoCursor.getCount();
        appInfoCursor.close();
        // With an empty table and a network, the dialog is shown, GetAllApps runs, and setData
        // then runs in onEvent(BusEventAllApps) when that event arrives. With an empty table and
        // no network, setData runs anyway and only shows the "No Apps Available" toast. A
        // non-empty table is shown straight away.
        if(appInfoCount<=0) {
            if (isNetworkAvailable()) {
                progress10.show();
                progress10.setCancelable(false);
                new GetAllApps(MainActivity.this).execute();
            }
        else{
            setData();
            }
        }
        else{
            setData();
        }
        databaseConnection=new DatabaseConnection(this);
        // Ratings are fetched only when the local rating table is empty. When offline, nothing is
        // fetched and no message is shown.
        Cursor ratingCursor = c.getRating();
        int ratingCount = ratingCursor.getCount();
        ratingCursor.close();
        if(ratingCount<=0) {
            if (isNetworkAvailable()) {
                progress10.show();
                progress10.setCancelable(false);
                new GetAllRatings(MainActivity.this).execute();
            }

        }


        AgricultureEngineering=(LinearLayout)findViewById(R.id.agricultureEngineering);
        databaseConnection=new DatabaseConnection(getApplicationContext());
        //Current date


        calander = Calendar.getInstance();
        // Strdate is first set when the screen is created, and every click and share log sets it
        // again to the time of that click before writing its row.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // The pattern gives day, month and year with dashes, then a 24-hour time with hours,
        // minutes, seconds and milliseconds separated by colons, so 2:05 pm plus 7 s and 30 ms
        // reads 14:05:07:030.
        Strdate = simpledateformat.format(calander.getTime());
        date.setText(Strdate);

        /*...................app counts....................*/
        databaseConnection = new DatabaseConnection(this);
        // Each block below runs one count query, moves to its single row and writes column 0
        // inside parentheses. The same thirteen blocks are repeated in onResume and setData so the
        // labels follow changes in the tables, and these cursors stay open until closeCursors at
        // the end of onCreate.
        Cursor cursor=databaseConnection.getCountCrops();
        if((cursor!=null)&&(cursor.getCount()>0))
        {
            cursor.moveToFirst();
            // getString(0) returns the count as text, so the label shows exactly what the query
            // returned, with no number parsing.
            countCrops.setText("("+cursor.getString(0)+")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor1=databaseConnection.getCountHorticulture();
        if((cursor1!=null)&&(cursor1.getCount()>0))
        {
            cursor1.moveToFirst();
            countHorticulture.setText("("+cursor1.getString(0)+")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor2=databaseConnection.getCountVeterinary();
        if((cursor2!=null)&&(cursor2.getCount()>0))
        {
            cursor2.moveToFirst();
            countVeterinary.setText("("+cursor2.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor3=databaseConnection.getCountDairy();
        if((cursor3!=null)&&(cursor3.getCount()>0))
        {
            cursor3.moveToFirst();
            countDairy.setText("("+cursor3.getString(0)+")");
         }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor4=databaseConnection.getCountPoultry();
        if((cursor4!=null)&&(cursor4.getCount()>0))
        {
            cursor4.moveToFirst();
            countPoultry.setText("("+cursor4.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor5=databaseConnection.getCountFisheries();
        if((cursor5!=null)&&(cursor5.getCount()>0))
        {
            cursor5.moveToFirst();
            countFishries.setText("("+cursor5.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor6=databaseConnection.getCountNRM();
        if((cursor6!=null)&&(cursor6.getCount()>0))
        {
            cursor6.moveToFirst();
            countNRM.setText("("+cursor6.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor7=databaseConnection.getCountIntegrated();
        if((cursor7!=null)&&(cursor7.getCount()>0))
        {
            cursor7.moveToFirst();
            countIntegrated.setText("("+cursor7.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        // The total comes from its own query, not from adding up the category labels above.
        Cursor cursor8=databaseConnection.getCountAll();
        if((cursor8!=null)&&(cursor8.getCount()>0))
        {
            cursor8.moveToFirst();
            countAll.setText("("+cursor8.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor9=databaseConnection.getCountAgriculturalEngineering();
        if((cursor9!=null)&&(cursor9.getCount()>0))
        {
            cursor9.moveToFirst();
            countAgriculturalEng.setText("("+cursor9.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor10=databaseConnection.getCountAgriculturalEducation();
        if((cursor10!=null)&&(cursor10.getCount()>0))
        {
            cursor10.moveToFirst();
            countEducation.setText("("+cursor10.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor11=databaseConnection.getCountAgriculturalExtention();
        if((cursor11!=null)&&(cursor11.getCount()>0))
        {
            cursor11.moveToFirst();
            countExtention.setText("("+cursor11.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor12=databaseConnection.getCountRecom();
        if((cursor12!=null)&&(cursor12.getCount()>0))
        {
            cursor12.moveToFirst();
            countRecom.setText("("+cursor12.getString(0)+")");
        }


/*-----------Click on All Apps---------------------------*/
        allApps.setOnClickListener(new View.OnClickListener() {
            // Every tile handler follows the same steps: stamp the time, insert a click row
            // labelled with the tile's name, start PostClickLog if a network exists, then open the
            // tile's screen. The insert comes first, so the row is already stored when the upload
            // task starts. When offline, only the local insert happens and the screen still opens.
            @Override
            public void onClick(View v) {
                {
                    // Strdate is refreshed on each tap, so two taps a second apart log distinct
                    // times down to the millisecond.
                    Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                    // The arguments are the stored user name, the tile label, the contact number,
                    // the rec id, the data area id and the timestamp; the label is what tells rows
                    // from different tiles apart.
                    databaseConnection.InsertLogSMD(user,"ALL APPS",contact,rec,dataarea,Strdate);
                    if(Utils.isNetworkAvailable(getApplicationContext())){
                        new PostClickLog(MainActivity.this).execute();
                 }
                    Intent in=new Intent(getApplicationContext(),AllAppsListActivity.class);
                    startActivity(in);
                }
            }
        });
        /*-----------Click on Recent Apps---------------------------*/

        recentApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                databaseConnection.InsertLogSMD(user,"RECENT APPS",contact,rec,dataarea,Strdate);
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivity.this).execute();
                }
                Intent in=new Intent(getApplicationContext(),RecentAppsListActivity.class);
                startActivity(in);
            }
        });

        /*-----------Click on State---------------------------*/
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                databaseConnection.InsertLogSMD(user,"State",contact,rec,dataarea,Strdate);
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivity.this).execute();
                }
                Intent in = new Intent(getApplicationContext(), StateWiseListActivity.class);
                startActivity(in);

            }
        });

        /*-----------Click on Filter---------------------------*/

        filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                databaseConnection.InsertLogSMD(user,"Filter",contact,rec,dataarea,Strdate);
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivity.this).execute();
                }
                Intent in = new Intent(getApplicationContext(), FilteredListActivity.class);

                startActivity(in);
            }
        });

      /*-----------Click on Crops---------------------------*/

        crops.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                databaseConnection.InsertLogSMD(user,"Crops",contact,rec,dataarea,Strdate);

            if(Utils.isNetworkAvailable(getApplicationContext())){
                new PostClickLog(MainActivity.this).execute();
            }
                // The context passed to an Intent only supplies the package for the target
                // component, so getApplication, getApplicationContext and MainActivity.this all
                // name the same screen here. The start itself always goes through this activity's
                // startActivity.
                Intent in = new Intent(getApplication(), CropsListActivity.class);
                startActivity(in);
            }
        });

        /*-----------Click on Horticulture---------------------------*/
        Horticulture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                databaseConnection.InsertLogSMD(user,"Horticulture",contact,rec,dataarea,Strdate);
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivity.this).execute();
                }
                Intent in = new Intent(getApplicationContext(), HorticultureListActivity.class);
                startActivity(in);
            }
        });

          /*-----------Click on Veterinary---------------------------*/

        Veterinary.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                databaseConnection.InsertLogSMD(user,"Veterinary",contact,rec,dataarea,Strdate);
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivity.this).execute();
                }
                Intent in = new Intent(getApplicationContext(), VeterinaryListActivity.class);
                startActivity(in);
            }
        });

                 /*-----------Click on Dairy---------------------------*/

        Dairy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                databaseConnection.InsertLogSMD(user,"Dairy",contact,rec,dataarea,Strdate);
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivity.this).execute();
                }
                Intent in = new Intent(getApplicationContext(), DairyListActivity.class);
                startActivity(in);
            }
        });

         /*-----------Click on Poultry---------------------------*/

        Poultry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                databaseConnection.InsertLogSMD(user,"Poultry",contact,rec,dataarea,Strdate);
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivity.this).execute();
                }
                Intent in = new Intent(getApplicationContext(), PoultryListActivity.class);
                startActivity(in);

            }
        });

                /*-----------Click on Fisheries---------------------------*/

        Fisheries.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                databaseConnection.InsertLogSMD(user,"Fisheries",contact,rec,dataarea,Strdate);
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivity.this).execute();
                }
                Intent in = new Intent(getApplicationContext(), FisheriesListActivity.class);
                startActivity(in);
            }
        });

        /*-----------Click on NRM---------------------------*/

        nrm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                    databaseConnection.InsertLogSMD(user,"NRM",contact,rec,dataarea,Strdate);
                    if(Utils.isNetworkAvailable(getApplicationContext())){
                        new PostClickLog(MainActivity.this).execute();
                }
                  Intent in = new Intent(getApplicationContext(), NaturalResourceManagementListActivity.class);
                 startActivity(in);
            }
        });



         /*-----------Click on Integrated---------------------------*/

        Integrated.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               Strdate = simpledateformat.format(Calendar.getInstance().getTime());
               databaseConnection.InsertLogSMD(user,"Integrated",contact,rec,dataarea,Strdate);
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivity.this).execute();
                }
                Intent in = new Intent(getApplicationContext(), IntegratedListActivity.class);
                startActivity(in);
            }
        });
        /*-----------Click on AgricultureEngineering---------------------------*/

         AgricultureEngineering.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                // Logged labels are fixed text per tile and need not match field or screen names;
                // for example, the extension tile below logs "Agricultural Extension". Anything
                // that reads the log must match these exact strings.
                databaseConnection.InsertLogSMD(user,"Agricultural Engineering",contact,rec,dataarea,Strdate);
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivity.this).execute();
                }
                Intent in = new Intent(getApplicationContext(), AgricultureEngineeringActivity.class);
                startActivity(in);
            }
        });

        /*-----------Click on Education---------------------------*/
        agriculturalEducation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                databaseConnection.InsertLogSMD(user,"Agricultural Education",contact,rec,dataarea,Strdate);
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivity.this).execute();
                }
                Intent in = new Intent(getApplicationContext(), AgricultureEducationActivity.class);
                startActivity(in);
            }
        });

        /*-----------Click on Extention---------------------------*/
        extention.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                databaseConnection.InsertLogSMD(user,"Agricultural Extension",contact,rec,dataarea,Strdate);
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivity.this).execute();
                }
                Intent in = new Intent(getApplicationContext(), AgricultureExtentionActivity.class);
                startActivity(in);

           }
        });


        /*-----------Click on Recomended---------------------------*/
        recomended.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Strdate = simpledateformat.format(Calendar.getInstance().getTime());
                databaseConnection.InsertLogSMD(user,"Recommended",contact,rec,dataarea,Strdate);
                if(Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivity.this).execute();
                }
                Intent in = new Intent(MainActivity.this, RecommendedForYouActivity.class);
                startActivity(in);
            }
        });
        /*--------List------------Myappsname,developer,state,language*/

        databaseConnection=new DatabaseConnection(getApplicationContext());
  setList();


   /*-------------Floating button--------------------*/
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The floating button only shows a snackbar and has no other effect in this class.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar icon to the drawer, and syncState sets the icon to match
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // The count cursors stayed open while the rest of the screen was set up and are released
        // here in one call; any null ones are skipped.
        closeCursors(cursor, cursor1, cursor2, cursor3, cursor4, cursor5, cursor6, cursor7, cursor8, cursor9, cursor10, cursor11, cursor12);
    }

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
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.Logout) {
            // The action bar Logout item is consumed here, so the framework does no further
            // handling for it; the drawer's Logout entry is the one that asks for confirmation.
            // All other items fall through to super.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch starts one screen; only the Logout confirmation also finishes this activity.
        if (id == R.id.myprofile) {
            Intent i=new Intent(MainActivity.this, MyProfileActivity.class);
            startActivity(i);
        } else if (id == R.id.Feedback) {
            Intent i=new Intent(MainActivity.this, FeedbackCompalaintSugessionMainActivity.class);
            startActivity(i);

        }
        else if (id == R.id.AboutUs) {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));

        } else if(id == R.id.languageSelect)
        {
            startActivity(new Intent(getApplicationContext(),LanguageSelectActivity.class));

        } else if(id == R.id.changeColor)
        {
            startActivity(new Intent(getApplicationContext(),ColorSelectActivity.class));
        }
        else if(id == R.id.checkForNewUpdates) {
            try {
                // Opens the store listing with ACTION_VIEW. If no app on the device can open it,
                // the ActivityNotFoundException is caught and a toast is shown instead of a crash.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=net.mobile.icar.kisaan")));
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(MainActivity.this, "No application available to open the link", Toast.LENGTH_LONG).show();
            }
        }
        else if (id == R.id.Logout)
        {
            // Only YES leaves: LoginActivity starts and this activity finishes, so going back from
            // the login screen does not return here. The empty NO handler just lets the dialog
            // close.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure to Logout?");
            builder.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent iii = new Intent(getApplicationContext(), LoginActivity.class);

                            startActivity(iii);
                            finish();
                        }
                    });
            builder.setNegativeButton("NO",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })           ;
            final AlertDialog dialog = builder.create();


            dialog.show();
        }
        else if (id==R.id.download) {
          c.getGetAppInfo().close();
                // Unlike the start-up check, this branch downloads app data whenever a network
                // exists, even if the table already has rows. Ratings are still fetched only when
                // their table is empty.
                if (isNetworkAvailable()) {
                    progress10.show();
                    progress10.setCancelable(false);
                    new GetAllApps(MainActivity.this).execute();
                } else
                    Toast.makeText(MainActivity.this, "Internet is not Available \n Please try after sometime.", Toast.LENGTH_LONG).show();
            Cursor ratingCursor = c.getRating();
            int ratingCount = ratingCursor.getCount();
            ratingCursor.close();
            if(ratingCount<=0) {
                if (isNetworkAvailable()) {
                    // Here the dialog is shown without calling setCancelable again; it was already
                    // made non-cancelable when it was created in onCreate.
                    progress10.show();
                    new GetAllRatings(MainActivity.this).execute();
                }

            }
        } else if (id==R.id.upload) {

            // On API 11 and later, AsyncTask.execute runs tasks one at a time on a shared
            // background thread, so FCS, click logs and download logs are posted in that order
            // rather than in parallel. The wait dialog stays up until an onEvent handler or
            // onDestroy dismisses it.
            if (isNetworkAvailable()) {
                progress10.show();
                progress10.setCancelable(false);
                new PostFCS(MainActivity.this).execute();
                new PostClickLog(MainActivity.this).execute();
                new PostDownloadLogs(MainActivity.this).execute();
            } else
                Toast.makeText(MainActivity.this, "Internet is not Available \n Please try after sometime.", Toast.LENGTH_LONG).show();
        }
        else if( id==R.id.share)
        {

            // The user fields are read again because the locals from onCreate are not in scope
            // here; only Username, Data_areaid, Contact_no and Rec_id are used.
            SharedPreferences sharedPrefs = getSharedPreferences("Myprefs", MODE_PRIVATE);
            sharedPrefs.getString("Name", "");
            String user = sharedPrefs.getString("Username", "");
            sharedPrefs.getString("State", "");
            sharedPrefs.getString("Language", "");
            String dataarea = sharedPrefs.getString("Data_areaid", "");
            String contact = sharedPrefs.getString("Contact_no", "");
            sharedPrefs.getString("Email_id", "");
            String rec = sharedPrefs.getString("Rec_id", "");
            sharedPrefs.getString("Sys_id", "");
            sharedPrefs.getString("Creation_Datetime", "");

            // A plain-text share goes through a chooser, so the user picks the target app each
            // time; the subject and text carry the store link.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "APP NAME (Open it in Google Play Store to Download the Application)");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello Friends, I found this app for E-Agriculture " + "https://play.google.com/store/apps/details?id=net.mobile.icar.kisaan");
            startActivity(Intent.createChooser(sendIntent, "Share via"));

             /*---------------insert sql------------- */
            Strdate = simpledateformat.format(Calendar.getInstance().getTime());
            databaseConnection.InsertLogSMD(user,"Share App",contact,rec,dataarea,Strdate);

            if(Utils.isNetworkAvailable(getApplicationContext())){
                new PostClickLog(this).execute();
            }



        }


        // Every item, including those with no branch above, closes the drawer, and returning true
        // shows the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**********************my apps*****************/

    public void setList(){
        // Binds the admin report to list: the columns AppName, Developer, States and Languages go,
        // by position, into the four views of dashboard_single_view. The cursor is not closed
        // because the adapter reads it while scrolling. A null or empty cursor leaves the list
        // unchanged. CursorAdapter needs an _id column, and without one its constructor throws;
        // that exception, like any other here, is logged and not rethrown.
        try {
            Cursor cursor=databaseConnection.getAdminReport();

            if((cursor!=null)&&(cursor.getCount()>0))
            {
                cursor.moveToFirst();
                String[] fields={"AppName","Developer", "States", "Languages"};
                final int[] views={R.id.appName,R.id.developedBy,R.id.State,R.id.Language};
                android.widget.SimpleCursorAdapter adapter=new android.widget.SimpleCursorAdapter(this,R.layout.dashboard_single_view, cursor,fields,views);
                list.setAdapter(adapter);

                   }
        } catch (Exception e) {
            Log.e("Dashboard", "setList failed", e);
        }
    }
    /**
     * Shows progress4, a dialog separate from progress10, then starts both download tasks. Ratings
     * are requested whatever the table holds, and with serial AsyncTask execution GetAllRatings
     * runs after GetAllApps finishes its background work.
     */
    public void downloadApi(){
        progress4 = new ProgressDialog(MainActivity.this);
        progress4.setMessage("Please wait...");
        progress4.setCancelable(false);
        progress4.show();
        new GetAllApps(MainActivity.this).execute();
        new GetAllRatings(MainActivity.this).execute();



    }
    /**
     * Registers first, so any sticky event already posted for a handled type is delivered during
     * this call and can close the dialog and rebuild the list. It then re-reads all thirteen
     * counts so they reflect changes made while other screens were open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().registerSticky(this);
/*..................Counting of apps................*/
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor=databaseConnection.getCountCrops();
        if((cursor!=null)&&(cursor.getCount()>0))
        {
            cursor.moveToFirst();
            countCrops.setText("("+cursor.getString(0)+")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor1=databaseConnection.getCountHorticulture();
        if((cursor1!=null)&&(cursor1.getCount()>0))
        {
            cursor1.moveToFirst();
            countHorticulture.setText("("+cursor1.getString(0)+")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor2=databaseConnection.getCountVeterinary();
        if((cursor2!=null)&&(cursor2.getCount()>0))
        {
            cursor2.moveToFirst();
            countVeterinary.setText("("+cursor2.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor3=databaseConnection.getCountDairy();
        if((cursor3!=null)&&(cursor3.getCount()>0))
        {
            cursor3.moveToFirst();
            countDairy.setText("("+cursor3.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor4=databaseConnection.getCountPoultry();
        if((cursor4!=null)&&(cursor4.getCount()>0))
        {
            cursor4.moveToFirst();
            countPoultry.setText("("+cursor4.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor5=databaseConnection.getCountFisheries();
        if((cursor5!=null)&&(cursor5.getCount()>0))
        {
            cursor5.moveToFirst();
            countFishries.setText("("+cursor5.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor6=databaseConnection.getCountNRM();
        if((cursor6!=null)&&(cursor6.getCount()>0))
        {
            cursor6.moveToFirst();
            countNRM.setText("("+cursor6.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor7=databaseConnection.getCountIntegrated();
        if((cursor7!=null)&&(cursor7.getCount()>0))
        {
            cursor7.moveToFirst();
            countIntegrated.setText("("+cursor7.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor8=databaseConnection.getCountAll();
        if((cursor8!=null)&&(cursor8.getCount()>0))
        {
            cursor8.moveToFirst();
            countAll.setText("("+cursor8.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor9=databaseConnection.getCountAgriculturalEngineering();
        if((cursor9!=null)&&(cursor9.getCount()>0))
        {
            cursor9.moveToFirst();
            countAgriculturalEng.setText("("+cursor9.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor10=databaseConnection.getCountAgriculturalEducation();
        if((cursor10!=null)&&(cursor10.getCount()>0))
        {
            cursor10.moveToFirst();
            countEducation.setText("("+cursor10.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor11=databaseConnection.getCountAgriculturalExtention();
        if((cursor11!=null)&&(cursor11.getCount()>0))
        {
            cursor11.moveToFirst();
            countExtention.setText("("+cursor11.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor12=databaseConnection.getCountRecom();
        if((cursor12!=null)&&(cursor12.getCount()>0))
        {
            cursor12.moveToFirst();
            countRecom.setText("("+cursor12.getString(0)+")");
        }
        closeCursors(cursor, cursor1, cursor2, cursor3, cursor4, cursor5, cursor6, cursor7, cursor8, cursor9, cursor10, cursor11, cursor12);

    }

    /**
     * Varargs helper. Null entries, such as a query that returned no cursor, are skipped, so one
     * missing cursor does not stop the rest from closing.
     */
    private void closeCursors(Cursor... cursors) {
        for (Cursor cur : cursors) {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * Converts each app info row into an Apps object for ls, then refreshes the counts. Column 12
     * is an image blob decoded into a Bitmap, and the Apps constructor receives columns 0 to 11
     * and 13 as strings, then the bitmap, then columns 14 to 16. An empty table shows a toast,
     * leaves ls as it was, and still refreshes the counts.
     */
    private void setData(){
        final Cursor cursor = c.getGetAppInfo();
        appsList = new ArrayList<>();

        if (cursor.getCount() == 0) {
             Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        } else {
            // A fresh cursor starts before the first row, so moveToNext alone visits every row
            // exactly once.
            while (cursor.moveToNext()) {

                try {
                    // Decoding a bitmap per row can exhaust memory. On OutOfMemoryError the toast
                    // is shown, the activity finishes, and the method returns before the list and
                    // counts are set, closing the cursor itself because the later close is
                    // skipped.
                    byte[] icon =cursor.getBlob(12);
                    Bitmap imageBitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
                apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(13), imageBitmap,cursor.getString(14),cursor.getString(15),cursor.getString(16));
                    appsList.add(apps);
            } catch (OutOfMemoryError e) {
                Toast.makeText(this, "Memory Not Available", Toast.LENGTH_LONG).show();

                this.finish();
                cursor.close();
                return;
            }
        }
        // The adapter is built only after the loop, once every row is in appsList, so the list is
        // set once rather than once per row.
        final ListAdapter adapter = new ListAdapter(MainActivity.this, R.layout.crop_single_view, appsList);
        ls.setAdapter(adapter);

    }
        // Safe to close here because every row has been copied into appsList and no adapter holds
        // this cursor.
        cursor.close();
        /*...................app counts....................*/
        databaseConnection = new DatabaseConnection(this);
        // The same count refresh as in onResume, so the labels are current after a download
        // delivered through onEvent.
        Cursor cursor1=databaseConnection.getCountCrops();
        if((cursor1!=null)&&(cursor1.getCount()>0))
        {
            cursor1.moveToFirst();
            countCrops.setText("("+cursor1.getString(0)+")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor2=databaseConnection.getCountHorticulture();
        if((cursor2!=null)&&(cursor2.getCount()>0))
        {
            cursor2.moveToFirst();
            countHorticulture.setText("("+cursor2.getString(0)+")");
        }

        databaseConnection = new DatabaseConnection(this);
        Cursor cursor3=databaseConnection.getCountVeterinary();
        if((cursor3!=null)&&(cursor3.getCount()>0))
        {
            cursor3.moveToFirst();
            countVeterinary.setText("("+cursor3.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor4=databaseConnection.getCountDairy();
        if((cursor4!=null)&&(cursor4.getCount()>0))
        {
            cursor4.moveToFirst();
            countDairy.setText("("+cursor4.getString(0)+")");

        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor5=databaseConnection.getCountPoultry();
        if((cursor5!=null)&&(cursor5.getCount()>0))
        {
            cursor5.moveToFirst();
            countPoultry.setText("("+cursor5.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor6=databaseConnection.getCountFisheries();
        if((cursor6!=null)&&(cursor6.getCount()>0))
        {
            cursor6.moveToFirst();
            countFishries.setText("("+cursor6.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor7=databaseConnection.getCountNRM();
        if((cursor7!=null)&&(cursor7.getCount()>0))
        {
            cursor7.moveToFirst();
            countNRM.setText("("+cursor7.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor8=databaseConnection.getCountIntegrated();
        if((cursor8!=null)&&(cursor8.getCount()>0))
        {
            cursor8.moveToFirst();
            countIntegrated.setText("("+cursor8.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor9=databaseConnection.getCountAll();
        if((cursor9!=null)&&(cursor9.getCount()>0))
        {
            cursor9.moveToFirst();
            countAll.setText("("+cursor9.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor10=databaseConnection.getCountAgriculturalEngineering();
        if((cursor10!=null)&&(cursor10.getCount()>0))
        {
            cursor10.moveToFirst();
            countAgriculturalEng.setText("("+cursor10.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor11=databaseConnection.getCountAgriculturalEducation();
        if((cursor11!=null)&&(cursor11.getCount()>0))
        {
            cursor11.moveToFirst();
            countEducation.setText("("+cursor11.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor12=databaseConnection.getCountAgriculturalExtention();
        if((cursor12!=null)&&(cursor12.getCount()>0))
        {
            cursor12.moveToFirst();
            countExtention.setText("("+cursor12.getString(0)+")");
        }
        databaseConnection = new DatabaseConnection(this);
        Cursor cursor13=databaseConnection.getCountRecom();
        if((cursor13!=null)&&(cursor13.getCount()>0))
        {
            cursor13.moveToFirst();
            countRecom.setText("("+cursor13.getString(0)+")");
        }
        closeCursors(cursor1, cursor2, cursor3, cursor4, cursor5, cursor6, cursor7, cursor8, cursor9, cursor10, cursor11, cursor12, cursor13);
    }
    /**************Check internet connection******************/
    private boolean isNetworkAvailable()
    {
    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    // Returns true whenever the system reports an active network and false when it reports none.
    // The tile handlers use the separate Utils.isNetworkAvailable instead.
    return connectivityManager.getActiveNetworkInfo() != null;
}

    @Override
    public void onPause()
    {
        super.onPause();
        // Paired with the sticky registration in onResume, so events are handled only while the
        // screen is in the foreground; a non-sticky event posted while paused never reaches this
        // screen.
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus calls this for each BusEventAllApps while the screen is registered, matching the
     * method by the name onEvent and its parameter type. It closes the wait dialog and rebuilds
     * the list and counts from the newly stored rows.
     */
    public void onEvent(BusEventAllApps busEventAllApps) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        progress10.setCancelable(false);
        setData();
    }

    public void onEvent(BusEventDashboard event) {
        // Only closes the wait dialog; the list and counts are left as they are.
        progress10.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When the drawer is closed, returning true consumes the back key, so the exit
        // confirmation appears instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            exitByBackKey();
            return true;
        }

        // Other keys, and back while the drawer is open, go to the default handling, which for
        // back ends in onBackPressed closing the drawer.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * YES calls finishAffinity, which finishes this activity and every activity below it in the
     * task with the same affinity, so the app closes instead of returning to an earlier screen. NO
     * just closes the dialog.
     */
    protected void exitByBackKey() {

        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit application?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        finishAffinity();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                })
                .show();

    }

    @Override
    protected void onDestroy()
    {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a
        // destroyed activity, which Android reports as a leaked window.
        progress10.dismiss();
        super.onDestroy();
    }
}
