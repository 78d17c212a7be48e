/*
 * Lists apps from the local database that match a chosen state, language and category. On start,
 * if the local app table has no rows and a network is present, a progress dialog is shown and
 * GetAllApps runs. Its completion arrives as a BusEventAllApps through EventBus, and onEvent then
 * dismisses the dialog and fills the list. Otherwise the list is filled at once. The submit button
 * reads the three spinners, turns each placeholder into an empty string and runs the query again.
 * EventBus registration follows onResume and onPause, so events reach the screen only while it is
 * in the foreground.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FilteredListActivity extends AppCompatActivity {
    Spinner state, language, category;
    Button submit;
    /**
     * These are null until the first submit, so the first setData call passes three nulls to
     * getFiltered.
     */
    String strState, StrLanguage, StrCategory;
    ListView ls,filteredList;
    /**
     * This instance is created in the field initializer with the activity as context, and every
     * query in this class goes through it.
     */
    DatabaseConnection c= new DatabaseConnection(this);
    DatabaseConnection databaseConnection;
    private ProgressDialog progress10;
    private Toolbar toolbar;
    Apps apps;
    SimpleCursorAdapter dataAdapter;
    /**
     * This list is rebuilt from scratch on each setData call rather than appended to.
     */
    ArrayList<Apps> appsList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtered_list);

        state = (Spinner) findViewById(R.id.State);
        language = (Spinner) findViewById(R.id.Language);
        category = (Spinner) findViewById(R.id.Catogory);

        submit=(Button)findViewById(R.id.submit);



        progress10 = new ProgressDialog(this);
        progress10.setMessage("Please wait...");

        ls = (ListView) findViewById(R.id.filteredList);

        // Download the app list when the local table is empty and a network is present
        Cursor appInfo = c.getGetAppInfo();
        // The cursor is closed as soon as its row count is read, before the decision below.
        int appCount = appInfo.getCount();
        appInfo.close();
        // With an empty table and no network, the else branch runs setData against the empty
        // table, which shows "No Apps Available".
        if(appCount <= 0 && isNetworkAvailable()){
            progress10.show();
            new GetAllApps(FilteredListActivity.this).execute();
        }
        else{
            setData();

        }





        databaseConnection = new DatabaseConnection(getApplicationContext());

        List<String> _language = new ArrayList<String>();
        // Each spinner starts with "--Select--", which the submit handler turns into an empty
        // string.
        _language.add("--Select--");
        _language.add("Hindi");
        _language.add("English");
        _language.add("Bengali");
        _language.add("Marathi");
        _language.add("Telugu");
        _language.add("Tamil");
        _language.add("Gujarati");
        _language.add("Urdu");
        _language.add("Kannada");
        _language.add("Odia");
        _language.add("Malayalam");
        _language.add("Punjabi");
        _language.add("Sanskrit");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, _language);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        language.setAdapter(dataAdapter);

        List<String> _category = new ArrayList<String>();
        _category.add("--Select--");
        _category.add("Crops");
        _category.add("Horticulture");
        _category.add("Veterinary");
        _category.add("Dairy");
        _category.add("Poultry");
        _category.add("Fisheries");
        _category.add("NRM");
        _category.add("Integrated");
        _category.add("Agricultural Engineering");
        _category.add("Agricultural Education");
        _category.add("Agricultural Extension");
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, _category);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category.setAdapter(dataAdapter1);

        List<String> _location = new ArrayList<String>();
        _location.add("--Select--");
        _location.add("Andhra Pradesh");
        _location.add("Arunachal Pradesh");
        _location.add("Assam");
        _location.add("Bihar");
        _location.add("Chhattisgarh");
        _location.add("Goa");
        _location.add("Gujarat");
        _location.add("Haryana");
        _location.add("Himachal Pradesh");
        _location.add("Jammu & Kashmir");
        _location.add("Jharkhand");
        _location.add("Karnataka");
        _location.add("Kerala");
        _location.add("Madhya Pradesh");
        _location.add("Maharashtra");
        _location.add("Manipur");
        _location.add("Meghalaya");
        _location.add("Mizoram");
        _location.add("Nagaland");
        _location.add("Odisha");
        _location.add("Punjab");
        _location.add("Rajasthan");
        _location.add("Sikkim");
        _location.add("Tamil Nadu");
        _location.add("Telangana");
        _location.add("Tripura");
        _location.add("Uttar Pradesh");
        _location.add("Uttarakhand");
        _location.add("West Bengal");
        _location.add("Andaman & Nicobar Islands");
        _location.add("Chandigarh");
        _location.add("Dadar & Nagar Haveli");
        _location.add("Daman & Diu");
        _location.add("Delhi");
        _location.add("Lakshadweep");
        _location.add("Puducherry/Pondicherry");
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, _location);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state.setAdapter(dataAdapter2);



        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time, so changing a spinner has no effect until submit
                // is pressed.
                strState = state.getSelectedItem().toString();
                StrLanguage = language.getSelectedItem().toString();
                StrCategory = category.getSelectedItem().toString();

                // An unselected spinner is passed to getFiltered as an empty string rather than as
                // the placeholder text.
                if (strState.equals("--Select--")) {
                    strState = "";
                }
                if (StrLanguage.equals("--Select--")) {
                    StrLanguage = "";
                }
                if (StrCategory.equals("--Select--")) {
                    StrCategory = "";
                }

                setData();
            }
        });

    }



    /**
     * Queries with the current three filter values, builds an Apps object per row and replaces the
     * list adapter; it is called at start, after each submit and when the download event arrives.
     */
    private void setData() {

        Cursor cd = c.getFiltered(strState,StrLanguage,StrCategory);

        appsList = new ArrayList<Apps>();

        // On an empty result a toast appears and the list is cleared.
        if(cd.getCount() == 0){
            Toast.makeText(getApplicationContext(),"No Apps Available",Toast.LENGTH_LONG).show();
            // An adapter over the empty list replaces any earlier results, so stale rows are not
            // left on screen.
            ls.setAdapter(new ListAdapter(FilteredListActivity.this, R.layout.crop_single_view, appsList));
        }else{

        while(cd.moveToNext()){
            try {

            // Column 12 holds image bytes that are decoded into a Bitmap for each row.
            byte[] image = cd.getBlob(12);
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);

            // Columns 0 to 11 are passed in order, then column 13 before the bitmap, then 14 to
            // 16; column 12 is used only as the image.
            apps = new Apps(cd.getString(0),cd.getString(1), cd.getString(2),cd.getString(3),
                    cd.getString(4),cd.getString(5), cd.getString(6),cd.getString(7), cd.getString(8),cd.getString(9),
                    cd.getString(10),cd.getString(11), cd.getString(13), bitmap,cd.getString(14),cd.getString(15),cd.getString(16));

            appsList.add(apps);
        }catch (OutOfMemoryError e){

                // On running out of memory the screen closes and the cursor is closed before
                // returning, so a partly built list is never shown.
                Toast.makeText(FilteredListActivity.this, "Memory Not Available", Toast.LENGTH_LONG).show();
                finish();
                cd.close();
                return;
            }
          }
            // The adapter is set only after every row has been read.
            ListAdapter listAdapter = new ListAdapter(FilteredListActivity.this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);

        }
        cd.close();
    }

    /**
     * Returns true whenever an active network info object exists; it does not check whether that
     * network is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also delivers the most recent sticky event already posted, so a
        // result posted as sticky while the screen was paused still reaches onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops events from reaching a screen that is not in the foreground.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this method by its name and parameter type when a BusEventAllApps is posted;
     * the list is then filled using whatever filter values are current.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here keeps a dialog that is still showing from outliving the destroyed
        // activity's window.
        progress10.dismiss();
        super.onDestroy();
    }
}
