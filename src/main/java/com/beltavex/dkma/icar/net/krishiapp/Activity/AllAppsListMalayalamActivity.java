/*
 * Lists the app entries stored in the local database with a search filter, and runs GetAllApps
 * first when the table is empty. onCreate counts the rows from getGetAppInfo. With none and a
 * reported network, it shows the wait dialog and starts GetAllApps; otherwise it calls setData at
 * once. While resumed, the activity is registered on EventBus, and a BusEventAllApps makes onEvent
 * dismiss the dialog and call setData again. setData turns each cursor row into an Apps object
 * with a decoded icon and passes the list to ListAdapterMalayalam, which the toolbar SearchView
 * filters as the text changes.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.R;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.GetAllApps;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Apps;
import com.beltavex.dkma.icar.net.krishiapp.Utils.BusEventAllApps;
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterMalayalam;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AllAppsListMalayalamActivity extends AppCompatActivity {
    /**
     * Built during field initialisation with this activity as its context. onCreate and setData
     * each open and close their own cursor from it.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ImageView home;
    ListView ls;
    ArrayList<Apps> appsList;
    Apps apps;
    /**
     * Null until setData builds it, which happens only when rows exist; the search listener checks
     * for that.
     */
    ListAdapterMalayalam adapter;
    EditText search;
    SimpleCursorAdapter dataAdapter;
    private Toolbar toolbar;
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        search = (EditText) findViewById(R.id.search);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("കാത്തിരിക്കൂ...");

        ls = (ListView) findViewById(R.id.listview);
        Cursor c1 = c.getGetAppInfo();
        // Only the count is needed, so the cursor is closed here and setData opens a fresh one.
        boolean empty = c1.getCount() <= 0;
        c1.close();
        // Example: with no rows and no active network the task is skipped, so setData runs and
        // shows the no-apps toast.
        if (empty && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        } else {
            setData();
        }

    }

    /**
     * Each call replaces appsList and the adapter instead of appending, so a repeat call from
     * onEvent does not duplicate rows.
     */
    private void setData() {
        Cursor c1 = c.getGetAppInfo();
        appsList = new ArrayList<Apps>();

        if (c1.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "അപ്ലിക്കേഷനുകളൊന്നും ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
        } else {

            while (c1.moveToNext()) {
                try {
                    byte[] img = c1.getBlob(12);
                    Bitmap bt = BitmapFactory.decodeByteArray(img, 0, img.length);
                    // The argument order is columns 0 to 11, then column 13, then the bitmap from
                    // column 12, then columns 14 to 16.
                    apps = new Apps(c1.getString(0), c1.getString(1), c1.getString(2), c1.getString(3), c1.getString(4), c1.getString(5), c1.getString(6), c1.getString(7), c1.getString(8), c1.getString(9), c1.getString(10), c1.getString(11), c1.getString(13), bt, c1.getString(14), c1.getString(15), c1.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // An icon too large to decode ends the load, so no adapter is set and the
                    // activity closes.
                    Toast.makeText(this, "മെമ്മറി ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
                    // finish() does not stop the loop, so the method returns here after the
                    // message.
                    finish();
                    c1.close();
                    return;
                }
            }
            adapter = new ListAdapterMalayalam(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        c1.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only checks that the system reports an active network, not that the network is
        // connected.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the latest sticky BusEventAllApps at once, so a completion
        // posted while the activity was paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BusEventAllApps value) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_products_search, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();
        ImageView searchButton = (ImageView) searchView.findViewById(R.id.search_button);
        searchButton.setColorFilter(Color.WHITE);
        SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        autoComplete.setHintTextColor(Color.WHITE);
        autoComplete.setTextColor(Color.WHITE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // For empty or null text, the adapter is filtered with "" and then again with
                // newText.
                if ((TextUtils.isEmpty(newText)) && (adapter != null)) {
                    adapter.filter("");
                }
                if (adapter != null) {
                    adapter.filter(newText);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already follows every text change.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            return true;
        } else if (id == android.R.id.home) {
            // The toolbar home arrow acts like the back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here keeps a dialog that is still showing during the fetch from outliving the
        // activity's window.
        progress10.dismiss();
        super.onDestroy();
    }
}
