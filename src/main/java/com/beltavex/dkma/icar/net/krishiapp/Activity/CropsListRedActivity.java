/*
 * Displays database entries in a list and triggers a download when the database is still empty.
 * onCreate counts the rows from getGetAppInfo. If there are none and a network exists, it shows
 * progress10 and executes GetAllApps; otherwise it builds the list via setData. setData maps
 * getGetAppCrop rows to Apps objects shown by a ListAdapterRed. Registration on EventBus lasts
 * from onResume to onPause, and BusEventAllApps hides the dialog and reruns setData.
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

public class CropsListRedActivity extends AppCompatActivity {

    ArrayList<Apps> appsList;
    Apps apps;

    /**
     * Field initializer tied to this activity as context, available before onCreate; shared by
     * every query below.
     */
    DatabaseConnection c=new DatabaseConnection(this);

    SimpleCursorAdapter dataAdapter;
    private ProgressDialog progress10;
    ListView ls;
    ImageView home;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");
        ls=(ListView)findViewById(R.id.listview);

        // The count alone decides the branch, so the cursor is closed first. Zero rows and no
        // network still call setData, showing rows already in getGetAppCrop or the empty toast.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if (infoCount <= 0) {
            if (isNetworkAvailable()) {
                progress10.show();
                // setData is skipped here and runs later from onEvent when BusEventAllApps is
                // received.
                new GetAllApps(this).execute();
            } else {
                setData();
            }
        } else {
            setData();
        }




    }

    private void setData() {
        Cursor cursor=c.getGetAppCrop();
        // A fresh list each time, so repeat calls from onEvent replace the earlier rows.
        appsList=new ArrayList<>();

        if(cursor.getCount()==0)
            Toast.makeText(getApplicationContext(),"No Apps Available",Toast.LENGTH_LONG).show();
        else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 carries image bytes; columns 0 to 11 and 13 to 16 are strings.
                    // That gives Apps 16 strings and the bitmap as 14th argument, just after
                    // column 13.
                    byte[] ree = cursor.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(ree, 0, ree.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),cursor.getString(10),
                            cursor.getString(11), cursor.getString(13), bitmap, cursor.getString(14),cursor.getString(15),cursor.getString(16));
                    appsList.add(apps);

                } catch (OutOfMemoryError e) {
                    Toast.makeText(this,"Memory Not Available",Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }

            ListAdapterRed adapter = new ListAdapterRed(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        cursor.close();
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        if (networkInfo != null) {
            return true;
        }
        return false;
    }


    public void onResume() {
        super.onResume();
        // Register to listen for events
        EventBus.getDefault().registerSticky(this);
    }

    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps arg) {
        Log.d("Dashboard","complete=============");
        // Called even when progress10 was never shown, as on the stored-data path, where dismiss
        // has no visible effect.
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed first so a dialog still on screen is not left tied to the finishing window.
        progress10.dismiss();
        super.onDestroy();
    }
}
