/*
 * Displays entries from the local database's poultry query, and first triggers a full GetAllApps
 * download when the info table is empty and a network exists. onCreate picks the path: start the
 * task and show a progress dialog, or populate the list at once with setData. Completion is
 * signalled by a BusEventAllApps posted through EventBus, and the handler closes the dialog and
 * calls setData. setData decodes each row into an Apps object with a bitmap and shows the results
 * through ListAdapter. The activity listens for events only while it is resumed.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PoultryListMalayalamActivity extends AppCompatActivity {

    /**
     * Created with the activity as its context when the instance is built, which is before
     * onCreate runs.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ImageView home;
    Apps apps;
    private Toolbar toolbar;
    SimpleCursorAdapter dataAdapter;
    ListView ls;
    ArrayList<Apps> appsList;
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("കാത്തിരിക്കൂ...");
        ls=(ListView)findViewById(R.id.listview);
        // The cursor serves only to count rows and is closed immediately.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // For example, with 0 info rows and an active network, the task starts; with 0 rows and no
        // network, the screen shows the stored poultry rows, or the no-apps toast if there are
        // none.
        if (infoCount <= 0 && isNetworkAvailable()){
            progress10.show();
            new GetAllApps(this).execute();}
        else{
            setData();}
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Treats any non-null active network info as available, connected or not.
        return activeNetworkInfo != null;
    }
    private void setData(){
        Cursor c1 = c.getGetAppPoultry();
        // Rebuilt on every call, so a reload after the download starts from an empty list.
        appsList = new ArrayList<>();

        if (c1.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "അപ്ലിക്കേഷനുകളൊന്നും ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
        } else {
            while (c1.moveToNext()) {
                try {
                    // Column 12 holds the image blob, which is excluded from the string arguments;
                    // the order passed is columns 0 to 11, then 13, then the bitmap, then 14 to
                    // 16.
                    byte[] imgByte=c1.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    apps = new Apps(c1.getString(0),c1.getString(1),c1.getString(2), c1.getString(3),  c1.getString(4),c1.getString(5),c1.getString(6), c1.getString(7),c1.getString(8), c1.getString(9),  c1.getString(10),c1.getString(11), c1.getString(13), bmp,c1.getString(14),c1.getString(15),c1.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError ofe) {

                    // Because the return skips the close at the end of the method, the cursor is
                    // closed here; the activity then finishes with no adapter set.
                    Toast.makeText(this, "മെമ്മറി ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
                    finish();
                    c1.close();
                    return;
                }
            }
            ListAdapter listAdapter = new ListAdapter(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        c1.close();
    }
    public void onResume() {
        super.onResume();
        // A sticky registration delivers the last sticky BusEventAllApps straight away, if one
        // exists, so a completion posted while the activity was paused is still handled.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume, so events stop reaching the activity once it is in
        // the background.
        EventBus.getDefault().unregister(this);
    }
    @SuppressWarnings("unused")
    public void onEvent(BusEventAllApps m) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        // After the dialog is closed, the list is loaded again, this time from the downloaded
        // rows.
        setData();}

    @Override
    protected void onDestroy()
    {
        // Prevents the dialog from remaining attached once the activity is destroyed.
        progress10.dismiss();
        super.onDestroy();
    }
}
