/*
 * Collects a feedback, suggestion or complaint together with a star rating for a specific app,
 * stores it locally and tries to send it. The app name and institute come from the launching
 * intent. The rating bar's listener mirrors each rating into a text view, and fieldValidation
 * reads the rating back from that text along with the spinner choice, the description and the
 * stored login values. After validation passes, a confirmation dialog writes the record with
 * DatabaseConnection.insertFCS and starts PostFCS when a network is available.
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

public class FeedbackCompalaintSugessionRedActivity extends AppCompatActivity {

    DatabaseConnection databaseConnection;
    Calendar calander;
    SimpleDateFormat simpledateformat;
    EditText enterDescription;
    Button submit;
    Spinner type;
    private Button btnSubmit;
    private RatingBar ratingBar;
    private TextView txtRatingValue;
    /**
     * This holds the rating as the text view shows it, not a value read from the bar itself.
     */
    private String StrRating;

    /**
     * These record values are filled by fieldValidation, apart from AppName and Institute, which
     * are set in onCreate; the confirm handler reads all of them.
     */
    String strType, strDescription,CreationDateTime,userName,AppName,Institute,RecId,SysId,InAction,post;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_complaint_sugession_red);

        addListenerOnRatingBar();

        type = (Spinner) findViewById(R.id.Type);
        enterDescription = (EditText) findViewById(R.id.enterDescription);
        submit= (Button)findViewById(R.id.submit);

        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        txtRatingValue = (TextView) findViewById(R.id.txtRatingValue);


        Intent i= getIntent();
        // getStringExtra returns null for a missing extra, so a caller that omits "appName" or
        // "developedBy" makes these null in the stored record.
        AppName = i.getStringExtra("appName");
        Institute = i.getStringExtra("developedBy");
        String State = i.getStringExtra("State");
        String Language = i.getStringExtra("Language");
        String URL = i.getStringExtra("URL");
        String packageName = i.getStringExtra("packageName");


        ////get dateTime
        calander = Calendar.getInstance();
        // The timestamp is taken when the screen opens and again at each submission, so every
        // submission carries its own creation time.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        CreationDateTime = simpledateformat.format(calander.getTime());

        databaseConnection = new DatabaseConnection(getApplicationContext());

        List<String> _type = new ArrayList<String>();
        // This placeholder is matched exactly in fieldValidation, so the two strings must stay
        // identical.
        _type.add("--Select (\u091a\u0941\u0928\u093e\u0935)--");
        _type.add("Feedback (\u092a\u094d\u0930\u0924\u093f\u0915\u094d\u0930\u093f\u092f\u093e)");
        _type.add("Suggestion (\u0938\u0941\u091d\u093e\u0935)");
        _type.add("Complaint (\u0936\u093f\u0915\u093e\u092f\u0924)");

        // Each change writes String.valueOf(rating) into txtRatingValue; for example, three and a
        // half stars becomes "3.5", and that text is what gets stored.
        ratingBar
                .setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

                    public void onRatingChanged(RatingBar ratingBar,
                                                float rating, boolean fromUser) {

                        txtRatingValue.setText(String.valueOf(rating));

                    }
                });




        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, _type);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        type.setAdapter(dataAdapter);


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog appears only for a valid form, so the confirm handler always sees
                // fields refreshed by this validation.
                if(fieldValidation()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackCompalaintSugessionRedActivity.this);
                    builder.setMessage("Are you sure to Submit and Proceed?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CreationDateTime=simpledateformat.format(Calendar.getInstance().getTime());
                            // Unlike the Bengali form, the last argument carries the rating text
                            // captured during validation.
                            databaseConnection.insertFCS(userName,
                                    AppName,
                                    Institute,
                                    strType,
                                    strDescription,
                                    CreationDateTime,
                                    RecId,
                                    SysId,
                                    InAction,
                                    StrRating);

                            // Without a network only the local row is written, and the success
                            // toast still shows.
                            if (Utils.isNetworkAvailable(getApplicationContext())) {

                                new PostFCS(FeedbackCompalaintSugessionRedActivity.this).execute();
                            }
                            Toast.makeText(getApplicationContext(), "Data Successfully Submitted", Toast.LENGTH_LONG).show();

                        }
                    });
                    // This button only closes the dialog; nothing is stored.
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            }
        });


    }


    public void addListenerOnRatingBar() {

    }



    /**
     * Reads the preferences first so the login values are ready, captures every field, and returns
     * false after a toast for the first failed check.
     */
    private boolean fieldValidation() {

        SharedPreferences sharedPreferences = this.getSharedPreferences("Myprefs", Context.MODE_PRIVATE);

        strType = type.getSelectedItem().toString();
        strDescription = enterDescription.getText().toString();
        userName = sharedPreferences.getString("Username", "");

        RecId = sharedPreferences.getString("Rec_id", "");
        SysId = sharedPreferences.getString("Sys_id", "");

        // If the bar was never touched, the stored rating is whatever text the view holds at this
        // moment.
        StrRating =txtRatingValue.getText().toString();

        InAction = "0";

        // The exact-match test against the placeholder is what rejects an unchosen type.
        if (strType.equals("--Select (\u091a\u0941\u0928\u093e\u0935)--")) {

            Toast.makeText(getApplicationContext(), "Please Select Type", Toast.LENGTH_LONG).show();
            return false;

        } else if (strDescription.equals(""))

        {

            // A description of only spaces is not equal to "" and so passes.
            Toast.makeText(getApplicationContext(), "Please enter Description", Toast.LENGTH_LONG).show();
            return false;

        }


        return true;
    }

}
