/*
 * Shows recent-app rows from the local database through ListAdapterBengali, with escaped Unicode
 * strings for the progress and toast messages. If getGetAppInfo returns rows, or no active network
 * exists, setData fills the list right away. Otherwise a progress dialog is shown while GetAllApps
 * downloads. The completion arrives as a BusEventAllApps, and onEvent dismisses the dialog and
 * runs setData. Events are received only while resumed, since registration happens in onResume and
 * is undone in onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterBengali;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RecentAppsListBanglaiActivity extends AppCompatActivity {

    private ProgressDialog progress10;
    Apps apps;
    /**
     * Field-initialized with this activity as context, before any lifecycle method runs.
     */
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
        progress10.setMessage("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9\u09aa\u09c2\u09b0\u09cd\u09ac\u0995 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8...");
        ls = (ListView) findViewById(R.id.listview);

        Cursor info = c.getGetAppInfo();
        // Only the size matters here, so the cursor is closed straight after counting.
        int infoCount = info.getCount();
        info.close();
        // Reading happens from the cache whenever rows exist or fetching is impossible. With three
        // cached rows and a network, for instance, no download starts.
        if (infoCount > 0 || !isNetworkAvailable()) {
            setData();
        } else {
            progress10.show();
            GetAllApps getAllApps = new GetAllApps(this);
            getAllApps.execute();
        }
    }

    private void setData() {
        // Rows come from getGetAppRecent even though the download decision counted getGetAppInfo.
        Cursor cursor = c.getGetAppRecent();
        // A new list per call keeps a second reload from stacking entries onto the first.
        appsList = new ArrayList<Apps>();
        // Zero rows leave the ListView without a new adapter and only show the escaped message.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0995\u09cb\u09a8 \u0985\u09cd\u09af\u09be\u09aa\u09cd\u09b2\u09bf\u0995\u09c7\u09b6\u09a8 \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09c7\u0987", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 is the image blob. It is decoded to a bitmap that takes its place
                    // in the Apps argument list, so the strings go 0–11, 13, then bitmap, then
                    // 14–16.
                    byte[] data = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(13),
                            bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(RecentAppsListBanglaiActivity.this, "\u09ae\u09c7\u09ae\u09b0\u09bf \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc \u09a8\u09be", Toast.LENGTH_LONG).show();
                    finish();
                    // The return below skips the final close, so the cursor must be released on
                    // this path too.
                    cursor.close();
                    return;
                }

            }
            // Built only after the loop finishes without running out of memory, so no partial list
            // is shown.
            ListAdapterBengali listAdapter = new ListAdapterBengali(RecentAppsListBanglaiActivity.this,
                    R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        // A non-null active network is treated as available, without checking that it is
        // connected.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because registration is sticky, a stored BusEventAllApps is delivered right here, if one
        // exists, so results that land during a pause are still picked up.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the onResume registration so the two calls stay balanced.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        // The event carries nothing used here; the list is re-read from the database.
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Prevents a showing dialog from being left attached to a destroyed window.
        progress10.dismiss();
        super.onDestroy();
    }
}
