/*
 * Shows one app's detail screen, filled from the extras of the launching intent, and offers three
 * tappable rows. The download row asks for confirmation; on YES it hands a log entry to
 * DatabaseConnection, starts PostDownloadLogs if Utils reports a network, then opens the app's URL
 * or falls back to a Play Store page. The contact and feedback rows forward the same ten values to
 * ContactDetailsActivity and FeedbackCompalaintSugessionActivity. All three listeners read fields
 * that onCreate fills before any tap can arrive.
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

public class OnClickListPunjabiActivity extends AppCompatActivity {

    LinearLayout downloadApp, contactDetails, fcs;
    DatabaseConnection databaseConnection;
    /**
     * Set once in onCreate from the intent extras and read later by the listeners; getStringExtra
     * yields null for any extra the caller did not put.
     */
    String strAppName, strDevelopedBy, strState, strLanguage, strURL, appPackageName, strContactNo, strEmail, strDesc, strAddress;
    TextView date;
    Calendar calander;
    /**
     * Shared by the on-screen time in onCreate and by each download log, so changing the pattern
     * changes both.
     */
    SimpleDateFormat simpledateformat;
    String Strdate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onclick_list_punjabi);
        date=(TextView)findViewById(R.id.date);


        // The incoming keys differ from the outgoing ones: the name arrives as "App_name" but is
        // forwarded as "appName", and "desc" is forwarded as "Description".
        Intent intent=getIntent();

        strAppName=intent.getStringExtra("App_name");
        strDevelopedBy=intent.getStringExtra("Insttitute");
        strState=intent.getStringExtra("State");
        strLanguage=intent.getStringExtra("Language");
        strURL=intent.getStringExtra("URL");
        appPackageName=intent.getStringExtra("packageName");
        strContactNo=intent.getStringExtra("ContactNo");
        strEmail=intent.getStringExtra("Email");
        strAddress =intent.getStringExtra("Address");
        strDesc=intent.getStringExtra("desc");

        setTitle(strAppName);

        // Each missing key reads as an empty string, never null; the locals marked final are the
        // ones the YES listener captures for the log row.
        SharedPreferences sharedPreferences=getSharedPreferences("Myprefs",MODE_PRIVATE);
        final String farmerID =sharedPreferences.getString("Id","");
        final  String farmerName =sharedPreferences.getString("Name","");
        final  String userName =sharedPreferences.getString("Username","");
        String state =sharedPreferences.getString("State","");
        String language =sharedPreferences.getString("Language","");
        final  String dataAreaID =sharedPreferences.getString("Data_areaid","");
        final  String contactNo =sharedPreferences.getString("Contact_no","");
        String emailID =sharedPreferences.getString("Email_id","");
        final  String recID =sharedPreferences.getString("Rec_id","");
        String  SysID =sharedPreferences.getString("Sys_id","");
        String CreationDateTime =sharedPreferences.getString("Creation_Datetime","");

        downloadApp = (LinearLayout) findViewById(R.id.downloadApp);
        contactDetails = (LinearLayout) findViewById(R.id.contactDetails);
        fcs = (LinearLayout) findViewById(R.id.fcs);
        calander=Calendar.getInstance();
        // Gives a two-digit day and month, a four-digit year, 24-hour time, then milliseconds
        // after a colon, so 9 ms prints as 009.
        simpledateformat=new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // Strdate is formatted once here for the time shown on screen. Each download log formats
        // the time of its own tap.
        Strdate=simpledateformat.format(calander.getTime());
        date.setText(Strdate);

        databaseConnection=new DatabaseConnection(this);


        downloadApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(OnClickListPunjabiActivity.this);
                // The name is joined into the question as it stands; a null name would read as
                // "null" in the text.
                builder.setMessage("Are you sure to download "+strAppName+"?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Runs on every YES tap, with or without a network, and stamps the time of
                        // this tap rather than the time in Strdate.
                        databaseConnection.InsertDownloadLogs(strAppName,userName,contactNo,recID,dataAreaID,simpledateformat.format(Calendar.getInstance().getTime()));

                        // The upload task is started only when the network check passes; when it
                        // fails nothing here starts it again.
                        if (Utils.isNetworkAvailable(getApplicationContext())){
                            new PostDownloadLogs(OnClickListPunjabiActivity.this).execute();
                        }

                        // Tries to view strURL first; only if no installed app handles that intent
                        // is the Play Store details page built from appPackageName, e.g. an id of
                        // "a.b.c" ends the query with id=a.b.c.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strURL)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
                // NO has no action of its own; the dialog simply closes and no log is written.
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.create().show();
            }
        });


        contactDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the ten values under new keys, with strDevelopedBy sent twice, as
                // "developedBy" and "DevelopedBy", so a reader of either key gets it.
                Intent intent1 =new Intent(getApplicationContext(),
                        com.beltavex.dkma.icar.net.krishiapp.Activity.ContactDetailsActivity.class);
                intent1.putExtra("appName",strAppName);
                intent1.putExtra("developedBy",strDevelopedBy);
                intent1.putExtra("State",strState);
                intent1.putExtra("Language",strLanguage);
                intent1.putExtra("URL",strURL);
                intent1.putExtra("DevelopedBy",strDevelopedBy);
                intent1.putExtra("ContactNo",strContactNo);
                intent1.putExtra("Email",strEmail);
                intent1.putExtra("Description",strDesc);
                intent1.putExtra("Address",strAddress);
                startActivity(intent1);

            }
        });

        fcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends exactly the same extras as the contact row, so a key added to one should
                // be added to both.
                Intent intent1 =new Intent(getApplicationContext(),
                        com.beltavex.dkma.icar.net.krishiapp.Activity.FeedbackCompalaintSugessionActivity.class);
                intent1.putExtra("appName",strAppName);
                intent1.putExtra("developedBy",strDevelopedBy);
                intent1.putExtra("State",strState);
                intent1.putExtra("Language",strLanguage);
                intent1.putExtra("URL",strURL);
                intent1.putExtra("DevelopedBy",strDevelopedBy);
                intent1.putExtra("ContactNo",strContactNo);
                intent1.putExtra("Email",strEmail);
                intent1.putExtra("Description",strDesc);
                intent1.putExtra("Address",strAddress);
                startActivity(intent1);
            }
        });


    }
}
