/*
 * Lists the poultry apps from the local database, with Bengali messages and the Bengali list
 * adapter. onCreate counts the stored app info. An empty store with a network found shows a
 * progress dialog and starts GetAllApps; otherwise the list is filled immediately. During the
 * resumed state the screen listens on the EventBus, and a BusEventAllApps event closes the dialog
 * and reloads the list from the database.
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

public class PoultryListBengaliActivity extends AppCompatActivity{
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    ArrayList<Apps> appsList;
    ImageView home;
    /**
     * Initialized as a field, before onCreate, using this activity as the context.
     */
    DatabaseConnection c=new DatabaseConnection(this);
    Apps apps;
    private ProgressDialog progress10;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("অনুগ্রহপূর্বক অপেক্ষা করুন...");

        ls=(ListView)findViewById(R.id.listview);

        // Only the count matters, so the cursor is closed right after reading it. If the count is
        // zero and no network is found, setData runs anyway and shows the empty-list toast when no
        // poultry rows exist.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if(infoCount<=0 && isNetworkAvailable()){
            progress10.show();
            new GetAllApps(this).execute();
        }
        else{

            setData();
        }


    }
    /**
     * A fresh appsList is built on every call, so a reload from onEvent replaces the list shown
     * rather than adding to it.
     */
    private void setData(){
        Cursor cursor = c.getGetAppPoultry();
        appsList = new ArrayList<>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "কোন অ্যাপ্লিকেশন উপলব্ধ নেই", Toast.LENGTH_LONG).show();

        } else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 is read as image bytes and decoded to a Bitmap. The Bitmap goes to
                    // Apps after column 13's string, so the arguments do not follow the column
                    // order.
                    byte[] fulImage = cursor.getBlob(12);
                    Bitmap l = BitmapFactory.decodeByteArray(fulImage, 0, fulImage.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8),
                            cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), l, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);

                } catch (OutOfMemoryError e) {
                    Toast.makeText(PoultryListBengaliActivity.this, "\u09ae\u09c7\u09ae\u09b0\u09bf \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc \u09a8\u09be",
                            Toast.LENGTH_LONG).show();
                    this.finish();
                    cursor.close();
                    return;

                }
            }
            ListAdapterBengali ls1 = new ListAdapterBengali(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(ls1);

        }

        cursor.close();
    }

    /**
     * Reports true whenever any active network info object is returned, without checking its
     * connection state.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // With sticky registration, the most recent sticky BusEventAllApps, if held, arrives again
        // at each resume and triggers another setData. Unregistering in onPause stops delivery
        // while the screen is hidden.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard",
                "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed here so a progress dialog still showing is not left attached to the destroyed
        // screen.
        progress10.dismiss();
        super.onDestroy();
    }
}
