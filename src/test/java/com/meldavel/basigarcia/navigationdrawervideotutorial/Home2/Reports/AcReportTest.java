/*
 * Robolectric tests of the AC report screen against a local tracking server signed in as one user.
 * Each test opens AcReport with vehId and vehNum extras, waits for the list, and reads rows by
 * binding fresh view holders. Spinner position 3 is expected to give the last seven days. Position
 * 5 opens a custom window, which the tests fill through the date and time pickers. The helpers
 * row, text, count and pick are static so the alert report tests can reuse them.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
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
public class AcReportTest {

    /**
     * Matches the date part of a row's time text, such as day, full month name and year.
     * Locale.ENGLISH keeps month names in English whatever the JVM's default locale is.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.ENGLISH);

    private TrackingServer server;

    @Before
    public void start() {
        server = Backend.start();
        Backend.signIn(server, "9876543210");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume, so its first fetch has already
     * started when this returns.
     */
    private AcReport open(String vehId, String vehNum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcReport.class)
                .putExtra("vehId", vehId).putExtra("vehNum", vehNum);
        return Robolectric.buildActivity(AcReport.class, intent).setup().get();
    }

    /** Row i of the list as its holder shows it: time, ON/OFF, location, duration. */
    static String[] row(RecyclerView list, int i) {
        // Creating and binding a holder directly works for any position, even one that is not laid
        // out on screen. View type 0 is used for every row.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, i);
        View v = holder.itemView;
        return new String[]{text(v, R.id.itemAcReportTime), text(v, R.id.itemAcReportStatus),
                text(v, R.id.itemAcReportLocation), text(v, R.id.itemAcReportTotaltime)};
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int count(RecyclerView list) {
        // Returns 0 while no adapter is set, so await conditions can poll before the first result
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Picks a date, then a time, in the pickers the tapped field opens. */
    static void pick(View field, LocalDate date, int hour, int minute) {
        field.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at zero while LocalDate's start at one, hence the minus
        // one. March, 3, becomes 2.
        datePicker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date callback run and open the time picker, so
        // getLatestDialog returns that picker next.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(hour, minute);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second idle lets the time callback update the field and start any new fetch before the
        // caller's await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void todayListsTheAcRunsOfToday() {
        AcReport screen = open("5001", "MH12AB1234");
        RecyclerView list = screen.findViewById(R.id.acReport_rv);
        // Waits for the first rows before reading anything from the list.
        Backend.await(() -> count(list) > 0);

        assertEquals("MH12AB1234", ((TextView) screen.findViewById(R.id.acReportVehNum)).getText().toString());
        assertEquals(3, count(list));
        String[] first = row(list, 0);
        assertTrue(first[0], first[0].startsWith(LocalDate.now().format(DAY)));
        assertEquals("ON", first[1]);
        assertEquals("Kothrud Depot, Pune", first[2]);
        assertEquals("OFF", row(list, 1)[1]);
        assertEquals("Katraj Chowk, Pune", row(list, 1)[2]);
    }

    @Test
    public void lastSevenDaysReachesBackToEarlierDays() {
        AcReport screen = open("5001", "MH12AB1234");
        RecyclerView list = screen.findViewById(R.id.acReport_rv);
        // Waiting for today's three rows first stops the later wait for five from matching the
        // first load.
        Backend.await(() -> count(list) == 3);

        ((Spinner) screen.findViewById(R.id.AcReportsSpinner)).setSelection(3);
        Backend.await(() -> count(list) == 5);

        String[] first = row(list, 0);
        // In the seven-day list, the first row is expected two days back at 08:20, with its
        // duration shown as 1 Hour, 40 Mins.
        assertEquals(LocalDate.now().minusDays(2).format(DAY) + " 08:20", first[0]);
        assertEquals("ON", first[1]);
        assertEquals("Baner Road, Pune", first[2]);
        assertEquals("1 Hour, 40 Mins", first[3]);
    }

    @Test
    public void customDateAndTimeFetchesThatWindow() {
        AcReport screen = open("5001", "MH12AB1234");
        RecyclerView list = screen.findViewById(R.id.acReport_rv);
        Backend.await(() -> count(list) == 3);

        ((Spinner) screen.findViewById(R.id.AcReportsSpinner)).setSelection(5);
        // The custom layout should become visible only after spinner position 5 is chosen, and
        // before either picker is used.
        Backend.await(() -> screen.findViewById(R.id.acReportCustomLayout).getVisibility() == View.VISIBLE);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pick(screen.findViewById(R.id.acReportStartDate), yesterday, 9, 0);
        pick(screen.findViewById(R.id.acReportEndDate), yesterday, 12, 0);
        // Checking the date prefix as well as the count makes sure the single row comes from
        // yesterday's window and is not left over from today's list.
        Backend.await(() -> count(list) == 1 && row(list, 0)[0].startsWith(yesterday.format(DAY)));

        assertArrayEquals(new String[]{yesterday.format(DAY) + " 09:30", "ON", "Talegaon Toll, Maval", "1 Hour, 15 Mins"}, row(list, 0));
        // The end field shows the date in LocalDate's ISO form and the minute without padding, so
        // 12:00 appears as 12:0.
        assertEquals("To: " + yesterday + " 12:0", ((TextView) screen.findViewById(R.id.acReportEndDate)).getText().toString());
    }

    @Test
    public void vehicleWithoutAcShowsTheNoDataView() {
        AcReport screen = open("5003", "MH12EF9012");
        // Vehicle 5003 is expected to have no AC rows, so the test waits for the 404 view instead
        // of for rows.
        Backend.await(() -> screen.findViewById(R.id.acReport404).getVisibility() == View.VISIBLE);

        assertEquals("No Data", ((TextView) screen.findViewById(R.id.acReportLoading)).getText().toString());
        assertEquals(0, count(screen.findViewById(R.id.acReport_rv)));
    }
}
