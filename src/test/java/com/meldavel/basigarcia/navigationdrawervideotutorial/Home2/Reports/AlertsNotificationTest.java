/*
 * Robolectric tests of the alert notification list against a local tracking server signed in as
 * one user. Setup opens the activity and waits until the ListView has an adapter. Rows are then
 * built with getView and found by their alert type text. The tests check each alert's vehicle,
 * message, time and icon, and that both the back arrow and the back key start the dashboard
 * screen.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports;

import static com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReportTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard.DashboardScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class AlertsNotificationTest {

    private TrackingServer server;
    private AlertsNotification screen;
    private ListView list;

    @Before
    public void open() {
        server = Backend.start();
        Backend.signIn(server, "9876543210");
        screen = Robolectric.buildActivity(AlertsNotification.class).setup().get();
        list = screen.findViewById(R.id.notificationlist);
        Backend.await(() -> list.getAdapter() != null);
    }

    @After
    public void close() {
        server.stop();
    }

    /** The row the list shows for the alert of that type. */
    private View row(String type) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new row, so each position is read on
            // its own, whatever is on screen.
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.alert_type).equals(type)) {
                return row;
            }
        }
        // Null means no row has that type. The test asserts the overspeed row is non-null before
        // it uses it.
        return null;
    }

    private int icon(View row) {
        // The shadow of the drawable reports the resource id it was created from, so icons can be
        // compared by id.
        return shadowOf(((ImageView) row.findViewById(R.id.btmSheetColorIndicatornot)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheGroupsRecentAlertsWithTheirIcons() {
        // The count is checked as at least three, not exactly three, because only the overspeed,
        // idle and harshbreaking rows are inspected.
        assertTrue(list.getAdapter().getCount() >= 3);
        View overspeed = row("overspeed");
        assertNotNull(overspeed);
        assertEquals("MH12AB1234", text(overspeed, R.id.vehicle_no));
        assertEquals("Overspeed at Khed Shivapur Toll, Pune (82 km/h)", text(overspeed, R.id.alert_msg));
        // The time text is expected to start with today's date in LocalDate's ISO form.
        assertTrue(text(overspeed, R.id.alert_time).startsWith(LocalDate.now().toString()));
        assertEquals(R.drawable.ic_overspeed, icon(overspeed));

        View idle = row("idle");
        assertEquals("MH14CD5678", text(idle, R.id.vehicle_no));
        assertEquals(R.drawable.ic_idle, icon(idle));
        assertEquals(R.drawable.ic_harshbreak, icon(row("harshbreaking")));
        assertEquals(View.GONE, screen.findViewById(R.id.singleVehDetailsScreen404).getVisibility());
    }

    @Test
    public void backArrowAndBackKeyOpenTheDashboard() {
        screen.findViewById(R.id.singleVehDetailsBack).performClick();
        // getNextStartedActivity removes the start it returns. The second check therefore sees the
        // intent from the back key, not the one from the arrow.
        assertEquals(DashboardScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.onBackPressed();
        assertEquals(DashboardScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
