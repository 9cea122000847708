/*
 * Displays the alerts of one type for one vehicle, using only data handed over in the starting
 * intent: the vehicle number, the alert type and a parcelable list of SingleAlertBody items. No
 * request is made; the list goes straight into a RecyclerView through SingleVehAlertAdapter, and
 * the empty-state view appears when the list has no items.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.adapter.SingleVehAlertAdapter;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SingleAlertBody;

import java.util.ArrayList;
import java.util.List;

public class AlertReportSingleVehDetails extends AppCompatActivity {
RecyclerView recyclerView;
ImageView backBtn;
TextView vehNumTv, alertTypeTv;
String vehNum, vehId, alertType;
/**
 * Starts empty but is replaced by the intent's list in onCreate.
 */
List<SingleAlertBody> list = new ArrayList<>();
View screen404;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_report_single_veh_details);
        vehNumTv = findViewById(R.id.singleVehDetailsVehnum);
        alertTypeTv = findViewById(R.id.singleVehDetailsType);
        backBtn = findViewById(R.id.singleVehDetailsBack);
        screen404 = findViewById(R.id.singleVehDetailsScreen404);
        backBtn.setOnClickListener(v -> finish());
        Intent intent = getIntent();
        vehNum = intent.getStringExtra("vehNum");
        vehId = intent.getStringExtra("vehId");
        alertType = intent.getStringExtra("alertType");
        // The starting intent must carry a list extra, because the result is used below without a
        // null check.
        list = intent.getParcelableArrayListExtra("list");
        vehNumTv.setText(vehNum);
        alertTypeTv.setText(alertType);
        // The adapter is still attached below, so an empty list shows the empty-state view
        // alongside an empty RecyclerView.
        if (list.isEmpty()){
            screen404.setVisibility(View.VISIBLE);
        }
        recyclerView = findViewById(R.id.singleVehDetailsRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SingleVehAlertAdapter(this, list));
    }
}
