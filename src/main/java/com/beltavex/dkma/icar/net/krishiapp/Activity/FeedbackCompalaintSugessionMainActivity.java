/*
 * Collects a feedback, suggestion or complaint with a description, stores it through the database
 * and tries to post it; nothing is read from the launching intent. fieldValidation sets AppName to
 * "Krishi App" and Institute to "NULL", loads the user fields and checks the input. A valid tap
 * opens a confirmation dialog. Its positive button stamps the time, passes the fields to insertFCS
 * with an empty final argument, and starts PostFCS when the network is reported available.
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

public class FeedbackCompalaintSugessionMainActivity extends AppCompatActivity {

    /**
     * Filled inside fieldValidation and read by the confirm handler, so validation must run before
     * insertFCS is reached.
     */
    String userName,RecId,SysId,InAction,post,AppName,Institute,CreationDateTime;
    Spinner type;
    EditText enterDescription;
    Button submit;
    SimpleDateFormat simpledateformat;

    Calendar calander;
    DatabaseConnection databaseConnection;

    String strType,strDescription;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback_complaint_sugession);
        type=(Spinner)findViewById(R.id.Type);
        enterDescription=(EditText) findViewById(R.id.enterDescription);

        submit=(Button) findViewById(R.id.submit);

        // The timestamp is taken when the screen opens and again at each submission, so every
        // submission carries its own time.
        calander = Calendar.getInstance();
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        CreationDateTime = simpledateformat.format(calander.getTime());
        databaseConnection=new DatabaseConnection(getApplicationContext());

        List<String> list = new ArrayList<String>();
        // The placeholder entry; fieldValidation tests for this exact string.
        list.add("--Select (चुनाव)--");
        list.add("Feedback (प्रतिक्रिया)");
        list.add("Suggestion (सुझाव)");
        list.add("Complaint (शिकायत)");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        type.setAdapter(dataAdapter);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a passing validation leads to the dialog; on failure a toast explains which
                // input is missing.
                if (fieldValidation())
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackCompalaintSugessionMainActivity.this);
                    builder.setMessage("Are you sure to Submit and Proceed?");

                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Re-stamped at confirm time so each submission gets its own time.
                            CreationDateTime=simpledateformat.format(Calendar.getInstance().getTime());
                            databaseConnection.insertFCS(userName,AppName,Institute,strType,strDescription,CreationDateTime,RecId,SysId,InAction,"");

                            // The local insert always happens; PostFCS is started only when the
                            // network check passes.
                            if(Utils.isNetworkAvailable(getApplicationContext())){
                                new PostFCS(FeedbackCompalaintSugessionMainActivity.this).execute();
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

    /**
     * Returns true only when a real type is chosen and the description is non-empty, setting every
     * field the confirm handler passes to insertFCS.
     */
    private boolean fieldValidation() {

        strType= type.getSelectedItem().toString();
        strDescription=enterDescription.getText().toString();
        // These three values are reassigned below, so the userName that reaches insertFCS is the
        // preference value, not GetLoginAPI.Username.
        userName= GetLoginAPI.Username;
        // Fixed values on this screen; Institute is the four-letter text "NULL", not a null
        // reference.
        AppName = "Krishi App";
        Institute= "NULL";

        SharedPreferences sharedPref = getSharedPreferences(
                "Myprefs", Context.MODE_PRIVATE);

        strType= type.getSelectedItem().toString();
        strDescription=enterDescription.getText().toString();
        // Empty when no username has been saved under "Username".
        userName= sharedPref.getString("Username","");
        RecId= sharedPref.getString("Rec_id","");
        SysId= sharedPref.getString("Sys_id","");
        InAction="0";

        // The type is checked first, so a missing description is reported only after a type is
        // chosen.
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
