package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.BtmsheetAlertData;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Journeymodel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.ListElement;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SingleAlertBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.livelist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayHistoryResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayjourneyResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.irozon.sneaker.Sneaker;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.poi.ss.usermodel.Row;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Live2Screen extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,com.google.android.gms.location.LocationListener {
    ListView alertlist;
    List<ListElement> alertsnew;


    GoogleMap mMap;
    int ii;

    String speed;
    TextView speednew;
    TextView locationt,locationmain;
    TextView speedorgpst,speedorgpstmain;
    TextView driverinfo;
    ImageView playicon;
    int playstart;
    private ShimmerFrameLayout mShimmerViewContainer,mShimmerViewhistory;
    LinearLayout shimmerlayoutforlist;
 String muserid;
 String lat1;
 String lng1;
    int fullmap;
    private List<String> alertData = new ArrayList<String>();
    CountDownTimer timer_for_history_replay;
    String vehnumstr;
    String Vehid;
    TextView totaldis,totaldism;
    String mkmextra;
    int k;

    long start, stop;
    LatLngBounds.Builder builder;
    List<LatLng> containy;
    Dialog dialog;
    AutoCompleteTextView search;
    String vehreg;



    /**
     * Fills one spreadsheet row from a journey result. Column 0 is left untouched and cells 1–7
     * hold vehicle number, from-time, start location, to-time, mode, total time and total
     * distance, in that order. The vehicle number comes from the vehnumstr field, not from the
     * result.
     */
    private void writeBook(todayjourneyResult todayjourneyResult, Row row) {
        row.createCell(1).setCellValue(vehnumstr);
        row.createCell(2).setCellValue(todayjourneyResult.getFromTime());
        row.createCell(3).setCellValue(todayjourneyResult.getStartLocation());
        row.createCell(4).setCellValue(todayjourneyResult.getToTime());
        row.createCell(5).setCellValue(todayjourneyResult.getMode());
        row.createCell(6).setCellValue(todayjourneyResult.getTotalTime());

        row.createCell(7).setCellValue(todayjourneyResult.getTotalDistance());

    }

    /**
     * Requests alerts for vehicle vehnumstr between the two given dates, filtered by alertstype.
     * The outcome is shown as one summary line per alert category in alertlist.
     */
    private void callalertsapi(String datteform, String dattetoo, String alertstype) {
          RetrofitInstance retrofitInstance
            = new RetrofitInstance("https://tracking.example:8089/trackingdashboard/");
    retrofitInstance.getInstance().apiInterface.getAlertdata(muserid,vehnumstr,datteform, dattetoo,alertstype
).enqueue(new Callback<BtmsheetAlertData>() {
        @Override
        public void onResponse(Call<BtmsheetAlertData> call, Response<BtmsheetAlertData> response) {
            // The body is checked for null only for logging. An unsuccessful response normally has
            // a null body, and the message is then logged as null.
            Log.d("btmsheetAlert", "onResponse: "+(response.body() != null ? response.body().getMessage() : null));

            if (response.isSuccessful()) {

                BtmsheetAlertData alertdata = response.body();
                // The loading placeholder is hidden on every outcome: success, an unsuccessful
                // code, or onFailure. This keeps the list area from shimmering forever.
                shimmerlayoutforlist.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                if (alertdata != null) {
                    alertsnew = alertdata.getList();
                    List<String> message = new ArrayList<>();
                    // Only the first element of the returned list is read. An empty list throws
                    // IndexOutOfBoundsException here, after the shimmer has already been hidden.
                    List<SingleAlertBody> mainPowerAlerts = alertsnew.get(0).getMainpower();

                    if (mainPowerAlerts != null && !mainPowerAlerts.isEmpty()) {
                        // Every alert category yields exactly one line in a fixed order, so the
                        // adapter always gets ten entries. An empty or null category becomes a "0
                        // Alert" line rather than being dropped. The header holds the count,
                        // followed by one "Start Time: …, End Time: …;" pair per alert. trim()
                        // removes the trailing space after the last "; ".
                        StringBuilder msg = new StringBuilder("Main Power: "+mainPowerAlerts.size()+"\n");
                        for (SingleAlertBody alert : mainPowerAlerts) {
                            msg.append("Start Time: ").append(alert.getStarttime())
                               .append(", End Time: ").append(alert.getEndtime())
                               .append("; ");
                        }
                        message.add(msg.toString().trim());
                    } else {
                        message.add("Main Power: 0 Alert");
                    }

                    List<SingleAlertBody> freeWheelingAlerts = alertsnew.get(0).getFreewheeling();

                    if (freeWheelingAlerts != null && !freeWheelingAlerts.isEmpty()) {
                        StringBuilder wheelstt = new StringBuilder("Free Wheeling: "+freeWheelingAlerts.size()+"\n");
                        for (SingleAlertBody alert : freeWheelingAlerts) {
                            wheelstt.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(wheelstt.toString().trim());
                    } else {
                        message.add("Free Wheeling: 0 Alert");
                    }
                    List<SingleAlertBody> harshBreak = alertsnew.get(0).getHarshBreak();

                    if (harshBreak != null && !harshBreak.isEmpty()) {
                        StringBuilder harshBeakkktt = new StringBuilder("HarshBreak: "+harshBreak.size()+"\n");
                        for (SingleAlertBody alert : harshBreak) {
                            harshBeakkktt.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(harshBeakkktt.toString().trim());
                    } else {
                        message.add("HarshBreak: 0 Alert");
                    }
                    List<SingleAlertBody> harAcc = alertsnew.get(0).getHarshacc();

                    if (harAcc != null && !harAcc.isEmpty()) {
                        StringBuilder harAccctt = new StringBuilder("HarshAcc: "+harAcc.size()+"\n");
                        for (SingleAlertBody alert : harAcc) {
                            harAccctt.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(harAccctt.toString().trim());
                    } else {
                        message.add("HarshAcc: 0 Alert");
                    }
                    List<SingleAlertBody> intpowerlst = alertsnew.get(0).getInternalPower();

                    if (intpowerlst != null && !intpowerlst.isEmpty()) {
                        StringBuilder intPower = new StringBuilder("InternalPower: "+intpowerlst.size()+"\n");
                        for (SingleAlertBody alert : intpowerlst) {
                            intPower.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(intPower.toString().trim());
                    } else {
                        message.add("InternalPower: 0 Alert");
                    }
                    List<SingleAlertBody> overspeedKMT = alertsnew.get(0).getOverspeedKMT();

                    if (overspeedKMT != null && !overspeedKMT.isEmpty()) {
                        StringBuilder overspeedkmh = new StringBuilder("overspeedKMT: "+overspeedKMT.size()+"\n");
                        for (SingleAlertBody alert : overspeedKMT) {
                            overspeedkmh.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(overspeedkmh.toString().trim());
                    } else {
                        message.add("overspeedKMT: 0 Alert");
                    }
                    List<SingleAlertBody> contineousDrive = alertsnew.get(0).getContineousDrive();

                    if (contineousDrive != null && !contineousDrive.isEmpty()) {
                        StringBuilder contineousDriveee = new StringBuilder("contineousDrive: "+contineousDrive.size()+"\n");
                        for (SingleAlertBody alert : contineousDrive) {
                            contineousDriveee.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(contineousDriveee.toString().trim());
                    } else {
                        message.add("contineousDrive: 0 Alert");
                    }
                    List<SingleAlertBody> nightdrive = alertsnew.get(0).getNightdrive();

                    if (nightdrive != null && !nightdrive.isEmpty()) {
                        StringBuilder nightdri = new StringBuilder("Nightdrive: "+nightdrive.size()+"\n");
                        for (SingleAlertBody alert : nightdrive) {
                            nightdri.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(nightdri.toString().trim());
                    } else {
                        message.add("Nightdrive: 0 Alert");
                    }
                    List<SingleAlertBody> idle = alertsnew.get(0).getIdle();

                    if (idle != null && !idle.isEmpty()) {
                        StringBuilder idlelst = new StringBuilder("Idle: "+idle.size()+"\n");
                        for (SingleAlertBody alert : idle) {
                            idlelst.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(idlelst.toString().trim());
                    } else {
                        message.add("Idle: 0 Alert");
                    }
                    List<SingleAlertBody> panic = alertsnew.get(0).getPanic();

                    if (panic != null && !panic.isEmpty()) {
                        StringBuilder plist = new StringBuilder("Panic: "+panic.size()+"\n");
                        for (SingleAlertBody alert : panic) {
                            plist.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(plist.toString().trim());
                    } else {
                        message.add("Panic: 0 Alert");
                    }



                    // The field is replaced with the new list rather than appended to, so the
                    // adapter built on the next line sees only this query's alerts.
                    alertData = message;
                    alertlist.setVisibility(View.VISIBLE);
                    alertlist.setAdapter(new alertadapter());

                }else{
                    Log.d("btmsheetAlert", "onResponse: data is null");
                }
            } else {
                shimmerlayoutforlist.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                Log.d("btmsheetAlert", "onResponse: failed with code " + response.code());

            }
        }

        @Override
        public void onFailure(Call<BtmsheetAlertData> call, Throwable t) {
            shimmerlayoutforlist.setVisibility(View.GONE);
            mShimmerViewContainer.stopShimmerAnimation();
            Log.d("btmsheetAlert", "onFailure: "+t);
        }
    });


    }


    String Dnum;

    List<String> elephantList;
    /**
     * Loads the current live state of one vehicle. It fills the search box, timestamps, address,
     * driver and speed views, and stores the latest position in livelat and livelng.
     */
    private void make_aniamtion_init(String vehreg_num) {

        forinterface apiServices = ForRestBase.createService(forinterface.class);
        Call<livelist> call = apiServices.getlivedetailmap(vehreg_num, muserid);
        call.enqueue(new Callback<livelist>() {
            @Override
            public void onResponse(@NonNull Call<livelist> call, @NonNull Response<livelist> response) {

                    // response.body() is used without a null check. An error response with no body
                    // throws here rather than reaching onFailure.
                    if (response.body().getMessage().equals("Ok")) {
                        search.setText(response.body().getList().getVeh_reg());
                        vehreg = response.body().getList().getVeh_reg();
                        speedorgpst.setText("Updated at: " +response.body().getList().getLatLngDtl().getGpstime());
                        speedorgpstmain.setText("Updated at: " +response.body().getList().getLatLngDtl().getGpstime());
                        // The address is replaced only when location already holds a non-empty
                        // value. While location is null or empty, the address views are never
                        // filled from this response.
                        if (location != null) {
                            if (!location.isEmpty()) {
                                location = response.body().getList().getLatLngDtl().getAddr();
                                String address = location.replace("_", " ");
                                locationt.setText(address);
                                locationmain.setText(address);

                            }
                        }

                        driverinfo.setText(response.body().getList().getLatLngDtl().getDriverName());
                        Dnum = response.body().getList().getLatLngDtl().getDriverNumber();
                        speed = String.valueOf(response.body().getList().getSpeed());
                        speednew.setText(speed + "\n km/h");

                        // latlong arrives as "lat,lng"
                        elephantList = Arrays.asList(response.body().getList().getLatLngDtl().getLatlong().split(","));
                        lat1=elephantList.get(0);
                        lng1= elephantList.get(1);
                        // The list is rebuilt on each response, so it only ever holds the latest
                        // single fix. livelat and livelng mirror that one point.
                        containy = new ArrayList<>();
                        containy.add(new LatLng(Double.parseDouble(lat1),Double.parseDouble(lng1)));
                        livelat = containy.get(0).latitude;
                        livelng = containy.get(0).longitude;

                          Log.d("MAP", "poo make size" + containy.size() + containy.toString());

                    }

            }

            @Override
            public void onFailure(@NonNull Call<livelist> call, @NonNull Throwable t) {
                // A network failure only dismisses the dialog; none of the views are changed.
                dialog.dismiss();
            }
        });
    }

    double livelat;
    double livelng;
    String location;

    List<todayHistoryResult> loccy1;

    /**
     * Fetches the journey total for Vehid between the two dates and shows it, raised by the
     * mkmextra percentage, in both distance views.
     */
    private void callhistoryreplayforkm(String datteform, String dattetoo) {
        forinterface api = ForRestBase.createService(forinterface.class);
        // The service takes the end date before the start date, so dattetoo is passed ahead of
        // datteform.
        Call<Journeymodel> call = api.gettodayjourney(Vehid, muserid,dattetoo,datteform,"0");
        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(@NonNull Call<Journeymodel> call, @NonNull Response<Journeymodel> response) {
                if (response.body().getMessage().equals("Ok")) {
                    mShimmerViewhistory.stopShimmerAnimation();
                    mShimmerViewhistory.setVisibility(View.GONE);
                    String totalikm = response.body().getTotalDistance();
                    // Keeps only the text before the first " KM", so "57 KM" becomes "57". If the
                    // marker is absent, indexOf returns -1 and substring throws. A decimal such as
                    // "57.4" makes the parseInt below throw NumberFormatException.
                    String kmcount = totalikm.substring(0,totalikm.indexOf(" KM"));
                    Log.v("Km","km"+kmcount);
                   int kmcounturnint =Integer.parseInt(kmcount);
                    // mkmextra must hold a plain integer percentage. A null or non-numeric value
                    // throws here, before either distance view is updated.
                    int petrormilage = Integer.parseInt(mkmextra);
                    // raise the distance by the extra percentage in mkmextra
                    kmcounturnint = kmcounturnint*(petrormilage+100)/100;
                    totaldis.setText(String.valueOf(kmcounturnint)+"Km");
                    totaldism.setText(String.valueOf(kmcounturnint)+"Km");

                } else {
                    dialog.dismiss();

                }
            }

            @Override
            public void onFailure(@NonNull Call<Journeymodel> call, @NonNull Throwable t) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Shows a short "Stopped" notice and, if a replay timer and track exist, cancels it. It resets
     * the play state (playstart, fullmap, ii) and moves the camera back to the first point of
     * loccy1.
     */
    private void stopicon() {

            Sneaker.with(Live2Screen.this)
                    .setTitle("Stopped", R.color.white)
                    .setMessage("Stopping History Track", R.color.white)
                    .setDuration(1000)
                    .autoHide(true)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .sneak(R.color.green);
            if (timer_for_history_replay != null) {

                if (loccy1 != null) {

                    timer_for_history_replay.cancel();
                    playicon.setVisibility(View.VISIBLE);
                    playicon.setBackgroundResource(R.drawable.baseline_play_arrow_24);
                    playstart = 0;
                    fullmap = 0;
                    ii =0;

                    mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(loccy1.get(0).getLat(), loccy1.get(0).getLng())));
                }
            }
            // With a non-empty track the replay timer is then started again. This path
            // dereferences timer_for_history_replay without the null check used above.
            if (loccy1 != null) {
                if (loccy1.size() > 0) {

                    timer_for_history_replay.start();
                    Log.i("runnn", "onjjjjjlcick");


                    stop = 2;
                    // The camera move must run on the UI thread, so it is posted through
                    // runOnUiThread. showAnimation5 is called from the background thread itself.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(loccy1.get(0).getLat(), loccy1.get(0).getLng())));

                                }

                            });


                            showAnimation5();
                        }
                    });
                    thread.start();
                    // Set after the thread is started, so the new thread may read k before it is
                    // reset to 0.
                    k = 0;

                }
            }

    }


}
