/*
 * Loads recent-app rows from DatabaseConnection into a ListView through ListAdapterBlue. A
 * download through GetAllApps is started first only when the app-info table is empty and a network
 * is active. While that runs a progress dialog is shown, and the BusEventAllApps that marks
 * completion makes onEvent dismiss it and call setData. The EventBus subscription lives only from
 * onResume to onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterBlue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RecentAppsListBlueActivity extends AppCompatActivity {

    private ProgressDialog progress10;
    Apps apps;
    /**
     * Created as a field initializer with the activity as context.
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
        progress10.setMessage("Please wait...");
        ls = (ListView) findViewById(R.id.listview);

        Cursor info = c.getGetAppInfo();
        // Counting is all the branch needs, so the cursor is closed immediately.
        int infoCount = info.getCount();
        info.close();
        // Either condition is enough to skip the download. Cached rows avoid a refetch, and no
        // network makes a fetch impossible.
        if (infoCount > 0 || !isNetworkAvailable()) {
            setData();
        } else {
            // Shown before execute so the wait is visible while GetAllApps works.
            progress10.show();
            GetAllApps getAllApps = new GetAllApps(this);
            getAllApps.execute();
        }
    }

    private void setData() {
        Cursor cursor = c.getGetAppRecent();
        // Each call starts from an empty list, so a later reload replaces rather than extends it.
        appsList = new ArrayList<Apps>();
        // An empty result only shows the toast; the adapter is left unchanged.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 is image data, not text. Its decoded bitmap is passed between
                    // column 13 and column 14 in the Apps argument list.
                    byte[] data = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(13),
                            bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(RecentAppsListBlueActivity.this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    // Closed here because the return skips the close after the branch.
                    cursor.close();
                    return;
                }

            }
            // Only reached when the loop completed, so the adapter always holds every row.
            ListAdapterBlue listAdapter = new ListAdapterBlue(RecentAppsListBlueActivity.this,
                    R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        // Any active network reports true, even one not yet connected.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A sticky BusEventAllApps that is already stored is delivered on registration, which
        // catches a download that ended while the activity was paused.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration so the activity is not subscribed twice.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        // Reloads from the database; the event's contents are not used.
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Closes a dialog still shown if the activity is destroyed before the event arrives.
        progress10.dismiss();
        super.onDestroy();
    }
}
