/*
 * Builds the home screen used without signing in. onCreate first fills nine count labels from the
 * local database, then wires twelve LinearLayout tiles. Each tile opens one list screen: all apps,
 * recent apps, state-wise, filtered, or one of eight sectors. Each count is a separate
 * DatabaseConnection query whose cursor is read for column 0 of its first row and closed at once.
 * The tiles share no state with one another, and the database is only touched inside onCreate, so
 * counts are not refreshed when the user returns to this screen.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.R;

public class ContinueWithoutLoginActivity extends AppCompatActivity {
/**
 * Tappable tiles. Each gets a click listener at the end of onCreate that starts exactly one list
 * activity.
 */
LinearLayout allApps, recentApps, state, filter, crops, Horticulture, Veterinary, Dairy, Poultry, Fisheries ,
        nrm, Integrated;
    /**
     * Labels for per-category totals. A label keeps whatever text the layout gave it when its
     * query returns null or no rows.
     */
    TextView countCrops, countHorticulture, countVeterinary, countDairy, countPoultry, countFishries,
            countNRM, countIntegrated, countAll;
    /**
     * Reassigned to a new DatabaseConnection before every count query, so after onCreate only the
     * last instance is referenced.
     */
    DatabaseConnection databaseConnection;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_without_login);
        // All views are bound after setContentView. An id missing from
        // activity_continue_without_login would give null, and the later setText or
        // setOnClickListener on it would throw.
        allApps = (LinearLayout)findViewById(R.id.allApps);
        recentApps = (LinearLayout)findViewById(R.id.recentApps);
        state = (LinearLayout)findViewById(R.id.state);
        filter = (LinearLayout)findViewById(R.id.filter);
        crops = (LinearLayout)findViewById(R.id.crops);
        Horticulture = (LinearLayout)findViewById(R.id.Horticulture);
        Veterinary = (LinearLayout)findViewById(R.id.Veterinary);
        Dairy = (LinearLayout)findViewById(R.id.Dairy);
        Poultry = (LinearLayout)findViewById(R.id.Poultry);
        Fisheries = (LinearLayout)findViewById(R.id.Fisheries);
        nrm = (LinearLayout)findViewById(R.id.nrm);
        Integrated = (LinearLayout)findViewById(R.id.Integrated);
        countCrops = (TextView)findViewById(R.id.countCrop);
        countHorticulture = (TextView)findViewById(R.id.countHorticulture);
        countVeterinary = (TextView)findViewById(R.id.countVeterinary);
        countDairy = (TextView)findViewById(R.id.countDairy);
        countPoultry = (TextView)findViewById(R.id.countPoultry);
        countFishries = (TextView)findViewById(R.id.countFishries);
        countNRM = (TextView)findViewById(R.id.countNRM);
        countIntegrated = (TextView)findViewById(R.id.countIntegrated);
        countAll = (TextView)findViewById(R.id.countAll);
        // This block is the first of nine identical steps. Each one queries, checks for a non-null
        // cursor with at least one row, moves to the first row, shows column 0 in parentheses, and
        // closes. For example, a first row holding "42" sets the label to "(42)".
        databaseConnection = new DatabaseConnection(ContinueWithoutLoginActivity.this);
        Cursor countCrop = databaseConnection.getCountCrops();
        if (countCrop != null && countCrop.getCount() > 0) {
            // A new cursor is positioned before its first row, so reading column 0 without this
            // move would throw a CursorIndexOutOfBoundsException.
            countCrop.moveToFirst();
            // getString(0) returns the first column as text whatever its stored type, so a numeric
            // count prints as its digits.
            countCrops.setText("("+countCrop.getString(0)+")");
        }
        // The close sits outside the if so that a cursor that came back empty is released too.
        if (countCrop != null) countCrop.close();
        // Same steps as above, for the horticulture total.
        databaseConnection = new DatabaseConnection(ContinueWithoutLoginActivity.this);
        Cursor countHorti = databaseConnection.getCountHorticulture();
        if (countHorti != null && countHorti.getCount() > 0) {
            countHorti.moveToFirst();
            countHorticulture.setText("("+countHorti.getString(0)+")");
        }
        if (countHorti != null) countHorti.close();
        databaseConnection = new DatabaseConnection(ContinueWithoutLoginActivity.this);
        Cursor countVet = databaseConnection.getCountVeterinary();
        if (countVet != null && countVet.getCount() > 0) {
            countVet.moveToFirst();
            countVeterinary.setText("("+countVet.getString(0)+")");
        }
        if (countVet != null) countVet.close();
        // Same steps for the dairy total. Only the query method and target label change from block
        // to block.
        databaseConnection = new DatabaseConnection(ContinueWithoutLoginActivity.this);
        Cursor countDair = databaseConnection.getCountDairy();
        if (countDair != null && countDair.getCount() > 0) {
            countDair.moveToFirst();
            countDairy.setText("("+countDair.getString(0)+")");
        }
        if (countDair != null) countDair.close();
        databaseConnection = new DatabaseConnection(ContinueWithoutLoginActivity.this);
        Cursor countPoul = databaseConnection.getCountPoultry();
        if (countPoul != null && countPoul.getCount() > 0) {
            countPoul.moveToFirst();
            countPoultry.setText("("+countPoul.getString(0)+")");
        }
        if (countPoul != null) countPoul.close();
        databaseConnection = new DatabaseConnection(ContinueWithoutLoginActivity.this);
        Cursor countFis = databaseConnection.getCountFisheries();
        if (countFis != null && countFis.getCount() > 0) {
            countFis.moveToFirst();
            countFishries.setText("("+countFis.getString(0)+")");
        }
        if (countFis != null) countFis.close();
        databaseConnection = new DatabaseConnection(ContinueWithoutLoginActivity.this);
        Cursor countnrm = databaseConnection.getCountNRM();
        if (countnrm != null && countnrm.getCount() > 0) {
            countnrm.moveToFirst();
            countNRM.setText("("+countnrm.getString(0)+")");
        }
        if (countnrm != null) countnrm.close();
        databaseConnection = new DatabaseConnection(ContinueWithoutLoginActivity.this);
        Cursor countIntegra = databaseConnection.getCountIntegrated();
        if (countIntegra != null && countIntegra.getCount() > 0) {
            countIntegra.moveToFirst();
            countIntegrated.setText("("+countIntegra.getString(0)+")");
        }
        if (countIntegra != null) countIntegra.close();
        // Same steps for the overall total shown in countAll, which is the last query before the
        // listeners are set.
        databaseConnection = new DatabaseConnection(ContinueWithoutLoginActivity.this);
        Cursor countAl = databaseConnection.getCountAll();
        if (countAl != null && countAl.getCount() > 0) {
            countAl.moveToFirst();
            countAll.setText("("+countAl.getString(0)+")");
        }
        if (countAl != null) countAl.close();
        // startActivity is called on this activity, so the new screen stacks above it even though
        // the Intent is built with the application context. Back then returns here without
        // re-running onCreate.
        allApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent allApps = new Intent(getApplicationContext(),AllAppsListActivity.class);
                startActivity(allApps);
            }
        });
        recentApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent recentApps = new Intent(getApplicationContext(), RecentAppsListActivity.class);
                startActivity(recentApps);
            }
        });
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent state = new Intent(getApplicationContext(), StateWiseListActivity.class);
                startActivity(state);
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent filter = new Intent(getApplicationContext(), FilteredListActivity.class);
                startActivity(filter);
            }
        });
        crops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile alone passes getApplication() rather than getApplicationContext().
                // Both give a Context that is enough to name the target class.
                Intent crops = new Intent(getApplication(),CropsListActivity.class);
                startActivity(crops);
            }
        });
        Horticulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent horticulture = new Intent(getApplicationContext(),HorticultureListActivity.class);
                startActivity(horticulture);
            }
        });
        Veterinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent veterinary = new Intent(getApplicationContext(),VeterinaryListActivity.class);
                startActivity(veterinary);
            }
        });
        Dairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dairy = new Intent(getApplicationContext(),DairyListActivity.class);
                startActivity(dairy);
            }
        });
        Poultry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent poultry = new Intent(getApplicationContext(),PoultryListActivity.class);
                startActivity(poultry);
            }
        });
        Fisheries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fisheries = new Intent(getApplicationContext(),FisheriesListActivity.class);
                startActivity(fisheries);
            }
        });
        // The same one-line launch pattern as the tiles above, with no extras added to the Intent.
        nrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nrm = new Intent(getApplicationContext(),NaturalResourceManagementListActivity.class);
                startActivity(nrm);
            }
        });
        // The last listener. All twelve are set unconditionally, even when the count queries
        // returned nothing.
        Integrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent integarted = new Intent(getApplicationContext(),IntegratedListActivity.class);
                startActivity(integarted);
            }
        });
    }
}
