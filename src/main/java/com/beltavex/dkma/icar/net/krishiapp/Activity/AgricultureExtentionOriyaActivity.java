/*
 * Presents agricultural extension app entries from the local database with Oriya messages and
 * ListAdapterOriya. onCreate decides between downloading and loading by counting rows from
 * getGetAppInfo. With no rows and an active network, it shows a progress dialog and executes
 * GetAllApps; otherwise setData fills the list immediately. setData reads getGetExtention,
 * decoding each row's icon bytes into a bitmap inside an Apps object. EventBus delivers
 * BusEventAllApps only between onResume and onPause, and its handler hides the dialog and reloads
 * the list.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterOriya;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

//Oriya
public class AgricultureExtentionOriyaActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ProgressDialog progress10;

    /**
     * Exists from construction, before onCreate, and serves every query in this class.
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
        progress10.setMessage("\u0b2a\u0b4d\u0b32\u0b47\u0b06\u0b38\u0b47 \u0b2c\u0b3e\u0b07\u0b1f...");
        ls = (ListView) findViewById(R.id.listview);
        // This count comes from getGetAppInfo, while setData reads getGetExtention.
        Cursor ca = c.getGetAppInfo();
        boolean empty = ca.getCount() <= 0;
        ca.close();
        // Downloads only when that count is zero and a network is active. In every other case the
        // stored rows are shown directly.
        if (empty && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        } else {
            setData();
        }
    }
    /**
     * Builds a new list each time, so calling again after onEvent replaces the adapter's contents
     * wholesale.
     */
    private void setData() {
        Cursor ca = c.getGetExtention();
        appsList = new ArrayList<Apps>();
        // With no rows, only a toast appears and no adapter is attached.
        if (ca.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0b28 \u0b06\u0b2a\u0b4d\u0b38 \u0b05\u0b35\u0b3f\u0b32\u0b3e\u0b35\u0b32\u0b47", Toast.LENGTH_LONG).show();
        } else {
            while (ca.moveToNext()) {
                try {
                    // The icon is stored as a blob in column 12, so the strings below skip from 11
                    // to 13.
                    byte[] imgByte = ca.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    // Apps gets 13 strings (columns 0–11, 13), the bitmap, then 3 strings (14–16);
                    // a null bitmap from undecodable bytes is passed through unchanged.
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
                    // If decoding runs out of memory, the activity closes itself rather than
                    // listing the rows read so far.
                    Toast.makeText(this, "\u0b2e\u0b47\u0b2e\u0b4b\u0b30\u0b40 \u0b28\u0b4b\u0b1f \u0b05\u0b35\u0b3f\u0b32\u0b3e\u0b35\u0b32\u0b47", Toast.LENGTH_LONG).show();
                    finish();
                    // Closed before the early return, which bypasses the close at the method's
                    // end.
                    ca.close();
                    return;
                }
            }
            ListAdapterOriya listAdapter = new ListAdapterOriya(this,
                    R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        ca.close();

    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Available means only that getActiveNetworkInfo returned something other than null.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        // Register for "sticky" events in your Activity/Fragment
        super.onResume();
        // Registering sticky replays the last sticky BusEventAllApps, if one exists, so a download
        // that finished while paused still triggers onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // No events are delivered while paused; the next onResume registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Invoked by EventBus by name and parameter type. It ends the progress display and rebuilds
     * the list.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
         setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed so the dialog does not stay attached to a destroyed activity window.
        progress10.dismiss();
        super.onDestroy();
    }
}
