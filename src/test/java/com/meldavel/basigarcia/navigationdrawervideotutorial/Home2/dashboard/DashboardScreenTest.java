/*
 * Robolectric tests of the dashboard screen, run against an in-process tracking server that is
 * signed into before each test and stopped after it. open() builds DashboardScreen and waits until
 * its search list has an adapter, which the row and typing helpers rely on. Navigation is checked
 * by taking the next started activity's intent, and session state by reading the session
 * preferences. Chart and search expectations come from the server or its fixed data. Two tests
 * stop the server first to check that the screen survives when nothing loads.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live.Live2Screen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.MapClusterScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.login.Loginscreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist.HomeSmoothScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SearchResultdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.kmchart;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.mapVehicleBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardScreenTest {

    private TrackingServer server;
    private DashboardScreen activity;

    @Before
    public void signIn() {
        server = Backend.start();
        Backend.signIn(server, "9876543210");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the login's own start
    }

    @After
    public void close() {
        server.stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(DashboardScreen.class).setup().get();
        // Every test that calls open() can count on the search list already having an adapter.
        Backend.await(() -> list().getAdapter() != null);
    }

    private ListView list() {
        return activity.findViewById(R.id.dashboardListView);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Reads the registrations in adapter order, which reflects any filtering currently
        // applied.
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            rows.add(((SearchResultdata) list().getAdapter().getItem(i)).getVeh_reg());
        }
        return rows;
    }

    private void type(String text) {
        ((TextView) activity.findViewById(R.id.dashboardSearch)).setText(text);
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start,
        // or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertLoggedOut() {
        assertEquals(Loginscreen.class.getName(), started().getComponent().getClassName());
        // The default here is true, so this passes only if false is actually stored.
        assertFalse(activity.getSharedPreferences("session", Context.MODE_PRIVATE).getBoolean("isLoggedIn", true));
        // The shared_prefs folder under the app's data dir must also have been deleted.
        assertFalse(new File(activity.getApplicationInfo().dataDir, "shared_prefs").exists());
    }

    @Test
    public void knownUserStaysSignedIn() {
        open();
        // Null means the screen started nothing and did not send the user to the login screen. The
        // default of false below means true must actually be stored.
        assertNull(started());
        assertTrue(activity.getSharedPreferences("session", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false));
    }

    @Test
    public void userTheServerNoLongerKnowsIsLoggedOut() {
        // The user is removed before the screen opens, so the screen's session check finds the
        // user unknown.
        server.removeUser("demo");
        open();
        // peek leaves the intent in place for assertLoggedOut to take.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertLoggedOut();
    }

    @Test
    public void weeklyChartShowsServerKmMondayToSunday() throws IOException {
        open();
        LineChart chart = activity.findViewById(R.id.dashboard_lineChart);
        Backend.await(() -> chart.getData().getDataSets().get(0).getEntries().size() == 7);

        // The expected km come straight from the same graph endpoint the screen uses.
        List<kmchart> days = ForRestBase.createService(forinterface.class).graphdata("2101").execute().body().getList();
        String[] names = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        List<Entry> entries = chart.getData().getDataSets().get(0).getEntries();
        for (int k = 0; k < 7; k++) {
            Entry entry = entries.get(k);
            // Points sit at x = 1 to 7, and the axis formatter must label x = 1 as Mon through x =
            // 7 as Sun.
            assertEquals(k + 1, entry.getX(), 0);
            assertEquals(names[k], chart.getXAxis().getValueFormatter().getAxisLabel(entry.getX(), chart.getXAxis()));
            // Each point is matched to the server day with the same weekday name, not by position,
            // and must agree to within a hundredth of a km.
            for (kmchart day : days) {
                if (day.getDateof().equals(names[k])) {
                    assertEquals(day.getKm(), entry.getY(), 0.01);
                }
            }
        }
    }

    @Test
    public void poiCountShowsInNwCard() {
        open();
        TextView nw = activity.findViewById(R.id.nwt);
        Backend.await(() -> nw.getText().toString().equals("1"));
    }

    @Test
    public void searchFiltersAndOpensLiveScreen() {
        open();
        // Before any query, the list holds all five vehicles.
        assertEquals(5, list().getAdapter().getCount());

        type("mh12");
        // Filtering is awaited because it may finish after setText returns; two registrations
        // contain mh12 when case is ignored.
        Backend.await(() -> list().getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(List.of("MH12AB1234", "MH12EF9012"), rows());

        // Row 1 of the filtered list is MH12EF9012, vehicle 5003, so the click must open that
        // vehicle's live screen.
        View row = list().getAdapter().getView(1, null, list());
        assertEquals("MH12EF9012", ((TextView) row.findViewById(R.id.Vehiclenumber)).getText().toString());
        list().performItemClick(row, 1, 0);
        Intent live = started();
        assertEquals(Live2Screen.class.getName(), live.getComponent().getClassName());
        assertEquals("5003", live.getStringExtra("vechid"));
        assertEquals("MH12EF9012", live.getStringExtra("vechnum"));
    }

    @Test
    public void searchWithNoMatchShowsMessage() {
        open();
        type("KA01");
        // KA01 matches no registration, so the no-match message must show and the list must be
        // hidden.
        Backend.await(() -> activity.findViewById(R.id.serachmessage).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void searchListShowsEachRegistrationOnce() throws IOException {
        // 5002 carries a lorry number equal to 5001's registration, so the server lists it twice
        ForRestBase.createService(forinterface.class)
                .mapVehicle(new mapVehicleBody("2101", "MH12AB1234", "", "5002", "demo")).execute();
        // The mapping is saved before the screen opens, so its first search list already contains
        // the repeated registration.
        open();
        // MH14CD5678 no longer appears, since 5002 is now shown as MH12AB1234, and that
        // registration must appear only once.
        assertEquals(List.of("MH12AB1234", "MH12EF9012", "MH43GH3456", "MH04JK7890"), rows());
    }

    @Test
    public void menuIconOpensDrawer() {
        open();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is checked closed before the click, so the later assertion shows that the
        // icon opened it.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        activity.findViewById(R.id.imageView4).performClick();
        // the host lays out but never draws; draw the frames of the slide-in
        Canvas frame = new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty steps of 16 ms give the slide-in just under a second of looper time to finish.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(frame);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // no item that would do nothing when tapped
        assertEquals(0, ((com.google.android.material.navigation.NavigationView) drawer.getChildAt(1)).getMenu().size());
    }

    @Test
    public void mapIconOpensFleetMap() {
        open();
        activity.findViewById(R.id.shapeableImageView).performClick();
        assertEquals(MapClusterScreen.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void listIconAndCardsOpenListOnTheirTab() {
        open();
        int[] views = {R.id.dashboard_listview, R.id.alllayout, R.id.runlayout, R.id.idlelayout, R.id.stoplayout, R.id.nwlayout};
        // Paired by index with views: the list icon and the Run card open tab 0, the All and N/W
        // cards open tab 4, Idle opens tab 1 and Stop opens tab 2.
        int[] tabs = {0, 4, 0, 1, 2, 4};
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            // Each pass takes its own intent, so an extra or missing start would break the next
            // pass's check.
            Intent intent = started();
            assertEquals(HomeSmoothScreen.class.getName(), intent.getComponent().getClassName());
            assertEquals(tabs[i], intent.getIntExtra("tab", -1));
        }
    }

    @Test
    public void logoutButtonLogsOut() {
        open();
        activity.findViewById(R.id.imageView6).performClick();
        // The logout icon is expected to show a dialog; getLatestDialog returns the most recently
        // shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.logbtn).performClick();
        // The confirm button must dismiss the dialog as well as log out.
        assertFalse(dialog.isShowing());
        assertLoggedOut();
    }

    @Test
    public void logoutCancelClosesDialog() {
        open();
        activity.findViewById(R.id.imageView6).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancellog).performClick();
        assertFalse(dialog.isShowing());
        // Cancel must start nothing and must leave isLoggedIn stored as true.
        assertNull(started());
        assertTrue(activity.getSharedPreferences("session", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false));
    }

    @Test
    public void typingBeforeAnySearchListArrivedKeepsTheScreen() {
        server.stop(); // no list reaches the phone
        // The activity is built directly, since open() would wait for an adapter that never comes.
        activity = Robolectric.buildActivity(DashboardScreen.class).setup().get();
        type("mh12");
        // With no data the adapter stays null, and typing into the search must not finish the
        // activity.
        assertNull(list().getAdapter());
        assertFalse(activity.isFinishing());
    }
}
