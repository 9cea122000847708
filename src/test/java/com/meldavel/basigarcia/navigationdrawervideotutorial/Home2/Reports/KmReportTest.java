/*
 * Runs the KmReport activity under Robolectric against a tracking server that is started and
 * signed in before each test and stopped after it. Rows are read by creating and binding a view
 * holder from the list's own adapter, so any position can be checked by the text the adapter
 * renders. The tests cover the default four-day window, moving that window with the calendar
 * strip, the sort icon's two states, search filtering and the share action. The share test writes
 * its PDF through ShadowPdfWriter.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports;

import static com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReportTest.count;
import static com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReportTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.ShadowPdfWriter;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class KmReportTest {

    /**
     * Started fresh in open and stopped in close, so no server carries over from one test to the
     * next.
     */
    private TrackingServer server;
    private KmReport screen;
    private RecyclerView list;

    @Before
    public void open() {
        server = Backend.start();
        Backend.signIn(server, "9876543210");
        // The activity is built only after the server is up and the session is signed in, so
        // anything it loads during setup goes to this server.
        screen = Robolectric.buildActivity(KmReport.class).setup().get();
        list = screen.findViewById(R.id.kmReports2Rv);
        // The first fetch has to fill the list before any test reads rows. Every test starts from
        // a populated list.
        Backend.await(() -> count(list) > 0);
    }

    @After
    public void close() {
        server.stop();
    }

    /** Row i as its holder shows it: vehicle and the four days' km. */
    private String[] row(int i) {
        // View type 0 is the only type asked for. A newly bound holder does not depend on layout,
        // so positions that were never laid out on screen can still be read.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, i);
        View v = holder.itemView;
        // Index 0 is the vehicle and indexes 1 to 4 are the four days, oldest first, as the
        // default-day test's window shows.
        return new String[]{text(v, R.id.itemKmReportVehicle), text(v, R.id.itemKmReportDay1), text(v, R.id.itemKmReportDay2),
                text(v, R.id.itemKmReportDay3), text(v, R.id.itemKmReportDay4)};
    }

    private String[] vehicles() {
        // The array is sized from the adapter's current count, so it shrinks with the list when
        // search filters it.
        String[] out = new String[count(list)];
        for (int i = 0; i < out.length; i++) {
            out[i] = row(i)[0];
        }
        return out;
    }

    @Test
    public void defaultDayListsEachVehicleWithFourDaysKm() {
        // The strip's last day is three days ago: the window runs from four days ago to yesterday.
        assertArrayEquals(new String[]{"MH12AB1234", "MH14CD5678", "MH12EF9012", "MH43GH3456", "MH04JK7890"}, vehicles());
        String[] truck = row(0);
        // For the first vehicle the two oldest days of the window show zero.
        assertEquals("0.00 Km", truck[1]);
        assertEquals("0.00 Km", truck[2]);
        // The pattern needs a leading non-zero digit and two decimals: "12.34 Km" matches, but
        // "0.00 Km" and "0.50 Km" do not.
        assertTrue(truck[3], truck[3].matches("[1-9]\\d*\\.\\d\\d Km"));
        assertTrue(truck[4], truck[4].matches("[1-9]\\d*\\.\\d\\d Km"));
    }

    @Test
    public void selectingADayMovesTheWindow() {
        // Two days ago sits in column 3 before the window moves, and it should land in column 4
        // afterwards.
        String twoDaysAgo = row(0)[3];
        RecyclerView strip = screen.findViewById(R.id.calendarView);
        RecyclerView.ViewHolder day = strip.getAdapter().createViewHolder(strip, 0);
        // The strip's last position is three days ago, so the one before it is a day earlier.
        // Clicking a bound holder's item view triggers the adapter's handling for that position.
        strip.getAdapter().bindViewHolder(day, strip.getAdapter().getItemCount() - 2); // four days ago
        day.itemView.performClick();
        // Column 3 turns to zero only once the shifted data has loaded. Waiting on it keeps the
        // next asserts from reading the old rows.
        Backend.await(() -> row(0)[3].equals("0.00 Km"));

        assertEquals(5, count(list));
        // The window slides back one day, so every value moves one column to the right.
        assertEquals(twoDaysAgo, row(0)[4]);
    }

    @Test
    public void sortTogglesTheOrder() {
        ImageView sort = screen.findViewById(R.id.sortIcon);
        sort.performClick();
        assertArrayEquals(new String[]{"MH43GH3456", "MH14CD5678", "MH12EF9012", "MH12AB1234", "MH04JK7890"}, vehicles());
        // getCreatedFromResId shows which drawable resource the icon was last set from. The first
        // tap gives descending plate order with the sorting icon.
        assertEquals(R.drawable.sorting, shadowOf(sort.getDrawable()).getCreatedFromResId());

        sort.performClick();
        // The second tap reverses to ascending order and restores the sort icon.
        assertArrayEquals(new String[]{"MH04JK7890", "MH12AB1234", "MH12EF9012", "MH14CD5678", "MH43GH3456"}, vehicles());
        assertEquals(R.drawable.sort, shadowOf(sort.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchFiltersByVehicle() {
        SearchView search = screen.findViewById(R.id.searchView);
        // The query is not submitted, so filtering runs on the text change alone. A lowercase
        // query matches the uppercase plates.
        search.setQuery("mh12", false);
        Backend.await(() -> count(list) == 2);
        assertArrayEquals(new String[]{"MH12AB1234", "MH12EF9012"}, vehicles());

        // Clearing the query brings back all five vehicles.
        search.setQuery("", false);
        Backend.await(() -> count(list) == 5);
    }

    @Test
    @Config(shadows = ShadowPdfWriter.class)
    public void shareSendsTheKmReportPdfThroughTheFileProvider() throws Exception {
        screen.findViewById(R.id.endImageView).performClick();

        // The share action starts a chooser that wraps the actual send intent.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.meldavel.basigarcia.navigationdrawervideotutorial.provider/documents/km_report.pdf", stream.toString());
        // Without the read grant, the app that receives the content URI could not open the file.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The URI's path resolves to this file in the app-specific external Documents directory.
        File pdf = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "km_report.pdf");
        // 5 vehicles x 4 days = 20 rows, one page of up to 25.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF-1.4\n% 1 page(s)"));
    }
}
