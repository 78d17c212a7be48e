/*
 * Lists entries from the local database's extension query, and downloads data first when that
 * query has no rows. onCreate counts the rows. If there are none and an active network exists, it
 * shows a progress dialog and starts GetAllApps; otherwise setData builds the list at once. A
 * BusEventAllApps received between onResume and onPause dismisses the dialog and runs setData
 * again, so the list is rebuilt from the database.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterRed;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AgricultureExtentionRedActivity extends AppCompatActivity {

    DatabaseConnection c;
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    ImageView home;
    ArrayList<Apps> appsList;
    Apps apps;
    private Toolbar toolbar;
    private ProgressDialog progress10;
    public AgricultureExtentionRedActivity() {
        c = new DatabaseConnection(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");
        ls = (ListView) findViewById(R.id.listview);
        // The count comes from the same query that setData reads. The cursor is closed at once
        // because only its row count is needed.
        Cursor countCursor = c.getGetExtention();
        int count = countCursor.getCount();
        countCursor.close();
        if (count  <= 0) {
            if(isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(AgricultureExtentionRedActivity.this).execute();
            }
            else
            {
                // With no network and no rows, setData still runs and shows its no-apps toast.
                setData();
            }
        } else {
            setData();
        }

    }


    private void setData() {
        // Every call makes a new appsList and a new adapter, so a second call replaces the shown
        // list instead of adding to it.
        Cursor c2 = c.getGetExtention();
        appsList = new ArrayList<>();
        if (c2.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        } else {
            while (c2.moveToNext()) {
                try {
                    // Column 12 is the image blob. The Apps constructor takes string columns 0 to
                    // 11, then column 13, then this bitmap, then columns 14 to 16.
                    byte[] data = c2.getBlob(12);
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    apps = new Apps(c2.getString(0), c2.getString(1), c2.getString(2), c2.getString(3), c2.getString(4), c2.getString(5), c2.getString(6), c2.getString(7), c2.getString(8), c2.getString(9), c2.getString(10), c2.getString(11), c2.getString(13), bitmap, c2.getString(14), c2.getString(15),
                            c2.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError ex) {
                    Toast.makeText(this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    c2.close();
                    return;
                }
            }
            ListAdapterRed adapter = new ListAdapterRed(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        c2.close();
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever an active network exists; its connected state is not checked.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also delivers the last sticky BusEventAllApps, if one is held, so a
        // load that finishes while paused is still picked up on resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(final BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here keeps a dialog that is still showing during a download from outliving
        // the activity's window.
        progress10.dismiss();
        super.onDestroy();
    }
}
