/*
 * Collects a new user's details from five text fields and three spinners, checks them, and after a
 * YES confirmation stores them through databaseConnection.insertUserRegistration. fieldValidation
 * copies every input into the str fields, and the YES handler later reads those fields, so
 * validation has to run before the insert. Device name and Android version come from
 * LoginActivity, and the timestamp is taken once in onCreate. After the insert, PostUserData is
 * started only when a network is present, then the activity closes.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.R;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.PostUserData;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Registration form opened from the login screen. The user is kept in ConfigInfo1 and posted by
 * PostUserData when a network is available; the same user then logs in on the login screen.
 */
public class UserRegistrationActivity extends AppCompatActivity {
    EditText name, userName, password, contactNo, emailId;
    Spinner state, language, smd;
    Button submit;
    DatabaseConnection databaseConnection;
    /**
     * These hold the values read on the last submit press. The YES handler uses them as they
     * stand, and it only exists after fieldValidation has returned true.
     */
    String strName, strUserName, strPassword, strState, strLanguage, strContactNo, strEmailId, strSMD, CreationDateTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_registration);
        name = (EditText) findViewById(R.id.name);
        userName = (EditText) findViewById(R.id.userName);
        password = (EditText) findViewById(R.id.password);
        state = (Spinner) findViewById(R.id.State);
        language = (Spinner) findViewById(R.id.Language);
        smd = (Spinner) findViewById(R.id.smd);
        contactNo = (EditText) findViewById(R.id.contactNo);
        emailId = (EditText) findViewById(R.id.emailId);
        submit = (Button) findViewById(R.id.submit);
        databaseConnection = new DatabaseConnection(getApplicationContext());
        // Taken when the form opens, not when it is submitted, so a form left open for a while
        // records its opening time. SimpleDateFormat is built without a locale, so the default
        // locale and time zone apply, and milliseconds follow a colon.
        CreationDateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS").format(Calendar.getInstance().getTime());

        // The plain values the catalogue uses, so that the apps recommended to this user match.
        setList(state, "--Select--", "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chhattisgarh", "Goa",
                "Gujarat", "Haryana", "Himachal Pradesh", "Jammu & Kashmir", "Jharkhand", "Karnataka", "Kerala",
                "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha", "Punjab",
                "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand",
                "West Bengal", "Andaman & Nicobar Islands", "Chandigarh", "Dadar & Nagar Haveli", "Daman & Diu",
                "Delhi", "Lakshadweep", "Puducherry/Pondicherry");
        // Each list starts with "--Select--", which fieldValidation treats as no choice for that
        // spinner.
        setList(language, "--Select--", "Hindi", "English", "Bengali", "Marathi", "Telugu", "Tamil", "Gujarati",
                "Urdu", "Kannada", "Odia", "Malayalam", "Punjabi", "Sanskrit");
        setList(smd, "--Select--", "Crops", "Horticulture", "Livestock", "Dairy", "Poultry", "Fisheries", "NRM",
                "Integrated", "Agricultural Engineering", "Agricultural Education", "Agricultural Extension");

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog appears only when every check passes; a failed check has
                // already shown its own toast.
                if (fieldValidation()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(UserRegistrationActivity.this);
                    alertDialog.setMessage("Are you sure to Submit and Proceed?");
                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Status, data area and record id come from the server at login.
                            databaseConnection.insertUserRegistration(strName, strUserName, strPassword, strState, "1",
                                    strLanguage, "", strContactNo, strEmailId, LoginActivity.getDeviceName(), "",
                                    LoginActivity.getAndroidVersion(), CreationDateTime, strSMD);
                            // The local insert has already run, so offline the row is still stored
                            // and just not posted from here.
                            if (Utils.isNetworkAvailable(getApplicationContext())) {
                                new PostUserData(UserRegistrationActivity.this).execute();
                            }
                            // Shown whether or not PostUserData was started, so it confirms the
                            // local save rather than the upload.
                            Toast.makeText(getApplicationContext(), "Data Successfully Submitted", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.create().show();
                }
            }
        });
    }

    /**
     * Arrays.asList wraps the varargs array as a fixed-size list. The first item becomes the
     * spinner's initial selection.
     */
    private void setList(Spinner spinner, String... items) {
        List<String> list = Arrays.asList(items);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    /**
     * Reads all eight values first, then checks them in a fixed order and reports only the first
     * failure. For example, an empty name and an empty email give only "Please Enter Name". Text
     * fields must differ from "" exactly, so a value of only spaces passes. Spinners must not be
     * on "--Select--".
     */
    private boolean fieldValidation() {
        strName = name.getText().toString();
        strUserName = userName.getText().toString();
        strPassword = password.getText().toString();
        strState = state.getSelectedItem().toString();
        strLanguage = language.getSelectedItem().toString();
        strSMD = smd.getSelectedItem().toString();
        strContactNo = contactNo.getText().toString();
        strEmailId = emailId.getText().toString();
        if (strName.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Name", Toast.LENGTH_LONG).show();
        } else if (strUserName.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Username", Toast.LENGTH_LONG).show();
        } else if (strPassword.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Password", Toast.LENGTH_LONG).show();
        } else if (strState.equals("--Select--")) {
            Toast.makeText(getApplicationContext(), "Please Select State", Toast.LENGTH_LONG).show();
        } else if (strLanguage.equals("--Select--")) {
            Toast.makeText(getApplicationContext(), "Please Select Language", Toast.LENGTH_LONG).show();
        } else if (strSMD.equals("--Select--")) {
            Toast.makeText(getApplicationContext(), "Please Select Crop Area", Toast.LENGTH_LONG).show();
        } else if (strContactNo.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Contact Number", Toast.LENGTH_LONG).show();
        } else if (strEmailId.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Email Id", Toast.LENGTH_LONG).show();
        } else {
            // Reached only when none of the checks above matched.
            return true;
        }
        // Any branch that showed a toast falls through to here.
        return false;
    }
}
