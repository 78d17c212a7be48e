/*
 * Shows entries stored in the local database, downloading them first through GetAllApps when the
 * table read by getGetAppInfo has no rows and a network exists. A progress dialog covers the
 * download. Its end is signalled by a BusEventAllApps, which onEvent answers by dismissing the
 * dialog and calling setData. setData is also the direct path from onCreate when data is already
 * stored or no network is found. EventBus registration lives between onResume and onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterTamil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NaturalResourceManagementListTamilActivity extends AppCompatActivity {

    ListView ls;
    private ProgressDialog progress10;
    ImageView home;
    private Toolbar toolbar;

    DatabaseConnection c = new DatabaseConnection(this);

    SimpleCursorAdapter dataAdapter;
    Apps apps;
    ArrayList<Apps> appsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0b95\u0bbe\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd...");
        ls=(ListView)findViewById(R.id.listview);

        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // A cursor count cannot be below zero, so only an empty table reaches the network check.
        if(infoCount<=0){
            if(isNetworkAvailable()){
                progress10.show();
                // The dialog stays up until onEvent dismisses it when the task's event arrives.
                new GetAllApps(this).execute();
            }else{
                setData();
            }
        }else {
            setData();

        }


    }

    /**
     * Starts a new appsList on each call, so calling again after the fetch does not double the
     * entries. The query must supply at least 17 columns, since indexes up to 16 are read.
     */
    private void setData(){
        Cursor cursor = c.getGetAppNRM();
        appsList=new ArrayList<Apps>();
        if(cursor.getCount()==0)
            Toast.makeText(getApplicationContext(),"\u0baa\u0baf\u0ba9\u0bcd\u0baa\u0bbe\u0b9f\u0bc1\u0b95\u0bb3\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8",Toast.LENGTH_LONG).show();
        else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 is read as bytes and decoded. Undecodable bytes give a null
                    // bitmap, which is still passed into Apps.
                    byte[] data = cursor.getBlob(12);
                    Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // Column 12 is skipped in the string list because it became the bitmap, placed
                    // between columns 13 and 14.
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor
                            .getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(13),
                            image, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e) {
                    Toast.makeText(this,"\u0ba8\u0bbf\u0ba9\u0bc8\u0bb5\u0b95\u0bae\u0bcd \u0b95\u0bbf\u0b9f\u0bc8\u0b95\u0bcd\u0b95\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8",Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }
            ListAdapterTamil adapter=new
                    ListAdapterTamil(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        cursor.close();
    }



    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Reports true for any active network, whether or not it is connected.
        return activeNetwork != null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration hands over the newest BusEventAllApps posted with postSticky right
        // away, so such a completion is not lost while paused.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume; EventBus throws on a second registration of the same subscriber.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus looks this method up by name and parameter type, so its signature must stay as is.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        progress10.dismiss();
        super.onDestroy();
    }
}
