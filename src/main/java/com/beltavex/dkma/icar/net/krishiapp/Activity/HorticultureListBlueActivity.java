/*
 * Shows the horticulture entries from the local database through ListAdapterRed, first running
 * GetAllApps when nothing is stored and the device is online. onCreate goes straight to setData
 * when rows exist or no network is reported, and otherwise shows progress10 while the task runs.
 * The task's BusEventAllApps arrives in onEvent, which closes the dialog and loads the list. The
 * onResume and onPause calls bound the time in which that event can be received.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterRed;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HorticultureListBlueActivity extends AppCompatActivity {
    /**
     * Database helper created with this activity as context and shared by the count in onCreate
     * and the query in setData.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ImageView home;
    ListView ls;
    private Toolbar toolbar;
    SimpleCursorAdapter dataAdapter;
    Apps apps;
    ArrayList<Apps> appsList;
    /**
     * The waiting dialog, shown only when a download starts.
     */
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");

        ls = (ListView) findViewById(R.id.listview);
        Cursor info = c.getGetAppInfo();
        // Records whether app info exists, and the cursor is released immediately.
        boolean stored = info.getCount() > 0;
        info.close();
        // For example, 0 rows while online shows the dialog and starts GetAllApps. 0 rows while
        // offline lets setData show its empty toast, and any stored rows go straight to the list.
        if (stored || !isNetworkAvailable()) {
            setData();
        } else {
            progress10.show();
            GetAllApps n = new GetAllApps(HorticultureListBlueActivity.this);
            n.execute();
        }
    }


    private void setData() {
        Cursor res = c.getGetAppHorticulture();
        // Rebuilt on every call so a reload after the event does not repeat rows.
        appsList = new ArrayList<Apps>();
        // An empty category gives a toast and no adapter.
        if (res.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        } else {
            while (res.moveToNext()) {
                try {
                    // Column 12 holds the image bytes, which become the Bitmap stored in each
                    // Apps.
                    byte[] data = res.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // The bitmap is passed after column 13's string, so column 12 never appears
                    // among the string arguments.
                    apps = new Apps(res.getString(0), res.getString(1), res.getString(2)
                            , res.getString(3), res.getString(4), res.getString(5), res.getString(6), res.getString(7)
                            , res.getString(8), res.getString(9), res.getString(10), res.getString(11), res.getString(13), bitmap, res.getString(14), res.getString(15), res.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    res.close();
                    return;
                }
            }
            ListAdapterRed listAdapter = new ListAdapterRed(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        res.close();
    }

    /**
     * True whenever an active network is reported, without testing whether it is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Registering sticky also delivers the latest sticky BusEventAllApps straight away.
     */
    public void onResume() {
        super.onResume();
        // Register to listen for events
        EventBus.getDefault().registerSticky(this);
    }

    // app put into the background (another activity takes precedence):
    public void onPause() {
        super.onPause();
        // Unregisters on pause so that events are only handled while the activity is visible.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Invoked when the download completes, and swaps the dialog for the list read from the
     * database.
     */
    public void onEvent(BusEventAllApps e) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // The dialog is dismissed before the window is torn down, so it cannot outlive the
        // activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
