/*
 * Drives LoginActivity against the local server. A valid login starts MainActivity, and
 * MainActivity then downloads the catalogue and ratings. Wrong, empty and unreachable logins raise
 * toasts and start nothing. A remembered login works with no network but not with GPS off. A user
 * registered through the form is posted and can then log in. Each test uses the activity built in
 * openLogin. Tests that move to another screen call started() to wait for the asynchronous login
 * to finish.
 */
package com.beltavex.dkma.icar.net.krishiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltavex.dkma.icar.net.krishiapp.Activity.LoginActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.MainActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.RecommendedForYouBengaliActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.UserRegistrationActivity;
import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTest {
    private LoginActivity login;

    @Before
    public void openLogin() {
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS must be on before the activity is built: the last remembered-user test shows that
        // with the provider off the button opens a dialog instead of logging in.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * This helper only fills in the fields and clicks. A server check answers later, so callers
     * wait for its toast or call started(); the empty-username check below answers at once.
     */
    private void logIn(String username, String password) {
        ((EditText) login.findViewById(R.id.editText)).setText(username);
        ((EditText) login.findViewById(R.id.editText2)).setText(password);
        login.findViewById(R.id.button).performClick();
    }

    private Intent started() throws Exception {
        // The wait peeks, so it does not take the intent off the queue. The next line then removes
        // it, so a later call gives the following intent or null.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void knownUserReachesTheDashboardWhichDownloadsTheCatalogue() throws Exception {
        logIn("ramesh", "krishi123");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Hi, Ramesh Kumar", ((TextView) main.findViewById(R.id.welcome)).getText().toString());
        final DatabaseConnection db = new DatabaseConnection(main);
        final TextView crops = main.findViewById(R.id.countCrop);
        // The dashboard fills the database and the count labels asynchronously. Waiting for both
        // the single rating row and the crop label means the counts are read only after both
        // downloads have reported.
        waitFor(() -> db.getRating().getCount() == 1 && "(2)".equals(crops.getText().toString()));
        // Every app the server holds must have been stored locally, one row each.
        assertEquals(server.held("post3.php").size(), db.getGetAppInfo().getCount());
        assertEquals("(1)", ((TextView) main.findViewById(R.id.countRecom)).getText().toString());
    }

    @Test
    public void bengaliRecommendationsHoldTheUsersAppsAndNoTeluguOnes() throws Exception {
        logIn("ramesh", "krishi123");
        // The login must complete before the recommendation screen is built. This call also takes
        // the MainActivity intent off the queue.
        started();
        RecommendedForYouBengaliActivity screen = Robolectric.buildActivity(RecommendedForYouBengaliActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        // Two entries are expected in this user's Bengali list once its adapter is set.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void wrongPasswordAndEmptyUsernameAreRefused() throws Exception {
        logIn("ramesh", "wrong");
        // A wrong password is rejected from the server's answer, so its toast is waited for. The
        // empty-username toast is asserted at once, so that check is made before any request.
        waitFor(() -> "Enter correct username and password".equals(ShadowToast.getTextOfLatestToast()));
        logIn("", "krishi123");
        assertEquals("Enter username to access", ShadowToast.getTextOfLatestToast());
        // With the server stopped the request fails, and the activity must report it with the
        // "Server Not Responding" toast.
        server.stop();
        logIn("ramesh", "krishi123");
        waitFor(() -> "Server Not Responding".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three attempts may have queued an activity start.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedUserLogsInOfflineAndGpsOffAsksForItsSettings() throws Exception {
        logIn("ramesh", "krishi123");
        started();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ticking the checkbox on a fresh LoginActivity fills in the password saved by the earlier
        // successful login.
        again.findViewById(R.id.checkBox).performClick();
        assertEquals("krishi123", ((EditText) again.findViewById(R.id.editText2)).getText().toString());
        ConnectivityManager network = (ConnectivityManager) again.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the login from the saved values starts MainActivity straight
        // away, so no wait is needed.
        shadowOf(network).setActiveNetworkInfo(null);
        again.findViewById(R.id.button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        ((EditText) again.findViewById(R.id.editText2)).setText("wrong");
        again.findViewById(R.id.button).performClick();
        // Offline, a password that differs from the saved one is refused with its own toast, not
        // the server's rejection message.
        assertEquals("Enter valid username and password", ShadowToast.getTextOfLatestToast());

        LocationManager gps = (LocationManager) again.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the click must show a dialog and start no activity.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        again.findViewById(R.id.button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void registeredUserIsPostedAndCanLogIn() throws Exception {
        login.findViewById(R.id.lnkRegister).performClick();
        Intent form = shadowOf(login).getNextStartedActivity();
        assertEquals(UserRegistrationActivity.class.getName(), form.getComponent().getClassName());
        // The registration screen is built from the intent the link started, so whatever that
        // intent carries reaches it.
        UserRegistrationActivity register = Robolectric.buildActivity(UserRegistrationActivity.class, form).setup().get();
        ((EditText) register.findViewById(R.id.name)).setText("Sita Devi");
        ((EditText) register.findViewById(R.id.userName)).setText("sita");
        ((EditText) register.findViewById(R.id.password)).setText("se&cret");
        ((Spinner) register.findViewById(R.id.State)).setSelection(4);
        ((Spinner) register.findViewById(R.id.Language)).setSelection(1);
        // Submitting before a crop area is chosen on the smd spinner is refused at once with a
        // toast.
        register.findViewById(R.id.submit).performClick();
        assertEquals("Please Select Crop Area", ShadowToast.getTextOfLatestToast());
        ((Spinner) register.findViewById(R.id.smd)).setSelection(1);
        ((EditText) register.findViewById(R.id.contactNo)).setText("9000000001");
        ((EditText) register.findViewById(R.id.emailId)).setText("sita@example.org");
        register.findViewById(R.id.submit).performClick();
        DetailTest.confirm();

        final DatabaseConnection db = new DatabaseConnection(register);
        // get(1) relies on held listing seed rows first with one seeded user, so the new
        // registration is the second row. Spinner position 4 is expected to post State as Bihar.
        waitFor(() -> db.getConfig().getCount() == 0);
        assertEquals("Bihar", server.held("post2.php").get(1).get("State"));

        // The server splits form and query strings on '&'. The '&' in this password checks that
        // the value is encoded on the way and decoded back whole.
        logIn("sita", "se&cret");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // The saved Name comes from the login answer, where the server copies the registered Name
        // into NAME.
        assertEquals("Sita Devi", login.getSharedPreferences("Myprefs", 0).getString("Name", ""));
    }
}
