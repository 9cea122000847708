/*
 * Starts the tracking server, finds the app's launcher activity by querying the package manager
 * with a MAIN and LAUNCHER intent, and builds it under Robolectric. It then prints the visible
 * text of the screen as an indented tree. When a mobile number is given, it fills the phone field,
 * taps the OTP button, waits for either the OTP layout or a view tagged "sneaker", and prints the
 * OTP the server recorded for that number along with the screen again. The server is stopped in a
 * finally block.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import trackingserver.TrackingServer;

/**
 * The start command (see README): starts the stand-in tracking server, points the app at it and
 * launches the manifest's launcher activity under Robolectric, printing what the screen shows.
 * With -Dmobile=NUMBER it types that number into the phone field and asks for an OTP.
 * Not a test: surefire's default includes leave it out; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        TrackingServer server = Backend.start();
        // The finally block stops the server even when the lookup, the build or the wait throws.
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Only the first matching activity is used. An empty result throws
            // IndexOutOfBoundsException.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            // asSubclass throws ClassCastException if the resolved class is not an Activity.
            Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, main).setup().get();
            System.out.println("Tracking server: " + server.url());
            print(activity);
            String mobile = System.getProperty("mobile");
            if (mobile != null) {
                ((EditText) activity.findViewById(R.id.et_phone)).setText(mobile);
                activity.findViewById(R.id.btn_otp).performClick();
                // The wait ends on either outcome, the OTP layout appearing or a view tagged
                // "sneaker" being added.
                Backend.await(() -> activity.findViewById(R.id.otplayout).getVisibility() == View.VISIBLE
                        || activity.getWindow().getDecorView().findViewWithTag("sneaker") != null);
                // The OTP is read from the server's record for this number.
                System.out.println("SMS to " + mobile + ": OTP " + server.lastOtp(mobile));
                print(activity);
            }
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint. For example, an empty EditText with a hint
            // prints the hint.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            // Nothing is printed when both the text and the hint are empty or null.
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each nesting level adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
