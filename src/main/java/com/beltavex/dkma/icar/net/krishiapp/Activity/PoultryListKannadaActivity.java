/*
 * Fills a list from the poultry query of the local database, first fetching all app data through
 * GetAllApps when the info table is empty and a network is present. The decision is made once in
 * onCreate: either download behind a progress dialog, or call setData straight away. The task's
 * result arrives as a BusEventAllApps over EventBus, and the handler dismisses the dialog and
 * reruns setData. setData maps each cursor row to an Apps object, decoding the row's image, and
 * shows the list with ListAdapterKannada. The activity is subscribed only between onResume and
 * onPause.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterKannada;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PoultryListKannadaActivity extends AppCompatActivity {

    /**
     * Initialised during instance construction with this activity as its context, so it exists
     * before onCreate uses it.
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
        progress10.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");
        ls=(ListView)findViewById(R.id.listview);
        // The cursor is used only for its row count and is closed straight away.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // A download needs both an empty info table and an active network; any other combination
        // reads the poultry rows directly.
        if (infoCount <= 0 && isNetworkAvailable()){
            progress10.show();
            new GetAllApps(this).execute();}
        else{
            setData();}
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A non-null active network is enough; the connected state is not checked.
        return activeNetworkInfo != null;
    }
    private void setData(){
        Cursor c1 = c.getGetAppPoultry();
        // Replaced on each call, because setData can run twice: once at start and again after the
        // download.
        appsList = new ArrayList<>();

        if (c1.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "ಯಾವುದೇ ಅಪ್ಲಿಕೇಶನ್ಗಳು ಲಭ್ಯವಿಲ್ಲ", Toast.LENGTH_LONG).show();
        } else {
            while (c1.moveToNext()) {
                try {
                    // Image bytes come from column 12, which the string arguments skip; the
                    // constructor gets columns 0 to 11, then 13, then the decoded bitmap, then 14
                    // to 16.
                    byte[] imgByte=c1.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                    apps = new Apps(c1.getString(0),c1.getString(1),c1.getString(2), c1.getString(3),  c1.getString(4),c1.getString(5),c1.getString(6), c1.getString(7),c1.getString(8), c1.getString(9),  c1.getString(10),c1.getString(11), c1.getString(13), bmp,c1.getString(14),c1.getString(15),c1.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError ofe) {

                    // The cursor is closed here because the return skips the close at the end; the
                    // activity then finishes without showing any list.
                    Toast.makeText(this, "ಮೆಮೊರಿ ಲಭ್ಯವಿಲ್ಲ", Toast.LENGTH_LONG).show();
                    finish();
                    c1.close();
                    return;
                }
            }
            ListAdapterKannada listAdapter = new ListAdapterKannada(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        c1.close();
    }
    public void onResume() {
        super.onResume();
        // With registerSticky, the latest sticky BusEventAllApps, if one exists, is delivered
        // immediately, so a completion posted while the activity was paused is not missed.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration in onResume, so that no event is handled while the activity is
        // not in front.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Picked up by EventBus 2 through reflection because of its onEvent name, so no direct call to
     * it appears in the code.
     */
    @SuppressWarnings("unused")
    public void onEvent(BusEventAllApps m) {
        Log.d("Dashboard", "complete=============");
        // Hides the dialog shown in onCreate before the list is rebuilt from the newly stored
        // rows.
        progress10.dismiss();
        setData();}

    @Override
    protected void onDestroy()
    {
        // Dismissing here keeps the dialog from outliving the activity's window.
        progress10.dismiss();
        super.onDestroy();
    }
}
