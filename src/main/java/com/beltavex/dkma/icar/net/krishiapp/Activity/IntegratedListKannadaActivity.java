/*
 * Loads app records from the local database into a ListView through ListAdapterKannada, with
 * escaped strings for the progress message and toasts. If getGetAppInfo finds no rows and a
 * network is active, onCreate first runs GetAllApps behind a progress dialog; otherwise it calls
 * setData directly. setData creates an Apps object from every getGetAppIntegrated row and attaches
 * the adapter. While resumed, the activity listens on EventBus, and onEvent hides the dialog and
 * runs setData again after the download signals completion.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterKannada;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class IntegratedListKannadaActivity extends AppCompatActivity {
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
        // Shown during the download; the dialog stays up until onEvent or onDestroy dismisses it.
        progress10.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");

        ls = (ListView)findViewById(R.id.listview);

        // The cursor is opened only to count rows and is closed before any other query runs.
        Cursor appInfo = c.getGetAppInfo();
        int appInfoCount = appInfo.getCount();
        appInfo.close();
        if (appInfoCount > 0) {
            setData();
        } else {
            // The download runs only when nothing is stored yet and a network is active; otherwise
            // setData works from local data alone.
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(IntegratedListKannadaActivity.this).execute();
            } else {
                setData();
            }
        }

    }

    @SuppressLint("NewApi")
    private void setData(){
        Cursor cursor = c.getGetAppIntegrated();
        // A fresh list on each call means rows loaded earlier are dropped when onEvent triggers a
        // reload.
        appsList = new ArrayList<>();
        // With zero rows the toast is the only feedback, and no adapter is set.
        if(cursor.getCount()==0)
        {
            Toast.makeText(getApplicationContext(),"\u0caf\u0cbe\u0cb5\u0cc1\u0ca6\u0cc7 \u0c85\u0caa\u0ccd\u0cb2\u0cbf\u0c95\u0cc7\u0cb6\u0ca8\u0ccd\u0c97\u0cb3\u0cc1 \u0cb2\u0cad\u0ccd\u0caf\u0cb5\u0cbf\u0cb2\u0ccd\u0cb2",Toast.LENGTH_LONG).show();
        }
        else
        {
            while(cursor.moveToNext())
            {
                try
                {

                    // Column 12 is the stored image, decoded here. Columns 0–11 and 13–16 are 16
                    // string values, and the Bitmap is inserted after column 13's value in the
                    // Apps constructor.
                    byte[] imgByte = cursor.getBlob(12);
                    Bitmap img = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    apps = new Apps(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(13),img,cursor.getString(14),cursor.getString(15),cursor.getString(16));

                    appsList.add(apps);

                }catch (OutOfMemoryError outOfMemoryError){
                    // An out-of-memory error while decoding finishes the activity; the cursor is
                    // closed before returning because the final close is skipped.
                    Toast.makeText(IntegratedListKannadaActivity.this,"\u0cae\u0cc6\u0cae\u0cca\u0cb0\u0cbf \u0cb2\u0cad\u0ccd\u0caf\u0cb5\u0cbf\u0cb2\u0ccd\u0cb2", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }




            }


            // The adapter receives the completed list, using crop_single_view for each row.
            ListAdapterKannada listadapterKannada = new ListAdapterKannada(IntegratedListKannadaActivity.this,R.layout.crop_single_view,appsList);
            ls.setAdapter(listadapterKannada);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Reports true whenever an active network exists; its connection state is not examined.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A sticky BusEventAllApps that is already held is delivered when this registration runs,
        // so a download finishing while paused is not missed.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus calls this when the download reports completion; it closes the dialog and
     * repopulates the list.
     */
    public void onEvent(BusEventAllApps event)
    {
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
