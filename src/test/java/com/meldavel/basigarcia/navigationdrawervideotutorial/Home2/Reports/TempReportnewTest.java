/*
 * Opens TempReportnew for one vehicle at a time against a fresh signed-in tracking server. Each
 * test builds the activity itself through open, which lets it choose the vehicle. Rows are read by
 * binding holders from the list's adapter, and the static row helper returns the time, location
 * and temperature. The tests check today's readings, the spinner's last-three-days and custom
 * windows, and the no-data view for a vehicle without readings.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports;

import static com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReportTest.DAY;
import static com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReportTest.count;
import static com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReportTest.pick;
import static com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReportTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class TempReportnewTest {

    private TrackingServer server;

    @Before
    public void start() {
        // Only the server and the session are set up here. The activity is left to each test.
        server = Backend.start();
        Backend.signIn(server, "9876543210");
    }

    @After
    public void stop() {
        server.stop();
    }

    private TempReportnew open(String vehId, String vehNum) {
        // The activity reads the vehicle from the extras "vehId" and "vehNum".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempReportnew.class)
                .putExtra("vehId", vehId).putExtra("vehNum", vehNum);
        return Robolectric.buildActivity(TempReportnew.class, intent).setup().get();
    }

    /** Row i as its holder shows it: time, location, temperature. */
    static String[] row(RecyclerView list, int i) {
        // Binding a newly created holder of view type 0 reads any position, whether or not it has
        // been laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, i);
        View v = holder.itemView;
        return new String[]{text(v, R.id.itemTempReportTime), text(v, R.id.itemTempReportLocation), text(v, R.id.itemTempReportTemp)};
    }

    @Test
    public void todayListsTheTemperaturesOfToday() {
        TempReportnew screen = open("5002", "MH14CD5678");
        RecyclerView list = screen.findViewById(R.id.tempReportRv);
        Backend.await(() -> count(list) > 0);

        assertEquals("MH14CD5678", text(screen.findViewById(R.id.main), R.id.tempReportVehNum));
        // The vehicle has five readings today.
        assertEquals(5, count(list));
        String[] first = row(list, 0);
        // The time column starts with the date in AcReportTest's DAY format.
        assertTrue(first[0], first[0].startsWith(LocalDate.now().format(DAY)));
        assertEquals("Viman Nagar, Pune", first[1]);
        assertEquals("4.2°C", first[2]);
        // Row 4 is the last of today's five readings.
        assertEquals("5.6°C", row(list, 4)[2]);
    }

    @Test
    public void lastThreeDaysAddsYesterdaysReadings() {
        TempReportnew screen = open("5002", "MH14CD5678");
        RecyclerView list = screen.findViewById(R.id.tempReportRv);
        // Waiting for today's five rows first means the change to nine below comes from the
        // spinner's fetch.
        Backend.await(() -> count(list) == 5);

        ((Spinner) screen.findViewById(R.id.tempReports_spinner)).setSelection(2);
        // Four of yesterday's readings added to today's five give nine rows.
        Backend.await(() -> count(list) == 9);

        // Yesterday's 14:00 reading comes first, so rows run from oldest to newest.
        assertArrayEquals(new String[]{LocalDate.now().minusDays(1).format(DAY) + " 14:00", "Pimpri Chowk, Pimpri", "3.8°C"}, row(list, 0));
    }

    @Test
    public void customDateAndTimeFetchesThatWindow() {
        TempReportnew screen = open("5002", "MH14CD5678");
        RecyclerView list = screen.findViewById(R.id.tempReportRv);
        Backend.await(() -> count(list) == 5);

        ((Spinner) screen.findViewById(R.id.tempReports_spinner)).setSelection(5);
        Backend.await(() -> screen.findViewById(R.id.tempReportCustomLayout).getVisibility() == View.VISIBLE);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The window is yesterday from 14:20 to 15:20, which leaves out the 14:00 reading.
        pick(screen.findViewById(R.id.tempReportFromDate), yesterday, 14, 20);
        pick(screen.findViewById(R.id.tempReportToDate), yesterday, 15, 20);
        // Two readings fall inside that hour.
        Backend.await(() -> count(list) == 2);

        assertArrayEquals(new String[]{yesterday.format(DAY) + " 14:30", "Vishrantwadi, Pune", "4.1°C"}, row(list, 0));
        assertEquals("4.4°C", row(list, 1)[2]);
    }

    @Test
    public void vehicleWithoutSensorShowsTheNoDataView() {
        // Vehicle 5001 has no temperature readings, so only the no-data view appears.
        TempReportnew screen = open("5001", "MH12AB1234");
        Backend.await(() -> screen.findViewById(R.id.tempReport404).getVisibility() == View.VISIBLE);

        // The list stays empty when the no-data view shows.
        assertEquals(0, count(screen.findViewById(R.id.tempReportRv)));
    }
}
