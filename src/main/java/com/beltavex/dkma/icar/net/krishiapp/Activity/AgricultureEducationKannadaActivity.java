/*
 * Shows the agricultural-education apps held in the local database through ListAdapterKannada,
 * with its own dialog and toast texts. On creation the row count of getGetAppInfo decides the
 * path. Zero rows with a network means a progress dialog and a GetAllApps run. Anything else means
 * building the list immediately in setData. A BusEventAllApps event reaching onEvent finishes the
 * wait by closing the dialog and running setData. EventBus delivery is active between onResume and
 * onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterKannada;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AgricultureEducationKannadaActivity extends AppCompatActivity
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
        progress10.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");


        ls = (ListView) findViewById(R.id.listview);

        // Used only for getCount and closed straight away, so it does not stay open during the
        // download.
        Cursor appInfo = c.getGetAppInfo();
        int appCount = appInfo.getCount();
        appInfo.close();
        // An empty table with a network starts the fetch. An empty table offline still reaches
        // setData, which shows the no-apps toast when its own query is empty too.
        if(  appCount <= 0 &&  isNetworkAvailable()==true ) {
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
        // Rebuilt on each call, so a reload from onEvent never doubles the entries.
        appsList = new ArrayList<Apps>();
        if(c1.getCount() == 0){

            Toast.makeText(getApplicationContext(),"ಯಾವುದೇ ಅಪ್ಲಿಕೇಶನ್ಗಳು ಲಭ್ಯವಿಲ್ಲ",Toast.LENGTH_LONG).show();

        }else
        {
            while (c1.moveToNext())
            {

                try
                {
                    // Index 12 is read as a blob and decoded; the remaining indices 0 to 16 are
                    // read as strings.
                    byte[] blob = c1.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                    // Argument order runs columns 0 to 11, column 13, the bitmap, then columns 14
                    // to 16. For example, the 13th string argument comes from column 13, not 12.
                    apps = new Apps(c1.getString(0), c1.getString(1), c1.getString(2), c1.getString(3), c1.getString(4), c1.getString(5), c1.getString(6),c1.getString(7), c1.getString(8), c1.getString(9), c1.getString(10), c1.getString(11),c1.getString(13),bitmap,c1.getString(14),c1.getString(15),c1.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e)
                {
                    // A decode that exhausts memory ends the screen with a toast. Closing the
                    // cursor here is required because the return skips the later close.
                    Toast.makeText(this, "ಮೆಮೊರಿ ಲಭ್ಯವಿಲ್ಲ", Toast.LENGTH_LONG).show();
                    finish();
                    c1.close();
                    return;
                }

            }

            ListAdapterKannada adapter = new ListAdapterKannada(this, R.layout.crop_single_view, appsList);

            ls.setAdapter(adapter);

        }
        c1.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts any active network object as available; its connected flag is not checked.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first
        // With sticky registration, a BusEventAllApps posted while paused is handed over on
        // resume, so the dialog does not stay up indefinitely.
        EventBus.getDefault().registerSticky(this);


    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps bus) {
        Log.d("Dashboard", "complete=============");
        // Ends the wait started in onCreate and refills the list from the newly downloaded data.
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed first so no dialog is left attached to a destroyed window.
        progress10.dismiss();
        super.onDestroy();
    }
}
