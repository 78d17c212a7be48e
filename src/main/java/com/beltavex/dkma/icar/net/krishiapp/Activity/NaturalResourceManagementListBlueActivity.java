/*
 * Lists the locally stored natural-resource-management entries with English messages through a
 * ListAdapterBlue. Data is downloaded first only when the app-info table holds no rows and a
 * network is present. A download shows a progress dialog that onEvent hides when BusEventAllApps
 * arrives, after which the list is read from the database; in every other case setData runs
 * straight from onCreate. EventBus delivery is accepted only between onResume and onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterBlue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NaturalResourceManagementListBlueActivity extends AppCompatActivity {

    private Toolbar toolbar;
    SimpleCursorAdapter dataAdapter;
    /**
     * Built in the field initializer with this activity as context; onCreate and every setData
     * call share this one instance.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    Apps apps;
    ImageView home;
    ArrayList<Apps> appsList;
    ListView ls;
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");

        ls = (ListView) findViewById(R.id.listview);



        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // A count of zero or less starts the download only when online. Offline, setData runs
        // anyway and falls back to its empty-result toast if the NRM query is empty too.
        if (infoCount <= 0) {
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(NaturalResourceManagementListBlueActivity.this).execute();
            } else {
                setData();
            }
        } else {
            setData();
        }
    }

    private void setData() {
        Cursor cursor = c.getGetAppNRM();
        appsList = new ArrayList<>();

        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {

                try {
                    // Column 12 is the only column read as a blob; it is decoded to the Bitmap
                    // that Apps receives between columns 13 and 14.
                    byte[] image = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8),
                            cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));

                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // Running out of memory on any row drops the partial list, closes the cursor
                    // that the early return would otherwise skip, and finishes the activity.
                    Toast.makeText(this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    this.finish();
                    cursor.close();
                    return;
                }

            }

            ListAdapterBlue adapter = new ListAdapterBlue(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);


        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true for any non-null active network entry and false when the system reports
        // none.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration hands over the newest sticky event straight away, so if the
        // completion was posted sticky while the activity was paused, onEvent still runs on
        // resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps e) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();

    }

    @Override
    protected void onDestroy()
    {
        // Dismissed before super.onDestroy so a still-showing dialog does not outlive the
        // activity's window.
        progress10.dismiss();
        super.onDestroy();
    }
}
