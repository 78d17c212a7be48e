/*
 * Checks the screen for a user who skips login. GetAllApps first stores the catalogue in the local
 * database, and the test waits for that before building the activity. The count labels must then
 * match the apps the server holds, and each tile must start the list activity named at the same
 * index in SCREENS.
 */
package com.beltavex.dkma.icar.net.krishiapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.beltavex.dkma.icar.net.krishiapp.Activity.ContinueWithoutLoginActivity;
import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.GetAllApps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GuestTest extends ServerTest {
    /**
     * TILES and SCREENS are parallel arrays: index t of one pairs with index t of the other.
     * SCREENS must be at least as long as TILES, or the loop reads past its end.
     */
    private static final int[] TILES = {R.id.allApps, R.id.recentApps, R.id.state, R.id.filter, R.id.crops,
            R.id.Horticulture, R.id.Veterinary, R.id.Dairy, R.id.Poultry, R.id.Fisheries, R.id.nrm, R.id.Integrated};
    private static final String[] SCREENS = {"AllAppsList", "RecentAppsList", "StateWiseList", "FilteredList",
            "CropsList", "HorticultureList", "VeterinaryList", "DairyList", "PoultryList", "FisheriesList",
            "NaturalResourceManagementList", "IntegratedList"};

    @Test
    public void guestSeesTheCatalogueCountsAndOpensEachList() throws Exception {
        final DatabaseConnection db = new DatabaseConnection(RuntimeEnvironment.getApplication());
        new GetAllApps(RuntimeEnvironment.getApplication()).execute();
        // GetAllApps reports on the main looper. waitFor turns that looper until the local table
        // holds one row per app posted to post3.php, so the activity below reads the full
        // catalogue.
        waitFor(() -> db.getGetAppInfo().getCount() == server.held("post3.php").size());

        ContinueWithoutLoginActivity guest = Robolectric.buildActivity(ContinueWithoutLoginActivity.class).setup().get();
        assertEquals("(" + server.held("post3.php").size() + ")", ((TextView) guest.findViewById(R.id.countAll)).getText().toString());
        // These fixed counts come from the seed file: two apps are expected in the crop category
        // and one in veterinary.
        assertEquals("(2)", ((TextView) guest.findViewById(R.id.countCrop)).getText().toString());
        assertEquals("(1)", ((TextView) guest.findViewById(R.id.countVeterinary)).getText().toString());
        for (int t = 0; t < TILES.length; t++) {
            guest.findViewById(TILES[t]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked only
            // against the activity that click started.
            assertEquals("com.beltavex.dkma.icar.net.krishiapp.Activity." + SCREENS[t] + "Activity",
                    shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
