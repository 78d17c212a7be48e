/*
 * Fills a ListView with recent-app rows from DatabaseConnection using ListAdapterGujrati, with
 * escaped Unicode strings for the dialog and toast text. onCreate decides between reading the
 * local data now and running GetAllApps first behind a progress dialog. That choice depends on the
 * app-info row count and on whether a network is active. When the download ends, a BusEventAllApps
 * reaches onEvent, which dismisses the dialog and calls setData. Subscription runs only while the
 * activity is resumed.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterGujrati;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RecentAppsListGujratiActivity extends AppCompatActivity {

    private ProgressDialog progress10;
    Apps apps;
    /**
     * Created by field initialization with this activity as context.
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
        progress10.setMessage("\u0aae\u0ab9\u0ac7\u0ab0\u0aac\u0abe\u0aa8\u0ac0 \u0a95\u0ab0\u0ac0 \u0ab0\u0abe\u0ab9 \u0a9c\u0ac1\u0ab5\u0acb...");
        ls = (ListView) findViewById(R.id.listview);

        Cursor info = c.getGetAppInfo();
        // The count is taken and the cursor closed, since no rows are read from it.
        int infoCount = info.getCount();
        info.close();
        // Local data is shown when cached rows exist or when no network is active; a download
        // starts only when both are false.
        if (infoCount > 0 || !isNetworkAvailable()) {
            setData();
        } else {
            // Stays visible until onEvent or onDestroy dismisses it.
            progress10.show();
            GetAllApps getAllApps = new GetAllApps(this);
            getAllApps.execute();
        }
    }

    private void setData() {
        // Reads getGetAppRecent, which is a different query from the getGetAppInfo count that
        // decided whether to download.
        Cursor cursor = c.getGetAppRecent();
        // Reset on each call so a reload after onEvent starts clean.
        appsList = new ArrayList<Apps>();
        // With no rows, only the escaped toast text appears and no adapter is set.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0a95\u0acb\u0a88 \u0a8f\u0aaa\u0acd\u0ab2\u0abf\u0a95\u0ac7\u0ab6\u0aa8\u0acd\u0ab8 \u0a89\u0aaa\u0ab2\u0aac\u0acd\u0aa7 \u0aa8\u0aa5\u0ac0", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {
                try {
                    // The blob in column 12 is decoded into the row's bitmap. The text columns
                    // passed to Apps are therefore 0–11 and 13–16, with the bitmap between 13 and
                    // 14.
                    byte[] data = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(13),
                            bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(RecentAppsListGujratiActivity.this, "\u0aae\u0ac7\u0aae\u0ab0\u0ac0 \u0a89\u0aaa\u0ab2\u0aac\u0acd\u0aa7 \u0aa8\u0aa5\u0ac0", Toast.LENGTH_LONG).show();
                    finish();
                    // Required because the return skips the close at the end of setData.
                    cursor.close();
                    return;
                }

            }
            // Reached only after every row decoded, so the list is all or nothing.
            ListAdapterGujrati listAdapter = new ListAdapterGujrati(RecentAppsListGujratiActivity.this,
                    R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        // Reports true for any active network, connected or not.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration delivers a stored BusEventAllApps, if present, so a completion
        // posted during a pause is still handled.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps registration and unregistration paired across resume and pause.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        // Re-reads the database, so the list shows what the download saved.
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismisses a dialog still on screen when the activity goes away mid-download.
        progress10.dismiss();
        super.onDestroy();
    }
}
