/*
 * Robolectric tests for MapClusterScreen, the fleet map, run against a local TrackingServer that
 * each test starts and signs in to. Every test builds the activity, waits for its first load, then
 * drives the status tabs, marker taps, the search list or the cluster preference. Map contents are
 * compared with what the server's list endpoint returns for the same mode. The helpers read the
 * activity and map fields that open() sets, so open(), or the equivalent setup in the last test,
 * must run before any of them. Expected counts come from the server's fixed fleet of five
 * vehicles.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live.Live2Screen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SearchResultdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class MapClusterScreenTest {

    /**
     * Indexed by tab position. The empty string at position 3 is the mode used for the All tab,
     * which is why that tab expects all five vehicles.
     */
    private static final String[] MODES = {"RUNNING", "IDLE", "STOPPED", "", "NOT WORKING"};

    private TrackingServer server;
    private MapClusterScreen activity;
    private GoogleMap map;

    @Before
    public void signIn() {
        server = Backend.start();
        Backend.signIn(server, "9876543210");
        // Signing in can start activities of its own, so they are cleared here. Otherwise
        // getNextStartedActivity in tap() or the search test could return one of them instead of
        // the screen the map opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void close() {
        // Each test gets a fresh server from Backend.start, so state such as a stopped server or a
        // changed preference does not leak between tests.
        server.stop();
    }

    /** Opens the fleet map and waits for its first load (the Run tab). */
    private void open() {
        // setup() drives the activity through create, start and resume, so its first load has been
        // requested before the wait below.
        activity = Robolectric.buildActivity(MapClusterScreen.class).setup().get();
        map = ((MapView) activity.findViewById(R.id.mapView2)).getGoogleMap();
        // The screen opens on the Run tab, and the server has one running vehicle, so one marker
        // means the first load has been drawn.
        Backend.await(() -> map.getMarkers().size() == 1);
    }

    private TabLayout tabs() {
        return activity.findViewById(R.id.maptab);
    }

    private void selectTab(int position, int vehicles) {
        // The toast is reset first so a toast left from an earlier load cannot satisfy the wait
        // below.
        ShadowToast.reset();
        tabs().getTabAt(position).select();
        // Both conditions are needed: the toast marks a finished load, and the marker count shows
        // the map was redrawn for the new tab rather than still holding the old one.
        Backend.await(() -> ShadowToast.getLatestToast() != null && map.getMarkers().size() == vehicles);
    }

    /**
     * Builds the expected positions straight from the list endpoint for one mode. A Set makes the
     * comparison ignore marker order and repeated fixes.
     */
    private Set<LatLng> serverPositions(String mode) throws IOException {
        Set<LatLng> positions = new HashSet<>();
        for (RunResultnew vehicle : ForRestBase.createService(forinterface.class)
                .getlistALL("2101", "101", "", "0", mode).execute().body().getList()) {
            positions.add(new LatLng(vehicle.getGpsDtl().getLatLngDtl().getLat(), vehicle.getGpsDtl().getLatLngDtl().getLng()));
        }
        return positions;
    }

    private Set<LatLng> markerPositions() {
        Set<LatLng> positions = new HashSet<>();
        for (Marker marker : map.getMarkers()) {
            positions.add(marker.getPosition());
        }
        return positions;
    }

    private Intent tap(Marker marker) {
        map.clickMarker(marker);
        // Returns the activity the marker click started, or null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private ListView list() {
        return activity.findViewById(R.id.mapListView);
    }

    private void type(String text, int rows) {
        ((TextView) activity.findViewById(R.id.mapSearch)).setText(text);
        // Filtering runs off the calling step, so the test waits on the adapter's row count rather
        // than reading it right after setText.
        Backend.await(() -> list().getAdapter().getCount() == rows);
    }

    @Test
    public void eachStatusTabPutsItsVehiclesOnTheMap() throws IOException {
        open();
        // Indexed by tab position, not by loop order. For example, tab 3 (All) expects 5 markers
        // and every other tab expects 1.
        int[] vehicles = {1, 1, 1, 5, 1};
        // Run (0) comes last because it is already selected after open(). Visiting the others
        // first makes selecting it a real tab change that reloads.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            selectTab(tab, vehicles[tab]);
            // The mode string doubles as the assertion message, so a failure names the tab.
            assertEquals(MODES[tab], serverPositions(MODES[tab]), markerPositions());
            View toast = ShadowToast.getLatestToast().getView();
            assertEquals("Data Loaded !! Zoom in to see vehicle", ((TextView) toast.findViewById(R.id.textmessage)).getText().toString().trim());
            // The shimmer placeholder must be hidden once a tab's data has loaded.
            assertEquals(View.GONE, activity.findViewById(R.id.shimmer_view_container).getVisibility());
        }
    }

    @Test
    public void markerLayoutIsDrawnInsideItsBitmap() {
        open();
        // the view that add_marker renders through createDrawableFromView
        ViewGroup marker = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.custommarkerforcluster, null);
        ((TextView) marker.findViewById(R.id.textView38)).setText("MH12AB1234");
        // The same helper the live screen uses to turn a view into a marker icon. It measures and
        // lays out the view, so child bounds can be checked against the bitmap size.
        Bitmap icon = Live2Screen.createDrawableFromView(activity, marker);
        for (int i = 0; i < marker.getChildCount(); i++) {
            View child = marker.getChildAt(i);
            // Every child must have a width and must end inside the bitmap, so no part of the
            // marker layout is clipped off the icon.
            assertTrue(child.getWidth() > 0 && child.getRight() <= icon.getWidth() && child.getBottom() <= icon.getHeight());
        }
    }

    @Test
    public void clusterFlagDrawsClusterItemsLabelledWithRegistration() throws IOException {
        // The preference is written with commit, which is synchronous, before the activity is
        // built, so it is already stored when the screen reads it on startup.
        RuntimeEnvironment.getApplication().getSharedPreferences("clusterflag", Context.MODE_PRIVATE)
                .edit().putString("clusterflag", "1").commit();
        open();
        // With clustering on, items carry the vehicle registration as their title.
        assertEquals("MH12AB1234", map.getMarkers().get(0).getTitle());
        // Tab 3 is All, so all five cluster items are expected.
        selectTab(3, 5);
        Set<String> titles = new HashSet<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        assertEquals(Set.of("MH12AB1234", "MH14CD5678", "MH12EF9012", "MH43GH3456", "MH04JK7890"), titles);
        // each item stands at its vehicle's own fix (the one a tap hands to the live screen)
        assertEquals(serverPositions(""), markerPositions());
    }

    @Test
    public void tabsShowCounts() {
        open();
        // The All count is awaited first because the counts can arrive after the first markers are
        // drawn.
        Backend.await(() -> tabs().getTabAt(3).getText().toString().equals("All (5)"));
        assertEquals("Run (1)", tabs().getTabAt(0).getText().toString());
        assertEquals("Idle (1)", tabs().getTabAt(1).getText().toString());
        assertEquals("Stop (1)", tabs().getTabAt(2).getText().toString());
        // The N/W label is checked only after its own tab has been selected and loaded.
        selectTab(4, 1);
        assertEquals("N/W (1)", tabs().getTabAt(4).getText().toString());
    }

    @Test
    public void tappingVehicleMarkerOpensLiveScreen() {
        open();
        selectTab(1, 1);
        // Tab 1 (Idle) has a single vehicle, so marker 0 is that vehicle.
        Intent live = tap(map.getMarkers().get(0));
        assertEquals(Live2Screen.class.getName(), live.getComponent().getClassName());
        assertEquals("5002", live.getStringExtra("vechid"));
        assertEquals("MH14CD5678", live.getStringExtra("vechnum"));
    }

    @Test
    public void tappingClusterItemOpensLiveScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("clusterflag", Context.MODE_PRIVATE)
                .edit().putString("clusterflag", "1").commit();
        open();
        Intent live = tap(map.getMarkers().get(0));
        assertEquals(Live2Screen.class.getName(), live.getComponent().getClassName());
        assertEquals("5001", live.getStringExtra("vechid"));
        assertEquals("MH12AB1234", live.getStringExtra("vechnum"));
    }

    @Test
    public void searchFiltersAndOpensLiveScreen() {
        open();
        // The search adapter exists only after the first load, so typing before it would filter
        // nothing.
        Backend.await(() -> list().getAdapter() != null);
        // The match ignores case. For example, "mh1" matches MH12AB1234, MH14CD5678 and
        // MH12EF9012, which gives 3 rows.
        type("mh1", 3);
        assertEquals(View.VISIBLE, list().getVisibility());
        // Row 1 of the filtered list is the second match in server order.
        View row = list().getAdapter().getView(1, null, list());
        assertEquals("MH14CD5678", ((TextView) row.findViewById(R.id.Vehiclenumber)).getText().toString());
        list().performItemClick(row, 1, 0);
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(Live2Screen.class.getName(), live.getComponent().getClassName());
        assertEquals("5002", live.getStringExtra("vechid"));
        assertEquals("MH14CD5678", live.getStringExtra("vechnum"));
    }

    @Test
    public void clearingTheQueryShowsEveryVehicleAgain() {
        open();
        Backend.await(() -> list().getAdapter() != null);
        // "ef" narrows the list to one row, and clearing the text must restore all five rows in
        // the server's order.
        type("ef", 1);
        type("", 5);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            rows.add(((SearchResultdata) list().getAdapter().getItem(i)).getVeh_reg());
        }
        assertEquals(List.of("MH12AB1234", "MH14CD5678", "MH12EF9012", "MH43GH3456", "MH04JK7890"), rows);
    }

    @Test
    public void tabPickedBeforeAnyListArrivedKeepsTheScreen() {
        // The server is stopped before the activity is built, so no load can succeed. Selecting a
        // tab must then show a toast without leaving the screen, and must draw no markers.
        server.stop(); // no list reaches the phone
        activity = Robolectric.buildActivity(MapClusterScreen.class).setup().get();
        map = ((MapView) activity.findViewById(R.id.mapView2)).getGoogleMap();
        tabs().getTabAt(1).select();
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(map.getMarkers().isEmpty());
        assertTrue(tabs().getTabAt(1).isSelected());
    }
}
