/*
 * Lists recommended apps from the local database via c.getRecommendedBengali(), first fetching all
 * app data from the network when the local app-info table is empty. onCreate either starts
 * GetAllApps behind a progress dialog or calls setData at once. When the fetch reports back with a
 * BusEventAllApps, onEvent closes the dialog and calls setData. The activity listens on EventBus
 * only between onResume and onPause, and setData hands the built Apps list to ListAdapterBengali.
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

public class RecommendedForYouBengaliActivity extends AppCompatActivity {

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
        progress10.setMessage("অনুগ্রহপূর্বক অপেক্ষা করুন...");

        ls = (ListView) this.findViewById(R.id.listview);

        // Only the row count is needed, so the cursor is closed at once and is not left open while
        // the fetch runs or while setData opens its own.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // The fetch starts only with zero rows and some active network; with an empty table and no
        // network, setData still runs on whatever is stored.
        if (infoCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            GetAllApps getAllApps;
            getAllApps = new GetAllApps(RecommendedForYouBengaliActivity.this);
            getAllApps.execute();


        } else {
            setData();
        }
    }

    private void setData() {

        Cursor cursor = c.getRecommendedBengali();
        appsList = new ArrayList<Apps>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "কোন অ্যাপ্লিকেশন উপলব্ধ নেই", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {
                try {
                    byte[] b;
                    // Column 12 is the icon blob, decoded instead of read as text, so Apps gets
                    // columns 0 to 11 and 13 to 16 as strings with the bitmap placed after column
                    // 13: 17 columns become 16 strings and one image.
                    b = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "\u09ae\u09c7\u09ae\u09b0\u09bf \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc \u09a8\u09be", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }

            ListAdapterBengali adapterBengali = new ListAdapterBengali(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapterBengali);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also delivers the last BusEventAllApps posted as sticky, so a fetch
        // that ended while paused still updates the list on resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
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
