/*
 * Displays recommended apps from c.getRecommendedMalayalam() using ListAdapter, first fetching all
 * app data through GetAllApps when the app-info table is empty and a network exists. onCreate
 * picks between starting that fetch behind a progress dialog and calling setData directly. The end
 * of the fetch is signalled by a BusEventAllApps to onEvent, which closes the dialog and runs
 * setData. This happens only while the activity is registered, between onResume and onPause.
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

public class RecommendedForYouMalayalamActivity extends AppCompatActivity {

    DatabaseConnection c = new DatabaseConnection(this);
    ListView ls;
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    ImageView home;
    private ProgressDialog progress10;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("കാത്തിരിക്കൂ...");

        ls = (ListView) this.findViewById(R.id.listview);

        // Just the row count is taken, and the cursor is closed before any fetch starts or setData
        // opens another cursor.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if (infoCount <= 0 && isNetworkAvailable()) {
            // Shown only on the fetch path; onEvent or onDestroy dismisses it.
            progress10.show();
            GetAllApps getAllApps;
            getAllApps = new GetAllApps(RecommendedForYouMalayalamActivity.this);
            getAllApps.execute();


        } else {
            setData();
        }
    }

    private void setData() {

        Cursor cursor = c.getRecommendedMalayalam();
        appsList = new ArrayList<Apps>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "അപ്ലിക്കേഷനുകളൊന്നും ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
        } else {
            // Only OutOfMemoryError is caught inside the loop, and it ends the whole load rather
            // than skipping the row.
            while (cursor.moveToNext()) {
                try {
                    byte[] b;
                    b = cursor.getBlob(12);
                    // BitmapFactory returns null for bytes it cannot decode, so such a row is kept
                    // with a null icon.
                    Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "മെമ്മറി ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }

            // The adapter is set only after all rows are read, so the ListView receives the full
            // list at once.
            ListAdapter adapter = new ListAdapter(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the last BusEventAllApps posted as sticky, so a fetch that
        // finished while the activity was paused still reloads the list here.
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
        // Dismissing before super.onDestroy stops the dialog window from outliving the activity
        // when it closes mid-fetch.
        progress10.dismiss();
        super.onDestroy();
    }
}
