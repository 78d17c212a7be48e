/*
 * Shows a filterable list of stored apps with Malayalam-language messages. Rows are read from the
 * local database through DatabaseConnection and rendered with ListAdapter. On create, the activity
 * either lists what is already stored or, when nothing is stored and a network exists, starts
 * GetAllApps and waits for a BusEventAllApps event. That event arrives through EventBus between
 * onResume and onPause and triggers the same listing. The Submit button copies the three spinner
 * choices into shared fields that setData passes to getFiltered, so the list reflects the last
 * submitted filter.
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

public class FilteredListMalayalamActivity extends AppCompatActivity {
    Spinner state, language, category;
    String strState, StrLanguage, StrCategory;
    SimpleCursorAdapter dataAdapter;
    ListView ls, filteredList;
    Apps apps;
    ArrayList<Apps> appsList;
    private Toolbar toolbar;
    DatabaseConnection databaseConnection;
    Button submit;
    /**
     * Created with the activity itself as context during field initialisation, before onCreate
     * runs; both the startup check and setData query this connection.
     */
    DatabaseConnection c = new DatabaseConnection(this);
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
        progress10.setMessage("കാത്തിരിക്കൂ...");
        // The list view must be found before the startup branch below, because setData may run at
        // once and sets its adapter.
        ls = (ListView) findViewById(R.id.filteredList);
        // Download the apps only when none are stored locally and a network is available
        Cursor appInfo = c.getGetAppInfo();
        boolean hasApps = appInfo.getCount() > 0;
        appInfo.close();
        if (hasApps || !isNetworkAvailable()) {
            // On this first call strState, StrLanguage and StrCategory are still null, since only
            // the Submit handler assigns them, so getFiltered receives nulls rather than empty
            // strings.
            setData();
        } else {
            progress10.show();
            // The task is not awaited here; its completion is signalled by the BusEventAllApps
            // event handled in onEvent, which dismisses the dialog.
            new GetAllApps(FilteredListMalayalamActivity.this).execute();

        }
        databaseConnection = new DatabaseConnection(getApplicationContext());

        //spinner for language
        List<String> language1 = new ArrayList<String>();
        language1.add("--Select--");
        language1.add("Hindi");
        language1.add("English");
        language1.add("Bengali");
        language1.add("Marathi");
        language1.add("Telugu");
        language1.add("Tamil");
        language1.add("Gujarati");
        language1.add("Urdu");
        language1.add("Kannada");
        language1.add("Odia");
        language1.add("Malayalam");
        language1.add("Punjabi");
        language1.add("Sanskrit");

        // The "--Select--" text must match the literal compared in the Submit handler exactly, or
        // the placeholder would be passed to getFiltered as a real filter value.
        ArrayAdapter<String> dataAdapterLanguage = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, language1);
        dataAdapterLanguage.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        language.setAdapter(dataAdapterLanguage);

        //spinner for category
        List<String> category1 = new ArrayList<String>();
        category1.add("--Select--");
        category1.add("Crops");
        category1.add("Horticulture");
        category1.add("Veterinary");
        category1.add("Dairy");
        category1.add("Poultry");
        category1.add("Fisheries");
        category1.add("NRM");
        category1.add("Integrated");
        category1.add("Agricultural Engineering");
        category1.add("Agricultural Education");
        category1.add("Agricultural Extension");

        ArrayAdapter<String> dataAdapterCategory = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, category1);
        dataAdapterCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category.setAdapter(dataAdapterCategory);

        //spinner for state
        List<String> state1 = new ArrayList<String>();
        state1.add("--Select--");
        state1.add("Andhra Pradesh");
        state1.add("Arunachal Pradesh");
        state1.add("Assam");
        state1.add("Bihar");
        state1.add("Chhattisgarh");
        state1.add("Goa");
        state1.add("Gujarat");
        state1.add("Haryana");
        state1.add("Himachal Pradesh");
        state1.add("Jammu & Kashmir");
        state1.add("Jharkhand");
        state1.add("Karnataka");
        state1.add("Kerala");
        state1.add("Madhya Pradesh");
        state1.add("Maharashtra");
        state1.add("Manipur");
        state1.add("Meghalaya");
        state1.add("Mizoram");
        state1.add("Nagaland");
        state1.add("Odisha");
        state1.add("Punjab");
        state1.add("Rajasthan");
        state1.add("Sikkim");
        state1.add("Tamil Nadu");
        state1.add("Telangana");
        state1.add("Tripura");
        state1.add("Uttar Pradesh");
        state1.add("Uttarakhand");
        state1.add("West Bengal");
        state1.add("Andaman & Nicobar Islands");
        state1.add("Chandigarh");
        state1.add("Dadar & Nagar Haveli");
        state1.add("Daman & Diu");
        state1.add("Delhi");
        state1.add("Lakshadweep");
        state1.add("Puducherry/Pondicherry");

        ArrayAdapter<String> dataAdapterState = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, state1);
        dataAdapterState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state.setAdapter(dataAdapterState);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three spinners are read at click time, and a placeholder choice becomes an
                // empty string. For example, choosing only Kerala sends ("Kerala", "", "") to
                // getFiltered.
                strState = state.getSelectedItem().toString();
                StrLanguage = language.getSelectedItem().toString();
                StrCategory = category.getSelectedItem().toString();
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
     * Rebuilds the list from scratch on each call. A fresh appsList replaces the old one, and
     * every matching row becomes one Apps entry shown through ListAdapter with the
     * crop_single_view layout.
     */
    private void setData() {
        Cursor cursor = c.getFiltered(strState, StrLanguage, StrCategory);

        appsList = new ArrayList<>();
        // With no matches a message is shown and the list is cleared.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "അപ്ലിക്കേഷനുകളൊന്നും ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
            ls.setAdapter(null);
        } else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 holds the image bytes; BitmapFactory returns null when they cannot
                    // be decoded, and that null is passed on as the bitmap.
                    byte[] imgByte = cursor.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);

                    // Columns 0 to 11 come first, then column 13, then the decoded bitmap, then
                    // columns 14 to 16, seventeen arguments in all. The column order from
                    // getFiltered must match these indexes.
                    apps = new Apps(cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            cursor.getString(5),
                            cursor.getString(6),
                            cursor.getString(7),
                            cursor.getString(8),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getString(13),
                            bmp, cursor.getString(14), cursor.getString(15), cursor.getString(16));
                    appsList.add(apps);

                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "മെമ്മറി ലഭ്യമല്ല", Toast.LENGTH_LONG).show();
                    finish();
                    // The cursor is closed here because the return skips the close at the end of
                    // the method.
                    cursor.close();
                    return;
                }
            }

            ListAdapter adapter = new ListAdapter(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(adapter);
        }
        cursor.close();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also delivers the last posted BusEventAllApps immediately, so a
        // download that finished while the activity was paused still reaches onEvent on resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    // Receives the sticky event posted when the apps have been downloaded
    public void onEvent(BusEventAllApps busEvent) {
        Log.d("Dashboard", "complete=============");
        // Runs setData with the current filter fields, which are still null if Submit has not been
        // pressed yet.
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing before destruction keeps the dialog from staying attached to a window that no
        // longer exists.
        progress10.dismiss();
        super.onDestroy();
    }
}
