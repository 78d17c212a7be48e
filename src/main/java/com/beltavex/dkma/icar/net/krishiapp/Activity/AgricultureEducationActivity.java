/*
 * Shows the agricultural-education apps stored in the local database as a list bound through
 * ListAdapter. onCreate counts the rows from getGetAppInfo. With none and a network present, it
 * shows a progress dialog and starts GetAllApps; otherwise it fills the list at once. The wait
 * ends when a BusEventAllApps event reaches onEvent, which dismisses the dialog and fills the
 * list. EventBus delivers events to it only between onResume and onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AgricultureEducationActivity extends AppCompatActivity
{
    Apps apps;
    DatabaseConnection c = new DatabaseConnection(this);
    ArrayList<Apps> appsList;
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    ImageView home;
    private Toolbar toolbar;
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");


        ls = (ListView) findViewById(R.id.listview);

        // This cursor is only counted and then closed at once; a count of 0 rows is what triggers
        // the download.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // A count is never negative, so this tests for an empty table. Offline with 0 rows, the
        // else branch still runs setData, which shows the empty-list toast if its own query
        // returns nothing.
        if(  infoCount <= 0 &&  isNetworkAvailable()==true ) {
            progress10.show();
            new GetAllApps(this).execute();
        }
        else
        {
            setData();
        }
    }

    private void setData()
    {
        Cursor c1 = c.getGetAppAgriculturalEducation();
        // A new list is made on each call, so a second setData after onEvent rebuilds the list
        // rather than appending to it.
        appsList = new ArrayList<Apps>();
        if(c1.getCount() == 0){

            Toast.makeText(getApplicationContext(),"No Apps Available",Toast.LENGTH_LONG).show();


        }else
        {
            while (c1.moveToNext())
            {

                try
                {
                    byte[] blob = c1.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                    // Arguments go in this order: columns 0 to 11, then 13, then the bitmap from
                    // column 12, then 14 to 16. A 17-column row gives 16 strings and one Bitmap.
                    apps = new Apps(c1.getString(0), c1.getString(1), c1.getString(2), c1.getString(3), c1.getString(4), c1.getString(5), c1.getString(6),c1.getString(7), c1.getString(8), c1.getString(9), c1.getString(10), c1.getString(11),c1.getString(13),bitmap,c1.getString(14),c1.getString(15),c1.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e)
                {
                    // Rows built so far are dropped and the activity finishes. The cursor is
                    // closed here because the return skips the close below.
                    Toast.makeText(this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    c1.close();
                    return;
                }

            }


            ListAdapter adapter = new ListAdapter(this,
                    R.layout.crop_single_view,appsList);

            ls.setAdapter(adapter);
        }
        c1.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network object counts as available; its connected state is not read.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first
        // registerSticky hands over the last sticky BusEventAllApps at once, so a download that
        // finished while the screen was paused still ends the wait.
        EventBus.getDefault().registerSticky(this);


    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps bus) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed before teardown so the dialog does not outlive the activity window.
        progress10.dismiss();
        super.onDestroy();
    }
}
