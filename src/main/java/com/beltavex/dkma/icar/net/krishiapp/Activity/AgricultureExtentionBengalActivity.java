/*
 * Fills a list with app entries from the local database, downloading them first if the store is
 * empty. onCreate counts rows from getGetExtention. Zero rows plus a network shows the progress
 * dialog and runs GetAllApps; any other case goes straight to setData. setData rereads the same
 * query, builds an Apps per row from 16 text columns and one image column, and passes the list to
 * ListAdapterBengali. While resumed, the activity takes BusEventAllApps events, and each one
 * closes the dialog and redraws the list from the database.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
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

public class AgricultureExtentionBengalActivity extends AppCompatActivity {

    DatabaseConnection c = new DatabaseConnection(this);
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    private Toolbar toolbar;
    private ProgressDialog progress10;
    ListView ls;
    ImageView home;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);


        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9\u09aa\u09c2\u09b0\u09cd\u09ac\u0995 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8...");

        ls = (ListView) findViewById(R.id.listview);

        Cursor countCursor = c.getGetExtention();
        int extentionCount = countCursor.getCount();
        // Closed right after counting, since setData opens its own cursor on the same query.
        countCursor.close();
        // Example: 0 rows and a network starts the download; 0 rows offline, or 5 rows either way,
        // loads what is stored.
        if(extentionCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            GetAllApps getAllApps = new GetAllApps(this);
            getAllApps.execute();
        }else{
            setData();
        }




    }


    private void setData() {
        Cursor cursor = c.getGetExtention();
        // Recreated on each call so a second BusEventAllApps yields the same list, not a doubled
        // one.
        appsList = new ArrayList<>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0995\u09cb\u09a8 \u0985\u09cd\u09af\u09be\u09aa\u09cd\u09b2\u09bf\u0995\u09c7\u09b6\u09a8 \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09c7\u0987",
                    Toast.LENGTH_LONG).show();

        } else {

            while (cursor.moveToNext()) {
                try{
                    byte[] imgdata = cursor.getBlob(12);
                    // Decoding allocates a full Bitmap per row, so memory grows with the row
                    // count; running out lands in the catch below.
                    Bitmap theImage = BitmapFactory.decodeByteArray(imgdata,0, imgdata.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),cursor.getString(10), cursor.getString(11), cursor.getString(13), theImage,cursor.getString(14), cursor.getString(15), cursor.getString(16));



                    appsList.add(apps);
                }catch (OutOfMemoryError e){
                    // finish() returns immediately, so the method returns here before later rows
                    // are read.
                    Toast.makeText(this, "\u09ae\u09c7\u09ae\u09b0\u09bf \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc \u09a8\u09be",
                            Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }
            final ListAdapterBengali listAdapter = new ListAdapterBengali(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        cursor.close();


    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Presence of an active network is enough; its connected state is not checked.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Sticky registration delivers any BusEventAllApps posted before this point, not only ones
        // posted afterwards.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event){//after stickyEvent
        Log.d("Dashboard", "complete=============");
        // Dismissing does nothing when setData ran directly and the dialog never appeared.
        progress10.dismiss();
        setData();

    }

    @Override
    protected void onDestroy()
    {
        // Done before super.onDestroy so the dialog does not outlive the activity window.
        progress10.dismiss();
        super.onDestroy();
    }
}
