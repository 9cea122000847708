package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import android.app.Dialog;
import android.content.Context;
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

public class Live2Screen extends AppCompatActivity implements OnMapReadyCallback ,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener
{
    String mkmextra;
    private ShimmerFrameLayout mShimmerViewContainer;
    LinearLayout shimmerlayoutforlist;
    ArrayList<LatLng> locations;
    GoogleMap mMap;
    String runningtimes;
    String stoppedtime;
    Marker mstopmarker;
    List<LatLng> naksha;
    List<LatLng> nakshastop;
    View Errormessage;
    TextView texterror;
    List<todayjourneyResult> resultsnew;
    List<todayHistoryResult> loccy1;
    List<todayjourneyResult> resulticon;
    Dialog dialog;
    String fromtime,totime;
    String totaldiss;
    ListView journeylist,alertlist;
    TextView totaldis,runningT,stoppedt,totaldism,runningTm,stoppedtm;
    double maxspeedvalue;
    LatLngBounds.Builder builder;
    LatLngBounds bounds;
    int mstop;
    String lat1,lng,lng1;
    String muserid;
    long start;
    private void gettodayjourneyfordiagnostic(String uivehiclenumber, String dateuiname, String datetodayname) {
        forinterface apiService =
                ForRestBaseList.createService(forinterface.class);

        // The start date is padded with " 00:00" so the request begins at midnight of that day.
        Call<Journeymodel> call = apiService.gettodayjourney(uivehiclenumber,muserid,dateuiname +  " 00:00",datetodayname,"0");

        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                String AccStatus = response.body().getMessage();
                if(AccStatus.equals("Ok")) {
                    Log.v("current", "Ok");
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    builder = new LatLngBounds.Builder();
                    locations = new ArrayList<>();
                    naksha = new ArrayList<>();
                    nakshastop = new ArrayList<>();
                    List<todayjourneyResult> data = response.body().getData();
                    List<todayHistoryResult> patharry = response.body().getPatharry();
                    stoppedtime = response.body().getStoppageTime();
                    Log.v("stoppedtime", "getjourneycalled"+stoppedtime);
                    runningtimes = response.body().getRunningTime();
                    totaldiss = response.body().getTotalDistance();
                    fromtime = response.body().getFromTime();
                    totime = response.body().getToTime();
                    stoppedt.setText(response.body().getStoppageTime());
                    String total = response.body().getTotalDistance();
                    // Keeps only the text before " KM" so the number can be parsed.
                    String akm = total.substring(0, total.indexOf(" KM"));
                    Log.v("Km", "km" + akm);
                    // Scales the distance up by mkmextra percent, using integer division. For
                    // example, 120 km with mkmextra "10" gives 120 * 110 / 100 = 132. The total
                    // must be a whole number followed by " KM", and mkmextra must be an integer
                    // string.
                    int result = Integer.parseInt(akm) * (100 + Integer.parseInt(mkmextra)) / 100;
                    totaldis.setText(String.valueOf(result) + "Km");
                    totaldism.setText(String.valueOf(result) + "Km");
                    stoppedtm.setText(response.body().getStoppageTime());
                    runningTm.setText(response.body().getRunningTime());
                    maxspeedvalue = response.body().getMaxspeed();
                    runningT.setText(response.body().getRunningTime());
                    resultsnew = new ArrayList<>();
                    // If data is empty, resultsnew stays empty, so no stop markers are drawn
                    // later.
                    if (data != null && data.size() > 0) {
                        resultsnew = new ArrayList<>();
                        long totalIdleTimeInMillis = 0;
                        boolean isMergingIdle = false;

                        for (int i = 0; i < data.size(); i++) {
                            todayjourneyResult currentResult = data.get(i);
                            String mode = currentResult.getMode();

                            // A run of back-to-back Idle rows becomes a single list entry whose
                            // total time is the sum of the run. Durations are added in seconds and
                            // reformatted once the run ends.
                            if (mode.equals("Idle")) {
                                long idleTimeInMillis = parseTimeString(currentResult.getTotalTime());
                                if (isMergingIdle) {
                                    // Continue merging idle times
                                    totalIdleTimeInMillis += idleTimeInMillis;
                                } else {
                                    // Start a new idle entry
                                    totalIdleTimeInMillis = idleTimeInMillis;
                                    // Copies the first idle row of the run so the merged total
                                    // does not overwrite the object inside data.
                                    todayjourneyResult idleResult = new todayjourneyResult();
                                    idleResult.setFromTime(currentResult.getFromTime());
                                    idleResult.setMode(currentResult.getMode());
                                    idleResult.setStartLocation(currentResult.getStartLocation());
                                    idleResult.setFromLat(currentResult.getFromLat());
                                    idleResult.setFromLng(currentResult.getFromLng());
                                    idleResult.setToTime(currentResult.getToTime());
                                    idleResult.setTotalTime(currentResult.getTotalTime());
                                    idleResult.setTotalDistance(currentResult.getTotalDistance());
                                    resultsnew.add(idleResult);
                                    isMergingIdle = true;
                                }
                            } else {
                                // A non-idle row closes the current idle run, so the accumulated
                                // total is written into that run's entry before the row is added.
                                if (isMergingIdle) {
                                    // Update the last element in resultsnew with merged idle time
                                    if (!resultsnew.isEmpty()) {
                                        todayjourneyResult lastIdleResult = resultsnew.get(resultsnew.size() - 1);
                                        lastIdleResult.setTotalTime(formatTimeString(totalIdleTimeInMillis));
                                        resultsnew.set(resultsnew.size() - 1, lastIdleResult);
                                    }
                                }
                                resultsnew.add(currentResult);
                                isMergingIdle = false;
                            }
                        }

                        // Ensure the last idle entry is correctly set
                        if (isMergingIdle && !resultsnew.isEmpty()) {
                            todayjourneyResult lastIdleResult = resultsnew.get(resultsnew.size() - 1);
                            lastIdleResult.setTotalTime(formatTimeString(totalIdleTimeInMillis));
                            resultsnew.set(resultsnew.size() - 1, lastIdleResult);
                        }
                    }

                    if (patharry != null && patharry.size() > 0) {
                        for (todayHistoryResult carhist : patharry) {
                            // The same points go into the drawn path (naksha), the location list
                            // and the overall bounds.
                            naksha.add(new LatLng(carhist.getLat(), carhist.getLng()));
                            locations.add(new LatLng(carhist.getLat(), carhist.getLng()));
                            builder.include(new LatLng(carhist.getLat(), carhist.getLng()));
                        }
                        PolylineOptions polylineOptions = new PolylineOptions();
                        for (LatLng point : locations) {
                            LatLng latLng = new LatLng(point.latitude, point.longitude);
                            builder.include(latLng);
                            polylineOptions.add(latLng);
                        }
                        LatLngBounds.Builder builder2 = new LatLngBounds.Builder();
                        resulticon = new ArrayList<>();
                        // nakshastop and resulticon are filled together from the same idle rows.
                        // This keeps index i in both lists pointing to the same stop.
                        for (int i = 0; i < resultsnew.size(); i++) {
                            if (resultsnew.get(i).getMode().equals("Idle")) {
                                nakshastop.add(new LatLng(resultsnew.get(i).getFromLat(), resultsnew.get(i).getFromLng()));

                                todayjourneyResult hh = new todayjourneyResult();
                                hh.setFromTime(resultsnew.get(i).getFromTime());
                                hh.setMode(resultsnew.get(i).getMode());
                                hh.setStartLocation(resultsnew.get(i).getStartLocation());
                                hh.setFromLat(resultsnew.get(i).getFromLat());
                                hh.setFromLng(resultsnew.get(i).getFromLng());
                                hh.setToTime(resultsnew.get(i).getToTime());
                                hh.setTotalTime(resultsnew.get(i).getTotalTime());
                                hh.setTotalDistance(resultsnew.get(i).getTotalDistance());
                                resulticon.add(hh);

                            }

                        }
                        Log.v("JOU", "resulticon" + resulticon.size());
                        Log.v("JOU", "0 index" + data.get(0).getStartLocation());
                        bounds = builder.build();
                        // Map calls have to run on the main thread, so the drawing is posted
                        // there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mMap != null) {
                                    //plotting polyline at initial stage

                                    mMap.addPolyline(new PolylineOptions()
                                            .addAll(naksha)
                                            .width(10)
                                            .color(Color.parseColor("#1663CB"))
                                            .geodesic(true)
                                            .endCap(new RoundCap())
                                            .jointType(JointType.ROUND));
                                    // The camera frames only the first path point and the
                                    // lat1/lng1 position, not the whole path. lat1 and lng1 must
                                    // hold numeric text.
                                    builder2.include(naksha.get(0)); // Start point

                                    builder2.include(new LatLng(Double.parseDouble(lat1), Double.parseDouble(lng1))); // End point

                                    // Build LatLngBounds
                                    LatLngBounds bounds2 = builder2.build();

                                    // Define padding around the bounds (in pixels)
                                    int width = getResources().getDisplayMetrics().widthPixels;
                                    int height = getResources().getDisplayMetrics().heightPixels;
                                    // The padding is 10% of the screen width. For example, a width
                                    // of 1080 pixels gives 108 pixels.
                                    int padding = (int) (width * 0.10);

                                    // Animate the camera to fit the bounds
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds2, width, height, padding));

                                    LayoutInflater inflater6 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View marker6 = inflater6.inflate(R.layout.custommarkerforcluster, null);
                                    ImageView ss6=(ImageView)marker6.findViewById(R.id.imageView9);
                                    ss6.setImageResource(R.drawable.start);
                                    mMap.addMarker(new MarkerOptions().position(naksha.get(0)).title("start" + patharry.get(0).getLocation())
                                            .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromVieww(Live2Screen.this, (marker6)))));

                                    int resu = resulticon.size();
                                    // Walks the stops from last to first. The label resu - i
                                    // numbers the last stop 1 and the first stop resu. For
                                    // example, with 3 stops, index 2 is labelled 1 and index 0 is
                                    // labelled 3.
                                    for (int i = resulticon.size() - 1; i >= 0; i--) {
                                        Log.v("JOU", "resulticon everse" + resulticon.size());
                                        LayoutInflater inflater5 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                        View marker5 = inflater5.inflate(R.layout.custom_marker_layout, null);
                                        TextView tv4 = (TextView) marker5.findViewById(R.id.num_txt);

                                        tv4.setText(String.valueOf(resu - i));
                                        mstop = 1;
                                        MarkerOptions m = new MarkerOptions()
                                                .title("Vehicle :" + resulticon.get(i).getStartLocation())
                                                .position(new LatLng(nakshastop.get(i).latitude, nakshastop.get(i).longitude))
                                                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, marker5)))

                                                .snippet("From time - " + resulticon.get(i).getFromTime() + "\nTo time " + resulticon.get(i).getToTime());
                                        mstopmarker = mMap.addMarker(m);
                                        // The map holds a single info window adapter, so each call
                                        // replaces the previous one. All markers, including the
                                        // start marker, show their title and snippet through it.
                                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                                            @Override
                                            public View getInfoWindow(Marker marker) {
                                                Log.v("Marker", "Ok" + marker.getId());
                                                // Returning null here keeps the default window
                                                // frame, and getInfoContents supplies only the inner
                                                // view.
                                                return null;
                                            }

                                            @Override
                                            public View getInfoContents(Marker marker) {
                                                Log.v("Marker", "clicked" + marker.getId());
                                                View info_win = getLayoutInflater().inflate(R.layout.custommarker, null);
                                                TextView desc = (TextView) info_win.findViewById(R.id.title);
                                                desc.setText(marker.getTitle());
                                                TextView sub = (TextView) info_win.findViewById(R.id.snippet);
                                                sub.setText(marker.getSnippet());
                                                return info_win;
                                            }
                                        });
                                    }

                                }
                            }
                        });



                    } else {
                        // Reached when the response is Ok but has no path points. The shimmer is
                        // restarted as a placeholder.
                        dialog.dismiss();
                        mShimmerViewContainer.startShimmerAnimation();
                        shimmerlayoutforlist.setVisibility(View.VISIBLE);

                    }
                }
                else{
                    // Handles any message other than "Ok": the summary times are set to "0" and
                    // the error text is shown.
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
                // This block runs after both branches. The journey list is therefore always made
                // visible and given a new adapter, even when the message was not "Ok".
                dialog.cancel();
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                journeylist.setVisibility(View.VISIBLE);
                alertlist.setVisibility(View.GONE);
                shimmerlayoutforlist.setVisibility(View.GONE);
                journeylist.setAdapter(new journeyadapter());
            }

            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {
                // On a network failure the error text is shown and the placeholder shimmer is
                // restarted. The journey list is left as it was.
                dialog.cancel();
                texterror.setText("Connection time out for Journey data ");
                Errormessage.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
            }
        });

    }
    /**
     * Collapses each run of consecutive "Idle" rows into the first row of that run and keeps every
     * other row in order. The input objects are added, not copied, so the first idle row of each
     * run is changed in place. The merged duration is written into its from-time field, not its
     * total-time field.
     */
    public List<todayjourneyResult> consolidateIdleEntries(List<todayjourneyResult> results) {
        List<todayjourneyResult> finalResults = new ArrayList<>();
        long totalIdleTimeInMillis = 0;
        boolean isMergingIdle = false;

        for (todayjourneyResult result : results) {
            String mode = result.getMode();

            if (mode.equals("Idle")) {
                long idleTimeInMillis = timeStringToMilliseconds(result.getTotalTime());
                if (isMergingIdle) {
                    // Continue merging idle times
                    totalIdleTimeInMillis += idleTimeInMillis;
                } else {
                    // Start a new idle entry
                    totalIdleTimeInMillis = idleTimeInMillis;
                    finalResults.add(result);
                    isMergingIdle = true;
                }
            } else {
                if (isMergingIdle) {
                    // Update the last element in finalResults with merged idle time
                    todayjourneyResult lastIdleResult = finalResults.get(finalResults.size() - 1);
                    lastIdleResult.setFromTime(timeMillisecondsToString(totalIdleTimeInMillis));
                    finalResults.set(finalResults.size() - 1, lastIdleResult);
                }
                finalResults.add(result);
                isMergingIdle = false;
            }
        }

        // Ensure the last idle entry is correctly set
        if (isMergingIdle) {
            todayjourneyResult lastIdleResult = finalResults.get(finalResults.size() - 1);
            lastIdleResult.setFromTime(timeMillisecondsToString(totalIdleTimeInMillis));
            finalResults.set(finalResults.size() - 1, lastIdleResult);
        }

        return finalResults;
    }
    /**
     * Converts a duration label into seconds, not milliseconds. The input is split on ", ". Only
     * parts containing "Hour" or "Min" are counted, and plural forms match too, so any other unit
     * is ignored. For example, "2 Hours, 5 Mins" gives 7200 + 300 = 7500, and an empty string
     * gives 0.
     */
    private long parseTimeString(String timeString) {
        String[] parts = timeString.split(", ");
        long totalSeconds = 0;
        for (String part : parts) {
            if (part.contains("Hour")) {
                int hours = Integer.parseInt(part.split(" ")[0]);
                totalSeconds += hours * 3600;
            } else if (part.contains("Min")) {
                int minutes = Integer.parseInt(part.split(" ")[0]);
                totalSeconds += minutes * 60;
            }
        }
        return totalSeconds;
    }

    /**
     * Takes seconds, which is the unit parseTimeString returns. For example, 7500 gives "2 Hours,
     * 5 Mins" and 3660 gives "1 Hour, 1 Min". Leftover seconds under a minute are dropped, and any
     * value below 60 gives an empty string.
     */
    private String formatTimeString(long totalSeconds) {
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;

        StringBuilder formattedTime = new StringBuilder();
        if (hours > 0) {
            formattedTime.append(hours).append(hours == 1 ? " Hour" : " Hours");
        }
        if (minutes > 0) {
            if (hours > 0) {
                formattedTime.append(", ");
            }
            formattedTime.append(minutes).append(minutes == 1 ? " Min" : " Mins");
        }
        return formattedTime.toString();
    }
    /**
     * Needs both an hour part and a minute part separated by ", ", with the number first in each.
     * For example, "1 Hour, 30 Mins" gives (3600 + 1800) * 1000 = 5400000.
     */
    private long timeStringToMilliseconds(String timeString) {
        String[] parts = timeString.split(", ");
        long hours = Long.parseLong(parts[0].split(" ")[0]);
        long minutes = Long.parseLong(parts[1].split(" ")[0]);
        return (hours * 3600 + minutes * 60) * 1000; // Convert total time to milliseconds
    }

    /**
     * For example, 5400000 gives "1 Hour, 30 Mins". The unit words are always "Hour" and "Mins",
     * whatever the numbers.
     */
    private String timeMillisecondsToString(long timeMilliseconds) {
        int hours = (int) (timeMilliseconds / 3600000);
        int minutes = (int) ((timeMilliseconds % 3600000) / 60000);
        return hours + " Hour" + ", " + minutes + " Mins";
    }

    /**
     * Removes every literal occurrence of word from string. The match is plain text, not a regular
     * expression.
     */
    public static String removeWords(String string, String word)
    {

        String pattern = word;

        // Replace the pattern by a blank
        String str = string.replace(pattern, "");

        // Returns the replaced string
        return str;
    }


}
