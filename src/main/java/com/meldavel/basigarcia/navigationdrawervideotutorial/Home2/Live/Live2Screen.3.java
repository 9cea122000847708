package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Datejourneyy;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Journeymodel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayHistoryResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayjourneyResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Map screen that replays one vehicle's journey: it draws the reported path, marks its start and
 * end, numbers each idle stop, and fills the journey list. Vehid, muserid and mkmextra must be set
 * before any of the request methods run, because each one reads them.
 */
public class Live2Screen extends AppCompatActivity implements
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener {
    String muserid;
    ArrayList<LatLng> locations;
    String totime;
    int mstop = 0;
    LatLngBounds.Builder builder;
    Marker mstopmarker;
    List<todayjourneyResult> resulticon;
    List<LatLng> nakshastop;
    Dialog dialog;
    TextView historykm;
    List<todayHistoryResult> loccy1;
    GoogleMap mMap;
    private ShimmerFrameLayout mShimmerViewContainer;
    private ShimmerFrameLayout mShimmerViewhistory;
    LatLng mapPoint;
    List<LatLng> naksha;
    LinearLayout shimmerlayoutforlist;
    long start;
    TextView totaldis;

    /**
     * Loads the path for the given range, draws it with start and end markers, and shows the
     * adjusted total distance. Only after an "Ok" reply does it chain to gettodayjourneyhistory
     * with the same vehicle and dates.
     */
    private void callhistoryreplayfortoday(String toDate, String fromDate) {
        forinterface api = ForRestBase.createService(forinterface.class);
        String userid2 = muserid;
        String vehicleid = Vehid;
        Call<Journeymodel> call = api.gettodayjourney(vehicleid, userid2, fromDate, toDate, "0");
        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                // The reply body is dereferenced without a check, so a reply that has no body
                // throws here, before any of the error handling below can run.
                if (response.body().getMessage().equals("Ok")) {
                    mShimmerViewhistory.stopShimmerAnimation();
                    mShimmerViewhistory.setVisibility(View.GONE);

                    String kmmhistory1 = response.body().getTotalDistance();
                    // Keeps only the text before " KM". For example, "42 KM" becomes "42". If the
                    // text has no " KM", indexOf returns -1 and substring throws.
                    String kmmhistory2 = kmmhistory1.substring(0, kmmhistory1.indexOf(" KM"));
                    Log.v("Km", "km" + kmmhistory2);

                    // add the configured extra percentage to the reported distance
                    int sum1 = Integer.parseInt(kmmhistory2);
                    int km_extra = Integer.parseInt(mkmextra);
                    // Integer math truncates the result. For example, 42 km with an extra of 10
                    // gives 42 * 110 / 100 = 46 (46.2 truncated). The multiply happens before the
                    // divide so that the fraction is not lost too early.
                    int kmfinalhis = sum1 * (100 + km_extra) / 100;

                    historykm.setText("Total Distance Travelled - " + String.valueOf(kmfinalhis) + "Km");

                    // These fields are rebuilt on every reply, so an earlier range's points never
                    // mix into this one.
                    builder = new LatLngBounds.Builder();
                    locations = new ArrayList<LatLng>();
                    naksha = new ArrayList<>();
                    loccy1 = response.body().getPatharry();

                    if (loccy1 != null && loccy1.size() > 0) {

                        for (todayHistoryResult bookingHistoryResult : loccy1) {
                            LatLng location = new LatLng(bookingHistoryResult.getLat(), bookingHistoryResult.getLng());
                            naksha.add(new LatLng(bookingHistoryResult.getLat(), bookingHistoryResult.getLng()));
                            locations.add(location);

                            builder.include(new LatLng(bookingHistoryResult.getLat(), bookingHistoryResult.getLng()));
                        }
                        // This local builder hides the field of the same name. The field is filled
                        // above, but the bounds are built from this local one. Both hold the same
                        // points.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        PolylineOptions lineOptions = new PolylineOptions();
                        for (LatLng latLng : locations) {

                            mapPoint = new LatLng(latLng.latitude, latLng.longitude);
                            builder.include(mapPoint);
                            lineOptions.add(mapPoint);


                        }
                        // build() throws when no point was included. The size check above makes
                        // sure there is at least one point here.
                        bounds = builder.build();

                        // Map objects have to be changed on the main thread. The marker indexes
                        // below, get(0) and size()-1, are safe because the list is known to be
                        // non-empty at this point.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mMap.addPolyline(new PolylineOptions()
                                        .addAll(naksha)
                                        .width(10)
                                        .color(Color.parseColor("#478c81"))
                                        .geodesic(true)
                                        .endCap(new RoundCap())
                                        .jointType(JointType.ROUND));

                                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View marker2 = inflater.inflate(R.layout.custommarkerforcluster, null);
                                ImageView finalimage = marker2.findViewById(R.id.imageView9);

                                // A single inflated view is reused for both markers. The start
                                // icon is rendered to a bitmap right away, before the image is
                                // switched to the end drawable.
                                finalimage.setImageResource(R.drawable.start);

                                mMap.addMarker(new MarkerOptions()
                                        .position(naksha.get(0))
                                        .title("Start : " + loccy1.get(0).getLocation())
                                        .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromVieww(Live2Screen.this, marker2))));

                                finalimage.setImageResource(R.drawable.end);


                                mMap.addMarker(new MarkerOptions()
                                        .title("End :" + loccy1.get(loccy1.size() - 1).getLocation())
                                        .position(naksha.get(naksha.size() - 1))
                                        .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, marker2))));

                                // The 1 px padding fits the whole path on screen. newLatLngBounds
                                // needs the map to be laid out already, or moveCamera throws.
                                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 1);

                                mMap.moveCamera(cu);

                            }
                        });


                        // Runs right after the Runnable is posted, so the dialog can close before
                        // the drawing has finished.
                        dialog.cancel();


                    }

                    else {
                        dialog.cancel();
                        texterror.setText("There is some problem in fetching History data");

                        Errormessage.setVisibility(View.VISIBLE);
                    }
                    // The dialog is shown again here, for the follow-up request. That request
                    // closes it in every path it takes.
                    dialog.show();
                    gettodayjourneyhistory(Vehid,fromDate,toDate);




                } else {
                    dialog.cancel();
                    texterror.setText("There is some problem in fetching History data");

                    Errormessage.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {
                dialog.cancel();
                texterror.setText("There is some problem in fetching History data");

                Errormessage.setVisibility(View.VISIBLE);


            }
        });
    }
    String lng, lng1;
   String totaldiss;
    List<todayjourneyResult> resultsnew;
    String stoppedtime;
    String runningtimes;
    String fromtime;
    View Errormessage;

    /**
     * Renders a view into a bitmap at its measured size, so it can be used as a marker icon. The
     * context has to be an Activity, because the screen size is read through its window manager.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The raw screen size is passed as the measure spec, with no MeasureSpec mode added.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Two entries count as consecutive only when the first one's end time string equals the second
     * one's start time string exactly.
     */
    private boolean isConsecutiveIdlee(todayjourneyResult item1, todayjourneyResult item2) {
        // Two entries are consecutive when item1 ends at the time item2 starts
        return item1.getToTime().equals(item2.getFromTime());
    }

    /**
     * Throws on an empty list. It also throws if the last entry's mode is null.
     */
    private boolean isLastIdle(List<todayjourneyResult> data) {
        // Check if the last element in the list is of type "Idle"
        return data.get(data.size() - 1).getMode().equals("Idle");
    }


    /**
     * Adds a numbered marker at the start point of each idle entry. The fromDate and toDate are
     * passed through unchanged, and the vehicleid parameter is ignored in favour of the Vehid
     * field.
     */
    private void gettodayjourneyhistory(String vehicleid, String fromDate, String toDate) {

Log.v("diagnostic","dana"+fromDate+"@@@"+toDate);

        forinterface api = ForRestBase.createService(forinterface.class);

        Call<Journeymodel> call = api.gettodayjourney(Vehid, muserid, fromDate, toDate, "0");
        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                if (response.body().getMessage().equals("Ok")) {
                    Log.v("current", "Ok");

                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    builder = new LatLngBounds.Builder();
                    locations = new ArrayList<LatLng>();
                    naksha = new ArrayList<>();
                    nakshastop = new ArrayList<>();

                    // Assign the retrieved data
                    List<todayjourneyResult> data = response.body().getData();
                    // This local list hides the loccy1 field, which stays as the earlier request
                    // left it.
                    List<todayHistoryResult> loccy1 = response.body().getPatharry();


                    if (data != null && data.size() > 0) {

                        // Each pass replaces resultsnew with a full copy of data, so only the last
                        // pass counts.
                        for (int i = 0; i < data.size(); i++) {
                            resultsnew = new ArrayList<>();
                            resultsnew.addAll(data);
                        }


                        resulticon = new ArrayList<>();

                        // only the first idle entry is taken here
                        for (int i = 0; i < data.size(); i++) {
                            // Because of the isEmpty check, this loop stores only the first idle
                            // entry. The loop further down rebuilds both lists from scratch.
                            if (data.get(i).getMode().equals("Idle") && resulticon.isEmpty()) {

                                nakshastop.add(new LatLng(data.get(i).getFromLat(), data.get(i).getFromLng()));
                                todayjourneyResult result = new todayjourneyResult();
                                result.setFromTime(data.get(i).getFromTime());
                                result.setMode(data.get(i).getMode());

                                result.setStartLocation(data.get(i).getStartLocation());
                                result.setFromLat(data.get(i).getFromLat());

                                result.setFromLng(data.get(i).getFromLng());
                                result.setToTime(data.get(i).getToTime());
                                result.setTotalTime(data.get(i).getTotalTime());
                                result.setTotalDistance(data.get(i).getTotalDistance());

                                resulticon.add(result);

                            }
                        }
                    }

                    // The loop below reads data.size() without a null check. If there is a path
                    // but data is null, it throws.
                    if (loccy1 != null && loccy1.size() > 0) {

                        for (todayHistoryResult bookingHistoryResult : loccy1) {
                            LatLng location = new LatLng(bookingHistoryResult.getLat(), bookingHistoryResult.getLng());
                            naksha.add(new LatLng(bookingHistoryResult.getLat(), bookingHistoryResult.getLng()));
                            locations.add(location);

                            builder.include(new LatLng(bookingHistoryResult.getLat(), bookingHistoryResult.getLng()));
                        }
                        PolylineOptions lineOptions = new PolylineOptions();
                        for (LatLng latLng : locations) {

                            LatLng point = new LatLng(latLng.latitude, latLng.longitude);
                            builder.include(point);
                            lineOptions.add(point);


                        }

                        LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
                        resulticon = new ArrayList<>();
                        nakshastop = new ArrayList<>();
                        // resulticon and nakshastop are filled together in this loop, so index i2
                        // in one always lines up with index i2 in the other.
                        for (int i2 = 0; i2 < data.size(); i2++) {
                            if (data.get(i2).getMode().equals("Idle")) {

                                nakshastop.add(new LatLng(data.get(i2).getFromLat(), data.get(i2).getFromLng()));
                                todayjourneyResult result = new todayjourneyResult();
                                result.setFromTime(data.get(i2).getFromTime());
                                result.setMode(data.get(i2).getMode());

                                result.setStartLocation(data.get(i2).getStartLocation());
                                result.setFromLat(data.get(i2).getFromLat());

                                result.setFromLng(data.get(i2).getFromLng());
                                result.setToTime(data.get(i2).getToTime());
                                result.setTotalTime(data.get(i2).getTotalTime());
                                result.setTotalDistance(data.get(i2).getTotalDistance());

                                resulticon.add(result);


                            }
                        }


                        int size=resulticon.size();
                        // Markers are added from last to first, but the label size - i1 still
                        // numbers them in list order. For example, with 3 stops, index 0 is
                        // labelled 1 and index 2 is labelled 3.
                        for (int i1 = size - 1; i1 >= 0; i1--) {
                            Log.v("JOU", "resulticon everse" + resulticon.size());

                            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View marker = inflater.inflate(R.layout.custom_marker_layout, null);
                            TextView txt_name = marker.findViewById(R.id.num_txt);
                            txt_name.setText(String.valueOf(size - i1));
                            int finali = i1;
                            mstop = 1;

                            MarkerOptions marker1 = new MarkerOptions()
                                    .title("Vehicle :" + "" + resulticon.get(finali).getStartLocation())
                                    .position(new LatLng(nakshastop.get(finali).latitude, nakshastop.get(finali).longitude))
                                    .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, marker)))
                                    .snippet("From time - " + "" + resulticon.get(finali).getFromTime() + '\n' + "To time " + resulticon.get(finali).getToTime());

                            mstopmarker = mMap.addMarker(marker1);

                            // Setting the adapter replaces the previous one, so setting it again
                            // on every pass has the same effect as setting it once.
                            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                                @Override
                                public View getInfoWindow(Marker arg0) {
                                    return null;
                                }

                                @Override
                                public View getInfoContents(Marker marker) {

                                    View v = getLayoutInflater().inflate(R.layout.custommarker, null);

                                    TextView title = ((TextView) v.findViewById(R.id.title));
                                    title.setText(marker.getTitle());

                                    TextView snippet = ((TextView) v.findViewById(R.id.snippet));
                                    snippet.setText(marker.getSnippet());


                                    return v;
                                }
                            });

                        }

                    }



                } else {

                    dialog.dismiss();
                    mShimmerViewContainer.startShimmerAnimation();
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);

                }

                // This runs after both branches, so the error branch's shimmer start is undone
                // right away.
                dialog.cancel();
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }


            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {

                dialog.cancel();
                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
                // The same text is shown for any network failure, not just when there are no idle
                // stops.
                texterror.setText("There are no idle stoppage for this journey");
                Errormessage.setVisibility(View.VISIBLE);

            }

        });


    }
    TextView runningT, stoppedt,texterror;

    /**
     * Loads the list of journey segments and the time totals for a date range. The start date is
     * padded to midnight, and the end date is passed through unchanged.
     */
    private void gettodayjourney_daterangeforjourney(String dat, String dat1) {
        forinterface api = ForRestBase.createService(forinterface.class);
        String username = muserid;
        String vehicleId = Vehid;
        // dat is expected to be a date only. For example, "2020-01-05" becomes "2020-01-05
        // 00:00:00".
        String From_Date = dat + " 00:00:00";
        String To_Date = dat1;



        Call<Datejourneyy> call = api.getdatewisejourney(vehicleId, username, From_Date, To_Date);
        call.enqueue(new Callback<Datejourneyy>() {
            @Override
            public void onResponse(Call<Datejourneyy> call, Response<Datejourneyy> response) {

                if (response.body().getMessage().equals("Ok")) {

                    List<todayjourneyResult> data = response.body().getData();

                    resulticon = new ArrayList<>();
                    nakshastop = new ArrayList<>();
                    stoppedtime = response.body().getStoppageTime();

                    runningtimes = response.body().getRunningTime();
                    totaldiss = response.body().getTotalDistance();
                    fromtime = response.body().getFromTime();
                    totime = response.body().getToTime();

                    stoppedt.setText(response.body().getStoppageTime());
                    runningT.setText(response.body().getRunningTime());


                    if (data != null && data.size() > 0) {


                        for (int i = 0; i < data.size(); i++) {
                            resultsnew = new ArrayList<>();
                            resultsnew.addAll(data);
                        }

                        //Add markers for idle time location
                        for (int i = 0; i < data.size(); i++) {

                            if (data.get(i).getMode().equals("Idle")) {
                                nakshastop.add(new LatLng(data.get(i).getFromLat(), data.get(i).getFromLng()));

                                todayjourneyResult result = new todayjourneyResult();
                                result.setFromTime(data.get(i).getFromTime());
                                result.setMode(data.get(i).getMode());

                                result.setStartLocation(data.get(i).getStartLocation());
                                result.setFromLat(data.get(i).getFromLat());

                                result.setFromLng(data.get(i).getFromLng());
                                result.setToTime(data.get(i).getToTime());
                                result.setTotalTime(data.get(i).getTotalTime());
                                result.setTotalDistance(data.get(i).getTotalDistance());

                                resulticon.add(result);

                            }
                        }



                        int size=resulticon.size();
                        // Numbered the same way as the stop markers in gettodayjourneyhistory:
                        // label = size - index.
                        for (int i = size - 1; i >= 0; i--) {
                            Log.v("JOU", "resulticon everse" + resulticon.size());

                            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View marker = inflater.inflate(R.layout.custom_marker_layout, null);
                            TextView txt_name = marker.findViewById(R.id.num_txt);
                            txt_name.setText(String.valueOf(size - i));
                            int finali = i;
                            mstop = 1;

                            MarkerOptions marker1 = new MarkerOptions()
                                    .title("Vehicle :" + "" + resulticon.get(finali).getStartLocation())
                                    .position(new LatLng(nakshastop.get(finali).latitude, nakshastop.get(finali).longitude))
                                    .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, marker)))
                                    .snippet("From time - " + "" + resulticon.get(finali).getFromTime() + '\n' + "To time " + resulticon.get(finali).getToTime());

                            mstopmarker = mMap.addMarker(marker1);


                        }




                        // One adapter serves every marker on the map, including the start and end
                        // markers. It shows the title and the multi-line snippet.
                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                            @Override
                            public View getInfoWindow(Marker arg0) {
                                return null;
                            }

                            @Override
                            public View getInfoContents(Marker marker) {

                                View v = getLayoutInflater().inflate(R.layout.custommarker, null);

                                TextView title = ((TextView) v.findViewById(R.id.title));
                                title.setText(marker.getTitle());

                                TextView snippet = ((TextView) v.findViewById(R.id.snippet));
                                snippet.setText(marker.getSnippet());


                                return v;
                            }
                        });


                    } else {

                        mShimmerViewContainer.startShimmerAnimation();
                    }
                } else {

                    mShimmerViewContainer.startShimmerAnimation();
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);
                    stoppedt.setText("");
                    runningT.setText("");
                    totaldis.setText("");
                    journeylist.setVisibility(View.GONE);
                    alertlist.setVisibility(View.GONE);
                    texterror.setText("There is some problem in fetching Journey data");
                    Errormessage.setVisibility(View.VISIBLE);
                }


                // Runs after both branches. Even after a bad reply, it shows the journey list
                // again with a new adapter and hides the shimmer and alert list.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                journeylist.setVisibility(View.VISIBLE);
                alertlist.setVisibility(View.GONE);
                shimmerlayoutforlist.setVisibility(View.GONE);
                journeylist.setAdapter(new journeyadapter());
            }


            @Override
            public void onFailure(Call<Datejourneyy> call, Throwable t) {
                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
                stoppedt.setText("");
                runningT.setText("");
                totaldis.setText("");
                journeylist.setVisibility(View.GONE);
                alertlist.setVisibility(View.GONE);
                Errormessage.setVisibility(View.VISIBLE);


            }
        });
    }

    String mkmextra;
    ListView journeylist,alertlist;
    String Vehid;
    LatLngBounds bounds;

}
