/*
 * Loads recommended apps from the local database through c.getRecommendedKannada() and lists them
 * with ListAdapterKannada. When no app-info rows exist and a network is present, onCreate shows a
 * progress dialog and starts GetAllApps. The matching BusEventAllApps later reaches onEvent, which
 * dismisses the dialog and calls setData; otherwise setData runs straight from onCreate. EventBus
 * can only call onEvent while the activity is registered, from onResume until onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterKannada;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RecommendedForYouKannadaActivity extends AppCompatActivity {

    DatabaseConnection c = new DatabaseConnection(this);
    ListView ls;
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    ImageView home;
    private ProgressDialog progress10;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");

        ls = (ListView) this.findViewById(R.id.listview);

        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // An infoCount of 0 with any active network starts the fetch; 0 with no network, or any
        // stored rows, falls through to setData, which then uses the local data as is.
        if (infoCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            GetAllApps getAllApps;
            getAllApps = new GetAllApps(RecommendedForYouKannadaActivity.this);
            getAllApps.execute();


        } else {
            setData();
        }
    }

    private void setData() {

        Cursor cursor = c.getRecommendedKannada();
        appsList = new ArrayList<Apps>();
        // An empty result only shows a message; no adapter is set, so the list stays empty.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "ಯಾವುದೇ ಅಪ್ಲಿಕೇಶನ್ಗಳು ಲಭ್ಯವಿಲ್ಲ", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {
                try {
                    byte[] b;
                    b = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
                    // Column 12 is skipped as text and supplied as the decoded bitmap, placed
                    // after column 13: from 17 columns, Apps gets 16 strings and one image.
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "ಮೆಮೊರಿ ಲಭ್ಯವಿಲ್ಲ", Toast.LENGTH_LONG).show();
                    finish();
                    // The early return bypasses the close at the end of the method, so the cursor
                    // is closed here before the activity finishes.
                    cursor.close();
                    return;
                }
            }

            ListAdapterKannada adapterKannada = new ListAdapterKannada(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapterKannada);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true whenever any active network exists, without checking whether it is
        // connected.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration delivers the last BusEventAllApps posted as sticky right away, so
        // each resume that finds one reloads the list.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        // The dialog is dismissed before the list is rebuilt; setData creates a new appsList, so
        // repeated events replace rather than append rows.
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
