/*
 * Shows a report for one vehicle, whose number and id arrive as intent extras, over a time range
 * the user picks. The range comes either from a spinner of presets or from chained date and time
 * pickers. Every path writes the same fields, finalFromDateTime and finalToDateTime, as
 * "yyyy-MM-dd HH:mm" strings and then calls getTempReport. That method posts an asynchronous
 * Retrofit request and, in its callback, fills the RecyclerView or reveals the not-found view. The
 * shared progress dialog is shown before most requests and is closed only by the request callback.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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

import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.adapter.TempReportAdapter;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.TempReportModel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TempReportnew extends AppCompatActivity {

    /**
     * fromDate and toDate hold only the date part, while finalFromDateTime and finalToDateTime
     * hold the full strings sent to the server; the spinner, both pickers and getTempReport all
     * read and overwrite these shared fields.
     */
    String vehNum, vehId, muserid, finalFromDateTime, finalToDateTime, fromDate, fromTime, fromDateCal, toDate, toTime;
    TextView tempReportVehNum, tempReportLoading, fromDateTv, toDateTv;
    ConstraintLayout customLayout;
    RecyclerView recyclerView;
    Dialog dialog;
    ImageView backBtn;
    View screen404;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_report2);

        // The dialog cannot be cancelled by the user, so it stays up until getTempReport's
        // callback calls cancel().
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Pads the root view by the system bar insets so the content is not drawn under the status
        // or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        recyclerView = findViewById(R.id.tempReportRv);
        tempReportVehNum = findViewById(R.id.tempReportVehNum);
        tempReportLoading = findViewById(R.id.tempReportLoading);
        fromDateTv = findViewById(R.id.tempReportFromDate);
        toDateTv = findViewById(R.id.tempReportToDate);
        customLayout = findViewById(R.id.tempReportCustomLayout);
        screen404 = findViewById(R.id.tempReport404);
        // Falls back to an empty user id when nothing is stored under "userid", and the request is
        // still sent with it.
        SharedPreferences pref = getSharedPreferences("userid", MODE_PRIVATE);
        muserid = pref.getString("userid", "");

        // java.time needs API 26; on older devices this block is skipped and the range fields stay
        // null. The initial range is the last 24 hours: at 14:05 it runs from yesterday 14:05 to
        // today 14:05.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter date = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm");

            LocalTime nowt = LocalTime.now();

            LocalDate yestrDay = LocalDate.now().minusDays(1);
            fromDate = yestrDay.format(date);
            finalFromDateTime = fromDate + " " + nowt.format(time);
            fromDateTv.setText(finalFromDateTime);

            LocalDate toDay = LocalDate.now();
            toDate = toDay.format(date);
            finalToDateTime = toDate + " " + nowt.format(time);
            toDateTv.setText(finalToDateTime);
        }

        // getStringExtra returns null when an extra is absent, so vehNum and vehId may be null
        // here.
        Intent intent = getIntent();
        vehNum = intent.getStringExtra("vehNum");
        vehId = intent.getStringExtra("vehId");

        tempReportVehNum.setText(vehNum);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        backBtn = findViewById(R.id.tempReportBackBtn);
        backBtn.setOnClickListener(view -> finish());

        // Position in this array is the index i checked in onItemSelected below, so reordering the
        // array changes which range each label fetches.
        String[] paths = {"Today", "Yesterday", "Last 3 days", "Last 7 days", "Last Month", "Custom"};

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, paths);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner spinner = findViewById(R.id.tempReports_spinner);

        spinner.setAdapter(spinnerAdapter);
        // A Spinner also reports its initial selection once it is laid out, so position 0
        // ("Today") normally triggers the first request without any user action.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Today runs from midnight to now, for example today 00:00 to today 14:05. The
                // local is named yestrDay but holds today's date.
                if (i == 0) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter date = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm");

                        LocalTime nowt = LocalTime.now();


                        LocalDate yestrDay = LocalDate.now();
                        fromDate = yestrDay.format(date);
                        finalFromDateTime = fromDate + " " + "00:00";
                        fromDateTv.setText(finalFromDateTime);

                        LocalDate toDay = LocalDate.now();
                        toDate = toDay.format(date);
                        finalToDateTime = toDate + " " + nowt.format(time);
                        toDateTv.setText(finalToDateTime);

                        dialog.show();

                        getTempReport(vehId, finalFromDateTime, finalToDateTime, muserid);
                    }

                } else if (i == 1) {

                    // Yesterday covers the past 24 hours at the same clock time, not the previous
                    // calendar day.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter date = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm");

                        LocalTime nowt = LocalTime.now();


                        LocalDate yestrDay = LocalDate.now().minusDays(1);
                        fromDate = yestrDay.format(date);
                        finalFromDateTime = fromDate + " " + nowt.format(time);
                        fromDateTv.setText(finalFromDateTime);

                        LocalDate toDay = LocalDate.now();
                        toDate = toDay.format(date);
                        finalToDateTime = toDate + " " + nowt.format(time);
                        toDateTv.setText(finalToDateTime);

                        dialog.show();

                        getTempReport(vehId, finalFromDateTime, finalToDateTime, muserid);
                    }

                } else if (i == 2) {

                    // Spans three days back at the current time: at 14:05 the range starts three
                    // days ago at 14:05.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter date = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm");

                        LocalTime nowt = LocalTime.now();


                        LocalDate yestrDay = LocalDate.now().minusDays(3);
                        fromDate = yestrDay.format(date);
                        finalFromDateTime = fromDate + " " + nowt.format(time);
                        fromDateTv.setText(finalFromDateTime);

                        LocalDate toDay = LocalDate.now();
                        toDate = toDay.format(date);
                        finalToDateTime = toDate + " " + nowt.format(time);
                        toDateTv.setText(finalToDateTime);

                        dialog.show();

                        getTempReport(vehId, finalFromDateTime, finalToDateTime, muserid);
                    }

                } else if (i == 3) {

                    // Spans seven days back at the current time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter date = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm");

                        LocalTime nowt = LocalTime.now();


                        LocalDate yestrDay = LocalDate.now().minusDays(7);
                        fromDate = yestrDay.format(date);
                        finalFromDateTime = fromDate + " " + nowt.format(time);
                        fromDateTv.setText(finalFromDateTime);

                        LocalDate toDay = LocalDate.now();
                        toDate = toDay.format(date);
                        finalToDateTime = toDate + " " + nowt.format(time);
                        toDateTv.setText(finalToDateTime);

                        dialog.show();

                        getTempReport(vehId, finalFromDateTime, finalToDateTime, muserid);
                    }

                } else if (i == 4) {

                    // "Last Month" is a fixed 30 days back at the current time, not a calendar
                    // month.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter date = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm");

                        LocalTime nowt = LocalTime.now();


                        LocalDate yestrDay = LocalDate.now().minusDays(30);
                        fromDate = yestrDay.format(date);
                        finalFromDateTime = fromDate + " " + nowt.format(time);
                        fromDateTv.setText(finalFromDateTime);

                        LocalDate toDay = LocalDate.now();
                        toDate = toDay.format(date);
                        finalToDateTime = toDate + " " + nowt.format(time);
                        toDateTv.setText(finalToDateTime);

                        dialog.show();

                        getTempReport(vehId, finalFromDateTime, finalToDateTime, muserid);
                    }

                } else if (i == 5) {

                    // Custom only reveals the picker layout and sends no request. The report
                    // reloads once a date and then a time have been chosen in either picker.
                    customLayout.setVisibility(View.VISIBLE);


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Tapping either range text opens that end's date-then-time picker chain.
        fromDateTv.setOnClickListener(view -> selectFromTime());
        toDateTv.setOnClickListener(view -> selectToTime());


    }

    /**
     * The parameters fromDate and toDate shadow the fields of the same names, so this method reads
     * only its arguments. Before sending, it shows the "Loading..." text and hides the not-found
     * view, so an earlier empty result does not linger.
     */
    void getTempReport(String vehId, String fromDate, String toDate, String userid) {

        Log.e("TempReport", "getTempReport: " + fromDate + "  " + toDate);
        tempReportLoading.setVisibility(View.VISIBLE);
        screen404.setVisibility(View.INVISIBLE);
        tempReportLoading.setText("Loading...");

        // Builds a fresh RetrofitInstance for each request rather than keeping one in a field.
        RetrofitInstance retrofitInstance = new RetrofitInstance("https://tracking.example:8089/trackingdashboard/");

        // enqueue runs the call off the main thread; Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so views can be updated directly in them.
        retrofitInstance.getInstance().apiInterface.getTempReport(vehId, fromDate, toDate, userid).enqueue(new Callback<TempReportModel>() {
            @Override
            public void onResponse(Call<TempReportModel> call, Response<TempReportModel> response) {
                // For a non-2xx status only the dialog is closed; the loading text stays visible
                // and the list keeps whatever adapter it had.
                if (response.isSuccessful()) {


                    // Both a false success flag and an empty rawdata list end at the not-found
                    // view. Only a successful response that has rows replaces the list.
                    if (response.body().getSuccess()) {
                        if (!response.body().getRawdata().isEmpty()) {

                            TempReportModel body = response.body();
                            // The adapter is built from the whole response body and replaces any
                            // previous adapter, so older rows disappear.
                            TempReportAdapter adapter = new TempReportAdapter(getBaseContext(), body);
                            // The loading text is hidden only on this data path; both not-found
                            // paths leave it shown.
                            tempReportLoading.setVisibility(View.GONE);

                            recyclerView.setAdapter(adapter);
                            dialog.cancel();
                        } else {

                            dialog.cancel();
                            screen404.setVisibility(View.VISIBLE);

                        }
                    } else {
                        dialog.cancel();
                        screen404.setVisibility(View.VISIBLE);
                    }

                } else {
                    dialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<TempReportModel> call, Throwable t) {
                dialog.cancel();
                Log.e("TempReport", "onFailure: " + t);
            }
        });
    }

    /**
     * Opens a date picker set to today, then a time picker set to the current hour and minute.
     * Only after the time is chosen does it rebuild finalFromDateTime and request, reusing the
     * current finalToDateTime.
     */
    void selectFromTime() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dateRcdPicker = new DatePickerDialog(this, (view, year1, month1, dayOfMonth) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocalDate selectedDate;
                DateTimeFormatter dateforma;

                dateforma = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                // DatePickerDialog months are zero-based, so month1 + 1 gives the 1-12 month
                // LocalDate.of expects.
                selectedDate = LocalDate.of(year1, month1 + 1, dayOfMonth);
                fromDate = selectedDate.format(dateforma);
                // Until a time is chosen, the text shows just the date and finalFromDateTime still
                // holds the previous range start.
                fromDateTv.setText(fromDate);

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                TimePickerDialog time = new TimePickerDialog(this, (view1, hourOfDay, minute1) -> {

                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute1);
                    // Hour and minute are joined without zero padding, so picking 9:05 yields
                    // "9:5", unlike the "HH:mm" form "09:05" used by the presets.
                    fromTime = hourOfDay + ":" + minute1;
                    fromDateTv.setText("From: " + fromDate + " " + hourOfDay + ":" + minute1);
                    finalFromDateTime = fromDate + " " + hourOfDay + ":" + minute1;

                    // Sends the new start with whatever end is currently stored, which is the
                    // preset's end or an earlier custom end.
                    getTempReport(vehId, finalFromDateTime, finalToDateTime, muserid);

                }, hour, minute, true);

                time.show();


            }
        }, year, month, day);
        dateRcdPicker.show();
    }

    /**
     * Mirrors selectFromTime for the end of the range: a date picker set to today, then a time
     * picker, then a rebuilt finalToDateTime.
     */
    void selectToTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dateRcdPicker = new DatePickerDialog(this, (view, year1, month1, dayOfMonth) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                LocalDate selectedDate;
                DateTimeFormatter dateforma;

                dateforma = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                selectedDate = LocalDate.of(year1, month1 + 1, dayOfMonth);

                toDate = selectedDate.format(dateforma);
                // Only the date is shown until a time is chosen; finalToDateTime keeps its
                // previous value until then.
                toDateTv.setText(toDate);

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                TimePickerDialog time = new TimePickerDialog(this, (view1, hourOfDay, minute1) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute1);

                    toTime = hourOfDay + ":" + minute1;
                    toDateTv.setText("To: " + toDate + " " + hourOfDay + ":" + minute1);

                    // As with the start, the time is unpadded: picking 7:30 gives "7:30" and
                    // picking 7:05 gives "7:5".
                    finalToDateTime = toDate + " " + hourOfDay + ":" + minute1;

                    // Shows the progress dialog before the request; the request callback closes it
                    // whether it succeeds, returns no data or fails.
                    dialog.show();

                    // Reuses the stored finalFromDateTime, so changing only the end keeps the
                    // current start.
                    getTempReport(vehId, finalFromDateTime, finalToDateTime, muserid);

                }, hour, minute, true);

                time.show();


            }
        }, year, month, day);
        dateRcdPicker.show();

    }

}
