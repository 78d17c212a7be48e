package com.beltavex.dkma.icar.net.krishiapp;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import com.beltavex.dkma.icar.net.krishiapp.Activity.AllAppsListActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.AllAppsListMarathiActivity;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Apps;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends ServerTest {

    @Test
    public void searchNarrowsTheAllAppsList() throws Exception {
        for (Class<? extends AppCompatActivity> type : Arrays.asList(AllAppsListActivity.class, AllAppsListMarathiActivity.class)) {
            AppCompatActivity screen = Robolectric.buildActivity(type).setup().get();
            final ListView list = screen.findViewById(R.id.listview);
            waitFor(() -> list.getAdapter() != null);
            assertEquals(server.held("post3.php").size(), list.getAdapter().getCount());

            MenuBuilder menu = new MenuBuilder(screen);
            screen.onCreateOptionsMenu(menu);
            SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
            search.setQuery("mango", false);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("Mango Care", ((Apps) list.getAdapter().getItem(0)).getApp_name());
        }
    }
}
