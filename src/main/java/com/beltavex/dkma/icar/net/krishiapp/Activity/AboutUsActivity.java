/*
 * Shows a static about screen by inflating the activity_about_us layout. The activity has no state
 * or behaviour beyond that.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.beltavex.dkma.icar.net.krishiapp.R;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
