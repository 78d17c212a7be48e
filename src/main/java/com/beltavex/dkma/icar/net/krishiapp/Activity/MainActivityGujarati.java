/*
 * Runs a Gujarati dashboard. On creation it binds the category tiles and counter labels, builds an
 * auto-flipping image banner, and reads the user's details from the Myprefs preferences so each
 * tile click can be logged. The local app table is the source for both the app list and the
 * counts. When that table is empty and a network is reachable, GetAllApps fills it and the screen
 * waits behind progress10 until a BusEventAllApps arrives; setData then rebuilds the list and the
 * thirteen counters. Bus registration lasts only from onResume to onPause, so an event posted
 * while paused is missed unless it was posted sticky.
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

public class MainActivityGujarati extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Connection used for the app table (getGetAppInfo) in onCreate, setData and the download
     * drawer item. It is built at field initialisation with the activity as context, before
     * onCreate runs.
     */
    DatabaseConnection c= new DatabaseConnection(MainActivityGujarati.this);
    ListView list;
    ListView ls;
    LinearLayout allApps,recentApps,state,filter,crops,Horticulture,Veterinary,Dairy,Poultry,Fisheries,AgricultureEngineering,nrm,
            agriculturalEducation,extention,Integrated,recomended;
    TextView welcome,date;
    private Toolbar toolbar;
    /**
     * Drawable ids for the banner, one ImageView each, shown in this order. Adding an id here adds
     * a slide with no other change.
     */
    int[] imageList = new int[]{R.drawable.kisanone, R.drawable.kisantwo,R.drawable.kisanthree,R.drawable.kisanfour, R.drawable.kisansix};
    /**
     * Each label shows a count from DatabaseConnection wrapped in parentheses, so a query
     * returning 12 shows "(12)". A label keeps its layout text when its query gives no row.
     */
    TextView countCrops,countHorticulture,countVeterinary,countDairy,countPoultry,countFishries,countNRM,countIntegrated,
            countEducation,countAgriculturalEng,countExtention,countAll,countRecom;
    /**
     * Shared wait dialog shown before GetAllApps or the upload tasks start. The onEvent handlers
     * and onDestroy dismiss it.
     */
    private ProgressDialog progress10;
    /**
     * Reassigned many times. The click handlers read this field when they run, not when they are
     * created, so they use whichever instance onCreate, onResume or setData assigned most
     * recently.
     */
    DatabaseConnection databaseConnection;
    Apps apps;
    ArrayList<Apps> appsList;
    Calendar calander;
    EditText search;
    String Strdate;
    SimpleCursorAdapter dataAdapter;
    SimpleDateFormat simpledateformat;
    /**
     * Static, so it is shared by every instance of this activity. Only downloadApi creates and
     * shows it.
     */
    public static ProgressDialog progress4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_gujarati);
        // This local shadows the toolbar field, which stays unassigned. The local is the one
        // handed to the drawer toggle further down.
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
        welcome=(TextView)findViewById(R.id.welcome);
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
        progress10.setMessage("મહેરબાની કરી રાહ જુવો...");
        ls = (ListView)findViewById(R.id.listview);
        // Built in code rather than taken from the layout, then appended to rootContainer below.
        // It is final so the play/pause listener can reach it.
        final ViewFlipper vf = new ViewFlipper(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 5, 5, 5);
        layoutParams.gravity = Gravity.CENTER;
        vf.setLayoutParams(layoutParams);  // layout param

        // Each slide stays 5000 ms, five seconds. With auto start the flipping begins once the
        // view is attached, with no call to startFlipping.
        vf.setFlipInterval(5000);
        vf.setAutoStart(true);

        // set the animation type to ViewFlipper
        vf.setInAnimation(this, android.R.anim.slide_in_left);
        vf.setOutAnimation(this, android.R.anim.slide_out_right);
        // Images
        for (int i : imageList) {
            ImageView imageView = new ImageView(this);
            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageLayoutParams.setMargins(5, 5, 5, 5);
            imageLayoutParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imageLayoutParams);
            imageView.setImageResource(i);
            vf.addView(imageView); // adding image
        }
        // The button is optional. If the layout has no playPause view, the banner still flips and
        // simply cannot be paused.
        final Button btnPlayPause=(Button) findViewById(R.id.playPause);
        if (btnPlayPause != null)
        {
            btnPlayPause.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Toggles flipping. A paused flipper resumes from its current slide, not from
                    // the first.
                    if (vf.isFlipping())
                        vf.stopFlipping();
                    else
                        vf.startFlipping();

                    // Reads isFlipping after the toggle, so the label names the next action. While
                    // flipping it shows the pause string, and once stopped it shows the play
                    // string.
                    btnPlayPause.setText(getString(vf.isFlipping() ? R.string.pause : R.string.play ));
                    Toast.makeText(MainActivityGujarati.this, getString(vf.isFlipping() ? R.string.flipping_started : R.string.flipping_stopped ), Toast.LENGTH_SHORT ).show();
                }
            });
        }
        LinearLayout layout = (LinearLayout) findViewById(R.id.rootContainer);
        // Without a rootContainer view the banner is built but never shown.
        if (layout != null)
            layout.addView(vf);

        // Only Name, Username, Data_areaid, Contact_no and Rec_id are kept. A key that was never
        // saved reads as an empty string, and that empty value goes into click logs unchanged.
        SharedPreferences pref=getSharedPreferences("Myprefs",MODE_PRIVATE);
        pref.getString("Id","");
        String name=pref.getString("Name","");
        final String user=pref.getString("Username","");
        pref.getString("State","");
        pref.getString("Language","");
        final String DataId=pref.getString("Data_areaid","");
        final String cont=pref.getString("Contact_no","");
        pref.getString("Email_id","");
        final  String rec=pref.getString("Rec_id","");
        pref.getString("Sys_id","");
        pref.getString("Creation_Datetime","");
        // With no saved name the greeting reads just "Hello, ".
        welcome.setText("Hello, "+name);

        // The app table is probed with a cursor that is closed at once, since only its row count
        // matters. With 40 stored rows, or with no network at all, setData draws from the table
        // now. With an empty table while online, progress10 is shown and GetAllApps runs, and
        // setData follows later from onEvent(BusEventAllApps). Offline with an empty table,
        // setData still runs and shows its no-apps toast.
        Cursor appInfo=c.getGetAppInfo();
        boolean hasApps=appInfo.getCount()>0;
        appInfo.close();
        if(hasApps||!isNetworkAvailable()){
            setData();

        }else {
            progress10.show();
            new GetAllApps(MainActivityGujarati.this).execute();
        }

        // Looked up after the other tiles but before its listener is attached further down, which
        // is the order that matters.
        AgricultureEngineering=(LinearLayout)findViewById(R.id.agricultureEngineering) ;
        databaseConnection=new DatabaseConnection(getApplicationContext());
        calander = Calendar.getInstance();
        // Pattern is two-digit day and month, four-digit year, then hours, minutes, seconds and
        // milliseconds joined by colons. The same formatter stamps every click log written by this
        // screen.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        Strdate = simpledateformat.format(calander.getTime());
        // Shows the time this activity was created. onResume does not update it.
        date.setText(Strdate);
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        // For each counter, column 0 of the first row becomes the label text. A null or empty
        // cursor leaves the label untouched. The same thirteen queries repeat in onResume and
        // setData.
        Cursor cr= databaseConnection.getCountCrops();
        if (cr!=null&&cr.getCount()>0){
            cr.moveToFirst();
            countCrops.setText("("+cr.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor ch= databaseConnection.getCountHorticulture();
        if (ch!=null&&ch.getCount()>0){
            ch.moveToFirst();
            countHorticulture.setText("("+ch.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cv= databaseConnection.getCountVeterinary();
        if (cv!=null&&cv.getCount()>0){
            cv.moveToFirst();
            countVeterinary.setText("("+cv.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cd= databaseConnection.getCountDairy();
        if (cd!=null&&cd.getCount()>0){
            cd.moveToFirst();
            countDairy.setText("("+cd.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cp= databaseConnection.getCountPoultry();
        if (cp!=null&&cp.getCount()>0){
            cp.moveToFirst();
            countPoultry.setText("("+cp.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cf= databaseConnection.getCountFisheries();
        if (cf!=null&&cf.getCount()>0){
            cf.moveToFirst();
            countFishries.setText("("+cf.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cn= databaseConnection.getCountNRM();
        if (cn!=null&&cn.getCount()>0){
            cn.moveToFirst();
            countNRM.setText("("+cn.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor ci= databaseConnection.getCountIntegrated();
        if (ci!=null&&ci.getCount()>0){
            ci.moveToFirst();
            countIntegrated.setText("("+ci.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor call= databaseConnection.getCountAll();
        if (call!=null&&call.getCount()>0){
            call.moveToFirst();
            countAll.setText("("+call.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cae= databaseConnection.getCountAgriculturalEngineering();
        if (cae!=null&&cae.getCount()>0){
            cae.moveToFirst();
            countAgriculturalEng.setText("("+cae.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor ca= databaseConnection.getCountAgriculturalEducation();
        if (ca!=null&&ca.getCount()>0){
            ca.moveToFirst();
            countEducation.setText("("+ca.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor caa= databaseConnection.getCountAgriculturalExtention();
        if (caa!=null&&caa.getCount()>0){
            caa.moveToFirst();
            countExtention.setText("("+caa.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor car= databaseConnection.getCountRecom();
        if (car!=null&&car.getCount()>0){
            car.moveToFirst();
            countRecom.setText("("+car.getString(0)+")");
        }
        // All thirteen cursors are closed together after their labels are read. Null cursors are
        // skipped.
        closeCursors(cr,ch,cv,cd,cp,cf,cn,ci,call,cae,ca,caa,car);
        allApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile first writes a click row locally with the label shown, and only sends
                // the logs when a network is up. Offline, the row is only stored, and the upload
                // drawer item also runs PostClickLog. Each click row carries the time of that
                // click.
                databaseConnection.InsertLogSMD(user,"ALL APPS",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),AllAppsListGujratiActivity.class);
                startActivity(intent);
            }
        });

        recentApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same log-then-navigate steps as the ALL APPS tile. Each tile differs only in the
                // label it logs and the screen it opens.
                databaseConnection.InsertLogSMD(user,"RECENT APPS",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),RecentAppsListGujratiActivity.class);
                startActivity(intent);
            }
        });

        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logged label, here "State", identifies this tile in the click log table.
                databaseConnection.InsertLogSMD(user,"State",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),StateWiseListGujratiActivity.class);
                startActivity(intent);
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Filter",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),FilteredListGujratiActivity.class);
                startActivity(intent);
            }
        });

        crops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Crops",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                // getApplication returns the Application, which is also a Context, so the Intent
                // resolves the same as with getApplicationContext.
                Intent intent=new Intent(getApplication(),CropsListGujratiActivity.class);
                startActivity(intent);
            }
        });

        Horticulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Horticulture",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),HorticultureListGujratiActivity.class);
                startActivity(intent);
            }
        });

        Veterinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Veterinary",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),VeterinaryListGujratiActivity.class);
                startActivity(intent);
            }
        });

        Dairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Dairy",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),DairyListGujratiActivity.class);
                startActivity(intent);
            }
        });

        Poultry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Poultry",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),PoultryListGujratiActivity.class);
                startActivity(intent);
            }
        });

        Fisheries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Fisheries",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),FisheriesListGujratiActivity.class);
                startActivity(intent);
            }
        });

        nrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logged label "NRM" is the short form; the screen opened is the natural
                // resource management list.
                databaseConnection.InsertLogSMD(user,"NRM",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),NaturalResourceManagementListGujratiActivity.class);
                startActivity(intent);
            }
        });

        Integrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Integrated",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),IntegratedListGujratiActivity.class);
                startActivity(intent);
            }
        });

        AgricultureEngineering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is logged in English whatever the screen language, so clicks from
                // every language screen share the same labels.
                databaseConnection.InsertLogSMD(user,"Agricultural Engineering",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                // Fully qualified, though the class sits in this same package. The short name
                // would resolve the same.
                Intent intent=new Intent(getApplicationContext(),com.beltavex.dkma.icar.net.krishiapp.Activity.AgricultureEngineeringGujratiActivity.class);
                startActivity(intent);
            }
        });

        agriculturalEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Agricultural Education",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),com.beltavex.dkma.icar.net.krishiapp.Activity.AgricultureEducationGujratiActivity.class);
                startActivity(intent);
            }
        });

        extention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Agricultural Extension",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                Intent intent=new Intent(getApplicationContext(),com.beltavex.dkma.icar.net.krishiapp.Activity.AgricultureExtentionGujratiActivity.class);
                startActivity(intent);
            }
        });

        recomended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseConnection.InsertLogSMD(user,"Recommended",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
                if(Utils.isNetworkAvailable(getApplicationContext())) {
                    new PostClickLog(MainActivityGujarati.this).execute();
                }
                // Built with the activity as context, unlike the other tiles, which use the
                // application context.
                Intent intent=new Intent(MainActivityGujarati.this,RecommendedForYouGujratiActivity.class);
                startActivity(intent);
            }
        });

        // setList below uses this application-context connection. onResume, which always follows
        // onCreate, reassigns the field before any tile can be clicked.
        databaseConnection=new DatabaseConnection(getApplicationContext());
        setList();
        ((FloatingActionButton) findViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a snackbar. It neither logs a click nor navigates.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer. syncState after
        // addDrawerListener makes the icon match whether the drawer starts open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item clicks are routed to onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);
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

        if (id == R.id.Logout) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.myprofile) {
            Intent intent=new Intent(MainActivityGujarati.this,MyProfileActivity.class);
            startActivity(intent);
        } else if (id == R.id.Feedback) {
            Intent intent=new Intent(MainActivityGujarati.this,FeedbackCompalaintSugessionMainActivity.class);
            startActivity(intent);
        } else if (id == R.id.AboutUs) {
            Intent intent=new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.languageSelect) {
            Intent intent=new Intent(getApplicationContext(),LanguageSelectActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.Logout) {
            // Choosing yes opens LoginActivity and finishes this one; choosing no just closes the
            // dialog. The stored preferences are left as they are in both cases.
            final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivityGujarati.this);
            builder.setMessage("શું તમે લૉગઆઉટ કરવા માંગો છો?");
            builder.setPositiveButton("હા",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            builder.setNegativeButton("ના", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            final AlertDialog alert = builder.create();
            alert.show();
        }

        else if (id == R.id.download) {
            c.getGetAppInfo().close();
            // Online, the table is fetched again and progress10 waits for the BusEventAllApps.
            // Offline, setData redraws from what is already stored.
            if(isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(MainActivityGujarati.this).execute();

            }else {
                setData();
            }
        }
        else if (id == R.id.upload) {
            // All three uploads start back to back behind a single progress10. Only an onEvent
            // handler or onDestroy closes that dialog.
            if(isNetworkAvailable()){
                progress10.show();
                new PostFCS(MainActivityGujarati.this).execute();
                new PostClickLog(MainActivityGujarati.this).execute();
                new PostDownloadLogs(MainActivityGujarati.this).execute();
            }
            else {
                // Offline, nothing is sent and the stored logs stay for a later upload.
                Toast.makeText(MainActivityGujarati.this,"ઇન્ટરનેટ ઉપલબ્ધ નથી કૃપા કરીને થોડીવાર પછી પ્રયાસ કરો.",Toast.LENGTH_LONG).show();
            }
        }else if (id == R.id.share) {
            // Reads the preferences again because the onCreate locals are out of scope here. Only
            // the values used by the share log are kept.
            SharedPreferences pref=getSharedPreferences("Myprefs",MODE_PRIVATE);
            pref.getString("Name","");
            final String user=pref.getString("Username","");
            pref.getString("State","");
            pref.getString("Language","");
            final String DataId=pref.getString("Data_areaid","");
            final String cont=pref.getString("Contact_no","");
            pref.getString("Email_id","");
            final  String rec=pref.getString("Rec_id","");
            pref.getString("Sys_id","");
            pref.getString("Creation_Datetime","");
            // Plain-text share with a subject and a body containing a store link. The chooser lets
            // the user pick any app that accepts ACTION_SEND.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "APP NAME (Open it in Google Play Store to Download the Application)";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "હેલો મિત્રો, મને આ એપ્લિકેશન ઇ-એગ્રીકલ્ચર મળ્યો "+"https://play.google.com/store/apps/details?id=net.mobile.icar.kisaan");
            startActivity(Intent.createChooser(sharingIntent, "દ્વારા શેર કરો"));
            // Logged right after the chooser opens, whether or not the user goes on to pick an
            // app.
            databaseConnection.InsertLogSMD(user,"Share App",cont,rec,DataId,simpledateformat.format(Calendar.getInstance().getTime()));
            if(Utils.isNetworkAvailable(getApplicationContext())) {
                new PostClickLog(MainActivityGujarati.this).execute();
            }

        }

        // Closes the drawer for every item, including logout, whose dialog stays on screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Fills the dashboard list from the admin report. The AppName, Developer, States and Languages
     * columns map, in that order, to the four text views of dashboard_single_view.
     */
    public void setList(){
        try{
            // The adapter is bound only when the report has rows; otherwise the list keeps
            // whatever adapter it had. SimpleCursorAdapter needs a column named _id in the cursor
            // and throws without it. The catch below logs that exception, which leaves the
            // list unset.
            Cursor cursor=databaseConnection.getAdminReport();
            if (cursor!=null&&cursor.getCount()>0) {
                cursor.moveToFirst();
            String[] fromFieldNames = new String[]{"AppName", "Developer", "States", "Languages"};
            int[] toViewNames = new int[]{R.id.appName, R.id.developedBy, R.id.State, R.id.Language};
            android.widget.SimpleCursorAdapter simpleCursorAdapter = new android.widget.SimpleCursorAdapter(MainActivityGujarati.this, R.layout.dashboard_single_view, cursor, fromFieldNames, toViewNames);
            list.setAdapter(simpleCursorAdapter);

            }
        }catch (Exception e){
            Log.e("Dashboard", "setList: " + e.getMessage(), e);
        }
    }

    /**
     * Starts GetAllApps behind progress4, which the user may cancel. Unlike progress10, a new
     * dialog is made on each call, and the onEvent handlers here do not dismiss it.
     */
    public void downloadApi(){
        progress4 = new ProgressDialog(MainActivityGujarati.this);
        progress4.setMessage("મહેરબાની કરી રાહ જુવો...");
        progress4.setCancelable(true);
        progress4.show();
        new GetAllApps(MainActivityGujarati.this).execute();
    }
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().registerSticky(this);
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cr= databaseConnection.getCountCrops();
        if (cr!=null&&cr.getCount()>0){
            cr.moveToFirst();
            countCrops.setText("("+cr.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor ch= databaseConnection.getCountHorticulture();
        if (ch!=null&&ch.getCount()>0){
            ch.moveToFirst();
            countHorticulture.setText("("+ch.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cv= databaseConnection.getCountVeterinary();
        if (cv!=null&&cv.getCount()>0){
            cv.moveToFirst();
            countVeterinary.setText("("+cv.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cd= databaseConnection.getCountDairy();
        if (cd!=null&&cd.getCount()>0){
            cd.moveToFirst();
            countDairy.setText("("+cd.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cp= databaseConnection.getCountPoultry();
        if (cp!=null&&cp.getCount()>0){
            cp.moveToFirst();
            countPoultry.setText("("+cp.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cf= databaseConnection.getCountFisheries();
        if (cf!=null&&cf.getCount()>0){
            cf.moveToFirst();
            countFishries.setText("("+cf.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cn= databaseConnection.getCountNRM();
        if (cn!=null&&cn.getCount()>0){
            cn.moveToFirst();
            countNRM.setText("("+cn.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor ci= databaseConnection.getCountIntegrated();
        if (ci!=null&&ci.getCount()>0){
            ci.moveToFirst();
            countIntegrated.setText("("+ci.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor call= databaseConnection.getCountAll();
        if (call!=null&&call.getCount()>0){
            call.moveToFirst();
            countAll.setText("("+call.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cae= databaseConnection.getCountAgriculturalEngineering();
        if (cae!=null&&cae.getCount()>0){
            cae.moveToFirst();
            countAgriculturalEng.setText("("+cae.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor ca= databaseConnection.getCountAgriculturalEducation();
        if (ca!=null&&ca.getCount()>0){
            ca.moveToFirst();
            countEducation.setText("("+ca.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor caa= databaseConnection.getCountAgriculturalExtention();
        if (caa!=null&&caa.getCount()>0){
            caa.moveToFirst();
            countExtention.setText("("+caa.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor car= databaseConnection.getCountRecom();
        if (car!=null&&car.getCount()>0){
            car.moveToFirst();
            countRecom.setText("("+car.getString(0)+")");
        }
        closeCursors(cr,ch,cv,cd,cp,cf,cn,ci,call,cae,ca,caa,car);
    }

    /**
     * Builds an Apps object for each row of the app table, binds the list to ls through
     * ListAdapter, and then refreshes the counters. Strings come from columns 0 to 11 and 13 to
     * 16; column 12 is the icon blob. That makes seventeen columns read per row.
     */
    private void setData() {
        Cursor cursor=c.getGetAppInfo();
        appsList = new ArrayList<Apps>();
        // With no rows, only the toast is shown and ls keeps its previous adapter. The counters
        // below are still refreshed.
        if(cursor.getCount()==0){
            Toast.makeText(getApplicationContext(),"કોઈ એપ્લિકેશન્સ ઉપલબ્ધ નથી",Toast.LENGTH_LONG).show();
        }else {

            // A fresh cursor sits before the first row, so moveToNext visits every row starting
            // with the first.
            while (cursor.moveToNext()) {
                // On OutOfMemoryError the activity finishes and the method returns early, so
                // neither the list nor the counters are updated. For example, if row 30 of 50
                // fails, the 29 objects already built are dropped.
                try {
                    // A blob that BitmapFactory cannot decode yields a null Bitmap, which is
                    // passed to Apps unchanged.
                    byte[] bytesa = cursor.getBlob(12);
                    Bitmap bitmapa = BitmapFactory.decodeByteArray(bytesa, 0,bytesa.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                                cursor.getString(3), cursor.getString(4), cursor.getString(5),
                                cursor.getString(6), cursor.getString(7), cursor.getString(8),
                                cursor.getString(9),cursor.getString(10),cursor.getString(11),
                                cursor.getString(13),bitmapa, cursor.getString(14), cursor.getString(15), cursor.getString(16));

                                appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "મેમરી ઉપલબ્ધ નથી", Toast.LENGTH_LONG).show();
                    this.finish();
                    cursor.close();
                    return;
                }
            }
            // A new adapter over a new list replaces the previous one on each call, so rows are
            // never duplicated across refreshes.
            ListAdapter listAdapter = new ListAdapter(MainActivityGujarati.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);


        }
        cursor.close();

        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cr= databaseConnection.getCountCrops();
        if (cr!=null&&cr.getCount()>0){
            cr.moveToFirst();
            countCrops.setText("("+cr.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor ch= databaseConnection.getCountHorticulture();
        if (ch!=null&&ch.getCount()>0){
            ch.moveToFirst();
            countHorticulture.setText("("+ch.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cv= databaseConnection.getCountVeterinary();
        if (cv!=null&&cv.getCount()>0){
            cv.moveToFirst();
            countVeterinary.setText("("+cv.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cd= databaseConnection.getCountDairy();
        if (cd!=null&&cd.getCount()>0){
            cd.moveToFirst();
            countDairy.setText("("+cd.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cp= databaseConnection.getCountPoultry();
        if (cp!=null&&cp.getCount()>0){
            cp.moveToFirst();
            countPoultry.setText("("+cp.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cf= databaseConnection.getCountFisheries();
        if (cf!=null&&cf.getCount()>0){
            cf.moveToFirst();
            countFishries.setText("("+cf.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cn= databaseConnection.getCountNRM();
        if (cn!=null&&cn.getCount()>0){
            cn.moveToFirst();
            countNRM.setText("("+cn.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor ci= databaseConnection.getCountIntegrated();
        if (ci!=null&&ci.getCount()>0){
            ci.moveToFirst();
            countIntegrated.setText("("+ci.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor call= databaseConnection.getCountAll();
        if (call!=null&&call.getCount()>0){
            call.moveToFirst();
            countAll.setText("("+call.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor cae= databaseConnection.getCountAgriculturalEngineering();
        if (cae!=null&&cae.getCount()>0){
            cae.moveToFirst();
            countAgriculturalEng.setText("("+cae.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor ca= databaseConnection.getCountAgriculturalEducation();
        if (ca!=null&&ca.getCount()>0){
            ca.moveToFirst();
            countEducation.setText("("+ca.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor caa= databaseConnection.getCountAgriculturalExtention();
        if (caa!=null&&caa.getCount()>0){
            caa.moveToFirst();
            countExtention.setText("("+caa.getString(0)+")");
        }
        databaseConnection=new DatabaseConnection(MainActivityGujarati.this);
        Cursor car= databaseConnection.getCountRecom();
        if (car!=null&&car.getCount()>0){
            car.moveToFirst();
            countRecom.setText("("+car.getString(0)+")");
        }
        closeCursors(cr,ch,cv,cd,cp,cf,cn,ci,call,cae,ca,caa,car);
    }

    /**
     * Varargs, so any number of cursors can be closed in one call. Null entries are skipped rather
     * than failing.
     */
    private void closeCursors(Cursor... cursors) {
        for (Cursor cur : cursors) {
            if (cur != null) {
                cur.close();
            }
        }
    }
    /**
     * Treats the network as available whenever an active network is reported at all; its connected
     * state is not read. The tile clicks use Utils.isNetworkAvailable instead, which is a separate
     * check.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

    }
    /**
     * EventBus finds this handler by its onEvent name and parameter type. It ends the wait started
     * for GetAllApps and redraws the list and counters from the refilled table.
     */
    public void onEvent(BusEventAllApps busEventAllApps){
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();

    }

    /**
     * Only closes progress10; nothing on the screen is redrawn.
     */
    public void onEvent(BusEventDashboard event) {
        progress10.dismiss();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This consumes the back key press while the drawer is closed and shows the exit prompt.
        // With the drawer open, the key goes to the default handling, which calls onBackPressed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !drawer.isDrawerOpen(GravityCompat.START)) {
            exitByBackKey();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Choosing yes calls finishAffinity, which finishes this activity and the ones below it in the
     * task that share its affinity. Choosing no just closes the dialog.
     */
    protected void exitByBackKey() {

        AlertDialog alertbox = new AlertDialog.Builder(this)
                .setMessage("શું તમે એપ્લિકેશનમાંથી બહાર નીકળવા માંગો છો?")
                .setPositiveButton("હા", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        finishAffinity();

                    }
                })
                .setNegativeButton("ના", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                })
                .show();

    }

    @Override
    protected void onDestroy()
    {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity that
        // owns it.
        progress10.dismiss();
        super.onDestroy();
    }
}
