/*
 * Lists app entries taken from local database rows, running a download first when nothing is
 * stored yet. onCreate checks the row count of getGetAppInfo. With zero rows and a network it
 * shows the progress dialog and starts GetAllApps; otherwise it calls setData at once. setData
 * reads getGetAppAgriculturalEngineering, builds one Apps per row and gives the list to
 * ListAdapterUrdu. Between onResume and onPause the activity receives BusEventAllApps, and each
 * one dismisses the dialog and reloads the list.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterUrdu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AgricultureEngineeringUrduActivity extends AppCompatActivity {

    DatabaseConnection c = new DatabaseConnection(this);
    ArrayList<Apps> appsList;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    private Toolbar toolbar;
    private ProgressDialog progress10;
    ListView ls;
    ImageView home;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);


        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba...");

        ls = (ListView) findViewById(R.id.listview);

        // Only the count of this query matters here; the cursor is closed straight away, and
        // setData reads its rows from a different query.
        Cursor infoCursor = c.getGetAppInfo();
        int infoCount = infoCursor.getCount();
        infoCursor.close();
        // Zero rows without a network still goes to setData, which then shows the empty-list
        // toast; one or more rows skips the download even when online.
        if(infoCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            GetAllApps getAllApps = new GetAllApps(this);
            getAllApps.execute();
        }else{
            setData();
        }




    }


    /**
     * appsList is replaced on every call, so a reload from onEvent does not append duplicates.
     */
    private void setData() {
        Cursor cursor = c.getGetAppAgriculturalEngineering();
        appsList = new ArrayList<>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u06a9\u0648\u0626\u06cc \u0627\u06cc\u067e\u0633 \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2",
                    Toast.LENGTH_LONG).show();

        } else {

            while (cursor.moveToNext()) {
                try{
                    // Of the 17 columns read, only column 12 is a blob; its decoded Bitmap is the
                    // constructor's 14th argument, between the strings of columns 13 and 14.
                    byte[] imgdata = cursor.getBlob(12);
                    Bitmap theImage = BitmapFactory.decodeByteArray(imgdata,0, imgdata.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),cursor.getString(10), cursor.getString(11), cursor.getString(13), theImage,cursor.getString(14), cursor.getString(15), cursor.getString(16));



                    appsList.add(apps);
                }catch (OutOfMemoryError e){
                    // finish() only schedules closing, so the method returns here and no adapter is
                    // set.
                    Toast.makeText(this, "\u0645\u06cc\u0645\u0648\u0631\u06cc \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2",
                            Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }
            final ListAdapterUrdu listAdapter = new ListAdapterUrdu(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        cursor.close();


    }
    /**
     * Any non-null active network counts, whether or not it is connected yet.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume(){
        super.onResume();
        // A sticky BusEventAllApps already posted is delivered as soon as this registers, so
        // onEvent can run on each resume even if the download finished long before.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event){//after stickyEvent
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
