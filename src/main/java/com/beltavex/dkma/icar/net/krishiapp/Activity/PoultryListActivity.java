/*
 * Lists the poultry apps stored in the local database, with English messages. onCreate checks
 * whether any app info is stored. If none is stored and a network is found, it shows a progress
 * dialog and starts GetAllApps; otherwise it fills the list at once. While resumed, the screen is
 * registered on the EventBus, and a BusEventAllApps event dismisses the dialog and refills the
 * list from the database.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PoultryListActivity extends AppCompatActivity{
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    ArrayList<Apps> appsList;
    ImageView home;
    /**
     * Built in the field initializer, before onCreate runs, with this activity as its context.
     */
    DatabaseConnection c=new DatabaseConnection(this);
    Apps apps;
    private ProgressDialog progress10;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");

        ls=(ListView)findViewById(R.id.listview);

       // This cursor is used only for its row count and is closed at once. With zero rows and no
       // network, setData still runs and shows the no-apps toast if the poultry query is also
       // empty.
       Cursor info = c.getGetAppInfo();
       int infoCount = info.getCount();
       info.close();
       if(infoCount<=0 && isNetworkAvailable()){
                        progress10.show();
                        new GetAllApps(this).execute();
                    }
         else{

            setData();
        }


    }
    /**
     * appsList is rebuilt from scratch on each call, so a call from onEvent replaces the adapter's
     * contents instead of appending to them.
     */
    private void setData(){
        Cursor cursor = c.getGetAppPoultry();
        appsList = new ArrayList<>();
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();

        } else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 holds image bytes that are decoded to a Bitmap. The Bitmap is
                    // passed to Apps after column 13, so the constructor's argument order is not
                    // the column order.
                    byte[] fulImage = cursor.getBlob(12);
                    Bitmap l = BitmapFactory.decodeByteArray(fulImage, 0, fulImage.length);
                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(8),
                            cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), l, cursor.getString(14),cursor.getString(15),cursor.getString(16));
                    appsList.add(apps);

                } catch (OutOfMemoryError e) {
                    Toast.makeText(PoultryListActivity.this, "Memory Not Available",
                            Toast.LENGTH_LONG).show();
                    this.finish();
                    cursor.close();
                    return;

                }
            }
            ListAdapter ls1 = new ListAdapter(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(ls1);

        }

        cursor.close();
    }

    /**
     * Returns true whenever getActiveNetworkInfo returns an object, without asking for its
     * connection state.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Sticky registration also delivers the last sticky BusEventAllApps, if one is held, on
        // every resume, so setData can run again when the user returns. Unregistering in onPause
        // stops delivery while the screen is hidden.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard",
                "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here keeps a still-showing dialog from outliving the destroyed screen.
        progress10.dismiss();
        super.onDestroy();
    }
}
