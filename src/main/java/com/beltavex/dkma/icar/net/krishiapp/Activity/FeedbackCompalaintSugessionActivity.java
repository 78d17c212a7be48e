/*
 * Collects a feedback, suggestion or complaint about one app, with a rating, and records it
 * locally before trying to upload it. The app name and institute come from the launching intent,
 * and the user's identity comes from the Myprefs shared preferences. Pressing submit runs
 * fieldValidation, which checks the input and also copies every value into fields. Only after that
 * does a confirmation dialog appear. Its YES handler stores those fields with insertFCS and starts
 * PostFCS when a network is available.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.R;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.PostFCS;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FeedbackCompalaintSugessionActivity extends AppCompatActivity {
    Spinner type;
    EditText enterDescription;
    Button submit;
    private RatingBar ratingBar;
    private Button btnSubmit;

    private TextView txtRatingValue;
    DatabaseConnection databaseConnection;
    /**
     * The rating as text, copied from txtRatingValue during validation rather than read from the
     * bar itself.
     */
    private String StrRating;

    Calendar calander;       /*get current date*/
    SimpleDateFormat simpledateformat;
    /**
     * Filled by onCreate and fieldValidation and read by the YES handler, so validation must run
     * before anything is inserted.
     */
    String CreationDateTime,strType,strDescription,Institute,AppName,post,userName,RecId,SysId,InAction;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_complaint_sugession);
        addListenerOnRatingBar();
        type=(Spinner)findViewById(R.id.Type);
        enterDescription=(EditText)findViewById(R.id.enterDescription);
        submit=(Button)findViewById(R.id.submit);
        ratingBar=(RatingBar) findViewById(R.id.ratingBar);
        txtRatingValue=(TextView) findViewById(R.id.txtRatingValue);
        Intent intent=getIntent();
        // getStringExtra returns null when the extra is missing, so AppName and Institute are
        // stored as null in that case.
        AppName=intent.getStringExtra("appName");
        Institute=intent.getStringExtra("developedBy");
        String state=intent.getStringExtra("State");
        String language=intent.getStringExtra("Language");
        String URL=intent.getStringExtra("URL");
        String packageName=intent.getStringExtra("packageName");
        calander=Calendar.getInstance();
        // Day, month and year, then a 24-hour time with milliseconds after a final colon.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // Taken when the screen opens and taken again at submit, so the stored time is the submit
        // time.
        CreationDateTime=simpledateformat.format(calander.getTime());
        databaseConnection=new DatabaseConnection(getApplicationContext());

        List<String> list = new ArrayList<String>();
        // The first entry is a placeholder. fieldValidation rejects it by comparing this exact
        // string, so both places must change together.
        list.add("--Select (चुनाव)--");
        list.add("Feedback (प्रतिक्रिया)");
        list.add("Suggestion (सुझाव)");
        list.add("Complaint (शिकायत)");

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {

                // Every change is copied here as a float string, so 3.5 stars becomes "3.5". This
                // text, not the bar, is what gets stored, and before any change it is whatever
                // text the view already holds.
                txtRatingValue.setText(String.valueOf(rating));

            }
        });
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        type.setAdapter(dataAdapter);


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If validation fails, nothing more happens here, because fieldValidation has
                // already shown the reason in a toast.
                if(fieldValidation()) {

                    AlertDialog.Builder alertDialog= new AlertDialog.Builder(FeedbackCompalaintSugessionActivity.this);
                    alertDialog.setMessage("Are you sure to Submit and Proceed?");
                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            CreationDateTime=simpledateformat.format(Calendar.getInstance().getTime());
                            // The record is written locally first, with InAction set to "0",
                            // whether or not the device is online.
                            databaseConnection.insertFCS(userName,AppName,Institute,strType,
                                    strDescription,CreationDateTime,RecId,SysId,InAction,StrRating);
                            // An upload is started only when a network is available. Offline, no
                            // upload begins, but the success toast below still appears because the
                            // local insert has already run.
                            if(Utils.isNetworkAvailable(getApplicationContext())){
                                new PostFCS(FeedbackCompalaintSugessionActivity.this).execute();
                            }
                            Toast.makeText(getApplicationContext(), "Data Successfully Submitted", Toast.LENGTH_LONG).show();
                        }
                    });

                    // NO leaves everything as it was. The dialog closes and the form keeps its
                    // entries.
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.create().show();
                }
            }
        });

    }

    public void addListenerOnRatingBar() {
    }

    /**
     * Reads every form value and stored identity into fields, then checks the type first and the
     * description second. At the first failure it shows a toast and returns false.
     */
    private boolean fieldValidation(){
        SharedPreferences sharedPreferences=getSharedPreferences("Myprefs",MODE_PRIVATE);
        strType=type.getSelectedItem().toString();
        strDescription=enterDescription.getText().toString();
        // A missing preference key becomes an empty string, so the record can still be saved
        // without a stored user.
        userName=sharedPreferences.getString("Username","");
        RecId=sharedPreferences.getString("Rec_id","");
        SysId=sharedPreferences.getString("Sys_id","");
        StrRating=txtRatingValue.getText().toString();
        InAction="0";
        if(strType.equals("--Select (चुनाव)--")){
            Toast.makeText(getApplicationContext(),"Please Select Type",Toast.LENGTH_LONG).show();
            return false;
        }else if(strDescription.equals("")){
            Toast.makeText(getApplicationContext(),"Please enter Description",Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
