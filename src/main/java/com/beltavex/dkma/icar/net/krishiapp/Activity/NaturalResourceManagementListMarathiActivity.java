/*
 * Shows the locally stored natural-resource-management entries in Marathi, bound through
 * ListAdapterMarathi. onCreate downloads with GetAllApps only when the app-info table is empty and
 * a network is present. In that case a progress dialog stays up until BusEventAllApps arrives and
 * onEvent builds the list; otherwise setData builds it immediately from the database. The EventBus
 * subscription lives from onResume to onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterMarathi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NaturalResourceManagementListMarathiActivity extends AppCompatActivity {

    private Toolbar toolbar;
    SimpleCursorAdapter dataAdapter;
    DatabaseConnection c = new DatabaseConnection(this);
    Apps apps;
    ImageView home;
    ArrayList<Apps> appsList;
    ListView ls;
    /**
     * Visible only while a download runs; it is dismissed in onEvent on completion and again in
     * onDestroy.
     */
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("कृपया थांबा...");

        ls = (ListView) findViewById(R.id.listview);



        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // When offline with an empty table, setData is still called and shows its empty-result
        // toast if the NRM query returns nothing as well.
        if (infoCount <= 0) {
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(NaturalResourceManagementListMarathiActivity.this).execute();
            } else {
                setData();
            }
        } else {
            setData();
        }
    }

    /**
     * Starts from an empty appsList every time, so reloading after a download replaces the shown
     * entries instead of adding to them.
     */
    private void setData() {
        Cursor cursor = c.getGetAppNRM();
        appsList = new ArrayList<>();

        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0915\u094b\u0923\u0924\u0940\u0939\u0940 \u0905\u0945\u092a\u094d\u0938 \u0909\u092a\u0932\u092c\u094d\u0927 \u0928\u093e\u0939\u0940\u0924", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {

                try {
                    byte[] image = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                    // Columns 0 to 11 and 13 to 16 are passed as strings, with the Bitmap from
                    // column 12 placed between 13 and 14, for 17 arguments in all.
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8),
                            cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));

                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // Running out of memory on any row discards the partial list and finishes the
                    // activity. The cursor is closed here because the return skips the final
                    // close.
                    Toast.makeText(this, "मेमरी उपलब्ध नाही", Toast.LENGTH_LONG).show();
                    this.finish();
                    cursor.close();
                    return;
                }

            }

            ListAdapterMarathi adapter = new ListAdapterMarathi(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);


        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Treats the network as available whenever an active network entry exists.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration delivers the latest sticky event of a subscribed type at once, so a
        // completion posted sticky while paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps e) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();

    }

    @Override
    protected void onDestroy()
    {
        // Dismissed before super.onDestroy so a dialog that is still showing does not outlive the
        // activity window.
        progress10.dismiss();
        super.onDestroy();
    }
}
