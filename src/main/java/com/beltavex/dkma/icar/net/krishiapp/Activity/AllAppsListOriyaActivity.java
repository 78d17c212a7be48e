/*
 * Presents the locally stored app entries in a searchable list and triggers GetAllApps when none
 * are stored yet. onCreate reads the row count from getGetAppInfo. If there are no rows and a
 * network is reported, it shows the progress dialog and starts the task; otherwise it loads the
 * list directly. A BusEventAllApps received over EventBus while the activity is resumed dismisses
 * the dialog and reloads through setData. setData builds an Apps object from each cursor row,
 * including a bitmap decoded from the stored icon bytes, and hands the list to ListAdapterOriya
 * for display and filtering.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterOriya;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AllAppsListOriyaActivity extends AppCompatActivity {
    /**
     * Field-initialised with this activity as its context; onCreate and setData each obtain and
     * close their own cursor from it.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    ImageView home;
    ListView ls;
    ArrayList<Apps> appsList;
    Apps apps;
    /**
     * Assigned only when setData finds rows and decodes all of them; otherwise it stays null and
     * filtering is skipped.
     */
    ListAdapterOriya adapter;
    EditText search;
    SimpleCursorAdapter dataAdapter;
    private Toolbar toolbar;
    /**
     * Shown only while GetAllApps runs, and dismissed by onEvent or onDestroy.
     */
    private ProgressDialog progress10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        search = (EditText) findViewById(R.id.search);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0b2a\u0b4d\u0b32\u0b47\u0b06\u0b38\u0b47 \u0b2c\u0b3e\u0b07\u0b1f...");

        ls = (ListView) findViewById(R.id.listview);
        Cursor c1 = c.getGetAppInfo();
        // The count is saved before the cursor is closed, so no cursor stays open while the task
        // starts or setData runs.
        int count = c1.getCount();
        c1.close();
        // Example: with an empty table and no active network, setData runs and shows the no-apps
        // toast instead of a dialog.
        if (count <= 0 && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        } else {
            setData();
        }

    }

    /**
     * Always starts from a new list, so calling it again after onEvent replaces the earlier rows
     * rather than adding to them.
     */
    private void setData() {
        Cursor c1 = c.getGetAppInfo();
        appsList = new ArrayList<Apps>();

        if (c1.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "\u0b28 \u0b06\u0b2a\u0b4d\u0b38 \u0b05\u0b35\u0b3f\u0b32\u0b3e\u0b35\u0b32\u0b47", Toast.LENGTH_LONG).show();
        } else {

            while (c1.moveToNext()) {
                try {
                    byte[] img = c1.getBlob(12);
                    Bitmap bt = BitmapFactory.decodeByteArray(img, 0, img.length);
                    // Constructor order: columns 0 to 11, then column 13, then the bitmap decoded
                    // from column 12, then columns 14 to 16.
                    apps = new Apps(c1.getString(0), c1.getString(1), c1.getString(2), c1.getString(3), c1.getString(4), c1.getString(5), c1.getString(6), c1.getString(7), c1.getString(8), c1.getString(9), c1.getString(10), c1.getString(11), c1.getString(13), bt, c1.getString(14), c1.getString(15), c1.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "\u0b2e\u0b47\u0b2e\u0b4b\u0b30\u0b40 \u0b28\u0b4b\u0b1f \u0b05\u0b35\u0b3f\u0b32\u0b3e\u0b35\u0b32\u0b47", Toast.LENGTH_LONG).show();
                    // Loading stops here, so no further rows are decoded and no adapter is built.
                    c1.close();
                    finish();
                    return;
                }
            }
            adapter = new ListAdapterOriya(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        c1.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True for any reported active network; whether it is connected is not checked.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the latest sticky BusEventAllApps straight away, so a
        // completion posted while the activity was paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Invoked by EventBus by name and parameter type, and only while the activity is registered
     * between onResume and onPause.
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
                // For null or empty text the adapter is first filtered with "" and then with
                // newText itself.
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
                // Returning false leaves submit to the SearchView's default behaviour, because
                // filtering already tracks each text change.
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
            // The toolbar home arrow behaves like the back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing before super.onDestroy keeps a dialog that is still showing from outliving
        // the activity's window.
        progress10.dismiss();
        super.onDestroy();
    }
}
