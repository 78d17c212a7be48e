/*
 * Lists apps read from the local database through DatabaseConnection, and downloads them first
 * when the store holds nothing. onCreate either builds the list at once or shows a progress dialog
 * and runs GetAllApps. In the second case the list is built when a BusEventAllApps reaches onEvent
 * through EventBus, to which the activity is subscribed only between onResume and onPause. setData
 * turns each cursor row into an Apps object, with a Bitmap decoded from one column, and hands the
 * list to ListAdapterRed.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterRed;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RecentAppsListRedActivity extends AppCompatActivity {
    ListView ls;
    Apps apps;
    ArrayList<Apps> appsList;
    /**
     * Created while the activity is constructed, with the activity as its context, so it is ready
     * as soon as onCreate runs.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    SimpleCursorAdapter dataAdapter;
    private Toolbar toolbar;
    private ProgressDialog progress10;
    ImageView home;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        /*Inflate Layout For the screen*/
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");


        ls = (ListView) findViewById(R.id.listview);


        /*Check whether records available in database also check network connection and proceed fetching new records*/
        Cursor info = c.getGetAppInfo();
        // Only the row count matters here, so the cursor is closed right after it is read.
        int infoCount = info.getCount();
        info.close();
        // With 5 stored rows the list is built with no fetch. With 0 rows and no active network,
        // setData still runs, finds nothing and shows the empty toast. Only 0 rows with a network
        // start the download.
        if (infoCount > 0 || !isNetworkAvailable()) {
            setData();
        } else {
            // The dialog stays up until onEvent dismisses it after the download reports
            // completion.
            progress10.show();
            GetAllApps asyncTask = new GetAllApps(RecentAppsListRedActivity.this);
            asyncTask.execute();

        }


    }

    /*set data to list view*/
    private void setData() {
        Cursor c2 = c.getGetAppRecent();
        // A new list is made on every call, so the reload after the event replaces earlier rows
        // instead of adding to them.
        appsList = new ArrayList<Apps>();

        if (c2.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        } else {
            while (c2.moveToNext()) {
                try {

                    // Column 12 holds raw image bytes and every other column is read as a string.
                    // The Apps arguments are columns 0 to 11, then 13, then the bitmap from 12,
                    // then 14 to 16: seventeen values.
                    byte[] byteArray = c2.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                    apps = new Apps(c2.getString(0), c2.getString(1), c2.getString(2), c2.getString(3), c2.getString(4), c2.getString(5),
                            c2.getString(6), c2.getString(7), c2.getString(8), c2.getString(9), c2.getString(10), c2.getString(11),
                            c2.getString(13), bmp, c2.getString(14), c2.getString(15), c2.getString(16));

                    appsList.add(apps);

                } catch (OutOfMemoryError e) {
                    // Running out of memory ends the screen. Rows built so far are dropped and no
                    // adapter is set. The cursor is closed here because the return skips the close
                    // at the end.
                    Toast.makeText(this,"Memory Not Available",Toast.LENGTH_LONG).show();
                    finish();
                    c2.close();
                    return;
                }

            }

            // ListAdapterRed renders each row with the crop_single_view layout.
            ListAdapterRed adp = new ListAdapterRed(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adp);
        }
        c2.close();
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever the system reports an active network entry; its state is not examined
        // further.
        return activeNetworkInfo != null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the latest sticky BusEventAllApps, if one has been posted.
        // A completion posted while the activity was paused therefore still reaches onEvent, and
        // an earlier one reloads the list on each resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume: it stops delivery while the activity is off
        // screen and drops the bus's reference to it.
        EventBus.getDefault().unregister(this);
    }

    // Subscribe method to receive messages
    public void onEvent(BusEventAllApps event) {


        Log.d("Dashboard", "complete=============");
        // Dismissing does no harm when the dialog was never shown, as when onCreate took the local
        // path and a sticky event arrives on resume.
        progress10.dismiss();
        setData();

    }

    @Override
    protected void onDestroy()
    {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
