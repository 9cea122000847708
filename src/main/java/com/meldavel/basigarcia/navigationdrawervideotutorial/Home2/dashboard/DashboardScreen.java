/*
 * Builds the fleet dashboard inside the drawer supplied by BaseActivity. It inflates its layout,
 * reads session values from SharedPreferences, then starts asynchronous Retrofit calls that fill a
 * weekly kilometre line chart, per-mode vehicle counts and a vehicle search list. checkstorage
 * must run before any request, because the group, user and parent ids and the credentials it loads
 * are the request parameters. injectviews must run before listners and graphdata1, which
 * dereference the view fields. The search keeps two shared lists: searchnewall, the de-duplicated
 * full set, and searchnew, the subset currently shown, which the adapter's filter replaces.
 * Tapping a result opens Live2Screen, mode tiles open HomeSmoothScreen with a tab index, and
 * logout or a failed credential check clears data and opens Loginscreen.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.DatabaseSQ.DatabaseHelper;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live.Live2Screen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.MapClusterScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.login.Loginscreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist.HomeSmoothScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Navigationdrawer.BaseActivity;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SearchResultdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.alllist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.countdashboard;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.countdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.graphchart;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.kmchart;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.lasthourgraph;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.logindata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.loginmodal;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.searchList;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.SessionManager;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.meldavel.basigarcia.navigationdrawervideotutorial.request.logingrequest;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.irozon.sneaker.Sneaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both SearchView.OnQueryTextListener callbacks return false, so typing is handled by the
 * TextWatcher on the AutoCompleteTextView set up in listners rather than through this interface.
 */
public class DashboardScreen extends BaseActivity implements SearchView.OnQueryTextListener {

    ListView dashboardListView;
    AutoCompleteTextView search;
    TextInputLayout dashboardSearchLayout;
    LineChart dashboardLineChart;
    ProgressBar dashboardbar;
    SessionManager mSessionManager;



    /**
     * Rows currently shown by searchdapter: getCount, getItem, getView and the item-click handler
     * all index into this list, and publishResults swaps it for each non-empty filter result.
     */
    List<SearchResultdata>searchnew;
    /**
     * Full de-duplicated vehicle list from the last search reply; the filter always searches this
     * list and returns it unchanged for an empty query.
     */
    List<SearchResultdata>searchnewall;
    /**
     * Registration numbers already taken into searchnewall, used by getsearchapi to drop later
     * entries with the same registration.
     */
    List<String>check;
TextView stptext;
ShapeableImageView listview;
    TextView alltext;
    TextView seacherror;
    TextView runtext;
    TextView idletext;
    TextView stoptext;
    TextView nwtext;
    ShapeableImageView mapview;
    ConstraintLayout alllayout;
    ConstraintLayout runlayout;
    ConstraintLayout idlelayout;
    ConstraintLayout stoplayout;
    ConstraintLayout nwlayout;
    ImageView dashboardtoggle;
    /**
     * Per-mode counts filled by getcountvalue_Api; stopcount is added to for each STOPPAGE or NOT
     * WORKING entry, while the others are assigned.
     */
    int allcount;
    int idlecount;
    int runcount;
    int notwrcount;
    int stopcount;
    /**
     * Mirrors whether the search field has focus; the end-icon click only closes the search while
     * this is true.
     */
    boolean searchFoucus = false;
    /**
     * Placeholder points drawn once in onCreate so the chart has content until getchartapi
     * replies.
     */
    ArrayList<Entry> data1 = new ArrayList<>();
    /**
     * Fallback points drawn when the chart reply has fewer than seven rows.
     */
    ArrayList<Entry> data2 = new ArrayList<>();

    String vehnum;
    int alertdb;
    String elock;
    String acdb;
    String mgroupid;
    String muserid;
    String musernamet;
    String mpass;

    LottieAnimationView linechartAnim;
    String mparentid;
    String mkmextra;
    private DatabaseHelper db;
    String ignitiondb;
    String powerdb;
    String modetimedb;
    String drivernamedb;
    String drivernumedb;
    String speeddb;
    String modedb;
    String poidb;
    String locationdb;
    String gpstime;
    int gpsstausdb;


    String lat;
    String lng;
    Button mbutton;
    Dialog dialog2;

    /**
     * Progress dialog shown when a search result is tapped, cancelled again in onResume and
     * dismissed when the chart request does not succeed.
     */
    Dialog dialog;
    int vId_db;

    int poicount;


    public ActionBarDrawerToggle toggle;
    String device_Token;
    ImageView mcanccel,logoutt;
CountDownTimer nnnn_timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the layout goes into the drawer first, stored session values
        // are loaded before any request, and the views are looked up before listeners or the chart
        // touch them.
        super.onCreate(savedInstanceState);


        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.activity_dashboard_screen, null, false);

        // The dashboard layout is inserted at index 0 because a DrawerLayout treats its first
        // child as the main content and the later children as sliding panels.
        drawer.addView(view, 0);
        Toolbar toolbar = findViewById(R.id.trending_toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here; the toolbar title is hidden and the layout shows its own controls.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Window window = this.getWindow();




        mSessionManager=new SessionManager(getApplicationContext());
        dialog = new Dialog(DashboardScreen.this);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);


        // A status bar colour only takes effect once the translucent flag is cleared and the
        // window is allowed to draw system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(DashboardScreen.this, R.color.colorPrimaryText));



        // Links the toolbar's navigation button to the drawer; registering it as a drawer listener
        // keeps the toggle state in step with drawer slides.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);


        drawer.addDrawerListener(toggle);
        // checkstorage fills mgroupid, muserid, mparentid, musernamet and mpass, which
        // checkstatus_forlogout and the three API calls below send as parameters.
        checkstorage();
        checkstatus_forlogout();

        // This second dialog replaces the one built above, so the progress dialog in use is
        // cancelable by the user.
        dialog = new Dialog(DashboardScreen.this);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Must come before listners and graphdata1, both of which dereference the view fields
        // assigned here.
        injectviews();



        listners();



        // The x values 1 to 7 are weekday slots that MyXAxisValueFormatter labels Mon to Sun, so
        // an entry with x 3 is drawn above "Wed".
        data1.add(new Entry(4, 40f));
        data1.add(new Entry(5, 10f));
        data1.add(new Entry(6, 40f));
        data1.add(new Entry(7, 20f));
        data1.add(new Entry(1, 70f));
        data1.add(new Entry(2, 60f));
        data1.add(new Entry(3, 90f));
        data1.add(new Entry(3, 93f));



        // Used only as the getchartapi fallback; for example, a reply listing five days draws this
        // mostly flat line instead of partial data.
        data2.add(new Entry(4, 0f));
        data2.add(new Entry(5, 0f));
        data2.add(new Entry(6, 0f));
        data2.add(new Entry(7, 0f));
        data2.add(new Entry(1, 0f));
        data2.add(new Entry(2, 0f));
        data2.add(new Entry(3, 0f));
        data2.add(new Entry(3, 3f));

        // Draws the placeholder immediately; getchartapi later clears the chart and draws real or
        // fallback data.
        graphdata1(data1);


        // The three requests run concurrently, and their callbacks may arrive in any order on the
        // main thread.
        getchartapi();

        getcountvalue_Api();

   getsearchapi();


    }


    private void checkapiforlogout() {

        forinterface apiService =
                ForRestBase.createService(forinterface.class);

        Call<loginmodal> call = apiService.login(new logingrequest(musernamet,mpass));
        call.enqueue(new Callback<loginmodal>() {
            @Override
            public void onResponse(Call<loginmodal> call, Response<loginmodal> response) {
                response.body().getMessage().equals("User Loggedin successfully!");


            }

            @Override
            public void onFailure(Call<loginmodal> call, Throwable t) {
            }
        });
    }


    /**
     * Re-sends the stored username and password to the login endpoint to check whether the account
     * still exists. The user is signed out when the reply says "User Loggedin successfully!" but
     * carries no data rows, or says "NO user found". Any other message, a null body or a network
     * failure leaves the session as it is.
     */
    private void checkstatus_forlogout() {

        forinterface apiService =
                ForRestBase.createService(forinterface.class);

        Call<loginmodal> call = apiService.login(new logingrequest(musernamet,mpass));
        call.enqueue(new Callback<loginmodal>() {
            @Override
            public void onResponse(Call<loginmodal> call, Response<loginmodal> response) {
                // A null body occurs for non-success HTTP replies or bodies that failed to parse;
                // returning here avoids dereferencing it.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getMessage().equals("User Loggedin successfully!")){
                    List<logindata>login=response.body().getData();
                    if (login != null && login.size() > 0) {
                        for (int i = 0; i < login.size(); i++) {

                        }
                    } else {
                        // Signing out marks the session as logged out, clears stored application
                        // data and then opens Loginscreen, in that order, so the login screen
                        // starts without the old stored ids.
                        mSessionManager.setLogin(false,mUserId);


                        // to clear the storage and redirect
                        clearApplicationData();
                        Intent intent = new Intent(DashboardScreen.this,
                                Loginscreen.class);
                        startActivity(intent);
                    }
                }else if (response.body().getMessage().equals("NO user found")){

                    mSessionManager.setLogin(false,mUserId);

                    // to clear the storage and redirect
                    clearApplicationData();
                    Intent intent = new Intent(DashboardScreen.this,
                            Loginscreen.class);
                    startActivity(intent);
                }


            }

            @Override
            public void onFailure(Call<loginmodal> call, Throwable t) {
            }
        });
    }


    /**
     * Replaces whatever the chart shows with one "Kilometers" data set built from the given
     * entries, sets the description and weekday x-axis formatter, and hides right-axis labels and
     * x-axis grid lines.
     */
    private void graphdata1(ArrayList<Entry> it) {
        dashboardLineChart.getDescription().setText("Vehicles Movement");
        dashboardLineChart.getDescription().setTypeface(Typeface.DEFAULT_BOLD);

        dashboardLineChart.getDescription().setTextSize(10);
        dashboardLineChart.getXAxis().setValueFormatter(new MyXAxisValueFormatter());
        dashboardLineChart.getAxisRight().setDrawLabels(false);
        dashboardLineChart.getXAxis().setDrawGridLines(false);
        // Clearing first removes the previous LineData, so repeated calls (placeholder, then API
        // data) never stack data sets.
        dashboardLineChart.clear();
        LineDataSet set1 = new LineDataSet(it, "Kilometers");


        LineData lineData = new LineData();
        lineData.addDataSet(set1);
        dashboardLineChart.setData(lineData);
        // Turning touch and pinch zoom off here overrides the true values set in injectviews,
        // because onCreate calls this method right after it.
        dashboardLineChart.setTouchEnabled(false);
        dashboardLineChart.setPinchZoom(false);


        // Styling is applied to set1 after it has been attached; the chart reads these properties
        // from the data set when it draws.
        set1.setValueTextColor(getColor(R.color.dark));
        set1.setValueTextSize(8f);
        set1.setLineWidth(1f);
        set1.setColor(getColor(R.color.dark));
        set1.setCircleColor(getColor(R.color.dark));
        set1.setCircleRadius(5);
        set1.setCircleHoleRadius(4);

    }




    /**
     * Loads the weekly kilometre data for the stored group id and redraws the chart. The loading
     * animation is hidden only on an "Ok" reply; on any other reply or a failure, only the
     * progress dialog is dismissed.
     */
    private void getchartapi() {

linechartAnim.setVisibility(View.VISIBLE);
        forinterface apiService =
                ForRestBase.createService(forinterface.class);
        Call<graphchart> call = apiService.graphdata(mgroupid);
        call.enqueue(new Callback<graphchart>() {
            @Override
            public void onResponse(Call<graphchart> call, Response<graphchart> response) {

                // data3 is filled in weekday order below, giving the chart entries with ascending
                // x values.
                ArrayList<Entry> data3 = new ArrayList<>();
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    linechartAnim.setVisibility(View.INVISIBLE);
                    // The chart is cleared before the list is inspected, so a null or empty list
                    // leaves it empty rather than showing the placeholder.
                    dashboardLineChart.clear();


                    List<kmchart> list = response.body().getList();
                    List<lasthourgraph> maplist = response.body().getLastresulthour();

                    if (list != null) {
                        if (list.size() > 0) {
                            // Only a reply with at least seven rows is mapped day by day; a
                            // shorter non-empty list draws data2 instead.
                            if (list.size() >= 7) {
                                // kilometres per weekday, Mon = 1 ... Sun = 7
                                Map<Integer, Float> data5 = new HashMap<>();
                                for (int i = 0; i < list.size(); i++) {
                                    // Each row's day string is matched exactly against a
                                    // three-letter English abbreviation; rows with any other
                                    // string are skipped, and a repeated day overwrites the
                                    // earlier value in the map.
                                    Log.e("responseData", "onResponse: " + list.get(i).getKm());
                                    if (list.get(i).getDateof().equals("Mon")) {
                                        // The km value is converted through its string form, so a
                                        // value that is not numeric throws NumberFormatException
                                        // inside the callback.
                                        float km = Float.valueOf(String.valueOf(list.get(i).getKm()));
                                        data5.put(1, km);
                                    } else if (list.get(i).getDateof().equals("Tue")) {
                                        float km = Float.valueOf(String.valueOf(list.get(i).getKm()));
                                        data5.put(2, km);
                                    } else if (list.get(i).getDateof().equals("Wed")) {
                                        float km = Float.valueOf(String.valueOf(list.get(i).getKm()));
                                        data5.put(3, km);
                                    } else if (list.get(i).getDateof().equals("Thu")) {
                                        float km = Float.valueOf(String.valueOf(list.get(i).getKm()));
                                        data5.put(4, km);
                                    } else if (list.get(i).getDateof().equals("Fri")) {
                                        float km = Float.valueOf(String.valueOf(list.get(i).getKm()));
                                        data5.put(5, km);
                                    } else if (list.get(i).getDateof().equals("Sat")) {
                                        float km = Float.valueOf(String.valueOf(list.get(i).getKm()));
                                        data5.put(6, km);
                                    } else if (list.get(i).getDateof().equals("Sun")) {
                                        float km = Float.valueOf(String.valueOf(list.get(i).getKm()));
                                        data5.put(7, km);
                                    }
                                }

                                // Walks slots 1 to 7 in order and emits only days present in the
                                // map; for example, a reply with Mon=12.5 and Wed=30 yields the
                                // entries (1,12.5) and (3,30), and Tuesday gets no point.
                                for (int k = 1; k <= 7; k++) {
                                    if (data5.containsKey(k)) {
                                        data3.add(new Entry(k, data5.get(k)));
                                    }
                                }


                                graphdata1(data3);
                            } else {
                                graphdata1(data2);
                            }
                        }
                    }

                    if (maplist != null) {
                        if (maplist.size() > 0) {
                            for (int i = 0; i < maplist.size(); i++) {

                            }
                        }
                    }
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<graphchart> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Fetches the searchable vehicle list for the group and installs a fresh searchdapter. It runs
     * from onCreate and again each time the search field loses focus, so every search session
     * starts from freshly loaded data.
     */
    private void getsearchapi() {

        forinterface apiService =
                ForRestBase.createService(forinterface.class);


        Call<searchList>call=apiService.searchvehicle(mgroupid);
                call.enqueue(new Callback<searchList>() {
                    @Override
                    public void onResponse(Call<searchList> call, Response<searchList> response) {
                        // On a null body or a message other than "Ok", the lists and the current
                        // adapter are left untouched.
                        if (response.body() != null && response.body().getMessage().equals("Ok")){
                            List<SearchResultdata>list=response.body().getList();
                            searchnewall=new ArrayList<>();
                            check=new ArrayList<>();
                            // Keeps the first entry for each registration number; for example,
                            // registrations A, B, A give searchnewall [A, B]. The contains check
                            // is a linear scan of check for every row.
                            for (SearchResultdata li:list ) {
                                if (check.contains(li.getVeh_reg())){

                                }
                                else {
                                    check.add(li.getVeh_reg());
                                    searchnewall.add(li);
                                }
                            }

                            // searchnew starts as a separate copy, so when the filter later
                            // replaces searchnew, searchnewall keeps the full set.
                            searchnew = new ArrayList<>();
                            searchnew.addAll(searchnewall);
                            dashboardListView.setAdapter(new searchdapter());

                        }
                    }

                    @Override
                    public void onFailure(Call<searchList> call, Throwable t) {

                    }
                });

    }

    /**
     * Requests per-mode vehicle counts for the group, user and parent ids. It stores each count in
     * its field and sets the tile captions. Only the POI count is written into a label (nwtext);
     * the other labels receive fixed words.
     */
    private void getcountvalue_Api() {


        forinterface apiService =
                ForRestBase.createService(forinterface.class);


        Call<countdashboard>call=apiService.getcountdetails(mgroupid,muserid,mparentid);
        call.enqueue(new Callback<countdashboard>() {
            @Override
            public void onResponse(Call<countdashboard> call, Response<countdashboard> response) {
                if (response.body() != null && response.body().getMessage().equals("Ok")){
                    List<countdata>list=response.body().getList();
                    if (list!=null){
                        if (list.size()>0){
                            for (int i=0;i<list.size();i++){

                                // Mode strings are matched exactly and case-sensitively; a mode
                                // with no matching branch is ignored.
                                if (list.get(i).getMode().equals("IDLE")){
                                        idlecount = list.get(i).getCount();
                                    idletext.setText("Idle");
                                }else if (list.get(i).getMode().equals("ALL")){
                                    allcount = list.get(i).getCount();

                                  alltext.setText("All");
                                }else if (list.get(i).getMode().equals("STOPPAGE")){
                                    // STOPPAGE and NOT WORKING both add into stopcount, so, for
                                    // example, 3 stopped and 2 not working give stopcount 5 after
                                    // a first reply.
                                    stopcount =stopcount+ list.get(i).getCount();

                                    stoptext.setText("Stop");
                                }else if (list.get(i).getMode().equals("NOT WORKING")){
                                    stopcount =stopcount+ list.get(i).getCount();

                                    stoptext.setText("Stop");
                                }else if (list.get(i).getMode().equals("NOT WORKING")){
                                    stopcount =stopcount+ list.get(i).getCount();

                                    stoptext.setText("Stop");
                                }


                                else if (list.get(i).getMode().equals("RUNNING")){
                                    runcount = list.get(i).getCount();
                                    runtext.setText("Run");
                                }else if (list.get(i).getMode().equals("POI")){
                                    notwrcount = list.get(i).getCount();

                                    nwtext.setText(String.valueOf(notwrcount));
                                }

                            }
                        }
                    }
                }

                // This check runs after every reply, including non-"Ok" and null bodies; when the
                // stored group id equals "4105", the stop tile and its caption are hidden.
                if (mgroupid.equals("4105")){
                    stoplayout.setVisibility(View.GONE);
                    stptext.setVisibility(View.GONE);

                }

            }

            @Override
            public void onFailure(Call<countdashboard> call, Throwable t) {

            }
        });

    }



    /**
     * Wires the search field, its end icon, the drawer button, the navigation tiles and the logout
     * dialog.
     */
    private void listners() {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering waits until getsearchapi has installed an adapter; keystrokes typed
                // before then only change the text.
                if (dashboardListView != null) {
                    if (dashboardListView.getAdapter() != null) {
                        // The list is shown on every text change, and the filter result is
                        // published asynchronously afterwards.
                        dashboardListView.setVisibility(View.VISIBLE);
                        ((searchdapter) dashboardListView.getAdapter()).getFilter().filter(charSequence);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus the end icon becomes a cancel icon. On focus loss the text is cleared,
                // the list is reloaded, and the error and list are hidden.
                if (b) {
                    dashboardSearchLayout.setEndIconDrawable(R.drawable.ic_cancel);
                    searchFoucus = true;
                } else {
                    dashboardSearchLayout.setEndIconDrawable(R.drawable.ic_mice);
                    // Clearing the text fires onTextChanged, which makes the list visible and
                    // starts an empty-query filter; the INVISIBLE set just below runs afterwards,
                    // so the list stays hidden until the next keystroke.
                    search.getText().clear();
                    getsearchapi();
                    seacherror.setVisibility(View.GONE);
                    dashboardListView.setVisibility(View.INVISIBLE);
                    searchFoucus = false;
                }


            }
        });

        dashboardSearchLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the search field has focus. clearFocus then triggers the
                // focus-loss branch above, which clears the text and reloads the list.
                if (searchFoucus) {
                    dashboardListView.setVisibility(View.INVISIBLE);
                    hideKeyboard();
                    search.clearFocus();

                }
            }
        });

        dashboardtoggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.START);
            }
        });

        // Each navigation tile hides the result list and clears search focus before launching, so
        // the search resets through the focus listener.
        mapview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

dashboardListView.setVisibility(View.INVISIBLE);
                search.clearFocus();
                startActivity(new Intent(DashboardScreen.this, MapClusterScreen.class));
            }
        });
        listview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dashboardListView.setVisibility(View.INVISIBLE);
                search.clearFocus();
                Intent intent = new Intent(DashboardScreen.this,HomeSmoothScreen.class);
                // HomeSmoothScreen receives a "tab" extra: this icon and the run tile send 0, idle
                // sends 1, stop sends 2, and both the all and nw tiles send 4.
                intent.putExtra("tab",0);
                startActivity(intent);
            }
        });
alllayout.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        dashboardListView.setVisibility(View.INVISIBLE);
        search.clearFocus();
        Intent intent = new Intent(DashboardScreen.this,HomeSmoothScreen.class);
        intent.putExtra("tab",4);
        startActivity(intent);
    }
});
        runlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dashboardListView.setVisibility(View.INVISIBLE);
                search.clearFocus();
                Intent intent = new Intent(DashboardScreen.this,HomeSmoothScreen.class);
                intent.putExtra("tab",0);
                startActivity(intent);
            }
        });
        idlelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dashboardListView.setVisibility(View.INVISIBLE);
                search.clearFocus();
                Intent intent = new Intent(DashboardScreen.this,HomeSmoothScreen.class);
                intent.putExtra("tab",1);
                startActivity(intent);
            }
        });
        stoplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dashboardListView.setVisibility(View.INVISIBLE);
                search.clearFocus();
                Intent intent = new Intent(DashboardScreen.this,HomeSmoothScreen.class);
                intent.putExtra("tab",2);
                startActivity(intent);
            }
        });
        nwlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

dashboardListView.setVisibility(View.INVISIBLE);
                search.clearFocus();
                Intent intent = new Intent(DashboardScreen.this,HomeSmoothScreen.class);
                intent.putExtra("tab",4);
                startActivity(intent);
            }
        });


        logoutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new confirmation dialog is built on every logout click, and mbutton and
                // mcanccel are reassigned to its views each time.
                final Dialog dialogelock = new Dialog(DashboardScreen.this);
                dialogelock.setContentView(R.layout.dialog_logout);



                mbutton = dialogelock.findViewById(R.id.logbtn);

                mcanccel = dialogelock.findViewById(R.id.cancellog);
                dialogelock.setCancelable(true);
                dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialogelock.show();




                mbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogelock.dismiss();

                        // Confirming logout follows the same order as the automatic sign-out: mark
                        // the session logged out, clear stored data, then open Loginscreen.
                        mSessionManager.setLogin(false,mUserId);

                        // to clear the storage and redirect
                        clearApplicationData();
                        Intent intent = new Intent(DashboardScreen.this,
                                Loginscreen.class);
                        startActivity(intent);

                    }
                });
                mcanccel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogelock.dismiss();
                    }
                });
            }
        });
    }



    /**
     * Resolves every view field from the inflated dashboard layout; nothing else in this class may
     * touch these fields before this has run.
     */
    private void injectviews() {
        mapview = findViewById(R.id.shapeableImageView);
        linechartAnim = findViewById(R.id.dashboardLineChartAnim);
        listview=findViewById(R.id.dashboard_listview);
        dashboardbar = findViewById(R.id.dashboardbar);
        stptext=findViewById(R.id.stptext);
        alltext=findViewById(R.id.allt);
        logoutt=findViewById(R.id.imageView6);
        seacherror=findViewById(R.id.serachmessage);
        runtext=findViewById(R.id.runt);
        idletext=findViewById(R.id.idlet);
        stoptext=findViewById(R.id.stoppaget);
        nwtext=findViewById(R.id.nwt);
        dashboardtoggle = findViewById(R.id.imageView4);
        dashboardSearchLayout = findViewById(R.id.dashboardSearchLayout);
        dashboardListView = findViewById(R.id.dashboardListView);
        search = findViewById(R.id.dashboardSearch);
        alllayout=findViewById(R.id.alllayout);
        runlayout=findViewById(R.id.runlayout);
        idlelayout=findViewById(R.id.idlelayout);
        stoplayout=findViewById(R.id.stoplayout);
        nwlayout=findViewById(R.id.nwlayout);
        dashboardLineChart = findViewById(R.id.dashboard_lineChart);
        // Touch and pinch zoom are enabled here but switched off again by graphdata1, which
        // onCreate calls straight afterwards.
        dashboardLineChart.setTouchEnabled(true);
        dashboardLineChart.setPinchZoom(true);
    }

    /**
     * Each value is read from its own SharedPreferences file in private mode (0); a missing key
     * yields an empty string, which is then sent as-is in the requests.
     */
    private void checkstorage() {

        SharedPreferences preferences =
                getApplicationContext().getSharedPreferences("TOKEN", 0);
        device_Token = preferences.getString("token", "");


        SharedPreferences preferences1 =
                getApplicationContext().getSharedPreferences("grouid", 0);
        mgroupid = preferences1.getString("grouid", "");

        SharedPreferences preferences2 =
                getApplicationContext().getSharedPreferences("userid", 0);
        muserid = preferences2.getString("userid", "");

        SharedPreferences preferences3 =
                getApplicationContext().getSharedPreferences("mparentuser", 0);
        mparentid = preferences3.getString("mparentuser", "");


        SharedPreferences stotage3 =
                getApplicationContext().getSharedPreferences("mkm", 0);
        mkmextra = stotage3.getString("mkm", "");


        SharedPreferences pre = getApplicationContext().getSharedPreferences("username", 0);
        musernamet=pre.getString("username", "");


        SharedPreferences pre2 = getApplicationContext().getSharedPreferences("pass", 0);
        mpass=pre2.getString("pass","");
    }

    /**
     * Called from the end-icon handler only while searchFoucus is true, when the search field is
     * expected to hold focus, and hides the keyboard using that focused view's window token.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * List adapter over the outer searchnew list, with a Filterable implementation that narrows
     * searchnewall by registration number.
     */
    public class searchdapter extends BaseAdapter  implements Filterable {

        @Override
        public int getCount() {
            // If searchnew is still null because the search reply has not arrived, the exception
            // is caught and the list reports zero rows.
            try{ Log.d("PAGE","robin list size"+ searchnew.size());
                return searchnew.size();
            }catch (Exception e){
                e.printStackTrace();
                return 0;
            }

        }

        @Override
        public Object getItem(int i) {
            return searchnew.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so the click handler relies on the position, not the id, to
            // find its vehicle.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view passed in is not reused.
            view = getLayoutInflater().inflate(R.layout.searchlist,null);
            try{
                TextView mtextview = view.findViewById(R.id.Vehiclenumber);
                mtextview.setText(searchnew.get(i).getVeh_reg());


                // The item-click listener is reinstalled on every row bind. It reads searchnew by
                // the clicked position, so after filtering, position 0 is the first filtered
                // vehicle, not the first vehicle in the full list.
                dashboardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        // The progress dialog shown here is cancelled by onResume once the user
                        // returns to this screen.
                        dialog.show();
                        Intent intent = new Intent(DashboardScreen.this,Live2Screen.class);

                        intent.putExtra("vechid", String.valueOf(searchnew.get(i).getId()));
                        intent.putExtra("vechnum", searchnew.get(i).getVeh_reg());
                        dashboardListView.setVisibility(View.INVISIBLE);
                        dashboardSearchLayout.setEndIconDrawable(R.drawable.ic_mice);
                        search.getText().clear();
                        search.clearFocus();
                        // Live2Screen always receives these fixed coordinate strings, whichever
                        // vehicle was tapped.
                        intent.putExtra("lat", "28.7041");
                        intent.putExtra("lng", "77.1025");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.v("IntentError", "Activity not found", e);
                        }

                    }
                });


            }catch (Exception e){
                e.printStackTrace();
                Log.i("Hello!", "Y u no see me?" + e.getMessage());
            }
            return view;
        }



        /**
         * A new Filter is created on each call. Android runs performFiltering on a worker thread
         * and publishResults on the main thread, which is why only publishResults touches views
         * and searchnew.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults publishResults= new FilterResults();

                    try {
                        List<SearchResultdata> FilteredList = new ArrayList<>();

                        // An empty or null query returns searchnewall itself with its full size,
                        // restoring the complete list.
                        if (constraint == null || constraint.toString().length() == 0) {

                            // set the Original result to return
                            publishResults.values = searchnewall;
                            publishResults.count = searchnewall.size();
                        } else {

                            for (SearchResultdata veh : searchnewall) {

                                // Case-insensitive substring match on the registration; for
                                // example, the query "ab" becomes "AB" and matches "KA01AB1234".
                                if (veh.getVeh_reg().toUpperCase().contains(constraint.toString().toUpperCase())) {

                                    Log.i("qwert", veh.getVeh_reg());
                                    FilteredList.add(veh);
                                }

                            }
                            publishResults.values = FilteredList;
                            publishResults.count = FilteredList.size();

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    return publishResults;
                }


                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    try {
                        // With zero matches, the error message is shown and the list is hidden,
                        // but searchnew keeps the previous rows. The error is hidden again only by
                        // the focus-loss handler.
                        if (results.count == 0) {
                            seacherror.setVisibility(View.VISIBLE);
                            dashboardListView.setVisibility(View.GONE);


                        } else {

                            // A non-empty result replaces searchnew, and notifyDataSetChanged
                            // makes the adapter redraw from it.
                            searchnew = (List<SearchResultdata>) results.values;
                            ((DashboardScreen.searchdapter) dashboardListView.getAdapter()).notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }


            };
        }
    }
    
    /**
     * Requests the full vehicle list for the group, user and parent ids with the fixed arguments
     * "0" and "".
     */
    private void getapi(String limit) {
        forinterface fff = ForRestBase.createService(forinterface.class);

        Call<alllist> ll = fff.getlistALL(mgroupid,muserid,mparentid,"0","");
        ll.enqueue(new Callback<alllist>() {
            @Override
            public void onResponse(Call<alllist> call, Response<alllist> response) {
                if (response.body().getMessage().equals("Ok")) {



                } else {
                    // A non-"Ok" reply shows the server's message in a red banner; with autoHide
                    // off, the banner stays until it is dismissed, whatever the 60000 ms duration.
                    Sneaker.with(DashboardScreen.this)
                            .setTitle("Error", R.color.white)
                            .setMessage(response.body().getMessage(), R.color.white)
                            .setDuration(60000)
                            .autoHide(false)
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .sneak(R.color.red);
                }
            }

            @Override
            public void onFailure(Call<alllist> call, Throwable t) {
                Sneaker.with(DashboardScreen.this)
                        .setTitle("Error", R.color.white)
                        .setMessage("", R.color.white)
                        .setDuration(60000)
                        .autoHide(false)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .sneak(R.color.red);
            }
        });

    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            // The cancel is wrapped in a try, so any exception here is logged instead of
            // interrupting onStop.
            nnnn_timer.cancel();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Cancels the progress dialog shown on a search-result tap, so coming back from
        // Live2Screen leaves no spinner on screen.
        if (dialog!=null){
            dialog.cancel();
        }

        Log.v("resume","resumecalled");

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing before the activity goes away avoids Android's
        // leaked-window error.
        if (dialog!=null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }






    @Override
    public void onBackPressed() {
       super.onBackPressed();
        // finishAffinity closes this activity together with the activities below it in the task
        // that share its affinity, so back from the dashboard leaves the app.
        finishAffinity();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    // Labels the weekday axis: x 1..7 is Mon..Sun, any other x gets no label.
    public class MyXAxisValueFormatter extends ValueFormatter {
        /**
         * Indexed by day minus 1, so slot 1 maps to index 0 ("Mon") and slot 7 to index 6 ("Sun").
         */
        private final String[] days = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            // Only exact whole numbers get a label: 3.0 rounds to 3 and equals it, giving "Wed",
            // while 3.5 rounds to 4, fails the equality test and gets "". Values outside 1 to 7
            // also get "".
            int day = Math.round(value);
            if (day == value && day >= 1 && day <= 7) {
                return days[day - 1];
            }
            return "";
        }
    }
}
