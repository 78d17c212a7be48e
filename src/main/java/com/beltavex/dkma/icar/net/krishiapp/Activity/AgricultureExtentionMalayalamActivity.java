/*
 * Lists agricultural extension app entries from the local database, with Malayalam messages shown
 * through the shared ListAdapter. onCreate counts the rows of getGetAppInfo. When there are none
 * and a network is active, it shows a progress dialog and runs GetAllApps; otherwise it calls
 * setData at once. setData reads getGetExtention rows into Apps objects, each with a bitmap
 * decoded from the row's image column. A BusEventAllApps event, received from EventBus only while
 * the activity is resumed, dismisses the dialog and reloads the list.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

//MALAYALAM
public class AgricultureExtentionMalayalamActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ProgressDialog progress10;

    /**
     * Created with the activity object itself, so it is ready before onCreate; both onCreate and
     * setData query through it.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ListView ls;
    ImageView home;
    SimpleCursorAdapter dataAdapter;
    ArrayList<Apps> appsList;
    Apps apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10=new ProgressDialog(this);
        progress10.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d42...");
        ls = (ListView) findViewById(R.id.listview);
        // The emptiness check counts rows from getGetAppInfo, while setData below reads
        // getGetExtention.
        Cursor ca = c.getGetAppInfo();
        int appCount = ca.getCount();
        ca.close();
        // Both conditions are needed to download. Offline, or with rows present, the list is built
        // from whatever is already stored.
        if (appCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        } else {
            setData();
        }
    }
    /**
     * Each call starts a new appsList, so a repeated call after onEvent replaces the shown list
     * instead of growing it.
     */
    private void setData() {
        Cursor ca = c.getGetExtention();
        appsList = new ArrayList<Apps>();
        // An empty result only shows a toast; no adapter is set, so the ListView keeps whatever it
        // had.
        if (ca.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0d05\u0d2a\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d28\u0d41\u0d15\u0d33\u0d4a\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
        } else {
            while (ca.moveToNext()) {
                try {
                    // The image sits in column 12, which is why the string arguments jump from 11
                    // to 13.
                    byte[] imgByte = ca.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    // Resulting order: 13 strings (columns 0–11 and 13), the bitmap, then 3 more
                    // strings (14–16), for 16 strings in all.
                    apps = new Apps(
                            ca.getString(0)
                            , ca.getString(1)
                            , ca.getString(2)
                            , ca.getString(3)
                            , ca.getString(4)
                            , ca.getString(5)
                            , ca.getString(6)
                            , ca.getString(7)
                            , ca.getString(8)
                            , ca.getString(9)
                            , ca.getString(10)
                            , ca.getString(11)
                            , ca.getString(13)
                            , bitmap
                            , ca.getString(14)
                            , ca.getString(15)
                            , ca.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError oo) {
                    // An OutOfMemoryError while decoding one row ends the whole activity; no
                    // partial list is shown.
                    Toast.makeText(this, "\u0d2e\u0d46\u0d2e\u0d4d\u0d2e\u0d31\u0d3f \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                    finish();
                    // This path returns early, so the cursor must be closed here as well as at the
                    // end.
                    ca.close();
                    return;
                }
            }
            ListAdapter listAdapter = new ListAdapter(this,
                    R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        ca.close();

    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false only when getActiveNetworkInfo reports no active network (null).
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        // Register for "sticky" events in your Activity/Fragment
        super.onResume();
        // With registerSticky, a sticky BusEventAllApps posted before this point is handed to
        // onEvent straight away, so a download that finished while paused is still noticed.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops delivery while paused; onResume registers again each time.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus through the onEvent naming convention: it hides the dialog and rereads
     * the database.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // The dialog is dismissed here so its window does not outlive the destroyed activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
