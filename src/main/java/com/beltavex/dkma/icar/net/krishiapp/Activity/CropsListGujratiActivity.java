/*
 * Shows the crop rows from the local database in a ListView through ListAdapterGujrati. The
 * database is first filled from the server when it has no app info. onCreate picks the path: it
 * either starts GetAllApps behind a progress dialog or calls setData directly. The EventBus
 * subscription opened in onResume and closed in onPause lets onEvent learn that the download
 * finished. onEvent then closes the dialog and reloads the list from the database.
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

//This class is used to show the list of apps in vertical manner.
public class CropsListGujratiActivity extends AppCompatActivity {
    /**
     * Initialised with the activity before onCreate; getGetAppInfo and getGetAppCrop both go
     * through this connection.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    SimpleCursorAdapter dataAdapter;
    Apps apps;
    ArrayList<Apps> appsList;
    ListView ls;
    private ProgressDialog progress10;
    private Toolbar toolbar;
    ImageView home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("મહેરબાની કરી રાહ જુવો...");
        ls = (ListView)findViewById(R.id.listview);

        // Used only for its row count and closed at once. A count of 0 with a network leads to the
        // download, and any positive count leads to setData.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // Without a network, an empty database still goes to setData, which then shows the no-apps
        // toast if getGetAppCrop returns nothing.
        if (infoCount <= 0 && isNetworkAvailable() == true) {
            progress10.show();
            //This asyntask is called to populate the data from server to the local database.
            new GetAllApps(CropsListGujratiActivity.this).execute();
        }else{
            setData();
        }

    }
    //This code is used to show the list of apps in vertical manner
    private void setData() {
        Cursor cur = c.getGetAppCrop();
        // Rebuilt on each call, so reloading after the download replaces the rows instead of
        // adding to them.
        appsList = new ArrayList<Apps>();
        if (cur.getCount() == 0)
        {
            Toast.makeText(getApplicationContext(),"કોઈ એપ્લિકેશન્સ ઉપલબ્ધ નથી",Toast.LENGTH_LONG).show();
        }else{
            while (cur.moveToNext()) {
                try {
                    byte[] outImage = cur.getBlob(12);
                    Bitmap theImage = BitmapFactory.decodeByteArray(outImage, 0, outImage.length);
                    // The blob in column 12 becomes the bitmap argument. The strings come from
                    // columns 0 to 11, 13 and 14 to 16, with the bitmap placed between columns 13
                    // and 14.
                    apps = new Apps(cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4),
                            cur.getString(5), cur.getString(6), cur.getString(7), cur.getString(8), cur.getString(9), cur.getString(10), cur.getString(11), cur.getString(13), theImage,
                            cur.getString(14),cur.getString(15),cur.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e)
                {
                    Toast.makeText(CropsListGujratiActivity.this,"મેમરી ઉપલબ્ધ નથી",Toast.LENGTH_LONG).show();
                    // Decoding stops here and no adapter is attached.
                    finish();
                    cur.close();
                    return;
                }
            }

            // Reached only when every row decoded without running out of memory.
            ListAdapterGujrati adp = new ListAdapterGujrati(CropsListGujratiActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adp);
        }
        cur.close();
    }

    //This method is called to check network connection is available or not.
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true for any active network, whether or not it is connected.
        return activeNetworkInfo != null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also hands over the latest sticky event already posted, so a finished
        // download posted as sticky is not missed while paused.
        EventBus.getDefault().registerSticky(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Found by EventBus through its onEvent name. A sticky event still held is delivered again on
     * each onResume, and setData then re-reads the database.
     */
    public void onEvent(BusEventAllApps event) {

        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Closes the dialog if the activity goes away before the download finishes.
        progress10.dismiss();
        super.onDestroy();
    }
}
