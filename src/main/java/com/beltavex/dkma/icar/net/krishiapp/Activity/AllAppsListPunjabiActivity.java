/*
 * Displays the app entries stored locally as a searchable list, and starts GetAllApps when the
 * table is empty and a network is reported. onCreate decides between that task, with its wait
 * dialog, and an immediate call to setData. While the activity is between onResume and onPause it
 * is registered on EventBus, and each BusEventAllApps dismisses the dialog and runs setData again.
 * setData reads every row, decodes its stored icon, builds Apps objects and sets a
 * ListAdapterPunjabi on the ListView for the toolbar SearchView to filter.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterPunjabi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AllAppsListPunjabiActivity extends AppCompatActivity {
    /**
     * Created when the activity object is built, with the activity as its context; getGetAppInfo
     * returns a fresh cursor on each call.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ImageView home;
    ListView ls;
    ArrayList<Apps> appsList;
    Apps apps;
    /**
     * Null until setData has rows to show; the search listener checks it before filtering.
     */
    ListAdapterPunjabi adapter;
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
        progress10.setMessage("ਕ੍ਰਿਪਾ ਕਰਕੇ ਉਡੀਕ ਕਰੋ...");

        ls = (ListView) findViewById(R.id.listview);
        Cursor c1 = c.getGetAppInfo();
        // Example: with zero rows and an active network, the dialog is shown and the task starts.
        // With zero rows and no network, setData shows the no-apps toast.
        if (c1.getCount() <= 0 && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        } else {
            setData();
        }
        // The cursor is closed only after either branch has run, so while setData runs it stays
        // open alongside the cursor that setData opens.
        c1.close();

    }

    /**
     * Each call builds a new appsList and adapter, so reloading after onEvent replaces the rows
     * shown instead of adding to them.
     */
    private void setData() {
        Cursor c1 = c.getGetAppInfo();
        appsList = new ArrayList<Apps>();

        if (c1.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0a15\u0a4b\u0a08 \u0a10\u0a2a\u0a38 \u0a09\u0a2a\u0a32\u0a2c\u0a27 \u0a28\u0a39\u0a40\u0a02", Toast.LENGTH_LONG).show();
        } else {

            while (c1.moveToNext()) {
                try {
                    byte[] img = c1.getBlob(12);
                    Bitmap bt = BitmapFactory.decodeByteArray(img, 0, img.length);
                    // Columns 0 to 11 come first, then column 13, then the bitmap from column 12,
                    // then columns 14 to 16.
                    apps = new Apps(c1.getString(0), c1.getString(1), c1.getString(2), c1.getString(3), c1.getString(4), c1.getString(5), c1.getString(6), c1.getString(7), c1.getString(8), c1.getString(9), c1.getString(10), c1.getString(11), c1.getString(13), bt, c1.getString(14), c1.getString(15), c1.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "\u0a2e\u0a48\u0a2e\u0a4b\u0a30\u0a40 \u0a09\u0a2a\u0a32\u0a2c\u0a27 \u0a28\u0a39\u0a40\u0a02", Toast.LENGTH_LONG).show();
                    // finish() does not exit the loop, so the loop is left here.
                    finish();
                    break;
                }
            }
            // Also reached after the out-of-memory break. In that case the adapter holds only the
            // rows decoded before the failure while the activity is finishing.
            adapter = new ListAdapterPunjabi(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        c1.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Tests only that an active network is reported, not whether it is connected.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky immediately delivers the latest sticky BusEventAllApps, so a completion
        // posted while the activity was paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus locates this by name and parameter type and calls it only while the activity is
     * registered.
     */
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
                // Null or empty text leads to a filter with "" followed by a second call with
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
                // false leaves submit to the SearchView's own handling.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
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
        // Dismissed before super.onDestroy so that a dialog still showing during the fetch does
        // not outlive the activity's window.
        progress10.dismiss();
        super.onDestroy();
    }
}
