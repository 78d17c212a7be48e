/*
 * Checks searching and filtering in the list screens. Each test runs the English activity and one
 * other-language variant through the same steps. The all-apps screens load their own list and are
 * narrowed with the search view from their options menu. The filtered and state-wise screens are
 * built after GetAllApps has stored the catalogue, then filter by a spinner position on each
 * submit.
 */
package com.beltavex.dkma.icar.net.krishiapp;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.widget.ListView;
import android.widget.Spinner;

import com.beltavex.dkma.icar.net.krishiapp.Activity.AllAppsListActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.AllAppsListMarathiActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.FilteredListActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.FilteredListTamilActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.StateWiseListActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.StateWiseListKannadaActivity;
import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.GetAllApps;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Apps;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchTest extends ServerTest {

    @Test
    public void searchNarrowsTheAllAppsList() throws Exception {
        for (Class<? extends AppCompatActivity> type : Arrays.asList(AllAppsListActivity.class, AllAppsListMarathiActivity.class)) {
            AppCompatActivity screen = Robolectric.buildActivity(type).setup().get();
            final ListView list = screen.findViewById(R.id.listview);
            // The adapter is set only once the list has loaded asynchronously. Its count must
            // equal the number of apps the server holds.
            waitFor(() -> list.getAdapter() != null);
            assertEquals(server.held("post3.php").size(), list.getAdapter().getCount());

            // The menu is inflated by hand into a MenuBuilder so the test can reach the SearchView
            // of the action_search item.
            MenuBuilder menu = new MenuBuilder(screen);
            screen.onCreateOptionsMenu(menu);
            SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
            // Passing false sets the text without submitting it, so the list must narrow on the
            // text change alone. Exactly one app, Mango Care, is expected to match.
            search.setQuery("mango", false);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("Mango Care", ((Apps) list.getAdapter().getItem(0)).getApp_name());
        }
    }

    @Test
    public void filterThatMatchesNothingEmptiesTheList() throws Exception {
        final DatabaseConnection db = new DatabaseConnection(RuntimeEnvironment.getApplication());
        // The catalogue is stored and waited for before either screen is built, so each result can
        // be asserted right after its submit click.
        new GetAllApps(RuntimeEnvironment.getApplication()).execute();
        waitFor(() -> db.getGetAppInfo().getCount() == server.held("post3.php").size());
        for (Class<? extends AppCompatActivity> type : Arrays.asList(FilteredListActivity.class, FilteredListTamilActivity.class)) {
            AppCompatActivity screen = Robolectric.buildActivity(type).setup().get();
            ListView list = screen.findViewById(R.id.filteredList);
            Spinner category = screen.findViewById(R.id.Catogory);
            // Category position 1 is expected to match two stored apps and position 7 none. The
            // positions follow the spinner's entries, so reordering those entries changes what is
            // tested.
            category.setSelection(1);
            screen.findViewById(R.id.submit).performClick();
            assertEquals(2, list.getAdapter().getCount());
            category.setSelection(7);
            screen.findViewById(R.id.submit).performClick();
            // A screen may leave the adapter null instead of setting an empty one when nothing
            // matches, so null counts as zero.
            assertEquals(0, list.getAdapter() == null ? 0 : list.getAdapter().getCount());
        }
    }

    @Test
    public void stateWithNoAppsEmptiesTheStateList() throws Exception {
        final DatabaseConnection db = new DatabaseConnection(RuntimeEnvironment.getApplication());
        new GetAllApps(RuntimeEnvironment.getApplication()).execute();
        waitFor(() -> db.getGetAppInfo().getCount() == server.held("post3.php").size());
        for (Class<? extends AppCompatActivity> type : Arrays.asList(StateWiseListActivity.class, StateWiseListKannadaActivity.class)) {
            AppCompatActivity screen = Robolectric.buildActivity(type).setup().get();
            ListView list = screen.findViewById(R.id.stateList);
            Spinner state = screen.findViewById(R.id.State);
            // State position 21 is expected to hold two stored apps and position 6 none; as with
            // the category spinner, these are positions in the entry list.
            state.setSelection(21);
            screen.findViewById(R.id.submit).performClick();
            assertEquals(2, list.getAdapter().getCount());
            state.setSelection(6);
            screen.findViewById(R.id.submit).performClick();
            // As in the category test, a null adapter is read as an empty list.
            assertEquals(0, list.getAdapter() == null ? 0 : list.getAdapter().getCount());
        }
    }
}
