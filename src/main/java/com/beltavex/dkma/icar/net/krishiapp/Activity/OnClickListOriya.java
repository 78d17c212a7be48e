/*
 * Shows the detail screen for a chosen app with Oriya prompts. onCreate copies the app's details
 * from the Intent into fields, reads the user's profile from shared preferences, shows the opening
 * time and attaches click handlers to three rows. Confirming a download first logs it through
 * DatabaseConnection, starts PostDownloadLogs if the network is up, and then opens the app's link
 * or, failing that, its store page. The contact and feedback rows start their screens with the
 * app's details as extras.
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

public class OnClickListOriya extends AppCompatActivity {


    /**
     * Read from the "packageName" extra and used here only for the store fallback link.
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
     * Link opened when a download is confirmed; both follow-on screens also receive it as "URL".
     */
    String strURL;
    String strDesc;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onclick_list_oriya);

        date = (TextView) findViewById(R.id.date);

        // getStringExtra gives null for absent keys, so any of these fields may be null. The key
        // names, including "Insttitute", have to match the sender's.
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

        // A missing key returns the empty-string default. Of these values, only user, contact, rec
        // and dataarea are used afterwards, inside the download handler, and so are declared
        // final.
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
        // The output is day-month-year, 24-hour time and milliseconds joined by a colon. The same
        // formatter later stamps each download log, so both times share one layout.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        Strdate = simpledateformat.format(calander.getTime());
        date.setText(Strdate);
        databaseConnection = new DatabaseConnection(OnClickListOriya.this);

        downloadApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Alert dialog for download button
                AlertDialog.Builder builder = new AlertDialog.Builder(OnClickListOriya.this);
                // The app name is appended to the prompt, followed by a question mark.
                builder.setMessage("ଆରେ ଯୋଉ ସୁରେ ତୋ ଦଉନ୍ଲୋଡ " + strAppName + "?");
                builder.setPositiveButton("ଏସ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Writing the log before the network check keeps a local record of every
                        // confirmed download, even offline. Each row holds the app name, the four
                        // profile values and the moment of this tap.
                        databaseConnection.InsertDownloadLogs(strAppName, user, contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));

                        // PostDownloadLogs runs only when Utils reports network access; offline
                        // taps are only stored locally here.
                        if (Utils.isNetworkAvailable(getApplicationContext())) {

                            PostDownloadLogs postDownloadLogs = new PostDownloadLogs(OnClickListOriya.this);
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
                // The empty handler means a refusal only dismisses the dialog.
                builder.setNegativeButton("ନ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                builder.create().show();
            }
        });

        contactDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // strDevelopedBy goes under both "developedBy" and "DevelopedBy", and the incoming
                // "desc" is renamed "Description" for the contact screen.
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

                // Sends the same extras under the same keys as the contact row, so the feedback
                // screen gets the full set of app details.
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
