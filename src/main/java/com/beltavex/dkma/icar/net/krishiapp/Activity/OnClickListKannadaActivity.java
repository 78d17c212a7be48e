/*
 * Presents one app's details from intent extras with Kannada prompts and three actions: download,
 * contact and feedback. onCreate copies the extras into fields, loads the user's saved values from
 * "Myprefs", shows when the screen opened and binds a listener per action. On confirmation the
 * download path stores a log row through DatabaseConnection, runs PostDownloadLogs if a network is
 * available and opens the app URL, falling back to a store page for the package name when nothing
 * handles it. Contact and feedback start ContactDetailsActivity and
 * FeedbackCompalaintSugessionActivity with the same details.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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

public class OnClickListKannadaActivity extends AppCompatActivity {
    /**
     * Assigned once from the launching intent; missing extras leave nulls that the listeners read
     * at tap time.
     */
    String strAppName, strDevelopedBy, strState, strLanguage, strURL, appPackageName, strContactNo, strEmail, strAddress, strDesc;
    LinearLayout downloadApp, contactDetails, fcs;
    TextView date;
    Calendar calander;
    SimpleDateFormat simpledateformat;
    String Strdate;
    DatabaseConnection databaseConnection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onclick_list_kannada);
        date = (TextView) findViewById(R.id.date);
        Intent intent = getIntent();
        strAppName = intent.getStringExtra("App_name");
        // Read under the key "Insttitute"; any other key from the sender leaves the developer
        // null.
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
        // A missing preference key gives an empty string, which is passed as is to the log insert.
        SharedPreferences sharedPreferences = getSharedPreferences("Myprefs", MODE_PRIVATE);
        String Id = sharedPreferences.getString("Id", "");
        String Name = sharedPreferences.getString("Name", "");
        // Declared final so the dialog's positive-button listener can capture them for the log
        // row.
        final String user = sharedPreferences.getString("Username", "");
        String State = sharedPreferences.getString("State", "");
        String Language = sharedPreferences.getString("Language", "");
        final String dataarea = sharedPreferences.getString("Data_areaid", "");
        final String contact = sharedPreferences.getString("Contact_no", "");
        String email = sharedPreferences.getString("Email_id", "");
        final String rec = sharedPreferences.getString("Rec_id", "");
        String sys = sharedPreferences.getString("Sys_id", "");
        String creation_datetime = sharedPreferences.getString("Creation_Datetime", "");
        downloadApp = (LinearLayout) findViewById(R.id.downloadApp);
        contactDetails = (LinearLayout) findViewById(R.id.contactDetails);
        fcs = (LinearLayout) findViewById(R.id.fcs);
        calander = Calendar.getInstance();
        // Produces day-month-year, a 24-hour clock and milliseconds after a colon; reused for each
        // log's own time.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // Strdate is formatted once here for the time shown on screen. Each download log formats
        // the time of its own tap.
        Strdate = simpledateformat.format(calander.getTime());
        date.setText(Strdate);
        databaseConnection = new DatabaseConnection(this);

        // The tap only opens a confirmation dialog; logging and opening wait for the positive
        // button.
        downloadApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(OnClickListKannadaActivity.this);
                // The app name is placed between the Kannada question and the final question mark.
                builder.setMessage("ನೀವು ಖಚಿತವಾಗಿ ಡೌನ್ಲೋಡ್ ಮಾಡಲು ಬಯಸುವಿರಾ " + strAppName + "?");
                builder.setPositiveButton("ಹೌದು", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Written before any network step, so a confirmed download is kept locally
                        // whether or not the upload runs.
                        databaseConnection.InsertDownloadLogs(strAppName, user, contact, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                        // PostDownloadLogs is given just this activity, and is not started when no
                        // network is reported.
                        if (Utils.isNetworkAvailable(getApplicationContext())) {
                            new PostDownloadLogs(OnClickListKannadaActivity.this).execute();
                        }
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strURL)));
                        } catch (ActivityNotFoundException anfe) {
                            // Only runs when no activity can handle strURL; the store details
                            // address is built from appPackageName.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }

                    }
                });
                builder.setNegativeButton("ಇಲ್ಲ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();

            }
        });

        contactDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the shared ContactDetailsActivity rather than a Blue variant.
                Intent intent = new Intent(getApplicationContext(), ContactDetailsActivity.class);
                // Keys change on the way out, e.g. "App_name" becomes "appName"; appPackageName is
                // not included.
                intent.putExtra("appName", strAppName);
                intent.putExtra("developedBy", strDevelopedBy);
                intent.putExtra("State", strState);
                intent.putExtra("Language", strLanguage);
                intent.putExtra("URL", strURL);
                // A second copy of the developer value; "DevelopedBy" and "developedBy" are
                // distinct keys.
                intent.putExtra("DevelopedBy", strDevelopedBy);
                intent.putExtra("ContactNo", strContactNo);
                intent.putExtra("Email", strEmail);
                intent.putExtra("Description", strDesc);
                intent.putExtra("Address", strAddress);
                startActivity(intent);
            }
        });

        fcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback screen gets the same extras as the contact screen.
                Intent intent = new Intent(getApplicationContext(), FeedbackCompalaintSugessionActivity.class);
                intent.putExtra("appName", strAppName);
                intent.putExtra("developedBy", strDevelopedBy);
                intent.putExtra("State", strState);
                intent.putExtra("Language", strLanguage);
                intent.putExtra("URL", strURL);
                intent.putExtra("DevelopedBy", strDevelopedBy);
                intent.putExtra("ContactNo", strContactNo);
                intent.putExtra("Email", strEmail);
                intent.putExtra("Description", strDesc);
                intent.putExtra("Address", strAddress);
                startActivity(intent);
            }
        });
    }
}
