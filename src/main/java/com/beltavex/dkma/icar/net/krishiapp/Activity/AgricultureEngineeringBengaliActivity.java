/*
 * Displays the app entries from getGetAppAgriculturalEngineering in a ListView through
 * ListAdapterBengali. When getGetAppInfo is empty and a network is present, onCreate opens a
 * progress dialog and starts GetAllApps. The list is built later in onEvent, when a
 * BusEventAllApps is delivered. In every other case the list is built at once from the stored
 * rows. The activity is an EventBus subscriber only between onResume and onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterBengali;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AgricultureEngineeringBengaliActivity extends AppCompatActivity {
    /**
     * Instantiated with the activity itself during field initialisation, ahead of onCreate.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ImageView home;
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    ArrayList<Apps> appsList;
    Apps apps;
    private Toolbar toolbar;
    /**
     * Dismissed in both onEvent and onDestroy, even on paths where it was never shown.
     */
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(AgricultureEngineeringBengaliActivity.this);
        progress10.setMessage("অনুগ্রহপূর্বক অপেক্ষা করুন...");
        ls = (ListView) findViewById(R.id.listview);

        Cursor infoCursor = c.getGetAppInfo();
        int infoCount = infoCursor.getCount();
        infoCursor.close();
        // For example, 5 info rows skip the task and render immediately, while 0 rows lead to the
        // network check.
        if (infoCount > 0) {
            setData();
        } else {
            if (isNetworkAvailable()) {
                progress10.show();
                // The list is not built on this path until onEvent runs.
                new GetAllApps(AgricultureEngineeringBengaliActivity.this).execute();
            } else {
                setData();
            }
        }
    }

    /**
     * Reads the engineering query, not the info query checked in onCreate, so a non-empty info
     * table can still yield an empty list.
     */
    private void setData() {
        Cursor data = c.getGetAppAgriculturalEngineering();
        appsList = new ArrayList<Apps>();
        if (data.getCount() == 0)
            Toast.makeText(getApplicationContext(), "কোন অ্যাপ্লিকেশন উপলব্ধ নেই" , Toast.LENGTH_LONG).show();
        else {

            while (data.moveToNext()) {
                try {
                    // Column 12 is the image blob, decoded row by row into a Bitmap.
                    byte[] data1 = data.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data1, 0, data1.length);
                    // The constructor order is columns 0 to 11, 13, the bitmap, then 14 to 16, so
                    // at least 17 columns are required.
                    apps = new Apps(data.getString(0), data.getString(1), data.getString(2), data.getString(3), data.getString(4), data.getString(5), data.getString(6), data.getString(7), data.getString(8), data.getString(9), data.getString(10), data.getString(11), data.getString(13), bitmap, data.getString(14), data.getString(15), data.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e) {
                    Toast.makeText(AgricultureEngineeringBengaliActivity.this, "\u09ae\u09c7\u09ae\u09b0\u09bf \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc \u09a8\u09be" , Toast.LENGTH_LONG).show();
                    AgricultureEngineeringBengaliActivity.this.finish();
                    data.close();
                    return;
                }
            }
            ListAdapterBengali adapter = new ListAdapterBengali(AgricultureEngineeringBengaliActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        data.close();
    }


    /**
     * Any active network the system reports counts, with no check of connection state.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers a BusEventAllApps that was posted with postSticky before
        // registering, so results that come in while paused are not missed.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume, so no event reaches this activity while it is
        // paused.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Keeps the dialog from outliving the activity's window when no event came before
        // destruction.
        progress10.dismiss();
        super.onDestroy();
    }
}
