/*
 * Shows the locally stored natural-resource-management entries through a ListAdapterGujrati with
 * Gujarati messages. onCreate checks whether the app-info table has any rows. If it is empty and a
 * network exists, GetAllApps runs under a progress dialog and the list waits for BusEventAllApps;
 * otherwise setData reads the database right away. onResume and onPause bracket the EventBus
 * subscription that carries that completion.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterGujrati;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NaturalResourceManagementListGujratiActivity extends AppCompatActivity {

    private Toolbar toolbar;
    SimpleCursorAdapter dataAdapter;
    DatabaseConnection c = new DatabaseConnection(this);
    Apps apps;
    ImageView home;
    ArrayList<Apps> appsList;
    ListView ls;
    /**
     * Shown only while a GetAllApps download is running; onEvent and onDestroy dismiss it.
     */
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("મહેરબાની કરી રાહ જુવો...");

        ls = (ListView) findViewById(R.id.listview);



        // The cursor is used only for its row count and is closed before branching.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if (infoCount <= 0) {
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(NaturalResourceManagementListGujratiActivity.this).execute();
            } else {
                setData();
            }
        } else {
            setData();
        }
    }

    /**
     * Each call discards the previous appsList and binds a new adapter, so reloading after a
     * download replaces the list rather than appending to it.
     */
    private void setData() {
        Cursor cursor = c.getGetAppNRM();
        appsList = new ArrayList<>();

        // With no rows, no adapter is set, so the ListView keeps whatever it showed before.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "કોઈ એપ્લિકેશન્સ ઉપલબ્ધ નથી", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {

                try {
                    byte[] image = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                    // Takes seventeen arguments: string columns 0 to 11, then 13, then the bitmap
                    // decoded from column 12, then columns 14 to 16.
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8),
                            cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));

                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // On running out of memory, the rows built so far are discarded and the
                    // activity finishes. The cursor is closed here since the return skips the
                    // close at the end.
                    Toast.makeText(this, "મેમરી ઉપલબ્ધ નથી", Toast.LENGTH_LONG).show();
                    this.finish();
                    cursor.close();
                    return;
                }

            }

            ListAdapterGujrati adapter = new ListAdapterGujrati(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);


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
        // Sticky registration also delivers the most recent sticky event of a subscribed type at
        // once, so a completion posted sticky while paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this handler by its onEvent name and BusEventAllApps parameter; it hides the
     * dialog before reloading the list.
     */
    public void onEvent(BusEventAllApps e) {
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
