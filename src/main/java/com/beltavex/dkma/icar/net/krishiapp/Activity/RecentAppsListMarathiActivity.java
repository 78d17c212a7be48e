/*
 * Builds a list of recent app entries from the local DatabaseConnection, using English messages
 * and a ListAdapterMarathi. onCreate checks how many rows the app-info query returns. If there are
 * any rows, or no network is active, the stored data is shown right away. Otherwise a progress
 * dialog appears and GetAllApps runs. A BusEventAllApps received on EventBus while the activity is
 * resumed dismisses the dialog and repopulates the list through setData.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterMarathi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RecentAppsListMarathiActivity extends AppCompatActivity {
    private Toolbar toolbar;
    DatabaseConnection c = new DatabaseConnection(this);
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    ImageView home;

    ArrayList<Apps> appsList;
    Apps apps;
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");
        ls = (ListView) findViewById(R.id.listview);
        // The count is all that is read, so the cursor is closed immediately.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // Zero info rows plus an active network triggers the download. Zero rows with no network
        // falls through to setData, which may only show the empty toast.
        if (infoCount > 0 || !isNetworkAvailable()) {
            setData();
        } else {
            progress10.show();
            // onEvent or onDestroy is what later dismisses the dialog shown above.
            new GetAllApps(this).execute();
        }

    }

    /**
     * Creates a new appsList each time, so calling it again after an event shows fresh rows
     * instead of duplicates.
     */
    private void setData() {
        Cursor cursor = c.getGetAppRecent();
        appsList = new ArrayList<Apps>();

        // An empty query leaves the existing adapter, if any, in place.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();

        } else {
            while (cursor.moveToNext()) {

                try {
                    // Column 12 is the icon blob. Apps gets columns 0 to 11, then 13, then the
                    // bitmap, then 14 to 16, so at least 17 columns are required.
                    byte[] bArr = cursor.getBlob(12);
                    Bitmap img = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);

                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), img, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);

                } catch (OutOfMemoryError e) {
                    // Out of memory on any row ends the screen and drops the list built so far.
                    // The cursor is closed here since the return skips the close below.
                    Toast.makeText(RecentAppsListMarathiActivity.this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }

            }

            final ListAdapterMarathi adapter = new ListAdapterMarathi(RecentAppsListMarathiActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        cursor.close();
    }

    /**
     * Answers true whenever an active network entry is reported, that is, getActiveNetworkInfo is
     * non-null.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also hands over a sticky BusEventAllApps posted earlier, so a resume can
        // call setData again.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Closing the dialog here keeps it from leaking its window when the activity ends
        // mid-download.
        progress10.dismiss();
        super.onDestroy();
    }
}
