/*
 * Shows a list of Apps records read from the local database through DatabaseConnection and binds
 * them to the list view with a ListAdapterGujrati. On create it counts the rows from
 * getGetAppInfo. When there are none and a network is reported, it shows a progress dialog and
 * starts GetAllApps; otherwise it loads the list at once. The deferred load happens in onEvent
 * when a BusEventAllApps arrives, which can only happen between onResume and onPause, while the
 * activity is registered with the default EventBus. Every path ends in setData, the one place that
 * queries, builds and binds the list.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterGujrati;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HorticultureListGujratiActivity extends AppCompatActivity {
    private Toolbar toolbar;
    ListView ls;
    private ProgressDialog progress10;
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    /**
     * Created during instance construction, before onCreate runs, with the activity as its
     * context; both queries go through it.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ImageView home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("મહેરબાની કરી રાહ જુવો...");
        ls = (ListView) findViewById(R.id.listview);
        Cursor appInfo = c.getGetAppInfo();
        // Only the count is needed, so the cursor is closed straight away; zero rows means nothing
        // has been stored yet.
        boolean noApps = appInfo.getCount() <= 0;
        appInfo.close();
        // The fetch needs both conditions; rows already present, or no rows with no network, lead
        // straight to reading what the database holds.
        if (noApps && isNetworkAvailable()) {
            progress10.show();
            // The dialog stays up until onEvent or onDestroy dismisses it.
            new GetAllApps(this).execute();
        }else{
            setData();
        }
    }

    private void setData() {


        Cursor data = c.getGetAppHorticulture();
        // A new list on each call, so a second call from onEvent replaces the earlier rows rather
        // than appending to them.
        appsList = new ArrayList<Apps>();
        if (data.getCount() == 0) {

            // No rows only raises a toast; the list view keeps whatever adapter it already had.
            Toast.makeText(getApplicationContext(), "કોઈ એપ્લિકેશન્સ ઉપલબ્ધ નથી", Toast.LENGTH_LONG).show();

        } else {

            while (data.moveToNext()) {
                try {
                    // Column 12 is the only blob; the others are read as strings. Argument order
                    // shifts here: arguments 1 to 12 are columns 0 to 11, argument 13 is column
                    // 13, argument 14 is this bitmap, and arguments 15 to 17 are columns 14 to 16.
                    byte[] image = data.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                    apps = new Apps( data.getString(0), data.getString(1), data.getString(2),
                            data.getString(3), data.getString(4), data.getString(5),
                            data.getString(6), data.getString(7), data.getString(8),
                            data.getString(9), data.getString(10), data.getString(11),
                            data.getString(13), bmp,data.getString(14),data.getString(15),data.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e){
                    // An out-of-memory decode ends the screen: the cursor is closed before
                    // returning and no adapter is set, so rows already decoded are dropped.
                    Toast.makeText(HorticultureListGujratiActivity.this,"મેમરી ઉપલબ્ધ નથી", Toast.LENGTH_LONG).show();
                    finish();
                    data.close();
                    return;
                }

            }

            // Built only after every row has decoded; each row uses the crop_single_view layout.
            ListAdapterGujrati la = new ListAdapterGujrati(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(la);

        }
        // Reached from both the empty and the filled branch; the out-of-memory path closes the
        // cursor itself.
        data.close();


    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever the system returns any active network object; its connected state is not
        // read.
        return cm.getActiveNetworkInfo() != null;
    }
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the latest BusEventAllApps at once if it was posted as
        // sticky, so a fetch that finished while paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);

    }

    public void onPause() {
        super.onPause();
        // Paired with onResume, so no events are delivered while the activity is paused.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this by its onEvent name and runs it on the posting thread; setData touches
     * views, so the event must be posted from the main thread.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        // Closes the dialog shown in onCreate; if it was never shown, this has no visible effect.
        progress10.dismiss();

        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissed here so the dialog window does not outlive the activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
