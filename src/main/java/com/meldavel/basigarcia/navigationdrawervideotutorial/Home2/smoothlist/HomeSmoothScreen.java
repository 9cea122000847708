/*
 * Runs a vehicle-listing screen. One list request fills vehicleList; showFilteredList then sorts
 * each vehicle into a mode bucket for the selected tab, writes every tab's count label and hands
 * filteredList to Homeadapter, which builds one row per vehicle. A second request loads
 * registration numbers for the search box. Picking a match fetches that single vehicle into the
 * single card, whose buttons and the per-row buttons open dialogs for driver details, device
 * mapping, route change and a shareable tracking link. checkstorage must run before any request,
 * because every call sends the group, user and parent ids it reads from SharedPreferences. A
 * Handler re-runs getapiupdate while the screen is resumed, and two busy flags stop a second call
 * of the same kind from starting before the first one answers.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.DatabaseSQ.DatabaseHelper;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.HomeScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.list.AlertAdapter;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.list.AllAdapter;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.list.IdleAdapter;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.list.NWAdapter;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.list.PaginationAdapter;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.list.PoiAdapter;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.list.StopAdapter;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.login.Loginscreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SearchResultdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.countdashboard;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.countdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.logindata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.loginmodal;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.searchList;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.SessionManager;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.meldavel.basigarcia.navigationdrawervideotutorial.request.logingrequest;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live.Live2Screen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.alllist;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Elock.Elock;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.addDriver;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.addDriverBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.changeRouteBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elocksearchdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elockserach;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.mapVehicleBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;
import java.util.TimeZone;
import android.os.Build;
import android.widget.BaseAdapter;
import android.window.OnBackInvokedDispatcher;
import androidx.annotation.RequiresApi;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard.DashboardScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.shareurl;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.Ssmuser;
import android.net.Uri;
import android.view.ViewGroup;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.AcReport;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.TempReportnew;
import com.google.android.material.button.MaterialButton;
import java.util.Arrays;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;

public class HomeSmoothScreen extends AppCompatActivity {

    /**
     * First page number; currentPage starts from it.
     */
    private static final int PAGE_START = 1;
    private static final long TIMER_INTERVAL = 30000L;
    LinearLayout Mcard, Mcard2;
    private TextView Mgpstime;
    int NWcount;
    private int TOTAL_PAGES;
    private int Total_Results;
    private TextView ac;
    String acdb;
    PaginationAdapter adapter;
    AlertAdapter adapteralert;
    AllAdapter adapterall;
    IdleAdapter adapteridle;
    NWAdapter adapternw;
    PoiAdapter adapterpoi;
    StopAdapter adapterstop;
    LinearLayout addDriverData;
    LinearLayout addDriverForm;
    int alertdb;
    private List<RunResultnew> alertlist;
    TabLayout alerttab;
    int allcount;
    private List<RunResultnew> alllist;
    TabLayout alltab;
    String apisize;
    int buttonId;
    CardView cardView;
    LinearLayout changeRouteLL;
    /**
     * Registration numbers already taken into searchnewall during the last search load. It is
     * rebuilt from empty on every successful getsearchapi answer, so it never carries numbers over
     * from an earlier load.
     */
    List<String> check;
    String clientnameshare;
    private DatabaseHelper db;
    String device_Token;
    Dialog dialog;
    Dialog dialogChangeRoute;
    Dialog dialogDriverInfo;
    Dialog dialogMore;
    Dialog dialogMoreMapDevice;
    Dialog dialogMoreShareUrl;
    LinearLayout driverInfoLL;
    EditText drivername;
    String drivernamedb;
    EditText drivernumber;
    String drivernumedb;
    EditText editText2, editText3, editText4, editText5;
    EditText editTexttime2;
    EditText edittext;
    EditText edittexttime;
    String elock;
    String emailshare;
    /**
     * Vehicles of the bucket now shown. Homeadapter reads this list live on every getCount,
     * getView and click. showFilteredList, showFilteredListforcount and updateAllTabCounts clear
     * and refill this same list, so any re-filter changes what the open ListView and pending row
     * click handlers see.
     */
    private List<RunResultnew> filteredList;
    int gpsstausdb;
    String gpstime;
    private Handler handler;
    int idlecount;
    private List<RunResultnew> idllelist;
    String ignitiondb;
    ListView itemlist;
    String lat;
    LinearLayoutManager linearLayoutManager;
    TextInputLayout listingsearchLayout;
    TabLayout listingtab;
    String lng;
    String location;
    String locationdb;
    private Context mContext;
    String mEVVehicle;
    SessionManager mSessionManager;
    private Timer mTimer;
    private TextView mYear;
    /**
     * Access level read from preferences. The value "6" turns tab 5 from alerts into unhealthy
     * vehicles, shows the lock icons on rows and on the single card, and shows the Unhealthy row
     * label.
     */
    String maccesslabel;
    private TextView malert;
    ImageView malertimage;
    LinearLayout mapDeviceLL;
    TextView mbtcardsttaus;
    TextView mbttystate;
    Button mbutton;
    ImageView mcanccel;
    LinearLayout mcardalert, mcardbattery, mcardvac;
    CardView mcardview;
    LinearLayout mcardvtemp;
    ImageView mdashbackbtn;
    LinearLayout mdriverInfoLayout;
    private TextView mdriverName;
    ImageView mdrivernummage;
    Button medit;
    ImageView melock;
    private TextView mfuel;
    private TextView mgpstime;
    /**
     * Group id sent with every request. The values 4105 and 4581 switch on the mode remapping in
     * showFilteredList, the hidden Stop tab and the change-route option.
     */
    String mgroupid;
    private TextView mignstatus;
    private TextView mkm;
    LinearLayout mlinearright, mlineraleft;
    private TextView mlocation;
    /**
     * Preference flag. "0" picks the ignition and speed rules that ignore the AC state. Any other
     * value uses the rules that include it, and "1" also shows the AC area on rows and on the
     * single card.
     */
    String mmac;
    String mmarket;
    String modedb;
    String modetimedb;
    ImageView moreinfo;
    String mpadlock;
    /**
     * Parent id from preferences. Only the value "1" may add or edit a driver; everyone else gets
     * a centred toast instead of a request.
     */
    String mparentid;
    private TextView mpartyname;
    String mpass;
    private TextView mpoi;
    ImageView mrefreshbtn;
    private TextView mspeed;
    private TextView mstatus;
    Button msubmit;
    String mtemp;
    private TextView munhealthy;
    String muserid;
    String musernamet;
    /**
     * Row widget fields such as this one are overwritten by each getView call. Outside getView
     * they therefore point at the most recently built row, not at any particular vehicle.
     */
    private TextView mvehnum;
    /**
     * Shared by both share-link date pickers in every dialog. Each date picker therefore opens on
     * whichever date was set last, start or end.
     */
    Calendar myCalendar;
    CountDownTimer nnnn_timer;
    LinearLayout nodatafoundmessage;
    private List<RunResultnew> notwworkig;
    String phoneshare;
    String poi;
    String poidb;
    private List<RunResultnew> poilist;
    TabLayout poitab;
    String powerdb;
    ProgressDialog progress;
    ProgressBar progressBar;
    RecyclerView ralert;
    List<RunResultnew> resultsnew;
    EditText routename;
    private forinterface runService;
    private Runnable runnable;
    int runningcount;
    private List<RunResultnew> runninglist;
    RecyclerView rv;
    RecyclerView rvall, rvnw, rvpoi, rvrun, rvstop;
    TextView seacherror;
    AutoCompleteTextView search;
    String searchadd;
    String searchdrivername;
    String searchdrivernum;
    /**
     * searchlat, searchlong and the other search* fields hold values from the last vehicle loaded
     * into the single card. Its click handlers read them when tapped, not when the handlers were
     * set.
     */
    double searchlat;
    ListView searchlistlist;
    double searchlong;
    /**
     * searchnew is what the search list shows, the current filtered subset; searchnewall below is
     * the deduplicated full list that every filter pass starts from.
     */
    List<SearchResultdata> searchnew;
    List<SearchResultdata> searchnewall;
    String searcspeed;
    LinearLayout shareUrlLL;
    ImageView shareinfo;
    private TextView sincetime;
    CardView singleCard;
    TextView singleCardAc;
    TextView singleCardAlerts;
    ImageView singleCardCancel;
    ImageView singleCardElock;
    TextView singleCardIgnition;
    TextView singleCardLocation;
    TextView singleCardPoi;
    TextView singleCardRunningSince;
    TextView singleCardSpeed;
    TextView singleCardTemp;
    LinearLayout singleCardTempBtn;
    TextView singleCardTime;
    TextView singleCardVehNum;
    ImageView singleCardmoreinfo;
    LinearLayout singlecardacclick;
    LinearLayout singlecardbattery;
    String speeddb;
    int stopcount;
    private List<RunResultnew> stoplist;
    TabLayout.Tab tab;
    TextView tempValue;
    int vId_db;
    int value;
    String vehId;
    String vehNum;
    /**
     * Latest full vehicle list from a list call. It is replaced, not merged, on each successful
     * answer, and every filter reads it.
     */
    private List<RunResultnew> vehicleList;
    String vehnum;
    /**
     * Id of the vehicle on the single card. Its mapping, driver, route and share actions send it,
     * and a successful route change reloads the card with it.
     */
    String vid;
    String vsearch;

    String[] vehicles = {
            "NL01AF4071", "NL01AF4062", "NL01AF4053", "NL01AF4044", "NL01AF4035",
            "NL01AF4071", "NL01AF4062", "NL01AF4053", "NL01AF4044", "NL01AF4035",
            "NL01AF4071", "NL01AF4062", "NL01AF4053", "NL01AF4044", "NL01AF4035",
            "NL01AF4071", "NL01AF4062", "NL01AF4053", "NL01AF4044", "NL01AF4071",
            "NL01AF4062", "NL01AF4053", "NL01AF4044", "NL01AF4035", "NL01AF4071",
            "NL01AF4062", "NL01AF4053", "NL01AF4044", "NL01AF4035", "NL01AF4071",
            "NL01AF4062", "NL01AF4053", "NL01AF4044", "NL01AF4035", "NL01AF4071",
            "NL01AF4062", "NL01AF4053", "NL01AF4044", "NL01AF4071", "NL01AF4062",
            "NL01AF4053", "NL01AF4044", "NL01AF4035", "NL01AF4071", "NL01AF4062",
            "NL01AF4053", "NL01AF4044", "NL01AF4035", "NL01AF4071", "NL01AF4062",
            "NL01AF4053", "NL01AF4044", "NL01AF4035", "NL01AF4071", "NL01AF4062",
            "NL01AF4053", "NL01AF4044"
    };

    /**
     * True while the search box holds focus. The end icon only hides the results and drops focus
     * while it is set.
     */
    boolean searchFoucus = false, itemlisFoucus = false;
    /**
     * Name of the last chosen tab. It is set for positions 0, 1, 2 and 4 only.
     */
    String tabby = "Running";

    /**
     * Guards getapi. It is set when a manual load starts and cleared on every outcome, so refresh
     * taps during a load only close the progress dialog.
     */
    private boolean isApiRunningForManual = false;
    /**
     * Guards getapiupdate the same way. While it is set, the periodic runnable skips its turn and
     * does not re-post itself.
     */
    private boolean isApiRunningForUpdate = false;

    private HomeScreen.ProcessDiceInBackground conctTask = null;

    /**
     * True between onResume and onPause. The runnable calls getapiupdate and re-posts itself only
     * while it holds.
     */
    private boolean isRunning = false;
    private final int INTERVAL = 15000;

    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;

    /**
     * Tab to select on open, taken from the intent extra "tab". onCreate selects it with no null
     * check, so it must be a valid tab index.
     */
    int tabNum = 0;

    /**
     * Sets up the screen in a fixed order. Views are bound and preferences read before the first
     * requests, because getapi, getsearchapi and checkstatus_forlogout send the ids checkstorage
     * loads. It then selects the launch tab and schedules the periodic refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_smooth_screen);
        // Pads the root view by the system bar insets, so the list and card are not drawn under
        // the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Created before the login check, which hands the user id to it when it ends the session.
        mSessionManager=new SessionManager(getApplicationContext());
        // initViews binds the single card. injectviews binds the list, search and tabs and
        // registers the tab listener. That listener must exist before tab.select below, or the
        // launch tab would not trigger filtering.
        initViews();
        checkstorage();
        injectviews();
        // Non-cancelable progress dialog with a transparent window. The list callbacks cancel it,
        // so it stays on screen until getapi answers or fails.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        myCalendar = Calendar.getInstance();
        dialog.show();
        // An empty mode string asks for the full list; the selected tab then decides which part of
        // it is shown.
        getapi("");
        getsearchapi();
        checkstatus_forlogout();


        // Selecting tab 0, already selected by default, fires onTabReselected, which does nothing.
        // Any other index fires onTabSelected while vehicleList is still null, so it only shows
        // the no-data view and sends another login check.
        tab = listingtab.getTabAt(tabNum);
        tab.select();
        // With access level "6", tab 5 lists unhealthy vehicles instead of alerts. updateTabCounts
        // later adds the count to this label.
        if (maccesslabel.equals("6")) {
            TabLayout.Tab tab6 = listingtab.getTabAt(5);
            tab6.setText("Unhealthy");
        }
        // Showing a dialog that is already showing keeps it up, so a single cancel in a list
        // callback still closes it.
        dialog.show();
        // Handler bound to the main looper, so getapiupdate and the view updates it triggers start
        // on the main thread.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // When an update is still in flight, the runnable neither calls nor re-posts
                // itself. The cycle then waits for the next post of it, such as the one onResume
                // makes.
                if (isRunning && !isApiRunningForUpdate) {
                    getapiupdate("");
                    handler.postDelayed(this, 15 * 5000); // Run every 75 seconds
                }
            }
        };
        // onResume also posts the same runnable with no delay, so two posts of it can be pending
        // at once. removeCallbacks in onPause and onDestroy clears every pending post.
        handler.postDelayed(runnable, 2 * 5000); // Start the handler after 10 seconds


        // Back arrow takes the same path as the system back key; injectviews later sets an
        // identical listener on this button.
        mdashbackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Loads the registration list for the search box by group id and attaches a fresh
     * searchdapter. It runs again whenever the search box loses focus, which restores the full
     * list after filtering. A failure leaves the previous list and adapter in place.
     */
    private void getsearchapi(){
        ForRestBase.createService(forinterface.class).searchvehicle(mgroupid
        ).enqueue(new Callback<searchList>() {
            @Override
            public void onResponse(Call<searchList> call, Response<searchList> response) {
                // Any message other than "Ok", or a reply with no body, also leaves the current
                // search data untouched.
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    List<SearchResultdata> updateinfo = response.body().getList();
                    searchnewall = new ArrayList<>();
                    check = new ArrayList<>();

                    // Keep only the first entry per registration number
                    for (SearchResultdata res :
                            updateinfo) {
                        // For example, entries with registrations A, B and A keep the first A and
                        // then B, in that order. contains scans the list, so the pass grows with
                        // the square of the list size.
                        if (!check.contains(res.getVeh_reg())) {
                            check.add(res.getVeh_reg());
                            searchnewall.add(res);
                        }

                    }
                    // searchnew starts as a copy, so the filter can later replace it without
                    // touching searchnewall.
                    searchnew = new ArrayList<>();
                    searchnew.addAll(searchnewall);
                    // A new adapter each time; it reads searchnew and searchnewall when asked, not
                    // when created.
                    searchlistlist.setAdapter(new searchdapter());
                }

            }

            @Override
            public void onFailure(Call<searchList> call, Throwable t) {

            }
        });
    }


    // Logs the user out when the stored credentials are no longer accepted
    private void checkstatus_forlogout(){
        // Replays the saved username and password as a login request. Only two answers end the
        // session: a success message with a null or empty data list, or the message "NO user
        // found". Any other message, a missing body or a network failure leaves the user signed
        // in.
        ForRestBase.createService(forinterface.class).login(new logingrequest(musernamet, mpass))
                .enqueue(new Callback<loginmodal>() {
                    @Override
                    public void onResponse(Call<loginmodal> call, Response<loginmodal> response) {
                        if (response.body() != null && response.body().getMessage().equals("User Loggedin successfully!")) {
                            List<logindata> logindata = response.body().getData();
                            if (logindata!=null && logindata.size()>0) {
                                for (int j = 0; j < logindata.size(); j++) {

                                }
                            } else {
                                // Passes false and the user id to the session manager, wipes the
                                // app's data directory, then opens the login screen. This activity
                                // is not finished here.
                                mSessionManager.setLogin(false, muserid);
                                clearApplicationData();
                                Intent intent = new Intent(HomeSmoothScreen.this, Loginscreen.class);
                                startActivity(intent);
                            }


                        } else if (response.body() != null && response.body().getMessage().equals("NO user found")) {
                            // Same logout steps as the empty-data case above.
                            mSessionManager.setLogin(false, muserid);
                            clearApplicationData();
                            Intent intent = new Intent(HomeSmoothScreen.this, Loginscreen.class);
                            startActivity(intent);
                        }


                    }

                    @Override
                    public void onFailure(Call<loginmodal> call, Throwable t) {

                    }
                });
    }


    // Deletes everything in the app's data directory except "lib"
    public void clearApplicationData() {
        // The cache directory's parent is the app's private data directory. Each entry in it
        // except lib is removed with deleteDir, so directories such as shared_prefs and databases
        // go too when they exist.
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                    // Logged for every entry, because the result of deleteDir is not checked.
                    Log.i("EEEEEERRRRRROOOOOOORRRR", "**************** File /data/data/APP_PACKAGE/" + s + " DELETED *******************");
                }
            }
        }
    }

    /**
     * Removes a file or a directory tree depth first. Children are deleted before their parent,
     * because File.delete refuses a directory that is not empty. It returns false at the first
     * child that cannot be deleted and leaves the rest in place. For a/b.txt it deletes b.txt,
     * then a.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Reached for plain files and for directories once they are empty.
        return dir.delete();
    }


    /**
     * Asks the server for per-mode counts and writes them into tab labels. IDLE goes to tab 1, ALL
     * to 4, STOPPAGE to 2 and RUNNING to 0, and POI sets tab 3 to a bare "POI". A NOT WORKING
     * count is only stored in NWcount. Modes are matched exactly, so a differently cased mode is
     * skipped. The next updateTabCounts run overwrites these labels.
     */
    private void getcountvalue_Api() {
        Log.e("CountAPI", "onResponse: Called");
        ForRestBase.createService(forinterface.class).getcountdetails(mgroupid, muserid, mparentid).enqueue(new Callback<countdashboard>() {
            @Override
            public void onResponse(Call<countdashboard> call, Response<countdashboard> response) {

                if (response.body().getMessage().equals("Ok")) {
                    List<countdata> updateinfo = response.body().getList();

                    Log.e("CountAPI", "onResponse: "+response.body().getList());
                    if (updateinfo!=null && updateinfo.size()>0){
                        for (int i=0;i<updateinfo.size();i++){
                            if (updateinfo.get(i).getMode().equals("IDLE")){
                                idlecount=updateinfo.get(i).getCount();
                                TabLayout.Tab tab2 = listingtab.getTabAt(1);

                                tab2.setText("Idle (" + idlecount + ")");

                            } else if (updateinfo.get(i).getMode().equals("ALL")) {

                                allcount=updateinfo.get(i).getCount();


                                TabLayout.Tab tab5 = listingtab.getTabAt(4);
                                tab5.setText("All (" + allcount + ")");

                            }else if (updateinfo.get(i).getMode().equals("STOPPAGE")) {
                                stopcount=updateinfo.get(i).getCount();


                                TabLayout.Tab tab3 = listingtab.getTabAt(2);
                                tab3.setText("Stop (" + stopcount + ")");
                            }else if (updateinfo.get(i).getMode().equals("NOT WORKING")) {

                                NWcount=updateinfo.get(i).getCount();


                            }else if (updateinfo.get(i).getMode().equals("RUNNING")) {

                                runningcount=updateinfo.get(i).getCount();


                                TabLayout.Tab tab1 = listingtab.getTabAt(0);
                                tab1.setText("Run (" + runningcount + ")");

                            } else if (updateinfo.get(i).getMode().equals("POI")) {


                                TabLayout.Tab tab4 = listingtab.getTabAt(3);

                                tab4.setText("POI");


                            }
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<countdashboard> call, Throwable t) {
                // A failure is only logged, and the labels keep their earlier text.
                Log.e("CountAPI", "onResponse: "+t);
            }


        });
    }



    /**
     * Reads each setting from its own preferences file, named like its key, with "" as the
     * default. None of these fields is null afterwards, so the equals checks on them elsewhere
     * cannot throw. tabNum defaults to 0 when the intent has no "tab" extra.
     */
    private void checkstorage() {

        SharedPreferences sharedPref4 = getApplicationContext().getSharedPreferences("TOKEN", MODE_PRIVATE);
        device_Token = sharedPref4.getString("token", "");

        SharedPreferences sharedPref5 = getApplicationContext().getSharedPreferences("grouid", MODE_PRIVATE);
        mgroupid = sharedPref5.getString("grouid", "");

        SharedPreferences sharedPref6 = getApplicationContext().getSharedPreferences("userid", MODE_PRIVATE);
        muserid = sharedPref6.getString("userid", "");

        SharedPreferences sharedPref7 = getApplicationContext().getSharedPreferences("mparentuser", MODE_PRIVATE);
        mparentid = sharedPref7.getString("mparentuser", "");
        SharedPreferences sharedPref8 = getApplicationContext().getSharedPreferences("market", MODE_PRIVATE);
        mmarket = sharedPref8.getString("market", "");
        SharedPreferences sharedPref9 = getApplicationContext().getSharedPreferences("username", MODE_PRIVATE);
        musernamet = sharedPref9.getString("username", "");
        SharedPreferences sharedPref10 = getApplicationContext().getSharedPreferences("mtemp", MODE_PRIVATE);
        mtemp = sharedPref10.getString("mtemp", "");
        SharedPreferences sharedPref11 = getApplicationContext().getSharedPreferences("mac", MODE_PRIVATE);
        mmac = sharedPref11.getString("mac", "");
        SharedPreferences sharedPref12 = getApplicationContext().getSharedPreferences("padlockt", MODE_PRIVATE);
        mpadlock = sharedPref12.getString("padlockt", "");
        SharedPreferences sharedPref13 = getApplicationContext().getSharedPreferences("evehicle", MODE_PRIVATE);
        mEVVehicle = sharedPref13.getString("evehicle", "");
        SharedPreferences sharedPref14 = getApplicationContext().getSharedPreferences("acceslabel", MODE_PRIVATE);
        maccesslabel = sharedPref14.getString("acceslabel", "");
        SharedPreferences sharedPref2 = getApplicationContext().getSharedPreferences("pass", MODE_PRIVATE);
        mpass = sharedPref2.getString("pass", "");
        // Read last, because onCreate uses it only after injectviews has bound the tabs.
        tabNum = getIntent().getIntExtra("tab", 0);
    }

    /**
     * Binds the single-vehicle card shown after a search pick and wires its open, close and
     * temperature buttons. Its lock and more-info buttons are wired in getSingleCardData once data
     * has arrived.
     */
    void initViews() {
        singleCard = findViewById(R.id.homeScreenSingleCardCardview);
        singleCardVehNum = findViewById(R.id.homeScreenSingleCardVehNum);
        Mcard2 = findViewById(R.id.cardsingle);
        singleCardRunningSince = findViewById(R.id.homeScreenSingleCardRunningSince);
        singleCardTime = findViewById(R.id.homeScreenSingleCardTime);
        singleCardLocation = findViewById(R.id.homeScreenSingleCardLocation);
        singleCardPoi = findViewById(R.id.homeScreenSingleCardPoi);
        singleCardSpeed = findViewById(R.id.homeScreenSingleCardSpeed);
        singleCardIgnition = findViewById(R.id.homeScreenSingleCardIgnition);
        singleCardAc = findViewById(R.id.homeScreenSingleCardAc);
        singlecardacclick = findViewById(R.id.singlecardacclick);
        singleCardTemp = findViewById(R.id.homeScreenSingleCardTemp);
        singleCardAlerts = findViewById(R.id.homeScreenSingleCardAlert);
        singleCardTempBtn = findViewById(R.id.homeScreenSingleCardTempBtn);
        singleCardElock = findViewById(R.id.homeScreenSingleCardElcok);
        singleCardmoreinfo = findViewById(R.id.homeScreenSingleCardShare);
        singleCardCancel = findViewById(R.id.homeScreenSingleCardCancle);
        singlecardbattery = findViewById(R.id.singlecardbattery);
        mbtcardsttaus = findViewById(R.id.btcardsttaus);
        singleCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens live tracking for the vehicle picked in search. vehId and vehNum come from
                // the search item click; position and driver are sent as empty strings. The card
                // is hidden and the list restored before leaving, and a later list callback closes
                // the progress dialog shown here.
                dialog.show();
                Intent intent = new Intent(HomeSmoothScreen.this, Live2Screen.class);
                singleCard.setVisibility(View.GONE);
                intent.putExtra("vechid", vehId);
                intent.putExtra("lat", "");
                intent.putExtra("lng", "");
                intent.putExtra("dname", "");
                intent.putExtra("dnum", "");
                intent.putExtra("vechnum", vehNum);
                itemlist.setVisibility(View.VISIBLE);
                startActivity(intent);
            }
        });
        // Closing the card brings back the list as it was, with no reload.
        singleCardCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemlist.setVisibility(View.VISIBLE);
                singleCard.setVisibility(View.GONE);
            }
        });
        // Temperature report for the card's vehicle, keyed by the same vehId and vehNum as the
        // live view.
        singleCardTempBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeSmoothScreen.this, TempReportnew.class);
                intent.putExtra("vehNum", vehNum);
                intent.putExtra("vehId", vehId);
                startActivity(intent);
            }
        });
    }

   /**
    * Binds the list, search and tab views and registers their listeners. The tab listener maps
    * each position to a filter key for showFilteredList and re-checks the login on every change.
    * The search box drives searchdapter's filter.
    */
   private void  injectviews(){
       itemlist = findViewById(R.id.mainlist);
       progressBar = findViewById(R.id.main_progress);

       rv = findViewById(R.id.main_recycleridle);
       seacherror = findViewById(R.id.serachmessagelist);
       rvall = findViewById(R.id.main_recyclerall);
       rvrun = findViewById(R.id.main_recyclerrun);
       rvstop = findViewById(R.id.main_recyclerstop);
       rvpoi = findViewById(R.id.main_recyclerpoi);
       rvnw = findViewById(R.id.main_recyclernw);
       ralert = findViewById(R.id.main_recycleralert);
       mdashbackbtn = findViewById(R.id.dashbackbtn);
       mrefreshbtn = findViewById(R.id.refreshbtn);
     searchlistlist = findViewById(R.id.searchlist);
       listingtab = findViewById(R.id.listingtab);
       alltab = findViewById(R.id.alltab);
       poitab = findViewById(R.id.poi);
     cardView = findViewById(R.id.cardListingSearch);
       nodatafoundmessage = findViewById(R.id.nodatafound);
       search=findViewById(R.id.listingSearch);
       listingsearchLayout = findViewById(R.id.listingSearchLayout);
       // Gaining focus switches the end icon to cancel. Losing focus resets the search: the text
       // is cleared, the list is reloaded from the server, and the result card and error are
       // hidden. Clearing focus from the end icon takes this same path.
       search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
           @Override
           public void onFocusChange(View v, boolean hasFocus) {
               if (hasFocus) {
                   listingsearchLayout.setEndIconDrawable(R.drawable.ic_cancel);
                   searchFoucus = true;
               } else {
                   listingsearchLayout.setEndIconDrawable(R.drawable.ic_search);
                   // Clearing the text fires the text watcher, which shows the card and filters on
                   // an empty query. That is why the card is hidden only after the clear.
                   search.getText().clear();
                   getsearchapi();
                   cardView.setVisibility(View.INVISIBLE);
                   seacherror.setVisibility(View.GONE);
                   searchFoucus = false;


               }
           }
       });
       search.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           // Each keystroke shows the result card and filters on the new text. The adapter check
           // skips filtering until the first search answer has set an adapter.
           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

               if(searchlistlist!=null && searchlistlist.getAdapter()!=null) {

               cardView.setVisibility(View.VISIBLE);
               ((searchdapter) searchlistlist.getAdapter()).getFilter().filter(s);}


           }

           @Override
           public void afterTextChanged(Editable s) {

           }
       });
       // Manual refresh. The dialog is shown first, then cancelled at once if a manual load is
       // already running, since that load will refresh the list when it answers.
       mrefreshbtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
dialog.show();
               if (!isApiRunningForManual) {
                   getapi("");
               }
else{
   dialog.cancel();
               }

           }
       });
       // While the box is focused the end icon shows cancel, and tapping it hides the results and
       // the keyboard and then drops focus. When the box is not focused the tap does nothing.
       listingsearchLayout.setEndIconOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if (searchFoucus) {
                   cardView.setVisibility(View.INVISIBLE);
                   hideKeyboard();
                   search.clearFocus();
               }
           }
       });

       mdashbackbtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               onBackPressed();
           }
       });

// Tab positions map to filter keys: 0 RUNNING, 1 IDLE, 2 STOPPED, 3 inpoi, 4 ALL, 5 UNHEALTHY or
// Alerts by access level, 6 NOT WORKING. Position 7 has no branch, so selecting it changes
// nothing. Keys other than ALL, UNHEALTHY and STOPPED are compared with the mode ignoring case, so
// inpoi matches INPOI.
listingtab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if(tab.getPosition()==4){
            tabby="All";
            checkstatus_forlogout();
            showFilteredList("ALL");
        }
        else   if(tab.getPosition()==0){
tabby="Run";
        checkstatus_forlogout();
            showFilteredList("RUNNING");
        }
        else   if(tab.getPosition()==1){
tabby="Idle";
           checkstatus_forlogout();
            showFilteredList("IDLE");
        }
        else   if(tab.getPosition()==2){
    tabby="Stop";
        checkstatus_forlogout();
            showFilteredList("STOPPED");
        }
        else   if(tab.getPosition()==6){
            showFilteredList("NOT WORKING");
            checkstatus_forlogout();
        }
        else   if(tab.getPosition()==5){
            if(maccesslabel.equals("6")){
                showFilteredList("UNHEALTHY");
                checkstatus_forlogout();
            }else {
                showFilteredList("Alerts");
                checkstatus_forlogout();
            }
        }
        else   if(tab.getPosition()==3){
            showFilteredList("inpoi");
            checkstatus_forlogout();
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
    * Hides the soft keyboard through the focused view's window token. The end-icon handler calls
    * it before clearFocus, while the search box still holds focus.
    */
   private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Adds nothing to the default. Polling stops in onPause instead.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Dismisses the progress dialog so it is not left attached to a destroyed window, then stops
     * the refresh cycle.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        isRunning = false;
        handler.removeCallbacks(runnable);
    }

    /**
     * Starts the refresh cycle at once each time the screen comes back, so returning from another
     * screen reloads the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.v("resume","resumecalled");
        isRunning = true;
    handler.post(runnable);
    }

    /**
     * Stops the cycle while the screen is hidden. A request already sent still answers and updates
     * the views.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
         handler.removeCallbacks(runnable);
    }
    /**
     * Periodic reload. It sends the same list request as getapi, with "0" and the given mode, then
     * re-filters for the selected tab and rewrites that tab's label with the filtered size. The
     * guard is cleared on success, on any other answer and on failure; if one path skipped it,
     * every later call and the runnable's cycle would stop.
     */
    private void getapiupdate(String mode) {

        if (isApiRunningForUpdate) return;
        // Set before the request is queued, so a runnable turn that arrives before the answer sees
        // it and stands down.
        isApiRunningForUpdate = true;
forinterface apinterface = ForRestBase.createService(forinterface.class);
    final Call<alllist> listCall = apinterface.getlistALL(mgroupid,muserid,mparentid,"0",mode);

    listCall.enqueue(new Callback<alllist>() {
        @Override
        public void onResponse(Call<alllist> call, Response<alllist> response) {

          if(response.body() != null && "Ok".equals(response.body().getMessage())){

              // Cancels the progress dialog whether it was shown for this call or for a tap that
              // opened another screen.
              dialog.cancel();
              isApiRunningForUpdate = false;
              vehicleList = new ArrayList<>();
              filteredList=new ArrayList<>();
// The server's list replaces the old one as is; filteredList is refilled from it by the switch
// below.
vehicleList = response.body().getList();
                // Cases 0 to 5 write the same number updateTabCounts has just written, because
                // each filter keeps exactly the vehicles that count covers. Case 2 includes NOT
                // WORKING vehicles: 3 stopped and 2 not working give "Stop (5)". Case 6 replaces
                // the "Not Working (n)" label with "N/W (n)".
                int selectedTabPos   = listingtab.getSelectedTabPosition();
              // refresh the selected tab's list and its count label
              switch (selectedTabPos) {
                  case 0:
                      showFilteredList("RUNNING");
                      TabLayout.Tab tab1 = listingtab.getTabAt(selectedTabPos);
                      if (tab1 != null) {
                          tab1.setText("Run (" + filteredList.size() + ")");
                      }
                      break;
                  case 1:
                      showFilteredList("IDLE");
                      TabLayout.Tab tab2 = listingtab.getTabAt(selectedTabPos);
                      if (tab2 != null) {
                          tab2.setText("Idle (" + filteredList.size() + ")");
                      }
                      break;
                  case 2:
                      showFilteredList("STOPPED");
                      TabLayout.Tab tab3 = listingtab.getTabAt(selectedTabPos);
                      if (tab3 != null) {
                          tab3.setText("Stop (" + filteredList.size() + ")");
                      }
                      break;

                  case 3:
                      showFilteredList("inpoi");
                      TabLayout.Tab tab4 = listingtab.getTabAt(selectedTabPos);
                      if (tab4 != null) {
                          tab4.setText("POI (" + filteredList.size() + ")");
                      }
                      break;
                  case 4:
                      showFilteredList("ALL");
                      TabLayout.Tab tab5 = listingtab.getTabAt(selectedTabPos);
                      if (tab5 != null) {
                          tab5.setText("All (" + filteredList.size() + ")");
                      }
                      break;
                  case 5:
                      if (maccesslabel.equals("6")) {
                          showFilteredList("UNHEALTHY");
                          TabLayout.Tab tab6 = listingtab.getTabAt(selectedTabPos);
                          if (tab6 != null) {
                              tab6.setText("Unhealthy (" + filteredList.size() + ")");
                          }
                      } else {
                          showFilteredList("Alerts");
                          TabLayout.Tab tab7 = listingtab.getTabAt(selectedTabPos);
                          if (tab7 != null) {
                              tab7.setText("Alerts ("+ filteredList.size() + ")");
                          }
                      }
                      break;
                  case 6:
                      showFilteredList("NOT WORKING");
                      TabLayout.Tab tab9 = listingtab.getTabAt(selectedTabPos);
                      if (tab9 != null) {
                          tab9.setText("N/W (" + filteredList.size() + ")");
                      }
                      break;
                  case 7:
                      showFilteredList("NOT WORKING");
                      TabLayout.Tab tab10 = listingtab.getTabAt(selectedTabPos);
                      if (tab10 != null) {
                          tab10.setText("N/W (" + filteredList.size() + ")");
                      }
                      break;

                  // A position outside 0 to 7 falls back to the running filter and label.
                  default:
                      showFilteredList("RUNNING");
                      TabLayout.Tab tab = listingtab.getTabAt(selectedTabPos);
                      if (tab != null) {
                          tab.setText("Run (" + filteredList.size() + ")");
                      }
                      break;
              }

          }
          else {
           // Any message other than "Ok" keeps the old list and labels, but still releases the
           // guard and closes the dialog.
           dialog.cancel();
           isApiRunningForUpdate = false;
                }
        }

        @Override
        public void onFailure(Call<alllist> call, Throwable t) {
        dialog.cancel();
        isApiRunningForUpdate = false;
        }
    });

    }

    /**
     * Manual load, used on open and by the refresh button. It returns at once while an earlier
     * manual load is unanswered, and releases that guard on every outcome. On success the list is
     * replaced and re-filtered for the selected tab, and the progress dialog closes only after the
     * switch has rebuilt the list.
     */
    private void getapi(String fff) {
        if (isApiRunningForManual) {
            return;
        }
        // Set before the request is queued, so a second tap during the wait is turned away by the
        // check above.
        isApiRunningForManual = true;

        forinterface apiService = ForRestBase.createService(forinterface.class);
        Call<alllist> call = apiService.getlistALL(
                mgroupid,
                muserid,
                mparentid,
                "0",
                fff
        );
        call.enqueue(new Callback<alllist>() {
            @Override
            public void onResponse(Call<alllist> call, Response<alllist> response) {
                // A missing body and any message other than "Ok" take the same path, which leaves
                // the old list on screen.
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    isApiRunningForManual = false;
                    vehicleList = new ArrayList<>();
                    filteredList = new ArrayList<>();
                    vehicleList = response.body().getList();
                    // The selected tab picks both the filter and which tab label is rewritten with
                    // the filtered size (on open it is the launch tab, selected in onCreate).
                    // Cases 3, 6 and 7 change no label here. The labels come from updateTabCounts
                    // inside showFilteredList.
                    int selectedTab = listingtab.getSelectedTabPosition();
                    switch (selectedTab) {
                        case 0: {
                            tabby = "Run";
                            showFilteredList("RUNNING");
                            TabLayout.Tab tab = listingtab.getTabAt(selectedTab);
                            if (tab != null) {
                                tab.setText("Run (" + (filteredList.size()) + ")");
                            }
                            break;
                        }
                        case 1: {
                            tabby = "Idle";
                            showFilteredList("IDLE");
                            TabLayout.Tab tab = listingtab.getTabAt(selectedTab);
                            if (tab != null) {
                                tab.setText("Idle (" + (filteredList.size()) + ")");
                            }
                            break;
                        }
                        case 2: {
                            tabby = "Stop";
                            showFilteredList("STOPPED");
                            TabLayout.Tab tab = listingtab.getTabAt(selectedTab);
                            if (tab != null) {
                                tab.setText("Stop (" + (filteredList.size()) + ")");
                            }
                            break;
                        }
                        case 3: {
                            showFilteredList("inpoi");
                            break;
                        }
                        case 4: {
                            tabby = "All";
                            showFilteredList("ALL");
                            TabLayout.Tab tab = listingtab.getTabAt(selectedTab);
                            if (tab != null) {
                                tab.setText("All (" + (filteredList.size()) + ")");
                            }
                            break;
                        }

                        case 5: {
                            if (maccesslabel.equals("6")) {
                                showFilteredList("UNHEALTHY");
                                TabLayout.Tab tab = listingtab.getTabAt(selectedTab);
                                if (tab != null) {
                                    tab.setText("Unhealthy (" + (filteredList.size()) + ")");
                                }
                            } else {
                                showFilteredList("Alerts");
                                TabLayout.Tab tab = listingtab.getTabAt(selectedTab);
                                if (tab != null) {
                                    tab.setText("Alerts (" + (filteredList.size()) + ")");
                                }

                            }
                            break;
                        }
                        case 6: {
                            showFilteredList("NOT WORKING");
                            break;
                        }
                        case 7: {
                            showFilteredList("NOT WORKING");
                            break;
                        }
                        default: {
                            showFilteredList("RUNNING");
                            break;
                        }
                    }
                    // Closed after the switch, so the dialog covers the screen until the new rows
                    // are in place.
                    dialog.cancel();


                } else {
                    // Released here too, so a later refresh tap can try again.
                    isApiRunningForManual = false;
                    dialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<alllist> call, Throwable t) {
                isApiRunningForManual = false;
                dialog.cancel();
            }
        });
    }

    /**
     * Writes every tab label from showFilteredListforcount, which uses the server's modes without
     * the stale-time and group 4105 remapping of showFilteredList. Its numbers can therefore
     * differ: a RUNNING vehicle last heard from 50 minutes ago counts as Run here but as Stop
     * there. filteredList is left holding the NOT WORKING bucket, which the open list then reads.
     */
    private void updateAllTabCounts() {
        showFilteredListforcount("ALL");
        TabLayout.Tab tab00 = listingtab.getTabAt(4);
        if (tab00 != null) {
            tab00.setText("All (" + (filteredList.size()) + ")");
        }
        showFilteredListforcount("RUNNING");
        TabLayout.Tab tab0 = listingtab.getTabAt(0);
        if (tab0 != null) {
            tab0.setText("Run (" + (filteredList.size()) + ")");
        }
        showFilteredListforcount("IDLE");
        TabLayout.Tab tab1 = listingtab.getTabAt(1);
        if (tab1 != null) {
            tab1.setText("Idle (" + (filteredList.size()) + ")");
        }
        showFilteredListforcount("STOPPED");
        TabLayout.Tab tab2 = listingtab.getTabAt(2);
        if (tab2 != null) {
            tab2.setText("Stop (" + (filteredList.size()) + ")");
        }
        // ALERTS and INPOI match modes ignoring case, the same buckets the tab listener reaches
        // with Alerts and inpoi.
        if (maccesslabel.equals("6")) {
            showFilteredListforcount("UNHEALTHY");
            TabLayout.Tab tab = listingtab.getTabAt(5);
            if (tab != null) {
                tab.setText("Unhealthy (" + (filteredList.size()) + ")");
            }
        } else {
            showFilteredListforcount("ALERTS");
            TabLayout.Tab tab = listingtab.getTabAt(5);
            if (tab != null) {
                tab.setText("Alerts (" + (filteredList.size()) + ")");
            }
        }


        showFilteredListforcount("INPOI");
        TabLayout.Tab tab3 = listingtab.getTabAt(3);
        if (tab3 != null) {
            tab3.setText("POI (" + (filteredList.size()) + ")");
        }
        showFilteredListforcount("NOT WORKING");
        // Position 7 gets the not-working count here, while updateTabCounts puts the alert count
        // on it and the not-working count on position 6.
        TabLayout.Tab tabnw = listingtab.getTabAt(7);
        if (tabnw != null) {
            tabnw.setText("N/W (" + (filteredList.size()) + ")");

        }
    }


    /**
     * Turns an e-lock JSON object into an untyped map and prints its position fields and GPS value
     * to standard output; nothing is stored or returned. In an untyped Map, Gson reads JSON
     * numbers as Double, which is why the GPS value is checked with instanceof Double.
     */
    private void parseElockInfo(JsonObject elockInfo) {
        Gson gson = new Gson();

        if (elockInfo != null && elockInfo.isJsonObject()) {
            Map<String, Object> elockInfoMap = gson.fromJson(elockInfo, Map.class);

            String lat = (String) elockInfoMap.getOrDefault("lat", null);
            String lng = (String) elockInfoMap.getOrDefault("lng", null);
            String addr = (String) elockInfoMap.getOrDefault("addr", null);
            String poi = (String) elockInfoMap.getOrDefault("poi", null);

            // Handle the case where gps_fix may be missing or different types
            Object gpsFixObject = elockInfoMap.getOrDefault("gps_fix", 0.0);
            Double gpsFix = null; // Stays null if it's not present or a different type

            // A missing key yields the default 0.0, which passes this check, but get then returns
            // null, so null is printed. A present number such as 1 prints as 1.0.
            if (gpsFixObject instanceof Double) {
                gpsFix = (Double) elockInfoMap.get("gps_fix");

            }


            System.out.println("Lat: " + lat + ", Lng: " + lng + ", Addr: " + addr + ", POI: " + poi + ", GPS Fix: " + gpsFix);
        } else {
            System.out.println("ELOCKInfo is not an object.");
        }
    }


    /**
     * Rebuilds filteredList for one filter key and recounts every bucket in the same pass. Each
     * vehicle's mode is first adjusted: a GPS time that parses and is over 40 minutes old forces
     * STOPPED, and for group 4105 IDLE becomes RUNNING and STOPPED becomes IDLE. Counting and
     * filtering both use the adjusted mode; updateTabCounts then writes all labels and a new
     * adapter is set. With a null or empty vehicleList only the no-data view is shown.
     */
    private void showFilteredList(String fff) {
        if (vehicleList != null && !vehicleList.isEmpty()) {
            if (filteredList == null) filteredList = new ArrayList<>();
            // Cleared in place rather than replaced, because Homeadapter reads this same list
            // object.
            filteredList.clear(); // Clear previous filtered data

            // Counters for tabs
            int totalVehicles = 0;
            int runningCount = 0;
            int idleCount = 0;
            int stoppedCount = 0;
            int unhealthycount = 0;
            int alerts = 0;
            int poi = 0;
            int notworking = 0;

            // All counts the whole list, whatever mode each vehicle ends up in.
            totalVehicles = vehicleList.size(); // Count all vehicles
            for (RunResultnew vehicle : vehicleList) {
                // The mode is a local copy, so the adjustments below change only counting and
                // filtering, never the vehicle record that rows display.
                String mode = vehicle.getGpsDtl().getMode();
                String gpstime = vehicle.getGpsDtl().getLatLngDtl().getGpstime();
                Date currentDate = new Date();
                // Get timestamp for comparison
                Date gpsDateTime = gpstime != null ? convertStringToDate(gpstime, "dd MMMM yyyy HH:mm") : null;
                // A null or unparseable time leaves the mode as sent. A time 41 minutes old gives
                // "1" from checkGpsTimeStatus and turns any mode, RUNNING included, into STOPPED.
                boolean showOfflineAlert = gpsDateTime != null && checkGpsTimeStatus(currentDate, gpsDateTime).equals("1");
                if (showOfflineAlert) {
                    mode = "STOPPED";
                }
                // Runs after the stale check, so in group 4105 a stale vehicle goes STOPPED and
                // then IDLE, and no vehicle ends up STOPPED. updateTabCounts hides the Stop tab
                // for this group.
                if (mgroupid.equals("4105")) {
                    if (mode.equalsIgnoreCase("IDLE")) {
                        mode = ("RUNNING");
                    } else if (mode.equalsIgnoreCase("STOPPED")) {
                        mode = ("IDLE");
                    }
                }
                // Update tab counts
                switch (mode.toUpperCase()) {

                    // Modes outside these six add to no bucket but still appear under ALL.
                    case "RUNNING":
                        runningCount++;
                        break;
                    case "IDLE":
                        idleCount++;
                        break;
                    case "STOPPED":
                        stoppedCount++;
                        break;
                    case "NOT WORKING":
                        notworking++;
                        break;
                    case "INPOI":
                        poi++;
                        break;
                    case "ALERTS":
                        alerts++;
                        break;
                }

                // Count unhealthy vehicles
                boolean vehicleUnhealthy = false;
                // A vehicle is unhealthy when the first byte of its e-lock unhealthy data is not
                // zero. A missing e-lock block, a missing field or an empty array counts as
                // healthy. For example {0x02} counts and {0x00, 0x01} does not.
                RunResultnew.ELOCKInfo eLOCKInfo = vehicle.getELOCKInfo();
                if (eLOCKInfo != null) {
                    RunResultnew.Unhealthy unhealthy = eLOCKInfo.getUnhealthy();
                    if (unhealthy != null) {
                        byte[] dataArray = unhealthy.getDataAsByteArray();
                        if (dataArray != null && dataArray.length > 0 && dataArray[0] != 0) {
                            unhealthycount++;
                            vehicleUnhealthy = true;
                        }
                    }
                }

                // Filter vehicles based on the selected tab

                if (fff.equals("ALL")) {
                    // The STOPPED key also takes NOT WORKING vehicles, matching the Stop label,
                    // which adds both counts. Other keys match the adjusted mode ignoring case, so
                    // inpoi takes INPOI and Alerts takes ALERTS.
                    filteredList.add(vehicle);
                } else if (fff.equals("UNHEALTHY") && vehicleUnhealthy) {
                    filteredList.add(vehicle);
                } else if (fff.equals("STOPPED") && (mode.equalsIgnoreCase("STOPPED") || mode.equalsIgnoreCase("NOT WORKING"))) {
                    filteredList.add(vehicle);
                } else if (mode.equalsIgnoreCase(fff)) {
                    filteredList.add(vehicle);
                }
            }

            // Show or hide "No Data Found" message based on filtered list
            if (filteredList.isEmpty()) {
                nodatafoundmessage.setVisibility(View.VISIBLE);
            } else {
                nodatafoundmessage.setVisibility(View.GONE);
            }

            // Update tab counts
            updateTabCounts(totalVehicles, runningCount, idleCount, stoppedCount, unhealthycount, alerts, poi, notworking);

            // Update ListView with the filtered data
            updateListView();
        } else {
            // filteredList is left as it was, so the list keeps its earlier rows under the no-data
            // message.
            nodatafoundmessage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same buckets as showFilteredList, but with the server's modes unchanged, no labels and no
     * new adapter; only filteredList and the no-data view change. Callers read filteredList.size()
     * right after the call as the count.
     */
    private void showFilteredListforcount(String fff) {
        if (vehicleList != null && !vehicleList.isEmpty()) {
            if (filteredList == null) filteredList = new ArrayList<>();
            filteredList.clear(); // Clear previous filtered data

            int totalVehicles = vehicleList.size(); // Count all vehicles
            // Filter vehicles based on the selected tab
            if (fff.equals("ALL")) {
                // ALL copies the whole list. STOPPED again includes NOT WORKING, UNHEALTHY uses
                // the first-byte rule, and any other key matches the mode ignoring case.
                filteredList.addAll(vehicleList);
            } else if (fff.equals("STOPPED")) {
                for (RunResultnew vehicle : vehicleList) {
                    String mode = vehicle.getGpsDtl().getMode();
                    if (mode.equalsIgnoreCase("STOPPED") || mode.equalsIgnoreCase("NOT WORKING")) {
                        filteredList.add(vehicle);
                    }
                }
            } else if (fff.equals("UNHEALTHY")) {
                for (RunResultnew vehicle : vehicleList) {
                    RunResultnew.ELOCKInfo eLOCKInfo = vehicle.getELOCKInfo();
                    if (eLOCKInfo != null) {
                        RunResultnew.Unhealthy unhealthy = eLOCKInfo.getUnhealthy();
                        if (unhealthy != null) {
                            byte[] dataArray = unhealthy.getDataAsByteArray();
                            if (dataArray != null && dataArray.length > 0 && dataArray[0] != 0) {
                                filteredList.add(vehicle);
                            }
                        }
                    }
                }
            } else {
                for (RunResultnew vehicle : vehicleList) {
                    String mode = vehicle.getGpsDtl().getMode();

                    // No stale-time or group 4105 remapping happens here, so counts follow the
                    // server's modes exactly.
                    if (mode.equalsIgnoreCase(fff)) {
                        filteredList.add(vehicle);
                    }
                }
            }

            // Show or hide "No Data Found" message based on filtered list
            if (filteredList.isEmpty()) {
                nodatafoundmessage.setVisibility(View.VISIBLE);

            } else {
                nodatafoundmessage.setVisibility(View.GONE);
            }

        } else {
            nodatafoundmessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the count labels by fixed position: 4 All, 0 Run, 1 Idle, 2 Stop, 5 Unhealthy or
     * Alerts, 7 Alerts, 3 POI, 6 Not Working. getTabAt returns null for a position past the last
     * tab, and that label is skipped. The Stop label shows stopped plus not working, so 4 and 2
     * give "Stop (6)" next to "Not Working (2)".
     */
    private void updateTabCounts(int totalVehicles, int runningCount, int idleCount, int stoppedCount, int unhealthyCount, int alertCount, int poiCount, int n) {
        if (listingtab != null) {
            TabLayout.Tab tab00 = listingtab.getTabAt(4);
            if (tab00 != null) {
                tab00.setText("All (" + totalVehicles + ")");
            }

            // Tab for Running
            TabLayout.Tab tab0 = listingtab.getTabAt(0);
            if (tab0 != null) {
                tab0.setText("Run (" + runningCount + ")");
            }

            // Tab for Idle
            TabLayout.Tab tab1 = listingtab.getTabAt(1);
            if (tab1 != null) {
                tab1.setText("Idle (" + idleCount + ")");
            }

            // Tab for Stopped
            TabLayout.Tab tab2 = listingtab.getTabAt(2);
            int sss = stoppedCount + n;
            if (tab2 != null) {
                // Group 4105 hides the Stop tab's view instead of labelling it, since its
                // remapping leaves no STOPPED vehicles. Any other group makes the tab visible
                // again.
                if (mgroupid.equals("4105")) {
                    tab2.view.setVisibility(View.GONE);
                } else {
                    tab2.view.setVisibility(View.VISIBLE);
                    tab2.setText("Stop (" + sss + ")");
                }

            }

            // Position 5 follows the access level, as in the tab listener, so the label always
            // names the bucket that tab will show.
            if (maccesslabel.equals("6")) {
                TabLayout.Tab tab = listingtab.getTabAt(5);
                if (tab != null) {
                    tab.setText("Unhealthy (" + unhealthyCount + ")");
                }
            } else {
                TabLayout.Tab tab0a = listingtab.getTabAt(5);
                if (tab0a != null) {
                    tab0a.setText("Alerts (" + alertCount + ")");
                }
            }
            TabLayout.Tab tab3 = listingtab.getTabAt(7);
            if (tab3 != null) {
                tab3.setText("Alerts (" + alertCount + ")");
            }

            // Tab for In POI
            TabLayout.Tab tab4 = listingtab.getTabAt(3);
            if (tab4 != null) {
                tab4.setText("POI (" + poiCount + ")");
            }
            // Only the bare not-working count goes here; the Stop label above already includes it.
            TabLayout.Tab tab10 = listingtab.getTabAt(6);
            if (tab10 != null) {
                tab10.setText("Not Working (" + n + ")");
            }


        }
    }

    /**
     * A fresh adapter makes the ListView rebuild every visible row from the current filteredList.
     */
    private void updateListView() {
        Homeadapter homeadapter = new Homeadapter();
        itemlist.setAdapter(homeadapter);
    }


    /**
     * Compares the gap in milliseconds with 40 × 60 × 1000 = 2,400,000. A gap of 2,460,000 (41
     * minutes) gives "1". Exactly 2,400,000 gives "0", since the test is strictly greater, and a
     * GPS time ahead of the current time gives a negative gap and "0".
     */
    public static String checkGpsTimeStatus(Date currentDate, Date gpsDateTime) {
        long twoHoursInMillis = 40 * 60 * 1000;

        if ((currentDate.getTime() - gpsDateTime.getTime()) > twoHoursInMillis) {
            // gps_time is more than 40 minutes older than the current date-time
            return ("1");
        } else {
            // gps_time is within 40 minutes of the current date-time
            return ("0");
        }
    }

    /**
     * The format is built with the English locale, so month names in gpstime must be in
     * English. Unparseable input returns null rather than throwing.
     */
    public static Date convertStringToDate(String dateString, String format) {
        // The callers' pattern expects a two-digit day, a full English month name, a four-digit
        // year and a 24-hour time. Parsing is lenient by default, so out-of-range fields roll over
        // instead of failing. A null string throws NullPointerException, which is not caught here,
        // so showFilteredList checks for null first.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches one vehicle by the id passed in vhlname and fills the single card. Each entry in the
     * answer is written in turn, so with several entries the last one wins, and the search* fields
     * are saved from it. The lock and more-info listeners are set after the loop and read those
     * fields when tapped. A failure leaves the card as it was.
     */
    private void getSingleCardData(String vhlname) {

        forinterface retrofitInterface = ForRestBase.createService(forinterface.class);
        retrofitInterface.getsearchdata(mgroupid, vhlname, muserid)
                .enqueue(new Callback<elockserach>() {
                    @Override
                    public void onResponse(Call<elockserach> call, retrofit2.Response<elockserach> response) {

                        if (response.body() != null && response.body().getMessage().equals("Ok")) {
                            Log.v("resume", "resumecalled" + response.body().getMessage());
                            List<elocksearchdata> list = response.body().getList();

                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {

                                    // The card is reused across searches, so every field is
                                    // written again here, including the background colour below.
                                    singleCardVehNum.setText(list.get(i).getVehReg());
                                    // Immobilized vehicles get the alternate card colour; any
                                    // other status resets it.
                                    if (list.get(i).getGpsDtl().getImmoblizeStatus() == 1) {
                                        Mcard2.setBackgroundColor(ContextCompat.getColor(HomeSmoothScreen.this, R.color.your_color_when_immobilized));
                                    } else {
                                        Mcard2.setBackgroundColor(ContextCompat.getColor(HomeSmoothScreen.this, R.color.your_default_color));

                                    }
                                    // With mmac "0" the AC state plays no part in the rules. A
                                    // recent GPS time uses 8.0 as the moving threshold: ignition
                                    // On at 5.0 shows ON with speed 5.0 and AC OFF, and ignition
                                    // Off at 3.0 shows OFF with 0.0. A stale time always shows
                                    // ignition OFF. If the time does not parse, ignition, speed
                                    // and AC keep their earlier text.
                                    if (mmac.equals("0")){
                                        Date currentDate = new Date();
                                        Date gpsTimeFormate = convertStringToDate(list.get(i).getGpsDtl().getLatLngDtl().getGpstime(), "dd MMMM yyyy HH:mm");
                                        if (gpsTimeFormate != null) {
                                            String result = checkGpsTimeStatus(currentDate, gpsTimeFormate);
                                            if (result.equals("0")) {
                                                if (list.get(i).getGpsDtl().getIgnState().equals("On") && list.get(i).getGpsDtl().getSpeed() >= 8.0) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText(list.get(i).getGpsDtl().getAcState());
                                                    }

                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("Off") && list.get(i).getGpsDtl().getSpeed() >= 8.0) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText(list.get(i).getGpsDtl().getAcState());
                                                    }

                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("Off") && list.get(i).getGpsDtl().getSpeed() < 8.0) {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(0.0));
                                                    singleCardAc.setText("OFF");


                                                } else if ((list.get(i).getGpsDtl().getIgnState().equals("On")) && (list.get(i).getGpsDtl().getSpeed() < 8.0)) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    singleCardAc.setText("OFF");

                                                } else {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText("0.0");
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText(list.get(i).getGpsDtl().getAcState());
                                                    }
                                                }
                                            } else {
                                                // Stale time: ignition reads OFF even when the
                                                // device reports On. Speed is shown as sent, except
                                                // with ignition Off, which shows 0.0.
                                                if (list.get(i).getGpsDtl().getIgnState().equals("On") && list.get(i).getGpsDtl().getSpeed() >= 0) {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }
                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("Off") && list.get(i).getGpsDtl().getSpeed() >= 0) {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(0.0));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null){
                                                        singleCardAc.setText("OFF");
                                                    }
                                                } else {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null){
                                                        singleCardAc.setText("OFF");
                                                    }
                                                }
                                            }
                                        }
                                    }else {

                                        // Here the AC state also picks the branch. With a recent
                                        // time, ignition On at 10.0 with AC On shows ON, 10.0 and
                                        // AC ON, while the same with AC Off shows AC OFF. A stale
                                        // time always shows ignition OFF and AC OFF.
                                        Date currentDate = new Date();
                                        Date gpsTimeFormate = convertStringToDate(list.get(i).getGpsDtl().getLatLngDtl().getGpstime(), "dd MMMM yyyy HH:mm");
                                        if (gpsTimeFormate != null) {
                                            String result = checkGpsTimeStatus(currentDate, gpsTimeFormate);
                                            if (result.equals("0")) {
                                                if (list.get(i).getGpsDtl().getIgnState().equals("On") && list.get(i).getGpsDtl().getSpeed() >= 8.0 && list.get(i).getGpsDtl().getAcState().equals("On")) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("ON");
                                                    }

                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("Off") && list.get(i).getGpsDtl().getSpeed() >= 8.0 && list.get(i).getGpsDtl().getAcState().equals("Off")) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }

                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("On") && list.get(i).getGpsDtl().getSpeed() >= 8.0 && list.get(i).getGpsDtl().getAcState().equals("Off")) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }

                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("Off") && list.get(i).getGpsDtl().getSpeed() < 8.0 && list.get(i).getGpsDtl().getAcState().equals("Off")) {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(0.0));
                                                    singleCardAc.setText("OFF");


                                                } else if ((list.get(i).getGpsDtl().getIgnState().equals("On")) && (list.get(i).getGpsDtl().getSpeed() < 8.0 && list.get(i).getGpsDtl().getAcState().equals("On"))) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    singleCardAc.setText("ON");

                                                } else if ((list.get(i).getGpsDtl().getIgnState().equals("On")) && (list.get(i).getGpsDtl().getSpeed() < 8.0 && list.get(i).getGpsDtl().getAcState().equals("Off"))) {
                                                    singleCardIgnition.setText("ON");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    singleCardAc.setText("OFF");

                                                } else {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText("0.0");
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }
                                                }
                                            } else {
                                                if (list.get(i).getGpsDtl().getIgnState().equals("On") && list.get(i).getGpsDtl().getSpeed() >= 0 && list.get(i).getGpsDtl().getAcState().equals("On")) {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }
                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("Off") && list.get(i).getGpsDtl().getSpeed() >= 0 && list.get(i).getGpsDtl().getAcState().equals("Off")) {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(0.0));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }
                                                } else if (list.get(i).getGpsDtl().getIgnState().equals("On") && list.get(i).getGpsDtl().getSpeed() >= 0 && list.get(i).getGpsDtl().getAcState().equals("Off")) {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }
                                                } else {
                                                    singleCardIgnition.setText("OFF");
                                                    singleCardSpeed.setText(String.valueOf(list.get(i).getGpsDtl().getSpeed()));
                                                    if(list.get(i).getGpsDtl().getAcState()!=null) {
                                                        singleCardAc.setText("OFF");
                                                    }
                                                }


                                            }
                                        }


                                    }
                                    // The time text is the server's string as is; the same string
                                    // drives the stale check above.
                                    singleCardTime.setText("Updated at" + list.get(i).getGpsDtl().getLatLngDtl().getGpstime());

                                    // Underscores in the address and POI become spaces, so
                                    // Main_Street reads Main Street.
                                    location = list.get(i).getGpsDtl().getLatLngDtl().getAddr();
                                    String temploc = location.replace("_", " ");
                                    singleCardLocation.setText(temploc);

                                    poi = list.get(i).getGpsDtl().getLatLngDtl().getPoi();
                                    String temppoi = poi.replace("_", " ");
                                    singleCardPoi.setText(temppoi);


                                    // Running hides the since line. Idle, stopped and not-working
                                    // show it in red with the mode time, and any other mode in
                                    // orange.
                                    if (list.get(i).getGpsDtl().getMode().equals("RUNNING")) {

                                        singleCardRunningSince.setTextColor(Color.parseColor("#448C81"));
                                        singleCardRunningSince.setVisibility(View.GONE);

                                    } else if (list.get(i).getGpsDtl() != null && list.get(i).getGpsDtl().getMode().equals("IDLE")) {

                                        singleCardRunningSince.setVisibility(View.VISIBLE);
                                        singleCardRunningSince.setTextColor(Color.parseColor("#DD6868"));
                                        singleCardRunningSince.setText("Idle since:" + list.get(i).getGpsDtl().getModeTime());

                                    } else if ((response.body().getList() != null) && (list.get(i).getGpsDtl().getMode().equals("STOPPED"))) {
                                        singleCardRunningSince.setVisibility(View.VISIBLE);
                                        singleCardRunningSince.setTextColor(Color.parseColor("#DD6868"));
                                        singleCardRunningSince.setText("Stopped since:" + list.get(i).getGpsDtl().getModeTime());

                                    } else if ((response.body().getList() != null) && (list.get(i).getGpsDtl().getMode().equals("NOT WORKING"))) {

                                        singleCardRunningSince.setVisibility(View.VISIBLE);
                                        singleCardRunningSince.setTextColor(Color.parseColor("#DD6868"));
                                        singleCardRunningSince.setText("N/W since:" + list.get(i).getGpsDtl().getModeTime());

                                    } else {

                                        singleCardRunningSince.setVisibility(View.VISIBLE);
                                        singleCardRunningSince.setTextColor(Color.parseColor("#FF8900"));
                                        singleCardRunningSince.setText("time since:" + list.get(i).getGpsDtl().getModeTime());
                                    }
                                    // Lock icon only for access level 6: AC state On shows the
                                    // closed lock, any other value the open one. A null AC state
                                    // leaves the icon as the previous card set it.
                                    if (maccesslabel.equals("6")) {

                                        if (list.get(i).getGpsDtl().getAcState() != null) {
                                            // The AC state is checked here, not a separate lock
                                            // field, so the icon follows whatever the server
                                            // reports as AC.
                                            if (list.get(i).getGpsDtl().getAcState().equals("On")) {
                                                singleCardElock.setImageResource(R.drawable.ic_lock_closed);
                                                singleCardElock.setVisibility(View.VISIBLE);

                                            } else {
                                                singleCardElock.setVisibility(View.VISIBLE);
                                                singleCardElock.setImageResource(R.drawable.ic_baseline_lock_open_24);

                                            }
                                        }
                                    } else {
                                        singleCardElock.setVisibility(View.GONE);
                                    }

                                    // Formatted with the default locale to two decimals, so 23.456
                                    // shows as 23.46, or as 23,46 in a locale that uses decimal
                                    // commas. The button is shown here but never hidden.
                                    if (mtemp.equals("1")) {
                                        singleCardTempBtn.setVisibility(View.VISIBLE);
                                        String formatdata = String.format("%.2f", list.get(i).getGpsDtl().getTemperature());
                                        singleCardTemp.setText(formatdata);
                                    }

                                    // The AC area appears only when the vehicle reports an AC
                                    // state.
                                    if ((mmac.equals("1"))) {
                                        if (list.get(i).getGpsDtl().getAcState() != null) {
                                            singlecardacclick.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    // The battery shows for padlock or EV accounts when the main
                                    // power value is not zero, with a percent sign after it, for
                                    // example "87 %".
                                    if (mpadlock.equals("1")||mEVVehicle.equals("1")) {

                                        // A zero value hides the battery line, unlike list rows,
                                        // which show any value that is present.
                                        if (list.get(i).getGpsDtl().getMain_powervoltage() != 0) {
                                            singlecardbattery.setVisibility(View.VISIBLE);
                                            mbtcardsttaus.setText(String.valueOf(list.get(i).getGpsDtl().getMain_powervoltage()) + " " + "%");

                                        } else {
                                            singlecardbattery.setVisibility(View.GONE);
                                        }
                                    }
                                    // Saved for the listeners set below and for the more-info
                                    // dialogs, which read these fields when tapped.
                                    vid = String.valueOf(list.get(i).getvId());
                                    vsearch = list.get(i).getVehReg();
                                    searchlat = list.get(i).getGpsDtl().getLatLngDtl().getLat();
                                    searchlong = list.get(i).getGpsDtl().getLatLngDtl().getLng();

                                    searchdrivernum = list.get(i).getDrivers().getPhoneNumber();
                                    searchdrivername = list.get(i).getDrivers().getDriverName();
                                    searchadd = list.get(i).getGpsDtl().getLatLngDtl().getAddr();
                                    searcspeed = String.valueOf(list.get(i).getGpsDtl().getSpeed());
                                }

                            // Opens the e-lock screen with the saved id, the position as strings
                            // and the registration.
                            singleCardElock.setOnClickListener(view -> {
                                Intent sockcliint = new Intent(HomeSmoothScreen.this, Elock.class);
                                sockcliint.putExtra("vechid", vid);
                                sockcliint.putExtra("lat", String.valueOf(searchlat));
                                sockcliint.putExtra("lng", String.valueOf(searchlong));
                                sockcliint.putExtra("vechnum", vsearch);
                                startActivity(sockcliint);
                            });

                            // Builds a new options dialog on every tap, so each opening reflects
                            // the current search* fields. The options are device mapping when
                            // market is "1", driver info, the share link, and route change for
                            // group 4581.
                            singleCardmoreinfo.setOnClickListener(view -> {

                                itemlist.setVisibility(View.GONE);
                                dialogMore = new Dialog(HomeSmoothScreen.this);
                                dialogMore.setContentView(R.layout.dialog_listing_more);
                                dialogMore.setCancelable(true);
                                dialogMore.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                driverInfoLL = dialogMore.findViewById(R.id.DialogMoreDriverInfo);

                                // Market accounts get the mapping option and its own dialog; for
                                // everyone else the option is hidden in the else branch below.
                                if (mmarket.equals("1")) {
                                    mapDeviceLL = dialogMore.findViewById(R.id.DialogMoreMapDevice);
                                    mapDeviceLL.setVisibility(View.VISIBLE);
                                    dialogMoreMapDevice = new Dialog(HomeSmoothScreen.this);
                                    dialogMoreMapDevice.setContentView(R.layout.dialog_map_device);
                                    dialogMoreMapDevice.setCancelable(true);
                                    dialogMoreMapDevice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    mapDeviceLL.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogMore.cancel();
                                            dialogMoreMapDevice.show();

                                        }
                                    });

                                    // With unmap ticked an empty new number is sent; otherwise the
                                    // typed one is sent, together with group, registration, id and
                                    // user name.
                                    dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceSubmit).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            EditText number = dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceNewNumber);
                                            CheckBox checkBox = dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceUnmap);
                                            mapVehicleBody data;
                                            // The checkbox wins over the text field: a typed
                                            // number is ignored while unmap is ticked.
                                            if (checkBox.isChecked()) {
                                                 data = new mapVehicleBody(mgroupid, "", vsearch, vid, musernamet);
                                            } else {
                                                 data = new mapVehicleBody(mgroupid, number.getText().toString(), vsearch, vid, musernamet);
                                            }

                                            RetrofitInstance retrofitInstance = new RetrofitInstance("https://fleet.example:8089/trackingdashboard/");
                                            retrofitInstance.getInstance().apiInterface.mapVehicle(data).enqueue(new Callback<addDriver>() {
                                                @Override
                                                public void onResponse(Call<addDriver> call, retrofit2.Response<addDriver> response) {
                                                    // No body returns quietly, and a body with any other
                                                    // message also shows nothing.
                                                    if (response.body() == null) return;
                                                    Log.e("mapVehicle", "onResponse: "+response.body().getData() );
                                                    if (response.body().getMessage().equals("Success!")) {

                                                        Dialog dialogelock = new Dialog(HomeSmoothScreen.this);
                                                        dialogelock.setContentView(R.layout.dialog_sucess);
                                                        // The shared mbutton and mcanccel fields are
                                                        // repointed at each new success dialog; each
                                                        // listener dismisses its own dialog through the
                                                        // captured local.
                                                        mbutton = (Button) dialogelock.findViewById(R.id.logbtn);
                                                        mcanccel = (ImageView) dialogelock.findViewById(R.id.cancellog);
                                                        dialogelock.setCancelable(true);
                                                        dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialogelock.show();

                                                        mbutton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                dialogelock.dismiss();


                                                            }
                                                        });

                                                        mcanccel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                dialogelock.dismiss();
                                                            }
                                                        });

                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<addDriver> call, Throwable t) {
                                                    Log.e("mapVehicle", "onFailure: "+t );
                                                }
                                            });
                                        }
                                    });

                                } else {
                                    mapDeviceLL = dialogMore.findViewById(R.id.DialogMoreMapDevice);
                                    mapDeviceLL.setVisibility(View.GONE);
                                }

                                shareUrlLL = dialogMore.findViewById(R.id.DialogMoreShareUrl);
                                // A null driver number is treated like an empty one. A known
                                // driver, meaning a non-empty
                                // number and a non-null name, opens the pre-filled edit layout.
                                // Anything else opens the add layout.
                                if (searchdrivernum != null && !searchdrivernum.isEmpty() && searchdrivername != null && !searchdrivernum.isEmpty() && searchdrivername != null) {
                                    dialogDriverInfo = new Dialog(HomeSmoothScreen.this);

                                    dialogDriverInfo.setContentView(R.layout.dialog_driver_info);
                                    dialogDriverInfo.setCancelable(true);
                                    dialogDriverInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    addDriverForm = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverForm);
                                    addDriverData = dialogDriverInfo.findViewById(R.id.dialogDriverInfoData);
                                    drivername = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverName);
                                    drivernumber = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverNumber);
                                    msubmit = dialogDriverInfo.findViewById(R.id.dialogDriverInfoSubmit);
                                    medit = dialogDriverInfo.findViewById(R.id.dialogDriverInfoEdit);
                                    CardView addDriver = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriver);
                                    // Edit layout: the form shows prefilled with the saved name
                                    // and number, the add card and submit button are hidden, and
                                    // the edit button is shown.
                                    addDriverForm.setVisibility(View.VISIBLE);


                                    addDriver.setVisibility(View.GONE);
                                    msubmit.setVisibility(View.GONE);

                                    addDriverData.setVisibility(View.GONE);
                                    medit.setVisibility(View.VISIBLE);
                                    drivername.setText(searchdrivername);
                                    drivernumber.setText(searchdrivernum);

                                    // Only parent id "1" may save. It sends the edited name and
                                    // number for vid with a single space as the last field. Anyone
                                    // else gets a centred toast, and the dialog stays open.
                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoEdit).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (mparentid.equals("1")) {
                                                dialogDriverInfo.cancel();
                                                addDriverBody data = new addDriverBody(drivername.getText().toString(), drivernumber.getText().toString(), mgroupid, vid, " ");
                                                RetrofitInstance retrofitInstance = new RetrofitInstance("https://fleet.example:8089/trackingdashboard/");
                                                retrofitInstance.getInstance().apiInterface.addDriver(data).enqueue(new Callback<addDriver>() {
                                                    @Override
                                                    public void onResponse(Call<addDriver> call, retrofit2.Response<addDriver> response) {
                                                        if (response.body() != null && response.body().getMessage().equals("Success!")) {

                                                            Dialog dialogelock = new Dialog(HomeSmoothScreen.this);
                                                            dialogelock.setContentView(R.layout.dialog_sucess);
                                                            mbutton = (Button) dialogelock.findViewById(R.id.logbtn);
                                                            mcanccel = (ImageView) dialogelock.findViewById(R.id.cancellog);
                                                            dialogelock.setCancelable(true);
                                                            dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                            dialogelock.show();

                                                            mbutton.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    dialogelock.dismiss();


                                                                }
                                                            });

                                                            mcanccel.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    dialogelock.dismiss();
                                                                }
                                                            });
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<addDriver> call, Throwable t) {

                                                    }
                                                });
                                            } else {

                                                LayoutInflater i = getLayoutInflater();
                                                View toastview = i.inflate(R.layout.toast_layout, findViewById(R.id.toast_layout));
                                                Toast toast = new Toast(HomeSmoothScreen.this);
                                                TextView message = toastview.findViewById(R.id.textmessage);
                                                message.setText("You are not allowed to Edit driver name .Contact to main user of the account.");
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.setDuration(Toast.LENGTH_SHORT);
                                                toast.setView(toastview);
                                                toast.show();
                                            }
                                        }
                                    });

                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogDriverInfo.cancel();
                                        }
                                    });

                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancelbtn).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogDriverInfo.cancel();
                                        }
                                    });
                                } else {
                                    // Add layout: the form appears only after the add card is
                                    // tapped, and only for parent id "1". For anyone else that tap
                                    // hides both the card and the form.
                                    dialogDriverInfo = new Dialog(HomeSmoothScreen.this);
                                    dialogDriverInfo.setContentView(R.layout.dialog_driver_info);
                                    dialogDriverInfo.setCancelable(true);
                                    dialogDriverInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    addDriverForm = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverForm);
                                    addDriverData = dialogDriverInfo.findViewById(R.id.dialogDriverInfoData);
                                    CardView addDriver = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriver);
                                    // Until this tap the form stays hidden, so the submit button
                                    // inside it cannot be reached.
                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriver).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (mparentid.equals("1")) {
                                                addDriver.setVisibility(View.GONE);
                                                addDriverForm.setVisibility(View.VISIBLE);
                                            } else {
                                                addDriver.setVisibility(View.GONE);
                                                addDriverForm.setVisibility(View.GONE);
                                            }
                                        }
                                    });


                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogDriverInfo.cancel();
                                        }
                                    });

                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancelbtn).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogDriverInfo.cancel();
                                        }
                                    });

                                    dialogDriverInfo.findViewById(R.id.dialogDriverInfoSubmit).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Reads the name and number straight from this
                                            // dialog's fields, then sends them for vid. This
                                            // callback builds the success dialog for every answer,
                                            // without checking the body or the message.
                                            if (mparentid.equals("1")) {
                                                dialogDriverInfo.cancel();
                                               EditText drivername=dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverName);
                                               EditText drivernumber=dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverNumber);
                                                addDriverBody data = new addDriverBody(drivername.getText().toString(), drivernumber.getText().toString(), mgroupid, vid, " ");
                                                RetrofitInstance retrofitInstance = new RetrofitInstance("https://fleet.example:8089/trackingdashboard/");
                                                retrofitInstance.getInstance().apiInterface.addDriver(data).enqueue(new Callback<addDriver>() {
                                                    @Override
                                                    public void onResponse(Call<addDriver> call, retrofit2.Response<addDriver> response) {
                                                        Dialog dialogelock = new Dialog(HomeSmoothScreen.this);
                                                        dialogelock.setContentView(R.layout.dialog_sucess);
                                                        mbutton = (Button) dialogelock.findViewById(R.id.logbtn);
                                                        mcanccel = (ImageView) dialogelock.findViewById(R.id.cancellog);
                                                        dialogelock.setCancelable(true);
                                                        dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                        dialogelock.show();

                                                        mbutton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                dialogelock.dismiss();


                                                            }
                                                        });

                                                        mcanccel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                dialogelock.dismiss();
                                                            }
                                                        });

                                                    }

                                                    @Override
                                                    public void onFailure(Call<addDriver> call, Throwable t) {

                                                    }
                                                });
                                            } else {

                                                LayoutInflater i = getLayoutInflater();
                                                View toastview = i.inflate(R.layout.toast_layout, findViewById(R.id.toast_layout));
                                                Toast toast = new Toast(HomeSmoothScreen.this);
                                                TextView message = toastview.findViewById(R.id.textmessage);
                                                message.setText("You are not allowed to Add driver name .Contact to main user of the account.");
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.setDuration(Toast.LENGTH_SHORT);
                                                toast.setView(toastview);
                                                toast.show();
                                            }
                                        }
                                    });

                                }
                                // The options dialog closes before the driver dialog opens, so
                                // only one is on screen.
                                driverInfoLL.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogMore.cancel();
                                        dialogDriverInfo.show();

                                    }
                                });

                                //share url
                                dialogMoreShareUrl = new Dialog(HomeSmoothScreen.this);
                                // Share dialog: the date fields open date pickers and the time
                                // fields open 12-hour time pickers. Submit hands the texts to
                                // callapiforlivetracking.
                                dialogMoreShareUrl.setContentView(R.layout.dialog_share_url);
                                dialogMoreShareUrl.setCancelable(true);
                                dialogMoreShareUrl.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                edittext =(EditText) dialogMoreShareUrl.findViewById(R.id.startdateshre);
                                editText2 = (EditText) dialogMoreShareUrl.findViewById(R.id.enddateshre);
                                edittexttime =(EditText) dialogMoreShareUrl.findViewById(R.id.startTimeEditText);
                                editTexttime2 =(EditText) dialogMoreShareUrl.findViewById(R.id.endTimeEditText);
                                // Not focusable, so a tap opens the picker instead of the
                                // keyboard; clickable keeps the click listener working.
                                edittexttime.setFocusable(false);
                                edittexttime.setClickable(true);
                                editTexttime2.setFocusable(false);
                                editTexttime2.setClickable(true);
                                editText3 = dialogMoreShareUrl.findViewById(R.id.email);
                                editText4 = dialogMoreShareUrl.findViewById(R.id.phonenum);
                                editText5 = dialogMoreShareUrl.findViewById(R.id.clientname);


                                // Separate calendars for start and end time, so each time picker
                                // reopens at its own last choice. They are created per dialog, so
                                // a new dialog starts at the current time.
                                Calendar timeCalendar = Calendar.getInstance();
                                Calendar timeCalendar2 = Calendar.getInstance();

                                TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        // Only hour and minute change; the calendar's date stays
                                        // at creation time, and the formatted text uses only the
                                        // time.
                                        timeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        timeCalendar.set(Calendar.MINUTE, minute);
                                        // The time picker uses the 12-hour clock, and the field
                                        // shows 12-hour time. For example, picking 14:05 shows
                                        // "02:05 PM" (AM/PM text is in US English).
                                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
                                        edittexttime.setText(sdf.format(timeCalendar.getTime()));
                                    }
                                };

                                edittexttime.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new TimePickerDialog(HomeSmoothScreen.this, timeSetListener,timeCalendar.get(Calendar.HOUR_OF_DAY) , timeCalendar.get(Calendar.MINUTE), false) .show();
                                    }
                                });

                                TimePickerDialog.OnTimeSetListener timeSetListener2 = new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        timeCalendar2.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        timeCalendar2.set(Calendar.MINUTE, minute);
                                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
                                        editTexttime2.setText(sdf.format(timeCalendar2.getTime()));
                                    }
                                };

                                editTexttime2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new TimePickerDialog(HomeSmoothScreen.this, timeSetListener2,timeCalendar2.get(Calendar.HOUR_OF_DAY) , timeCalendar2.get(Calendar.MINUTE), false) .show();
                                    }
                                });

                                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        // Writes into the shared myCalendar, so the end-date
                                        // picker then opens on the start date just chosen.
                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        // The date is written in US English as "05 Mar, 2024",
                                        // the form callapiforlivetracking parses.
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy", Locale.US);
                                        edittext.setText(sdf.format(myCalendar.getTime()));
                                    }
                                };
                                edittext.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new DatePickerDialog(HomeSmoothScreen.this,
                                                date,
                                                myCalendar.get(Calendar.YEAR),
                                                myCalendar.get(Calendar.MONTH),
                                                myCalendar.get(Calendar.DAY_OF_MONTH))
                                                .show();

                                    }
                                });

                                // Set up the date picker for the end date
                                DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        // Same format as the start date, so both strings reach
                                        // the share request in one shape.
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy", Locale.US);
                                        editText2.setText(sdf.format(myCalendar.getTime()));
                                    }
                                };

                                editText2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new DatePickerDialog(HomeSmoothScreen.this,
                                                date2,
                                                myCalendar.get(Calendar.YEAR),
                                                myCalendar.get(Calendar.MONTH),
                                                myCalendar.get(Calendar.DAY_OF_MONTH))
                                                .show();

                                    }
                                });
                                shareUrlLL.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        dialogMore.cancel();
                                        dialogMoreShareUrl.show();

                                    }
                                });

                                // Closes the dialog first, then sends. Email, phone and client
                                // name go as the last three arguments, which
                                // callapiforlivetracking receives as mplateName, manuname and
                                // mcolor.
                                dialogMoreShareUrl.findViewById(R.id.dialogShareUrlSubmit).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogMoreShareUrl.cancel();
                                        emailshare= editText3.getText().toString();
                                        phoneshare= editText4.getText().toString();
                                        clientnameshare= editText5.getText().toString();
                                        callapiforlivetracking(edittext.getText().toString(), editText2.getText().toString(), edittexttime.getText().toString(),editTexttime2.getText().toString(), vsearch, vid, searcspeed, searchadd,emailshare,phoneshare,clientnameshare);
                                    }
                                });

                                dialogMoreShareUrl.findViewById(R.id.dialogShareUrlCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogMoreShareUrl.cancel();
                                    }
                                });

                                dialogMoreShareUrl.findViewById(R.id.dialogShareUrlCancelbtn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogMoreShareUrl.cancel();
                                    }
                                });
                                // Route change is offered only to group 4581, and the input starts
                                // with the registration. On success the OK button reloads the card
                                // with getSingleCardData(vid); the close icon does not.
                                if (mgroupid.equals("4581")){
                                    changeRouteLL = dialogMore.findViewById(R.id.DialogMoreChangeRoute);
                                    changeRouteLL.setVisibility(View.VISIBLE);
                                    dialogChangeRoute = new Dialog(HomeSmoothScreen.this);
                                    dialogChangeRoute.setContentView(R.layout.dialog_change_route);
                                    routename=dialogChangeRoute.findViewById(R.id.dialogChangeRouteInput);
                                    routename.setText(vsearch);
                                    dialogChangeRoute.setCancelable(true);
                                    dialogChangeRoute.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    changeRouteLL.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogMore.cancel();
                                            dialogChangeRoute.show();
                                        }
                                    });

                                    dialogChangeRoute.findViewById(R.id.dialogChangeRouteCancel).setOnClickListener(view1 -> dialogChangeRoute.cancel());
                                    dialogChangeRoute.findViewById(R.id.dialogChangeRouteSubmit).setOnClickListener(view1 -> {
                                        dialogChangeRoute.cancel();
                                        // Sends the typed route text with group and vehicle id; an
                                        // empty text is sent as is.
                                        changeRouteBody data = new changeRouteBody(routename.getText().toString(), mgroupid,vid);
                                        RetrofitInstance retrofitInstance = new RetrofitInstance("https://fleet.example:8089/trackingdashboard/");
                                        retrofitInstance.getInstance().apiInterface.changeroute(data).enqueue(new Callback<addDriver>() {
                                            @Override
                                            public void onResponse(Call<addDriver> call, retrofit2.Response<addDriver> response) {
                                                if (response.body() != null && response.body().getMessage().equals("Success!")) {

                                                    Dialog dialogelock = new Dialog(HomeSmoothScreen.this);
                                                    dialogelock.setContentView(R.layout.dialog_sucess);
                                                    mbutton = (Button) dialogelock.findViewById(R.id.logbtn);
                                                    mcanccel = (ImageView) dialogelock.findViewById(R.id.cancellog);
                                                    dialogelock.setCancelable(true);
                                                    dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialogelock.show();

                                                    mbutton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                            dialogelock.dismiss();
                                                            getSingleCardData(vid);

                                                        }
                                                    });

                                                    mcanccel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialogelock.dismiss();
                                                        }
                                                    });

                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<addDriver> call, Throwable t) {

                                            }
                                        });
                                    });
                                    dialogChangeRoute.findViewById(R.id.dialogChangeRouteCancelbtn).setOnClickListener(view1 -> dialogChangeRoute.cancel());
                                }


                               // Shown last, after every option has its listener.
                               dialogMore.show();

                            });
                            }


                        } else {
                            // A non-Ok answer or a missing body shows the search error and hides
                            // the card. An Ok answer with an empty list leaves the card as it was.
                            seacherror.setVisibility(View.VISIBLE);
                            singleCard.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<elockserach> call, Throwable t) {

                    }
                });
    }

    // Live tracking share API
    private void callapiforlivetracking(String startdate, String enddate, String starttime, String endtime, String vehname, String vehid, String speed, String add, String mplateName, String manuname, String mcolor) {

        // All four date and time strings must be non-empty; otherwise a toast asks for them and
        // nothing is sent. Each date is joined to its time with a space and parsed in US English.
        // A string that does not match is rethrown as an unchecked RuntimeException, not reported
        // to the user.
        if (startdate != null && !startdate.isEmpty() && enddate != null && !enddate.isEmpty()
                && starttime != null && !starttime.isEmpty() && endtime != null && !endtime.isEmpty()) {

            String fromDate = startdate + " " + starttime; // "20 Jun, 2023 08:22 am"
            String toDate = enddate + " " + endtime; // "21 Jun, 2023 03:00 pm"

            // Must match what the pickers write: "dd MMM, yyyy" plus a space plus "hh:mm a", both
            // in US English.
            SimpleDateFormat inputFormat_apicall = new SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.US);
            // Parse fromDate string into a Date object
            Date fromDateObj = null;
            try {
                fromDateObj = inputFormat_apicall.parse(fromDate);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }

            // Parse toDate string into a Date object
            Date toDateObj = null;
            try {
                toDateObj = inputFormat_apicall.parse(toDate);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }


            // Convert Date objects to the desired format

            SimpleDateFormat outputFormat_apicall = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss zzz", Locale.US);
            // Both ends are formatted in the fixed zone GMT+02:00, so the sent times shift from
            // the device zone. 08:22 picked on a device at GMT+05:30 is sent as 04:52 with the
            // zone text GMT+02:00.
            TimeZone timeZone = TimeZone.getTimeZone("GMT+0200");
            outputFormat_apicall.setTimeZone(timeZone);

            String formatted1_apicall = outputFormat_apicall.format(fromDateObj);
            String formatted2_apicall = outputFormat_apicall.format(toDateObj);

            // The server receives one range string, start and end joined by "~".
            String formatted_apicall = formatted1_apicall + "~" + formatted2_apicall;

            // Fixed action name Shareurldatasave. The client name goes in the seventh position,
            // and email and phone in the last two.
            Call<shareurl> call = Ssmuser.createService(forinterface.class).shareurlerror(
                    muserid,
                    musernamet,
                    vehname, //vehicle name
                    vehid, //vehicle id
                    formatted_apicall, //date time
                    mgroupid,
                    mcolor,
                    "Shareurldatasave",
                    mplateName,
                    manuname);
            call.enqueue(new Callback<shareurl>() {
                @Override
                public void onResponse(Call<shareurl> call, Response<shareurl> response) {
                    // On a true status, the returned link and a message with user, registration,
                    // address and speed go to the system share chooser. A false status, a missing
                    // body or a failure shows nothing.
                    if (response.body() != null && response.body().getStatus()) {


                        String urls = response.body().getUrl();
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // The registration comes straight after the sentence text, and the speed
                        // is followed by "Km/h".
                        String shareBody = musernamet+" has shared the realtime tracking details with you.Please click the following link to track the vehicle" + vehname +"\nLocation -- "+ add+"\nSpeed---"+speed+"Km/h";
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, urls + "\n" + shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));

                    }
                }

                @Override
                public void onFailure(Call<shareurl> call, Throwable t) {

                }
            });


        } else {
            Toast.makeText(getApplicationContext(), "Please fill Date and Time", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs the default back handling, then starts the dashboard. Both back-arrow listeners and the
     * system back key take this path.
     */
    @Override
    public void onBackPressed() {
        // Call the superclass's onBackPressed()
        super.onBackPressed();

        Intent intent = new Intent(getApplicationContext(), DashboardScreen.class);
        startActivity(intent);


    }


    /**
     * Only delegates to the framework; the annotation marks it for API 33 and later.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @Override
    public OnBackInvokedDispatcher getOnBackInvokedDispatcher() {
        return super.getOnBackInvokedDispatcher();


    }

    /**
     * Adapter over filteredList, read live on every call. Each getView inflates a new row and
     * ignores the recycled view. Its click listeners look up filteredList.get(position) when
     * tapped, so a refresh between drawing and tapping makes a row act on whatever vehicle now
     * sits at that position.
     */
    public class Homeadapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null filteredList throws inside the try, and the count falls back to 0.
            int size = 0;
            try {
                Log.v("Home","dana journey size"+filteredList.size());
                return filteredList.size();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return size;
        }

        @Override
        public Object getItem(int i) {
            return (Object) filteredList.get(i);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // Inflated with no parent, so the root layout parameters of the row XML are not
            // applied.
            View view1 = getLayoutInflater().inflate(R.layout.item_listnewdatafigma,null);
            try {
                mvehnum = view1.findViewById(R.id.textView3);
                mpoi = view1.findViewById(R.id.poi);
                Mgpstime = view1.findViewById(R.id.gpstime);

                Mcard = view1.findViewById(R.id.cardlayout);
                tempValue = view1.findViewById(R.id.homeScreenSingleCardTemp);

                mlocation = view1.findViewById(R.id.locationhome2);
                mgpstime = view1.findViewById(R.id.gpstime);
                mspeed = view1.findViewById(R.id.speedhome2);
                mignstatus = view1.findViewById(R.id.ignstate);
                sincetime = view1.findViewById(R.id.textrunningidle);

                ac = view1.findViewById(R.id.achome2);
                malert = view1.findViewById(R.id.alert);
                mcardview = view1.findViewById(R.id.cardview);
                melock = view1.findViewById(R.id.elockimage);
                moreinfo = view1.findViewById(R.id.moreinfodata);
                shareinfo = view1.findViewById(R.id.imageView5);
                mcardvtemp = view1.findViewById(R.id.homeScreenSingleCardTempBtn);
                mcardvac = view1.findViewById(R.id.acleavecard);
                mcardalert= view1.findViewById(R.id.alerttouch);
                mcardbattery= view1.findViewById(R.id.bttystateus);
                mbttystate= view1.findViewById(R.id.bttystate);
                malertimage= view1.findViewById(R.id.alertimage);
                munhealthy= view1.findViewById(R.id.healthy);


                mdriverName = view1.findViewById(R.id.driverName);
                mdrivernummage = view1.findViewById(R.id.callDriverBtn);
                mdriverInfoLayout = view1.findViewById(R.id.driverInfoLayout);

                // The driver line shows only for a name that is not blank and not "NA", compared
                // ignoring case. The call button dials phoneNumber as read here, at bind time.
                String driverName = filteredList.get(position).getDrivers().getDriverName();
                String phoneNumber = filteredList.get(position).getDrivers().getPhoneNumber();
                if (driverName != null && !driverName.trim().isEmpty() && !driverName.equalsIgnoreCase("NA")) {
                    mdriverInfoLayout.setVisibility(View.VISIBLE);

                    mdriverName.setText("Driver: " + driverName);

                }
                else {

                    mdriverInfoLayout.setVisibility(View.GONE);

                }

                mvehnum.setText(filteredList.get(position).getVehReg());


                Mgpstime.setText("Updated at:" + filteredList.get(position).getGpsDtl().getLatLngDtl().getGpstime());

                mdrivernummage.setOnClickListener(v -> {
                    Toast.makeText(v.getContext(), "Calling Driver", Toast.LENGTH_SHORT).show();

                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user. A null number gives the text tel:null.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));

                    v.getContext().startActivity(intent);
                });


// Check if immobilized
                if (filteredList.get(position).getGpsDtl().getImmoblizeStatus() == 1) {
                    // Set in both branches, since rows are built from the same layout and an
                    // immobilized colour must not carry over.
                    Mcard.setBackgroundColor(ContextCompat.getColor(HomeSmoothScreen.this, R.color.your_color_when_immobilized));
                } else {
                    Mcard.setBackgroundColor(ContextCompat.getColor(HomeSmoothScreen.this, R.color.your_default_color));
                }

// Set icons based on mode
                if (filteredList.get(position).getGpsDtl().getMode().equals("RUNNING")) {
                    mvehnum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gi, 0, 0, 0);
                } else if (filteredList.get(position).getGpsDtl().getMode().equals("IDLE")) {
                    mvehnum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yi, 0, 0, 0);
                } else if (filteredList.get(position).getGpsDtl().getMode().equals("STOPPED")) {
                    mvehnum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ri, 0, 0, 0);
                } else if (filteredList.get(position).getGpsDtl().getMode().equals("NOT WORKING")) {
                    mvehnum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bi, 0, 0, 0);
                } else {
                    // Default icon if none of the conditions match
                    mvehnum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blueicon, 0, 0, 0);
                }


                // Same ignition and speed rules as the single card with mmac "0", except that
                // ignition On below 8.0 shows OFF and 0.0 here, while the card shows ON with the
                // real speed. A stale time shows ignition OFF, and with ignition Off the speed
                // text is OFF.
                if (mmac.equals("0")) {
                    Date dateTimeFromServer1 = new Date();

                    // Convert gpstime to Date
                    String gpstime = filteredList.get(position).getGpsDtl().getLatLngDtl().getGpstime();
                    Date gpstimeDate = convertStringToDate(gpstime, "dd MMMM yyyy HH:mm");

                    if (gpstimeDate != null) {
                        String status = checkGpsTimeStatus(dateTimeFromServer1, gpstimeDate);

                        if (status.equals("1")) {

                            if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() >= 0.0){
                                mignstatus.setText("OFF");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));

                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }


                            } else if (filteredList.get(position).getGpsDtl().getIgnState().equals("Off") && filteredList.get(position).getGpsDtl().getSpeed() >= 0.0){
                                mignstatus.setText("OFF");
                                mspeed.setText("OFF");

                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }

                            } else {
                                mignstatus.setText("OFF");
                                mspeed.setText("OFF");

                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }

                            }


                        } else {


                            if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() >= 8.0){
                                mignstatus.setText("ON");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));

                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText(filteredList.get(position).getGpsDtl().getAcState());
                                }


                            } else if (filteredList.get(position).getGpsDtl().getIgnState().equals("Off") && filteredList.get(position).getGpsDtl().getSpeed() >= 8.0){

                                mignstatus.setText("ON");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText(filteredList.get(position).getGpsDtl().getAcState());
                                }

                            } else {
                                mignstatus.setText("OFF");
                                mspeed.setText("0.0");

                                ac.setText("OFF");

                            }



                        }
                    } else {
                        // An unparseable time only prints a line; ignition, speed and AC keep the
                        // row layout's defaults.
                        System.out.println("Invalid gpstime format for vehicle.");
                    }

                } else {

                    // With AC tracking, the AC state joins the conditions. With a recent time,
                    // ignition On at 12.0 with AC On shows ON, 12.0 and AC ON; ignition On at 4.0
                    // with AC Off shows ON, 4.0 and AC OFF; ignition Off below 8.0 shows OFF and
                    // 0.0.
                    Date dateTimeFromServer1 = new Date();

                    // Convert gpstime to Date
                    String gpstime = filteredList.get(position).getGpsDtl().getLatLngDtl().getGpstime();
                    Date gpstimeDate = convertStringToDate(gpstime, "dd MMMM yyyy HH:mm");

                    if (gpstimeDate != null) {
                        String status = checkGpsTimeStatus(dateTimeFromServer1, gpstimeDate);

                        if (status.equals("0")) {

                            if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() >= 8.0 && filteredList.get(position).getGpsDtl().getAcState().equals("On")){

                                mignstatus.setText("ON");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("ON");
                                }


                            } else if (filteredList.get(position).getGpsDtl().getIgnState().equals("Off") && filteredList.get(position).getGpsDtl().getSpeed() >= 8.0 && filteredList.get(position).getGpsDtl().getAcState().equals("Off")){
                                mignstatus.setText("ON");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }


                            }
                            else if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() >= 8.0 && filteredList.get(position).getGpsDtl().getAcState().equals("Off")){
                                mignstatus.setText("ON");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }


                            }
                            else if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() < 8.0 && filteredList.get(position).getGpsDtl().getAcState().equals("On")){

                                mignstatus.setText("ON");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("ON");
                                }


                            }

                            else if (filteredList.get(position).getGpsDtl().getIgnState().equals("Off") && filteredList.get(position).getGpsDtl().getSpeed() < 8.0 && filteredList.get(position).getGpsDtl().getAcState().equals("Off")){

                                mignstatus.setText("OFF");
                                mspeed.setText("0.0");
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }

                            }
                            else if (filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed() < 8.0 && filteredList.get(position).getGpsDtl().getAcState().equals("Off")){

                                mignstatus.setText("ON");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()));
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }


                            }

                            else {
                                mignstatus.setText("OFF");
                                mspeed.setText("0.0");
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }

                            }


                        } else {


                            // Stale time: ignition always reads OFF, and the speed stays as sent
                            // only for ignition On with AC On.
                            if(filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed()>=0.0 && filteredList.get(position).getGpsDtl().getAcState().equals("On")){
                                mignstatus.setText("OFF");
                                mspeed.setText(String.valueOf(filteredList.get(position).getGpsDtl().getSpeed() ));
                                if (!(filteredList.get(position).getGpsDtl().getAcState()==null))
                                {
                                    ac.setText("OFF");
                                }
                                else if(filteredList.get(position).getGpsDtl().getIgnState().equals("Off") && filteredList.get(position).getGpsDtl().getSpeed()>=0.0 && filteredList.get(position).getGpsDtl().getAcState().equals("Off")){
                                    mignstatus.setText("OFF");
                                    mspeed.setText("0.0");
                                    if (!(filteredList.get(position).getGpsDtl().getAcState()==null))
                                    {
                                        ac.setText("OFF");
                                    }

                                }



                            }
                            else if(filteredList.get(position).getGpsDtl().getIgnState().equals("On") && filteredList.get(position).getGpsDtl().getSpeed()>=0.0 && filteredList.get(position).getGpsDtl().getAcState().equals("Off")){
                                mignstatus.setText("OFF");
                                mspeed.setText("0.0");
                                if (!(filteredList.get(position).getGpsDtl().getAcState()==null))
                                {
                                    ac.setText("OFF");
                                }

                            }
                            else {
                                mignstatus.setText("OFF");
                                mspeed.setText("0.0");
                                if (!(filteredList.get(position).getGpsDtl().getAcState() == null)) {
                                    ac.setText("OFF");
                                }
                            }
                        }
                    }

                }


                // The Unhealthy label needs the data to equal exactly {0x01}, a stricter rule than
                // the first-byte test behind the tab count. {0x02} is counted in the Unhealthy tab
                // but shows no label here.
                if (maccesslabel.equals("6")) {
                    RunResultnew vehicleInfo = filteredList.get(position);
                    RunResultnew.ELOCKInfo elockInfo = vehicleInfo.getELOCKInfo();

// Check if E-Lock Info is not null
                    if (elockInfo != null) {
                        RunResultnew.Unhealthy unhealthyInfo = elockInfo.getUnhealthy();

                        // Check if "Unhealthy" info is not null
                        if (unhealthyInfo != null) {
                            byte[] unhealthyData = unhealthyInfo.getDataAsByteArray();

                            if (unhealthyData != null) {
                                // Check if unhealthyData equals new byte[]{0x01}
                                if (Arrays.equals(unhealthyData, new byte[]{0x01})) {
                                    munhealthy.setVisibility(View.VISIBLE);
                                    munhealthy.setText("Unhealthy");
                                    Log.v("Home", "unhealthy" + new byte[]{0x01});
                                } else {
                                    munhealthy.setVisibility(View.GONE);
                                    Log.v("Home", "Healthy");
                                }
                            } else {
                                // Handle case where "Unhealthy" data is null
                                munhealthy.setVisibility(View.GONE);
                                Log.v("Home", "Unhealthy data is null or empty");
                            }
                        } else {
                            munhealthy.setVisibility(View.GONE);
                            // Handle case where "Unhealthy" field is null
                            Log.v("Home", "Unhealthy is null");
                        }
                    } else {
                        munhealthy.setVisibility(View.GONE);
                        // Handle case where ELOCK Info is null
                        Log.e("Home", "ELOCKInfo is null");
                    }
                }else {
                    munhealthy.setVisibility(View.GONE);
                }


                // Temperature text is set for every row; the container holding it is shown below
                // only when mtemp is "1".
                tempValue.setText(String.valueOf(filteredList.get(position).getGpsDtl().getTemperature()));


                String low;

                low = filteredList.get(position).getGpsDtl().getLatLngDtl().getAddr().replace("_", " ");
                mlocation.setText(low);
                // The POI is shown with underscores kept, unlike the address above.
                mpoi.setText(filteredList.get(position).getGpsDtl().getLatLngDtl().getPoi());

                // Since-line colours follow the mode as sent: running hides it, idle, stopped and
                // not working use red, and any other mode uses orange.
                if ((filteredList.get(position).getGpsDtl().getMode()!=null) && (filteredList.get(position).getGpsDtl().getMode().equals("RUNNING"))) {
                    sincetime.setTextColor(Color.parseColor("#448C81"));
                    sincetime.setVisibility(View.GONE);

                } else if ((filteredList.get(position).getGpsDtl().getMode() != null) && (filteredList.get(position).getGpsDtl().getMode().equals("IDLE"))) {
                    sincetime.setTextColor(Color.parseColor("#DD6868"));
                    sincetime.setText("Idle since:" + (filteredList.get(position).getGpsDtl().getModeTime()));

                }
                else if ((filteredList.get(position).getGpsDtl().getMode() != null) && (filteredList.get(position).getGpsDtl().getMode().equals("STOPPED"))) {
                    sincetime.setTextColor(Color.parseColor("#DD6868"));
                    sincetime.setText("Stopped since:" + (filteredList.get(position).getGpsDtl().getModeTime()));
                }
                 else if ((filteredList.get(position).getGpsDtl().getMode()!=null) && (filteredList.get(position).getGpsDtl().getMode().equals("NOT WORKING"))) {
                        sincetime.setTextColor(Color.parseColor("#DD6868"));
                        sincetime.setText("N/W since:" + (filteredList.get(position).getGpsDtl().getModeTime()));

                } else {
                    sincetime.setTextColor(Color.parseColor("#FF8900"));
                    sincetime.setText("time since:" + (filteredList.get(position).getGpsDtl().getModeTime()));
                }



                // The lock icon reflects the AC state field: "On" shows the closed lock, as on the
                // single card, and anything else, including a null AC state, shows the open lock.
                if (maccesslabel.equals("6")) {
                    if ("On".equals(filteredList.get(position).getGpsDtl().getAcState())) {
                        melock.setVisibility(View.VISIBLE);
                        melock.setImageResource(R.drawable.ic_lock_closed);


                    } else {
                        melock.setImageResource(R.drawable.ic_baseline_lock_open_24);
                        melock.setVisibility(View.VISIBLE);

                    }
                } else {
                    melock.setVisibility(View.GONE);
                }


                // Shown only for temperature accounts; the container is never hidden here, as each
                // row is freshly inflated.
                if (mtemp.equals("1")) {
                    mcardvtemp.setVisibility(View.VISIBLE);
                    tempValue.setText(String.valueOf(filteredList.get(position).getGpsDtl().getTemperature()));
                }
                if (mmac.equals("1")) {
                    mcardvac.setVisibility(View.VISIBLE);
                }

                // The battery shows for padlock or EV accounts whenever a main power value is
                // present, zero included, unlike the single card, which hides it at 0.
                if(mpadlock.equals("1") || mEVVehicle.equals("1")){
                    if((filteredList.get(position).getGpsDtl().getMain_powervoltage())!=null){
                        mcardbattery.setVisibility(View.VISIBLE);
                        mbttystate.setText((filteredList.get(position).getGpsDtl().getMain_powervoltage()) + " %");
                    }else {
                        mcardbattery.setVisibility(View.GONE);
                    }

                }
                // The AC report opens for this row's vehicle; the click area is visible only when
                // mmac is "1".
                mcardvac.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i1 = new Intent(HomeSmoothScreen.this, AcReport.class);
                        i1.putExtra("vehId", String.valueOf(filteredList.get(position).getvId()));
                        i1.putExtra("vehNum", filteredList.get(position).getVehReg());

                        startActivity(i1);
                    }
                });



                // Builds the same options dialog as the single card, but from this row's vehicle,
                // read when tapped. Each tap creates new dialogs and replaces the shared dialog
                // fields.
                moreinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialogMore = new Dialog(HomeSmoothScreen.this);
                        dialogMore.setContentView(R.layout.dialog_listing_more);
                        dialogMore.setCancelable(true);
                        dialogMore.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        driverInfoLL = dialogMore.findViewById(R.id.DialogMoreDriverInfo);

                        if (mmarket.equals("1")) {
                            mapDeviceLL = dialogMore.findViewById(R.id.DialogMoreMapDevice);
                            mapDeviceLL.setVisibility(View.VISIBLE);


                            dialogMoreMapDevice = new Dialog(HomeSmoothScreen.this);
                            dialogMoreMapDevice.setContentView(R.layout.dialog_map_device);
                            dialogMoreMapDevice.setCancelable(true);
                            dialogMoreMapDevice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            mapDeviceLL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogMore.cancel();
                                    dialogMoreMapDevice.show();
                                }
                            });
                            dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceSubmit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    EditText vehicleName = (EditText) dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceNewNumber);
                                    CheckBox unmapV = (CheckBox) dialogMoreMapDevice.findViewById(R.id.dialogMapDeviceUnmap);
                                    mapVehicleBody data;
                                    // Unmap sends an empty new number; otherwise the typed text
                                    // goes as is, even when empty.
                                    if (unmapV.isChecked()) {

                                        data = new mapVehicleBody(mgroupid, "", filteredList.get(position).getVehReg(), String.valueOf(filteredList.get(position).getvId()), musernamet);
                                    } else {
                                        data = new mapVehicleBody(mgroupid, vehicleName.getText().toString(), filteredList.get(position).getVehReg(), String.valueOf(filteredList.get(position).getvId()), musernamet);
                                    }

                                    new RetrofitInstance("https://tracking.example:8089/trackingdashboard/").getInstance().apiInterface.mapVehicle(data).enqueue(new Callback<addDriver>() {
                                        @Override
                                        public void onResponse(Call<addDriver> call, Response<addDriver> response) {

                                            if (response.body() == null) return;
                                            Log.e("mapVehicle", "onResponse: " + response.body().getData());

                                            // A success dialog appears only when the message is
                                            // exactly "Success!". Any other message, a reply without
                                            // a body, or a failure, shows nothing to the user, and
                                            // the failure is only logged.
                                            if (response.body().getMessage().equals("Success!")) {

                                                final Dialog dialogelock;
                                                dialogelock = new Dialog(HomeSmoothScreen.this);
                                                dialogelock.setContentView(R.layout.dialog_sucess);
                                                mbutton = dialogelock.findViewById(R.id.logbtn);
                                                mcanccel = dialogelock.findViewById(R.id.cancellog);
                                                dialogelock.setCancelable(true);
                                                dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                dialogelock.show();
                                                mbutton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialogelock.dismiss();
                                                    }
                                                });
                                                mcanccel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialogelock.dismiss();
                                                    }
                                                });

                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<addDriver> call, Throwable t) {
                                            Log.e("mapVehicle", "onFailure: " + t);
                                        }
                                    });
                                }
                            });
                        } else {
                            mapDeviceLL = (LinearLayout) dialogMore.findViewById(R.id.DialogMoreMapDevice);
                            mapDeviceLL.setVisibility(View.GONE);
                        }
                        shareUrlLL = (LinearLayout) dialogMore.findViewById(R.id.DialogMoreShareUrl);
                        Log.v("driver", "loopcalled" + (filteredList.get(position).getDrivers().getDriverName()));
                        // The edit layout needs both a non-empty name and a non-empty number; with
                        // either missing the add layout is used.
                        if (((filteredList.get(position).getDrivers().getDriverName() != null) && !(filteredList.get(position).getDrivers().getDriverName().isEmpty()) && (filteredList.get(position).getDrivers().getPhoneNumber() != null) && !(filteredList.get(position).getDrivers().getPhoneNumber().isEmpty()))) {

                            dialogDriverInfo = new Dialog(HomeSmoothScreen.this);
                            dialogDriverInfo.setContentView(R.layout.dialog_driver_info);
                            dialogDriverInfo.setCancelable(true);
                            dialogDriverInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            addDriverForm = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverForm);
                            addDriverData = dialogDriverInfo.findViewById(R.id.dialogDriverInfoData);
                            drivername = (EditText) dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverName);
                            drivernumber = (EditText) dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverNumber);
                            msubmit = (Button) dialogDriverInfo.findViewById(R.id.dialogDriverInfoSubmit);
                            medit = (Button) dialogDriverInfo.findViewById(R.id.dialogDriverInfoEdit);
                            CardView card = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriver);
                            addDriverForm.setVisibility(View.VISIBLE);
                            card.setVisibility(View.GONE);
                            msubmit.setVisibility(View.GONE);
                            addDriverData.setVisibility(View.GONE);
                            medit.setVisibility(View.VISIBLE);

                            drivername.setText(filteredList.get(position).getDrivers().getDriverName());
                            drivernumber.setText(filteredList.get(position).getDrivers().getPhoneNumber());

                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoEdit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mparentid.equals("1")) {
                                        dialogDriverInfo.cancel();
                                        addDriverBody data;
                                        // Same permission rule as the single card: parent id "1"
                                        // saves the edited values for this row's vehicle, and
                                        // anyone else sees the toast.
                                        data = new addDriverBody(drivername.getText().toString(), drivernumber.getText().toString(), mgroupid, String.valueOf(filteredList.get(position).getvId()), " ");

                                        new RetrofitInstance("https://tracking.example:8089/trackingdashboard/").getInstance().apiInterface.addDriver(data).enqueue(new Callback<addDriver>() {
                                            @Override
                                            public void onResponse(Call<addDriver> call, Response<addDriver> response) {
                                                if (response.body() != null && response.body().getMessage().equals("Success!")) {
                                                    final Dialog dialogelock;
                                                    dialogelock = new Dialog(HomeSmoothScreen.this);
                                                    dialogelock.setContentView(R.layout.dialog_sucess);
                                                    mbutton = dialogelock.findViewById(R.id.logbtn);
                                                    mcanccel = dialogelock.findViewById(R.id.cancellog);
                                                    dialogelock.setCancelable(true);
                                                    dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialogelock.show();
                                                    mbutton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialogelock.dismiss();
                                                        }
                                                    });
                                                    mcanccel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialogelock.dismiss();
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<addDriver> call, Throwable t) {

                                            }
                                        });
                                    } else {

                                        // The toast uses a custom view, centred on screen, to
                                        // carry the permission message.
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.toast_layout,
                                                findViewById(R.id.toast_layout));
                                        Toast toast = new Toast(HomeSmoothScreen.this);
                                        TextView text = layout.findViewById(R.id.textmessage);
                                        text.setText("You are not allowed to Edit driver name .Contact to main user of the account.");
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.setView(layout);
                                        toast.show();

                                    }
                                }
                            });

                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogDriverInfo.cancel();
                                }
                            });
                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancelbtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogDriverInfo.cancel();
                                }
                            });


                        } else {

                            dialogDriverInfo = new Dialog(HomeSmoothScreen.this);
                            dialogDriverInfo.setContentView(R.layout.dialog_driver_info);
                            dialogDriverInfo.setCancelable(true);
                            dialogDriverInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            addDriverForm = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverForm);
                            addDriverData = dialogDriverInfo.findViewById(R.id.dialogDriverInfoData);
                            CardView addDriver = dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriver);
                            // Same two-step add flow as the single card: the form is revealed only
                            // for parent id "1".
                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriver).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mparentid.equals("1")) {

                                        addDriver.setVisibility(View.GONE);
                                        addDriverForm.setVisibility(View.VISIBLE);
                                    } else {
                                        addDriver.setVisibility(View.GONE);
                                        addDriverForm.setVisibility(View.GONE);

                                    }

                                }
                            });

                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogDriverInfo.cancel();
                                }
                            });
                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoCancelbtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogDriverInfo.cancel();
                                }
                            });

                            dialogDriverInfo.findViewById(R.id.dialogDriverInfoSubmit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mparentid.equals("1")) {

                                        dialogDriverInfo.cancel();
                                        addDriverBody data;
                                        EditText dname = (EditText) dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverName);
                                        EditText dnum = (EditText) dialogDriverInfo.findViewById(R.id.dialogDriverInfoAddDriverNumber);


                                        // Reads the typed name and number from this dialog and
                                        // sends them with the group and this row's vehicle id.
                                        data = new addDriverBody(dname.getText().toString(), dnum.getText().toString(), mgroupid, String.valueOf(filteredList.get(position).getvId()), " ");

                                        new RetrofitInstance("https://tracking.example:8089/trackingdashboard/").getInstance().apiInterface.addDriver(data).enqueue(new Callback<addDriver>() {


                                            @Override
                                            public void onResponse(Call<addDriver> call, Response<addDriver> response) {
                                                // Like the other calls, add-driver shows the
                                                // success dialog only when the message is
                                                // "Success!".
                                                if (response.body() == null || !"Success!".equals(response.body().getMessage())) return;
                                                final Dialog dialogelock;
                                                dialogelock = new Dialog(HomeSmoothScreen.this);
                                                dialogelock.setContentView(R.layout.dialog_sucess);
                                                mbutton = dialogelock.findViewById(R.id.logbtn);
                                                mcanccel = dialogelock.findViewById(R.id.cancellog);
                                                dialogelock.setCancelable(true);
                                                dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                dialogelock.show();
                                                mbutton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        dialogelock.dismiss();
                                                    }
                                                });


                                                mcanccel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialogelock.dismiss();

                                                    }
                                                });

                                            }


                                            @Override
                                            public void onFailure(Call<addDriver> call, Throwable t) {

                                            }
                                        });


                                    } else {
                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.toast_layout,
                                                findViewById(R.id.toast_layout));
                                        Toast toast = new Toast(HomeSmoothScreen.this);
                                        TextView text = layout.findViewById(R.id.textmessage);
                                        text.setText("You are not allowed to Add driver name .Contact to main user of the account.");
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.setView(layout);
                                        toast.show();

                                    }
                                }
                            });

                        }
                        // The options dialog closes before the driver dialog opens.
                        driverInfoLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogMore.cancel();
                                dialogDriverInfo.show();

                            }
                        });


                        // A fresh share dialog per tap; its fields replace the shared edittext
                        // fields, so submit always reads the latest dialog.
                        dialogMoreShareUrl = new Dialog(HomeSmoothScreen.this);
                        dialogMoreShareUrl.setContentView(R.layout.dialog_share_url);
                        dialogMoreShareUrl.setCancelable(true);
                        dialogMoreShareUrl.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        edittext = dialogMoreShareUrl.findViewById(R.id.startdateshre);
                        editText2 = dialogMoreShareUrl.findViewById(R.id.enddateshre);
                        editText3 = dialogMoreShareUrl.findViewById(R.id.email);
                        editText4 = dialogMoreShareUrl.findViewById(R.id.phonenum);
                        editText5 = dialogMoreShareUrl.findViewById(R.id.clientname);

                        LinearLayout urlLayout = v.findViewById(R.id.urlLayout);
                        LinearLayout linearlayout = v.findViewById(R.id.linearlayout);

                        MaterialButton copyUrlButton = v.findViewById(R.id.copyUrlButton);
                        TextView generatedUrlText = v.findViewById(R.id.generatedUrlText);

                        //Share Url start time & End time
                        edittexttime = dialogMoreShareUrl.findViewById(R.id.startTimeEditText);
                        editTexttime2 = dialogMoreShareUrl.findViewById(R.id.endTimeEditText);
                        edittexttime.setFocusable(false);
                        edittexttime.setClickable(true);
                        editTexttime2.setFocusable(false);
                        editTexttime2.setClickable(true);

                        // Start and end time pickers keep their own calendars, while both date
                        // pickers share myCalendar.
                        Calendar timeCalendar = Calendar.getInstance();
                        Calendar myCalendar2 = Calendar.getInstance();

                        TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                                timeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                timeCalendar.set(Calendar.MINUTE, minutes);

                                // Update the EditText view, wherein you set the time
                                SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
                                String time = format.format(timeCalendar.getTime());
                                edittexttime.setText(time);
                            }
                        };

                        edittexttime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                new TimePickerDialog(HomeSmoothScreen.this, timePickerListener, timeCalendar.get(Calendar.HOUR_OF_DAY),
                                        timeCalendar.get(Calendar.MINUTE), false).show();

                            }
                        });
                        TimePickerDialog.OnTimeSetListener timePickerListener2 = new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                                myCalendar2.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                myCalendar2.set(Calendar.MINUTE, minutes);

                                // Update the EditText view, wherein you set the time
                                SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
                                String time = format.format(myCalendar2.getTime());
                                editTexttime2.setText(time);
                            }
                        };

                        editTexttime2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                new TimePickerDialog(HomeSmoothScreen.this, timePickerListener2, myCalendar2.get(Calendar.HOUR_OF_DAY),
                                        myCalendar2.get(Calendar.MINUTE), false).show();

                            }
                        });


                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Writes into the shared myCalendar, as in the single-card dialog,
                                // so the end-date picker opens on this date.
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "dd MMM, yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                edittext.setText(sdf.format(myCalendar.getTime()));
                            }

                        };


                        edittext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new DatePickerDialog(HomeSmoothScreen.this, date, myCalendar
                                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                            }
                        });




                        DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "dd MMM, yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                editText2.setText(sdf.format(myCalendar.getTime()));
                            }

                        };
                        editText2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new DatePickerDialog(HomeSmoothScreen.this, date2, myCalendar
                                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                            }
                        });

                        shareUrlLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogMore.cancel();
                                dialogMoreShareUrl.show();

                            }
                        });
                        // Sends this row's registration, id, speed and address, read from
                        // filteredList at submit time.
                        dialogMoreShareUrl.findViewById(R.id.dialogShareUrlSubmit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                dialogMoreShareUrl.cancel();

                                emailshare = editText3.getText().toString();
                                phoneshare = editText4.getText().toString();
                                clientnameshare = editText5.getText().toString();

                                // The date and time texts must be in the picker formats, or
                                // callapiforlivetracking throws while parsing them.
                                callapiforlivetracking(edittext.getText().toString(), editText2.getText().toString(), edittexttime.getText().toString(), editTexttime2.getText().toString(), filteredList.get(position).getVehReg(), String.valueOf(filteredList.get(position).getvId()), String.valueOf(filteredList.get(position).getGpsDtl().getSpeed()), filteredList.get(position).getGpsDtl().getLatLngDtl().getAddr(), emailshare, phoneshare, clientnameshare);
                            }
                        });

                        dialogMoreShareUrl.findViewById(R.id.dialogShareUrlCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogMoreShareUrl.cancel();
                            }
                        });

                        dialogMoreShareUrl.findViewById(R.id.dialogShareUrlCancelbtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogMoreShareUrl.cancel();
                            }
                        });


                        // Route change for group 4581 only, prefilled with this row's
                        // registration. Success here shows the dialog but reloads nothing.
                        if (mgroupid.equals("4581")) {

                            changeRouteLL = (LinearLayout) dialogMore.findViewById(R.id.DialogMoreChangeRoute);
                            changeRouteLL.setVisibility(View.VISIBLE);
                            dialogChangeRoute = new Dialog(HomeSmoothScreen.this);
                            dialogChangeRoute.setContentView(R.layout.dialog_change_route);
                            routename = (EditText) dialogChangeRoute.findViewById(R.id.dialogChangeRouteInput);
                            routename.setText(filteredList.get(position).getVehReg());
                            dialogChangeRoute.setCancelable(true);
                            dialogChangeRoute.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            changeRouteLL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogMore.cancel();
                                    dialogChangeRoute.show();

                                }
                            });
                            dialogChangeRoute.findViewById(R.id.dialogChangeRouteCancel).setOnClickListener(view -> {
                                dialogChangeRoute.cancel();
                            });
                            dialogChangeRoute.findViewById(R.id.dialogChangeRouteSubmit).setOnClickListener(view -> {
                                dialogChangeRoute.cancel();
                                // Uses the typed route and this row's vehicle id, looked up when
                                // submit is tapped.
                                changeRouteBody data = new changeRouteBody(routename.getText().toString(), mgroupid, String.valueOf(filteredList.get(position).getvId()));

                                new RetrofitInstance("https://tracking.example:8089/trackingdashboard/").getInstance().apiInterface.changeroute(data).enqueue(new Callback<addDriver>() {
                                    @Override
                                    public void onResponse(Call<addDriver> call, Response<addDriver> response) {

                                        if (response.body() != null && response.body().getMessage().equals("Success!")) {
                                            final Dialog dialogelock;
                                            dialogelock = new Dialog(HomeSmoothScreen.this);
                                            dialogelock.setContentView(R.layout.dialog_sucess);
                                            mbutton = dialogelock.findViewById(R.id.logbtn);
                                            mcanccel = dialogelock.findViewById(R.id.cancellog);
                                            dialogelock.setCancelable(true);
                                            dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            dialogelock.show();
                                            mbutton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    dialogelock.dismiss();
                                                }
                                            });


                                            mcanccel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialogelock.dismiss();

                                                }
                                            });

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<addDriver> call, Throwable t) {

                                    }
                                });


                            });
                            dialogChangeRoute.findViewById(R.id.dialogChangeRouteCancelbtn).setOnClickListener(view -> {
                                dialogChangeRoute.cancel();
                            });
                        }


                        dialogMore.show();

                    }
                });

                // The progress dialog stays up while the e-lock screen opens; a later list
                // callback closes it.
                melock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.show();

                        Intent i = new Intent(HomeSmoothScreen.this, Elock.class);
                        i.putExtra("vechid", String.valueOf(filteredList.get(position).getvId()));
                        i.putExtra("lat", String.valueOf(filteredList.get(position).getGpsDtl().getLatLngDtl().getLat()));
                        i.putExtra("lng", String.valueOf(filteredList.get(position).getGpsDtl().getLatLngDtl().getLng()));
                        i.putExtra("vechnum", filteredList.get(position).getVehReg());
                        startActivity(i);
                    }
                });
                // Opens live tracking with the row's id, its position as strings and its driver
                // name and number.
                mcardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.show();

                        Intent i1=new Intent(HomeSmoothScreen.this, Live2Screen.class);
                        i1.putExtra("vechid",String.valueOf(filteredList.get(position).getvId()));
                        i1.putExtra("lat",String.valueOf(filteredList.get(position).getGpsDtl().getLatLngDtl().getLat()));
                        i1.putExtra("lng",String.valueOf(filteredList.get(position).getGpsDtl().getLatLngDtl().getLng()));
                        i1.putExtra("dname",filteredList.get(position).getDrivers().getDriverName());
                        i1.putExtra("dnum",filteredList.get(position).getDrivers().getPhoneNumber());
                        i1.putExtra("vechnum",filteredList.get(position).getVehReg());
                        startActivity(i1);

                    }
                });
                mcardvtemp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.show();

                        // Temperature report keyed by this row's id and registration; the progress
                        // dialog stays up as for the other screens.
                        Intent i1 = new Intent(HomeSmoothScreen.this, TempReportnew.class);
                        i1.putExtra("vehId", String.valueOf(filteredList.get(position).getvId()));
                        i1.putExtra("vehNum", filteredList.get(position).getVehReg());

                        startActivity(i1);
                    }
                });


                // The shared link is a map query of latitude and longitude joined by a comma, for
                // example q=12.5,77.25. Registration, address and speed follow it in the text.
                shareinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Create the Google Maps URL
                        String a_ugs_key = "http://maps.google.com?q=";
                        String a_uhf_key_url = a_ugs_key + (filteredList.get(position).getGpsDtl().getLatLngDtl().getLat()) + "," + (filteredList.get(position).getGpsDtl().getLatLngDtl().getLng());

                        // Create the sharing message
                        String a_ugs_key_message = "Vehicle Number -- " + (filteredList.get(position).getVehReg())
                                + "\nLocation -- " + (filteredList.get(position).getGpsDtl().getLatLngDtl().getAddr()) +
                                "\nSpeed---" + (filteredList.get(position).getGpsDtl().getSpeed()) + "Km/h";


                        // Build the sharing intent
                        Intent a_ugs_key_array = new Intent();
                        a_ugs_key_array.setAction(Intent.ACTION_SEND);
                        a_ugs_key_array.setType("text/plain");
                        a_ugs_key_array.putExtra(Intent.EXTRA_SUBJECT, a_ugs_key_message);
                        a_ugs_key_array.putExtra(Intent.EXTRA_TEXT, a_uhf_key_url + "\n" + a_ugs_key_message);

                        // Start the sharing activity
                        startActivity(Intent.createChooser(a_ugs_key_array, "Share via"));

                    }
                });


            } catch (Exception e1) {
                e1.printStackTrace();
                Log.i("Hello!", "Y u no see me?" + e1.getMessage());
            }

            return view1;
        }

        /**
         * Every row reports id 0; BaseAdapter's stable-id flag stays false.
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }


    }

    /**
     * Adapter for the search results. It shows searchnew and filters against searchnewall, so
     * narrowing and then widening the query never loses vehicles. publishResults swaps searchnew
     * and notifies the adapter attached to the list.
     */
    public class searchdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            // Before the first search answer searchnew is null, and the count falls back to 0.
            try
            {
                Log.d("PAGE","mira list size"+searchnew.size());
                return searchnew.size();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return 0;
            }

        }

        @Override
        public Object getItem(int i) {
            // No guard here, unlike getCount; positions come from the list, which asks only below
            // the count.
            return searchnew.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call also resets the list's item click listener. The handler reads searchnew
            // when tapped, so it follows the current filtered results.
            View vieww = getLayoutInflater().inflate(R.layout.searchlist, null);
            try
            {
                TextView vehicleNumber = (TextView) vieww.findViewById(R.id.Vehiclenumber);
                vehicleNumber.setText(searchnew.get(i).getVeh_reg());

                // Selecting a search result shows that vehicle's single card instead of the list
                searchlistlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The results are hidden and the text cleared before focus is dropped. The
                        // focus listener then reloads the search list.
                        cardView.setVisibility(View.INVISIBLE);
                        search.getText().clear();
                        search.clearFocus();
                        // vehId and vehNum are kept for the card's live-view and temperature
                        // buttons; the id also drives the fetch.
                        vehId = String.valueOf(searchnew.get(i).getId());
                        vehNum = String.valueOf(searchnew.get(i).getVeh_reg());
                        itemlist.setVisibility(View.GONE);
                        singleCard.setVisibility(View.VISIBLE);
                        getSingleCardData(String.valueOf(searchnew.get(i).getId()));
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.i("Hello!", "Y u no see me?" + e.getMessage());
            }
            return vieww;
        }

        @Override
        public Filter getFilter() {
            // A new Filter per call. performFiltering runs off the main thread and reads
            // searchnewall; publishResults runs on the main thread and touches the views.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    FilterResults results = new FilterResults();
                    try
                    {
                        final List<SearchResultdata> receivedata = new ArrayList<>();
                        // Case-insensitive substring match: typing ab12 matches a registration
                        // such as XY-AB123.
                        if (charSequence != null && charSequence.toString().length() != 0) {
                            for (SearchResultdata resultdata : searchnewall) {
                                if (resultdata.getVeh_reg().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                                    Log.i("qwert",resultdata.getVeh_reg());
                                    receivedata.add(resultdata);
                                }

                            }
                            // The matches are a new list, so searchnewall itself is never changed
                            // by filtering.
                            results.values = receivedata;
                            results.count = receivedata.size();
                        }
                        else
                        {
                            // An empty or null query falls back to the full list, searchnewall.
                            results.values = searchnewall;
                            results.count = searchnewall.size();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();

                    }

                    return results;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults results) {
                    try
                    {
                        // With no matches, searchnew is left as it was and only the error view is
                        // shown; the list keeps its previous rows. A later match hides the error.
                        if (results.count == 0) {
                            seacherror.setVisibility(View.VISIBLE);
                            cardView.setVisibility(View.GONE);

                        } else {
                            seacherror.setVisibility(View.GONE);
                            // searchnew now points at the filter's list, or at searchnewall itself
                            // for an empty query.
                            searchnew = (List<SearchResultdata>) results.values;
                            searchdapter loader = (searchdapter) searchlistlist.getAdapter();
                            // The adapter attached to the list is notified; it reads searchnew on
                            // its next getCount and getView.
                            loader.notifyDataSetChanged();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            };
        }
    }
}
