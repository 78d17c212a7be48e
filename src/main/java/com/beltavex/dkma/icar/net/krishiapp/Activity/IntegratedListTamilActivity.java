/*
 * Shows a Tamil-language list of apps from the local database, and downloads the list first when
 * the cache is empty. onCreate counts rows from getGetAppInfo. If there are none and a network is
 * present, it shows a wait dialog and starts GetAllApps; otherwise it calls setData at once. When
 * the download finishes, a BusEventAllApps arrives through EventBus while the activity is resumed.
 * onEvent then closes the dialog and calls setData, which turns each getGetAppIntegrated row into
 * an Apps item for ListAdapterTamil.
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

public class IntegratedListTamilActivity extends AppCompatActivity {

    SimpleCursorAdapter dataAdapter;
    ListView ls;
    ArrayList<Apps> appsList;
    /**
     * Created during field initialisation with this activity as its context, and shared by
     * onCreate and setData.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    Apps apps;
    private Toolbar toolbar;
    private ProgressDialog progress10;
    ImageView home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
         progress10 = new ProgressDialog(this);
        progress10.setMessage("காத்திருக்கவும்...");
        ls = (ListView) findViewById(R.id.listview);
        // Download the app list first if nothing is cached and the network is up
        Cursor countCursor = c.getGetAppInfo();
        int appCount = countCursor.getCount();
        countCursor.close();
        // Without a network the download is skipped and setData runs on whatever is stored, so an
        // empty table ends in the "no apps" toast rather than a wait on the dialog.
        if (appCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();

        }
        else {
            setData();
        }

    }
    private void setData(){
        Cursor c1 = c.getGetAppIntegrated();
        appsList = new ArrayList<>();
        if (c1.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "பயன்பாடுகள் இல்லை", Toast.LENGTH_LONG).show();
        } else {
            while (c1.moveToNext()) {
                try {
                    // Column 12 holds the image blob and is decoded here; it is left out of the
                    // string arguments, which jump from index 11 to 13.
                    byte[] imageBytes = c1.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    apps = new Apps(c1.getString(0), c1.getString(1), c1.getString(2), c1.getString(3), c1.getString(4), c1.getString(5)
                            , c1.getString(6), c1.getString(7), c1.getString(8), c1.getString(9), c1.getString(10), c1.getString(11)
                            , c1.getString(13), bitmap, c1.getString(14), c1.getString(15), c1.getString(16));

                    appsList.add(apps);
                } catch (OutOfMemoryError outOfMem) {

                    // Running out of memory on one bitmap abandons the whole list: no adapter is
                    // set, the cursor is closed, and the activity finishes.
                    Toast.makeText(this, "நினைவகம் கிடைக்கவில்லை", Toast.LENGTH_LONG).show();
                    finish();
                    c1.close();
                    return;
                }
            }

            ListAdapterTamil adapter = new ListAdapterTamil(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);


        }
        c1.close();
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Any non-null active network counts as available, whatever its connection state.
        boolean isAvalaible = networkInfo != null;
        return isAvalaible;

    }
    @Override
    public void onResume(){
        super.onResume();
        // Sticky registration hands over a stored BusEventAllApps at once, if one was posted
        // sticky, so a download that finished while paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    public void onEvent(BusEventAllApps data) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here keeps a dialog that is still showing from outliving its window when the
        // activity is destroyed mid-download.
        progress10.dismiss();
        super.onDestroy();
    }
}
