/*
 * Lists apps from the local database filtered by state, language and category. Its progress,
 * empty-result and memory messages are in Tamil script, and rows use ListAdapterTamil. On launch,
 * an empty database plus an available network starts GetAllApps behind a progress dialog; any
 * other case loads the list at once. setData, the only code that fills the list, runs at startup,
 * on Submit and when a BusEventAllApps arrives through EventBus. It reads the filter fields,
 * builds Apps objects with decoded icons and replaces the list adapter.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterTamil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FilteredListTamilActivity extends AppCompatActivity{
    /**
     * Connection created while the activity's fields are initialised, before onCreate; it serves
     * both the startup emptiness check and every filtered query.
     */
    DatabaseConnection c=new DatabaseConnection(this);
    Spinner state,language,category;
    Button submit;
    ListView filteredList;
    ListView ls;
    SimpleCursorAdapter dataAdapter;
    DatabaseConnection databaseConnection;
    private ProgressDialog progress10;
    /**
     * Shared between the Submit handler, which writes them, and setData, which reads them; all
     * three are still null when onCreate makes its first setData call.
     */
    String strState,StrLanguage,StrCategory;
    private Toolbar toolbar;
    Apps apps;
    ArrayList<Apps> appsList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtered_list);
        state=findViewById(R.id.State);
        language=findViewById(R.id.Language);
        category=findViewById(R.id.Catogory);
        submit=findViewById(R.id.submit);
        // Shown only when a download starts, but dismissed in both onEvent and onDestroy.
        progress10 = new ProgressDialog(this);
        progress10.setMessage("காத்திருக்கவும்...");
        ls = (ListView)findViewById(R.id.filteredList);
        Cursor cursor=c.getGetAppInfo();
        // The count is kept as a flag so the cursor can be closed before the download-or-load
        // decision.
        boolean emptyDb=cursor.getCount()<=0;
        cursor.close();
        // Download the app list only when the local database is empty and a network is present
        if(emptyDb && isNetworkAvailable()) {
            progress10.show();
            new GetAllApps(this).execute();
        }
        else{
            setData();
        }
        databaseConnection = new DatabaseConnection(getApplicationContext());
        List<String> listLanguage = new ArrayList<String>();
        // Placeholder entry at position 0, which a Spinner selects by default; Submit replaces it
        // with an empty string before querying.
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
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, listLanguage);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        language.setAdapter(dataAdapter);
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
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, listCategory);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category.setAdapter(dataAdapter1);
        List<String> listState = new ArrayList<String>();
        listState.add("--Select--");
        listState.add("Andhra Pradesh");
        listState.add("Arunachal Pradesh");
        listState.add("Assam");
        listState.add("Bihar");
        listState.add("Chhattisgarh");
        listState.add("Goa");
        listState.add("Gujarat");
        listState.add("Haryana");
        listState.add("Himachal Pradesh");
        listState.add("Jammu & Kashmir");
        listState.add("Jharkhand");
        listState.add("Karnataka");
        listState.add("Kerala");
        listState.add("Madhya Pradesh");
        listState.add("Maharashtra");
        listState.add("Manipur");
        listState.add("Meghalaya");
        listState.add("Mizoram");
        listState.add("Nagaland");
        listState.add("Odisha");
        listState.add("Punjab");
        listState.add("Rajasthan");
        listState.add("Sikkim");
        listState.add("Tamil Nadu");
        listState.add("Telangana");
        listState.add("Tripura");
        listState.add("Uttar Pradesh");
        listState.add("Uttarakhand");
        listState.add("West Bengal");
        listState.add("Andaman & Nicobar Islands");
        listState.add("Chandigarh");
        listState.add("Dadar & Nagar Haveli");
        listState.add("Daman & Diu");
        listState.add("Delhi");
        listState.add("Lakshadweep");
        listState.add("Puducherry/Pondicherry");
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, listState);
        dataAdapter2.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        state.setAdapter(dataAdapter2);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the spinners only on Submit means changing a spinner alone does not
                // reload the list.
                strState=state.getSelectedItem().toString();
                StrLanguage=language.getSelectedItem().toString();
                StrCategory=category.getSelectedItem().toString();
                // For example, "--Select--" for state with "Tamil" and "Crops" gives
                // getFiltered("", "Tamil", "Crops"), so the placeholder text never reaches the
                // query.
                if (strState.equals("--Select--")) {
                    strState="";
                }
                if(StrLanguage.equals("--Select--")){
                    StrLanguage="";
                }
                if(StrCategory.equals("--Select--")){
                    StrCategory="";
                }
                setData();
            }
        });
    }
    private void setData() {
        Cursor data=c.getFiltered(strState,StrLanguage,StrCategory);
        appsList =new ArrayList<>();
        // On zero rows the list is cleared, so earlier results do not stay visible under the
        // message.
        if(data.getCount() == 0) {
            ls.setAdapter(null);
            //show message
            Toast.makeText(getApplicationContext(),"பயன்பாடுகள் இல்லை",Toast.LENGTH_LONG).show();
        }
        else{
            while(data.moveToNext()) {
                try {
                    // Icon bytes sit in column 12 and are turned into a Bitmap. The string columns
                    // 0 to 11 and 13 to 16 fill the other Apps arguments, with the bitmap passed
                    // between columns 13 and 14.
                    byte[] image = data.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                    apps =new Apps(data.getString(0),data.getString(1),data.getString(2),data.getString(3),data.getString(4),data.getString(5),data.getString(6),data.getString(7),data.getString(8),data.getString(9),data.getString(10),data.getString(11),data.getString(13),bmp,data.getString(14),data.getString(15),data.getString(16));
                    appsList.add(apps);
                }
                catch(OutOfMemoryError e1){
                    Toast.makeText(this,"நினைவகம் கிடைக்கவில்லை",Toast.LENGTH_LONG).show();
                    finish();
                    data.close();
                    return;
                }

            }
            // Set only after every row is read; after an empty result the list stays cleared until
            // a later call finds rows.
            ListAdapterTamil adapter =new ListAdapterTamil(this,R.layout.crop_single_view,appsList);
            ls.setAdapter(adapter);
        }
        data.close();
    }

    /**
     * Returns true as soon as the system has an active network entry, without checking whether it
     * is connected.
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
        // Sticky registration hands over the last sticky BusEventAllApps right away, so a download
        // that completed while this screen was paused still refreshes it.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration in onResume, so events are not handled while the activity is
        // paused.
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus delivers BusEventAllApps here by method name; the dialog is hidden and the list
     * reloaded with the current filters.
     */
    public void onEvent(BusEventAllApps event){
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismisses a dialog that may still be showing, so it does not outlive the destroyed
        // activity.
        progress10.dismiss();
        super.onDestroy();
    }
}
