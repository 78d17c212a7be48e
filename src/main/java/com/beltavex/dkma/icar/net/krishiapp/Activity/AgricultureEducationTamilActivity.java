/*
 * Builds a list of app entries from the local query getGetAppAgriculturalEducation and shows it in
 * a ListView through ListAdapterTamil. When getGetAppInfo has no rows and a network is reported,
 * onCreate shows a progress dialog and starts GetAllApps instead of rendering. The list is then
 * built in onEvent, once a BusEventAllApps arrives. EventBus registration lasts only from onResume
 * to onPause.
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

public class AgricultureEducationTamilActivity extends AppCompatActivity {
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
        progress10 = new ProgressDialog(AgricultureEducationTamilActivity.this);
        progress10.setMessage("காத்திருக்கவும்...");
        ls = (ListView) findViewById(R.id.listview);

        // Only the row count is needed here, so the cursor is closed straight away.
        Cursor countCursor = c.getGetAppInfo();
        int count = countCursor.getCount();
        countCursor.close();
        // Any stored row at all, say 1 or 40, skips the background task and renders at once.
        if (count > 0) {
            setData();
        } else {
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(AgricultureEducationTamilActivity.this).execute();
            } else {
                // With no rows and no network, setData still runs, so the user sees whatever the
                // education query returns, or the empty-list toast.
                setData();
            }
        }
    }

    /**
     * Starts a fresh appsList on every call, so a later call from onEvent replaces the entries
     * rather than appending to them.
     */
    private void setData() {
        Cursor data = c.getGetAppAgriculturalEducation();
        appsList = new ArrayList<Apps>();
        if (data.getCount() == 0)
            Toast.makeText(getApplicationContext(), "பயன்பாடுகள் இல்லை" , Toast.LENGTH_LONG).show();
        else {

            while (data.moveToNext()) {
                try {
                    byte[] data1 = data.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data1, 0, data1.length);
                    // Apps receives columns 0 to 11, then 13, then the bitmap decoded from column
                    // 12, then 14 to 16, so the query must return at least 17 columns.
                    apps = new Apps(data.getString(0), data.getString(1), data.getString(2), data.getString(3), data.getString(4), data.getString(5), data.getString(6), data.getString(7), data.getString(8), data.getString(9), data.getString(10), data.getString(11), data.getString(13), bitmap, data.getString(14), data.getString(15), data.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e) {
                    Toast.makeText(AgricultureEducationTamilActivity.this, "நினைவகம் கிடைக்கவில்லை" , Toast.LENGTH_LONG).show();
                    AgricultureEducationTamilActivity.this.finish();
                    data.close();
                    return;
                }
            }
            ListAdapterTamil adapter = new ListAdapterTamil(AgricultureEducationTamilActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        data.close();
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also delivers a BusEventAllApps that was posted with postSticky
        // before this call, so a task that finished while the activity was paused still reaches
        // onEvent on resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * setData touches the ListView, and EventBus calls onEvent on the posting thread, so the event
     * must be posted from the main thread.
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
