/*
 * Loads app entries from the local database into a list, running GetAllApps first when none are
 * stored. onCreate counts getGetExtention rows. When the count is zero and a network exists, it
 * shows the progress dialog and starts the task; otherwise it calls setData immediately. setData
 * turns every row of that query into an Apps with a decoded image and hands the list to
 * ListAdapterGujrati. BusEventAllApps events, received only between onResume and onPause, dismiss
 * the dialog and refresh the list.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterGujrati;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AgricultureExtentionGujratiActivity extends AppCompatActivity {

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
        // Configured on every start but shown only on the download branch; onEvent and onDestroy
        // dismiss it in both cases.
        progress10.setMessage("\u0aae\u0ab9\u0ac7\u0ab0\u0aac\u0abe\u0aa8\u0ac0 \u0a95\u0ab0\u0ac0 \u0ab0\u0abe\u0ab9 \u0a9c\u0ac1\u0ab5\u0acb...");

        ls = (ListView) findViewById(R.id.listview);

        Cursor countCursor = c.getGetExtention();
        int count = countCursor.getCount();
        countCursor.close();
        // A count of zero while offline falls through to setData, which reports an empty list; any
        // positive count loads at once, online or not.
        if(count <= 0 && isNetworkAvailable()) {
            progress10.show();
            GetAllApps getAllApps = new GetAllApps(this);
            getAllApps.execute();
        }else{
            setData();
        }




    }


    private void setData() {
        Cursor cursor = c.getGetExtention();
        // Starting from an empty list each time means onEvent refreshes rather than extends the
        // shown entries.
        appsList = new ArrayList<>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0a95\u0acb\u0a88 \u0a8f\u0aaa\u0acd\u0ab2\u0abf\u0a95\u0ac7\u0ab6\u0aa8\u0acd\u0ab8 \u0a89\u0aaa\u0ab2\u0aac\u0acd\u0aa7 \u0aa8\u0aa5\u0ac0",
                    Toast.LENGTH_LONG).show();

        } else {

            while (cursor.moveToNext()) {
                try{
                    // Stored image bytes come from column 12; the other 16 columns, 0 to 11 and 13
                    // to 16, are read as strings.
                    byte[] imgdata = cursor.getBlob(12);
                    Bitmap theImage = BitmapFactory.decodeByteArray(imgdata,0, imgdata.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),cursor.getString(10), cursor.getString(11), cursor.getString(13), theImage,cursor.getString(14), cursor.getString(15), cursor.getString(16));



                    appsList.add(apps);
                }catch (OutOfMemoryError e){
                    // finish() doesn't end the loop, so the method returns here before later rows
                    // are read.
                    Toast.makeText(this, "\u0aae\u0ac7\u0aae\u0ab0\u0ac0 \u0a89\u0aaa\u0ab2\u0aac\u0acd\u0aa7 \u0aa8\u0aa5\u0ac0",
                            Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }
            // Built only after the loop finishes every row, so a memory error partway never shows
            // a partial list.
            final ListAdapterGujrati listAdapter = new ListAdapterGujrati(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        cursor.close();


    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True for any active network object, without asking whether it is connected.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume(){
        super.onResume();
        // A BusEventAllApps posted earlier stays sticky and is delivered here on registration, so
        // returning to the activity repeats onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event){//after stickyEvent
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
