/*
 * Shows the veterinary apps held in the local database through ListAdapterPunjabi, and downloads
 * the app list first when the local table is empty. The download path shows a progress dialog and
 * runs GetAllApps. The finished download comes back as a BusEventAllApps, and onEvent then
 * dismisses the dialog and fills the list through setData. The offline or already-filled path
 * calls setData directly from onCreate.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterPunjabi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class VeterinaryListPunjabiActivity extends AppCompatActivity {
    DatabaseConnection c = new DatabaseConnection(this);
    private ProgressDialog progress10;
    SimpleCursorAdapter dataAdapter;
    ListView ls;
    ImageView home;
    ArrayList<Apps> appsList;
    Apps apps;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10=new ProgressDialog(this);
        progress10.setMessage("ਕ੍ਰਿਪਾ ਕਰਕੇ ਉਡੀਕ ਕਰੋ...");
        ls = (ListView) findViewById(R.id.listview);

        // Download the app list when nothing is stored locally yet
        Cursor cursor = c.getGetAppInfo();
        // Only whether the table has rows matters here, so the cursor is closed as soon as the
        // count is read.
        int count = cursor.getCount();
        cursor.close();
        // Both conditions must hold for a download. With no rows and no active network, setData
        // runs anyway and may show the empty-list toast.
        if (count <= 0 && isNetworkAvailable()) {
            progress10.show();
            GetAllApps g = new GetAllApps(VeterinaryListPunjabiActivity.this);
            g.execute();
        }
        else
        {
            setData();
        }
    }
    private void setData()
    {
        Cursor cursor = c.getGetAppVeterinary();
        appsList= new ArrayList<Apps>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "ਕੋਈ ਐਪਸ ਉਪਲਬਧ ਨਹੀਂ", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {
                try {
                    // The blob in column 12 is decoded within the try so that running out of
                    // memory on one icon is handled instead of crashing.
                    byte[] image=cursor.getBlob(12) ;
                    Bitmap image1 = BitmapFactory.decodeByteArray(image, 0, image.length);
                    // Column 13 is passed before the bitmap and columns 14 to 16 after it; the
                    // argument order must match the Apps constructor and the query's columns.
                    apps=new Apps(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(13),image1,cursor.getString(14),cursor.getString(15),cursor.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e)
                {
                    // On memory exhaustion the partly built list is discarded, and the cursor is
                    // closed before returning since the final close is skipped.
                    Toast.makeText(this,"ਮੈਮੋਰੀ ਉਪਲਬਧ ਨਹੀਂ", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }

            ListAdapterPunjabi adapter=new ListAdapterPunjabi(VeterinaryListPunjabiActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }

        cursor.close();
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        android.net.NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A non-null active network info counts as available; its connected state is not checked.
        return activeNetworkInfo != null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Registering sticky delivers the last posted BusEventAllApps on resume, so an event sent
        // while paused is not lost.
        EventBus.getDefault().registerSticky(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // The dialog is dismissed so it does not stay attached to a destroyed activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
