/*
 * Builds a list of app entries from the local database query getGetAppIntegrated and shows them
 * through ListAdapterMarathi. On creation it either loads that data directly or, when
 * getGetAppInfo is empty and a network is active, shows a progress dialog and runs GetAllApps. The
 * wait ends when a BusEventAllApps event arrives on the default EventBus while the activity is
 * resumed; the handler dismisses the dialog and calls setData.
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

public class IntegratedListMarathiActivity extends AppCompatActivity {
    private ProgressDialog progress10;
    DatabaseConnection c = new DatabaseConnection(this);
    Apps apps;
    ArrayList<Apps> appsList;
    ListView ls;

    SimpleCursorAdapter dataAdapter;
    ImageView home;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);


        progress10 = new ProgressDialog(IntegratedListMarathiActivity.this);
        progress10.setMessage("कृपया थांबा...");
        ls = (ListView) findViewById(R.id.listview);
        Cursor info = c.getGetAppInfo();
        // The flag is taken before closing, since the cursor is not read after this point.
        boolean hasInfo = info.getCount() > 0;
        info.close();
        // The local data is used whenever some cached rows exist. A fetch is started only when
        // there are 0 rows and a network is present.
        if (hasInfo || !isNetworkAvailable()) {
            setData();
        } else {
            progress10.show();
            new GetAllApps(IntegratedListMarathiActivity.this).execute();
        }
    }

    private void setData() {
        Cursor gd;
        gd = c.getGetAppIntegrated();
        // A new list is made per call, so entries from an earlier call never carry over.
        appsList = new ArrayList<>();


        if (gd.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "कोणतीही अॅप्स उपलब्ध नाहीत", Toast.LENGTH_LONG).show();
        } else {


            while (gd.moveToNext()) {
                try {


                    // Column 12 holds the logo bytes. BitmapFactory returns null for bytes it
                    // cannot decode, and that null is passed into Apps unchanged.
                    byte[] lr = gd.getBlob(12);

                    Bitmap bitmapLogo = BitmapFactory.decodeByteArray(lr, 0, lr.length);

                    apps = new Apps(gd.getString(0), gd.getString(1), gd.getString(2), gd.getString(3), gd.getString(4), gd.getString(5),
                            gd.getString(6), gd.getString(7), gd.getString(8), gd.getString(9), gd.getString(10), gd.getString(11), gd.getString(13),
                            bitmapLogo, gd.getString(14), gd.getString(15), gd.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // Decoding every logo can exhaust memory. The screen closes instead of showing
                    // a list with only the rows read so far.
                    Toast.makeText(IntegratedListMarathiActivity.this, "मेमरी उपलब्ध नाही", Toast.LENGTH_LONG).show();
                    finish();
                    gd.close();
                    return;
                }
            }
            // The adapter is replaced only when at least one row was read. With an empty result,
            // the ListView keeps whatever adapter it had before.
            ListAdapterMarathi adapter = new ListAdapterMarathi(IntegratedListMarathiActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        gd.close();


    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Treats any non-null active network entry as available, without checking whether it is
        // connected.
        return activeNetworkInfo != null;
    }

    /**
     * Responsible to Registering with event bus
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * Responsible to Unregistering from event bus
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        // This also runs when the dialog was never shown, for example on the cached path.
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
