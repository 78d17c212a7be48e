/*
 * Presents the veterinary apps kept in the local database as a ListView, with Marathi messages.
 * onCreate reads the app-info row count: any rows, or no active network, send it straight to
 * setData, and otherwise it shows a progress dialog and runs GetAllApps. While the activity is
 * resumed it is registered on EventBus. A BusEventAllApps received in that time hides the dialog
 * and calls setData, which turns each veterinary row into an Apps item for the adapter.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterMarathi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class VeterinaryListMarathiActivity extends AppCompatActivity {
    private ProgressDialog progress10;
    private Toolbar toolbar;

    ListView ls;
    Apps apps;
    ImageView home;
    ArrayList<Apps> appsList;

    SimpleCursorAdapter dataAdapter;
    /**
     * Created during field initialization, before onCreate, with this activity passed as its
     * context; both database reads go through it.
     */
    DatabaseConnection c=new DatabaseConnection(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);


        progress10 = new ProgressDialog(this);
        progress10.setMessage("कृपया थांबा...");

        ls = (ListView)findViewById(R.id.listview);

        // The count is all that is used, so the cursor is closed before the branch.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // Example: an empty table with a network present starts the download. An empty table
        // offline reaches setData, which shows the no-apps toast.
        if(infoCount>0||!isNetworkAvailable()) {
            setData();
        }
        else
        {
            progress10.show();
            new GetAllApps(VeterinaryListMarathiActivity.this).execute();
        }

    }

    /**
     * appsList is replaced on each call, so calling again after new data arrives shows only the
     * current rows.
     */
    private void setData() {

        Cursor cursor = c.getGetAppVeterinary();
        appsList = new ArrayList<Apps>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "कोणतीही अॅप्स उपलब्ध नाहीत", Toast.LENGTH_LONG).show();
        } else {

            while (cursor.moveToNext()) {
                try {
                    // The blob in column 12 becomes the Bitmap. It is passed after column 13's
                    // string, so constructor order does not follow column order.
                    byte[] imageByte = cursor.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(13),bitmap,cursor.getString(14),cursor.getString(15),cursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError error) {

                    // The activity finishes, and the cursor is closed here because returning early
                    // skips the close at the bottom.
                    Toast.makeText(VeterinaryListMarathiActivity.this, "मेमरी उपलब्ध नाही", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }

            // Set only when rows were read. In the empty case the earlier toast is shown and no
            // adapter is attached.
            ListAdapterMarathi arrayAdapter = new ListAdapterMarathi(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(arrayAdapter);
        }
        cursor.close();
    }

    /**
     * Reports availability whenever an active network exists, without looking at its connection
     * state.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Registering sticky delivers any latest sticky event of a subscribed type at once.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Balances the onResume registration so paused instances get no events.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps eventApps) {

        Log.d("Dashboard","complete=============");

        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Closes the dialog if the activity is destroyed while it is still showing.
        progress10.dismiss();
        super.onDestroy();
    }
}
