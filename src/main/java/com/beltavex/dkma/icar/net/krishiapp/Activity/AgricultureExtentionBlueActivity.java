/*
 * Populates a list of app entries from the local database and triggers GetAllApps when that data
 * is missing. onCreate uses the row count of getGetExtention to choose. No rows and a network
 * means showing the dialog and executing the task; otherwise setData runs now. setData builds Apps
 * objects from the same query, each with a Bitmap decoded from stored bytes, and binds them with
 * ListAdapterBlue. The list is rebuilt and the dialog dismissed whenever a BusEventAllApps arrives
 * during the resumed period.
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

public class AgricultureExtentionBlueActivity extends AppCompatActivity {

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
        int rowCount = countCursor.getCount();
        countCursor.close();
        // An offline start with an empty table skips the download and leads setData to its
        // empty-list toast.
        if(rowCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            GetAllApps getAllApps = new GetAllApps(this);
            getAllApps.execute();
        }else{
            setData();
        }




    }


    private void setData() {
        Cursor cursor = c.getGetExtention();
        // A new list on each call, so reloading through onEvent never doubles the entries.
        appsList = new ArrayList<>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available",
                    Toast.LENGTH_LONG).show();

        } else {

            while (cursor.moveToNext()) {
                try{
                    byte[] imgdata = cursor.getBlob(12);
                    Bitmap theImage = BitmapFactory.decodeByteArray(imgdata,0, imgdata.length);
                    // The image sits at column 12, yet it is passed as the 14th constructor
                    // argument, after the string from column 13; the argument order must match the
                    // constructor exactly.
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),cursor.getString(10), cursor.getString(11), cursor.getString(13), theImage,cursor.getString(14), cursor.getString(15), cursor.getString(16));



                    appsList.add(apps);
                }catch (OutOfMemoryError e){
                    // finish() only queues closing, so the method returns here and no adapter is
                    // set.
                    Toast.makeText(this, "Memory Not Available",
                            Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }
            final ListAdapterBlue listAdapter = new ListAdapterBlue(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        cursor.close();


    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means offline; anything else, connected or not, counts as
        // available.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Sticky registration means onEvent can fire immediately here, replaying a BusEventAllApps
        // posted while the activity was away.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops events while paused; the sticky one is picked up again on
        // resume.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event){//after stickyEvent
        Log.d("Dashboard", "complete=============");
        // Dismisses even when the dialog was never shown, which has no effect.
        progress10.dismiss();
        setData();

    }

    @Override
    protected void onDestroy()
    {
        progress10.dismiss();
        super.onDestroy();
    }
}
