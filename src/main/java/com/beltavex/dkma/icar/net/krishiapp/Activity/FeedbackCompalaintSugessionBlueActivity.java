/*
 * Collects a feedback, suggestion or complaint with a description and a star rating, stores it
 * through the database and tries to post it. The rating bar's listener copies each rating into
 * txtRatingValue, and fieldValidation later reads the rating back from that text rather than from
 * the bar. A tap on submit validates the form, loading the user fields from the "Myprefs"
 * preferences, and on success asks for confirmation. Confirming stamps the time, passes the fields
 * and the rating to insertFCS and starts PostFCS when the network is reported available.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.content.Context;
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

public class FeedbackCompalaintSugessionBlueActivity extends AppCompatActivity {

    /**
     * Filled by fieldValidation and read by the confirm handler; AppName and Institute come from
     * the intent and are null if those extras are absent.
     */
    String userName,RecId,SysId,InAction,post,AppName,Institute,CreationDateTime;

    Spinner type;
    EditText enterDescription;
    Button submit;
    /**
     * The chosen rating travels from the bar listener to validation only through this label's
     * text.
     */
    private TextView txtRatingValue;
    private Button btnSubmit;
    private RatingBar ratingBar;

    /**
     * The rating in text form. For example, a bar set to 3.5 stars gives "3.5" through
     * String.valueOf(float); before any change it holds the label's initial layout text.
     */
    private String StrRating;

    DatabaseConnection databaseConnection;
    String strType,strDescription;

    SimpleDateFormat simpledateformat;
    Calendar calander;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback_complaint_sugession_blue);
        addListenerOnRatingBar();

        type=(Spinner)findViewById(R.id.Type);
        enterDescription=(EditText) findViewById(R.id.enterDescription);
        submit=(Button) findViewById(R.id.submit);

        // Must be looked up before setOnRatingBarChangeListener below, which is called on
        // ratingBar.
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        txtRatingValue = (TextView) findViewById(R.id.txtRatingValue);

        Intent intent = getIntent();
        AppName = intent.getStringExtra("appName");
        Institute = intent.getStringExtra("developedBy");
        intent.getStringExtra("State");
        intent.getStringExtra("Language");
        intent.getStringExtra("URL");
        intent.getStringExtra("packageName");

        // The timestamp is taken when the screen opens and again at each submission, so every
        // submission carries its own time.
        calander = Calendar.getInstance();
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        CreationDateTime = simpledateformat.format(calander.getTime());
        databaseConnection=new DatabaseConnection(getApplicationContext());

        List<String> list = new ArrayList<String>();
        // The placeholder entry; fieldValidation matches this exact string, so the two must stay
        // identical.
        list.add("--Select (चुनाव)--");
        list.add("Feedback (प्रतिक्रिया)");
        list.add("Suggestion (सुझाव)");
        list.add("Complaint (शिकायत)");
        // fromUser is not checked, so programmatic changes update the label too. Whole ratings
        // keep a decimal, for example 4 stars shows "4.0".
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,boolean fromUser) {
                txtRatingValue.setText(String.valueOf(rating));

            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        type.setAdapter(dataAdapter);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation captures the type, description, user fields and rating text at tap
                // time, before the dialog opens.
                if (fieldValidation())
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackCompalaintSugessionBlueActivity.this);
                    builder.setMessage("Are you sure to Submit and Proceed?");

                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // A fresh timestamp at confirm time replaces the one from onCreate.
                            CreationDateTime=simpledateformat.format(Calendar.getInstance().getTime());
                            // StrRating fills the final argument, where the screens without a
                            // rating pass an empty string.
                            databaseConnection.insertFCS(userName,AppName,Institute,strType,strDescription,CreationDateTime,RecId,SysId,InAction,StrRating);

                            // The record is inserted locally first; PostFCS starts only when
                            // online, and the toast shows either way.
                            if(Utils.isNetworkAvailable(getApplicationContext())){
                                new PostFCS(FeedbackCompalaintSugessionBlueActivity.this).execute();
                            }
                            Toast.makeText(getApplicationContext(), "Data Successfully Submitted", Toast.LENGTH_LONG).show();

                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

    }


    public void addListenerOnRatingBar() {

    }

    /**
     * Returns true only when a real type is chosen and the description is non-empty, refreshing
     * the shared fields and StrRating for the confirm handler. Missing preference keys yield empty
     * strings.
     */
    private boolean fieldValidation() {

        SharedPreferences sharedPref = getSharedPreferences(
                "Myprefs", Context.MODE_PRIVATE);

        strType= type.getSelectedItem().toString();
        strDescription=enterDescription.getText().toString();
        userName= sharedPref.getString("Username","");
        RecId= sharedPref.getString("Rec_id","");
        SysId= sharedPref.getString("Sys_id","");
        // Taken from the label, so the stored value is whatever text it shows at tap time.
        StrRating = txtRatingValue.getText().toString();
        InAction="0";

        // The type is checked before the description, so only one message shows per tap.
        if((strType.equals("--Select (चुनाव)--")))
        {
            Toast.makeText(getApplicationContext(), "Please Select Type",Toast.LENGTH_LONG).show();
            return false;
        }
        else if(strDescription.equals(""))
        {
            Toast.makeText(getApplicationContext(), "Please enter Description",Toast.LENGTH_LONG).show();
            return false;
        }


        return true;
    }
}
