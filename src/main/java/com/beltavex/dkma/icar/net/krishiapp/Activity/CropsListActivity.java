/*
 * Lists the crop-category apps stored locally. onCreate checks whether the app-info query has
 * rows. If it has none and a network is up, onCreate shows a progress dialog and runs GetAllApps.
 * Otherwise it calls setData at once, which turns each crop row into an Apps object with a decoded
 * icon Bitmap and hands the list to a ListAdapter. onEvent dismisses the dialog and calls setData
 * when a BusEventAllApps arrives; the activity is registered on the EventBus only between onResume
 * and onPause.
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

public class CropsListActivity extends AppCompatActivity {
    DatabaseConnection c;
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    ListView ls;
    private Toolbar toolbar;
    ImageView home;
    private ProgressDialog progress10;

    /**
     * The connection is created in the constructor, before onCreate runs, with this activity as
     * its Context.
     */
    public CropsListActivity() {
        c = new DatabaseConnection(CropsListActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");
        ls = (ListView) findViewById(R.id.listview);
        Cursor appInfo = c.getGetAppInfo();
        // The count is taken before the cursor is closed. With no stored rows but no network,
        // control falls to setData, which shows the toast if the crop query is empty.
        boolean noAppInfo = appInfo.getCount() <= 0;
        appInfo.close();
        if (noAppInfo && isNetworkAvailable()) {
            progress10.show();
            GetAllApps task = new GetAllApps(CropsListActivity.this);
            task.execute();
        } else {
            setData();
        }

    }

    /**
     * Builds appsList anew on every call, so a second run after a download replaces the list
     * rather than appending to it.
     */
    private void setData() {
        Cursor myApp = c.getGetAppCrop();
        appsList = new ArrayList<Apps>();
        if (myApp.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        } else {
            while (myApp.moveToNext()) {
                try {
                    // Column 12 holds the image bytes, so the string reads skip it and continue
                    // with columns 13 to 16. decodeByteArray returns null for bytes it cannot
                    // decode, and that null is stored in the Apps.
                    byte[] outImage = myApp.getBlob(12);
                    Bitmap bitmapOut = BitmapFactory.decodeByteArray(outImage, 0, outImage.length);
                    apps = new Apps(myApp.getString(0), myApp.getString(1), myApp.getString(2),
                            myApp.getString(3), myApp.getString(4), myApp.getString(5), myApp.getString(6), myApp.getString(7), myApp.getString(8), myApp.getString(9), myApp.getString(10), myApp.getString(11), myApp.getString(13), bitmapOut,
                            myApp.getString(14), myApp.getString(15), myApp.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    myApp.close();
                    return;
                }
            }
            // Each row is drawn with the crop_single_view layout from the completed appsList.
            ListAdapter dataAdapter = new ListAdapter(CropsListActivity.this,
                    R.layout.crop_single_view, appsList);
            ls.setAdapter(dataAdapter);
        }
        myApp.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts as available. Its connected state and reachability are not
        // examined.
        return activeNetworkInfo != null;
    }
    public void onResume() {
        // Register ourselves so that we can provide the initial value.
        super.onResume();
        // If the completion was posted as a sticky event, registerSticky delivers it on resume,
        // even if it was posted while this screen was paused.
        EventBus.getDefault().registerSticky(this);
    }
    public void onPause() {
        super.onPause();
        // While unregistered, non-sticky events are not delivered to onEvent.
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus finds this handler by the onEvent name and its BusEventAllApps parameter type. It
     * dismisses the dialog and then rebuilds the list from the database.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();

    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here stops the dialog's window from outliving the activity if it is destroyed
        // while the dialog is still showing.
        progress10.dismiss();
        super.onDestroy();
    }
}
