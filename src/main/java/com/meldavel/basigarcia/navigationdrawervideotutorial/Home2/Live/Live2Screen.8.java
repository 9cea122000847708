package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.meldavel.basigarcia.navigationdrawervideotutorial.DatabaseSQ.DatabaseHelper;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.JourdbResults;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Journeymodel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayHistoryResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayjourneyResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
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

public class Live2Screen extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    GoogleMap mMap;
    List<todayHistoryResult> loccy1;
    ArrayList<LatLng> locations;
    LatLngBounds bounds;
    LatLng mapPoint;
    LatLngBounds.Builder builder;
    private ShimmerFrameLayout mShimmerViewContainer, mShimmerViewhistory;
    ListView journeylist, alertlist;
    String muserid, Vehid, mkmextra, stoppedtime, runningtimes, totaldiss, fromtime, totime;
    String lng;
    DatabaseHelper db;
    Dialog dialog;
    TextView historykm, texterror;
    LinearLayout shimmerlayoutforlist;
    List<todayjourneyResult> resulticon;
    List<todayjourneyResult> resultsnew;
    List<LatLng> nakshastop;
    Marker mstopmarker;
    int mstop;
    View Errormessage;
    long start;
    List<LatLng> naksha;
    List<JourdbResults> journew;

    private void callhistoryreplay(String fromdate, String todate) {
        forinterface service = ForRestBase.createService(forinterface.class);
        Call<Journeymodel> call = service.gettodayjourney(Vehid, muserid,fromdate,todate,"0");
        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, final Response<Journeymodel> response) {
                // A null body makes getMessage() throw here. Any message other than "Ok" goes to
                // the "no data found" branch at the end.
                if (response.body().getMessage().equals("Ok")) {
                    mShimmerViewhistory.stopShimmerAnimation();
                    mShimmerViewhistory.setVisibility(View.GONE);
                    String tottatl = response.body().getTotalDistance();
                    // The distance text must contain " KM". If it does not, indexOf returns -1 and
                    // substring throws. Example: "123 KM" becomes "123".
                    tottatl = tottatl.substring(0,tottatl.indexOf(" KM"));
                    Log.v("Km", "km" + tottatl);
                    // Integer arithmetic runs before the widening to double, so the fraction is
                    // lost before the cast below. Example: 123 km with mkmextra "10" gives 123*110
                    // = 13530, then 13530/100 = 135. Both strings must be plain integers, or
                    // parseInt throws a NumberFormatException.
                    double currentnt = Integer.parseInt(tottatl)*(100+Integer.parseInt(mkmextra))/100;
                    int valNew=(int)currentnt;
                    historykm.setText("Total Distance Travelled - "+ String.valueOf(valNew) +"Km");
                    builder = new LatLngBounds.Builder();
                    locations = new ArrayList<>();
                    naksha = new ArrayList<>();
                    loccy1 = response.body().getPatharry();

                    if (loccy1!=null && loccy1.size()>0) {//not null and not blank

                        for (todayHistoryResult result : loccy1) {
                            naksha.add(new LatLng(result.getLat(), result.getLng()));
                            locations.add(new LatLng(result.getLat(), result.getLng()));
                            builder.include(new LatLng(result.getLat(), result.getLng()));
                        }
                        LatLngBounds.Builder bounds2 = new LatLngBounds.Builder();
                        PolylineOptions polylineOptions = new PolylineOptions();
                        for (LatLng latLng : locations) {
                            mapPoint = new LatLng(latLng.latitude, latLng.longitude);
                            bounds2.include(mapPoint);
                            polylineOptions.add(mapPoint);
                        }

                        // This box covers the same points that builder collected above. The camera
                        // below uses this one, and builder is left as a field for other code.
                        bounds = bounds2.build();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mMap.addPolyline(new PolylineOptions().addAll(naksha).width(10).color(Color.parseColor("#478c81")).geodesic(true).endCap(new RoundCap()).jointType(JointType.ROUND));
                                LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View marker = inflater2.inflate(R.layout.custommarkerforcluster, null);
                                ImageView marker_icon = marker.findViewById(R.id.imageView9);
                                marker_icon.setImageResource(R.drawable.start);
                                // Both markers share the same inflated view. The icon image is
                                // switched between the start and end calls, so each bitmap has to
                                // be made before the next setImageResource.
                                mMap.addMarker(new MarkerOptions().position(naksha.get(0)).title("Start : "+loccy1.get(0).getLocation())
                                        .icon(BitmapDescriptorFactory
                                                .fromBitmap(createDrawableFromVieww(Live2Screen.this, marker))));
                                marker_icon.setImageResource(R.drawable.end);
                                // When the path has one point, the start and end markers sit on
                                // the same position.
                                mMap.addMarker(new MarkerOptions().title("End :"+loccy1.get(loccy1.size() - 1).getLocation()).position(naksha.get(naksha.size() - 1))
                                        .icon(BitmapDescriptorFactory
                                                .fromBitmap(createDrawableFromView(Live2Screen.this, marker))));
                                // The padding is 1 pixel. newLatLngBounds needs the map to be laid
                                // out already, or moveCamera throws.
                                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 1);
                                mMap.moveCamera(cu);
                            }
                        });
                        // The stop markers are added straight away, but the path and the start/end
                        // markers are posted with runOnUiThread. In the code shown, stop markers
                        // can therefore be drawn before the polyline.
                        List<todayjourneyResult> resulticonnew = response.body().getData();
                        resulticon = new ArrayList<>();
                        nakshastop = new ArrayList<>();
                        if (resulticonnew!=null && resulticonnew.size()>0) {
                            for (int jk =0; jk<resulticonnew.size(); jk++ ) {
                                // A null mode makes equals throw. Only "Idle" segments become
                                // numbered stop markers.
                                if(resulticonnew.get(jk).getMode().equals("Idle")){
                                    nakshastop.add(new LatLng(resulticonnew.get(jk).getFromLat(), resulticonnew.get(jk).getFromLng()));
                                    todayjourneyResult modelclassss = new todayjourneyResult();
                                    modelclassss.setFromTime(resulticonnew.get(jk).getFromTime());
                                    modelclassss.setMode(resulticonnew.get(jk).getMode());
                                    modelclassss.setStartLocation(resulticonnew.get(jk).getStartLocation());
                                    modelclassss.setFromLat(resulticonnew.get(jk).getFromLat());
                                    modelclassss.setFromLng(resulticonnew.get(jk).getFromLng());
                                    modelclassss.setToTime(resulticonnew.get(jk).getToTime());
                                    modelclassss.setTotalTime(resulticonnew.get(jk).getTotalTime());
                                    modelclassss.setTotalDistance(resulticonnew.get(jk).getTotalDistance());
                                    resulticon.add(modelclassss);
                                }
                            }

                            int sizeofreverse = resulticon.size();
                            // The walk runs backwards, so the last idle stop is added first, yet
                            // the label sizeofreverse-jv still counts 1 for the first stop.
                            // Example: with 3 stops, jv=2 is labelled 1 and jv=0 is labelled 3.
                            for (int jv = sizeofreverse-1; jv >= 0; jv--){
                                Log.v("JOU", "resulticon everse"+resulticon.size());
                                LayoutInflater inflater = (LayoutInflater) Live2Screen.this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View markerr = inflater.inflate(R.layout.custom_marker_layout, null);
                                TextView txt_name = markerr.findViewById(R.id.num_txt);
                                txt_name.setText(String.valueOf(sizeofreverse-jv));
                                mstop=1;

                                // Index jv refers to the same stop in resulticon and nakshastop,
                                // because both lists gain an entry only for "Idle" rows, in the
                                // same order.
                                MarkerOptions markerOptions =   new MarkerOptions().title("Vehicle :"+resulticon.get(jv).getStartLocation()).position(new LatLng(nakshastop.get(jv).latitude, nakshastop.get(jv).longitude)).icon(BitmapDescriptorFactory
                                        .fromBitmap(createDrawableFromView(Live2Screen.this, markerr)))
                                        .snippet("From time - "+resulticon.get(jv).getFromTime()+"\nTo time "+resulticon.get(jv).getToTime());

                                mstopmarker = mMap.addMarker(markerOptions);
                            }
                            // Returning null from getInfoWindow keeps the default frame. Only the
                            // inner contents come from the custom layout, which shows the
                            // multi-line snippet.
                            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                                @Override
                                public View getInfoWindow(Marker marker) {
                                    return null;
                                }
                                @Override
                                public View getInfoContents(Marker marker) {
                                    View v = getLayoutInflater().inflate(R.layout.custommarker, null);
                                    TextView title = (TextView) v.findViewById(R.id.title);
                                    title.setText(marker.getTitle());
                                    TextView snippet = (TextView) v.findViewById(R.id.snippet);
                                    snippet.setText(marker.getSnippet());
                                    return v;}});

                        }
                        // The dialog is closed on every path, including onFailure, so the loading
                        // dialog never stays open after the call ends.
                        dialog.cancel();
                    } else {
                        dialog.cancel();
                        texterror.setText("There is some problem in fetching History data");
                        Errormessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    dialog.cancel();
                    texterror.setText("No data found in history for selected dates");
                    Errormessage.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {
                dialog.cancel();
            }
        });
    }

    private void gettodayjourneystop_db() {
        journew = new ArrayList<>();
        // The early return on an empty cursor skips setting the adapter, so the list keeps
        // whatever adapter it had before.
        Cursor cursor=db.getidlejourneylist();
        if (cursor.getCount()==0){
            return;
        }else{
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // A missing column makes getColumnIndex return -1. The get call then fails
                        // and the catch below stops the loop, leaving only the rows read so far in
                        // journew.
                        getdatalist(cursor.getInt(cursor.getColumnIndex("id")),
                                cursor.getString(cursor.getColumnIndex("totalgroupdis")),
                                cursor.getString(cursor.getColumnIndex("totaltimegroup")),
                                cursor.getString(cursor.getColumnIndex("startlocation")),
                                cursor.getString(cursor.getColumnIndex("fromtimejour")),
                                cursor.getString(cursor.getColumnIndex("totimejour")),
                                cursor.getString(cursor.getColumnIndex("passedtime")),
                                cursor.getString(cursor.getColumnIndex("passedtotime")),
                                cursor.getString(cursor.getColumnIndex("totaldisjour")),
                                cursor.getString(cursor.getColumnIndex("stoppagetime")),
                                cursor.getString(cursor.getColumnIndex("mode")),
                                cursor.getString(cursor.getColumnIndex("runingtime")));
                    } while (cursor.moveToNext());
                }}
            catch (Exception udfe) {

            }
            finally {
                // The cursor is closed whether reading finished or threw. The adapter is built
                // after this, from journew and not from the cursor.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // jourdbadapter reads journew, which is filled again on every call because the list is
        // replaced at the top.
        journeylist.setAdapter(new jourdbadapter());
    }

    private void gettodayjourneyrumn_db() {
        journew = new ArrayList<>();
        // This works the same way as the idle version above but reads the running rows. The column
        // names must match getidlejourneylist.
        Cursor cursor=db.getrunnjourneylist();
        if (cursor.getCount()==0){
            return;
        }else{
            try {
                if (cursor.moveToFirst()) {
                    do {
                        getdatalist(cursor.getInt(cursor.getColumnIndex("id")),
                                cursor.getString(cursor.getColumnIndex("totalgroupdis")),
                                cursor.getString(cursor.getColumnIndex("totaltimegroup")),
                                cursor.getString(cursor.getColumnIndex("startlocation")),
                                cursor.getString(cursor.getColumnIndex("fromtimejour")),
                                cursor.getString(cursor.getColumnIndex("totimejour")),
                                cursor.getString(cursor.getColumnIndex("passedtime")),
                                cursor.getString(cursor.getColumnIndex("passedtotime")),
                                cursor.getString(cursor.getColumnIndex("totaldisjour")),
                                cursor.getString(cursor.getColumnIndex("stoppagetime")),
                                cursor.getString(cursor.getColumnIndex("mode")),
                                cursor.getString(cursor.getColumnIndex("runingtime")));
                    } while (cursor.moveToNext());
                }}
            catch (Exception udfe) {

            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        journeylist.setAdapter(new jourdbadapter());
    }

    /**
     * Builds one row object from a cursor row and adds it to journew. journew must already exist
     * before this is called.
     */
    private void getdatalist(int aInt, String totaldis, String tottime, String startlocation, String fromtime, String totime, String passedfromtime, String passedttime, String totalkm, String stoppagejour, String runloca, String runingtime) {
        JourdbResults categories = new JourdbResults();
        categories.setId(aInt);
        categories.setTotaldis(totaldis);
        categories.setTotsltime(tottime);
        categories.setStartlocation(startlocation);
        categories.setFromtime(fromtime);
        categories.setTotime(totime);
        categories.setPassedfromtime(passedfromtime);
        // passedttime is written into the same totime field set two lines earlier, so the value
        // stored last is the one kept.
        categories.setTotime(passedttime);
        categories.setTotaldisjour(totalkm);
        categories.setStppagetime(stoppagejour);
        categories.setMode(runloca);
        categories.setRunningtime(runingtime);
        journew.add(categories);
    }

    private void gettodayjourney_daterange(final String startdate, final String enddate) {
        forinterface service = ForRestBase.createService(forinterface.class);
        // Only the start date gets a time appended, " 00:00:00". The end date is sent as given.
        // The other queries append " 00:00".
        Call<Journeymodel> call = service.gettodayjourney(Vehid, muserid,startdate+" 00:00:00",enddate,"0");
        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, final Response<Journeymodel> response) {

                if (response.body().getMessage().equals("Ok")) {
                    List<todayjourneyResult> resulticonnew = response.body().getData();

                    // These totals are saved even when getData is empty, so the summary fields
                    // always match the latest "Ok" response.
                    stoppedtime = response.body().getStoppageTime();
                    runningtimes = response.body().getRunningTime();
                    totaldiss = response.body().getTotalDistance();
                    fromtime = response.body().getFromTime();
                    totime = response.body().getToTime();

                    if (resulticonnew !=null && resulticonnew.size()>0) {//not null and not blank
                        for (int mjk =0; mjk<resulticonnew.size(); mjk++ ) {
                            // The list is rebuilt on every pass, so after the loop resultsnew
                            // holds one full copy of the data, not a filtered set.
                            resultsnew = new ArrayList<>();
                            resultsnew.addAll(resulticonnew);
                        }
                    } else {
                        // The shimmer started here is stopped again a few lines below, so on an
                        // empty result the list just ends up visible with the old resultsnew.
                        mShimmerViewContainer.startShimmerAnimation();
                    }
                } else {
                    mShimmerViewContainer.startShimmerAnimation();
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);
                    texterror.setText("There is some problem in fetching Journey data");
                    Errormessage.setVisibility(View.VISIBLE);
                }
                // This runs on every response, including the error branch, so the shimmer layout
                // made visible above is hidden again right away.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                journeylist.setVisibility(View.VISIBLE);
                alertlist.setVisibility(View.GONE);
                shimmerlayoutforlist.setVisibility(View.GONE);
                // journeyadapter reads resultsnew. If no "Ok" response has arrived yet, that field
                // may still be null.
                journeylist.setAdapter(new journeyadapter());
            }
            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {
                // On failure the shimmer is started and the list adapter is not replaced, so the
                // previous journey list stays in place.
                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
                texterror.setText("There is some problem in fetching Journey data");
                Errormessage.setVisibility(View.VISIBLE);
            }
        });
    }

    private void gettodayjourneyrumn(String ut,final String startdate, final String enddate) {
        forinterface service = ForRestBase.createService(forinterface.class);
        // The last argument here is an empty string, while the other calls pass "0". Only
        // "Running" segments are kept.
        Call<Journeymodel> call = service.gettodayjourney(Vehid, muserid,startdate+" 00:00",enddate,"");
        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, final Response<Journeymodel> response) {

                if (response.body().getMessage().equals("Ok")) {
                    List<todayjourneyResult> resulticonnew = response.body().getData();
                    resultsnew = new ArrayList<>();
                    resultsnew.clear();
                    // This loop runs without a null check, so an "Ok" body whose data is null
                    // throws here.
                    for (int mjk =0; mjk<resulticonnew.size(); mjk++ ) {
                        if(resulticonnew.get(mjk).getMode().equals("Running")){
                            todayjourneyResult modelclassss = new todayjourneyResult();
                            modelclassss.setFromTime(resulticonnew.get(mjk).getFromTime());
                            modelclassss.setMode(resulticonnew.get(mjk).getMode());
                            modelclassss.setStartLocation(resulticonnew.get(mjk).getStartLocation());
                            modelclassss.setFromLat(resulticonnew.get(mjk).getFromLat());
                            modelclassss.setFromLng(resulticonnew.get(mjk).getFromLng());
                            modelclassss.setToTime(resulticonnew.get(mjk).getToTime());
                            modelclassss.setTotalTime(resulticonnew.get(mjk).getTotalTime());
                            modelclassss.setTotalDistance(resulticonnew.get(mjk).getTotalDistance());
                            resultsnew.add(modelclassss);
                        }
                    }
                } else {
                    texterror.setText("Problem in fetching Running data of journey");
                    Errormessage.setVisibility(View.VISIBLE);
                }
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                journeylist.setVisibility(View.VISIBLE);
                alertlist.setVisibility(View.GONE);
                shimmerlayoutforlist.setVisibility(View.GONE);
                journeylist.setAdapter(new journeyadapter());
            }
            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {
                texterror.setText("Problem in fetching Running data of journey");
                Errormessage.setVisibility(View.VISIBLE);
            }
        });
    }

    private void gettodayjourneystopped(String ut, final String startdate, final String enddate) {
        forinterface service = ForRestBase.createService(forinterface.class);
        Call<Journeymodel> call = service.gettodayjourney(Vehid, muserid,startdate+" 00:00",enddate,"0");
        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, final Response<Journeymodel> response) {
                if (response.body().getMessage().equals("Ok")) {
                    builder = new LatLngBounds.Builder();
                    locations = new ArrayList<>();
                    naksha = new ArrayList<>();
                    List<todayjourneyResult> resulticonnew = response.body().getData();
                    resultsnew = new ArrayList<>();
                    resultsnew.clear();
                        // Only "Idle" segments are kept. The builder, locations and naksha fields
                        // are reset here but not filled in this method.
                        for (int mjk =0; mjk<resulticonnew.size(); mjk++ ) {
                            if(resulticonnew.get(mjk).getMode().equals("Idle")){
                                todayjourneyResult modelclassss = new todayjourneyResult();
                                modelclassss.setMode(resulticonnew.get(mjk).getMode());
                                modelclassss.setStartLocation(resulticonnew.get(mjk).getStartLocation());
                                modelclassss.setFromTime(resulticonnew.get(mjk).getFromTime());
                                modelclassss.setFromLat(resulticonnew.get(mjk).getFromLat());
                                modelclassss.setFromLng(resulticonnew.get(mjk).getFromLng());
                                modelclassss.setToTime(resulticonnew.get(mjk).getToTime());
                                modelclassss.setTotalTime(resulticonnew.get(mjk).getTotalTime());
                                modelclassss.setTotalDistance(resulticonnew.get(mjk).getTotalDistance());
                                resultsnew.add(modelclassss);
                            }
                        }
                } else {
                    // This message is the same as the one in the running query, even though this
                    // call fetches idle segments.
                    texterror.setText("Problem in fetching Running data of journey");
                    Errormessage.setVisibility(View.VISIBLE);
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);
                }

                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                journeylist.setVisibility(View.VISIBLE);
                alertlist.setVisibility(View.GONE);
                shimmerlayoutforlist.setVisibility(View.GONE);
                journeylist.setAdapter(new journeyadapter());
            }
            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {
                texterror.setText("Problem in fetching Running data of journey");
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
                Errormessage.setVisibility(View.VISIBLE);
            }
        });
    }
}
