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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Journeymodel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayHistoryResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayjourneyResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBaseList;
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

/*
 * Loads journey and history data from the server, draws routes,
 * stops and markers on the map, and builds the journey list.
 */
public class Live2Screen extends AppCompatActivity implements  OnMapReadyCallback,

        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener ,LocationListener {

    List<todayHistoryResult> loccy1;

    private ShimmerFrameLayout mShimmerViewContainer, mShimmerViewhistory;
    int mstop;
    List<todayjourneyResult> resulticon;
    Marker mstopmarker;
    String muserid;
    double maxspeedvalue;
    long start;

    String stoppedtime;
    String runningtimes;
    String totaldiss;
    String fromtime;
    String totime;




    String Vehid;
    int km;
    String lng;
    String lat1;
    String lng1;
    /**
     * Lays the view out at display size, then draws it into an ARGB_8888 bitmap of its measured
     * size so it can be used as a marker icon. The context must be an Activity because of the
     * cast.
     */
    public static Bitmap createDrawableFromVieww(Context context, final View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    private void gettodayjourney(String vehicleid,String fromdate,String toTime) {
        forinterface apiService =
                ForRestBaseList.createService(forinterface.class);

        String s = "0";
        // " 00:00" is appended to the from date, so the requested range starts at midnight of that
        // day.
        Call<Journeymodel> call1 = apiService.gettodayjourney(vehicleid,muserid,fromdate+" 00:00",toTime,s);
        call1.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                if(response.body().getMessage().equals("Ok")){
                    Log.v("current",("Ok"));


                        mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);


                    // The bounds builder and point lists are recreated per response, so points
                    // from an earlier request are not mixed into this route.
                    builder = new LatLngBounds.Builder();

                    locations = new ArrayList<>();
                    naksha=new ArrayList<>();
                    nakshastop=new ArrayList<>();
                    List<todayjourneyResult> newresults=response.body().getData();
                    List<todayHistoryResult> newstr=response.body().getPatharry();
                    stoppedtime=response.body().getStoppageTime();
                    Log.v("stoppedtime","getjourneycalled"+stoppedtime);
                    runningtimes=response.body().getRunningTime();
                    totaldiss=response.body().getTotalDistance();
                    fromtime=response.body().getFromTime();
                    totime=response.body().getToTime();
                    maxspeedvalue=response.body().getMaxspeed();
                    stoppedt.setText(response.body().getStoppageTime());
                    runningT.setText(response.body().getRunningTime());


                    stoppedtm.setText(response.body().getStoppageTime());
                    runningTm.setText(response.body().getRunningTime());



                    // resultsnew is reset on every Ok response, so an empty or null data list
                    // leaves an empty list for the adapter rather than the previous result.
                    resultsnew=new ArrayList<>();
                    if(newresults!=null && newresults.size()>0){
                        resultsnew=new ArrayList<>();
                        // Consecutive "Idle" rows are folded into one entry. That entry keeps the
                        // first row's from time, to time, location and distance, and its total
                        // time becomes the sum of the group. For example, Idle 00:10 then Idle
                        // 00:05 then Running gives one Idle row of 00:15, followed by the Running
                        // row.
                        long previousStoppageDurationMillis = 0;  // Variable to accumulate stoppage time
                        boolean isFirstStoppageFound = false;  // Flag to check if the first stoppage has been found

                        // Loop through the results
                        for (int i = 0; i < newresults.size(); i++) {
                            todayjourneyResult trip = newresults.get(i);

                            if (trip.getMode().equals("Idle")) {
                                // Parse the stoppage duration
                                long stoppageDurationMillis = parseTimeString(trip.getTotalTime());

                                // This branch is a continuation of the current idle run, so only
                                // the running sum grows and no new row is added.
                                if (isFirstStoppageFound) {
                                    // If it's a consecutive stoppage, combine it
                                    previousStoppageDurationMillis += stoppageDurationMillis;
                                } else {
                                    // If it's the first stoppage, add it to the list
                                    todayjourneyResult combinedStoppageTrip = new todayjourneyResult();
                                    combinedStoppageTrip.setFromTime(trip.getFromTime());
                                    combinedStoppageTrip.setMode(trip.getMode());
                                    combinedStoppageTrip.setStartLocation(trip.getStartLocation());
                                    combinedStoppageTrip.setFromLat(trip.getFromLat());
                                    combinedStoppageTrip.setFromLng(trip.getFromLng());
                                    combinedStoppageTrip.setToTime(trip.getToTime());
                                    combinedStoppageTrip.setTotalTime(trip.getTotalTime());  // Set the first stoppage duration
                                    combinedStoppageTrip.setTotalDistance(trip.getTotalDistance());

                                    // Add the first stoppage trip to the list
                                    resultsnew.add(combinedStoppageTrip);

                                    // Set flag to true for the next trips
                                    isFirstStoppageFound = true;
                                    previousStoppageDurationMillis = stoppageDurationMillis;  // Set initial stoppage
                                }
                            } else {
                                // Non-idle trip, close any open stoppage group
                                if (isFirstStoppageFound && !resultsnew.isEmpty()) {
                                    // Update the last stoppage with the accumulated total time
                                    todayjourneyResult updatedStoppageTrip = resultsnew.get(resultsnew.size() - 1);
                                    updatedStoppageTrip.setTotalTime(formatTimeString(previousStoppageDurationMillis));  // Update stoppage time
                                    resultsnew.set(resultsnew.size() - 1, updatedStoppageTrip);  // Replace the last entry with the updated one
                                    isFirstStoppageFound = false;  // Reset flag for next stoppage group
                                }

                                // Add the non-idle trip as-is
                                resultsnew.add(trip);
                            }
                        }

                        // If there was still a stoppage at the end of the list, make sure to update it
                        if (isFirstStoppageFound && !resultsnew.isEmpty()) {
                            todayjourneyResult updatedStoppageTrip = resultsnew.get(resultsnew.size() - 1);
                            updatedStoppageTrip.setTotalTime(formatTimeString(previousStoppageDurationMillis));
                            resultsnew.set(resultsnew.size() - 1, updatedStoppageTrip);
                        }
                    }






                    // A history-line flag of "0" skips all drawing. Only "1" draws the route and
                    // stops. Any other value, or null, draws nothing and falls through.
                    if(mhistoyline!=null && mhistoyline.equals("0")){
                        //do nothing
                    }
                    else{
                        if(mhistoyline!=null && !mhistoyline.equals("") && mhistoyline!=null && mhistoyline.equals("1")) {
                           if(newstr!=null && newstr.size()>0){




                               for (todayHistoryResult result:newstr) {
                                   naksha.add(new LatLng(result.getLat(),result.getLng()));
                                   locations.add(new LatLng(result.getLat(), result.getLng()));
                                   builder.include(new LatLng(result.getLat(), result.getLng()));
                               }

                                PolylineOptions lineOptions = new PolylineOptions();
                                for (LatLng point : locations) {
                                    final LatLng destination = new LatLng((double) point.latitude, (double) point.longitude);
                                    builder.include(destination);
                                    lineOptions.add(destination);
                                }






                                final LatLngBounds.Builder builder3 = new LatLngBounds.Builder();
                                resulticon=new ArrayList<>();


                                for(int i=0;i<resultsnew.size();i++){
                                    if(resultsnew.get(i).getMode().equals("Idle")){
                                        nakshastop.add(new LatLng(newresults.get(i).getFromLat(), newresults.get(i).getFromLng()));
                                        todayjourneyResult result = new todayjourneyResult();

                                        result.setFromTime(newresults.get(i).getFromTime());
                                        result.setMode(newresults.get(i).getMode());
                                        result.setStartLocation(newresults.get(i).getStartLocation());
                                        result.setFromLat(newresults.get(i).getFromLat());
                                        result.setFromLng(newresults.get(i).getFromLng());
                                        result.setToTime(newresults.get(i).getToTime());
                                        result.setTotalTime(newresults.get(i).getTotalTime());
                                        result.setTotalDistance(newresults.get(i).getTotalDistance());
                                        resulticon.add(result);
                                    }

                                }
                                Log.v("JOU","resulticon"+resulticon.size());
                                Log.v("JOU","0 index"+newresults.get(0).getStartLocation());
                                bounds=builder.build();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        if(mMap!=null){

                                            mMap.addPolyline(new PolylineOptions()
                                                    .addAll(naksha)
                                                    .width(10)
                                                    .color(Color.parseColor("#1663CB"))
                                                    .geodesic(true).endCap(new RoundCap()).jointType(JointType.ROUND));





                                            // The camera frames the first path point together with
                                            // lat1/lng1. Both strings are parsed with parseDouble,
                                            // so null or non-numeric text throws here.
                                            builder3.include(naksha.get(0));
                                            builder3.include(new LatLng(Double.parseDouble(lat1),Double.parseDouble(lng1)));
                                            LatLngBounds bounds = builder3.build();
                                            int width = getResources().getDisplayMetrics().widthPixels;
                                            int height = getResources().getDisplayMetrics().heightPixels;
                                            // Padding is 10% of the screen width. On a 1080 px
                                            // wide screen that leaves 108 px between the bounds
                                            // and the edges.
                                            int padding = (int) (width * 0.10);
                                            // Passing an explicit width and height lets the bounds
                                            // update be built even if the map view has not been
                                            // laid out yet.
                                            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));


                                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                            View fenceMarker = inflater.inflate(R.layout.custommarkerforcluster, null);
                                            ImageView image = fenceMarker.findViewById(R.id.imageView9);
                                            image.setImageResource(R.drawable.start);


                                            // The start marker uses the first path point and the
                                            // first history entry's location. Both lists are
                                            // non-empty here because of the size check above.
                                            mMap.addMarker(new MarkerOptions()
                                                    .position(naksha.get(0))
                                                    .title("start"+newstr.get(0).getLocation())      //title to pop while clicking on arrow
                                                    .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromVieww(Live2Screen.this, fenceMarker))));


                                            int i=resulticon.size();
                                            for (int counterstp = resulticon.size()-1; counterstp >= 0; counterstp--) {
                                                Log.v("JOU","resulticon everse"+resulticon.size());
                                                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                View customMarkerView = layoutInflater.inflate(R.layout.custom_marker_layout, null);

                                                // Number the stop marker
                                                TextView numTxt = customMarkerView.findViewById(R.id.num_txt);
                                                // Markers are created from the last idle entry
                                                // backwards, and the label is size minus index. With
                                                // three stops, indices 2, 1 and 0 get labels 1, 2
                                                // and 3.
                                                numTxt.setText(String.valueOf(i-counterstp));

                                                // mstop is set to 1 whenever at least one stop
                                                // marker is added.
                                                mstop=1;
                                                MarkerOptions m = new MarkerOptions()


                                                        .title("Vehicle :" + resulticon.get(counterstp).getStartLocation()) //title to pop while clicking on arrow
                                                        .position(new LatLng(nakshastop.get(counterstp).latitude, nakshastop.get(counterstp).longitude))
                                                        .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this,customMarkerView)))
                                                        .snippet("From time - "+ resulticon.get(counterstp).getFromTime()+"\n"+"To time "+resulticon.get(counterstp).getToTime());    //text to pop while clicking on arrow
                                                mstopmarker=mMap.addMarker(m);

                                                // The info window adapter applies to the whole map,
                                                // not to one marker. Setting it inside the loop
                                                // means the last assignment is the one in effect for
                                                // every marker.
                                                mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                                                    @Override
                                                    public View getInfoWindow(Marker marker) {
                                                        Log.v("Marker", "Ok" + marker.getId());
                                                        return null;
                                                    }

                                                    @Override
                                                    public View getInfoContents(Marker marker) {
                                                        Log.v("Marker", "clicked" + marker.getId());

                                                        // Inflate our layout file
                                                        View customView = getLayoutInflater().inflate(R.layout.custommarker, null);

                                                        TextView txTitle = ((TextView) customView.findViewById(R.id.title));
                                                        txTitle.setText(marker.getTitle());

                                                        TextView txSnippet = ((TextView) customView.findViewById(R.id.snippet));
                                                        txSnippet.setText(marker.getSnippet());

                                                        return customView;
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            }


                            else{
                               dialog.dismiss();

                               mShimmerViewContainer.startShimmerAnimation();
                               shimmerlayoutforlist.setVisibility(View.VISIBLE);




                           }
                        }
                    }
                }

                else{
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
                // These steps run after both the Ok and the not-Ok branches. The journey list ends
                // up visible with a fresh adapter, and all loaders are hidden on every response.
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
                // On failure the journey list is left as it was, and the shimmer is restarted
                // alongside the error text.
                dialog.cancel();

                texterror.setText("Connection time out "+ "for Journey data ");
                Errormessage.setVisibility(View.VISIBLE);

                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);



            }
        });
    }
    TextView runningT, stoppedt, stoppedtm, runningTm;

    Dialog dialog;

    List<LatLng> naksha;

    String mhistoyline;

    TextView texterror;
    EditText Fromedittext,ToeditText2;

    View Errormessage;
    String mkmextra;


    LinearLayout shimmerlayoutforlist;
    public int calculateDistanceInKilometer(double latitude1, double longitude1,
                                            double latitude2, double longitude2,String name,String mtime) {

        // Haversine formula with 6371 km as the mean Earth radius. The result is rounded to whole
        // kilometres, so points less than 0.5 km apart give 0. The value is also stored in the
        // field km. The name and mtime parameters are used only in the shown log call, if at all.
        double latDistance = Math.toRadians(latitude1
                - latitude2);
        double lngDistance = Math.toRadians(longitude1
                - longitude2);

        double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(Math.toRadians(latitude1))
                * Math.cos(Math.toRadians(latitude2)) * Math.sin(lngDistance / 2)
                * Math.sin(lngDistance / 2);

        // atan2 of sqrt(a) and sqrt(1-a) gives the central angle in radians, from 0 to pi.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double dist = 6371 * c;
       km=(int) Math.round(dist);
        Log.v("dis", "NAMEstored  "+km);


        return km;
    }
    ListView alertlist;


    ListView journeylist;

    List<todayjourneyResult> resultsnew;


   TextView historykm;
    private void callapiforadapter(String fromdate,String todate) {
        forinterface apiService =
                ForRestBase.createService(forinterface.class);

        String s = "0";
        Call<Journeymodel> call1 = apiService.gettodayjourney(Vehid, muserid,todate, fromdate, s);
        call1.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {

                // Only the message "Ok" counts as success. Any other message shows the history
                // error text.
                if (response.body().getMessage().equals("Ok")) {

                    mShimmerViewhistory.stopShimmerAnimation();
                    mShimmerViewhistory.setVisibility(View.GONE);
                    String km=response.body().getTotalDistance();
                    // Keeps only the text before " KM", so "123 KM" becomes "123". If " KM" is
                    // absent, indexOf returns -1 and substring throws. A decimal value such as
                    // "12.5" makes the parseInt below throw NumberFormatException.
                    String kmv=km.substring(0,km.indexOf(" KM"));
                    Log.v("Km","km"+kmv);

                    int disnext=Integer.parseInt(kmv);
                    // mkmextra must hold a whole number string. Null or non-numeric text throws
                    // here, before any map work starts.
                    int historyextra=Integer.parseInt(mkmextra);

                    Fromedittext.setText(response.body().getFromTime());
                    ToeditText2.setText(response.body().getToTime());
                    Fromedittext.setEnabled(false);
                    ToeditText2.setEnabled(false);
                    // The stored distance is scaled up by mkmextra percent, with integer division
                    // truncating the result. For example, 200 km with an extra of 10 gives
                    // 200*110/100 = 220, and 15 km with 7 gives 1605/100 = 16.
                    int totaldistance=disnext*(historyextra+100)/100;
                    historykm.setText("Total Distance Travelled - "+String.valueOf(totaldistance)+"Km");










                    // History drawing starts from new lists so the green route is built only from
                    // this response's path.
                    builder = new LatLngBounds.Builder();

                    locations = new ArrayList<>();
                    naksha=new ArrayList<>();
                    loccy1=response.body().getPatharry();




                        if (loccy1 != null && loccy1.size() > 0) {




                            for (todayHistoryResult result:loccy1) {
                                naksha.add(new LatLng(result.getLat(),result.getLng()));
                                locations.add(new LatLng(result.getLat(), result.getLng()));
                                builder.include(new LatLng(result.getLat(), result.getLng()));
                            }







                            // A separate builder frames the history camera from path points only.
                            final LatLngBounds.Builder builderr = new LatLngBounds.Builder();




                            PolylineOptions lineOptions = new PolylineOptions();
                            for (LatLng point : locations) {
                                mapPoint = new LatLng((double) point.latitude, (double) point.longitude);
                                builderr.include(mapPoint);
                                lineOptions.add(mapPoint);
                            }


                            bounds=builderr.build();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {






                                    mMap.addPolyline(new PolylineOptions()
                                            .addAll(naksha)
                                            .width(10)
                                            .color(Color.parseColor("#478c81"))
                                            .geodesic(true).endCap(new RoundCap()).jointType(JointType.ROUND));


                                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                    View fenceMarker = inflater.inflate(R.layout.custommarkerforcluster, null);
                                    ImageView image = fenceMarker.findViewById(R.id.imageView9);
                                    image.setImageResource(R.drawable.start);


                                    mMap.addMarker(new MarkerOptions()
                                            .position(naksha.get(0))

                                            .title("Start : "+loccy1.get(0).getLocation())  //text to pop while clicking on arrow
                                            .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromVieww(Live2Screen.this, fenceMarker))));



                                    // The same view is reused for the end icon. The start marker's
                                    // bitmap was already captured, so changing the image now does
                                    // not alter the start marker.
                                    image.setImageResource(R.drawable.end);


                                    mMap.addMarker(new MarkerOptions()

                                            .title("End :"+loccy1.get(0).getLocation())     //title to pop while clicking on arrow
                                            .position(naksha.get(naksha.size()-1))
                                            .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, fenceMarker))));



                                    // One pixel of padding fits the whole route almost edge to
                                    // edge. moveCamera jumps without animation.
                                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 1);
                                    mMap.moveCamera(cameraUpdate);





                                }
                            });

                            // The dialog is closed right after posting the drawing work, not after
                            // the drawing finishes.
                            dialog.cancel();
                        }
                        else{
                            // An Ok response with an empty or null path is reported with the same
                            // text as a failed request.
                            dialog.cancel();
                            texterror.setText("There is some problem in fetching History data");
                            Errormessage.setVisibility(View.VISIBLE);
                        }

                }
                else{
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

    List<LatLng> nakshastop;

    GoogleMap mMap;
    ArrayList<LatLng> locations;
    LatLng mapPoint;
    LatLngBounds bounds;
    LatLngBounds.Builder builder;
}
