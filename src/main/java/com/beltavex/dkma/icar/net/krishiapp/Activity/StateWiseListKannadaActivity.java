/*
 * Shows the apps that getState returns for a state chosen in a spinner, with rows built by
 * ListAdapterKannada. On create, getGetAppInfo decides the path: no rows plus an active network
 * shows a progress dialog and runs GetAllApps, and anything else calls setData directly. Pressing
 * submit stores the spinner text in strState and rebuilds the list from the matching cursor rows,
 * each turned into an Apps object with a decoded Bitmap. Between onResume and onPause the activity
 * listens on the default EventBus, where a BusEventAllApps closes the dialog and repeats the
 * query.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.ProgressDialog;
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
import com.beltavex.dkma.icar.net.krishiapp.Utils.ListAdapterKannada;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StateWiseListKannadaActivity extends AppCompatActivity {

    String strState;
    Spinner state;
    Button submit;
    SimpleCursorAdapter dataAdapter;
    private ProgressDialog progress10;
    ListView stateList, filteredList;

    ArrayList<Apps> appsList ;
    Apps apps;
    private Toolbar toolbar;
    DatabaseConnection databaseConnection;
    DatabaseConnection c = new DatabaseConnection(this);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_wise_list);

        state = (Spinner) findViewById(R.id.State);
        stateList = (ListView) findViewById(R.id.stateList);
        submit = (Button) findViewById(R.id.submit);
        progress10 = new ProgressDialog(this);
        progress10.setMessage("\u0ca6\u0caf\u0cae\u0cbe\u0ca1\u0cbf \u0ca8\u0cbf\u0cb0\u0cbf\u0cd5\u0c95\u0ccd\u0cb7\u0cbf\u0cb8\u0cbf...");

        Cursor info = c.getGetAppInfo();
        int infoCount = info.getCount();
        info.close();
        // The download runs only when both hold. With no rows and no network, setData still runs
        // against whatever is stored locally.
        if(infoCount <= 0 && isNetworkAvailable()) {
            progress10.show(); new GetAllApps(StateWiseListKannadaActivity.this).execute();
        }else{
            setData();
        }

        databaseConnection = new DatabaseConnection(getApplicationContext());

        // These strings fill the spinner in this order, and the selected one is passed unchanged
        // to getState, so a renamed label queries a different value.
        List<String> states = new ArrayList<String>();
        // Entry 0 is a placeholder. Submitting while it is selected sends its text to getState
        // like any other entry.
        states.add("--Select State--");
        states.add("Andhra Pradesh");
        states.add("Arunachal Pradesh");
        states.add("Assam");
        states.add("Bihar");
        states.add("Chhattisgarh");
        states.add("Goa");
        states.add("Gujarat");
        states.add("Haryana");
        states.add("Himachal Pradesh");
        states.add("Jammu & Kashmir");
        states.add("Jharkhand");
        states.add("Karnataka");
        states.add("Kerala");
        states.add("Madhya Pradesh");
        states.add("Maharashtra");
        states.add("Manipur");
        states.add("Meghalaya");
        states.add("Mizoram");
        states.add("Nagaland");
        states.add("Odisha");
        states.add("Punjab");
        states.add("Rajasthan");
        states.add("Sikkim");
        states.add("Tamil Nadu");
        states.add("Telangana");
        states.add("Tripura");
        states.add("Uttar Pradesh");
        states.add("Uttarakhand");
        states.add("West Bengal");
        states.add("Andaman & Nicobar Islands");
        states.add("Chandigarh");
        states.add("Dadar & Nagar Haveli");
        states.add("Daman & Diu");
        states.add("Delhi");
        states.add("Lakshadweep");
        states.add("Puducherry/Pondicherry");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, states);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        state.setAdapter(dataAdapter);

        // strState is taken from the spinner only at click time, so moving the spinner without
        // pressing submit leaves the list unchanged.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strState = state.getSelectedItem().toString();
                setData();
            }
        });
    }

    /**
     * appsList is replaced on every call, so the rows shown after a submit belong only to that
     * state's result.
     */
    private void setData() {
        Cursor cursorList = c.getState(strState);
        appsList = new ArrayList<Apps>();
        // On an empty result the list is cleared, so no previous state's apps stay on screen.
        if (cursorList.getCount() == 0) {
            stateList.setAdapter(null);
            Toast.makeText(getApplicationContext(), "\u0caf\u0cbe\u0cb5\u0cc1\u0ca6\u0cc7 \u0c85\u0caa\u0ccd\u0cb2\u0cbf\u0c95\u0cc7\u0cb6\u0ca8\u0ccd\u0c97\u0cb3\u0cc1 \u0cb2\u0cad\u0ccd\u0caf\u0cb5\u0cbf\u0cb2\u0ccd\u0cb2", Toast.LENGTH_LONG).show();
        } else {
            while (cursorList.moveToNext()) {
                try {
                    // Blob column 12 becomes the bitmap. It is passed after the string from column
                    // 13 and before columns 14 to 16, so argument order and column order differ
                    // from the thirteenth argument on.
                    byte[] images = cursorList.getBlob(12);
                    Bitmap bmp = BitmapFactory.decodeByteArray(images, 0, images.length);
                    apps = new Apps(
                            cursorList.getString(0),cursorList.getString(1),cursorList.getString(2),cursorList.getString(3),
                            cursorList.getString(4),cursorList.getString(5),cursorList.getString(6),cursorList.getString(7),
                            cursorList.getString(8),cursorList.getString(9),cursorList.getString(10),cursorList.getString(11),
                            cursorList.getString(13),bmp,cursorList.getString(14),cursorList.getString(15),cursorList.getString(16)
                    );
                    appsList.add(apps);

                } catch (OutOfMemoryError e) {
                    // finish() only schedules closing, so the method returns here.
                    Toast.makeText(this, "\u0cae\u0cc6\u0cae\u0cca\u0cb0\u0cbf \u0cb2\u0cad\u0ccd\u0caf\u0cb5\u0cbf\u0cb2\u0ccd\u0cb2", Toast.LENGTH_LONG).show();
                    finish();
                    cursorList.close();
                    return;
                }
            }

            // Built only once every row has decoded. Setting it replaces the adapter from any
            // earlier submit.
            ListAdapterKannada adapter = new ListAdapterKannada(this, R.layout.crop_single_view, appsList);
            stateList.setAdapter(adapter);
        }

        cursorList.close();
    }

    /**
     * Checks only that an active network exists, not that a server answers.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;

    }


    @Override
    public void onResume() {
        super.onResume();
        // A sticky BusEventAllApps posted earlier reaches onEvent during this call, so a download
        // that ended while the screen was paused is still handled; it arrives again on every
        // resume.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Matched by EventBus through the onEvent name and parameter type. The dialog is closed, then
     * setData reruns with whatever strState holds.
     */
    public void onEvent(BusEventAllApps event){
        Log.d("Dashboard", "complete=============");
        progress10.dismiss();
        setData();
    }

    @Override
    protected void onDestroy()
    {
        // Keeps a showing dialog from outliving the activity window; dismiss is a no-op when it is
        // not showing.
        progress10.dismiss();
        super.onDestroy();
    }
}
