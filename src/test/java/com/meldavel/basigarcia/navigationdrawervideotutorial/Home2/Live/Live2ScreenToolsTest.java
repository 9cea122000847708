/*
 * Drives the Live2Screen activity under Robolectric against a TrackingServer that is started
 * before and stopped after every test, covering the tools reached from the vehicle marker, the
 * icons and the bottom sheet. Each test signs in, launches the screen with the extras the vehicle
 * list passes, and waits for the first marker. Where marker dialogs are needed, it also lets the
 * live poll run once. Dialogs are taken from ShadowDialog's latest dialog, so the order of clicks
 * decides which dialog a lookup returns. Toasts are read from the screen's own toast layout,
 * started activities come from the activity shadow's queue, and some expected values are fetched
 * from the server's JSON replies.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Elock.Elock;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.login.Loginscreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist.HomeSmoothScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.ShadowPdfWriter;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import trackingserver.TrackingServer;

/** Live2Screen's tools: nearby, POI, share, PDF, call, max speed, distance, toggles, icons, session, back. */
@RunWith(RobolectricTestRunner.class)
public class Live2ScreenToolsTest {

    /**
     * Started anew for each test in startServer and shared by every helper that builds a URL or
     * signs in.
     */
    private TrackingServer server;
    /**
     * Set only by launch, so helpers such as map() and text() must not run before a test has
     * opened the screen.
     */
    private Live2Screen activity;

    @Before
    public void startServer() {
        // Runs before each test so sign-in and every request the screen makes have a running
        // server to reach.
        server = Backend.start();
    }

    @After
    public void close() {
        // Because @After runs even when a test fails, the server is stopped after every test.
        server.stop();
    }

    /** Signs in with the mobile and opens the live screen for the vehicle as the vehicle list does. */
    private void open(String mobile, String vehid, String vehnum) {
        // Signing in comes first because the screen checks the session on launch. Launching before
        // sign-in would end on the login screen, as the removed-user test shows.
        signIn(mobile);
        launch(vehid, vehnum);
        // Marker 0 is always the tracked vehicle in the tests below, so open returns only after
        // that marker is on the map.
        Backend.await(() -> !map().getMarkers().isEmpty());
    }

    private void signIn(String mobile) {
        Backend.signIn(server, mobile);
        // Drops every activity start queued so far, so a later nextStarted() sees only what
        // Live2Screen itself launched.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private void launch(String vehid, String vehnum) {
        // The position and driver extras are empty. The tests therefore read the vehicle's
        // position from the map marker and not from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Live2Screen.class)
                .putExtra("vechid", vehid).putExtra("lat", "").putExtra("lng", "")
                .putExtra("dname", "").putExtra("dnum", "").putExtra("vechnum", vehnum);
        // setup() takes the activity through create, start, resume and visible, so its views and
        // map exist once this returns.
        activity = Robolectric.buildActivity(Live2Screen.class, intent).setup().get();
    }

    private void openDemo() {
        // This mobile belongs to the user "demo": the share test expects "demo has shared" and the
        // removed-user test removes "demo" after signing in with it.
        open("9876543210", "5001", "MH12AB1234");
    }

    private GoogleMap map() {
        return ((MapView) activity.findViewById(R.id.mapView2)).getGoogleMap();
    }

    /**
     * Lets the live poll (started 6 s after the vehicle is placed, every 3.5 s) run once, and its
     * replies come in before the test goes on (each reply rebuilds the marker dialogs).
     */
    private void letPollRun() {
        // Advancing the clock 7 s passes the 6 s start but not the next tick at 9.5 s, so exactly
        // one poll fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // A non-null marker click listener is taken as the sign that a poll reply has been handled
        // on the main thread.
        Backend.await(() -> map().getOnMarkerClickListener() != null);
        try {
            // The real-time pause gives replies still in flight on other threads time to post
            // their work. The idle() below then runs that work before the test clicks anything.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the screen's own toast layout. */
    private static String toast() {
        // Needs a toast that uses the screen's custom view with textmessage. With no toast, or a
        // default toast without that view, the lookup throws instead of returning text.
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textmessage)).getText());
    }

    private String text(int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /** The stand-in server's reply to a GET (to compare with what the screen shows). */
    private JsonObject get(String pathAndQuery) throws Exception {
        // Paths are passed without a leading slash, so this relies on server.url() ending in one.
        try (InputStream in = new URL(server.url() + pathAndQuery).openStream()) {
            // Reads the whole body as UTF-8 and requires a top-level JSON object; getAsJsonObject
            // throws on any other shape.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private Intent chosen(Intent chooser) {
        // Every share in the screen goes through a chooser; the intent actually sent is the one
        // wrapped in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private Intent nextStarted() {
        // Pops from the shadow's queue, so each started activity is returned once, and null means
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String className(Intent intent) {
        // Only explicit intents have a component; calling this on an implicit intent throws.
        return intent.getComponent().getClassName();
    }

    @Test
    public void nearbyVehiclesWithinRadiusGetMarkersAndTheCamera() {
        openDemo();
        letPollRun();
        // Clicking the vehicle marker opens the marker dialog, which only exists once the poll has
        // run.
        map().clickMarker(map().getMarkers().get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.DialogMarkerNearby).performClick();
        Dialog radius = ShadowDialog.getLatestDialog();
        // The latitude field is filled from the marker and cannot be edited, so only the radius is
        // typed in.
        assertFalse(radius.findViewById(R.id.nearbylat).isEnabled());

        // An empty radius is rejected with a toast before any search starts, and the dialog stays
        // usable for the retry below.
        radius.findViewById(R.id.dialogCreatenearSubmit).performClick();
        assertEquals("Radius should not be empty!", toast());

        ((EditText) radius.findViewById(R.id.nearbyRadius)).setText("40");
        radius.findViewById(R.id.dialogCreatenearSubmit).performClick();
        // More than one marker means the nearby results have been added after the vehicle's own
        // marker.
        Backend.await(() -> map().getMarkers().size() > 1);

        List<String> titles = new ArrayList<>();
        LatLngBounds shown = map().getProjection().getVisibleRegion().latLngBounds;
        // The list starts at index 1 to skip the tracked vehicle. Each result must be inside the
        // camera's visible bounds, so the camera was moved to fit them.
        for (Marker m : map().getMarkers().subList(1, map().getMarkers().size())) {
            titles.add(m.getTitle());
            assertTrue(m.getTitle() + " is in view", shown.contains(m.getPosition()));
        }
        // MH12EF9012 is 34.1 km away and MH14CD5678 39.24 km; the others are farther.
        assertEquals(List.of("Vehicle :MH12EF9012", "Vehicle :MH14CD5678"), titles);
        // Result markers carry the driver name in their snippet as well as the registration in
        // their title.
        assertTrue(map().getMarkers().get(1).getSnippet().contains("Driver info :Imran Shaikh"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nearbyrange).getVisibility());
    }

    @Test
    public void nearbyRangeBarSearchesAgainAndClosesItsLoaderWhenNothingIsNear() {
        openDemo();
        letPollRun();
        map().clickMarker(map().getMarkers().get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.DialogMarkerNearby).performClick();
        Dialog radius = ShadowDialog.getLatestDialog();
        ((EditText) radius.findViewById(R.id.nearbyRadius)).setText("40");
        radius.findViewById(R.id.dialogCreatenearSubmit).performClick();
        // Three markers are the vehicle plus the two results inside 40 km.
        Backend.await(() -> map().getMarkers().size() == 3);

        activity.findViewById(R.id.serchbtnn).performClick();
        // The range bar checks for empty input itself, with its own message, before searching.
        assertEquals("Fill the range to search!", toast());
        ((EditText) activity.findViewById(R.id.nearbyrangetext)).setText("200");
        activity.findViewById(R.id.serchbtnn).performClick();
        // At 200 km the search adds six vehicles, giving seven markers in all.
        Backend.await(() -> map().getMarkers().size() == 7);
        // The latest dialog after the search is its loader, which must already be closed once
        // results arrive.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertFalse(loader.isShowing());

        ((EditText) activity.findViewById(R.id.nearbyrangetext)).setText("10");
        activity.findViewById(R.id.serchbtnn).performClick();
        // The loader opens at once for the 10 km search.
        assertTrue(loader.isShowing());
        Backend.await(() -> !loader.isShowing());
        // A search that finds nothing closes the loader but leaves the earlier seven markers in
        // place.
        assertEquals(7, map().getMarkers().size());
    }

    @Test
    public void poiFromTheMarkerDialogChecksItsFieldsAndIsSaved() throws Exception {
        openDemo();
        letPollRun();
        map().clickMarker(map().getMarkers().get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.DialogMarkerPOI).performClick();
        Dialog poi = ShadowDialog.getLatestDialog();
        assertTrue(poi.isShowing());
        // As in the nearby dialog, the POI latitude comes from the marker and is read-only.
        assertFalse(poi.findViewById(R.id.dialogPoiLat).isEnabled());

        poi.findViewById(R.id.dialogCreatePoiSubmit).performClick();
        // The radius is validated before the name: with both empty, only the radius message
        // appears.
        assertEquals("Radius should not be empty!", toast());
        ((EditText) poi.findViewById(R.id.dialogPoiRadius)).setText("5000");
        poi.findViewById(R.id.dialogCreatePoiSubmit).performClick();
        assertEquals("Name should not be empty!", toast());

        ((EditText) poi.findViewById(R.id.dialogPoiName)).setText("Ravi Halt");
        poi.findViewById(R.id.dialogCreatePoiSubmit).performClick();
        // The POI dialog closes only after the save has been answered, so waiting here ensures the
        // toast below is the success toast.
        Backend.await(() -> !poi.isShowing());
        assertEquals("Poi created successfully!", toast());
        // Reads the vehicle's data back from the server to confirm the POI name was stored on the
        // vehicle's location details.
        JsonObject found = get("trackingdashboard/getSearchVhlData?token=2101&vehreg=5001&userid=101");
        assertEquals("Ravi Halt", found.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonObject("gpsDtl")
                .getAsJsonObject("latLngDtl").get("poi").getAsString());
    }

    @Test
    public void shareCurrentLocationAsText() {
        openDemo();
        letPollRun();
        activity.findViewById(R.id.imageView21975).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ((RadioButton) ((RadioGroup) choice.findViewById(R.id.radioGroup)).getChildAt(0)).setChecked(true);
        choice.findViewById(R.id.dialogShareUrlSubmit).performClick();

        Intent send = chosen(nextStarted());
        String latlong = map().getMarkers().get(0).getPosition().latitude + "," + map().getMarkers().get(0).getPosition().longitude;
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("text/plain", send.getType());
        // The text opens with a maps link built from the marker's coordinates joined by a comma,
        // then the vehicle number and location lines.
        assertTrue(shared, shared.startsWith("http://maps.google.com?q=" + latlong + "\nVehicle Number -- MH12AB1234\nLocation -- "));
        // The location line must match the address the screen shows in its location view.
        assertTrue(shared, shared.contains("Location -- " + text(R.id.location) + "\n"));
        // After sending, the choice dialog is dismissed.
        assertFalse(choice.isShowing());
    }

    @Test
    public void shareLiveTrackingLinkOpensTheChooserWithTheUrl() {
        // No poll run is needed here, because sharing a link starts from the icon and not from the
        // marker dialog.
        openDemo();
        activity.findViewById(R.id.imageView21975).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ((RadioButton) ((RadioGroup) choice.findViewById(R.id.radioGroup)).getChildAt(1)).setChecked(true);
        choice.findViewById(R.id.dialogShareUrlSubmit).performClick();
        Dialog form = ShadowDialog.getLatestDialog();

        form.findViewById(R.id.startdateshre).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, as in Calendar.
        picker.updateDate(2026, 0, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the picked day at the current time of day, shown in the form's GMT+02:00 zone
        Calendar picked = Calendar.getInstance();
        picked.set(2026, 0, 5);
        // The trailing space in the pattern matches only the day part, since the time of day
        // follows in the field.
        SimpleDateFormat day = new SimpleDateFormat("EEE MMM dd yyyy ", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("GMT+0200"));
        assertTrue(text(form, R.id.startdateshre), text(form, R.id.startdateshre).startsWith(day.format(picked.getTime())));
        form.findViewById(R.id.enddateshre).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 0, 6);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The email field must take typing, unlike the read-only latitude fields in the other
        // dialogs.
        assertTrue("the user can type the email", form.findViewById(R.id.email).isFocusable());
        ((EditText) form.findViewById(R.id.email)).setText("client@example.com");
        ((EditText) form.findViewById(R.id.phonenum)).setText("9000012345");
        ((EditText) form.findViewById(R.id.clientname)).setText("Acme");
        form.findViewById(R.id.dialogShareUrlSubmit).performClick();

        // The link is created by the server first, so the chooser starts only after its reply.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = chosen(nextStarted());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT),
                send.getStringExtra(Intent.EXTRA_TEXT).startsWith(server.url() + "share/1?vehicle=MH12AB1234\ndemo has shared"));
        assertFalse(form.isShowing());
    }

    private static String text(Dialog dialog, int id) {
        return String.valueOf(((TextView) dialog.findViewById(id)).getText());
    }

    @Test
    @Config(shadows = ShadowPdfWriter.class)
    public void journeyPdfIsSharedThroughTheFileProvider() throws Exception {
        openDemo();
        // The PDF is built from the journey list, so the test waits until the list has at least
        // one row.
        Backend.await(() -> ((android.widget.ListView) activity.findViewById(R.id.journeylist)).getAdapter() != null
                && ((android.widget.ListView) activity.findViewById(R.id.journeylist)).getAdapter().getCount() > 0);
        activity.findViewById(R.id.imageView6).performClick();

        // The chooser is started for a result, and that result is what lets the screen clean up
        // the file afterwards.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent send = chosen(chooser);
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.meldavel.basigarcia.navigationdrawervideotutorial.provider", uri.getAuthority());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The provider path maps to the app's external documents directory, and the file name
        // carries the vehicle number.
        assertEquals("/documents/JourneyData_MH12AB1234.pdf", uri.getPath());
        File pdf = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), "JourneyData_MH12AB1234.pdf");
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF-1.4\n% 1 page(s)"));
        // Delivering RESULT_OK for the chooser's request is what makes the screen delete the
        // temporary PDF.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertFalse("shared PDF is deleted", pdf.exists());
    }

    @Test
    public void callTheDriverAsksForThePermissionThenCalls() {
        openDemo();
        activity.findViewById(R.id.driver).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.logbtn).performClick();
        // Before the permission is granted, the call button only requests CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric records permission requests but does not answer them, so the test grants the
        // permission and calls the callback itself with request code 1.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled is the driver's number taken from the vehicle data.
        assertEquals("tel:9811100011", call.getData().toString());
    }

    @Test
    public void callWithoutAUsableDriverNumberShowsNoPhoneNumber() {
        // Granting the permission before opening means the call path runs straight to the number
        // check, without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        open("9876543210", "5005", "MH04JK7890"); // its driver's number is "NA"
        activity.findViewById(R.id.driver).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.logbtn).performClick();
        assertEquals("No Phone Number.. !!", toast());
        // With no usable number, a toast is shown and no call activity is started.
        assertNull(nextStarted());
    }

    @Test
    public void maxSpeedPopupShowsTodaysMaximum() throws Exception {
        openDemo();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        // The expected maximum is the server's answer for today from midnight to the current
        // minute; %20 encodes the space in each timestamp.
        double max = get("trackingdashboard/getpathwithDateDaignostic?vId=5001&userid=101&requestfor=0&startdate="
                + today + "%2000:00&enddate=" + now.replace(" ", "%20")).get("maxspeed").getAsDouble();
        // A filled stoppti view is taken as the sign that the day's data has loaded, so the popup
        // has a value to show.
        Backend.await(() -> !text(R.id.stoppti).isEmpty());

        activity.findViewById(R.id.speedapi).performClick();
        assertEquals("Max speed :" + max + " Km/h", text(ShadowDialog.getLatestDialog(), R.id.otptext));
    }

    @Test
    public void myDistanceToTheVehicleFromTheDeviceLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The device location must be set before the screen opens, and the permission granted, so
        // the screen can read the last known GPS fix.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        openDemo();

        activity.findViewById(R.id.imageView2197).performClick();
        double lat = map().getMarkers().get(0).getPosition().latitude, lng = map().getMarkers().get(0).getPosition().longitude;
        // The expected distance is the great-circle distance in kilometres, rounded to a whole
        // number like the screen's text.
        long km = Math.round(haversine(lat, lng, 18.5204, 73.8567));
        // The double space after "You are" is part of the screen's text.
        assertEquals("You are  " + km + " km far away from Vehicle MH12AB1234", text(R.id.distancekm));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.currentlocationcard).getVisibility());
        assertTrue(text(R.id.currentlocation).startsWith("You are at : "));
    }

    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        // 6371 is the mean Earth radius in km, so the result is in km. The atan2 form stays
        // accurate when the two points are close together.
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Test
    public void trafficMapTypeAndSheetToggles() {
        openDemo();
        // Traffic is on as soon as the screen opens.
        assertTrue(map().isTrafficEnabled());
        activity.findViewById(R.id.imageView29454).performClick();
        activity.findViewById(R.id.imageView29454).performClick();
        // Traffic is checked only after the second click, and one more click turns it back on.
        assertFalse(map().isTrafficEnabled());
        activity.findViewById(R.id.imageView29454).performClick();
        assertTrue(map().isTrafficEnabled());

        activity.findViewById(R.id.imageView21979).performClick();
        // The map-type icon switches between hybrid and normal on each click.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map().getMapType());
        activity.findViewById(R.id.imageView21979).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map().getMapType());

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.btmSheetnewlayout));
        activity.findViewById(R.id.btmSheetUpDownmain).performClick();
        // This button hides the compact bottom layout and shows the full sheet.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutbottom_visible).getVisibility());
        activity.findViewById(R.id.expand).performClick();
        // Idling one second lets the sheet's state change settle before the state is read.
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.expandexit).getVisibility());
        activity.findViewById(R.id.expandexit).performClick();
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        activity.findViewById(R.id.btmSheetUpDown).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutbottom_visible).getVisibility());
        // btmSheetUpDown reverses btmSheetUpDownmain: the compact layout returns and the full
        // sheet is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btmSheetnewlayout).getVisibility());
    }

    @Test
    public void immobilizerIconOpensImmobilizedAndNoElockForAccessLabelOne() {
        openDemo();
        // For this account the elock icon is hidden once the vehicle data arrives, which the test
        // waits for before clicking.
        Backend.await(() -> activity.findViewById(R.id.imageView294542).getVisibility() == View.GONE);
        activity.findViewById(R.id.imageView2945).performClick();
        Intent imb = nextStarted();
        assertEquals(immobilized.class.getName(), className(imb));
        assertEquals("5001", imb.getStringExtra("vechid"));
        assertEquals("MH12AB1234", imb.getStringExtra("vechnum"));
        // Coordinates travel as strings, so they are parsed and compared with a tolerance of 1e-9.
        assertEquals(map().getMarkers().get(0).getPosition().latitude, Double.parseDouble(imb.getStringExtra("lat")), 1e-9);
    }

    @Test
    public void elockIconForAccessLabelSixOpensElock() {
        // A different account and vehicle, for which the elock icon is shown instead of hidden.
        open("9822012345", "5004", "MH43GH3456");
        Backend.await(() -> activity.findViewById(R.id.imageView294542).getVisibility() == View.VISIBLE);
        // The icon must be drawn from the lockmap drawable; the shadow records the resource it was
        // created from.
        assertEquals(R.drawable.lockmap, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.imageView294542)).getDrawable()).getCreatedFromResId());
        // The immobilizer icon stays visible alongside the elock icon.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView2945).getVisibility());

        activity.findViewById(R.id.imageView294542).performClick();
        Intent elock = nextStarted();
        assertEquals(Elock.class.getName(), className(elock));
        assertEquals("5004", elock.getStringExtra("vechid"));
        assertEquals("MH43GH3456", elock.getStringExtra("vechnum"));
        assertEquals(map().getMarkers().get(0).getPosition().latitude, Double.parseDouble(elock.getStringExtra("lat")), 1e-9);
        assertEquals(map().getMarkers().get(0).getPosition().longitude, Double.parseDouble(elock.getStringExtra("lng")), 1e-9);
    }

    @Test
    public void sessionOfARemovedUserEndsOnTheLoginScreen() {
        signIn("9876543210");
        // The user is removed after sign-in but before launch, so the stored session no longer
        // matches any user on the server.
        server.removeUser("demo");
        launch("5001", "MH12AB1234");
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Loginscreen.class.getName(), className(nextStarted()));
        // The default is true, so the check passes only if the screen wrote false on logout.
        assertFalse(activity.getSharedPreferences("session", Context.MODE_PRIVATE).getBoolean("isLoggedIn", true));
    }

    @Test
    public void validSessionStaysAndBackEndsOnHomeSmoothScreen() {
        openDemo();
        letPollRun();
        // With a valid session, a full poll run starts no other activity.
        assertNull(nextStarted());

        activity.onBackPressed();
        assertEquals(HomeSmoothScreen.class.getName(), className(nextStarted()));
        // Back both starts the home screen and finishes this activity.
        assertTrue(activity.isFinishing());
    }
}
