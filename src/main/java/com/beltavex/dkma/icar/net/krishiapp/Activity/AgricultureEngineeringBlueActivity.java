/*
 * Lists the rows of the database's agricultural-engineering query through ListAdapterBlue, each
 * with an icon decoded from a stored blob. onCreate checks the getGetAppInfo cursor. If it is
 * empty and a network is reported, onCreate shows a progress dialog and starts GetAllApps;
 * otherwise it builds the list at once. While resumed, the activity listens on EventBus, and a
 * BusEventAllApps event closes the dialog and rebuilds the list.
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

public class AgricultureEngineeringBlueActivity extends AppCompatActivity {

    ListView ls;
    SimpleCursorAdapter dataAdapter;
    private Toolbar toolbar;
    ImageView  home;
    private ProgressDialog progress10;

    DatabaseConnection c = new DatabaseConnection(this);

    ArrayList<Apps>  appsList;

    Apps apps;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");

        ls = (ListView) findViewById(R.id.listview);
        // Download the app list first if the local database is still empty
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // With an empty table but no reported network, control still reaches setData, which then
        // shows whatever the query returns, possibly only the empty-list toast.
        if (infoCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(AgricultureEngineeringBlueActivity.this).execute();
        }
        else {
            setData();
        }
    }

    /**
     * Builds a fresh appsList on each call, so repeated events never append duplicates; an empty
     * cursor only shows a toast and leaves the current adapter in place.
     */
    private void setData() {
        Bitmap bm;
        Cursor c1=c.getGetAppAgriculturalEngineering();
        appsList  = new ArrayList<Apps>();
        if (c1.getCount() == 0) {
            Toast.makeText(getApplicationContext(),"No Apps Available", Toast.LENGTH_LONG).show();
        }
        else {
            while (c1.moveToNext()) {
                try {

                    // Column 12 carries the icon bytes, so the string columns passed to Apps skip
                    // from 11 to 13.
                    byte[] byteicon= c1.getBlob(12);

                    bm = BitmapFactory.decodeByteArray(byteicon , 0,
                            byteicon.length);

                    // Argument order: strings 0 to 11, string 13, the Bitmap, then strings 14 to
                    // 16, giving 16 strings plus one Bitmap from a 17-column row.
                    apps  = new Apps(c1.getString(0), c1.getString(1),
                            c1.getString(2), c1.getString(3), c1.getString(4),
                            c1.getString(5), c1.getString(6), c1.getString(7),
                            c1.getString(8),c1.getString(9),c1.getString(10),
                            c1.getString(11), c1.getString(13),bm,c1.getString(14),
                            c1.getString(15),c1.getString(16));
                            appsList.add(apps);
                }catch(OutOfMemoryError e) {
                    // Rows read so far are dropped: no adapter is set before the activity closes.
                    Toast.makeText(AgricultureEngineeringBlueActivity.this, "Memory Not Available",Toast.LENGTH_LONG).show();
                    // finish() only queues closing, so the method returns here instead of
                    // processing the remaining rows.
                    finish();
                    c1.close();
                    return;
                }

            }

            ListAdapterBlue adapter1 = new ListAdapterBlue(AgricultureEngineeringBlueActivity.this, R.layout.crop_single_view,appsList);
            ls.setAdapter(adapter1);
        }
        c1.close();
    }

    /**
     * True whenever any active network is reported; its connected state is not examined.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    public void onResume() {
        super.onResume();
        // If BusEventAllApps was posted as sticky, registering here delivers it straight to
        // onEvent, so a finish signal sent while paused is not lost.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps data) {
        Log.d("Dashboard","complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing before the activity is torn down keeps the dialog window from outliving it;
        // dismiss does nothing if it never showed.
        progress10.dismiss();
        super.onDestroy();
    }
}
