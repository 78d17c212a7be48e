/*
 * Lists the crop-category apps stored locally, with Bengali messages and a ListAdapterBengali.
 * onCreate counts the app-info rows. If there are none and a network is up, it shows a progress
 * dialog and runs GetAllApps; otherwise it calls setData directly. setData decodes each crop row's
 * icon, builds Apps objects and binds them to the ListView. onEvent dismisses the dialog and calls
 * setData for a BusEventAllApps received while the activity is registered on the EventBus, which
 * is between onResume and onPause.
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

public class CropsListBengaliActivity extends AppCompatActivity {
    DatabaseConnection c;
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    ListView ls;
    private Toolbar toolbar;

    ImageView home;
    private ProgressDialog progress10;

    /**
     * The connection is created in the constructor, before onCreate, with this activity as its
     * Context.
     */
    public CropsListBengaliActivity() {
        c = new DatabaseConnection(CropsListBengaliActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        // The wait message is shown in Bengali, matching this screen's other user-facing text.
        progress10.setMessage("অনুগ্রহপূর্বক অপেক্ষা করুন...");
        ls = (ListView) findViewById(R.id.listview);
        Cursor appInfo = c.getGetAppInfo();
        // The row count is saved before the cursor is closed, because a closed cursor cannot be
        // queried.
        int appInfoCount = appInfo.getCount();
        appInfo.close();
        // A download starts only when both conditions hold. With no stored rows and no network,
        // setData runs and shows the empty-list toast if the crop query also returns nothing.
        if (appInfoCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            GetAllApps task = new GetAllApps(CropsListBengaliActivity.this);
            task.execute();
        } else {
            setData();
        }

    }

    /**
     * Replaces appsList on every call, so rebuilding after a download does not duplicate rows.
     */
    private void setData() {
        Cursor myApp = c.getGetAppCrop();
        appsList = new ArrayList<Apps>();
        if (myApp.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "কোন অ্যাপ্লিকেশন উপলব্ধ নেই", Toast.LENGTH_LONG).show();
        } else {
            while (myApp.moveToNext()) {
                try {
                    // Column 12 is the image blob, so the string reads skip it and resume at
                    // columns 13 to 16. An undecodable blob yields a null Bitmap inside the Apps.
                    byte[] outImage = myApp.getBlob(12);
                    Bitmap bitmapOut = BitmapFactory.decodeByteArray(outImage, 0, outImage.length);
                    apps = new Apps(myApp.getString(0), myApp.getString(1), myApp.getString(2),
                            myApp.getString(3), myApp.getString(4), myApp.getString(5), myApp.getString(6), myApp.getString(7), myApp.getString(8), myApp.getString(9), myApp.getString(10), myApp.getString(11), myApp.getString(13), bitmapOut,
                            myApp.getString(14), myApp.getString(15), myApp.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "\u09ae\u09c7\u09ae\u09b0\u09bf \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc \u09a8\u09be", Toast.LENGTH_LONG).show();
                    finish();
                    myApp.close();
                    return;
                }
            }
            // ListAdapterBengali draws each row with crop_single_view from the finished list.
            ListAdapterBengali dataAdapter = new ListAdapterBengali(CropsListBengaliActivity.this,
                    R.layout.crop_single_view, appsList);
            ls.setAdapter(dataAdapter);
        }
        myApp.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts as available. Its connected state is not checked.
        return activeNetworkInfo != null;
    }
    public void onResume() {
        // Register ourselves so that we can provide the initial value.
        super.onResume();
        // A sticky completion event, if one was posted, is delivered here on resume even if it was
        // posted while this screen was paused.
        EventBus.getDefault().registerSticky(this);
    }
    public void onPause() {
        super.onPause();
        // While unregistered, non-sticky events are not delivered to onEvent.
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus matches this handler by the onEvent name and its BusEventAllApps parameter. It
     * dismisses the dialog and then reloads the list from the database.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();

    }

    @Override
    protected void onDestroy()
    {
        // Dismissing the dialog before destruction keeps its window from outliving the activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
