/*
 * Lists the locally stored natural-resource-management entries with Bengali messages. It downloads
 * data first only when the app-info table is empty and a network is present. During a download a
 * progress dialog stays up until a BusEventAllApps reaches onEvent, which then builds the list;
 * otherwise setData builds it at once from the database. The activity subscribes to EventBus only
 * between onResume and onPause.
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

public class NaturalResourceManagementListBengaliActivity extends AppCompatActivity {

    private Toolbar toolbar;
    SimpleCursorAdapter dataAdapter;
    DatabaseConnection c = new DatabaseConnection(this);
    Apps apps;
    ImageView home;
    ArrayList<Apps> appsList;
    ListView ls;
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("অনুগ্রহপূর্বক অপেক্ষা করুন...");

        ls = (ListView) findViewById(R.id.listview);



        // Only the row count matters here, so the cursor is closed right after counting.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // If the table is empty and a network is present, the list is downloaded and setData waits
        // for onEvent. If it is empty and offline, setData still runs and shows its empty-result
        // toast if the NRM query is empty too.
        if (infoCount <= 0) {
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(NaturalResourceManagementListBengaliActivity.this).execute();
            } else {
                setData();
            }
        } else {
            setData();
        }
    }

    /**
     * Each call builds a fresh appsList and a new ListAdapterBengali, so a second call after a
     * download replaces the list instead of appending to it.
     */
    private void setData() {
        Cursor cursor = c.getGetAppNRM();
        appsList = new ArrayList<>();

        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "কোন অ্যাপ্লিকেশন উপলব্ধ নেই", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {

                try {
                    byte[] image = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                    // Columns 0 to 11 go in order as strings, then column 13, then the bitmap
                    // decoded from column 12, then columns 14 to 16.
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8),
                            cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));

                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // On running out of memory, the rows gathered so far are dropped and no
                    // adapter is set. The cursor is closed here because this return skips the
                    // close below.
                    Toast.makeText(this, "\u09ae\u09c7\u09ae\u09b0\u09bf \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc \u09a8\u09be", Toast.LENGTH_LONG).show();
                    this.finish();
                    cursor.close();
                    return;
                }

            }

            ListAdapterBengali adapter = new ListAdapterBengali(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);


        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the latest sticky event of each subscribed type at once, so
        // a completion posted as sticky while paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with onResume: greenrobot EventBus refuses to register a subscriber twice, so
        // the next registerSticky relies on this call.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps e) {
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
