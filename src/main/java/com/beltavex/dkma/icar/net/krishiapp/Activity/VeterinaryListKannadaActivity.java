/*
 * Displays the locally stored veterinary apps in a ListView, with Kannada messages. onCreate
 * counts the rows from the app-info query. A non-zero count, or no active network, leads straight
 * to setData, which reads the veterinary rows; otherwise a progress dialog is shown and GetAllApps
 * is executed. Between onResume and onPause the activity is an EventBus subscriber, and a
 * BusEventAllApps received then dismisses the dialog and reloads the list through setData. An
 * out-of-memory error while decoding row images ends the activity.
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

public class VeterinaryListKannadaActivity extends AppCompatActivity {

    private ProgressDialog progress10;
    private Toolbar toolbar;

    ListView ls;
    Apps apps;
    ImageView home;
    ArrayList<Apps> appsList;

    SimpleCursorAdapter dataAdapter;
    /**
     * Initialized with the activity as context as part of object construction, so it exists before
     * onCreate, which uses it along with setData.
     */
    DatabaseConnection c=new DatabaseConnection(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");

        ls = (ListView)findViewById(R.id.listview);


        // Opened just to learn how many rows exist, then closed before anything else runs.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // Example: with a count of 3 the list loads from the database whatever the network state.
        // With a count of 0 and an active network, the task fetches data first.
        if(infoCount>0||!isNetworkAvailable()) {
            setData();
        }
        else
        {
            // The dialog is shown before the task starts and stays up until onEvent or onDestroy
            // dismisses it.
            progress10.show();
            new GetAllApps(VeterinaryListKannadaActivity.this).execute();
        }
    }
    /**
     * Starts with a fresh appsList each time, so repeated calls do not accumulate duplicate rows.
     */
    private void setData() {

        Cursor cursor = c.getGetAppVeterinary();
        appsList = new ArrayList<Apps>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "ಯಾವುದೇ ಅಪ್ಲಿಕೇಶನ್ಗಳು ಲಭ್ಯವಿಲ್ಲ", Toast.LENGTH_LONG).show();
        } else {

            while (cursor.moveToNext()) {
                try {
                    // Column 12 carries the image blob. Columns 0 to 11 and 13 to 16 are read as
                    // strings, with the bitmap placed between 13 and 14 in the constructor call.
                    byte[] imageByte = cursor.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(13),bitmap,cursor.getString(14),cursor.getString(15),cursor.getString(16));
                    appsList.add(apps);

                } catch (OutOfMemoryError error) {
                    // Finishing the activity and closing the cursor here are needed because the
                    // return skips the close at the end.
                    Toast.makeText(VeterinaryListKannadaActivity.this, "\u0cae\u0cc6\u0cae\u0cca\u0cb0\u0cbf \u0cb2\u0cad\u0ccd\u0caf\u0cb5\u0cbf\u0cb2\u0ccd\u0cb2", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }

            // The adapter receives the completed list only after every row was read without error.
            ListAdapterKannada arrayAdapter = new ListAdapterKannada(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(arrayAdapter);
        }
        cursor.close();
    }

    /**
     * Returns true if the system reports an active network of any kind.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration delivers the latest sticky BusEventAllApps, if one exists, as soon
        // as the activity registers.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume so the paused activity receives no events.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps eventApps) {

        Log.d("Dashboard","complete=============");


        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Prevents a still-visible dialog from outliving the activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
