/*
 * Robolectric tests over all twelve dashboard activities. On each one, the sixteen tiles must open
 * the language's own screen and add one click log row. The upload drawer item must send kept
 * feedback, click logs and download logs, then close its wait dialog. The language and colour
 * pickers must open the right dashboards, back with the drawer open must show no exit dialog, and
 * an update link with no handler must show a toast.
 */
package com.beltavex.dkma.icar.net.krishiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.ListView;

import com.beltavex.dkma.icar.net.krishiapp.Activity.ColorSelectActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.LanguageSelectActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivityBangali;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivityGujarati;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivityKannada;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivityMalayalam;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivityMarathi;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivityOriya;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivityPunjabi;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivityRed;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivityTamil;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivityTelugu;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivityUrdu;
import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends ServerTest {
    /**
     * Tile view ids in the same order as SCREENS, so tile t is expected to open SCREENS[t].
     */
    private static final int[] TILES = {R.id.allApps, R.id.recentApps, R.id.state, R.id.filter, R.id.crops,
            R.id.Horticulture, R.id.Veterinary, R.id.Dairy, R.id.Poultry, R.id.Fisheries, R.id.nrm, R.id.Integrated,
            R.id.agricultureEngineering, R.id.agriculturalEducation, R.id.extention, R.id.recomended};
    /**
     * Screen name templates: the star is replaced by the dashboard's entry in LANGUAGES, and
     * 'Activity' is appended.
     */
    private static final String[] SCREENS = {"AllAppsList*", "RecentAppsList*", "StateWiseList*", "FilteredList*",
            "CropsList*", "HorticultureList*", "VeterinaryList*", "DairyList*", "PoultryList*", "FisheriesList*",
            "NaturalResourceManagementList*", "IntegratedList*", "AgricultureEngineering*", "AgricultureEducation*",
            "AgricultureExtention*", "RecommendedForYou*"};
    /**
     * Dashboards by index, matching LANGUAGES entry for entry; index 0 is MainActivity with no
     * suffix.
     */
    private static final List<Class<? extends Activity>> DASHBOARDS = Arrays.asList(MainActivity.class, MainActivityBangali.class,
            MainActivityGujarati.class, MainActivityKannada.class, MainActivityMalayalam.class, MainActivityMarathi.class,
            MainActivityOriya.class, MainActivityRed.class, MainActivityTamil.class, MainActivityTelugu.class,
            MainActivityUrdu.class, MainActivityPunjabi.class);
    /**
     * Suffixes as spelled in the screen class names, the colour variant 'Red' included.
     */
    private static final String[] LANGUAGES = {"", "Bengali", "Gujrati", "Kannada", "Malayalam", "Marathi", "Oriya",
            "Red", "Tamil", "Telegu", "Urdu", "Punjabi"};

    private DatabaseConnection db;

    @Before
    public void loggedIn() {
        db = new DatabaseConnection(RuntimeEnvironment.getApplication());
        db.CreateConfig();
    }

    /**
     * Builds the expected class name for a dashboard and tile. Bengali (d=1) with Crops (t=4) puts
     * 'Bengali' into 'CropsList*', giving CropsListBengaliActivity. The switch key is the suffix
     * followed by the tile index, such as 'Bengali1' for recent apps, and its cases are screens
     * named outside the pattern. For MainActivity the key is just '0' to '15', which matches no
     * case.
     */
    private static String screen(int dashboard, int tile) {
        String name = SCREENS[tile].replace("*", LANGUAGES[dashboard]) + "Activity";
        switch (LANGUAGES[dashboard] + tile) {
            case "Bengali1": return "RecentAppsListBanglaiActivity";
            case "Bengali3": return "FilteredListBangaliActivity";
            case "Bengali14": return "AgricultureExtentionBengalActivity";
            case "Kannada10": return "NaturalResourceManagementKannadaListActivity";
            case "Urdu10": return "NaturalResourceManagementUrduListActivity";
            case "Telegu11": return "IntegratedListActivity";
            case "Punjabi2": return "StateWiseListActivity";
            default: return name;
        }
    }

    @Test
    public void everyDashboardOpensAndEachTileLogsTheClickAndOpensItsScreen() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Utils.isNetworkAvailable returns false on every dashboard while
        // its tiles are clicked.
        shadowOf(network).setActiveNetworkInfo(null);
        // Running total of clicks over all dashboards. The log table is not cleared between them,
        // so after the last tile of the last dashboard it must hold 12 times 16 = 192 rows.
        int logged = 0;
        for (int d = 0; d < DASHBOARDS.size(); d++) {
            Activity dashboard = Robolectric.buildActivity(DASHBOARDS.get(d)).setup().get();
            for (int t = 0; t < TILES.length; t++) {
                dashboard.findViewById(TILES[t]).performClick();
                // The dashboard's simple name is the failure message, naming which dashboard
                // opened the wrong screen.
                assertEquals(DASHBOARDS.get(d).getSimpleName(), "com.beltavex.dkma.icar.net.krishiapp.Activity." + screen(d, t),
                        shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
                assertEquals(++logged, db.getLogSMD().getCount());
            }
        }
    }

    @Test
    public void uploadSendsWhatWasKeptAndClosesTheWaitDialog() throws Exception {
        // One row in each of the three local tables that the upload sends.
        db.insertFCS("ramesh", "Krishi App", "NULL", "Feedback", "Good", "01-01-2024 10:00:00:0000", "1000", "1", "0", "");
        db.InsertLogSMD("ramesh", "Crops", "9876543210", "1000", "BR01", "01-01-2024 10:00:00:0000");
        db.InsertDownloadLogs("Paddy Advisor", "ramesh", "9876543210", "1000", "BR01", "01-01-2024 10:00:00:0000");
        for (Class<? extends Activity> type : Arrays.asList(MainActivity.class, MainActivityOriya.class)) {
            Activity dashboard = Robolectric.buildActivity(type).setup().get();
            // Waits for the latest dialog from the dashboard's start to close before the upload is
            // triggered.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            NavigationView drawer = dashboard.findViewById(R.id.nav_view);
            ((NavigationView.OnNavigationItemSelectedListener) dashboard).onNavigationItemSelected(drawer.getMenu().findItem(R.id.upload));
            // The latest dialog after the drawer click is the upload's wait dialog.
            final Dialog wait = ShadowDialog.getLatestDialog();
            // The upload is done when that dialog is closed and all three tables are empty.
            waitFor(() -> !wait.isShowing() && db.getFCS().getCount() + db.getLogSMD().getCount() + db.getDownloadLogs().getCount() == 0);
            // A fresh feedback row for the next dashboard to send.
            db.insertFCS("ramesh", "Krishi App", "NULL", "Feedback", "Again", "02-01-2024 10:00:00:0000", "1000", "1", "0", "");
        }
        assertEquals("Crops", server.held("clicklogpost.php").get(0).get("SMD"));
        assertEquals("Paddy Advisor", server.held("downloadlogspost.php").get(0).get("AppName"));
        // 'Again' at index 2, behind 'Good', shows that the second dashboard, MainActivityOriya,
        // uploads too.
        assertEquals("Again", server.held("post8.php").get(2).get("Description"));
    }

    @Test
    public void languageAndColourRowsOpenTheirDashboards() {
        // Expected dashboards in the order of the language screen's rows.
        Class<?>[] languages = {MainActivity.class, MainActivityBangali.class, MainActivityMarathi.class,
                MainActivityTelugu.class, MainActivityTamil.class, MainActivityGujarati.class, MainActivityUrdu.class,
                MainActivityKannada.class, MainActivityOriya.class, MainActivityMalayalam.class, MainActivityPunjabi.class};
        select(LanguageSelectActivity.class, languages);
        select(ColorSelectActivity.class, new Class<?>[] {MainActivity.class, MainActivityRed.class});
    }

    @Test
    public void backWithTheDrawerOpenLeavesItToTheDrawerInsteadOfAskingToExit() {
        for (Class<? extends Activity> type : DASHBOARDS) {
            Activity dashboard = Robolectric.buildActivity(type).setup().get();
            // Clears any dialog shown so far, so the null check below concerns only the back key.
            ShadowDialog.reset();
            ((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
            dashboard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertNull(type.getSimpleName(), ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void updateLinkWithNothingToOpenItShowsAMessage() {
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The screen must turn that exception into the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.checkForNewUpdates));
        assertEquals("No application available to open the link", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens a picker screen and checks that its row count matches the expected classes. Row i,
     * clicked at position i with id i, must start dashboards[i].
     */
    private static void select(Class<? extends Activity> type, Class<?>[] dashboards) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        ListView rows = screen.findViewById(R.id.listView);
        assertEquals(dashboards.length, rows.getAdapter().getCount());
        for (int i = 0; i < dashboards.length; i++) {
            rows.performItemClick(null, i, i);
            assertEquals(dashboards[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
