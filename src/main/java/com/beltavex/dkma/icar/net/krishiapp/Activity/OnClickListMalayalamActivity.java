/*
 * Shows the detail screen for one app picked from a list, with Malayalam prompts. onCreate reads
 * the app's details from the starting Intent, shows the current time and wires three tappable
 * rows. The download row asks for confirmation in a dialog. On yes it stores a download log
 * through DatabaseConnection, starts PostDownloadLogs when the network is up, then opens the app's
 * link or a store page. The other two rows pass the same app details as extras to
 * ContactDetailsActivity and FeedbackCompalaintSugessionActivity. Every field is set in onCreate
 * before any click handler can run.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.R;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.PostDownloadLogs;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class OnClickListMalayalamActivity extends AppCompatActivity {

    /**
     * Package id read from the "packageName" extra; in this class it is used only to build the
     * store fallback link when strURL cannot be opened.
     */
    String appPackageName;
    LinearLayout downloadApp;
    LinearLayout contactDetails;
    LinearLayout fcs;
    String strAppName;
    String strDevelopedBy;
    String strState;
    String strLanguage;
    String strEmail;
    String strContactNo;
    String strAddress;
    TextView date;

    Calendar calander;
    SimpleDateFormat simpledateformat;
    String Strdate;

    DatabaseConnection databaseConnection;
    /**
     * Link opened on a confirmed download; it is also forwarded as the "URL" extra to both
     * follow-on screens.
     */
    String strURL;
    String strDesc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onclick_list_malayalam);

        date = (TextView) findViewById(R.id.date);

        // getStringExtra returns null for any key the caller did not put, so each of these fields
        // may be null. The keys, including "Insttitute", must match what the launching screen
        // writes.
        Intent intent = getIntent();
        strAppName = intent.getStringExtra("App_name");
        strDevelopedBy = intent.getStringExtra("Insttitute");
        strState = intent.getStringExtra("State");
        strLanguage = intent.getStringExtra("Language");
        strURL = intent.getStringExtra("URL");
        appPackageName = intent.getStringExtra("packageName");
        strContactNo = intent.getStringExtra("ContactNo");
        strEmail = intent.getStringExtra("Email");
        strAddress = intent.getStringExtra("Address");
        strDesc = intent.getStringExtra("desc");

        setTitle(strAppName);

        // Reads the logged-in user's profile from the private "Myprefs" file, where a missing key
        // yields an empty string rather than null. Only user, contact, rec and dataarea are read
        // later, by the download handler, which is why those four are final.
        SharedPreferences sharedPreferences = this.getSharedPreferences("Myprefs", Context.MODE_PRIVATE);
        String id = sharedPreferences.getString("Id", "");
        String name = sharedPreferences.getString("Name", "");
        final String user = sharedPreferences.getString("Username", "");
        String state = sharedPreferences.getString("State", "");
        String lang = sharedPreferences.getString("Language", "");
        final String dataarea = sharedPreferences.getString("Data_areaid", "");
        final String contact = sharedPreferences.getString("Contact_no", "");
        String email = sharedPreferences.getString("Email_id", "");
        final String rec = sharedPreferences.getString("Rec_id", "");
        String sys = sharedPreferences.getString("Sys_id","");
        String created = sharedPreferences.getString("Creation_Datetime", "");


        downloadApp = (LinearLayout) findViewById(R.id.downloadApp);
        contactDetails = (LinearLayout) findViewById(R.id.contactDetails);
        fcs = (LinearLayout) findViewById(R.id.fcs);

        // Strdate is formatted once here for the time shown on screen. Each download log formats
        // the time of its own tap.
        calander = Calendar.getInstance();
        // The pattern gives day-month-year, 24-hour time, then milliseconds after a colon. The
        // same formatter instance stamps each download log, so stored and displayed times share
        // one layout.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        Strdate = simpledateformat.format(calander.getTime());
        date.setText(Strdate);
        databaseConnection = new DatabaseConnection(OnClickListMalayalamActivity.this);

        downloadApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Alert dialog for download button
                AlertDialog.Builder builder = new AlertDialog.Builder(OnClickListMalayalamActivity.this);
                // The prompt text is followed by the app name and a question mark, so a null
                // strAppName shows as the text "null".
                builder.setMessage("\u0d28\u0d3f\u0d19\u0d4d\u0d19\u0d7e \u0d21\u0d4c\u0d7a\u0d32\u0d4b\u0d21\u0d41\u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d4d \u0d24\u0d40\u0d7c\u0d1a\u0d4d\u0d1a\u0d2f\u0d3e\u0d23\u0d4b? " + strAppName + "?");
                builder.setPositiveButton("അതെ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The log row is written locally before any network check, so a confirmed
                        // tap is recorded even when offline. It joins the app name with the
                        // Username, Contact_no, Rec_id and Data_areaid prefs and the time of this
                        // tap.
                        databaseConnection.InsertDownloadLogs(strAppName, user, contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));

                        // PostDownloadLogs is created and started only when Utils reports a
                        // connection; otherwise nothing is sent from here.
                        if (Utils.isNetworkAvailable(getApplicationContext())) {

                            PostDownloadLogs postDownloadLogs = new PostDownloadLogs(OnClickListMalayalamActivity.this);
                            postDownloadLogs.execute();
                        }
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(strURL)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
                // The handler is empty, so the dialog just closes: nothing is logged and nothing
                // is opened.
                builder.setNegativeButton("ഇല്ല", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                builder.create().show();
            }
        });

        contactDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both "developedBy" and "DevelopedBy" carry strDevelopedBy, and the incoming
                // "desc" is passed on as "Description". The receiving screen must read these exact
                // key names.
                Intent intent1 = new Intent(getApplicationContext(), ContactDetailsActivity.class);
                intent1.putExtra("appName", strAppName);
                intent1.putExtra("developedBy", strDevelopedBy);
                intent1.putExtra("State", strState);
                intent1.putExtra("Language", strLanguage);
                intent1.putExtra("URL", strURL);
                intent1.putExtra("DevelopedBy", strDevelopedBy);
                intent1.putExtra("ContactNo", strContactNo);
                intent1.putExtra("Email", strEmail);
                intent1.putExtra("Description", strDesc);
                intent1.putExtra("Address", strAddress);
                startActivity(intent1);
            }
        });

        fcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Forwards the same ten extras as the contact row, under the same keys, so the
                // feedback screen can identify which app the message concerns.
                Intent intent2 = new Intent(getApplicationContext(), FeedbackCompalaintSugessionActivity.class);
                intent2.putExtra("appName", strAppName);
                intent2.putExtra("developedBy", strDevelopedBy);
                intent2.putExtra("State", strState);
                intent2.putExtra("Language", strLanguage);
                intent2.putExtra("URL", strURL);
                intent2.putExtra("DevelopedBy", strDevelopedBy);
                intent2.putExtra("ContactNo", strContactNo);
                intent2.putExtra("Email", strEmail);
                intent2.putExtra("Description", strDesc);
                intent2.putExtra("Address", strAddress);
                startActivity(intent2);
            }
        });
    }
}
