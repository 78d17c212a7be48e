/*
 * Shows the admin dashboard. Tapping the registration row opens AdminActivity on top of this
 * screen, so finishing the form returns here. The options menu comes from R.menu.main. Its Logout
 * item opens LoginActivity and finishes this activity, while any other item falls through to the
 * default handling.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.beltavex.dkma.icar.net.krishiapp.R;

public class AdminDashboardActivity extends AppCompatActivity {

    LinearLayout appRegistration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_dashboard);

        appRegistration = findViewById(R.id.appRegistration);

        appRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),AdminActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.Logout) {
            Intent i = new Intent(getApplicationContext(),LoginActivity.class);
            startActivity(i);
            // finish removes the dashboard, so pressing back on the login screen does not return
            // here.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
