/*
 * Lists dairy app entries read from the local database, and starts the GetAllApps download first
 * when the app-info table is empty and a network is active. The screen's text is set in its own
 * language, and it uses ListAdapterTamil for the rows. setData builds the list either straight
 * from onCreate or later from onEvent, once a BusEventAllApps is delivered. Delivery happens only
 * while the activity is registered on the default EventBus, between onResume and onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterTamil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DairyListTamilActivity extends AppCompatActivity {
    ListView ls;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    private ProgressDialog progress10;                      /*for display loding*/
    ArrayList<Apps> appsList;
    private Toolbar toolbar;
    DatabaseConnection c;
   ImageView home;
    /**
     * The database connection is made once per instance and used by both onCreate and setData.
     */
    public DairyListTamilActivity(){
        c=new DatabaseConnection(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        // Built up front so the later dismiss calls in onEvent and onDestroy always have a dialog
        // to act on.
        progress10 = new ProgressDialog(this);
        progress10.setMessage("காத்திருக்கவும்...");

        ls=(ListView)findViewById(R.id.listview);
        Cursor cursor = c.getGetAppInfo();
        // The count is taken and the cursor closed before branching, because only the row count of
        // the app-info query is needed.
        boolean empty = cursor.getCount()<=0;
        cursor.close();
        // The download and wait dialog happen only for an empty table with a network present. In
        // every other case, including empty and offline, the stored dairy rows are shown, or a
        // toast says there are none.
        if(empty && isNetworkAvailable()){
            progress10.show();
            new GetAllApps(DairyListTamilActivity.this).execute();
        }else{
            setData();
        }
    }

    /**
     * Each call reads the dairy query again and installs a new ListAdapterTamil over a freshly
     * built appsList.
     */
    private void setData() {
        Cursor cursor = c.getGetAppDairy();
        appsList = new ArrayList<Apps>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "பயன்பாடுகள் இல்லை", Toast.LENGTH_LONG).show();
        } else {
                    while (cursor.moveToNext()) {
                        try {
                            // The blob in column 12 becomes the row's Bitmap. The string columns
                            // are 0 to 11 and 13 to 16, and the bitmap goes into Apps after column
                            // 13.
                            byte[] pic=cursor.getBlob(12);
                            Bitmap bitmap= BitmapFactory.decodeByteArray(pic, 0, pic.length);
                                apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(13), bitmap, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                                appsList.add(apps);
                        }catch (OutOfMemoryError e){
                            Toast.makeText(this,"நினைவகம் கிடைக்கவில்லை",Toast.LENGTH_LONG).show();
                            finish();
                            cursor.close();
                            return;
                        }
                    }
            ListAdapterTamil listAdapter = new ListAdapterTamil(DairyListTamilActivity.this, R.layout.crop_single_view, appsList);
                       ls.setAdapter(listAdapter);

        }
        cursor.close();
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Reports a network as available whenever ConnectivityManager returns any active
        // NetworkInfo.
        return activeNetworkInfo != null;
    }
    public void onResume() {
        super.onResume();
       // Registering as sticky means a BusEventAllApps posted with postSticky before this point is
       // handed over at once.
       EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the wait dialog and rebuilds the list. A sticky event left from an earlier load also
     * lands here after onResume, so the list can be built twice on one open.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard","complete=============");
        progress10.dismiss();
      setData();
       }

    @Override
    protected void onDestroy()
    {
        // Dismissing on destroy keeps the progress dialog from being left attached to a finished
        // activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
