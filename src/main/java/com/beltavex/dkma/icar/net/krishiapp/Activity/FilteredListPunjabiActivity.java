/*
 * Lists apps from the local database filtered by state, language and category spinners, showing
 * Punjabi-script messages and ListAdapterPunjabi rows. When the app-info table is empty and a
 * network is active, it shows a progress dialog and starts GetAllApps. Otherwise it fills the list
 * straight away. A BusEventAllApps received between onResume and onPause closes the dialog and
 * refills the list, as does each Submit. The Submit handler writes the filter fields that setData
 * reads, so those fields are null until the first Submit.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterPunjabi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FilteredListPunjabiActivity extends AppCompatActivity {

    /**
     * Shown only while waiting for GetAllApps; closed in onEvent and onDestroy.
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
        progress10.setMessage("ਕ੍ਰਿਪਾ ਕਰਕੇ ਉਡੀਕ ਕਰੋ...");
        ls=(ListView) findViewById(R.id.filteredList);

        // The cursor is needed only for its count, so the count is kept in noApps and the cursor
        // closed before branching.
        Cursor appInfo = c.getGetAppInfo();
        boolean noApps = appInfo.getCount() <= 0;
        appInfo.close();
        // Fetching requires an empty table and an active network together. With stored rows
        // nothing is fetched, even when online. Offline with an empty table, setData queries the
        // empty table directly.
        if (noApps && isNetworkAvailable()) {
            progress10.show();
            // The list is not filled on this branch; onEvent does it once BusEventAllApps is
            // delivered.
            new GetAllApps(FilteredListPunjabiActivity.this).execute();

        } else {

            setData();
        }


        databaseConnection = new DatabaseConnection(getApplicationContext());

        // "--Select--" heads each spinner as the no-filter choice, which Submit maps to an empty
        // string. Other entries go to getFiltered unchanged.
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
        ArrayAdapter<String> aa1 = new ArrayAdapter<String>(FilteredListPunjabiActivity.this, android.R.layout.simple_spinner_item, l);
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

        ArrayAdapter<String> aa2 = new ArrayAdapter<String>(FilteredListPunjabiActivity.this, android.R.layout.simple_spinner_item, l2);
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

        ArrayAdapter<String> aa3 = new ArrayAdapter<String>(FilteredListPunjabiActivity.this, android.R.layout.simple_spinner_item, l3);
        aa3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state.setAdapter(aa3);

        // Each click rereads every spinner, so all three filters are set afresh together.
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

                // Runs the query with the fresh filters. For example, choosing "Punjab" and
                // "Dairy" alone passes ("Punjab", "", "Dairy").
                setData();

            }
        });
    }

    /**
     * Helper for the count in onCreate and for getFiltered; it is built with the activity
     * instance, ahead of onCreate.
     */
    DatabaseConnection c = new DatabaseConnection(FilteredListPunjabiActivity.this);
    SimpleCursorAdapter dataAdapter;
    DatabaseConnection databaseConnection;
    ListView filteredList;
    Spinner category, language, state;
    Button submit;
    /**
     * Filters used by setData: null before any Submit, empty when the spinner shows "--Select--".
     */
    String strState, StrLanguage, StrCategory;
    Apps apps;
    ArrayList<Apps>appsList;


    /**
     * Each call starts a fresh appsList and sets a new adapter on ls, replacing whatever list was
     * shown before.
     */
    private void setData() {
        Cursor cursor = c.getFiltered(strState, StrLanguage, StrCategory);
        appsList = new ArrayList<Apps>();

        // An empty result raises a toast and clears any list already shown.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "ਕੋਈ ਐਪਸ ਉਪਲਬਧ ਨਹੀਂ", Toast.LENGTH_LONG).show();
            ls.setAdapter(null);

        } else {
            // Maps each row to an Apps. String columns 0 through 11, then column 13, come first.
            // Next is the Bitmap decoded from blob column 12, then string columns 14 to 16, giving
            // seventeen arguments.
            while (cursor.moveToNext()) {
                // The try spans the whole row because decoding the image can throw
                // OutOfMemoryError; one such error stops the whole load.
                try {
                byte[] byteArray = cursor.getBlob(12);
                Bitmap Image = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(13),
                        Image, cursor.getString(14), cursor.getString(15), cursor.getString(16));

                appsList.add(apps);}
                catch(OutOfMemoryError e){
                        Toast.makeText(this, "ਮੈਮੋਰੀ ਉਪਲਬਧ ਨਹੀਂ", Toast.LENGTH_LONG).show();
                        finish();
                        cursor.close();
                        return;

                    }

            }

            ListAdapterPunjabi adapter = new ListAdapterPunjabi(FilteredListPunjabiActivity.this, R.layout.crop_single_view, appsList);

            ls.setAdapter(adapter);


        }
        // Closes the cursor after either the empty or the filled path.
        cursor.close();

    }

    ListView ls;

    private Toolbar toolbar;


    /**
     * Any active network counts as available; no server is contacted.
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
        // registerSticky also hands over the last BusEventAllApps posted as sticky, so a fetch
        // that ended while paused still reaches onEvent on resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // After this, onEvent is not called until the next onResume.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each BusEventAllApps delivered while registered. It closes the
     * dialog, then repeats the current query.
     */
    public void onEvent(BusEventAllApps b) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();

    }

    @Override
    protected void onDestroy()
    {
        // The dialog is dismissed before super.onDestroy, so it does not stay attached to an
        // activity that is ending mid-fetch.
        progress10.dismiss();
        super.onDestroy();
    }
}
