/*
 * Lists the fisheries entries from the local database, using a Marathi adapter and Marathi
 * messages. onCreate counts the rows from getGetAppInfo. If there are none and a network is
 * present, it shows a wait dialog and starts GetAllApps; otherwise it calls setData at once. When
 * a download is started, setData runs later from onEvent, which EventBus can only call between
 * onResume and onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterMarathi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FisheriesListMarathiActivity extends AppCompatActivity {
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

        // Built before the branch so that onEvent and onDestroy can dismiss it whichever path is
        // taken.
        progress10 = new ProgressDialog(this);
        progress10.setMessage("कृपया थांबा...");
        ls = (ListView) findViewById(R.id.listview);
        Cursor infoCursor = c.getGetAppInfo();
        int infoCount = infoCursor.getCount();
        infoCursor.close();
        // A count of 0 with a network starts the download; a count of 0 offline, or any count
        // above 0, goes straight to setData.
        if (infoCount<=0&&isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(FisheriesListMarathiActivity.this).execute();

        } else {
            setData();
        }

    }
    /**
     * Rebuilds appsList on every call and sets a new adapter, so a reload after a download
     * replaces the list instead of adding to it.
     */
    private void setData() {
        Cursor cursor = c.getGetAppFishries();
        appsList = new ArrayList<>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "कोणतीही अॅप्स उपलब्ध नाहीत", Toast.LENGTH_LONG).show();

        } else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 holds the image bytes, and columns 0 to 11 and 13 to 16 are read
                    // as strings; column 13 is passed before the bitmap.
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
                    // If memory runs out while decoding, the activity finishes and the cursor is
                    // closed before returning, so no adapter is set.
                    Toast.makeText(this, "मेमरी उपलब्ध नाही", Toast.LENGTH_LONG).show();
                    this.finish();
                    cursor.close();
                    return;
                }
            }
            ListAdapterMarathi adapter = new ListAdapterMarathi(this, R.layout.crop_single_view, appsList);        ls.setAdapter(adapter);
        }
        cursor.close();
    }

    // Method to check if network is available
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    // Event bus for the AsyncTask
    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also delivers the latest sticky BusEventAllApps at once, so one
        // posted that way while the activity was paused is not missed.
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
        // Dismissing here keeps a dialog that is still showing during a download from outliving
        // the destroyed activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
