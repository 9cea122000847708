/*
 * Drives Live2Screen under Robolectric against a TrackingServer that is started and signed in
 * before each test and stopped after it. Each test opens the screen with an intent like the
 * vehicle list's, then advances the main looper through until() while the server's replies arrive,
 * and reads the outcome from views, the GoogleMap's markers and polylines, and the latest dialogs.
 * Expected values are mostly fetched from the same server with ask(), so assertions compare the
 * screen with the server's own reply. Markers are told apart only by title: the registration for
 * the vehicle, "Vehicle :" for stops, "Time:" for the replay marker, and "Start :" or "End :" for
 * route ends.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class Live2ScreenTest {

    /**
     * Created anew in signIn and stopped in close, so fixes queued with addFix in one test never
     * reach another.
     */
    private TrackingServer server;
    /**
     * Set only by open(); every view helper below reads it, so each test must call open() before
     * using them.
     */
    private Live2Screen screen;

    @Before
    public void signIn() {
        server = Backend.start();
        // Every test starts signed in with this number; a test that needs another user signs in
        // again before it calls open().
        Backend.signIn(server, "9876543210");
    }

    @After
    public void close() {
        server.stop();
    }

    /** Opens the live screen as the vehicle list does, and waits until the vehicle marker is placed. */
    private void open(String vehid) {
        // Location, driver and registration extras are empty, so what the tests assert about them
        // has to come from the server's replies.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Live2Screen.class)
                .putExtra("vechid", vehid).putExtra("lat", "").putExtra("lng", "")
                .putExtra("dname", "").putExtra("dnum", "").putExtra("vechnum", "");
        // setup() takes the activity through create, start, resume and visible before the test
        // goes on.
        screen = Robolectric.buildActivity(Live2Screen.class, intent).setup().get();
        // Waits for a map that carries at least one marker, so helpers that loop over
        // map().getMarkers() never meet a null map.
        until(() -> map() != null && !map().getMarkers().isEmpty());
    }

    /** Lets the screen's clock run on in 100 ms steps while the stand-in server's replies come in. */
    private static void until(BooleanSupplier done) {
        // A 15-second wall-clock limit, after which the test fails with an AssertionError instead
        // of hanging.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            // idleFor moves the paused looper's clock 100 ms forward and runs what falls due, so
            // delayed posts such as polls fire; a post delayed by one second runs after about ten
            // passes. The 5 ms sleep gives replies handled on other threads time to be posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private JsonObject ask(String endpoint, String... params) throws Exception {
        // Params alternate name and value, so an odd count reads past the array's end.
        // ask("getcurrentlocation", "vehid", "5001", "userid", "101") requests
        // ".../trackingdashboard/getcurrentlocation?vehid=5001&userid=101&", trailing '&'
        // included.
        StringBuilder url = new StringBuilder(server.url()).append("trackingdashboard/").append(endpoint).append('?');
        for (int i = 0; i < params.length; i += 2) {
            // Only the values are URL-encoded, so a space in "yyyy-MM-dd HH:mm" is sent as '+'.
            url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        // The body is read as UTF-8 and must be a JSON object, or getAsJsonObject throws; the
        // stream is closed either way.
        try (InputStreamReader in = new InputStreamReader(new URL(url.toString()).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static String now(String pattern) {
        // Builds the same start and end strings the tests send, for example now("yyyy-MM-dd") + "
        // 00:00" for today's midnight.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    private String text(int id) {
        // The cast fails if the id names a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private GoogleMap map() {
        return ((MapView) screen.findViewById(R.id.mapView2)).getGoogleMap();
    }

    private Marker vehicleMarker() {
        // Matched by registration title; null when the marker is absent, which the until() lambdas
        // check before they read its position.
        for (Marker m : map().getMarkers()) {
            if ("MH12AB1234".equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    private List<String> alertRows() {
        ListView list = screen.findViewById(R.id.alertlist);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Each row is inflated fresh from the adapter with no view to reuse, so it shows the
        // adapter's current data; a list without an adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.btmSheetStopLoc)).getText().toString());
        }
        return rows;
    }

    private List<Marker> stopMarkers() {
        List<Marker> stops = new ArrayList<>();
        for (Marker m : map().getMarkers()) {
            // A null title is checked first, since markers without titles are on the map too.
            if (m.getTitle() != null && m.getTitle().startsWith("Vehicle :")) {
                stops.add(m);
            }
        }
        return stops;
    }

    private Marker stopAt(String place) {
        for (Marker m : stopMarkers()) {
            // Stop titles carry the place with spaces turned into underscores, so stopAt("Katraj
            // Chowk, Pune") looks for "Vehicle :Katraj_Chowk,_Pune".
            if (m.getTitle().equals("Vehicle :" + place.replace(' ', '_'))) {
                return m;
            }
        }
        return null;
    }

    /**
     * Picks a range once, as a user does: Robolectric's setSelection(int) calls the listener at once
     * and again from the layout pass, which would ask for the range twice and draw its stops twice.
     */
    private void pickRange(int position) {
        ((Spinner) screen.findViewById(R.id.btnsheet_spinner)).setSelection(position, false);
        // Runs everything the selection posted before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickTab(String label) {
        TabLayout tabs = screen.findViewById(R.id.livetab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The label must match exactly; if none does, nothing is selected and no error is
            // raised, so the following until() times out instead.
            if (tabs.getTabAt(i).getText().equals(label)) {
                tabs.getTabAt(i).select();
            }
        }
    }

    private static String day(int offset, String clock) {
        // Offset -1 with "11:10" gives yesterday as day, full English month name and year, then
        // "11:10", the form in which stop snippets show times.
        java.time.LocalDate d = java.time.LocalDate.now().plusDays(offset);
        return d.format(java.time.format.DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.ENGLISH)) + " " + clock;
    }

    private static boolean near(LatLng a, LatLng b) {
        // A tolerance of 1e-4 degrees on each axis, so small floating-point differences between
        // the queued fix and the marker's position still count as equal.
        return Math.abs(a.latitude - b.latitude) < 1e-4 && Math.abs(a.longitude - b.longitude) < 1e-4;
    }

    private List<String> journeyRows() {
        ListView list = screen.findViewById(R.id.journeylist);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Each row becomes "run time | place", so a whole row can be compared in one string.
            rows.add(((TextView) row.findViewById(R.id.btmSheetRanTime)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.btmSheetStopLoc)).getText());
        }
        return rows;
    }

    @Test
    public void openShowsVehicleAndPlacesMarker() throws Exception {
        open("5001");
        // The server's current fix supplies the gpstime that the screen must show after "Updated
        // at: ".
        JsonObject fix = ask("getcurrentlocation", "vehid", "5001", "userid", "101").getAsJsonObject("list");
        // The driver arrives in its own reply, later than the marker that open() waits for.
        until(() -> text(R.id.driver).equals("Ravi Kumar"));
        assertEquals("MH12AB1234", text(R.id.btmsheetnew));
        assertEquals("Updated at: " + fix.getAsJsonObject("latLngDtl").get("gpstime").getAsString(), text(R.id.speedorgps));
        // Speed is shown as a double, then a newline, then the unit.
        assertEquals("55.0\n km/h", text(R.id.speedapi));
        Marker vehicle = vehicleMarker();
        // Both the vehicle marker and the camera target sit on the first fix.
        assertEquals(new LatLng(18.29, 73.90), vehicle.getPosition());
        assertEquals(R.drawable.tg, vehicle.getIcon().getResourceId());
        assertEquals(new LatLng(18.29, 73.90), map().getCameraPosition().target);
    }

    @Test
    public void pollMovesMarkerToNewFixAndDrawsTrail() {
        open("5001");
        // Queues a new fix at 40 km/h for vehicle 5001, which the screen picks up when it polls.
        server.addFix("5001", 18.20, 73.95, 40);
        LatLng previous = new LatLng(18.29, 73.90), next = new LatLng(18.20, 73.95);
        until(() -> vehicleMarker() != null && near(vehicleMarker().getPosition(), next));
        android.location.Location from = new android.location.Location("");
        from.setLatitude(next.latitude);
        from.setLongitude(next.longitude);
        android.location.Location to = new android.location.Location("");
        to.setLatitude(previous.latitude);
        to.setLongitude(previous.longitude);
        // The expected rotation is the bearing from the new fix toward the previous one, within
        // 0.01 degrees.
        assertEquals(from.bearingTo(to), vehicleMarker().getRotation(), 0.01f);
        // The trail is the last polyline added, and it holds exactly the previous point and then
        // the new one.
        Polyline trail = map().getPolylines().get(map().getPolylines().size() - 1);
        assertEquals(List.of(previous, next), trail.getPoints());
        assertEquals("40.0\n km/h", text(R.id.speedapi));
    }

    @Test
    public void todaySummaryAndJourneyList() throws Exception {
        open("5001");
        // the distance and the running time come in separate replies
        until(() -> !journeyRows().isEmpty() && !text(R.id.tdis).isEmpty() && !text(R.id.runtimebtm).isEmpty());
        // The same query with requestfor 0 gives the figures the screen must show for today up to
        // now.
        JsonObject day = ask("getpathwithDateDaignostic", "vId", "5001", "userid", "101",
                "startdate", now("yyyy-MM-dd") + " 00:00", "enddate", now("yyyy-MM-dd HH:mm"), "requestfor", "0");
        // The distance is shown with " KM" replaced by "Km", so a reply of "42 KM" must appear as
        // "42Km".
        assertEquals(day.get("totalDistance").getAsString().replace(" KM", "Km"), text(R.id.tdis));
        assertEquals(day.get("runningTime").getAsString(), text(R.id.runtimebtm));
        assertEquals(day.get("stoppageTime").getAsString(), text(R.id.stoppti));
        assertEquals(rowsOf(day), journeyRows());
        // The second row of today's journey is a stop.
        assertTrue(journeyRows().get(1).startsWith("Stopped for "));
    }

    /** The rows the journey list shows for a server reply whose idle rows need no merging. */
    private static List<String> rowsOf(JsonObject reply) {
        // Mirrors how the live list words a row: an idle totalTime of "0 Hours, 30 Mins" becomes
        // "Stopped for 30 Mins", "23 Hours, 0 Mins" becomes "Stopped for 23 Hours", and running
        // rows keep the full text, as in "Ran for 2 Hours, 10 Mins".
        List<String> rows = new ArrayList<>();
        for (com.google.gson.JsonElement e : reply.getAsJsonArray("data")) {
            JsonObject d = e.getAsJsonObject();
            String time = d.get("totalTime").getAsString();
            boolean idle = d.get("mode").getAsString().equals("Idle");
            // Underscores in the place name become spaces, matching the list's text.
            rows.add((idle ? "Stopped for " + time.replaceFirst("^0 Hours, ", "").replaceFirst(", 0 Mins$", "") : "Ran for " + time)
                    + " | " + d.get("startLocation").getAsString().replace("_", " "));
        }
        return rows;
    }

    @Test
    public void lastThreeDaysShowsRangeTotalsMergedListRouteAndStops() throws Exception {
        // Makes the server split idle periods into several rows, so the screen has to merge them.
        server.splitIdle();
        open("5001");
        until(() -> !journeyRows().isEmpty());
        // the screen asks for Today twice on opening; the second reply lands first, and on a
        // busy machine it can take a while
        Thread.sleep(2000);
        // Runs whatever the late second reply posted before a new range is picked, so it cannot
        // overwrite the range's results.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 is the last three days.
        pickRange(2);
        // The three stop markers appear only once the range's stops are drawn.
        until(() -> stopMarkers().size() == 3);
        // LocalDate.toString gives yyyy-MM-dd, so the start is midnight three days ago.
        JsonObject range = ask("getpathwithDateDaignostic", "vId", "5001", "userid", "101",
                "startdate", java.time.LocalDate.now().minusDays(3) + " 00:00", "enddate", now("yyyy-MM-dd HH:mm"), "requestfor", "0");
        // The server returns nine rows; the list shows seven after merging, because idle rows
        // split by the server are joined into one.
        assertEquals(9, range.getAsJsonArray("data").size());
        assertEquals(range.get("totalDistance").getAsString().replace(" KM", "Km"), text(R.id.tdis));
        assertEquals(range.get("runningTime").getAsString(), text(R.id.runtimebtm));
        List<String> rows = journeyRows();
        assertEquals(7, rows.size());
        // The merged stop spans two split rows and reads as 23 hours.
        assertEquals("Stopped for 23 Hours | Lonavala Market, Lonavala", rows.get(1));
        // Its snippet runs from 10:00 two days ago to 09:00 yesterday, the 23 hours shown in the
        // row.
        assertEquals("From time - " + day(-2, "10:00") + "\nTo time " + day(-1, "09:00"), stopAt("Lonavala Market, Lonavala").getSnippet());
        assertTrue(stopAt("Shivajinagar, Pune") != null && stopAt("Katraj Chowk, Pune") != null);
        // The range's route is the first polyline, drawn in #1663CB with one point for each
        // patharry entry.
        Polyline route = map().getPolylines().get(0);
        assertEquals(android.graphics.Color.parseColor("#1663CB"), route.getColor());
        assertEquals(range.getAsJsonArray("patharry").size(), route.getPoints().size());
        // The route's start marker title is "start" followed directly by the place, with no
        // separator.
        assertTrue(map().getMarkers().stream().anyMatch(m -> "startShivajinagar, Pune".equals(m.getTitle())));
    }

    @Test
    public void customRangeSendsTheEndTimeOnceAndReachesTheFullView() throws Exception {
        open("5001");
        until(() -> !journeyRows().isEmpty());
        // Position 4 is the custom range; textView4 opens the start pickers and textView5 the end
        // pickers.
        pickRange(4);
        screen.findViewById(R.id.textView4).performClick();
        java.time.LocalDate yesterday = java.time.LocalDate.now().minusDays(1);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, hence the minus one.
        date.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickTime(9, 0);
        screen.findViewById(R.id.textView5).performClick();
        date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickTime(12, 0);
        // Between 09:00 and 12:00 yesterday the server has two rows.
        until(() -> journeyRows().size() == 2);
        // The end box shows the picked day as yyyy-MM-dd followed by the zero-padded time.
        assertEquals(yesterday + " 12:00", text(R.id.textView5));
        assertEquals(List.of("Ran for 2 Hours, 10 Mins | Lonavala Market, Lonavala", "Stopped for 30 Mins | Shivajinagar, Pune"), journeyRows());
        until(() -> stopMarkers().size() == 1);
        // The single stop of that window lies at this position.
        assertEquals(new LatLng(18.5204, 73.8567), stopMarkers().get(0).getPosition());

        // the full view is handed the same range, start time included
        screen.findViewById(R.id.fullview).performClick();
        // The full view must show the same two rows, which it can only do if it got the same start
        // and end.
        until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null
                && rowsIn(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView(), R.id.fulljourneylist).size() == 2);
    }

    private static void pickTime(int hour, int minute) {
        // Relies on the date picker's OK having opened a TimePickerDialog; if not, the cast fails.
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsFilterTheRangeAndAlertsListTenCategories() {
        open("5001");
        // Today's list has three rows: Movement keeps the two running rows and Stoppages the one
        // stop.
        until(() -> journeyRows().size() == 3);
        pickTab("Movement");
        until(() -> journeyRows().size() == 2);
        assertTrue(journeyRows().stream().allMatch(r -> r.startsWith("Ran for ")));
        pickTab("Stoppages");
        until(() -> journeyRows().size() == 1);
        assertTrue(journeyRows().get(0).startsWith("Stopped for "));
        pickTab("Alerts");
        // The Alerts tab lists ten categories in a fixed order: a category with no alert reads
        // "<name>: 0 Alert", and one with alerts reads "<name>: <count>" followed by a line
        // starting "Start Time: ".
        until(() -> alertRows().size() == 10);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.alertlist).getVisibility());
        assertEquals("Main Power: 0 Alert", alertRows().get(0));
        // The row text is passed as the assertion message, so a failure shows what was listed.
        assertTrue(alertRows().get(2), alertRows().get(2).startsWith("HarshBreak: 1\nStart Time: "));
        assertTrue(alertRows().get(5), alertRows().get(5).startsWith("overspeedKMT: 1\nStart Time: "));
        assertEquals("Panic: 0 Alert", alertRows().get(9));

        // Goes back to the All tab before picking Yesterday (position 1), so the journey list is
        // the one refreshed.
        pickTab("All");
        pickRange(1);
        until(() -> journeyRows().size() == 2 && journeyRows().get(0).endsWith("Lonavala Market, Lonavala"));
        pickTab("Alerts");
        // The alerts are fetched again for the new range: Free Wheeling now has one alert and
        // HarshBreak none.
        until(() -> alertRows().size() == 10 && alertRows().get(1).startsWith("Free Wheeling: 1"));
        assertEquals("HarshBreak: 0 Alert", alertRows().get(2));
    }

    @Test
    public void todayStopsAreDrawnFromTheMergedList() {
        server.splitIdle();
        // Six fixes: three standing at one spot, one moving at 40 km/h, then two standing at
        // another spot.
        server.addFix("5001", 18.29, 73.90, 0);
        server.addFix("5001", 18.29, 73.90, 0);
        server.addFix("5001", 18.29, 73.90, 0);
        server.addFix("5001", 18.25, 73.92, 40);
        server.addFix("5001", 18.25, 73.92, 0);
        server.addFix("5001", 18.25, 73.92, 0);
        // Stores "1" under "savemap" in the "savemap" preferences before open(), so the screen
        // already finds it when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("savemap", 0).edit().putString("savemap", "1").commit();
        open("5001");
        // At least three, since the set built below folds markers that share a position into one
        // entry.
        until(() -> journeyRows().size() == 6 && stopMarkers().size() >= 3);
        java.util.Set<LatLng> stops = new java.util.HashSet<>();
        for (Marker m : stopMarkers()) {
            stops.add(m.getPosition());
        }
        // One stop from the journey plus the two spots where the queued fixes stand still.
        assertEquals(java.util.Set.of(new LatLng(18.4575, 73.8508), new LatLng(18.29, 73.90), new LatLng(18.25, 73.92)), stops);
    }

    private Marker replayMarker() {
        for (Marker m : map().getMarkers()) {
            // The replay marker is the only one whose title starts with "Time:".
            if (m.getTitle() != null && m.getTitle().startsWith("Time:")) {
                return m;
            }
        }
        return null;
    }

    private static String sneaker(android.app.Activity activity) {
        // The banner is found by its "sneaker" tag on the decor view and its first child holds the
        // text; null means no banner is shown.
        android.view.ViewGroup banner = activity.getWindow().getDecorView().findViewWithTag("sneaker");
        return banner == null ? null : ((TextView) banner.getChildAt(0)).getText().toString();
    }

    @Test
    public void historyReplayDrawsDayAndPlaysPausesSeeksAndStops() throws Exception {
        open("5001");
        until(() -> !journeyRows().isEmpty());
        // imageView19 opens today's history replay, which the test treats as drawn once an "End :"
        // marker exists.
        screen.findViewById(R.id.imageView19).performClick();
        until(() -> map().getMarkers().stream().anyMatch(m -> m.getTitle() != null && m.getTitle().startsWith("End :")));
        JsonObject day = ask("getpathwithDateDaignostic", "vId", "5001", "userid", "101",
                "startdate", now("yyyy-MM-dd") + " 00:00", "enddate", now("yyyy-MM-dd HH:mm"), "requestfor", "0");
        com.google.gson.JsonArray path = day.getAsJsonArray("patharry");
        Polyline drawn = map().getPolylines().get(map().getPolylines().size() - 1);
        // The replay path is drawn in #478c81 with one point for each patharry entry of today's
        // reply.
        assertEquals(android.graphics.Color.parseColor("#478c81"), drawn.getColor());
        assertEquals(path.size(), drawn.getPoints().size());
        assertTrue(map().getMarkers().stream().anyMatch(m -> "Start : Shivajinagar, Pune".equals(m.getTitle())));
        assertTrue(map().getMarkers().stream().anyMatch(m -> "End :Shirwal, Satara".equals(m.getTitle())));

        android.widget.SeekBar seek = screen.findViewById(R.id.seekBar);
        // The same button plays and pauses; each press shows its state in the banner.
        screen.findViewById(R.id.newiconplay).performClick();
        assertEquals("Playing", sneaker(screen));
        // A progress of three shows the replay moved over at least three points on its own.
        until(() -> replayMarker() != null && seek.getProgress() >= 3);
        screen.findViewById(R.id.newiconplay).performClick();
        assertEquals("Pause", sneaker(screen));
        int paused = seek.getProgress();
        // After a pause, 1.2 s of real time and a full idle must leave the progress where it was.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paused, seek.getProgress());

        // Setting the progress moves the replay marker to that patharry point, titles it with the
        // point's datetime and centres the camera on it.
        seek.setProgress(1);
        JsonObject point = path.get(1).getAsJsonObject();
        assertEquals("Time:" + point.get("datetime").getAsString(), replayMarker().getTitle());
        assertEquals(new LatLng(point.get("lat").getAsDouble(), point.get("lng").getAsDouble()), replayMarker().getPosition());
        assertEquals(replayMarker().getPosition(), map().getCameraPosition().target);

        // Stop shows "Stopped" and, after idling, sets the camera to the position at which other
        // tests find the Shivajinagar stop.
        screen.findViewById(R.id.stopiocn).performClick();
        assertEquals("Stopped", sneaker(screen));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(18.5204, 73.8567), map().getCameraPosition().target);
    }

    @Test
    public void historyReplayPlaysOnToTheDaysLastFix() {
        open("5001");
        until(() -> !journeyRows().isEmpty());
        screen.findViewById(R.id.imageView19).performClick();
        until(() -> map().getMarkers().stream().anyMatch(m -> "End :Shirwal, Satara".equals(m.getTitle())));
        // The day's points are read from the last polyline, the one the replay draws.
        List<LatLng> day = map().getPolylines().get(map().getPolylines().size() - 1).getPoints();
        android.widget.SeekBar seek = screen.findViewById(R.id.seekBar);
        screen.findViewById(R.id.newiconplay).performClick();
        // Playing runs on to the last index, size minus one, and the marker ends on the day's last
        // fix.
        until(() -> seek.getProgress() == day.size() - 1);
        assertEquals(day.get(day.size() - 1), replayMarker().getPosition());
    }

    @Test
    public void journeyRowReplayDrawsThatSegment() {
        open("5001");
        until(() -> journeyRows().size() == 3);
        ListView list = screen.findViewById(R.id.journeylist);
        // The first row's replay button is visible and replays just that row's part of the
        // journey.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView7).getVisibility());
        row.findViewById(R.id.imageView7).performClick();
        until(() -> map().getMarkers().stream().anyMatch(m -> m.getTitle() != null && m.getTitle().startsWith("End :")));
        assertTrue(map().getMarkers().stream().anyMatch(m -> "Start : Shivajinagar, Pune".equals(m.getTitle())));
        assertTrue(map().getMarkers().stream().anyMatch(m -> "End :Katraj Chowk, Pune".equals(m.getTitle())));
        // That segment's path has four points, and the history card with the distance travelled is
        // shown.
        assertEquals(4, map().getPolylines().get(map().getPolylines().size() - 1).getPoints().size());
        assertTrue(text(R.id.distancetravelled).startsWith("Total Distance Travelled - "));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.historycard).getVisibility());
    }

    /** Types into the search box and picks the single matching vehicle from the list under it. */
    private void switchTo(String typed, String reg) {
        // The search box is the same view that shows the current registration.
        android.widget.AutoCompleteTextView box = screen.findViewById(R.id.btmsheetnew);
        ListView list = screen.findViewById(R.id.btmSheetListviewsearch);
        // The vehicle list is only searchable once its adapter is set.
        until(() -> list.getAdapter() != null);
        box.requestFocus();
        box.setText(typed);
        // Waits until the filter leaves exactly one row showing reg; "ef90" and "EF90" both find
        // "MH12EF9012", so matching ignores case.
        until(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0).toString().length() > 0
                && reg.equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.Vehiclenumber)).getText().toString()));
        assertEquals(View.VISIBLE, list.getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(reg, ((TextView) row.findViewById(R.id.Vehiclenumber)).getText().toString());
        // Clicking position 0 fires the list's item listener, as a tap on the row would.
        list.performItemClick(row, 0, 0);
    }

    @Test
    public void searchBoxSwitchesTheLiveVehicle() {
        open("5001");
        switchTo("ef90", "MH12EF9012");
        // Switching loads the other vehicle's journey, whose rows end at its own places.
        until(() -> journeyRows().stream().anyMatch(r -> r.endsWith("Wagholi Warehouse, Pune")));
        assertEquals("MH12EF9012", text(R.id.btmsheetnew));
        // That vehicle has no driver, so the field reads "NA".
        assertEquals("NA", text(R.id.driver));
        // Vehicle 5003 is the one behind "MH12EF9012"; the live view must follow its new fix and
        // speed.
        server.addFix("5003", 18.60, 74.02, 30);
        until(() -> map().getMarkers().stream().anyMatch(m -> "MH12EF9012".equals(m.getTitle()) && near(m.getPosition(), new LatLng(18.60, 74.02))));
        assertEquals("30.0\n km/h", text(R.id.speedapi));
    }

    @Test
    public void searchBoxShowsMatchesAgainAfterNoneAndEveryVehicleWhenCleared() {
        open("5001");
        android.widget.AutoCompleteTextView box = screen.findViewById(R.id.btmsheetnew);
        ListView list = screen.findViewById(R.id.btmSheetListviewsearch);
        until(() -> list.getAdapter() != null);
        box.requestFocus();
        box.setText("zz");
        // A query with no match hides the list completely.
        until(() -> list.getVisibility() == View.GONE);
        box.setText("mh14");
        until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.serachmessagelive).getVisibility());
        box.setText("");
        // Clearing the box lists all five vehicles again.
        until(() -> list.getAdapter().getCount() == 5);
    }

    @Test
    public void searchBoxSwitchesTheReplayedVehicle() {
        open("5001");
        until(() -> !journeyRows().isEmpty());
        screen.findViewById(R.id.imageView19).performClick();
        until(() -> map().getMarkers().stream().anyMatch(m -> "End :Shirwal, Satara".equals(m.getTitle())));
        switchTo("EF90", "MH12EF9012");
        // Switching during a replay redraws the replay for the new vehicle and removes the old
        // vehicle's end marker.
        until(() -> map().getMarkers().stream().anyMatch(m -> "End :Wagholi Warehouse, Pune".equals(m.getTitle())));
        assertTrue(map().getMarkers().stream().anyMatch(m -> "Start : Hadapsar Gadital, Pune".equals(m.getTitle())));
        assertTrue(map().getMarkers().stream().noneMatch(m -> "End :Shirwal, Satara".equals(m.getTitle())));
    }

    @Test
    public void kmIsRaisedByTheUsersMkmPercentage() throws Exception {
        // Signing in with another number replaces the user; the query below asks as userid 102.
        Backend.signIn(server, "9822012345");
        open("5001");
        until(() -> !journeyRows().isEmpty() && !text(R.id.tdis).isEmpty());
        JsonObject day = ask("getpathwithDateDaignostic", "vId", "5001", "userid", "102",
                "startdate", now("yyyy-MM-dd") + " 00:00", "enddate", now("yyyy-MM-dd HH:mm"), "requestfor", "0");
        int km = Integer.parseInt(day.get("totalDistance").getAsString().replace(" KM", ""));
        // Over 20 km, the 10 percent raise changes the whole number at least twice.
        assertTrue(km > 20);
        // The raise uses integer division, so 25 km would show as "27Km"; both distance boxes must
        // agree.
        assertEquals(km * 110 / 100 + "Km", text(R.id.tdis));
        assertEquals(km * 110 / 100 + "Km", text(R.id.tdismain));
    }

    /**
     * Only the run-time column is read, which is all the full-view list needs compared here.
     */
    private static List<String> rowsIn(View root, int listId) {
        ListView list = root.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.btmSheetRanTime)).getText().toString());
        }
        return rows;
    }

    @Test
    public void fullViewCustomRangeSendsTheEndTimeOnce() {
        open("5001");
        until(() -> journeyRows().size() == 3);
        screen.findViewById(R.id.fullview).performClick();
        until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null
                && rowsIn(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView(), R.id.fulljourneylist).size() == 3);
        View journey = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();

        ((Spinner) journey.findViewById(R.id.btnsheet_spinner)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        java.time.LocalDate yesterday = java.time.LocalDate.now().minusDays(1);
        // Start and end both fall on yesterday, 09:00 to 12:00.
        pick(journey.findViewById(R.id.textView4), yesterday, 9, 0);
        pick(journey.findViewById(R.id.textView5), yesterday, 12, 0);
        until(() -> rowsIn(journey, R.id.fulljourneylist).size() == 2);
        // The full view keeps "0 Hours, 30 Mins" untrimmed, unlike the live screen's list.
        assertEquals(List.of("Ran for 2 Hours, 10 Mins", "Stopped for 0 Hours, 30 Mins"), rowsIn(journey, R.id.fulljourneylist));
    }

    @Test
    public void customRangeWithTheEndPickedFirstKeepsTheStartItHad() throws Exception {
        open("5001");
        until(() -> !journeyRows().isEmpty());
        pickRange(4);
        // The end is picked first, at the current minute, so the start stays today's midnight.
        java.time.LocalDateTime end = java.time.LocalDateTime.now();
        pick(screen.findViewById(R.id.textView5), end.toLocalDate(), end.getHour(), end.getMinute());
        JsonObject day = ask("getpathwithDateDaignostic", "vId", "5001", "userid", "101", "startdate", now("yyyy-MM-dd") + " 00:00",
                "enddate", end.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), "requestfor", "0");
        // The list must be visible and equal the rows the server returns for that start and end.
        until(() -> screen.findViewById(R.id.journeylist).getVisibility() == View.VISIBLE && journeyRows().equals(rowsOf(day)));

        // a start picked afterwards is zero-padded like the end
        java.time.LocalDate yesterday = java.time.LocalDate.now().minusDays(1);
        pick(screen.findViewById(R.id.textView4), yesterday, 9, 5);
        // Minutes are zero-padded, so 9:05 reads "09:05".
        assertEquals(yesterday + " 09:05", text(R.id.textView4));

        // the full view is handed the range's start
        screen.findViewById(R.id.fullview).performClick();
        // The full view must list as many rows as the server returns for today's midnight to the
        // picked end.
        until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null
                && rowsIn(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView(), R.id.fulljourneylist).size()
                == day.getAsJsonArray("data").size());
    }

    @Test
    public void aCustomRangeWithoutJourneysListsNoRows() {
        open("5001");
        until(() -> !journeyRows().isEmpty());
        pickRange(4);
        // Sixty days back the server has no journey, so the error text appears and the list is
        // empty.
        java.time.LocalDate longAgo = java.time.LocalDate.now().minusDays(60);
        pick(screen.findViewById(R.id.textView4), longAgo, 9, 0);
        pick(screen.findViewById(R.id.textView5), longAgo, 10, 0);
        until(() -> text(R.id.texterror).equals("No data found, Please try another date"));
        assertEquals(List.of(), journeyRows());
    }

    /** Taps a range box and picks the day, then the time, in the pickers it opens. */
    static void pick(View box, java.time.LocalDate day, int hour, int minute) {
        // The box click opens the date picker, and its OK opens the time picker.
        box.performClick();
        pickDate(day);
        pickTime(hour, minute);
    }

    private static void pickDate(java.time.LocalDate day) {
        // Idling first lets the click's dialog appear before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyCardsReplayTheirDay() {
        open("5001");
        until(() -> !journeyRows().isEmpty());
        screen.findViewById(R.id.imageView19).performClick();
        until(() -> map().getMarkers().stream().anyMatch(m -> "End :Shirwal, Satara".equals(m.getTitle())));
        // The Yesterday card replays yesterday: from Lonavala to Shivajinagar in six points, with
        // one stop from 11:10 to 11:40.
        screen.findViewById(R.id.Yesterday).performClick();
        until(() -> map().getMarkers().stream().anyMatch(m -> "End :Shivajinagar, Pune".equals(m.getTitle()))
                && stopMarkers().size() >= 1);
        assertTrue(map().getMarkers().stream().anyMatch(m -> "Start : Lonavala Market, Lonavala".equals(m.getTitle())));
        assertEquals(6, map().getPolylines().get(map().getPolylines().size() - 1).getPoints().size());
        assertEquals(new LatLng(18.5204, 73.8567), stopAt("Shivajinagar, Pune").getPosition());
        assertEquals("From time - " + day(-1, "11:10") + "\nTo time " + day(-1, "11:40"), stopAt("Shivajinagar, Pune").getSnippet());

        // The Today card brings back today's replay, and the journey list still shows today's
        // three rows.
        screen.findViewById(R.id.Today).performClick();
        until(() -> map().getMarkers().stream().anyMatch(m -> "End :Shirwal, Satara".equals(m.getTitle())));
        assertTrue(map().getMarkers().stream().anyMatch(m -> "Start : Shivajinagar, Pune".equals(m.getTitle())));
        until(() -> journeyRows().size() == 3);
    }

    @Test
    public void rangesStillFillTheScreenBoxesAfterTheShareDialog() {
        open("5001");
        until(() -> !journeyRows().isEmpty());
        // imageView21975 opens a choice dialog; its second radio option and submit open the share
        // dialog, with its start-date field, which cancel then closes.
        screen.findViewById(R.id.imageView21975).performClick();
        android.app.Dialog choice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.RadioGroup) choice.findViewById(R.id.radioGroup)).getChildAt(1).performClick();
        choice.findViewById(R.id.dialogShareUrlSubmit).performClick();
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(share.findViewById(R.id.startdateshre) != null);
        share.findViewById(R.id.dialogShareUrlCancel).performClick();
        pickRange(1);
        // Yesterday is now minus 24 hours, and after the share dialog the start box still gets it
        // as "E, dd MMM yyyy" in the default locale followed by " 00:00".
        Date yesterday = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        assertEquals(new SimpleDateFormat("E, dd MMM yyyy").format(yesterday) + " 00:00", text(R.id.textView4));
    }
}
