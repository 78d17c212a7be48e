/*
 * Shows one app's contact details passed in by the starting Intent. onCreate reads string extras
 * into fields, binds six TextViews from activity_contact_details and copies the description,
 * developer, address, contact number, email and app name into them.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.beltavex.dkma.icar.net.krishiapp.R;

public class ContactDetailsActivity extends AppCompatActivity {
    TextView appName, developer, desc, address, contactNo, emailId;

    String strAppName, strDevelopedBy, strState, strLanguage, strURL, appPackageName, strContactNo, strEmail, strAddress, strDesc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_details);
        // Each extra is read by its exact, case-sensitive key and is null when the caller did not
        // supply it. setText(null) leaves that TextView empty.
        Intent i = getIntent();
        strAppName = i.getStringExtra("appName");
        strDevelopedBy = i.getStringExtra("developedBy");
        strState = i.getStringExtra("State");
        strLanguage = i.getStringExtra("Language");
        strURL = i.getStringExtra("URL");
        appPackageName = i.getStringExtra("packageName");
        strDesc = i.getStringExtra("Description");
        strAddress = i.getStringExtra("Address");
        strContactNo = i.getStringExtra("ContactNo");
        strEmail = i.getStringExtra("Email");
        // These lookups must come after setContentView. An id missing from this layout gives null,
        // and the setText call below would then throw.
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
