/*
 * Lists the apps returned by the database's getGetAppFishries query through ListAdapter, with
 * English messages. On create it counts the stored app info. If nothing is stored and a network
 * exists, it shows a progress dialog and runs GetAllApps; otherwise it loads at once. The fetch's
 * BusEventAllApps, received only between onResume and onPause, dismisses the dialog and triggers
 * setData again.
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

public class FisheriesListActivity extends AppCompatActivity {
    DatabaseConnection c = new DatabaseConnection(this);
    ListView ls;
    ArrayList<Apps> appsList;
    Apps apps;
    ImageView home;
    private ProgressDialog progress10;
    SimpleCursorAdapter dataAdapter;

    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");
        ls = (ListView) findViewById(R.id.listview);
        Cursor appInfo = c.getGetAppInfo();
        // Only the count matters, so the cursor is closed before deciding.
        boolean noAppInfo = appInfo.getCount()<=0;
        appInfo.close();
        // Both conditions are needed to fetch. With nothing stored and no network, setData still
        // runs and shows the empty-result toast.
        if (noAppInfo&&isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(FisheriesListActivity.this).execute();

        } else {
            setData();
        }

    }
    private void setData() {
        Cursor cursor = c.getGetAppFishries();
        appsList = new ArrayList<>();
        // With no rows only a toast appears; no adapter is set, so the list keeps whatever it
        // showed before.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();

        } else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 is the image blob. The decoded bitmap and the string columns 0–11
                    // and 13–16 form the seventeen Apps arguments.
                    byte[] blob = cursor.getBlob(12);
                    Bitmap b = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8),
                            cursor.getString(9), cursor.getString(10),
                            cursor.getString(11), cursor.getString(13),
                            b,cursor.getString(14),cursor.getString(15),cursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    this.finish();
                    cursor.close();
                    return;
                }
            }
            // A new adapter replaces any earlier one, so a reload from onEvent shows only the
            // latest rows.
            ListAdapter adapter = new ListAdapter(this, R.layout.crop_single_view, appsList);        ls.setAdapter(adapter);
        }
        cursor.close();
    }

    // Method to check if network is available
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active NetworkInfo counts as available; its connected state is not checked.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    // Event bus for the AsyncTask
    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the latest sticky BusEventAllApps the bus holds, so a
        // completion posted while paused still reaches onEvent here.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event){
        Log.d("Dashboard","complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed before super.onDestroy so the dialog does not outlive the window; harmless if
        // never shown.
        progress10.dismiss();
        super.onDestroy();
    }
}
