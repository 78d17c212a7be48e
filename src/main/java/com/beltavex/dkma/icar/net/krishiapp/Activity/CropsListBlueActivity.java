/*
 * Lists the rows from getGetAppCrop, downloading them first when the local database holds no app
 * info. onCreate counts the getGetAppInfo rows. With none and a network present, it shows the
 * progress dialog and runs GetAllApps; otherwise it calls setData at once. Completion arrives as a
 * BusEventAllApps through EventBus, received only between onResume and onPause, and onEvent then
 * dismisses the dialog and calls setData.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterBlue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

//This class is used to show the list of apps in vertical manner.
public class CropsListBlueActivity extends AppCompatActivity {
    /**
     * Created during field initialisation with the activity as its argument, before onCreate runs;
     * both queries below go through it.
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
        progress10.setMessage("Please wait...");
        ls = (ListView)findViewById(R.id.listview);

        // Only the count matters here, so the cursor is closed at once. With 0 rows and a network
        // the download starts; with 5 rows, or 0 rows and no network, setData runs straight away.
        Cursor infoCursor = c.getGetAppInfo();
        int infoCount = infoCursor.getCount();
        infoCursor.close();
        if (infoCount <= 0 && isNetworkAvailable() == true) {
            progress10.show();
            //This asyntask is called to populate the data from server to the local database.
            new GetAllApps(CropsListBlueActivity.this).execute();
        }else{
            setData();
        }

    }

    //This code is used to show the list of apps in vertical manner
    private void setData(){
        Cursor cur = c.getGetAppCrop();
        // A new list on every call, so the setData that runs after the download does not append
        // duplicates to an earlier list.
        appsList = new ArrayList<Apps>();
        if (cur.getCount() == 0)
        {
            Toast.makeText(getApplicationContext(),"No Apps Available",Toast.LENGTH_LONG).show();
        }else{
            while (cur.moveToNext()) {
                try {
                    byte[] outImage = cur.getBlob(12);
                    Bitmap theImage = BitmapFactory.decodeByteArray(outImage, 0, outImage.length);
                    // Column 12 is the image, so the constructor gets columns 0 to 11, then 13,
                    // the bitmap, and 14 to 16: sixteen strings and one bitmap.
                    apps = new Apps(cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4),
                            cur.getString(5), cur.getString(6), cur.getString(7), cur.getString(8), cur.getString(9), cur.getString(10), cur.getString(11), cur.getString(13), theImage,
                            cur.getString(14),cur.getString(15),cur.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e)
                {
                    Toast.makeText(CropsListBlueActivity.this,"Memory Not Available",Toast.LENGTH_LONG).show();
                    // finish() does not leave the loop, so the method returns here and no adapter
                    // is set.
                    finish();
                    cur.close();
                    return;
                }
            }

            ListAdapterBlue adp = new ListAdapterBlue(CropsListBlueActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adp);
        }
        cur.close();
    }

    //This method is called to check network connection is available or not.
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts as available; its connection state is not checked.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also delivers an earlier sticky BusEventAllApps, so a completion
        // posted as sticky while the activity was paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * If the event stays sticky, each later onResume delivers it again, and setData rebuilds the
     * list.
     */
    public void onEvent(BusEventAllApps event) {

        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing a dialog that is still showing keeps it from outliving the activity's window.
        progress10.dismiss();
        super.onDestroy();
    }
}
