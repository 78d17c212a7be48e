/*
 * Builds a list of Apps rows from the local database, reached through DatabaseConnection, and
 * binds it to the list view with a ListAdapter. onCreate counts the rows from getGetAppInfo. When
 * there are none and a network is reported, it shows a progress dialog and starts GetAllApps;
 * otherwise it fills the list immediately. The delayed fill runs in onEvent on receiving
 * BusEventAllApps, which the activity can only get while registered with the default EventBus
 * between onResume and onPause. Both paths end in setData, which owns querying and binding.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HorticultureListMalayalamActivity extends AppCompatActivity {
    private Toolbar toolbar;
    ListView ls;
    private ProgressDialog progress10;
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    /**
     * Created as the instance is constructed, before onCreate, using the activity as context; used
     * for both queries.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ImageView home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("കാത്തിരിക്കൂ...");
        ls = (ListView) findViewById(R.id.listview);
        Cursor info = c.getGetAppInfo();
        // The count is kept and the cursor closed at once; zero means nothing has been stored yet.
        int infoCount = info.getCount();
        info.close();
        // Only an empty table with a network triggers a fetch; any other combination builds the
        // list from stored rows.
        if (infoCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            // The dialog stays visible until onEvent or onDestroy dismisses it.
            new GetAllApps(this).execute();
        }else{
            setData();
        }
    }

    private void setData() {


        Cursor data = c.getGetAppHorticulture();
        // Replaced on each call so a later call from onEvent starts from an empty list.
        appsList = new ArrayList<Apps>();
        if (data.getCount() == 0) {

            // With no rows only this toast appears; the list view's existing adapter is untouched.
            Toast.makeText(getApplicationContext(), "അപ്ലിക്കേഷനുകളൊന്നും ലഭ്യമല്ല", Toast.LENGTH_LONG).show();

        } else {

            while (data.moveToNext()) {
                try {
                    // Column 12 is decoded as the only blob; all other columns are strings. In the
                    // call the bitmap breaks column order: arguments 1 to 12 are columns 0 to 11,
                    // argument 13 is column 13, argument 14 is the bitmap, and arguments 15 to 17
                    // are columns 14 to 16.
                    byte[] image = data.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                    apps = new Apps( data.getString(0), data.getString(1), data.getString(2),
                            data.getString(3), data.getString(4), data.getString(5),
                            data.getString(6), data.getString(7), data.getString(8),
                            data.getString(9), data.getString(10), data.getString(11),
                            data.getString(13), bmp,data.getString(14),data.getString(15),data.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e){
                    // Running out of memory while decoding closes the screen; the cursor is closed
                    // before returning and no adapter is set, so any decoded rows are lost.
                    Toast.makeText(HorticultureListMalayalamActivity.this,"മെമ്മറി ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
                    finish();
                    data.close();
                    return;
                }

            }

            // Set up only after all rows have decoded, with each row drawn from crop_single_view.
            ListAdapter la = new ListAdapter(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(la);

        }
        // Shared by the empty and filled branches; the out-of-memory branch closes the cursor
        // itself.
        data.close();


    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // True as soon as any active network object is returned; its connected state is not
        // checked.
        return cm.getActiveNetworkInfo() != null;
    }
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the latest sticky BusEventAllApps right away, so a fetch
        // that finished during a pause still reaches onEvent.
        EventBus.getDefault().registerSticky(this);

    }

    public void onPause() {
        super.onPause();
        // Balances the registration in onResume, so events stop while paused.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Discovered by EventBus by its onEvent name and run on the posting thread; setData changes
     * views, so the event must be posted on the main thread.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        // Closes the dialog from onCreate; if it was never shown, this does nothing visible.
        progress10.dismiss();

        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here prevents the dialog window from outliving the activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
