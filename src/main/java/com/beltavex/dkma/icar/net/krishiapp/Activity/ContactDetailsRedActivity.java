/*
 * Shows an app's details from the starting Intent in the activity_contact_details_red layout.
 * onCreate copies string extras into fields, binds six TextViews and sets each one's text from its
 * matching field.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.beltavex.dkma.icar.net.krishiapp.R;

public class ContactDetailsRedActivity extends AppCompatActivity {

    TextView appName, developer, desc, address, contactNo, emailId;

    String strAppName, strDevelopedBy, strState, strLanguage, strURL, appPackageName, strContactNo, strEmail, strAddress, strDesc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_details_red);
        // Extras are read by exact, case-sensitive key, and a key the caller did not put yields
        // null. A field left null shows as empty text, because TextView treats a null setText as
        // an empty string.
        Intent i = getIntent();
        strAppName = i.getStringExtra("appName");
        strDevelopedBy = i.getStringExtra("developedBy");
        strState = i.getStringExtra("State");
        strLanguage = i.getStringExtra("Language");
        strURL = i.getStringExtra("URL");
        appPackageName = i.getStringExtra("packageName");
        strDesc = i.getStringExtra("Description");
        // These lookups rely on setContentView having run first. An id absent from this layout
        // returns null, and its setText below would throw.
        desc = (TextView)findViewById(R.id.desc);
        developer = (TextView)findViewById(R.id.developer);
        address = (TextView)findViewById(R.id.address);
        contactNo = (TextView)findViewById(R.id.contactNo);
        emailId = (TextView)findViewById(R.id.emailId);
        appName = (TextView)findViewById(R.id.appName);

        desc.setText(strDesc);
        developer.setText(strDevelopedBy);
        address.setText(strAddress);
        contactNo.setText(strContactNo);
        emailId.setText(strEmail);
        appName.setText(strAppName);
    }
}
