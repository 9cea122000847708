/*
 * Shows a fleet dashboard: a map of vehicle positions and six pie charts of vehicle counts per
 * mode. When the view is created it reads the stored group, user and parent ids, then sends
 * asynchronous Retrofit requests. One fetches the counts that fill the charts through shared int
 * fields; another fetches the unfiltered list and checks it against the local database. Tapping a
 * status card clears the map, relabels the header and requests that mode's vehicles, which become
 * PointOfInterest objects in a fresh Clusterer that draws truck markers. The map arrives through
 * getMapAsync and onMapReady, and the hosting lifecycle events are forwarded to the MapView.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldavel.basigarcia.navigationdrawervideotutorial.DatabaseSQ.DatabaseHelper;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Live.LiveMapBottomSheetDialogFragment;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.clusterer.Cluster;
import com.meldavel.basigarcia.navigationdrawervideotutorial.clusterer.Clusterer;
import com.meldavel.basigarcia.navigationdrawervideotutorial.clusterer.MarkerAnimation;
import com.meldavel.basigarcia.navigationdrawervideotutorial.clusterer.OnPaintingClusterableMarkerListener;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.PointOfInterest;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.alllist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.countdashboard;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.countdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the map-ready callback, the bottom-sheet item listener and a SearchView listener; the
 * last two do nothing here.
 */
public class DashSearchFragment extends Fragment implements
        OnMapReadyCallback, LiveMapBottomSheetDialogFragment.ItemClickListener, SearchView.OnQueryTextListener{

    /**
     * Embedded map view, which receives its lifecycle calls from the fragment's own lifecycle
     * methods below.
     */
    MapView mapView;

    /**
     * Replaced by a new instance on every successful mode response, so markers from an earlier one
     * belong to the old instance.
     */
    private Clusterer<PointOfInterest> clusterer;
    /**
     * One entry per vehicle of the latest mode response, rebuilt from scratch on each response.
     */
    private List<PointOfInterest> pointsOfInterest;
    /**
     * Vehicles of the most recent mode response; each card click empties it together with the map
     * when the map exists.
     */
    List<RunResultnew> clusterlist;
    /**
     * A separate copy of clusterlist taken after the points are built, so clearing clusterlist
     * later leaves this copy intact.
     */
    List<RunResultnew> clusterlist2;
    /**
     * Ends up as a full copy of clusterlist after the response loop.
     */
    List<RunResultnew> resultsnew;
    List<String> filtr;
    /**
     * Reset to a new empty map on each mode response.
     */
    HashMap<String, RunResult> hmmap;

    /**
     * Read from SharedPreferences by checkstorage and sent with every request; each defaults to an
     * empty string when nothing is stored.
     */
    String mparentid, muserid, mgroupid,device_Token;

    private DatabaseHelper db;

    /**
     * Current filter sent to the list API: "RUNNING", "IDLE", "NOT WORKING", "STOPPED", or "" for
     * all vehicles.
     */
    String mode,textstring;

    String locationdb,gpstime,drivernamedb,drivernumedb,acdb,powerdb,modedb,vehnum;
    String speeddb;
    int gpsstausdb;
    RelativeLayout maplayout;

    private HorizontalBarChart chart;
    private SeekBar seekBarX;
    private SeekBar seekBarY;
    GoogleMap mMap;
    PieChart pieChart,pieChart2,pieChart3,pieChart4,pieChart6,pieChart7;
    ImageView zoommap;
    /**
     * Built once in onViewCreated; every request callback dismisses it, whether the call
     * succeeded, failed or returned a non-"Ok" message.
     */
    ProgressDialog progress;
    SearchableSpinner searchablespinner;
    /**
     * Counts copied from the count API; every chart method reads them, so a chart drawn before its
     * mode arrives shows the previous value, 0 at first.
     */
    int idlecount,runcount,stopcount,notwrcount,allcount,idlecomapare,runcomapare,poicount;

    CardView runcard,stopcard,idlecard,nwcard,allcard,cardrun3;
    CircularProgressBar circularProgressBar,circularProgressBar2,circularProgressBar3,circularProgressBar4,circularProgressBar6,circularProgressBar7;
    TextView mtext;
    Fragment fg;
    View view;
    int[] colors = {Color.rgb(153, 193, 12), Color.rgb(179,130, 76)};


    public DashSearchFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dash_search, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView = (MapView) view.findViewById(R.id.mapView2);
        pieChart=view.findViewById(R.id.pieChart_view);
        cardrun3=view.findViewById(R.id.runcard);

        // The dialog cannot be cancelled by the user, so only the dismiss calls in the callbacks
        // close it.
        progress = new ProgressDialog(getActivity());
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setTitle("Loading");
        progress.setMessage("Please wait...");
        progress.setIndeterminate(true);
        progress.setCancelable(false);


        zoommap=view.findViewById(R.id.imageView112);

        idlecard=view.findViewById(R.id.idlecard);
        runcard=view.findViewById(R.id.runcard);
        nwcard=view.findViewById(R.id.nwcard);
        allcard=view.findViewById(R.id.allcard);
        stopcard=view.findViewById(R.id.stopcard);

        mtext=view.findViewById(R.id.text);


        // Has to run before either request below, because both read the ids it loads; run later,
        // they would send empty strings.
        checkstorage();
        // Created before getapi() is sent, since that callback reads the local list through db.
        db = new DatabaseHelper(getActivity());
        getcountvalue_Api();

        // The no-argument getapi ignores this field, so the first call sends "" for mode and draws
        // no markers; markers appear once a card is tapped.
        mode="RUNNING";
        getapi();
        setHasOptionsMenu(true);


        // Turns off the description, legend and slice labels so only the slice values are drawn;
        // the other five charts get the same setup below.
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);
        pieChart.setDrawEntryLabels(false);

        zoommap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // The IDLE card also sets the header text color; the other cards leave the color as it is,
        // so it stays at the IDLE value once that card has been tapped.
        idlecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only cleared when the map is ready; before onMapReady there is nothing drawn to
                // remove.
                if (mMap!=null){
                    mMap.clear();
                    if (clusterlist!=null) clusterlist.clear();
                }

                mode="IDLE";
                textstring="Idle vehicles";
                mtext.setTextColor(Color.parseColor("#FFD428"));
                mtext.setText("Your fleet ( "+textstring+" )");
                getapi(mode);

            }
        });

        runcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The map and the cached list are cleared before the new request, so markers from
                // the previous mode are not left on screen.
                if (mMap!=null){
                    mMap.clear();
                    if (clusterlist!=null) clusterlist.clear();
                }

                mode="RUNNING";
                textstring="Running vehicles";
                mtext.setText("Your fleet ( "+textstring+" )");

                getapi(mode);

            }
        });
        nwcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mMap!=null){
                    mMap.clear();
                    if (clusterlist!=null) clusterlist.clear();
                }

                mode="NOT WORKING";
                textstring="Not working vehicles";
                mtext.setText("Your fleet ( "+textstring+" )");
                getapi(mode);


            }
        });
        stopcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mMap!=null){
                    mMap.clear();
                    if (clusterlist!=null) clusterlist.clear();
                }

                mode="STOPPED";
                textstring="Stopped vehicles";
                mtext.setText("Your fleet ( "+textstring+" )");
                getapi(mode);


            }
        });
        // An empty mode string asks the list API for vehicles of every mode.
        allcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mMap!=null){
                    mMap.clear();
                    if (clusterlist!=null) clusterlist.clear();
                }

                // The empty string here goes to the same mode parameter that the other cards fill
                // with a status name.
                mode="";
                textstring="ALL vehicles";
                mtext.setText("Your fleet ( "+textstring+" )");
                getapi(mode);
            }
        });


        pieChart2=view.findViewById(R.id.pieChart_view1);
        pieChart2.getDescription().setEnabled(false);
        pieChart2.getLegend().setEnabled(false);
        pieChart2.setDrawEntryLabels(false);


        pieChart3=view.findViewById(R.id.pieChart_view2);
        pieChart3.getDescription().setEnabled(false);
        pieChart3.getLegend().setEnabled(false);
        pieChart3.setDrawEntryLabels(false);

        pieChart4=view.findViewById(R.id.pieChart_viewstop);
        pieChart4.getDescription().setEnabled(false);
        pieChart4.getLegend().setEnabled(false);
        pieChart4.setDrawEntryLabels(false);

        pieChart6=view.findViewById(R.id.pieChart_poi);
        pieChart6.getDescription().setEnabled(false);
        pieChart6.getLegend().setEnabled(false);
        pieChart6.setDrawEntryLabels(false);

        pieChart7=view.findViewById(R.id.pieChart_notworking);
        pieChart7.getDescription().setEnabled(false);
        pieChart7.getLegend().setEnabled(false);
        pieChart7.setDrawEntryLabels(false);




        // MapView needs its own onCreate with the saved state before it is used, and onResume so
        // it starts drawing at once.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        // A failed initialization is swallowed here, and getMapAsync is still called.
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
        }
        // The map arrives asynchronously in onMapReady; until then mMap stays null, and the card
        // clicks skip clearing it.
        mapView.getMapAsync(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Null checks cover lifecycle calls that arrive when the view, and with it the map view,
        // was never created.
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own pause, the reverse order of onResume.
        if (mapView != null) mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroying the map with the view releases it even when the fragment instance is kept for
        // reuse.
        if (mapView != null) mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) mapView.onLowMemory();
    }





    // Shrinks the map on D-pad down and enlarges it on D-pad up.
    public boolean onKeyDown(int keyCode, int repeatCount) {

        // Heights set through LayoutParams are in pixels, so the map becomes 50 or 500 pixels tall
        // whatever the screen density.
        if (keyCode==KeyEvent.KEYCODE_DPAD_DOWN) {

            ViewGroup.LayoutParams params = mapView.getLayoutParams();
            params.height = 50;
            mapView.setLayoutParams(params);
        } else if(keyCode==KeyEvent.KEYCODE_DPAD_UP){
            ViewGroup.LayoutParams params = mapView.getLayoutParams();
            params.height = 500;
            mapView.setLayoutParams(params);
        }
        // Returns false for every key, so the event is never reported as consumed.
        return false;
    }

    /**
     * Fetches the list for all modes (empty mode string) and only checks it against the local
     * database; it adds no markers to the map.
     */
    private void getapi() {

        retrofit2.Call<alllist> call = ForRestBase.createService(forinterface.class).getlistALL(mgroupid, muserid, mparentid, "0", "");
        call.enqueue(new Callback<alllist>() {
            @Override
            public void onResponse(Call<alllist> call, Response<alllist> response) {
                // A null body or any message other than "Ok" makes the callback do nothing;
                // getMessage() is expected to be non-null when a body exists.
                if(response.body()!=null && response.body().getMessage().equals("Ok")){

                    List<RunResultnew> runlist=response.body().getList();



                    // When the local list already holds rows, db.delteitemifexit() runs before the
                    // response rows are looped over; with no rows it goes straight to the loop.
                    int size= db.getlist().getCount();
                    if(size>0){
                        db.delteitemifexit();
                        if(runlist!=null&&runlist.size()>0){
                            for(int i=0;i<runlist.size();i++){
                            }

                        }

                    }else{

                        if(runlist!=null&&runlist.size()>0){
                            for(int i=0;i<runlist.size();i++){
                            }
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<alllist> call, Throwable t) {

            }
        });

    }

    /**
     * Loads the device token and the three ids, each from its own SharedPreferences file under a
     * key with the same name as the file.
     */
    private void checkstorage() {

        SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences("TOKEN", Context.MODE_PRIVATE);
        device_Token = prefs.getString("token", "");


        SharedPreferences pc = getActivity().getApplicationContext().getSharedPreferences("grouid", Context.MODE_PRIVATE);
        mgroupid = pc.getString("grouid", "");

        SharedPreferences pd = getActivity().getApplicationContext().getSharedPreferences("userid", Context.MODE_PRIVATE);
        muserid = pd.getString("userid", "");

        SharedPreferences pt = getActivity().getApplicationContext().getSharedPreferences("mparentuser", Context.MODE_PRIVATE);
        mparentid = pt.getString("mparentuser", "");


    }

    /**
     * Fetches one count per mode and redraws all six pie charts from the shared count fields.
     */
    private void getcountvalue_Api() {
        retrofit2.Call<countdashboard> call = ForRestBase.createService(forinterface.class).getcountdetails( mgroupid, muserid, mparentid);

        call.enqueue(new Callback<countdashboard>() {
            @Override
            public void onResponse(Call<countdashboard> call, Response<countdashboard> response) {
                // The progress dialog is dismissed on all three outcomes: "Ok", any other body,
                // and a network failure.
                if (response.body()!=null && response.body().getMessage().equals("Ok")) {

                    progress.dismiss();
                    List<countdata> list=response.body().getList();
                    if (list!=null&&list.size()>0){
                        // Each entry's mode string picks the field it sets; an unknown mode sets
                        // nothing, and a repeated mode overwrites the earlier value.
                        for (int i=0;i<list.size();i++){

                            if(list.get(i).getMode().equals("IDLE")){
                                idlecount=list.get(i).getCount();
                                // For example, an IDLE count of 12 gives idlecomapare 7; the same
                                // rule sets runcomapare from the RUNNING count.
                                idlecomapare=idlecount-5;
                            }else if(list.get(i).getMode().equals("ALL")){
                               allcount =list.get(i).getCount();
                            }else if(list.get(i).getMode().equals("STOPPAGE")){
                                stopcount=list.get(i).getCount();
                            }else if(list.get(i).getMode().equals("NOT WORKING")){
                              notwrcount =list.get(i).getCount();
                            }else if(list.get(i).getMode().equals("RUNNING")){
                                runcount=list.get(i).getCount();
                                runcomapare=runcount-5;
                            } else if(list.get(i).getMode().equals("POI")){
                                poicount=list.get(i).getCount();
                            }

                            // These calls sit inside the loop, so with six entries every chart is
                            // redrawn six times; only the last pass shows all counts.
                            showPieChart1();
                            showPieChart();
                            showPieChart2();
                            showPieChart3();
                            showPieChart4();
                            showPieChart5();



                           }
                    }

                } else {

                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<countdashboard> call, Throwable t) {
                progress.dismiss();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Kept in a field because the card clicks and initClusterer both draw on it after this
        // callback.
        mMap = googleMap;
        UiSettings mapSettings;
        mapSettings = mMap.getUiSettings();
        mapSettings.setMapToolbarEnabled(true);
        mapSettings.setZoomControlsEnabled(true);
        // Rotation is off while zoom controls, scrolling, tilt and the map toolbar are on.
        mapSettings.setRotateGesturesEnabled(false);
        mapSettings.setScrollGesturesEnabled(true);
        mapSettings.setTiltGesturesEnabled(true);
        // Opening view at zoom 11; initClusterer later moves the camera to another target at zoom
        // 4 each time markers are built.
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble("28.6320"), Double.parseDouble("77.1389")), 11);
        mMap.moveCamera(center);


    }

    /**
     * Running chart: two slices, the running count and the total count, so a fleet with 10 running
     * out of 40 shows slices of 10 and 40.
     */
    private void showPieChart() {

        ArrayList<PieEntry> visitors= new ArrayList<>();
        Map<String, Integer> typeAmountMap = new HashMap<>();

        // The two keys differ (a space and an empty string) so both entries survive in the map;
        // with the same key the second put would replace the first.
        typeAmountMap.put(" ",runcount);
        typeAmountMap.put("",allcount);


        // Slice colors and value text colors are matched to entries by position, and that position
        // is the HashMap's key order, which its contract leaves unspecified.
        ArrayList<Integer> colors1=new ArrayList<Integer>();
        colors1.add(Color.parseColor("#e2e2e2"));
        colors1.add(Color.parseColor("#FF8900"));


        ArrayList<Integer> colors2=new ArrayList<Integer>();
        colors2.add(Color.parseColor("#3A3A3A"));
        colors2.add(Color.parseColor("#FF8900"));

        // Each map key becomes the slice label; labels are not drawn because setDrawEntryLabels
        // was turned off.
        for (String key : typeAmountMap.keySet()) {
            visitors.add(new PieEntry(typeAmountMap.get(key),key));
        }


        // The value text size differs by chart: 11 here, 12 for the idle chart and 14 for the
        // rest.
        PieDataSet pieDataSet=new PieDataSet(visitors,"type");
        pieDataSet.setValueTextSize(11);
        pieDataSet.setColors(colors1);
        pieDataSet.setValueTextColors(colors2);
        PieData pieData=new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieChart.setData(pieData);
        pieChart.invalidate();
    }
    /**
     * Idle chart: the idle count and the total count, with the same key and color pairing as the
     * running chart.
     */
    private void showPieChart1() {

        ArrayList<PieEntry> visitors= new ArrayList<>();
        Map<String, Integer> typeAmountMap = new HashMap<>();

        typeAmountMap.put(" ",idlecount);
        typeAmountMap.put("",allcount);


        ArrayList<Integer> colors1=new ArrayList<Integer>();
        colors1.add(Color.parseColor("#e2e2e2"));
        colors1.add(Color.parseColor("#FFD428"));


        ArrayList<Integer> colors2=new ArrayList<Integer>();
        colors2.add(Color.parseColor("#3A3A3A"));
        colors2.add(Color.parseColor("#FFD428"));



        for (String key : typeAmountMap.keySet()) {
            visitors.add(new PieEntry(typeAmountMap.get(key),key));
        }


        PieDataSet pieDataSet=new PieDataSet(visitors,"type");
        pieDataSet.setValueTextSize(12);
        pieDataSet.setColors(colors1);
        pieDataSet.setValueTextColors(colors2);
        PieData pieData=new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieChart2.setData(pieData);
        pieChart2.invalidate();
    }
    /**
     * Total chart: a single slice holding the total count in one color, with no separate value
     * text colors.
     */
    private void showPieChart2() {

        ArrayList<PieEntry> visitors= new ArrayList<>();
        Map<String, Integer> typeAmountMap = new HashMap<>();

        // With only one entry, the slice fills the whole circle whatever the count is, including
        // 0.
        typeAmountMap.put(" ",allcount);


        ArrayList<Integer> colors1=new ArrayList<Integer>();
        colors1.add(Color.parseColor("#FF8900"));

        for (String key : typeAmountMap.keySet()) {
            visitors.add(new PieEntry(typeAmountMap.get(key),key));
        }


        PieDataSet pieDataSet=new PieDataSet(visitors,"type");
        pieDataSet.setValueTextSize(14);
        pieDataSet.setColors(colors1);
        PieData pieData=new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieChart3.setData(pieData);
        pieChart3.invalidate();
    }
    /**
     * Stopped chart: the stopped count against the total count.
     */
    private void showPieChart3() {

        ArrayList<PieEntry> visitors= new ArrayList<>();
        Map<String, Integer> typeAmountMap = new HashMap<>();

        typeAmountMap.put(" ",stopcount);
        typeAmountMap.put("",allcount);


        ArrayList<Integer> colors1=new ArrayList<Integer>();
        colors1.add(Color.parseColor("#e2e2e2"));
        colors1.add(Color.parseColor("#FFD428"));


        ArrayList<Integer> colors2=new ArrayList<Integer>();
        colors2.add(Color.parseColor("#3A3A3A"));
        colors2.add(Color.parseColor("#FFD428"));


        for (String key : typeAmountMap.keySet()) {
            visitors.add(new PieEntry(typeAmountMap.get(key),key));
        }


        PieDataSet pieDataSet=new PieDataSet(visitors,"type");
        pieDataSet.setValueTextSize(14);
        pieDataSet.setColors(colors1);
        pieDataSet.setValueTextColors(colors2);
        PieData pieData=new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieChart4.setData(pieData);
        pieChart4.invalidate();
    }
    /**
     * Point of interest chart: the POI count against the total count.
     */
    private void showPieChart4() {

        ArrayList<PieEntry> visitors= new ArrayList<>();
        Map<String, Integer> typeAmountMap = new HashMap<>();

        typeAmountMap.put(" ",poicount);
        typeAmountMap.put("",allcount);


        ArrayList<Integer> colors1=new ArrayList<Integer>();
        // The color order is reversed compared with the other charts, so here the first slice in
        // map order gets the stronger color.
        colors1.add(Color.parseColor("#b81c07"));
        colors1.add(Color.parseColor("#e2e2e2"));


        ArrayList<Integer> colors2=new ArrayList<Integer>();
        colors2.add(Color.parseColor("#3A3A3A"));
        colors2.add(Color.parseColor("#e2e2e2"));


        for (String key : typeAmountMap.keySet()) {
            visitors.add(new PieEntry(typeAmountMap.get(key),key));
        }


        PieDataSet pieDataSet=new PieDataSet(visitors,"type");
        pieDataSet.setValueTextSize(14);
        pieDataSet.setColors(colors1);
        pieDataSet.setValueTextColors(colors2);
        PieData pieData=new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieChart6.setData(pieData);
        pieChart6.invalidate();
    }
    /**
     * Not working chart: the not working count against the total count.
     */
    private void showPieChart5() {

        ArrayList<PieEntry> visitors= new ArrayList<>();
        Map<String, Integer> typeAmountMap = new HashMap<>();

        typeAmountMap.put(" ",notwrcount);
        typeAmountMap.put("",allcount);


        ArrayList<Integer> colors1=new ArrayList<Integer>();
        colors1.add(Color.parseColor("#e2e2e2"));
        colors1.add(Color.parseColor("#FF8900"));


        ArrayList<Integer> colors2=new ArrayList<Integer>();
        colors2.add(Color.parseColor("#3A3A3A"));
        colors2.add(Color.parseColor("#FF8900"));


        for (String key : typeAmountMap.keySet()) {
            visitors.add(new PieEntry(typeAmountMap.get(key),key));
        }


        PieDataSet pieDataSet=new PieDataSet(visitors,"type");
        pieDataSet.setValueTextSize(14);
        pieDataSet.setColors(colors1);
        pieDataSet.setValueTextColors(colors2);
        PieData pieData=new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieChart7.setData(pieData);
        pieChart7.invalidate();
    }

    /**
     * Swaps the given fragment into the linearLayout2 container and adds it to the back stack so
     * Back returns to this dashboard.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The replace path runs only for a fragment not yet attached; adding one that is already
        // added would throw.
        if(!fragment.isAdded()){    // if the fragment is not already added
            try {
                fragmentManager = getFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();

                // An exception from the transaction is caught and its message logged under the tag
                // "calling" instead of crashing.
                fragmentTransaction.replace(R.id.linearLayout2, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }catch (Exception e){
                Log.v("calling",e.getMessage());
            }
        }
        else
            fragmentTransaction.show(fragment);
    }

    /**
     * Fetches vehicles of one mode and turns every one of them into a clustered marker on the map.
     */
    private void getapi(String mode) {




        // The fourth argument is the fixed string "0", as in getapi(); only the last argument
        // carries the selected mode.
        retrofit2.Call<alllist> call = ForRestBase.createService(forinterface.class).getlistALL(mgroupid, muserid, mparentid,"0",mode);
        call.enqueue(new Callback<alllist>() {
            @Override
            public void onResponse(Call<alllist> call, Response<alllist> response) {
                // Anything but an "Ok" body just closes the dialog, so the map keeps whatever
                // state the card click left it in.
                if(response.body()!=null && response.body().getMessage().equals("Ok")){
                    // Replaces the cached list; a response with a null or empty list adds no
                    // markers, so the map stays as the card click cleared it.
                    clusterlist=response.body().getList();
                    Log.v("mapscreen", "clusterlist.size: \" +" + (clusterlist!=null ? clusterlist.size() : 0));
                    filtr=new ArrayList<String>();
                    hmmap=new HashMap<String, RunResult>();


                    pointsOfInterest = new ArrayList<>();



                    // Building the clusterer is skipped on an empty list, so a mode with no
                    // vehicles leaves the map blank.
                    if (clusterlist!=null&&clusterlist.size()>0){
                        for (int i=0;i<clusterlist.size();i++){

                            // The copy is rebuilt on each pass and after the last pass equals the
                            // whole list.
                            resultsnew=new ArrayList<RunResultnew>();
                            resultsnew.addAll(clusterlist);

                            RunResultnew res=clusterlist.get(i);
                            // Each vehicle becomes a point at its GPS latitude and longitude,
                            // named by its registration with the GPS time as description; a
                            // vehicle without GPS details would throw here.
                            pointsOfInterest.add(new PointOfInterest(new LatLng(res.getGpsDtl().getLatLngDtl().getLat(),
                                    res.getGpsDtl().getLatLngDtl().getLng()),
                                    res.getVehReg(), res.getGpsDtl().getLatLngDtl().getGpstime()));
                        }

                        Log.v("mapscreen", "point.size: \" +" + pointsOfInterest.size());


                        // Copied before initClusterer so later clears of clusterlist leave this
                        // list intact.
                        clusterlist2 = new ArrayList<RunResultnew>(clusterlist);


                        // Needs mMap, which is set only in onMapReady, because the clusterer and
                        // the camera move both draw on it.
                        initClusterer();

                    }

                    // Closes the dialog once the markers are set up, or at once when the list was
                    // empty.
                    progress.dismiss();

                } else {
                    progress.dismiss();
                }

            }

            @Override
            public void onFailure(Call<alllist> call, Throwable t) {
                progress.dismiss();

            }
        });



    }

    /**
     * Both query callbacks return false, so the SearchView keeps its default handling and no
     * filtering happens here.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    /**
     * Bottom-sheet item clicks are accepted and ignored.
     */
    @Override
    public void onItemClick(String item) {

    }
    private void initClusterer() {


        // A new Clusterer is built for every response and fed pointsOfInterest, one point per
        // vehicle of the response.
        clusterer = new Clusterer<>(getActivity(), mMap);
        // Points are added before the animation and listeners are set on the clusterer.
        clusterer.addAll(pointsOfInterest);


        // Every response moves the camera to this target at zoom 4, replacing the opening view and
        // any pan the user made.
        CameraPosition position = new CameraPosition.Builder()
                .target(new LatLng(28.6139, 77.209)).zoom(4).build();


        // moveCamera jumps without animation, so markers appear around the new target at once.
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));

        Log.v("mapscreen", "Random r: \" +" + pointsOfInterest.size());
        clusterer.setAnimationEnabled(true);


        // Fades a marker by setting its alpha to the value the clusterer passes in on each
        // animation step.
        clusterer.setMarkerAnimation(new MarkerAnimation() {
            @Override
            public void animateMarker(Marker marker, float alpha) {
                marker.setAlpha(alpha);
            }
        });

        // A marker tap only writes a log line, and a cluster tap does nothing.
        clusterer.setClustererListener(new Clusterer.ClustererClickListener<PointOfInterest>() {
            @Override
            public void markerClicked(PointOfInterest pointOfInterest) {
                Log.e("Clusterer", "marker clicked");
            }

            @Override
            public void clusterClicked(Cluster cluster) {
            }
        });


        // Single markers use the truck drawable, with the registration as title and the GPS time
        // as snippet taken from the point.
        clusterer.setOnPaintingMarkerListener(new OnPaintingClusterableMarkerListener<PointOfInterest>() {
            @Override public MarkerOptions onCreateMarkerOptions(PointOfInterest pointOfInterest) {

                return new MarkerOptions()
                        .position(pointOfInterest.getPosition())
                        .title(pointOfInterest.getName())
                        .snippet(pointOfInterest.getDescription())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.truckforty));

            }

            // No extra setup is done on a marker after it is created.
            @Override public void onMarkerCreated(Marker marker, PointOfInterest pointOfInterest) {

            }
        });
    }
    /**
     * Draws a cluster's count in white bold text centered on the clusterblue drawable and returns
     * the bitmap.
     */
    private Bitmap getClusteredLabel(Integer clusterNumber, Context context) {

        // Density scales the text size so it stays the same physical size on every screen.
        final float scale = getResources().getDisplayMetrics().density;

        // The decoded resource is copied into a mutable ARGB_8888 bitmap, since a Canvas can only
        // draw into a mutable bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.clusterblue).copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.WHITE);
        // 16 times the density: at density 2.0 the text is 32 pixels tall.
        paint.setTextSize(16 * scale);

        // drawText uses y as the text baseline, so a third of the text size is added to lower it
        // toward the middle; a 100 pixel tall bitmap with 32 pixel text puts the baseline near
        // 60.7.
        canvas.drawText(String.valueOf(clusterNumber.toString()),
                bitmap.getWidth() / 2, bitmap.getHeight() / 2
                        + (paint.getTextSize() / 3), paint);

        return bitmap;
    }

}
