/*
 * Shows the app entries held in the local database as a searchable list. When the table has no
 * rows and a network is reported, it first shows a wait dialog and runs GetAllApps. Between
 * onResume and onPause the activity listens on EventBus, where a BusEventAllApps closes the dialog
 * and makes setData rebuild the list. setData decodes each row's icon into a Bitmap, wraps the row
 * in an Apps object and sets a ListAdapterMarathi on the ListView, which the toolbar SearchView
 * then filters.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapter;
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterMarathi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AllAppsListMarathiActivity extends AppCompatActivity {
    /**
     * Created with this activity as its context when the instance is built; each query through
     * getGetAppInfo returns a new cursor that the caller must close.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ImageView home;
    ListView ls;
    ArrayList<Apps> appsList;
    Apps apps;
    /**
     * Remains null when setData found no rows or stopped early, which is why onQueryTextChange
     * tests it.
     */
    ListAdapterMarathi adapter;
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
        progress10.setMessage("कृपया थांबा...");

        ls = (ListView) findViewById(R.id.listview);
        Cursor c1 = c.getGetAppInfo();
        // Both branches close the cursor before going on, because only its row count was needed.
        if (c1.getCount() <= 0 && isNetworkAvailable()) {
            c1.close();
            progress10.show();
            new GetAllApps(this).execute();
        } else {
            c1.close();
            setData();
        }

    }

    /**
     * Re-reads the whole table on every call and replaces appsList and the adapter, so the rows
     * shown always match the current database contents.
     */
    private void setData() {
        Cursor c1 = c.getGetAppInfo();
        appsList = new ArrayList<Apps>();

        if (c1.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "कोणतीही अॅप्स उपलब्ध नाहीत", Toast.LENGTH_LONG).show();
        } else {

            while (c1.moveToNext()) {
                try {
                    byte[] img = c1.getBlob(12);
                    Bitmap bt = BitmapFactory.decodeByteArray(img, 0, img.length);
                    // Column 12 is the icon blob and is not read as a string; column 13 is passed
                    // before the decoded bitmap, then columns 14 to 16.
                    apps = new Apps(c1.getString(0), c1.getString(1), c1.getString(2), c1.getString(3), c1.getString(4), c1.getString(5), c1.getString(6), c1.getString(7), c1.getString(8), c1.getString(9), c1.getString(10), c1.getString(11), c1.getString(13), bt, c1.getString(14), c1.getString(15), c1.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    // Reached when decoding an icon runs out of memory; no list is shown at all.
                    Toast.makeText(this, "मेमरी उपलब्ध नाही", Toast.LENGTH_LONG).show();
                    // finish() does not stop the loop; the activity closes only once control
                    // returns, so the method returns here.
                    finish();
                    c1.close();
                    return;
                }
            }
            adapter = new ListAdapterMarathi(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        c1.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true for any reported active network, without checking whether it is connected.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky hands over the most recent sticky BusEventAllApps on registration, so a
        // completion posted while the activity was in the background is not lost.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Matched by EventBus through its method name and parameter type. It runs only while the
     * activity is registered, between onResume and onPause.
     */
    public void onEvent(final BusEventAllApps value) {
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
                // TextUtils.isEmpty treats null and "" alike, so an empty query filters with ""
                // before the second call.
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
                // false lets the SearchView keep its default submit handling.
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
            // Treats the toolbar home arrow like the back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy()
    {
        // The dialog is dismissed before super.onDestroy so that it does not outlive the activity
        // window.
        progress10.dismiss();
        super.onDestroy();
    }
}
