/*
 * Robolectric tests of an app's detail screen, reached by clicking the first row of the Crops
 * list. A download must post a log stamped with the tap time and open the app's address. Rated
 * feedback must be posted, leave the local table empty and come back from the server through
 * GetAllRatings. A blue-theme variant checks that feedback carries its submit time.
 */
package com.beltavex.dkma.icar.net.krishiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltavex.dkma.icar.net.krishiapp.Activity.CropsListActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.CropsListBlueActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.FeedbackCompalaintSugessionActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.FeedbackCompalaintSugessionBlueActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.OnClickListActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.OnClickListBlueActivity;
import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.GetAllRatings;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Apps;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** An app's detail screen, opened from a list row: download and feedback. */
public class DetailTest extends ServerTest {
    /**
     * The first row's app, kept by openFirstCrop so tests can compare the detail screen's intent
     * and the posts against it.
     */
    private Apps app;

    private OnClickListActivity openFirstCrop() throws Exception {
        return openFirstCrop(CropsListActivity.class, OnClickListActivity.class);
    }

    /**
     * Opens the list screen, waits for its adapter, records item 0 and clicks the app name view of
     * a freshly inflated row 0. The detail screen is built from the intent that click started.
     */
    private <T extends Activity> T openFirstCrop(Class<? extends Activity> listType, Class<T> detailType) throws Exception {
        Activity list = Robolectric.buildActivity(listType).setup().get();
        final ListView rows = list.findViewById(R.id.listview);
        waitFor(() -> rows.getAdapter() != null);
        app = (Apps) rows.getAdapter().getItem(0);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.appName).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(detailType, detail).setup().get();
    }

    /** Answers YES in the latest dialog, a framework or a support one. */
    static void confirm() {
        // getButton is not declared on Dialog, so the cast follows the dialog's class. Idling
        // afterwards runs the work the click queued on the main looper.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadLogsItPostsTheLogAndOpensTheAppsAddress() throws Exception {
        OnClickListActivity detail = openFirstCrop();
        // The detail intent carries the app's package name.
        assertEquals(app.getPackage_name(), detail.getIntent().getStringExtra("packageName"));
        detail.findViewById(R.id.downloadApp).performClick();
        confirm();

        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(app.getURL(), opened.getDataString());
        final DatabaseConnection db = new DatabaseConnection(detail);
        // The local download log empties once it has been posted.
        waitFor(() -> db.getDownloadLogs().getCount() == 0);
        Map<String, String> log = server.held("downloadlogspost.php").get(0);
        assertEquals(app.getApp_name(), log.get("AppName"));
        // The time of the tap, on the 24-hour clock and with milliseconds last.
        String time = log.get("Creation_DateTime");
        assertTrue(time, time.matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d:\\d{3}"));
        long tapped = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS").parse(time).getTime();
        // The one-minute window allows for the wait on the upload. A 12-hour stamp taken in the
        // afternoon would miss it by hours.
        assertTrue(time, Math.abs(System.currentTimeMillis() - tapped) < 60000);
    }

    @Test
    public void ratedFeedbackIsStoredPostedAndServedBackAsARating() throws Exception {
        OnClickListActivity detail = openFirstCrop();
        detail.findViewById(R.id.fcs).performClick();
        Activity form = Robolectric.buildActivity(FeedbackCompalaintSugessionActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((Spinner) form.findViewById(R.id.Type)).setSelection(1);
        ((TextView) form.findViewById(R.id.enterDescription)).setText("Clear advice");
        ((RatingBar) form.findViewById(R.id.ratingBar)).setRating(4.5f);
        // Index of the last post8.php entry held before submitting; the new feedback is expected
        // right after it, at seeded + 1.
        final int seeded = server.held("post8.php").size() - 1;
        form.findViewById(R.id.submit).performClick();
        confirm();

        final DatabaseConnection db = new DatabaseConnection(form);
        // Done when the server holds the new entry and the local feedback table is empty again.
        waitFor(() -> server.held("post8.php").size() > seeded + 1 && db.getFCS().getCount() == 0);
        Map<String, String> posted = server.held("post8.php").get(seeded + 1);
        assertEquals(app.getApp_name(), posted.get("AppName"));
        // The 4.5 stars set on the RatingBar are posted as the text '4.5'.
        assertEquals("4.5", posted.get("Rating"));

        new GetAllRatings(form).execute();
        // Every held post8.php entry, seeded + 2 of them, should come back as one rating row. With
        // one entry held before the submit, seeded is 0 and two ratings are expected.
        waitFor(() -> db.getRating().getCount() == seeded + 2);
    }

    @Test
    public void blueFeedbackCarriesTheTimeOfItsSubmitNotOfTheScreensOpening() throws Exception {
        Activity detail = openFirstCrop(CropsListBlueActivity.class, OnClickListBlueActivity.class);
        detail.findViewById(R.id.fcs).performClick();
        Activity form = Robolectric.buildActivity(FeedbackCompalaintSugessionBlueActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((Spinner) form.findViewById(R.id.Type)).setSelection(1);
        ((TextView) form.findViewById(R.id.enterDescription)).setText("Clear advice");
        // The 10 ms pause puts the submit strictly after the screen opened, so a time taken at
        // opening would fall before submitted.
        Thread.sleep(10);
        long submitted = System.currentTimeMillis();
        form.findViewById(R.id.submit).performClick();
        confirm();

        // The submission is expected as the second held entry.
        waitFor(() -> server.held("post8.php").size() == 2);
        String time = server.held("post8.php").get(1).get("CreationDateTime");
        assertTrue(time, new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS").parse(time).getTime() >= submitted);
    }
}
