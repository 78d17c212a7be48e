/*
 * Shows every entry from the local database's app-info query in a searchable list, downloading
 * data with GetAllApps first when that query has no rows and a network is present. setData turns
 * cursor rows into Apps objects, keeps the resulting ListAdapter in a field, and binds it to the
 * list view. The toolbar search view passes each text change to that adapter's filter. A
 * BusEventAllApps received while resumed dismisses the progress dialog and reloads the list.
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AllAppsListActivity extends AppCompatActivity {

    DatabaseConnection c;
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    ImageView home;
    ArrayList<Apps> appsList;
    Apps apps;
    private Toolbar toolbar;
    private ProgressDialog progress10;
    EditText search;
    ListAdapter adapter;
    public AllAppsListActivity() {
        c = new DatabaseConnection(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);

        search = (EditText)findViewById(R.id.search);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");
        ls = (ListView) findViewById(R.id.listview);
        // Both the count and the list come from the app-info query. A download therefore starts
        // only when the list would otherwise be empty and a network exists.
        Cursor countCursor = c.getGetAppInfo();
        int count = countCursor.getCount();
        countCursor.close();
        if (count  <= 0) {
            if(isNetworkAvailable()) {
                progress10.show();
                new GetAllApps(AllAppsListActivity.this).execute();
            }
            else
            {
                // Offline with an empty database, setData shows the no-apps toast and leaves
                // adapter null, so search does nothing.
                setData();
            }
        } else {
            setData();
        }

    }


    private void setData() {
        Cursor c2 = c.getGetAppInfo();
        // appsList is rebuilt on every call, so reloading after an event replaces the rows instead
        // of appending.
        appsList = new ArrayList<>();
        if (c2.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No Apps Available", Toast.LENGTH_LONG).show();
        } else {
            while (c2.moveToNext()) {
                try {
                    // Column 12 holds the image blob. Apps gets string columns 0 to 11, then 13,
                    // then the decoded bitmap, then 14 to 16.
                    byte[] data = c2.getBlob(12);
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    apps = new Apps(c2.getString(0), c2.getString(1), c2.getString(2), c2.getString(3), c2.getString(4), c2.getString(5), c2.getString(6), c2.getString(7), c2.getString(8), c2.getString(9), c2.getString(10), c2.getString(11), c2.getString(13), bitmap, c2.getString(14), c2.getString(15),
                            c2.getString(16));
                    appsList.add(apps);
                } catch (OutOfMemoryError ex) {
                    Toast.makeText(this, "Memory Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    c2.close();
                    return;
                }
            }
            // Stored in a field so the search listener can reach it. Each setData replaces it, so
            // later filtering applies to the newest list.
            adapter = new ListAdapter(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        c2.close();
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true whenever an active network exists, without checking whether it is
        // connected.
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration hands over any BusEventAllApps still held by the bus, so a load that
        // finished while paused triggers a reload on resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering in onPause keeps onEvent from running while the activity is not in the
        // foreground.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(final BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        // On paths where the dialog was never shown, dismissing it has no visible effect.
        progress10.dismiss();
        setData();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_products_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The support SearchView's internal search icon and text field are looked up by their
        // library ids and tinted white.
        ImageView v = (ImageView) searchView.findViewById(R.id.search_button);
        v.setColorFilter(Color.WHITE);
        SearchView.SearchAutoComplete searchTextView = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchTextView.setHintTextColor(Color.WHITE);
        searchTextView.setTextColor(Color.WHITE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query is passed to the filter as an empty string.
                if (TextUtils.isEmpty(newText) && adapter != null) {
                    adapter.filter("");
                }
                // the adapter is only set once data has been loaded
                if (adapter != null) {
                    adapter.filter(newText);
                }
                // Returning true marks the text change as handled.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves query submission to the SearchView's default action.
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // The search item's click is reported as handled with nothing further done here.
            return true;

        } else if (id == android.R.id.home) {
            // The toolbar's up button behaves like the back button.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing before destruction keeps a progress dialog still up during a download from
        // outliving the activity's window.
        progress10.dismiss();
        super.onDestroy();
    }
}
