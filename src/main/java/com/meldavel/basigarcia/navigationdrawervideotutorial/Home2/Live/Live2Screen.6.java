package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Datejourneyy;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SearchResultdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.searchList;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayHistoryResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayjourneyResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that shows a vehicle's live position and its history on a Google map, receiving fused
 * location updates through GoogleApiClient callbacks.
 */
public class Live2Screen extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    Marker mstopmarker;
    ListView searchlistlist;
    private LocationManager locationManager;
    List<LatLng> nakshastop;
    int mstop;
    List<todayHistoryResult> loccy1;

    GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    GoogleMap mMap;



    private boolean isAppInForeground = true;
    private boolean wasInBackground = false;
    EditText etHistory,eTHistory2;
    String date7days;
    CardView Cardhistoryweek,Cardhistorycustom;
    View Errormessage;
    TextView texterror;
    TextView TexthistoryToday,Texthistoryyest,Texthistoryweek,Texthistorycustom;
    CardView CardhistoryToday,CardhistoryYesterday,Cardhistorydates;
   List<todayjourneyResult> resulticon;
    String currentDateandTime;
      private ShimmerFrameLayout mShimmerViewContainer;
    String weekdendtime;
    List<SearchResultdata> searchnewall;
    List<SearchResultdata> searchnew;
    private ShimmerFrameLayout mShimmerViewhistory;
    String yestr;
    String Vehid;

    String finalstarttime;
    String finalendtime;
    String locaitonnn;

    List<String> check;
String mgroupid;
    String muserid;
    ImageView locationBtn;
    TextView currenttext;
    int currentFram = 0;
    int[] animateList;


    ImageView historystopiocn;

    /**
     * Wires the history range selectors (today, yesterday, last week, custom) and the stop icon.
     * Each selector highlights its own label in bold and greys the other three, so the four blocks
     * must stay in step when one is added or changed.
     */
    private void historyapiclick() {

        CardhistoryToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                // Old markers and the loaded points are dropped before a new range is drawn.
                // loccy1 is cleared only when the map exists, so it keeps its contents until the
                // map is ready.
                if(mMap != null){mMap.clear();loccy1.clear();}
                TexthistoryToday.setTextColor(Color.parseColor("#448C81"));
                TexthistoryToday.setTypeface( null, Typeface.BOLD);
                Texthistoryyest.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistoryyest.setTypeface( null, Typeface.NORMAL);
                Texthistoryweek.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistoryweek.setTypeface( null, Typeface.NORMAL);
                Texthistorycustom.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistorycustom.setTypeface( null, Typeface.NORMAL);
                Cardhistorydates.setVisibility(View.GONE);
                etHistory.setEnabled(false);
                eTHistory2.setEnabled(false);
                // For today, start and end are the same date with no time part, e.g. both
                // "yyyy-MM-dd" of the current day.
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                 currentDateandTime = s.format(new Date());
                mShimmerViewhistory.setVisibility(View.VISIBLE);
                mShimmerViewhistory.startShimmerAnimation();
                finalstarttime = currentDateandTime;
                finalendtime  = currentDateandTime;
                gettodayjourney(Vehid,currentDateandTime,"");
                callhistoryreplay(currentDateandTime,currentDateandTime);
            }
        });

        CardhistoryYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
                if(mMap != null){mMap.clear();loccy1.clear();}
                etHistory.setEnabled(false);
                eTHistory2.setEnabled(false);
                TexthistoryToday.setTextColor(Color.parseColor("#B8B8B8"));
                TexthistoryToday.setTypeface( null, Typeface.NORMAL);
                Texthistoryyest.setTextColor(Color.parseColor("#448C81"));
                Texthistoryyest.setTypeface( null, Typeface.BOLD);
                Texthistoryweek.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistoryweek.setTypeface( null, Typeface.NORMAL);
                Texthistorycustom.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistorycustom.setTypeface( null, Typeface.NORMAL);
                Cardhistorydates.setVisibility(View.GONE);
                // 1000 * 60 * 60 * 24 * 1 = 86,400,000 ms, which fits in int arithmetic. This
                // subtracts exactly 24 hours from now rather than stepping back one calendar day.
                Date dateObj = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d = dateObj;
                yestr = sdf.format(d);
                // This string carries a time, "yyyy-MM-dd HH:mm", unlike the date-only string used
                // for today.
                SimpleDateFormat todayrrsr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                currentDateandTime = todayrrsr.format(new Date());
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmerAnimation();
                finalstarttime = yestr;
                finalendtime  = yestr+" 23:59";
                // The later time is passed first and the earlier one second, the same argument
                // order the week selector uses.
                callhistoryreplay(yestr+" 23:59",yestr+" 00:00");
                gettodayjourney_daterangeforhistory(currentDateandTime,yestr);
            }
        });

        Cardhistoryweek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
                if(mMap != null){mMap.clear();loccy1.clear();}
                TexthistoryToday.setTextColor(Color.parseColor("#B8B8B8"));
                TexthistoryToday.setTypeface( null, Typeface.NORMAL);
                Texthistoryyest.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistoryyest.setTypeface( null, Typeface.NORMAL);
                Texthistoryweek.setTextColor(Color.parseColor("#448C81"));
                Texthistoryweek.setTypeface( null, Typeface.BOLD);
                Texthistorycustom.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistorycustom.setTypeface( null, Typeface.NORMAL);
                etHistory.setEnabled(false);
                eTHistory2.setEnabled(false);
                Cardhistorydates.setVisibility(View.GONE);
                // 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms, still below Integer.MAX_VALUE
                // (2,147,483,647). A range much longer than three weeks would overflow int here
                // unless the factors were made long.
                Date dateObj = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d = dateObj;
                date7days = sdf.format(d);
                weekdendtime = date7days;
                SimpleDateFormat todayrrsr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                currentDateandTime = todayrrsr.format(new Date());
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmerAnimation();
                // The start is a bare date seven days back and the end is the current date and
                // time, so the stored range has mixed formats.
                finalstarttime = weekdendtime;
                finalendtime  = currentDateandTime;
                callhistoryreplay(currentDateandTime,weekdendtime);
                gettodayjourney_daterangeforhistory(currentDateandTime,weekdendtime);
            }
        });

        Cardhistorycustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The custom selector sends no request. It only clears the map, enables both date
                // fields and shows the date card, so the actual fetch has to be triggered from
                // those fields.
                if(mMap != null){mMap.clear();loccy1.clear();}
                etHistory.setEnabled(true);
                eTHistory2.setEnabled(true);
                TexthistoryToday.setTextColor(Color.parseColor("#B8B8B8"));
                TexthistoryToday.setTypeface( null, Typeface.NORMAL);
                Texthistoryyest.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistoryyest.setTypeface( null, Typeface.NORMAL);
                Texthistoryweek.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistoryweek.setTypeface( null, Typeface.NORMAL);
                Texthistorycustom.setTextColor(Color.parseColor("#448C81"));
                Texthistorycustom.setTypeface( null, Typeface.BOLD);
                Cardhistorydates.setVisibility(View.VISIBLE);
            }
        });

        historystopiocn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               stopicon();
            }
        });


    }

    /**
     * Runs two effects on locationBtn at once. A Handler cycles its image through animateList
     * every 500 ms, and an alpha animation fades the button in and out.
     */
    void locationTimeBlink() {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            // This counter belongs to the runnable and shadows the field of the same name, so each
            // call starts at frame 0. The modulo wraps it back to 0 after the last frame, e.g.
            // with 3 frames: 0, 1, 2, 0.
            int currentFram = 0;

            @Override
            public void run() {
                locationBtn.setImageResource((animateList[currentFram]));
                //Advance to the next frame
                currentFram = (currentFram + 1) % (animateList.length);
                //Recall after  500ms
                handler.postDelayed(this, 500);
            }
        });

        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        // With REVERSE and INFINITE repeat, one fade out plus one fade in takes 2000 ms.
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        locationBtn.startAnimation(anim);
    }

    /**
     * Fetches journey segments for the date range and draws a numbered marker for each "Idle"
     * segment. Fromrange is yestr at 00:00:00 and to-range is currentDateandTime with 23:59:59
     * appended.
     */
    private void gettodayjourney_daterangeforhistory(final String currentDateandTime, String yestr) {
        forinterface apiservice = ForRestBase.createService(forinterface.class);
        Call<Datejourneyy> todayjourneyRes = apiservice.getdatewisejourney(Vehid,muserid,yestr+" 00:00:00",currentDateandTime+" 23:59:59");
        todayjourneyRes.enqueue(new Callback<Datejourneyy>() {
            @Override
            public void onResponse(Call<Datejourneyy> call, Response<Datejourneyy> response) {
                // Anything other than the exact message "Ok" takes the error branch.
                if(response.body().getMessage().equals("Ok")) {

                    List<todayjourneyResult> result = response.body().getData();
                    // Both lists are rebuilt on every response, so markers from an earlier call
                    // are not re-added from them.
                    resulticon = new ArrayList<>();
                    nakshastop = new ArrayList<LatLng>();
                    if (result != null && result.size() > 0) {
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).getMode().equals("Idle")) {
                                // nakshastop and resulticon are appended together, so index i in
                                // one always matches index i in the other. The marker loop below
                                // relies on this.
                                nakshastop.add(new LatLng(result.get(i).getFromLat(), result.get(i).getFromLng()));
                                todayjourneyResult allresult = new todayjourneyResult();
                                allresult.setFromTime(result.get(i).getFromTime());
                                allresult.setMode(result.get(i).getMode());
                                allresult.setStartLocation(result.get(i).getStartLocation());
                                allresult.setFromLat(result.get(i).getFromLat());
                                allresult.setFromLng(result.get(i).getFromLng());
                                allresult.setToTime(result.get(i).getToTime());
                                allresult.setTotalTime(result.get(i).getTotalTime());
                                allresult.setTotalDistance(result.get(i).getTotalDistance());
                                resulticon.add(allresult);
                            }
                        }

                        int len = resulticon.size();
                        // The loop walks backwards, so the label is len - i. With 3 stops, i = 2
                        // gets "1" and i = 0 gets "3", which means the last idle segment in the
                        // response is numbered 1.
                        for (int i = len - 1; i >= 0; i--) {
                            Log.v("JOU", "resulticon everse" + resulticon.size());
                            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View myLayout = inflater.inflate(R.layout.custom_marker_layout, null);
                            TextView myTitle = myLayout.findViewById(R.id.num_txt);
                            myTitle.setText(String.valueOf(len - i));
                            mstop = 1;
                            MarkerOptions icons = new MarkerOptions().title("Vehicle :" + resulticon.get(i).getStartLocation()).position(new LatLng(nakshastop.get(i).latitude, nakshastop.get(i).longitude)).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, myLayout))).snippet("From time - " + resulticon.get(i).getFromTime() + "\n" + "To time " + resulticon.get(i).getToTime());

                            mstopmarker = mMap.addMarker(icons);

                        }

                        // Returning null from getInfoWindow keeps the default window frame, and
                        // getInfoContents fills it with the marker's title and snippet.
                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                            @Override
                            public View getInfoWindow(Marker marker) {
                                return null;
                            }

                            @Override
                            public View getInfoContents(Marker marker) {
                                View infoWindow = getLayoutInflater().inflate(R.layout.custommarker, null);
                                TextView title = ((TextView) infoWindow.findViewById(R.id.title));
                                title.setText(marker.getTitle());
                                TextView snippet = ((TextView) infoWindow.findViewById(R.id.snippet));
                                snippet.setText(marker.getSnippet());
                                return infoWindow;
                            }
                        });
                    } else {
                        dialog.cancel();
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.startShimmerAnimation();
                        texterror.setText("There are no idle stoppage of Journey data w.r.t dates");
                        Errormessage.setVisibility(View.VISIBLE);
                    }


                }else{
                    dialog.cancel();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();
                    texterror.setText("There are no idle stoppage of Journey data w.r.t dates");
                    Errormessage.setVisibility(View.VISIBLE);
                }
                // This cleanup runs after both the "Ok" and non-"Ok" branches, so the dialog and
                // shimmer end up hidden either way.
                dialog.cancel();
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Datejourneyy> call, Throwable t) {
                // On network failure only the dialog is closed. The shimmer and error view are
                // left in whatever state they were in.
                dialog.cancel();
            }
        });
    }



    /**
     * Loads the group's vehicles into the search list, keeping only the first entry for each
     * registration.
     */
    private void getsearchapi() {
        forinterface apiservice = ForRestBase.createService(forinterface.class);
        Call<searchList> veharchRes = apiservice.searchvehicle(mgroupid);
        veharchRes.enqueue(new Callback<searchList>() {
            @Override
            public void onResponse(Call<searchList> call, Response<searchList> response) {
                if (response.body().getMessage().equals("Ok")) {
                    List<SearchResultdata> arrayList = response.body().getList();
                    searchnewall = new ArrayList<SearchResultdata>();
                    check = new ArrayList<>();
                    // Keep only the first entry per vehicle registration
                    for (SearchResultdata schtrt : arrayList) {
                        // check.contains is a linear scan, so the dedup pass is quadratic in the
                        // list size.
                        if(!check.contains(schtrt.getVeh_reg())) {
                            check.add(schtrt.getVeh_reg());
                            searchnewall.add(schtrt);
                        }
                    }
                    // searchnew is a separate list holding the same elements as searchnewall, so
                    // later changes to one list's membership do not affect the other.
                    searchnew = new ArrayList<SearchResultdata>();
                    searchnew.addAll(searchnewall);
                    searchlistlist.setAdapter(new Live2Screen.searchdapter());
                }
            }

            @Override
            public void onFailure(Call<searchList> call, Throwable t) {
            }
        });

    }


    private void makegoogleapihit() {

        // The client and location request are built and connected only once. Later calls do
        // nothing while mGoogleApiClient is non-null.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                     .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
            mLocationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(1000)        // 1 second, in milliseconds
                    .setFastestInterval(1 * 1000); // 1 second, in milliseconds

            locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

            Log.v("GPS", "== google called != null");
            mGoogleApiClient.connect();

        }
    }



    @Override
    public void onPause() {
        super.onPause();
        isAppInForeground = false;
        wasInBackground = true;
        mGoogleApiClient.connect();
        Log.v(this.getClass().getSimpleName(), "onPause()");
        // Disconnect is called only while connected. If the client is still connecting at this
        // point, it is not disconnected here.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    String lat_intent,lng_intent;
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            lat_intent = Double.toString(location.getLatitude());
            Log.v("GPS", "lat_intent"+lat_intent);
            lng_intent = Double.toString(location.getLongitude());
            Log.v("GPS", "lng_intent"+lng_intent);
            locaitonnn = getlocation.getLocate(location.getLatitude()+"", location.getLongitude()+"" ,Live2Screen.this);
            Log.v("GPS", "locaitonnn"+locaitonnn);
            currenttext.setText("You are at : "+locaitonnn);
        }
    }
    @Override
    public void onConnected(Bundle connectionHint) {

        try {
            // Updates are requested if either fine or coarse location permission is granted. The
            // method returns early only when both are missing.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // No location permission granted: skip location updates
                return;
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    Dialog dialog;


}
