/*
 * Opens Live2Screen on vehicle 5001 before each test and waits until the map shows a marker, then
 * each test opens LiveJourneyFragment through the screen's full-view button into
 * fragment_container. Ranges are changed with the screen's spinner before opening or with the
 * fragment's own spinner, search box and pickers, reusing Live2ScreenTest.pick. assertShows
 * compares the fragment's list and totals with the TrackingServer's reply for the same vehicle and
 * range. Other tests cover the search box, a range with no journeys, a request to a stopped
 * server, and returning to the live screen.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import trackingserver.TrackingServer;

/** LiveJourneyFragment, opened from the live screen's full-view button. */
@RunWith(RobolectricTestRunner.class)
public class LiveJourneyFragmentTest {

    /**
     * One day in milliseconds: day(DAY) gives yesterday's date and day(3 * DAY) the date three
     * days ago.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private TrackingServer server;
    private Live2Screen activity;

    @Before
    public void open() {
        // A fresh server for each test, stopped in close(); one test stops it early to make a
        // request fail.
        server = Backend.start();
        Backend.signIn(server, "9876543210");
        // Clears the record of started activities, so the back test's empty check sees only what
        // the fragment itself started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Live2Screen.class)
                .putExtra("vechid", "5001").putExtra("lat", "").putExtra("lng", "")
                .putExtra("dname", "").putExtra("dnum", "").putExtra("vechnum", "MH12AB1234");
        activity = Robolectric.buildActivity(Live2Screen.class, intent).setup().get();
        // Waits until the map has a marker, so the screen is fully loaded before the full view is
        // opened.
        Backend.await(() -> !((MapView) activity.findViewById(R.id.mapView2)).getGoogleMap().getMarkers().isEmpty());
    }

    @After
    public void close() {
        server.stop();
    }

    private static String day(long ago) {
        // Subtracts ago milliseconds from now and formats in Locale.US, so digits and separators
        // stay the same on any device.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - ago));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    /** The stand-in server's journey for the vehicle and range (what the list must show). */
    private JsonObject journey(String vehicle, String from, String to) throws Exception {
        // The dates are URL-encoded, since they hold a space and, for the yesterday case, seconds
        // as "00:00:00".
        String q = "trackingdashboard/getpathwithDateDaignostic?requestfor=0&userid=101&vId=" + vehicle
                + "&startdate=" + URLEncoder.encode(from, "UTF-8") + "&enddate=" + URLEncoder.encode(to, "UTF-8");
        try (InputStream in = new URL(server.url() + q).openStream()) {
            // The whole body is read and decoded as UTF-8, and must be a JSON object.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private LiveJourneyFragment openFullView() {
        // Idling commits the fragment transaction before the container is looked up; the cast
        // fails if it holds any other fragment.
        activity.findViewById(R.id.fullview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (LiveJourneyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static View view(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    /** Waits for the fragment's list to show the server's journey and checks every row and the totals. */
    private void assertShows(LiveJourneyFragment fragment, JsonObject expected) {
        JsonArray rows = expected.getAsJsonArray("data");
        ListView list = (ListView) view(fragment, R.id.fulljourneylist);
        // Waits until the list is visible with one row per data entry and the distance equals
        // totalDistance unchanged, unlike the live screen, which rewrites " KM".
        Backend.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && list.getAdapter().getCount() == rows.size()
                && ((TextView) view(fragment, R.id.tdis)).getText().toString().equals(expected.get("totalDistance").getAsString()));
        // Guards against an empty reply, which would let the row loop check nothing.
        assertTrue(rows.size() > 0);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            View shown = list.getAdapter().getView(i, null, list);
            // "Running" rows read "Ran for "; every other mode reads "Stopped for ", followed by
            // the untrimmed totalTime.
            String verb = row.get("mode").getAsString().equals("Running") ? "Ran for " : "Stopped for ";
            assertEquals(verb + row.get("totalTime").getAsString(), ((TextView) shown.findViewById(R.id.btmSheetRanTime)).getText().toString());
            // Each row also shows its fromTime.
            assertEquals(row.get("fromTime").getAsString(), ((TextView) shown.findViewById(R.id.datetotal)).getText().toString());
        }
        assertEquals(expected.get("runningTime").getAsString(), ((TextView) view(fragment, R.id.runtimebtm)).getText().toString());
        assertEquals(expected.get("stoppageTime").getAsString(), ((TextView) view(fragment, R.id.stoppti)).getText().toString());
    }

    @Test
    public void fullViewListsTheWholeJourneyOfTheRangeChosenOnTheLiveScreen() throws Exception {
        ((Spinner) activity.findViewById(R.id.btnsheet_spinner)).setSelection(1); // Yesterday
        // Runs the reload the Yesterday selection posted before the full view opens.
        shadowOf(Looper.getMainLooper()).idle();

        LiveJourneyFragment fragment = openFullView();
        // The full view keeps the screen's Yesterday range: from midnight, with seconds, to 23:59.
        assertShows(fragment, journey("5001", day(DAY) + " 00:00:00", day(DAY) + " 23:59"));
    }

    @Test
    public void ownRangeSpinnerReloadsTheList() throws Exception {
        LiveJourneyFragment fragment = openFullView();
        // With no range chosen, the list covers today's midnight to now.
        assertShows(fragment, journey("5001", day(0) + " 00:00:00", now()));

        ((Spinner) view(fragment, R.id.btnsheet_spinner)).setSelection(2); // Last 3 days
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's own spinner reloads for the last three days, position 2.
        assertShows(fragment, journey("5001", day(3 * DAY) + " 00:00", now()));
    }

    @Test
    public void pickingAnotherVehicleListsItsJourneyForTheRangeHeld() throws Exception {
        ((Spinner) activity.findViewById(R.id.btnsheet_spinner)).setSelection(1); // Yesterday
        shadowOf(Looper.getMainLooper()).idle();
        LiveJourneyFragment fragment = openFullView();
        AutoCompleteTextView search = (AutoCompleteTextView) view(fragment, R.id.btmsheetnew);
        ListView vehicles = (ListView) view(fragment, R.id.btmSheetListviewsearch);
        // All five vehicles must be listed before the search can narrow them.
        Backend.await(() -> vehicles.getAdapter() != null && vehicles.getAdapter().getCount() == 5);
        search.requestFocus();
        search.setText("mh14");
        Backend.await(() -> vehicles.getAdapter().getCount() == 1);

        ListAdapter adapter = vehicles.getAdapter();
        View row = adapter.getView(0, null, vehicles);
        assertEquals("MH14CD5678", ((TextView) row.findViewById(R.id.Vehiclenumber)).getText().toString());
        vehicles.performItemClick(row, 0, 0);
        // Picking a vehicle writes its registration into the search box.
        assertEquals("MH14CD5678", search.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The new vehicle, 5002, is listed for the yesterday range the fragment already held.
        assertShows(fragment, journey("5002", day(DAY) + " 00:00", day(DAY) + " 23:59"));
    }

    @Test
    public void searchWithNoMatchHidesTheVehicleList() {
        LiveJourneyFragment fragment = openFullView();
        AutoCompleteTextView search = (AutoCompleteTextView) view(fragment, R.id.btmsheetnew);
        ListView vehicles = (ListView) view(fragment, R.id.btmSheetListviewsearch);
        Backend.await(() -> vehicles.getAdapter() != null && vehicles.getAdapter().getCount() == 5);
        search.requestFocus();
        search.setText("zz");
        // A query with no match hides the list and shows the no-match message.
        Backend.await(() -> vehicles.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(fragment, R.id.serachmessagelive).getVisibility());

        // a query that matches again shows the list, and clearing it shows every vehicle
        search.setText("mh14");
        Backend.await(() -> vehicles.getVisibility() == View.VISIBLE && vehicles.getAdapter().getCount() == 1);
        assertEquals(View.GONE, view(fragment, R.id.serachmessagelive).getVisibility());
        search.setText("");
        Backend.await(() -> vehicles.getAdapter().getCount() == 5);
    }

    private static LiveJourneyFragment customRange(LiveJourneyFragment fragment) {
        ((Spinner) view(fragment, R.id.btnsheet_spinner)).setSelection(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void customRangeWithTheEndPickedFirstKeepsTheStartItHad() throws Exception {
        LiveJourneyFragment fragment = customRange(openFullView());
        LocalDateTime end = LocalDateTime.now();
        // The end is picked first, at the current minute, so the start stays today's midnight.
        Live2ScreenTest.pick(view(fragment, R.id.textView5), end.toLocalDate(), end.getHour(), end.getMinute());
        String to = end.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        assertShows(fragment, journey("5001", day(0) + " 00:00", to));

        // another vehicle is listed for that same range
        AutoCompleteTextView search = (AutoCompleteTextView) view(fragment, R.id.btmsheetnew);
        ListView vehicles = (ListView) view(fragment, R.id.btmSheetListviewsearch);
        Backend.await(() -> vehicles.getAdapter() != null && vehicles.getAdapter().getCount() == 5);
        search.setText("mh14");
        Backend.await(() -> vehicles.getAdapter().getCount() == 1);
        vehicles.performItemClick(vehicles.getAdapter().getView(0, null, vehicles), 0, 0);
        // Switching vehicle keeps the custom start and end.
        assertShows(fragment, journey("5002", day(0) + " 00:00", to));

        // a start picked afterwards is zero-padded like the end
        LocalDate yesterday = LocalDate.now().minusDays(1);
        Live2ScreenTest.pick(view(fragment, R.id.textView4), yesterday, 9, 5);
        assertEquals(yesterday + " 09:05", ((TextView) view(fragment, R.id.textView4)).getText().toString());
    }

    @Test
    public void aRangeWithoutJourneysListsNoRows() {
        LiveJourneyFragment fragment = openFullView();
        ListView list = (ListView) view(fragment, R.id.fulljourneylist);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        customRange(fragment);
        LocalDate longAgo = LocalDate.now().minusDays(60);
        Live2ScreenTest.pick(view(fragment, R.id.textView4), longAgo, 9, 0);
        Live2ScreenTest.pick(view(fragment, R.id.textView5), longAgo, 10, 0);
        // The list stays visible but has no rows.
        Backend.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 0);
    }

    @Test
    public void aFailedJourneyRequestEndsTheLoadingWithAMessage() {
        LiveJourneyFragment fragment = openFullView();
        Backend.await(() -> view(fragment, R.id.fulljourneylist).getVisibility() == View.VISIBLE);
        // With the server stopped, the Yesterday request fails; the shimmer must be hidden and a
        // toast shown.
        server.stop();
        ((Spinner) view(fragment, R.id.btnsheet_spinner)).setSelection(1, false); // Yesterday
        shadowOf(Looper.getMainLooper()).idle();
        Backend.await(() -> view(fragment, R.id.shimmerlayoutforlist).getVisibility() == View.GONE);
        assertEquals("Connection time out for Journey data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backArrowAndBackKeyReturnToTheLiveScreen() {
        LiveJourneyFragment fragment = openFullView();
        // The back arrow removes the fragment without finishing the activity, and the live
        // screen's full-view button shows again.
        view(fragment, R.id.jourBackBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fullview).getVisibility());

        openFullView();
        // The back key also pops the fragment; no next started activity means no other screen was
        // launched.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
