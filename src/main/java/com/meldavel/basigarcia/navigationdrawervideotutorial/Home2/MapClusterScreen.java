/*
 * Shows a user's vehicles on a map, filtered by mode through tabs, with a searchable list of
 * registrations that opens a live view of the chosen vehicle. onCreate reads ids and settings from
 * shared preferences, starts the count request and the search-list request, and asks for the map;
 * onMapReady creates the cluster manager and loads the RUNNING list. Each tab change reloads the
 * counts, clears the map and the cluster items, and calls getapi with that tab's mode. getapi
 * fills the cluster manager and the per-vehicle lists, then either draws one custom marker per
 * vehicle (initMarkers) or hands the map to the cluster manager (initClusterer), chosen from
 * allcount and the clusterflag preference. Both paths, like the search list, start Live2Screen
 * with the vehicle's id, registration and position as intent extras.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live.Live2Screen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard.CustomClusterRenderer;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.clusterer.Clusterer;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.PointOfInterest;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SearchResultdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.alllist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.countdashboard;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.countdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.myitemcheck;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.searchList;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are shared between lifecycle methods and Retrofit callbacks; on Android, Retrofit
 * delivers enqueue callbacks on the main thread, so these fields are read and written from one
 * thread.
 */
public class MapClusterScreen extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    TabLayout maptab;
    /**
     * Per-mode totals filled by getcountvalue_Api; allcount also decides, in getapi, whether
     * markers or clusters are drawn.
     */
    int runningcount, idlecount, NWcount, allcount, stopcount;
    MapView mapView;
    ImageView mapbtn;
    float mZoom;
    GoogleMap mMap;
    /**
     * Created in onMapReady, so it is null until the map is ready; getapi adds no items while it
     * is null.
     */
    private ClusterManager<MyItem> mClusterManager;
    LatLng mPosition;
    /**
     * Copy of the latest response list, used to build the per-vehicle lists in getapi.
     */
    List<RunResultnew> resultsnew;
    /**
     * The list from the latest getapi response; initMarkers appends to it and a tab change clears
     * it.
     */
    List<RunResultnew> clusterlist;
    /**
     * Snapshot of clusterlist taken before initMarkers appends to clusterlist, so the lookup there
     * reads a list that does not grow.
     */
    List<RunResultnew> clusterlist2;
    /**
     * One entry per vehicle, holding position, id and registration; turned into MyItem cluster
     * items.
     */
    List<myitemcheck> resulticon;
    /**
     * Positions of the vehicles in the latest response, in response order.
     */
    List<LatLng> naksha;
    List<myitemcheck> myitemdata;
    /**
     * Registrations in response order, duplicates kept; initMarkers draws one marker per entry it
     * can match.
     */
    List<String> filtr;
    /**
     * Registrations already taken into searchnewall, used to drop repeated entries from the search
     * response.
     */
    List<String> check;
    /**
     * List the search adapter currently shows; the filter replaces it with each result.
     */
    List<SearchResultdata> searchnew;
    /**
     * Full search list with one entry per registration; every filter pass starts from it.
     */
    List<SearchResultdata> searchnewall;
    private ShimmerFrameLayout mShimmerViewContainer;
    String vehtype;
    /**
     * Progress dialog shown while a list request runs and cancelled when it answers or fails.
     */
    Dialog dialog;
    String mgroupid, mparentid, muserid;
    TextInputLayout dashboardSearchLayout;
    AutoCompleteTextView search;
    ListView dashboardListView;
    /**
     * True while the search field has focus; the end icon only closes the search while this is
     * set.
     */
    boolean searchFoucus = false;
    /**
     * Value of the clusterflag preference; "0" and "1" force markers or clusters, any other value
     * leaves the choice to allcount.
     */
    String mcluster;
    /**
     * Registration to response entry; when a registration repeats, the last entry wins.
     */
    HashMap<String, RunResultnew> hmmap;

    CardView runcard, idlecard, nwcard;

    String device_Token;

    private List<PointOfInterest> pointsOfInterest;
    private Clusterer<PointOfInterest> clusterer;

    /**
     * Marker id to response entry for markers drawn by add_marker, so a marker click can find its
     * vehicle.
     */
    HashMap<String, RunResultnew> hash_mp_for_marker_id_With_all_data;

    /**
     * Replaced by an empty map on every successful list response.
     */
    Map<Integer, LatLng> marker = new HashMap<Integer, LatLng>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after the content view is set, so this order must stay.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_cluster_screen);

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        maptab = findViewById(R.id.maptab);
        mapView = findViewById(R.id.mapView2);
        mapbtn = findViewById(R.id.mapclusterbackbtn);

        // Must exist before add_marker runs, since each drawn marker is stored in it.
        hash_mp_for_marker_id_With_all_data = new HashMap<>();

        // Progress dialog with a transparent window background; the user can dismiss it with back.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Must run before any request below, since getcountvalue_Api, getsearchapi and getapi send
        // mgroupid, muserid and mparentid read here.
        checkstorage();
        // Registers the tab listener; maptab was found above, so this call must stay after that
        // lookup.
        listerner();
        // Count request runs in parallel with the map setup; tab titles are filled when it
        // answers.
        getcountvalue_Api();

        // Shimmer loader stays on until initMarkers or initClusterer stops it.
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmerAnimation();

        //For Search
        dashboardSearchLayout = findViewById(R.id.listingSearchLayoutmap);
        // These views must be found before listner() below, which attaches listeners to them.
        dashboardListView = findViewById(R.id.mapListView);
        search = findViewById(R.id.mapSearch);
        //For Search

        dialog.show();

        // Sets the text, focus and end-icon listeners on the search views and the back button.
        listner();
        // The MapView gets onCreate and its first onResume here. onMapReady then creates
        // mClusterManager and makes the first getapi("RUNNING") call, so mMap and mClusterManager
        // stay null until that callback runs.
        mapView.onCreate(savedInstanceState);
        // The MapView also gets onResume from the activity's own onResume; both calls forward the
        // lifecycle to the view.
        mapView.onResume();
        try {
            // Any exception from map initialisation is swallowed and setup goes on.
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
        }
        // onMapReady is called on this activity once the map is ready.
        mapView.getMapAsync(this);

        // Needs dashboardListView, found above, because the answer sets its adapter.
        getsearchapi();
    }

    /**
     * Asks the server for per-mode totals and writes them into fields and tab titles. Each call
     * sends a new request, so tab changes refresh the titles.
     */
    private void getcountvalue_Api() {
        Log.e("CountAPI", "onResponse: Called");
        Call<countdashboard> call = ForRestBase.createService(forinterface.class).getcountdetails(mgroupid, muserid, mparentid);
        call.enqueue(new Callback<countdashboard>() {
            @Override
            public void onResponse(Call<countdashboard> call, Response<countdashboard> response) {
                // A null body or any message other than "Ok" leaves counts and titles as they
                // were.
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    List<countdata> cntlst = response.body().getList();
                    Log.e("CountAPI", "onResponse: " + response.body().getList());
                    if (cntlst != null && cntlst.size() > 0) {
                        for (int i = 0; i < cntlst.size(); i++) {
                            // Modes map to tabs 0 Run, 1 Idle, 2 Stop and 3 All; for example mode
                            // "IDLE" with count 12 sets tab 1 to "Idle (12)". NOT WORKING only
                            // fills NWcount here; getapi sets tab 4's title from its own total.
                            if (cntlst.get(i).getMode().equals("IDLE")) {
                                idlecount = cntlst.get(i).getCount();
                                maptab.getTabAt(1).setText("Idle (" + idlecount + ")");
                            } else if (cntlst.get(i).getMode().equals("ALL")) {
                                allcount = cntlst.get(i).getCount();
                                maptab.getTabAt(3).setText("All (" + allcount + ")");
                            } else if (cntlst.get(i).getMode().equals("STOPPAGE")) {
                                stopcount = cntlst.get(i).getCount();
                                maptab.getTabAt(2).setText("Stop (" + stopcount + ")");
                            } else if (cntlst.get(i).getMode().equals("NOT WORKING")) {
                                NWcount = cntlst.get(i).getCount();
                            } else if (cntlst.get(i).getMode().equals("RUNNING")) {
                                runningcount = cntlst.get(i).getCount();
                                maptab.getTabAt(0).setText("Run (" + runningcount + ")");
                            } else if (cntlst.get(i).getMode().equals("POI")) {

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<countdashboard> call, Throwable t) {
                // On failure counts and titles keep their earlier values.
                Log.e("CountAPI", "onResponse: " + t);
            }
        });
    }

    /**
     * Loads the vehicle list used for search, keeps one entry per registration, and installs a new
     * adapter over it.
     */
    private void getsearchapi() {

        Call<searchList> call = ForRestBase.createService(forinterface.class).searchvehicle(mgroupid);
        call.enqueue(new Callback<searchList>() {
            @Override
            public void onResponse(Call<searchList> call, Response<searchList> response) {
                // Without an "Ok" body the lists and the adapter stay as they were.
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    List<SearchResultdata> searching = response.body().getList();

                    searchnewall = new ArrayList<>();
                    check = new ArrayList<>();

                    // First occurrence wins: entries A, B, A give check [A, B] and searchnewall
                    // [A, B].
                    for (SearchResultdata searchdd : searching) {
                        if (!check.contains(searchdd.getVeh_reg())) {
                            check.add(searchdd.getVeh_reg());
                            searchnewall.add(searchdd);
                        }
                    }

                    // A separate list, so the filter can replace searchnew without touching
                    // searchnewall.
                    searchnew = new ArrayList<>();
                    searchnew.addAll(searchnewall);

                    // Each successful answer installs a new adapter; this runs again whenever the
                    // search field loses focus.
                    dashboardListView.setAdapter(new searchdapter());
                }
            }

            @Override
            public void onFailure(Call<searchList> call, Throwable t) {

            }
        });
    }

    /**
     * Wires the search field, its end icon and the back button.
     */
    private void listner() {

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Until the first search response sets an adapter, typing does nothing.
                if (dashboardListView != null && dashboardListView.getAdapter() != null) {
                    dashboardListView.setVisibility(View.VISIBLE);
                    searchdapter filter = (searchdapter) dashboardListView.getAdapter();
                    // Filtering runs in the background and publishResults swaps searchnew and
                    // refreshes the list.
                    filter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The end icon becomes a cancel icon while the field has focus.
                if (hasFocus) {
                    dashboardSearchLayout.setEndIconDrawable(R.drawable.ic_cancel);
                    searchFoucus = true;
                } else {
                    // Losing focus hides the list, clears the text and reloads the search list
                    // from the server.
                    dashboardListView.setVisibility(View.INVISIBLE);
                    dashboardSearchLayout.setEndIconDrawable(R.drawable.ic_mice);
                    search.getText().clear();
                    getsearchapi();
                    searchFoucus = false;
                }
            }

        });

        mapbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only acts while the field has focus; clearing focus then triggers the reset in the focus
        // listener.
        dashboardSearchLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchFoucus == true) {
                    dashboardListView.setVisibility(View.INVISIBLE);
                    // Runs before clearFocus so the search field is still the focused view whose
                    // window token is used.
                    hideKeyboard();
                    search.clearFocus();
                }
            }
        });
    }

    /**
     * Maps tab positions to list modes: 0 RUNNING, 1 IDLE, 2 STOPPED, 3 empty for all, 4 NOT
     * WORKING.
     */
    private void listerner() {

        maptab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every branch does the same steps with its own mode: reload counts, clear the old
                // map, show the loaders, fetch the list.
                if (tab.getPosition() == 3) {
                    getcountvalue_Api();
                    // Before the map is ready or the first list has arrived these are null and the
                    // clearing is skipped.
                    if (mMap != null && clusterlist != null) {
                        // mMap.clear removes drawn markers, while clearItems empties the cluster
                        // manager; both are needed because either display path may have drawn the
                        // last list.
                        mMap.clear();
                        clusterlist.clear();
                        mClusterManager.clearItems();
                    }
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();
                    dialog.show();
                    // An empty mode string asks for vehicles in every mode.
                    getapi("");

                } else if (tab.getPosition() == 0) {
                    getcountvalue_Api();
                    if (mMap != null && clusterlist != null) {
                        mMap.clear();
                        clusterlist.clear();
                        mClusterManager.clearItems();
                    }
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();
                    dialog.show();
                    getapi("RUNNING");
                } else if (tab.getPosition() == 1) {
                    getcountvalue_Api();
                    if (mMap != null && clusterlist != null) {
                        mMap.clear();
                        clusterlist.clear();
                        mClusterManager.clearItems();
                    }
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();
                    dialog.show();
                    getapi("IDLE");
                } else if (tab.getPosition() == 2) {

                    getcountvalue_Api();
                    if (mMap != null && clusterlist != null) {
                        mMap.clear();
                        clusterlist.clear();
                        mClusterManager.clearItems();
                    }
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();
                    dialog.show();
                    getapi("STOPPED");

                } else if (tab.getPosition() == 4) {
                    getcountvalue_Api();
                    if (mMap != null && clusterlist != null) {
                        mMap.clear();
                        clusterlist.clear();
                        mClusterManager.clearItems();
                    }
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();
                    dialog.show();
                    getapi("NOT WORKING");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Fetches vehicles for one mode and draws them. The shared fields are rebuilt from the
     * response, items are added to the cluster manager, and the display path is chosen.
     */
    private void getapi(String mode) {
        Call<alllist> call = ForRestBase.createService(forinterface.class).getlistALL(mgroupid, muserid, mparentid, "0", mode);
        call.enqueue(new Callback<alllist>() {
            @Override
            public void onResponse(Call<alllist> call, Response<alllist> response) {
                // A null body or a message other than "Ok" only closes the dialog; the map stays
                // empty after the clear done by the tab listener.
                if (response.body() != null && response.body().getMessage().equals("Ok")) {


                    marker = new HashMap<Integer, LatLng>();


                    // Tab 4's title comes from this response's total, not from the count request.
                    if (mode.equals("NOT WORKING")) {
                        maptab.getTabAt(4).setText("N/W (" + response.body().getTotalcount() + ")");
                    }

                    clusterlist = response.body().getList();

                    Log.v("mapscreen", "clusterlist.size: \" +" + (clusterlist == null ? 0 : clusterlist.size()));

                    filtr = new ArrayList<>();
                    hmmap = new HashMap<>();
                    pointsOfInterest = new ArrayList<>();

                    // With no items or no cluster manager nothing is drawn, though the dialog
                    // closes and the toast still shows; the loader is stopped only in initMarkers
                    // or initClusterer.
                    if (clusterlist != null && clusterlist.size() > 0 && mClusterManager != null) {
                        // After this loop resultsnew holds a single copy of clusterlist.
                        for (int i = 0; i < clusterlist.size(); i++) {
                            resultsnew = new ArrayList<>();
                            resultsnew.addAll(clusterlist);
                        }
                        naksha = new ArrayList<>();
                        // A repeated registration overwrites its hmmap entry but appears twice in
                        // filtr.
                        for (RunResultnew res : resultsnew) {
                            if (hmmap != null) {
                                hmmap.put(res.getVehReg(), res);
                            }
                            filtr.add(res.getVehReg());
                            naksha.add(new LatLng(res.getGpsDtl().getLatLngDtl().getLat(), res.getGpsDtl().getLatLngDtl().getLng()));

                            // Each POI keeps the raw GPS position, as the cluster items below do.
                            pointsOfInterest.add(new PointOfInterest(new LatLng(Double.valueOf(res.getGpsDtl().getLatLngDtl().getLat()),
                                    Double.valueOf(res.getGpsDtl().getLatLngDtl().getLng())),
                                    res.getVehReg(), res.getGpsDtl().getLatLngDtl().getGpstime()));


                        }

                        // The vehicle id is stored as a string and becomes the cluster item's
                        // snippet, later sent as the "vechid" extra.
                        resulticon = new ArrayList<>();
                        for (int i = 0; i < resultsnew.size(); i++) {
                            myitemcheck vehicleIcon = new myitemcheck();
                            vehicleIcon.setLatt(resultsnew.get(i).getGpsDtl().getLatLngDtl().getLat());
                            vehicleIcon.setLongi(resultsnew.get(i).getGpsDtl().getLatLngDtl().getLng());

                            vehicleIcon.setVehid(String.valueOf(resultsnew.get(i).getvId()));
                            vehicleIcon.setVehreg(resultsnew.get(i).getVehReg());
                            resulticon.add(vehicleIcon);
                        }


                        // initMarkers reads this copy while appending to clusterlist.
                        clusterlist2 = new ArrayList<>(clusterlist);

                        // Items are added here for both display paths; only initClusterer hooks
                        // the cluster manager to the map's camera and click events.
                        if (resulticon.size() != 0 && resulticon != null)
                            for (int k = 0; k < resulticon.size(); k++) {
                                // Each item stands at its vehicle's own position; vehicles that
                                // share one position are grouped by the clusterer.
                                double l = resulticon.get(k).getLatt();
                                double lg = resulticon.get(k).getLongi();

                                String title = resulticon.get(k).getVehreg();
                                String snippet = resulticon.get(k).getVehid();
                                MyItem r = new MyItem(l, lg, title, snippet);
                                mClusterManager.addItem(r);

                            }

                        // With 200 or more vehicles clustering is the default and only flag "0"
                        // gives markers; below 200 markers are the default and only flag "1" gives
                        // clusters. For example allcount 350 with flag "" clusters, and allcount
                        // 50 with flag "" draws markers.
                        if (allcount >= 200) {
                            // allcount holds whatever the latest count response set; if the list
                            // answers first it still holds the earlier value, which is 0 on the
                            // first load.
                            if (mcluster != null) {
                                if (mcluster.equals("0")) {
                                    initMarkers();
                                } else if (mcluster.equals("1")) {
                                    initClusterer();
                                } else {
                                    initClusterer();
                                }
                            } else {
                                initClusterer();
                            }
                        } else {
                            if (mcluster != null) {
                                if (mcluster.equals("0")) {
                                    initMarkers();
                                } else if (mcluster.equals("1")) {
                                    initClusterer();
                                } else {
                                    initMarkers();
                                }
                            } else {
                                initMarkers();
                            }
                        }
                    }
                    // The toast uses the custom toast_layout view, centred on screen.
                    dialog.cancel();
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                    Toast toast = new Toast(MapClusterScreen.this);
                    TextView txtMsg = layout.findViewById(R.id.textmessage);
                    txtMsg.setText(" Data Loaded !! Zoom in to see vehicle");
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                } else {
                    dialog.cancel();
                }
            }

            // On a network failure the dialog closes and a custom toast reports that no data was
            // found.
            @Override
            public void onFailure(Call<alllist> call, Throwable t) {
                dialog.cancel();
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                Toast toast = new Toast(MapClusterScreen.this);
                TextView txtMsg = layout.findViewById(R.id.textmessage);
                txtMsg.setText("Oops! No data found try again later");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();

            }
        });
    }

    /**
     * Draws one custom marker per vehicle at its raw GPS position, centred on the fixed start
     * point at zoom 6. Like initClusterer, it stops the loader.
     */
    private void initMarkers() {

        // Loader is stopped here because getapi only stops it through one of the two display
        // paths.
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

        try {
            // Zoom 6 here against zoom 4 in initClusterer, both at the same fixed start point.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(28.6139, 77.2090), 6);
            mMap.moveCamera(cameraUpdate);


            // For each registration the first entry in clusterlist2 with the same registration is
            // appended to clusterlist and drawn; a registration is compared after trimming, the
            // entry's registration as it stands.
            for (int k = 0; k < filtr.size(); k++) {
                Log.v("mapsie", String.valueOf(filtr.size()));
                for (int n = 0; n < clusterlist2.size(); n++) {
                    if (filtr.get(k).trim().equals(clusterlist2.get(n).getVehReg())) {
                        clusterlist.add(clusterlist2.get(n));
                        add_marker(clusterlist2.get(n));
                        break;
                    }
                    Log.v("mapsie", String.valueOf(clusterlist2.size()));
                }
            }

            // Returning true consumes the click, so the map's default marker click handling does
            // not run; the tap opens the live view instead.
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    onmarker_click_listeenr(marker);
                    return true;
                }
            });

        } catch (Exception e) {
            // Any exception here, for example when mMap is still null, is logged, and markers
            // drawn so far stay on the map.
            e.printStackTrace();
        }

    }

    /**
     * Draws one marker for a vehicle: the icon is chosen by the vehtype preference and the
     * vehicle's mode, the registration is written under it, and the view is turned into a bitmap.
     * A vehtype or mode not listed leaves the layout's own image.
     */
    public void add_marker(RunResultnew s) {

        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View markerView = inflater.inflate(R.layout.custommarkerforcluster, null);
            ImageView imageView = markerView.findViewById(R.id.imageView9);
            // Only TRUCK has separate IDLE and STOPPED icons; the other types share one icon for
            // both.
            if (vehtype.equals("TRUCK")) {
                if (s.getGpsDtl().getMode().equals("RUNNING")) {
                    imageView.setImageResource(R.drawable.truck_green_map);
                } else if (s.getGpsDtl().getMode().equals("IDLE")) {
                    imageView.setImageResource(R.drawable.truck_yellow);
                } else if (s.getGpsDtl().getMode().equals("STOPPED")) {
                    imageView.setImageResource(R.drawable.truck_red_map);
                } else if (s.getGpsDtl().getMode().equals("NOT WORKING")) {
                    imageView.setImageResource(R.drawable.truckblack);
                }
            } else if (vehtype.equals("CAR")) {
                if (s.getGpsDtl().getMode().equals("RUNNING")) {
                    imageView.setImageResource(R.drawable.carygreen);
                } else if (s.getGpsDtl().getMode().equals("IDLE") || s.getGpsDtl().getMode().equals("STOPPED")) {
                    imageView.setImageResource(R.drawable.caryred);
                } else if (s.getGpsDtl().getMode().equals("NOT WORKING")) {
                    imageView.setImageResource(R.drawable.caryblack);
                }
            } else if (vehtype.equals("AUTO")) {
                if (s.getGpsDtl().getMode().equals("RUNNING")) {
                    imageView.setImageResource(R.drawable.greenauto);
                } else if (s.getGpsDtl().getMode().equals("IDLE") || s.getGpsDtl().getMode().equals("STOPPED")) {
                    imageView.setImageResource(R.drawable.redauto);
                } else if (s.getGpsDtl().getMode().equals("NOT WORKING")) {
                    imageView.setImageResource(R.drawable.blackauto);
                }
            } else if (vehtype.equals("BIKE")) {
                if (s.getGpsDtl().getMode().equals("RUNNING")) {
                    imageView.setImageResource(R.drawable.bike_green);
                } else if (s.getGpsDtl().getMode().equals("IDLE") || s.getGpsDtl().getMode().equals("STOPPED")) {
                    imageView.setImageResource(R.drawable.bike_red);
                } else if (s.getGpsDtl().getMode().equals("NOT WORKING")) {
                    imageView.setImageResource(R.drawable.bike_yellow);
                }
            } else if (vehtype.equals("CAMERA")) {
                if (s.getGpsDtl().getMode().equals("RUNNING")) {
                    imageView.setImageResource(R.drawable.greenjeep);
                } else if (s.getGpsDtl().getMode().equals("IDLE") || s.getGpsDtl().getMode().equals("STOPPED")) {
                    imageView.setImageResource(R.drawable.redjeep);
                } else if (s.getGpsDtl().getMode().equals("NOT WORKING")) {
                    imageView.setImageResource(R.drawable.yellowjeep);
                }
            } else if (vehtype.equals("BUS")) {
                if (s.getGpsDtl().getMode().equals("RUNNING")) {
                    imageView.setImageResource(R.drawable.bus_green);
                } else if (s.getGpsDtl().getMode().equals("IDLE") || s.getGpsDtl().getMode().equals("STOPPED")) {
                    imageView.setImageResource(R.drawable.bus_red);
                } else if (s.getGpsDtl().getMode().equals("NOT WORKING")) {
                    imageView.setImageResource(R.drawable.busyblack);
                }
            }

            TextView textView = markerView.findViewById(R.id.textView38);
            textView.setText(s.getVehReg());

            // Live2Screen.createDrawableFromView renders the inflated layout to a bitmap used as
            // the marker icon.
            Marker m = mMap.addMarker(
                    new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(Live2Screen.createDrawableFromView(this, markerView))).position(new LatLng(s.getGpsDtl().getLatLngDtl().getLat(), s.getGpsDtl().getLatLngDtl().getLng())));
            // The marker id is the key onmarker_click_listeenr uses to find this vehicle's data.
            hash_mp_for_marker_id_With_all_data.put(m.getId(), s);


        } catch (Exception e) {
            // Any exception is caught, so one failed marker does not stop the loop in initMarkers.
            e.printStackTrace();
            Log.i("qaaaa", e.getLocalizedMessage());

        }
    }

    /**
     * Cluster item whose title is the registration and whose snippet is the vehicle id as text;
     * onClusterItemClick sends both to Live2Screen.
     */
    public class MyItem implements ClusterItem {
        private final LatLng mPosition;
        private final String title;
        private final String snippet;

        public MyItem(double lat, double lng, String vReg, String vid) {
            // Position is fixed at construction, so an item must be replaced to move.
            mPosition = new LatLng(lat, lng);
            title = vReg;
            snippet = vid;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getSnippet() {
            return snippet;
        }
    }

    /**
     * Each value lives in its own preferences file under a key of the same name; a missing value
     * reads as an empty string.
     */
    private void checkstorage() {
        device_Token = getApplicationContext().getSharedPreferences("TOKEN", Context.MODE_PRIVATE).getString("token", "");
        mgroupid = getApplicationContext().getSharedPreferences("grouid", Context.MODE_PRIVATE).getString("grouid", "");
        muserid = getApplicationContext().getSharedPreferences("userid", Context.MODE_PRIVATE).getString("userid", "");
        mparentid = getApplicationContext().getSharedPreferences("mparentuser", Context.MODE_PRIVATE).getString("mparentuser", "");
        vehtype = getApplicationContext().getSharedPreferences("vehtype", Context.MODE_PRIVATE).getString("vehtype", "");
        // An empty clusterflag falls to the allcount-based default in getapi.
        mcluster = getApplicationContext().getSharedPreferences("clusterflag", Context.MODE_PRIVATE).getString("clusterflag", "");
    }

    /**
     * Hands the map to the cluster manager: sets the camera, routes camera-idle and marker events
     * to it, and opens the live view when one vehicle is tapped.
     */
    private void initClusterer() {

        // Loader is stopped here because getapi only stops it through one of the two display
        // paths.
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(28.6139, 77.2090)).zoom(4).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        // Replaced by the listener set further down, which forwards to the same cluster manager.
        mMap.setOnMarkerClickListener(mClusterManager);

        mClusterManager.setAnimation(true);
        // Once the user starts a gesture, the cluster manager gets camera-idle events directly and
        // reclusters at the new zoom.
        mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {

                if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    mMap.setOnCameraIdleListener(mClusterManager);
                }
            }
        });
        // First idle after the camera move hands the idle listener to the cluster manager and
        // forwards this event, so the first clustering runs without waiting for a gesture.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                mMap.setOnCameraIdleListener(mClusterManager);
                mClusterManager.onCameraIdle();
            }
        });

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return mClusterManager.onMarkerClick(marker);
            }
        });

        // Returning false does not consume the cluster click here.
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {
                return false;
            }
        });
        // One tapped vehicle opens the live view with its id, registration and position.
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem myItem) {
                Intent i = new Intent(MapClusterScreen.this, Live2Screen.class);
                i.putExtra("vechid", myItem.getSnippet());
                // The position sent is the item's position, the vehicle's GPS fix.
                i.putExtra("lat", String.valueOf(myItem.getPosition().latitude));
                i.putExtra("lng", String.valueOf(myItem.getPosition().longitude));
                i.putExtra("dname", String.valueOf(myItem.getTitle()));
                // dnum is sent empty; dname and vechnum both carry the registration.
                i.putExtra("dnum", "");
                i.putExtra("vechnum", myItem.getTitle());
                startActivity(i);
                return false;
            }
        });
    }

    private void updateClusterItems() {
        mClusterManager.clearItems();

        LatLngBounds bounds = mMap.getProjection().getVisibleRegion().latLngBounds;

        List<MyItem> items = generateItems(bounds);
        mClusterManager.addItems(items);
        mClusterManager.cluster();
    }

    private List<MyItem> generateItems(LatLngBounds latLngBounds) {
        List<MyItem> items = new ArrayList<>();
        double southwestLat = latLngBounds.southwest.latitude;
        double northeastLat = latLngBounds.northeast.latitude;
        double southwestLng = latLngBounds.southwest.longitude;
        double northeastLng = latLngBounds.northeast.longitude;
        // Grid spacing between generated items, in degrees
        double gapFactor = 0.01;

        for (double lat = southwestLat; lat <= northeastLat; lat += gapFactor) {
            for (double lng = southwestLng; lng <= northeastLng; lng += gapFactor) {
                items.add(new MyItem(lat, lng, "", ""));
            }
        }

        return items;
    }

    private Bitmap getClusteredLabel(Integer clusterSize, Context context) {
        float scale = getResources().getDisplayMetrics().density;

        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.greenmarkerclucter).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);

        // Set the properties of the paint e.g. text color, size etc
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.WHITE);
        paint.setTextSize(16 * scale);

        // Draw the label text in the center of the icon
        canvas.drawText(clusterSize.toString(),
                bitmap.getWidth() / 2,
                bitmap.getHeight() / 2 + paint.getTextSize() / 3f,
                paint);

        return bitmap;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap.getUiSettings().setTiltGesturesEnabled(true);
        // Created here rather than in onCreate because it needs the map instance.
        mClusterManager = new ClusterManager<>(this, mMap);
        mClusterManager.setRenderer(new CustomClusterRenderer(this, mMap, mClusterManager));
        // Same fixed start point and zoom 4 used by initClusterer.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(28.6139, 77.2090)).zoom(4).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        mMap.getUiSettings().setZoomControlsEnabled(true);
        getapi("RUNNING");
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Opens the live view for a marker drawn by add_marker, looking up its vehicle data by marker
     * id.
     */
    private void onmarker_click_listeenr(Marker mm) {
        Log.v("ppoj", "mm.getId(): \" +" + mm.getId());
        Log.v("ppoj", "mm.getId(): \" +" + hash_mp_for_marker_id_With_all_data.get(mm.getId()).getvId());
        Log.v("ppoj", "mm.getId(): \" +" + hash_mp_for_marker_id_With_all_data.get(mm.getId()).getVehReg());

        Intent intent = new Intent(this, Live2Screen.class);
        // Each extra repeats the lookup by marker id in hash_mp_for_marker_id_With_all_data.
        intent.putExtra("vechid", String.valueOf(hash_mp_for_marker_id_With_all_data.get(mm.getId()).getvId()));
        intent.putExtra("lat", hash_mp_for_marker_id_With_all_data.get(mm.getId()).getGpsDtl().getLatLngDtl().getLat());
        intent.putExtra("lng", hash_mp_for_marker_id_With_all_data.get(mm.getId()).getGpsDtl().getLatLngDtl().getLng());
        intent.putExtra("vechnum", hash_mp_for_marker_id_With_all_data.get(mm.getId()).getVehReg());
        startActivity(intent);
    }

    /**
     * List adapter over searchnew whose filter matches registrations against searchnewall.
     */
    public class searchdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            // If searchnew is null the exception is caught and the list shows no rows.
            try {
                Log.d("PAGE", "pooja list size" + searchnew.size());
                return searchnew.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // The item at a position comes from searchnew, so rows follow the current filter
            // result.
            return searchnew.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        /**
         * A new row view is inflated for each call; convertView is not reused.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View X1 = null;
            LayoutInflater inflater = getLayoutInflater();
            X1 = inflater.inflate(R.layout.searchlist, null);
            try {
                TextView vregname = X1.findViewById(R.id.Vehiclenumber);

                vregname.setText(searchnew.get(position).getVeh_reg());

                // The list's item click listener is set again on every row bind; each one behaves
                // the same.
                dashboardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent i = new Intent(MapClusterScreen.this, Live2Screen.class);
                        i.putExtra("vechid", String.valueOf(searchnew.get(position).getId()));
                        i.putExtra("vechnum", searchnew.get(position).getVeh_reg());
                        dashboardListView.setVisibility(View.INVISIBLE);
                        dashboardSearchLayout.setEndIconDrawable(R.drawable.ic_mice);
                        search.getText().clear();
                        search.clearFocus();
                        // Search results carry fixed lat and lng strings rather than a vehicle
                        // position.
                        i.putExtra("lat", "28.6320");
                        i.putExtra("lng", "77.1389");
                        i.putExtra("lng", "77.1389");
                        startActivity(i);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("Hello!", "Y u no see me?" + e.getMessage());
            }
            return X1;
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // If an exception is thrown below, the result keeps null values and count 0,
                    // so publishResults sets searchnew to null and getCount then returns 0.
                    FilterResults filterResults = new FilterResults();
                    try {
                        List<SearchResultdata> filteredData = new ArrayList<>();

                        // An empty query returns the full list. Other queries do a case-insensitive
                        // substring match against the full list. For example, "ab" matches "XAB12".
                        if (constraint == null || constraint.toString().length() == 0) {
                            filterResults.values = searchnewall;
                            filterResults.count = searchnewall.size();
                        } else {
                            for (SearchResultdata s : searchnewall) {
                                if (s.getVeh_reg().toUpperCase().contains(constraint.toString().toUpperCase())) {
                                    Log.i("qwert", s.getVeh_reg());
                                    filteredData.add(s);
                                }
                            }
                            filterResults.values = filteredData;
                            filterResults.count = filteredData.size();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return filterResults;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    try {
                        // Replaces the shown list with the result; the adapter is taken from the
                        // list view to refresh it.
                        searchnew = (List<SearchResultdata>) results.values;
                        searchdapter listAdapter = (searchdapter) dashboardListView.getAdapter();
                        listAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            return filter;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Needs a focused view for the window token; it is called while the search field still has
     * focus.
     */
    private void hideKeyboard() {
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView must receive the activity's lifecycle calls to keep drawing.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The MapView is paused before the activity's own onPause.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity finishes its own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }
}
