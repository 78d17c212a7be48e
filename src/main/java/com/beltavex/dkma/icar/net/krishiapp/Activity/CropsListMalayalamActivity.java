/*
 * Lists the rows from getGetAppCrop through ListAdapter, first filling the local database from the
 * server when it holds no app info. onCreate counts the getGetAppInfo rows. With none and a
 * network present, it shows the dialog and runs GetAllApps; otherwise it goes straight to setData.
 * EventBus delivers a BusEventAllApps to onEvent while the activity is between onResume and
 * onPause. onEvent then dismisses the dialog and calls setData to read the freshly stored rows.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

//This class is used to show the list of apps in vertical manner.
public class CropsListMalayalamActivity extends AppCompatActivity {
    /**
     * Created with the activity as soon as the instance is built, ahead of onCreate; both queries
     * use it.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    SimpleCursorAdapter dataAdapter;
    Apps apps;
    ArrayList<Apps> appsList;
    ListView ls;
    private ProgressDialog progress10;
    private Toolbar toolbar;
    ImageView home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("കാത്തിരിക്കൂ...");
        ls = (ListView)findViewById(R.id.listview);

        Cursor info = c.getGetAppInfo();
        // Closed right after counting, since only emptiness matters. 0 rows on a device with a
        // network downloads first; 0 rows offline falls through to setData, which then finds
        // nothing to show.
        boolean noRows = info.getCount() <= 0;
        info.close();
        if (noRows && isNetworkAvailable() == true) {
            progress10.show();
            //This asyntask is called to populate the data from server to the local database.
            new GetAllApps(CropsListMalayalamActivity.this).execute();
        }else{
            setData();
        }

    }

    //This code is used to show the list of apps in vertical manner
    private void setData(){
        Cursor cur = c.getGetAppCrop();
        // Started empty on every call, so rows already listed are not repeated when setData runs
        // again after the download.
        appsList = new ArrayList<Apps>();
        if (cur.getCount() == 0)
        {
            Toast.makeText(getApplicationContext(),"\u0d05\u0d2a\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d28\u0d41\u0d15\u0d33\u0d4a\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32",Toast.LENGTH_LONG).show();
        }else{
            while (cur.moveToNext()) {
                try {
                    // The image blob sits in column 12. Decoding it for every row is where an
                    // OutOfMemoryError can arise.
                    byte[] outImage = cur.getBlob(12);
                    Bitmap theImage = BitmapFactory.decodeByteArray(outImage, 0, outImage.length);
                    // The blob column is not passed as text. The constructor gets columns 0 to 11
                    // and 13, then the bitmap, then 14 to 16, which is sixteen strings and one
                    // bitmap.
                    apps = new Apps(cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4),
                            cur.getString(5), cur.getString(6), cur.getString(7), cur.getString(8), cur.getString(9), cur.getString(10), cur.getString(11), cur.getString(13), theImage,
                            cur.getString(14),cur.getString(15),cur.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e)
                {
                    Toast.makeText(CropsListMalayalamActivity.this,"മെമ്മറി ലഭ്യമല്ല",Toast.LENGTH_LONG).show();
                    // finish() does not end the loop, so the method returns here and no adapter is
                    // attached.
                    finish();
                    cur.close();
                    return;
                }
            }

            // Only reached when the loop finished without running out of memory.
            ListAdapter adp = new ListAdapter(CropsListMalayalamActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adp);
        }
        cur.close();
    }

    //This method is called to check network connection is available or not.
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A non-null result means some network is active; whether it is connected is not checked.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Besides later events, sticky registration delivers the last sticky BusEventAllApps
        // already posted, so a download that finished while paused still triggers onEvent.
        EventBus.getDefault().registerSticky(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume; the activity receives nothing while paused.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this method by its onEvent name. A sticky event left in place reruns it on
     * each resume and rebuilds the list.
     */
    public void onEvent(BusEventAllApps event) {

        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Removes the dialog if the activity ends while it is still showing.
        progress10.dismiss();
        super.onDestroy();
    }
}
