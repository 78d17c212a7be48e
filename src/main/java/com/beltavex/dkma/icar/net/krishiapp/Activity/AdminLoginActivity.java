/*
 * Gates the admin dashboard behind a name and a password typed into two fields. Each tap on the
 * login button compares both texts against fixed literals. A match opens AdminDashboardActivity
 * and finishes this screen; any other input shows a long toast and leaves the fields as typed.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.beltavex.dkma.icar.net.krishiapp.R;

public class AdminLoginActivity extends Activity {

    EditText txtEmail ,txtPwd;
    Button btnLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_login);

        txtEmail=findViewById(R.id.txtEmail);
        txtPwd=findViewById(R.id.txtPwd);
        btnLogin=findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String adminEmail=txtEmail.getText().toString();
                String adminPwd=txtPwd.getText().toString();

                // Both fields must match exactly, including case and spacing, because equals is
                // used with no trimming.
                if(adminEmail.equals("admin") && adminPwd.equals("admin"))
                {
                    Intent i = new Intent(getApplicationContext(),AdminDashboardActivity.class);
                    startActivity(i);
                    // finish drops the login screen, so pressing back on the dashboard leaves the
                    // app flow instead of coming back here.
                    finish();
                }
                else{
                    Toast.makeText(getApplicationContext(),"Invalid Credential",Toast.LENGTH_LONG).show();
                }

            }
        });
    }
}
