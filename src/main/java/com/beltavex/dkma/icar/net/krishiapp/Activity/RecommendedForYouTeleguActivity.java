/*
 * Lists recommended apps from the local database in a ListView, with rows built by
 * ListAdapterTelegu. On create it checks getGetAppInfo: when that cursor is empty and a network is
 * active, it shows a progress dialog and runs GetAllApps; otherwise it calls setData straight
 * away. While resumed, the activity is registered on the default EventBus, and a BusEventAllApps
 * reaching onEvent closes the dialog and rebuilds the list.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterTelegu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RecommendedForYouTeleguActivity extends AppCompatActivity {
    ListView ls;
    DatabaseConnection c = new DatabaseConnection(this);
    SimpleCursorAdapter dataAdapter;
    ArrayList<Apps> appsList ;
    Apps apps;
    private Toolbar toolbar;
    ImageView home;
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c35\u0c47\u0c1a\u0c3f \u0c09\u0c02\u0c21\u0c02\u0c21\u0c3f ...");
        ls = (ListView) findViewById(R.id.listview);

        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // The download starts only when both conditions hold. With an empty cursor and no network,
        // control still goes to setData, which reads whatever is stored locally.
        if(infoCount <= 0 && isNetworkAvailable()) {
            progress10.show(); new GetAllApps(RecommendedForYouTeleguActivity.this).execute();
        }else{
            setData();
        }

    }
    /**
     * Each call starts a new appsList, so a rerun after a download replaces the rows instead of
     * adding to them. When the query returns no rows, only a toast is shown, and any adapter set
     * earlier stays on the list.
     */
    private void setData() {
        Cursor cursorList = c.getRecommendedTelegu();
        appsList = new ArrayList<Apps>();
        if (cursorList.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0c05\u0c28\u0c41\u0c35\u0c30\u0c4d\u0c24\u0c28\u0c3e\u0c32\u0c41 \u0c05\u0c02\u0c26\u0c41\u0c2c\u0c3e\u0c1f\u0c41\u0c32\u0c4b \u0c32\u0c47\u0c35\u0c41", Toast.LENGTH_LONG).show();
        } else {
            while (cursorList.moveToNext()) {
                try {
                    // Column 12 holds the image bytes. Apps takes the strings from columns 0 to 11
                    // and 13, then the bitmap, then columns 14 to 16, so the bitmap is its
                    // fourteenth of seventeen arguments.
                    byte[] images = cursorList.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(images, 0, images.length);
                    apps = new Apps(
                            cursorList.getString(0),cursorList.getString(1),cursorList.getString(2),cursorList.getString(3),
                            cursorList.getString(4),cursorList.getString(5),cursorList.getString(6),cursorList.getString(7),
                            cursorList.getString(8),cursorList.getString(9),cursorList.getString(10),cursorList.getString(11),
                            cursorList.getString(13),bmp,cursorList.getString(14),cursorList.getString(15),cursorList.getString(16)
                    );
                    appsList.add(apps);

                } catch (OutOfMemoryError e) {
                    // finish() only schedules closing, so the method returns here.
                    Toast.makeText(this, "\u0c2e\u0c46\u0c2e\u0c30\u0c40 \u0c05\u0c02\u0c26\u0c41\u0c2c\u0c3e\u0c1f\u0c41\u0c32\u0c4b \u0c32\u0c47\u0c26\u0c41", Toast.LENGTH_LONG).show();
                    finish();
                    cursorList.close();
                    return;
                }
            }

            ListAdapterTelegu adapter = new ListAdapterTelegu(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }

        cursorList.close();
    }

    /**
     * True when any network is active; it does not test whether a server can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;

    }


    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers a BusEventAllApps posted as sticky before this point, so a
        // download that finished while paused still reaches onEvent; such an event comes again on
        // each resume.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this method by its onEvent name and BusEventAllApps parameter; the dialog
     * from onCreate is closed before the list is read.
     */
    public void onEvent(BusEventAllApps event){
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Keeps a showing dialog from outliving the activity's window; it does nothing if the
        // dialog is not showing.
        progress10.dismiss();
        super.onDestroy();
    }
}
