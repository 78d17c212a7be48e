/*
 * Lists entries from the local database, fetching them first if the database is empty. onCreate
 * checks the row count of getGetAppInfo. If it is zero and a network is active, it shows
 * progress10 and runs GetAllApps; in every other case it calls setData directly. setData reads
 * getGetAppCrop rows into Apps objects and binds them through a ListAdapterPunjabi. While resumed,
 * the activity listens on EventBus, and BusEventAllApps closes the dialog and repeats setData.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterPunjabi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CropsListPunjabiActivity extends AppCompatActivity{

    ArrayList<Apps> appsList;
    Apps apps;

    /**
     * Created as a field initializer with the activity as context, so it exists before onCreate;
     * all queries here share it.
     */
    DatabaseConnection c=new DatabaseConnection(this);

    SimpleCursorAdapter dataAdapter;
    private ProgressDialog progress10;
    ListView ls;
    ImageView home;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("ਕ੍ਰਿਪਾ ਕਰਕੇ ਉਡੀਕ ਕਰੋ...");
        ls=(ListView)findViewById(R.id.listview);

        // The cursor serves only to count rows and is closed at once. Zero rows without a network
        // still leads to setData, which shows existing getGetAppCrop rows or the empty toast.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if (infoCount <= 0) {
            if (isNetworkAvailable()) {
                progress10.show();
                // No setData call here; the list is built when BusEventAllApps arrives in onEvent.
                new GetAllApps(this).execute();
            } else {
                setData();
            }
        } else {
            setData();
        }



    }

    private void setData() {
        Cursor cursor=c.getGetAppCrop();
        // Replaced on every call, so running again from onEvent never duplicates rows.
        appsList=new ArrayList<>();

        if(cursor.getCount()==0)
            Toast.makeText(getApplicationContext(),"ਕੋਈ ਐਪਸ ਉਪਲਬਧ ਨਹੀਂ",Toast.LENGTH_LONG).show();
        else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 is the image blob, and columns 0 to 11 and 13 to 16 are strings.
                    // Apps therefore receives 16 strings plus the bitmap in 14th position, after
                    // column 13.
                    byte[] ree = cursor.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(ree, 0, ree.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),cursor.getString(10),
                            cursor.getString(11), cursor.getString(13), bitmap, cursor.getString(14),cursor.getString(15),cursor.getString(16));
                    appsList.add(apps);

                } catch (OutOfMemoryError e) {
                    Toast.makeText(this,"ਮੈਮੋਰੀ ਉਪਲਬਧ ਨਹੀਂ",Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }

            ListAdapterPunjabi adapter = new ListAdapterPunjabi(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        cursor.close();
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        if (networkInfo != null) {
            return true;
        }
        return false;
    }


    public void onResume() {
        super.onResume();
        // Register to listen for events
        EventBus.getDefault().registerSticky(this);
    }

    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps arg) {
        Log.d("Dashboard","complete=============");
        // Also runs when the dialog was never shown, as when data was already stored; dismiss then
        // changes nothing on screen.
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Closed before destruction so an open dialog does not stay attached to the finishing
        // window.
        progress10.dismiss();
        super.onDestroy();
    }
}
