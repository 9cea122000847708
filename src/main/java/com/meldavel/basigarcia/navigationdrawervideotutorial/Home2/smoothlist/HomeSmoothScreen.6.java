package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Elock.Elock;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live.Live2Screen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReport;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.TempReportnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.addDriver;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.addDriverBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.changeRouteBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.mapVehicleBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;
import com.google.android.material.button.MaterialButton;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Holds the vehicle list adapter and the fields it works with. The adapter
 * fills each row with vehicle, driver, GPS, ignition, speed, lock and battery
 * details, and wires up the row's buttons and dialogs.
 */
public class HomeSmoothScreen extends AppCompatActivity {
    private TextView Mgpstime;
    private TextView ac;
    Dialog dialog;
    Dialog dialogDriverInfo;
    Dialog dialogMore;
    Dialog dialogMoreMapDevice;
    Dialog dialogMoreShareUrl;
    Dialog dialogChangeRoute;
    LinearLayout driverInfoLL;
    LinearLayout mapDeviceLL;
    LinearLayout shareUrlLL;
    LinearLayout changeRouteLL;
    EditText drivername;
    EditText drivernumber;
    EditText edittext;
    EditText editText2;
    EditText editText3;
    EditText editText4;
    EditText editText5;
    LinearLayout addDriverForm;
    LinearLayout addDriverData;
    EditText routename;
    TextView tempValue;
    String emailshare;
    String phoneshare;
    String clientnameshare;
    EditText edittexttime;
    EditText editTexttime2;
    private TextView mignstatus;
    private TextView malert;
    private TextView sincetime;
    ImageView mcanccel;
    LinearLayout Mcard;
    private TextView mvehnum;
    private TextView munhealthy;
    private TextView mgpstime;
    private TextView mlocation;
    private TextView mspeed;
    ImageView melock;
    Calendar myCalendar;
    CardView mcardview;


    private TextView   mpoi;


    String gpstime;
    ImageView moreinfo;
    ImageView shareinfo;
    String mgroupid;
    ImageView mdrivernummage;
    LinearLayout mcardalert;
    LinearLayout mcardvtemp;
    LinearLayout mcardvac;
    LinearLayout mcardbattery;
    LinearLayout mdriverInfoLayout;
    private TextView mdriverName;

    Button mbutton;
    Button medit;
    Button msubmit;
    String mmac;
    ImageView malertimage;
    String maccesslabel;
    String mtemp;
    String musernamet;
    String mmarket;
    String mparentid;
    private List<RunResultnew> filteredList;
    String mpadlock;
    String poi;
    TextView mbttystate;
    String mEVVehicle;

    public class Homeadapter extends BaseAdapter {

        /**
         * Builds one row from scratch on every call. The recycled view passed in is never reused,
         * so each call inflates a new layout and finds every child again.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // Inflated with a null parent, so layout parameters come from the list rather than
            // from the row root. Every view field below is activity-wide and is overwritten on
            // each call, so after binding it points at the row bound most recently, not at this
            // row.
            View view1 = getLayoutInflater().inflate(R.layout.item_listnewdatafigma,null);
            // The whole bind sits in one try block. Any exception, such as a null nested GPS or
            // driver object, stops binding at that point, and the partly filled row is still
            // returned.
            try {
                mvehnum = view1.findViewById(R.id.textView3);
                mpoi = view1.findViewById(R.id.poi);
                Mgpstime = view1.findViewById(R.id.gpstime);

                Mcard = view1.findViewById(R.id.cardlayout);
                tempValue = view1.findViewById(R.id.homeScreenSingleCardTemp);

                mlocation = view1.findViewById(R.id.locationhome2);
                mgpstime = view1.findViewById(R.id.gpstime);
                mspeed = view1.findViewById(R.id.speedhome2);
                mignstatus = view1.findViewById(R.id.ignstate);
                sincetime = view1.findViewById(R.id.textrunningidle);

                ac = view1.findViewById(R.id.achome2);
                malert = view1.findViewById(R.id.alert);
                mcardview = view1.findViewById(R.id.cardview);
                melock = view1.findViewById(R.id.elockimage);
                moreinfo = view1.findViewById(R.id.moreinfodata);
                shareinfo = view1.findViewById(R.id.imageView5);
                mcardvtemp = view1.findViewById(R.id.homeScreenSingleCardTempBtn);
                mcardvac = view1.findViewById(R.id.acleavecard);
                mcardalert= view1.findViewById(R.id.alerttouch);
                mcardbattery= view1.findViewById(R.id.bttystateus);
                mbttystate= view1.findViewById(R.id.bttystate);
                malertimage= view1.findViewById(R.id.alertimage);
                munhealthy= view1.findViewById(R.id.healthy);


                mdriverName = view1.findViewById(R.id.driverName);
                mdrivernummage = view1.findViewById(R.id.callDriverBtn);
                mdriverInfoLayout = view1.findViewById(R.id.driverInfoLayout);

                // getDrivers() must be non-null for every entry. If it is null, this line throws
                // and the rest of the row stays at its layout defaults.
                String driverName = filteredList.get(position).getDrivers().getDriverName();
                String phoneNumber = filteredList.get(position).getDrivers().getPhoneNumber();
                // The driver strip is hidden for a null name, a blank name, or the literal "NA" in
                // any case. This is stricter than the check behind the More dialog, which does not
                // trim or look for "NA".
                if (driverName != null && !driverName.trim().isEmpty() && !driverName.equalsIgnoreCase("NA")) {
                    mdriverInfoLayout.setVisibility(View.VISIBLE);

                    mdriverName.setText("Driver: " + driverName);

                }
                else {

                    mdriverInfoLayout.setVisibility(View.GONE);

                }

                mvehnum.setText(filteredList.get(position).getVehReg());


                // The prefix has no space after the colon, so the text reads like "Updated
                // at:<gpstime>".
                Mgpstime.setText("Updated at:" + filteredList.get(position).getGpsDtl().getLatLngDtl().getGpstime());

                // phoneNumber was captured when the row was bound, so the dialer gets the number
                // as it was then, even if the list changes later.
                mdrivernummage.setOnClickListener(v -> {
                    Toast.makeText(v.getContext(), "Calling Driver", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));

                    v.getContext().startActivity(intent);
                });


// Check if immobilized
                if (filteredList.get(position).getGpsDtl().getImmoblizeStatus() == 1) {
                    Mcard.setBackgroundColor(ContextCompat.getColor(HomeSmoothScreen.this, R.color.your_color_when_immobilized));
                } else {
                    Mcard.setBackgroundColor(ContextCompat.getColor(HomeSmoothScreen.this, R.color.your_default_color));
                }

// Set icons based on mode
                if (filteredList.get(position).getGpsDtl().getMode().equals("RUNNING")) {
                    mvehnum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gi, 0, 0, 0);
                } else if (filteredList.get(position).getGpsDtl().getMode().equals("IDLE")) {
                    mvehnum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yi, 0, 0, 0);
                } else if (filteredList.get(position).getGpsDtl().getMode().equals("STOPPED")) {
                    mvehnum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ri, 0, 0, 0);
                } else if (filteredList.get(position).getGpsDtl().getMode().equals("NOT WORKING")) {
                    mvehnum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bi, 0, 0, 0);
                } else {
                    // Default icon if none of the conditions match
                    mvehnum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blueicon, 0, 0, 0);
                }


                // mmac "0" selects the rules for vehicles without the AC card. Any other value,
                // including "1", takes the second branch, which also reads the AC state.
                if (mmac.equals("0")) {
                    Date dateTimeFromServer1 = new Date();

                    // Convert gpstime to Date
                    String gpstime = filteredList.get(position).getGpsDtl().getLatLngDtl().getGpstime();
                    // The pattern expects a full month name with a 24-hour clock, parsed by
                    // convertStringToDate. A time in any other shape yields null and skips all
                    // ignition, speed and AC text.
                    Date gpstimeDate = convertStringToDate(gpstime, "dd MMMM yyyy HH:mm");

                    if (gpstimeDate != null) {
                        // checkGpsTimeStatus returns a string flag. This branch treats "1"
                        // specially, while the other branch tests for "0", so the two branches use
                        // the flag from opposite sides.
                        String status = checkGpsTimeStatus(dateTimeFromServer1, gpstimeDate);

                        // Under status "1" the ignition label is always OFF. Only the real speed
                        // is echoed, and only when ignition is "On". AC text is forced to OFF
                        // whenever the AC state is present.
                        if (status.equals("1")) {

                            if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() >= 0.0){
                                mignstatus.setText("OFF");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));

                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }


                            } else if (filteredList.get(position).getGpsDtl().getIgnState().equals("Off") && filteredList.get(position).getGpsDtl().getSpeed() >= 0.0){
                                mignstatus.setText("OFF");
                                mspeed.setText("OFF");

                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }

                            } else {
                                mignstatus.setText("OFF");
                                mspeed.setText("OFF");

                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }

                            }


                        } else {


                            // Here the speed threshold alone decides the ON label, and the
                            // ignition string only has to be "On" or "Off". For example, ignition
                            // "On" at 5.0 falls through to OFF with speed "0.0", while "Off" at
                            // 9.0 shows ON and 9.0.
                            if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() >= 8.0){
                                mignstatus.setText("ON");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));

                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText(filteredList.get(position).getGpsDtl().getAcState());
                                }


                            } else if (filteredList.get(position).getGpsDtl().getIgnState().equals("Off") && filteredList.get(position).getGpsDtl().getSpeed() >= 8.0){

                                mignstatus.setText("ON");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText(filteredList.get(position).getGpsDtl().getAcState());
                                }

                            } else {
                                // The fallback writes AC OFF even when the AC state is null,
                                // unlike the branches above.
                                mignstatus.setText("OFF");
                                mspeed.setText("0.0");

                                ac.setText("OFF");

                            }



                        }
                    } else {
                        System.out.println("Invalid gpstime format for vehicle.");
                    }

                } else {

                    Date dateTimeFromServer1 = new Date();

                    // Convert gpstime to Date
                    String gpstime = filteredList.get(position).getGpsDtl().getLatLngDtl().getGpstime();
                    Date gpstimeDate = convertStringToDate(gpstime, "dd MMMM yyyy HH:mm");

                    // If the time did not parse, this branch writes nothing, and the ignition,
                    // speed and AC views keep their inflated defaults.
                    if (gpstimeDate != null) {
                        String status = checkGpsTimeStatus(dateTimeFromServer1, gpstimeDate);

                        // With the AC card in use, status "0" combines ignition, speed (threshold
                        // 8.0) and AC state. getAcState() is compared with equals, so it must be
                        // non-null to get past these conditions.
                        if (status.equals("0")) {

                            if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() >= 8.0 && filteredList.get(position).getGpsDtl().getAcState().equals("On")){

                                mignstatus.setText("ON");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("ON");
                                }


                            } else if (filteredList.get(position).getGpsDtl().getIgnState().equals("Off") && filteredList.get(position).getGpsDtl().getSpeed() >= 8.0 && filteredList.get(position).getGpsDtl().getAcState().equals("Off")){
                                mignstatus.setText("ON");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }


                            }
                            else if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() >= 8.0 && filteredList.get(position).getGpsDtl().getAcState().equals("Off")){
                                mignstatus.setText("ON");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }


                            }
                            else if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() < 8.0 && filteredList.get(position).getGpsDtl().getAcState().equals("On")){

                                mignstatus.setText("ON");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("ON");
                                }


                            }

                            else if (filteredList.get(position).getGpsDtl().getIgnState().equals("Off") && filteredList.get(position).getGpsDtl().getSpeed() < 8.0 && filteredList.get(position).getGpsDtl().getAcState().equals("Off")){

                                mignstatus.setText("OFF");
                                mspeed.setText("0.0");
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }else if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() < 8.0 && filteredList.get(position).getGpsDtl().getAcState().equals("Off")){

                                    mignstatus.setText("ON");
                                    mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                                    if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                        ac.setText("OFF");
                                    }


                                }

                            }

                            else {
                                mignstatus.setText("OFF");
                                mspeed.setText("0.0");
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }

                            }


                        } else {


                            // For any status other than "0", the ignition label is always OFF.
                            // Only ignition "On" with AC "On" keeps the reported speed, and every
                            // other case shows "0.0".
                            if(filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed()>=0.0 && filteredList.get(position).getGpsDtl().getAcState().equals("On")){
                                mignstatus.setText("OFF");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed() ));
                                if (!(filteredList.get(position).getGpsDtl().getAcState()==null))
                                {
                                    ac.setText("OFF");
                                }
                                else if(filteredList.get(position).getGpsDtl().getIgnState().equals("Off") && filteredList.get(position).getGpsDtl().getSpeed()>=0.0 && filteredList.get(position).getGpsDtl().getAcState().equals("Off")){
                                    mignstatus.setText("OFF");
                                    mspeed.setText("0.0");
                                    if (!(filteredList.get(position).getGpsDtl().getAcState()==null))
                                    {
                                        ac.setText("OFF");
                                    }

                                }



                            }
                            else if(filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed()>=0.0 && filteredList.get(position).getGpsDtl().getAcState().equals("Off")){
                                mignstatus.setText("OFF");
                                mspeed.setText("0.0");
                                if (!(filteredList.get(position).getGpsDtl().getAcState()==null))
                                {
                                    ac.setText("OFF");
                                }

                            }
                            else {
                                mignstatus.setText("OFF");
                                mspeed.setText("0.0");
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }
                            }
                        }
                    }

                }


                // The health badge and the lock icon below are only used for access label "6". For
                // every other label both are hidden.
                if (maccesslabel.equals("6")) {
                    RunResultnew vehicleInfo = filteredList.get(position);
                    RunResultnew.ELOCKInfo elockInfo = vehicleInfo.getELOCKInfo();

// Check if E-Lock Info is not null
                    if (elockInfo != null) {
                        RunResultnew.Unhealthy unhealthyInfo = elockInfo.getUnhealthy();

                        // Check if "Unhealthy" info is not null
                        if (unhealthyInfo != null) {
                            byte[] unhealthyData = unhealthyInfo.getDataAsByteArray();

                            if (unhealthyData != null) {
                                // Check if unhealthyData equals new byte[]{0x01}
                                if (Arrays.equals(unhealthyData, new byte[]{0x01})) {
                                    munhealthy.setVisibility(View.VISIBLE);
                                    munhealthy.setText("Unhealthy");
                                    // Concatenating an array logs its object identity, not its
                                    // contents.
                                    Log.v("Home", "unhealthy" + new byte[]{0x01});
                                } else {
                                    munhealthy.setVisibility(View.GONE);
                                    Log.v("Home", "Healthy");
                                }
                            } else {
                                // Handle case where "Unhealthy" data is null
                                munhealthy.setVisibility(View.GONE);
                                Log.v("Home", "Unhealthy data is null or empty");
                            }
                        } else {
                            munhealthy.setVisibility(View.GONE);
                            // Handle case where "Unhealthy" field is null
                            Log.v("Home", "Unhealthy is null");
                        }
                    } else {
                        munhealthy.setVisibility(View.GONE);
                        // Handle case where ELOCK Info is null
                        Log.e("Home", "ELOCKInfo is null");
                    }
                }else {
                    munhealthy.setVisibility(View.GONE);
                }


                // Temperature is written for every row. The temperature card itself only becomes
                // visible further down when mtemp is "1".
                tempValue.setText(String.valueOf(filteredList.get(position).getGpsDtl().getTemperature()));


                String low;

                // Underscores in the address become spaces. getAddr() must be non-null here,
                // otherwise the bind stops at this line.
                low = filteredList.get(position).getGpsDtl().getLatLngDtl().getAddr().replace("_", " ");
                mlocation.setText(low);
                mpoi.setText(filteredList.get(position).getGpsDtl().getLatLngDtl().getPoi());

                // A running vehicle hides the "since" text. The other modes show the mode time
                // with their own prefix, and an unknown or null mode uses the orange "time since:"
                // fallback.
                if ((filteredList.get(position).getGpsDtl().getMode()!=null) && (filteredList.get(position).getGpsDtl().getMode().equals("RUNNING"))) {
                    sincetime.setTextColor(Color.parseColor("#448C81"));
                    sincetime.setVisibility(View.GONE);

                } else if ((filteredList.get(position).getGpsDtl().getMode() != null) && (filteredList.get(position).getGpsDtl().getMode().equals("IDLE"))) {
                    sincetime.setTextColor(Color.parseColor("#DD6868"));
                    sincetime.setText("Idle since:" + (filteredList.get(position).getGpsDtl().getModeTime()));

                }
                else if ((filteredList.get(position).getGpsDtl().getMode() != null) && (filteredList.get(position).getGpsDtl().getMode().equals("STOPPED"))) {
                    sincetime.setTextColor(Color.parseColor("#DD6868"));
                    sincetime.setText("Stopped since:" + (filteredList.get(position).getGpsDtl().getModeTime()));
                }
                 else if ((filteredList.get(position).getGpsDtl().getMode()!=null) && (filteredList.get(position).getGpsDtl().getMode().equals("NOT WORKING"))) {
                        sincetime.setTextColor(Color.parseColor("#DD6868"));
                        sincetime.setText("N/W since:" + (filteredList.get(position).getGpsDtl().getModeTime()));

                } else {
                    sincetime.setTextColor(Color.parseColor("#FF8900"));
                    sincetime.setText("time since:" + (filteredList.get(position).getGpsDtl().getModeTime()));
                }



                // The lock icon reflects the AC state field: "On" shows the open lock, and
                // anything else shows the closed lock. A null AC state throws here.
                if (maccesslabel.equals("6")) {
                    if ((filteredList.get(position).getGpsDtl().getAcState()).equals("On")) {
                        melock.setVisibility(View.VISIBLE);
                        melock.setImageResource(R.drawable.ic_baseline_lock_open_24);


                    } else {
                        melock.setImageResource(R.drawable.ic_lock_closed);
                        melock.setVisibility(View.VISIBLE);

                    }
                } else {
                    melock.setVisibility(View.GONE);
                }


                // These cards are only ever made visible, never hidden. Because each row is
                // freshly inflated, the layout default applies whenever the flag is not "1".
                if (mtemp.equals("1")) {
                    mcardvtemp.setVisibility(View.VISIBLE);
                    tempValue.setText(String.valueOf(filteredList.get(position).getGpsDtl().getTemperature()));
                }
                if (mmac.equals("1")) {
                    mcardvac.setVisibility(View.VISIBLE);
                }

                // Battery text is shown for padlock or EV accounts, and only when a main power
                // voltage is reported. The raw value gets a " %" suffix, so 78 shows as "78 %".
                if(mpadlock.equals("1") || mEVVehicle.equals("1")){
                    if((filteredList.get(position).getGpsDtl().getMain_powervoltage())!=null){
                        mcardbattery.setVisibility(View.VISIBLE);
                        mbttystate.setText((filteredList.get(position).getGpsDtl().getMain_powervoltage()) + " %");
                    }else {
                        mcardbattery.setVisibility(View.GONE);
                    }

                }
                // Each listener captures position, not the view fields, so a click opens the
                // report for this row even though the fields have since moved on to other rows.
                mcardvac.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i1 = new Intent(HomeSmoothScreen.this, AcReport.class);
                        i1.putExtra("vehId", String.valueOf(filteredList.get(position).getvId()));
                        i1.putExtra("vehNum", filteredList.get(position).getVehReg());

                        startActivity(i1);
                    }
                });



                // Every tap builds the More dialog and all its sub-dialogs again and stores them
                // in shared fields. Only the most recently built set is reachable from those
                // fields.
                moreinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialogMore = new Dialog(HomeSmoothScreen.this);
                        dialogMore.setContentView(R.layout.dialog_listing_more);
                        dialogMore.setCancelable(true);
                        dialogMore.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        driverInfoLL = dialogMore.findViewById(R.id.DialogMoreDriverInfo);

                        // The map-device entry is offered only when mmarket is "1". Otherwise the
                        // entry is hidden and its dialog is never created.
                        if (mmarket.equals("1")) {
                            mapDeviceLL = dialogMore.findViewById(R.id.DialogMoreMapDevice);
                            mapDeviceLL.setVisibility(View.VISIBLE);


                            dialogMoreMapDevice = new Dialog(HomeSmoothScreen.this);
                            dialogMoreMapDevice.setContentView(R.layout.dialog_map_device);
                            dialogMoreMapDevice.setCancelable(true);
                            dialogMoreMapDevice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            mapDeviceLL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogMore.cancel();
                                    dialogMoreMapDevice.show();
                                }
                            });
                            dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceSubmit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    EditText vehicleName = (EditText) dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceNewNumber);
                                    CheckBox unmapV = (CheckBox) dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceUnmap);
                                    mapVehicleBody data;
                                    // Ticking unmap sends an empty new vehicle name in place of
                                    // the typed one.
                                    if (unmapV.isChecked()) {

                                        data = new mapVehicleBody(mgroupid, "", filteredList.get(position).getVehReg(), String.valueOf(filteredList.get(position).getvId()), musernamet);
                                    } else {
                                        data = new mapVehicleBody(mgroupid, vehicleName.getText().toString(), filteredList.get(position).getVehReg(), String.valueOf(filteredList.get(position).getvId()), musernamet);
                                    }

                                    new RetrofitInstance("https://tracking.example:8089/trackingdashboard/").getInstance().apiInterface.mapVehicle(data).enqueue(new Callback<addDriver>() {
                                        @Override
                                        public void onResponse(Call<addDriver> call, Response<addDriver> response) {

                                            Log.e("mapVehicle", "onResponse: " + response.body().getData());

                                            // A success dialog appears only when the message is
                                            // exactly "Success!". Any other message, or a failure,
                                            // shows nothing to the user, and the failure is only
                                            // logged. response.body() is used without a check.
                                            if (response.body().getMessage().equals("Success!")) {

                                                final Dialog dialogelock;
                                                dialogelock = new Dialog(HomeSmoothScreen.this);
                                                dialogelock.setContentView(R.layout.dialog_sucess);
                                                mbutton = dialogelock.findViewById(R.id.logbtn);
                                                mcanccel = dialogelock.findViewById(R.id.cancellog);
                                                dialogelock.setCancelable(true);
                                                dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                dialogelock.show();
                                                mbutton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialogelock.dismiss();
                                                    }
                                                });
                                                mcanccel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialogelock.dismiss();
                                                    }
                                                });

                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<addDriver> call, Throwable t) {
                                            Log.e("mapVehicle", "onFailure: " + t);
                                        }
                                    });
                                }
                            });
                        } else {
                            mapDeviceLL = (LinearLayout) dialogMore.findViewById(R.id.DialogMoreMapDevice);
                            mapDeviceLL.setVisibility(View.GONE);
                        }
                        shareUrlLL = (LinearLayout) dialogMore.findViewById(R.id.DialogMoreShareUrl);
                        Log.v("driver", "loopcalled" + (filteredList.get(position).getDrivers().getDriverName()));
                        // With both a driver name and a phone number on record, the dialog opens
                        // in edit mode with the fields prefilled. Otherwise it opens in add mode
                        // with the add card.
                        if (((filteredList.get(position).getDrivers().getDriverName() != null) && !(filteredList.get(position).getDrivers().getDriverName().isEmpty()) && (filteredList.get(position).getDrivers().getPhoneNumber() != null) && !(filteredList.get(position).getDrivers().getPhoneNumber().isEmpty()))) {

                            dialogDriverInfo = new Dialog(HomeSmoothScreen.this);
                            dialogDriverInfo.setContentView(R.layout.dialog_driver_info);
                            dialogDriverInfo.setCancelable(true);
                            dialogDriverInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            addDriverForm = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverForm);
                            addDriverData = dialogDriverInfo.findViewById(R.id.dialogDriverInfoData);
                            drivername = (EditText) dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverName);
                            drivernumber = (EditText) dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverNumber);
                            msubmit = (Button) dialogDriverInfo.findViewById(R.id.dialogDriverInfoSubmit);
                            medit = (Button) dialogDriverInfo.findViewById(R.id.dialogDriverInfoEdit);
                            CardView card = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriver);
                            // Edit mode hides the add card, the submit button and the data panel,
                            // and leaves only the form and Edit visible.
                            addDriverForm.setVisibility(View.VISIBLE);
                            card.setVisibility(View.GONE);
                            msubmit.setVisibility(View.GONE);
                            addDriverData.setVisibility(View.GONE);
                            medit.setVisibility(View.VISIBLE);

                            drivername.setText(filteredList.get(position).getDrivers().getDriverName());
                            drivernumber.setText(filteredList.get(position).getDrivers().getPhoneNumber());

                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoEdit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only parent id "1" may change a driver. Others get a centred
                                    // custom toast and no request is sent.
                                    if (mparentid.equals("1")) {
                                        // The dialog is cancelled before the request is sent. The
                                        // field values are still read afterwards, because
                                        // cancelling does not clear the views.
                                        dialogDriverInfo.cancel();
                                        addDriverBody data;
                                        // The last argument is a single space, not an empty
                                        // string.
                                        data = new addDriverBody(drivername.getText().toString(), drivernumber.getText().toString(), mgroupid, String.valueOf(filteredList.get(position).getvId()), " ");

                                        new RetrofitInstance("https://tracking.example:8089/trackingdashboard/").getInstance().apiInterface.addDriver(data).enqueue(new Callback<addDriver>() {
                                            @Override
                                            public void onResponse(Call<addDriver> call, Response<addDriver> response) {
                                                if (response.body().getMessage().equals("Success!")) {
                                                    final Dialog dialogelock;
                                                    dialogelock = new Dialog(HomeSmoothScreen.this);
                                                    dialogelock.setContentView(R.layout.dialog_sucess);
                                                    mbutton = dialogelock.findViewById(R.id.logbtn);
                                                    mcanccel = dialogelock.findViewById(R.id.cancellog);
                                                    dialogelock.setCancelable(true);
                                                    dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialogelock.show();
                                                    mbutton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialogelock.dismiss();
                                                        }
                                                    });
                                                    mcanccel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialogelock.dismiss();
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<addDriver> call, Throwable t) {

                                            }
                                        });
                                    } else {

                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.toast_layout,
                                                findViewById(R.id.toast_layout));
                                        Toast toast = new Toast(HomeSmoothScreen.this);
                                        TextView text = layout.findViewById(R.id.textmessage);
                                        text.setText("You are not allowed to Edit driver name .Contact to main user of the account.");
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.setView(layout);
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
                            // For non-parent users, tapping Add hides both the card and the form,
                            // leaving nothing to fill in.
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

                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoSubmit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mparentid.equals("1")) {

                                        // Name and number are looked up again from this dialog
                                        // instead of using the shared drivername and drivernumber
                                        // fields, which may hold another row's dialog.
                                        dialogDriverInfo.cancel();
                                        addDriverBody data;
                                        EditText dname = (EditText) dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverName);
                                        EditText dnum = (EditText) dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverNumber);


                                        data = new addDriverBody(dname.getText().toString(), dnum.getText().toString(), mgroupid, String.valueOf(filteredList.get(position).getvId()), " ");

                                        new RetrofitInstance("https://tracking.example:8089/trackingdashboard/").getInstance().apiInterface.addDriver(data).enqueue(new Callback<addDriver>() {


                                            @Override
                                            public void onResponse(Call<addDriver> call, Response<addDriver> response) {
                                                // Unlike the other calls, add-driver shows the
                                                // success dialog on any response, without checking
                                                // the message.
                                                final Dialog dialogelock;
                                                dialogelock = new Dialog(HomeSmoothScreen.this);
                                                dialogelock.setContentView(R.layout.dialog_sucess);
                                                mbutton = dialogelock.findViewById(R.id.logbtn);
                                                mcanccel = dialogelock.findViewById(R.id.cancellog);
                                                dialogelock.setCancelable(true);
                                                dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                dialogelock.show();
                                                mbutton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        dialogelock.dismiss();
                                                    }
                                                });


                                                mcanccel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialogelock.dismiss();

                                                    }
                                                });

                                            }


                                            @Override
                                            public void onFailure(Call<addDriver> call, Throwable t) {

                                            }
                                        });


                                    } else {
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.toast_layout,
                                                findViewById(R.id.toast_layout));
                                        Toast toast = new Toast(HomeSmoothScreen.this);
                                        TextView text = layout.findViewById(R.id.textmessage);
                                        text.setText("You are not allowed to Add driver name .Contact to main user of the account.");
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.setView(layout);
                                        toast.show();

                                    }
                                }
                            });

                        }
                        driverInfoLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogMore.cancel();
                                dialogDriverInfo.show();

                            }
                        });


                        dialogMoreShareUrl = new Dialog(HomeSmoothScreen.this);
                        dialogMoreShareUrl.setContentView(R.layout.dialog_share_url);
                        dialogMoreShareUrl.setCancelable(true);
                        dialogMoreShareUrl.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        edittext = dialogMoreShareUrl.findViewById(R.id.startdateshre);
                        editText2 = dialogMoreShareUrl.findViewById(R.id.enddateshre);
                        editText3 = dialogMoreShareUrl.findViewById(R.id.email);
                        editText4 = dialogMoreShareUrl.findViewById(R.id.phonenum);
                        editText5 = dialogMoreShareUrl.findViewById(R.id.clientname);

                        // v is the tapped More icon, so these lookups search inside the row, not
                        // inside the share dialog.
                        LinearLayout urlLayout = v.findViewById(R.id.urlLayout);
                        LinearLayout linearlayout = v.findViewById(R.id.linearlayout);

                        MaterialButton copyUrlButton = v.findViewById(R.id.copyUrlButton);
                        TextView generatedUrlText = v.findViewById(R.id.generatedUrlText);

                        //Share Url start time & End time
                        edittexttime = dialogMoreShareUrl.findViewById(R.id.startTimeEditText);
                        editTexttime2 = dialogMoreShareUrl.findViewById(R.id.endTimeEditText);
                        // Not focusable but clickable, so a tap opens the picker instead of the
                        // keyboard.
                        edittexttime.setFocusable(false);
                        edittexttime.setClickable(true);
                        editTexttime2.setFocusable(false);
                        editTexttime2.setClickable(true);

                        // Start and end times each keep their own calendar, so picking one does
                        // not move the other. Both dates share myCalendar, so the end-date picker
                        // opens at the last date chosen.
                        Calendar timeCalendar = Calendar.getInstance();
                        Calendar myCalendar2 = Calendar.getInstance();

                        TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                                timeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                timeCalendar.set(Calendar.MINUTE, minutes);

                                // Update the EditText view, wherein you set the time
                                SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                                String time = format.format(timeCalendar.getTime());
                                edittexttime.setText(time);
                            }
                        };

                        edittexttime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // false selects the 12-hour picker, which matches the displayed
                                // format.
                                new TimePickerDialog(HomeSmoothScreen.this, timePickerListener, timeCalendar.get(Calendar.HOUR_OF_DAY),
                                        timeCalendar.get(Calendar.MINUTE), false).show();

                            }
                        });
                        TimePickerDialog.OnTimeSetListener timePickerListener2 = new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                                myCalendar2.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                myCalendar2.set(Calendar.MINUTE, minutes);

                                // Update the EditText view, wherein you set the time
                                SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                                String time = format.format(myCalendar2.getTime());
                                editTexttime2.setText(time);
                            }
                        };

                        editTexttime2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                new TimePickerDialog(HomeSmoothScreen.this, timePickerListener2, myCalendar2.get(Calendar.HOUR_OF_DAY),
                                        myCalendar2.get(Calendar.MINUTE), false).show();

                            }
                        });


                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // myCalendar is an activity field and must be set before a date is
                                // picked. Picking either date overwrites it.
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                // The pattern gives a two-digit day, an abbreviated English month,
                                // a comma, and a four-digit year.
                                String myFormat = "dd MMM, yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                edittext.setText(sdf.format(myCalendar.getTime()));
                            }

                        };


                        edittext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new DatePickerDialog(HomeSmoothScreen.this, date, myCalendar
                                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                            }
                        });




                        DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "dd MMM, yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                editText2.setText(sdf.format(myCalendar.getTime()));
                            }

                        };
                        editText2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new DatePickerDialog(HomeSmoothScreen.this, date2, myCalendar
                                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                            }
                        });

                        shareUrlLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogMore.cancel();
                                dialogMoreShareUrl.show();

                            }
                        });
                        dialogMoreShareUrl.findViewById(R.id.dialogShareUrlSubmit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                // The dialog is closed first. Its EditTexts are still read
                                // afterwards, because cancelling keeps their text.
                                dialogMoreShareUrl.cancel();

                                emailshare = editText3.getText().toString();
                                phoneshare = editText4.getText().toString();
                                clientnameshare = editText5.getText().toString();

                                // The dates and times are passed as the display strings shown in
                                // the fields, not as parsed values. Empty fields are passed as
                                // empty strings.
                                callapiforlivetracking(edittext.getText().toString(), editText2.getText().toString(), edittexttime.getText().toString(), editTexttime2.getText().toString(), filteredList.get(position).getVehReg(), String.valueOf(filteredList.get(position).getvId()), filteredList.get(position).getGpsDtl().getLatLngDtl().getAddr(), String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()), emailshare, phoneshare, clientnameshare);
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


                        // The change-route entry is offered only to group id "4581". For every
                        // other group its view keeps the layout default.
                        if (mgroupid.equals("4581")) {

                            changeRouteLL = (LinearLayout) dialogMore.findViewById(R.id.DialogMoreChangeRoute);
                            changeRouteLL.setVisibility(View.VISIBLE);
                            dialogChangeRoute = new Dialog(HomeSmoothScreen.this);
                            dialogChangeRoute.setContentView(R.layout.dialog_change_route);
                            routename = (EditText) dialogChangeRoute.findViewById(R.id.dialogChangeRouteInput);
                            // The route input starts out prefilled with the vehicle registration.
                            routename.setText(filteredList.get(position).getVehReg());
                            dialogChangeRoute.setCancelable(true);
                            dialogChangeRoute.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            changeRouteLL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogMore.cancel();
                                    dialogChangeRoute.show();

                                }
                            });
                            dialogChangeRoute.findViewById(R.id.dialogChangeRouteCancel).setOnClickListener(view -> {
                                dialogChangeRoute.cancel();
                            });
                            dialogChangeRoute.findViewById(R.id.dialogChangeRouteSubmit).setOnClickListener(view -> {
                                dialogChangeRoute.cancel();
                                // The route name is read after the dialog is cancelled. That is
                                // fine here, because cancelling does not clear the input.
                                changeRouteBody data = new changeRouteBody(routename.getText().toString(), mgroupid, String.valueOf(filteredList.get(position).getvId()));

                                new RetrofitInstance("https://tracking.example:8089/trackingdashboard/").getInstance().apiInterface.changeroute(data).enqueue(new Callback<addDriver>() {
                                    @Override
                                    public void onResponse(Call<addDriver> call, Response<addDriver> response) {

                                        if (response.body().getMessage().equals("Success!")) {
                                            final Dialog dialogelock;
                                            dialogelock = new Dialog(HomeSmoothScreen.this);
                                            dialogelock.setContentView(R.layout.dialog_sucess);
                                            mbutton = dialogelock.findViewById(R.id.logbtn);
                                            mcanccel = dialogelock.findViewById(R.id.cancellog);
                                            dialogelock.setCancelable(true);
                                            dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            dialogelock.show();
                                            mbutton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    dialogelock.dismiss();
                                                }
                                            });


                                            mcanccel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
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
                            dialogChangeRoute.findViewById(R.id.dialogChangeRouteCancelbtn).setOnClickListener(view -> {
                                dialogChangeRoute.cancel();
                            });
                        }


                        // The dialog is shown only after every sub-dialog and listener has been
                        // wired, so every entry works from the first tap.
                        dialogMore.show();

                    }
                });

                melock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog field is shown before the new screen starts. It must already
                        // be created by the activity, otherwise this click throws outside the
                        // bind's try block.
                        dialog.show();

                        Intent i = new Intent(HomeSmoothScreen.this, Elock.class);
                        i.putExtra("vechid", String.valueOf(filteredList.get(position).getvId()));
                        i.putExtra("lat", String.valueOf(filteredList.get(position).getGpsDtl().getLatLngDtl().getLat()));
                        i.putExtra("lng", String.valueOf(filteredList.get(position).getGpsDtl().getLatLngDtl().getLng()));
                        i.putExtra("vechnum", filteredList.get(position).getVehReg());
                        startActivity(i);
                    }
                });
                mcardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.show();

                        Intent i1=new Intent(HomeSmoothScreen.this, Live2Screen.class);
                        i1.putExtra("vechid",String.valueOf(filteredList.get(position).getvId()));
                        i1.putExtra("lat",String.valueOf(filteredList.get(position).getGpsDtl().getLatLngDtl().getLat()));
                        i1.putExtra("lng",String.valueOf(filteredList.get(position).getGpsDtl().getLatLngDtl().getLng()));
                        // Driver name and number are passed even when they are null or "NA". The
                        // receiving screen gets them exactly as stored.
                        i1.putExtra("dname",filteredList.get(position).getDrivers().getDriverName());
                        i1.putExtra("dnum",filteredList.get(position).getDrivers().getPhoneNumber());
                        i1.putExtra("vechnum",filteredList.get(position).getVehReg());
                        startActivity(i1);

                    }
                });
                mcardvtemp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.show();

                        Intent i1 = new Intent(HomeSmoothScreen.this, TempReportnew.class);
                        i1.putExtra("vehId", String.valueOf(filteredList.get(position).getvId()));
                        i1.putExtra("vehNum", filteredList.get(position).getVehReg());

                        startActivity(i1);
                    }
                });


                shareinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Create the Google Maps URL
                        String a_ugs_key = "http://maps.google.com?q=";
                        String a_uhf_key_url = a_ugs_key + (filteredList.get(position).getGpsDtl().getLatLngDtl().getLat()) + "," + (filteredList.get(position).getGpsDtl().getLatLngDtl().getLng());

                        // Create the sharing message
                        String a_ugs_key_message = "Vehicle Number -- " + (filteredList.get(position).getVehReg())
                                + "\nLocation -- " + (filteredList.get(position).getGpsDtl().getLatLngDtl().getAddr()) +
                                "\nSpeed---" + (filteredList.get(position).getGpsDtl().getSpeed()) + "Km/h";


                        // Build the sharing intent
                        Intent a_ugs_key_array = new Intent();
                        a_ugs_key_array.setAction(Intent.ACTION_SEND);
                        a_ugs_key_array.setType("text/plain");
                        // The message is used as the subject and is also repeated after the map
                        // link in the body. Speed is followed by "Km/h" with no space.
                        a_ugs_key_array.putExtra(Intent.EXTRA_SUBJECT, a_ugs_key_message);
                        a_ugs_key_array.putExtra(Intent.EXTRA_TEXT, a_uhf_key_url + "\n" + a_ugs_key_message);

                        // Start the sharing activity
                        startActivity(Intent.createChooser(a_ugs_key_array, "Share via"));

                    }
                });


            } catch (Exception e1) {
                e1.printStackTrace();
                Log.i("Hello!", "Y u no see me?" + e1.getMessage());
            }

            // The row is returned even when binding failed partway, so the list never gets a null
            // view.
            return view1;
        }






    }
}
