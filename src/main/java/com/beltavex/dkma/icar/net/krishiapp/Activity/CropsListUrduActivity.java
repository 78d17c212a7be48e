/*
 * Fills a list screen from the rows returned by getGetAppCrop. Each row becomes an Apps object
 * with a decoded bitmap, and the whole list goes to ListAdapterUrdu. onCreate counts the rows of
 * getGetAppInfo: when there are none and a network is active, it shows the progress dialog and
 * starts GetAllApps; otherwise it fills the list at once. The fetch ends with a BusEventAllApps on
 * the default EventBus, and onEvent then dismisses the dialog and refills the list. That only
 * happens while the activity is registered, between onResume and onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterUrdu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CropsListUrduActivity extends AppCompatActivity {

    private ProgressDialog progress10;
    SimpleCursorAdapter dataAdapter;
    Apps apps;
    ArrayList<Apps> appsList;
    ImageView home;
    ListView ls;
    private Toolbar toolbar;
    /**
     * Created with the activity as context when the object is built; onCreate and setData both
     * query through this one connection.
     */
    DatabaseConnection c = new DatabaseConnection(CropsListUrduActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(CropsListUrduActivity.this);
        progress10.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba...");

        ls = (ListView) findViewById(R.id.listview);
        // Only the count is needed, so the cursor is closed straight away. With 0 rows a fetch may
        // start; with 5 rows the list is filled from the database directly.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if (infoCount <= 0) {
            if (isNetworkAvailable()) {
                progress10.show();
                GetAllApps mt = new GetAllApps(CropsListUrduActivity.this);
                mt.execute();
            } else {
                // Offline with no info rows, the list is still built from whatever the crop query
                // returns, which may end in the no-rows toast.
                setData();
            }
        } else {
            setData();
        }
    }

    private void setData() {
        // appsList is rebuilt on every call, so a reload from onEvent replaces the entries rather
        // than appending to them.
        Cursor cr = c.getGetAppCrop();
        appsList = new ArrayList<>();

        if (cr.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u06a9\u0648\u0626\u06cc \u0627\u06cc\u067e\u0633 \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2", Toast.LENGTH_LONG).show();
        } else {
            while (cr.moveToNext()) {
                try {
                    // Column 12 is the image blob. The 16 string columns 0 to 11 and 13 to 16 go
                    // to the constructor, with the bitmap placed after column 13.
                    byte[] bb = cr.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bb, 0, bb.length);
                    apps = new Apps(cr.getString(0), cr.getString(1), cr.getString(2), cr.getString(3),
                            cr.getString(4), cr.getString(5), cr.getString(6), cr.getString(7),
                            cr.getString(8), cr.getString(9), cr.getString(10), cr.getString(11), cr.getString(13), bitmap
                            , cr.getString(14), cr.getString(15), cr.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(CropsListUrduActivity.this, "\u0645\u06cc\u0645\u0648\u0631\u06cc \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2", Toast.LENGTH_LONG).show();
                    finish();
                    cr.close();
                    return;
                }
            }

            final ListAdapterUrdu adapter = new ListAdapterUrdu(CropsListUrduActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);


        }
        cr.close();
    }

    //checking network available or not
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts here; whether it is actually connected is not checked.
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
        // Pairs with registerSticky in onResume, so events only reach the activity while it is in
        // the foreground.
        EventBus.getDefault().unregister(this);
    }

    // Reloads the list once the apps have been fetched.
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        // The event's fields are not read; setData queries the database again, so only what the
        // fetch has stored appears.
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Keeps the dialog window from outliving the activity if it is destroyed during a fetch.
        progress10.dismiss();
        super.onDestroy();
    }
}
