/*
 * Shows the agricultural extension app entries kept in the local database, with Punjabi messages
 * and ListAdapterPunjabi rows. onCreate counts rows from getGetAppInfo. When there are none and a
 * network is active, it shows a progress dialog and launches GetAllApps; otherwise it loads the
 * list immediately. setData queries getGetExtention and builds an Apps object per row, including a
 * bitmap decoded from the stored image bytes. A BusEventAllApps from EventBus, subscribed only
 * while resumed, dismisses the dialog and triggers another setData.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterPunjabi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

//punjabi
public class AgricultureExtentionPunjabiActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ProgressDialog progress10;

    /**
     * Constructed along with the activity, ahead of onCreate, and used for every cursor here.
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
        progress10.setMessage("\u0a15\u0a4d\u0a30\u0a3f\u0a2a\u0a3e \u0a15\u0a30\u0a15\u0a47 \u0a09\u0a21\u0a40\u0a15 \u0a15\u0a30\u0a4b...");
        ls = (ListView) findViewById(R.id.listview);
        // The emptiness test uses getGetAppInfo, whereas setData lists rows from getGetExtention.
        Cursor ca = c.getGetAppInfo();
        int count = ca.getCount();
        ca.close();
        // Both a zero count and an active network are required to fetch. Otherwise stored data is
        // shown, or the empty-list toast if there is none.
        if (count <= 0 && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        } else {
            setData();
        }
    }
    /**
     * appsList is replaced on every call, so rerunning after onEvent shows a fresh list with no
     * duplicated rows.
     */
    private void setData() {
        Cursor ca = c.getGetExtention();
        appsList = new ArrayList<Apps>();
        if (ca.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0a15\u0a4b\u0a08 \u0a10\u0a2a\u0a38 \u0a09\u0a2a\u0a32\u0a2c\u0a27 \u0a28\u0a39\u0a40\u0a02", Toast.LENGTH_LONG).show();
        } else {
            while (ca.moveToNext()) {
                try {
                    // Column 12 carries the image blob, which is why column 12 is missing from the
                    // strings below.
                    byte[] imgByte = ca.getBlob(12);
                    // Bytes that are not a decodable image give a null bitmap, which Apps receives
                    // unchanged.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    // Per row: columns 0–11 and 13 as 13 strings, then the bitmap, then columns
                    // 14–16. That totals 16 strings and one bitmap, so at least 17 columns are
                    // read.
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
                    // An out-of-memory failure on any row finishes the activity; rows already
                    // decoded are discarded.
                    Toast.makeText(this, "\u0a2e\u0a48\u0a2e\u0a4b\u0a30\u0a40 \u0a09\u0a2a\u0a32\u0a2c\u0a27 \u0a28\u0a39\u0a40\u0a02", Toast.LENGTH_LONG).show();
                    finish();
                    // The return below skips the closing call at the end, so the cursor is closed
                    // here.
                    ca.close();
                    return;
                }
            }
            ListAdapterPunjabi listAdapter = new ListAdapterPunjabi(this,
                    R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        ca.close();

    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any non-null active NetworkInfo counts as a network being available.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        // Register for "sticky" events in your Activity/Fragment
        super.onResume();
        // registerSticky hands over any sticky BusEventAllApps already posted, so a completion
        // during a pause reaches onEvent on resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus dispatches here by the onEvent name and parameter type; the handler hides the
     * dialog and reloads from the database.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
         setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed on destroy so the dialog window is not left attached to a finished activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
