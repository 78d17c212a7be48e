/*
 * Lists the fisheries apps from getGetAppFishries using ListAdapter, turning each database row
 * into an Apps with a Bitmap decoded from its blob column. At creation it checks getGetAppInfo. An
 * empty result with a network present shows a progress dialog and runs GetAllApps; any other case
 * builds the list immediately. While registered with EventBus, from onResume to onPause, onEvent
 * for BusEventAllApps hides the dialog and builds the list.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FisheriesListMalayalamActivity extends AppCompatActivity {
    /**
     * Takes the activity as context at field initialization; queries start only in onCreate.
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
        progress10.setMessage("കാത്തിരിക്കൂ...");

        ls=(ListView)findViewById(R.id.listview);
        Cursor resA=c.getGetAppInfo();
        // Captures the count and releases the cursor before either branch.
        int countA=resA.getCount();
        resA.close();
        // Starts the download only with zero stored rows and a network; offline with no rows,
        // setData still runs.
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
        // Rebuilt on every call so reloading after the event does not keep old rows.
        appsList=new ArrayList<>();
        // No rows means a toast and no adapter.
        if(res.getCount()==0){
            Toast.makeText(getApplicationContext(),"അപ്ലിക്കേഷനുകളൊന്നും ലഭ്യമല്ല",Toast.LENGTH_LONG).show();

        }else{
            while (res.moveToNext()){
                try {
                    byte[] data=res.getBlob(12);
                    Bitmap bitmap=BitmapFactory.decodeByteArray(data,0,data.length);

                    // Column 12 is the blob decoded above, so the strings run over columns 0–11
                    // and 13, then the Bitmap, then columns 14–16: 17 arguments.
                    apps=new Apps(res.getString(0),res.getString(1),res.getString(2),res.getString(3),res.getString(4),res.getString(5),res.getString(6),res.getString(7),res.getString(8),res.getString(9),res.getString(10),res.getString(11),res.getString(13),bitmap,res.getString(14),res.getString(15),res.getString(16));
                    appsList.add(apps);
                }
                catch (OutOfMemoryError e) {
                    Toast.makeText(this, "മെമ്മറി ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
                    // Finishes on memory exhaustion, closing the cursor here because the return
                    // skips the close at the end.
                    finish();
                    res.close();
                    return;
                }
            }
            ListAdapter lb=new ListAdapter(this,R.layout.crop_single_view,appsList);
            ls.setAdapter(lb);
        }
        res.close();
    }
    private boolean isNetworkAvailable() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Counts any non-null active network info as available.
        return (cm.getActiveNetworkInfo() != null);
    }

    public void onResume() {
        super.onResume();
        // Sticky registration delivers a sticky BusEventAllApps already held by the bus, so
        // onEvent can fire on resume.
        EventBus.getDefault().registerSticky(this);
    }

    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps busEventAllApps) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        // Reloads after the progress dialog is hidden, reading what GetAllApps stored.
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity window.
        progress10.dismiss();
        super.onDestroy();
    }
}
