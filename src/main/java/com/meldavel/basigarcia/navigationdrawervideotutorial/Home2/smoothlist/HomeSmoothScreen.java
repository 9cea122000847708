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

public class HomeSmoothScreen extends AppCompatActivity {

    /**
     * Page numbering starts at 1, and currentPage begins there.
     */
    private static final int PAGE_START = 1;
    /**
     * 30000 ms is 30 seconds.
     */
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
    String mgroupid;
    private TextView mignstatus;
    private TextView mkm;
    LinearLayout mlinearright, mlineraleft;
    private TextView mlocation;
    String mmac;
    String mmarket;
    String modedb;
    String modetimedb;
    ImageView moreinfo;
    String mpadlock;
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
    private TextView mvehnum;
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
    double searchlat;
    ListView searchlistlist;
    double searchlong;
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
    private List<RunResultnew> vehicleList;
    String vehnum;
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
     * Focus flags for the search box and the item list, both unfocused at start.
     */
    boolean searchFoucus = false, itemlisFoucus = false;
    /**
     * The tab name that screen logic starts from, matching tab index 0.
     */
    String tabby = "Running";

    /**
     * These flags guard the manual and the periodic calls separately, so a manual refresh and a
     * timed update each track their own call in flight.
     */
    private boolean isApiRunningForManual = false;
    private boolean isApiRunningForUpdate = false;

    private HomeScreen.ProcessDiceInBackground conctTask = null;

    private boolean isRunning = false;
    private final int INTERVAL = 15000;

    /**
     * isLoading and isLastPage together decide whether another page may be requested. A new page
     * should be fetched only when both are false.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;

    int tabNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_smooth_screen);
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        mSessionManager=new SessionManager(getApplicationContext());
        initViews();
        // Must run before getapi, getsearchapi and checkstatus_forlogout, because those calls send
        // mgroupid, muserid, mparentid and the stored credentials that this method loads.
        checkstorage();
        injectviews();
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_progress);
        // Not cancelable, so back or an outside tap cannot dismiss the progress dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        myCalendar = Calendar.getInstance();
        // The non-cancelable progress dialog goes up before the first network calls, so the user
        // cannot interact with the screen while they start.
        dialog.show();
        getapi("");
        getsearchapi();
        checkstatus_forlogout();


        // tabNum comes from the launching intent's "tab" extra, read in checkstorage(), so
        // checkstorage() must run before this line. It defaults to 0, the Run tab.
        tab = listingtab.getTabAt(tabNum);
        tab.select();
        // maccesslabel is read from preferences in checkstorage() and defaults to "", so the
        // relabel happens only when the stored value is exactly "6". Index 5 is the sixth tab.
        if (maccesslabel.equals("6")) {
            TabLayout.Tab tab6 = listingtab.getTabAt(5);
            tab6.setText("Unhealthy");
        }
        // The dialog was already shown, so calling show() again on it has no further effect.
        dialog.show();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // isApiRunningForUpdate keeps a second periodic update from starting while one is
                // still pending.
                if (isRunning && !isApiRunningForUpdate) {
                    getapiupdate("");
                    // Reschedules itself only while isRunning is true and no update call is in
                    // flight; if either check fails, the loop stops for good until something posts
                    // the runnable again. 15 * 5000 = 75000 ms.
                    handler.postDelayed(this, 15 * 5000); // Run every 75 seconds
                }
            }
        };
        // The first refresh attempt happens 2 * 5000 = 10000 ms after onCreate, and only if
        // isRunning is already true by then.
        handler.postDelayed(runnable, 2 * 5000); // Start the handler after 10 seconds


        mdashbackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getsearchapi(){
        ForRestBase.createService(forinterface.class).searchvehicle(mgroupid
        ).enqueue(new Callback<searchList>() {
            @Override
            public void onResponse(Call<searchList> call, Response<searchList> response) {
                // The reply counts as success only when the message equals "Ok" exactly, with case
                // mattering. Any other message leaves the search lists unchanged.
                if (response.body().getMessage().equals("Ok")) {
                    List<SearchResultdata> updateinfo = response.body().getList();
                    searchnewall = new ArrayList<>();
                    check = new ArrayList<>();

                    // Keep only the first entry per registration number
                    for (SearchResultdata res :
                            updateinfo) {
                        // Duplicate registrations are dropped, and the first occurrence in server
                        // order wins. check.contains scans the whole list, so this loop is
                        // quadratic in the number of results.
                        if (!check.contains(res.getVeh_reg())) {
                            check.add(res.getVeh_reg());
                            searchnewall.add(res);
                        }

                    }
                    // searchnew is a separate ArrayList filled from searchnewall. Changes to
                    // searchnew therefore leave the full deduplicated list intact.
                    searchnew = new ArrayList<>();
                    searchnew.addAll(searchnewall);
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
        ForRestBase.createService(forinterface.class).login(new logingrequest(musernamet, mpass))
                .enqueue(new Callback<loginmodal>() {
                    @Override
                    public void onResponse(Call<loginmodal> call, Response<loginmodal> response) {
                        // Matching is on exact server message text. A message other than the two
                        // handled here does nothing, and the session is kept.
                        if (response.body().getMessage().equals("User Loggedin successfully!")) {
                            List<logindata> logindata = response.body().getData();
                            // A successful login reply with a null or empty data list is treated
                            // the same as an unknown user. The user is logged out.
                            if (logindata!=null && logindata.size()>0) {
                                for (int j = 0; j < logindata.size(); j++) {

                                }
                            } else {
                                // Marks the session as logged out before local files are wiped and
                                // the login screen is opened.
                                mSessionManager.setLogin(false, muserid);
                                clearApplicationData();
                                Intent intent = new Intent(HomeSmoothScreen.this, Loginscreen.class);
                                startActivity(intent);
                            }


                        } else if (response.body().getMessage().equals("NO user found")) {
                            // The user is logged out, local data is wiped and the login screen is
                            // opened. A network failure goes to onFailure instead, which keeps the
                            // session.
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
        // The parent of the cache directory is the app's private data directory, so this walks
        // every top-level entry there.
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                // Only the top-level entry named "lib" is skipped. Shared preferences, databases
                // and files are all deleted, including the stored credentials that checkstorage()
                // reads.
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                    Log.i("EEEEEERRRRRROOOOOOORRRR", "**************** File /data/data/APP_PACKAGE/" + s + " DELETED *******************");
                }
            }
        }
    }

    /**
     * Deletes children depth-first because File.delete removes only empty directories. It returns
     * false at the first child that cannot be deleted and leaves the remaining entries in place. A
     * plain file is deleted directly.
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
        return dir.delete();
    }


    private void getcountvalue_Api() {
        Log.e("CountAPI", "onResponse: Called");
        ForRestBase.createService(forinterface.class).getcountdetails(mgroupid, muserid, mparentid).enqueue(new Callback<countdashboard>() {
            @Override
            public void onResponse(Call<countdashboard> call, Response<countdashboard> response) {

                // Counts are applied only when the message equals "Ok" exactly.
                if (response.body().getMessage().equals("Ok")) {
                    List<countdata> updateinfo = response.body().getList();

                    Log.e("CountAPI", "onResponse: "+response.body().getList());
                    // An empty or null count list leaves the previous tab labels and counts as
                    // they were.
                    if (updateinfo!=null && updateinfo.size()>0){
                        for (int i=0;i<updateinfo.size();i++){
                            // Tab positions are fixed: 0 Run, 1 Idle, 2 Stop, 3 POI, 4 All.
                            // Reordering the tabs in the layout requires changing these indices.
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

                                // The NOT WORKING count is stored but no tab label is updated for
                                // it.
                                NWcount=updateinfo.get(i).getCount();


                            }else if (updateinfo.get(i).getMode().equals("RUNNING")) {

                                runningcount=updateinfo.get(i).getCount();


                                TabLayout.Tab tab1 = listingtab.getTabAt(0);
                                tab1.setText("Run (" + runningcount + ")");

                            } else if (updateinfo.get(i).getMode().equals("POI")) {


                                // The POI tab gets a plain label with no count, even though the
                                // server sends one.
                                TabLayout.Tab tab4 = listingtab.getTabAt(3);

                                tab4.setText("POI");


                            }
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<countdashboard> call, Throwable t) {
                Log.e("CountAPI", "onResponse: "+t);
            }


        });
    }



    private void checkstorage() {

        // Each value lives in its own preferences file, named the same as its key. A missing value
        // becomes "", so later comparisons such as maccesslabel.equals("6") see an empty string
        // and never null.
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
        // The stored password is resent by checkstatus_forlogout to check whether the session is
        // still valid.
        SharedPreferences sharedPref2 = getApplicationContext().getSharedPreferences("pass", MODE_PRIVATE);
        mpass = sharedPref2.getString("pass", "");
        tabNum = getIntent().getIntExtra("tab", 0);
    }
}
