/*
 * Lists app entries stored in the local database, downloading them first when the database holds
 * none. onCreate checks the row count of getGetAppInfo and either calls setData directly or, when
 * a network is reported, starts GetAllApps behind a progress dialog. setData turns the
 * getGetAppIntegrated rows into Apps objects and attaches a ListAdapter to the ListView. While the
 * activity is resumed it is subscribed to EventBus, and a BusEventAllApps makes onEvent close the
 * dialog and call setData again.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.R;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.GetAllApps;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Apps;
import com.beltavex.dkma.icar.net.krishiapp.Utils.BusEventAllApps;
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class IntegratedListActivity extends AppCompatActivity {
    ImageView home;

    DatabaseConnection c = new DatabaseConnection(this);

    SimpleCursorAdapter dataAdapter;
    private ProgressDialog progress10;
    ArrayList<Apps> appsList;
    Apps apps;
    private Toolbar toolbar;

    ListView ls;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");


        ls = (ListView)findViewById(R.id.listview);

        // Only the count is needed, so this cursor is closed before setData opens its own.
        Cursor appInfo = c.getGetAppInfo();
        int appCount = appInfo.getCount();
        appInfo.close();
        if (appCount > 0) {
            setData();
        } else {
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(IntegratedListActivity.this).execute();
            } else {
                // Offline with an empty table, setData still runs, so the user sees its no-apps
                // toast if the list query is empty too.
                setData();
            }
        }

    }

    @SuppressLint("NewApi")
    private void setData(){
        Cursor  cursor = c.getGetAppIntegrated();
        // A new list on each call means a reload after the download replaces the entries rather
        // than appending to them.
        appsList = new ArrayList<>();
        // With no rows only a toast is shown, and the ListView keeps whatever adapter it already
        // had.
        if(cursor.getCount()==0)
        {
            Toast.makeText(getApplicationContext(),"No Apps Available",Toast.LENGTH_LONG).show();
        }
        else
        {
            while(cursor.moveToNext())
            {
                try
                {

                    // Column 12 is the image blob. The other 16 columns, 0–11 and 13–16, are read
                    // as strings, and the decoded bitmap sits between columns 13 and 14 in the
                    // Apps constructor arguments.
                    byte[] imgByte = cursor.getBlob(12);
                    Bitmap img = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    apps = new Apps(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(13),img,cursor.getString(14),cursor.getString(15),cursor.getString(16));

                    appsList.add(apps);

                }catch (OutOfMemoryError outOfMemoryError){
                    // If decoding runs out of memory, the activity finishes and the cursor is
                    // closed before returning, so no partial list is attached.
                    Toast.makeText(IntegratedListActivity.this,"Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }




            }


            ListAdapter listadapter = new ListAdapter(IntegratedListActivity.this,R.layout.crop_single_view,appsList);
            ls.setAdapter(listadapter);

        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts as available; whether it is actually connected is not checked.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // registerSticky also hands over the latest sticky BusEventAllApps, if one is held, so a
        // completion posted while paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onDestroy()
    {
        progress10.dismiss();
        super.onDestroy();
    }
    public void onEvent(BusEventAllApps event)
    {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }




}
