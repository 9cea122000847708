/*
 * Exercises the immobilized screen against the TrackingServer: the status card, the lock card for
 * a padlock user, demobilizing over GPRS with polling and over SMS, password checks, the browser
 * link, the map marker, back navigation, the no-answer timeout and a repeated command. Unlike the
 * other tests, open signs in with the mobile number it is given, so each test picks its own user
 * and vehicle. open waits for the status card before returning. The demobilize tests then move the
 * fake clock with runClockUntil or idleFor so the screen's polls and timeout can run.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class ImmobilizedTest {

    private TrackingServer server;
    private ActivityController<immobilized> controller;
    private immobilized activity;

    @Before
    public void start() {
        // Sign-in happens in open, because the tests sign in as different users.
        server = Backend.start();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Opens the screen for a vehicle with the extras Live2Screen sends and waits for its status card. */
    private void open(String mobile, String vehid, String lat, String lng, String vechnum) {
        // Must come before the activity is built, since the screen reads the preferences that
        // sign-in saves.
        Backend.signIn(server, mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), immobilized.class)
                .putExtra("vechid", vehid).putExtra("lat", lat).putExtra("lng", lng).putExtra("vechnum", vechnum);
        controller = Robolectric.buildActivity(immobilized.class, intent).setup();
        activity = controller.get();
        // The time line is only filled once the status reply has been applied.
        Backend.await(() -> text(R.id.immobilizeVehTime).startsWith("Updated at:"));
        ShadowToast.reset(); // the sign-in's toast
    }

    private String text(int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private void demobilize(String password) {
        ((EditText) activity.findViewById(R.id.immobilizePassword)).setText(password);
        // Fills the password and presses demobilize. An empty string leaves the box empty.
        activity.findViewById(R.id.immobilizeDemobilize).performClick();
    }

    private static String toastText() {
        // The toast uses a custom view whose text sits in textmessage. This throws if no toast has
        // been shown since the reset in open.
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textmessage)).getText());
    }

    @Test
    public void statusCardShowsVehicleAndPowerState() {
        open("9876543210", "5001", "18.2900", "73.9000", "MH12AB1234");

        assertEquals("MH12AB1234", text(R.id.immobilizeVehNum));
        // The time and the speed are joined with no separator, so the pattern runs the minutes
        // straight into "speed:".
        assertTrue(text(R.id.immobilizeVehTime).matches("Updated at:\\d\\d \\w+ \\d{4} \\d\\d:\\d\\dspeed: 55.0km/h"));
        assertEquals("GPS Fixed", text(R.id.immobilizeGPS));
        assertEquals("Connected", text(R.id.immobilizeConnection));
        // The GPRS user sees the power card. The lock card stays gone for this user, and the
        // padlock test shows the reverse.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardView3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cardViewlock).getVisibility());
    }

    @Test
    public void padlockUserSeesLockCardWithBattery() {
        open("9822012345", "5004", "18.7600", "73.8630", "MH43GH3456");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardViewlock).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cardView3).getVisibility());
        assertEquals("Battery status - 85.0 %", text(R.id.battery));
        assertEquals("locked", text(R.id.immobilizeElocktext));
        assertEquals("GPS Fixed", text(R.id.immobilizeGPS));
    }

    @Test
    public void demobilizeGprsVehiclePollsUntilDelivered() throws Exception {
        open("9876543210", "5001", "18.2900", "73.9000", "MH12AB1234");
        demobilize("4321");

        // Toasts were reset in open, so the first toast seen here belongs to the command.
        Backend.runClockUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Command sent to MH12AB1234", toastText());
        // The two waits in sequence check the order of the messages as well as their values.
        Backend.runClockUntil(() -> text(R.id.alertmesssageforimb).equals("Wait for the response of device"));
        Backend.runClockUntil(() -> text(R.id.alertmesssageforimb).equals("Delivered Sucessfully"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.alertmesssageforimb).getVisibility());
    }

    @Test
    public void demobilizeSmsVehicleSendsThroughGsm() {
        open("9876543210", "5003", "18.5800", "74.0050", "MH12EF9012");
        demobilize("4321");

        // The SMS path needs no fake clock, because it shows its message as soon as the reply
        // arrives.
        Backend.await(() -> text(R.id.alertmesssageforimb).equals("Command sent by SMS to 9000000003"));
        assertEquals("Command sent by SMS to 9000000003", toastText());
        // The password box is cleared once the command is sent.
        assertEquals("", text(R.id.immobilizePassword));
    }

    @Test
    public void immobilizeOpensTheGroupsPageInTheBrowser() {
        open("9876543210", "5001", "18.2900", "73.9000", "MH12AB1234");
        activity.findViewById(R.id.immobilizeImmobilize).performClick();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://tracking.example/newtracking/reports/ImmobilizeSetall.php?token=2101&userid=101",
                browser.getDataString());
    }

    @Test
    public void mapShowsVehicleMarkerAtGivenPosition() {
        open("9876543210", "5001", "18.2900", "73.9000", "MH12AB1234");
        GoogleMap map = ((MapView) activity.findViewById(R.id.immobilizeMapView)).getGoogleMap();
        // Markers are added once the map is ready, which happens after open returns.
        Backend.await(() -> map.getMarkers().size() == 1);

        Marker marker = map.getMarkers().get(0);
        assertEquals(new LatLng(18.29, 73.9), marker.getPosition());
        assertEquals(new LatLng(18.29, 73.9), map.getCameraPosition().target);
        // A delta of zero requires the exact zoom level.
        assertEquals(14f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void backOpensLiveScreenForTheVehicle() {
        open("9876543210", "5001", "18.2900", "73.9000", "MH12AB1234");
        activity.findViewById(R.id.imbbackbtn).performClick();

        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(Live2Screen.class.getName(), live.getComponent().getClassName());
        assertEquals("5001", live.getStringExtra("vechid"));
        assertEquals("MH12AB1234", live.getStringExtra("vechnum"));
        // The extra comes back as "18.29" rather than the "18.2900" passed in, so the screen sends
        // a reformatted value and not the original extra.
        assertEquals("18.29", live.getStringExtra("lat"));
        assertEquals("73.9", live.getStringExtra("lng"));
        assertEquals("Ravi Kumar", live.getStringExtra("dname"));
        assertEquals("9811100011", live.getStringExtra("dnum"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrWrongPasswordSendsNoCommand() throws Exception {
        open("9876543210", "5001", "18.2900", "73.9000", "MH12AB1234");
        demobilize("");
        // The empty password is rejected locally: the toast is there straight after the click,
        // with no wait.
        assertEquals("Fill the password!", toastText());

        demobilize("1111");
        // A wrong password needs the server's reply, so the clock is run until its toast appears.
        Backend.runClockUntil(() -> toastText().equals("Wrong password"));
        // Five fake seconds later the message line is still gone, which shows no polling was
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, activity.findViewById(R.id.alertmesssageforimb).getVisibility());
    }

    @Test
    public void vehicleNotWorkingFailsTheCommand() throws Exception {
        open("9876543210", "5005", "19.0330", "73.0297", "MH04JK7890");
        demobilize("4321");

        Backend.runClockUntil(() -> text(R.id.alertmesssageforimb).equals("Failed, Try again"));
        // The status card of this vehicle reports no GPS fix.
        assertEquals("GPS N/W", text(R.id.immobilizeGPS));
    }

    @Test
    public void noAnswerWithinTwoMinutesOffersToStartOver() throws Exception {
        open("9876543210", "5001", "18.2900", "73.9000", "MH12AB1234");
        demobilize("4321");
        Backend.runClockUntil(() -> ShadowToast.getLatestToast() != null);
        // Waits for the command toast before stopping the server, so the command itself was sent.
        server.stop(); // from here on no answer reaches the phone

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The expected message includes its leading space, exactly as the screen sets it.
        assertEquals(" No response from device", String.valueOf(shadowOf(dialog).getMessage()));
        assertFalse(text(R.id.alertmesssageforimb).equals("Delivered Sucessfully"));
        // Pressing the positive button dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void secondCommandEndsTheFirstOnesWait() throws Exception {
        open("9876543210", "5001", "18.2900", "73.9000", "MH12AB1234");
        demobilize("4321");
        Backend.runClockUntil(() -> ShadowToast.getLatestToast() != null);
        // A second command is sent while the first is still waiting for delivery.
        demobilize("4321");
        Backend.runClockUntil(() -> text(R.id.alertmesssageforimb).equals("Delivered Sucessfully"));

        // 120 fake seconds is past the first command's two-minute wait, so no dialog means that
        // wait was ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
