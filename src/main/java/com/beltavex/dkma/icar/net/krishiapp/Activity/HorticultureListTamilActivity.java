/*
 * Shows horticulture entries read from the local database, with Tamil messages. When the app-info
 * query returns no rows and a network is active, onCreate shows a wait dialog and starts
 * GetAllApps. Otherwise it calls setData directly. While resumed, the activity listens on the
 * default EventBus; BusEventAllApps closes the dialog and calls setData. That method reads each
 * row into an Apps object, decodes its image blob, and passes the list to ListAdapterTamil.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterTamil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HorticultureListTamilActivity extends AppCompatActivity {


    ImageView home;
    private Toolbar toolbar;
    ListView ls;
    private ProgressDialog progress10;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    DatabaseConnection databaseConnection=new DatabaseConnection(this);
    /**
     * Reassigned on every setData call, so a second load after the bus event does not add to the
     * previous entries.
     */
    ArrayList<Apps> appsList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10=new ProgressDialog(this);
        progress10.setMessage("காத்திருக்கவும்...");
        ls=(ListView) findViewById(R.id.listview);


        // The cursor serves only to count rows and is closed immediately after.
        Cursor appInfo=databaseConnection.getGetAppInfo();
        int appInfoCount=appInfo.getCount();
        appInfo.close();
        // A fetch needs both no stored rows and an active network; with 0 rows and no network,
        // setData runs on the existing tables anyway.
        if (appInfoCount<=0&&isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        }
        else
        {
            setData();

        }

    }

    private void setData() {
        Cursor c=databaseConnection.getGetAppHorticulture();
        appsList =new ArrayList<>();
        // Zero rows only produce a toast; no adapter is attached, and the close at the end still
        // runs.
        if(c.getCount()==0) {
            Toast.makeText(getApplicationContext(), "பயன்பாடுகள் இல்லை", Toast.LENGTH_LONG).show();
        }
        else {
            while (c.moveToNext()) {
                try {
                    // Index 12 is the image blob, while indexes 0 to 11 and 13 to 16 are read as
                    // strings for Apps.
                    byte[] byteArray = c.getBlob(12);


                    Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    apps = new Apps(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                            c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10),
                            c.getString(11), c.getString(13), bmp, c.getString(14), c.getString(15), c.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // finish() does not leave the loop, so the cursor is closed and the method returns here.
                    Toast.makeText(this, "நினைவகம் கிடைக்கவில்லை", Toast.LENGTH_LONG).show();
                    finish();
                    c.close();
                    return;
                }
            }

            // Reached only once every row has decoded; 2 rows, for instance, give a 2-item
            // adapter.
            ListAdapterTamil listAdapterTamil = new ListAdapterTamil(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapterTamil);

        }
        c.close();

    }
    /**
     * True whenever an active network is reported, whatever its connection state.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // networkInfo is null when no network is available
        if (networkInfo != null) {
            return true;
        }
        return false;
    }

    public void onResume() {
        super.onResume();
        // Sticky registration also delivers an earlier sticky BusEventAllApps, for example one
        // posted before the activity resumed.
        EventBus.getDefault().registerSticky(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so bus events are handled only while the
        // activity is in the foreground.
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
        // Dismissed before super.onDestroy so that a dialog still open from an unfinished fetch
        // does not outlive the activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
