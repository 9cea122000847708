/*
 * Robolectric tests of OTPActivity's sign-in by mobile number and OTP, run against a
 * TrackingServer from Backend that is started before each test and stopped after it. Each test
 * types into the real views by id, clicks buttons, and, where the server answers later, waits with
 * Backend.await before asserting. The assertions cover view visibility, the latest toast, the next
 * started activity and the values saved to SharedPreferences.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard.DashboardScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.login.Loginscreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class OTPActivityTest {

    private TrackingServer server;
    private OTPActivity activity;

    @Before
    public void open() {
        server = Backend.start();
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable before any test runs.
        activity = Robolectric.buildActivity(OTPActivity.class).setup().get();
    }

    @After
    public void close() {
        server.stop();
    }

    /**
     * Fills the phone field and clicks the OTP button; any checks on the number and any server
     * request are left to the activity.
     */
    private void askOtp(String mobile) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(mobile);
        activity.findViewById(R.id.btn_otp).performClick();
    }

    /**
     * Needs a code of at least four characters, because substring throws on a shorter one; only
     * the first four are typed.
     */
    private void typeOtp(String code) {
        int[] boxes = {R.id.et_digit1, R.id.et_digit2, R.id.et_digit3, R.id.et_digit4};
        // Focus starts on box 1, so the assert below checks that typing one digit moves focus to
        // the next box; for "4821", typing "4" must leave box 2 focused.
        activity.findViewById(boxes[0]).requestFocus();
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(boxes[i])).setText(code.substring(i, i + 1));
            if (i < 3) {
                // The message numbers boxes from 1, so index i + 1 is box i + 2.
                assertTrue("focus moves on to box " + (i + 2), activity.findViewById(boxes[i + 1]).hasFocus());
            }
        }
    }

    @Test
    public void launcherShowsPhoneFieldAndButton() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_phone).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_otp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.otplayout).getVisibility());
    }

    @Test
    public void rightOtpSignsInAndOpensDashboard() {
        askOtp("9876543210");
        // The OTP request is answered later, so the test waits for the OTP layout to show before
        // reading the code.
        Backend.await(() -> activity.findViewById(R.id.otplayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_signup).getVisibility());

        // The server gives back the code it issued for this number, so the test types exactly that
        // code.
        typeOtp(server.lastOtp("9876543210"));
        activity.findViewById(R.id.btn_signup).performClick();

        assertEquals("OTP Verified!", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardScreen.class.getName(), next.getComponent().getClassName());
        // A successful sign-in must also save the login flag and both ids, each in its own
        // preferences file.
        assertTrue(activity.getSharedPreferences("session", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false));
        assertEquals("101", activity.getSharedPreferences("userid", Context.MODE_PRIVATE).getString("userid", null));
        assertEquals("2101", activity.getSharedPreferences("grouid", Context.MODE_PRIVATE).getString("grouid", null));
    }

    @Test
    public void wrongOtpIsRefused() {
        askOtp("9876543210");
        Backend.await(() -> activity.findViewById(R.id.otplayout).getVisibility() == View.VISIBLE);
        String code = server.lastOtp("9876543210");
        // Swaps only the first digit, to '0' if it is '9' and to '9' otherwise, so the code keeps
        // four digits and never matches; "9123" becomes "0123" and "4123" becomes "9123".
        typeOtp(code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        activity.findViewById(R.id.btn_signup).performClick();

        assertEquals("Invalid OTP. Please try again.", ShadowToast.getTextOfLatestToast());
        // A refused code must not start any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unregisteredMobileShowsRedBanner() {
        askOtp("9000000001");
        // The banner is looked up by its tag on the whole decor view, and the test waits until it
        // is attached.
        Backend.await(() -> activity.getWindow().getDecorView().findViewWithTag("sneaker") != null);
        View banner = activity.getWindow().getDecorView().findViewWithTag("sneaker");
        // The message is read from the banner's first child.
        assertTrue(String.valueOf(((TextView) ((android.view.ViewGroup) banner).getChildAt(0)).getText())
                .contains("Mobile num is not registred with us"));
        assertEquals(View.GONE, activity.findViewById(R.id.otplayout).getVisibility());
    }

    @Test
    public void emptyOrTooLongNumberShowsErrorWithoutRequest() {
        // No await here, so the error must show as part of the click itself.
        askOtp("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginErrorr).getVisibility());
        activity.findViewById(R.id.loginErrorr).performClick();
        // Clicking the error hides it as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loginErrorr).getVisibility());

        askOtp("9876543210123");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginErrorr).getVisibility());
        // A null code shows that the server issued no OTP for the 13-digit number.
        assertNull(server.lastOtp("9876543210123"));
    }

    @Test
    public void backLeadsToLoginscreen() {
        activity.findViewById(R.id.ic_back).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the second
        // click sees only that click's intent.
        assertEquals(Loginscreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals(Loginscreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
