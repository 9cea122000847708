/*
 * Robolectric tests that start a local tracking server, sign in with one phone number, and host
 * the dashboard search fragment. Setup waits until the local database file exists and the fleet
 * chart has data, so every test begins from the loaded state. Teardown stops the server. The tests
 * expect a fleet of five vehicles. Each of the five status donuts shows one vehicle against that
 * five, and tapping a status card draws that status's vehicles as markers on the map.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Dashboard;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import trackingserver.TrackingServer;

/** Nothing in the app hosts the fragment, so a plain AppCompatActivity does. */
@RunWith(RobolectricTestRunner.class)
public class DashSearchFragmentTest {

    private TrackingServer server;
    private AppCompatActivity host;
    private GoogleMap map;

    @Before
    public void open() {
        server = Backend.start();
        Backend.signIn(server, "9876543210");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist by the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DashSearchFragment()).commitNow();
        // The map is taken once from the fragment's MapView. tapCard later counts and reads this
        // map's markers.
        map = ((MapView) host.findViewById(R.id.mapView2)).getGoogleMap();
        // the first load keeps the vehicle list in the local database
        Backend.await(() -> host.getDatabasePath("tracking.db").exists() && pie(R.id.pieChart_view2).getData() != null);
    }

    @After
    public void close() {
        server.stop();
    }

    private PieChart pie(int id) {
        return host.findViewById(id);
    }

    /** The chart's slice values, smallest first. */
    private List<Float> slices(int id) {
        List<Float> values = new ArrayList<>();
        for (PieEntry entry : pie(id).getData().getDataSet().getEntries()) {
            values.add(entry.getValue());
        }
        // Sorting makes the comparison ignore slice order. For example, entries 5 and 1 become
        // [1.0, 5.0].
        Collections.sort(values);
        return values;
    }

    private List<String> tapCard(int card, int markers) {
        host.findViewById(card).performClick();
        // Waiting for the exact marker count means titles are read only after the tapped card's
        // vehicles are drawn, not while an earlier card's markers remain.
        Backend.await(() -> map.getMarkers().size() == markers);
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @Test
    public void donutsShowEachStatusAgainstTheFleet() {
        // The fleet chart is expected to settle on one slice worth 5, the whole fleet.
        Backend.await(() -> slices(R.id.pieChart_view2).equals(List.of(5f)));
        // Each status chart, POI included, should hold one slice of 1 and one slice of 5.
        for (int chart : new int[]{R.id.pieChart_view, R.id.pieChart_view1, R.id.pieChart_viewstop, R.id.pieChart_poi, R.id.pieChart_notworking}) {
            assertEquals(List.of(1f, 5f), slices(chart));
        }
    }

    @Test
    public void statusCardsPutTheirVehiclesOnTheMap() {
        assertEquals(List.of("MH12AB1234"), tapCard(R.id.runcard, 1));
        assertEquals("Your fleet ( Running vehicles )", ((TextView) host.findViewById(R.id.text)).getText().toString());
        Marker run = map.getMarkers().get(0);
        // A running vehicle's marker is expected to use the truckforty drawable.
        assertEquals(R.drawable.truckforty, run.getIcon().getResourceId());

        assertEquals(List.of("MH14CD5678"), tapCard(R.id.idlecard, 1));
        assertEquals(List.of("MH12EF9012"), tapCard(R.id.stopcard, 1));
        assertEquals(List.of("MH04JK7890"), tapCard(R.id.nwcard, 1));
        // all five lie within one cluster's reach at the fleet zoom
        assertEquals(List.of("5"), tapCard(R.id.allcard, 1));
        // Tapping ALL last also checks that the header text follows the most recent card.
        assertEquals("Your fleet ( ALL vehicles )", ((TextView) host.findViewById(R.id.text)).getText().toString());
    }
}
