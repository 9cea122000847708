/*
 * Shows one vehicle's live status and lets the user send it a remote "start" command. onCreate
 * reads the vehicle id, coordinates and number from the launching Intent and the login values from
 * shared preferences, then centres a map on the passed coordinates and calls getelockapi. The
 * getelockapi reply fills the status cards and sets the IMEI, SIM number and command type that the
 * demobilize button depends on. For command type "GPRS" the button posts through immo_bliseactibve
 * and then polls delivery once a second with timertoset and checkingresponse; for any other type
 * it goes through sendstartcommand on the Gsmuser service. Back starts Live2Screen with the latest
 * position and driver details.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.checkingresponse;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elocksearchdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elockserach;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.rest_imb;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.rest_imbelock;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBasee;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.Gsmuser;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The map callback is registered with getMapAsync(this) in onCreate, so onMapReady runs on this
 * activity once the map is loaded.
 */
public class immobilized extends AppCompatActivity implements OnMapReadyCallback {
    ScrollView scrollView;
    /**
     * Values shared between callbacks. Vehid, lati, longi and Vnum come from Intent extras, and
     * the login values come from shared preferences. imeinumber, simnumber, mcommandtype,
     * drivername and drivernum are set only when getelockapi gets an "Ok" reply, and stay null
     * until then.
     */
    String musernamet, mpass, mgroupid, Vnum, muserid, Vehid, imeinumber, simnumber, mevehicle, mpadlock, lati, longi, drivernum, drivername, device_Token, mcommandtype;
    TextView vehnumt, gpstext, maintext, battery, lockt, gpstimeelock, alertmess;
    ImageView mainimage, gpsim, lockim, mback;
    Button immbobtn, demobobtn;
    EditText mpasswrd, etrannum;
    /**
     * Last position reported by getelockapi. It stays 0.0 until a reply arrives, so onBackPressed
     * would then pass "0.0" as both coordinates.
     */
    double liveimb_lat, liveimb_lng;
    /**
     * timer3 is the one status-polling timer. timertoset replaces it, and it is canceled on a
     * final status or in onDestroy.
     */
    CountDownTimer timer3, nnnn_timer;
    MapView mapView;
    /**
     * Latest reply bodies of the REST command call (respo) and of the Gsmuser command calls
     * (respoelock).
     */
    rest_imb respo;
    List<rest_imbelock> respoelock;
    CardView cardViewlock, cardViewpower;
    /**
     * Non-cancelable progress dialog. It is shown before sendstartcommand, and each branch of that
     * call's callbacks cancels it.
     */
    Dialog dialog;
    /**
     * One-element array holding Vehid, sent as the id list of the status poll.
     */
    String[] idellist;
    /**
     * Current vehicle marker, kept so onMapReady can remove it before adding a new one.
     */
    Marker mg;
    LinearLayout mainpower;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, including those inside
        // checkstorage.
        setContentView(R.layout.activity_immobilized);

        EdgeToEdge.enable(this);
        // The progress dialog gets a transparent window background, so only the dialog_progress
        // content is visible.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(
                R.color.transparent);
        // Must run before the focus listener on mpasswrd, because checkstorage is what assigns
        // mpasswrd; calling setOnFocusChangeListener earlier would throw a NullPointerException.
        // It also loads the lat and lng strings that onMapReady parses.
        checkstorage();
        scrollView = (ScrollView) findViewById(R.id.immobilizeScrollView);
        vehnumt = (TextView) findViewById(R.id.immobilizeVehNum);
        battery = (TextView) findViewById(R.id.battery);
        cardViewlock = (CardView) findViewById(R.id.cardViewlock);
        cardViewpower = (CardView) findViewById(R.id.cardView3);
        gpstimeelock = (TextView) findViewById(R.id.immobilizeVehTime);
        lockt = (TextView) findViewById(R.id.immobilizeElocktext);
        lockim = (ImageView) findViewById(R.id.imblock);
        gpstext = (TextView) findViewById(R.id.immobilizeGPS);
        gpsim = (ImageView) findViewById(R.id.gpsim);
        mainimage = (ImageView) findViewById(R.id.conim);
        maintext = (TextView) findViewById(R.id.immobilizeConnection);
        alertmess = (TextView) findViewById(R.id.alertmesssageforimb);
        mback = (ImageView) findViewById(R.id.imbbackbtn);
        // When the password field gains focus, the scroll view jumps to y=500. When focus is lost,
        // scrollTo(0, -500) is clamped by ScrollView to the top.
        mpasswrd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    scrollView.scrollTo(0, 500);

                } else {

                    scrollView.scrollTo(0, -500);

                }
            }
        });
        // The on-screen back icon hides the alert text and then goes through onBackPressed, which
        // also starts Live2Screen.
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertmess.setVisibility(View.GONE);
                onBackPressed();
            }
        });

        mapView = (MapView) findViewById(R.id.immobilizeMapView);
        // MapView needs the activity lifecycle forwarded by hand. onCreate gets the saved state
        // and onResume is called at once so the map renders; the overrides at the end of the class
        // keep forwarding later lifecycle events.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        // Any failure of MapsInitializer is swallowed, and getMapAsync still runs.
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
        }
        mapView.getMapAsync(this);
        // First fetch of live status. Its reply supplies imeinumber, and without it the demobilize
        // button does nothing.
        getelockapi(Vehid);


    }

    /**
     * Copies the launching Intent's extras and the stored login values into fields, then wires
     * both buttons. The Intent must carry extras: getExtras() returns null otherwise, and the
     * getString calls below would throw.
     */
    private void checkstorage() {

        // This local shadows the field of the same name, which onCreate assigns later. The passed
        // vehicle number shown here is replaced by the server's registration once getelockapi
        // replies.
        TextView vehnumt = (TextView) findViewById(R.id.immobilizeVehNum);
        Bundle bundle = getIntent().getExtras();
        Vehid = bundle.getString("vechid");
        lati = bundle.getString("lat");
        longi = bundle.getString("lng");
        Vnum = bundle.getString("vechnum");
        vehnumt.setText(Vnum);
        idellist = new String[]{Vehid};
        mpasswrd = (EditText) findViewById(R.id.immobilizePassword);
        immbobtn = (Button) findViewById(R.id.immobilizeImmobilize);
        demobobtn = (Button) findViewById(R.id.immobilizeDemobilize);
        // Each value is read from its own preferences file with a key of the same name. A missing
        // value becomes "".
        musernamet = getApplicationContext().getSharedPreferences("username", 0).getString("username", "");
        mpass = getApplicationContext().getSharedPreferences("pass", 0).getString("pass", "");
        mgroupid = getApplicationContext().getSharedPreferences("grouid", 0).getString("grouid", "");
        muserid = getApplicationContext().getSharedPreferences("userid", 0).getString("userid", "");

        // If either the padlock flag or the e-vehicle flag is "1", getelockapi shows the lock card
        // with battery level instead of the power card.
        mpadlock = getApplicationContext().getSharedPreferences("padlockt", getApplicationContext().MODE_PRIVATE).getString("padlockt", "");
        mevehicle = getApplicationContext().getSharedPreferences("evehicle", getApplicationContext().MODE_PRIVATE).getString("evehicle", "");

        // Immobilize sends no command from the app. It opens the web report page in a browser,
        // passing the group id as the token together with the user id.
        immbobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrlInBrowser("https://tracking.example/newtracking/reports/ImmobilizeSetall.php?token=" + mgroupid + "&userid=" + muserid);


            }
        });

        demobobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty password shows a centred custom toast and stops here, so no request is
                // sent.
                if (mpasswrd.getText() == null || mpasswrd.getText().toString().equals("")) {

                    View lay = View.inflate(immobilized.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                    Toast t = new Toast(immobilized.this);
                    TextView mess = (TextView) lay.findViewById(R.id.textmessage);
                    mess.setText("Fill the password!");
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.setDuration(Toast.LENGTH_SHORT);
                    t.setView(lay);
                    t.show();

                } else {
                    // imeinumber is set only by a getelockapi reply. A tap before that reply
                    // arrives is silently ignored.
                    if (imeinumber != null) {

                        // Command type "GPRS" goes over the REST service and is followed by
                        // polling. Any other value goes through Gsmuser, which has no polling.
                        if (mcommandtype.equals("GPRS")) {

                            // No progress dialog is shown on this path. immo_bliseactibve still
                            // calls dialog.cancel(), which has no effect when the dialog is not
                            // showing.
                            immo_bliseactibve(musernamet, mpass, mpasswrd.getText().toString(), Vehid, "start");

                        } else {
                            dialog.show();
                            // Parameter mapping: simnumber arrives as mobilenum and imeinumber as
                            // pass, so the request carries (SIM, "start", IMEI, login name, typed
                            // password).
                            sendstartcommand(musernamet, mpasswrd.getText().toString(), "start", Vehid, simnumber, imeinumber);

                        }

                    }

                }

            }

        });

    }

    private void openUrlInBrowser(String targetUrl) {
        // startActivity throws ActivityNotFoundException if no installed app can handle the VIEW
        // intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
        startActivity(intent);
    }

    /**
     * Posts the command through ForRestBasee with the login name, the stored password, the typed
     * password, the vehicle id, the command, the platform "Android" and "1.1". A status of true
     * only means the command was accepted. Whether it was delivered is learned from the polling
     * that timertoset starts.
     */
    void immo_bliseactibve(String username, String pass, String passwrd, String Veh_id, String comnd) {

        forinterface getResponse_2 = ForRestBasee.createService(forinterface.class);
        Call<rest_imb> call = getResponse_2.immmbolize(username, pass, passwrd, Veh_id, comnd, "Android", "1.1", device_Token);
        call.enqueue(new Callback<rest_imb>() {
            @Override
            public void onResponse(Call<rest_imb> call, Response<rest_imb> response) {
                try {
                    // Outcomes: success with status true shows the server message and starts
                    // polling. Status false shows "Wrong password" and ignores the server text. A
                    // null body shows "No data". An HTTP error shows "Internet Failure".
                    if (response.isSuccessful()) {


                        respo = response.body();

                        if (respo != null) {

                            if (respo.getStatus()) {

                                dialog.cancel();
                                View lay = View.inflate(immobilized.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                                Toast t = new Toast(immobilized.this);
                                TextView mess = lay.findViewById(R.id.textmessage);
                                mess.setText(respo.getMessage());
                                t.setGravity(Gravity.CENTER, 0, 0);
                                t.setDuration(Toast.LENGTH_SHORT);
                                t.setView(lay);
                                t.show();
                                // Starts polling, or restarts it if a previous poll is still
                                // running.
                                timertoset();

                            } else {
                                dialog.cancel();
                                View lay = View.inflate(immobilized.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                                Toast t = new Toast(immobilized.this);
                                TextView mess = (TextView) lay.findViewById(R.id.textmessage);
                                mess.setText("Wrong password");
                                t.setGravity(Gravity.CENTER, 0, 0);
                                t.setDuration(Toast.LENGTH_SHORT);
                                t.setView(lay);
                                t.show();
                            }

                        } else {
                            View lay = View.inflate(immobilized.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                            Toast t = new Toast(immobilized.this);
                            TextView mess = (TextView) lay.findViewById(R.id.textmessage);
                            mess.setText("No data");
                            t.setGravity(Gravity.CENTER, 0, 0);
                            t.setDuration(Toast.LENGTH_SHORT);
                            t.setView(lay);
                            t.show();
                        }
                    } else {
                        dialog.cancel();
                        View lay = View.inflate(immobilized.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                        Toast t = new Toast(immobilized.this);
                        TextView mess = (TextView) lay.findViewById(R.id.textmessage);
                        mess.setText("Internet Failure");
                        t.setGravity(Gravity.CENTER, 0, 0);
                        t.setDuration(Toast.LENGTH_SHORT);
                        t.setView(lay);
                        t.show();
                    }

                } catch (Exception e) {
                    // Exceptions thrown while handling the reply are only logged, so the user sees
                    // nothing.
                    e.printStackTrace();
                }
            }

            // On a network failure nothing is shown and no polling starts.
            @Override
            public void onFailure(Call<rest_imb> call, Throwable t) {

            }
        });
    }


    // Polls the device's command status every second for up to two minutes.
    private void timertoset() {
        // Canceling the old timer first means a second accepted command does not leave two polls
        // running side by side.
        if (timer3 != null) {
            timer3.cancel();
        }
        // 120 * 1000 = 120000 ms in total with a 1000 ms interval, which gives about 120 ticks.
        // Each tick enqueues a new request without waiting for the previous reply, so several
        // requests can be in flight at once.
        timer3 = new CountDownTimer(120 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                Log.v("timer", "seconds remaining: " + "\" +" + millisUntilFinished / 1000);
                checkingresponse();
            }

            @Override
            public void onFinish() {
                {
                    // onFinish is reached only if no final status canceled the timer first. Inside
                    // the button handler, the parameter named dialog shadows the progress-dialog
                    // field, so dialog.cancel() closes this alert. recreate() then reruns
                    // onCreate, which fetches the status again.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(immobilized.this);
                    builder1.setMessage(" No response from device");
                    builder1.setCancelable(true);
                    builder1.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    recreate();
                                }
                            });
                    builder1.show();
                }

            }
        }.start();

    }

    /**
     * Asks for the remote-control status of the ids in idellist and reads only the first entry.
     * Status 1 with "Delivered Sucessfully" stops polling, and status 1 with "in Progress" keeps
     * it going. Any other status with "FAILED" stops polling and refreshes the status, and any
     * other text stops polling silently. Status 1 with any other text leaves the timer running.
     * Texts are compared exactly, including case and spelling.
     */
    private void checkingresponse() {
        forinterface getResponse_2 = ForRestBasee.createService(forinterface.class);
        Call<List<checkingresponse>> call = getResponse_2.checkingremotecontrol(idellist, "");
        call.enqueue(new Callback<List<checkingresponse>>() {
            @Override
            public void onResponse(Call<List<checkingresponse>> call, Response<List<checkingresponse>> response) {

                // A null or empty body changes nothing, and the next tick asks again.
                if (response.body() != null && !response.body().isEmpty()) {
                    if (response.body().get(0).getStatus() == 1) {


                        if (response.body().get(0).getImbstatus().equals("Delivered Sucessfully")) {
                            alertmess.setVisibility(View.VISIBLE);
                            alertmess.setText("Delivered Sucessfully");
                            // cancel() stops future ticks only. Replies to requests already in
                            // flight still arrive and can rewrite alertmess.
                            timer3.cancel();
                        } else if (response.body().get(0).getImbstatus().equals("in Progress")) {
                            alertmess.setVisibility(View.VISIBLE);
                            alertmess.setText("Wait for the response of device");
                        }

                    } else {
                        if (response.body().get(0).getImbstatus().equals("FAILED")) {
                            alertmess.setVisibility(View.VISIBLE);
                            alertmess.setText("Failed, Try again");
                            timer3.cancel();
                            // Refreshes the status cards and the IMEI, SIM number and command type
                            // after a failed delivery.
                            getelockapi(Vehid);
                        } else {
                            // A non-1 status with any text other than "FAILED" ends polling with
                            // no message, so alertmess keeps whatever it showed before.
                            timer3.cancel();

                        }


                    }
                }


            }

            // Network failures are ignored, and the next tick retries.
            @Override
            public void onFailure(Call<List<checkingresponse>> call, Throwable t) {

            }
        });

    }

    /**
     * Sends a command through the Gsmuser service with the same reply handling as
     * sendstartcommand. Veh_id is accepted but not included in the request.
     */
    private void sendstopcommand(String username, String password, String comnd, String Veh_id, String mobilenum, String pass) {

        forinterface getResponse_3 = Gsmuser.createService(forinterface.class);
        // The request order differs from the parameter order: mobilenum, comnd, pass, username,
        // password.
        Call<List<rest_imbelock>> call = getResponse_3.immmbolizesms(mobilenum, comnd, pass, username, password);
        call.enqueue(new Callback<List<rest_imbelock>>() {
            @Override
            public void onResponse(Call<List<rest_imbelock>> call, Response<List<rest_imbelock>> response) {
                if (response.isSuccessful()) {
                    respoelock = response.body();
                    // Only the first list entry is read, and a status of 200 counts as success.
                    if (respoelock.get(0).getStatus() == 200) {
                        dialog.cancel();
                        mpasswrd.getText().clear();
                        // The empty mobile number is checked only after a successful reply. It
                        // then shows its own toast instead of the server message.
                        if (mobilenum.equals("") || mobilenum.isEmpty()) {
                            View lay = View.inflate(immobilized.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                            Toast t = new Toast(immobilized.this);
                            TextView mess = (TextView) lay.findViewById(R.id.textmessage);
                            mess.setText("Mobile number is empty!");
                            t.setGravity(Gravity.CENTER, 0, 0);
                            t.setDuration(Toast.LENGTH_SHORT);
                            t.setView(lay);
                            t.show();
                        } else {
                            alertmess.setVisibility(View.VISIBLE);
                            alertmess.setText(respoelock.get(0).getMessage());
                            View lay = View.inflate(immobilized.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                            Toast t = new Toast(immobilized.this);
                            TextView mess = (TextView) lay.findViewById(R.id.textmessage);
                            mess.setText(respoelock.get(0).getMessage());
                            t.setGravity(Gravity.CENTER, 0, 0);
                            t.setDuration(Toast.LENGTH_SHORT);
                            t.setView(lay);
                            t.show();
                        }


                    } else {
                        dialog.cancel();

                        alertmess.setVisibility(View.VISIBLE);
                        alertmess.setText(respoelock.get(0).getMessage());
                        View lay = View.inflate(immobilized.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                        Toast t = new Toast(immobilized.this);
                        TextView mess = (TextView) lay.findViewById(R.id.textmessage);
                        mess.setText(respoelock.get(0).getMessage());
                        t.setGravity(Gravity.CENTER, 0, 0);
                        t.setDuration(Toast.LENGTH_SHORT);
                        t.setView(lay);
                        t.show();
                    }
                } else {
                    // On an HTTP error the text goes to alertmess only, with no toast.
                    alertmess.setVisibility(View.VISIBLE);
                    alertmess.setText("Internet Failure");
                    dialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<List<rest_imbelock>> call, Throwable t) {
                dialog.cancel();

            }
        });
    }

    /**
     * Sends the demobilize command through the Gsmuser service when the command type is not
     * "GPRS". Unlike the REST path, nothing polls for delivery. The first entry's message is shown
     * in alertmess and as a toast, whatever its status.
     */
    private void sendstartcommand(String username, String password, String comnd, String Veh_id, String mobilenum, String pass) {
        forinterface getResponse_3 = Gsmuser.createService(forinterface.class);
        Call<List<rest_imbelock>> call = getResponse_3.immmbolizesms(mobilenum, comnd, pass, username, password);
        call.enqueue(new Callback<List<rest_imbelock>>() {
            @Override
            public void onResponse(Call<List<rest_imbelock>> call, Response<List<rest_imbelock>> response) {
                if (response.isSuccessful()) {
                    respoelock = response.body();
                    if (respoelock.get(0).getStatus() == 200) {
                        dialog.cancel();
                        // The typed password is cleared only on status 200, so after a rejection
                        // the user can retry without typing it again.
                        mpasswrd.getText().clear();
                        if (mobilenum.equals("") || mobilenum.isEmpty()) {
                            View lay = View.inflate(immobilized.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                            Toast t = new Toast(immobilized.this);
                            TextView mess = (TextView) lay.findViewById(R.id.textmessage);
                            mess.setText("Mobile number is empty!");
                            t.setGravity(Gravity.CENTER, 0, 0);
                            t.setDuration(Toast.LENGTH_SHORT);
                            t.setView(lay);
                            t.show();
                        } else {
                            alertmess.setVisibility(View.VISIBLE);
                            alertmess.setText(respoelock.get(0).getMessage());
                            View lay = View.inflate(immobilized.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                            Toast t = new Toast(immobilized.this);
                            TextView mess = (TextView) lay.findViewById(R.id.textmessage);
                            mess.setText(respoelock.get(0).getMessage());
                            t.setGravity(Gravity.CENTER, 0, 0);
                            t.setDuration(Toast.LENGTH_SHORT);
                            t.setView(lay);
                            t.show();
                        }


                    } else {


                        // A non-200 status shows the server's own message instead of a fixed text.
                        dialog.cancel();
                        alertmess.setVisibility(View.VISIBLE);
                        alertmess.setText(respoelock.get(0).getMessage());
                        View lay = View.inflate(immobilized.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                        Toast t = new Toast(immobilized.this);
                        TextView mess = (TextView) lay.findViewById(R.id.textmessage);
                        mess.setText(respoelock.get(0).getMessage());
                        t.setGravity(Gravity.CENTER, 0, 0);
                        t.setDuration(Toast.LENGTH_SHORT);
                        t.setView(lay);
                        t.show();

                    }
                } else {
                    // An HTTP error closes the dialog and writes "Internet Failure" to alertmess,
                    // with no toast.
                    dialog.cancel();
                    alertmess.setVisibility(View.VISIBLE);
                    alertmess.setText("Internet Failure");

                }
            }

            @Override
            public void onFailure(Call<List<rest_imbelock>> call, Throwable t) {
                // A network failure only closes the progress dialog, and no message is shown.
                dialog.cancel();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setMapToolbarEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setRotateGesturesEnabled(true);
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.getUiSettings().setTiltGesturesEnabled(true);

        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lati), Double.parseDouble(longi)), 14),
                2000, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        try {
                            // Removing the previous marker keeps at most one vehicle marker on the
                            // map.
                            if (mg != null) {
                                mg.remove();
                            }
                            // Anchor (0.5, 0.5) centres the icon on the point, and flat(true)
                            // keeps it lying on the map surface.
                            mg = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.greenmark))
                                    .position(new LatLng(Double.parseDouble(lati), Double.parseDouble(longi)))
                                    .anchor(0.5f, 0.5f).flat(true));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });


    }

    /**
     * Fetches live status by group id, vehicle id and user id, and acts only when the reply
     * message is "Ok". Every list entry overwrites the same fields and views, so with several
     * entries the last one wins. Called from onCreate and again after a "FAILED" poll result.
     */
    private void getelockapi(String vehID) {

        forinterface getResponse = ForRestBase.createService(forinterface.class);
        Call<elockserach> call = getResponse.getsearchdata(mgroupid, vehID, muserid);
        call.enqueue(new Callback<elockserach>() {
            @Override
            public void onResponse(Call<elockserach> call, Response<elockserach> response) {
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    Log.v("resume", "resumecalled" + response.body().getMessage());
                    List<elocksearchdata> list = response.body().getList();
                    if (list != null && list.size() > 0) {
                        for (int d = 0; d < list.size(); d++) {
                            // Stored for onBackPressed, which passes these coordinates on to
                            // Live2Screen.
                            liveimb_lat = list.get(d).getGpsDtl().getLatLngDtl().getLat();
                            liveimb_lng = list.get(d).getGpsDtl().getLatLngDtl().getLng();
                            drivername = list.get(d).getDrivers().getDriverName();
                            drivernum = list.get(d).getDrivers().getPhoneNumber();
                            // The command type, IMEI and SIM number read here are what the
                            // demobilize button checks and sends.
                            mcommandtype = list.get(d).getCommandtype();
                            Log.v("resume", "resumecalled" + list.get(d).getVehReg());
                            // The parts are joined without a separator. For example, a GPS time T
                            // and speed 40 give "Updated at:Tspeed: 40km/h".
                            gpstimeelock.setText("Updated at:" + list.get(d).getGpsDtl().getLatLngDtl().getGpstime() + "speed: " + list.get(d).getGpsDtl().getSpeed() + "km/h");
                            imeinumber = list.get(d).getImei();
                            simnumber = list.get(d).getSimnumber();
                            vehnumt.setText(list.get(d).getVehReg());
                            double powervoltage = list.get(d).getGpsDtl().getMain_powervoltage();
                            // Either stored flag equal to "1" selects the lock layout (lock card
                            // plus battery). Otherwise the power layout with ignition state is
                            // used.
                            if ((mpadlock != null && mpadlock.equals("1")) || (mevehicle != null && mevehicle.equals("1"))) {
                                cardViewlock.setVisibility(View.VISIBLE);
                                battery.setVisibility(View.VISIBLE);
                                // String.valueOf on a double always shows a decimal part. For
                                // example, 87 becomes "Battery status - 87.0 %".
                                battery.setText("Battery status - " + String.valueOf(powervoltage) + " %");
                                // GPS status 1 means fixed, and any other value shows "GPS N/W"
                                // with the red icon.
                                if (list.get(d).getGpsDtl().getGpsStatus() == 1) {

                                    gpstext.setText("GPS Fixed");
                                    gpsim.setImageResource(R.drawable.gps_green);
                                } else {

                                    gpstext.setText("GPS N/W");
                                    gpsim.setImageResource(R.drawable.gps_red);
                                }
                                // AcState must equal "On" exactly to show the closed lock. Any
                                // other value, including different case, shows Unlocked.
                                if (list.get(d).getGpsDtl().getAcState().equals("On")) {
                                    lockim.setImageResource(R.drawable.ic_lock_closed);
                                    lockt.setText("locked");
                                } else {
                                    lockt.setText("Unlocked");
                                    lockim.setImageResource(R.drawable.ic_baseline_lock_open_24);
                                }

                            }else {
                                // The power layout hides the lock card and shows the power card,
                                // which reports connection from the ignition state.
                                cardViewlock.setVisibility(View.GONE);
                                cardViewpower.setVisibility(View.VISIBLE);
                                if (list.get(d).getGpsDtl().getGpsStatus() == 1) {

                                    gpstext.setText("GPS Fixed");
                                    gpsim.setImageResource(R.drawable.gps_green);
                                } else {

                                    gpstext.setText("GPS N/W");
                                    gpsim.setImageResource(R.drawable.gps_red);
                                }
                                if (list.get(d).getGpsDtl().getAcState().equals("On")) {
                                    lockim.setImageResource(R.drawable.ic_lock_closed);
                                }
                                else {
                                    lockt.setText("Unlocked");
                                    lockim.setImageResource(R.drawable.ic_baseline_lock_open_24);
                                }
                                // IgnState "On" is shown as Connected, and any other value as
                                // Disconnected.
                                if (list.get(d).getGpsDtl().getIgnState().equals("On")) {
                                    maintext.setText("Connected");
                                    mainimage.setImageResource(R.drawable.ic_conn);

                                } else {
                                    maintext.setText("Disconnected");
                                    mainimage.setImageResource(R.drawable.ic_disconnected);
                                }
                            }


                        }

                    }


                }

            }

            // A failed fetch leaves the views at their layout defaults and imeinumber unset, so
            // demobilize stays inert.
            @Override
            public void onFailure(Call<elockserach> call, Throwable t) {

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the MapView, as its lifecycle requires.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the activity's own pause.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is canceled first so no tick fires a request or shows the alert after the
        // activity is gone. After that, the map is destroyed.
        if (timer3 != null) {
            timer3.cancel();
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and a fresh Live2Screen is then started. The
        // lat and lng extras are the live values, or "0.0" if getelockapi never replied. vechnum
        // is the Intent value, not the server's registration.
        super.onBackPressed();
        alertmess.setVisibility(View.GONE);
        Intent i = new Intent(this, Live2Screen.class);
        i.putExtra("vechid", Vehid);
        i.putExtra("lat", String.valueOf(liveimb_lat));
        i.putExtra("lng", String.valueOf(liveimb_lng));
        i.putExtra("dname", drivername);
        i.putExtra("dnum", drivernum);
        i.putExtra("vechnum", Vnum);
        startActivity(i);
    }
}
