/*
 * Shows the detail screen for one listed app, with Telugu prompts. onCreate reads the app's fields
 * from the launching Intent and the user's fields from the "Myprefs" preferences, shows the
 * current time, and sets up three tappable rows. The download row asks for confirmation first. It
 * then stores a download log locally, starts an upload when a network is reported, and opens the
 * app's link, falling back to a Play Store page. The other two rows pass the same app fields on to
 * the contact-details and feedback screens.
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

public class OnClickListTeleguActivity extends AppCompatActivity {
    TextView date;
    String Strdate;
    /**
     * These are fields rather than locals because the click listeners read them after onCreate has
     * returned. Each one is null when the launching Intent lacks that extra.
     */
    String strAppName, strDevelopedBy, strState, strLanguage, strURL, appPackageName, strEmail, strContactNo, strAddress, strDesc;
    LinearLayout downloadApp,contactDetails,fcs;
    Calendar calander;
    SimpleDateFormat simpledateformat;

    DatabaseConnection databaseConnection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onclick_list_telegu);



        date = (TextView) findViewById(R.id.date);

        // The keys read here (for example "App_name", "Insttitute", "desc") differ from the keys
        // written when forwarding below ("appName", "developedBy", "Description"). A sender must
        // use the first set and a receiver the second.
        Intent i = getIntent();
        strAppName=i.getStringExtra("App_name");
        strDevelopedBy=i.getStringExtra("Insttitute");
        strState=i.getStringExtra("State");
        strLanguage=i.getStringExtra("Language");
        strURL=i.getStringExtra("URL");
        appPackageName=i.getStringExtra("packageName");
        strContactNo=i.getStringExtra("ContactNo");
        strEmail=i.getStringExtra("Email");
        strAddress=i.getStringExtra("Address");
        strDesc=i.getStringExtra("desc");

        setTitle(strAppName);

        // These are final locals because the anonymous dialog listener captures them. Every lookup
        // defaults to an empty string, so a user with no saved profile still produces a log row,
        // with empty fields.
        final String dataarea;
        final String cont ;
        final String rec;
        SharedPreferences prefs = getSharedPreferences("Myprefs", MODE_PRIVATE);
        String id= prefs.getString("Id","");
        String Name = prefs.getString("Name","");
        final String user = prefs.getString("Username","");
        String State = prefs.getString("State","");
        String Language = prefs.getString("Language","");
        dataarea = prefs.getString("Data_areaid","");
        cont = prefs.getString("Contact_no","");
        String Email = prefs.getString("Email_id","");
        rec = prefs.getString("Rec_id","");
        String Sys_id = prefs.getString("Sys_id","");
        String creationDate = prefs.getString("Creation_Datetime","");


        downloadApp=(LinearLayout)findViewById(R.id.downloadApp);
        contactDetails=(LinearLayout)findViewById(R.id.contactDetails);
        fcs=(LinearLayout)findViewById(R.id.fcs);

        // Strdate is formatted once here for the time shown on screen. Each download log formats
        // the time of its own tap.
        calander = Calendar.getInstance();
        // The pattern gives day-month-year, 24-hour time, and milliseconds after a colon. The same
        // formatter stamps every download log, so changing it changes both the on-screen time and
        // the stored log format.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        Strdate = simpledateformat.format(calander.getTime());

        date.setText(Strdate);

        // It is created before any listener can fire, so the download handler always finds it set.
        databaseConnection = new DatabaseConnection(this);


       // The tap itself logs and opens nothing; only the dialog's positive button does.
       downloadApp.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               AlertDialog.Builder builder = new AlertDialog.Builder(OnClickListTeleguActivity.this);
               builder.setMessage("మీరు ఖచ్చితంగా డౌన్లోడ్ చేయాలనుకుంటున్నారా "+strAppName+"?");
               builder.setPositiveButton("అవును", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       // The local insert runs before the network check, so the log row exists
                       // whether or not an upload is started.
                       databaseConnection.InsertDownloadLogs(strAppName, user, cont, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                       if (Utils.isNetworkAvailable(getApplicationContext())) {
                           new PostDownloadLogs(OnClickListTeleguActivity.this).execute();
                       }
                       // strURL is tried first. Only when no installed app handles that view
                       // intent is a Play Store details link built from the package name; an
                       // appPackageName of com.example.app gives a link ending in
                       // id=com.example.app.
                       try {
                           startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strURL)));
                       } catch (ActivityNotFoundException e) {
                           startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                       }
                   }
               });
               // The listener is empty, but the dialog still closes, because AlertDialog buttons
               // dismiss it by default.
               builder.setNegativeButton("\u0c24\u0c4b\u0c2c\u0c41\u0c1f\u0c4d\u0c1f\u0c41\u0c35\u0c41\u0c32", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {


                   }
               });

               // A new dialog is built on every tap, so the message always carries the current
               // strAppName.
               AlertDialog alertDialog = builder.create();
               alertDialog.show();
           }
       });

        // Both forwarding rows send the same ten extras, with the developer value under two keys
        // that differ only in case.
        contactDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
