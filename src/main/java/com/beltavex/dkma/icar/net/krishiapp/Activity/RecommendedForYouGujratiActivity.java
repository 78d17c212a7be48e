/*
 * Fills a list with recommended apps read through c.getRecommendedGujrati(). If the app-info table
 * has no rows and a network exists, onCreate shows a progress dialog and starts GetAllApps;
 * otherwise it calls setData immediately. Completion arrives as a BusEventAllApps on onEvent,
 * which dismisses the dialog and loads the list. onEvent can only fire between onResume and
 * onPause, while the activity is registered. Each row becomes an Apps object with a decoded icon,
 * displayed through ListAdapterGujrati.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterGujrati;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RecommendedForYouGujratiActivity extends AppCompatActivity {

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
        progress10.setMessage("મહેરબાની કરી રાહ જુવો...");

        ls = (ListView) this.findViewById(R.id.listview);

        // The count is read and the cursor closed before the decision below, so no cursor stays
        // open during the fetch.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if (infoCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            GetAllApps getAllApps;
            getAllApps = new GetAllApps(RecommendedForYouGujratiActivity.this);
            getAllApps.execute();


        } else {
            setData();
        }
    }

    private void setData() {

        Cursor cursor = c.getRecommendedGujrati();
        appsList = new ArrayList<Apps>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "કોઈ એપ્લિકેશન્સ ઉપલબ્ધ નથી", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {
                try {
                    byte[] b;
                    // The Apps constructor receives 16 string columns (0 to 11, then 13 to 16) and
                    // the bitmap decoded from column 12, which is never read as text.
                    b = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "મેમરી ઉપલબ્ધ નથી", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }

            ListAdapterGujrati adapterGujrati = new ListAdapterGujrati(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapterGujrati);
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
        // registerSticky also hands over the last BusEventAllApps posted as sticky, so a fetch
        // that completed while paused still reloads the list on resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without unregistering, EventBus would keep a reference to the paused activity and could
        // call setData on it.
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
        // Called before super.onDestroy so a still-showing dialog does not outlive its window.
        progress10.dismiss();
        super.onDestroy();
    }
}
