/*
 * Renders the rows of getGetAppAgriculturalEngineering as a list through ListAdapter. onCreate
 * first counts the rows from getGetAppInfo. A count above zero renders immediately. A count of
 * zero with a network starts GetAllApps under a progress dialog, and a count of zero without one
 * renders whatever rows exist. Completion arrives as a BusEventAllApps on the default EventBus,
 * which is subscribed only while the activity is resumed.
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

public class AgricultureEngineeringActivity extends AppCompatActivity {
    DatabaseConnection c = new DatabaseConnection(this);
    ImageView home;
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    ArrayList<Apps> appsList;
    Apps apps;
    private Toolbar toolbar;
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(AgricultureEngineeringActivity.this);
        progress10.setMessage("Please wait...");
        ls = (ListView) findViewById(R.id.listview);

        // This cursor serves only the count and is closed before branching.
        Cursor appInfo = c.getGetAppInfo();
        int appCount = appInfo.getCount();
        appInfo.close();
        if (appCount > 0) {
            setData();
        } else {
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(AgricultureEngineeringActivity.this).execute();
            } else {
                // No network and no info rows still leads to setData, which may end in the
                // empty-list toast.
                setData();
            }
        }
    }

    /**
     * Each call replaces appsList, so calling it twice produces one list, not a doubled one.
     */
    private void setData() {
        Cursor data = c.getGetAppAgriculturalEngineering();
        appsList = new ArrayList<Apps>();
        // An empty result shows a toast and sets no adapter.
        if (data.getCount() == 0)
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        else {

            while (data.moveToNext()) {
                try {
                    byte[] data1 = data.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data1, 0, data1.length);
                    // Apps gets columns 0 to 11 as strings, then 13, then the bitmap built from
                    // column 12, then 14 to 16; a cursor narrower than 17 columns fails here.
                    apps = new Apps(data.getString(0), data.getString(1), data.getString(2), data.getString(3), data.getString(4), data.getString(5), data.getString(6), data.getString(7), data.getString(8), data.getString(9), data.getString(10), data.getString(11), data.getString(13), bitmap, data.getString(14), data.getString(15), data.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e) {
                    Toast.makeText(AgricultureEngineeringActivity.this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    AgricultureEngineeringActivity.this.finish();
                    data.close();
                    return;
                }
            }
            ListAdapter adapter = new ListAdapter(AgricultureEngineeringActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        data.close();
    }
    /**
     * Returns true whenever the system reports an active network, whether or not it is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration replays a BusEventAllApps posted with postSticky earlier, so
        // completion during a pause is picked up on resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the posting thread under EventBus, so it needs the event posted from the main
     * thread, as it dismisses a dialog and sets an adapter.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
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
