/*
 * Shows the integrated app list from the local database, using ListAdapterBengali and escaped
 * message strings for the dialog and toasts. When getGetAppInfo has no rows and a network is
 * reported, onCreate shows a progress dialog and runs GetAllApps; otherwise it goes straight to
 * setData. setData reads getGetAppIntegrated row by row into Apps objects and binds them to the
 * ListView. EventBus delivery is active only between onResume and onPause, and onEvent dismisses
 * the dialog and rebuilds the list once a BusEventAllApps arrives.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.annotation.SuppressLint;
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

public class IntegratedListBengaliActivity extends AppCompatActivity {
    ImageView home;

    DatabaseConnection c = new DatabaseConnection(this);

    SimpleCursorAdapter dataAdapter;
    private ProgressDialog progress10;
    ArrayList<Apps> appsList;
    Apps apps;
    private Toolbar toolbar;
    ListView ls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        // This text is shown while GetAllApps runs; the dialog stays up until onEvent or onDestroy
        // dismisses it.
        progress10.setMessage("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9\u09aa\u09c2\u09b0\u09cd\u09ac\u0995 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8...");


        ls = (ListView)findViewById(R.id.listview);




        // The cursor is read for its row count alone and closed at once, so it is never left open.
        Cursor appInfo = c.getGetAppInfo();
        int appCount = appInfo.getCount();
        appInfo.close();
        if (appCount > 0) {
            setData();
        } else {
            // The download is attempted only when the table is empty and some network is active;
            // in every other case the list is built from what is already stored.
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(IntegratedListBengaliActivity.this).execute();
            } else {
                setData();
            }
        }

    }

    @SuppressLint("NewApi")
    private void setData(){
        Cursor cursor = c.getGetAppIntegrated();
        // Starting from an empty list on each call keeps a second call, from onEvent, from
        // duplicating rows.
        appsList = new ArrayList<>();
        if(cursor.getCount()==0)
        {
            Toast.makeText(getApplicationContext(),"\u0995\u09cb\u09a8 \u0985\u09cd\u09af\u09be\u09aa\u09cd\u09b2\u09bf\u0995\u09c7\u09b6\u09a8 \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09c7\u0987",Toast.LENGTH_LONG).show();
        }
        else
        {
            while(cursor.moveToNext())
            {
                try
                {

                    // Index 12 holds the picture bytes, which are decoded into a Bitmap; indices
                    // 0–11 and 13–16 are passed as strings, with the bitmap placed after index 13
                    // in the argument order.
                    byte[] imgByte = cursor.getBlob(12);
                    Bitmap img = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    apps = new Apps(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(13),img,cursor.getString(14),cursor.getString(15),cursor.getString(16));

                    appsList.add(apps);

                }catch (OutOfMemoryError outOfMemoryError){
                    // Running out of memory on a large image ends the activity; the cursor is
                    // closed here because the return skips the close at the end of the method.
                    Toast.makeText(IntegratedListBengaliActivity.this,"\u09ae\u09c7\u09ae\u09b0\u09bf \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc \u09a8\u09be",Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }



            }


            // The adapter is created only after every row has been read, using crop_single_view as
            // the row layout.
            ListAdapterBengali listadapterBengali = new ListAdapterBengali(IntegratedListBengaliActivity.this,R.layout.crop_single_view,appsList);
            ls.setAdapter(listadapterBengali);

        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A non-null active network is enough to return true; its connection state is ignored.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // With registerSticky, a BusEventAllApps held as sticky is delivered as soon as the
        // activity registers, not only on later posts.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onDestroy()
    {
        progress10.dismiss();
        super.onDestroy();
    }
    /**
     * Runs when GetAllApps signals completion through EventBus; after the dialog is closed, the
     * list is reloaded from the database.
     */
    public void onEvent(BusEventAllApps event)
    {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }




}
