/*
 * Reads Apps rows from the local database through DatabaseConnection and presents them in a list
 * view with a ListAdapterOriya. onCreate counts the rows from getGetAppInfo. When the count is
 * zero and a network is reported, it shows a progress dialog and launches GetAllApps, leaving the
 * load to onEvent; otherwise it loads at once. onEvent only receives BusEventAllApps while the
 * activity is registered with the default EventBus, that is between onResume and onPause. setData
 * is the single routine that queries the database, builds the rows and binds the list.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterOriya;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HorticultureListOriyaActivity extends AppCompatActivity {
    private Toolbar toolbar;
    ListView ls;
    private ProgressDialog progress10;
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    /**
     * Created with the activity as context while the instance is constructed, before onCreate;
     * both queries use it.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ImageView home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("ପ୍ଲେଆସେ ବାଇଟ...");
        ls = (ListView) findViewById(R.id.listview);
        Cursor info = c.getGetAppInfo();
        // The count is all that is needed, so the cursor is closed at once; zero means no data has
        // been stored yet.
        int infoCount = info.getCount();
        info.close();
        // A fetch happens only when the table is empty and a network exists; otherwise stored rows
        // are read straight away.
        if (infoCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            // The dialog stays up until onEvent or onDestroy dismisses it.
            new GetAllApps(this).execute();
        }else{
            setData();
        }
    }

    private void setData() {


        Cursor data = c.getGetAppHorticulture();
        // Rebuilt on every call, so a second call from onEvent replaces the earlier rows.
        appsList = new ArrayList<Apps>();
        if (data.getCount() == 0) {

            // An empty result only produces this toast; the list view's existing adapter stays in
            // place.
            Toast.makeText(getApplicationContext(), "\u0b28 \u0b06\u0b2a\u0b4d\u0b38 \u0b05\u0b35\u0b3f\u0b32\u0b3e\u0b35\u0b32\u0b47", Toast.LENGTH_LONG).show();

        } else {

            while (data.moveToNext()) {
                try {
                    // Column 12 is the single blob, decoded here; every other column is read as a
                    // string. Call order differs from column order: arguments 1 to 12 are columns
                    // 0 to 11, argument 13 is column 13, argument 14 is the bitmap, and arguments
                    // 15 to 17 are columns 14 to 16.
                    byte[] image = data.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                    apps = new Apps( data.getString(0), data.getString(1), data.getString(2),
                            data.getString(3), data.getString(4), data.getString(5),
                            data.getString(6), data.getString(7), data.getString(8),
                            data.getString(9), data.getString(10), data.getString(11),
                            data.getString(13), bmp,data.getString(14),data.getString(15),data.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e){
                    // When decoding runs out of memory, the activity finishes after closing the
                    // cursor, and no adapter is set, so the decoded rows are thrown away.
                    Toast.makeText(HorticultureListOriyaActivity.this,"\u0b2e\u0b47\u0b2e\u0b4b\u0b30\u0b40 \u0b28\u0b4b\u0b1f \u0b05\u0b35\u0b3f\u0b32\u0b3e\u0b35\u0b32\u0b47", Toast.LENGTH_LONG).show();
                    finish();
                    data.close();
                    return;
                }

            }

            // Built only once all rows have decoded, using crop_single_view for each row.
            ListAdapterOriya la = new ListAdapterOriya(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(la);

        }
        // Runs for both the empty and filled branches; the out-of-memory branch closes the cursor
        // on its own.
        data.close();


    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // True for any non-null active network object, without reading whether that network is
        // connected.
        return cm.getActiveNetworkInfo() != null;
    }
    public void onResume() {
        super.onResume();
        // If a sticky BusEventAllApps exists, registerSticky delivers it immediately, so a fetch
        // that ended while paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);

    }

    public void onPause() {
        super.onPause();
        // Mirrors onResume, so no events are delivered while paused.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus invokes this by its onEvent name on the posting thread; setData alters views, so
     * the event has to be posted from the main thread.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        // Hides the dialog from onCreate; if it was never shown, there is no visible change.
        progress10.dismiss();

        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here stops the dialog window from outliving the activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
