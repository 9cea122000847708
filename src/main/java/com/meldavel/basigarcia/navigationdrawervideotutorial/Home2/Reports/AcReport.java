/*
 * Shows a vehicle's AC report for a chosen time range in a list. The vehicle number and id arrive
 * as intent extras, and the user id comes from the userid shared preferences. Picking a preset in
 * the spinner computes from and to strings in yyyy-MM-dd HH:mm form, shows a blocking progress
 * dialog and calls getAcReports, which enqueues a Retrofit request and either fills the
 * RecyclerView or reveals the empty-state view. The Custom preset only reveals a layout; tapping
 * the from or to text opens a date picker and then a time picker, and each picked time refetches
 * using the other end's current value.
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
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.adapter.AcReportAdapter;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.ACReportModel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AcReport extends AppCompatActivity {
    RecyclerView recyclerView;
    AcReportAdapter adapter;
    TextView loading,fromDateTv,toDateTv;
    TextView customStartDateTextview;
    TextView customEndDateTextview;
    TextView vehNumTv;
    ImageView backBtn;
    /**
     * These hold the date-only part and the full date-time string sent to the server. Each end's
     * picker reads the other end's full string, so these fields carry the range from one selection
     * to the next.
     */
    String toDate,finalToDateTime;
    String fromDate, finalFromDateTime;
    String vehNum;
    String vehId;
    String customStartDate;
    String customEndDate;
    ConstraintLayout customLayout;
    String muserid;
    /**
     * Non-cancellable progress overlay, shown before preset fetches and cancelled in every
     * response and failure branch.
     */
    Dialog dialog;
    /**
     * Empty-state view, hidden when a request starts and shown when the server returns no data or
     * an unsuccessful body.
     */
    View screen404;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_report);
        // Pads the root view by the system bar insets so content is not drawn under the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
        // Transparent window background so only the progress layout itself is visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        customStartDateTextview = findViewById(R.id.acReportStartDate);
        recyclerView = findViewById(R.id.acReport_rv);
        loading = findViewById(R.id.acReportLoading);
        customLayout = findViewById(R.id.acReportCustomLayout);
        fromDateTv = findViewById(R.id.acReportStartDate);
        toDateTv = findViewById(R.id.acReportEndDate);
        backBtn = findViewById(R.id.acReportBackBtn);
        vehNumTv = findViewById(R.id.acReportVehNum);
        screen404 = findViewById(R.id.acReport404);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SharedPreferences sharedPreferences6 = getSharedPreferences("userid", Context.MODE_PRIVATE);
        // Falls back to an empty string when no user id was saved; the value is sent to the API
        // unchanged.
        muserid = sharedPreferences6.getString("userid","");
        Intent intent = getIntent();
        vehNum = intent.getStringExtra("vehNum");
        vehId = intent.getStringExtra("vehId");
        vehNumTv.setText(vehNum);
        backBtn.setOnClickListener(v -> finish());
        // The java.time API needs API level 26, so on older devices the range stays unset and
        // every preset branch below does nothing. The default range is the last 24 hours: at 14:05
        // it runs from yesterday at 14:05 to today at 14:05.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
            LocalTime timeNow = LocalTime.now();
             fromDate = LocalDate.now().minusDays(1).format(dateFormatter);
            finalFromDateTime = fromDate + " " + timeNow.format(timeFormatter);
            fromDateTv.setText(finalFromDateTime);
            toDate = LocalDate.now().format(dateFormatter);
            finalToDateTime = toDate + " " + timeNow.format(timeFormatter);
            toDateTv.setText(finalToDateTime);
        }
        // Preset order must match the position checks in onItemSelected, from 0 for Today through
        // 5 for Custom.
        String[] spinnerArray = {"Today","Yesterday", "Last 3 days", "Last 7 days", "Last Month",  "Custom"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = findViewById(R.id.AcReportsSpinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Today runs from midnight to the current minute.
                if (position == 0){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
                        LocalTime timeNow = LocalTime.now();
                        fromDate = LocalDate.now().format(dateFormatter);
                        finalFromDateTime = fromDate + " " + "00:00";
                        fromDateTv.setText(finalFromDateTime);
                        toDate = LocalDate.now().format(dateFormatter);
                        finalToDateTime = toDate + " " + timeNow.format(timeFormatter);
                        toDateTv.setText(finalToDateTime);
                        dialog.show();
                        // Every fetch in this activity passes 0 as the ack argument.
                        getAcReports(vehId, finalFromDateTime, finalToDateTime, "0", muserid);
                    }
                } else if (position == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
                        LocalTime timeNow = LocalTime.now();
                        // Yesterday is the last 24 hours ending at the current clock time, not the
                        // previous calendar day.
                        fromDate = LocalDate.now().minusDays(1).format(dateFormatter);
                        finalFromDateTime = fromDate + " " + timeNow.format(timeFormatter);
                        fromDateTv.setText(finalFromDateTime);
                        toDate = LocalDate.now().format(dateFormatter);
                        finalToDateTime = toDate + " " + timeNow.format(timeFormatter);
                        toDateTv.setText(finalToDateTime);
                        dialog.show();
                        getAcReports(vehId, finalFromDateTime, finalToDateTime, "0", muserid);
                    }
                } else if (position == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
                        LocalTime timeNow = LocalTime.now();
                        // Goes three days back at the current time of day.
                        fromDate = LocalDate.now().minusDays(3).format(dateFormatter);
                        finalFromDateTime = fromDate + " " + timeNow.format(timeFormatter);
                        fromDateTv.setText(finalFromDateTime);
                        toDate = LocalDate.now().format(dateFormatter);
                        finalToDateTime = toDate + " " + timeNow.format(timeFormatter);
                        toDateTv.setText(finalToDateTime);
                        dialog.show();
                        getAcReports(vehId, finalFromDateTime, finalToDateTime, "0", muserid);
                    }
                } else if (position == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
                        LocalTime timeNow = LocalTime.now();
                        // Goes seven days back at the current time of day.
                        fromDate = LocalDate.now().minusDays(7).format(dateFormatter);
                        finalFromDateTime = fromDate + " " + timeNow.format(timeFormatter);
                        fromDateTv.setText(finalFromDateTime);
                        toDate = LocalDate.now().format(dateFormatter);
                        finalToDateTime = toDate + " " + timeNow.format(timeFormatter);
                        toDateTv.setText(finalToDateTime);
                        dialog.show();
                        getAcReports(vehId, finalFromDateTime, finalToDateTime, "0", muserid);
                    }
                }else if (position == 4) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
                        LocalTime timeNow = LocalTime.now();
                        // Last Month is a fixed 30 days back, not a calendar month.
                        fromDate = LocalDate.now().minusDays(30).format(dateFormatter);
                        finalFromDateTime = fromDate + " " + timeNow.format(timeFormatter);
                        fromDateTv.setText(finalFromDateTime);
                        toDate = LocalDate.now().format(dateFormatter);
                        finalToDateTime = toDate + " " + timeNow.format(timeFormatter);
                        toDateTv.setText(finalToDateTime);
                        dialog.show();
                        getAcReports(vehId, finalFromDateTime, finalToDateTime, "0", muserid);
                    }
                }

                 else if (position==5) {
                     // Custom fetches nothing; a request is made only once a time is picked in
                     // selectFromTime or selectToTime.
                     customLayout.setVisibility(View.VISIBLE);
                     }
                }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fromDateTv.setOnClickListener(v -> selectFromTime());
        toDateTv.setOnClickListener(v -> selectToTime());


    }
    /**
     * Builds a fresh Retrofit client for each request and handles the reply asynchronously in the
     * callback. Preset callers show the dialog before calling, but the picker paths do not.
     */
    void getAcReports(String vehId, String fromDate, String toDate, String ack, String userId) {
        Log.e("AcReport", "getAcReports: "+vehId+" "+fromDate+" "+toDate+" "+ack+" "+userId);
        // The loading text is shown and the empty-state view hidden before the request, so an
        // earlier result's state is not left on screen.
        loading.setVisibility(View.VISIBLE);
        screen404.setVisibility(View.INVISIBLE);
        loading.setText("Loading...");
        RetrofitInstance retrofitInstance = new RetrofitInstance("https://tracking.example:8089/trackingdashboard/");
        Log.e("AcReport", "onResponse: " + retrofitInstance);
        Call<ACReportModel> call = retrofitInstance.getInstance().apiInterface.getAcReport(vehId, fromDate, toDate, ack, userId);

        call.enqueue(new Callback<ACReportModel>() {
            @Override
            public void onResponse(Call<ACReportModel> call, Response<ACReportModel> response) {
                // A null body or a false success flag shows the empty-state view like an empty
                // result, except that the loading text is left unchanged.
                if (response.body() != null && response.body().getSuccess()) {
                    // Only a non-empty list installs a new adapter; an empty one shows the
                    // empty-state view with the text No Data.
                    if (response.body().getData().size() != 0) {
                        loading.setVisibility(View.GONE);
                        // A new adapter is built for every successful reply, so each fetch
                        // replaces the previous rows.
                        recyclerView.setAdapter(new AcReportAdapter(getBaseContext(), response.body().getData()));
                        Log.e("AcReport", "onResponse: " + response.body().getData());
                        dialog.cancel();
                    } else {
                        dialog.cancel();
                        screen404.setVisibility(View.VISIBLE);
                        loading.setText("No Data");
                        Log.e("AcReport", "onResponse: " + response.body().getData());
                    }
                }else {
                    dialog.cancel();
                    screen404.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ACReportModel> call, Throwable t) {
                // On network or parsing failure the empty-state view stays hidden, and the loading
                // text reports the failure instead.
                Log.e("AcReport", "onFailure: " + t);
                dialog.cancel();
                loading.setText("Api Failure");
            }
        });
    }
    /**
     * The Calendar holds the current date and time, so both pickers open preset to now.
     */
    void selectFromTime(){
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year1, monthOfYear, dayOfMonth) -> {
            // Below API level 26 the chosen date is ignored and no time picker opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                // DatePicker months are zero-based, so January arrives as 0 and becomes month 1
                // here.
                fromDate = LocalDate.of(year1, monthOfYear + 1, dayOfMonth).format(dateFormatter);
                // Until a time is chosen, the text shows only the new date, while
                // finalFromDateTime still holds the previous value.
                fromDateTv.setText(fromDate);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view1, hourOfDay, minute1) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute1);
                    fromDateTv.setText("From: "+fromDate+" "+hourOfDay+":"+minute1);
                    // Hour and minute are joined without zero padding, so hour 9 and minute 5 give
                    // 9:5.
                    finalFromDateTime = fromDate+" "+hourOfDay+":"+minute1;
                    // Refetches at once with the existing to value, without showing the progress
                    // dialog.
                    getAcReports(vehId, finalFromDateTime, finalToDateTime, "0", muserid);
                }, hour, minute, true);

                timePickerDialog.show();
            }
        }, year, month, day);

        datePickerDialog.show();
    }
    /**
     * Sets the end of the range the same way selectFromTime sets the start: it updates toDate and
     * finalToDateTime, then refetches with the current from value.
     */
    void selectToTime(){
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year1, monthOfYear, dayOfMonth) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                // The month is shifted from zero-based, as in selectFromTime.
                toDate = LocalDate.of(year1, monthOfYear + 1, dayOfMonth).format(dateFormatter);
                toDateTv.setText(toDate);

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view1, hourOfDay, minute1) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute1);
                     toDateTv.setText("To: "+toDate+" "+hourOfDay+":"+minute1);
                    finalToDateTime = toDate+" "+hourOfDay+":"+minute1;
                    getAcReports(vehId, finalFromDateTime, finalToDateTime, "0", muserid);

                }, hour, minute, true);
                timePickerDialog.show();
            }
        }, year, month, day);
        datePickerDialog.show();
    }
    }
