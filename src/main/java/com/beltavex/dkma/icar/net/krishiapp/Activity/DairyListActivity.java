/*
 * Shows the rows returned by getGetAppDairy as a list of Apps objects, each with a decoded bitmap,
 * through ListAdapter. onCreate decides the path. An empty getGetAppInfo result plus an active
 * network shows "Please wait..." and starts GetAllApps. Any other case calls setData directly.
 * Completion of the fetch reaches onEvent as a BusEventAllApps on the default EventBus; the
 * handler closes the dialog and rebuilds the list. It is only delivered while the activity is
 * registered, from onResume to onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DairyListActivity extends AppCompatActivity {

    private ProgressDialog progress10;
    SimpleCursorAdapter dataAdapter;
    Apps apps;
    ArrayList<Apps> appsList;
    ImageView home;
    ListView ls;
    private Toolbar toolbar;
    /**
     * Built with this activity as context at construction time and shared by onCreate and setData.
     */
    DatabaseConnection c = new DatabaseConnection(DairyListActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(DairyListActivity.this);
        progress10.setMessage("Please wait...");

        ls = (ListView) findViewById(R.id.listview);
        // The cursor serves only to get a count and is closed before branching: 0 rows may trigger
        // a fetch, 3 rows go straight to setData.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if (infoCount <= 0) {
            if (isNetworkAvailable()) {
                progress10.show();
                GetAllApps mt = new GetAllApps(DairyListActivity.this);
                mt.execute();
            } else {
                // Without a network no fetch is started, so the dairy query may come back empty
                // and show "No Apps Available".
                setData();
            }
        } else {
            setData();
        }
    }

    private void setData() {
        Cursor cr = c.getGetAppDairy();
        // A fresh list on every call means a second setData from onEvent replaces earlier entries
        // instead of duplicating them.
        appsList = new ArrayList<>();

        if (cr.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        } else {
            while (cr.moveToNext()) {
                try {
                    // Column 12 carries the image bytes and is skipped among the strings. Columns
                    // 0 to 11 and 13 to 16 give 16 strings, with the bitmap inserted after column
                    // 13.
                    byte[] bb = cr.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bb, 0, bb.length);
                    apps = new Apps(cr.getString(0), cr.getString(1), cr.getString(2), cr.getString(3),
                            cr.getString(4), cr.getString(5), cr.getString(6), cr.getString(7),
                            cr.getString(8), cr.getString(9), cr.getString(10), cr.getString(11), cr.getString(13), bitmap
                            , cr.getString(14), cr.getString(15), cr.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // Running out of memory on any row abandons the screen. The activity finishes,
                    // the cursor is closed, and the rows read so far are never shown.
                    Toast.makeText(DairyListActivity.this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    cr.close();
                    return;
                }
            }

            final ListAdapter adapter = new ListAdapter(DairyListActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);


        }
        cr.close();
    }

    //checking network available or not
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True for any active network, connected or not.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also delivers an event that was posted while paused.
        EventBus.getDefault().registerSticky(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume, so no events are handled while the activity is
        // paused.
        EventBus.getDefault().unregister(this);
    }

    // Reloads the list once the apps have been fetched.
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        // The event carries nothing that is used; the list is read again from the database.
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed here so the dialog window does not outlive a destroyed activity; if the dialog
        // is not showing, this does nothing.
        progress10.dismiss();
        super.onDestroy();
    }
}
