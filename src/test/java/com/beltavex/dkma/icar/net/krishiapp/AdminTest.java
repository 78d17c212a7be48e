/*
 * Robolectric end-to-end test of the admin path against the test server. It covers a wrong then
 * right login, the registration form's validation and submission, the new app reaching the server
 * and both lists on the main dashboard, and logout. The local catalogue is filled first so the
 * later count comparisons start from the server's current apps.
 */
package com.beltavex.dkma.icar.net.krishiapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltavex.dkma.icar.net.krishiapp.Activity.AdminActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.AdminDashboardActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.AdminLoginActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.LoginActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivity;
import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.GetAllApps;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Apps;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AdminTest extends ServerTest {

    /**
     * Puts text into the EditText with the given id on the given screen.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void adminRegistersAnAppThatTheServerThenServesToTheDashboards() throws Exception {
        final DatabaseConnection db = new DatabaseConnection(RuntimeEnvironment.getApplication());
        new GetAllApps(RuntimeEnvironment.getApplication()).execute();
        // The download is done once the local catalogue holds as many rows as the server holds
        // post3.php entries.
        waitFor(() -> db.getGetAppInfo().getCount() == server.held("post3.php").size());
        AdminLoginActivity login = Robolectric.buildActivity(AdminLoginActivity.class).setup().get();
        type(login, R.id.txtEmail, "admin");
        type(login, R.id.txtPwd, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Invalid Credential", ShadowToast.getTextOfLatestToast());
        type(login, R.id.txtPwd, "admin");
        login.findViewById(R.id.btnLogin).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AdminDashboardActivity.class.getName(), next.getComponent().getClassName());

        AdminDashboardActivity dashboard = Robolectric.buildActivity(AdminDashboardActivity.class, next).setup().get();
        dashboard.findViewById(R.id.appRegistration).performClick();
        AdminActivity form = Robolectric.buildActivity(AdminActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        type(form, R.id.appName, "Soil Health");
        // Submitting with only the name filled must stop at the package-name check.
        form.findViewById(R.id.submit).performClick();
        assertEquals("Please Enter Package Name", ShadowToast.getTextOfLatestToast());
        type(form, R.id.packageName, "org.example.soil");
        type(form, R.id.description, "Soil testing and fertiliser doses");
        type(form, R.id.Developer, "Soil Science Institute");
        type(form, R.id.url, "https://example.org/soil");
        ((Spinner) form.findViewById(R.id.State)).setSelection(4);
        ((Spinner) form.findViewById(R.id.Languages)).setSelection(1);
        ((Spinner) form.findViewById(R.id.Category)).setSelection(1);
        // Idling the main looper delivers the queued selection callbacks before the next spinners
        // are set.
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) form.findViewById(R.id.Season)).setSelection(1);
        ((Spinner) form.findViewById(R.id.CropType)).setSelection(1);
        ((Spinner) form.findViewById(R.id.Category)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.submit).performClick();
        DetailTest.confirm();

        // The form's row leaves the local app table once it is uploaded. An empty table therefore
        // means the post is held by the server as the last post3.php entry.
        waitFor(() -> db.getAppInfo().getCount() == 0);
        Map<String, String> posted = server.held("post3.php").get(server.held("post3.php").size() - 1);
        assertEquals("Soil Health", posted.get("App_name"));
        assertEquals("", posted.get("Season"));
        assertEquals("", posted.get("Crop_Type"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView upper = main.findViewById(R.id.list);
        // The upper list on the main dashboard holds exactly one app, and it is the new one.
        assertEquals(1, upper.getAdapter().getCount());
        assertEquals("Soil Health", ((TextView) upper.getAdapter().getView(0, null, upper).findViewById(R.id.appName)).getText().toString());
        final ListView apps = main.findViewById(R.id.listview);
        final int before = apps.getAdapter().getCount();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The download drawer item refreshes the lower list from the server, which should grow by
        // exactly the one registered app.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.download));
        waitFor(() -> apps.getAdapter().getCount() == before + 1);
        boolean listed = false;
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            listed |= ((Apps) apps.getAdapter().getItem(i)).getApp_name().equals("Soil Health");
        }
        assertEquals(true, listed);

        // Logout from the dashboard's menu returns to the user login screen.
        shadowOf(dashboard).clickMenuItem(R.id.Logout);
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
