package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;
import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Journeymodel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayHistoryResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayjourneyResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBaseList;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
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

public class Live2Screen extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {


    double maxspeedvalue;
    long start;
    List<todayHistoryResult> loccy1;
    List<todayjourneyResult> resultsnew;
    List<todayjourneyResult> resulticon;

    Dialog dialog;

    String muserid;
    TextView stoppedt;
    TextView runningT;
    TextView totaldis;
    TextView stoppedtm;
    TextView runningTm;
    TextView totaldism;
    TextView texterror;
    ListView journeylist,alertlist;
    GoogleMap mMap;
    List<LatLng> naksha;
    List<LatLng> nakshastop;
    LinearLayout shimmerlayoutforlist;
    Marker mstopmarker;
    int mstop;




    String stoppedtime,totaldiss,fromtime,totime;
    String runningtimes,mkmextra;



    ArrayList<LatLng> locations;

    private ShimmerFrameLayout mShimmerViewContainer;
    LatLngBounds.Builder builder;
    LatLngBounds bounds;

    View Errormessage;
    String lat1,lng1,lng;

    private void gettodayjourneyfordiagnosticfordate(String userid,String fromdate,String todate) {
        Call<Journeymodel> callcetegry = ForRestBaseList.createService(forinterface.class).gettodayjourney(userid,muserid,todate,fromdate,"0");
        callcetegry.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {


                // Only an exact, case-sensitive "Ok" message counts as success. Any other message,
                // including a different casing, goes to the no-data branch.
                if (response.body().getMessage().equals("Ok")) {
                    Log.v("current", "Ok");

                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    builder = new LatLngBounds.Builder();
                    locations = new ArrayList<LatLng>();
                    naksha = new ArrayList<>();
                    nakshastop = new ArrayList<>();
                    List<todayjourneyResult> results = response.body().getData();
                    // This local list hides the field of the same name. The path points read here
                    // never reach the loccy1 field.
                    List<todayHistoryResult> loccy1 = response.body().getPatharry();

                    stoppedtime = response.body().getStoppageTime();
                    Log.v("stoppedtime", "getjourneycalled" + stoppedtime);
                    runningtimes = response.body().getRunningTime();
                    totaldiss = response.body().getTotalDistance();
                    fromtime = response.body().getFromTime();
                    totime = response.body().getToTime();
                    stoppedt.setText(response.body().getStoppageTime());
                    String mtaltaldisyes = response.body().getTotalDistance().toString();
                    // The distance text must contain " KM". For "12 KM" this gives "12". Without "
                    // KM", indexOf returns -1 and substring throws.
                    String mfine = mtaltaldisyes.substring(0, mtaltaldisyes.indexOf(" KM"));
                    Log.v("Km", "km" + mfine);
                    // Only whole numbers parse. A value like "12.5" makes parseInt throw
                    // NumberFormatException.
                    int mjournerd = Integer.parseInt(mfine);

                    // distance increased by the mkmextra percentage
                    int mt = Integer.parseInt(mkmextra);
                    // Multiplying before dividing keeps precision in integer math. Example: 50 km
                    // with mt = 10 gives 50 * 110 / 100 = 55. Small values truncate, so 7 km with
                    // mt = 10 gives 770 / 100 = 7.
                    int increase = ((mjournerd * (100 + mt) / 100));
                    totaldis.setText(String.valueOf(increase) + "Km");
                    totaldism.setText(String.valueOf(increase) + "Km");

                    Log.v("increase", "km" + increase);
                    Log.v("increase", "km" + mt);


                    stoppedtm.setText(response.body().getStoppageTime());
                    runningTm.setText(response.body().getRunningTime());
                    maxspeedvalue = response.body().getMaxspeed();
                    runningT.setText(response.body().getRunningTime());
                    resultsnew = new ArrayList<>();
                    if (results != null && results.size() > 0) {


                        resultsnew = new ArrayList<>();


                        // consecutive idle segments are merged into one entry with the summed time
                        boolean idlemerging = false;
                        long totalMinutes = 0;

                        for (int s = 0; s < results.size(); s++) {
                            todayjourneyResult mresult = results.get(s);


                            // Every result must have a non-null mode, since equals is called on
                            // it.
                            if (mresult.getMode().equals("Idle")) {

                                // The durations are added as plain longs and turned back into text
                                // by formatTimeString, so both helpers must use the same unit.
                                long timeduration = parseTimeString(mresult.getTotalTime());

                                if (idlemerging) {

                                    totalMinutes += timeduration;
                                } else {
                                    todayjourneyResult model = new todayjourneyResult();
                                    model.setFromTime(mresult.getFromTime());
                                    model.setMode(mresult.getMode());
                                    model.setStartLocation(mresult.getStartLocation());
                                    model.setFromLat(mresult.getFromLat());
                                    model.setFromLng(mresult.getFromLng());
                                    model.setToTime(mresult.getToTime());
                                    model.setTotalTime(mresult.getTotalTime());
                                    model.setTotalDistance(mresult.getTotalDistance());
                                    resultsnew.add(model);

                                    totalMinutes += timeduration;
                                    idlemerging = true;
                                }
                            } else {
                                if (idlemerging) {

                                    // When idlemerging is true, the first idle segment of the run
                                    // has already been added, so the list is not empty here.
                                    if (!resultsnew.isEmpty()) {
                                        todayjourneyResult lastidleresult = resultsnew.get(resultsnew.size() - 1);
                                        lastidleresult.setTotalTime(formatTimeString(totalMinutes));
                                        resultsnew.set(resultsnew.size() - 1, lastidleresult); // replace
                                    }
                                    idlemerging = false;
                                    totalMinutes = 0;
                                }

                                // Non-idle results are added as the same objects, not copies.
                                resultsnew.add(mresult);
                            }
                        }


                        // An idle run at the end of the list has no later segment to close it, so
                        // its sum is written here after the loop.
                        if (idlemerging && !resultsnew.isEmpty()) {
                            todayjourneyResult lastidleresult = resultsnew.get(resultsnew.size() - 1);
                            lastidleresult.setTotalTime(formatTimeString(totalMinutes));
                            resultsnew.set(resultsnew.size() - 1, lastidleresult);
                        }

                    }

                    // The map is drawn only when the response has path points. Merged results
                    // without path points leave the map empty.
                    if (loccy1 != null && loccy1.size() > 0) {
                        for (todayHistoryResult location : loccy1) {
                            naksha.add(new LatLng(location.getLat(), location.getLng()));

                            locations.add(new LatLng(location.getLat(), location.getLng()));
                            builder.include(new LatLng(location.getLat(), location.getLng()));

                        }


                        PolylineOptions lineOptions = new PolylineOptions();
                        for (LatLng latlng : locations) {
                            LatLng start = new LatLng(latlng.latitude, latlng.longitude);
                            builder.include(start);
                            lineOptions.add(start);
                        }
                        // This builder frames the camera on just two points: the first path point
                        // and lat1/lng1. The wider bounds from builder are built but not used for
                        // the camera.
                        final LatLngBounds.Builder builder3 = new LatLngBounds.Builder();

                        resulticon = new ArrayList<>();
                        // resulticon and nakshastop are filled in the same loop, one entry per
                        // idle stop. Index i therefore refers to the same stop in both lists.
                        for (int j = 0; j < resultsnew.size(); j++) {
                            if (resultsnew.get(j).getMode().equals("Idle")) {
                                nakshastop.add(new LatLng(resultsnew.get(j).getFromLat(), resultsnew.get(j).getFromLng()));


                                todayjourneyResult model = new todayjourneyResult();
                                model.setFromTime(resultsnew.get(j).getFromTime());
                                model.setMode(resultsnew.get(j).getMode());
                                model.setStartLocation(resultsnew.get(j).getStartLocation());
                                model.setFromLat(resultsnew.get(j).getFromLat());
                                model.setFromLng(resultsnew.get(j).getFromLng());
                                model.setToTime(resultsnew.get(j).getToTime());
                                model.setTotalTime(resultsnew.get(j).getTotalTime());
                                model.setTotalDistance(resultsnew.get(j).getTotalDistance());
                                resulticon.add(model);
                            }

                        }

                        Log.v("JOU", "resulticon" + resulticon.size());
                        Log.v("JOU", "0 index" + results.get(0).getStartLocation());

                        bounds = builder.build();

                        // The map work runs on the UI thread. If the map is not ready yet, nothing
                        // is drawn and no markers are added.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mMap != null) {

                                    mMap.addPolyline(new PolylineOptions().addAll(naksha).width(10).color(Color.parseColor("#1663CB")).geodesic(true).endCap(new RoundCap()).jointType(JointType.ROUND));
                                    // The first path point becomes the start marker. The guard at
                                    // line 194 keeps naksha non-empty here.
                                    builder3.include(naksha.get(0));
                                    // lat1 and lng1 must hold numeric text, otherwise parseDouble
                                    // throws.
                                    builder3.include(new LatLng(Double.parseDouble(lat1), Double.parseDouble(lng1)));

                                    LatLngBounds bounds = builder3.build();
                                    int width = getResources().getDisplayMetrics().widthPixels;
                                    int height = getResources().getDisplayMetrics().heightPixels;
                                    // The padding is 10% of the screen width. On a 1080-pixel-wide
                                    // screen that is 108 pixels.
                                    int padding = (int) (width * 0.10); // Map load padding between markers and ends of map
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));



                                    LayoutInflater factory1 = (LayoutInflater) Live2Screen.this.getSystemService(LAYOUT_INFLATER_SERVICE);

                                    final View view1 = factory1.inflate(R.layout.custommarkerforcluster, null);

                                    ImageView imgview = view1.findViewById(R.id.imageView9);
                                    imgview.setImageResource(R.drawable.start);


                                    // The start title uses the first path entry's location, so
                                    // loccy1 must have the same order as naksha.
                                    MarkerOptions mp = new MarkerOptions().position(new LatLng(naksha.get(0).latitude, naksha.get(0).longitude))
                                            .title("start" + loccy1.get(0).getLocation())
                                            .icon(BitmapDescriptorFactory.fromBitmap(Live2Screen.createDrawableFromVieww(Live2Screen.this, view1)));
                                    mMap.addMarker(mp);


                                    // stop markers are numbered in reverse order
                                    int resultsize = resulticon.size();
                                    // The loop runs from the last stop to the first, and the label
                                    // is resultsize - i. With 3 stops, the last stop is labelled 1
                                    // and the first stop is labelled 3.
                                    for (int i = resultsize - 1; i >= 0; i--) {


                                        Log.v("JOU", "resulticon everse" + resulticon.size());
                                        View node = ((LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_layout, null);

                                        TextView num_text = (TextView) node.findViewById(R.id.num_txt);
                                        num_text.setText(String.valueOf(resultsize - i));

                                        mstop = 1;

                                        MarkerOptions mp1 = new MarkerOptions()
                                                .title("Vehicle :" + resulticon.get(i).getStartLocation())
                                                .position(new LatLng(nakshastop.get(i).latitude, nakshastop.get(i).longitude))
                                                .icon(BitmapDescriptorFactory.fromBitmap(Live2Screen.createDrawableFromView(Live2Screen.this, node)))
                                                .snippet("From time - " + resulticon.get(i).getFromTime() + "\n" + "To time " + resulticon.get(i).getToTime());
                                        mstopmarker = mMap.addMarker(mp1);

                                        // The info window adapter applies to the whole map, so
                                        // setting it again on each pass leaves a single adapter
                                        // that serves every marker.
                                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                                            @Override
                                            public View getInfoWindow(Marker marker) {
                                                Log.v("Marker", "Ok" + marker.getId());
                                                // Returning null here keeps the default window frame
                                                // and fills it with getInfoContents.
                                                return null;
                                            }

                                            @Override
                                            public View getInfoContents(Marker marker) {
                                                // Getting view from the layout file

                                                Log.v("Marker", "clicked" + marker.getId());
                                                final View view = getLayoutInflater().inflate(R.layout.custommarker, null);
                                                TextView txtTitle = ((TextView) view.findViewById(R.id.title));
                                                txtTitle.setText(marker.getTitle());


                                                TextView txtSnippet = ((TextView) view.findViewById(R.id.snippet));
                                                txtSnippet.setText(marker.getSnippet());

                                                return view;
                                            }
                                        });


                                    }


                                }

                            }
                        });

                    } else {

                        // This is the case where journey data came back but no path points did.
                        // The shimmer restarts and the list placeholder is shown.
                        dialog.dismiss();
                        mShimmerViewContainer.startShimmerAnimation();
                        shimmerlayoutforlist.setVisibility(View.VISIBLE);
                    }

                } else {
                    dialog.cancel();
                    stoppedt.setText("0");
                    runningT.setText("0");
                    mShimmerViewContainer.startShimmerAnimation();
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);

                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    journeylist.setVisibility(View.GONE);
                    alertlist.setVisibility(View.GONE);
                    texterror.setText("No data found, Please try another date");
                    Errormessage.setVisibility(View.VISIBLE);
                }
                // This block runs after both branches. It hides the shimmer and shows the journey
                // list even after the no-data branch set that list to GONE.
                dialog.cancel();

                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                journeylist.setVisibility(View.VISIBLE);
                alertlist.setVisibility(View.GONE);
                shimmerlayoutforlist.setVisibility(View.GONE);
                // The adapter is created after the response has been handled, so the list reads
                // resultsnew as built above.
                journeyadapter mjourneyadapter = new journeyadapter();
                journeylist.setAdapter(mjourneyadapter);



            }


            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {
                // On a network failure, no fields are reset. Values from an earlier successful
                // response stay on screen along with the error text.
                dialog.cancel();
                texterror.setText("Connection time out for Journey data ");
                Errormessage.setVisibility(View.VISIBLE);

                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
            }
        });
    }

}
