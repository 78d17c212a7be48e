/*
 * Fills a ListView from getGetAppCrop using ListAdapterKannada, and fetches the data from the
 * server first when the local database holds no app info. onCreate checks getGetAppInfo. Only an
 * empty result with a network available starts GetAllApps behind a progress dialog; every other
 * case goes to setData. The download's end is signalled by a BusEventAllApps on EventBus, heard
 * between onResume and onPause, and onEvent then dismisses the dialog and runs setData.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterKannada;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

//This class is used to show the list of apps in vertical manner.
public class CropsListKannadaActivity extends AppCompatActivity {
    /**
     * Constructed at field initialisation with this activity; all database reads here share it.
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
        progress10.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");
        ls = (ListView)findViewById(R.id.listview);

        Cursor info = c.getGetAppInfo();
        // The cursor is needed only for this test and is closed at once. For example, 0 rows gives
        // true, and 3 rows gives false, which skips the download.
        boolean noRows = info.getCount() <= 0;
        info.close();
        if (noRows && isNetworkAvailable() == true){
            progress10.show();
            //This asyntask is called to populate the data from server to the local database.
            new GetAllApps(CropsListKannadaActivity.this).execute();
        }else{
            setData();
        }

    }

    //This code is used to show the list of apps in vertical manner
    private void setData(){
        Cursor cur = c.getGetAppCrop();
        // A fresh list each call, so a second setData after the download holds each row once.
        appsList = new ArrayList<Apps>();
        if (cur.getCount() == 0)
        {
            Toast.makeText(getApplicationContext(),"ಯಾವುದೇ ಅಪ್ಲಿಕೇಶನ್ಗಳು ಲಭ್ಯವಿಲ್ಲ",Toast.LENGTH_LONG).show();
        }else{
            while (cur.moveToNext()) {
                try {
                    // Column 12 carries the image bytes. Decoding one bitmap per row is what can
                    // exhaust memory and reach the handler below.
                    byte[] outImage = cur.getBlob(12);
                    Bitmap theImage = BitmapFactory.decodeByteArray(outImage, 0, outImage.length);
                    // The arguments are columns 0 to 11, column 13, the decoded bitmap, then
                    // columns 14, 15 and 16: sixteen strings around one bitmap.
                    apps = new Apps(cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4),
                            cur.getString(5), cur.getString(6), cur.getString(7), cur.getString(8), cur.getString(9), cur.getString(10), cur.getString(11), cur.getString(13), theImage,
                            cur.getString(14),cur.getString(15),cur.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e)
                {
                    Toast.makeText(CropsListKannadaActivity.this,"ಮೆಮೊರಿ ಲಭ್ಯವಿಲ್ಲ",Toast.LENGTH_LONG).show();
                    // Decoding stops here and no adapter is set for the finishing activity.
                    cur.close();
                    finish();
                    return;
                }
            }

            // Built only after every row was read, with the single-row layout and the finished
            // list.
            ListAdapterKannada adp = new ListAdapterKannada(CropsListKannadaActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adp);
        }
        cur.close();
    }

    //This method is called to check network connection is available or not.
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is the only case
        // reported as unavailable.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sticky form also delivers the most recent sticky BusEventAllApps posted before
        // registration, so a completion from while the activity was paused is not lost.
        EventBus.getDefault().registerSticky(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume; no events reach this activity while it is paused.
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the completion event remains sticky, it arrives again on each onResume, and setData
     * reloads the list.
     */
    public void onEvent(BusEventAllApps event) {

        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Makes sure the dialog does not stay attached to a window that is being destroyed.
        progress10.dismiss();
        super.onDestroy();
    }
}
