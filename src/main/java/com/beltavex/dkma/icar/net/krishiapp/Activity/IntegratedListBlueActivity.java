/*
 * Fills a ListView with ListAdapterBlue rows built from the app records in the local database. If
 * getGetAppInfo reports rows, or no network is active, onCreate calls setData immediately.
 * Otherwise it shows a progress dialog and starts GetAllApps, and the list appears later when
 * onEvent receives BusEventAllApps. Subscription to EventBus is tied to onResume and onPause, so
 * delivery happens only while the activity is in the foreground.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterBlue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class IntegratedListBlueActivity extends AppCompatActivity {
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
        progress10.setMessage("Please wait...");

        ls = (ListView)findViewById(R.id.listview);

        Cursor appInfo = c.getGetAppInfo();
        // The count is captured as a flag before closing, since a closed cursor cannot be queried.
        boolean hasRows = appInfo.getCount() > 0;
        appInfo.close();
        if (hasRows) {
            setData();
        } else {
            // Reaching this branch means the stored table is empty; without a network, setData is
            // still called so its empty-result toast can appear.
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(IntegratedListBlueActivity.this).execute();
            } else {
                setData();
            }
        }
    }

    @SuppressLint("NewApi")
    private void setData(){
        Cursor  cursor = c.getGetAppIntegrated();
        // Each call builds a fresh list, so calling setData after the download does not stack old
        // and new entries.
        appsList = new ArrayList<>();
        // An empty query leaves the adapter untouched and only shows the toast.
        if(cursor.getCount()==0)
        {
            Toast.makeText(getApplicationContext(),"No Apps Available",Toast.LENGTH_LONG).show();
        }
        else
        {
            while(cursor.moveToNext())
            {
                try
                {

                    // Column 12 carries the image as a blob; columns 0–11 and 13–16 are the 16
                    // text values, and the decoded Bitmap is inserted between the values of
                    // columns 13 and 14.
                    byte[] imgByte = cursor.getBlob(12);
                    Bitmap img = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    apps = new Apps(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(13),img,cursor.getString(14),cursor.getString(15),cursor.getString(16));

                    appsList.add(apps);

                }catch (OutOfMemoryError outOfMemoryError){
                    // On out-of-memory the activity is finished and the cursor closed before the
                    // early return, so nothing is bound to the ListView.
                    Toast.makeText(IntegratedListBlueActivity.this,"Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }




            }


            ListAdapterBlue listadapterBlue = new ListAdapterBlue(IntegratedListBlueActivity.this,R.layout.crop_single_view,appsList);
            ls.setAdapter(listadapterBlue);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever an active network exists, connected or not.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registering as sticky lets a BusEventAllApps posted as sticky while the activity was
        // paused be delivered now.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Called through EventBus when the fetch completes; closes the dialog and reloads the list.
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
        // The dialog is dismissed only if it exists and is still on screen, as when the activity
        // closes during a download.
        if (progress10 != null && progress10.isShowing()) {
            progress10.dismiss();
        }
        super.onDestroy();
    }




}
