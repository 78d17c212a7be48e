/*
 * Builds a list screen from the rows returned by getGetAppDairy, decoding each row's image into a
 * bitmap, wrapping it in an Apps object and showing the list through ListAdapterGujrati. onCreate
 * counts the rows of getGetAppInfo. With none and an active network, it shows the progress dialog
 * and starts GetAllApps; in every other case it fills the list at once. The fetch finishes by
 * posting a BusEventAllApps on the default EventBus, and onEvent then closes the dialog and
 * refills the list. This needs the activity to be registered, which holds only between onResume
 * and onPause.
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

public class DairyListGujratiActivity extends AppCompatActivity {

    private ProgressDialog progress10;
    SimpleCursorAdapter dataAdapter;
    Apps apps;
    ArrayList<Apps> appsList;
    ImageView home;
    ListView ls;
    private Toolbar toolbar;
    /**
     * Created with the activity as its context when the object is constructed, and used by both
     * onCreate and setData.
     */
    DatabaseConnection c = new DatabaseConnection(DairyListGujratiActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(DairyListGujratiActivity.this);
        progress10.setMessage("\u0aae\u0ab9\u0ac7\u0ab0\u0aac\u0abe\u0aa8\u0ac0 \u0a95\u0ab0\u0ac0 \u0ab0\u0abe\u0ab9 \u0a9c\u0ac1\u0ab5\u0acb...");

        ls = (ListView) findViewById(R.id.listview);
        // Closed immediately, since only the row count matters. A count of 0 may start a fetch; a
        // count of 6 goes straight to setData.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if (infoCount <= 0) {
            if (isNetworkAvailable()) {
                progress10.show();
                GetAllApps mt = new GetAllApps(DairyListGujratiActivity.this);
                mt.execute();
            } else {
                // No network means no fetch; whatever dairy rows are stored are shown, or the
                // no-rows toast if there are none.
                setData();
            }
        } else {
            setData();
        }
    }

    private void setData() {
        Cursor cr = c.getGetAppDairy();
        // Replaced on each call, so reloading from onEvent never appends to an older list.
        appsList = new ArrayList<>();

        if (cr.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0a95\u0acb\u0a88 \u0a8f\u0aaa\u0acd\u0ab2\u0abf\u0a95\u0ac7\u0ab6\u0aa8\u0acd\u0ab8 \u0a89\u0aaa\u0ab2\u0aac\u0acd\u0aa7 \u0aa8\u0aa5\u0ac0", Toast.LENGTH_LONG).show();
        } else {
            while (cr.moveToNext()) {
                try {
                    // The blob sits in column 12. The constructor gets 16 strings from columns 0
                    // to 11 and 13 to 16, with the bitmap placed after column 13.
                    byte[] bb = cr.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bb, 0, bb.length);
                    apps = new Apps(cr.getString(0), cr.getString(1), cr.getString(2), cr.getString(3),
                            cr.getString(4), cr.getString(5), cr.getString(6), cr.getString(7),
                            cr.getString(8), cr.getString(9), cr.getString(10), cr.getString(11), cr.getString(13), bitmap
                            , cr.getString(14), cr.getString(15), cr.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // Out of memory on any row stops everything: the toast shows, the activity
                    // finishes, the cursor is closed, and no adapter is set, so earlier rows are
                    // not shown.
                    Toast.makeText(DairyListGujratiActivity.this, "\u0aae\u0ac7\u0aae\u0ab0\u0ac0 \u0a89\u0aaa\u0ab2\u0aac\u0acd\u0aa7 \u0aa8\u0aa5\u0ac0", Toast.LENGTH_LONG).show();
                    finish();
                    cr.close();
                    return;
                }
            }

            final ListAdapterGujrati adapter = new ListAdapterGujrati(DairyListGujratiActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);


        }
        cr.close();
    }

    //checking network available or not
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true for any active network, without checking the connected state.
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
        // Undoes the onResume registration, so the activity only handles events while it is in the
        // foreground.
        EventBus.getDefault().unregister(this);
    }

    // Reloads the list once the apps have been fetched.
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        // The event itself is not read; the dialog is dismissed and the list reloaded from the
        // database.
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Keeps the dialog window from outliving the activity when it is destroyed during a fetch.
        progress10.dismiss();
        super.onDestroy();
    }
}
