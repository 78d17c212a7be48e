/*
 * Lists app records from the local database, narrowed by state, language and category spinners,
 * with its toast texts in Kannada. onCreate counts the app-info rows. With none and an active
 * network, it shows a progress dialog and runs GetAllApps; with none and no network, or with rows
 * present, it calls setData straight away. Finishing the fetch leads to a BusEventAllApps that
 * onEvent handles by dismissing the dialog and calling setData. The submit handler stores the
 * spinner choices in three fields that setData hands to getFiltered, and those fields stay null
 * until the first submit.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterKannada;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FilteredListKannadaActivity extends AppCompatActivity{
    Spinner state,language,category ;
    ListView ls;
    String StrLanguage,StrCategory,strState;
    Button submit;
    private Toolbar toolbar;
    /**
     * Created with the activity as context during construction, ahead of onCreate; all queries
     * below use it.
     */
    DatabaseConnection c = new DatabaseConnection(this);
    SimpleCursorAdapter dataAdapter;
    ListView filteredList;
    /**
     * Visible only during the GetAllApps fetch; onEvent and onDestroy both dismiss it.
     */
    private ProgressDialog progress10;
    Apps apps;
    /**
     * Rebuilt from scratch by each setData call before being given to the adapter.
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
        progress10.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");
        ls = (ListView) findViewById(R.id.filteredList);
        // The cursor is opened only to learn the row count, then closed at once.
        Cursor appInfo = c.getGetAppInfo();
        int appCount = appInfo.getCount();
        appInfo.close();
        // The trailing else pairs with this outer if. No rows plus a network triggers the fetch,
        // no rows without a network calls setData, and existing rows call setData directly. After
        // a fetch starts, the list waits for onEvent.
        if(appCount<=0)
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
        // "--Select--" sits at index 0 and means no filter after onClick maps it to an empty
        // string; the other names reach getFiltered as shown.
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

        // The item layout renders the closed spinner, and the dropdown layout set below renders
        // the open list.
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
        // The placeholder comes first, followed by all state names in one list.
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

                // Each spinner's adapter holds Strings, so toString returns the visible text; an
                // untouched spinner reports index 0.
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

                // Every click queries again and replaces the list contents.
                setData();

            }
        });
    }
    private void setData(){

        // This cursor is a local that hides the adapter field with the same name; each exit path
        // below closes it.
        Cursor dataAdapter = c.getFiltered(strState,StrLanguage,StrCategory);

        appsList = new ArrayList<Apps>();

        // With no rows, a toast appears and the adapter is cleared, so the list shows no earlier
        // results.
        if (dataAdapter.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "ಯಾವುದೇ ಅಪ್ಲಿಕೇಶನ್ಗಳು ಲಭ್ಯವಿಲ್ಲ", Toast.LENGTH_LONG).show();
            ls.setAdapter(null);
        }else
        while (dataAdapter.moveToNext()) {
            try {
                // Column 12 carries the icon bytes, turned into a Bitmap here, and is therefore
                // absent from the getString calls. Columns 0 to 11 and then 13 to 16 feed the Apps
                // constructor in that order, with the bitmap placed after column 13.
                byte[] image = dataAdapter.getBlob(12);
                Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                apps = new Apps(dataAdapter.getString(0), dataAdapter.getString(1), dataAdapter.getString(2), dataAdapter.getString(3), dataAdapter.getString(4), dataAdapter.getString(5), dataAdapter.getString(6), dataAdapter.getString(7), dataAdapter.getString(8), dataAdapter.getString(9), dataAdapter.getString(10), dataAdapter.getString(11), dataAdapter.getString(13), bmp,dataAdapter.getString(14),dataAdapter.getString(15),dataAdapter.getString(16));
                appsList.add(apps);
            }catch (OutOfMemoryError e){
                Toast.makeText(this, "ಮೆಮೊರಿ ಲಭ್ಯವಿಲ್ಲ",Toast.LENGTH_LONG).show();
                // finish() does not return from this method, so the cursor is closed and the
                // method returns here.
                finish();
                dataAdapter.close();
                return;
            }
        }
        // Matches the empty check above, so an adapter is created only for a non-empty result.
        if (dataAdapter.getCount() != 0) {
            // Rows are rendered with the crop_single_view layout, one per Apps entry.
            final ListAdapterKannada a1 = new ListAdapterKannada(FilteredListKannadaActivity.this,R.layout.crop_single_view, appsList);
            ls.setAdapter(a1);

        }
        dataAdapter.close();

    }
    /**
     * True whenever there is an active network entry at all; its connected state is not checked.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
    /**
     * Because registration is sticky, a BusEventAllApps sent with postSticky during a pause is
     * still delivered when the activity resumes.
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
     * EventBus invokes this for BusEventAllApps while the activity is registered. The dialog is
     * dismissed before requerying so the freshly stored apps appear; dismissing an unshown dialog
     * does nothing.
     */
    public void onEvent(BusEventAllApps event) {
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismisses a dialog that may still be showing, so it does not remain after the activity's
        // window is gone.
        progress10.dismiss();
        super.onDestroy();
    }
}
