/*
 * Fills a list of recommended apps from the local database through getRecommended, with
 * ListAdapterRed as the adapter. onCreate first counts the app-info rows. If there are none and a
 * network is active, it shows a progress dialog and launches GetAllApps; otherwise it loads the
 * list directly. The download path finishes in onEvent on a BusEventAllApps, which is delivered
 * only between the EventBus register in onResume and the unregister in onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterRed;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RecommendedForYouRedActivity extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Created with the activity as context at construction time, ready for onCreate's queries.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    SimpleCursorAdapter dataAdapter;
    ArrayList<Apps> appsList;
    ListView ls;
    ImageView home;
    private ProgressDialog progress10;
    Apps apps;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);


        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");


        ls = (ListView) findViewById(R.id.listview);


        // Only the count is read from this cursor before it is closed.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // A download runs only when the table is empty and a network is active. Otherwise setData
        // reads whatever rows exist now.
        if ((infoCount <= 0) && (isNetworkAvailable())) {

            progress10.show();
            new GetAllApps(this).execute();


        } else {

            setData();
        }

    }

    /**
     * Builds a new list from every recommended row and sets ListAdapterRed on the ListView. Each
     * call replaces the earlier list instead of adding to it.
     */
    private void setData() {


        // Get the data
        Cursor mCursor = c.getRecommended();
        appsList = new ArrayList<Apps>();
        // An empty query shows "No Apps Available" and sets no adapter.
        if (mCursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(),"No Apps Available", Toast.LENGTH_LONG).show();

        } else {
            while (mCursor.moveToNext()) {
                try {
                    // The icon is stored in column 12 as bytes and decoded to a Bitmap. The Bitmap
                    // is passed after column 13, and columns 0 to 11 and 13 to 16 are read as
                    // strings.
                    byte[] image = mCursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                    apps = new Apps(mCursor.getString(0), mCursor.getString(1), mCursor.getString(2), mCursor.getString(3),
                            mCursor.getString(4), mCursor.getString(5), mCursor.getString(6), mCursor.getString(7),
                            mCursor.getString(8), mCursor.getString(9), mCursor.getString(10), mCursor.getString(11),
                            mCursor.getString(13), bmp, mCursor.getString(14), mCursor.getString(15),
                            mCursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // Running out of memory while decoding shows "Memory Not Available" and
                    // finishes the activity with no adapter set.
                    Toast.makeText(this,"Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    // Closed here because the following return skips the close at the end of
                    // setData.
                    mCursor.close();
                    return;
                }
            }
            ListAdapterRed adapter = new ListAdapterRed(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        mCursor.close();
    }

    /**
     * Returns true whenever ConnectivityManager gives back an active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration hands over the latest BusEventAllApps right away, so a download
        // completed while paused is still handled. Each resume then refreshes the list as long as
        // that sticky event remains.
        EventBus.getDefault().registerSticky(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the onResume registration, so no events arrive while the activity is paused.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Handles BusEventAllApps from EventBus by dismissing the progress dialog and reloading the
     * list from the database.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");

        progress10.dismiss();
        setData();

    }

    @Override
    protected void onDestroy()
    {
        // The dialog is dismissed here so it does not outlive the activity window.
        progress10.dismiss();
        super.onDestroy();
    }
}
