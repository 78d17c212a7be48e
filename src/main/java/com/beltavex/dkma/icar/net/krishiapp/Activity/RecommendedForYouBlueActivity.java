/*
 * Shows the recommended-apps list from c.getRecommended(), downloading all app data first when no
 * app-info rows are stored and a network is present. onCreate either starts GetAllApps with a
 * waiting dialog, which later leads to onEvent, or calls setData directly. setData reads every row
 * into appsList and shows it through ListAdapterBlue. EventBus delivery depends on the register
 * and unregister calls in onResume and onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterBlue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RecommendedForYouBlueActivity extends AppCompatActivity {

    /**
     * Built at field initialisation with the activity as context, so onCreate, setData and onEvent
     * all share this one instance.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ListView ls;
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    ImageView home;
    private ProgressDialog progress10;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");

        ls = (ListView) this.findViewById(R.id.listview);

        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if (infoCount <= 0 && isNetworkAvailable()) {
            // The dialog stays visible until onEvent dismisses it after the fetch, or onDestroy if
            // the screen closes first.
            progress10.show();
            GetAllApps getAllApps;
            getAllApps = new GetAllApps(RecommendedForYouBlueActivity.this);
            getAllApps.execute();


        } else {
            setData();
        }
    }

    private void setData() {

        Cursor cursor = c.getRecommended();
        appsList = new ArrayList<Apps>();
        // Zero rows shows a message and sets no adapter, leaving the list empty.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {
                try {
                    byte[] b;
                    b = cursor.getBlob(12);
                    // BitmapFactory returns null rather than throwing when the bytes are not a
                    // decodable image, so such a row keeps a null icon.
                    Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }

            // The adapter is created only after every row is read, so the ListView gets the
            // complete list in one call.
            ListAdapterBlue adapterBlue = new ListAdapterBlue(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapterBlue);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts as available; its connected state is not checked.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * setData builds a fresh appsList each time, so repeated completion events replace the rows
     * instead of adding to them.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity if
        // it closes while the fetch is still running.
        progress10.dismiss();
        super.onDestroy();
    }
}
