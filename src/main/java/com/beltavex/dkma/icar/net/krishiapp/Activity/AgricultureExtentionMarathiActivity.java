/*
 * Displays stored agricultural extension app entries with Marathi text, using ListAdapterMarathi
 * for each row. On creation it checks whether getGetExtention has any rows. If it is empty and a
 * network is present, a progress dialog appears and GetAllApps is started; otherwise the list is
 * filled at once. setData walks the cursor, building one Apps per row with its icon decoded from a
 * blob column. When EventBus delivers a BusEventAllApps while the activity is resumed, the dialog
 * closes and setData runs again.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterMarathi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

//marathi
public class AgricultureExtentionMarathiActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ProgressDialog progress10;

    /**
     * Initialised with the activity before onCreate; every database read in this class goes
     * through it.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ListView ls;
    ImageView home;
    SimpleCursorAdapter dataAdapter;
    ArrayList<Apps> appsList;
    Apps apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10=new ProgressDialog(this);
        progress10.setMessage("\u0915\u0943\u092a\u092f\u093e \u0925\u093e\u0902\u092c\u093e...");
        ls = (ListView) findViewById(R.id.listview);
        // Only the count is taken, then the cursor is closed; setData later opens a fresh one on
        // the same query.
        Cursor ca = c.getGetExtention();
        int count = ca.getCount();
        ca.close();
        // A download starts only for an empty table with an active network. Otherwise setData
        // runs, and with no rows it shows the empty-list toast.
        if (count <= 0 && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        } else {
            setData();
        }
    }
    /**
     * Creates a new appsList on every call, so running again after onEvent replaces the list
     * rather than duplicating rows.
     */
    private void setData() {
        Cursor ca = c.getGetExtention();
        appsList = new ArrayList<Apps>();
        if (ca.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0915\u094b\u0923\u0924\u0940\u0939\u0940 \u0905\u0945\u092a\u094d\u0938 \u0909\u092a\u0932\u092c\u094d\u0927 \u0928\u093e\u0939\u0940\u0924", Toast.LENGTH_LONG).show();
        } else {
            while (ca.moveToNext()) {
                try {
                    // Column 12 is the image blob, kept out of the string arguments.
                    byte[] imgByte = ca.getBlob(12);
                    // A null bitmap results when the bytes are not a decodable image, and it is
                    // stored in Apps unchanged.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    // Columns 0–11 and 13 give 13 strings, then the bitmap, then columns 14–16
                    // give 3 more: 16 strings and one bitmap per row, so the query must return at
                    // least 17 columns.
                    apps = new Apps(
                            ca.getString(0)
                            , ca.getString(1)
                            , ca.getString(2)
                            , ca.getString(3)
                            , ca.getString(4)
                            , ca.getString(5)
                            , ca.getString(6)
                            , ca.getString(7)
                            , ca.getString(8)
                            , ca.getString(9)
                            , ca.getString(10)
                            , ca.getString(11)
                            , ca.getString(13)
                            , bitmap
                            , ca.getString(14)
                            , ca.getString(15)
                            ,ca.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError oo) {
                    // Running out of memory while decoding finishes the activity instead of
                    // showing the rows already built.
                    Toast.makeText(this, "\u092e\u0947\u092e\u0930\u0940 \u0909\u092a\u0932\u092c\u094d\u0927 \u0928\u093e\u0939\u0940", Toast.LENGTH_LONG).show();
                    finish();
                    // The early return skips the final close, so the cursor is released here
                    // first.
                    ca.close();
                    return;
                }
            }
            ListAdapterMarathi listAdapter = new ListAdapterMarathi(this,
                    R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        ca.close();

    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network; anything else counts as available.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        // Register for "sticky" events in your Activity/Fragment
        super.onResume();
        // A sticky BusEventAllApps posted earlier, if any, is delivered on registration, so
        // completion during a pause is picked up on resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus locates this by the onEvent name and event type; it stops the wait indicator and
     * reloads from the database.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Closing the dialog here keeps its window from leaking past the activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
