/*
 * Displays the crop rows from the local database in a ListView via ListAdapterMarathi, downloading
 * them first if the database has no app info. onCreate counts the getGetAppInfo rows. An empty
 * result with a network available starts GetAllApps under a progress dialog, and anything else
 * calls setData. Completion is announced by a BusEventAllApps on EventBus, which reaches onEvent
 * only while the activity is resumed. onEvent dismisses the dialog and refreshes the list through
 * setData.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterMarathi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

//This class is used to show the list of apps in vertical manner.
public class CropsListMarathiActivity extends AppCompatActivity {
    /**
     * Created during construction with the activity as its argument; each query in this activity
     * goes through it.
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
        progress10.setMessage("कृपया थांबा...");
        ls = (ListView)findViewById(R.id.listview);

        // Only the number of rows is read before closing. With 0 rows and a network the download
        // runs, and with 4 rows setData shows them directly.
        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        if (infoCount <= 0 && isNetworkAvailable() == true) {
            progress10.show();
            //This asyntask is called to populate the data from server to the local database.
            new GetAllApps(CropsListMarathiActivity.this).execute();
        }else{
            setData();
        }

    }

    //This code is used to show the list of apps in vertical manner.
    private void setData(){
        Cursor cur = c.getGetAppCrop();
        // Replaced each time, so calling setData again after the download shows each row once
        // rather than twice.
        appsList = new ArrayList<Apps>();
        if (cur.getCount() == 0)
        {
            Toast.makeText(getApplicationContext(),"\u0915\u094b\u0923\u0924\u0940\u0939\u0940 \u0905\u0945\u092a\u094d\u0938 \u0909\u092a\u0932\u092c\u094d\u0927 \u0928\u093e\u0939\u0940\u0924",Toast.LENGTH_LONG).show();
        }else{
            while (cur.moveToNext()) {
                try {
                    // Column 12 is the stored image. Each row's bitmap is decoded in memory, which
                    // is what the OutOfMemoryError handler guards.
                    byte[] outImage = cur.getBlob(12);
                    Bitmap theImage = BitmapFactory.decodeByteArray(outImage, 0, outImage.length);
                    // Arguments run through columns 0 to 11 and 13, then the bitmap, then 14 to
                    // 16. Column 12 reaches the constructor only as the decoded image.
                    apps = new Apps(cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4),
                            cur.getString(5), cur.getString(6), cur.getString(7), cur.getString(8), cur.getString(9), cur.getString(10), cur.getString(11), cur.getString(13), theImage,
                            cur.getString(14),cur.getString(15),cur.getString(16));
                    appsList.add(apps);
                }catch (OutOfMemoryError e)
                {
                    Toast.makeText(CropsListMarathiActivity.this,"मेमरी उपलब्ध नाही",Toast.LENGTH_LONG).show();
                    // The activity finishes, so the remaining rows are not read and no adapter is set.
                    cur.close();
                    finish();
                    return;
                }
            }

            // Only built once every row was decoded, so the adapter always gets the complete list.
            ListAdapterMarathi adp = new ListAdapterMarathi(CropsListMarathiActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adp);
        }
        cur.close();
    }

    //This method is called to check network connection is available or not.
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any reported active network counts as available, without checking that it is connected.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also passes along the latest sticky BusEventAllApps posted earlier,
        // so a completion posted as sticky during a pause is still handled.
        EventBus.getDefault().registerSticky(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends delivery while paused; onResume registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * If the event stays sticky, each onResume delivers it again, and the list is read from the
     * database once more.
     */
    public void onEvent(BusEventAllApps event) {

        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Keeps the progress dialog from outliving the activity if it is destroyed mid-download.
        progress10.dismiss();
        super.onDestroy();
    }
}
