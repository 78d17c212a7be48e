/*
 * Shows app entries stored in the local database and starts a download when none are there.
 * onCreate opens getGetExtention only to count rows. A count of zero with a network shows the
 * dialog and executes GetAllApps, while any other case calls setData directly. setData walks the
 * same query, turns each row into an Apps with a decoded image, and binds the list through
 * ListAdapter. A BusEventAllApps, accepted only while the activity is resumed, dismisses the
 * dialog and repeats setData.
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

public class AgricultureExtentionActivity extends AppCompatActivity {

    DatabaseConnection c = new DatabaseConnection(this);
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    private Toolbar toolbar;
    private ProgressDialog progress10;
    ListView ls;
    ImageView home;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);


        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");

        ls = (ListView) findViewById(R.id.listview);

        Cursor countCursor = c.getGetExtention();
        int count = countCursor.getCount();
        countCursor.close();
        // With no rows and no network nothing is fetched; setData then finds the table empty and
        // shows the "No Apps Available" toast.
        if(count <= 0 && isNetworkAvailable()) {
            progress10.show();
            GetAllApps getAllApps = new GetAllApps(this);
            getAllApps.execute();
        }else{
            setData();
        }




    }


    private void setData() {
        Cursor cursor = c.getGetExtention();
        // A fresh list per call keeps repeated events from stacking copies of the same rows.
        appsList = new ArrayList<>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available",
                    Toast.LENGTH_LONG).show();

        } else {

            while (cursor.moveToNext()) {
                try{
                    // Columns 0 to 11 and 13 to 16 are strings; column 12 holds image bytes,
                    // decoded here before the Apps object is built.
                    byte[] imgdata = cursor.getBlob(12);
                    Bitmap theImage = BitmapFactory.decodeByteArray(imgdata,0, imgdata.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),cursor.getString(10), cursor.getString(11), cursor.getString(13), theImage,cursor.getString(14), cursor.getString(15), cursor.getString(16));



                    appsList.add(apps);
                }catch (OutOfMemoryError e){
                    // Reaching this ends the activity. finish() doesn't stop the loop, so the
                    // method returns here.
                    Toast.makeText(this, "Memory Not Available",
                            Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }
            // Set only when every row decoded; an error partway leaves the view without an
            // adapter.
            final ListAdapter listAdapter = new ListAdapter(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        cursor.close();


    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume(){
        super.onResume();
        // registerSticky replays the last posted BusEventAllApps immediately, which is how a
        // download finished while paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the register in onResume, since EventBus rejects a second registration of the
        // same object.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event){//after stickyEvent
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();

    }

    @Override
    protected void onDestroy()
    {
        // Runs whether or not the dialog was shown; dismissing an unshown dialog does nothing.
        progress10.dismiss();
        super.onDestroy();
    }
}
