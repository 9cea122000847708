/*
 * Exercises the Elock screen end to end against the TrackingServer: the lock status shown for a
 * vehicle, the OTP issued for a number entered from the lock, the error when no controller exists,
 * GPRS command polling with its SMS fallback, back navigation and resuming. Every test signs in as
 * the same user in start. open then builds the screen from intent extras and waits for the first
 * reply. close ends the activity's lifecycle and stops the server, so each test starts on fresh
 * data. The polling tests move the fake clock with runClockUntil or idleFor, because the screen's
 * timers only fire as that clock advances.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Elock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist.HomeSmoothScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class ElockTest {

    private TrackingServer server;
    /**
     * Stays null until open runs, which is why close checks it.
     */
    private ActivityController<Elock> controller;
    private Elock activity;

    @Before
    public void start() {
        server = Backend.start();
        Backend.signIn(server, "9822012345"); // lockadmin, the e-lock user
    }

    @After
    public void close() {
        if (controller != null) {
            // Ends the lifecycle before the server stops, so the screen is torn down while its
            // backend still exists.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Opens the screen with the extras the vehicle list sends; the progress dialog closes on the first reply. */
    private void open(String vehid, String vechnum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Elock.class)
                .putExtra("vechid", vehid).putExtra("lat", "18.76").putExtra("lng", "73.863").putExtra("vechnum", vechnum);
        controller = Robolectric.buildActivity(Elock.class, intent).setup();
        activity = controller.get();
        // Taken right after setup, while the progress dialog is the latest one. A later dialog
        // would replace it as the latest.
        Dialog progress = ShadowDialog.getLatestDialog();
        Backend.await(() -> !progress.isShowing());
        ShadowToast.reset(); // the sign-in's toast
    }

    private String text(int id) {
        // String.valueOf turns the CharSequence into a String so it can be compared with equals.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private int shownImage(int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so the image can be
        // compared with an R.drawable id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Sends the GPRS command through its confirm dialog. */
    private void sendGprsCommand() {
        activity.findViewById(R.id.gprscommand).performClick();
        // The confirm dialog is the latest one right after the click, and its logbtn sends the
        // command.
        ShadowDialog.getLatestDialog().findViewById(R.id.logbtn).performClick();
    }

    @Test
    public void showsLockStatusOfTheVehicle() {
        open("5004", "MH43GH3456");

        assertEquals("MH43GH3456", text(R.id.vehnum));
        // The pattern expects a two-digit day, a month word, a four-digit year and a time in
        // hh:mm, with no space after the colon.
        assertTrue(text(R.id.gpstimeelock).matches("Updated at:\\d\\d \\w+ \\d{4} \\d\\d:\\d\\d"));
        assertEquals("GPS Fixed", text(R.id.gpstext));
        assertEquals(R.drawable.gps_green, shownImage(R.id.gpsimage));
        assertEquals("Locked", text(R.id.lockedtext));
        assertEquals(R.drawable.ic_lock_closed, shownImage(R.id.lockedimage));
        assertEquals("Disconnected", text(R.id.connectedtect));
        assertEquals("closed", text(R.id.doortext));
    }

    @Test
    public void numberFromTheLockGivesTheUnlockOtp() {
        open("5004", "MH43GH3456");
        ((EditText) activity.findViewById(R.id.etnum)).setText("4821");
        activity.findViewById(R.id.elockSubmit).performClick();

        // Waits until the latest dialog is the one that holds the OTP text, which happens after
        // the server answers.
        Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.otptext) != null);
        TextView otp = ShadowDialog.getLatestDialog().findViewById(R.id.otptext);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The issued code must be exactly six digits.
        assertTrue(String.valueOf(otp.getText()).matches("\\d{6}"));
    }

    @Test
    public void noControllerIdShowsErrorBanner() {
        open("6001", "GJ01LM2468"); // not a vehicle of this user's group: no status, no controller
        activity.findViewById(R.id.elockSubmit).performClick();

        // The banner is found by its tag on the decor view. Its second child holds the message
        // text.
        ViewGroup banner = activity.getWindow().getDecorView().findViewWithTag("sneaker");
        assertEquals("Error in controller ID", String.valueOf(((TextView) banner.getChildAt(1)).getText()));
    }

    @Test
    public void gprsCommandPollsUntilSuccessThenOffersSms() throws Exception {
        open("5004", "MH43GH3456");
        // The first status poll goes out with "Command Sent Sucessfully" and its answer can replace
        // that text before a look at the screen: every text the line shows is kept.
        List<String> shown = new ArrayList<>();
        ((TextView) activity.findViewById(R.id.alertmesssage)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each setText reports the whole new text here, so the list records every value in
                // the order it was shown.
                shown.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        sendGprsCommand();

        Backend.runClockUntil(() -> shown.contains("Delivered Sucessfully"));
        // Only the first three texts are compared, because later polls may add more.
        assertEquals(Arrays.asList("Command Sent Sucessfully", "Wait for the response of device", "Delivered Sucessfully"),
                shown.subList(0, 3));
        AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sms.isShowing());
        // button3 is the SMS option in the dialog that follows delivery.
        assertEquals(View.VISIBLE, sms.findViewById(R.id.button3).getVisibility());
    }

    @Test
    public void noAnswerWithinTwoMinutesOffersSms() throws Exception {
        open("5004", "MH43GH3456");
        sendGprsCommand();
        // The first poll's answer stays shown until the clock moves on; the next poll would deliver.
        Backend.runClockUntil(() -> text(R.id.alertmesssage).equals("Wait for the response of device"));
        // From here every poll fails, which leaves only the screen's timeout to end the wait.
        server.stop(); // from here on no answer reaches the phone

        // 120 fake seconds carry the screen past its two-minute wait in one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("No response from device", text(R.id.alertmesssage));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void smsFallbackSendsBuzzerThenPulseAndTheLockOpens() throws Exception {
        open("5004", "MH43GH3456");
        sendGprsCommand();
        // Stops as soon as any alert dialog appears, which is the one offering SMS.
        Backend.runClockUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
        sms.findViewById(R.id.button3).performClick();

        // Choosing SMS closes the dialog straight away, before any reply.
        assertTrue(!sms.isShowing());
        Backend.await(() -> "Command sent succesfully".equals(ShadowToast.getTextOfLatestToast()));
        // The count relies on the reset in open, so only the two toasts from the SMS sends are
        // counted.
        Backend.await(() -> ShadowToast.shownToastCount() == 2); // the buzzer, then the pulse
        Backend.await(() -> text(R.id.lockedtext).equals("Unlocked")); // on the next 5 s poll
        assertEquals(R.drawable.ic_baseline_lock_open_24, shownImage(R.id.lockedimage));
    }

    @Test
    public void backLeadsToVehicleList() {
        open("5004", "MH43GH3456");
        activity.findViewById(R.id.elockbackbtn).performClick();

        // getNextStartedActivity returns the intent the click started.
        assertEquals(HomeSmoothScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningAfterADeliveredCommandWaitsForNoAnswer() throws Exception {
        open("5004", "MH43GH3456");
        sendGprsCommand();
        Backend.runClockUntil(() -> text(R.id.alertmesssage).equals("Delivered Sucessfully"));
        // Resets the dialog record after dismissing, so a null below shows that no new dialog
        // appeared after the resume.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowAlertDialog.reset();

        // Takes the screen through pause, stop, restart, start and resume, as when the user leaves
        // and comes back.
        controller.pause().stop().restart().start().resume();
        // Moves 120 fake seconds past the command, long enough for a pending timeout to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Delivered Sucessfully", text(R.id.alertmesssage));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
