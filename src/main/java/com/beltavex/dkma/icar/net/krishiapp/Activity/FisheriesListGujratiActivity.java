/*
 * Shows the apps returned by getGetAppFishries in a ListView through ListAdapterGujrati. Each
 * row's blob column is decoded into an icon Bitmap and bundled with the row's strings into an
 * Apps. onCreate either loads the list directly or, when getGetAppInfo is empty and a network
 * exists, shows a progress dialog and starts GetAllApps. The list is then built in onEvent once a
 * BusEventAllApps arrives while the activity is registered with EventBus.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterGujrati;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FisheriesListGujratiActivity extends AppCompatActivity {
    /**
     * Uses the activity as its context from field initialization; no query runs before onCreate.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    private ProgressDialog progress10;


    ArrayList<Apps> appsList;
    Apps apps;
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    ImageView home;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("મહેરબાની કરી રાહ જુવો...");

        ls=(ListView)findViewById(R.id.listview);
        Cursor resA=c.getGetAppInfo();
        // Two conditions start the download: no stored app info and an active network. Either one
        // failing goes straight to setData.
        if(resA.getCount()<=0 && isNetworkAvailable()) {
            // Each branch closes the cursor itself before moving on.
            resA.close();
            progress10.show();
            new GetAllApps(this).execute();
        }
        else {
            resA.close();
            setData();
        }
    }
    private void setData(){
        Cursor res=c.getGetAppFishries();

        appsList=new ArrayList<>();
        // An empty result only shows a toast; no adapter is attached.
        if(res.getCount()==0){
            Toast.makeText(getApplicationContext(),"કોઈ એપ્લિકેશન્સ ઉપલબ્ધ નથી",Toast.LENGTH_LONG).show();

        }else{
            while (res.moveToNext()){
                try {
                    byte[] data=res.getBlob(12);
                    // The blob is decoded with BitmapFactory, which returns null for bytes it
                    // cannot decode.
                    Bitmap bitmap=BitmapFactory.decodeByteArray(data,0,data.length);

                    // Column 12 is consumed as the Bitmap above, so the argument order is columns
                    // 0–11, 13, the bitmap, then 14–16.
                    apps=new Apps(res.getString(0),res.getString(1),res.getString(2),res.getString(3),res.getString(4),res.getString(5),res.getString(6),res.getString(7),res.getString(8),res.getString(9),res.getString(10),res.getString(11),res.getString(13),bitmap,res.getString(14),res.getString(15),res.getString(16));
                    appsList.add(apps);
                }
                catch (OutOfMemoryError e) {
                    Toast.makeText(this, "મેમરી ઉપલબ્ધ નથી", Toast.LENGTH_LONG).show();
                    // Ends the activity on memory exhaustion. The cursor is closed here because
                    // the return skips the close after the loop.
                    finish();
                    res.close();
                    return;
                }
            }
            ListAdapterGujrati lb=new ListAdapterGujrati(this,R.layout.crop_single_view,appsList);
            ls.setAdapter(lb);
        }
        res.close();
    }
    private boolean isNetworkAvailable() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Availability means only that active network info is non-null.
        return (cm.getActiveNetworkInfo() != null);
    }

    public void onResume() {
        super.onResume();
        // Sticky registration delivers any sticky BusEventAllApps the bus holds, letting onEvent
        // run on resume.
        EventBus.getDefault().registerSticky(this);
    }

    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps busEventAllApps) {
        Log.d("Dashboard", "complete=============");
        // Hides the progress shown in onCreate, then reads the freshly stored rows.
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Runs before super.onDestroy so the dialog does not outlive the activity window.
        progress10.dismiss();
        super.onDestroy();
    }
}
