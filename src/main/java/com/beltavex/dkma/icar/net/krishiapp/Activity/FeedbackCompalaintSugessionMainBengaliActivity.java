/*
 * Collects a feedback, suggestion or complaint in a form with Bengali labels, stores it locally
 * and tries to send it. onCreate fills the type spinner and wires the submit button.
 * fieldValidation copies the spinner choice, the description and the stored login values into the
 * activity's string fields, and it rejects a placeholder type or an empty description. Only after
 * it returns true does a confirmation dialog appear. The dialog's positive button takes a new
 * timestamp, writes the record with DatabaseConnection.insertFCS and starts PostFCS when a network
 * is available, so validation must always run before the insert.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.R;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.PostFCS;
import com.beltavex.dkma.icar.net.krishiapp.Utils.GetLoginAPI;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This form has no rating, so the last insertFCS argument, the rating slot, is always an empty
 * string.
 */
public class FeedbackCompalaintSugessionMainBengaliActivity extends AppCompatActivity

{

    DatabaseConnection databaseConnection;
       Calendar calander;
    SimpleDateFormat simpledateformat;
    EditText enterDescription;
    Button submit;
    Spinner type;

    /**
     * These record values are filled by fieldValidation and read by the confirm handler; they
     * remain null until the first validation runs.
     */
    String strType, strDescription,CreationDateTime,userName,AppName,Institute,RecId,SysId,InAction,post;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback_complaint_sugession);
        type = (Spinner) findViewById(R.id.Type);
        enterDescription = (EditText) findViewById(R.id.enterDescription);
        submit= (Button)findViewById(R.id.submit);

        ////get dateTime
        calander = Calendar.getInstance();
        // The timestamp is taken when the screen opens and again at each submission, so every
        // submission carries its own creation time.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // The pattern gives a two-digit day and month, a four-digit year, then 24-hour hours,
        // minutes, seconds and milliseconds, with a colon before the milliseconds.
        CreationDateTime = simpledateformat.format(calander.getTime());

        databaseConnection = new DatabaseConnection(getApplicationContext());

        List<String> _type = new ArrayList<String>();
        // This first entry is a placeholder, and fieldValidation compares the selected item
        // against this exact string, so the two copies must be edited together.
        _type.add("--Select (\u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09be)--");
        _type.add("Feedback (\u09aa\u09cd\u09b0\u09a4\u09bf\u0995\u09cd\u09b0\u09bf\u09af\u09bc\u09be)");
        _type.add("Suggestion (\u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09be\u09ac\u09a8\u09be)");
        _type.add("Complaint (\u0985\u09ad\u09bf\u09af\u09cb\u0997)");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, _type);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        type.setAdapter(dataAdapter);





        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is saved unless validation passes, because the dialog is only built for
                // a valid form.
                if(fieldValidation()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackCompalaintSugessionMainBengaliActivity.this);
                    builder.setMessage("\u0986\u09aa\u09a8\u09bf \u099c\u09ae\u09be \u098f\u09ac\u0982 \u098f\u0997\u09bf\u09af\u09bc\u09c7 \u09af\u09c7\u09a4\u09c7 \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4?");
                    builder.setPositiveButton("\u09b9\u09be\u0981", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CreationDateTime=simpledateformat.format(Calendar.getInstance().getTime());
                            // The row is written locally before any network attempt, so it is kept
                            // even when the device is offline.
                            databaseConnection.insertFCS(userName,
                                    AppName,
                                    Institute,
                                    strType,
                                    strDescription,
                                    CreationDateTime,
                                    RecId,
                                    SysId,
                                    InAction,
                                    "");

                            // Without a network only the local row is written, and the success
                            // toast below still appears.
                            if (Utils.isNetworkAvailable(getApplicationContext())) {

                                new PostFCS(FeedbackCompalaintSugessionMainBengaliActivity.this).execute();
                            }
                            // This toast shows whether or not PostFCS was started.
                            Toast.makeText(getApplicationContext(), "\u09a4\u09a5\u09cd\u09af \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u099c\u09ae\u09be \u09a6\u09c7\u0993\u09af\u09bc\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7", Toast.LENGTH_LONG).show();

                        }
                    });
                    // Choosing this button only closes the dialog; the validated field values stay
                    // set until the next submit overwrites them.
                    builder.setNegativeButton("\u09a8\u09be", new DialogInterface.OnClickListener() {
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



    /**
     * Fills every record field as a side effect, then returns false after a toast for the first
     * failed check, or true when both checks pass.
     */
    private boolean fieldValidation() {


        strType = type.getSelectedItem().toString();
        strDescription = enterDescription.getText().toString();
        userName = GetLoginAPI.Username;

        AppName = "Krishi App";
        // This is the four-letter text "NULL", not a null reference.
        Institute = "NULL";

        SharedPreferences sharedPreferences = this.getSharedPreferences("Myprefs", Context.MODE_PRIVATE);


        strType = type.getSelectedItem().toString();
        strDescription = enterDescription.getText().toString();
        // This overwrites the value taken from GetLoginAPI.Username above, so the stored
        // preference is what gets saved; a missing preference gives an empty string.
        userName = sharedPreferences.getString("Username", "");

        RecId = sharedPreferences.getString("Rec_id", "");
        SysId = sharedPreferences.getString("Sys_id", "");

        // Each new record starts with InAction set to "0".
        InAction = "0";

        // The match is exact, so changing the placeholder text at the spinner without changing it
        // here would let the placeholder pass as a type.
        if (strType.equals("--Select (\u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09be)--")) {

            Toast.makeText(getApplicationContext(), "\u099f\u09be\u0987\u09aa \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();
            return false;

        } else if (strDescription.equals(""))

        {

            // This check is reached only when a real type is chosen; a description made only of
            // spaces is not equal to "" and passes.
            Toast.makeText(getApplicationContext(), "\u09ac\u09b0\u09cd\u09a3\u09a8\u09be \u09b2\u09bf\u0996\u09c1\u09a8 \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7", Toast.LENGTH_LONG).show();
            return false;

        }


    return true;
}


}
