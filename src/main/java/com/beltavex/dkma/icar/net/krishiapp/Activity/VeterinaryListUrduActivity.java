/*
 * Shows a list built from locally stored rows returned by getGetAppVeterinary, filling the local
 * store from the network first when it is empty. onCreate counts the rows of getGetAppInfo. When
 * there are none and a network is active, it shows a progress dialog and starts GetAllApps, which
 * refills the table in the background and posts BusEventAllApps. onEvent then dismisses the dialog
 * and builds the list. In every other case the list is built at once from whatever is stored. The
 * event subscription is held only between onResume and onPause.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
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

public class VeterinaryListUrduActivity extends AppCompatActivity {

    ListView ls;
    private ProgressDialog progress10;
    /**
     * Built when the activity object is constructed, before onCreate, so it holds the activity
     * itself as its context.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    private Toolbar toolbar;
    SimpleCursorAdapter dataAdapter;
    ImageView home;
    ArrayList<Apps> appsList;
    Apps apps;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        // Created on every start but shown only on the download path; onEvent and onDestroy both
        // dismiss it.
        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba...");

        ls=(ListView)findViewById(R.id.listview);
        // This cursor is used only for its row count and is closed right away; setData reads a
        // different query.
        Cursor cursor = c.getGetAppInfo();
        int count = cursor.getCount();
        cursor.close();
        if (count <= 0){
            // With no stored rows and no network, setData runs and shows the empty-list toast.
            if(isNetworkAvailable()){
                progress10.show();
                new GetAllApps(this).execute();

            }else{
                setData();
            }
        }else {
            setData();
        }
    }
    /**
     * Reads each row, decodes the blob in column 12 into a Bitmap and builds an Apps from columns
     * 0–11, 13 and 14–16. The bitmap is passed between columns 13 and 14, so column 12 is never
     * passed as a string. With no rows, only a toast appears and the ListView keeps no adapter.
     */
    private void setData() {
        Cursor cursor = c.getGetAppVeterinary();
        appsList = new ArrayList<Apps>();
        Bitmap bitmap;

        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u06a9\u0648\u0626\u06cc \u0627\u06cc\u067e\u0633 \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {
                try{
                    byte[] img  = cursor.getBlob(12);
                    // The blob is an empty array when GetAllApps could not fetch the image, and
                    // decodeByteArray then returns null, so Apps may hold a null bitmap.
                    bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                    apps = new Apps(cursor.getString(0),cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),cursor.getString(4),
                            cursor.getString(5), cursor.getString(6), cursor.getString(7),cursor.getString(8),
                            cursor.getString(9),cursor.getString(10), cursor.getString(11), cursor.getString(13),bitmap
                            ,cursor.getString(14),cursor.getString(15),cursor.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e){
                    Toast.makeText(this, "\u0645\u06cc\u0645\u0648\u0631\u06cc \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }
            // The adapter is built once, after every row has been read, so a partly filled list is
            // never shown.
            ListAdapterUrdu adapter = new ListAdapterUrdu(this,R.layout.crop_single_view,appsList);
            ls.setAdapter(adapter);
        }
        cursor.close();
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever the system reports any active network; the connection's state is not
        // examined.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means onEvent can only fire while the
        // activity is in the foreground.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus for BusEventAllApps. GetAllApps posts it from onPostExecute on the main
     * thread, so the dialog and ListView are touched on the UI thread.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");

        progress10.dismiss();
        // Re-queries the database, which now holds whatever GetAllApps managed to insert, possibly
        // nothing if its request failed.
        setData();

    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here stops a still-showing dialog from outliving its window when the activity
        // is destroyed mid-download.
        progress10.dismiss();
        super.onDestroy();
    }
}
