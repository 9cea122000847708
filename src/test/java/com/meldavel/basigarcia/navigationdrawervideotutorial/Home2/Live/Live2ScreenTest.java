package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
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

    private TrackingServer server;
    private Live2Screen screen;

    @Before
    public void signIn() {
        server = Backend.start();
        Backend.signIn(server, "9876543210");
    }

    @After
    public void close() {
        server.stop();
    }

    /** Opens the live screen as the vehicle list does, and waits until the vehicle marker is placed. */
    private void open(String vehid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Live2Screen.class)
                .putExtra("vechid", vehid).putExtra("lat", "").putExtra("lng", "")
                .putExtra("dname", "").putExtra("dnum", "").putExtra("vechnum", "");
        screen = Robolectric.buildActivity(Live2Screen.class, intent).setup().get();
        until(() -> map() != null && !map().getMarkers().isEmpty());
    }

    /** Lets the screen's clock run on in 100 ms steps while the stand-in server's replies come in. */
    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private JsonObject ask(String endpoint, String... params) throws Exception {
        StringBuilder url = new StringBuilder(server.url()).append("trackingdashboard/").append(endpoint).append('?');
        for (int i = 0; i < params.length; i += 2) {
            url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        try (InputStreamReader in = new InputStreamReader(new URL(url.toString()).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private GoogleMap map() {
        return ((MapView) screen.findViewById(R.id.mapView2)).getGoogleMap();
    }

    private Marker vehicleMarker() {
        for (Marker m : map().getMarkers()) {
            if ("MH12AB1234".equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    private static boolean near(LatLng a, LatLng b) {
        return Math.abs(a.latitude - b.latitude) < 1e-4 && Math.abs(a.longitude - b.longitude) < 1e-4;
    }

    private List<String> journeyRows() {
        ListView list = screen.findViewById(R.id.journeylist);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.btmSheetRanTime)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.btmSheetStopLoc)).getText());
        }
        return rows;
    }

    @Test
    public void openShowsVehicleAndPlacesMarker() throws Exception {
        open("5001");
        JsonObject fix = ask("getcurrentlocation", "vehid", "5001", "userid", "101").getAsJsonObject("list");
        until(() -> text(R.id.driver).equals("Ravi Kumar"));
        assertEquals("MH12AB1234", text(R.id.btmsheetnew));
        assertEquals("Updated at: " + fix.getAsJsonObject("latLngDtl").get("gpstime").getAsString(), text(R.id.speedorgps));
        assertEquals("55.0\n km/h", text(R.id.speedapi));
        Marker vehicle = vehicleMarker();
        assertEquals(new LatLng(18.29, 73.90), vehicle.getPosition());
        assertEquals(R.drawable.tg, vehicle.getIcon().getResourceId());
        assertEquals(new LatLng(18.29, 73.90), map().getCameraPosition().target);
    }

    @Test
    public void pollMovesMarkerToNewFixAndDrawsTrail() {
        open("5001");
        server.addFix("5001", 18.20, 73.95, 40);
        LatLng previous = new LatLng(18.29, 73.90), next = new LatLng(18.20, 73.95);
        until(() -> vehicleMarker() != null && near(vehicleMarker().getPosition(), next));
        android.location.Location from = new android.location.Location("");
        from.setLatitude(next.latitude);
        from.setLongitude(next.longitude);
        android.location.Location to = new android.location.Location("");
        to.setLatitude(previous.latitude);
        to.setLongitude(previous.longitude);
        assertEquals(from.bearingTo(to), vehicleMarker().getRotation(), 0.01f);
        Polyline trail = map().getPolylines().get(map().getPolylines().size() - 1);
        assertEquals(List.of(previous, next), trail.getPoints());
        assertEquals("40.0\n km/h", text(R.id.speedapi));
    }

    @Test
    public void todaySummaryAndJourneyList() throws Exception {
        open("5001");
        until(() -> !journeyRows().isEmpty() && !text(R.id.tdis).isEmpty());
        JsonObject day = ask("getpathwithDateDaignostic", "vId", "5001", "userid", "101",
                "startdate", now("yyyy-MM-dd") + " 00:00", "enddate", now("yyyy-MM-dd HH:mm"), "requestfor", "0");
        assertEquals(day.get("totalDistance").getAsString().replace(" KM", "Km"), text(R.id.tdis));
        assertEquals(day.get("runningTime").getAsString(), text(R.id.runtimebtm));
        assertEquals(day.get("stoppageTime").getAsString(), text(R.id.stoppti));
        assertEquals(rowsOf(day), journeyRows());
        assertTrue(journeyRows().get(1).startsWith("Stopped for "));
    }

    /** The rows the journey list shows for a server reply whose idle rows need no merging. */
    private static List<String> rowsOf(JsonObject reply) {
        List<String> rows = new ArrayList<>();
        for (com.google.gson.JsonElement e : reply.getAsJsonArray("data")) {
            JsonObject d = e.getAsJsonObject();
            String time = d.get("totalTime").getAsString();
            boolean idle = d.get("mode").getAsString().equals("Idle");
            rows.add((idle ? "Stopped for " + time.replaceFirst("^0 Hours, ", "").replaceFirst(", 0 Mins$", "") : "Ran for " + time)
                    + " | " + d.get("startLocation").getAsString().replace("_", " "));
        }
        return rows;
    }
}
