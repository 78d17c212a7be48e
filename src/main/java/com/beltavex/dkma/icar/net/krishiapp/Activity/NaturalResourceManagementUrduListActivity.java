/*
 * Shows a list of app records read from the local database through getGetAppNRM and rendered by
 * ListAdapterUrdu. onCreate first checks whether getGetAppInfo returns any rows. If it returns
 * none and a network is reported, it shows the progress dialog and starts the GetAllApps task.
 * Otherwise it fills the list at once. The activity is registered on the EventBus only between
 * onResume and onPause, and in that window a BusEventAllApps event dismisses the dialog and
 * reloads the list through setData.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterUrdu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NaturalResourceManagementUrduListActivity extends AppCompatActivity {
    Apps apps;
    ListView ls;
    ArrayList<Apps> appsList;
    /**
     * Built at field initialisation with the activity as context; onCreate and setData both query
     * through it.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    SimpleCursorAdapter dataAdapter;
    ImageView home;
    private Toolbar toolbar;
    private ProgressDialog progress10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10=new ProgressDialog(this);
        progress10.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba...");
        ls=(ListView) findViewById(R.id.listview);
        // This cursor is used only for its row count, which decides whether a fetch is needed, so
        // it is closed straight away.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // Both conditions must hold for a fetch. An empty table with no network goes to setData,
        // which then lists whatever getGetAppNRM returns.
        if (infoCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            GetAllApps getAllApps = new GetAllApps(this);
            getAllApps.execute();
        } else {
            setData();
        }
    }

    private void setData() {
        Cursor cursor = c.getGetAppNRM();
        appsList = new ArrayList<>();
        // With zero rows only the toast is shown; no adapter is set, so the list stays empty.
        if(cursor.getCount()==0)
        {Toast.makeText(getApplicationContext(),"\u06a9\u0648\u0626\u06cc \u0627\u06cc\u067e\u0633 \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2",Toast.LENGTH_LONG).show();}
        else
        {
            while(cursor.moveToNext())
            {
                try {
                    // Column 12 holds the image bytes. It is decoded here and left out of the
                    // string arguments, which take columns 0 to 11 and then 13 to 16.
                    byte[] imgg = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(imgg, 0, imgg.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(13), bmp,cursor.getString(14),cursor.getString(15),cursor.getString(16));
                    appsList.add(apps);
                }
                catch(OutOfMemoryError e){
                    Toast.makeText(this,"\u0645\u06cc\u0645\u0648\u0631\u06cc \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2",Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }
            ListAdapterUrdu la = new ListAdapterUrdu(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(la);
        }
        // Reached on the empty path and on the normal path, so the cursor is closed there as well.
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true whenever an active network is reported, without checking whether it is
        // actually connected.
        return activeNetworkInfo != null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also hands over the latest sticky event of a subscribed type at
        // registration. A completion posted as sticky while the activity was paused therefore
        // still reaches onEvent on resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here keeps events from reaching the activity while it is paused.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs when a BusEventAllApps arrives. By then the fetch has run, so setData reads the table
     * again and builds the list.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing the dialog before destruction keeps it from outliving the activity if the
        // fetch is still running.
        progress10.dismiss();
        super.onDestroy();
    }
}
