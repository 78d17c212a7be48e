/*
 * Shows app entries stored in the local database as a list, each row carrying a bitmap decoded
 * from its image blob. On the first visit with no stored app info and a network available,
 * onCreate runs GetAllApps behind a progress dialog. The list is loaded when the matching
 * BusEventAllApps reaches onEvent. In every other case setData is called directly from onCreate.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterOriya;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AgricultureEducationOriyaActivity extends AppCompatActivity {
    private Toolbar toolbar;
    DatabaseConnection c;
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    Apps apps;
    ArrayList<Apps> appsList;
    ImageView home;
    private ProgressDialog progress10;
    public AgricultureEducationOriyaActivity() {
        c=new DatabaseConnection(this);
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("ପ୍ଲେଆସେ ବାଇଟ...");
        ls=(ListView)findViewById(R.id.listview);
        // getGetAppInfo is queried only for its row count; a count of zero is the cue to fetch.
        Cursor infoCursor = c.getGetAppInfo();
        int infoCount = infoCursor.getCount();
        infoCursor.close();
        if(infoCount<=0) {
            if(isNetworkAvailable()==true) {
                progress10.show();
                // Results are not read here; the task's completion comes back through the event
                // bus.
                new GetAllApps(this).execute();
            }else{
                setData();
            }
        }else{
            setData();
        }
    }

    /**
     * Each call starts a new appsList, so repeated calls replace the shown list rather than
     * appending to it.
     */
    private void setData() {
        Cursor cursor = c.getGetAppAgriculturalEducation();
        appsList=new ArrayList<>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(),"ନ ଆପ୍ସ ଅବିଲାବଲେ",Toast.LENGTH_LONG).show();
        } else {
        while (cursor.moveToNext()) {
            try{
           // Column 12 holds image bytes, which decodeByteArray turns into the bitmap passed to
           // Apps between columns 13 and 14.
           byte[] bb=cursor.getBlob(12);
            Bitmap bmp = BitmapFactory.decodeByteArray(bb, 0, bb.length);
            apps=new Apps(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(13),bmp,cursor.getString(14),cursor.getString(15),cursor.getString(16));
            appsList.add(apps);}
        catch(OutOfMemoryError ex){Toast.makeText(this,"ମେମୋରୀ ନୋଟ ଅବିଲାବଲେ",Toast.LENGTH_LONG).show();finish();
        cursor.close();
        return;
        }}
        ListAdapterOriya listAdapter=new ListAdapterOriya(this,R.layout.crop_single_view,appsList);
        ls.setAdapter(listAdapter);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
        // Only a null active network counts as offline.
        return networkinfo != null;
    }
    public void onResume() {
        super.onResume();
        EventBus.getDefault().registerSticky(this);
    }
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Closes the progress dialog, then reads the rows the fetch stored and binds them.
     */
    public void onEvent(BusEventAllApps BusEventAllApps) {
        Log.d("Dashboard","complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Closes the dialog if it is still showing, so it does not outlive the activity window.
        progress10.dismiss();
        super.onDestroy();
    }
}
