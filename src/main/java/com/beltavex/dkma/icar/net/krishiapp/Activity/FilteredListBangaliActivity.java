/*
 * Shows stored apps filtered by state, language and category, with Bengali progress and toast text
 * and rows drawn by ListAdapterBengali. On creation it counts the app info already in the local
 * database. If that is empty and a network is reported, it shows a progress dialog and starts
 * GetAllApps; otherwise it fills the list at once. When a BusEventAllApps arrives over EventBus,
 * which the activity listens to only between onResume and onPause, the dialog is closed and
 * setData rebuilds the list. The submit button reads the three spinners into fields and reruns the
 * same query through setData.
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterBengali;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FilteredListBangaliActivity extends AppCompatActivity {
    /**
     * Built during field initialisation with the activity itself as Context; the startup count
     * query and every setData query go through this instance.
     */
    DatabaseConnection c=new DatabaseConnection(this);
    Spinner state, language,category;
    String strState, StrLanguage,StrCategory;
    ListView filteredList;
    SimpleCursorAdapter dataAdapter;
    Button submit;
    DatabaseConnection databaseConnection;
    private ProgressDialog progress10;
    Apps apps;
    ArrayList<Apps> appsList;
    ListView ls;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtered_list);

        state= (Spinner) findViewById(R.id.State);
        language= (Spinner) findViewById(R.id.Language);
        category= (Spinner) findViewById(R.id.Catogory);
        submit=(Button)findViewById(R.id.submit);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("অনুগ্রহপূর্বক অপেক্ষা করুন...");

        ls=(ListView)findViewById(R.id.filteredList);

        // The count only decides whether a download is needed, so the cursor is closed straight
        // away. With zero stored rows and a reported network, filling the list waits for onEvent.
        // With zero rows and no network, setData still runs and shows the no-apps toast.
        Cursor infoCursor = c.getGetAppInfo();
        int storedCount = infoCursor.getCount();
        infoCursor.close();
        if (storedCount <= 0 && isNetworkAvailable()) {
            progress10.show();
            GetAllApps getAllApps = new GetAllApps(this);
            getAllApps.execute();
        }
        else
        {
            // On this first call the three filter fields have not been assigned yet, so
            // getFiltered receives null for each rather than empty strings.
            setData();
        }

        databaseConnection = new DatabaseConnection(getApplicationContext());

        // Position 0 is the placeholder that onClick turns into an empty filter; every other label
        // reaches getFiltered as its exact text, so these spellings are the filter values.
        List<String> lab = new ArrayList<String>();
        lab.add("--Select--");
        lab.add("Hindi");
        lab.add("English");
        lab.add("Bengali");
        lab.add("Marathi");
        lab.add("Telugu");
        lab.add("Tamil");
        lab.add("Gujarati");
        lab.add("Urdu");
        lab.add("Kannada");
        lab.add("Odia");
        lab.add("Malayalam");
        lab.add("Punjabi");
        lab.add("Sanskrit");


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lab);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        language.setAdapter(dataAdapter);

        // Same layout as the language list: placeholder first, then labels used verbatim as
        // category values.
        List<String> lab1 = new ArrayList<String>();
        lab1.add("--Select--");
        lab1.add("Crops");
        lab1.add("Horticulture");
        lab1.add("Veterinary");
        lab1.add("Dairy");
        lab1.add("Poultry");
        lab1.add("Fisheries");
        lab1.add("NRM");
        lab1.add("Integrated");
        lab1.add("Agricultural Engineering");
        lab1.add("Agricultural Education");
        lab1.add("Agricultural Extension");

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lab1);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category.setAdapter(dataAdapter1);

        // State labels follow the same rule; the placeholder text must stay identical to the
        // string compared in onClick.
        List<String> lab2 = new ArrayList<String>();
        lab2.add("--Select--");
        lab2.add("Andhra Pradesh");
        lab2.add("Arunachal Pradesh");
        lab2.add("Assam");
        lab2.add("Bihar");
        lab2.add("Chhattisgarh");
        lab2.add("Goa");
        lab2.add("Gujarat");
        lab2.add("Haryana");
        lab2.add("Himachal Pradesh");
        lab2.add("Jammu & Kashmir");
        lab2.add("Jharkhand");
        lab2.add("Karnataka");
        lab2.add("Kerala");
        lab2.add("Madhya Pradesh");
        lab2.add("Maharashtra");
        lab2.add("Manipur");
        lab2.add("Meghalaya");
        lab2.add("Mizoram");
        lab2.add("Nagaland");
        lab2.add("Odisha");
        lab2.add("Punjab");
        lab2.add("Rajasthan");
        lab2.add("Sikkim");
        lab2.add("Tamil Nadu");
        lab2.add("Telangana");
        lab2.add("Tripura");
        lab2.add("Uttar Pradesh");
        lab2.add("Uttarakhand");
        lab2.add("West Bengal");
        lab2.add("Andaman & Nicobar Islands");
        lab2.add("Chandigarh");
        lab2.add("Dadar & Nagar Haveli");
        lab2.add("Daman & Diu");
        lab2.add("Delhi");
        lab2.add("Lakshadweep");
        lab2.add("Puducherry/Pondicherry");

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lab2);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state.setAdapter(dataAdapter2);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: state "Assam", language left at "--Select--" and category "Dairy" lead
                // to getFiltered("Assam", "", "Dairy"). The values stay in fields, so a later
                // onEvent refresh reuses the last submitted filters.
                strState=state.getSelectedItem().toString();
                StrLanguage=language.getSelectedItem().toString();
                StrCategory=category.getSelectedItem().toString();
                // An unselected filter is passed on as an empty string
                if (strState.equals("--Select--"))
                {
                    strState="";
                }
                if (StrLanguage.equals("--Select--"))
                {
                    StrLanguage="";
                }
                if (StrCategory.equals("--Select--"))
                {
                    StrCategory="";
                }

                setData();
            }
        });
    }

    /**
     * Runs the filtered query with the current field values, turns each row into an Apps object
     * and sets a fresh ListAdapterBengali, replacing whatever the list showed before.
     */
    private void setData() {
        Cursor cursor=c.getFiltered(strState,StrLanguage,StrCategory);
        // A new list is built on every call, so results from an earlier query are dropped rather
        // than merged.
        appsList = new ArrayList<>();
        // With no rows, a toast is shown and the ListView is cleared.
        if (cursor.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "কোন অ্যাপ্লিকেশন উপলব্ধ নেই", Toast.LENGTH_LONG).show();
            ls.setAdapter(null);
        } else {
            while (cursor.moveToNext()) {
                try {
                    // Column 12 holds the icon bytes. It is decoded here and passed after column
                    // 13 in the constructor, so the Apps argument order is not the column order,
                    // and each row needs at least 17 columns. BitmapFactory returns null for bytes
                    // it cannot decode, and that null bitmap is still stored.
                    byte[] image = cursor.getBlob(12);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);

                    apps = new Apps(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8),
                            cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(13), bitmap, cursor.getString(14),
                            cursor.getString(15), cursor.getString(16));

                    appsList.add(apps);
                } catch (OutOfMemoryError OutOfMemoryError) {

                    // An out-of-memory decode ends the screen. finish() only schedules that, so the
                    // method returns here and no adapter is set.
                    Toast.makeText(this, "\u09ae\u09c7\u09ae\u09b0\u09bf \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u09af\u09bc \u09a8\u09be", Toast.LENGTH_LONG).show();
                    finish();
                    cursor.close();
                    return;
                }
            }
            // Created only after the loop has read every row, so the list never shows a partly
            // built result.
            ListAdapterBengali listAdapter = new ListAdapterBengali(this, R.layout.crop_single_view, appsList);
            ls.setAdapter(listAdapter);
        }
        cursor.close();
    }

    /**
     * Only checks that the system reports an active network; it does not test whether that network
     * is connected or can reach a server.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connMgr.getActiveNetworkInfo() != null);
    }
    @Override
    public void onResume(){
        super.onResume();
        // registerSticky also delivers the latest sticky BusEventAllApps the bus holds, so a
        // download that finished while the screen was paused still refreshes the list on return.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        // Non-sticky events posted between here and the next onResume are not delivered to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * After getting apps info completely - refreshing the view.
     */
    public void onEvent(BusEventAllApps busEvent){
        // EventBus finds this handler by its onEvent name and BusEventAllApps parameter.
        // Dismissing does no harm when the dialog was never shown, as on the path where onCreate
        // called setData directly.
        Log.d("Dashboard","complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity
        // when the screen closes while GetAllApps is still loading.
        progress10.dismiss();
        super.onDestroy();
    }
}
