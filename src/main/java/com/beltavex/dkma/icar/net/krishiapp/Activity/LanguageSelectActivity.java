/*
 * Offers the languages from the array_language resource as a plain list and opens the main screen
 * for the one tapped. The tapped position, not its text, picks the target activity, so the order
 * of entries in the array has to match the switch. Position 0 opens MainActivity, 1 opens
 * MainActivityBangali, and so on up to 10 for MainActivityPunjabi. Each handled choice finishes
 * this screen after starting the next one.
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
import android.widget.TextView;
import android.widget.Toast;

import com.beltavex.dkma.icar.net.krishiapp.R;

public class LanguageSelectActivity extends AppCompatActivity {
    String[] listItem;
    ListView listView;
    TextView textView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_select);
        // Views are looked up by id in activity_language_select; no cast is written because
        // findViewById returns a generic type here.
        listView = findViewById(R.id.listView);
        textView = findViewById(R.id.textView);

        // Loaded once; the adapter shows each string as given, in the text1 view of the platform's
        // single-line row.
        listItem = getResources().getStringArray(R.array.array_language);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                android.R.id.text1, listItem);
        listView.setAdapter(adapter);

        // The listener reads only the position i; the row view and the id are ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Positions map one-to-one to languages; for example, tapping the fifth row (i =
                // 4) starts MainActivityTamil.
                switch (i) {
                    case 0:
                        Intent intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes the picker from the back stack, so Back from the
                        // chosen main screen does not return here.
                        finish();
                        break;
                    case 1:
                        Intent intent2 = new Intent(LanguageSelectActivity.this, MainActivityBangali.class);
                        startActivity(intent2);
                        finish();
                        break;
                    case 2:
                        Intent intent3 = new Intent(LanguageSelectActivity.this, MainActivityMarathi.class);
                        startActivity(intent3);
                        finish();
                        break;
                    case 3:
                        Intent intent4 = new Intent(LanguageSelectActivity.this, MainActivityTelugu.class);
                        startActivity(intent4);
                        finish();
                        break;
                    case 4:
                        Intent intent5 = new Intent(LanguageSelectActivity.this, MainActivityTamil.class);
                        startActivity(intent5);
                        finish();
                        break;
                    case 5:
                        Intent intent6 = new Intent(LanguageSelectActivity.this, MainActivityGujarati.class);
                        startActivity(intent6);
                        finish();
                        break;
                    case 6:
                        Intent intent7 = new Intent(LanguageSelectActivity.this, MainActivityUrdu.class);
                        startActivity(intent7);
                        finish();
                        break;
                    case 7:
                        Intent intent8 = new Intent(LanguageSelectActivity.this, MainActivityKannada.class);
                        startActivity(intent8);
                        finish();
                        break;
                    case 8:
                        Intent intent9 = new Intent(LanguageSelectActivity.this, MainActivityOriya.class);
                        startActivity(intent9);
                        finish();
                        break;
                    case 9:
                        Intent intent10 = new Intent(LanguageSelectActivity.this, MainActivityMalayalam.class);
                        startActivity(intent10);
                        finish();
                        break;
                    case 10:
                        Intent intent11 = new Intent(LanguageSelectActivity.this, MainActivityPunjabi.class);
                        startActivity(intent11);
                        finish();
                        break;
                    // Any position above 10 keeps the user on this screen and shows a toast
                    // instead; that can only happen if the array holds more than eleven entries.
                    default:
                        Toast.makeText(LanguageSelectActivity.this, "All is Not Available in this language", Toast.LENGTH_LONG).show();
                        break;
                }

            }
        });
    }
}
