/*
 * Shows the live status of one e-lock vehicle, picked by the launching Intent's extras, and lets
 * the user request a code for a typed number and send a remote stop command. onCreate reads the
 * extras and stored preferences in checkstorage and wires the buttons in listner. It then polls
 * getelockapi every five seconds through a java.util.Timer whose task posts the call to the UI
 * thread. Each poll refreshes the GPS, lock, connection and door views and stores controllerid and
 * mobilenum for later use. A successful command send starts a two-minute countdown that calls
 * checkingresponse each second; device success or the countdown running out opens showalertforsms,
 * which can send two SMS commands in turn through sendcommand.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Elock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist.HomeSmoothScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.checkingresponse;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elockmoal;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elockrequest;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elocksearchdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elockserach;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.rest_imb;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.rest_imbelock;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase8090;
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
import com.irozon.sneaker.Sneaker;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Elock extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Set only in onMapReady, so it is null until the map has loaded.
     */
    GoogleMap mMap;
    /**
     * The one marker this screen places; onMapReady removes it before adding a new one, so at most
     * one exists.
     */
    Marker mg;
    String muserid, mparentid, musernamet, mpass, device_Token, mEVVehicle, mpadlock, mobilenum;
    /**
     * Vehid, lati, longi and Vnum come from the Intent extras read in checkstorage, and
     * controllerid from the latest successful poll.
     */
    String mgroupid,Vehid, lati, longi,Vnum ,controllerid;
    forinterface service;
    CountDownTimer timer3;
    /**
     * True from timertoset until the device reports a result or the countdown ends; onResume
     * restarts the countdown only while this is true.
     */
    boolean commandpending;
    TextView maintext, mtext,vehnumt,doortext;
    double livelat,livelong;
    ImageView mainimage,imagedoor;
    LinearLayout mpowercard, mgatecard;
    /**
     * The five-second poll timer; onStop cancels it and sets it to null so that onResume knows to
     * build a new one.
     */
    Timer timer;
    ImageView lockim;
    ScrollView scrollView;
    TextView lockt,gpstext,batterystatus,gpstimeelock;
    ImageView gpsim,immbcommand;
    forinterface apiInterface;
    rest_imb respo;
    List<rest_imbelock> respoelock;
    /**
     * One-element array holding Vehid, passed as the vehicle list to checkingremotecontrol.
     */
    String[] idellist;
    /**
     * Shared progress dialog: shown in onCreate and on submit, dismissed by every poll response or
     * failure and by a successful callapi.
     */
    Dialog dialog;
    ImageView mcanccel,elockbtn;
    Button mbutton,msubmit;
    MapView mapView;
    /**
     * nrandum holds the number typed into etrannum at the moment submit is pressed.
     */
    String nrandum,yestr;
    EditText etrannum;
    TextView alertmesssage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elock);
        // Built before any request starts, so the dismiss calls in the first poll's callbacks
        // always have a dialog to close.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_progresselock);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        mapView = findViewById(R.id.mapView3);
        vehnumt=findViewById(R.id.vehnum);
        scrollView=findViewById(R.id.mainelockscroll);
        alertmesssage=findViewById(R.id.alertmesssage);
        batterystatus=findViewById(R.id.batterystatus);
        mpowercard = findViewById(R.id.power);
        mgatecard = findViewById(R.id.gate);
        elockbtn=findViewById(R.id.elockbackbtn);
        immbcommand=findViewById(R.id.gprscommand);
        etrannum=findViewById(R.id.etnum);
        gpstimeelock=findViewById(R.id.gpstimeelock);
        //gate
        lockt = findViewById(R.id.lockedtext);
        lockim = findViewById(R.id.lockedimage);
        gpstext = findViewById(R.id.gpstext);
        gpsim = findViewById(R.id.gpsimage);

        maintext = findViewById(R.id.connectedtect);
        mainimage = findViewById(R.id.imageconnected);
        doortext=findViewById(R.id.doortext);
        imagedoor=findViewById(R.id.imagedoor);

        msubmit=findViewById(R.id.elockSubmit);

        // The MapView must receive onCreate with the saved state and onResume before getMapAsync,
        // or the map is not drawn.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        // A failed Maps initialization is ignored and the map is still requested below.
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {

        }
        mapView.getMapAsync(this);

        // This client is used only by callapi; the poll, command and SMS calls each build their
        // own client.
        service = ForRestBase8090.createService(forinterface.class);
        dialog.show();

        // Gaining focus scrolls the page down to y=500; losing it asks for y=-500, which
        // ScrollView clamps to the top.
        etrannum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    scrollView.scrollTo(0,500);
                }else {
                    scrollView.scrollTo(0,-500);
                }
            }
        });

        // Must run first, because it sets Vehid, mgroupid and muserid, which the first getelockapi
        // call sends; a launch without extras throws here.
        checkstorage();
        listner();
        // Together with updateDisplay's zero-delay first run, this sends two status requests at
        // startup.
        getelockapi(Vehid);
        updateDisplay();

    }

    /**
     * Each call builds a new Timer, so onResume calls it only when timer is null, which keeps a
     * single poll running.
     */
    public void updateDisplay() {
        timer = new Timer();
        // The first run fires at 0 ms and later runs every 5000 ms on the Timer's own thread; the
        // work is posted to the UI thread because the views are touched there.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (Elock.this != null) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            getelockapi(Vehid);

                        }
                    });
                }
            }
        }, 0, 5000); // updates each 5000 millisec

    }


    /**
     * Builds a new ForRestBase client on every poll and queries by group id, vehicle id and user
     * id.
     */
    private void getelockapi(String vehid) {
        forinterface apiService =
                ForRestBase.createService(forinterface.class);

        Call<elockserach> call = apiService.getsearchdata(mgroupid,vehid,muserid);
        call.enqueue(new Callback<elockserach>() {
            @Override
            public void onResponse(Call<elockserach>call, Response<elockserach> response) {

                // Only an exact "Ok" message updates the views; any other message just closes the
                // progress dialog. A null body also just closes the progress dialog.
                if(response.body() != null && response.body().getMessage().equals("Ok")){
                    dialog.dismiss();

                    Log.v("resume","resumecalled"+response.body().getMessage());
                    List<elocksearchdata> list = response.body().getList();

                    // Fields are overwritten on each pass, so with several entries the last one
                    // decides the views and the stored controllerid, coordinates and mobilenum.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            Log.v("resume","resumecalled"+list.get(i).getVehReg());
                            // controllerid comes from the GPS detail's getJny_distance value; it
                            // stays null until a successful poll, which the submit handler checks.
                            controllerid=list.get(i).getGpsDtl().getJny_distance();
                            livelat=list.get(i).getGpsDtl().getLatLngDtl().getLat();
                            livelong=list.get(i).getGpsDtl().getLatLngDtl().getLng();
                            mobilenum=list.get(i).getSimnumber();

                            gpstimeelock.setText("Updated at:"+list.get(i).getGpsDtl().getLatLngDtl().getGpstime());

                            // A GPS status of 1 shows "GPS Fixed"; any other number shows "GPS
                            // NW".
                            if(list.get(i).getGpsDtl().getGpsStatus()==1){
                                gpstext.setText("GPS Fixed");
                                gpsim.setImageResource(R.drawable.gps_green);

                            }else{

                                gpstext.setText("GPS NW");
                                gpsim.setImageResource(R.drawable.gps_red);
                            }

                            // The lock row follows getAcState: exactly "On" shows Locked, and any
                            // other string shows Unlocked.
                            if(list.get(i).getGpsDtl().getAcState().equals("On")){

                                lockt.setText("Locked");
                                lockim.setImageResource(R.drawable.ic_lock_closed);

                            }else{

                                lockt.setText("Unlocked");
                                lockim.setImageResource(R.drawable.ic_baseline_lock_open_24);
                            }

                            // The connection row follows getIgnState in the same way, with "On"
                            // meaning Connected.
                            if(list.get(i).getGpsDtl().getIgnState().equals("On")){

                                maintext.setText("Connected");
                                mainimage.setImageResource(R.drawable.ic_conn);

                            }else{
                                maintext.setText("Disconnected");
                                mainimage.setImageResource(R.drawable.ic_disconnected);
                            }

                            // A getGateDoor value of 1 shows closed; every other value shows open.
                            if(list.get(i).getGpsDtl().getGateDoor()==1){
//                                Door Closed
                                doortext.setText("closed");
                                imagedoor.setImageResource(R.drawable.ic_door_closded);

                            }else{
                                doortext.setText("open");
                                imagedoor.setImageResource(R.drawable.doorclosed);

                            }
                        }}


                }else{
                    dialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<elockserach>call, Throwable t) {

                // A network failure only closes the progress dialog; the views keep their last
                // values until the next poll five seconds later.
                dialog.dismiss();

            }
        });


    }

    private void listner() {


        // With controllerid still null, a Sneaker banner is shown for 1000 ms and the progress
        // dialog stays up until the next poll response dismisses it.
        msubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
                nrandum = etrannum.getText().toString();

                if(controllerid== null){
                    Sneaker.with(Elock.this)
                            .setTitle("Oops",R.color.white)
                            .setMessage("Error in controller ID",R.color.white)
                            .setDuration(1000)
                            .autoHide(true)
                            .setHeight(-2)
                            .sneak(R.color.red);
                }else{
                    callapi();
                }
            }
        });
        // The alert text is hidden here and again in onBackPressed before the home screen opens.
        elockbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertmesssage.setVisibility(View.GONE);
                onBackPressed();
            }
        });


        // Opens a confirmation dialog each time; the mbutton and mcanccel fields are reassigned to
        // that dialog's buttons on every open.
        immbcommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialogg = new Dialog(Elock.this);
                dialogg.setContentView(R.layout.dialog_sendcom);
                mbutton = dialogg.findViewById(R.id.logbtn);
                mcanccel = dialogg.findViewById(R.id.cancellog);
                dialogg.setCancelable(true);
                dialogg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogg.show();

                mbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogg.cancel();
                        // Confirming sends the "stop" command for Vehid with the stored username
                        // and password.
                        immo_bliseactibve(musernamet, mpass, "Not applicable", Vehid, "stop");
                    }
                });

                mcanccel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogg.cancel();
                    }
                });


            }
        });

    }


    /**
     * Sends the command through a ForRestBasee client, adding the fixed values "Android", "1.1"
     * and "test" to the given arguments.
     */
    void immo_bliseactibve(String muser, String mpass, String remark, String vehid, String commandid) {

        forinterface apiInterface;

        apiInterface = ForRestBasee.createService(forinterface.class);

        Call<rest_imb> call = apiInterface.immmbolizeelock(muser, mpass, remark, vehid, commandid, "Android", "1.1", "test");
        call.enqueue(new Callback<rest_imb>() {
            @Override
            public void onResponse(Call<rest_imb> call, retrofit2.Response<rest_imb> response) {
                try {

                    // A non-2xx reply toasts an Internet failure, a null body toasts "No data",
                    // and a body whose status is false changes nothing on screen.
                    if (response.isSuccessful()){
                        respo = response.body();
                        if (respo != null) {

                            if (respo.getStatus()) {
                                alertmesssage.setVisibility(View.VISIBLE);
                                alertmesssage.setText("Command Sent Sucessfully");
                                Log.v("command"," Command Sent Sucessfully: ");
                                // Only a true status starts the countdown that polls for the
                                // device's acknowledgement.
                                timertoset();

                            }
                        } else {
                            Toast.makeText(Elock.this, "No data", Toast.LENGTH_LONG).show();
                        }


                    } else {

                        Toast.makeText(Elock.this, "Internet Failure occur",
                                Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {

                    e.printStackTrace();

                }
            }


            // A network failure shows nothing and starts no countdown.
            @Override
            public void onFailure(Call<rest_imb> call, Throwable t) {

            }
        });
    }

    /**
     * Starts the two-minute wait for the device's answer, replacing any earlier countdown.
     */
    private void timertoset() {

        // Cancelling the earlier countdown first keeps a second send from leaving two countdowns
        // polling at once.
        if(timer3 != null){
            timer3.cancel();
        }
        commandpending = true;
        // 120000 ms with 1000 ms ticks gives about 120 ticks, and each tick issues one
        // checkingresponse request, so up to one request per second.
        timer3 = new CountDownTimer(120000,1000) {

            public void onTick(long millisUntilFinished) {
                Log.v("timer", "seconds remaining: \" +" + millisUntilFinished / 1000);
                Log.v("command", " timer started Sucessfully: ");
                checkingresponse();

            }

            // Reached only if no result cancelled the countdown within two minutes; it clears the
            // pending flag, sets the text and opens the SMS dialog.
            public void onFinish() {

                commandpending = false;
                alertmesssage.setText("No response from device");
                showalertforsms();
            }


        }.start();

    }




    /**
     * Posts the typed number and the stored controllerid; only a "Success!" message closes the
     * progress dialog and shows getData in a new dialog.
     */
    private void callapi() {

        Call<elockmoal> calltext = service.elockdata(new elockrequest(nrandum,controllerid));

        calltext.enqueue(new Callback<elockmoal>() {

            @Override
            public void onResponse(final Call<elockmoal> calltext, final Response<elockmoal> response) {

                if (response.body() != null && response.body().getMessage().equals("Success!")) {
                    dialog.dismiss();
                    Log.d("TAG", "RetroFit2.0 :RetroGetLogin: " + response.body().getData());
                    // This local dialog shadows the progress-dialog field, so the field keeps
                    // pointing at the progress dialog.
                    final Dialog dialog = new Dialog(Elock.this);
                    dialog.setContentView(R.layout.dialog_elock);
                    mtext = dialog.findViewById(R.id.otptext);
                    mtext.setText(response.body().getData());
                    dialog.setCancelable(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                     dialog.show();

                }
            }

            // A failure, or any message other than "Success!", leaves the progress dialog up until
            // the next poll response dismisses it.
            @Override
            public void onFailure(Call<elockmoal> calltext, Throwable t) {

            }
        });

    }

    /**
     * Reads the vehicle from the Intent extras and the user data from SharedPreferences, each
     * stored in its own file named after its key.
     */
    private void checkstorage() {

        Intent mIntent = getIntent();
        Bundle bundle = mIntent.getExtras();
        // Missing extras give null values here, and the polling then sends a null vehicle id.
        Vehid = bundle.getString("vechid");
        lati = bundle.getString("lat");
        longi = bundle.getString("lng");
        Vnum = bundle.getString("vechnum");

        // Built once at launch, so the acknowledgement check always asks about the vehicle this
        // screen was opened for.
        idellist= new String[]{Vehid};
        vehnumt.setText(Vnum);

        // Each preference falls back to an empty string when the key is absent.
        device_Token = getApplicationContext().getSharedPreferences("TOKEN", 0).
                getString("token", "");
        mgroupid = getApplicationContext().getSharedPreferences("grouid", 0).getString("grouid", "");
        muserid = getApplicationContext().getSharedPreferences("userid", 0).getString("userid", "");
        mparentid = getApplicationContext().getSharedPreferences("mparentuser", 0).getString("mparentuser", "");
        musernamet = getApplicationContext().getSharedPreferences("username", 0).getString("username", "");
        mpass = getApplicationContext().getSharedPreferences("pass", 0).getString("pass", "");
        mpadlock = getApplicationContext().getSharedPreferences("padlockt", 0).getString("padlockt", "");
        mEVVehicle = getApplicationContext().getSharedPreferences("evehicle", 0).getString("evehicle", "");


    }

    /**
     * Called once per countdown tick; it reads only the first element of the reply, and an empty
     * or null reply is ignored until the next tick.
     */
    private void checkingresponse() {

        forinterface apiInterface = ForRestBasee.createService(forinterface.class);
        Call<List<checkingresponse>> call = apiInterface.checkingremotecontrol(idellist,"");

        call.enqueue(new Callback<List<checkingresponse>>() {
            @Override
            public void onResponse(Call<List<checkingresponse>> call, Response<List<checkingresponse>> response) {

                if(response.body()!=null && !response.body().isEmpty()){

                    // With status 1, "Success" ends the wait and "in Progress" keeps it going; any
                    // other imbstatus changes nothing, and polling continues.
                    if(response.body().get(0).getStatus()==1){

                        if(response.body().get(0).getImbstatus().equals("Success")){

                            Log.v("command"," api sucess ");
                            // Cancelling stops further ticks, so no more checks are sent after a
                            // result.
                            timer3.cancel();
                            commandpending = false;
                            alertmesssage.setVisibility(View.VISIBLE);
                            alertmesssage.setText("Delivered Sucessfully");
                            showalertforsms();

                        }else if (response.body().get(0).getImbstatus().equals("in Progress")){

                            Log.v("command"," api Progress ");
                            alertmesssage.setVisibility(View.VISIBLE);
                            alertmesssage.setText("Wait for the response of device");

                        }

                    }else{
                        // With a status other than 1, "FAILED" ends the wait and refreshes the
                        // views at once; any other string ends the wait silently.
                        if(response.body().get(0).getImbstatus().equals("FAILED")){

                            timer3.cancel();
                            commandpending = false;
                            getelockapi(Vehid);

                            Log.v("command"," api FAILED ");
                            alertmesssage.setVisibility(View.VISIBLE);
                            alertmesssage.setText("Failed, Try again");

                        }else{

                            timer3.cancel();
                            commandpending = false;
                            Log.v("command"," api error block ");

                        }

                    }

                }

            }

            @Override
            public void onFailure(Call<List<checkingresponse>> call, Throwable t) {

            }
        });

    }


    /**
     * Inflates the layout against the content root without attaching it, so the AlertDialog owns
     * the view; the dialog can be closed only with its two buttons.
     */
    private void showalertforsms() {

        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alertforsms, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView); builder.setCancelable(false);

        Button btn_positive = dialogView.findViewById(R.id.button3);
        Button btn_negative = dialogView.findViewById(R.id.button4);

        final AlertDialog alertDialog = builder.create();
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btn_positive.setVisibility(View.GONE);
                btn_negative.setVisibility(View.GONE);

                // mobilenum comes from the latest poll; when it is null or empty, only a toast is
                // shown and no SMS is sent.
                if(mobilenum != null && !mobilenum.equals("") && !mobilenum.isEmpty()){

                    String cod="ttysms,BUZ=15";
                    // Only this first command is sent here; sendcommand sends the second one after
                    // this one succeeds.
                    sendcommand(mobilenum,cod);

                }else{
                    Toast.makeText(Elock.this,"Mobile number is empty",Toast.LENGTH_LONG).show();
                }

                alertDialog.dismiss();

            }
        });

        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { alertDialog.dismiss(); }
        });
        alertDialog.show();

    }

    /**
     * Sends one SMS command through the Gsmuser client and treats a first reply element with
     * status 200 as delivered.
     */
    private void sendcommand(String mobilenum, String cod) {

        forinterface apiInterface = Gsmuser.createService(forinterface.class);

        Call<List<rest_imbelock>> call = apiInterface.immmbolizeelocksmsm(mobilenum, cod);
        call.enqueue(new Callback<List<rest_imbelock>>() {
            @Override
            public void onResponse(Call<List<rest_imbelock>> call, retrofit2.Response<List<rest_imbelock>> response) {
                try {

                    if (response.isSuccessful()){
                        respoelock = response.body();
                        // An empty or null body throws inside the try block and is only printed; a
                        // non-2xx reply shows nothing.
                        if (respoelock.get(0).getStatus()==200) {

                            // the pulse command follows the buzzer command only once
                            if (cod.equals("ttysms,BUZ=15")) {
                                if(!Elock.this.mobilenum.equals("") && !Elock.this.mobilenum.isEmpty()){
                                    // The second command string differs from the first, so this
                                    // recursive call does not chain again: the first reply sends
                                    // the second, and the second reply stops.
                                    String cod="ttysms,IOVAL=IO1,PULSE,1,15000,500";
                                    sendcommand(Elock.this.mobilenum,cod);

                                }else{
                                    Toast.makeText(Elock.this,"Mobile number is empty",Toast.LENGTH_LONG).show();
                                }
                            }

                            // One success toast appears for each of the two commands.
                            Toast.makeText(Elock.this, "Command sent succesfully",
                                    Toast.LENGTH_LONG).show();

                        } else {

                            // A status other than 200 is reported as an Internet failure, and for
                            // the first command the second is then not sent.
                            Toast.makeText(Elock.this, "Internet Failure occur",
                                    Toast.LENGTH_LONG).show();

                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<List<rest_imbelock>> call, Throwable t) {

            }
        });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap=googleMap;

        // Enables the map toolbar, zoom controls and rotate, scroll and tilt gestures.
        mMap.getUiSettings().setMapToolbarEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap.getUiSettings().setTiltGesturesEnabled(true);

        // Animates for 2000 ms to zoom level 14 on a fixed coordinate pair rather than on the
        // polled position.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.2998,
                77.3009), 14), 2000, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {

                try {
                    if (mg != null) {
                        mg.remove();
                    }
                    // Places the marker at the same fixed coordinates, centered by the 0.5 anchor
                    // and drawn flat; if the animation is cancelled, no marker is added.
                    mg = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.greenmark))
                            .position(new LatLng(Double.parseDouble("30.2998"), Double.parseDouble("77.3009")))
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

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the home list screen is started.
        super.onBackPressed();
        alertmesssage.setVisibility(View.GONE);
        startActivity(new Intent(this, HomeSmoothScreen.class));

    }

    @Override
    public void onPause() {
        // The MapView must receive each lifecycle call from its activity.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Both timers stop while the screen is hidden; commandpending is left as it is, so
        // onResume can restart the countdown.
        try {
            if(timer3 != null){
                timer3.cancel();
            }

            if (timer != null) {
                timer.cancel();
                // Setting this to null is what makes onResume build a new poll timer.
                timer = null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // The timers are cancelled here as well, covering a destroy that does not follow a normal
        // stop.
        mapView.onDestroy();
        super.onDestroy();
        if(timer3 != null){
            timer3.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        Log.v("resume","resumecalled");
        if(timer3 != null && commandpending){
            // CountDownTimer.start() begins again from the full two minutes, not from where onStop
            // cancelled it. The five-second Timer is recreated here if onStop cancelled it.
            timer3.start();
        }
        // On first launch onCreate has already created the timer, so this builds one only after
        // onStop has cleared it.
        if (timer == null) {
            updateDisplay();
        }

    }

}
