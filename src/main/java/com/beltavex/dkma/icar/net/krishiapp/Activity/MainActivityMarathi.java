/*
 * Runs the Marathi dashboard screen: a timed image slider, per-category app counts read from the
 * local database, a list of admin-report rows and a list of stored apps, plus a navigation drawer
 * for profile, feedback, about, language, logout, download, upload and sharing. onCreate reads the
 * signed-in user's fields from the Myprefs preferences once and captures them in the tile click
 * handlers, which write a local click log, post logs when online and open the matching list
 * screen. When no app info is stored and a network exists, GetAllApps runs behind progress10, and
 * the BusEventAllApps handler later dismisses it and fills the list through setData; otherwise
 * setData runs at once. EventBus events reach this screen only between onResume and onPause, and
 * onResume also refreshes the category counts each time the screen returns.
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
 * Implementing the drawer listener lets onCreate register the activity itself on the
 * NavigationView, so every drawer tap arrives in onNavigationItemSelected.
 */
public class MainActivityMarathi extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    //initialization of the view...
    ListView list;
    SimpleCursorAdapter dataAdapter;
    EditText search;
    /**
     * Clickable dashboard tiles; the click handlers set in onCreate give each one a fixed log
     * label and a target list activity.
     */
    LinearLayout allApps, recentApps,state,filter,crops,Horticulture,Veterinary,Dairy,Poultry,Fisheries,Integrated,nrm,extention,agriculturalEducation,AgricultureEngineering,recomended;
    /**
     * Count labels filled with text such as "(12)" by the count blocks in onCreate, onResume and
     * setData; a label whose query gives no row keeps the text it already had.
     */
    TextView welcome,countCrops,countHorticulture,countVeterinary,countDairy,countPoultry,countFishries,countNRM,countIntegrated,countAll,countRecom,date,countAgriculturalEng,countEducation,countExtention;
    /**
     * Used only for the app info query, in onCreate, the download drawer action and setData; the
     * counts, click logs and setList go through databaseConnection instead.
     */
    DatabaseConnection connection = new DatabaseConnection(this);
    /**
     * Reassigned before each count query and again before setList, onResume and setData; the click
     * handlers read this field when a click happens, so they use whichever instance was assigned
     * last.
     */
    DatabaseConnection databaseConnection;
    //initialization of calander, etc...
    Calendar calander;
    /**
     * Pattern gives day-month-year followed by 24-hour hours:minutes:seconds:milliseconds; the
     * same formatter produces the date label and every click-log timestamp.
     */
    SimpleDateFormat simpledateformat;
    /**
     * Rebuilt from scratch on each setData call and handed to the ListAdapter that backs ls.
     */
    ArrayList<Apps> appsList;
    Apps apps;
    /**
     * The one progress dialog behind the initial fetch, the download action and the upload action;
     * it is dismissed by either EventBus handler below or in onDestroy.
     */
    private ProgressDialog progress10;
    /**
     * Static, so code outside this activity can reach it through the class; each downloadApi call
     * replaces it with a new dialog bound to this activity.
     */
    public static ProgressDialog progress4;
    private Toolbar toolbar;
    /**
     * Stored-app list filled by setData, separate from list, which shows the admin report from
     * setList.
     */
    ListView ls;
    String Strdate;

    //Initialization of images for slider...
    int[] imageList = {R.drawable.kisanone, R.drawable.kisantwo, R.drawable.kisanthree,
            R.drawable.kisanfour, R.drawable.kisansix};

    /**
     * Every view field is bound before the app info check because setData, which may run straight
     * away, writes to ls and the count labels.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_marathi);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setTitle("KRISHI");

        //intialzation of welcome and date text view...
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
        recomended = (LinearLayout)findViewById(R.id.recomended);
        countRecom = (TextView)findViewById(R.id.countRecom);
        //intialization of progress dialog...
        progress10 = new ProgressDialog(this);
        // The message is set once here, and the same dialog is shown again by the drawer actions.
        progress10.setMessage("कृपया थांबा...");
        ls = (ListView) findViewById(R.id.listview);

        /////////////// Initiate, Configure ViewFlipper for the slider of images//////////
        final ViewFlipper viewFlipper = new ViewFlipper(this);
        // Margin and centring for the whole slider inside rootContainer; each image gets its own
        // FrameLayout params below because ViewFlipper lays out its children as a frame.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        params.gravity = Gravity.CENTER;
        viewFlipper.setLayoutParams(params);
        // With 5000 ms per image and the five entries of imageList, one full cycle takes 25
        // seconds before the first image returns.
        viewFlipper.setFlipInterval(5000);
        // Auto start begins flipping once the flipper is attached to a window, so the slider is
        // already moving when the play/pause button is first pressed.
        viewFlipper.setAutoStart(true);
        viewFlipper.setInAnimation(this, android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(this, android.R.anim.slide_out_right);
        // Images are added in the order of imageList, and that order is the order in which they
        // slide in.
        for (int i : imageList) {
            ImageView imageView = new ImageView(this);
            FrameLayout.LayoutParams parameters = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            parameters.setMargins(5, 5, 5, 5);
            parameters.gravity = Gravity.CENTER;
            imageView.setLayoutParams(parameters);
            imageView.setImageResource(i);
            viewFlipper.addView(imageView);
        }

        //Play and pause button for transitions of the images
        final Button btnPlayPause = (Button) findViewById(R.id.playPause);
        // The button is optional in the layout; without it the slider simply keeps auto-flipping.
        if (btnPlayPause != null) {
            btnPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewFlipper.isFlipping()) {
                        viewFlipper.stopFlipping();
                    } else {
                        viewFlipper.startFlipping();
                    }
                    // The label is read after the toggle, so it names the action the next tap will
                    // take: a tap that stops flipping leaves the button showing the play text.
                    btnPlayPause.setText(getString(viewFlipper.isFlipping() ? R.string.pause : R.string.play));
                    Toast.makeText(MainActivityMarathi.this, getString(viewFlipper.isFlipping() ? R.string.flipping_started
                            : R.string.flipping_stopped), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // The flipper is built in code and only appears when the layout provides rootContainer;
        // otherwise it is created but never shown.
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.rootContainer);
        if (null != rootLayout)
            rootLayout.addView(viewFlipper);


        //////////getting data firstly from shared preferences.........
        SharedPreferences mypref = getSharedPreferences("Myprefs", MODE_PRIVATE);

        // Every key defaults to an empty string, so a missing entry gives "" rather than null in
        // the logs and the greeting.
        final String user = mypref.getString("Username", "");
        final String Name = mypref.getString("Name", "");
        final String Id = mypref.getString("Id", "");
        final String State = mypref.getString("State", "");
        final String Language = mypref.getString("Language", "");
        final String dataareaid = mypref.getString("Data_areaid", "");

        final String contact_no = mypref.getString("Contact_no", "");

        final String Email_id = mypref.getString("Email_id", "");

        final String rec_id = mypref.getString("Rec_id", "");

        final String sys_id = mypref.getString("Sys_id", "");

        final String Creation_Datetime = mypref.getString("Creation_Datetime", "");
        // With no stored Name this reads "Hello, " followed by nothing.
        welcome.setText("Hello, " + Name + "");


        //checking list of app info, that it is created or not.....
        Cursor info = connection.getGetAppInfo();
        // Only the row count is needed here, so the cursor is closed before the decision; setData
        // opens its own cursor later.
        int infoCount = info.getCount();
        info.close();
        // Empty table and online starts the fetch behind progress10; empty table and offline goes
        // to setData, which shows the no-apps toast; any stored rows go to setData whatever the
        // network state.
        if (infoCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(MainActivityMarathi.this).execute();
        }
        else
        {
            // Loads the list and counts from stored data immediately, with no dialog and no
            // EventBus round trip.
            setData();
        }


//initialization of all get local data buttons
        AgricultureEngineering = (LinearLayout) findViewById(R.id.agricultureEngineering);

        // This instance is replaced by the count blocks a few lines down, so the handlers never
        // use this particular one.
        databaseConnection = new DatabaseConnection(getApplicationContext());


        //////////////for getting date and time//////////////
        calander = Calendar.getInstance();
        // Strdate is captured once, when the screen is created. Every click log written from this
        // activity, including the share log, formats the time of its own click.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        Strdate = simpledateformat.format(calander.getTime());

        //////////////date time///////////////////////
        date.setText(Strdate);


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountCrops = databaseConnection.getCountCrops();
        // Only the first row's first column is used; getString(0) returns it as text, so a value
        // of 7 becomes "(7)". A null cursor or one with no rows leaves the label unchanged.
        if (getCountCrops != null && getCountCrops.getCount() > 0) {
            getCountCrops.moveToFirst();
            countCrops.setText("(" + getCountCrops.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountHorticulture = databaseConnection.getCountHorticulture();
        if (getCountHorticulture != null && getCountHorticulture.getCount() > 0) {
            getCountHorticulture.moveToFirst();
            countHorticulture.setText("(" + getCountHorticulture.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountVeterinary = databaseConnection.getCountVeterinary();
        if (getCountVeterinary != null && getCountVeterinary.getCount() > 0) {
            getCountVeterinary.moveToFirst();
            countVeterinary.setText("(" + getCountVeterinary.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountDairy = databaseConnection.getCountDairy();
        if (getCountDairy != null && getCountDairy.getCount() > 0) {
            getCountDairy.moveToFirst();
            countDairy.setText("(" + getCountDairy.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountPoultry = databaseConnection.getCountPoultry();
        if (getCountPoultry != null && getCountPoultry.getCount() > 0) {
            getCountPoultry.moveToFirst();
            countPoultry.setText("(" + getCountPoultry.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountFisheries = databaseConnection.getCountFisheries();
        if (getCountFisheries != null && getCountFisheries.getCount() > 0) {
            getCountFisheries.moveToFirst();
            countFishries.setText("(" + getCountFisheries.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountNRM = databaseConnection.getCountNRM();
        if (getCountNRM != null && getCountNRM.getCount() > 0) {
            getCountNRM.moveToFirst();
            countNRM.setText("(" + getCountNRM.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountIntegrated = databaseConnection.getCountIntegrated();
        if (getCountIntegrated != null && getCountIntegrated.getCount() > 0) {
            getCountIntegrated.moveToFirst();
            countIntegrated.setText("(" + getCountIntegrated.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountAll = databaseConnection.getCountAll();
        // The total-count label follows the same pattern as the category labels, from its own
        // query.
        if (getCountAll != null && getCountAll.getCount() > 0) {
            getCountAll.moveToFirst();
            countAll.setText("(" + getCountAll.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountAgriculturalEngineering = databaseConnection.getCountAgriculturalEngineering();
        if (getCountAgriculturalEngineering != null && getCountAgriculturalEngineering.getCount() > 0) {
            getCountAgriculturalEngineering.moveToFirst();
            countAgriculturalEng.setText("(" + getCountAgriculturalEngineering.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountAgriculturalEducation = databaseConnection.getCountAgriculturalEducation();
        if (getCountAgriculturalEducation != null && getCountAgriculturalEducation.getCount() > 0) {
            getCountAgriculturalEducation.moveToFirst();
            countEducation.setText("(" + getCountAgriculturalEducation.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountAgriculturalExtention = databaseConnection.getCountAgriculturalExtention();
        if (getCountAgriculturalExtention != null && getCountAgriculturalExtention.getCount() > 0) {
            getCountAgriculturalExtention.moveToFirst();
            countExtention.setText("(" + getCountAgriculturalExtention.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        // The recommended-count query feeds the label on the recomended tile.
        Cursor getCountRecom = databaseConnection.getCountRecom();
        if (getCountRecom != null && getCountRecom.getCount() > 0) {
            getCountRecom.moveToFirst();
            countRecom.setText("(" + getCountRecom.getString(0) + ")");
        }


        // Every value has already been copied into a TextView, so closing here does not change
        // what is displayed; closeCursors skips any query that returned null.
        closeCursors(getCountCrops, getCountHorticulture, getCountVeterinary, getCountDairy, getCountPoultry,
                getCountFisheries, getCountNRM, getCountIntegrated, getCountAll, getCountAgriculturalEngineering,
                getCountAgriculturalEducation, getCountAgriculturalExtention, getCountRecom);

        allApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // user, contact_no, rec_id and dataareaid are the final locals read from Myprefs
                // in onCreate, so a later change to those preferences shows up only after the
                // activity is created again; only the timestamp is fresh for each click.
                databaseConnection.InsertLogSMD(user, "ALL APPS", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                // This check goes through Utils, not the private isNetworkAvailable below; offline
                // the click is still logged locally and navigation still happens.
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }
                // An application context is enough for the component, because startActivity is
                // called on this activity and the new screen joins its task.
                Intent intent=new Intent(getApplicationContext(),AllAppsListMarathiActivity.class);
                startActivity(intent);

            }
        });

        recentApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Log labels differ in case and wording across tiles, for example "RECENT APPS"
                // here and "State" or "Crops" elsewhere, so anything that groups these rows by
                // label must match the exact strings.
                databaseConnection.InsertLogSMD(user, "RECENT APPS", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }

                Intent intent=new Intent(getApplicationContext(),RecentAppsListMarathiActivity.class);
                startActivity(intent);
            }
        });

        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The order inside each handler is: write the local log row, then try the upload,
                // then navigate, so the row exists before PostClickLog starts.
                databaseConnection.InsertLogSMD(user, "State", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }


                Intent intent=new Intent(getApplicationContext(),StateWiseListMarathiActivity.class);
                startActivity(intent);



            }
        });



        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                databaseConnection.InsertLogSMD(user, "Filter", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }

                Intent intent=new Intent(getApplicationContext(),FilteredListMarathiActivity.class);
                startActivity(intent);
            }
        });

        crops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                databaseConnection.InsertLogSMD(user, "Crops", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }

                // getApplication() also serves only as the Context that names the component; the
                // launch itself goes through this activity.
                Intent i=new Intent(getApplication(),CropsListMarathiActivity.class);
                startActivity(i);

            }
        });

        Horticulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                databaseConnection.InsertLogSMD(user, "Horticulture", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }

                Intent intent=new Intent(getApplicationContext(),HorticultureListMarathiActivity.class);
                startActivity(intent);
            }
        });

        Veterinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                databaseConnection.InsertLogSMD(user, "Veterinary", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }

                Intent intent=new Intent(getApplicationContext(),VeterinaryListMarathiActivity.class);
                startActivity(intent);
            }
        });

        Dairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                databaseConnection.InsertLogSMD(user, "Dairy", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }

                Intent intent=new Intent(getApplicationContext(),DairyListMarathiActivity.class);
                startActivity(intent);
            }
        });

        Poultry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                databaseConnection.InsertLogSMD(user, "Poultry", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }

                Intent intent=new Intent(getApplicationContext(),PoultryListMarathiActivity.class);
                startActivity(intent);
            }
        });

        Fisheries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                databaseConnection.InsertLogSMD(user, "Fisheries", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }

                Intent intent=new Intent(getApplicationContext(),FisheriesListMarathiActivity.class);
                startActivity(intent);
            }
        });

        nrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                databaseConnection.InsertLogSMD(user, "NRM", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }

                Intent intent=new Intent(getApplicationContext(),NaturalResourceManagementListMarathiActivity.class);
                startActivity(intent);
            }
        });

        Integrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                databaseConnection.InsertLogSMD(user, "Integrated", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }

                Intent intent=new Intent(getApplicationContext(),IntegratedListMarathiActivity.class);
                startActivity(intent);
            }
        });

        // This tile is bound after the count blocks, just before its handler is set; nothing
        // earlier in onCreate uses it.
        AgricultureEngineering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                databaseConnection.InsertLogSMD(user, "Agricultural Engineering", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }


                Intent intent=new Intent(getApplicationContext(),AgricultureEngineeringMarathiActivity.class);
                startActivity(intent);
            }
        });


        agriculturalEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                databaseConnection.InsertLogSMD(user, "Agricultural Education", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }


                Intent intent=new Intent(getApplicationContext(),AgricultureEducationMarathiActivity.class);
                startActivity(intent);
            }
        });


        extention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored label spells "Extension", while the view field and target class use
                // "extention".
                databaseConnection.InsertLogSMD(user, "Agricultural Extension", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }

                Intent intent=new Intent(getApplicationContext(),AgricultureExtentionMarathiActivity.class);
                startActivity(intent);
            }
        });


        recomended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                databaseConnection.InsertLogSMD(user, "Recommended", contact_no,rec_id,dataareaid, simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityMarathi.this).execute();
                }

                // The only tile handler that names the activity itself as the intent context; for
                // starting the screen this works the same as the application context.
                Intent intent=new Intent(MainActivityMarathi.this,RecommendedForYouMarathiActivity.class);
                startActivity(intent);

            }
        });


        /////////////////////////////////////////////set data to list/////////////////////////////

        databaseConnection=new DatabaseConnection(getApplicationContext());
        // Runs on the databaseConnection assigned just before it; setList keeps its cursor open as
        // the list's data source.
        setList();


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // A snackbar action with a null listener is hidden, so only the message text appears.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item taps are delivered to onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * When the drawer is closed the back key is handled first by onKeyDown, which shows the exit
     * dialog, so the key normally reaches this method only while the drawer is open.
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
        // Returning true is what lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        // A Logout item in the options menu is reported as handled with no further work; the
        // logout confirmation comes from the drawer handler below.
        if (id == R.id.Logout) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * No branch returns early, so every selection, matched or not, ends by closing the drawer and
     * reporting the item as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.myprofile) {
            Intent intent=new Intent(MainActivityMarathi.this,MyProfileActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.Feedback) {
            Intent intent=new Intent(MainActivityMarathi.this,FeedbackCompalaintSugessionMainActivity.class);
            startActivity(intent);
        } else if (id == R.id.AboutUs) {

            Intent intent=new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(intent);

        }  else if (id == R.id.languageSelect) {

            Intent intent=new Intent(getApplicationContext(),LanguageSelectActivity.class);
            startActivity(intent);

        }
        else if (id == R.id.Logout) {

            // The dialog is non-blocking: this method continues on to close the drawer while the
            // question is still on screen.
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);

            //set message for alert dialog
            builder.setMessage("तुम्हाला लॉगआउट खात्री आहे का?");

            //performing positive action
            builder.setPositiveButton("हो", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    // Only this activity is finished after LoginActivity starts; nothing in
                    // Myprefs is cleared here.
                    Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
                    startActivity(intent);
                    finish();


                }
            });

            //performing cancel action
            builder.setNegativeButton("नाही", new DialogInterface.OnClickListener() {
                // An empty handler is enough, because the dialog dismisses itself when either
                // button is pressed.
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });

            //create the alert dialog and show it
            android.support.v7.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }

        else if (id == R.id.download) {
            Cursor getAppInfo = connection.getGetAppInfo();
            closeCursors(getAppInfo);
            // Unlike onCreate, this fetches whenever a network is present, even when app info is
            // already stored.
            if(isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(MainActivityMarathi.this).execute();
            }
            else
            {
                // Offline, the list and counts are rebuilt from what is already stored.
                setData();
            }

        } else if (id == R.id.upload) {
            // The three tasks are started one after another under one progress10; the dialog stays
            // up until an EventBus handler below or onDestroy dismisses it.
            if(isNetworkAvailable()) {
                progress10.show();
                new PostFCS(MainActivityMarathi.this).execute();
                new PostClickLog(MainActivityMarathi.this).execute();
                new PostDownloadLogs(MainActivityMarathi.this).execute();
            }
            else
            {
                // Offline, no dialog is shown and no task starts; only the toast appears.
                Toast.makeText(MainActivityMarathi.this,"इंटरनेट उपलब्ध नाही कृपया काहीवेळा प्रयत्न करा.",Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.share) {


            //////////getting data firstly from shared preferences.........
            SharedPreferences mypref = getSharedPreferences("Myprefs", MODE_PRIVATE);

            // Read again here because the drawer handler cannot reach onCreate's locals; these
            // reflect Myprefs as it is at the moment of sharing.
            final String user = mypref.getString("Username", "");
            final String Name = mypref.getString("Name", "");
            final String State = mypref.getString("State", "");
            final String Language = mypref.getString("Language", "");
            final String dataareaid = mypref.getString("Data_areaid", "");

            final String contact_no = mypref.getString("Contact_no", "");

            final String Email_id = mypref.getString("Email_id", "");

            final String rec_id = mypref.getString("Rec_id", "");

            final String sys_id = mypref.getString("Sys_id", "");

            final String Creation_Datetime = mypref.getString("Creation_Datetime", "");

            // Plain-text ACTION_SEND lets any installed app that accepts text receive the subject
            // and body.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareSub = "APP NAME (Open it in Google Play Store to Download the Application)";
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
            // The body is a fixed escaped text with the Play Store link appended at the end.
            String shareBody = "\u0928\u092e\u0938\u094d\u0924\u0947 \u092e\u093f\u0924\u094d\u0930\u093e\u0902\u0928\u094b, \u092e\u0932\u093e \u0939\u093e \u0905\u0945\u092a \u0908-\u090f\u0917\u094d\u0930\u0940\u0915\u0932\u094d\u091a\u0930\u0938\u093e\u0920\u0940 \u092e\u093f\u0933\u093e\u0932\u093e "+"https://play.google.com/store/apps/details?id=net.mobile.icar.kisaan";
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            // The chooser makes the system list every matching app each time instead of reusing a
            // default choice.
            startActivity(Intent.createChooser(sharingIntent, "मार्गे सामायिक करा"));

            // startActivity returns at once, so the share is logged as soon as the chooser opens,
            // whether or not the user completes the share.
            databaseConnection.InsertLogSMD(user,"Share App",contact_no,rec_id,dataareaid,simpledateformat.format(Calendar.getInstance().getTime()));
            if(Utils.isNetworkAvailable(getApplicationContext())) {
                new PostClickLog(MainActivityMarathi.this).execute();
            }


        }


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }





    /**
     * Binds the admin report cursor to list; on an empty or null result the list keeps its
     * previous adapter or stays empty.
     */
    public void setList() {
        try {
            // The cursor is not closed here because the adapter reads rows from it for as long as
            // the list shows them.
            Cursor getAdminReport=databaseConnection.getAdminReport();
            if(getAdminReport!=null&&getAdminReport.getCount()>0) {
                getAdminReport.moveToFirst();
                // Columns map by position to the view ids on the next line: AppName to appName,
                // Developer to developedBy, States to State and Languages to Language.
                String[] columns=new String[] {"AppName","Developer","States","Languages"};
                int[] display = new int[]{R.id.appName,R.id.developedBy,R.id.State,R.id.Language};
                // The framework SimpleCursorAdapter needs an _id column in the cursor and throws
                // IllegalArgumentException without one; the catch below logs that case and leaves
                // the list unset.
                android.widget.SimpleCursorAdapter dataadapter=new android.widget.SimpleCursorAdapter(this,R.layout.dashboard_single_view,getAdminReport,columns,display);
                list.setAdapter(dataadapter);
            }
        }
        catch (Exception e)
        {
            // Any failure in the query or the adapter setup is logged under the Dashboard tag and
            // the screen carries on without the list.
            Log.e("Dashboard", "setList failed", e);
        }
    }

    /**
     * Starts the same fetch as onCreate, but behind its own cancelable dialog rather than
     * progress10.
     */
    public void downloadApi()
    {
        progress4 = new ProgressDialog(this);
        progress4.setMessage("कृपया थांबा...");
        // Cancelable means a back press can close the dialog while GetAllApps keeps running.
        progress4.setCancelable(true);
        progress4.show();
        new GetAllApps(MainActivityMarathi.this).execute();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Registering comes before the count queries, and registerSticky also hands over at once
        // the latest sticky event of each subscribed type that was posted with postSticky.
        EventBus.getDefault().registerSticky(this);

        // These are the same queries as in onCreate, so counts refresh each time the screen
        // returns, for example after a list screen opens and closes; on first launch onCreate and
        // onResume both run them.
        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountCrops = databaseConnection.getCountCrops();
        if (getCountCrops != null && getCountCrops.getCount() > 0) {
            getCountCrops.moveToFirst();
            countCrops.setText("(" + getCountCrops.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountHorticulture = databaseConnection.getCountHorticulture();
        if (getCountHorticulture != null && getCountHorticulture.getCount() > 0) {
            getCountHorticulture.moveToFirst();
            countHorticulture.setText("(" + getCountHorticulture.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountVeterinary = databaseConnection.getCountVeterinary();
        if (getCountVeterinary != null && getCountVeterinary.getCount() > 0) {
            getCountVeterinary.moveToFirst();
            countVeterinary.setText("(" + getCountVeterinary.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountDairy = databaseConnection.getCountDairy();
        if (getCountDairy != null && getCountDairy.getCount() > 0) {
            getCountDairy.moveToFirst();
            countDairy.setText("(" + getCountDairy.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountPoultry = databaseConnection.getCountPoultry();
        if (getCountPoultry != null && getCountPoultry.getCount() > 0) {
            getCountPoultry.moveToFirst();
            countPoultry.setText("(" + getCountPoultry.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountFisheries = databaseConnection.getCountFisheries();
        if (getCountFisheries != null && getCountFisheries.getCount() > 0) {
            getCountFisheries.moveToFirst();
            countFishries.setText("(" + getCountFisheries.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountNRM = databaseConnection.getCountNRM();
        if (getCountNRM != null && getCountNRM.getCount() > 0) {
            getCountNRM.moveToFirst();
            countNRM.setText("(" + getCountNRM.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountIntegrated = databaseConnection.getCountIntegrated();
        if (getCountIntegrated != null && getCountIntegrated.getCount() > 0) {
            getCountIntegrated.moveToFirst();
            countIntegrated.setText("(" + getCountIntegrated.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountAll = databaseConnection.getCountAll();
        if (getCountAll != null && getCountAll.getCount() > 0) {
            getCountAll.moveToFirst();
            countAll.setText("(" + getCountAll.getString(0) + ")");
        }



        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountAgriculturalEngineering = databaseConnection.getCountAgriculturalEngineering();
        if (getCountAgriculturalEngineering != null && getCountAgriculturalEngineering.getCount() > 0) {
            getCountAgriculturalEngineering.moveToFirst();
            countAgriculturalEng.setText("(" + getCountAgriculturalEngineering.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountAgriculturalEducation = databaseConnection.getCountAgriculturalEducation();
        if (getCountAgriculturalEducation != null && getCountAgriculturalEducation.getCount() > 0) {
            getCountAgriculturalEducation.moveToFirst();
            countEducation.setText("(" + getCountAgriculturalEducation.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountAgriculturalExtention = databaseConnection.getCountAgriculturalExtention();
        if (getCountAgriculturalExtention != null && getCountAgriculturalExtention.getCount() > 0) {
            getCountAgriculturalExtention.moveToFirst();
            countExtention.setText("(" + getCountAgriculturalExtention.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountRecom = databaseConnection.getCountRecom();
        if (getCountRecom != null && getCountRecom.getCount() > 0) {
            getCountRecom.moveToFirst();
            countRecom.setText("(" + getCountRecom.getString(0) + ")");
        }

        // Closed only after every label has been set, as in onCreate.
        closeCursors(getCountCrops, getCountHorticulture, getCountVeterinary, getCountDairy, getCountPoultry,
                getCountFisheries, getCountNRM, getCountIntegrated, getCountAll, getCountAgriculturalEngineering,
                getCountAgriculturalEducation, getCountAgriculturalExtention, getCountRecom);
    }

    /**
     * Rebuilds the stored-app list from connection and then refreshes every count label; it runs
     * from onCreate, from the download action when offline, and when BusEventAllApps arrives.
     */
    private void setData() {

        // This cursor is closed in the final closeCursors call, or earlier on the out-of-memory
        // path.
        Cursor getAppInfo = connection.getGetAppInfo();
        appsList = new ArrayList<>();
        // With no stored rows, the toast is shown, ls keeps any adapter it had, and the counts
        // below are still refreshed.
        if(getAppInfo.getCount()==0)
        {
            Toast.makeText(getApplicationContext(),"\u0915\u094b\u0923\u0924\u0940\u0939\u0940 \u0905\u0945\u092a\u094d\u0938 \u0909\u092a\u0932\u092c\u094d\u0927 \u0928\u093e\u0939\u0940\u0924",Toast.LENGTH_LONG).show();
        }
        else
        {
            // A freshly returned cursor sits before the first row, so moveToNext visits every row
            // starting from the first.
            while(getAppInfo.moveToNext()) {
                try {
                    // Column 12 holds the icon as a blob; BitmapFactory.decodeByteArray returns
                    // null for bytes it cannot decode, and that null is passed on into Apps.
                    byte[] iconPic = getAppInfo.getBlob(12);
                    Bitmap icons = BitmapFactory.decodeByteArray(iconPic, 0, iconPic.length);


                    // Columns 0 to 11 are passed in order, then column 13, then the decoded icon
                    // from column 12, then columns 14 to 16, so the Apps argument order is not the
                    // same as the cursor order.
                    apps = new Apps(getAppInfo.getString(0), getAppInfo.getString(1), getAppInfo.getString(2)
                            , getAppInfo.getString(3), getAppInfo.getString(4), getAppInfo.getString(5)
                            , getAppInfo.getString(6), getAppInfo.getString(7), getAppInfo.getString(8)
                            , getAppInfo.getString(9), getAppInfo.getString(10), getAppInfo.getString(11)
                            , getAppInfo.getString(13), icons, getAppInfo.getString(14)
                            , getAppInfo.getString(15), getAppInfo.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(MainActivityMarathi.this, "मेमरी उपलब्ध नाही", Toast.LENGTH_LONG).show();
                    finish();
                    getAppInfo.close();
                    return;
                }
            }
            // Each call sets a new adapter over a new list, replacing whatever ls showed before.
            ListAdapter adapter = new ListAdapter(MainActivityMarathi.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }

        // The same count refresh as in onCreate and onResume, so a completed fetch updates the
        // labels without waiting for the next onResume.
        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountCrops = databaseConnection.getCountCrops();
        if (getCountCrops != null && getCountCrops.getCount() > 0) {
            getCountCrops.moveToFirst();
            countCrops.setText("(" + getCountCrops.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountHorticulture = databaseConnection.getCountHorticulture();
        if (getCountHorticulture != null && getCountHorticulture.getCount() > 0) {
            getCountHorticulture.moveToFirst();
            countHorticulture.setText("(" + getCountHorticulture.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountVeterinary = databaseConnection.getCountVeterinary();
        if (getCountVeterinary != null && getCountVeterinary.getCount() > 0) {
            getCountVeterinary.moveToFirst();
            countVeterinary.setText("(" + getCountVeterinary.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountDairy = databaseConnection.getCountDairy();
        if (getCountDairy != null && getCountDairy.getCount() > 0) {
            getCountDairy.moveToFirst();
            countDairy.setText("(" + getCountDairy.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountPoultry = databaseConnection.getCountPoultry();
        if (getCountPoultry != null && getCountPoultry.getCount() > 0) {
            getCountPoultry.moveToFirst();
            countPoultry.setText("(" + getCountPoultry.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountFisheries = databaseConnection.getCountFisheries();
        if (getCountFisheries != null && getCountFisheries.getCount() > 0) {
            getCountFisheries.moveToFirst();
            countFishries.setText("(" + getCountFisheries.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountNRM = databaseConnection.getCountNRM();
        if (getCountNRM != null && getCountNRM.getCount() > 0) {
            getCountNRM.moveToFirst();
            countNRM.setText("(" + getCountNRM.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountIntegrated = databaseConnection.getCountIntegrated();
        if (getCountIntegrated != null && getCountIntegrated.getCount() > 0) {
            getCountIntegrated.moveToFirst();
            countIntegrated.setText("(" + getCountIntegrated.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountAll = databaseConnection.getCountAll();
        if (getCountAll != null && getCountAll.getCount() > 0) {
            getCountAll.moveToFirst();
            countAll.setText("(" + getCountAll.getString(0) + ")");
        }



        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountAgriculturalEngineering = databaseConnection.getCountAgriculturalEngineering();
        if (getCountAgriculturalEngineering != null && getCountAgriculturalEngineering.getCount() > 0) {
            getCountAgriculturalEngineering.moveToFirst();
            countAgriculturalEng.setText("(" + getCountAgriculturalEngineering.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountAgriculturalEducation = databaseConnection.getCountAgriculturalEducation();
        if (getCountAgriculturalEducation != null && getCountAgriculturalEducation.getCount() > 0) {
            getCountAgriculturalEducation.moveToFirst();
            countEducation.setText("(" + getCountAgriculturalEducation.getString(0) + ")");
        }


        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountAgriculturalExtention = databaseConnection.getCountAgriculturalExtention();
        if (getCountAgriculturalExtention != null && getCountAgriculturalExtention.getCount() > 0) {
            getCountAgriculturalExtention.moveToFirst();
            countExtention.setText("(" + getCountAgriculturalExtention.getString(0) + ")");
        }

        databaseConnection = new DatabaseConnection(MainActivityMarathi.this);
        Cursor getCountRecom = databaseConnection.getCountRecom();
        if (getCountRecom != null && getCountRecom.getCount() > 0) {
            getCountRecom.moveToFirst();
            countRecom.setText("(" + getCountRecom.getString(0) + ")");
        }

        // Closes the app info cursor together with the count cursors; the list adapter holds Apps
        // objects built from it, so ls does not depend on the open cursor.
        closeCursors(getAppInfo, getCountCrops, getCountHorticulture, getCountVeterinary, getCountDairy,
                getCountPoultry, getCountFisheries, getCountNRM, getCountIntegrated, getCountAll,
                getCountAgriculturalEngineering, getCountAgriculturalEducation, getCountAgriculturalExtention,
                getCountRecom);
    }

    /**
     * Varargs lets one call close any number of cursors; null entries from failed queries are
     * skipped.
     */
    private void closeCursors(Cursor... cursors) {
        for (Cursor cursor : cursors) {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true whenever the system reports an active network, without checking whether it
        // is connected; a null ConnectivityManager is not handled.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Pairs with the registration in onResume, so no event handler on this activity runs while it
     * is in the background.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 finds this method by its onEvent name and parameter type; it hides progress10 and
     * loads the freshly stored apps through setData.
     */
    public void onEvent(final BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        // setData also reruns every count query, so the labels follow the new data.
        setData();

    }

    /**
     * Only hides progress10; nothing is reloaded for this event.
     */
    public void onEvent(BusEventDashboard event) {
        progress10.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unless the drawer is open, the back key is consumed here and opens the exit
        // confirmation. Returning true stops the default key handling for this key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            exitByBackKey();
            return true;
        }
        // When the drawer is open the key goes to the default handling, which leads to
        // onBackPressed, where the drawer is closed.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Asks before leaving; the dialog is built and shown in one chain and nothing else is kept of
     * it.
     */
    protected void exitByBackKey() {

        AlertDialog alertDialog = new AlertDialog.Builder(MainActivityMarathi.this)
                .setMessage("आपण अनुप्रयोगातून बाहेर पडू इच्छिता का?")
                .setPositiveButton("हो", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity finishes this activity and every activity below it in the
                        // task that shares its affinity, so back navigation does not return to
                        // earlier screens.
                        finishAffinity();
                    }

                })
                .setNegativeButton("नाही", new DialogInterface.OnClickListener() {
                    // No action is needed here; pressing the button dismisses the dialog and the
                    // dashboard stays open.
                    public void onClick(DialogInterface dialog, int which) {
                    }

                })
                .show();

    }

    /**
     * progress10 is dismissed before super.onDestroy, because a dialog still showing when its
     * activity is destroyed leaks its window.
     */
    @Override
    protected void onDestroy()
    {
        progress10.dismiss();
        super.onDestroy();
    }
}
