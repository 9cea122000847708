/*
 * Drives SingleVehAlert for one vehicle, whose number and id come in the launching intent, against
 * a fresh signed-in tracking server. It checks the per-category alert counts for today, for the
 * spinner's last-three-days entry and for a custom window set with date and time pickers. Setup
 * waits for the loading view to go away, so counts are read only after the first fetch. The
 * details helper taps a category's button and rebuilds AlertReportSingleVehDetails from the exact
 * intent the first screen started. Tests on it check either its alert list or its no-data view.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports;

import static com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReportTest.count;
import static com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReportTest.pick;
import static com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReportTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class SingleVehAlertTest {

    private TrackingServer server;
    private SingleVehAlert screen;

    @Before
    public void open() {
        server = Backend.start();
        Backend.signIn(server, "9876543210");
        // The extra keys "vehNum" and "vehId" have to match the names the activity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleVehAlert.class)
                .putExtra("vehNum", "MH12AB1234").putExtra("vehId", "5001");
        screen = Robolectric.buildActivity(SingleVehAlert.class, intent).setup().get();
        // The loading view goes away once the counts are filled. The asserts that read counts
        // right after setup depend on it.
        Backend.await(() -> screen.findViewById(R.id.singleVehLoading).getVisibility() == View.GONE);
    }

    @After
    public void close() {
        server.stop();
    }

    private String shown(int id) {
        // Looking up from the root view reaches any id in the activity's layout, not just children
        // of the vehicle-number view.
        return text(screen.findViewById(R.id.singleVehVehnum).getRootView(), id);
    }

    /** Taps a category's details and opens the details screen with the intent it started. */
    private AlertReportSingleVehDetails details(int detailsId) {
        screen.findViewById(detailsId).performClick();
        // getNextStartedActivity takes the intent off the queue, so each details call sees only
        // the intent its own tap started.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlertReportSingleVehDetails.class.getName(), started.getComponent().getClassName());
        // Building from the started intent hands the details screen the same extras the first
        // screen put in.
        return Robolectric.buildActivity(AlertReportSingleVehDetails.class, started).setup().get();
    }

    @Test
    public void todayCountsTheVehiclesAlertsPerCategory() {
        assertEquals("MH12AB1234", shown(R.id.singleVehVehnum));
        // Today the vehicle has one overspeed alert and one harsh-brake alert, and none in the
        // other two categories.
        assertEquals("Number of Alerts: 1", shown(R.id.alertSingleReportOverSpeedCount));
        assertEquals("Number of Alerts: 1", shown(R.id.alertSingleReportHarshbreakCount));
        assertEquals("Number of Alerts: 0", shown(R.id.alertSingleReportFreewheelingCount));
        assertEquals("Number of Alerts: 0", shown(R.id.alertSingleReportMainpowerCount));
    }

    @Test
    public void lastThreeDaysCountsEarlierAlertsToo() {
        ((Spinner) screen.findViewById(R.id.singleVehSpinner)).setSelection(2);
        // Spinner position 2 covers the last three days. Freewheeling going from 0 to 1 shows the
        // wider period has loaded, because that alert falls before today.
        Backend.await(() -> shown(R.id.alertSingleReportFreewheelingCount).equals("Number of Alerts: 1"));

        // Today's overspeed alert still falls inside the three-day period.
        assertEquals("Number of Alerts: 1", shown(R.id.alertSingleReportOverSpeedCount));
    }

    @Test
    public void customDateAndTimeCountsThatWindow() {
        ((Spinner) screen.findViewById(R.id.singleVehSpinner)).setSelection(5);
        // Position 5 shows the custom date and time layout, which has to be visible before its
        // fields are used.
        Backend.await(() -> screen.findViewById(R.id.singleVehReportCustomLayout).getVisibility() == View.VISIBLE);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The window is yesterday from 09:00 to 10:00, set through the shared pick helper.
        pick(screen.findViewById(R.id.singleVehReportStartDate), yesterday, 9, 0);
        pick(screen.findViewById(R.id.singleVehReportEndDate), yesterday, 10, 0);
        // Today's overspeed alert is outside this window, so its count dropping to 0 shows the
        // custom fetch has finished.
        Backend.await(() -> shown(R.id.alertSingleReportOverSpeedCount).equals("Number of Alerts: 0"));

        // The earlier freewheeling alert falls inside the one-hour window.
        assertEquals("Number of Alerts: 1", shown(R.id.alertSingleReportFreewheelingCount));
        assertEquals("Number of Alerts: 0", shown(R.id.alertSingleReportHarshbreakCount));
    }

    @Test
    public void categoryDetailsListItsAlerts() {
        AlertReportSingleVehDetails details = details(R.id.alertSingleReportOvverspeedDetails);
        RecyclerView list = details.findViewById(R.id.singleVehDetailsRv);

        assertEquals("MH12AB1234", text(list.getRootView(), R.id.singleVehDetailsVehnum));
        assertEquals("Overspeed Alerts", text(list.getRootView(), R.id.singleVehDetailsType));
        assertEquals(1, count(list));
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        View row = holder.itemView;
        // Labels and values are separated by two spaces.
        assertEquals("Start Location:  Khed Shivapur Toll, Pune", text(row, R.id.itemSingleVehAlertStartLocation));
        assertEquals("End Location:  Khed Shivapur Toll, Pune", text(row, R.id.itemSingleVehAlertEndLocation));
        // LocalDate.toString gives the yyyy-MM-dd form, so the time has to begin with today's date
        // in that format.
        assertTrue(text(row, R.id.itemSingleVehAlertStartTime).startsWith("Start Time:  " + LocalDate.now()));
        assertTrue(text(row, R.id.itemSingleVehAlertEndTime).startsWith("End Time:  " + LocalDate.now()));
        // The kilometre value has two decimals and no space before "Km", for example "KM: 3.40Km".
        assertTrue(text(row, R.id.itemSingleVehAlertKM), text(row, R.id.itemSingleVehAlertKM).matches("KM: \\d+\\.\\d\\dKm"));
        // The no-data view stays hidden when the category has rows.
        assertEquals(View.GONE, details.findViewById(R.id.singleVehDetailsScreen404).getVisibility());
    }

    @Test
    public void categoryWithoutAlertsShowsTheNoDataView() {
        AlertReportSingleVehDetails details = details(R.id.alertSingleReportFreewheelingDetails);

        assertEquals("FreeWheeling Alerts", text(details.findViewById(R.id.singleVehDetailsRv).getRootView(), R.id.singleVehDetailsType));
        // A category with no alerts today shows the no-data view instead of the list.
        assertEquals(View.VISIBLE, details.findViewById(R.id.singleVehDetailsScreen404).getVisibility());
    }
}
