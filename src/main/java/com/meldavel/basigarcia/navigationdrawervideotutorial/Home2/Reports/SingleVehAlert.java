/*
 * Shows a count of each alert kind recorded for one vehicle over a chosen time range, and lets the
 * user open the records behind each count. The vehicle comes from the launching Intent and the
 * user id from shared preferences. A spinner preset or the two date-and-time pickers set the range
 * strings, and each choice calls getData. getData fetches the alerts over the network and, on
 * success, writes the counts to the screen and replaces the per-kind list fields, which the detail
 * click handlers read when tapped and pass to AlertReportSingleVehDetails. A blocking progress
 * dialog opened in onCreate is closed by the network callbacks, or by the "Today" branch on
 * platforms where it cannot run.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.BtmsheetAlertData;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SingleAlertBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each alert kind is handled by three parallel members below: a count view, a details view and a
 * list field, matched by a shared prefix; adding a kind means declaring all three and wiring them
 * in both initview and getData.
 */
public class SingleVehAlert extends AppCompatActivity {
    /**
     * Count views get their "Number of Alerts: N" text only from a successful getData response;
     * until then they keep whatever text the layout gives them.
     */
    TextView vehNumTv,unclockedCount,harshbreakCount,freewheelingCount,overspeedCount,harshaccCount,mainpowerCount,internalpowerCount,
            continousdriveCount,nightdriveCount,tempCount,idleCount,pressureCount,panicCount,serviceCount,transdelayCount;
    /**
     * Read once from the "vehNum" and "vehId" extras in onCreate and sent both to the server and
     * to every details screen; a missing extra leaves the field null.
     */
    String vehNum;
    ImageView back;
    /**
     * These start as empty ArrayLists in initview, so a details tap before any response passes an
     * empty list; getData later replaces each reference with the list from the response rather
     * than filling the existing one.
     */
    List<SingleAlertBody> overspeedList,freewheelingList,harshbreakList,harshaccList,mainpowerList,internalpowerList,continousdriveList,nightdriveList,
            tempList,idleList,pressureList,panicList,serviceList,transdelayList,unclockedList;
    /**
     * fromDate and toDate hold only the "yyyy-MM-dd" part, while finalFromDateTime and
     * finalToDateTime are the full range strings sent to the server; each picker updates only its
     * own end and reuses the other end from the last preset or pick.
     */
    String muserid,fromDate,toDate,vehId,finalFromDateTime,finalToDateTime;
    TextView fromDateTv,toDateTv,loadingTv, unclockedDetails,harshbreakDetails,freewheelingDetails,overspeedDetails,harshaccDetails,mainpowerDetails,internalpowerDetails,
            continousdriveDetails,nightdriveDetails,tempDetails,idleDetails,pressureDetails,panicDetails,serviceDetails,transdelayDetails;
    /**
     * Custom-range area revealed by the "Custom" spinner option; nothing in this class hides it
     * again.
     */
    ConstraintLayout customLayout;
    /**
     * Shared progress dialog, shown before a fetch and cancelled by either network callback, so
     * every path that shows it must reach getData or cancel it.
     */
    Dialog dialog;
    /**
     * Order matters here: setContentView must come before initview because initview looks views
     * up, and the spinner listener set at the end triggers the first fetch when the spinner
     * reports its initial "Today" selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_veh_alert);
        initview();
        dialog = new Dialog(this);

        dialog.setContentView(R.layout.dialog_progress);
        // Not cancelable, so the back button cannot dismiss it while a request runs; only code
        // closes it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Shown before the spinner's first callback so the initial "Today" load is covered,
        // because the "Today" branch itself never calls show.
        dialog.show();

        Intent intent = getIntent();
        vehNum = intent.getStringExtra("vehNum");
        vehId = intent.getStringExtra("vehId");
        vehNumTv.setText(vehNum);

        // Both the preferences file and the key are named "userid"; if nothing was stored, the
        // empty string is sent as the user id.
        SharedPreferences mpref = getSharedPreferences("userid", Context.MODE_PRIVATE);
        muserid = mpref.getString("userid","");

        // Spinner positions map to these labels in order, and the listener below branches on the
        // position index, so reordering or inserting a label changes which range each position
        // computes.
        String[] option = { "Today", "Yesterday","Last 3 days", "Last 7 days", "Last Month", "Custom"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, option);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner singleVehSpinner = findViewById(R.id.singleVehSpinner);
        singleVehSpinner.setAdapter(arrayAdapter);
        singleVehSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // "Today" runs from midnight to the current minute; for example, at 14:05 the
                // range is today 00:00 to today 14:05.
                if (position == 0) {
                    // java.time needs API level 26 (O), so each preset is guarded; below that
                    // level no range is computed and no request is sent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dateformat=DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        DateTimeFormatter timeformat=DateTimeFormatter.ofPattern("HH:mm");

                        //For Time
                        LocalTime currentTime = LocalTime.now();
                        String time = currentTime.format(timeformat);

                        //For Start date
                        LocalDate startDate=LocalDate.now();
                        fromDate=startDate.format(dateformat);
                        finalFromDateTime=fromDate+" 00:00";
                        fromDateTv.setText(finalFromDateTime);

                        //For To date
                        LocalDate toDate1=LocalDate.now();
                        toDate=toDate1.format(dateformat);
                        finalToDateTime=toDate+" "+time;
                        toDateTv.setText(finalToDateTime);

                        // The freshly computed strings are also kept in the fields, so a later
                        // custom pick of one end pairs with this preset's other end.
                        getData(muserid,vehNum,vehId,finalFromDateTime,finalToDateTime);
                    } else {
                        // This is the only place a preset closes the dialog on older platforms,
                        // and it closes the one opened in onCreate for the initial selection.
                        dialog.cancel();
                    }
                } else if (position == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        DateTimeFormatter dateformat=DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        DateTimeFormatter timeformat=DateTimeFormatter.ofPattern("HH:mm");

                        //For Time
                        LocalTime currentTime = LocalTime.now();
                        String time = currentTime.format(timeformat);

                        //For Start date
                        LocalDate startDate=LocalDate.now().minusDays(1);
                        // "Yesterday" is a rolling 24 hours that uses the current clock time at
                        // both ends, so at 14:05 it spans yesterday 14:05 to today 14:05, not the
                        // previous calendar day.
                        fromDate=startDate.format(dateformat);
                        finalFromDateTime=fromDate+" "+time;
                        fromDateTv.setText(finalFromDateTime);

                        //For To date
                        LocalDate toDate1=LocalDate.now();
                        toDate=toDate1.format(dateformat);
                        finalToDateTime=toDate+" "+time;
                        toDateTv.setText(finalToDateTime);


                        // Later presets reopen the dialog because the previous fetch cancelled it;
                        // getData's callbacks close it again.
                        dialog.show();
                        getData(muserid,vehNum,vehId,finalFromDateTime,finalToDateTime);
                    }
                } else if (position == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        DateTimeFormatter dateformat=DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        DateTimeFormatter timeformat=DateTimeFormatter.ofPattern("HH:mm");

                        //For Time
                        LocalTime currentTime = LocalTime.now();
                        String time = currentTime.format(timeformat);

                        //For Start date
                        LocalDate startDate=LocalDate.now().minusDays(3);
                        // Same rolling pattern with a three-day offset: at 09:30 the range starts
                        // three days ago at 09:30 and ends now.
                        fromDate=startDate.format(dateformat);
                        finalFromDateTime=fromDate+" "+time;
                        fromDateTv.setText(finalFromDateTime);

                        //For To date
                        LocalDate toDate1=LocalDate.now();
                        toDate=toDate1.format(dateformat);
                        finalToDateTime=toDate+" "+time;
                        toDateTv.setText(finalToDateTime);

                        dialog.show();
                        getData(muserid,vehNum,vehId,finalFromDateTime,finalToDateTime);
                    }
                } else if (position == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        DateTimeFormatter dateformat=DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        DateTimeFormatter timeformat=DateTimeFormatter.ofPattern("HH:mm");

                        //For Time
                        LocalTime currentTime = LocalTime.now();
                        String time = currentTime.format(timeformat);

                        //For Start date
                        LocalDate startDate=LocalDate.now().minusDays(7);
                        // Seven days back at the current clock time, ending now.
                        fromDate=startDate.format(dateformat);
                        finalFromDateTime=fromDate+" "+time;
                        fromDateTv.setText(finalFromDateTime);

                        //For To date
                        LocalDate toDate1=LocalDate.now();
                        toDate=toDate1.format(dateformat);
                        finalToDateTime=toDate+" "+time;
                        toDateTv.setText(finalToDateTime);

                        dialog.show();

                        getData(muserid,vehNum,vehId,finalFromDateTime,finalToDateTime);
                    }
                } else if (position == 4) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        DateTimeFormatter dateformat=DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        DateTimeFormatter timeformat=DateTimeFormatter.ofPattern("HH:mm");

                        //For Time
                        LocalTime currentTime = LocalTime.now();
                        String time = currentTime.format(timeformat);

                        //For Start date
                        LocalDate startDate=LocalDate.now().minusDays(30);
                        // "Last Month" is a fixed 30-day offset, not a calendar month, so it
                        // always covers 30 days whatever the month lengths.
                        fromDate=startDate.format(dateformat);
                        finalFromDateTime=fromDate+" "+time;
                        fromDateTv.setText(finalFromDateTime);

                        //For To date
                        LocalDate toDate1=LocalDate.now();
                        toDate=toDate1.format(dateformat);
                        finalToDateTime=toDate+" "+time;
                        toDateTv.setText(finalToDateTime);

                        dialog.show();

                        getData(muserid,vehNum,vehId,finalFromDateTime,finalToDateTime);
                    }
                } else if (position == 5) {

                    // "Custom" only reveals the picker area and sends no request; the range
                    // strings keep their previous values until the user picks new ones through the
                    // date views.
                    customLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Binds views, seeds the list fields and installs the click handlers. It runs before onCreate
     * reads the Intent extras, which works because the handlers read vehNum, vehId and the lists
     * only when tapped.
     */
    void initview() {
        overspeedCount = findViewById(R.id.alertSingleReportOverSpeedCount);
        freewheelingCount = findViewById(R.id.alertSingleReportFreewheelingCount);
        harshbreakCount = findViewById(R.id.alertSingleReportHarshbreakCount);
        harshaccCount = findViewById(R.id.alertSingleReportHarshaccCount);
        mainpowerCount = findViewById(R.id.alertSingleReportMainpowerCount);
        internalpowerCount = findViewById(R.id.alertSingleReportInternalpowerCount);
        continousdriveCount = findViewById(R.id.alertSingleReportContinousdriveCount);
        nightdriveCount = findViewById(R.id.alertSingleReportNightdriveCount);
        tempCount =findViewById(R.id.alertSingleReportHighttempCount);
        idleCount = findViewById(R.id.alertSingleReportIdleCount);
        pressureCount = findViewById(R.id.alertSingleReportPressureCount);
        panicCount = findViewById(R.id.alertSingleReportPanicCount);
        serviceCount = findViewById(R.id.alertSingleReportServicesCount);
        transdelayCount = findViewById(R.id.alertSingleReportTransdelayCount);
        unclockedCount = findViewById(R.id.alertSingleReportUnlockedCount);

        //Text views to move to details section
        overspeedDetails = findViewById(R.id.alertSingleReportOvverspeedDetails);
        freewheelingDetails = findViewById(R.id.alertSingleReportFreewheelingDetails);
        harshbreakDetails = findViewById(R.id.alertSingleReportHarshbreakDetails);
        harshaccDetails = findViewById(R.id.alertSingleReportHarshaccDetails);
        mainpowerDetails = findViewById(R.id.alertSingleReportMainpowerDetails);
        internalpowerDetails = findViewById(R.id.alertSingleReportInternalpowerDetails);
        continousdriveDetails =findViewById(R.id.alertSingleReportContinousdriveDetails);
        nightdriveDetails = findViewById(R.id.alertSingleReportNightdriveDetails);
        tempDetails = findViewById(R.id.alertSingleReportHighttempDetails);
        idleDetails = findViewById(R.id.alertSingleReportIdleDetails);
        pressureDetails = findViewById(R.id.alertSingleReportPressureDetails);
        panicDetails = findViewById(R.id.alertSingleReportPanicDetails);
        serviceDetails = findViewById(R.id.alertSingleReportServicesDetails);
        transdelayDetails = findViewById(R.id.alertSingleReportTransdelayDetails);
        unclockedDetails = findViewById(R.id.alertSingleReportUnlockedDetails);


        fromDateTv = findViewById(R.id.singleVehReportStartDate);
        toDateTv = findViewById(R.id.singleVehReportEndDate);

        loadingTv = findViewById(R.id.singleVehLoading);
        customLayout = findViewById(R.id.singleVehReportCustomLayout);


        //initializing array list
        overspeedList = new ArrayList<>();
        freewheelingList = new ArrayList<>();
        harshbreakList = new ArrayList<>();
        harshaccList = new ArrayList<>();
        mainpowerList = new ArrayList<>();
        internalpowerList = new ArrayList<>();
        continousdriveList = new ArrayList<>();
        nightdriveList = new ArrayList<>();
        tempList = new ArrayList<>();
        idleList = new ArrayList<>();
        pressureList = new ArrayList<>();
        panicList = new ArrayList<>();
        serviceList = new ArrayList<>();
        transdelayList = new ArrayList<>();
        unclockedList = new ArrayList<>();

        vehNumTv = findViewById(R.id.singleVehVehnum);
        back = findViewById(R.id.singleVehBack);

        back.setOnClickListener(v -> finish());

        // Every details handler sends the same vehicle extras plus a kind label and that kind's
        // list; the label string and the list field are the only parts that differ between
        // handlers.
        overspeedDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","Overspeed Alerts");
            // Casting to the raw ArrayList selects the Serializable overload of putExtra, which
            // requires the field to hold an ArrayList at run time and its elements to be
            // serializable for the Intent to be delivered.
            intent.putExtra("list", (ArrayList)overspeedList);
            startActivity(intent);

        });

        freewheelingDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","FreeWheeling Alerts");

            intent.putExtra("list", (ArrayList)freewheelingList);
            startActivity(intent);
        });

        harshbreakDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","HarshBreak Alerts");

            intent.putExtra("list", (ArrayList)harshbreakList);
            startActivity(intent);
        });

        harshaccDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","HarshAcc Alerts");

            intent.putExtra("list", (ArrayList)harshaccList);
            startActivity(intent);
        });

        mainpowerDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","MainPower Alerts");

            intent.putExtra("list", (ArrayList)mainpowerList);
            startActivity(intent);
        });

        internalpowerDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","internalPower Alerts");

            intent.putExtra("list", (ArrayList)internalpowerList);
            startActivity(intent);
        });

        continousdriveDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","ContinousDrive Alerts");

            intent.putExtra("list", (ArrayList)continousdriveList);
            startActivity(intent);
        });

        nightdriveDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","NightDrive Alerts");

            intent.putExtra("list", (ArrayList)nightdriveList);
            startActivity(intent);
        });

        tempDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","Temperature Alerts");

            intent.putExtra("list", (ArrayList)tempList);
            startActivity(intent);
        });

        idleDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","idle Alerts");

            intent.putExtra("list", (ArrayList)idleList);
            startActivity(intent);
        });

        pressureDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","Pressure Alerts");

            intent.putExtra("list", (ArrayList)pressureList);
            startActivity(intent);
        });

        panicDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","Panic Alerts");

            intent.putExtra("list", (ArrayList)panicList);
            startActivity(intent);
        });

        serviceDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","Services Alerts");

            intent.putExtra("list", (ArrayList)serviceList);
            startActivity(intent);
        });

        transdelayDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","TransDelay Alerts");

            intent.putExtra("list", (ArrayList)transdelayList);
            startActivity(intent);
        });

        unclockedDetails.setOnClickListener(v -> {
            Intent intent=new Intent(SingleVehAlert.this, AlertReportSingleVehDetails.class);
            intent.putExtra("vehNum",vehNum);
            intent.putExtra("vehId",vehId);
            intent.putExtra("alertType","Unlocked Alerts");

            intent.putExtra("list", (ArrayList)unclockedList);
            startActivity(intent);
        });

        // Tapping either range view starts the two-step date-then-time picker for that end of the
        // range.
        fromDateTv.setOnClickListener(v -> selectFromTime());
        toDateTv.setOnClickListener(v -> selectToTime());
    }

    /**
     * Sends the user id, vehicle number, vehicle id and both range strings as given, without
     * checking their order or format, and updates the screen asynchronously. Callers show the
     * progress dialog first when they want it. A new RetrofitInstance is built on each call.
     */
    void getData(String muserid,String vehNum,String vehId,String finalFromDateTime,String finalToDateTime) {
        Log.e("singleVehAlert", "getData: "+ muserid + " " + vehNum +" "+ vehId +" "+ finalFromDateTime + " "+ finalToDateTime);
        // The loading text is hidden on any response; on failure it stays visible and is replaced
        // with the error text.
        loadingTv.setVisibility(View.VISIBLE);
        new RetrofitInstance("https://fleet.example:8089/trackingdashboard/")
                .getInstance()
                .apiInterface
                .getAlertdata(muserid,vehNum,vehId,finalFromDateTime,finalToDateTime)
                .enqueue(new Callback<BtmsheetAlertData>() {
                    @Override
                    public void onResponse(Call<BtmsheetAlertData> call, Response<BtmsheetAlertData> response) {
                        loadingTv.setVisibility(View.GONE);
                        // Retrofit's body() is null for non-success HTTP codes as well as for an
                        // empty body, so both cases take the early return.
                        BtmsheetAlertData btmsheetAlertData = response.body();
                        // With no data, the counts and lists from the previous range stay on
                        // screen unchanged, and only the dialog is closed.
                        if (btmsheetAlertData == null || btmsheetAlertData.list == null || btmsheetAlertData.list.isEmpty()) {
                            dialog.cancel();
                            return;
                        }
                        // Only the first element of the response list is read, and each count is
                        // the size of that kind's list; for example, three overspeed entries show
                        // "Number of Alerts: 3". Every getter must return a non-null list for this
                        // block to complete.
                        overspeedCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getOverspeed().size());
                        freewheelingCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getFreewheeling().size());
                        harshbreakCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getHarshBreak().size());
                        harshaccCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getHarshacc().size());
                        mainpowerCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getMainpower().size());
                        internalpowerCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getInternalPower().size());
                        continousdriveCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getContineousDrive().size());
                        nightdriveCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getNightdrive().size());
                        tempCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getHighenginetemperature().size());
                        idleCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getIdle().size());
                        pressureCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getLowengineoilpressure().size());
                        panicCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getPanic().size());
                        serviceCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getServices().size());
                        transdelayCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getTransitdelay().size());
                        unclockedCount.setText("Number of Alerts: "+btmsheetAlertData.list.get(0).getUnlockonmove().size());

                        // The references are replaced rather than copied into the old lists, and
                        // the handlers read the fields at tap time, so later detail taps send this
                        // response's data.
                        overspeedList = btmsheetAlertData.list.get(0).getOverspeed();
                        freewheelingList = btmsheetAlertData.list.get(0).getFreewheeling();
                        harshbreakList = btmsheetAlertData.list.get(0).getHarshBreak();
                        harshaccList = btmsheetAlertData.list.get(0).getHarshacc();
                        mainpowerList = btmsheetAlertData.list.get(0).getMainpower();
                        internalpowerList = btmsheetAlertData.list.get(0).getInternalPower();
                        continousdriveList = btmsheetAlertData.list.get(0).getContineousDrive();
                        nightdriveList = btmsheetAlertData.list.get(0).getNightdrive();
                        tempList = btmsheetAlertData.list.get(0).getHighenginetemperature();
                        idleList = btmsheetAlertData.list.get(0).getIdle();
                        pressureList = btmsheetAlertData.list.get(0).getLowengineoilpressure();
                        panicList = btmsheetAlertData.list.get(0).getPanic();
                        serviceList = btmsheetAlertData.list.get(0).getServices();
                        transdelayList = btmsheetAlertData.list.get(0).getTransitdelay();
                        unclockedList = btmsheetAlertData.list.get(0).getUnlockonmove();

                        // Cancelled last, so the dialog stays up until every view and field has
                        // been updated.
                        dialog.cancel();
                    }

                    // Retrofit calls onFailure for network and conversion errors; HTTP error codes
                    // arrive in onResponse instead.
                    @Override
                    public void onFailure(Call<BtmsheetAlertData> call, Throwable t) {
                        Log.e("singleVehAlert", "onFailure: "+t);
                        dialog.cancel();
                        // The raw exception text replaces the loading message and stays visible,
                        // while counts and lists keep their earlier values.
                        loadingTv.setText(t.toString());
                    }
                });
    }

    /**
     * Runs in two steps: a date picker opened at today's date, then, on API 26 and above, a time
     * picker. Only confirming the time updates finalFromDateTime and fetches, so cancelling the
     * time picker leaves the new date shown but the range unchanged.
     */
    void selectFromTime() {
        final Calendar c = Calendar.getInstance();
        // on below line we are getting
        // our day, month and year.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);


        // on below line we are creating a variable for date picker dialog.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                SingleVehAlert.this,(view, year1, monthOfYear, dayOfMonth) -> {
                    // Display Selected date in text view
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //retrieving dates
                        DateTimeFormatter dateformat=DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        // DatePicker months are zero-based and LocalDate months are one-based, so
                        // the first month (index 0) becomes month 1.
                        LocalDate startDate=LocalDate.of(year1,monthOfYear+1,dayOfMonth);
                        fromDate=startDate.format(dateformat);
                        fromDateTv.setText(fromDate);


                        // this is used to select Time
                        int hour = c.get(Calendar.HOUR_OF_DAY);
                        // The time picker opens at the hour and minute captured when the date
                        // picker was opened, not when the date was confirmed.
                        int minute = c.get(Calendar.MINUTE);

                        // The true argument selects a 24-hour clock, matching the HH pattern the
                        // presets use.
                        TimePickerDialog fromTimeDialog = new TimePickerDialog(
                                SingleVehAlert.this,(view1, hourOfDay, minute1) -> {




                            //retrieving time
                            c.set(Calendar.HOUR_OF_DAY,hourOfDay);
                            // The chosen hour and minute are joined without zero padding, so 9:05
                            // becomes "9:5" in both the label and finalFromDateTime, unlike the
                            // "HH:mm" form the presets produce.
                            c.set(Calendar.MINUTE,minute1);

                            //to display in TextView
                            fromDateTv.setText("From: "+fromDate+" "+hourOfDay+":"+minute1);

                            //For final date and time
                            finalFromDateTime=fromDate+" "+hourOfDay+":"+minute1;

                            dialog.show();
                            // The other end of the range is whatever finalToDateTime last held,
                            // from a preset or an earlier "to" pick.
                            getData(muserid,vehNum,vehId,finalFromDateTime,finalToDateTime);

                        }, hour, minute, true);

                        fromTimeDialog.show();

                    }
                }, year, month, day);
        // Nothing changes until the user confirms a date; dismissing the picker leaves every field
        // as it was.
        datePickerDialog.show();
    }

    /**
     * Mirrors selectFromTime for the end of the range, with the same month conversion and unpadded
     * time, but it does not reopen the progress dialog before fetching, so only the loading text
     * marks the request.
     */
    void selectToTime() {
        final Calendar c = Calendar.getInstance();
        // on below line we are getting
        // our day, month and year.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);


        // on below line we are creating a variable for date picker dialog.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                SingleVehAlert.this,(view, year1, monthOfYear, dayOfMonth) -> {
            // Display Selected date in text view
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //retrieving dates
                DateTimeFormatter dateformat=DateTimeFormatter.ofPattern("yyyy-MM-dd");
                // Month index plus one, as in selectFromTime; the result goes to toDate, which the
                // time step then combines with the chosen time.
                LocalDate startDate=LocalDate.of(year1,monthOfYear+1,dayOfMonth);
                toDate=startDate.format(dateformat);
                toDateTv.setText(toDate);


                // this is used to select Time
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                // A 24-hour picker opened at the clock time captured when the date picker was
                // opened.
                TimePickerDialog fromTimeDialog = new TimePickerDialog(
                        SingleVehAlert.this,(view1, hourOfDay, minute1) -> {




                    //retrieving time
                    c.set(Calendar.HOUR_OF_DAY,hourOfDay);
                    c.set(Calendar.MINUTE,minute1);

                    //to display in TextView
                    toDateTv.setText("To: "+toDate+" "+hourOfDay+":"+minute1);

                    // Unpadded like the start: hour 7 and minute 0 give "7:0".
                    finalToDateTime=toDate+" "+hourOfDay+":"+minute1;

                    // The fetch pairs the new end with the last finalFromDateTime; an end that
                    // falls before the start is still sent as is.
                    getData(muserid,vehNum,vehId,finalFromDateTime,finalToDateTime);

                }, hour, minute, true);

                fromTimeDialog.show();

            }
        }, year, month, day);
        datePickerDialog.show();
    }
}
