/*
 * Shows the entries from getGetAppAgriculturalEducation as a ListView backed by ListAdapterUrdu.
 * onCreate renders at once when getGetAppInfo has rows. With no rows and a network present, it
 * starts GetAllApps behind a progress dialog. With no rows and no network, it renders whatever is
 * stored. When BusEventAllApps is delivered, onEvent dismisses the dialog and calls setData.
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

public class AgricultureEducationUrduActivity extends AppCompatActivity {
    /**
     * Built before onCreate, as part of field initialisation; every cursor in this activity comes
     * from it.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ImageView home;
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    ArrayList<Apps> appsList;
    Apps apps;
    private Toolbar toolbar;
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(AgricultureEducationUrduActivity.this);
        // Message shown in the dialog while GetAllApps runs.
        progress10.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba...");
        ls = (ListView) findViewById(R.id.listview);

        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // A single stored info row is enough to skip the background task.
        if (infoCount > 0) {
            setData();
        } else {
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(AgricultureEducationUrduActivity.this).execute();
            } else {
                // Without a network the task is not started, so setData reads whatever is already
                // stored.
                setData();
            }
        }
    }

    private void setData() {
        Cursor data = c.getGetAppAgriculturalEducation();
        // Reset on every call, so a second call from onEvent rebuilds the list from scratch.
        appsList = new ArrayList<Apps>();
        if (data.getCount() == 0)
            Toast.makeText(getApplicationContext(), "\u06a9\u0648\u0626\u06cc \u0627\u06cc\u067e\u0633 \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2" , Toast.LENGTH_LONG).show();
        else {

            while (data.moveToNext()) {
                try {
                    // Image bytes from column 12 are decoded here, one bitmap per row, which is
                    // where the memory failure below is expected.
                    byte[] data1 = data.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data1, 0, data1.length);
                    // Strings come from columns 0 to 11 and 13 to 16, with the bitmap inserted
                    // between column 13 and column 14.
                    apps = new Apps(data.getString(0), data.getString(1), data.getString(2), data.getString(3), data.getString(4), data.getString(5), data.getString(6), data.getString(7), data.getString(8), data.getString(9), data.getString(10), data.getString(11), data.getString(13), bitmap, data.getString(14), data.getString(15), data.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e) {
                    Toast.makeText(AgricultureEducationUrduActivity.this, "\u0645\u06cc\u0645\u0648\u0631\u06cc \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2" , Toast.LENGTH_LONG).show();
                    AgricultureEducationUrduActivity.this.finish();
                    data.close();
                    return;
                }
            }
            ListAdapterUrdu adapter = new ListAdapterUrdu(AgricultureEducationUrduActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        data.close();
    }


    /**
     * Any reported active network counts as available.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky hands over an earlier BusEventAllApps posted with postSticky, so a task
        // that completes while this activity is paused is still seen on resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's contents are not read; it only signals that setData should rerun, and the event
     * must arrive on the main thread because setData updates views.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Prevents the progress dialog from staying attached after the activity is gone.
        progress10.dismiss();
        super.onDestroy();
    }
}
