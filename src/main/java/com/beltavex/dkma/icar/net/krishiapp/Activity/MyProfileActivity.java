/*
 * Shows the stored user profile. onCreate reads eleven keys from the "Myprefs" preferences, which
 * LoginActivity fills after a successful online login, and puts each into its own TextView. A key
 * that was never saved shows as empty text.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.beltavex.dkma.icar.net.krishiapp.R;

public class MyProfileActivity extends AppCompatActivity {

    TextView Id, NAME, Username, State, Language, Data_areaid, Contact_no, Email_id, Rec_id, Sys_id, Creation_Datetime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        Id = (TextView)findViewById(R.id.id);
        NAME = (TextView)findViewById(R.id.name);
        Username = (TextView)findViewById(R.id.userName);
        State = (TextView)findViewById(R.id.State);
        Language = (TextView)findViewById(R.id.Language);
        Data_areaid = (TextView)findViewById(R.id.dataAreaId);
        Contact_no = (TextView)findViewById(R.id.contactNo);
        Email_id = (TextView)findViewById(R.id.emailId);
        Rec_id = (TextView)findViewById(R.id.recId);
        Sys_id = (TextView)findViewById(R.id.sys_id);
        Creation_Datetime = (TextView)findViewById(R.id.CreationOfAccount);

        // Values are read once, in onCreate, so changes to the preferences while the screen is
        // open are not shown. Status, IMEI_no, SMD, date and Password are in the same file but are
        // not displayed.
        SharedPreferences shared = getSharedPreferences("Myprefs", Context.MODE_PRIVATE);

        String userId = shared.getString("Id", "");
        String   useName= shared.getString("Name", "");
        String   userName= shared.getString("Username", "");
        String   State1= shared.getString("State", "");
        String   Language1= shared.getString("Language", "");
        String   dataAreaId= shared.getString("Data_areaid", "");
        String   contactNo= shared.getString("Contact_no", "");
        String   emailID= shared.getString("Email_id", "");
        String   rec_ID= shared.getString("Rec_id", "");
        String   sys_ID= shared.getString("Sys_id", "");
        String   creationOfAccount= shared.getString("Creation_Datetime", "");

        Id.setText(userId);
        NAME.setText(useName);
        Username.setText(userName);
        State.setText(State1);
        Language.setText(Language1);
        Data_areaid.setText(dataAreaId);
        Contact_no.setText(contactNo);
        Email_id.setText(emailID);
        Rec_id.setText(rec_ID);
        Sys_id.setText(sys_ID);
        Creation_Datetime.setText(creationOfAccount);

    }
}
