package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.livelist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Live vehicle tracking on a map.
public class Live2Screen extends AppCompatActivity
        implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    CountDownTimer nnnn_timer;
    CountDownTimer nnnn_timer_check;
    /**
     * This is the wait in milliseconds before the refresh timers are restarted after a live load.
     */
    int any_delay_in_ms = 6000;
    /**
     * The refresh timers are restarted only while this equals "Today".
     */
    String daterange = "Today";

    TextView speednew;
    TextView locationt;
    TextView speedorgpst;
    TextView speedorgpstmain;
    TextView locationmain;
    GoogleMap mMap;
    String vehtype;
    Marker mg;
    TextView stoppedt;
    TextView runningT;
    TextView totaldis;
    //position
    double livelat;
    double livelng;
    List<LatLng> containy;
    List<String> elephantList;
    String lat1;
    String lng1;
    String vehnumstr;
    String vehreg;
    ListView journeylist;
    ListView alertlist;
    LinearLayout shimmerlayoutforlist;
    AutoCompleteTextView search;
    Dialog dialog;
    int first_time;
    String speed;
    String location;
    String mhistoyline;
    String muserid;
    String currentDateandTime;
    String finalstarttime;
    String finalendtime;
    long start;
    private ShimmerFrameLayout mShimmerViewContainer;

    // Loads the live details of a vehicle, places its marker and starts today's journey lookup.
    private void make_aniamtion1(String vehidmap) {
        // The vehicle id is logged on every live load.
        Log.v("current", "resumecalled" + vehidmap);
        // first_time is set to 1 before the request goes out, whatever the response turns out to
        // be.
        first_time = 1;
        forinterface apiService =
                ForRestBase.createService(forinterface.class);
        Call<livelist> tripeventsCallback = apiService.getlivedetailmap(vehidmap,
                muserid);
        tripeventsCallback.enqueue(new Callback<livelist>() {
            @Override
            public void onResponse(Call<livelist> call, Response<livelist> response) {
                // Only a message of exactly "Ok" fills the screen and places a marker. Any other
                // message just closes the dialog. The journey lookup and timer restart further
                // down run in both cases.
                if (response.body().getMessage().equals("Ok")) {
                    // The loading dialog is closed before the views are filled. It is shown again
                    // below while the journey loads.
                    dialog.cancel();
                    search.setText(response.body().getList().getVeh_reg());
                    vehreg = response.body().getList().getVeh_reg();
                    speedorgpst.setText("Updated at: " + response.body().getList().getLatLngDtl().getGpstime());
                    speedorgpstmain.setText("Updated at: " + response.body().getList().getLatLngDtl().getGpstime());
                    location = response.body().getList().getLatLngDtl().getAddr();
                    // The label comes from reverse-geocoding the coordinates through getlocation.
                    // The server address saved in location is not shown here.
                    locationt.setText(getlocation.getLocate(String.valueOf(response.body().getList().getLatLngDtl().getLat()), String.valueOf(response.body().getList().getLatLngDtl().getLng()), Live2Screen.this));
                    // The label is selected so that a marquee can scroll text too long for the
                    // view.
                    locationt.setSelected(true);
                    locationmain.setText(getlocation.getLocate(String.valueOf(response.body().getList().getLatLngDtl().getLat()), String.valueOf(response.body().getList().getLatLngDtl().getLng()), Live2Screen.this));
                    locationmain.setSelected(true);
                    speed = String.valueOf(response.body().getList().getSpeed());
                    speednew.setText(speed + "\n km/h");
                    // The server sends one "lat,lng" string, so splitting on the comma gives two
                    // parts. For example "12.97,77.59" gives lat1 "12.97" and lng1 "77.59", which
                    // are parsed back into doubles below.
                    elephantList = Arrays.asList(response.body().getList().getLatLngDtl().getLatlong().split(","));
                    lat1 = elephantList.get(0);
                    lng1 = elephantList.get(1);
                    // Each response rebuilds this list with a single point. Index 0 is the only
                    // entry, and both the marker and the camera use it.
                    containy = new ArrayList<>();
                    containy.add(new LatLng(Double.parseDouble(lat1), Double.parseDouble(lng1)));
                    livelat = (containy.get(0).latitude);
                    livelng = (containy.get(0).longitude);
                    vehnumstr = response.body().getList().getVeh_reg();
                    // The log records the single point placed on the map.
                    Log.d("MAP", "poo make size" + containy.size() + containy.toString());
                    if (Live2Screen.this != null) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // The icon is chosen by ignition state first, then speed, then
                                // vehtype. A speed of 8.0 or more counts as moving and gives the
                                // green icons where a type has them.
                                if (response.body().getList().getIgnState().equals("On") && response.body().getList().getSpeed() >= 8.0) {
                                    // The vehicle type is matched case-sensitively. Any type not
                                    // listed falls through to the final else of each branch.
                                    if (vehtype.equals("TRUCK")) {
                                        // The centre anchor puts the middle of the icon on the
                                        // position. The flat setting keeps the icon lying on the
                                        // map plane when the map is rotated or tilted.
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAR")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.cargreen))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else if (vehtype.equals("AUTO")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAMERA")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("BIKE")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikegreen))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else if (vehtype.equals("BUS")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    }
                                } else if (response.body().getList().getIgnState().equals("Off") && response.body().getList().getSpeed() >= 8.0) {
                                    if (vehtype.equals("TRUCK")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAR")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.cargreen))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else if (vehtype.equals("AUTO")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAMERA")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("BIKE")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikegreen))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else if (vehtype.equals("BUS")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    }
                                } else if (response.body().getList().getIgnState().equals("On") && (response.body().getList().getSpeed() >= 0.0 || response.body().getList().getSpeed() <= 7.0)) {
                                    if (vehtype.equals("TRUCK")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ty))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAR")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.caryellow))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("AUTO")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAMERA")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.busyellow))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));


                                    } else if (vehtype.equals("BIKE")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikereddd))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("BUS")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.busyellow))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ty))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    }
                                } else if (response.body().getList().getIgnState().equals("Off") && response.body().getList().getSpeed() == 0.0) {
                                    speednew.setText("0.0" + "\n km/h");
                                    if (vehtype.equals("TRUCK")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAR")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.carred1))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else if (vehtype.equals("AUTO")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.uparredauto))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAMERA")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.busred))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("BIKE")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikereddd))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else if (vehtype.equals("BUS")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    }
                                } else {
                                    mg = mMap.addMarker(new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                            .position(containy.get(0))//add lat}} long
                                            .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                }
                                // A history flag of "1" zooms out to level 7. A flag of "0", null
                                // or empty zooms in to level 15. Any other value leaves the camera
                                // where it is, though the marker is still added.
                                if (mhistoyline != null && mhistoyline.equals("0")) {
                                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(containy.get(0), 15));
                                } else if (mhistoyline != null && mhistoyline.equals("1")) {
                                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(containy.get(0), 7));
                                } else if (mhistoyline == null || mhistoyline.equals("")) {
                                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(containy.get(0), 15));
                                }

                            }
                        });
                    }

                } else {
                    dialog.cancel();
                }
                // Both formats use the device's default time zone and locale. Today's date and the
                // current time therefore follow the phone's clock.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                        Locale.getDefault());
                currentDateandTime = sdf.format(new Date());
                SimpleDateFormat sdfhours = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

                // The window runs from midnight today to the current minute, in the form
                // "yyyy-MM-dd 00:00" up to "yyyy-MM-dd HH:mm".
                String shedulestarttime = currentDateandTime + " " + "00:00";
                String shedulendtime = sdfhours.format(new Date());
                Log.v("current", "getjourneycalled" + vehidmap);


                // The end time is passed first and the start time second.
                callhistoryreplayforkm(shedulendtime, shedulestarttime);
                // The totals are cleared and both lists hidden. The shimmer placeholder stands in
                // until the journey data arrives.
                stoppedt.setText("");
                runningT.setText("");
                totaldis.setText("");
                journeylist.setVisibility(View.GONE);
                alertlist.setVisibility(View.GONE);
                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
                // The dialog is shown only while the activity is still alive. Showing a dialog on
                // a finishing or destroyed activity makes the window manager throw.
                if (!Live2Screen.this.isFinishing() && !Live2Screen.this.isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.show();
                        }
                    });
                }

                // The stored start is the bare date without "00:00". gettodayjourney also receives
                // this date-only start and the end time to the minute.
                finalstarttime = currentDateandTime;
                finalendtime = shedulendtime;

                gettodayjourney(vehidmap, currentDateandTime, shedulendtime);

                // restart the refresh timers after a delay when today's data is shown
                new Handler().postDelayed(() -> {
                    if (nnnn_timer != null && daterange != null && daterange.equals("Today")) {
                        nnnn_timer.start();
                        nnnn_timer_check.start();
                    }
                }, any_delay_in_ms);
            }

            @Override
            public void onFailure(Call<livelist> call, Throwable t) {
                // On failure the dialog is only dismissed. No journey lookup runs and the timers
                // are not restarted.
                dialog.dismiss();
            }
        });
    }

}
