/*
 * Displays rows from the local database's extension query as a list, triggering a GetAllApps
 * download first when the app-info query returns no rows and a network is active. Otherwise
 * onCreate calls setData directly, which converts each row into an Apps object and binds the list
 * to ListAdapterUrdu. While resumed, the activity is registered on the event bus. Each
 * BusEventAllApps it then receives dismisses the progress dialog and reruns setData against the
 * database.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterUrdu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AgricultureExtentionUrduActivity extends AppCompatActivity  {

    DatabaseConnection c;
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    ImageView home;
    ArrayList<Apps> appsList;
    Apps apps;
    private Toolbar toolbar;
    private ProgressDialog progress10;
    public AgricultureExtentionUrduActivity() {
        c = new DatabaseConnection(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba...");
        ls = (ListView) findViewById(R.id.listview);
        // The count cursor is opened only for its size and closed immediately. An empty app-info
        // query, not the extension query that setData shows, decides whether to download.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if (infoCount  <= 0) {
            if(isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(AgricultureExtentionUrduActivity.this).execute();
            }
            else
            {
                // With no network, setData runs anyway and falls back to the no-apps toast if
                // nothing is stored.
                setData();
            }
        } else {
            setData();
        }

    }


    private void setData() {
        Cursor c2 = c.getGetExtention();
        // Each run builds appsList anew and installs a new adapter, so calling setData twice never
        // doubles the list.
        appsList = new ArrayList<>();
        if (c2.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u06a9\u0648\u0626\u06cc \u0627\u06cc\u067e\u0633 \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2", Toast.LENGTH_LONG).show();
        } else {
            while (c2.moveToNext()) {
                try {
                    // Column 12 is a blob, not a string. It becomes the bitmap argument, placed
                    // after column 13 and before columns 14 to 16, while columns 0 to 11 come
                    // first.
                    byte[] data = c2.getBlob(12);
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    apps = new Apps(c2.getString(0), c2.getString(1), c2.getString(2), c2.getString(3), c2.getString(4), c2.getString(5), c2.getString(6), c2.getString(7), c2.getString(8), c2.getString(9), c2.getString(10), c2.getString(11), c2.getString(13), bitmap, c2.getString(14), c2.getString(15),
                            c2.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError ex) {
                    Toast.makeText(this, "\u0645\u06cc\u0645\u0648\u0631\u06cc \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2", Toast.LENGTH_LONG).show();
                    finish();
                    c2.close();
                    return;
                }
            }
            ListAdapterUrdu adapter = new ListAdapterUrdu(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        c2.close();
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Availability means only that getActiveNetworkInfo returned a value; connection state is
        // not read.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering as sticky delivers any BusEventAllApps the bus still holds, so a download
        // completed while the screen was paused is still handled.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // After unregistering, events posted while paused reach this activity only if they are
        // held as sticky.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(final BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        // When the dialog was never shown, dismiss changes nothing visible.
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Closing the dialog on destruction stops it from outliving the activity's window if a
        // download is still running.
        progress10.dismiss();
        super.onDestroy();
    }
}
