/*
 * Shows one app's detail screen from layout activity_onclick_list_tamil, built from the launching
 * intent's extras, with the confirmation dialog worded in Tamil. Confirming passes a log row to
 * DatabaseConnection, starts PostDownloadLogs when Utils finds a network, and opens the app's URL
 * or else a Play Store page. The contact and feedback rows hand the same ten values to
 * ContactDetailsActivity and FeedbackCompalaintSugessionActivity. onCreate fills the fields that
 * every listener reads.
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

public class OnClickListTamilActivity extends AppCompatActivity {

    LinearLayout downloadApp, contactDetails, fcs;
    DatabaseConnection databaseConnection;
    /**
     * Assigned from the intent extras in onCreate and read by the listeners later; a missing extra
     * leaves its field null.
     */
    String strAppName, strDevelopedBy, strState, strLanguage, strURL, appPackageName, strContactNo, strEmail, strDesc, strAddress;
    TextView date;
    Calendar calander;
    /**
     * The same formatter produces the screen time and each log's time.
     */
    SimpleDateFormat simpledateformat;
    String Strdate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_onclick_list_tamil);
        date=(TextView)findViewById(R.id.date);


        // The extras are read under one set of keys and forwarded under another, e.g. "App_name"
        // becomes "appName" and "desc" becomes "Description".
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

        // Absent keys come back as empty strings; only the final locals can be captured by the
        // anonymous YES listener.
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
        // Output is a two-digit day and month, a four-digit year, 24-hour time and milliseconds
        // after a colon, where 7 ms prints as 007.
        simpledateformat=new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // Strdate is formatted once here for the time shown on screen. Each download log formats
        // the time of its own tap.
        Strdate=simpledateformat.format(calander.getTime());
        date.setText(Strdate);

        databaseConnection=new DatabaseConnection(this);


        downloadApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(OnClickListTamilActivity.this);
                // The app name is appended to the Tamil question as it stands, so a null name
                // shows as "null".
                builder.setMessage("நிச்சயமாக பதிவிறக்கவும் "+strAppName+"?");
                builder.setPositiveButton("ஆம்" , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // A log is written on every confirmed tap, whatever the network state,
                        // with the time of this tap.
                        databaseConnection.InsertDownloadLogs(strAppName,userName,contactNo,recID,dataAreaID,simpledateformat.format(Calendar.getInstance().getTime()));

                        // The upload task runs only if the network check passes at this moment; it
                        // is not started again from here.
                        if (Utils.isNetworkAvailable(getApplicationContext())){
                            new PostDownloadLogs(OnClickListTamilActivity.this).execute();
                        }

                        // If no app can view strURL, startActivity throws
                        // ActivityNotFoundException and the Play Store details page built from
                        // appPackageName opens instead.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strURL)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
                // The negative button does nothing beyond closing the dialog, so declining writes
                // no log.
                builder.setNegativeButton("இல்லை", new DialogInterface.OnClickListener() {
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
                // The contact screen gets the ten values under renamed keys, with strDevelopedBy
                // put as both "developedBy" and "DevelopedBy".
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
                // The feedback screen receives the same extras as the contact screen, so the two
                // lists must stay in step.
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
