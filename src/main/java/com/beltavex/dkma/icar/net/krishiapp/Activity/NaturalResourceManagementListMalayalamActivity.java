/*
 * Lists the locally stored natural-resource-management entries with Malayalam messages, using the
 * shared ListAdapter for the rows. onCreate starts GetAllApps behind a progress dialog only when
 * the app-info table is empty and a network is present, and then leaves the list to onEvent. In
 * every other case setData fills the list at once from the database. BusEventAllApps reaches the
 * activity only while it is registered, from onResume to onPause.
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

public class NaturalResourceManagementListMalayalamActivity extends AppCompatActivity {

    private Toolbar toolbar;
    SimpleCursorAdapter dataAdapter;
    /**
     * Constructed in the field initializer with the activity as context, and reused by onCreate
     * and each setData call.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    Apps apps;
    ImageView home;
    ArrayList<Apps> appsList;
    ListView ls;
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d42...");

        ls = (ListView) findViewById(R.id.listview);



        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // There are three outcomes: with no rows and a network, the data is downloaded first; with
        // no rows and no network, setData still runs and toasts if the NRM query is empty; with
        // any rows, the list loads directly.
        if (infoCount <= 0) {
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(NaturalResourceManagementListMalayalamActivity.this).execute();
            } else {
                setData();
            }
        } else {
            setData();
        }
    }

    /**
     * Rebuilds appsList from the NRM query on every call and sets a new adapter, so calling it
     * again replaces the list.
     */
    private void setData() {
        Cursor cursor = c.getGetAppNRM();
        appsList = new ArrayList<>();

        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "അപ്ലിക്കേഷനുകളൊന്നും ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {

                try {
                    // Column 12 is read as bytes and decoded; it is the only column not passed to
                    // Apps as a string.
                    byte[] image = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8),
                            cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));

                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // When memory runs out on any row, the partial list is dropped and no adapter
                    // is bound. The cursor is closed before the early return, and the activity
                    // finishes.
                    Toast.makeText(this, "മെമ്മറി ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
                    this.finish();
                    cursor.close();
                    return;
                }

            }

            ListAdapter adapter = new ListAdapter(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);


        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any non-null active network entry counts as available.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the newest sticky event of a subscribed type at
        // registration, so a completion posted sticky while paused still triggers onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Required before the next onResume, since greenrobot EventBus refuses to register a
        // subscriber that is already registered.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps e) {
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
