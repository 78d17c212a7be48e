/*
 * Shows apps stored in the local database, narrowed by the state, language and category chosen in
 * three spinners, with Oriya-script messages and ListAdapterOriya rows. On creation it counts the
 * app-info rows. If there are none and a network is active, it shows a progress dialog and starts
 * GetAllApps; otherwise it fills the list at once. The list is filled again when a BusEventAllApps
 * arrives through EventBus, which is registered only between onResume and onPause, and on every
 * Submit. setData reads the three filter fields that Submit sets, so before the first Submit they
 * are still null.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.R;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.GetAllApps;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Apps;
import com.beltavex.dkma.icar.net.krishiapp.Utils.BusEventAllApps;
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterOriya;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FilteredListOriyaActivity extends AppCompatActivity {

    /**
     * Shown only on the fetch path in onCreate; dismissed by onEvent and again in onDestroy.
     */
    private ProgressDialog progress10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtered_list);

        state = (Spinner) findViewById(R.id.State);
        language = (Spinner) findViewById(R.id.Language);
        category = (Spinner) findViewById(R.id.Catogory);
        submit = (Button) findViewById(R.id.submit);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("ପ୍ଲେଆସେ ବାଇଟ...");
        ls=(ListView) findViewById(R.id.filteredList);

        // This cursor only serves the row count and is closed at once, so it is not left open
        // whichever branch runs.
        Cursor appInfo = c.getGetAppInfo();
        int appCount = appInfo.getCount();
        appInfo.close();
        // A fetch needs both an empty table and an active network. If stored rows exist, nothing
        // is fetched even when online. With no network, setData runs against the empty table
        // instead.
        if (appCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            // setData is not called on this branch; the list is filled when onEvent later receives
            // BusEventAllApps.
            new GetAllApps(FilteredListOriyaActivity.this).execute();

        } else {

            setData();
        }


        databaseConnection = new DatabaseConnection(getApplicationContext());

        // The first entry of each spinner is the no-filter choice, which the Submit handler turns
        // into an empty string; every other entry is passed to getFiltered exactly as written
        // here.
        List<String> l = new ArrayList<String>();
        l.add("--Select--");
        l.add("Hindi");
        l.add("English");
        l.add("Bengali");
        l.add("Marathi");
        l.add("Telugu");
        l.add("Tamil");
        l.add("Gujarati");
        l.add("Urdu");
        l.add("Kannada");
        l.add("Odia");
        l.add("Malayalam");
        l.add("Punjabi");
        l.add("Sanskrit");
        ArrayAdapter<String> aa1 = new ArrayAdapter<String>(FilteredListOriyaActivity.this, android.R.layout.simple_spinner_item, l);
        aa1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        language.setAdapter(aa1);

        List<String> l2 = new ArrayList<String>();
        l2.add("--Select--");
        l2.add("Crops");
        l2.add("Horticulture");
        l2.add("Veterinary");
        l2.add("Dairy");
        l2.add("Poultry");
        l2.add("Fisheries");
        l2.add("NRM");
        l2.add("Integrated");
        l2.add("Agricultural Engineering");
        l2.add("Agricultural Education");
        l2.add("Agricultural Extension");

        ArrayAdapter<String> aa2 = new ArrayAdapter<String>(FilteredListOriyaActivity.this, android.R.layout.simple_spinner_item, l2);
        aa2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category.setAdapter(aa2);

        List<String> l3 = new ArrayList<String>();
        l3.add("--Select--");
        l3.add("Andhra Pradesh");
        l3.add("Arunachal Pradesh");
        l3.add("Assam");
        l3.add("Bihar");
        l3.add("Chhattisgarh");
        l3.add("Goa");
        l3.add("Gujarat");
        l3.add("Haryana");
        l3.add("Himachal Pradesh");
        l3.add("Jammu & Kashmir");
        l3.add("Jharkhand");
        l3.add("Karnataka");
        l3.add("Kerala");
        l3.add("Madhya Pradesh");
        l3.add("Maharashtra");
        l3.add("Manipur");
        l3.add("Meghalaya");
        l3.add("Mizoram");
        l3.add("Nagaland");
        l3.add("Odisha");
        l3.add("Punjab");
        l3.add("Rajasthan");
        l3.add("Sikkim");
        l3.add("Tamil Nadu");
        l3.add("Telangana");
        l3.add("Tripura");
        l3.add("Uttar Pradesh");
        l3.add("Uttarakhand");
        l3.add("West Bengal");
        l3.add("Andaman & Nicobar Islands");
        l3.add("Chandigarh");
        l3.add("Dadar & Nagar Haveli");
        l3.add("Daman & Diu");
        l3.add("Delhi");
        l3.add("Lakshadweep");
        l3.add("Puducherry/Pondicherry");

        ArrayAdapter<String> aa3 = new ArrayAdapter<String>(FilteredListOriyaActivity.this, android.R.layout.simple_spinner_item, l3);
        aa3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state.setAdapter(aa3);

        // All three spinners are read on each click, so every Submit replaces all three filters
        // together rather than one.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                strState = state.getSelectedItem().toString();
                StrLanguage = language.getSelectedItem().toString();
                StrCategory = category.getSelectedItem().toString();

                // An unselected filter is passed on as an empty string
                if (strState.equals("--Select--")) {
                    strState = "";
                }
                if (StrLanguage.equals("--Select--")) {
                    StrLanguage = "";
                }
                if (StrCategory.equals("--Select--")) {
                    StrCategory = "";
                }

                // Re-queries with the new filters. For example, choosing only "Odia" passes ("",
                // "Odia", "") as state, language and category.
                setData();

            }
        });
    }

    /**
     * Database helper used for both the count in onCreate and getFiltered in setData; it is
     * created with the activity object, before onCreate runs.
     */
    DatabaseConnection c = new DatabaseConnection(FilteredListOriyaActivity.this);
    SimpleCursorAdapter dataAdapter;
    DatabaseConnection databaseConnection;
    ListView filteredList;
    Spinner category, language, state;
    Button submit;
    /**
     * Filters read by setData: null until the first Submit, and empty for a spinner left at
     * "--Select--".
     */
    String strState, StrLanguage, StrCategory;
    Apps apps;
    ArrayList<Apps>appsList;


    /**
     * Builds a new appsList and a new adapter on every call, so the list shown always matches the
     * latest query only.
     */
    private void setData() {
        Cursor cursor = c.getFiltered(strState, StrLanguage, StrCategory);
        appsList = new ArrayList<Apps>();

        // With no matching rows a toast appears and the list is cleared.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "ନ ଆପ୍ସ ଅଵିଲାଵଲେ", Toast.LENGTH_LONG).show();
            ls.setAdapter(null);

        } else {
            // Each row becomes one Apps. String columns 0 to 11 and then 13 are passed in order,
            // followed by the Bitmap decoded from the blob in column 12, then columns 14 to 16:
            // seventeen arguments in all.
            while (cursor.moveToNext()) {
                // Decoding one bitmap per row can run out of memory; the try covers the whole row,
                // so a single failure ends the load.
                try {
                byte[] byteArray = cursor.getBlob(12);
                Bitmap Image = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(13),
                        Image, cursor.getString(14), cursor.getString(15), cursor.getString(16));

                appsList.add(apps);}
                catch(OutOfMemoryError e){
                    Toast.makeText(this, "ମେମୋରୀ ନୋଟ ଅଵିଲାଵଲେ", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;

                }


            }

            ListAdapterOriya adapter = new ListAdapterOriya(FilteredListOriyaActivity.this, R.layout.crop_single_view, appsList);

            ls.setAdapter(adapter);


        }
        // Reached on both the empty and the filled path, so the cursor is closed in each.
        cursor.close();

    }

    ListView ls;

    private Toolbar toolbar;


    /**
     * Counts any active network as available; it does not check that a server can be reached.
     */
    private boolean isNetworkAvailable() {
        //check for Internet connectivity
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        //return whether the app is connected to a network
        return conMgr.getActiveNetworkInfo() != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the latest BusEventAllApps posted as sticky, so a fetch
        // that finished while the activity was paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here keeps onEvent from running while the activity is paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog so it does not outlive the activity, for example when the activity
        // ends during a fetch.
        progress10.dismiss();
    }

    /**
     * Called by EventBus for each BusEventAllApps delivered while registered. It closes the
     * progress dialog and reloads the list with the current filter fields.
     */
    public void onEvent(BusEventAllApps b) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();

    }

}
