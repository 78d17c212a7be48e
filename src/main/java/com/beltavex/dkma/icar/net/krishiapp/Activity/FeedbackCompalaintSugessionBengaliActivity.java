/*
 * Collects a feedback, suggestion or complaint with a free-text description on a Bengali-labelled
 * screen, then stores it and tries to send it. onCreate reads the app name and institute from the
 * launching intent, fills the type spinner and wires the submit button. A tap runs
 * fieldValidation, which loads the user fields from the "Myprefs" preferences and checks the
 * input, and only then shows a confirmation dialog. Confirming stamps a fresh time, passes the
 * fields to insertFCS and starts a PostFCS task when the network is reported available. The fields
 * that fieldValidation sets are shared state, which the dialog's handler reads later.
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
import android.widget.Spinner;
import android.widget.Toast;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.R;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.PostFCS;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FeedbackCompalaintSugessionBengaliActivity extends AppCompatActivity {

    /**
     * Most of these are filled by fieldValidation and read by the confirm handler; AppName and
     * Institute come from the intent and are null if those extras are absent.
     */
    String userName,RecId,SysId,InAction,post,AppName,Institute,CreationDateTime;
    Spinner type;
    EditText enterDescription;
    Button submit;
    /**
     * A single formatter serves every timestamp; the pattern gives day-month-year, then 24-hour
     * hours, minutes, seconds and milliseconds, all separated as written.
     */
    SimpleDateFormat simpledateformat;

    Calendar calander;
    DatabaseConnection databaseConnection;

    String strType,strDescription;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback_complaint_sugession_bengali);

        type=(Spinner)findViewById(R.id.Type);
        enterDescription=(EditText)findViewById(R.id.enterDescription);
        submit=(Button) findViewById(R.id.submit);

        Intent intent = getIntent();
        // These two extras are passed to every insertFCS call from this screen.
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
        // The placeholder entry; fieldValidation compares the selected text against this exact
        // string, so the two must change together.
        list.add("--Select (নির্বাচন করা)--");
        list.add("Feedback (প্রতিক্রিয়া)");
        list.add("Suggestion (প্রস্তাবনা)");
        list.add("Complaint (অভিযোগ)");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // A spinner starts on its first item, so submitting without touching it fails validation.
        type.setAdapter(dataAdapter);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation captures the form values at tap time, so the handler stores those
                // values even if the user edits the form while the dialog is open.
                if (fieldValidation())
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackCompalaintSugessionBengaliActivity.this);
                    builder.setMessage("আপনি জমা এবং এগিয়ে যেতে নিশ্চিত?");

                    builder.setPositiveButton("হাঁ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Re-stamps at confirm time, overwriting the value set in onCreate.
                            CreationDateTime=simpledateformat.format(Calendar.getInstance().getTime());
                            // The last argument is empty because this screen has no rating;
                            // InAction is the "0" set during validation.
                            databaseConnection.insertFCS(userName,AppName,Institute,strType,strDescription,CreationDateTime,RecId,SysId,InAction,"");

                            // The local insert runs whatever the connectivity; only the PostFCS
                            // task depends on it, and the success toast shows in both cases.
                            if(Utils.isNetworkAvailable(getApplicationContext())){
                                new PostFCS(FeedbackCompalaintSugessionBengaliActivity.this).execute();
                            }
                            Toast.makeText(getApplicationContext(), "তথ্য সফলভাবে জমা দেওয়া হয়েছে", Toast.LENGTH_LONG).show();

                        }
                    });
                    builder.setNegativeButton("না", new DialogInterface.OnClickListener() {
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
     * Returns true only when a real type is chosen and the description is non-empty. As a side
     * effect it refreshes strType, strDescription, userName, RecId, SysId and InAction for the
     * confirm handler. Missing preference keys yield empty strings.
     */
    private boolean fieldValidation() {

        SharedPreferences sharedPref = getSharedPreferences(
                "Myprefs", Context.MODE_PRIVATE);

        strType= type.getSelectedItem().toString();
        // The text is not trimmed, so a description made only of spaces is not equal to "" and
        // passes.
        strDescription=enterDescription.getText().toString();

        userName= sharedPref.getString("Username","");
        RecId= sharedPref.getString("Rec_id","");
        SysId= sharedPref.getString("Sys_id","");
        InAction="0";

        // The type is checked first, so when both inputs are missing only the type message
        // appears.
        if((strType.equals("--Select (নির্বাচন করা)--")))
        {
            Toast.makeText(getApplicationContext(), "টাইপ নির্বাচন করুন",Toast.LENGTH_LONG).show();
            return false;
        }
        else if(strDescription.equals(""))
        {
            Toast.makeText(getApplicationContext(), "বর্ণনা লিখুন দয়া করে",Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }
}
