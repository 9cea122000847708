package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Elock.Elock;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.addDriver;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.addDriverBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.changeRouteBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elocksearchdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elockserach;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.mapVehicleBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;

public class HomeSmoothScreen extends AppCompatActivity {


    String muserid, mgroupid, maccesslabel, musernamet, location, poi, mtemp, mmac, mmarket, mpadlock, mparentid, mEVVehicle;
    String emailshare, phoneshare, clientnameshare;
    EditText edittext, editText2, edittexttime, editTexttime2;
    EditText editText3, editText4, editText5;
    EditText routename;
    EditText drivername, drivernumber;
    ImageView mcanccel;
    ImageView singleCardElock, singleCardmoreinfo;
    Button mbutton, medit, msubmit;
    String searchdrivernum, searchdrivername, vsearch, vid, searchadd, searcspeed;
    double searchlat, searchlong;
    Calendar myCalendar;
    ListView itemlist;
    CardView singleCard;
    TextView seacherror, mbtcardsttaus;
    TextView singleCardVehNum, singleCardIgnition, singleCardSpeed, singleCardAc, singleCardTime, singleCardLocation, singleCardPoi, singleCardRunningSince, singleCardTemp;
    LinearLayout Mcard2, singleCardTempBtn, singlecardacclick, singlecardbattery;
    LinearLayout driverInfoLL, mapDeviceLL, shareUrlLL, changeRouteLL, addDriverForm, addDriverData;
    Dialog dialogMore, dialogMoreMapDevice, dialogMoreShareUrl, dialogDriverInfo, dialogChangeRoute;

    /**
     * Looks up one vehicle by name for the user's group and fills the single vehicle card from the
     * result. The request runs asynchronously, so the card fields and the cached fields (vid,
     * vsearch, searchlat and the others) change only when the response arrives. Every dialog
     * reachable from the card is built from those cached values.
     */
    private void getSingleCardData(String vhlname) {

        forinterface retrofitInterface = ForRestBase.createService(forinterface.class);
        retrofitInterface.getsearchdata(mgroupid, vhlname, muserid)
                .enqueue(new Callback<elockserach>() {
                    @Override
                    public void onResponse(Call<elockserach> call, retrofit2.Response<elockserach> response) {

                        // The server message must equal "Ok" exactly, including case. Any other
                        // message hides the card and shows the search error instead.
                        if (response.body().getMessage().equals("Ok")) {
                            Log.v("resume", "resumecalled" + response.body().getMessage());
                            List<elocksearchdata> list = response.body().getList();

                            // If the list is null or empty, the card is left as it was, and no
                            // click listener is attached to the elock icon or the more-info icon
                            // on this pass.
                            if (list != null && list.size() > 0) {
                                // Each pass writes to the same card views and the same cached
                                // fields. With several matches, the last element wins, both on
                                // screen and in the values later sent by the dialogs.
                                for (int i = 0; i < list.size(); i++) {

                                    singleCardVehNum.setText(list.get(i).getVehReg());
                                    // Only an immobilize status of exactly 1 gives the immobilized
                                    // background. Every other value, including 0 and unknown
                                    // codes, gives the default colour.
                                    if (list.get(i).getGpsDtl().getImmoblizeStatus() == 1) {
                                        Mcard2.setBackgroundColor(ContextCompat.getColor(HomeSmoothScreen.this, R.color.your_color_when_immobilized));
                                    } else {
                                        Mcard2.setBackgroundColor(ContextCompat.getColor(HomeSmoothScreen.this, R.color.your_default_color));

                                    }
                                    // When mmac is "0", the AC text mostly comes straight from the
                                    // server value. In the other branch, the AC text is derived
                                    // from the ignition, speed and AC combination.
                                    if (mmac.equals("0")){
                                        Date currentDate = new Date();
                                        // The GPS time must match "dd MMMM yyyy HH:mm", for
                                        // example "05 March 2024 14:05". If it cannot be
                                        // converted, the whole ignition, speed and AC block is
                                        // skipped, and those three views keep whatever they showed
                                        // before.
                                        Date gpsTimeFormate = convertStringToDate(list.get(i).getGpsDtl().getLatLngDtl().getGpstime(), "dd MMMM yyyy HH:mm");
                                        if (gpsTimeFormate != null) {
                                            String result = checkGpsTimeStatus(currentDate, gpsTimeFormate);
                                            // Only a result of "0" from checkGpsTimeStatus takes
                                            // this branch. Here the 8.0 speed threshold decides
                                            // what is shown. Any other result takes the else
                                            // branch, where ignition is always shown as OFF.
                                            if (result.equals("0")) {
                                                // A speed of 8.0 or more counts as moving. For
                                                // example, 12.5 with ignition "On" shows ON and
                                                // "12.5".
                                                if (list.get(i).getGpsDtl().getIgnState().equals("On") && list.get(i).getGpsDtl().getSpeed() >= 8.0) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText(list.get(i).getGpsDtl().getAcState());
                                                    }

                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("Off") && list.get(i).getGpsDtl().getSpeed() >= 8.0) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText(list.get(i).getGpsDtl().getAcState());
                                                    }

                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("Off") && list.get(i).getGpsDtl().getSpeed() < 8.0) {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(0.0));
                                                    singleCardAc.setText("OFF");


                                                } else if ((list.get(i).getGpsDtl().getIgnState().equals("On")) && (list.get(i).getGpsDtl().getSpeed() < 8.0)) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    singleCardAc.setText("OFF");

                                                } else {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText("0.0");
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText(list.get(i).getGpsDtl().getAcState());
                                                    }
                                                }
                                            } else {
                                                // A speed is never negative in practice, so ">= 0"
                                                // makes the speed test pass for any reading. Only
                                                // the ignition string decides which branch runs.
                                                if (list.get(i).getGpsDtl().getIgnState().equals("On") && list.get(i).getGpsDtl().getSpeed() >= 0) {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }
                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("Off") && list.get(i).getGpsDtl().getSpeed() >= 0) {
                                                    // Ignition "Off" here forces the speed to 0.0.
                                                    // Ignition "On" keeps the raw speed but still shows
                                                    // OFF.
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(0.0));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null){
                                                        singleCardAc.setText("OFF");
                                                    }
                                                } else {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null){
                                                        singleCardAc.setText("OFF");
                                                    }
                                                }
                                            }
                                        }
                                    }else {

                                        // Same time check as the mmac "0" branch. The difference
                                        // is that the AC state takes part in choosing the branch.
                                        Date currentDate = new Date();
                                        Date gpsTimeFormate = convertStringToDate(list.get(i).getGpsDtl().getLatLngDtl().getGpstime(), "dd MMMM yyyy HH:mm");
                                        if (gpsTimeFormate != null) {
                                            String result = checkGpsTimeStatus(currentDate, gpsTimeFormate);
                                            if (result.equals("0")) {
                                                // In this branch, equals is called on the AC state
                                                // before any null test. This requires a non-null AC
                                                // state. A null AC state throws inside the callback,
                                                // before the card finishes updating.
                                                if (list.get(i).getGpsDtl().getIgnState().equals("On") && list.get(i).getGpsDtl().getSpeed() >= 8.0 && list.get(i).getGpsDtl().getAcState().equals("On")) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("ON");
                                                    }

                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("Off") && list.get(i).getGpsDtl().getSpeed() >= 8.0 && list.get(i).getGpsDtl().getAcState().equals("Off")) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }

                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("On") && list.get(i).getGpsDtl().getSpeed() >= 8.0 && list.get(i).getGpsDtl().getAcState().equals("Off")) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }

                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("Off") && list.get(i).getGpsDtl().getSpeed() < 8.0 && list.get(i).getGpsDtl().getAcState().equals("Off")) {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(0.0));
                                                    singleCardAc.setText("OFF");


                                                } else if ((list.get(i).getGpsDtl().getIgnState().equals("On")) && (list.get(i).getGpsDtl().getSpeed() < 8.0 && list.get(i).getGpsDtl().getAcState().equals("On"))) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    singleCardAc.setText("ON");

                                                } else if ((list.get(i).getGpsDtl().getIgnState().equals("On")) && (list.get(i).getGpsDtl().getSpeed() < 8.0 && list.get(i).getGpsDtl().getAcState().equals("Off"))) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    singleCardAc.setText("OFF");

                                                } else {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText("0.0");
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }
                                                }
                                            } else {
                                                // The ">= 0" test passes for any reading, so only
                                                // the ignition and AC strings choose the branch.
                                                // Ignition and AC are shown as OFF in every case.
                                                if (list.get(i).getGpsDtl().getIgnState().equals("On") && list.get(i).getGpsDtl().getSpeed() >= 0 && list.get(i).getGpsDtl().getAcState().equals("On")) {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }
                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("Off") && list.get(i).getGpsDtl().getSpeed() >= 0 && list.get(i).getGpsDtl().getAcState().equals("Off")) {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(0.0));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }
                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("On") && list.get(i).getGpsDtl().getSpeed() >= 0 && list.get(i).getGpsDtl().getAcState().equals("Off")) {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }
                                                } else {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }
                                                }


                                            }
                                        }


                                    }
                                    // There is no space after "Updated at", so the text reads for
                                    // example "Updated at05 March 2024 14:05".
                                    singleCardTime.setText("Updated at" + list.get(i).getGpsDtl().getLatLngDtl().getGpstime());

                                    // Underscores in the address are shown as spaces, for example
                                    // "Main_Road" becomes "Main Road". The raw value is kept in
                                    // location.
                                    location = list.get(i).getGpsDtl().getLatLngDtl().getAddr();
                                    String temploc = location.replace("_", " ");
                                    singleCardLocation.setText(temploc);

                                    // The POI gets the same underscore-to-space replacement as the
                                    // address.
                                    poi = list.get(i).getGpsDtl().getLatLngDtl().getPoi();
                                    String temppoi = poi.replace("_", " ");
                                    singleCardPoi.setText(temppoi);


                                    // RUNNING hides the "since" line. IDLE, STOPPED and NOT
                                    // WORKING show it in red with their own prefix. Any other mode
                                    // shows it in orange with "time since:". The mode string must
                                    // match exactly, including case and the space in "NOT
                                    // WORKING".
                                    if (list.get(i).getGpsDtl().getMode().equals("RUNNING")) {

                                        singleCardRunningSince.setTextColor(Color.parseColor("#448C81"));
                                        singleCardRunningSince.setVisibility(View.GONE);

                                    } else if (list.get(i).getGpsDtl() != null && list.get(i).getGpsDtl().getMode().equals("IDLE")) {

                                        singleCardRunningSince.setVisibility(View.VISIBLE);
                                        singleCardRunningSince.setTextColor(Color.parseColor("#DD6868"));
                                        singleCardRunningSince.setText("Idle since:" + list.get(i).getGpsDtl().getModeTime());

                                    } else if ((response.body().getList() != null) && (list.get(i).getGpsDtl().getMode().equals("STOPPED"))) {
                                        singleCardRunningSince.setVisibility(View.VISIBLE);
                                        singleCardRunningSince.setTextColor(Color.parseColor("#DD6868"));
                                        singleCardRunningSince.setText("Stopped since:" + list.get(i).getGpsDtl().getModeTime());

                                    } else if ((response.body().getList() != null) && (list.get(i).getGpsDtl().getMode().equals("NOT WORKING"))) {

                                        singleCardRunningSince.setVisibility(View.VISIBLE);
                                        singleCardRunningSince.setTextColor(Color.parseColor("#DD6868"));
                                        singleCardRunningSince.setText("N/W since:" + list.get(i).getGpsDtl().getModeTime());

                                    } else {

                                        singleCardRunningSince.setVisibility(View.VISIBLE);
                                        singleCardRunningSince.setTextColor(Color.parseColor("#FF8900"));
                                        singleCardRunningSince.setText("time since:" + list.get(i).getGpsDtl().getModeTime());
                                    }
                                    // The lock icon is shown only when maccesslabel is "6". If the
                                    // AC state is null, the icon's visibility and image are not
                                    // changed on this pass.
                                    if (maccesslabel.equals("6")) {

                                        if (list.get(i).getGpsDtl().getAcState() != null) {
                                            // The AC field drives the lock icon. "On" shows the
                                            // closed lock, and every other value shows the open
                                            // lock.
                                            if (list.get(i).getGpsDtl().getAcState().equals("On")) {
                                                singleCardElock.setImageResource(R.drawable.ic_lock_closed);
                                                singleCardElock.setVisibility(View.VISIBLE);

                                            } else {
                                                singleCardElock.setVisibility(View.VISIBLE);
                                                singleCardElock.setImageResource(R.drawable.ic_baseline_lock_open_24);

                                            }
                                        }
                                    } else {
                                        singleCardElock.setVisibility(View.GONE);
                                    }

                                    // When mtemp is not "1", the temperature row is never touched
                                    // here, so it keeps whatever visibility the layout gave it.
                                    if (mtemp.equals("1")) {
                                        singleCardTempBtn.setVisibility(View.VISIBLE);
                                        // Temperature is shown with two decimals in the default
                                        // locale. For example, 23.456 becomes "23.46", and in some
                                        // locales the separator is a comma, as in "23,46".
                                        String formatdata = String.format("%.2f", list.get(i).getGpsDtl().getTemperature());
                                        singleCardTemp.setText(formatdata);
                                    }

                                    if ((mmac.equals("1"))) {
                                        if (list.get(i).getGpsDtl().getAcState() != null) {
                                            singlecardacclick.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    // The battery row is considered only for padlock or EV
                                    // vehicles. A reading of exactly 0 hides the row. Any other
                                    // reading is shown followed by " %", for example 87 becomes
                                    // "87 %".
                                    if (mpadlock.equals("1")||mEVVehicle.equals("1")) {

                                        if (list.get(i).getGpsDtl().getMain_powervoltage() != 0) {
                                            singlecardbattery.setVisibility(View.VISIBLE);
                                            mbtcardsttaus.setText(String.valueOf(list.get(i).getGpsDtl().getMain_powervoltage()) + " " + "%");

                                        } else {
                                            singlecardbattery.setVisibility(View.GONE);
                                        }
                                    }
                                    // These cached values are read later, at click time, by the
                                    // elock screen, the map-device dialog, the driver dialogs, the
                                    // share dialog and the change-route dialog. They reflect the
                                    // last list element of the most recent successful search.
                                    vid = String.valueOf(list.get(i).getvId());
                                    vsearch = list.get(i).getVehReg();
                                    searchlat = list.get(i).getGpsDtl().getLatLngDtl().getLat();
                                    searchlong = list.get(i).getGpsDtl().getLatLngDtl().getLng();

                                    // This requires getDrivers() to be non-null for every element.
                                    // The number and name stored here decide later which driver
                                    // dialog layout is used.
                                    searchdrivernum = list.get(i).getDrivers().getPhoneNumber();
                                    searchdrivername = list.get(i).getDrivers().getDriverName();
                                    searchadd = list.get(i).getGpsDtl().getLatLngDtl().getAddr();
                                    searcspeed = String.valueOf(list.get(i).getGpsDtl().getSpeed());
                                }

                            // The Elock screen receives the vehicle id, the coordinates and the
                            // registration from the cached fields. The values are read when the
                            // icon is clicked, not when the listener is set.
                            singleCardElock.setOnClickListener(view -> {
                                Intent sockcliint = new Intent(HomeSmoothScreen.this, Elock.class);
                                sockcliint.putExtra("vechid", vid);
                                sockcliint.putExtra("lat", searchlat);
                                sockcliint.putExtra("lng", searchlong);
                                sockcliint.putExtra("vechnum", vsearch);
                                startActivity(sockcliint);
                            });

                            // Each click rebuilds the more-info dialog and all its sub-dialogs
                            // from scratch. Values typed in an earlier dialog are not carried over
                            // between clicks.
                            singleCardmoreinfo.setOnClickListener(view -> {

                                // The list view is hidden as soon as the more-info dialog opens.
                                // Nothing in this method makes it visible again.
                                itemlist.setVisibility(View.GONE);
                                dialogMore = new Dialog(HomeSmoothScreen.this);
                                dialogMore.setContentView(R.layout.dialog_listing_more);
                                dialogMore.setCancelable(true);
                                dialogMore.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                driverInfoLL = dialogMore.findViewById(R.id.DialogMoreDriverInfo);

                                // The map-device entry appears only when mmarket is "1". Otherwise
                                // the row is hidden and no map dialog is built.
                                if (mmarket.equals("1")) {
                                    mapDeviceLL = dialogMore.findViewById(R.id.DialogMoreMapDevice);
                                    mapDeviceLL.setVisibility(View.VISIBLE);
                                    dialogMoreMapDevice = new Dialog(HomeSmoothScreen.this);
                                    dialogMoreMapDevice.setContentView(R.layout.dialog_map_device);
                                    dialogMoreMapDevice.setCancelable(true);
                                    dialogMoreMapDevice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    mapDeviceLL.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The more-info dialog is cancelled before the
                                            // sub-dialog is shown, so only one dialog is on screen
                                            // at a time. The same pattern applies to the driver,
                                            // share and route entries.
                                            dialogMore.cancel();
                                            dialogMoreMapDevice.show();

                                        }
                                    });

                                    dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceSubmit).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            EditText number = dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceNewNumber);
                                            CheckBox checkBox = dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceUnmap);
                                            mapVehicleBody data;
                                            // A ticked unmap box sends an empty number, whatever
                                            // was typed in the number field. Otherwise the typed
                                            // number is sent as it is, including an empty value.
                                            if (checkBox.isChecked()) {
                                                 data = new mapVehicleBody(mgroupid, "", vsearch, vid, musernamet);
                                            } else {
                                                 data = new mapVehicleBody(mgroupid, number.getText().toString(), vsearch, vid, musernamet);
                                            }

                                            RetrofitInstance retrofitInstance = new RetrofitInstance("https://fleet.example:8089/trackingdashboard/");
                                            retrofitInstance.getInstance().apiInterface.mapVehicle(data).enqueue(new Callback<addDriver>() {
                                                @Override
                                                public void onResponse(Call<addDriver> call, retrofit2.Response<addDriver> response) {
                                                    Log.e("mapVehicle", "onResponse: "+response.body().getData() );
                                                    // The success dialog appears only when the message
                                                    // is exactly "Success!". Any other message, or a
                                                    // failure, shows nothing to the user. Failures are
                                                    // only logged.
                                                    if (response.body().getMessage().equals("Success!")) {

                                                        Dialog dialogelock = new Dialog(HomeSmoothScreen.this);
                                                        dialogelock.setContentView(R.layout.dialog_sucess);
                                                        // mbutton and mcanccel are class fields. Each
                                                        // success dialog reassigns them, so they always
                                                        // point to the most recent dialog's views.
                                                        mbutton = (Button) dialogelock.findViewById(R.id.logbtn);
                                                        mcanccel = (ImageView) dialogelock.findViewById(R.id.cancellog);
                                                        dialogelock.setCancelable(true);
                                                        dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialogelock.show();

                                                        mbutton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                dialogelock.dismiss();


                                                            }
                                                        });

                                                        mcanccel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                dialogelock.dismiss();
                                                            }
                                                        });

                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<addDriver> call, Throwable t) {
                                                    Log.e("mapVehicle", "onFailure: "+t );
                                                }
                                            });
                                        }
                                    });

                                } else {
                                    mapDeviceLL = dialogMore.findViewById(R.id.DialogMoreMapDevice);
                                    mapDeviceLL.setVisibility(View.GONE);
                                }

                                shareUrlLL = dialogMore.findViewById(R.id.DialogMoreShareUrl);
                                // This calls isEmpty on the driver number before any null test, so
                                // the number must be non-null. A known driver, meaning a non-empty
                                // number and a non-null name, opens the pre-filled edit layout.
                                // Anything else opens the add layout.
                                if (!searchdrivernum.isEmpty() && searchdrivername != null && !searchdrivernum.isEmpty() && searchdrivername != null) {
                                    dialogDriverInfo = new Dialog(HomeSmoothScreen.this);

                                    dialogDriverInfo.setContentView(R.layout.dialog_driver_info);
                                    dialogDriverInfo.setCancelable(true);
                                    dialogDriverInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    addDriverForm = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverForm);
                                    addDriverData = dialogDriverInfo.findViewById(R.id.dialogDriverInfoData);
                                    drivername = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverName);
                                    drivernumber = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverNumber);
                                    msubmit = dialogDriverInfo.findViewById(R.id.dialogDriverInfoSubmit);
                                    medit = dialogDriverInfo.findViewById(R.id.dialogDriverInfoEdit);
                                    CardView addDriver = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriver);
                                    // Edit layout: the form is shown pre-filled with the driver's
                                    // name and number, the add card and the submit button are
                                    // hidden, and only the edit button is shown.
                                    addDriverForm.setVisibility(View.VISIBLE);


                                    addDriver.setVisibility(View.GONE);
                                    msubmit.setVisibility(View.GONE);

                                    addDriverData.setVisibility(View.GONE);
                                    medit.setVisibility(View.VISIBLE);
                                    drivername.setText(searchdrivername);
                                    drivernumber.setText(searchdrivernum);

                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoEdit).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Only users whose mparentid is "1" may change a
                                            // driver. Other users get a centred toast, and no
                                            // request is sent.
                                            if (mparentid.equals("1")) {
                                                dialogDriverInfo.cancel();
                                                // The edit request reuses the add-driver call, with
                                                // the group, the cached vehicle id and a single
                                                // space as the last argument.
                                                addDriverBody data = new addDriverBody(drivername.getText().toString(), drivernumber.getText().toString(), mgroupid, vid, " ");
                                                RetrofitInstance retrofitInstance = new RetrofitInstance("https://fleet.example:8089/trackingdashboard/");
                                                retrofitInstance.getInstance().apiInterface.addDriver(data).enqueue(new Callback<addDriver>() {
                                                    @Override
                                                    public void onResponse(Call<addDriver> call, retrofit2.Response<addDriver> response) {
                                                        if (response.body().getMessage().equals("Success!")) {

                                                            Dialog dialogelock = new Dialog(HomeSmoothScreen.this);
                                                            dialogelock.setContentView(R.layout.dialog_sucess);
                                                            mbutton = (Button) dialogelock.findViewById(R.id.logbtn);
                                                            mcanccel = (ImageView) dialogelock.findViewById(R.id.cancellog);
                                                            dialogelock.setCancelable(true);
                                                            dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                            dialogelock.show();

                                                            mbutton.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    dialogelock.dismiss();


                                                                }
                                                            });

                                                            mcanccel.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    dialogelock.dismiss();
                                                                }
                                                            });
                                                        }
                                                    }

                                                    // A failed edit is silently ignored. The driver
                                                    // dialog is already closed at this point.
                                                    @Override
                                                    public void onFailure(Call<addDriver> call, Throwable t) {

                                                    }
                                                });
                                            } else {

                                                LayoutInflater i = getLayoutInflater();
                                                View toastview = i.inflate(R.layout.toast_layout, findViewById(R.id.toast_layout));
                                                Toast toast = new Toast(HomeSmoothScreen.this);
                                                TextView message = toastview.findViewById(R.id.textmessage);
                                                message.setText("You are not allowed to Edit driver name .Contact to main user of the account.");
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.setDuration(Toast.LENGTH_SHORT);
                                                toast.setView(toastview);
                                                toast.show();
                                            }
                                        }
                                    });

                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogDriverInfo.cancel();
                                        }
                                    });

                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancelbtn).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogDriverInfo.cancel();
                                        }
                                    });
                                } else {
                                    dialogDriverInfo = new Dialog(HomeSmoothScreen.this);
                                    dialogDriverInfo.setContentView(R.layout.dialog_driver_info);
                                    dialogDriverInfo.setCancelable(true);
                                    dialogDriverInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    addDriverForm = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverForm);
                                    addDriverData = dialogDriverInfo.findViewById(R.id.dialogDriverInfoData);
                                    CardView addDriver = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriver);
                                    // Add layout: tapping the add card opens the form only for
                                    // mparentid "1". For other users, both the card and the form
                                    // are hidden.
                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriver).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (mparentid.equals("1")) {
                                                addDriver.setVisibility(View.GONE);
                                                addDriverForm.setVisibility(View.VISIBLE);
                                            } else {
                                                addDriver.setVisibility(View.GONE);
                                                addDriverForm.setVisibility(View.GONE);
                                            }
                                        }
                                    });


                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogDriverInfo.cancel();
                                        }
                                    });

                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancelbtn).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogDriverInfo.cancel();
                                        }
                                    });

                                    // Submit reads the name and number from the dialog's own
                                    // fields, not from the class fields used by the edit layout.
                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoSubmit).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (mparentid.equals("1")) {
                                                dialogDriverInfo.cancel();
                                               EditText drivername=dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverName);
                                               EditText drivernumber=dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverNumber);
                                                addDriverBody data = new addDriverBody(drivername.getText().toString(), drivernumber.getText().toString(), mgroupid, vid, " ");
                                                RetrofitInstance retrofitInstance = new RetrofitInstance("https://fleet.example:8089/trackingdashboard/");
                                                retrofitInstance.getInstance().apiInterface.addDriver(data).enqueue(new Callback<addDriver>() {
                                                    @Override
                                                    public void onResponse(Call<addDriver> call, retrofit2.Response<addDriver> response) {
                                                        // The success dialog is shown for any response,
                                                        // because this path does not check the server
                                                        // message.
                                                        Dialog dialogelock = new Dialog(HomeSmoothScreen.this);
                                                        dialogelock.setContentView(R.layout.dialog_sucess);
                                                        mbutton = (Button) dialogelock.findViewById(R.id.logbtn);
                                                        mcanccel = (ImageView) dialogelock.findViewById(R.id.cancellog);
                                                        dialogelock.setCancelable(true);
                                                        dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialogelock.show();

                                                        mbutton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                dialogelock.dismiss();


                                                            }
                                                        });

                                                        mcanccel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                dialogelock.dismiss();
                                                            }
                                                        });

                                                    }

                                                    @Override
                                                    public void onFailure(Call<addDriver> call, Throwable t) {

                                                    }
                                                });
                                            } else {

                                                LayoutInflater i = getLayoutInflater();
                                                View toastview = i.inflate(R.layout.toast_layout, findViewById(R.id.toast_layout));
                                                Toast toast = new Toast(HomeSmoothScreen.this);
                                                TextView message = toastview.findViewById(R.id.textmessage);
                                                message.setText("You are not allowed to Add driver name .Contact to main user of the account.");
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.setDuration(Toast.LENGTH_SHORT);
                                                toast.setView(toastview);
                                                toast.show();
                                            }
                                        }
                                    });

                                }
                                // Whichever driver dialog was built last is the one this row
                                // opens.
                                driverInfoLL.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogMore.cancel();
                                        dialogDriverInfo.show();

                                    }
                                });

                                //share url
                                dialogMoreShareUrl = new Dialog(HomeSmoothScreen.this);
                                dialogMoreShareUrl.setContentView(R.layout.dialog_share_url);
                                dialogMoreShareUrl.setCancelable(true);
                                dialogMoreShareUrl.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                edittext =(EditText) dialogMoreShareUrl.findViewById(R.id.startdateshre);
                                editText2 = (EditText) dialogMoreShareUrl.findViewById(R.id.enddateshre);
                                edittexttime =(EditText) dialogMoreShareUrl.findViewById(R.id.startTimeEditText);
                                editTexttime2 =(EditText) dialogMoreShareUrl.findViewById(R.id.endTimeEditText);
                                // The time fields cannot take focus, so the keyboard never opens.
                                // A tap opens the time picker instead.
                                edittexttime.setFocusable(false);
                                edittexttime.setClickable(true);
                                editTexttime2.setFocusable(false);
                                editTexttime2.setClickable(true);
                                editText3 = dialogMoreShareUrl.findViewById(R.id.email);
                                editText4 = dialogMoreShareUrl.findViewById(R.id.phonenum);
                                editText5 = dialogMoreShareUrl.findViewById(R.id.clientname);


                                // There are separate calendars for the start and end times. Each
                                // starts at the current time every time the more-info dialog is
                                // rebuilt.
                                Calendar timeCalendar = Calendar.getInstance();
                                Calendar timeCalendar2 = Calendar.getInstance();

                                TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        timeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        timeCalendar.set(Calendar.MINUTE, minute);
                                        // The time picker uses the 12-hour clock, and the field
                                        // shows 12-hour time. For example, picking 14:05 shows
                                        // "02:05 PM" (AM/PM text follows the device locale).
                                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                                        edittexttime.setText(sdf.format(timeCalendar.getTime()));
                                    }
                                };

                                edittexttime.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The last argument, false, selects the 12-hour picker
                                        // style. The picker opens at the time chosen most recently
                                        // in this dialog.
                                        new TimePickerDialog(HomeSmoothScreen.this, timeSetListener,timeCalendar.get(Calendar.HOUR_OF_DAY) , timeCalendar.get(Calendar.MINUTE), false) .show();
                                    }
                                });

                                TimePickerDialog.OnTimeSetListener timeSetListener2 = new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        timeCalendar2.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        timeCalendar2.set(Calendar.MINUTE, minute);
                                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                                        editTexttime2.setText(sdf.format(timeCalendar2.getTime()));
                                    }
                                };

                                editTexttime2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new TimePickerDialog(HomeSmoothScreen.this, timeSetListener2,timeCalendar2.get(Calendar.HOUR_OF_DAY) , timeCalendar2.get(Calendar.MINUTE), false) .show();
                                    }
                                });

                                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        // The start and end date pickers share myCalendar. Picking
                                        // one date moves the starting point of the other picker,
                                        // and it also leaves the chosen date in myCalendar for
                                        // later use.
                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        // The date is written in US English with a fixed GMT+02:00
                                        // zone, whatever the device zone is. The hour part comes
                                        // from myCalendar's time, shown in that zone. The
                                        // resulting text looks like "Tue Mar 05 2024 14:05:00
                                        // GMT+02:00".
                                        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss zzz", Locale.US);
                                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0200"));
                                        edittext.setText(sdf.format(myCalendar.getTime()));
                                    }
                                };
                                edittext.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new DatePickerDialog(HomeSmoothScreen.this,
                                                date,
                                                myCalendar.get(Calendar.YEAR),
                                                myCalendar.get(Calendar.MONTH),
                                                myCalendar.get(Calendar.DAY_OF_MONTH))
                                                .show();

                                    }
                                });

                                // Set up the date picker for the end date
                                DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        // Same fixed format and GMT+02:00 zone as the start date,
                                        // so both strings reach the share request in one shape.
                                        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss zzz", Locale.US);
                                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0200"));
                                        editText2.setText(sdf.format(myCalendar.getTime()));
                                    }
                                };

                                editText2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new DatePickerDialog(HomeSmoothScreen.this,
                                                date2,
                                                myCalendar.get(Calendar.YEAR),
                                                myCalendar.get(Calendar.MONTH),
                                                myCalendar.get(Calendar.DAY_OF_MONTH))
                                                .show();

                                    }
                                });
                                shareUrlLL.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        dialogMore.cancel();
                                        dialogMoreShareUrl.show();

                                    }
                                });

                                // The share dialog closes first, and then all seven field values
                                // are passed as typed, including empty ones. The vehicle, address
                                // and speed come from the cached search fields.
                                dialogMoreShareUrl.findViewById(R.id.dialogShareUrlSubmit).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogMoreShareUrl.cancel();
                                        emailshare= editText3.getText().toString();
                                        phoneshare= editText4.getText().toString();
                                        clientnameshare= editText5.getText().toString();
                                        callapiforlivetracking(edittext.getText().toString(), editText2.getText().toString(), edittexttime.getText().toString(),editTexttime2.getText().toString(), vsearch, vid, searchadd, searcspeed,emailshare,phoneshare,clientnameshare);
                                    }
                                });

                                dialogMoreShareUrl.findViewById(R.id.dialogShareUrlCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogMoreShareUrl.cancel();
                                    }
                                });

                                dialogMoreShareUrl.findViewById(R.id.dialogShareUrlCancelbtn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogMoreShareUrl.cancel();
                                    }
                                });
                                // The change-route entry exists only for group id "4581". For all
                                // other groups, the row keeps its layout visibility, and no route
                                // dialog is built.
                                if (mgroupid.equals("4581")){
                                    changeRouteLL = dialogMore.findViewById(R.id.DialogMoreChangeRoute);
                                    changeRouteLL.setVisibility(View.VISIBLE);
                                    dialogChangeRoute = new Dialog(HomeSmoothScreen.this);
                                    dialogChangeRoute.setContentView(R.layout.dialog_change_route);
                                    routename=dialogChangeRoute.findViewById(R.id.dialogChangeRouteInput);
                                    // The route input is pre-filled with the vehicle registration
                                    // from the last search.
                                    routename.setText(vsearch);
                                    dialogChangeRoute.setCancelable(true);
                                    dialogChangeRoute.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    changeRouteLL.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogMore.cancel();
                                            dialogChangeRoute.show();
                                        }
                                    });

                                    dialogChangeRoute.findViewById(R.id.dialogChangeRouteCancel).setOnClickListener(view1 -> dialogChangeRoute.cancel());
                                    dialogChangeRoute.findViewById(R.id.dialogChangeRouteSubmit).setOnClickListener(view1 -> {
                                        dialogChangeRoute.cancel();
                                        // The route change sends the typed name, the group id and
                                        // the cached vehicle id.
                                        changeRouteBody data = new changeRouteBody(routename.getText().toString(), mgroupid,vid);
                                        RetrofitInstance retrofitInstance = new RetrofitInstance("https://fleet.example:8089/trackingdashboard/");
                                        retrofitInstance.getInstance().apiInterface.changeroute(data).enqueue(new Callback<addDriver>() {
                                            @Override
                                            public void onResponse(Call<addDriver> call, retrofit2.Response<addDriver> response) {
                                                if (response.body().getMessage().equals("Success!")) {

                                                    Dialog dialogelock = new Dialog(HomeSmoothScreen.this);
                                                    dialogelock.setContentView(R.layout.dialog_sucess);
                                                    mbutton = (Button) dialogelock.findViewById(R.id.logbtn);
                                                    mcanccel = (ImageView) dialogelock.findViewById(R.id.cancellog);
                                                    dialogelock.setCancelable(true);
                                                    dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialogelock.show();

                                                    mbutton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                            dialogelock.dismiss();
                                                            // Pressing OK on the success dialog reloads the
                                                            // card, passing the cached vehicle id as the search
                                                            // term. Closing the dialog with the cancel icon does
                                                            // not reload.
                                                            getSingleCardData(vid);

                                                        }
                                                    });

                                                    mcanccel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialogelock.dismiss();
                                                        }
                                                    });

                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<addDriver> call, Throwable t) {

                                            }
                                        });
                                    });
                                    dialogChangeRoute.findViewById(R.id.dialogChangeRouteCancelbtn).setOnClickListener(view1 -> dialogChangeRoute.cancel());
                                }


                               // The more-info dialog is shown only after every sub-dialog and
                               // listener is in place. This way, no entry is tapped before its
                               // target dialog exists.
                               dialogMore.show();

                            });
                            }


                        } else {
                            // A message other than "Ok" hides the card and shows the error text.
                            // Neither is reversed here on a later successful search.
                            seacherror.setVisibility(View.VISIBLE);
                            singleCard.setVisibility(View.GONE);
                        }
                    }

                    // A network failure leaves the card as it was and shows nothing to the user.
                    @Override
                    public void onFailure(Call<elockserach> call, Throwable t) {

                    }
                });
    }

}
