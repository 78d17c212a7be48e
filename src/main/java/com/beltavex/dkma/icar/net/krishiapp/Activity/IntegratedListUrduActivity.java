/*
 * Lists apps for Urdu readers. onCreate either starts GetAllApps behind a wait dialog or goes
 * straight to setData. onEvent is reached through EventBus only between onResume and onPause; once
 * the download reports back, it closes the dialog and calls setData. setData builds one Apps item
 * per database row and hands the list to ListAdapterUrdu on the layout's ListView.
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

/**
 * Same flow as the Tamil list, with Urdu text, filled from getGetAppIntegrated. The download decision
 * still counts rows from getGetAppInfo.
 */
public class IntegratedListUrduActivity extends AppCompatActivity {

    SimpleCursorAdapter dataAdapter;
    ListView ls;
    ArrayList<Apps> appsList;
    /**
     * Opened from a field initialiser, before onCreate runs; both the row count and setData read
     * through it.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    Apps apps;
    private Toolbar toolbar;
    private ProgressDialog progress10;
    ImageView home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
         progress10 = new ProgressDialog(this);
        progress10.setMessage("برائے مہربانی انتظار کریں...");
        ls = (ListView) findViewById(R.id.listview);
        // Download the app list first if nothing is cached and the network is up
        Cursor infoCursor = c.getGetAppInfo();
        // A count of zero or fewer means nothing is cached yet. The cursor is closed right after
        // counting because only its size is needed.
        boolean noApps = infoCursor.getCount() <= 0;
        infoCursor.close();
        // With no network the empty case falls through to setData, which then only shows the "no
        // apps" toast.
        if (noApps && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();

        }
        else {
            setData();
        }

    }
    private void setData(){
        Cursor c1 = c.getGetAppIntegrated();
        appsList = new ArrayList<>();
        if (c1.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "کوئی ایپس دستیاب نہیں ہے", Toast.LENGTH_LONG).show();
        } else {
            // moveToNext starts before the first row, so this visits every row once; a table of
            // three rows yields three Apps in cursor order.
            while (c1.moveToNext()) {
                try {
                    // Index 12 is the image; the strings come from indices 0 to 11 and 13 to 16,
                    // so seventeen columns are read in all.
                    byte[] imageBytes = c1.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    apps = new Apps(c1.getString(0), c1.getString(1), c1.getString(2), c1.getString(3), c1.getString(4), c1.getString(5)
                            , c1.getString(6), c1.getString(7), c1.getString(8), c1.getString(9), c1.getString(10), c1.getString(11)
                            , c1.getString(13), bitmap, c1.getString(14), c1.getString(15), c1.getString(16));

                    appsList.add(apps);
                } catch (OutOfMemoryError outOfMem) {

                    // Any OutOfMemoryError drops the rows built so far and ends the activity. The
                    // cursor is closed here because the return skips the close at the end.
                    Toast.makeText(this, "میموری دستیاب نہیں ہے", Toast.LENGTH_LONG).show();
                    finish();
                    c1.close();
                    return;
                }
            }

            ListAdapterUrdu adapter = new ListAdapterUrdu(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);


        }
        c1.close();
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A non-null NetworkInfo is taken as available; its connection state is not checked.
        boolean isAvalaible = networkInfo != null;
        return isAvalaible;

    }
    @Override
    public void onResume(){
        super.onResume();
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause pairs with the sticky register in onResume, so events are not
        // delivered to a paused screen.
        EventBus.getDefault().unregister(this);
    }
    public void onEvent(BusEventAllApps data) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Closes the dialog if the activity goes away before onEvent has done so.
        progress10.dismiss();
        super.onDestroy();
    }
}
