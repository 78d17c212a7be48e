/*
 * Builds a list of Apps from the getGetAppFishries query, decoding each row's icon blob, and
 * displays it with ListAdapterKannada. onCreate counts the rows of getGetAppInfo. When the count
 * is zero and a network is present, it shows a progress dialog and starts GetAllApps. Otherwise it
 * calls setData straight away. EventBus registration lasts from onResume to onPause, and in that
 * window onEvent for BusEventAllApps dismisses the dialog and fills the list.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterKannada;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FisheriesListKannadaActivity extends AppCompatActivity {
    /**
     * Constructed with this activity as context when the instance is created, before onCreate
     * runs.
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
        progress10.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");

        ls=(ListView)findViewById(R.id.listview);
        Cursor resA=c.getGetAppInfo();
        // Reads the count, then closes the cursor before deciding, so no cursor stays open while
        // the task runs.
        int countA=resA.getCount();
        resA.close();
        // A count of 0 online triggers the download. A count above 0, or no network, goes to
        // setData.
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
        // Recreated on each call, so a second setData after the event starts from an empty list.
        appsList=new ArrayList<>();
        if(res.getCount()==0){
            Toast.makeText(getApplicationContext(),"ಯಾವುದೇ ಅಪ್ಲಿಕೇಶನ್ಗಳು ಲಭ್ಯವಿಲ್ಲ",Toast.LENGTH_LONG).show();

        }else{
            while (res.moveToNext()){
                try {
                    // Column 12 holds the icon bytes; the remaining string columns skip index 12.
                    byte[] data=res.getBlob(12);
                    Bitmap bitmap=BitmapFactory.decodeByteArray(data,0,data.length);

                    // The 17 arguments are the strings of columns 0–11 and 13, the Bitmap, then
                    // the strings of columns 14–16.
                    apps=new Apps(res.getString(0),res.getString(1),res.getString(2),res.getString(3),res.getString(4),res.getString(5),res.getString(6),res.getString(7),res.getString(8),res.getString(9),res.getString(10),res.getString(11),res.getString(13),bitmap,res.getString(14),res.getString(15),res.getString(16));
                    appsList.add(apps);
                }
                catch (OutOfMemoryError e) {
                    // When decoding exhausts memory, the activity finishes rather than showing a
                    // partial list, closing the cursor first since the return bypasses the final
                    // close.
                    Toast.makeText(this, "ಮೆಮೊರಿ ಲಭ್ಯವಿಲ್ಲ", Toast.LENGTH_LONG).show();
                    finish();
                    res.close();
                    return;
                }
            }
            ListAdapterKannada lb=new ListAdapterKannada(this,R.layout.crop_single_view,appsList);
            ls.setAdapter(lb);
        }
        res.close();
    }
    private boolean isNetworkAvailable() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Any non-null active network info is taken as a usable network.
        return (cm.getActiveNetworkInfo() != null);
    }

    public void onResume() {
        super.onResume();
        // registerSticky hands over a sticky BusEventAllApps already on the bus, so onEvent may
        // run immediately on resume.
        EventBus.getDefault().registerSticky(this);
    }

    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps busEventAllApps) {
        Log.d("Dashboard", "complete=============");
        // Removes the progress shown while GetAllApps ran, then reloads from the database.
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed ahead of super.onDestroy so the dialog does not remain attached to the
        // finished activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
