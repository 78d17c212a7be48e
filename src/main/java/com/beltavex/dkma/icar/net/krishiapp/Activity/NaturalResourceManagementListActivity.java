/*
 * Shows a list of apps read from the local database, using ListAdapter and fixed English messages.
 * On creation, any rows in getGetAppInfo, or the lack of an active network, lead straight to
 * setData. Otherwise a "Please wait..." dialog is shown and GetAllApps is started, and the list is
 * built once a BusEventAllApps arrives on the default EventBus during onResume to onPause. setData
 * maps each getGetAppNRM row into an Apps object with a bitmap decoded from a blob column.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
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

public class NaturalResourceManagementListActivity extends AppCompatActivity {

    /**
     * Constructed with the activity before onCreate runs, and shared by every query below.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    private ProgressDialog progress10;
    private Toolbar toolbar;

    ListView ls;

    ImageView home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");

        ls = (ListView) findViewById(R.id.listview);

        // Only the row count matters here, so the cursor is closed immediately.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // With an empty cache and no network, setData runs anyway and reports "No Apps Available".
        if (infoCount > 0 || !isNetworkAvailable()) {
            setData();
        } else {
            progress10.show();
            new GetAllApps(this).execute();

        }
    }

    private void setData() {

        Cursor cu = c.getGetAppNRM();
        appsList = new ArrayList<Apps>();
        if (cu.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();

        } else {
            while (cu.moveToNext()) {
                try {
                    // The image blob is column 12 and goes to Apps between string columns 13 and
                    // 14. Undecodable bytes give a null bitmap from decodeByteArray.
                    byte[] byteArray = cu.getBlob(12);
                    Bitmap circleBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    apps = new Apps(
                            cu.getString(0), cu.getString(1),
                            cu.getString(2), cu.getString(3),
                            cu.getString(4), cu.getString(5),
                            cu.getString(6), cu.getString(7),
                            cu.getString(8), cu.getString(9),
                            cu.getString(10), cu.getString(11),
                            cu.getString(13), circleBitmap,
                            cu.getString(14), cu.getString(15),
                            cu.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    cu.close();
                    return;
                }
            }
            // A fresh list and adapter are installed on every setData call.
            ListAdapter adapter = new ListAdapter(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        cu.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // As well as future events, registerSticky hands over any BusEventAllApps already posted
        // as sticky. So a later resume can rebuild the list again while that event is kept.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs for each BusEventAllApps received while registered. dismiss has no effect if the dialog
     * is not showing.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");

        progress10.dismiss();
        setData();

    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here stops the dialog from outliving the activity window.
        progress10.dismiss();
        super.onDestroy();
    }
}
