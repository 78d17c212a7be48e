/*
 * Lists the app entries returned by getGetAppAgriculturalEducation in a ListView through
 * ListAdapterTelegu. Before rendering, onCreate checks getGetAppInfo. If it is empty and a network
 * is present, onCreate shows a progress dialog and runs GetAllApps. Otherwise it renders straight
 * away. A BusEventAllApps delivered on the default EventBus while the activity is resumed
 * dismisses the dialog and renders the list.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterTelegu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AgricultureEducationTeleguActivity extends AppCompatActivity {
    /**
     * Constructed during field initialisation, before onCreate runs, and used by every query in
     * this activity.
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
        progress10 = new ProgressDialog(AgricultureEducationTeleguActivity.this);
        progress10.setMessage("దయచేసి వేచి ఉండండి ...");
        ls = (ListView) findViewById(R.id.listview);

        Cursor infoCursor = c.getGetAppInfo();
        // Reduces the info query to a yes/no and closes its cursor before any branching.
        boolean hasRows = infoCursor.getCount() > 0;
        infoCursor.close();
        if (hasRows) {
            setData();
        } else {
            // The progress dialog is shown only on this path, so onEvent and onDestroy may dismiss
            // a dialog that was never shown.
            if (isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(AgricultureEducationTeleguActivity.this).execute();
            } else {
                setData();
            }
        }
    }

    private void setData() {
        Cursor data = c.getGetAppAgriculturalEducation();
        appsList = new ArrayList<Apps>();
        // With an empty cursor no adapter is set, so the ListView keeps whatever it held before,
        // or stays blank.
        if (data.getCount() == 0)
            Toast.makeText(getApplicationContext(), "అనువర్తనాలు అందుబాటులో లేవు", Toast.LENGTH_LONG).show();
        else {

            while (data.moveToNext()) {
                try {
                    // Column 12 carries the image bytes; it is decoded to a Bitmap and is never
                    // read as a string.
                    byte[] data1 = data.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data1, 0, data1.length);
                    apps = new Apps(data.getString(0), data.getString(1), data.getString(2), data.getString(3), data.getString(4), data.getString(5), data.getString(6), data.getString(7), data.getString(8), data.getString(9), data.getString(10), data.getString(11), data.getString(13), bitmap, data.getString(14), data.getString(15), data.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e) {
                    Toast.makeText(AgricultureEducationTeleguActivity.this, "మెమరీ అందుబాటులో లేదు", Toast.LENGTH_LONG).show();
                    AgricultureEducationTeleguActivity.this.finish();
                    data.close();
                    return;
                }
            }
            ListAdapterTelegu adapter = new ListAdapterTelegu(AgricultureEducationTeleguActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        data.close();
    }
    /**
     * Treats any active network reported by the system as available, without checking whether it
     * is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on each resume and unregistering on each pause keeps exactly one
        // registration while the activity is in the foreground.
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
        // Dismissing here stops the dialog from outliving the activity's window if no event
        // arrived before it was destroyed.
        progress10.dismiss();
        super.onDestroy();
    }
}
