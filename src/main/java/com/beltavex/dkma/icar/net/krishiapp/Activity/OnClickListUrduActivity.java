/*
 * Shows the detail screen for one listed app, with Urdu prompts. onCreate takes the app's fields
 * from the launching Intent and the user's fields from the "Myprefs" preferences, shows the
 * current time, and wires three rows. Download is confirmed by a dialog. Its positive button
 * stores a local download log, starts an upload when a network is reported, and opens the app's
 * link or a Play Store fallback. The other two rows forward the app fields to the contact-details
 * and feedback screens.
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

public class OnClickListUrduActivity extends AppCompatActivity {
    TextView date;
    String Strdate;
    /**
     * These are kept as fields so that the listeners created in onCreate can read them on later
     * taps. Any of them is null if its extra was not supplied.
     */
    String strAppName, strDevelopedBy, strState, strLanguage, strURL, appPackageName, strEmail, strContactNo, strAddress, strDesc;
    LinearLayout downloadApp,contactDetails,fcs;
    Calendar calander;
    SimpleDateFormat simpledateformat;

    DatabaseConnection databaseConnection;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onclick_list_urdu);



        date = (TextView) findViewById(R.id.date);

        // Incoming keys such as "App_name", "Insttitute" and "desc" are not the keys used when
        // forwarding, which are "appName", "developedBy" and "Description". Callers and receivers
        // must each use their own set.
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

        // They are final because the positive-button listener captures them. A missing preference
        // yields an empty string, so the log insert still runs with empty user fields.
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
        // The output is day-month-year with 24-hour time and milliseconds after a colon. This
        // formatter is reused for every log timestamp, so editing it alters the stored logs as
        // well as the displayed time.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        Strdate = simpledateformat.format(calander.getTime());

        date.setText(Strdate);

        // It is created before the listeners are attached, so the download handler never sees it
        // unset.
        databaseConnection = new DatabaseConnection(this);


        // A tap only opens the confirmation dialog; logging and opening the link wait for the
        // positive button.
        downloadApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(OnClickListUrduActivity.this);
                builder.setMessage("؟ "+strAppName+"کیا آپ کو ڈاؤن لوڈ کرنے کا یقین ہے");
                builder.setPositiveButton("جی ہاں", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Inserting before the network check means a tap made offline still leaves
                        // a log row in the database.
                        databaseConnection.InsertDownloadLogs(strAppName, user, cont, rec, dataarea, simpledateformat.format(Calendar.getInstance().getTime()));
                        if (Utils.isNetworkAvailable(getApplicationContext())) {
                            new PostDownloadLogs(OnClickListUrduActivity.this).execute();
                        }
                        // The app's own URL is tried first. An ActivityNotFoundException switches
                        // to a Play Store details link, so an appPackageName of com.example.app
                        // gives a link ending in id=com.example.app.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strURL)));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
                // Nothing runs here; the dialog closes through AlertDialog's default dismissal on
                // button press.
                builder.setNegativeButton("نہیں", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                    }
                });

                // The dialog is rebuilt per tap, so its message reflects the current app name.
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // Both forwarding rows send identical extras, including the developer value under both
        // "developedBy" and "DevelopedBy".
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
