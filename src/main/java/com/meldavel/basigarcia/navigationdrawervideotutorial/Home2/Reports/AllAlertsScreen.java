/*
 * Shows one user's vehicle alerts over a chosen time range, fetched from a tracking API and listed
 * in a RecyclerView. onCreate binds the views and reads the user id from shared preferences. It
 * sets a default range of today from midnight to now, then wires listeners: the period spinner,
 * the date/time pickers and the category tabs each rebuild or reuse the shared range fields and
 * call getAlertReport. That method queues an asynchronous request whose callback swaps the list
 * adapter or shows the no-alerts view, and closes the progress dialog. The last "All" result is
 * kept in allData, which the search box filters by vehicle number without another request.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.adapter.AlertReportAdapter;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard.DashboardScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.AlertReportModel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.HarshBreak;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;
import com.google.android.material.textfield.TextInputLayout;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every listener and network callback reads the view fields directly, so all of them must be bound
 * in onCreate before any listener can fire.
 */
public class AllAlertsScreen extends AppCompatActivity {

    /**
     * Progress dialog that blocks the screen. The spinner presets and the pickers show it before
     * fetching, and every response path and onFailure cancel it.
     */
    Dialog dialog;


    TextView fromDateTv , toDateTv;

    /**
     * View id of the highlighted category tab. A click un-highlights the view with this id before
     * storing its own id, so exactly one tab stays selected.
     */
    int lastClickedId;

    /**
     * Start and end of the current range as "yyyy-MM-dd H:m". The spinner and pickers write them
     * and the tabs reuse them. muserid is sent unchanged with every request.
     */
    String finalFromDateTime,finalToDateTime,muserid;
    /**
     * recyclerView holds the alert rows. listView is only shown or hidden, following the search
     * box focus.
     */
    RecyclerView recyclerView,listView;
    TextView fromTimeTv,toTimeTv,loading;
    EditText search;
    TextView malertback;

    ConstraintLayout customDateTime;
    /**
     * The date part picked in the date dialog, kept until the time dialog's callback joins it with
     * the hour and minute.
     */
    String fromDate;
    String fromTime;
    String toDate;
    String toTime;
    TextInputLayout searchLayout;
    /**
     * True while the search box has focus. It tells the end-icon click to act as a cancel button
     * rather than do nothing.
     */
    boolean searchFoucus = false;
    boolean hasFocus = false;

    /**
     * Combined rows of the latest "All" response. The search filter reads it and getAlertReport
     * refills it.
     */
    List<HarshBreak> allData = new ArrayList<>();
    Spinner spinner;
    List<HarshBreak> overSpeedList;
    List<HarshBreak> freewheelingList;
    List<HarshBreak> harshBreakList;
    List<HarshBreak> harshAccList;
    List<HarshBreak> mainPowerList;
    List<HarshBreak> contineousDriveList;
    LinearLayout alertReportAll, alertReportFreeWheeling, alertReportOverspeedKMT, alertReportHarshBreak, alertReportHarshAcc,alertReportMainPower,alertReportContineousDrive,alertReportUnlocked, alertReportInternalPower, alertReportNightDrive ,
            alertReportTemperature , alertReportIdle , alertReportPressure , alertReportOverSpeed ,alertReportPanic , alertReportService , alertReportTransDelay;


    LinearLayout noactivealerts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_alerts_screen);
        // Not cancelable, so back presses and outside taps cannot close it; only the request
        // callbacks do. The transparent window background leaves just the layout's own content
        // visible.
        dialog = new Dialog(AllAlertsScreen.this);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        recyclerView = findViewById(R.id.alertReportRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fromDateTv = findViewById(R.id.alertReportFromDate);
        toDateTv = findViewById(R.id.alertReportToDate);
        fromTimeTv = findViewById(R.id.alertReportFromTime);
        toTimeTv = findViewById(R.id.alertReportToTime);
        malertback = findViewById(R.id.alertback);
        noactivealerts = findViewById(R.id.activealerts);
        alertReportAll = findViewById(R.id.alertReportAll);
        alertReportFreeWheeling = findViewById(R.id.alertReportFreewheeling);
        alertReportOverspeedKMT = findViewById(R.id.alertReportOverspeedKMT);
        alertReportHarshBreak = findViewById(R.id.alertReportHarshBreak);
        alertReportHarshAcc = findViewById(R.id.alertReportHarshacc);
        alertReportMainPower = findViewById(R.id.alertReportMainPower);
        alertReportContineousDrive = findViewById(R.id.alertReportContineousDrive);
        alertReportUnlocked = findViewById(R.id.alertReportUnlocked);
        alertReportInternalPower = findViewById(R.id.alertReportInternalPower);
        alertReportNightDrive = findViewById(R.id.alertReportNightdrive);
        alertReportTemperature = findViewById(R.id.alertReportTemp);
        alertReportIdle = findViewById(R.id.alertReportIdle);
        alertReportPressure = findViewById(R.id.alertReportLowPressure);
        alertReportOverSpeed = findViewById(R.id.alertReportOverspeed);
        alertReportPanic = findViewById(R.id.alertReportPanic);
        alertReportService = findViewById(R.id.alertReportServices);
        alertReportTransDelay = findViewById(R.id.alertReportTransDelay);

        // Only one alert category tab is selected at a time
        lastClickedId = alertReportAll.getId();
        alertReportAll.setSelected(true);

        listView = findViewById(R.id.alertReportListView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        
        search = findViewById(R.id.alertReportSearch);
        searchLayout = findViewById(R.id.alertReportSearchLayout);
        customDateTime = findViewById(R.id.alertReportCustomLayout);

        spinner = findViewById(R.id.alertReportSpinner);

        loading = findViewById(R.id.alertReportLoading);


        // If no id was ever stored, the empty-string default is what gets sent to the API.
        SharedPreferences sharedPreferences = getSharedPreferences("userid", MODE_PRIVATE);
        muserid = sharedPreferences.getString("userid","");

        malertback.setOnClickListener(view -> onBackPressed());

        // java.time is used only on API 26 (Android O) and above. On older devices the range
        // fields are not set here or by the spinner presets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate ldt = LocalDate.now();
            Calendar calendar = Calendar.getInstance();
            // Hour and minute are joined without zero padding, so 9:05 gives "9:5" and 14:30 gives
            // "14:30".
            String fullTimeFormat = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
            // The default range starts at midnight of today's date and ends at the current time.
            finalFromDateTime = String.format("%s 00:00",ldt.format(dtf));
            finalToDateTime = String.format("%s %s",LocalDate.now().format(dtf),fullTimeFormat);
        }
        fromDateTv.setText("From: " + finalFromDateTime);
        toDateTv.setText("To: " + finalToDateTime);

        Log.e("alertReport", "onCreate: " + finalFromDateTime + " " + finalToDateTime);


        // The date label and the time label both start the same date-then-time picker chain for
        // the start of the range.
        fromDateTv.setOnClickListener(view -> selectFromTime());
        fromTimeTv.setOnClickListener(view -> selectFromTime());

        toDateTv.setOnClickListener(view -> selectToTime());
        toTimeTv.setOnClickListener(view -> selectToTime());


        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A case-insensitive substring match on vehicle number over the last "All" rows.
                // An empty query matches every row, so clearing the box restores the full list.
                // Stream.toList needs Java 16 or later on the device's runtime.
                List<HarshBreak> searchList = allData.stream().filter(hb -> hb.getVehicleNo().toLowerCase().contains(s.toString().toLowerCase())).toList();

                // Each keystroke builds a new adapter labelled "All", whichever category tab is
                // highlighted.
                recyclerView.setAdapter(new AlertReportAdapter(getBaseContext(), searchList, "All"));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The end icon follows focus: a cancel icon while typing, a search icon otherwise.
        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    listView.setVisibility(View.VISIBLE);

                    searchLayout.setEndIconDrawable(R.drawable.ic_cancel);
                    searchFoucus = true;


                } else {
                    listView.setVisibility(View.INVISIBLE);
                    searchLayout.setEndIconDrawable(R.drawable.ic_search);
                    searchFoucus = false;

                }

            }
        });

        searchLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the box unfocused the icon click does nothing.
                if (searchFoucus) {
                    listView.setVisibility(View.INVISIBLE);
                    // Runs before clearFocus because hideKeyboard takes its window token from the
                    // currently focused view.
                    hideKeyboard();
                    search.clearFocus();
                    // Emptying the text fires onTextChanged with an empty query, which puts every
                    // allData row back in the list.
                    search.setText("");


                }
            }
        });

        // Item order fixes the indices tested in onItemSelected: 0 Today through 5 Custom.
        String[] items = new String[]{"Today", "Yesterday", "Last 3 days", "Last 7 days", "Last Month", "Custom"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner = findViewById(R.id.alertReportSpinner);
        // Android reports the initial selection (position 0) once the spinner is laid out, so
        // opening the screen fetches today's "All" report.
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Today runs from midnight to now, the same range onCreate sets.
                if (i == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        LocalDate ldt = LocalDate.now();
                        Calendar calendar = Calendar.getInstance();
                        String fullTimeFormat = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                        finalFromDateTime = String.format("%s 00:00",ldt.format(dtf));
                        finalToDateTime = String.format("%s %s",LocalDate.now().format(dtf),fullTimeFormat);

                        dialog.show();
                        getAlertReport("All",muserid,finalFromDateTime,finalToDateTime);
                    }
                }
                else if (i == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        // Yesterday, and Last 3 and 7 days below, go back a whole number of days
                        // at the current clock time. At 10:15 Yesterday covers yesterday 10:15 to
                        // today 10:15, a 24-hour window.
                        LocalDate ldt = LocalDate.now().minusDays(1);
                        Calendar calendar = Calendar.getInstance();
                        String fullTimeFormat = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                        finalFromDateTime = String.format("%s %s",ldt.format(dtf),fullTimeFormat);
                        finalToDateTime = String.format("%s %s",LocalDate.now().format(dtf),fullTimeFormat);

                        dialog.show();
                        getAlertReport("All",muserid,finalFromDateTime,finalToDateTime);
                    }

                }
                else if (i == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        LocalDate ldt = LocalDate.now().minusDays(3);
                        Calendar calendar = Calendar.getInstance();
                        String fullTimeFormat = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                        finalFromDateTime = String.format("%s %s",ldt.format(dtf),fullTimeFormat);
                        finalToDateTime = String.format("%s %s",LocalDate.now().format(dtf),fullTimeFormat);

                        dialog.show();
                        getAlertReport("All",muserid,finalFromDateTime,finalToDateTime);
                    }

                }
                else if (i == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        LocalDate ldt = LocalDate.now().minusDays(7);
                        Calendar calendar = Calendar.getInstance();
                        String fullTimeFormat = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                        finalFromDateTime = String.format("%s %s",ldt.format(dtf),fullTimeFormat);
                        finalToDateTime = String.format("%s %s",LocalDate.now().format(dtf),fullTimeFormat);

                        dialog.show();
                        getAlertReport("All",muserid,finalFromDateTime,finalToDateTime);
                    }

                }
                else if (i == 4) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        // minusMonths clamps to the last valid day of the earlier month, so the
                        // 31st minus one month becomes the 30th or the end of February.
                        LocalDate ldt = LocalDate.now().minusMonths(1);
                        Calendar calendar = Calendar.getInstance();
                        String fullTimeFormat = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                        finalFromDateTime = String.format("%s %s",ldt.format(dtf),fullTimeFormat);
                        finalToDateTime = String.format("%s %s",LocalDate.now().format(dtf),fullTimeFormat);

                        dialog.show();
                        getAlertReport("All",muserid,finalFromDateTime,finalToDateTime);
                    }

                }
                else if (i == 5) {
                    // Custom only reveals the custom layout. No request is made until the user
                    // finishes a picker.
                    customDateTime.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        alertReportAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing the previous tab before storing the new id keeps a single tab
                // highlighted.
                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);

                // Tab clicks reuse the current range and do not show the progress dialog; only the
                // "Loading..." text signals the request.
                getAlertReport("All",muserid,finalFromDateTime,finalToDateTime);


            }
        });
        alertReportOverspeedKMT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);


                // Each tab sends its own alert-type string, and getAlertReport uses the same
                // string to pick which list from the response to display.
                getAlertReport("Overspeeding",muserid,finalFromDateTime,finalToDateTime);


            }
        });
        alertReportFreeWheeling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);


                getAlertReport("Freewheeling",muserid,finalFromDateTime,finalToDateTime);

            }
        });
        alertReportHarshBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);

                getAlertReport("harshBreaking",muserid,finalFromDateTime,finalToDateTime);


            }
        });
        alertReportHarshAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);

                getAlertReport("harshAcceleration",muserid,finalFromDateTime,finalToDateTime);


            }
        });
        alertReportMainPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);


                getAlertReport("Mainpower",muserid,finalFromDateTime,finalToDateTime);


            }
        });
        alertReportContineousDrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);

                getAlertReport("ContinousDrive",muserid,finalFromDateTime,finalToDateTime);


            }
        });

        alertReportUnlocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);



            }
        });
        alertReportInternalPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);

            }
        });
        alertReportNightDrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);

            }
        });

        alertReportTemperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);

            }
        });
        alertReportIdle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);

            }
        });
        alertReportPressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);

            }
        });
        alertReportOverSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);

            }
        });
        alertReportPanic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);

            }
        });
        alertReportService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);

            }
        });
        alertReportTransDelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(lastClickedId).setSelected(false);
                lastClickedId = view.getId();
                view.setSelected(true);

            }
        });
    }


    /**
     * Fetches alerts of one type for the user between two "yyyy-MM-dd H:m" strings. The callback
     * fills recyclerView or shows the no-alerts view. alertType both goes to the API and selects
     * the display branch, so a type with no matching branch leaves the list cleared and the
     * no-alerts view hidden.
     */
    void getAlertReport(String alertType , String userId , String fromDate ,String toDate){
        Log.e("alertReport", "getAlertReport: " + alertType + " " + userId + " " + fromDate + "  " + toDate);
        loading.setVisibility(View.VISIBLE);
        loading.setText("Loading...");
        // A new RetrofitInstance is built for each request; nothing is cached across calls.
        RetrofitInstance retro = new RetrofitInstance("https://tracking.example:8089/trackingdashboard/");

        Call<AlertReportModel> call = retro.getInstance().apiInterface.getAlertReport(alertType,userId,fromDate,toDate);
        // enqueue returns at once. Retrofit on Android delivers onResponse/onFailure on the main
        // thread, so the callbacks can touch views directly.
        call.enqueue(new Callback<AlertReportModel>() {
            @Override
            public void onResponse(Call<AlertReportModel> call, Response<AlertReportModel> response) {
                loading.setVisibility(View.GONE);
                // A missing body (which includes non-2xx responses) returns early and leaves the
                // previous list and no-alerts view as they were.
                if (response.body() == null) {
                    dialog.cancel();
                    return;
                }
                Log.e("alertReport", "onResponse: " + response.body().getMessage());
                // The list is filled only when the message is exactly "Ok"; any other message
                // hides the loading text, closes the progress dialog and leaves the list as it is.
                if(response.body().getMessage().equals("Ok")){

                    // Each result replaces the previous one: its rows, or the no-alerts view.
                    noactivealerts.setVisibility(View.GONE);
                    // Clearing the adapter first means an empty result never leaves the old rows
                    // on screen beside the no-alerts view.
                    recyclerView.setAdapter(null);

                    // Only the "All" report fills allData, which the search filters
                    if(alertType == "All"){
                        // Clearing before refilling stops repeated "All" fetches from stacking
                        // duplicate rows. Only the first element of the response list is read, so
                        // a missing element throws here.
                        allData.clear();
                        overSpeedList = response.body().getList().get(0).getOverspeed();
                        freewheelingList = response.body().getList().get(0).getFreewheeling();
                        harshBreakList = response.body().getList().get(0).getHarshBreak();
                        harshAccList = response.body().getList().get(0).getHarshacc();
                        mainPowerList = response.body().getList().get(0).getMainpower();
                        contineousDriveList = response.body().getList().get(0).getContineousDrive();

                        // Rows are concatenated in category order: overspeed, freewheeling, harsh
                        // brake, harsh acceleration, main power, continuous drive. Counts of 2, 0,
                        // 1, 0, 0 and 3 give six rows, the first two overspeed and the last three
                        // continuous drive.
                        allData.addAll(response.body().getList().get(0).getOverspeed());
                        allData.addAll(response.body().getList().get(0).getFreewheeling());
                        allData.addAll(response.body().getList().get(0).getHarshBreak());
                        allData.addAll(response.body().getList().get(0).getHarshacc());
                        allData.addAll(response.body().getList().get(0).getMainpower());
                        allData.addAll(response.body().getList().get(0).getContineousDrive());


                        // An empty result shows the no-alerts view.
                        if (allData.size() == 0) {
                            noactivealerts.setVisibility(View.VISIBLE);
                        } else {
                            AlertReportAdapter adapter = new AlertReportAdapter(getBaseContext(), allData, "All");
                            recyclerView.setAdapter(adapter);
                        }

                    }
                    else if(alertType == "Overspeeding"){
                        // This tab reads getOverspeedKMT, a separate list from the getOverspeed
                        // rows merged into allData above.
                        if (response.body().getList().get(0).getOverspeedKMT().size() == 0) {
                            noactivealerts.setVisibility(View.VISIBLE);
                        } else {
                            AlertReportAdapter adapter = new AlertReportAdapter(getBaseContext(), response.body().getList().get(0).getOverspeedKMT(), "Overspeeding");
                            recyclerView.setAdapter(adapter);
                        }
                    }

                    else if(alertType == "Freewheeling"){
                        // The per-category branches show the response's list directly and leave
                        // allData, and so the search, unchanged.
                        if (response.body().getList().get(0).getFreewheeling().size() == 0) {
                            noactivealerts.setVisibility(View.VISIBLE);
                        } else {
                            AlertReportAdapter adapter = new AlertReportAdapter(getBaseContext(), response.body().getList().get(0).getFreewheeling(), "Freewheeling");
                            recyclerView.setAdapter(adapter);
                        }
                    }

                    else if(alertType == "harshBreaking"){
                        if (response.body().getList().get(0).getHarshBreak().size() == 0) {
                            noactivealerts.setVisibility(View.VISIBLE);
                        } else {
                            AlertReportAdapter adapter = new AlertReportAdapter(getBaseContext(), response.body().getList().get(0).getHarshBreak(), "harshBreaking");
                            recyclerView.setAdapter(adapter);
                        }
                    }
                    else if(alertType == "harshAcceleration"){
                        if (response.body().getList().get(0).getHarshacc().size() == 0) {
                            noactivealerts.setVisibility(View.VISIBLE);
                        } else {
                            AlertReportAdapter adapter = new AlertReportAdapter(getBaseContext(), response.body().getList().get(0).getHarshacc(), "harshAcceleration");
                            recyclerView.setAdapter(adapter);
                        }
                    }
                    else if(alertType == "Mainpower"){
                        if (response.body().getList().get(0).getMainpower().size() == 0) {
                            noactivealerts.setVisibility(View.VISIBLE);
                        } else {
                            AlertReportAdapter adapter = new AlertReportAdapter(getBaseContext(), response.body().getList().get(0).getMainpower(), "Mainpower");
                            recyclerView.setAdapter(adapter);
                        }
                    }
                    else if(alertType == "ContinousDrive"){
                        if (response.body().getList().get(0).getContineousDrive().size() == 0) {
                            noactivealerts.setVisibility(View.VISIBLE);
                        } else {
                            AlertReportAdapter adapter = new AlertReportAdapter(getBaseContext(), response.body().getList().get(0).getContineousDrive(), "ContinousDrive");
                            recyclerView.setAdapter(adapter);
                        }
                    }

                }
                // The progress dialog closes after every response and in onFailure.
                dialog.cancel();
            }

            @Override
            public void onFailure(Call<AlertReportModel> call, Throwable t) {
                // On a network or conversion error the no-alerts view is shown, and the current
                // adapter stays in place.
                Log.v("alertReport", "onFailure: " + t);
                dialog.cancel();
                noactivealerts.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Sets the start of the range in two steps: a date dialog opened on today, then a time dialog,
     * with a fetch only once the time is set. Cancelling either dialog makes no request and leaves
     * finalFromDateTime unchanged. If the date was picked, the label already shows the new date
     * alone.
     */
    void selectFromTime() {
        final Calendar mcurrentTime = Calendar.getInstance();

        final int year = mcurrentTime.get(Calendar.YEAR);
        final int month = mcurrentTime.get(Calendar.MONTH);
        final int day = mcurrentTime.get(Calendar.DAY_OF_MONTH);
        // The picker's month is zero-based like Calendar.MONTH, while LocalDate.of expects 1–12;
        // so March arrives as 2 and becomes 3.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year1, month1, dayOfMonth) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate ldt = LocalDate.of(year1, month1 + 1, dayOfMonth);
                fromDate = ldt.format(dtf);
                fromDateTv.setText(fromDate);

                final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                final int minute = mcurrentTime.get(Calendar.MINUTE);

                // The time dialog opens at the current hour and minute in 24-hour mode. It is
                // created only after a date is chosen, so fromDate is always set when its callback
                // runs.
                TimePickerDialog mTimePicker = new TimePickerDialog(this, (timePicker, hh, mm) -> {

                    mcurrentTime.set(Calendar.HOUR_OF_DAY, hh);
                    mcurrentTime.set(Calendar.MINUTE, mm);
                    fromTime = hh + ":" + mm;

                    fromTimeTv.setText("");
                    fromDateTv.setText("From: " + fromDate + " " + hh + ":" + mm);
                    // Picking 7:05 on a date gives "yyyy-MM-dd 7:5", unpadded, the same form the
                    // spinner produces.
                    finalFromDateTime = fromDate + " " + hh + ":" + mm;


                    dialog.show();
                    // The new start is paired with the existing end and the "All" report is
                    // requested, whichever tab is highlighted.
                    getAlertReport("All",muserid,finalFromDateTime,finalToDateTime);


                }, hour, minute, true);
                mTimePicker.show();
            }

        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Same two-step date then time flow as selectFromTime, but it writes the end of the range into
     * toDate and finalToDateTime.
     */
    void selectToTime() {
        final Calendar mcurrentTime = Calendar.getInstance();

        final int year = mcurrentTime.get(Calendar.YEAR);
        final int month = mcurrentTime.get(Calendar.MONTH);
        final int day = mcurrentTime.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year1, month1, dayOfMonth) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                // Adds 1 to the zero-based picker month, as in selectFromTime.
                LocalDate ldt = LocalDate.of(year1, month1 + 1, dayOfMonth);
                toDate = ldt.format(dtf);
                toDateTv.setText(toDate);

                final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                final int minute = mcurrentTime.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker = new TimePickerDialog(this, (timePicker, hh, mm) -> {

                    mcurrentTime.set(Calendar.HOUR_OF_DAY, hh);
                    mcurrentTime.set(Calendar.MINUTE, mm);
                    toTime = hh + ":" + mm;

                    toTimeTv.setText("");
                    toDateTv.setText("To: " + toDate + " " + hh + ":" + mm);
                    // The end time is also unpadded; 18:00 becomes "yyyy-MM-dd 18:0".
                    finalToDateTime = toDate + " " + hh + ":" + mm;

                    dialog.show();
                    // The new end is paired with the existing start, and the "All" report is
                    // requested.
                    getAlertReport("All",muserid,finalFromDateTime,finalToDateTime);


                }, hour, minute, true);
                mTimePicker.show();
            }

        }, year, month, day);
        datePickerDialog.show();
    }


    /**
     * Hides the soft keyboard using the window token of whichever view currently holds focus, so
     * it must run while a view is still focused.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * The back arrow in the layout routes here through its click listener, so it behaves like the
     * system back press.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, DashboardScreen.class);
    }
}
