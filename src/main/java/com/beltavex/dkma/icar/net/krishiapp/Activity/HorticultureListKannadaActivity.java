/*
 * Reads Apps records from the local database via DatabaseConnection and shows them in a list view
 * through a ListAdapterKannada. onCreate first counts the rows returned by getGetAppInfo. With no
 * rows and a reported network, it shows a progress dialog and runs GetAllApps, leaving the load to
 * onEvent; in every other case it calls setData directly. BusEventAllApps is only received while
 * the activity is registered with the default EventBus, from onResume to onPause. setData does all
 * querying, row building and binding, so both paths finish there.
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

public class HorticultureListKannadaActivity extends AppCompatActivity {
    private Toolbar toolbar;
    ListView ls;
    private ProgressDialog progress10;
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    /**
     * Constructed with the activity as context when the instance is created, ahead of onCreate; it
     * serves both queries below.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ImageView home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");
        ls = (ListView) findViewById(R.id.listview);
        Cursor info = c.getGetAppInfo();
        // The cursor is needed only for its count and is closed at once; a count of zero means
        // nothing has been stored yet.
        boolean empty = info.getCount() <= 0;
        info.close();
        // Fetching requires both an empty table and a network; otherwise the list is built from
        // whatever is stored.
        if (empty && isNetworkAvailable()) {
            progress10.show();
            // The dialog remains until onEvent or onDestroy dismisses it.
            new GetAllApps(this).execute();
        }else{


            setData();
        }
    }

    private void setData() {


        Cursor data = c.getGetAppHorticulture();
        // Recreated on each call, so a repeat call from onEvent does not stack rows onto an
        // earlier list.
        appsList = new ArrayList<Apps>();
        if (data.getCount() == 0) {

            // An empty result only shows a toast and leaves the current adapter in place.
            Toast.makeText(getApplicationContext(), "ಯಾವುದೇ ಅಪ್ಲಿಕೇಶನ್ಗಳು ಲಭ್ಯವಿಲ್ಲ", Toast.LENGTH_LONG).show();

        } else {

            while (data.moveToNext()) {
                try {
                    // Every column except 12 is read as a string. The bitmap sits out of column
                    // order in the call: arguments 1 to 12 take columns 0 to 11, argument 13 takes
                    // column 13, argument 14 takes this bitmap, and arguments 15 to 17 take
                    // columns 14 to 16.
                    byte[] image = data.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                    apps = new Apps( data.getString(0), data.getString(1), data.getString(2),
                            data.getString(3), data.getString(4), data.getString(5),
                            data.getString(6), data.getString(7), data.getString(8),
                            data.getString(9), data.getString(10), data.getString(11),
                            data.getString(13), bmp,data.getString(14),data.getString(15),data.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e){
                    // When a decode runs out of memory the activity finishes: the cursor is closed
                    // before the return and no adapter is attached, so rows decoded so far are
                    // discarded.
                    Toast.makeText(HorticultureListKannadaActivity.this,"\u0cae\u0cc6\u0cae\u0cca\u0cb0\u0cbf \u0cb2\u0cad\u0ccd\u0caf\u0cb5\u0cbf\u0cb2\u0ccd\u0cb2", Toast.LENGTH_LONG).show();
                    finish();
                    data.close();
                    return;
                }

            }

            // Created only once every row has decoded; rows are shown with the crop_single_view
            // layout.
            ListAdapterKannada la = new ListAdapterKannada(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(la);

        }
        // Covers the empty and filled branches alike; the out-of-memory branch closes the cursor
        // on its own.
        data.close();


    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true for any non-null active network object, without reading whether it is
        // connected.
        return cm.getActiveNetworkInfo() != null;
    }
    public void onResume() {
        super.onResume();
        // If a BusEventAllApps was posted as sticky, registerSticky hands it over immediately, so
        // a fetch that ended while paused still triggers onEvent.
        EventBus.getDefault().registerSticky(this);

    }

    public void onPause() {
        super.onPause();
        // Matches the registration in onResume; nothing is delivered while paused.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Located by EventBus through the onEvent name and called on the posting thread; because
     * setData updates views, the post has to come from the main thread.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        // Hides the dialog from onCreate; if it was never shown, nothing visible changes.
        progress10.dismiss();

        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here keeps the dialog window from outliving the activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
