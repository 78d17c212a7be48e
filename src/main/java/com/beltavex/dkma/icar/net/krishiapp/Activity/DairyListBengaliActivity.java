/*
 * Lists the rows from getGetAppDairy as Apps objects with decoded bitmaps, rendered by
 * ListAdapterBengali. onCreate checks whether getGetAppInfo has rows. With none and an active
 * network, it shows the progress dialog and runs GetAllApps; otherwise it calls setData straight
 * away. When the fetch finishes, a BusEventAllApps on the default EventBus reaches onEvent, which
 * dismisses the dialog and calls setData again. Delivery depends on the activity being registered
 * between onResume and onPause. Unlike a single close at the end, setData closes its cursor
 * separately on the empty path, the out-of-memory path and after setting the adapter.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterBengali;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DairyListBengaliActivity extends AppCompatActivity {

    private ProgressDialog progress10;
    SimpleCursorAdapter dataAdapter;
    Apps apps;
    ArrayList<Apps> appsList;
    ImageView home;
    ListView ls;
    private Toolbar toolbar;
    /**
     * Created once per activity instance with the activity as context; every query in onCreate and
     * setData goes through it.
     */
    DatabaseConnection c = new DatabaseConnection(DairyListBengaliActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(DairyListBengaliActivity.this);
        progress10.setMessage("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9\u09aa\u09c2\u09b0\u09cd\u09ac\u0995 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8...");

        ls = (ListView) findViewById(R.id.listview);
        // Only its row count is read, so the cursor is closed before the branch. A count of 0 can
        // start a fetch, while 4 rows skip straight to setData.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if (infoCount <= 0) {
            if (isNetworkAvailable()) {
                progress10.show();
                GetAllApps mt = new GetAllApps(DairyListBengaliActivity.this);
                mt.execute();
            } else {
                // No network means no fetch, so setData works with whatever dairy rows already
                // exist.
                setData();
            }
        } else {
            setData();
        }
    }

    private void setData() {
        Cursor cr = c.getGetAppDairy();
        // Recreated on each call, so the reload triggered by onEvent replaces the old entries
        // instead of adding to them.
        appsList = new ArrayList<>();

        if (cr.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0995\u09cb\u09a8 \u0985\u09cd\u09af\u09be\u09aa\u09cd\u09b2\u09bf\u0995\u09c7\u09b6\u09a8 \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09c7\u0987", Toast.LENGTH_LONG).show();
            // The empty path closes the cursor here, because this branch has no close at the end
            // of the method.
            cr.close();
        } else {
            while (cr.moveToNext()) {
                try {
                    // Column 12 is the image blob. The 16 string columns 0 to 11 and 13 to 16 are
                    // passed in, with the bitmap placed after column 13.
                    byte[] bb = cr.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bb, 0, bb.length);
                    apps = new Apps(cr.getString(0), cr.getString(1), cr.getString(2), cr.getString(3),
                            cr.getString(4), cr.getString(5), cr.getString(6), cr.getString(7),
                            cr.getString(8), cr.getString(9), cr.getString(10), cr.getString(11), cr.getString(13), bitmap
                            , cr.getString(14), cr.getString(15), cr.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // If memory runs out on, say, the third of 5 rows, the activity finishes and
                    // returns before any adapter is set, so the two decoded rows are dropped.
                    Toast.makeText(DairyListBengaliActivity.this, "\u09ae\u09c7\u09ae\u09b0\u09bf \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc \u09a8\u09be", Toast.LENGTH_LONG).show();
                    finish();
                    cr.close();
                    return;
                }
            }

            final ListAdapterBengali adapter = new ListAdapterBengali(DairyListBengaliActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
            // Closed only after the adapter is set; by then the Apps objects already hold their
            // copied strings and bitmaps.
            cr.close();


        }
    }

    //checking network available or not
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Reports true for any active network, whether connected or not.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also delivers an event that was posted while paused.
        EventBus.getDefault().registerSticky(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches registerSticky in onResume, so a paused activity receives no events.
        EventBus.getDefault().unregister(this);
    }

    // Reloads the list once the apps have been fetched.
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        // Nothing from the event is read; the dialog is closed and the list is reloaded from the
        // database.
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Ensures the dialog window does not outlive the activity when it is destroyed mid-fetch.
        progress10.dismiss();
        super.onDestroy();
    }
}
