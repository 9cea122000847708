/*
 * Sets up each Robolectric test against a freshly started TrackingServer and drives the main
 * looper until the screen under test has caught up. start must run before signIn, because signIn
 * asks the server for the code it issued during the login. The tracking.url system property is the
 * app's only link to the server. await only runs tasks that are already due, so it suits replies
 * that arrive on network threads. runClockUntil also advances the looper's clock a second at a
 * time, so that delayed polls and timeouts fire.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.meldavel.basigarcia.navigationdrawervideotutorial.login.OTPActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import trackingserver.TrackingServer;

/** Test helpers: the stand-in tracking server with the app pointed at it, and waiting for replies. */
public final class Backend {

    static {
        // Retrofit and OkHttp take the Android platform (callbacks on the main looper, as on a device)
        // only on a "Dalvik" VM.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Backend() {
    }

    /** Starts a fresh stand-in server with its shipped data and points the app's one setting at it. */
    public static TrackingServer start() {
        // Runs before the server starts, so the server and the app share the same JVM-wide default
        // zone.
        afternoonZone();
        forgetFileProviderRoots();
        TrackingServer server = TrackingServer.start();
        System.setProperty("tracking.url", server.url());
        return server;
    }

    /**
     * The stand-in fills today with its rows up to now, so just after midnight today would be a few
     * minutes long: the app and the server run in a zone where it is early afternoon.
     */
    private static void afternoonZone() {
        // Example: at 20:xx UTC the offset is 13 - 20 = -7, so the local time is 13:xx. At 02:xx
        // UTC it is +11. Over hours 0 to 23 the offset stays between -10 and +13, inside the range
        // ZoneOffset accepts.
        int hour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(13 - hour)));
    }

    /**
     * FileProvider caches its roots in a static map, which outlives a test in Robolectric's sandbox,
     * while each test gets new data folders: forget the roots of an earlier test.
     */
    private static void forgetFileProviderRoots() {
        try {
            // getDeclaredField throws if FileProvider has no such field, and that failure becomes
            // an AssertionError below.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // Fails the test at once rather than letting it go on with stale roots.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done holds, while the replies come in. */
    public static void await(BooleanSupplier done) {
        // The deadline is ten seconds of real time, because the fake clock does not move here.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs every task due at the current fake time without advancing the clock, so
            // delayed tasks stay queued.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one that becomes true on the last
            // pass still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                // The short real sleep gives OkHttp's threads time to post their replies to the
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in through the launcher's OTP login, which saves the preferences the other screens read. */
    public static void signIn(TrackingServer server, String mobile) {
        // setup takes the activity through create, start and resume, so its views are ready for
        // input.
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class).setup().get();
        ((EditText) otp.findViewById(R.id.et_phone)).setText(mobile);
        otp.findViewById(R.id.btn_otp).performClick();
        // The code boxes only become visible once the server has answered the request for a code.
        await(() -> otp.findViewById(R.id.otplayout).getVisibility() == View.VISIBLE);
        // Assumes a code of at least four characters, since substring(i, i + 1) throws on a
        // shorter one.
        String code = server.lastOtp(mobile);
        int[] boxes = {R.id.et_digit1, R.id.et_digit2, R.id.et_digit3, R.id.et_digit4};
        for (int i = 0; i < 4; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        otp.findViewById(R.id.btn_signup).performClick();
        otp.finish();
    }

    /** Lets the clock run a second at a time, giving the replies up to 1 s of real time each step, until done holds. */
    public static void runClockUntil(BooleanSupplier done) throws InterruptedException {
        // At most 180 steps, each costing up to 50 × 20 ms of real time and then one fake second.
        // This bounds the fake clock to about three minutes, and the condition is checked before
        // every step.
        for (int s = 0; s < 180 && !done.getAsBoolean(); s++) {
            for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (!done.getAsBoolean()) {
                // idleFor moves the fake clock forward one second and runs whatever falls due,
                // such as a repeating poll.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        assertTrue("the screen never got there", done.getAsBoolean());
    }
}
