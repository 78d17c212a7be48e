/*
 * Shows a list of apps read from the local database, using ListAdapterKannada and its own fixed
 * message strings. onCreate counts the rows from getGetAppInfo. If there are any, or no network is
 * active, it builds the list at once. Otherwise it shows a progress dialog and starts GetAllApps.
 * While the activity is resumed it is registered on the default EventBus, and a BusEventAllApps
 * closes the dialog and rebuilds the list. setData turns each getGetAppNRM row into an Apps
 * object, decoding its image from a blob column.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterKannada;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NaturalResourceManagementKannadaListActivity extends AppCompatActivity {

    /**
     * Built during construction, before onCreate runs. This one connection serves every query in
     * the activity.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    private ProgressDialog progress10;
    private Toolbar toolbar;
    ListView ls;

    ImageView home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");

        ls = (ListView) findViewById(R.id.listview);

        // The cursor is used only for its row count and is closed at once.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // With no cached rows and no network, setData still runs and shows its empty-list toast.
        if (infoCount > 0 || !isNetworkAvailable()) {
            setData();
        } else {
            progress10.show();
            new GetAllApps(this).execute();

        }
    }

    private void setData() {

        // Each call builds a new list and adapter, so repeated events replace the shown list
        // rather than adding to it.
        Cursor cu = c.getGetAppNRM();
        appsList = new ArrayList<Apps>();
        if (cu.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0caf\u0cbe\u0cb5\u0cc1\u0ca6\u0cc7 \u0c85\u0caa\u0ccd\u0cb2\u0cbf\u0c95\u0cc7\u0cb6\u0ca8\u0ccd\u0c97\u0cb3\u0cc1 \u0cb2\u0cad\u0ccd\u0caf\u0cb5\u0cbf\u0cb2\u0ccd\u0cb2", Toast.LENGTH_LONG).show();

        } else {
            while (cu.moveToNext()) {
                try {
                    // Column 12 holds the image blob. It is passed to Apps between string columns
                    // 13 and 14, while columns 0–11 come first and 14–16 last. If the bytes are
                    // not a decodable image, decodeByteArray returns null and Apps gets a null
                    // bitmap.
                    byte[] byteArray = cu.getBlob(12);
                    Bitmap circleBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    apps = new Apps(
                            cu.getString(0), cu.getString(1),
                            cu.getString(2), cu.getString(3),
                            cu.getString(4), cu.getString(5),
                            cu.getString(6), cu.getString(7),
                            cu.getString(8), cu.getString(9),
                            cu.getString(10), cu.getString(11),
                            cu.getString(13), circleBitmap,
                            cu.getString(14), cu.getString(15),
                            cu.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "\u0cae\u0cc6\u0cae\u0cca\u0cb0\u0cbf \u0cb2\u0cad\u0ccd\u0caf\u0cb5\u0cbf\u0cb2\u0ccd\u0cb2", Toast.LENGTH_LONG).show();
                    finish();
                    cu.close();
                    return;
                }
            }
            ListAdapterKannada adapter = new ListAdapterKannada(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        cu.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the latest BusEventAllApps posted as sticky, if any, as
        // soon as it registers. That covers completions that arrived while paused, and it also
        // triggers another setData on each later resume while that event is kept.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused means non-sticky events posted in that time are not received.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus for each BusEventAllApps while registered. Dismissing is harmless when
     * the dialog is not showing, as on the offline path.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");

        progress10.dismiss();
        setData();

    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here keeps the dialog from outliving the activity window.
        progress10.dismiss();
        super.onDestroy();
    }
}
