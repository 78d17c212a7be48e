/*
 * Urdu dashboard screen: it shows a rotating banner, per-category app counts read from the local
 * database, and a list of apps built from cached app-info rows. Each category tile writes a click
 * log using profile values from shared preferences, starts a click-log upload when online, and
 * opens that category's screen. When the app-info table is empty and a network exists, a
 * GetAllApps task runs behind a progress dialog; the list and counts are rebuilt when a
 * BusEventAllApps event arrives through EventBus, which is registered in onResume and unregistered
 * in onPause. The navigation drawer covers profile, feedback, language, logout, re-download,
 * upload and sharing.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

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

/**
 * Serves as its own drawer item listener; onCreate registers it with the NavigationView.
 */
public class MainActivityUrdu extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{
    /**
     * Replaced by a new instance before each count query, in onCreate, onResume and setData, and
     * the click handlers read this field at click time, so they use whichever instance was
     * assigned last.
     */
    DatabaseConnection databaseConnection;
    /**
     * Built at field initialisation with this activity as context, before onCreate runs; only
     * app-info reads go through it.
     */
    DatabaseConnection appInfoConnection= new DatabaseConnection(this);
    Calendar calander;
    SimpleDateFormat simpledateformat;
    /**
     * Each label shows the first column of its count query wrapped in parentheses; if the query
     * returns no rows, the label keeps its layout text.
     */
    TextView countCrops,countHorticulture,countVeterinary,countDairy,countPoultry,countFishries,countNRM,countIntegrated,countAll,date,countAgriculturalEng,countEducation,countExtention ;
    ListView list;
    /**
     * Tiles that log a click and open a category screen; the date label sits among the TextViews
     * above.
     */
    LinearLayout AgricultureEngineering,state,crops,Horticulture,Veterinary,Dairy,Poultry,Fisheries,nrm,Integrated,agriculturalEducation,extention,allApps,recentApps,filter,recomended;
    SimpleCursorAdapter dataAdapter;
    String Strdate;
    EditText search;
    /**
     * Created and shown only by downloadApi and set to be cancelable; no code in this class
     * dismisses it.
     */
    public static ProgressDialog progress4;

    private Toolbar toolbar;
    TextView countRecom;

    /**
     * Shown before the download and upload tasks start; it is dismissed by either onEvent handler
     * and in onDestroy.
     */
    private ProgressDialog progress10;

    /**
     * Rebuilt from nothing on every setData call, then handed to the list adapter.
     */
    ArrayList<Apps> appsList  ;
    ListView ls;
    /**
     * Holds only the most recent Apps object that setData built.
     */
    Apps apps;
    /**
     * Banner images; each one gets its own ImageView in the flipper, in this order.
     */
    int[] imageList={
            R.drawable.kisanone,
            R.drawable.kisantwo,
            R.drawable.kisanthree,
            R.drawable.kisanfour,
            R.drawable.kisansix
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_urdu);
        // This local hides the toolbar field of the same name; the drawer toggle below receives
        // this local, and the field is never assigned.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setTitle("KRISHI");
        list = (ListView) findViewById(R.id.list);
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

        progress10 = new ProgressDialog(this);
        // Wait message for progress10; downloadApi sets the same text on progress4.
        progress10.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba...");

        ls = (ListView) findViewById(R.id.listview);

        // Built in code rather than inflated; it is final so the play/pause listener can reach it.
        final ViewFlipper	viewFlipper = new ViewFlipper(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.FILL_PARENT ,  LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        params.gravity = Gravity.CENTER;

        viewFlipper.setLayoutParams(params);
        // Moves to the next image every 5000 ms; auto-start begins flipping once the view is
        // attached to a window.
        viewFlipper.setFlipInterval(5000);
        viewFlipper.setAutoStart(true);

        // set the animation type's to ViewFlipper
        viewFlipper.setInAnimation(this, android.R.anim.slide_in_left);
        // A new image slides in from the left while the old one slides out to the right.
        viewFlipper.setOutAnimation(this, android.R.anim.slide_out_right);

        // add the ImageView's to ViewFlipper for flipping between
        FrameLayout.LayoutParams params1;

        // One ImageView per drawable, each centred with a 5-pixel margin and filling the flipper's
        // width.
        for (int i = 0; i <imageList.length; i++) {
            ImageView	imgView = new ImageView(this);
            params1 = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.FILL_PARENT ,  FrameLayout.LayoutParams.WRAP_CONTENT);
            params1.setMargins(5, 5, 5, 5);
            params1.gravity = Gravity.CENTER;
            imgView.setLayoutParams(params1);
            imgView.setImageResource(imageList[i]);
            viewFlipper.addView(imgView);
        }

        final Button	btnPlayPause = (Button)findViewById(R.id.playPause);

        // The button is optional in the layout; without it the banner still auto-flips, but it
        // cannot be paused.
        if (btnPlayPause != null){
            btnPlayPause.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (viewFlipper.isFlipping()){
                        viewFlipper.stopFlipping();
                    } else{
                        viewFlipper.startFlipping();
                    }

                    // Both the label and the toast read isFlipping after the toggle, so they
                    // describe the new state; for example, pausing shows the play label.
                    btnPlayPause.setText(getString(viewFlipper.isFlipping() ? R.string.pause : R.string.play));

                    Toast.makeText(MainActivityUrdu.this, getString(viewFlipper.isFlipping() ? R.string.flipping_started :R.string.flipping_stopped), Toast.LENGTH_SHORT).show();
                }
            });
        }

        LinearLayout	rootContainer = (LinearLayout)findViewById(R.id.rootContainer);

        // The flipper is shown only if the layout has this container; otherwise it is built but
        // never displayed.
        if (rootContainer != null)
            rootContainer.addView(viewFlipper);


        // Any key that is missing reads as an empty string. Only user, state, dataarea, contact
        // and rec are used below; they are final because the click listeners capture them.
        SharedPreferences preferences = getSharedPreferences("Myprefs", MODE_PRIVATE);

        final String uid = preferences.getString("Id", "");
        String name = preferences.getString("Name", "");
        final String user = preferences.getString("Username", "");
        final String state = preferences.getString("State", "");
        String language = preferences.getString("Language", "");
        final String dataarea = preferences.getString("Data_areaid", "");
        final String contact = preferences.getString("Contact_no", "");
        String email_id = preferences.getString("Email_id", "");
        final String rec = preferences.getString("Rec_id", "");
        String rec_id = preferences.getString("Sys_id", "");
        String creationDate = preferences.getString("Creation_Datetime", "");



        // The cursor is opened only to count rows and is closed at once; setData opens its own
        // cursor.
        Cursor info = appInfoConnection.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // A download happens only when the table is empty and a network exists. With cached rows,
        // or with no network, setData fills the screen from the table; an empty table with no
        // network shows the no-apps toast.
        if (infoCount<=0&&isNetworkAvailable() ){

            // Stays up until a bus event handler dismisses it.
            progress10.show();
            new GetAllApps(MainActivityUrdu.this).execute();
        }else{
            setData();
        }

        AgricultureEngineering=(LinearLayout)findViewById(R.id.agricultureEngineering);


        // This instance is replaced immediately by the next assignment.
        databaseConnection=new DatabaseConnection(getApplicationContext());

        calander = Calendar.getInstance();
        // Strdate is set only here, for the date shown on screen. Every click and share log written
        // by this activity carries the moment of the click.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // The pattern gives day-month-year, then 24-hour time, with milliseconds after a final
        // colon.
        Strdate = simpledateformat.format(calander.getTime());
        date.setText(Strdate);

        databaseConnection=new DatabaseConnection(this);
        // Each count follows the same steps: query, check for a non-null cursor with at least one
        // row, move to the first row, and show column 0 in parentheses. A value of 12 becomes
        // "(12)". All thirteen cursors are closed together at the end of onCreate.
        Cursor c1=databaseConnection.getCountCrops();
        if(c1!=null && c1.getCount()>0){
            c1.moveToFirst();
            countCrops.setText("("+c1.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c2=databaseConnection.getCountHorticulture();
        if(c2!=null && c2.getCount()>0)
        {
            c2.moveToFirst();
            countHorticulture.setText("("+c2.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c3=databaseConnection.getCountVeterinary();
        if(c3!=null && c3.getCount()>0)
        {
            c3.moveToFirst();
            countVeterinary.setText("("+c3.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c4=databaseConnection.getCountDairy();
        if(c4!=null && c4.getCount()>0)
        {
            c4.moveToFirst();
            countDairy.setText("("+c4.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c5=databaseConnection.getCountPoultry();
        if (c5!=null && c5.getCount()>0)
        {
            c5.moveToFirst();
            countPoultry.setText("("+c5.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c6=databaseConnection.getCountFisheries();
        if (c6!=null && c6.getCount()>0)
        {
            c6.moveToFirst();
            countFishries.setText("("+c6.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c7=databaseConnection.getCountNRM();
        if (c7!=null && c7.getCount()>0)
        {
            c7.moveToFirst();
            countNRM.setText("("+c7.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c8=databaseConnection.getCountIntegrated();
        if (c8!=null && c8.getCount()>0)
        {
            c8.moveToFirst();
            countIntegrated.setText("("+c8.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c9=databaseConnection.getCountAll();
        if(c9!=null && c9.getCount()>0)
        {
            c9.moveToFirst();
            countAll.setText("("+c9.getString(0)+")");

        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c10=databaseConnection.getCountAgriculturalEngineering();
        if(c10!=null && c10.getCount()>0)
        {
            c10.moveToFirst();
            countAgriculturalEng.setText("("+c10.getString(0)+")");

        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c11=databaseConnection.getCountAgriculturalEducation();
        if(c11!=null && c11.getCount()>0)
        {
            c11.moveToFirst();
            countEducation.setText("("+c11.getString(0)+")");

        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c12=databaseConnection.getCountAgriculturalExtention();
        if(c12!=null && c12.getCount()>0)
        {
            c12.moveToFirst();
            countExtention.setText("("+c12.getString(0)+")");

        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c13=databaseConnection.getCountRecom();
        if(c13!=null && c13.getCount()>0)
        {
            c13.moveToFirst();
            countRecom.setText("("+c13.getString(0)+")");

        }

        allApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log row gets a fresh timestamp for this click. It is written before the
                // network check, so it is recorded even when offline, and navigation happens
                // either way.
                databaseConnection.InsertLogSMD(user,"ALL APPS",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    // The upload starts only when Utils reports a network; otherwise nothing is
                    // sent at this point.
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),AllAppsListUrduActivity.class);
                startActivity(intent);
            }
        });
        recentApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"RECENT APPS",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),RecentAppsListUrduActivity.class);
                startActivity(intent);
            }
        });
        // The qualifier is needed because the preference string named state hides the LinearLayout
        // field inside onCreate.
        this.state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"State",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),StateWiseListUrduActivity.class);
                startActivity(intent);
            }
        });
        this.filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Filter",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),FilteredListUrduActivity.class);
                startActivity(intent);
            }
        });
        this.crops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Crops",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                // Uses the Application object as the starting context; most other tiles use
                // getApplicationContext and the recommended tile uses this activity.
                Intent intent=new Intent(getApplication(),CropsListUrduActivity.class);
                startActivity(intent);
            }
        });
        this.Horticulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Horticulture",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),HorticultureListUrduActivity.class);
                startActivity(intent);
            }
        });
        this.Veterinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Veterinary",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),VeterinaryListUrduActivity.class);
                startActivity(intent);
            }
        });
        this.Dairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Dairy",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),DairyListUrduActivity.class);
                startActivity(intent);
            }
        });
        this.Poultry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Poultry",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),PoultryListUrduActivity.class);
                startActivity(intent);
            }
        });
        this.Fisheries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Fisheries",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),FisheriesListUrduActivity.class);
                startActivity(intent);
            }
        });
        this.nrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"NRM",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),NaturalResourceManagementUrduListActivity.class);
                startActivity(intent);
            }
        });
        this.Integrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Integrated",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),IntegratedListUrduActivity.class);
                startActivity(intent);
            }
        });
        this.AgricultureEngineering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Agricultural Engineering",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),AgricultureEngineeringUrduActivity.class);
                startActivity(intent);
            }
        });
        this.agriculturalEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Agricultural Education",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),AgricultureEducationUrduActivity.class);
                startActivity(intent);
            }
        });
        this.extention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Agricultural Extension",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),AgricultureExtentionUrduActivity.class);
                startActivity(intent);
            }
        });
        this.recomended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label passed here is the value stored in the log row's second argument, as
                // with every other tile.
                databaseConnection.InsertLogSMD(user,"Recommended",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                if (Utils.isNetworkAvailable(getApplicationContext())){
                    new PostClickLog(MainActivityUrdu.this).execute();
                }
                Intent intent=new Intent(MainActivityUrdu.this,RecommendedForYouUrduActivity.class);
                startActivity(intent);
            }
        });

        // A final reassignment in onCreate; onResume, which follows, assigns another instance
        // before the user can click.
        databaseConnection=new DatabaseConnection(getApplicationContext());
        // Fills the upper list from the admin report; this is separate from the app list that
        // setData fills.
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
        // The drawer's hamburger icon is tied to the local toolbar; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Closed only after every label has been set; none of these cursors feed an adapter, so
        // closing them leaves nothing dangling.
        closeCursors(c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13);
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
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The options-menu Logout item is consumed without any action; logout confirmation happens
        // only from the drawer item of the same id.
        if (id == R.id.Logout) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer branch starts its screen and leaves this activity running, except a
        // confirmed logout.
        if (id == R.id.myprofile) {
            Intent intent=new Intent(this, MyProfileActivity.class);
            startActivity(intent);
        } else if (id == R.id.Feedback) {
            Intent intent=new Intent(this, FeedbackCompalaintSugessionMainActivity.class);
            startActivity(intent);
        } else if (id == R.id.AboutUs) {
            Intent intent=new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (id == R.id.languageSelect) {

            Intent inten=new Intent(getApplicationContext(), LanguageSelectActivity.class);
            startActivity(inten);

        }else if (id == R.id.Logout) {

            // Confirmation dialog for logging out. Shared preferences are not cleared here, so the
            // stored profile survives logging out.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setMessage("\u06a9\u06cc\u0627 \u0622\u067e \u0644\u0627\u06af \u0622\u0624\u0679 \u06a9\u0648 \u06cc\u0642\u06cc\u0646\u06cc \u0628\u0646\u0627\u062a\u06d2 \u06c1\u06cc\u06ba\u061f");

            builder1.setPositiveButton(
                    "\u062c\u06cc \u06c1\u0627\u06ba",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Opens the login screen and then finishes this dashboard, so Back
                            // from login does not return here.
                            Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });

            // The negative button has an empty handler; AlertDialog dismisses itself on any button
            // press.
            builder1.setNegativeButton(
                    "\u0646\u06c1\u06cc\u06ba",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();

        } else if (id == R.id.download) {
            appInfoConnection.getGetAppInfo().close();
            // When online, this forces a fresh GetAllApps even if rows are already cached; when
            // offline, it only redraws from the existing table.
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(MainActivityUrdu.this).execute();}
            else{
                setData();
            }

        } else if (id == R.id.upload) {
            // Starts the FCS, click-log and download-log uploads together behind one progress10
            // dialog. Only the onEvent handlers dismiss that dialog, so it stays up until one of
            // their events arrives.
            if (isNetworkAvailable()){
                progress10.show();

                new PostFCS(this).execute();
                new PostClickLog(this).execute();
                new PostDownloadLogs(this).execute();
            }else{
                // No uploads start while offline; the logs stay where they are until a later
                // upload.
                Toast.makeText(this, "\u0627\u0646\u0679\u0631\u0646\u06cc\u0679 \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2\u060c \u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u06a9\u0686\u06be \u062f\u06cc\u0631 \u0628\u0639\u062f \u06a9\u0648\u0634\u0634 \u06a9\u0631\u06cc\u06ba.", Toast.LENGTH_LONG).show();
            }
        }else if (id == R.id.share) {
            // Preferences are read again here, so profile changes made since onCreate are used in
            // the share log.
            SharedPreferences preferences = getSharedPreferences("Myprefs", MODE_PRIVATE);
            String name = preferences.getString("Name", "");
            String user = preferences.getString("Username", "");
            String state = preferences.getString("State", "");
            String language = preferences.getString("Language", "");
            String dataarea = preferences.getString("Data_areaid", "");
            String contact = preferences.getString("Contact_no", "");
            String email_id = preferences.getString("Email_id", "");
            String rec = preferences.getString("Rec_id", "");
            String rec_id = preferences.getString("Sys_id", "");
            String creationDate = preferences.getString("Creation_Datetime", "");

            String appDetails="\u06c1\u06cc\u0644\u0648 \u062f\u0648\u0633\u062a\u060c \u0645\u062c\u06be\u06d2 \u0627\u06cc-\u0632\u0631\u0627\u0639\u062a \u06a9\u06d2 \u0644\u0626\u06d2 \u06cc\u06c1 \u0627\u067e\u0644\u06cc \u06a9\u06cc\u0634\u0646 \u0645\u0644\u06cc ";
            String APPLINK="https://play.google.com/store/apps/details?id=net.mobile.icar.kisaan";

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "APP NAME (Open it in Google Play Store to Download the Application)";

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
            // The share text is the Urdu greeting followed directly by the store link, with no
            // separator between them; the subject is the fixed English line above.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, appDetails+APPLINK);
            // The chooser lets the user pick the target app; the chooser title is the Urdu string
            // passed here.
            startActivity(Intent.createChooser(sharingIntent, "\u06a9\u06d2 \u0630\u0631\u06cc\u0639\u06d2 \u0627\u0634\u062a\u0631\u0627\u06a9 \u06a9\u0631\u06cc\u06ba"));

            // Logged as soon as the chooser is launched, whether or not the user completes the
            // share.
            databaseConnection.InsertLogSMD(user,"Share App",contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
            if (Utils.isNetworkAvailable(getApplicationContext())){
                new PostClickLog(MainActivityUrdu.this).execute();
            }
        }
        // Runs after every drawer item, including logout, whose dialog stays on top of the closed
        // drawer.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as selected and handled.
        return true;
    }
    /**
     * Binds the admin report cursor to the upper list, mapping the AppName, Developer, States and
     * Languages columns to four views in each row. The cursor is not closed because the adapter
     * keeps reading it while the list is shown. Like any CursorAdapter, this one needs an _id
     * column in the cursor. Any exception, including one from a missing column, is only logged,
     * and the list keeps its previous adapter.
     */
    public void setList(){
        try{
            Cursor c1 = databaseConnection.getAdminReport();
            if (c1 != null && c1.getCount() > 0) {
                c1.moveToFirst();

                String[] fromFieldNames = new String[] {"AppName", "Developer", "States", "Languages"};
                int[] toViewIDs = new int[] {R.id.appName, R.id.developedBy,R.id.State,R.id.Language};

                // Uses the framework SimpleCursorAdapter rather than the support-library
                // dataAdapter field, which stays unassigned.
                android.widget.SimpleCursorAdapter cursorAdapter = new android.widget.SimpleCursorAdapter(this, R.layout.dashboard_single_view, c1, fromFieldNames, toViewIDs);
                list.setAdapter(cursorAdapter);
            }
        }catch(Exception ex)
        {
            Log.e("Dashboard", "setList failed", ex);
        }




    }

    //------------------------ All Apps---------------------------------------
    public void downloadApi(){
        // Replaces progress4 on each call; this dialog is separate from progress10, and the bus
        // handlers do not dismiss it.
        progress4 = new ProgressDialog(this);
        progress4.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba...");
        progress4.setCancelable(true);
        progress4.show();

        new GetAllApps(this).execute();

    }

    /**
     * registerSticky delivers the latest sticky event of each subscribed type right away. A
     * BusEventAllApps posted while this screen was paused therefore still dismisses progress10 and
     * runs setData on return. In this EventBus version, onEvent methods run on the posting thread,
     * so these events must be posted from the main thread because the handlers touch views.
     */
    protected void onResume () {
        super.onResume();
        EventBus.getDefault().registerSticky(this);
        databaseConnection=new DatabaseConnection(this);
        // Counts are read again on every resume, so table changes made while another screen was in
        // front show up here; the cursors are closed at the end.
        Cursor c1 = databaseConnection.getCountCrops();
        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            countCrops.setText("("+c1.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c2=databaseConnection.getCountHorticulture();
        if(c2!=null && c2.getCount()>0)
        {
            c2.moveToFirst();
            countHorticulture.setText("("+c2.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c3=databaseConnection.getCountVeterinary();
        if(c3!=null && c3.getCount()>0)
        {
            c3.moveToFirst();
            countVeterinary.setText("("+c3.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c4=databaseConnection.getCountDairy();
        if(c4!=null && c4.getCount()>0)
        {
            c4.moveToFirst();
            countDairy.setText("("+c4.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c5=databaseConnection.getCountPoultry();
        if (c5!=null && c5.getCount()>0)
        {
            c5.moveToFirst();
            countPoultry.setText("("+c5.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c6=databaseConnection.getCountFisheries();
        if (c6!=null && c6.getCount()>0)
        {
            c6.moveToFirst();
            countFishries.setText("("+c6.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c7=databaseConnection.getCountNRM();
        if (c7!=null && c7.getCount()>0)
        {
            c7.moveToFirst();
            countNRM.setText("("+c7.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c8=databaseConnection.getCountIntegrated();
        if (c8!=null && c8.getCount()>0)
        {
            c8.moveToFirst();
            countIntegrated.setText("("+c8.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c9=databaseConnection.getCountAll();
        if(c9!=null && c9.getCount()>0)
        {
            c9.moveToFirst();
            countAll.setText("("+c9.getString(0)+")");

        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c10=databaseConnection.getCountAgriculturalEngineering();
        if(c10!=null && c10.getCount()>0)
        {
            c10.moveToFirst();
            countAgriculturalEng.setText("("+c10.getString(0)+")");

        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c11=databaseConnection.getCountAgriculturalEducation();
        if(c11!=null && c11.getCount()>0)
        {
            c11.moveToFirst();
            countEducation.setText("("+c11.getString(0)+")");

        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c12=databaseConnection.getCountAgriculturalExtention();
        if(c12!=null && c12.getCount()>0)
        {
            c12.moveToFirst();
            countExtention.setText("("+c12.getString(0)+")");

        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c13=databaseConnection.getCountRecom();
        if(c13!=null && c13.getCount()>0)
        {
            c13.moveToFirst();
            countRecom.setText("("+c13.getString(0)+")");

        }


        closeCursors(c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13);
    }

    /**
     * Rebuilds the app list from every app-info row and then refreshes all counts. A fresh cursor
     * starts before its first row, so the while loop's first moveToNext lands on row 0. With zero
     * rows, only a toast appears and the list keeps its old adapter, but the counts are still
     * refreshed.
     */
    private void setData() {
        Cursor crs=appInfoConnection.getGetAppInfo();

        appsList = new ArrayList<Apps>();
        if (crs.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u06a9\u0648\u0626\u06cc \u0627\u06cc\u067e\u0633 \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2", Toast.LENGTH_LONG).show();
        } else {

            while (crs.moveToNext()) {

                try {
                    // Column 12 holds the icon bytes. decodeByteArray returns null for bytes it
                    // cannot decode, and that null bitmap is passed into Apps as is.
                    byte[] imgByte=crs.getBlob(12) ;
                    Bitmap bmp =BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    // The argument order skips column 12: text columns 0 through 11, then column
                    // 13, then the decoded bitmap, then columns 14 through 16.
                    apps = new Apps(crs.getString(0),crs.getString(1),crs.getString(2),crs.getString(3),crs.getString(4),crs.getString(5),crs.getString(6),crs.getString(7),crs.getString(8),crs.getString(9),crs.getString(10),crs.getString(11),crs.getString(13),bmp,crs.getString(14),crs.getString(15),crs.getString(16));
                    appsList.add(apps);

                }catch (OutOfMemoryError ex){
                    Toast.makeText(this, "\u0645\u06cc\u0645\u0648\u0631\u06cc \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2", Toast.LENGTH_LONG).show();
                    this.finish();
                    crs.close();
                    return;
                }
            }

            // A new adapter is set on each call, so the list always shows exactly the rows just
            // read.
            ListAdapter adapter = new ListAdapter(this,R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);

        }
        // The same count refresh as in onResume, so the labels match the data that was just
        // downloaded or redrawn.
        databaseConnection=new DatabaseConnection(this);
        Cursor c1 = databaseConnection.getCountCrops();
        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            countCrops.setText("("+c1.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c2=databaseConnection.getCountHorticulture();
        if(c2!=null && c2.getCount()>0)
        {
            c2.moveToFirst();
            countHorticulture.setText("("+c2.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c3=databaseConnection.getCountVeterinary();
        if(c3!=null && c3.getCount()>0)
        {
            c3.moveToFirst();
            countVeterinary.setText("("+c3.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c4=databaseConnection.getCountDairy();
        if(c4!=null && c4.getCount()>0)
        {
            c4.moveToFirst();
            countDairy.setText("("+c4.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c5=databaseConnection.getCountPoultry();
        if (c5!=null && c5.getCount()>0)
        {
            c5.moveToFirst();
            countPoultry.setText("("+c5.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c6=databaseConnection.getCountFisheries();
        if (c6!=null && c6.getCount()>0)
        {
            c6.moveToFirst();
            countFishries.setText("("+c6.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c7=databaseConnection.getCountNRM();
        if (c7!=null && c7.getCount()>0)
        {
            c7.moveToFirst();
            countNRM.setText("("+c7.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c8=databaseConnection.getCountIntegrated();
        if (c8!=null && c8.getCount()>0)
        {
            c8.moveToFirst();
            countIntegrated.setText("("+c8.getString(0)+")");
        }

        databaseConnection=new DatabaseConnection(this);
        Cursor c9=databaseConnection.getCountAll();
        if(c9!=null && c9.getCount()>0)
        {
            c9.moveToFirst();
            countAll.setText("("+c9.getString(0)+")");

        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c10=databaseConnection.getCountAgriculturalEngineering();
        if(c10!=null && c10.getCount()>0)
        {
            c10.moveToFirst();
            countAgriculturalEng.setText("("+c10.getString(0)+")");

        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c11=databaseConnection.getCountAgriculturalEducation();
        if(c11!=null && c11.getCount()>0)
        {
            c11.moveToFirst();
            countEducation.setText("("+c11.getString(0)+")");

        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c12=databaseConnection.getCountAgriculturalExtention();
        if(c12!=null && c12.getCount()>0)
        {
            c12.moveToFirst();
            countExtention.setText("("+c12.getString(0)+")");

        }
        databaseConnection=new DatabaseConnection(this);
        Cursor c13=databaseConnection.getCountRecom();
        if(c13!=null && c13.getCount()>0)
        {
            c13.moveToFirst();
            countRecom.setText("("+c13.getString(0)+")");

        }
        // crs can be closed here because the adapter holds Apps objects built from the rows, not
        // the cursor itself.
        closeCursors(crs, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13);
    }


    /**
     * Used for the startup download and the drawer's download and upload items; the click handlers
     * use Utils.isNetworkAvailable instead.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only checks that an active network exists; the network's connection state is not
        // checked.
        return activeNetworkInfo != null;
    }
    public void onPause(){
        super.onPause();
        // Pairs with registerSticky in onResume; events posted while paused are not delivered,
        // apart from the latest sticky one when the screen resumes.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Received after the app download; it dismisses the wait dialog and then redraws the app list
     * and counts from the table.
     */
    public void onEvent(BusEventAllApps bus){
        Log.d("Dashboard","complete=============");
        progress10.dismiss();
        setData();

    }

    /**
     * Only dismisses the wait dialog; the list and counts are not redrawn.
     */
    public void onEvent(BusEventDashboard event) {
        progress10.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                // With the drawer open, the break passes the key to the default handling, which
                // does not show the exit prompt.
                if (((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
                    break;
                }
                // With the drawer closed, the key is consumed and the user is asked before
                // exiting.
                exitByBackKey();

                return true;

        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Asks whether to leave the app. Yes calls finishAffinity, which finishes this activity and
     * those below it in the task with the same affinity. No does nothing beyond dismissing the
     * dialog.
     */
    protected void exitByBackKey() {

        AlertDialog alertbox = new AlertDialog.Builder(this)
                .setMessage("\u06a9\u06cc\u0627 \u0622\u067e \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0633\u06d2 \u0628\u0627\u06c1\u0631 \u0646\u06a9\u0644\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f")
                .setPositiveButton("\u062c\u06cc \u06c1\u0627\u06ba", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        finishAffinity();
                    }
                })
                .setNegativeButton("\u0646\u06c1\u06cc\u06ba", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                })
                .show();

    }

    /**
     * Accepts any number of cursors and skips null ones, so count queries that returned nothing
     * can be passed without checks.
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
        // Dismisses progress10 before the window goes away, so a dialog left showing by an
        // unfinished task does not outlive the activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
