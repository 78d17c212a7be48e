/*
 * Robolectric tests of the category and recent-apps lists against the test server. Opening a list
 * downloads the catalogue into the local database with icon bytes, and each screen shows only its
 * own category. An app whose icon fails is still listed, recent apps come newest first, and a
 * stopped server ends in the 'No Apps Available' toast.
 */
package com.beltavex.dkma.icar.net.krishiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.ListView;

import com.beltavex.dkma.icar.net.krishiapp.Activity.CropsListActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.IntegratedListUrduActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.PoultryListUrduActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.RecentAppsListActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.VeterinaryListUrduActivity;
import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.PostAppData;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Apps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CatalogueTest extends ServerTest {

    @Test
    public void firstCategoryScreenDownloadsTheCatalogueAndListsOnlyItsApps() throws Exception {
        CropsListActivity screen = Robolectric.buildActivity(CropsListActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.listview);
        // The tests treat a set adapter as the end of the background download.
        waitFor(() -> list.getAdapter() != null);

        Cursor apps = new DatabaseConnection(screen).getGetAppInfo();
        // Every app the server holds for post3.php is stored locally, each with a non-empty blob
        // in column 12.
        assertEquals(server.held("post3.php").size(), apps.getCount());
        while (apps.moveToNext()) {
            assertTrue(apps.getBlob(12).length > 0);
        }
        // The Crops screen lists two apps, and all of them have category Crops.
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals("Crops", ((Apps) list.getAdapter().getItem(i)).getCrop());
        }
    }

    @Test
    public void appWhoseIconCannotBeFetchedIsStillListed() throws Exception {
        // A locally kept Crops app, whose icon address on the test server cannot be fetched, is
        // uploaded first with PostAppData.
        new DatabaseConnection(RuntimeEnvironment.getApplication()).insertAppInfo("Soil Health", "Soil Science Institute",
                "Bihar", "Hindi", "Soil testing", "org.example.soil", "https://example.org/soil", "Crops", "", "", "1",
                "1000", server.baseUrl() + "gone.png", "01-08-2024 09:00:00:0000");
        new PostAppData(RuntimeEnvironment.getApplication()).execute();
        // The upload is complete when the server holds nine post3.php entries, the new app
        // included.
        waitFor(() -> server.held("post3.php").size() == 9);
        CropsListActivity screen = Robolectric.buildActivity(CropsListActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        // Three rows: the two Crops apps plus the new one, listed despite its icon.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void recentAppsComeNewestFirst() throws Exception {
        RecentAppsListActivity screen = Robolectric.buildActivity(RecentAppsListActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        // Expected order of every app on the recent screen; the list must hold exactly these
        // eight.
        String[] newestFirst = {"Farm Planner", "Poultry Care", "Fish Farming", "Dairy Manager", "Animal Health",
                "Mango Care", "Wheat Guide", "Paddy Advisor"};
        assertEquals(newestFirst.length, list.getAdapter().getCount());
        for (int i = 0; i < newestFirst.length; i++) {
            assertEquals(newestFirst[i], ((Apps) list.getAdapter().getItem(i)).getApp_name());
        }
    }

    @Test
    public void urduListsShowTheirOwnCategory() throws Exception {
        // Screens are paired by index with the category each must show.
        Class<?>[] screens = {VeterinaryListUrduActivity.class, PoultryListUrduActivity.class, IntegratedListUrduActivity.class};
        String[] categories = {"Veterinary (Livestock)", "Poultry", "Integrated"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            final ListView list = screen.findViewById(R.id.listview);
            waitFor(() -> list.getAdapter() != null);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(categories[i], ((Apps) list.getAdapter().getItem(0)).getCrop());
        }
    }

    @Test
    public void serverDownLeavesNoAppsToShow() throws Exception {
        // With the server stopped, the download fails and the screen falls back to the toast.
        server.stop();
        Robolectric.buildActivity(CropsListActivity.class).setup();
        waitFor(() -> "No Apps Available".equals(ShadowToast.getTextOfLatestToast()));
    }
}
