package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.Toast;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard.DashboardScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.shareurl;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.Ssmuser;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeSmoothScreen extends AppCompatActivity {

    private List<RunResultnew> filteredList;
    String mgroupid, muserid, musernamet;

    // Live tracking share API
    private void callapiforlivetracking(String startdate, String enddate, String starttime, String endtime, String vehname, String vehid, String speed, String add, String mplateName, String manuname, String mcolor) {

        if (startdate != null && !startdate.isEmpty() && enddate != null && !enddate.isEmpty()
                && starttime != null && !starttime.isEmpty() && endtime != null && !endtime.isEmpty()) {

            // Start and end dates must be in the same text form as the time they are joined to,
            // because both halves are parsed with one pattern; a missing part fails the guard
            // above and shows a toast instead.
            String fromDate = startdate + " " + starttime; // "20 Jun, 2023 08:22 am"
            String toDate = enddate + " " + endtime; // "21 Jun, 2023 03:00 pm"

            // The US locale keeps month names and the am/pm marker in English, so a device set to
            // another language still parses "20 Jun, 2023 08:22 am".
            SimpleDateFormat inputFormat_apicall = new SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.US);
            // Parse fromDate string into a Date object
            Date fromDateObj = null;
            try {
                fromDateObj = inputFormat_apicall.parse(fromDate);
            } catch (ParseException e) {
                // An unparseable date is rethrown unchecked and ends the activity, since no toast
                // is shown for it.
                throw new RuntimeException(e);
            }

            // Parse toDate string into a Date object
            Date toDateObj = null;
            try {
                toDateObj = inputFormat_apicall.parse(toDate);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }


            // Convert Date objects to the desired format

            SimpleDateFormat outputFormat_apicall = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss zzz", Locale.US);
            // The output is shown in a fixed offset of two hours ahead of GMT, whatever the device
            // time zone. For example, 08:22 am parsed at device time UTC becomes "Tue Jun 20 2023
            // 10:22:00 GMT+02:00".
            TimeZone timeZone = TimeZone.getTimeZone("GMT+0200");
            outputFormat_apicall.setTimeZone(timeZone);

            String formatted1_apicall = outputFormat_apicall.format(fromDateObj);
            String formatted2_apicall = outputFormat_apicall.format(toDateObj);

            // The server receives the start and end as a single field separated by "~".
            String formatted_apicall = formatted1_apicall + "~" + formatted2_apicall;

            Call<shareurl> call = Ssmuser.createService(forinterface.class).shareurlerror(
                    muserid,
                    musernamet,
                    vehname, //vehicle name
                    vehid, //vehicle id
                    formatted_apicall, //date time
                    mgroupid,
                    mcolor,
                    "Shareurldatasave",
                    mplateName,
                    manuname);
            call.enqueue(new Callback<shareurl>() {
                @Override
                public void onResponse(Call<shareurl> call, Response<shareurl> response) {
                    // A share sheet opens only when the body is present and its status is true; a
                    // failed or negative reply does nothing visible.
                    if (response.body() != null && response.body().getStatus()) {


                        String urls = response.body().getUrl();
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // The vehicle name follows "vehicle" with no space, and the speed is
                        // followed by "Km/h" with no space.
                        String shareBody = musernamet+" has shared the realtime tracking details with you.Please click the following link to track the vehicle" + vehname +"\nLocation -- "+ add+"\nSpeed---"+speed+"Km/h";
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, urls + "\n" + shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));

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
        // Call the superclass's onBackPressed()
        super.onBackPressed();

        // After the normal back handling finishes this activity, the dashboard is started again as
        // a new screen.
        Intent intent = new Intent(getApplicationContext(), DashboardScreen.class);
        startActivity(intent);


    }


    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @Override
    public OnBackInvokedDispatcher getOnBackInvokedDispatcher() {
        return super.getOnBackInvokedDispatcher();


    }

    public class Homeadapter extends BaseAdapter {

        @Override
        public int getCount() {
            int size = 0;
            // If filteredList is still null, the exception is caught, so the list reports zero
            // rows instead of crashing.
            try {
                Log.v("Home","dana journey size"+filteredList.size());
                return filteredList.size();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return size;
        }

        @Override
        public Object getItem(int i) {
            // Unlike getCount, this method does not guard against a null list or an out-of-range
            // index.
            return (Object) filteredList.get(i);
        }
    }
}
