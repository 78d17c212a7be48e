/*
 * Lists veterinary apps stored in the local database as rows in a ListView, fetching them first
 * when needed. onCreate checks whether the app-info query returns any rows. If it does, or no
 * network is active, setData fills the list straight from the database; otherwise a progress
 * dialog is shown and a GetAllApps task is started. The activity subscribes to EventBus only
 * between onResume and onPause, and a BusEventAllApps delivered in that window closes the dialog
 * and rebuilds the list through setData.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterBlue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class VeterinaryListBlueActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ProgressDialog progress10;
    ListView ls;
    Apps apps;
    ArrayList<Apps> appsList;
    ImageView home;
    SimpleCursorAdapter dataAdapter;
    /**
     * Built during instance initialization, before onCreate runs, with this activity as its
     * context; onCreate and setData both query through it.
     */
    DatabaseConnection c=new DatabaseConnection(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);



        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");
        ls = (ListView) findViewById(R.id.listview);


        // Only the row count is needed here, so the cursor is closed as soon as it is read.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // Example: zero cached rows with an active network takes the else branch and downloads.
        // Zero rows while offline still calls setData, which then shows the empty-list toast.
        if(infoCount>0||!isNetworkAvailable()) {
            setData();

        }
        else
        {
            progress10.show();
            new GetAllApps(VeterinaryListBlueActivity.this).execute();
        }


    }

    private void setData() {

        // Rebuilds appsList from scratch on every call, so a later event replaces the rows instead
        // of appending to them.
        Cursor cursor = c.getGetAppVeterinary();
        appsList = new ArrayList<Apps>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        } else {

            while (cursor.moveToNext()) {
                try {
                    // Column 12 holds the image bytes. The bitmap is passed to the constructor
                    // after column 13, so argument order differs from column order.
                    byte[] imageByte = cursor.getBlob(12);


                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);

                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(13),bitmap,cursor.getString(14),cursor.getString(15),cursor.getString(16));
                    appsList.add(apps);

                } catch (OutOfMemoryError error) {

                    // The cursor is closed before returning because this path skips the close at
                    // the end of the method.
                    Toast.makeText(VeterinaryListBlueActivity.this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }


            ListAdapterBlue arrayAdapter = new ListAdapterBlue(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(arrayAdapter);
        }
        cursor.close();
    }



    /**
     * Returns true whenever the system reports any active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also delivers the latest sticky event of a subscribed type, if one
        // was posted, so onEvent can run immediately here.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so no events reach the activity while it is paused.
        EventBus.getDefault().unregister(this);
    }


    public void onEvent(BusEventAllApps eventApps) {

        Log.d("Dashboard","complete=============");


        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed here so a dialog still showing is not left attached to the destroyed activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
