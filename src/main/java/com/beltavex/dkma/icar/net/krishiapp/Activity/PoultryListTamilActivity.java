/*
 * Builds a poultry list from the local database through ListAdapterTamil, with its messages in
 * Tamil. onCreate downloads only when the app-info table has no rows and a network is reported,
 * showing a progress dialog and starting GetAllApps. Otherwise it fills the list right away. A
 * BusEventAllApps delivered to onEvent closes the dialog and fills the list, and registration is
 * sticky between onResume and onPause.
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

public class PoultryListTamilActivity extends AppCompatActivity {

    Apps apps;
    ArrayList<Apps> appsList;
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    /**
     * Initialised along with the fields, using the activity as context, and shared by onCreate and
     * setData.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    private Toolbar toolbar;
    ImageView home;
    private ProgressDialog progress10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10=new ProgressDialog(this);
        progress10.setMessage("காத்திருக்கவும்...");
        ls=(ListView) findViewById(R.id.listview);
        // Only getCount is needed, so the cursor is closed immediately after.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if(infoCount<=0 && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        }else{
            setData();
        }
    }

    /**
     * Each call starts from an empty list and sets a new adapter, so a reload after onEvent
     * replaces the earlier rows.
     */
    private void setData() {

        Cursor cursor = c.getGetAppPoultry();
        appsList = new ArrayList<>();
        if (cursor.getCount() == 0)
            Toast.makeText(getApplicationContext(), "பயன்பாடுகள் இல்லை", Toast.LENGTH_LONG).show();
        else {
            while (cursor.moveToNext()) {
                try {
                    // Index 12 is decoded as the image. Apps receives strings 0 to 11, then 13,
                    // then the bitmap, then 14, 15 and 16.
                    byte[] blob = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                            cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11), cursor.getString(13), bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e){
                    Toast.makeText(this, "நினைவகம் கிடைக்கவில்லை", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }
            ListAdapterTamil dataAdapter = new ListAdapterTamil(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(dataAdapter);
        }
        cursor.close();
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration hands over the latest sticky BusEventAllApps at once, even if it was
        // posted while this activity was paused.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
    }
    /**
     * Because the sticky event remains posted, this may run on every resume, reloading the list
     * each time.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Closes the dialog so it does not outlive the activity's window.
        progress10.dismiss();
        super.onDestroy();
    }
}
