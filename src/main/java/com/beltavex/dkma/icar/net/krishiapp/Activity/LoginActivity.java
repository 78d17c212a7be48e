/*
 * Runs the login screen. A tap on the button first checks that GPS is on, then chooses between two
 * paths. With no active network, the typed username and password must match those saved in the
 * "Myprefs" preferences. With a network, the fields are checked by validation() and sent to
 * GetLoginAPI. On success the callback copies the returned profile fields, the typed credentials
 * and today's date into "Myprefs", then opens MainActivity. The static progressDialog is created
 * before each request and dismissed by whichever of the three callbacks runs.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.R;
import com.beltavex.dkma.icar.net.krishiapp.Utils.ApiCallHandler;
import com.beltavex.dkma.icar.net.krishiapp.Utils.GetLoginAPI;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginActivity extends Activity {
    EditText usernameedit, userpasswordedit;
    DatabaseConnection databaseConnection;
    CoordinatorLayout coordinatorLayout;
    TextView forgotPassword;
    RequestQueue requestQueue;
    String username, password;
    View view;
    TextView lnkRegister;
    /**
     * Static, so it keeps the versionName last written by onCreate for as long as the class is
     * loaded.
     */
    public static String version;
    /**
     * Written only by getDeviceName. The local of the same name in onCreate leaves this field
     * untouched.
     */
    public static String manufacturer;
    /**
     * Static and replaced on every online login attempt. onApiSuccess, onApiFailure and
     * onNoConnection each dismiss it.
     */
    public static ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);

        // permitAll lifts every StrictMode thread check, including network and disk access, on the
        // main thread. The guard is true on any API level above 9.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        SharedPreferences myshared = getSharedPreferences("Myprefs", Context.MODE_PRIVATE);

        String Id = myshared.getString("Id", "");
        String Name = myshared.getString("Name", "");
        String Username = myshared.getString("Username", "");
        String State = myshared.getString("State", "");
        String Language = myshared.getString("Language", "");
        String Data_areaid = myshared.getString("Data_areaid", "");
        String Contact_no = myshared.getString("Contact_no", "");
        String Email_id = myshared.getString("Email_id", "");
        String Rec_id = myshared.getString("Rec_id", "");
        String Sys_id = myshared.getString("Sys_id", "");
        String Creation_Datetime = myshared.getString("Creation_Datetime", "");

        PackageInfo packageInfo = null;
        try {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = packageInfo.versionName;

        forgotPassword = (TextView) findViewById(R.id.forgotPassword);
        lnkRegister = (TextView) findViewById(R.id.lnkRegister);
        // The register link only starts UserRegistrationActivity. It does not check GPS or the
        // network.
        lnkRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent registrationIntent = new Intent(getApplicationContext(), UserRegistrationActivity.class);
                startActivity(registrationIntent);
            }
        });

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            int verCod = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String manufacturer = android.os.Build.MANUFACTURER;

        usernameedit = (EditText) findViewById(R.id.editText);
        userpasswordedit = (EditText) findViewById(R.id.editText2);
        Button btn = (Button) findViewById(R.id.button);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Login only proceeds with the GPS provider enabled. Otherwise the click just
                // shows the settings dialog, and the user must tap again after enabling it.
                final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showGPSDisabledAlertToUser();
                } else {

                    // A new DatabaseConnection is opened and CreateConfig run on every click past
                    // the GPS check. Both network branches below close it before anything else
                    // uses the database.
                    databaseConnection = new DatabaseConnection(getApplicationContext());
                    databaseConnection.CreateConfig();

                    SharedPreferences myshared = getSharedPreferences("Myprefs", Context.MODE_PRIVATE);

                    // "Username" and "Password" are written in this file only by onApiSuccess, so
                    // they are empty until one online login has succeeded.
                    String strUsername = myshared.getString("Username", "");
                    String strPassword = myshared.getString("Password", "");


                    if (!isNetworkAvailable()) {
                        // The "No internet" toast appears only when both saved values are empty.
                        // If just one is saved, the typed pair is still compared.
                        if (TextUtils.isEmpty(strUsername) && TextUtils.isEmpty(strPassword)) {
                            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                        } else {
                            String username = usernameedit.getText().toString();
                            String password = userpasswordedit.getText().toString();


                            // This is an exact, case-sensitive match on both fields. For example,
                            // with "ram"/"1234" saved, typing "Ram"/"1234" is rejected, and the
                            // same pair opens MainActivity without any server call.
                            if (username.equals(strUsername) && password.equals(strPassword)) {
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), "Enter valid username and password", Toast.LENGTH_SHORT).show();
                            }
                        }

                        databaseConnection.close();

                    } else {
                        databaseConnection.close();
                        // These assign the fields, not locals, because validation() reads username
                        // and password from the fields.
                        username = usernameedit.getText().toString();
                        password = userpasswordedit.getText().toString();

                        if (validation()) {
                            // The dialog is not cancelable, so the user cannot start a second
                            // request while one is pending.
                            progressDialog = new ProgressDialog(LoginActivity.this);
                            progressDialog.setMessage("Please wait...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            // The handler and the typed credentials go to GetLoginAPI. The success
                            // path then reads the profile from GetLoginAPI's static fields.
                            new GetLoginAPI(new ApiCallHandler() {
                                @Override
                                public void onApiSuccess() {
                                    // A separate connection is opened for insertConfigDetail and
                                    // closed at the end of this callback.
                                    DatabaseConnection dbConnection = new DatabaseConnection(getApplicationContext());
                                    dbConnection.insertConfigDetail();

                                    SharedPreferences sharedPreferencesOBJ = getSharedPreferences("Myprefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferencesOBJ.edit();
                                    editor.putString("Id", GetLoginAPI.Id);
                                    editor.putString("Name", GetLoginAPI.Name);
                                    // Username and password are re-read from the text fields at
                                    // callback time, not taken from the values passed to the
                                    // request.
                                    editor.putString("Username", usernameedit.getText().toString());
                                    editor.putString("Password", userpasswordedit.getText().toString());
                                    editor.putString("State", GetLoginAPI.State);
                                    editor.putString("Status", GetLoginAPI.Status);
                                    // The "Language" key is filled from the field named Lanugage.
                                    editor.putString("Language", GetLoginAPI.Lanugage);
                                    editor.putString("Data_areaid", GetLoginAPI.Data_areaid);
                                    editor.putString("Contact_no", GetLoginAPI.Contact_no);
                                    editor.putString("Email_id", GetLoginAPI.Email_id);
                                    editor.putString("IMEI_no", GetLoginAPI.IMEI_no);
                                    editor.putString("Rec_id", GetLoginAPI.Rec_id);
                                    editor.putString("Sys_id", GetLoginAPI.Sys_id);
                                    editor.putString("Creation_Datetime", GetLoginAPI.Creation_Datetime);
                                    editor.putString("SMD", GetLoginAPI.SMD);
                                    // The date uses the device's default time zone: a four-digit
                                    // year, then two-digit month and day, joined by hyphens.
                                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                                    editor.putString("date", date);

                                    // apply updates the in-memory preferences at once and writes
                                    // to disk later. The reads below and the offline check
                                    // therefore see the new values straight away.
                                    editor.apply();

                                    dbConnection.close();
                                    progressDialog.dismiss();


                                    SharedPreferences shared = getSharedPreferences("Myprefs", Context.MODE_PRIVATE);

                                    String Id = shared.getString("Id", "");
                                    String Name = shared.getString("Name", "");
                                    String Username = shared.getString("Username", "");
                                    String State = shared.getString("State", "");
                                    String Language = shared.getString("Language", "");
                                    String Data_areaid = shared.getString("Data_areaid", "");
                                    String Contact_no = shared.getString("Contact_no", "");
                                    String Email_id = shared.getString("Email_id", "");
                                    String Rec_id = shared.getString("Rec_id", "");
                                    String Sys_id = shared.getString("Sys_id", "");
                                    String Creation_Datetime = shared.getString("Creation_Datetime", "");

                                    // LoginActivity is not finished here, so it stays beneath
                                    // MainActivity in the task.
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(intent);

                                }

                                @Override
                                public void onApiFailure(Exception exception) {
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Enter correct username and password", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNoConnection() {
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Server Not Responding", Toast.LENGTH_SHORT).show();
                                }
                            }, username, password);
                        }

                    }
                }
            }
        });
        Log.d("check", "network connected");

        /**
         * remember password
         */
        CheckBox rembusername_chkbox = (CheckBox) findViewById(R.id.checkBox);
        // Checking the box fills both fields from the saved credentials, which are empty strings
        // if none are saved. Unchecking clears both fields, including anything typed. Nothing is
        // saved by the box itself.
        rembusername_chkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {

                    SharedPreferences sharedPreferences = getSharedPreferences("Myprefs", MODE_PRIVATE);
                    String strUsername = sharedPreferences.getString("Username", "");
                    String strPassword = sharedPreferences.getString("Password", "");


                    usernameedit.setText(strUsername);
                    userpasswordedit.setText(strPassword);

                } else {
                    usernameedit.setText("");
                    userpasswordedit.setText("");

                }
            }
        });
    }

    /**
     * Checks run in order: empty username, empty password, then a username that differs from a
     * saved non-empty one. The password is never compared here. For example, with "ram" saved,
     * "sita"/"x" is rejected locally; with nothing saved, any non-empty pair passes. username and
     * password must be assigned before calling.
     */
    private boolean validation() {
        SharedPreferences myshared = getSharedPreferences("Myprefs", Context.MODE_PRIVATE);

        String strUsername = myshared.getString("Username", "");
        String strPassword = myshared.getString("Password", "");

        if (username.equals("")) {
            Toast.makeText(getApplicationContext(), "Enter username to access", Toast.LENGTH_SHORT).show();
            return false;
        } else if (password.equals("")) {
            Toast.makeText(getApplicationContext(), "Enter password to access", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!username.equals(strUsername) && !strUsername.equals("")) {
            Toast.makeText(getApplicationContext(), "Enter valid username and password", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_HOME);
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launch);
    }

    /**
     * Only checks that an active network exists. It does not ask NetworkInfo.isConnected().
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * The manufacturer is dropped when the model already starts with it. The comparison is
     * case-sensitive, and only the first part is capitalized. For example, "acme" with "acme one"
     * gives "Acme One", and "acme" with "z5" gives "Acme z5".
     */
    public static String getDeviceName() {
        manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    // Upper-cases the first letter of every whitespace-separated word
    private static String capitalize(String s) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        StringBuilder result = new StringBuilder();
        boolean wordStart = true;
        for (char ch : s.toCharArray()) {
            // A non-letter at the start of a word leaves wordStart true until a letter appears. So
            // "3g phone" becomes "3G Phone". Letters after the first in a word are kept as they
            // are.
            if (wordStart && Character.isLetter(ch)) {
                result.append(Character.toUpperCase(ch));
                wordStart = false;
            } else {
                if (Character.isWhitespace(ch)) {
                    wordStart = true;
                }
                result.append(ch);
            }
        }
        return result.toString();
    }

    /**
     * For example, SDK_INT 30 with release "11" gives "Android 30 (11)".
     */
    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        return "Android " + sdkVersion + " (" + release + ")";
    }

    /**
     * The dialog cannot be dismissed by back or by touching outside; only its two buttons close
     * it. Neither button retries the login.
     */
    private void showGPSDisabledAlertToUser() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage("GPS is disabled in your device. Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Goto Settings Page To Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }
}
