/*
 * Shows the detail screen of one selected app with Marathi prompts. It takes the app's details
 * from the launching Intent and the user's profile from shared preferences, and shows the time the
 * screen opened. It then attaches click handlers to three rows. Confirming the download row logs
 * the download locally, starts PostDownloadLogs when online, and opens the app's link, falling
 * back to a store page. The contact and feedback rows open their screens with the app's details
 * copied into extras.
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

public class OnClickListMarathiActivity extends AppCompatActivity {

    /**
     * Used only in the store fallback link, built when opening strURL fails.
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
     * Link launched on a confirmed download and passed on as "URL" to both follow-on screens.
     */
    String strURL;
    String strDesc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onclick_list_marathi);

        date = (TextView) findViewById(R.id.date);

        // Any extra absent from the launching Intent comes back null. Keys such as "Insttitute"
        // and "desc" must be spelled exactly as the sender wrote them.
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

        // Missing preference keys default to an empty string, so a user who is not logged in
        // produces log rows with empty user fields. The four final locals are the only ones the
        // download handler captures.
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
        // Formats as day-month-year, 24-hour hours:minutes:seconds, then milliseconds after
        // another colon. The download handler reuses this instance for each log timestamp.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        Strdate = simpledateformat.format(calander.getTime());
        date.setText(Strdate);
        databaseConnection = new DatabaseConnection(OnClickListMarathiActivity.this);

        downloadApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Alert dialog for download button
                AlertDialog.Builder builder = new AlertDialog.Builder(OnClickListMarathiActivity.this);
                // The prompt is followed by the app name and a trailing question mark.
                builder.setMessage("आपण डाउनलोड करणे निश्चित आहे " + strAppName + "?");
                builder.setPositiveButton("हो", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Stores the log before checking the network, so every confirmed download
                        // is recorded locally whether or not it can be posted now. Its timestamp
                        // is taken at the tap, not when the screen opened.
                        databaseConnection.InsertDownloadLogs(strAppName, user, contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));

                        // Only when a connection is available is PostDownloadLogs created and
                        // executed with this activity as its context.
                        if (Utils.isNetworkAvailable(getApplicationContext())) {

                            PostDownloadLogs postDownloadLogs = new PostDownloadLogs(OnClickListMarathiActivity.this);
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
                // Declining runs an empty handler, so no log is written and no link is opened.
                builder.setNegativeButton("नाही", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                builder.create().show();
            }
        });

        contactDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The developer name is sent under both "developedBy" and "DevelopedBy", and the
                // description moves from the incoming "desc" key to "Description".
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

                // Uses the same extras and keys as the contact row, so both follow-on screens
                // receive an identical set of app details.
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
