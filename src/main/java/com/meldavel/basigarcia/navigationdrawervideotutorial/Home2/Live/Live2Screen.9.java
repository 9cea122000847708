package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Live.mapforanimation;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.addDriver;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.livelist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.poiBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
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
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.SquareCap;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Live2Screen extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    CountDownTimer nnnn_timer;
    CountDownTimer nnnn_timer_check;
    GoogleMap mMap;
    LinearLayout spinnerforlive;
    TextView speednew;
    TextView locationt;
    TextView locationmain;
    String location;
    TextView speedorgpst;
    TextView speedorgpstmain;
    Handler handler;
    Location FromLocation;
    Location targetLocation;
    List<String> elephantList2;
    List<LatLng> containy;
    LatLngBounds bounds;
    LatLngBounds.Builder builder;
    int nearby;
    String Vehid;
    String muserid;
    String vehtype;
    String speed;
    double livelat;
    double livelng;
    long start;
    // near me and POI inputs
    EditText nearLat, nearLng, nearRadius, poiLat, poiLng, poiRadius, poiName;
    String lng, lng1, vehnumstr, lat_previous, lng_previous, lat2, lng2, mhistoyline, vehnumtext;
    Float baer;
    LinearLayout nearbyrange;
    // vehicle marker
    Marker mg;
    int first_time;
    CardView mlive;
    Dialog dialogMarker, dialogCreatradius, dialogCreatePoi;

    // Fetches the live position, moves the vehicle marker and wires the marker dialogs.
    private void show_animation() {
        forinterface aPIInterface = ForRestBase.createService(forinterface.class);

        Call<livelist> call
                = aPIInterface.getlivedetailmap(Vehid, muserid);

        call.enqueue(new Callback<livelist>() {


            @Override
            public void onResponse(Call<livelist> call, Response<livelist> response) {
                // Only a body whose message equals "Ok" updates anything. Any other message leaves
                // the screen, the point list and the dialogs as they were.
                if (response.body().getMessage().equals("Ok")) {
                    speed = String.valueOf(response.body().getList().getSpeed());
                    speednew.setText(speed + "\n" + " km/h");
                    // Both the detail text and the main text show the same GPS time, so the two
                    // views always agree after a successful poll.
                    speedorgpst.setText("Updated at: " + response.body().getList().getLatLngDtl().getGpstime());
                    speedorgpstmain.setText("Updated at: " + response.body().getList().getLatLngDtl().getGpstime());
                    location = response.body().getList().getLatLngDtl().getAddr();
                    // The server address only decides whether the location text is refreshed. The
                    // text itself comes from getlocation.getLocate, built from the numeric
                    // latitude and longitude.
                    if (location != null && !location.isEmpty()) {
                        locationt.setText(getlocation.getLocate(String.valueOf(response.body().getList().getLatLngDtl().getLat()),
                                String.valueOf(response.body().getList().getLatLngDtl().getLng()), Live2Screen.this));
                        // Selecting the TextView lets a marquee ellipsize setting scroll long
                        // addresses.
                        locationt.setSelected(true);
                        locationmain.setText(getlocation.getLocate(String.valueOf(response.body().getList().getLatLngDtl().getLat()),
                                String.valueOf(response.body().getList().getLatLngDtl().getLng()), Live2Screen.this));
                        locationmain.setSelected(true);
                    }
                    vehnumtext = response.body().getList().getVeh_reg();
                    // The latlong field is read as "lat,lng". Index 0 is the latitude and index 1
                    // the longitude, so for "12.97,77.59" lat2 is "12.97" and lng2 is "77.59".
                    // Extra elements after the comma pair are ignored.
                    elephantList2 = Arrays.asList(response.body().getList().getLatLngDtl().getLatlong().split(","));
                    lat2 = elephantList2.get(0);
                    lng2 = elephantList2.get(1);
                    // This local LatLng hides the String field of the same name for the rest of
                    // the block.
                    LatLng lng = new LatLng(Double.parseDouble(lat2), Double.parseDouble(lng2));

                    // only a new position moves the marker
                    if (containy.isEmpty() || !lng.equals(containy.get(containy.size() - 1))) {
                        // Before this add the list holds at most the single point kept from the
                        // last step. After it, index 0 is the previous fix and index 1 is the new
                        // one.
                        containy.add(lng);

                        Log.d("MAP", "poo list size" + containy.size() + containy.toString() + response.body().getList().getLatLngDtl().getGpstime());
                        // A bearing needs two points. With a single point the marker is not
                        // redrawn on this pass.
                        if (containy.size() >= 2) {
                            LatLng lang = containy.get((containy.size()) - 2);
                            lat_previous = String.valueOf(lang.latitude);
                            lng_previous = String.valueOf(lang.longitude);
                            FromLocation.setLatitude(lang.latitude);
                            FromLocation.setLongitude(lang.longitude);
                            targetLocation.setLatitude(lng.latitude);
                            targetLocation.setLongitude(lng.longitude);
                            // Location.bearingTo returns degrees east of true north in the range
                            // -180 to 180. Here it is measured from the new fix back to the
                            // previous one, and the same value is used as the marker rotation.
                            baer = targetLocation.bearingTo(FromLocation);
                            Log.d("MAP", "bearing " + baer);
                            // first_time selects the first drawing pass. It is set to 2 below, so
                            // this branch runs at most once until something resets it to 1.
                            if (first_time == 1) {
                                // baer is a boxed result of bearingTo, so it is never null here.
                                // The real gate is a non-zero bearing: two fixes exactly north of
                                // one another give 0, and then no marker is drawn on this pass.
                                if (baer != null && targetLocation.bearingTo(FromLocation) != 0) {
                                    Log.d("MAP", "bearing for1 " + baer);
                                    // The old marker is removed before a new one is added, so
                                    // there is at most one vehicle marker at a time.
                                    if (mg != null)
                                        mg.remove();
                                    // The branches are tested in order and the first match wins.
                                    // Ignition "On" at 8 or more, then "Off" at 8 or more, then
                                    // "On" at any speed, then "Off" at exactly 0. An "Off" report
                                    // with a speed between 0 and 8 matches none of these and gets
                                    // the last, plain icon.
                                    if (response.body().getList().getIgnState().equals("On") &&
                                            response.body().getList().getSpeed() >= 8) {
                                        // vehtype is compared case-sensitively. Any value not
                                        // listed, including a different case, falls to the final
                                        // else and gets the same icon as TRUCK.
                                        if (vehtype.equals("TRUCK")) {
                                            // The marker starts at the previous fix (index 0) and
                                            // is animated to the new fix. Anchor 0.5, 0.5 together
                                            // with flat keeps the rotation centred and tied to the
                                            // map, not to the screen.
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));
                                        } else if (vehtype.equals("CAR")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.cargreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("AUTO")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));
                                        } else if (vehtype.equals("CAMERA")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("BIKE")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikegreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("BUS")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        }


                                    } else if (response.body().getList().getIgnState().equals("Off") &&
                                            response.body().getList().getSpeed() >= 8) {
                                        if (vehtype.equals("TRUCK")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));
                                        } else if (vehtype.equals("CAR")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.cargreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("AUTO")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));
                                        } else if (vehtype.equals("CAMERA")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("BIKE")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikegreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("BUS")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        }
                                    } else if (response.body().getList().getIgnState().equals("On") &&
                                            (response.body().getList().getSpeed() >= 0 ||
                                                    response.body().getList().getSpeed() <= 7)) {
                                        if (vehtype.equals("TRUCK")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ty))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));
                                        } else if (vehtype.equals("CAR")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.caryellow))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("AUTO")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));
                                        } else if (vehtype.equals("CAMERA")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busyellow))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("BIKE")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikereddd))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else if (vehtype.equals("BUS")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busyellow))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ty))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        }
                                    } else if (response.body().getList().getIgnState().equals("Off") &&
                                            response.body().getList().getSpeed() == 0) {
                                        // With ignition "Off" and a speed of 0, the speed label is
                                        // overwritten with a fixed "0.0" instead of the value set
                                        // from the response.
                                        speednew.setText("0.0" + "\n" +
                                                " km/h");
                                        if (vehtype.equals("TRUCK")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("CAR")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.carred1))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else if (vehtype.equals("AUTO")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.uparredauto))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));
                                        } else if (vehtype.equals("CAMERA")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busred))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else if (vehtype.equals("BIKE")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikereddd))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else if (vehtype.equals("BUS")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busred))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        }


                                    } else {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                .rotation(baer));

                                    }
                                    // The marker is moved from index 0 to index 1 through
                                    // mapforanimation, using this activity's map and handler. The
                                    // LatLng is rebuilt from the same coordinates, so the target
                                    // equals containy.get(1).
                                    mapforanimation.animateMarkerToGB(mg, new LatLng(Double.parseDouble(String.valueOf(containy.get(1).latitude)),
                                                    Double.parseDouble(String.valueOf(containy.get(1).longitude))),
                                            new LatLngInterpolator.LinearFixed(), mMap, handler);
                                    // Each step adds one geodesic segment from the previous fix to
                                    // the new one. Segments are never removed here, so the drawn
                                    // trail grows with every moving update.
                                    mMap.addPolyline(new PolylineOptions()
                                            .add(containy.get(0), containy.get(1))
                                            .width(12)
                                            .color(Color.parseColor("#478c81"))
                                            .geodesic(true)
                                            .startCap(new SquareCap())
                                            .endCap(new SquareCap()));

                                }
                                // From now on, updates go through the second-pass branch below,
                                // even when the first pass drew nothing because the bearing was 0.
                                first_time = 2;
                                // start records uptime in milliseconds when the first pass ends.
                                // It is not wall-clock time.
                                start = SystemClock.uptimeMillis();
                            } else {

                                // A zero bearing in later passes does not skip the redraw. It goes
                                // to the else branch, which draws the marker at the previous fix
                                // without animating it or adding a polyline.
                                if (baer != null && targetLocation.bearingTo(FromLocation) != 0) {


                                    if (mg != null)
                                        mg.remove();

                                    Log.d("MAP", "bearing 2 for " + baer);

                                    // livelat and livelng hold the previous fix (index 0), not the
                                    // new one. The nearby, immobilize and POI dialogs read these
                                    // values. They are only updated in this non-zero-bearing
                                    // branch.
                                    livelat = containy.get(0).latitude;
                                    livelng = containy.get(0).longitude;
                                    if (response.body().getList().getIgnState().equals("On") &&
                                            response.body().getList().getSpeed() >= 8) {
                                        if (vehtype.equals("TRUCK")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("CAR")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.cargreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("AUTO")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("CAMERA")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else if (vehtype.equals("BIKE")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikegreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("BUS")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        }


                                    } else if (response.body().getList().getIgnState().equals("Off") &&
                                            response.body().getList().getSpeed() >= 8) {
                                        if (vehtype.equals("TRUCK")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));
                                        } else if (vehtype.equals("CAR")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.cargreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("AUTO")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("CAMERA")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("BIKE")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikegreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        } else if (vehtype.equals("BUS")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        }
                                    } else if (response.body().getList().getIgnState().equals("On") &&
                                            (response.body().getList().getSpeed() >= 0 ||
                                                    response.body().getList().getSpeed() <= 7)) {
                                        if (vehtype.equals("TRUCK")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ty))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));
                                        } else if (vehtype.equals("CAR")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.caryellow))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else if (vehtype.equals("AUTO")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else if (vehtype.equals("CAMERA")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busyellow))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else if (vehtype.equals("BIKE")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikereddd))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else if (vehtype.equals("BUS")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busyellow))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ty))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        }
                                    } else if (response.body().getList().getIgnState().equals("Off") &&
                                            response.body().getList().getSpeed() == 0) {
                                        speednew.setText("0.0" + "\n" +
                                                " km/h");
                                        if (vehtype.equals("TRUCK")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("CAR")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.carred1))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else if (vehtype.equals("AUTO")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.uparredauto))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else if (vehtype.equals("CAMERA")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busred))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else if (vehtype.equals("BIKE")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikereddd))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else if (vehtype.equals("BUS")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busred))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        } else {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));

                                        }


                                    } else {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                .rotation(baer));

                                    }

                                    // zoom to the last step when the history line flag is "1"
                                    if ((mhistoyline == null || !mhistoyline.equals("0"))
                                            && mhistoyline != null && mhistoyline.equals("1")) {
                                        // This local builder hides the builder field, and the
                                        // field is left unchanged.
                                        LatLngBounds.Builder builder = new LatLngBounds.Builder();

                                        builder.include(containy.get(0));
                                        builder.include(containy.get(1));
                                        LatLngBounds latLngBounds1 = builder.build();
                                        // Bounds are fitted to the full display size, not the map
                                        // view's size.
                                        int width = getResources().getDisplayMetrics().widthPixels;
                                        int height = getResources().getDisplayMetrics().heightPixels;
                                        // Padding is 10% of the screen width, truncated to an int.
                                        // For example, a width of 1080 gives 108 px, and a width
                                        // of 1079 gives 107 px.
                                        int padding = (int) (width * 0.10);
                                        Log.v("zoom", "nearby 1" + width + "@" + height + "@" + padding);


                                        // Both fixes are fitted into view. If the two points are
                                        // the same, the bounds have zero size and the camera
                                        // centres on that point.
                                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds
                                                (latLngBounds1, width, height, padding));
                                    }
                                    // The same order as the first pass applies: animate the marker
                                    // from the previous fix to the new one, then add one trail
                                    // segment.
                                    mapforanimation.animateMarkerToGB(mg, new LatLng(Double.parseDouble(String.valueOf(containy.get(1).latitude)),
                                                    Double.parseDouble(String.valueOf(containy.get(1).longitude))),
                                            new LatLngInterpolator.LinearFixed(), mMap, handler);
                                    mMap.addPolyline(new PolylineOptions()
                                            .add(containy.get(0), containy.get(1))
                                            .width(12)
                                            .color(Color.parseColor("#478c81"))
                                            .geodesic(true)
                                            .startCap(new SquareCap())
                                            .endCap(new SquareCap()));
                                } else {
                                    // In the zero-bearing case the marker is replaced at the
                                    // previous fix with its rotation set to 0, and it is not
                                    // animated toward the new fix.
                                    if (mg != null)
                                        mg.remove();
                                    Log.d("MAP", "bearing 2  elsefor " + baer);


                                    if (response.body().getList().getIgnState().equals("On") &&
                                            response.body().getList().getSpeed() >= 8) {
                                        if (vehtype.equals("TRUCK")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("CAR")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.cargreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));


                                        } else if (vehtype.equals("AUTO")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));
                                        } else if (vehtype.equals("CAMERA")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));


                                        } else if (vehtype.equals("BIKE")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikegreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));


                                        } else if (vehtype.equals("BUS")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));


                                        } else {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        }


                                    } else if (response.body().getList().getIgnState().equals("Off") &&
                                            response.body().getList().getSpeed() >= 8) {
                                        if (vehtype.equals("TRUCK")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("CAR")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.cargreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));


                                        } else if (vehtype.equals("AUTO")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));


                                        } else if (vehtype.equals("CAMERA")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("BIKE")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikegreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));


                                        } else if (vehtype.equals("BUS")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true).rotation(baer));

                                        }
                                    } else if (response.body().getList().getIgnState().equals("On") &&
                                            (response.body().getList().getSpeed() >= 0 ||
                                                    response.body().getList().getSpeed() <= 7)) {
                                        if (vehtype.equals("TRUCK")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ty))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("CAR")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.caryellow))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("AUTO")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("CAMERA")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busyellow))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("BIKE")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikereddd))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("BUS")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busyellow))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ty))
                                                    .position(containy.get(0)).title(vehnumstr).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        }
                                    } else if (response.body().getList().getIgnState().equals("Off") &&
                                            response.body().getList().getSpeed() == 0) {
                                        speednew.setText("0.0"
                                                + "\n" +
                                                " km/h");
                                        if (vehtype.equals("TRUCK")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("CAR")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.carred1))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("AUTO")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.uparredauto))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("CAMERA")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busred))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("BIKE")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikereddd))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else if (vehtype.equals("BUS")) {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busred))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        } else {
                                            mg = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                    .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                    .rotation(baer));


                                        }


                                    } else {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                .position(containy.get(0)).title(vehnumstr).rotation(baer).anchor(0.5f, 0.5f).flat(true)
                                                .rotation(baer));

                                    }
                                }
                            }
                            Log.d("MAP", "bearing 2  elsefor " + first_time);
                        }
                        // keep only the latest point for the next step
                        LatLng lang1 = containy.get(1);
                        containy.clear();
                        containy.add(lang1);
                    }


                    // The dialogs are built again on every "Ok" poll. Listeners attached below
                    // always refer to the newest instances, and earlier instances are replaced.
                    dialogMarker = new Dialog(Live2Screen.this);
                    dialogMarker.setContentView(R.layout.dialog_marker_click);
                    dialogMarker.setCancelable(true);
                    dialogMarker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    dialogCreatePoi = new Dialog(Live2Screen.this);
                    dialogCreatePoi.setContentView(R.layout.dialog_create_poi);
                    dialogCreatePoi.setCancelable(true);
                    dialogCreatePoi.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // This listener is set on the map, so it handles a tap on any marker, not just
                    // the vehicle marker.
                    mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // Once nearby mode is on (nearby == 1), tapping a marker closes the
                            // action dialog instead of opening it. Nothing in the shown code sets
                            // nearby back to 0.
                            if (nearby == 1) {
                                Log.v("nearby", "nearby 1" + nearby);

                                dialogMarker.cancel();
                                if (mg != null)
                                    mg.hideInfoWindow();
                            } else {
                                if (mg != null)
                                    mg.hideInfoWindow();
                                dialogMarker.show();
                            }
                            // Returning false keeps the map's default marker handling, which may
                            // still run after the dialog logic.
                            return false;
                        }
                    });

                    LinearLayout dialogMarkerImmobilize = (LinearLayout) dialogMarker.findViewById(R.id.DialogMarkerImmobilize);
                    LinearLayout dialogMarkerPoi = (LinearLayout) dialogMarker.findViewById(R.id.DialogMarkerPOI);
                    LinearLayout dialogMarkerNearby = (LinearLayout) dialogMarker.findViewById(R.id.DialogMarkerNearby);

                    dialogMarkerNearby.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling happens inside try. If a timer is missing and the call
                            // throws, the dialog may stay open, but the nearby set-up below still
                            // runs.
                            try {
                                nearby = 1;
                                Log.v("nearby", "nearby on click" + nearby);
                                // Both polling timers are stopped while a dialog is open, so a
                                // refresh cannot replace the dialogs or move the marker during
                                // input. Every close path below restarts them.
                                nnnn_timer.cancel();
                                nnnn_timer_check.cancel();
                                dialogMarker.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            mlive.setVisibility(View.VISIBLE);
                            locationTimeBlink();

                            dialogCreatradius = new Dialog(Live2Screen.this);
                            dialogCreatradius.setContentView(R.layout.dialog_create_radius);
                            // This dialog cannot be cancelled by a back press or an outside tap.
                            // It closes only through its buttons, and the cancel buttons are what
                            // restart the timers.
                            dialogCreatradius.setCancelable(false);
                            dialogCreatradius.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            nearLat = (EditText) dialogCreatradius.findViewById(R.id.nearbylat);
                            // The coordinates come from the last stored previous fix and are
                            // locked. Only the radius is entered by the user.
                            nearLat.setText(String.valueOf(livelat));
                            nearLat.setEnabled(false);
                            nearLng = (EditText) dialogCreatradius.findViewById(R.id.nearbylng);
                            nearLng.setText(String.valueOf(livelng));
                            nearLng.setEnabled(false);
                            nearRadius = (EditText) dialogCreatradius.findViewById(R.id.nearbyRadius);
                            dialogCreatradius.show();

                            View nearbymeCancelbtn =
                                    dialogCreatradius.findViewById(R.id.dialogCreatenearCancelbtn);
                            nearbymeCancelbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogMarker.cancel();
                                    dialogCreatePoi.cancel();
                                    dialogCreatradius.cancel();
                                    // start() on a CountDownTimer restarts its countdown from the
                                    // full duration. It does not resume from where it was
                                    // cancelled.
                                    nnnn_timer.start();
                                    nnnn_timer_check.start();
                                }
                            });

                            View nearbymeCancel =
                                    dialogCreatradius.findViewById(R.id.dialogCreatenearCancel);
                            nearbymeCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogMarker.cancel();
                                    dialogCreatePoi.cancel();
                                    dialogCreatradius.cancel();
                                    nnnn_timer.start();
                                    nnnn_timer_check.start();
                                }
                            });


                            View nearbymeSubmitbtn =
                                    dialogCreatradius.findViewById(R.id.dialogCreatenearSubmit);
                            nearbymeSubmitbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both checks reject only an exactly empty string. A radius
                                    // made only of spaces passes and is sent unchanged.
                                    if (!nearRadius.getText().toString().isEmpty() &&
                                            !nearRadius.getText().toString().equals("")) {
                                        dialogMarker.cancel();
                                        if (mg != null)
                                            mg.hideInfoWindow();
                                        dialogCreatradius.cancel();
                                        Log.v("nearby", "nearby" + nearby);
                                        // On submit the timers are not restarted. Polling stays
                                        // stopped while the nearby range view is showing.
                                        spinnerforlive.setVisibility(View.GONE);
                                        nearbyrange.setVisibility(View.VISIBLE);
                                        // The radius is passed as the raw text from the input,
                                        // with no parsing or range check here.
                                        callnearbyvehicle(String.valueOf(livelat), String.valueOf(livelng),

                                                nearRadius.getText().toString());

                                    } else {
                                        View layout = View.inflate(Live2Screen.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                                        Toast toast = new Toast(Live2Screen.this);
                                        TextView text = (TextView) layout.findViewById(R.id.textmessage);
                                        text.setText("Radius should not be empty!");
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.setView(layout);
                                        toast.show();
                                    }
                                }
                            });


                        }
                    });

                    dialogMarkerImmobilize.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Polling is stopped before leaving this screen. Nothing in this
                            // listener restarts it.
                            nnnn_timer.cancel();
                            nnnn_timer_check.cancel();
                            dialogMarker.cancel();
                            Intent mIntent = new Intent(Live2Screen.this, immobilized.class);
                            // The next screen reads these extras by key. "vechid" and "vechnum"
                            // must match there exactly, and lat and lng are sent as strings of the
                            // stored previous fix.
                            mIntent.putExtra("vechid", Vehid);
                            mIntent.putExtra("lat", String.valueOf(livelat));
                            mIntent.putExtra("lng", String.valueOf(livelng));
                            mIntent.putExtra("vechnum", vehnumstr);
                            startActivity(mIntent);
                        }
                    });

                    dialogMarkerPoi.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {

                            // Only the timer cancel is guarded, so a failure there does not stop
                            // the POI dialog from opening.
                            try {
                                nnnn_timer.cancel();
                                nnnn_timer_check.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialogMarker.cancel();

                            // The dialog is shown before its fields are looked up and filled. The
                            // lookup works because setContentView already created the views.
                            dialogCreatePoi.show();
                            poiName = (EditText) dialogCreatePoi.findViewById(R.id.dialogPoiName);
                            poiLat = (EditText) dialogCreatePoi.findViewById(R.id.dialogPoiLat);
                            // POI coordinates are locked to the stored previous fix. The user
                            // enters only the name and radius.
                            poiLat.setText(String.valueOf(livelat));
                            poiLat.setEnabled(false);

                            poiLng = (EditText) dialogCreatePoi.findViewById(R.id.dialogPoiLong);
                            poiLng.setText(String.valueOf(livelng));
                            poiLng.setEnabled(false);

                            poiRadius = (EditText) dialogCreatePoi.findViewById(R.id.dialogPoiRadius);
                            dialogMarker.cancel();

                        }
                    });
                    // This submit listener is attached when the POI dialog is built, not when it
                    // is shown. It reads poiRadius and poiName, which are assigned only after the
                    // POI action has been tapped once.
                    View submitbtn = dialogCreatePoi.findViewById(R.id.dialogCreatePoiSubmit);
                    submitbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The radius is checked before the name, so when both are empty only
                            // the radius message appears.
                            if (!poiRadius.getText().toString().isEmpty() &&
                                    !poiRadius.getText().toString().equals("")) {
                                if (!poiName.getText().toString().isEmpty() &&
                                        !poiName.getText().toString().equals("")) {
                                    // The argument order is name, radius, latitude, longitude,
                                    // user id. All values are the raw strings from the inputs.
                                    poiBody mparams = new poiBody(poiName.getText().toString(),
                                            poiRadius.getText().toString(),
                                            poiLat.getText().toString(),
                                            poiLng.getText().toString(),
                                            muserid);

                                    RetrofitInstance retrofitInstance = new RetrofitInstance("https://tracking.example:8089/trackingdashboard/");
                                    retrofitInstance.getInstance().apiInterface.
                                            savePoi(mparams).enqueue(new Callback<addDriver>() {
                                        @Override
                                        public void onResponse(Call<addDriver> call, Response<addDriver> response) {
                                            // Any HTTP response, including an error status, counts
                                            // as success here. The dialogs close, polling restarts
                                            // and the success message is shown.
                                            Log.e("savePoi", "onResponse: " + response.toString());
                                            dialogCreatePoi.cancel();
                                            dialogMarker.cancel();
                                            nnnn_timer.start();
                                            nnnn_timer_check.start();
                                            View layout = View.inflate(Live2Screen.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                                            Toast toast = new Toast(Live2Screen.this);
                                            TextView text = (TextView) layout.findViewById(R.id.textmessage);
                                            text.setText("Poi created successfully!");
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.setDuration(Toast.LENGTH_SHORT);
                                            toast.setView(layout);
                                            toast.show();

                                        }

                                        @Override
                                        public void onFailure(Call<addDriver> call, Throwable t) {
                                            // On a network failure the POI dialog stays open and
                                            // the timers stay stopped until the user cancels it.
                                            Log.e("savePoi", "onFailure: " + t);
                                            View layout = View.inflate(Live2Screen.this, R.layout.toast_layout,
                                                    (ViewGroup) findViewById(R.id.toast_layout));
                                            Toast toast = new Toast(Live2Screen.this);
                                            TextView text = (TextView) layout.findViewById(R.id.textmessage);
                                            text.setText("Problem in POI creation!");
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.setDuration(Toast.LENGTH_SHORT);
                                            toast.setView(layout);
                                            toast.show();

                                        }
                                    });
                                } else {
                                    View layout = View.inflate(Live2Screen.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                                    Toast toast = new Toast(Live2Screen.this);
                                    TextView text = (TextView) layout.findViewById(R.id.textmessage);
                                    text.setText("Name should not be empty!");
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.setDuration(Toast.LENGTH_SHORT);
                                    toast.setView(layout);
                                    toast.show();
                                }


                            } else {
                                View layout = View.inflate(Live2Screen.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                                Toast toast = new Toast(Live2Screen.this);
                                TextView text = (TextView) layout.findViewById(R.id.textmessage);
                                text.setText("Radius should not be empty!");
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(layout);
                                toast.show();
                            }

                        }
                    });

                    View cancelbtn = dialogCreatePoi.findViewById(R.id.dialogCreatePoiCancelbtn);
                    cancelbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both cancel buttons of the POI dialog close it and restart the two
                            // polling timers.
                            dialogCreatePoi.cancel();
                            dialogMarker.cancel();
                            nnnn_timer.start();
                            nnnn_timer_check.start();
                        }
                    });

                    View cancel = dialogCreatePoi.findViewById(R.id.dialogCreatePoiCancel);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogCreatePoi.cancel();
                            dialogMarker.cancel();
                            nnnn_timer.start();
                            nnnn_timer_check.start();
                        }
                    });

                }
            }

            // A failed live request is ignored. The screen keeps its last values and nothing is
            // retried from here.
            @Override
            public void onFailure(Call<livelist> call, Throwable t) {

            }
        });
    }
}
