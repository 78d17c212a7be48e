/*
 * Shows a list of agricultural extension app entries stored in the local database, with Kannada
 * messages and the Kannada list adapter. onCreate counts the rows returned by getGetExtention. If
 * there are none and a network is active, it shows a progress dialog and starts GetAllApps;
 * otherwise it fills the list at once. setData turns each row into an Apps object with a decoded
 * icon bitmap and binds them through ListAdapterKannada. A BusEventAllApps event from EventBus,
 * listened for only between onResume and onPause, closes the dialog and reruns setData.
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

//kannada
public class AgricultureExtentionKannadaActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ProgressDialog progress10;

    /**
     * Built during field initialisation, before onCreate runs; every cursor in this class comes
     * from it.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ListView ls;
    ImageView home;
    SimpleCursorAdapter dataAdapter;
    ArrayList<Apps> appsList;
    Apps apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10=new ProgressDialog(this);
        progress10.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");
        ls = (ListView) findViewById(R.id.listview);
        // Only the row count is needed here, so this cursor is closed straight away and setData
        // opens its own.
        Cursor ca = c.getGetExtention();
        boolean empty = ca.getCount() <= 0;
        ca.close();
        // Fetches only when the table is empty and a network exists. With rows, or when offline,
        // setData runs directly, and offline with no rows it ends in the empty-list toast.
        if (empty && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        } else {
            setData();
        }
    }
    /**
     * Rebuilds appsList from scratch on each call, so a second call (after onCreate and then
     * onEvent) replaces the adapter rather than appending rows.
     */
    private void setData() {
        Cursor ca = c.getGetExtention();
        appsList = new ArrayList<Apps>();
        if (ca.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0caf\u0cbe\u0cb5\u0cc1\u0ca6\u0cc7 \u0c85\u0caa\u0ccd\u0cb2\u0cbf\u0c95\u0cc7\u0cb6\u0ca8\u0ccd\u0c97\u0cb3\u0cc1 \u0cb2\u0cad\u0ccd\u0caf\u0cb5\u0cbf\u0cb2\u0ccd\u0cb2", Toast.LENGTH_LONG).show();
        } else {
            while (ca.moveToNext()) {
                try {
                    // Column 12 holds the icon bytes and is skipped among the string arguments
                    // below.
                    byte[] imgByte = ca.getBlob(12);
                    // decodeByteArray returns null for bytes it cannot decode, and that null is
                    // passed into Apps as is.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    // Strings come from columns 0 to 11, then 13, then the bitmap, then 14 to 16.
                    // A row therefore needs at least 17 columns and yields 16 strings plus one
                    // bitmap.
                    apps = new Apps(
                            ca.getString(0)
                            , ca.getString(1)
                            , ca.getString(2)
                            , ca.getString(3)
                            , ca.getString(4)
                            , ca.getString(5)
                            , ca.getString(6)
                            , ca.getString(7)
                            , ca.getString(8)
                            , ca.getString(9)
                            , ca.getString(10)
                            , ca.getString(11)
                            , ca.getString(13)
                            , bitmap
                            , ca.getString(14)
                            , ca.getString(15)
                            , ca.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError oo) {
                    // If decoding exhausts memory, the activity gives up entirely instead of
                    // showing a partial list.
                    Toast.makeText(this, "\u0cae\u0cc6\u0cae\u0cca\u0cb0\u0cbf \u0cb2\u0cad\u0ccd\u0caf\u0cb5\u0cbf\u0cb2\u0ccd\u0cb2", Toast.LENGTH_LONG).show();
                    finish();
                    // Closed here because the return skips the close at the end of the method.
                    ca.close();
                    return;
                }
            }
            ListAdapterKannada listAdapter = new ListAdapterKannada(this,
                    R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        ca.close();

    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        // Register for "sticky" events in your Activity/Fragment
        super.onResume();
        // registerSticky also delivers at once the latest sticky event of a subscribed type, if
        // one was posted sticky, so a result that came while the activity was paused still reaches
        // onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus matches this handler by its onEvent name and BusEventAllApps parameter; it ends the
     * wait and reloads the list.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
         setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing before destruction keeps the dialog window from outliving the activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
