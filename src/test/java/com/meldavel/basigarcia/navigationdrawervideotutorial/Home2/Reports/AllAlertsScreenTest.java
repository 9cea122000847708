/*
 * Robolectric tests of the all-alerts report screen against a local tracking server signed in as
 * one user. Setup waits for today's first list. Rows are read by binding fresh holders, and the
 * icon is reduced to the drawable resource id it came from. The tests cover spinner ranges and a
 * custom window set with the pickers shared from AcReportTest. They also cover category tabs that
 * filter the list, the no-alerts view, and search by vehicle number.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports;

import static com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReportTest.count;
import static com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReportTest.pick;
import static com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReportTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import java.time.LocalDate;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class AllAlertsScreenTest {

    private TrackingServer server;
    private AllAlertsScreen screen;
    private RecyclerView list;

    @Before
    public void open() {
        server = Backend.start();
        Backend.signIn(server, "9876543210");
        screen = Robolectric.buildActivity(AllAlertsScreen.class).setup().get();
        list = screen.findViewById(R.id.alertReportRv);
        Backend.await(() -> count(list) > 0);
    }

    @After
    public void close() {
        server.stop();
    }

    /** Row i as its holder shows it: vehicle, type, location, and the icon's drawable id. */
    private String[] row(int i) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, i);
        View v = holder.itemView;
        ImageView icon = v.findViewById(R.id.itemAlertReportIcon);
        // An icon with no drawable gives 0, so the row still yields four strings and fails the
        // comparison instead of throwing.
        int iconId = icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
        return new String[]{text(v, R.id.itemAlertReportVehNum), text(v, R.id.itemAlertReportType),
                text(v, R.id.itemAlertReportLocation), String.valueOf(iconId)};
    }

    /**
     * Produces the same four strings as row, so assertArrayEquals compares them element by
     * element, with the icon id as text.
     */
    private String[] expected(String vehicle, String type, String location, int icon) {
        return new String[]{vehicle, type, location, String.valueOf(icon)};
    }

    @Test
    public void todayListsTheGroupsAlertsWithTheirIcons() {
        assertEquals(2, count(list));
        assertArrayEquals(expected("MH12AB1234", "Overspeed", "Khed Shivapur Toll, Pune", R.drawable.ic_overspeed), row(0));
        // Harsh Braking is expected with ic_blocked here. The notification list uses ic_harshbreak
        // for its harshbreaking rows.
        assertArrayEquals(expected("MH12AB1234", "Harsh Braking", "Katraj Chowk, Pune", R.drawable.ic_blocked), row(1));
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        // A separate holder is bound only to read the start time, which row does not return.
        assertTrue(text(holder.itemView, R.id.itemAlertReportStartTime).startsWith(LocalDate.now().toString()));
    }

    @Test
    public void lastThreeDaysAddsTheEarlierAlerts() {
        ((Spinner) screen.findViewById(R.id.alertReportSpinner)).setSelection(2);
        // Spinner position 2 widens the range, and the list grows from today's two alerts to five.
        Backend.await(() -> count(list) == 5);

        assertEquals("Freewheeling", row(1)[1]);
        assertArrayEquals(expected("MH12EF9012", "Main Power", "Hadapsar Gadital, Pune", R.drawable.ic_ignition), row(3));
        // Only the first three fields are compared for this row, so its icon is not checked.
        assertArrayEquals(new String[]{"MH43GH3456", "Continuous Drive", "Pimpri Chowk, Pimpri"}, Arrays.copyOf(row(4), 3));
    }

    @Test
    public void customDateAndTimeListsThatWindow() {
        ((Spinner) screen.findViewById(R.id.alertReportSpinner)).setSelection(5);
        Backend.await(() -> screen.findViewById(R.id.alertReportCustomLayout).getVisibility() == View.VISIBLE);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pick(screen.findViewById(R.id.alertReportFromDate), yesterday, 9, 0);
        pick(screen.findViewById(R.id.alertReportToDate), yesterday, 10, 0);
        // Yesterday's window from 09:00 to 10:00 is expected to hold exactly one alert.
        Backend.await(() -> count(list) == 1);

        assertArrayEquals(new String[]{"MH12AB1234", "Freewheeling", "Talegaon Toll, Maval"}, Arrays.copyOf(row(0), 3));
    }

    @Test
    public void categoryTabListsOnlyThatCategory() {
        ((Spinner) screen.findViewById(R.id.alertReportSpinner)).setSelection(2);
        Backend.await(() -> count(list) == 5);

        screen.findViewById(R.id.alertReportMainPower).performClick();
        // With the five alerts loaded, the Main Power tab should narrow the list to its one
        // matching alert.
        Backend.await(() -> count(list) == 1);

        assertTrue(screen.findViewById(R.id.alertReportMainPower).isSelected());
        // The selected state is expected to move from the All tab to the tab that was clicked.
        assertTrue(!screen.findViewById(R.id.alertReportAll).isSelected());
        assertArrayEquals(expected("MH12EF9012", "Main Power", "Hadapsar Gadital, Pune", R.drawable.ic_ignition), row(0));
    }

    @Test
    public void emptyCategoryShowsNoAlertsUntilTheNextResult() {
        View noAlerts = screen.findViewById(R.id.activealerts);
        // Only today's alerts are loaded at this point, and none of them is Freewheeling, so the
        // no-alerts view is expected to show.
        screen.findViewById(R.id.alertReportFreewheeling).performClick();
        Backend.await(() -> noAlerts.getVisibility() == View.VISIBLE);
        assertEquals(0, count(list));

        screen.findViewById(R.id.alertReportOverspeedKMT).performClick();
        Backend.await(() -> count(list) == 1);
        // The next non-empty result should hide the no-alerts view again.
        assertEquals(View.GONE, noAlerts.getVisibility());
        assertArrayEquals(expected("MH12AB1234", "Overspeed", "Khed Shivapur Toll, Pune", R.drawable.ic_overspeed), row(0));
    }

    @Test
    public void searchFiltersByVehicleNumber() {
        ((Spinner) screen.findViewById(R.id.alertReportSpinner)).setSelection(2);
        Backend.await(() -> count(list) == 5);

        ((EditText) screen.findViewById(R.id.alertReportSearch)).setText("gh34");
        // No wait is used, because the filter is expected to apply at once on the text change
        // without a server call.
        assertEquals(1, count(list));
        assertEquals("MH43GH3456", row(0)[0]);

        ((EditText) screen.findViewById(R.id.alertReportSearch)).setText("");
        // Clearing the search should bring back all five rows.
        assertEquals(5, count(list));
    }
}
