/*
 * Shows the recent-apps rows from the local database through ListAdapter, fetching everything with
 * GetAllApps first only when no app-info rows exist and a network is active. The download runs
 * behind a progress dialog, and its completion arrives as a BusEventAllApps. onEvent then closes
 * the dialog and rebuilds the list with setData. Event delivery is limited to the resumed state by
 * the registerSticky and unregister pair.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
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

public class RecentAppsListActivity extends AppCompatActivity {

    private ProgressDialog progress10;
    Apps apps;
    DatabaseConnection c = new DatabaseConnection(this);
    SimpleCursorAdapter dataAdapter;
    ArrayList<Apps> appsList;
    ListView ls;
    private Toolbar toolbar;
    ImageView home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");
        ls = (ListView) findViewById(R.id.listview);

        Cursor info = c.getGetAppInfo();
        // The count is copied out so the cursor can be closed before the branch.
        int infoCount = info.getCount();
        info.close();
        // The cache check counts getGetAppInfo, while setData reads getGetAppRecent, so an empty
        // recent list can appear without a download.
        if (infoCount > 0 || !isNetworkAvailable()) {
            setData();
        } else {
            // The download is started with this activity as its context; its result is not read
            // here but through onEvent.
            progress10.show();
            GetAllApps getAllApps = new GetAllApps(this);
            getAllApps.execute();
        }
    }

    private void setData() {
        Cursor cursor = c.getGetAppRecent();
        // Recreated per call, so repeated reloads never duplicate entries.
        appsList = new ArrayList<Apps>();
        // No adapter is attached on this path; only the toast reports the empty result.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {
                try {
                    // The blob at column 12 becomes the icon bitmap and is not passed as a string.
                    // Apps receives columns 0–11, then 13, then the bitmap, then 14–16.
                    byte[] data = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(13),
                            bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(RecentAppsListActivity.this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    // Needed because the return bypasses the closing call at the end.
                    cursor.close();
                    return;
                }

            }
            // Reached only when every row decoded, so the adapter always gets the full result.
            ListAdapter listAdapter = new ListAdapter(RecentAppsListActivity.this,
                    R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        // Non-null active network info is taken as "online"; the connection state itself is not
        // checked.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration replays the latest sticky BusEventAllApps, if any, so completion
        // during a pause is not lost.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so each resume registers exactly once.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        // Reloads from the database rather than from the event, so the list reflects whatever
        // GetAllApps stored.
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Covers leaving the screen while the download is still running and the dialog is showing.
        progress10.dismiss();
        super.onDestroy();
    }
}
