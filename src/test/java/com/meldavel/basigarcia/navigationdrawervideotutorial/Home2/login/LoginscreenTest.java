/*
 * Tests Loginscreen's username and password sign-in against a fresh tracking server. Unlike the
 * report tests, no session is signed in beforehand. signIn types both fields and taps the login
 * button, and results are read through Robolectric shadows of the activity and its dialogs. A
 * correct pair stores session and user values and opens DashboardScreen. A wrong password shows
 * the server's message in an alert. An empty field is flagged before anything is sent.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard.DashboardScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class LoginscreenTest {

    private TrackingServer server;
    private Loginscreen activity;

    @Before
    public void open() {
        server = Backend.start();
        activity = Robolectric.buildActivity(Loginscreen.class).setup().get();
        // Taking this intent off the queue means the dashboard check and the wrong-password test's
        // null check see only intents that sign-in started.
        shadowOf(activity).getNextStartedActivity(); // the permission request made on opening
    }

    @After
    public void close() {
        server.stop();
    }

    /**
     * The username goes into the field with id startdate and the password into passwrd.
     */
    private void signIn(String username, String password) {
        ((EditText) activity.findViewById(R.id.startdate)).setText(username);
        ((EditText) activity.findViewById(R.id.passwrd)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    @Test
    public void rightPasswordSavesUserAndOpensDashboard() {
        signIn("lockadmin", "lock@123");
        // peekNextStartedActivity leaves the intent on the queue, so the next line can still take
        // it.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(DashboardScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each value is kept in its own preferences file, named the same as its key.
        assertTrue(activity.getSharedPreferences("session", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false));
        assertEquals("102", activity.getSharedPreferences("userid", Context.MODE_PRIVATE).getString("userid", null));
        assertEquals("1", activity.getSharedPreferences("padlockt", Context.MODE_PRIVATE).getString("padlockt", null));
        assertEquals("1", activity.getSharedPreferences("evehicle", Context.MODE_PRIVATE).getString("evehicle", null));
        // read by the list (lock buttons), the live screen and the journey fragment
        assertEquals("6", activity.getSharedPreferences("acceslabel", Context.MODE_PRIVATE).getString("acceslabel", null));
        assertEquals("1", activity.getSharedPreferences("Imb", Context.MODE_PRIVATE).getString("Imb", null));
        assertEquals("1", activity.getSharedPreferences("market", Context.MODE_PRIVATE).getString("market", null));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        signIn("demo", "nope");
        // The result alert replaces the progress dialog as the latest alert, which is the signal
        // that the server has answered.
        Backend.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid password", shadowOf(alert).getMessage().toString());
        // A wrong password opens no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldIsMarkedAndDialogAsksToFillThem() {
        signIn("demo", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Fill username or password properly", shadowOf(dialog).getTitle().toString());
        // Only the empty field gets an error, so the filled username field has none.
        assertNull(((TextView) activity.findViewById(R.id.startdate)).getError());
        assertEquals("Text feild should not be empty", ((TextView) activity.findViewById(R.id.passwrd)).getError().toString());
    }
}
