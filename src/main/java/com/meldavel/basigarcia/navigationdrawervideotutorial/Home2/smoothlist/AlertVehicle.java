/*
 * Loads the vehicles for an "ALERTS" query from the tracking server and shows them in a list, one
 * card per vehicle, with a count in the header. onCreate reads the saved account values through
 * checkstorage, shows a blocking progress dialog and calls getapi. getapi then passes the reply to
 * showFilteredList, which fills filteredList and attaches Homeadapter. Each row shows ignition,
 * speed, AC, temperature, battery and mode text, and its taps open the lock or temperature screens
 * or a share chooser. A "more" popup leads to driver, share-link, map-device and change-route
 * dialogs, which post to the server and show a success dialog on a "Success!" reply.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Elock.Elock;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.TempReportnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard.DashboardScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.addDriver;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.addDriverBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.alllist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.changeRouteBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.mapVehicleBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.shareurl;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.Ssmuser;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity state is held in fields shared by the list adapter, the popup dialogs and the network
 * callbacks. Many view fields are overwritten on every row or popup build, so at any moment they
 * refer to the most recently built one.
 */
public class AlertVehicle extends AppCompatActivity {
    /**
     * Header text, set to the alert count by showFilteredList once at least one entry passes the
     * filter.
     */
    TextView alertdata;
    /**
     * The entries the adapter actually shows. Every row and every click handler reads from it by
     * position, so replacing or clearing it changes what later taps act on.
     */
    private List<RunResultnew> filteredList;
    /**
     * Row widgets, reassigned in each getView call. After the list is drawn they point at the last
     * row built, not at any particular vehicle.
     */
    private TextView mvehnum,mlocation, mgpstime, mspeed, mignstatus, ac, sincetime, mpoi,
    Mgpstime, mpartyname, mkm, mdestination, mfuel, malert,mstatus,
    mYear, mnearestaddressapi;
    CardView mcardview;
    LinearLayout mlineraleft, mlinearright,mcardbattery,mcardvtemp,mcardvac,mcardalert;
    ListView itemlist;
    /**
     * The raw list from the last successful getapi reply. It is the server's list object itself,
     * and it is the source that showFilteredList filters.
     */
    private List<RunResultnew> vehicleList;
    /**
     * The lock icon, more-info and share icons of the latest row, plus the back arrow and the
     * cancel icon of the latest success dialog.
     */
    ImageView melock, moreinfo, shareinfo, malertimage,mdashbackbtn,mcanccel;
    /**
     * Confirm button of the most recent success dialog, reassigned each time one is built.
     */
    Button mbutton;
    /**
     * Submit button of the driver dialog in edit mode, where it is hidden.
     */
    Button msubmit;
    /**
     * Non-cancelable progress dialog. It is shown in onCreate and again before the lock or
     * temperature screen is launched. It is cancelled by every getapi outcome and by onRestart.
     */
    Dialog dialog;

    /**
     * Battery text of the latest row, filled with the main power voltage followed by " %".
     */
    TextView mbttystate;
    TextView tempValue;

    /**
     * Driver dialog widgets. They are rebuilt each time a row's more-info popup opens, so they
     * belong to the last vehicle whose popup was opened.
     */
    LinearLayout  addDriverData;
    EditText drivername, drivernumber;

    LinearLayout  addDriverForm;
    Button medit;
    /**
     * Empty-state view, made visible when the filter leaves no entries and hidden otherwise.
     */
    View screen404;
    /**
     * Only read in callapiforlivetracking, where it is dismissed when it is not null.
     */
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // checkstorage must run before getapi, because the request sends mgroupid, muserid and
        // mparentid. The adapter also calls equals on mmac, mtemp and the other flags, which
        // checkstorage sets to "" rather than leaving them null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_vehicle);
        checkstorage();
        screen404=findViewById(R.id.singleVehDetailsScreen404);
        itemlist = (ListView) findViewById(R.id.alertvehicle);
        alertdata = (TextView) findViewById(R.id.singleVehDetailsType);
        mdashbackbtn = findViewById(R.id.alertback);

        // The progress dialog cannot be cancelled by the user. It is dismissed only in code, after
        // the alert list loads or fails, or when the user returns to this screen.
        dialog = new Dialog(AlertVehicle.this);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Created before any date picker can open. Both share-link pickers read and write this one
        // calendar.
        myCalendar = Calendar.getInstance();

        // Shown before the request so the list cannot be used until getapi or showFilteredList
        // cancels it.
        dialog.show();


        // Fetches alert entries only. showFilteredList is then called with "ALL", so every
        // returned entry is listed.
        getapi("ALERTS");

        mdashbackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed, so the arrow also opens the dashboard after this
                // screen finishes.
                AlertVehicle.this.onBackPressed();
            }
        });
    }
    /**
     * Each value comes from its own preferences file under a key of the same name, and "" is used
     * when it is absent. The flags compared later are mmac ("0"/"1"), mtemp, mpadlock, mEVVehicle
     * and mmarket ("1"), and mparentid ("1" allows driver edits). Because none of them is null,
     * those equals calls cannot throw.
     */
    private void checkstorage() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("TOKEN", getApplicationContext().MODE_PRIVATE);
        device_Token = prefs.getString("token", "");
        Context context = getApplicationContext();
        SharedPreferences sh = context.getSharedPreferences("grouid", context.MODE_PRIVATE);
        mgroupid = sh.getString("grouid", "");

        Context contextt = getApplicationContext();
        SharedPreferences user = contextt.getSharedPreferences("userid", contextt.MODE_PRIVATE);
        muserid = user.getString("userid", "");

        Context contexttt = getApplicationContext();
        SharedPreferences mparent = contexttt.getSharedPreferences("mparentuser", contexttt.MODE_PRIVATE);
        mparentid = mparent.getString("mparentuser", "");

        Context contmarket = getApplicationContext();
        SharedPreferences mmarkett = contmarket.getSharedPreferences("market", contmarket.MODE_PRIVATE);
        mmarket = mmarkett.getString("market", "");

        Context contx = getApplicationContext();
        SharedPreferences usernamet = contx.getSharedPreferences("username", contx.MODE_PRIVATE);
        musernamet = usernamet.getString("username", "");

        Context contxt = getApplicationContext();
        SharedPreferences tempt = contxt.getSharedPreferences("mtemp", contxt.MODE_PRIVATE);
        mtemp = tempt.getString("mtemp", "");

        Context contxx = getApplicationContext();
        SharedPreferences mact = contxx.getSharedPreferences("mac", contxx.MODE_PRIVATE);
        mmac = mact.getString("mac", "");

        Context contextxx = getApplicationContext();
        SharedPreferences mpadlockt = contextxx.getSharedPreferences("padlockt", contextxx.MODE_PRIVATE);
        mpadlock = mpadlockt.getString("padlockt", "");

        Context contextxxx = getApplicationContext();
        SharedPreferences mEVVehiclet = contextxxx.getSharedPreferences("evehicle", contextxxx.MODE_PRIVATE);
        mEVVehicle = mEVVehiclet.getString("evehicle", "");
    }

    /**
     * This fetches the list for the given type with page "0". The progress dialog is cancelled on
     * every outcome, but on success it is cancelled only through showFilteredList. A null body
     * is treated like any other unsuccessful reply.
     */
    private void getapi(String type) {
        // Arguments are group id, user id, parent flag, the page "0" and the list type. On
        // Android, Retrofit's enqueue runs these callbacks on the main thread, so they may touch
        // views and the dialog directly.
        ForRestBase.createService(forinterface.class).getlistALL(mgroupid, muserid, mparentid, "0", type).enqueue(new Callback<alllist>() {
            @Override
            public void onResponse(Call<alllist> call, Response<alllist> response) {
                // Body is checked for null before getMessage is called. Only the exact message
                // "Ok" counts as success; any other text, such as "ok", goes to the else branch.
                if (response.body() != null && response.body().getMessage().equals("Ok")) {

                    // filteredList is reset to an empty list before filtering. vehicleList is then
                    // pointed at the server's own list, so the ArrayList created for it is
                    // discarded.
                    vehicleList = new ArrayList<>();
                    filteredList = new ArrayList<>();
                    vehicleList = response.body().getList();
                    // "ALL" copies every entry, so the list shows exactly what the alert query
                    // returned.
                    showFilteredList("ALL");

                } else {
                    dialog.cancel();

                }


            }

            @Override
            public void onFailure(Call<alllist> call, Throwable t) {

                dialog.cancel();
            }
        });

    }

    /**
     * "ALL" copies the whole list. Any other value keeps entries whose mode matches, ignoring
     * case. If vehicleList is null or empty, only the progress dialog is cancelled.
     */
    private void showFilteredList(String str) {
        // A null or empty vehicleList skips the list update entirely. The header keeps its layout
        // text and screen404 keeps its current visibility.
        if (vehicleList != null && !vehicleList.isEmpty()) {

            if (filteredList == null) {
                filteredList = new ArrayList<>();
            }

            // Cleared before refilling so repeated calls never duplicate entries. For example,
            // calling "ALL" twice on 4 entries leaves 4, not 8.
            filteredList.clear();
            if (str.equals("ALL")) {
                filteredList.addAll(vehicleList);
            } else {
                for (RunResultnew ele : vehicleList) {
                    // Case is ignored, so "idle" keeps entries whose mode is "IDLE". An entry with
                    // a null mode would throw here, since equalsIgnoreCase is called on the mode.
                    if (ele.getGpsDtl().getMode().equalsIgnoreCase(str)) {
                        filteredList.add(ele);
                    }

                }
            }
            // Reachable only for a filter other than "ALL" that matches nothing, because "ALL" on
            // a non-empty list always yields entries.
            if (filteredList.size() == 0) {
                dialog.cancel();
                screen404.setVisibility(View.VISIBLE);
            } else {
                // With 3 entries the header reads "Alert Vehicles : 3".
                alertdata.setText("Alert Vehicles : " + filteredList.size());
                screen404.setVisibility(View.GONE);
                dialog.cancel();
                // Runs after the progress dialog is cancelled, so the list appears as soon as the
                // dialog goes away.
                updateListView();
            }
        } else {
            dialog.cancel();
        }
    }
    /**
     * A new adapter is attached on each call. It keeps no copy and reads filteredList whenever the
     * ListView asks for rows.
     */
    private void updateListView() {
        Homeadapter adapter = new Homeadapter();
        itemlist.setAdapter(adapter);
    }
    /**
     * The share-dialog inputs captured on submit, followed by the values loaded by checkstorage.
     * device_Token is loaded but not read by any method shown here.
     */
    String   emailshare, phoneshare, clientnameshare,device_Token,  mgroupid, muserid, mparentid, mmarket, musernamet,mmac,mpadlock,mtemp,mEVVehicle;
    /**
     * Inner class, so it reads the activity's filteredList, preference flags and dialog fields
     * directly instead of holding its own data.
     */
    public class Homeadapter extends BaseAdapter {

        @Override
        public int getCount() {
            // If filteredList is null, size throws NullPointerException, which is caught so the
            // ListView sees 0 rows.
            try {
                Log.v("Home", "alex journey size" + filteredList.size());
                return filteredList.size();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return filteredList.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so the ListView gets no stable item ids from this adapter.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // A fresh row is inflated on every call and the recycled view passed in is ignored.
            // Scrolling therefore builds new rows, and each row's listeners capture only its own
            // position.
            view = getLayoutInflater().inflate(R.layout.item_listnewdatafigma, null);
            try {


                // The row widgets are stored in activity fields rather than locals. Every listener
                // below that needs data reads it through filteredList.get(position) instead of
                // through these fields.
                mvehnum = (TextView) view.findViewById(R.id.textView3);
                mpoi = (TextView) view.findViewById(R.id.poi);
                // Mgpstime and mgpstime both refer to the same gpstime view; only Mgpstime is
                // written below.
                Mgpstime = (TextView) view.findViewById(R.id.gpstime);
                tempValue = (TextView) view.findViewById(R.id.homeScreenSingleCardTemp);
                mlocation = (TextView) view.findViewById(R.id.locationhome2);
                mgpstime = (TextView) view.findViewById(R.id.gpstime);
                mspeed = (TextView) view.findViewById(R.id.speedhome2);
                mignstatus = (TextView) view.findViewById(R.id.ignstate);
                sincetime = (TextView) view.findViewById(R.id.textrunningidle);
                ac = (TextView) view.findViewById(R.id.achome2);
                malert = view.findViewById(R.id.alert);
                mcardview = (CardView) view.findViewById(R.id.cardview);
                melock = view.findViewById(R.id.elockimage);
                moreinfo = view.findViewById(R.id.moreinfodata);
                shareinfo = view.findViewById(R.id.imageView5);
                mcardvtemp = view.findViewById(R.id.homeScreenSingleCardTempBtn);
                mcardvac = view.findViewById(R.id.acleavecard);
                mcardalert = view.findViewById(R.id.alerttouch);
                mcardbattery = view.findViewById(R.id.bttystateus);
                mbttystate = view.findViewById(R.id.bttystate);
                malertimage = view.findViewById(R.id.alertimage);

                mvehnum.setText(filteredList.get(position).getVehReg());
                // The alert icon is always shown, because every row on this screen comes from the
                // alert query.
                malertimage.setVisibility(View.VISIBLE);

                // The time is shown as the server sends it, with "Updated at:" in front.
                Mgpstime.setText("Updated at:" + filteredList.get(position).getGpsDtl().getLatLngDtl().getGpstime());

                // When mmac is "0", ignition text depends only on speed. A speed of 8 or more
                // shows "ON" with that speed, whether the ignition state is "On" or "Off". Any
                // lower speed shows "OFF" and "0.0". The AC text is copied from the server
                // whenever it is not null.
                if (mmac.equals("0")) {
                    if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() >= 8) {
                        mignstatus.setText("ON");
                        mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                        if (filteredList.get(position).getGpsDtl().getAcState() != null) {
                            ac.setText(filteredList.get(position).getGpsDtl().getAcState());
                        }
                    } else if (filteredList.get(position).getGpsDtl().getIgnState().equals("Off") && filteredList.get(position).getGpsDtl().getSpeed() >= 8) {
                        mignstatus.setText("ON");
                        mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));

                        if (filteredList.get(position).getGpsDtl().getAcState() != null) {
                            ac.setText(filteredList.get(position).getGpsDtl().getAcState());
                        }
                    } else {
                        mignstatus.setText("OFF");
                        mspeed.setText("0.0");

                        if (filteredList.get(position).getGpsDtl().getAcState() != null) {
                            ac.setText(filteredList.get(position).getGpsDtl().getAcState());
                        }
                    }

                }else {

                    // For any mmac other than "0", including "", the AC state is also considered.
                    // A speed of 8 or more with AC "On" or "Off" shows "ON" and the speed. A lower
                    // speed shows "ON" only when both ignition and AC are "On"; every other case
                    // shows "OFF". For example, ignition "On", speed 3 and AC "Off" reach the last
                    // branch and show "OFF", "0.0", AC "OFF".
                    if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() >= 8 && (filteredList.get(position).getGpsDtl().getAcState().equals("On") || filteredList.get(position).getGpsDtl().getAcState().equals("Off"))) {
                        mignstatus.setText("ON");
                        mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));

                        if (filteredList.get(position).getGpsDtl().getAcState() != null) {
                            ac.setText(filteredList.get(position).getGpsDtl().getAcState());
                        }
                    } else if (filteredList.get(position).getGpsDtl().getIgnState().equals("Off") && filteredList.get(position).getGpsDtl().getSpeed() >= 8 && (filteredList.get(position).getGpsDtl().getAcState().equals("On") || filteredList.get(position).getGpsDtl().getAcState().equals("Off"))) {
                        mignstatus.setText("ON");
                        mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                        if (filteredList.get(position).getGpsDtl().getAcState() != null) {
                            ac.setText(filteredList.get(position).getGpsDtl().getAcState());
                        }
                    } else if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() < 8 && filteredList.get(position).getGpsDtl().getAcState().equals("On")) {
                        mignstatus.setText("ON");
                        mspeed.setText("0.0");
                        if (filteredList.get(position).getGpsDtl().getAcState() != null) {
                            ac.setText("ON");
                        }
                    } else if (filteredList.get(position).getGpsDtl().getIgnState().equals("Off") && filteredList.get(position).getGpsDtl().getSpeed() < 8 && filteredList.get(position).getGpsDtl().getAcState().equals("Off")) {
                        mignstatus.setText("OFF");
                        mspeed.setText("0.0");
                        if (filteredList.get(position).getGpsDtl().getAcState() != null) {
                            ac.setText("OFF");
                        }
                    } else {
                        mignstatus.setText("OFF");
                        mspeed.setText("0.0");
                        if (filteredList.get(position).getGpsDtl().getAcState() != null) {
                            ac.setText("OFF");
                        }
                    }
                }


                // Temperature text is always written, even though the temperature card only
                // becomes visible when mtemp is "1".
                tempValue.setText(String.valueOf(filteredList.get(position).getGpsDtl().getTemperature()));
                String StringText1 = filteredList.get(position).getGpsDtl().getLatLngDtl().getAddr();
                // Underscores in the address become spaces, so "Main_Road_East" is shown as "Main
                // Road East".
                StringText1 = StringText1.replace("_", " ");
                mlocation.setText(StringText1);
                mpoi.setText(filteredList.get(position).getGpsDtl().getLatLngDtl().getPoi());
                // Mode matching here is exact and case-sensitive. "RUNNING" hides the since-line,
                // and "IDLE", "STOPPED" and "NOT WORKING" share one colour with their own labels.
                // A null or unrecognised mode falls to the "time since:" label in a third colour.
                if (filteredList.get(position).getGpsDtl().getMode() != null && filteredList.get(position).getGpsDtl().getMode().equals("RUNNING")) {

                    sincetime.setTextColor(Color.parseColor("#448C81"));

                    sincetime.setVisibility(View.GONE);
                } else if (filteredList.get(position).getGpsDtl().getMode() != null && filteredList.get(position).getGpsDtl().getMode().equals("IDLE")) {
                    sincetime.setTextColor(Color.parseColor("#DD6868"));

                    sincetime.setText("Idle since:" + filteredList.get(position).getGpsDtl().getModeTime());
                } else if (filteredList.get(position).getGpsDtl().getMode() != null && filteredList.get(position).getGpsDtl().getMode().equals("STOPPED")) {
                    sincetime.setTextColor(Color.parseColor("#DD6868"));

                    sincetime.setText("Stopped since:" + filteredList.get(position).getGpsDtl().getModeTime());
                } else if (filteredList.get(position).getGpsDtl().getMode() != null && filteredList.get(position).getGpsDtl().getMode().equals("NOT WORKING")) {
                    sincetime.setTextColor(Color.parseColor("#DD6868"));

                    sincetime.setText("N/W since:" + filteredList.get(position).getGpsDtl().getModeTime());
                } else {
                    sincetime.setTextColor(Color.parseColor("#FF8900"));

                    sincetime.setText("time since:" + filteredList.get(position).getGpsDtl().getModeTime());
                }


                // An elock value of "5" hides the lock icon. Otherwise the icon follows the AC
                // state: "On" shows the closed lock and anything else shows the open lock. If the
                // AC state is null, the icon keeps its layout default.
                if (filteredList.get(position).getGpsDtl().getElock() != null && filteredList.get(position).getGpsDtl().getElock().equals("5")) {
                    melock.setVisibility(View.GONE);

                } else if (filteredList.get(position).getGpsDtl().getAcState() != null) {

                    if (filteredList.get(position).getGpsDtl().getAcState().equals("On")) {
                        melock.setVisibility(View.VISIBLE);
                        melock.setImageResource(R.drawable.ic_lock_closed);
                    } else {
                        melock.setImageResource(R.drawable.ic_baseline_lock_open_24);
                        melock.setVisibility(View.VISIBLE);

                    }

                }

                // The temperature card stays at its layout visibility unless mtemp is "1".
                if (mtemp.equals("1")) {
                    mcardvtemp.setVisibility(View.VISIBLE);
                    tempValue.setText(String.valueOf(filteredList.get(position).getGpsDtl().getTemperature()));
                }

                // The AC card is revealed only for mmac "1"; mmac "0" leaves it at its layout
                // visibility while the AC text is still filled above.
                if (mmac.equals("1")) {
                    mcardvac.setVisibility(View.VISIBLE);
                }

                // With neither flag set to "1", the battery card keeps its layout visibility. With
                // either flag set, a null voltage hides the card and a value such as 80 shows "80
                // %".
                if (mpadlock.equals("1") || mEVVehicle.equals("1")) {
                    if (filteredList.get(position).getGpsDtl().getMain_powervoltage()!= null) {
                        mcardbattery.setVisibility(View.VISIBLE);
                        mbttystate.setText(filteredList.get(position).getGpsDtl().getMain_powervoltage()+ " %");
                    } else {
                        mcardbattery.setVisibility(View.GONE);
                    }
                }


                // Every tap rebuilds the popup and all of its sub-dialogs from scratch for this
                // row. The shared dialog fields then point at this vehicle until another row's
                // popup is opened.
                moreinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMore = new Dialog(AlertVehicle.this);
                        dialogMore.setContentView(R.layout.dialog_listing_more);
                        dialogMore.setCancelable(true);
                        dialogMore.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        driverInfoLL = dialogMore.findViewById(R.id.DialogMoreDriverInfo);

                        // The map-device entry is offered only when mmarket is "1"; otherwise the
                        // entry is hidden.
                        if (mmarket.equals("1")) {

                            mapDeviceLL = dialogMore.findViewById(R.id.DialogMoreMapDevice);
                            mapDeviceLL.setVisibility(View.VISIBLE);
                            dialogMoreMapDevice = new Dialog(AlertVehicle.this);
                            dialogMoreMapDevice.setContentView(R.layout.dialog_map_device);

                            dialogMoreMapDevice.setCancelable(true);
                            dialogMoreMapDevice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            mapDeviceLL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The popup is closed before the map-device dialog opens, so
                                    // only one dialog is on screen at a time.
                                    dialogMore.cancel();
                                    dialogMoreMapDevice.show();
                                }
                            });

                            dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceSubmit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                        EditText newNumber = dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceNewNumber);
                                        CheckBox unmap = dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceUnmap);

                                        mapVehicleBody body;
                                        // When unmap is checked, an empty new number is sent and
                                        // the typed text is ignored.
                                        if (unmap.isChecked())
                                        {
                                            body = new mapVehicleBody(mgroupid, "", filteredList.get(position).getVehReg(),
                                                    String.valueOf(filteredList.get(position).getvId()), musernamet);
                                        }
                                        else {
                                            body = new mapVehicleBody(mgroupid, newNumber.getText().toString(), filteredList.get(position).getVehReg(),
                                                    String.valueOf(filteredList.get(position).getvId()), musernamet);

                                        }

                                        // This request uses its own Retrofit instance with a fixed
                                        // base address, unlike getapi, which goes through
                                        // ForRestBase.
                                        RetrofitInstance ret = new RetrofitInstance("https://tracking.example:8089/trackingdashboard/");

                                        ret.getInstance().apiInterface.mapVehicle(body).enqueue(new Callback<addDriver>() {
                                            @Override
                                            public void onResponse(Call<addDriver> call, Response<addDriver> response) {
                                                // A reply with no body is ignored without any
                                                // message to the user.
                                                if (response.body() == null) {
                                                    return;
                                                }
                                                Log.e("mapVehicle", "onResponse: " + response.body().getData());

                                                // Only the exact message "Success!" opens the
                                                // confirmation dialog; any other reply shows
                                                // nothing.
                                                if (response.body().getMessage().equals("Success!")) {

                                                    // Both the confirm button and the cancel icon simply
                                                    // dismiss this dialog. Their field references are
                                                    // replaced by the next success dialog.
                                                    Dialog dialogelock = new Dialog(AlertVehicle.this);
                                                    dialogelock.setContentView(R.layout.dialog_sucess);
                                                    mbutton = dialogelock.findViewById(R.id.logbtn);
                                                    mcanccel = dialogelock.findViewById(R.id.cancellog);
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
                                                Log.e("mapVehicle", "onFailure: " + t);

                                            }
                                        });

                                }
                            });

                        }
                        else {
                            mapDeviceLL = dialogMore.findViewById(R.id.DialogMoreMapDevice);
                            mapDeviceLL.setVisibility(View.GONE);

                        }


                        // The share-URL entry is always present; only the map-device and
                        // change-route entries depend on account values.
                        shareUrlLL = dialogMore.findViewById(R.id.DialogMoreShareUrl);

                        Log.v("driver", "loopcalled" + filteredList.get(position).getDrivers().getDriverName());



                        // Edit mode is chosen only when the row has both a driver name and a phone
                        // number. TextUtils.isEmpty already counts null as empty, so a missing
                        // value on either side leads to the add-driver branch.
                        if(!TextUtils.isEmpty(filteredList.get(position).getDrivers().getDriverName()) && filteredList.get(position).getDrivers().getDriverName()
                                        != null && !TextUtils.isEmpty(filteredList.get(position).getDrivers().getPhoneNumber()) && filteredList.get(position).getDrivers()
                                        .getPhoneNumber() != null) {
    dialogDriverInfo = new Dialog(AlertVehicle.this);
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

                            // Edit mode opens the form prefilled with the saved name and number.
                            // It hides the add card, the submit button and the data view, and
                            // shows only the edit button.
                            addDriverForm.setVisibility(View.VISIBLE);

                            addDriver.setVisibility(View.GONE);
                            msubmit.setVisibility(View.GONE);
                            addDriverData.setVisibility(View.GONE);
                            medit.setVisibility(View.VISIBLE);
                            drivername.setText(filteredList.get(position).getDrivers().getDriverName());
                            drivernumber.setText(filteredList.get(position).getDrivers().getPhoneNumber());
                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoEdit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only accounts whose saved parent flag is "1" may send driver
                                    // changes; other accounts get a centred custom toast instead.
                                    if (mparentid.equals("1")) {
                                        dialogDriverInfo.cancel();
                                        // Sends the edited name and number with group id and
                                        // vehicle id. The last field is a single space.
                                        addDriverBody body = new addDriverBody(drivername.getText().toString(), drivernumber.getText().toString(), mgroupid, String.valueOf(filteredList.get(position).getvId()), " ");

                                        RetrofitInstance ret = new RetrofitInstance("https://tracking.example:8089/trackingdashboard/");

                                        ret.getInstance().apiInterface.addDriver(body).enqueue(new Callback<addDriver>() {
                                            @Override
                                            public void onResponse(Call<addDriver> call, Response<addDriver> response) {

                                                if (response.body() != null && response.body().getMessage().equals("Success!")) {


                                                    Dialog dialogelock = new Dialog(AlertVehicle.this);
                                                    dialogelock.setContentView(R.layout.dialog_sucess);
                                                    mbutton = dialogelock.findViewById(R.id.logbtn);
                                                    mcanccel = dialogelock.findViewById(R.id.cancellog);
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


                                            }
                                        });
                                    }else {

                                        // The toast uses a custom layout. Its parent is looked up
                                        // by id in this activity only to supply layout parameters
                                        // while inflating.
                                        View toastRoot = View.inflate(AlertVehicle.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                                        Toast toast = new Toast(AlertVehicle.this);
                                        TextView msg = toastRoot.findViewById(R.id.textmessage);
                                        msg.setText("You are not allowed to Edit driver name .Contact to main user of the account.");
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.setView(toastRoot);
                                        toast.show();
                                    }


                                }
                            });
                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogDriverInfo.cancel();

                                }
                            });

                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancelbtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogDriverInfo.cancel();

                                }
                            });
                        }else {

                            // Add mode keeps the layout's default visibility for the add card and
                            // the form until the add card is tapped.
                            dialogDriverInfo = new Dialog(AlertVehicle.this);
                            dialogDriverInfo.setContentView(R.layout.dialog_driver_info);
                            dialogDriverInfo.setCancelable(true);
                            dialogDriverInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            addDriverForm = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverForm);
                            addDriverData = dialogDriverInfo.findViewById(R.id.dialogDriverInfoData);
                            CardView addDriver = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriver);

                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriver).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // For parent flag "1" the tap swaps the add card for the empty
                                    // form. Otherwise both are hidden and nothing is left to
                                    // submit.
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
                                public void onClick(View v) {
                                    dialogDriverInfo.cancel();

                                }
                            });
                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancelbtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogDriverInfo.cancel();

                                }
                            });

                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoSubmit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (mparentid.equals("1")) {
                                        dialogDriverInfo.cancel();
                                        // Name and number are read from this dialog's own fields,
                                        // not from the drivername and drivernumber fields, which
                                        // may belong to another popup.
                                        EditText driv_name = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverName);
                                        EditText driv_num = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverNumber);
                                        addDriverBody body = new addDriverBody(driv_name.getText().toString(), driv_num.getText().toString(), mgroupid, String.valueOf(filteredList.get(position).getvId()), " ");

                                        RetrofitInstance ret = new RetrofitInstance("https://tracking.example:8089/trackingdashboard/");
                                        ret.getInstance().apiInterface.addDriver(body).enqueue(new Callback<addDriver>() {
                                            @Override
                                            public void onResponse(Call<addDriver> call, Response<addDriver> response) {
                                                // This add-driver path shows the success dialog only
                                                // for the message "Success!", like the edit path.
                                                if (response.body() == null || !"Success!".equals(response.body().getMessage())) {
                                                    return;
                                                }
                                                Dialog dialogelock = new Dialog(AlertVehicle.this);
                                                dialogelock.setContentView(R.layout.dialog_sucess);
                                                mbutton = dialogelock.findViewById(R.id.logbtn);
                                                mcanccel = dialogelock.findViewById(R.id.cancellog);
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
                                    }else {

                                        View toastRoot = View.inflate(AlertVehicle.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                                        Toast toast = new Toast(AlertVehicle.this);
                                        TextView msg = toastRoot.findViewById(R.id.textmessage);
                                        msg.setText("You are not allowed to Add driver name .Contact to main user of the account.");
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.setView(toastRoot);
                                        toast.show();
                                    }
                                }
                            });

                        }

                        // Closes the popup and shows whichever driver dialog was built above for
                        // this row, edit or add.
                        driverInfoLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogMore.cancel();
                                dialogDriverInfo.show();
                            }
                        });

                        dialogMoreShareUrl = new Dialog(AlertVehicle.this);
                        dialogMoreShareUrl.setContentView(R.layout.dialog_share_url);
                        dialogMoreShareUrl.setCancelable(true);
                        dialogMoreShareUrl.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        // The five share inputs are stored in activity fields, so the submit
                        // handler reads the dialog built by the latest popup.
                        edittext = dialogMoreShareUrl.findViewById(R.id.startdateshre);
                        editText2 = dialogMoreShareUrl.findViewById(R.id.enddateshre);
                        editText3 = dialogMoreShareUrl.findViewById(R.id.email);
                        editText4 = dialogMoreShareUrl.findViewById(R.id.phonenum);
                        editText5 = dialogMoreShareUrl.findViewById(R.id.clientname);


                        // Writes the picked day into myCalendar and shows it in the start field.
                        // The time of day kept in myCalendar is the one it had when created in
                        // onCreate. The text uses US English names and a fixed GMT+02:00 zone, so
                        // the hour shown can differ from the device's local hour.
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "EEE MMM dd yyyy HH:mm:ss zzz";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+0200"));

                                edittext.setText(sdf.format(myCalendar.getTime()));
                            }

                        };

                        edittext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The picker opens on myCalendar's current day, which is today
                                // until a date has been picked.
                                new DatePickerDialog(AlertVehicle.this, date, myCalendar
                                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                            }
                        });

                        // Same as the start listener but writes to the end field. Because the
                        // calendar is shared, the end picker opens on the start date just chosen.
                        DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "EEE MMM dd yyyy HH:mm:ss zzz";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+0200"));

                                editText2.setText(sdf.format(myCalendar.getTime()));
                            }

                        };
                        editText2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new DatePickerDialog(AlertVehicle.this, date2, myCalendar
                                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                            }
                        });

                        // Closes the popup before showing the share dialog, matching the other
                        // entries.
                        shareUrlLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogMore.cancel();

                                dialogMoreShareUrl.show();
                            }
                        });
                        dialogMoreShareUrl.findViewById(R.id.dialogShareUrlSubmit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The dialog is closed first. An empty date then produces only the
                                // toast in callapiforlivetracking, and the user must reopen the
                                // dialog to try again.
                                dialogMoreShareUrl.cancel();
                                emailshare = editText3.getText().toString();
                                phoneshare = editText4.getText().toString();
                                clientnameshare = editText5.getText().toString();
                                // Passes the start and end texts, the vehicle, its raw address
                                // with underscores kept, speed and the three contact fields.
                                callapiforlivetracking(edittext.getText().toString(), editText2.getText().toString(),
                                        filteredList.get(position).getVehReg(), String.valueOf(filteredList.get(position).getvId()),
                                        filteredList.get(position).getGpsDtl().getLatLngDtl().getAddr(), String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()) ,
                                        emailshare, phoneshare, clientnameshare);
                            }
                        });

                        dialogMoreShareUrl.findViewById(R.id.dialogShareUrlCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogMoreShareUrl.cancel();

                            }
                        });
                        dialogMoreShareUrl.findViewById(R.id.dialogShareUrlCancelbtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogMoreShareUrl.cancel();

                            }
                        });

                        // The change-route entry appears only for the single group id compared
                        // here; for any other group it stays at its layout visibility.
                        if (mgroupid.equals("4581")) {
                            changeRouteLL = dialogMore.findViewById(R.id.DialogMoreChangeRoute);
                            changeRouteLL.setVisibility(View.VISIBLE);

                            dialogChangeRoute = new Dialog(AlertVehicle.this);
                            dialogChangeRoute.setContentView(R.layout.dialog_change_route);
                            routename = dialogChangeRoute.findViewById(R.id.dialogChangeRouteInput);
                            // The route input is prefilled with the vehicle registration, so
                            // submitting unchanged sends that registration as the route name.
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

                            dialogChangeRoute.findViewById(R.id.dialogChangeRouteCancel).setOnClickListener(btn -> dialogChangeRoute.cancel());
                            dialogChangeRoute.findViewById(R.id.dialogChangeRouteSubmit).setOnClickListener(btn -> {
                                dialogChangeRoute.cancel();

                                // The body carries the typed route name, group id and vehicle id.
                                changeRouteBody body = new changeRouteBody(routename.getText().toString(), mgroupid, String.valueOf(filteredList.get(position).getvId()));

                                RetrofitInstance ret = new RetrofitInstance("https://tracking.example:8089/trackingdashboard/");

                                ret.getInstance().apiInterface.changeroute(body).enqueue(new Callback<addDriver>() {
                                    @Override
                                    public void onResponse(Call<addDriver> call, Response<addDriver> response) {

                                        // As in the other posts, only a non-null body with the
                                        // exact message "Success!" shows the confirmation.
                                        // Failures and other replies show nothing.
                                        if (response.body() != null && response.body().getMessage().equals("Success!")) {
                                            Dialog dialogelock = new Dialog(AlertVehicle.this);
                                            dialogelock.setContentView(R.layout.dialog_sucess);
                                            mbutton = dialogelock.findViewById(R.id.logbtn);
                                            mcanccel = dialogelock.findViewById(R.id.cancellog);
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

                                    }
                                });
                            });

                            dialogChangeRoute.findViewById(R.id.dialogChangeRouteCancelbtn).setOnClickListener(btn -> dialogChangeRoute.cancel());

                        }

                        // Shown only after every sub-dialog and listener is ready, so no entry can
                        // be tapped before its handler is set.
                        dialogMore.show();
                    }
                });

                melock.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The non-cancelable progress dialog is shown before leaving this screen.
                        // onRestart cancels it when the user comes back.
                        dialog.show();
                        Intent locate = new Intent(AlertVehicle.this, Elock.class);
                        // Vehicle id and coordinates are passed as strings under these exact extra
                        // keys.
                        locate.putExtra("vechid", String.valueOf(filteredList.get(position).getvId()));
                        locate.putExtra("lat", String.valueOf(filteredList.get(position).getGpsDtl().getLatLngDtl().getLat()));
                        locate.putExtra("lng", String.valueOf(filteredList.get(position).getGpsDtl().getLatLngDtl().getLng()));
                        locate.putExtra("vechnum", filteredList.get(position).getVehReg());
                        startActivity(locate);
                    }
                });

                // A tap on the card itself does nothing.
                mcardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                mcardvtemp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same pattern as the lock icon: show the progress dialog, open the
                        // temperature report, cancel the dialog in onRestart.
                        dialog.show();
                        Intent locate = new Intent(AlertVehicle.this, TempReportnew.class);
                        locate.putExtra("vehId", String.valueOf(filteredList.get(position).getvId()));
                        locate.putExtra("vehNum", filteredList.get(position).getVehReg());
                        startActivity(locate);
                    }
                });

                shareinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a map query link from latitude and longitude, joined by a comma.
                        String stringgeolocation = "http://maps.google.com?q=" + filteredList.get(position).getGpsDtl().getLatLngDtl().getLat() + "," + filteredList.get(position).getGpsDtl().getLatLngDtl().getLng();
                        Intent shareintent = new Intent(Intent.ACTION_SEND);
                        shareintent.setType("text/plain");
                        String shareMessage = "Vehicle Number -- "
                                + filteredList.get(position).getVehReg()
                                + "\nLocation -- "
                                + filteredList.get(position).getGpsDtl().getLatLngDtl().getAddr() + "\nSpeed---" + filteredList.get(position).getGpsDtl().getSpeed() + "Km/h";
                        // The message goes in as the subject, and the text is the map link
                        // followed by the same message, each on its own line.
                        shareintent.putExtra(Intent.EXTRA_SUBJECT, shareMessage);
                        shareintent.putExtra(Intent.EXTRA_TEXT, stringgeolocation + "\n" + shareMessage);
                        startActivity(Intent.createChooser(shareintent, "Share via"));

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("Hello!", "Y u no see me?" + e.getMessage());
            }
            return view;
        }
    }

    /**
     * Popup dialogs and their entry views, rebuilt on every more-info tap and shared across rows.
     */
    Dialog dialogMore, dialogMoreShareUrl,dialogMoreMapDevice, dialogChangeRoute, dialogDriverInfo;
    LinearLayout shareUrlLL, changeRouteLL,mapDeviceLL, driverInfoLL;
    /**
     * Share dialog fields: start date, end date, email, phone number and client name.
     */
    EditText edittext, editText2, editText3, editText4, editText5;
    EditText routename;
    /**
     * Shared by both date pickers, so each pick moves the other picker's starting day.
     */
    Calendar myCalendar;

    /**
     * Despite the parameter names, fromdate and time receive the start and end date texts. They
     * are joined with "~", so "A" and "B" become "A~B". If either is null or empty, only the toast
     * is shown and nothing is sent.
     */
    private void callapiforlivetracking( String fromdate, String time, String vehname, String vehId,
                                         String location, String speed , String email, String mobilenumber, String internalclientname) {
        String dateandtime;
        if (fromdate != null && !fromdate.isEmpty() && time != null && !time.isEmpty()) {
            dateandtime = fromdate + "~" + time;
            // The fixed text "Shareurldatasave" goes in the same call as the user, vehicle, joined
            // dates, group, client name, email and phone.
            Call<shareurl> vehiclecall = Ssmuser.createService(forinterface.class).shareurlerror(muserid, musernamet, vehname, vehId, dateandtime, mgroupid, internalclientname, "Shareurldatasave", email, mobilenumber);
            vehiclecall.enqueue(new Callback<shareurl>() {
                @Override
                public void onResponse(Call<shareurl> call, Response<shareurl> response) {
                    // This dismiss runs only when progress is not null.
                    if (progress != null) {
                        progress.dismiss();
                    }
                    // A link is shared only when the body is present and its status is true. Any
                    // other reply, and any failure, ends without a message.
                    if (response.body() != null && response.body().getStatus()) {
                        String url = response.body().getUrl();
                        Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
                        shareintent.setType("text/plain");
                        String shareMessage = musernamet + " has shared the realtime tracking details with you.Please click the following link to track the vehicle"+ vehname +"\nLocation -- "
                                + location + "\nSpeed---" + speed +"Km/h";

                        shareintent.putExtra(Intent.EXTRA_SUBJECT, shareMessage);
                        // The text starts with the server's link on its own line, followed by the
                        // message with vehicle, location and speed.
                        shareintent.putExtra(Intent.EXTRA_TEXT, url + "\n" + shareMessage);
                        startActivity(Intent.createChooser(shareintent, "Share via"));
                    }
                }

                @Override
                public void onFailure(Call<shareurl> call, Throwable t) {

                }
            });

        } else {
            Toast.makeText(getApplicationContext(), "Please fill Date and Time", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass finishes this activity first. The dashboard is then started from the
        // finishing activity, so back always leads to the dashboard.
        super.onBackPressed();

        Intent intent = new Intent(this, DashboardScreen.class);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cancels the progress dialog that was shown before the lock or temperature screen opened.
        // Because it is not cancelable, returning here would otherwise leave it blocking the list.
        dialog.cancel();
    }

    @Override
    public OnBackInvokedDispatcher getOnBackInvokedDispatcher() {
        // Returns the superclass dispatcher unchanged, so back gestures on newer platforms take
        // the default path.
        return super.getOnBackInvokedDispatcher();
    }
}
