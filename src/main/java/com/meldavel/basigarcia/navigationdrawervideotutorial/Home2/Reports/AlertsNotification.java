/*
 * Shows the alerts for the group id stored on the device, fetched from a REST endpoint, with one
 * icon per alert type. onCreate builds a progress dialog that the user cannot cancel and a
 * Retrofit service, wires the back button, and reads the stored values through checkstorage. It
 * then shows the dialog and starts fetchAlerts. The asynchronous callback either fills alertList
 * and attaches the inner adapter, or shows the empty-state view, and every branch dismisses the
 * dialog. The adapter reads alertList straight from the enclosing activity, so the list is filled
 * before the adapter is set.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard.DashboardScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.AlertData;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AlertsNotification extends AppCompatActivity {
    /**
     * Filled by checkstorage from shared preferences, and each is the empty string when nothing is
     * stored. Of these, the code here only reads mgroupid.
     */
    String device_Token, mkmextra, musernamet, mgroupid, muserid, mparentid;
    ListView notificationlist;
    /**
     * Stays null until a successful response arrives. getCount copes with that by catching the
     * exception and returning 0.
     */
    List<AlertData> alertList;
    /**
     * Empty-state view, made visible when the response has no rows or has a first entry without an
     * alert id.
     */
    View screen404;
    ImageView mback;
    /**
     * Passed through RetrofitInstance.onServer to form the base URL of the Retrofit instance built
     * in onCreate.
     */
    private static final String BASE_URL = "https://api.fleet.example/reactapi/";

    Dialog dialog;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts_notification);

        // Initialize dialog
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_progress);
        // Not cancelable, so the spinner stays until a callback branch in fetchAlerts dismisses
        // it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Initialize Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitInstance.onServer(BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Retrofit generates the forinterface implementation. It is handed to fetchAlerts instead
        // of being kept in a field.
        forinterface apiService = retrofit.create(forinterface.class);

        notificationlist = findViewById(R.id.notificationlist);
        screen404 = findViewById(R.id.singleVehDetailsScreen404);
        mback = findViewById(R.id.singleVehDetailsBack);

        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AlertsNotification.this, DashboardScreen.class);
                // finish() is not called, so this activity stays on the back stack under the
                // dashboard.
                startActivity(intent);
            }
        });

        // Must run before fetchAlerts, because it sets the mgroupid used in the request.
        checkstorage();

        // Show progress dialog and fetch alerts
        dialog.show();
        // Returns at once, and the dialog shown above stays up until the callback runs.
        fetchAlerts(apiService);
    }

    /**
     * Reads six values, each from its own preferences file. Every file name matches its key,
     * except the "TOKEN" file, which holds the key "token".
     */
    private void checkstorage() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("TOKEN", MODE_PRIVATE);
        device_Token = prefs.getString("token", "");

        SharedPreferences prefs1 = getApplicationContext().getSharedPreferences("mkm", MODE_PRIVATE);
        mkmextra = prefs1.getString("mkm", "");

        SharedPreferences prefs2 = getApplicationContext().getSharedPreferences("username", MODE_PRIVATE);
        musernamet = prefs2.getString("username", "");

        SharedPreferences prefs_grouid = getApplicationContext().getSharedPreferences("grouid", MODE_PRIVATE);
        mgroupid = prefs_grouid.getString("grouid", "");

        SharedPreferences prefs_userid = getApplicationContext().getSharedPreferences("userid", MODE_PRIVATE);
        muserid = prefs_userid.getString("userid", "");

        SharedPreferences prefs_mparentid = getApplicationContext().getSharedPreferences("mparentuser", MODE_PRIVATE);
        mparentid = prefs_mparentid.getString("mparentuser", "");
    }

    private void fetchAlerts(forinterface apiService) {
        // Sends the stored group id, which is the empty string if none was saved.
        Call<List<AlertData>> call = apiService.getAlerts(mgroupid);

        // Runs off the main thread. Retrofit on Android delivers the callback on the main thread,
        // so views can be changed inside it.
        call.enqueue(new Callback<List<AlertData>>() {
            @Override
            public void onResponse(Call<List<AlertData>> call, Response<List<AlertData>> response) {
                // A non-2xx status or a null body only dismisses the dialog. The list and the
                // empty-state view stay as they were.
                if (response.isSuccessful() && response.body() != null) {
                    List<AlertData> data = response.body();
                    // A fresh list on each response, so rows from an earlier call are never mixed
                    // in.
                    alertList = new ArrayList<>();

                    // A first entry without an alert id means there are no alerts
                    if (!data.isEmpty() && data.get(0).getAlert_id() == null) {
                        dialog.dismiss();
                        screen404.setVisibility(View.VISIBLE);
                    } else {
                        // Example: an empty body skips the check above and lands in the else
                        // branch, which shows the empty-state view. A body whose first entry has
                        // an alert id fills the list and sets the adapter.
                        if (data != null && !data.isEmpty()) {
                            alertList.addAll(data);
                            // A new adapter is built for each response, and it reads alertList
                            // when the ListView asks for rows.
                            notificationlist.setAdapter(new adapternotification());
                        } else {
                            screen404.setVisibility(View.VISIBLE);
                        }
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<List<AlertData>> call, Throwable t) {
                // On a network or parsing failure the dialog is closed and nothing else is shown.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() finishes this activity, and the dashboard is then started on top.
        startActivity(new Intent(AlertsNotification.this, DashboardScreen.class));
    }

    /**
     * Inner class rather than static, so it reads the enclosing activity's alertList directly.
     */
    public class adapternotification extends BaseAdapter {
        @Override
        public int getCount() {
            // The try turns the null alertList into a count of 0, which is the case if the adapter
            // is queried before data is loaded.
            try {
                return alertList.size();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return alertList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns 0 for every position.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call instead of reusing the recycled view. It passes a
            // null parent, so the row's root layout parameters from XML are not resolved against
            // the list.
            view = getLayoutInflater().inflate(R.layout.notificationlist, null);
            // Any exception while binding is logged, and the row is returned partly filled.
            try {
                TextView alert_type, vehicle_no, alert_msg, alerttime;
                ImageView mdetails_alert;

                alert_type = view.findViewById(R.id.alert_type);
                vehicle_no = view.findViewById(R.id.vehicle_no);
                alert_msg = view.findViewById(R.id.alert_msg);
                alerttime = view.findViewById(R.id.alert_time);
                mdetails_alert = view.findViewById(R.id.btmSheetColorIndicatornot);

                alert_type.setText(alertList.get(i).getAlert_type());
                vehicle_no.setText(alertList.get(i).getVehicleno());
                alert_msg.setText(alertList.get(i).getMsg());
                alerttime.setText(alertList.get(i).getDatetime());

                // Matches the alert type exactly and case-sensitively. Example: "panic" gives
                // ic_panic, both "poscooverspeed" and "contineousDrive" give ic_continous_drive,
                // and any unmatched type falls through to ic_main_power. A null type throws here,
                // and the icon keeps the layout's default.
                if (alertList.get(i).getAlert_type().equals("mainpowerdisconnected") || alertList.get(i).getAlert_type().equals("mainpowerdisconnect")) {
                    mdetails_alert.setImageResource(R.drawable.ic_disconnected);
                } else if (alertList.get(i).getAlert_type().equals("freewheeling")) {
                    mdetails_alert.setImageResource(R.drawable.ic_freewheeling);
                } else if (alertList.get(i).getAlert_type().equals("harshbreaking")) {
                    mdetails_alert.setImageResource(R.drawable.ic_harshbreak);
                } else if (alertList.get(i).getAlert_type().equals("harshaccleration")) {
                    mdetails_alert.setImageResource(R.drawable.ic_harshacc);
                } else if (alertList.get(i).getAlert_type().equals("panic")) {
                    mdetails_alert.setImageResource(R.drawable.ic_panic);
                } else if (alertList.get(i).getAlert_type().equals("idle")) {
                    mdetails_alert.setImageResource(R.drawable.ic_idle);
                } else if (alertList.get(i).getAlert_type().equals("poscooverspeed")) {
                    mdetails_alert.setImageResource(R.drawable.ic_continous_drive);
                } else if (alertList.get(i).getAlert_type().equals("contineousDrive")) {
                    mdetails_alert.setImageResource(R.drawable.ic_continous_drive);
                } else if (alertList.get(i).getAlert_type().equals("overspeed")) {
                    mdetails_alert.setImageResource(R.drawable.ic_overspeed);
                } else if (alertList.get(i).getAlert_type().equals("ac")) {
                    mdetails_alert.setImageResource(R.drawable.ac_green);
                } else if (alertList.get(i).getAlert_type().equals("internalbatterydisconnected") ||
                        alertList.get(i).getAlert_type().equals("internalbatteryconnected")) {
                    mdetails_alert.setImageResource(R.drawable.ic_internal_power);
                } else {
                    mdetails_alert.setImageResource(R.drawable.ic_main_power);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.i("Hello!", "Y u no see me?" + e.getMessage());
            }

            return view;
        }
    }
}
