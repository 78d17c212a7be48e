/*
 * Shows the colour choices from a string array resource in a plain list and, when a row is tapped,
 * starts the dashboard activity for that choice and then finishes itself.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beltavex.dkma.icar.net.krishiapp.R;

/**
 * Maps each row of R.array.array_color to the dashboard of that colour set.
 */
public class ColorSelectActivity extends AppCompatActivity {
    String[] listItem;
    ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_select);
        listView = findViewById(R.id.listView);

        // Position 0 opens MainActivity and 1 MainActivityRed, in the array's order.
        listItem = getResources().getStringArray(R.array.array_color);

        // The platform's simple_list_item_1 layout is used, and each string in listItem is bound
        // into its text1 TextView.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                android.R.id.text1, listItem);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the tapped row's position, which equals the string's index in listItem.
                switch (i) {
                    case 0:
                        Intent intent = new Intent(ColorSelectActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Calling finish() after startActivity takes this picker off the back
                        // stack, so pressing back from the dashboard does not reopen it.
                        finish();
                        break;
                    case 1:
                        Intent intent2 = new Intent(ColorSelectActivity.this, MainActivityRed.class);
                        startActivity(intent2);
                        finish();
                        break;
                }
            }
        });
    }
}
