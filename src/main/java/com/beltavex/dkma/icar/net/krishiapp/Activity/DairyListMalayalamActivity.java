/*
 * Lists the dairy entries from the local database, first fetching them with GetAllApps when
 * getGetAppInfo returns no rows and a network is reported. In that case a progress dialog stays up
 * until a BusEventAllApps event reaches onEvent. This can only happen between onResume and
 * onPause, while the activity is registered on EventBus. Every path ends in setData. It reads
 * getGetAppDairy, builds one Apps object per row with its image decoded to a Bitmap, and binds the
 * list through ListAdapter.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DairyListMalayalamActivity extends AppCompatActivity {
    ListView ls;
    ImageView home;
    /**
     * Created before onCreate branches, so the dismiss calls in onEvent and onDestroy always have
     * a dialog, shown or not.
     */
    private ProgressDialog progress10;
    private Toolbar toolbar;
    SimpleCursorAdapter dataAdapter;
    ArrayList<Apps> appsList;
    Apps apps;
    DatabaseConnection c = new DatabaseConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_all_apps_list);

        
        progress10 = new ProgressDialog(DairyListMalayalamActivity.this);
        progress10.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d42...");
        ls = (ListView) findViewById(R.id.listview);
        // Only the row count is needed. An empty table triggers the download, so the cursor is
        // closed right after counting.
        Cursor infoCursor = c.getGetAppInfo();
        int infoCount = infoCursor.getCount();
        infoCursor.close();
        if (infoCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            // The list is left empty here and filled by onEvent when the download's completion
            // event arrives.
            new GetAllApps(this).execute();
        } else {
            setData();
        }
    }

    private void setData() {
        Cursor cr = c.getGetAppDairy();
        appsList = new ArrayList<Apps>();
        // With no rows, only the toast appears and the list view keeps no adapter.
        if (cr.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0d05\u0d2a\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d28\u0d41\u0d15\u0d33\u0d4a\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
        } else {
            while (cr.moveToNext()) {
                try {

                    // Column 12 is the image blob and becomes the Bitmap argument, so the string
                    // arguments skip from column 11 to 13.
                    byte[] imgByte = cr.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    apps = new Apps(cr.getString(0), cr.getString(1), cr.getString(2),cr.getString(3), cr.getString(4),cr.getString(5),cr.getString(6),cr.getString(7),cr.getString(8),cr.getString(9),cr.getString(10),cr.getString(11),cr.getString(13),bitmap,cr.getString(14),cr.getString(15),cr.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // Running out of memory while decoding shows this toast, finishes the
                    // activity, and closes the cursor before returning without setting an adapter.
                    Toast.makeText(DairyListMalayalamActivity.this, "\u0d2e\u0d46\u0d2e\u0d4d\u0d2e\u0d31\u0d3f \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                    finish();
                    cr.close();
                    return;
                }
            }
            ListAdapter adapter = new ListAdapter(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        cr.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts as available. Its connected state is not consulted.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering sticky delivers a held sticky BusEventAllApps at once, so a download that
        // completed while paused is still handled on resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration in onResume. This keeps events away from a paused activity and
        // avoids a second registration on the next resume.
        EventBus.getDefault().unregister(this);
    }

    // Called when a BusEventAllApps event is posted
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        // Closed before setData so the toast or list is not covered. Dismissing an unshown dialog
        // does nothing.
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        progress10.dismiss();
        super.onDestroy();
    }
}
