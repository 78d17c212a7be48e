/*
 * Shows a static screen by inflating the activity_about_us_bangali layout. There is no state or
 * interaction beyond that.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.beltavex.dkma.icar.net.krishiapp.R;

public class AboutUsBangaliActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_bangali);
    }
}
