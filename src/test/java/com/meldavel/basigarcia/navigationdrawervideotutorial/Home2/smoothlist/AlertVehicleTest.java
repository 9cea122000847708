/*
 * Opens AlertVehicle after signing in against a fresh tracking server and checks its list of
 * vehicles with alerts today. Setup waits for the activity's dialog to close and then drains every
 * started intent, so started() returns only intents that a test's own taps started. Each row is
 * inflated fresh through the ListView's adapter. Taps on a row's buttons are checked through the
 * intents they start: the Elock and TempReportnew screens with their extras, a shared location
 * text, and a share link built through two dialogs and a pair of date pickers.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Elock.Elock;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.TempReportnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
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
public class AlertVehicleTest {

    private TrackingServer server;
    private AlertVehicle activity;

    @Before
    public void open() {
        server = Backend.start();
        Backend.signIn(server, "9876543210");
        activity = Robolectric.buildActivity(AlertVehicle.class).setup().get();
        // The dialog field is reachable because the test shares the activity's package. When it
        // closes, the list has loaded.
        Backend.await(() -> !activity.dialog.isShowing());
        // Draining every queued intent also clears any others that setup started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drops the dashboard the sign-in opened
        }
    }

    @After
    public void close() {
        server.stop();
    }

    private View row(int i) {
        ListView list = activity.findViewById(R.id.alertvehicle);
        // Passing a null convertView makes the adapter inflate a new row for position i.
        return list.getAdapter().getView(i, null, list);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsEveryVehicleWithAnAlertToday() {
        // The header uses the id singleVehDetailsType and counts the four vehicles listed below.
        assertEquals("Alert Vehicles : 4", text(activity.getWindow().getDecorView(), R.id.singleVehDetailsType));
        List<String> regs = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            regs.add(text(row(i), R.id.textView3));
        }
        assertEquals(List.of("MH12AB1234", "MH14CD5678", "MH12EF9012", "MH43GH3456"), regs);
        // The first row shows its alert image.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.alertimage).getVisibility());
        // parked: ignition and AC off
        assertEquals("OFF", text(row(2), R.id.ignstate));
        // Row 2 shows both ignition and AC as OFF.
        assertEquals("OFF", text(row(2), R.id.achome2));
    }

    @Test
    public void rowActionsOpenTheirScreens() {
        row(3).findViewById(R.id.elockimage).performClick();
        Intent elock = started();
        assertEquals(Elock.class.getName(), elock.getComponent().getClassName());
        // The extra keys are spelled "vechid", "lat" and "vechnum", and the latitude is passed as
        // a string.
        assertEquals("5004", elock.getStringExtra("vechid"));
        assertEquals("18.76", elock.getStringExtra("lat"));
        assertEquals("MH43GH3456", elock.getStringExtra("vechnum"));

        row(1).findViewById(R.id.homeScreenSingleCardTempBtn).performClick();
        Intent temp = started();
        assertEquals(TempReportnew.class.getName(), temp.getComponent().getClassName());
        // The temperature button passes "vehId" and "vehNum", the same keys TempReportnew is
        // opened with in its own tests.
        assertEquals("5002", temp.getStringExtra("vehId"));
        assertEquals("MH14CD5678", temp.getStringExtra("vehNum"));

        row(0).findViewById(R.id.imageView5).performClick();
        // The location button starts a chooser, and the text to share is in its wrapped intent.
        Intent location = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://maps.google.com?q=18.29,73.9\nVehicle Number -- MH12AB1234\nLocation -- Shirwal,_Satara\nSpeed---55.0Km/h",
                location.getStringExtra(Intent.EXTRA_TEXT));

        row(1).findViewById(R.id.moreinfodata).performClick();
        // The more-info dialog's share-URL button opens a second dialog, which becomes the latest
        // one.
        ShadowDialog.getLatestDialog().findViewById(R.id.DialogMoreShareUrl).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        for (int field : new int[]{R.id.startdateshre, R.id.enddateshre}) {
            share.findViewById(field).performClick();
            // Each date field opens a date picker. Its positive button accepts the date already
            // shown.
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the picker's callbacks before the next field is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
        share.findViewById(R.id.dialogShareUrlSubmit).performClick();
        // The link comes back from the server, so the chooser starts only after that request
        // finishes.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String link = ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link starts with the server's own base URL followed by the share path and the
        // vehicle.
        assertTrue(link, link.startsWith(server.url() + "share/1?vehicle=MH14CD5678\n"));
        assertTrue(link, link.endsWith("\nLocation -- Pimpri_Chowk,_Pimpri\nSpeed---0.0Km/h"));
    }
}
