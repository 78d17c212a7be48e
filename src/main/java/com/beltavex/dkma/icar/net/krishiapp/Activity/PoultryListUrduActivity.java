/*
 * Lists the poultry rows stored by DatabaseConnection, and downloads first only when the app-info
 * table is empty and a network is up. onCreate either draws the list at once through setData, or
 * shows the progress dialog and starts GetAllApps. The finished download comes back as a
 * BusEventAllApps, and onEvent answers it by dismissing the dialog and calling setData. The
 * activity listens on the default EventBus only between onResume and onPause.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterUrdu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PoultryListUrduActivity extends AppCompatActivity {

    private ProgressDialog progress10;
    Apps apps;
    /**
     * Built during field initialization with the activity as its context, so it exists before
     * onCreate runs the first query.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    SimpleCursorAdapter dataAdapter;
    ArrayList<Apps> appsList;
    ListView ls;
    private Toolbar toolbar;
    ImageView home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba...");
        ls = (ListView) findViewById(R.id.listview);
        Cursor info = c.getGetAppInfo();
        // Only the row count is needed, so the cursor is closed at once instead of staying open
        // during the download.
        int infoCount = info.getCount();
        info.close();
        // Local rows are read when data is already cached or when there is no network to fetch it.
        // For example, zero cached rows while offline still go to setData, which then shows the
        // empty toast.
        if (infoCount > 0 || !isNetworkAvailable()) {
            setData();
        } else {
            // The dialog stays up until onEvent or onDestroy dismisses it.
            progress10.show();
            GetAllApps getAllApps = new GetAllApps(this);
            getAllApps.execute();
        }
    }

    private void setData() {
        // Rows come from getGetAppPoultry, while the download decision counts getGetAppInfo, so this
        // cursor can be empty even when no download was started.
        Cursor cursor = c.getGetAppPoultry();
        // A fresh list on each call means a reload from onEvent replaces the earlier entries
        // instead of appending to them.
        appsList = new ArrayList<Apps>();
        // On zero rows only the escaped message toast is shown and no adapter is set, so the list
        // keeps whatever it showed before.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u06a9\u0648\u0626\u06cc \u0627\u06cc\u067e\u0633 \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 holds image bytes, which are decoded here and passed as the bitmap
                    // argument. That is why the string columns handed to Apps jump from 11 to 13.
                    byte[] data = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(13),
                            bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(PoultryListUrduActivity.this, "\u0645\u06cc\u0645\u0648\u0631\u06cc \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2", Toast.LENGTH_LONG).show();
                    finish();
                    // The early return skips the close at the end of the method, so the cursor is
                    // closed here; the rows gathered so far are dropped.
                    cursor.close();
                    return;
                }

            }
            // The adapter is built only after every row has decoded, so a partial list is never
            // attached.
            ListAdapterUrdu listAdapter = new ListAdapterUrdu(PoultryListUrduActivity.this,
                    R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        // Any active network counts, whether or not it has finished connecting.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also hands this subscriber the last sticky BusEventAllApps, if one was
        // posted. A download that finished while the activity was paused therefore still reaches
        // onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this through its onEvent naming rule. It runs both for the download started
     * here and for any stored sticky event, and reloads from the database each time.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here stops a still-visible dialog from outliving its window when the activity
        // is destroyed mid-download.
        progress10.dismiss();
        super.onDestroy();
    }
}
