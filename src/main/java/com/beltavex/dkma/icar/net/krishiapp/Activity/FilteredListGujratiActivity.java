/*
 * Shows a filterable list of app records read from the local database, filtered by state, language
 * and category spinners, with dialog and toast text in Gujarati. On creation it counts the
 * app-info rows. If there are none and a network is active, it shows a progress dialog and starts
 * GetAllApps; otherwise it fills the list at once through setData. When GetAllApps posts a
 * BusEventAllApps, onEvent dismisses the dialog and calls setData again. The submit button copies
 * the spinner choices into three filter fields that setData passes to getFiltered; before the
 * first submit those fields are still null.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterGujrati;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FilteredListGujratiActivity extends AppCompatActivity{
    Spinner state,language,category ;
    ListView ls;
    String StrLanguage,StrCategory,strState;
    Button submit;
    private Toolbar toolbar;
    /**
     * Built with the activity as context while the object is constructed, before onCreate runs;
     * every query in this class goes through this instance.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    SimpleCursorAdapter dataAdapter;
    ListView filteredList;
    /**
     * Shown only while GetAllApps fetches; it is dismissed by onEvent and again in onDestroy.
     */
    private ProgressDialog progress10;
    Apps apps;
    /**
     * Replaced with a new list on every setData call and then handed to the list adapter.
     */
    ArrayList<Apps> appsList;
    DatabaseConnection databaseConnection;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtered_list);
        state = (Spinner)findViewById(R.id.State);
        language = (Spinner)findViewById(R.id.Language);
        category = (Spinner)findViewById(R.id.Catogory);
        submit = (Button)findViewById(R.id.submit);

        progress10 = new ProgressDialog(this);
        progress10.setMessage("મહેરબાની કરી રાહ જુવો...");
        ls = (ListView) findViewById(R.id.filteredList);
        // Only the row count is needed here, so the cursor is closed right after counting.
        Cursor appInfoCursor = c.getGetAppInfo();
        int appInfoCount = appInfoCursor.getCount();
        appInfoCursor.close();
        // The second else belongs to this outer if. An empty table with a network starts a fetch,
        // an empty table without one calls setData, and a non-empty table calls setData directly.
        // In the fetch case the list stays unfilled until onEvent runs.
        if(appInfoCount<=0)
        if(isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        }
        else {
            setData();
        }
        else
            setData();

        databaseConnection = new DatabaseConnection(getApplicationContext());

       //add items in spinner :language
        List<String> listLanguage = new ArrayList<String>();
        // Entry 0 is the placeholder that onClick turns into an empty filter; every other entry
        // reaches getFiltered as its displayed text.
        listLanguage.add("--Select--");
        listLanguage.add("Hindi");
        listLanguage.add("English");
        listLanguage.add("Bengali");
        listLanguage.add("Marathi");
        listLanguage.add("Telugu");
        listLanguage.add("Tamil");
        listLanguage.add("Gujarati");
        listLanguage.add("Urdu");
        listLanguage.add("Kannada");
        listLanguage.add("Odia");
        listLanguage.add("Malayalam");
        listLanguage.add("Punjabi");
        listLanguage.add("Sanskrit");

        // simple_spinner_item draws the closed spinner, and the dropdown resource set next draws
        // the opened list.
        ArrayAdapter<String> dataAdapterlan = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, listLanguage);

        dataAdapterlan.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        language.setAdapter(dataAdapterlan);

        //add items in spinner :category
        List<String> listCategory = new ArrayList<String>();
        listCategory.add("--Select--");
        listCategory.add("Crops");
        listCategory.add("Horticulture");
        listCategory.add("Veterinary");
        listCategory.add("Dairy");
        listCategory.add("Poultry");
        listCategory.add("Fisheries");
        listCategory.add("NRM");
        listCategory.add("Integrated");
        listCategory.add("Agricultural Engineering");
        listCategory.add("Agricultural Education");
        listCategory.add("Agricultural Extension");
        ArrayAdapter<String> dataAdaptercat = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, listCategory);
        dataAdaptercat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category.setAdapter(dataAdaptercat);

        //add items in spinner :State
        List<String> listState = new ArrayList<String>();
        // Same placeholder first, then the state names, all in one list.
        listState.add("--Select--"); listState.add("Andhra Pradesh"); listState.add("Arunachal Pradesh"); listState.add("Assam"); listState.add("Bihar"); listState.add("Chhattisgarh"); listState.add("Goa"); listState.add("Gujarat"); listState.add("Haryana");
        listState.add("Himachal Pradesh"); listState.add("Jammu & Kashmir"); listState.add("Jharkhand"); listState.add("Karnataka"); listState.add("Kerala"); listState.add("Madhya Pradesh"); listState.add("Maharashtra"); listState.add("Manipur"); listState.add("Meghalaya");
        listState.add("Mizoram"); listState.add("Nagaland"); listState.add("Odisha"); listState.add("Punjab"); listState.add("Rajasthan"); listState.add("Sikkim"); listState.add("Tamil Nadu"); listState.add("Telangana"); listState.add("Tripura");
        listState.add("Uttar Pradesh"); listState.add("Uttarakhand"); listState.add("West Bengal"); listState.add("Andaman & Nicobar Islands"); listState.add("Chandigarh"); listState.add("Dadar & Nagar Haveli"); listState.add("Daman & Diu"); listState.add("Delhi");
        listState.add("Lakshadweep"); listState.add("Puducherry/Pondicherry");

        ArrayAdapter<String> dataAdapterState = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, listState);
        dataAdapterState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state.setAdapter(dataAdapterState);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapters hold Strings, so toString yields the displayed text; a spinner
                // nobody touched reports entry 0.
                strState =  state.getSelectedItem().toString();
                StrLanguage = language.getSelectedItem().toString();
                StrCategory = category.getSelectedItem().toString();

                // an unselected spinner means no filter on that field
                if(strState.equals("--Select--")){
                    strState = "";
                }
                if(StrLanguage.equals("--Select--")){
                    StrLanguage = "";
                }
                if(StrCategory.equals("--Select--")){
                    StrCategory = "";
                }

                // Each click runs a fresh query and replaces the shown list.
                setData();

            }
        });
    }
    private void setData(){

        // This local cursor shadows the SimpleCursorAdapter field of the same name; it is closed
        // on each of the three ways out of the method.
        Cursor dataAdapter = c.getFiltered(strState,StrLanguage,StrCategory);

        appsList = new ArrayList<Apps>();

        // When there are no rows, a toast is shown and the list is cleared, so no earlier results
        // remain on screen.
        if (dataAdapter.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "કોઈ એપ્લિકેશન્સ ઉપલબ્ધ નથી", Toast.LENGTH_LONG).show();
            ls.setAdapter(null);
        }else
        while (dataAdapter.moveToNext()) {
           try {
               // Column 12 holds icon bytes that are decoded to a Bitmap, so it is skipped by the
               // getString calls. Columns 0 to 11 and 13 to 16 fill the Apps constructor in that
               // order, with column 13 passed just before the bitmap.
               byte[] image = dataAdapter.getBlob(12);
               Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                apps = new Apps(dataAdapter.getString(0), dataAdapter.getString(1), dataAdapter.getString(2), dataAdapter.getString(3), dataAdapter.getString(4), dataAdapter.getString(5), dataAdapter.getString(6), dataAdapter.getString(7), dataAdapter.getString(8), dataAdapter.getString(9), dataAdapter.getString(10), dataAdapter.getString(11), dataAdapter.getString(13), bmp,dataAdapter.getString(14),dataAdapter.getString(15),dataAdapter.getString(16));
                appsList.add(apps);
            }catch (OutOfMemoryError e){
                Toast.makeText(this, "મેમરી ઉપલબ્ધ નથી",Toast.LENGTH_LONG).show();
                // finish() does not leave this method, so it returns here instead of reading more
                // rows or setting the adapter.
                finish();
                dataAdapter.close();
                return;
            }
        }
        // Repeats the empty check so the adapter is built only when rows were read.
        if (dataAdapter.getCount() != 0) {
            // Each Apps entry is drawn with the crop_single_view row layout.
            final ListAdapterGujrati a1 = new ListAdapterGujrati(FilteredListGujratiActivity.this,R.layout.crop_single_view, appsList);
            ls.setAdapter(a1);

        }
        dataAdapter.close();

    }
    /**
     * Returns true whenever an active network is reported, without asking whether it is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
    /**
     * With sticky registration, a BusEventAllApps posted with postSticky while the activity was
     * paused is delivered on resume, so the list still refreshes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Register this as a sticky subscriber of events.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Unregister since the activity is not visible
        EventBus.getDefault().unregister(this);
    }
    /**
     * Called by EventBus for each BusEventAllApps while registered. Dismissing first and then
     * querying shows the apps the fetch stored; dismiss has no effect when the dialog was never
     * shown.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Closes the dialog if it is still showing, so it does not outlive the activity's window.
        progress10.dismiss();
        super.onDestroy();
    }
}
