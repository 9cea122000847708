/*
 * Robolectric tests for HomeSmoothScreen, the tabbed vehicle list, run against a local
 * TrackingServer with a fixed fleet of five vehicles. Each test signs in as one of two accounts
 * and opens the list on the tab given in the intent. It then checks tab counts, row contents, the
 * actions on rows and on the single search card, the more-dialogs that edit driver, route and
 * device or share a link, the periodic refresh, and group-specific rules. Server state is changed
 * from outside through regroup, removeUser and a direct HTTP post that acts as another client. The
 * helpers read the activity field that open() sets, and build rows through the adapter rather than
 * from the list's visible children.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Elock.Elock;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live.Live2Screen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReport;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.TempReportnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard.DashboardScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.login.Loginscreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class HomeSmoothScreenTest {

    /**
     * Two accounts: DEMO sees temperature and AC, and LOCKADMIN sees the e-lock and battery plus
     * the map-device action.
     */
    static final String DEMO = "9876543210", LOCKADMIN = "9822012345";

    private TrackingServer server;
    private HomeSmoothScreen activity;

    @Before
    public void startServer() {
        server = Backend.start();
    }

    @After
    public void close() {
        server.stop();
    }

    /** Signs in with the mobile and opens the list on the tab the dashboard asks for. */
    private void open(String mobile, int tab) {
        Backend.signIn(server, mobile);
        // The "tab" extra picks the tab the list opens on, as the dashboard sends it.
        activity = Robolectric.buildActivity(HomeSmoothScreen.class, new Intent().putExtra("tab", tab)).setup().get();
        // Loading is finished only when the adapter is set and the progress dialog is gone.
        // Reading rows before that would see an empty or stale list.
        Backend.await(() -> list().getAdapter() != null && !activity.dialog.isShowing());
        // Drains every intent started so far, so later calls to started() return only the intents
        // the test's own actions start.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drops the dashboard the sign-in opened
        }
    }

    private ListView list() {
        return activity.findViewById(R.id.mainlist);
    }

    private View row(int i) {
        // Passing null as the recycled view makes the adapter build a fresh row, so any position
        // can be read whether or not the list has laid it out.
        return list().getAdapter().getView(i, null, list());
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** A view of the single card (the list rows reuse some of its ids). */
    private View card(int id) {
        // Searches inside the card only, because lookups by id across the whole activity could hit
        // a list row that shares the id.
        return activity.findViewById(R.id.homeScreenSingleCardCardview).findViewById(id);
    }

    private String shown(int id) {
        return ((TextView) card(id)).getText().toString();
    }

    /** The registrations the list shows. */
    private List<String> rows() {
        List<String> regs = new ArrayList<>();
        ListAdapter adapter = list().getAdapter();
        // A null adapter yields an empty list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            regs.add(text(row(i), R.id.textView3));
        }
        return regs;
    }

    private View rowOf(String reg) {
        // The registration must be among the rows: indexOf returns -1 otherwise, and getView(-1)
        // cannot build a row.
        return row(rows().indexOf(reg));
    }

    private TabLayout tabs() {
        return activity.findViewById(R.id.listingtab);
    }

    private List<String> tabLabels() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs().getTabCount(); i++) {
            labels.add(String.valueOf(tabs().getTabAt(i).getText()));
        }
        return labels;
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the success dialog a "Success!" reply opens. */
    private void awaitSuccess() {
        // The presence of logbtn is what tells the success dialog apart from the dialog that
        // opened it.
        Backend.await(() -> latestDialog().isShowing() && latestDialog().findViewById(R.id.logbtn) != null);
    }

    /** Picks start and end date and time in the share dialog and submits it. */
    private void shareFromDialog(Dialog share) {
        // Pairs of field id and day of month, for the start and end date.
        int[][] fields = {{R.id.startdateshre, 12}, {R.id.enddateshre, 13}};
        for (int[] f : fields) {
            share.findViewById(f[0]).performClick();
            DatePickerDialog picker = (DatePickerDialog) latestDialog();
            // DatePickerDialog months are zero-based, so month index 11 is displayed as the
            // twelfth month in the assertion below.
            picker.updateDate(2026, 11, f[1]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the picker's listener on the main looper so the field is filled before the next
            // field is clicked and latestDialog() changes.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Hours are on the 24-hour clock. The end time of 18:30 must show as "06:30 PM" in the
        // field.
        int[][] times = {{R.id.startTimeEditText, 8}, {R.id.endTimeEditText, 18}};
        for (int[] t : times) {
            share.findViewById(t[0]).performClick();
            TimePickerDialog picker = (TimePickerDialog) latestDialog();
            picker.updateTime(t[1], 30);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("12 Dec, 2026", text(share, R.id.startdateshre));
        assertEquals("06:30 PM", text(share, R.id.endTimeEditText));
        share.findViewById(R.id.dialogShareUrlSubmit).performClick();
    }

    /** The text of the share chooser the screen opened. */
    private String sharedText() {
        // The chooser starts only after the screen has its reply, so the test waits for an intent
        // to be queued before taking it.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the intent wrapped inside the chooser, not in the chooser
        // itself.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Another client (the web dashboard) changes a vehicle's driver on the server. */
    private void otherClientSetsDriver(String vehicleId, String name) throws Exception {
        // Posts straight to the server, bypassing the app, so the change is visible only after the
        // screen reloads. The JSON is built by concatenation, so names passed in must not contain
        // quotes.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "trackingdashboard/saveDriverData").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(("{\"drivername\":\"" + name + "\",\"drivernumber\":\"9811100099\",\"group_id\":\"2101\",\"sys_service_id\":\""
                    + vehicleId + "\",\"routename\":\" \"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void opensOnLaunchTabWithCountsAndStaleFixesCountedStopped() {
        // Tab 2 is Stop.
        open(DEMO, 2);
        // MH04JK7890 is NOT WORKING on the server; its fix is days old, so it counts as stopped.
        assertEquals(List.of("MH12EF9012", "MH04JK7890"), rows());
        // Stop counts 2 because the stale not-working vehicle is counted there, which leaves Not
        // Working at 0. The five tab counts other than POI and Alerts add up to All (5).
        assertEquals(List.of("Run (1)", "Idle (1)", "Stop (2)", "POI (1)", "All (5)", "Alerts (0)", "Not Working (0)"), tabLabels());
        assertEquals(2, tabs().getSelectedTabPosition());
    }

    @Test
    public void tabFiltersAndRefreshReloadsTheSelectedTab() throws Exception {
        open(DEMO, 0);
        assertEquals(List.of("MH12AB1234"), rows());
        // Tab 3 is POI, which holds one vehicle here.
        tabs().getTabAt(3).select();
        assertEquals(List.of("MH43GH3456"), rows());

        otherClientSetsDriver("5004", "Anil Shinde");
        activity.findViewById(R.id.refreshbtn).performClick();
        // The progress dialog must show right after the click, which proves the refresh goes to
        // the server instead of refiltering cached rows.
        assertTrue(activity.dialog.isShowing());
        Backend.await(() -> !activity.dialog.isShowing());
        assertEquals(List.of("MH43GH3456"), rows());
        assertEquals("Driver: Anil Shinde", text(row(0), R.id.driverName));
        // The refresh must reload the selected tab and keep it selected, not fall back to the
        // launch tab.
        assertEquals(3, tabs().getSelectedTabPosition());
    }

    @Test
    public void everySeventyFiveSecondsTheSelectedTabIsRefiltered() throws Exception {
        open(DEMO, 0);
        tabs().getTabAt(1).select();
        // Waits for the tab's own load to finish, so the timer starts from a settled screen.
        Backend.await(() -> !activity.dialog.isShowing());
        otherClientSetsDriver("5002", "Anil Shinde");

        // Advances the main looper clock by 75 seconds, which runs the screen's scheduled refresh
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        Backend.await(() -> text(row(0), R.id.driverName).equals("Driver: Anil Shinde"));
        assertEquals(List.of("MH14CD5678"), rows());
        // The refresh refilters the same tab, so the count stays at one.
        assertEquals("Idle (1)", tabs().getTabAt(1).getText().toString());
    }

    @Test
    public void rowShowsStateAddressDriverAndTheUsersCards() {
        open(DEMO, 1);
        View row = row(0);
        assertEquals("MH14CD5678", text(row, R.id.textView3));
        TextView reg = row.findViewById(R.id.textView3);
        // Index 0 of getCompoundDrawables is the left drawable, the state icon beside the
        // registration.
        assertEquals(R.drawable.yi, shadowOf(reg.getCompoundDrawables()[0]).getCreatedFromResId());
        // Expects the fix time as two-digit day, a month word, a four-digit year and HH:mm after
        // the "Updated at:" prefix.
        assertTrue(text(row, R.id.gpstime).matches("Updated at:\\d\\d \\w+ \\d{4} \\d\\d:\\d\\d"));
        assertEquals("Driver: Sunil Patil", text(row, R.id.driverName));
        assertEquals("ON", text(row, R.id.ignstate));
        assertEquals("0.0", text(row, R.id.speedhome2));
        assertEquals("OFF", text(row, R.id.achome2));
        assertEquals("Pimpri Chowk, Pimpri", text(row, R.id.locationhome2));
        assertTrue(text(row, R.id.textrunningidle).startsWith("Idle since:"));
        assertEquals("5.6", text(row, R.id.homeScreenSingleCardTemp));
        // demo has temperature and AC, no padlock or e-vehicle, access label 1
        assertEquals(View.VISIBLE, row.findViewById(R.id.homeScreenSingleCardTempBtn).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.acleavecard).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.bttystateus).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.elockimage).getVisibility());
    }

    @Test
    public void rowActionsOpenTheirScreensWithTheirExtras() {
        open(DEMO, 0);
        View row = row(0);
        // Each started() pops one queued intent, so each action is checked right after its click,
        // in order.
        row.findViewById(R.id.callDriverBtn).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9811100011", dial.getDataString());

        row.findViewById(R.id.acleavecard).performClick();
        Intent ac = started();
        assertEquals(AcReport.class.getName(), ac.getComponent().getClassName());
        assertEquals("5001", ac.getStringExtra("vehId"));
        assertEquals("MH12AB1234", ac.getStringExtra("vehNum"));

        row.findViewById(R.id.homeScreenSingleCardTempBtn).performClick();
        Intent temp = started();
        assertEquals(TempReportnew.class.getName(), temp.getComponent().getClassName());
        assertEquals("5001", temp.getStringExtra("vehId"));

        // A tap on the card body opens the live screen with the position and driver details as
        // string extras.
        row.findViewById(R.id.cardview).performClick();
        Intent live = started();
        assertEquals(Live2Screen.class.getName(), live.getComponent().getClassName());
        assertEquals("5001", live.getStringExtra("vechid"));
        assertEquals("18.29", live.getStringExtra("lat"));
        assertEquals("73.9", live.getStringExtra("lng"));
        assertEquals("Ravi Kumar", live.getStringExtra("dname"));
        assertEquals("9811100011", live.getStringExtra("dnum"));
        assertEquals("MH12AB1234", live.getStringExtra("vechnum"));

        row.findViewById(R.id.imageView5).performClick();
        // The location in the shared text has its spaces replaced by underscores, while the map
        // link uses the raw coordinates.
        assertEquals("http://maps.google.com?q=18.29,73.9\nVehicle Number -- MH12AB1234\nLocation -- Shirwal,_Satara\nSpeed---55.0Km/h", sharedText());
    }

    @Test
    public void lockUsersSeeTheLockBatteryAndOpenElock() {
        open(LOCKADMIN, 3);
        // For this user, tab 5 is labelled Unhealthy instead of Alerts.
        assertEquals("Unhealthy (0)", tabLabels().get(5));
        View row = row(0);
        ImageView lock = row.findViewById(R.id.elockimage);
        assertEquals(View.VISIBLE, lock.getVisibility());
        // locked (AC state "On"), as the e-lock screen and the single card show it
        assertEquals(R.drawable.ic_lock_closed, shadowOf(lock.getDrawable()).getCreatedFromResId());
        // The battery level is shown as a one-decimal value followed by " %".
        assertEquals("85.0 %", text(row, R.id.bttystate));
        // Lock users do not get the temperature button.
        assertEquals(View.GONE, row.findViewById(R.id.homeScreenSingleCardTempBtn).getVisibility());

        lock.performClick();
        Intent elock = started();
        assertEquals(Elock.class.getName(), elock.getComponent().getClassName());
        assertEquals("5004", elock.getStringExtra("vechid"));
        assertEquals("18.76", elock.getStringExtra("lat"));
        assertEquals("73.863", elock.getStringExtra("lng"));
        assertEquals("MH43GH3456", elock.getStringExtra("vechnum"));
    }

    @Test
    public void moreEditsTheDriverForParentUsers() {
        open(DEMO, 1);
        rowOf("MH14CD5678").findViewById(R.id.moreinfodata).performClick();
        Dialog more = latestDialog();
        // DEMO does not get the map-device action, while LOCKADMIN does in the next-but-one test.
        assertEquals(View.GONE, more.findViewById(R.id.DialogMoreMapDevice).getVisibility());
        more.findViewById(R.id.DialogMoreDriverInfo).performClick();
        Dialog driver = latestDialog();
        // The driver dialog opens pre-filled with the row's current driver.
        assertEquals("Sunil Patil", text(driver, R.id.dialogDriverInfoAddDriverName));
        ((EditText) driver.findViewById(R.id.dialogDriverInfoAddDriverName)).setText("Anil Shinde");
        driver.findViewById(R.id.dialogDriverInfoEdit).performClick();
        awaitSuccess();

        // Closes the success dialog, then refreshes so the row shows the saved driver.
        latestDialog().findViewById(R.id.logbtn).performClick();
        activity.findViewById(R.id.refreshbtn).performClick();
        Backend.await(() -> text(row(0), R.id.driverName).equals("Driver: Anil Shinde"));
    }

    @Test
    public void moreSharesTheLiveTrackingLink() {
        open(DEMO, 1);
        row(0).findViewById(R.id.moreinfodata).performClick();
        latestDialog().findViewById(R.id.DialogMoreShareUrl).performClick();
        shareFromDialog(latestDialog());
        String text = sharedText();
        // The link starts with the server's own base URL, so it follows whatever address
        // Backend.start gave the server.
        assertTrue(text, text.startsWith(server.url() + "share/1?vehicle=MH14CD5678\n"));
        assertTrue(text, text.endsWith("MH14CD5678\nLocation -- Pimpri_Chowk,_Pimpri\nSpeed---0.0Km/h"));
    }

    @Test
    public void moreMapsTheDeviceForMarketUsersAndChangesRouteInGroup4581() {
        // The group is changed before sign-in so the signed-in session belongs to group 4581, the
        // group where the change-route action is offered.
        server.regroup("2101", "4581");
        open(LOCKADMIN, 0);
        row(0).findViewById(R.id.moreinfodata).performClick();
        Dialog more = latestDialog();
        more.findViewById(R.id.DialogMoreMapDevice).performClick();
        Dialog map = latestDialog();
        ((EditText) map.findViewById(R.id.dialogMapDeviceNewNumber)).setText("MH12ZZ0001");
        map.findViewById(R.id.dialogMapDeviceSubmit).performClick();
        awaitSuccess();
        latestDialog().findViewById(R.id.logbtn).performClick();

        row(0).findViewById(R.id.moreinfodata).performClick();
        latestDialog().findViewById(R.id.DialogMoreChangeRoute).performClick();
        Dialog route = latestDialog();
        // The route dialog is pre-filled with the vehicle's registration.
        assertEquals("MH12AB1234", text(route, R.id.dialogChangeRouteInput));
        ((EditText) route.findViewById(R.id.dialogChangeRouteInput)).setText("Pune-Nashik");
        route.findViewById(R.id.dialogChangeRouteSubmit).performClick();
        awaitSuccess();

        activity.findViewById(R.id.refreshbtn).performClick();
        // After the reload the mapped device shows under its new registration in place of the old
        // one.
        Backend.await(() -> rows().equals(List.of("MH12ZZ0001")));
    }

    @Test
    public void searchResultFillsTheSingleCardAndItsActions() {
        open(DEMO, 0);
        EditText search = activity.findViewById(R.id.listingSearch);
        ListView results = activity.findViewById(R.id.searchlist);
        Backend.await(() -> results.getAdapter() != null);
        search.requestFocus();
        // A query with no match must show the no-result message.
        search.setText("zz");
        Backend.await(() -> activity.findViewById(R.id.serachmessagelist).getVisibility() == View.VISIBLE);
        search.setText("mh12");
        // "mh12" matches MH12AB1234 and MH12EF9012, ignoring case, which gives 2 results.
        Backend.await(() -> results.getAdapter().getCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.serachmessagelist).getVisibility());
        search.setText("");
        Backend.await(() -> results.getAdapter().getCount() == 5);
        // (Robolectric filters at once, so the tap's own clearing of the text refilters before the
        // tap reads the list: tap in the full list, as on a device the filtered one reads the same.)
        View result = results.getAdapter().getView(1, null, results);
        assertEquals("MH14CD5678", text(result, R.id.Vehiclenumber));
        results.performItemClick(result, 1, 0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.homeScreenSingleCardCardview).getVisibility());
        Backend.await(() -> shown(R.id.homeScreenSingleCardVehNum).equals("MH14CD5678"));
        // The card shows temperature with two decimals, while the list row shows the same reading
        // as "5.6".
        assertEquals("5.60", shown(R.id.homeScreenSingleCardTemp));
        assertTrue(shown(R.id.homeScreenSingleCardLocation).startsWith("Pimpri Chowk"));

        card(R.id.homeScreenSingleCardTempBtn).performClick();
        Intent temp = started();
        assertEquals(TempReportnew.class.getName(), temp.getComponent().getClassName());
        assertEquals("5002", temp.getStringExtra("vehId"));
        assertEquals("MH14CD5678", temp.getStringExtra("vehNum"));

        // The e-lock action on the card sends the searched vehicle's position as string extras.
        card(R.id.homeScreenSingleCardElcok).performClick();
        Intent elock = started();
        assertEquals(Elock.class.getName(), elock.getComponent().getClassName());
        assertEquals("18.6298", elock.getStringExtra("lat"));
        assertEquals("73.7997", elock.getStringExtra("lng"));

        activity.findViewById(R.id.homeScreenSingleCardCardview).performClick();
        Intent live = started();
        assertEquals(Live2Screen.class.getName(), live.getComponent().getClassName());
        assertEquals("5002", live.getStringExtra("vechid"));
        assertEquals("MH14CD5678", live.getStringExtra("vechnum"));
    }

    @Test
    public void singleCardSharesTheLinkWithThePickedDates() {
        open(DEMO, 0);
        ListView results = activity.findViewById(R.id.searchlist);
        Backend.await(() -> results.getAdapter() != null);
        // Taps result 1 straight away without typing, since the unfiltered list holds all five
        // vehicles in server order.
        results.performItemClick(results.getAdapter().getView(1, null, results), 1, 0);
        Backend.await(() -> shown(R.id.homeScreenSingleCardVehNum).equals("MH14CD5678"));

        card(R.id.homeScreenSingleCardShare).performClick();
        latestDialog().findViewById(R.id.DialogMoreShareUrl).performClick();
        shareFromDialog(latestDialog());
        String text = sharedText();
        assertTrue(text, text.startsWith(server.url() + "share/1?vehicle=MH14CD5678\n"));
        assertTrue(text, text.endsWith("\nLocation -- Pimpri_Chowk,_Pimpri\nSpeed---0.0Km/h"));
    }

    @Test
    public void singleCardMoreEditsTheDriverAndChangesRouteInGroup4581() {
        server.regroup("2101", "4581");
        open(DEMO, 0);
        ListView results = activity.findViewById(R.id.searchlist);
        Backend.await(() -> results.getAdapter() != null);
        results.performItemClick(results.getAdapter().getView(1, null, results), 1, 0);
        Backend.await(() -> shown(R.id.homeScreenSingleCardVehNum).equals("MH14CD5678"));

        // On the single card, the share button opens the same more-dialog that the list rows open.
        card(R.id.homeScreenSingleCardShare).performClick();
        latestDialog().findViewById(R.id.DialogMoreDriverInfo).performClick();
        ((EditText) latestDialog().findViewById(R.id.dialogDriverInfoAddDriverName)).setText("Anil Shinde");
        latestDialog().findViewById(R.id.dialogDriverInfoEdit).performClick();
        awaitSuccess();
        latestDialog().findViewById(R.id.logbtn).performClick();

        card(R.id.homeScreenSingleCardShare).performClick();
        latestDialog().findViewById(R.id.DialogMoreChangeRoute).performClick();
        assertEquals("MH14CD5678", text(latestDialog(), R.id.dialogChangeRouteInput));
        latestDialog().findViewById(R.id.dialogChangeRouteSubmit).performClick();
        awaitSuccess();
        // OK reloads the card, which then holds the new driver
        latestDialog().findViewById(R.id.logbtn).performClick();
        // The condition reopens the driver dialog on every poll, because the card's data only
        // changes once its reload lands.
        Backend.await(() -> {
            card(R.id.homeScreenSingleCardShare).performClick();
            latestDialog().findViewById(R.id.DialogMoreDriverInfo).performClick();
            return text(latestDialog(), R.id.dialogDriverInfoAddDriverName).equals("Anil Shinde");
        });
    }

    @Test
    public void backOpensDashboardAndAForgottenUserIsSentToLogin() {
        open(DEMO, 0);
        activity.findViewById(R.id.dashbackbtn).performClick();
        assertEquals(DashboardScreen.class.getName(), started().getComponent().getClassName());

        // Once the user is removed from the server, the next tab load must send the app to the
        // login screen.
        server.removeUser("demo");
        tabs().getTabAt(2).select();
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Loginscreen.class.getName(), started().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void group4105MovesEachModeUpAndHidesStop() {
        server.regroup("2101", "4105");
        open(DEMO, 0);
        // IDLE counts as RUNNING, STOPPED (and the stale not-working fix) as IDLE
        assertEquals(List.of("MH12AB1234", "MH14CD5678"), rows());
        tabs().getTabAt(1).select();
        assertEquals(List.of("MH12EF9012", "MH04JK7890"), rows());
        // In this group the Stop tab stays in the layout but its view is hidden, so the tab count
        // does not change.
        assertEquals(View.GONE, tabs().getTabAt(2).view.getVisibility());
    }
}
