/*
 * Shows one app's detail screen from layout activity_onclick_list_red, filled from the extras of
 * the launching intent. Tapping the download row raises a YES/NO dialog; YES passes a log row to
 * DatabaseConnection, starts PostDownloadLogs when Utils finds a network, and then opens the app's
 * URL, falling back to a Play Store page. The contact and feedback rows open
 * ContactDetailsRedActivity and FeedbackCompalaintSugessionRedActivity with the same ten values.
 * The listeners share the fields that onCreate sets.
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

public class OnClickListRedActivity extends AppCompatActivity {

    LinearLayout downloadApp, contactDetails, fcs;
    DatabaseConnection databaseConnection;
    /**
     * Filled in onCreate from the intent extras and read by the click listeners; any extra the
     * caller left out is null here.
     */
    String strAppName, strDevelopedBy, strState, strLanguage, strURL, appPackageName, strContactNo, strEmail, strDesc, strAddress;
    TextView date;
    Calendar calander;
    /**
     * One formatter serves both the screen time and every download log entry.
     */
    SimpleDateFormat simpledateformat;
    String Strdate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onclick_list_red);
        date=(TextView)findViewById(R.id.date);


        // Keys read here are not the keys written later: "App_name" goes out as "appName" and
        // "desc" as "Description".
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

        // A key that was never stored reads as an empty string; the final locals are those
        // captured by the dialog's YES listener.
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
        // Pattern output has a two-digit day and month, a four-digit year, a 24-hour clock and
        // milliseconds after a colon, e.g. 42 ms prints as 042.
        simpledateformat=new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // Strdate is formatted once here for the time shown on screen. Each download log formats
        // the time of its own tap.
        Strdate=simpledateformat.format(calander.getTime());
        date.setText(Strdate);

        databaseConnection=new DatabaseConnection(this);


        downloadApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(OnClickListRedActivity.this);
                // The app name is concatenated as given, so a null name shows as "null" in the
                // question.
                builder.setMessage("Are you sure to download "+strAppName+"?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Every YES tap adds a log, network or not, stamped with the moment of
                        // this tap rather than the time shown on screen.
                        databaseConnection.InsertDownloadLogs(strAppName,userName,contactNo,recID,dataAreaID,simpledateformat.format(Calendar.getInstance().getTime()));

                        // PostDownloadLogs starts only when the network check passes; this
                        // listener makes no later attempt.
                        if (Utils.isNetworkAvailable(getApplicationContext())){
                            new PostDownloadLogs(OnClickListRedActivity.this).execute();
                        }

                        // The URL intent is tried first; an ActivityNotFoundException means
                        // nothing can view it, so the Play Store details page for appPackageName
                        // is opened instead.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strURL)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
                // The empty NO listener leaves only the default behaviour: the dialog closes
                // without any log or navigation.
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
                // Forwards the ten values under renamed keys; strDevelopedBy goes under both
                // "developedBy" and "DevelopedBy".
                Intent intent1 =new Intent(getApplicationContext(),
                        com.beltavex.dkma.icar.net.krishiapp.Activity.ContactDetailsRedActivity.class);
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
                // Carries the same extras as the contact row, so both lists have to change
                // together.
                Intent intent1 =new Intent(getApplicationContext(),
                        com.beltavex.dkma.icar.net.krishiapp.Activity.FeedbackCompalaintSugessionRedActivity.class);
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
