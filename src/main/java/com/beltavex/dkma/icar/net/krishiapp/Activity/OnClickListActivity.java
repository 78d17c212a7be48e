/*
 * Shows one app chosen from a list, with its fields taken from the launching intent's extras and
 * the time the screen opened. Tapping the download area asks for confirmation. On YES it writes a
 * download log row through DatabaseConnection, using user values read from the "Myprefs"
 * preferences. It then starts PostDownloadLogs only if a network is available, and opens the app's
 * URL, falling back to a Play Store link built from the package name. The contact and feedback
 * areas forward the same set of app fields to ContactDetailsActivity and
 * FeedbackCompalaintSugessionActivity.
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

public class OnClickListActivity extends AppCompatActivity {
    String strAppName,strDevelopedBy,strState,strLanguage,strURL,strEmail,strContactNo,strAddress,strDesc;
    LinearLayout downloadApp,contactDetails,fcs;
    DatabaseConnection databaseConnection;
    SimpleDateFormat simpledateformat;
    Calendar calander;
    String Strdate;
    String appPackageName;
    TextView date;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onclick_list);
        date=(TextView) findViewById(R.id.date);
        Intent intent=getIntent();
        // These extra keys, including the spelling "Insttitute", must match the ones the sender
        // puts in. A missing extra leaves its field null.
        strAppName=intent.getStringExtra("App_name");
        strDevelopedBy=intent.getStringExtra("Insttitute");
        strState=intent.getStringExtra("State");
        strLanguage=intent.getStringExtra("Language");
        strURL=intent.getStringExtra("URL");
        appPackageName=intent.getStringExtra("packageName");
        strContactNo=intent.getStringExtra("ContactNo");
        strEmail=intent.getStringExtra("Email");
        strAddress=intent.getStringExtra("Address");
        strDesc=intent.getStringExtra("desc");

        setTitle(strAppName);

        // Only Username, Data_areaid, Contact_no and Rec_id are kept for the download log; the
        // other reads discard their results. A key that is absent yields "".
        SharedPreferences sharedPreferences=getSharedPreferences("Myprefs", Context.MODE_PRIVATE);
        sharedPreferences.getString("Id","");
        sharedPreferences.getString("Name","");
        // These values are final so the YES listener inside the click handler can capture them.
        final String user=sharedPreferences.getString("Username","");
        sharedPreferences.getString("State","");
        sharedPreferences.getString("Language","");
        final String  dataarea=sharedPreferences.getString("Data_areaid","");
        final String  contact=sharedPreferences.getString("Contact_no","");
        sharedPreferences.getString("Email_id","");
        final String  rec=sharedPreferences.getString("Rec_id","");
        sharedPreferences.getString("Sys_id","");
        sharedPreferences.getString("Creation_Datetime","");

        downloadApp=(LinearLayout)findViewById(R.id.downloadApp);
        contactDetails=(LinearLayout)findViewById(R.id.contactDetails);
        fcs=(LinearLayout)findViewById(R.id.fcs);
        calander= Calendar.getInstance();
        // Strdate is formatted once here for the time shown on screen. Each download log formats
        // the time of its own tap.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        Strdate=simpledateformat.format(calander.getTime());
        date.setText(Strdate);
        databaseConnection=new DatabaseConnection(this);




        downloadApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog=new AlertDialog.Builder(OnClickListActivity.this);
                alertDialog.setMessage("Are you sure to download "+strAppName+"?");
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // The log row is inserted locally before any network check, so it is
                        // written even offline and even if opening the app fails afterwards.
                        databaseConnection.InsertDownloadLogs(strAppName,user,contact,rec,dataarea,simpledateformat.format(Calendar.getInstance().getTime()));
                        // The upload task is started only when Utils.isNetworkAvailable reports a
                        // network; without one, only the local insert happens.
                        if(Utils.isNetworkAvailable(getApplicationContext()))
                        {
                            PostDownloadLogs  postDownloadLogs=new PostDownloadLogs(OnClickListActivity.this);
                            postDownloadLogs.execute();
                        }
                        try {
                            // Only ActivityNotFoundException triggers the fallback. When nothing
                            // handles strURL, the Play Store details page for appPackageName is
                            // opened instead. An exception thrown by that second startActivity is
                            // not caught.
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(strURL));
                            startActivity(i);
                        } catch (ActivityNotFoundException anfe) {
                            Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                            startActivity(i);
                        }
                    }
                });
                // The NO handler is empty, so the dialog closes and nothing is logged or opened.
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,int which) {
                    }
                });
                AlertDialog alert11 = alertDialog.create();
                alert11.show();

            }
        });
        contactDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The developer value is sent under both "developedBy" and "DevelopedBy", so the
                // receiving screen can read either key.
                Intent intent=new Intent(getApplicationContext(),ContactDetailsActivity.class);
                intent.putExtra("appName",strAppName);
                intent.putExtra("developedBy",strDevelopedBy);
                intent.putExtra("State",strState);
                intent.putExtra("Language",strLanguage);
                intent.putExtra("URL",strURL);
                intent.putExtra("DevelopedBy",strDevelopedBy);
                intent.putExtra("ContactNo",strContactNo);
                intent.putExtra("Email",strEmail);
                intent.putExtra("Description",strDesc);
                intent.putExtra("Address",strAddress);
                startActivity(intent);
            }
        });
        fcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the same extras as the contact screen, so both screens get an identical
                // view of the selected app.
                Intent intent=new Intent(getApplicationContext(),FeedbackCompalaintSugessionActivity.class);
                intent.putExtra("appName",strAppName);
                intent.putExtra("developedBy",strDevelopedBy);
                intent.putExtra("State",strState);
                intent.putExtra("Language",strLanguage);
                intent.putExtra("URL",strURL);
                intent.putExtra("DevelopedBy",strDevelopedBy);
                intent.putExtra("ContactNo",strContactNo);
                intent.putExtra("Email",strEmail);
                intent.putExtra("Description",strDesc);
                intent.putExtra("Address",strAddress);
                startActivity(intent);
            }
        });
    }
}
