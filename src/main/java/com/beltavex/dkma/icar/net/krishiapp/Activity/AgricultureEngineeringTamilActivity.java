/*
 * Displays agricultural engineering app entries from the local database through ListAdapterTamil,
 * fetching them first if the info table is empty. onCreate counts getGetAppInfo rows. Zero rows
 * with an active network show the progress dialog and start GetAllApps; anything else calls
 * setData right away. Between onResume and onPause the activity is subscribed to the default
 * EventBus. A BusEventAllApps received in that window dismisses the dialog and runs setData, which
 * converts each row into an Apps object with a decoded bitmap.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterTamil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AgricultureEngineeringTamilActivity extends AppCompatActivity {
    Apps apps;
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    /**
     * Created together with the activity object, using it as context, so onCreate can query it
     * immediately.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    private ProgressDialog progress10;
    /**
     * Each setData call starts a new list, so running it again after the event does not double the
     * rows.
     */
    ArrayList<Apps> appsList;
    ImageView home;
    private Toolbar toolbar;

    public AgricultureEngineeringTamilActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_all_apps_list);
        // Created before the branch because onEvent and onDestroy call dismiss on it regardless of
        // which path ran.
        this.progress10 = new ProgressDialog(this);
        this.progress10.setMessage("\u0b95\u0bbe\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd...");
        this.ls = (ListView)this.findViewById(R.id.listview);
        Cursor info = this.c.getGetAppInfo();
        // The info cursor is closed as soon as its count is read. Example: count 0 and online
        // starts GetAllApps; count 2, or offline, goes to setData.
        int infoCount = info.getCount();
        info.close();
        if(infoCount <= 0 && this.isNetworkAvailable()) {
            this.progress10.show();
            (new GetAllApps(this)).execute(new Void[0]);
        } else {
            this.setData();
        }

    }

    private void setData() {
        ListAdapterTamil mListAdapter = null;
        Cursor agr = this.c.getGetAppAgriculturalEngineering();
        this.appsList = new ArrayList();
        // An empty cursor shows a long toast and no adapter is set on the list view.
        if(agr.getCount() == 0) {
            Toast.makeText(this.getApplicationContext(), "\u0baa\u0baf\u0ba9\u0bcd\u0baa\u0bbe\u0b9f\u0bc1\u0b95\u0bb3\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8", Toast.LENGTH_LONG).show();
        } else {
            while(agr.moveToNext()) {
                try {
                    // Only column 12 is read as a blob. Its bitmap is passed between the strings
                    // of columns 13 and 14, so the string arguments are 0 to 11, then 13, then 14
                    // to 16.
                    byte[] blob = agr.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                    this.apps = new Apps(agr.getString(0), agr.getString(1), agr.getString(2), agr.getString(3), agr.getString(4), agr.getString(5), agr.getString(6), agr.getString(7), agr.getString(8), agr.getString(9), agr.getString(10), agr.getString(11), agr.getString(13), bmp, agr.getString(14), agr.getString(15), agr.getString(16));
                    this.appsList.add(this.apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "\u0ba8\u0bbf\u0ba9\u0bc8\u0bb5\u0b95\u0bae\u0bcd \u0b95\u0bbf\u0b9f\u0bc8\u0b95\u0bcd\u0b95\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8", Toast.LENGTH_LONG).show();
                    this.finish();
                    agr.close();
                    return;
                }
            }

            // Set only after every row has been converted, using crop_single_view for each item.
            mListAdapter = new ListAdapterTamil(this, R.layout.crop_single_view, this.appsList);
            this.ls.setAdapter(mListAdapter);
        }
        agr.close();

    }

    /**
     * Returns true whenever the connectivity service reports any active network info.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)this.getSystemService("connectivity");
        return cm.getActiveNetworkInfo() != null;
    }

    public void onResume() {
        super.onResume();
        // Because registration is sticky, a previously posted sticky BusEventAllApps is delivered
        // at once, so a completion posted while paused still triggers the refresh.
        EventBus.getDefault().registerSticky(this);
    }

    public void onPause() {
        super.onPause();
        // Unsubscribed while paused, so onEvent cannot fire until the next resume.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reached by EventBus through the onEvent name and BusEventAllApps parameter. Only the arrival
     * matters, not the event's contents.
     */
    public void onEvent(BusEventAllApps events) {
        Log.d("Dashboard", "complete=============");
        this.progress10.dismiss();
        this.setData();
    }

    @Override
    protected void onDestroy()
    {
        progress10.dismiss();
        super.onDestroy();
    }
}
