/*
 * Fills a ListView with the rows of the database's getGetAppFishries query. Each row becomes an
 * Apps with its icon decoded from a blob, and the list goes to ListAdapterBengali. onCreate first
 * checks getGetAppInfo. If that has no rows and a network is present, it shows a progress dialog
 * and starts GetAllApps. Otherwise it calls setData at once. While resumed, the activity is
 * registered with EventBus, and onEvent for BusEventAllApps dismisses the dialog and runs setData.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterBengali;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FisheriesListBengaliActivity extends AppCompatActivity {
    /**
     * Built during field initialization with the activity as context, and queried only from
     * onCreate onward.
     */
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
        progress10.setMessage("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9\u09aa\u09c2\u09b0\u09cd\u09ac\u0995 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8...");
        ls=(ListView)findViewById(R.id.listview);
        Cursor resA=c.getGetAppInfo();
        // Downloads only when nothing is stored and a network exists. With no rows and no network,
        // setData still runs against whatever the fisheries query returns.
        if(resA.getCount()<=0 && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        }
        else {
            setData();
        }
        // Closed after either branch; setData opens and closes its own cursor.
        resA.close();
    }
    private void setData(){
        Cursor res=c.getGetAppFishries();

        // Made new on each call, so a second call from onEvent replaces the rows instead of
        // appending to them.
        appsList=new ArrayList<>();
        if(res.getCount()==0){
            Toast.makeText(getApplicationContext(),"কোন অ্যাপ্লিকেশন উপলব্ধ নেই",Toast.LENGTH_LONG).show();

        }else{
            while (res.moveToNext()){
                try {
                    byte[] data=res.getBlob(12);
                    Bitmap bitmap=BitmapFactory.decodeByteArray(data,0,data.length);

                    // Column 12 is left out of the string list, and its Bitmap goes in after
                    // column 13. That gives 17 arguments: columns 0–11, column 13, the bitmap,
                    // then columns 14–16.
                    apps=new Apps(res.getString(0),res.getString(1),res.getString(2),res.getString(3),res.getString(4),res.getString(5),res.getString(6),res.getString(7),res.getString(8),res.getString(9),res.getString(10),res.getString(11),res.getString(13),bitmap,res.getString(14),res.getString(15),res.getString(16));
                    appsList.add(apps);
                }
                catch (OutOfMemoryError e) {
                    // On running out of memory the activity finishes without showing a partial
                    // list. The cursor is closed here because the close at the end is skipped by
                    // the return.
                    Toast.makeText(this, "\u09ae\u09c7\u09ae\u09b0\u09bf \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc \u09a8\u09be", Toast.LENGTH_LONG).show();
                    finish();
                    res.close();
                    return;
                }
            }
            ListAdapterBengali lb=new ListAdapterBengali(this,R.layout.crop_single_view,appsList);
            ls.setAdapter(lb);
        }
        res.close();
    }
    private boolean isNetworkAvailable() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Any non-null active network info counts as available.
        return (cm.getActiveNetworkInfo() != null);
    }

    public void onResume() {
        super.onResume();
        // registerSticky also delivers a BusEventAllApps that the bus already holds as sticky, so
        // such an event still reaches onEvent on resume.
        EventBus.getDefault().registerSticky(this);
    }

    public void onPause() {
        super.onPause();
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
        // Dismissed before super.onDestroy so the dialog does not stay attached to the closing
        // window.
        progress10.dismiss();
        super.onDestroy();
    }
}
