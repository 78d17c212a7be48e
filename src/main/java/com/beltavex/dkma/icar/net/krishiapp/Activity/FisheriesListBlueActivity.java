/*
 * Reads the rows of the getGetAppFishries query into Apps objects, decoding each row's icon blob
 * into a Bitmap, and shows them through ListAdapterBlue. On creation it counts getGetAppInfo rows.
 * With none stored and a network present, it shows a progress dialog and runs GetAllApps.
 * Otherwise it builds the list immediately. onEvent, reachable only while the activity is
 * registered with EventBus between onResume and onPause, dismisses the dialog and builds the list.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class FisheriesListBlueActivity extends AppCompatActivity {
    DatabaseConnection c = new DatabaseConnection(this);
    private ProgressDialog progress10;
    ArrayList<Apps> appsList;
    Apps apps;
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    ImageView home;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");
        ls=(ListView)findViewById(R.id.listview);
        Cursor resA=c.getGetAppInfo();
        // The count is taken before closing so the cursor is released before either branch opens
        // further database work.
        int countA=resA.getCount();
        resA.close();
        // Downloading needs both an empty table and a network. Offline with an empty table,
        // setData runs anyway.
        if(countA<=0 && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        }
        else {
            setData();
        }
    }
    private void setData(){
        Cursor res=c.getGetAppFishries();

        // A fresh list on every call, so running again after the event does not duplicate rows.
        appsList=new ArrayList<>();
        // With no rows the toast shows and no adapter is set, so the ListView keeps whatever it
        // held before.
        if(res.getCount()==0){
            Toast.makeText(getApplicationContext(),"No Apps Available",Toast.LENGTH_LONG).show();

        }else{
            while (res.moveToNext()){
                try {
                    byte[] data=res.getBlob(12);
                    Bitmap bitmap=BitmapFactory.decodeByteArray(data,0,data.length);

                    // Strings come from columns 0–11, 13 and 14–16, with the Bitmap from column 12
                    // passed after column 13: 17 arguments in all.
                    apps=new Apps(res.getString(0),res.getString(1),res.getString(2),res.getString(3),res.getString(4),res.getString(5),res.getString(6),res.getString(7),res.getString(8),res.getString(9),res.getString(10),res.getString(11),res.getString(13),bitmap,res.getString(14),res.getString(15),res.getString(16));
                    appsList.add(apps);
                }
                catch (OutOfMemoryError e) {
                    // Stops the whole screen instead of showing some of the rows, and closes the
                    // cursor itself since the return skips the final close.
                    Toast.makeText(this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    res.close();
                    return;
                }
            }
            ListAdapterBlue lb=new ListAdapterBlue(this,R.layout.crop_single_view,appsList);
            ls.setAdapter(lb);
        }
        res.close();
    }
    private boolean isNetworkAvailable() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // True whenever the system reports an active network at all.
        return (cm.getActiveNetworkInfo() != null);
    }

    public void onResume() {
        super.onResume();
        // With registerSticky, a sticky BusEventAllApps already held by the bus is delivered now,
        // so onEvent can run right after resuming.
        EventBus.getDefault().registerSticky(this);
    }

    public void onPause() {
        super.onPause();
        // Pairs with onResume so events reach this activity only while it is in the foreground.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps busEventAllApps) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Closes the dialog before the window goes away.
        progress10.dismiss();
        super.onDestroy();
    }
}
