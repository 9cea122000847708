/*
 * Shows a temperature report for one vehicle: the vehicle number and id come from the launching
 * intent and the user id from stored preferences, then report data is requested over Retrofit for
 * a date range. The range starts as yesterday to today and is replaced whenever the spinner
 * selection changes. Each choice rewrites the shared fromDate and toDate fields before calling
 * getTempReport again. The loading label is shown before each request, and the callback checks the
 * response or logs the failure.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2;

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

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.TempReportModel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TempReport extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView tempReportVehNum,tempReportLoading;
    /**
     * Extras from the launching intent: vehId is sent with the report request and vehNum is only
     * displayed. Either is null if the sender omitted it.
     */
    String vehNum,vehId;
    ImageView backBtn;
    /**
     * muserid comes from the userid preferences file and is an empty string when none was saved;
     * it goes with every request.
     */
    String muserid,fromDateCal;
    // date time variables
    String fromTime,toTime,fromDate,toDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_report);
        EdgeToEdge.enable(this);
        // Because the activity draws behind the system bars, the root view is padded by the status
        // and navigation bar insets to keep content out from under them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        recyclerView=findViewById(R.id.tempReportRv);
        tempReportVehNum=findViewById(R.id.tempReportVehNum);
        tempReportLoading=findViewById(R.id.tempReportLoading);
        SharedPreferences prefs = getSharedPreferences("userid", Context.MODE_PRIVATE);
        muserid=prefs.getString("userid", "");
        // java.time needs API 26. Below that level fromDate and toDate stay null, and the first
        // request below is sent with null dates.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate yesterday = LocalDate.now().minusDays(1);
            fromDate=yesterday.format(dateFormat);
            LocalDate today = LocalDate.now();
            toDate=today.format(dateFormat);
        }
        Intent intent = getIntent();
        vehNum= intent.getStringExtra("vehNum");
        vehId= intent.getStringExtra("vehId");
        tempReportVehNum.setText(vehNum);
        // The RecyclerView needs a layout manager before it can lay out any items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        backBtn=findViewById(R.id.tempReportBackBtn);
        backBtn.setOnClickListener(view -> finish());
        // This first request uses the yesterday-to-today range and is sent before the spinner
        // exists.
        getTempReport(vehId,fromDate,toDate,muserid);
        // Create Spinner
        String[] options = {"Today", "Yesterday", "Last 7 days", "Last Month"};

        // Spinner positions 0 to 3 match these labels in order, and onItemSelected branches on the
        // position. Reordering the array changes which range each label loads.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, options);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner spinner = findViewById(R.id.tempReports_spinner);
        spinner.setAdapter(adapter);
        // Android reports the initial selection (position 0) once the spinner is laid out, so a
        // Today request normally follows the one sent above.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Calendar calendar = Calendar.getInstance();
                // Today: fromDate and toDate are the same yyyy-MM-dd string.
                if (position == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        LocalDate today = LocalDate.now();
                        fromDate=today.format(dateFormat);
                        today = LocalDate.now();
                        toDate=today.format(dateFormat);
                        Log.e("TempReport", "onCreate: "+fromDate+" "+fromTime+" , "+toDate+" "+toTime );
                        getTempReport(vehId,fromDate,toDate,muserid);
                    }

                } else if (position == 1) {


                    // Yesterday reproduces the default range set in onCreate: fromDate is one day
                    // back and toDate is today.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        LocalDate yesterday = LocalDate.now().minusDays(1);
                        fromDate=yesterday.format(dateFormat);
                        LocalDate today = LocalDate.now();
                        toDate=today.format(dateFormat);
                        Log.e("TempReport", "onCreate: "+fromDate+" "+fromTime+" , "+toDate+" "+toTime );
                        getTempReport(vehId,fromDate,toDate,muserid);
                    }

                } else if (position == 2) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        // fromDate is seven days before today and toDate is today, so the range
                        // spans eight calendar dates counting both ends.
                        LocalDate yesterday = LocalDate.now().minusDays(7);
                        fromDate=yesterday.format(dateFormat);
                        LocalDate today = LocalDate.now();
                        toDate=today.format(dateFormat);
                        Log.e("TempReport", "onCreate: "+fromDate+" "+fromTime+" , "+toDate+" "+toTime );
                        getTempReport(vehId,fromDate,toDate,muserid);
                    }
                } else if (position == 3) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        // Last Month is a fixed 30-day offset, not the previous calendar month.
                        LocalDate yesterday = LocalDate.now().minusDays(30);
                        fromDate=yesterday.format(dateFormat);
                        LocalDate today = LocalDate.now();
                        toDate=today.format(dateFormat);
                        Log.e("TempReport", "onCreate: "+fromDate+" "+fromTime+" , "+toDate+" "+toTime );
                        getTempReport(vehId,fromDate,toDate,muserid);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }
    /**
     * Arguments are vehicle id, from date, to date and user id, passed in that order to the API
     * method. enqueue makes the call asynchronous, and each spinner change starts a new request
     * independent of earlier ones.
     */
    void getTempReport(String vid,String fd,String td,String mu) {
        tempReportLoading.setVisibility(View.VISIBLE);
        // A new Retrofit wrapper is built for this base URL on every request.
        RetrofitInstance retrofitInstance = new RetrofitInstance("https://fleet.example:8089/trackingdashboard/");
        Call<TempReportModel> call = retrofitInstance.getInstance().apiInterface.getTempReport(vid,fd,td,mu);
        call.enqueue(new Callback<TempReportModel>() {
            @Override
            public void onResponse(Call<TempReportModel> call, Response<TempReportModel> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<TempReportModel> call, Throwable t) {
                // Transport and conversion failures arrive here and are logged with the throwable.
                Log.e("TempReport", "onFailure: "+t );
            }
        });
    }
}
