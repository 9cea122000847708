package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import android.app.ProgressDialog;
import android.location.Location;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Journeymodel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayHistoryResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayjourneyResult;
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
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.irozon.sneaker.Sneaker;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that fetches a vehicle's journey for a date range and replays its location history on a
 * map, with a seek bar and a play/pause toggle. Map and location callbacks come through the
 * implemented interfaces.
 */
public class Live2Screen extends AppCompatActivity
        implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private int currentIndex = 0;
    TextView texterror;
    LinearLayout shimmerlayoutforlist;
    String lng;
    String location;
    private ShimmerFrameLayout mShimmerViewContainer;
    View Errormessage;
    ListView alertlist;
    ListView journeylist;
    String stoppedtime;
    String runningtimes;
    String totaldiss;
    String fromtime;
    String totime;
    GoogleMap mMap;
    List<todayjourneyResult> resultsnew;
    SeekBar seekBar;


    Location Fromlocation_for_history_replay;

    Location Tragetlocation_for_history_replay;

    /**
     * Loads the journey for the date range and keeps only the entries whose mode is "Idle", for
     * the stoppage list. The start date gets " 00:00:00" appended so the range begins at midnight,
     * for example "2020-01-05" becomes "2020-01-05 00:00:00".
     */
    private void gettodayjourney_daterangestop(String fromdate, String todate) {
        forinterface forinterface = ForRestBase.createService(forinterface.class);
        Call<Journeymodel> call = forinterface.gettodayjourney(Vehid, muserid, fromdate + " 00:00:00", todate, "0");

        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                // Assumes a non-null body and message. Only the exact string "Ok" counts as
                // success.
                if (response.body().getMessage().equals("Ok")) {
                    List<todayjourneyResult> results;
                    results = response.body().getData();
                    stoppedtime = response.body().getStoppageTime();
                    runningtimes = response.body().getRunningTime();
                    totaldiss = response.body().getTotalDistance();
                    fromtime = response.body().getFromTime();
                    totime = response.body().getToTime();
                    // A fresh list is created on every response, so the adapter never shows
                    // entries from an earlier query.
                    resultsnew = new ArrayList<>();
                    resultsnew.clear();
                    // keep only the stoppage entries
                    if(results != null && results.size()>0)
                    {
                        // The matching entries are copied field by field into new objects, so only
                        // the listed fields reach the adapter.
                        for (int i=0;i<results.size();i++){
                            if(results.get(i).getMode().equals("Idle")){
                                todayjourneyResult todayjourneyResult= new todayjourneyResult();
                                todayjourneyResult.setFromTime(results.get(i).getFromTime());
                                todayjourneyResult.setMode(results.get(i).getMode());
                                todayjourneyResult.setStartLocation(results.get(i).getStartLocation());
                                todayjourneyResult.setFromLat(results.get(i).getFromLat());
                                todayjourneyResult.setFromLng(results.get(i).getFromLng());
                                todayjourneyResult.setToTime(results.get(i).getToTime());
                                todayjourneyResult.setTotalTime(results.get(i).getTotalTime());
                                todayjourneyResult.setTotalDistance(results.get(i).getTotalDistance());
                                resultsnew.add(todayjourneyResult);
                            }
                        }
                    }
                    else{
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.startShimmerAnimation();
                        journeylist.setVisibility(View.GONE);
                        alertlist.setVisibility(View.GONE);
                        texterror.setText("There is some problem in fetching Journey for stop data");
                        Errormessage.setVisibility(View.VISIBLE);

                    }

                }
                else{
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);
                    texterror.setText("There is some problem in fetching Journey for stop data");
                    Errormessage.setVisibility(View.VISIBLE);
                }
                // This runs after both the success and the error branches, so the shimmer shown in
                // the error branch is hidden again right away and the journey list is shown with
                // an adapter.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                journeylist.setVisibility(View.VISIBLE);
                alertlist.setVisibility(View.GONE);
                shimmerlayoutforlist.setVisibility(View.GONE);
                journeylist.setAdapter(new journeyadapter());


            }

            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {

                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
                texterror.setText("There is some problem in fetching Journey data");
                Errormessage.setVisibility(View.VISIBLE);
            }
        });




    }

    /**
     * Same request as the stoppage query, but it keeps only entries whose mode is "Running". The
     * summary fields (stoppage time, running time, distance and the from/to times) are overwritten
     * by whichever of the two responses arrives last.
     */
    private void gettodayjourney_daterangerun(String fromdate, String todate) {
        forinterface forinterface = ForRestBase.createService(forinterface.class);
        Call<Journeymodel> call = forinterface.gettodayjourney(Vehid, muserid, fromdate + " 00:00:00", todate, "0");
        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                if (response.body().getMessage().equals("Ok")) {
                    List<todayjourneyResult> results;
                    results = response.body().getData();
                    stoppedtime = response.body().getStoppageTime();
                    runningtimes = response.body().getRunningTime();
                    totaldiss = response.body().getTotalDistance();
                    fromtime = response.body().getFromTime();
                    totime = response.body().getToTime();

                    resultsnew = new ArrayList<>();
                    resultsnew.clear();
                    // keep only the running entries
                    if(results != null && results.size()>0)
                    {
                        for (int i=0;i<results.size();i++){
                            // The match is exact and case-sensitive, and a null mode throws here.
                            if(results.get(i).getMode().equals("Running")){
                                todayjourneyResult todayjourneyResult= new todayjourneyResult();
                                todayjourneyResult.setFromTime(results.get(i).getFromTime());
                                todayjourneyResult.setMode(results.get(i).getMode());
                                todayjourneyResult.setStartLocation(results.get(i).getStartLocation());
                                todayjourneyResult.setFromLat(results.get(i).getFromLat());
                                todayjourneyResult.setFromLng(results.get(i).getFromLng());
                                todayjourneyResult.setToTime(results.get(i).getToTime());
                                todayjourneyResult.setTotalTime(results.get(i).getTotalTime());
                                todayjourneyResult.setTotalDistance(results.get(i).getTotalDistance());
                                resultsnew.add(todayjourneyResult);
                            }
                        }

                    }
                    else{
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.startShimmerAnimation();
                        texterror.setText("There is some problem in fetching Journey data");
                        Errormessage.setVisibility(View.VISIBLE);

                    }
                }
                else{
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);
                    texterror.setText("There is some problem in fetching Journey data");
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

                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
                texterror.setText("There is some problem in fetching Journey data");
                Errormessage.setVisibility(View.VISIBLE);

            }
        });



    }

    int ii;
    /**
     * Moves the camera to the next replay point when that point is outside the visible map region.
     * Any exception, including running past the end of loccy1 at ii + 1, cancels the replay timer.
     */
    private void CheckVisibility_for_hisoryReplay() {
        if (mMap != null) {
            try {
                LatLngBounds latlan = mMap.getProjection().getVisibleRegion().latLngBounds;



                // Returns early when no history has been loaded, so a timer tick can run before
                // the data arrives.
                if (loccy1 == null ){
                    return;
                }
                else {
                    if (loccy1.size() == 0) {
                        return;
                    }
                }



                // move the camera when the next replay point is off screen
                LatLng newlatlan = new LatLng(loccy1.get(ii + 1).getLat(), loccy1.get(ii + 1).getLng());
                if (latlan.contains(newlatlan)) {
                } else {
                    Log.i("aaaaa", "nahi2");

                    // Zoom level 10 with a 2000 ms animation. The callbacks are empty, so a
                    // cancelled animation is simply dropped.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newlatlan, 10), 2000, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }

            } catch (Exception e) {
               e.printStackTrace();
               timer_for_history_replay.cancel();
            }
        }

    }

    int k;
    int ik;

    private void playicon() {
        playicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playicon.setVisibility(View.VISIBLE);
                playicon.setBackgroundResource(R.drawable.ic_baseline_pause_24);
                Sneaker.with(Live2Screen.this)
                        .setTitle("Playing", R.color.white)
                        .setMessage("Playing History Track", R.color.white)
                        .setDuration(1000)
                        .autoHide(true)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .sneak(R.color.green);


              // fullmap works as the play/pause toggle: 0 means paused or idle and the tap plays,
              // 1 means playing and the tap pauses.
              if (fullmap == 0) {

                    Log.v("resume", "firsttimeplay_icon fullmap" + fullmap + " playstart" + playstart);
                    fullmap = 1;
                  Log.v("resume", "play_icon k" + k+ " ik" + ik);

                    // A new replay thread starts only on the first play (k == 0) or after the
                    // previous replay loop has finished (ik == 1). Otherwise play just sets
                    // playstart back to 1 and the existing loop continues.
                    if (k == 0 || ik == 1) {
                        Log.v("resume", "play_icon andar k" + k+ " ik" + ik);
                        // With no history loaded, an error is shown and no timer or thread starts.
                        // fullmap has already been set to 1, though, so the next tap takes the
                        // pause branch.
                        if (loccy1 == null || loccy1.size() <= 0) {
                            texterror.setText("History data is not loaded yet, please wait for sometime");
                            Errormessage.setVisibility(View.VISIBLE);

                        }
                        else{
                        timer_for_history_replay.start();

                        playstart = 1;
                        Log.v("resume", "play_icon andar playstart" + playstart);

                        Thread thread = new Thread(new Runnable() {

                            @Override
                            public void run() {

                                Live2Screen.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.v("resume", "runke  andar playstart" + playstart);
                                    }
                                });
                                showAnimation5();

                            }
                        });
                        thread.start();
                        // k is set only after the thread starts, so a second tap cannot start
                        // another replay thread while the first is running.
                        k=1;

                        Log.v("resume", "runke  andar k" + k);
                    }

                    } else {
                        playstart = 1;
                        Log.v("resume", "firsttimeplayicon_else k" + k+ "ik" + ik);

                    }

                } else if (fullmap == 1) {

                    Sneaker.with(Live2Screen.this)
                            .setTitle("Pause", R.color.white)
                            .setMessage("Pausing History Track", R.color.white)
                            .setDuration(1000)
                            .autoHide(true)
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .sneak(R.color.green);

                    playicon.setVisibility(View.VISIBLE);
                    playicon.setBackgroundResource(R.drawable.baseline_play_arrow_24);
                    fullmap = 0;

                    Log.v("resume", "pause  " + k);
                    // Pausing clears playstart only if a replay has been started. Before that,
                    // only a toast is shown.
                    if (k == 1) {
                        Log.v("resume", "pause  " + playstart);
                        if (playstart == 1) {
                            playstart = 0;
                        }
                    } else {
                        Toast.makeText(Live2Screen.this, "Paused", Toast.LENGTH_LONG).show();
                    }
                }

            }


        });
    }
    List<todayHistoryResult> loccy1;
    Marker mg;
    Location targetLocation;
    Location FromLocation;
    Float baer;



    void showAnimation5() {
        try {
            Log.v("resume", "showAnimation5");

            // Fresh location objects are created for each replay run. They are refilled at every
            // step, so each step needs no new allocation.
            Fromlocation_for_history_replay= new Location("");

            Tragetlocation_for_history_replay= new Location("");

            if(loccy1 != null && loccy1.size()!= 0)
            {

                Log.v("resume", "loccy1.size()"+loccy1.size());



                // steps through the history points every 500 ms while playing
                for ( ii= currentIndex; ii< loccy1.size() -2; ii++) {

                    Log.v("currentIndex", "inside " + ii+ "iiu" + currentIndex);
        loccy1.get(0).getLat();
        loccy1.get(0).getLat();
        Log.v("resume", "i value" + ii);

                    // When playstart is 0 (paused, or after a drag on the seek bar), the loop
                    // keeps running and sleeping but does not move the marker, so each paused step
                    // still takes 500 ms.
                    if (playstart != 0) {

                        Fromlocation_for_history_replay.setLatitude(loccy1.get(ii).getLat());
                        Fromlocation_for_history_replay.setLongitude(loccy1.get(ii).getLng());

                        Tragetlocation_for_history_replay.setLatitude(loccy1.get(ii  + 1).getLat());
                        Tragetlocation_for_history_replay.setLongitude(loccy1.get(ii  + 1).getLng());


                        Location locationA = new Location("locationA");
                        locationA.setLatitude(loccy1.get(ii ).getLat());
                        locationA.setLongitude(loccy1.get(ii).getLng());

                        Location locationB = new Location("locationA");
                        locationB.setLatitude(loccy1.get(ii + 1).getLat());
                        locationB.setLongitude(loccy1.get(ii + 1).getLng());

                        Log.v("resume", "showAnimation5" + baer);
                        // A bearing of exactly 0 from the target back to the start is treated as
                        // "same point". The marker is then redrawn at ii with the last known
                        // bearing instead of advancing the seek bar. This branch is taken only
                        // once baer has been set, which happens in onProgressChanged.
                        if (baer != null && Tragetlocation_for_history_replay.bearingTo(Fromlocation_for_history_replay) == 0) {
                            Log.d("call_again", "sam lat_lng");
                            Log.v("resume", "sam lat_lng" + stop);

                            // Marker and seek bar changes are posted to the UI thread because this
                            // loop runs on a background thread. ii is read when the runnable
                            // executes, not when it is posted, so it may already have moved on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Log.v("resume", "mgnull");

                                    if (mg != null) {
                                        mg.remove();
                                    }
                                    mg = mMap.addMarker(new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.supari))
                                            .position(new LatLng(loccy1.get(ii).getLat(), loccy1.get(ii).getLng()))
                                            .anchor(0.5f, 0.5f)
                                            .rotation(baer));
                                }
                            });


                        } else {
                            Log.v("resume", "baer" + baer);

                            Log.v("resume", "sam baer" + stop);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Setting the progress fires onProgressChanged, which moves
                                    // the marker and the camera to point ii. The listener is
                                    // reattached on every step, so only the latest one is active.
                                    seekBar.setProgress(ii);
                                    seekBar.incrementProgressBy(1);
                                    // The maximum is the last valid index, so progress always
                                    // stays inside loccy1.
                                    seekBar.setMax(loccy1.size() - 1);

                                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                                        @Override
                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean
                                                fromUser) {
                                            if (mg != null) {
                                                mg.remove();
                                            }
                                            // Recording the index here lets a later call to
                                            // showAnimation5 resume from the point last shown.
                                            currentIndex = progress;
                                            Log.v("currentIndex", "onProgressChanged " + ii);

                                            Log.v("currentIndex", "onProgressChanged " + currentIndex);

                                            MarkerOptions markerOptions = new MarkerOptions().title("Time:" + loccy1.get(progress).getDatetime())
                                                    .position(new LatLng(loccy1.get(progress).getLat(), loccy1.get(progress).getLng()))
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.supari))
                                                    .snippet("Speed: " + String.valueOf(loccy1.get(progress).getSpeed()) + "km/h\nDistance:" + String.format("%.2f", loccy1.get(progress).getDistance()) + "  Km");
                                            mg = mMap.addMarker(markerOptions);
                                            // This reads targetLocation and FromLocation, not the
                                            // replay locations set in the loop, so baer depends on
                                            // those fields being set before the seek bar moves.
                                            baer = targetLocation.bearingTo(FromLocation);

                                            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(loccy1.get(progress).getLat(), loccy1.get(progress).getLng())));


                                            mg.showInfoWindow();

                                        }

                                        @Override
                                        public void onStartTrackingTouch(SeekBar seekBar) {
                                            Log.v("currentIndex", "onStartTrackingTouch " + currentIndex);

                                            playicon.setVisibility(View.VISIBLE);
                                            playicon.setBackgroundResource(R.drawable.baseline_play_arrow_24);


                                        }

                                        @Override
                                        public void onStopTrackingTouch(SeekBar seekBar) {
                                            int progressprog = seekBar.getProgress();
                                                // Releasing the seek bar pauses playback and moves
                                                // the loop counter to the chosen point, so after
                                                // play is pressed again the loop continues from
                                                // there.
                                                playstart = 0;

                                                ii = progressprog;
                                            Log.v("currentIndex", "onStopTrackingTouch " + currentIndex);
                                        }
                                    });
                                    mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                                        @Override
                                        public View getInfoWindow(Marker marker) {
                                            View v = getLayoutInflater().inflate(R.layout.custommarker, null);


                                            TextView title = (TextView) v.findViewById(R.id.title);
                                            title.setText(marker.getTitle());

                                            TextView snippet = v.findViewById(R.id.snippet);
                                            snippet.setText(marker.getSnippet());

                                            return v;
                                        }

                                        @Override
                                        public View getInfoContents(Marker marker) {
                                            return null;
                                        }
                                    });
                                }
                            });
                            Log.v("currentIndex", "else loop " + currentIndex);

                        }

                    }


                    try {

                        // This sleep sets the replay pace: one point every 500 ms. It runs on the
                        // worker thread started in playicon, never on the UI thread, so the screen
                        // stays responsive.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                }
            }
            Log.v("currentIndex", "main loopee " + currentIndex);
            // ik marks that the replay loop has run to its end, which allows play to start a new
            // thread.
            ik=1;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    ProgressDialog progress;
    int fullmap;
    ImageView playicon;
    int playstart;

    long start;
    long stop;
    String Vehid;
    String muserid;
    CountDownTimer timer_for_history_replay;
}
