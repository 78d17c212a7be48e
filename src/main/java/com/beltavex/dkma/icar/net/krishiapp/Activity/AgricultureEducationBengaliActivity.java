/*
 * Lists the apps that getGetAppAgriculturalEducation returns, using ListAdapterBengali and its own
 * dialog and toast texts. On first start, an empty getGetAppInfo result plus a network leads to a
 * progress dialog and a GetAllApps run. Any other case reads the database straight away. The list
 * is built by setData, either from onCreate or from onEvent once a BusEventAllApps event arrives,
 * and onEvent also closes the dialog. Registration with EventBus is tied to onResume and onPause.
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

public class AgricultureEducationBengaliActivity extends AppCompatActivity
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
        progress10.setMessage("অনুগ্রহপূর্বক অপেক্ষা করুন...");


        ls = (ListView) findViewById(R.id.listview);

        // Opened only for its row count and closed right after, so no cursor stays open while the
        // download runs.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // Both conditions must hold to fetch. With 0 rows and no network, setData runs anyway and
        // may find nothing to show.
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
        // Each call starts from an empty list, so reloading after onEvent replaces the rows shown
        // instead of adding duplicates.
        appsList = new ArrayList<Apps>();
        if(c1.getCount() == 0){

            Toast.makeText(getApplicationContext(),"কোন অ্যাপ্লিকেশন উপলব্ধ নেই",Toast.LENGTH_LONG).show();

        }else
        {
            while (c1.moveToNext())
            {

                try
                {
                    // Column 12 holds image bytes. Every other column from 0 to 16 is read as a
                    // string.
                    byte[] blob = c1.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                    // Column 13 comes before the decoded bitmap in the argument order, then
                    // columns 14, 15 and 16 follow.
                    apps = new Apps(c1.getString(0), c1.getString(1), c1.getString(2), c1.getString(3), c1.getString(4), c1.getString(5), c1.getString(6),c1.getString(7), c1.getString(8), c1.getString(9), c1.getString(10), c1.getString(11),c1.getString(13),bitmap,c1.getString(14),c1.getString(15),c1.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e)
                {
                    // On running out of memory while decoding, the partial list is discarded and
                    // the activity finishes. The cursor must be closed here since the return
                    // bypasses the final close.
                    Toast.makeText(this, "\u09ae\u09c7\u09ae\u09b0\u09bf \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc \u09a8\u09be", Toast.LENGTH_LONG).show();
                    finish();
                    c1.close();
                    return;
                }

            }

            ListAdapterBengali adapter = new ListAdapterBengali(this, R.layout.crop_single_view, appsList);

            ls.setAdapter(adapter);

        }
        c1.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever the system reports an active network, whatever its connection state.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first
        // Sticky registration delivers an already posted sticky BusEventAllApps immediately, so
        // the list still loads if the task ended while this screen was paused.
        EventBus.getDefault().registerSticky(this);


    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps bus) {
        Log.d("Dashboard", "complete=============");
        // Ends the wait begun in onCreate before the list is rebuilt from the freshly filled
        // database.
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Closing the dialog here keeps it from outliving the activity window.
        progress10.dismiss();
        super.onDestroy();
    }
}
