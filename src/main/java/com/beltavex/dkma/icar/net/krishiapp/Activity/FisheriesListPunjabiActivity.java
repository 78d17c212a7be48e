/*
 * Lists the fisheries entries from the local database, using a Punjabi adapter and Punjabi
 * messages. onCreate counts the rows from getGetAppInfo. When that count is zero and a network is
 * present, it shows a wait dialog and starts GetAllApps; otherwise it calls setData immediately.
 * On the download path the list is filled from onEvent, which EventBus calls only while the
 * activity is registered between onResume and onPause.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
import android.content.Context;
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

public class FisheriesListPunjabiActivity extends AppCompatActivity {
    DatabaseConnection c = new DatabaseConnection(this);
    ListView ls;
    ArrayList<Apps> appsList;
    Apps apps;
    ImageView home;
    private ProgressDialog progress10;
    SimpleCursorAdapter dataAdapter;

    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        // Made before the branch so that onEvent and onDestroy can dismiss it whichever path runs.
        progress10 = new ProgressDialog(this);
        progress10.setMessage("ਕ੍ਰਿਪਾ ਕਰਕੇ ਉਡੀਕ ਕਰੋ...");
        ls = (ListView) findViewById(R.id.listview);
        Cursor infoCursor = c.getGetAppInfo();
        int infoCount = infoCursor.getCount();
        infoCursor.close();
        // Zero rows with a network starts the download; zero rows offline, or a count of 1 or
        // more, goes straight to setData.
        if (infoCount<=0&&isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(FisheriesListPunjabiActivity.this).execute();

        } else {
            setData();
        }

    }
    /**
     * Each call creates a new appsList and a new adapter, so a second load after the download
     * replaces rather than extends the list.
     */
    private void setData() {
        Cursor cursor = c.getGetAppFishries();
        appsList = new ArrayList<>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "ਕੋਈ ਐਪਸ ਉਪਲਬਧ ਨਹੀਂ", Toast.LENGTH_LONG).show();

        } else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 supplies the image bytes, and columns 0 to 11 and 13 to 16 are
                    // strings; column 13 is passed ahead of the bitmap.
                    byte[] blob = cursor.getBlob(12);
                    Bitmap b = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8),
                            cursor.getString(9), cursor.getString(10),
                            cursor.getString(11), cursor.getString(13),
                            b, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // On an out-of-memory error while decoding, the activity finishes and the
                    // cursor is closed before returning, leaving the list without an adapter.
                    Toast.makeText(this, "ਮੈਮੋਰੀ ਉਪਲਬਧ ਨਹੀਂ", Toast.LENGTH_LONG).show();
                    this.finish();
                    cursor.close();
                    return;
                }
            }
            ListAdapterPunjabi adapter = new ListAdapterPunjabi(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        cursor.close();
    }

    // Method to check if network is available
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    // Event bus for the AsyncTask
    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration hands over the latest sticky BusEventAllApps at once, so one posted
        // that way while the activity was paused is still handled.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event){
        Log.d("Dashboard","complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here prevents a dialog still open during a download from outliving the
        // destroyed activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
