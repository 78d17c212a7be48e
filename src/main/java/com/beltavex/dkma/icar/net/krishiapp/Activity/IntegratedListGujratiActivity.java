/*
 * Displays app records from the local database through ListAdapterGujrati, using escaped strings
 * for the dialog message and the toasts. onCreate looks at the getGetAppInfo row count: with rows,
 * or with no active network, it builds the list at once; with an empty table and a network, it
 * shows a progress dialog and launches GetAllApps. setData maps each getGetAppIntegrated row to an
 * Apps object and sets the adapter. onEvent, reached through EventBus while the activity is
 * resumed, closes the dialog and runs setData again.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterGujrati;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class IntegratedListGujratiActivity extends AppCompatActivity {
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
        // This message is displayed while GetAllApps is running; the dialog is closed by onEvent
        // or onDestroy.
        progress10.setMessage("\u0aae\u0ab9\u0ac7\u0ab0\u0aac\u0abe\u0aa8\u0ac0 \u0a95\u0ab0\u0ac0 \u0ab0\u0abe\u0ab9 \u0a9c\u0ac1\u0ab5\u0acb...");


        ls = (ListView)findViewById(R.id.listview);


        // The row count decides whether a download is needed; closing the cursor right away avoids
        // holding it across setData.
        Cursor app_info = c.getGetAppInfo();
        int app_count = app_info.getCount();
        app_info.close();
        if (app_count > 0) {
            setData();
        } else {
            if (isNetworkAvailable()) {
                progress10.show();
                // The dialog shown just before this stays visible until a BusEventAllApps reaches
                // onEvent.
                new GetAllApps(IntegratedListGujratiActivity.this).execute();
            } else {
                // No network and an empty table still lead to setData, which shows its empty toast
                // if the list query returns nothing.
                setData();
            }
        }
    }

    @SuppressLint("NewApi")
    private void setData(){
        Cursor cursor = c.getGetAppIntegrated();
        // Replaced on every call so that the reload from onEvent shows only current rows.
        appsList = new ArrayList<>();
        if(cursor.getCount()==0)
        {
            Toast.makeText(getApplicationContext(),"\u0a95\u0acb\u0a88 \u0a8f\u0aaa\u0acd\u0ab2\u0abf\u0a95\u0ac7\u0ab6\u0aa8\u0acd\u0ab8 \u0a89\u0aaa\u0ab2\u0aac\u0acd\u0aa7 \u0aa8\u0aa5\u0ac0",Toast.LENGTH_LONG).show();
        }
        else
        {
            while(cursor.moveToNext())
            {
                try
                {

                    // The blob in column 12 is decoded to a Bitmap; the 16 string columns, 0–11
                    // and 13–16, fill the remaining constructor arguments, with the image after
                    // the value of column 13.
                    byte[] imgByte = cursor.getBlob(12);
                    Bitmap img = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    apps = new Apps(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(13),img,cursor.getString(14),cursor.getString(15),cursor.getString(16));

                    appsList.add(apps);

                }catch (OutOfMemoryError outOfMemoryError){
                    // If memory runs out while decoding, the activity finishes; the cursor must be
                    // closed here because the return bypasses the close below.
                    Toast.makeText(IntegratedListGujratiActivity.this,"\u0aae\u0ac7\u0aae\u0ab0\u0ac0 \u0a89\u0aaa\u0ab2\u0aac\u0acd\u0aa7 \u0aa8\u0aa5\u0ac0", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }




            }


            // Built only after the loop completes, with crop_single_view as each row's layout.
            ListAdapterGujrati listadapterGujrati = new ListAdapterGujrati(IntegratedListGujratiActivity.this,R.layout.crop_single_view,appsList);
            ls.setAdapter(listadapterGujrati);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only checks that an active network exists, not that it is connected.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // registerSticky delivers any held sticky BusEventAllApps on registration, covering a
        // completion that happened while the activity was paused.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    public void onEvent(BusEventAllApps event)
    {
        Log.d("Dashboard", "complete=============");
        // The dialog is dismissed before the list is rebuilt from the database.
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
