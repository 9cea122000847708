package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldavel.basigarcia.navigationdrawervideotutorial.DatabaseSQ.DatabaseHelper;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.JourdbResults;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.ListElement;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SearchResultdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.livelist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.nearbylist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayHistoryResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayjourneyResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.SessionManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;
import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Elock.Elock;
import com.google.android.gms.maps.MapsInitializer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Datejourneyy;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Journeymodel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import androidx.core.content.FileProvider;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBaseList;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import androidx.annotation.NonNull;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.BtmsheetAlertData;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SingleAlertBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.RetrofitInstance;
import com.irozon.sneaker.Sneaker;
import java.util.Arrays;
import android.Manifest;
import android.content.pm.PackageManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import androidx.core.app.ActivityCompat;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.searchList;
import com.google.android.gms.location.LocationServices;
import android.database.Cursor;
import android.os.SystemClock;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.addDriver;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.poiBody;
import com.google.android.gms.maps.model.SquareCap;
import android.content.SharedPreferences;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.nearbyvehicle;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.login.Loginscreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist.HomeSmoothScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elocksearchdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elockserach;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.logindata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.loginmodal;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.shareurl;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.Ssmuser;
import com.meldavel.basigarcia.navigationdrawervideotutorial.request.logingrequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.BitmapDescriptor;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

/**
 * Implements the Play services LocationListener, not android.location.LocationListener, so
 * location updates arrive through the GoogleApiClient and LocationRequest path.
 */
public class Live2Screen extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Mean Earth radius in kilometres. An angle in radians multiplied by it gives a distance in
     * km, so one degree of arc is about 6371 × π / 180 ≈ 111.19 km.
     */
    public static final double AVERAGE_RADIUS_OF_EARTH_KM = 6371.0;
    /**
     * Request code echoed back in the permission result callback. It must differ from every other
     * request code this activity uses, or the results cannot be told apart.
     */
    private static final int READ_CONTACTS_PERMISSIONS_REQUEST = 1;


    List<SearchResultdata> searchnew;
    LatLngBounds bounds;
    ProgressDialog progress;
    /**
     * Delay in milliseconds: 6000 ms is 6 seconds.
     */
    int any_delay_in_ms = 6000;
    ImageView historystopiocn;
    TextView texterror, locationt, totaldis, speednew;
    int first_time;
    String lat_previous;
    String lng_previous;
    Location Fromlocation_for_history_replay;
    Location Tragetlocation_for_history_replay;
    int km;
    List<todayHistoryResult> loccy1;
    CountDownTimer timer_for_history_replay;
    String totime;
    TextView stoppedt;
    TextView speedhistory;
    TextView runningT;
    double livelat, livelng;
    SeekBar seekBar;
    String yestr;
    TextView mdistancekm;
    String totaldiss;
    List<todayjourneyResult> resulticon;
    String dbtotime;
    String dbfromtime;
    String dbtotaltime;
    String modetimedb;
    String dbrunnintime;
    String dbstoppagetime;
    String dbstartlocation;
    String dbpassedfromtime;
    String dbpassedtotime;
    String dbtotaljourdis;
    String dbmodejour;
    String locationtext;
    TextView vehnum;
    TextView mfullview;
    List<livelist> history1;
    Marker mstopmarker;
    List<SearchResultdata> searchnewall;
    EditText Fromedittext, ToeditText2;
    CountDownTimer nnnn_timer_check;
    TextView speedorgpstmain, locationmain, stoppedtm, runningTm, totaldism;
    TextView speedorgpst;
    ConstraintLayout daterangecard;
    RelativeLayout bottom_visible;
    LinearLayout shimmerlayoutforlist;
    TabLayout livetabtab;
    TextView searchnearbybtn;
    EditText nearbyrangeedi;
    EditText nearbyrangetext;
    ImageView callbtn, gobutton, historybutton, historyplayinside, mshare, mdownload, mcanccel, mdownloadjour;
    ImageView playicon;
    LinearLayout spinnerforlive, nearbyrange;
    RelativeLayout btmsheet;
    BottomSheetBehavior<RelativeLayout> behavior;
    String currentTimealways;
    LinearLayout currentlocation;
    ImageView locationBtn, livelocation, mtraffic, mimmbolizer, melock;
    /**
     * The activity is visible when created, so this starts true.
     */
    private boolean isAppInForeground = true;
    /**
     * Starts false because nothing has been backgrounded yet at creation.
     */
    private boolean wasInBackground = false;
    TextView historykm;
    TextView locationhistory;
    LinearLayout historycard;
    ListView alertlist;
    List<todayjourneyResult> resultsnew;
    List<JourdbResults> journew;
    ListView journeylist, searchlistlist;
    TextView seracherror;
    View Errormessage;
    String ignitiondb;
    Spinner spinner;
    String Vnum;
    String Vehid;
    int gpsstausdb;
    List<ListElement> alertsnew;
    ImageView mback, map_selectt;
    TextView currenttext, driverinfo;
    /**
     * All three counters start from zero.
     */
    int mappyt = 0, redit = 0, currentFram = 0;
    int Historystatus = 0;
    /**
     * Unlike the other status flags, the live status starts at 1, not 0.
     */
    int mlivestatus = 1;
    int currentvalue;
    CardView mlive, CardhistoryYesterday, CardhistoryToday, Cardhistoryweek, Cardhistorydates, Cardhistorycustom;
    TextView TexthistoryToday, Texthistoryyest, Texthistoryweek, Texthistorycustom;
    Dialog dialog;
    List<LatLng> naksha;
    List<LatLng> nakshanearyby, nakshastop;
    MapView mapView;
    GoogleMap mMap;
    GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    String device_Token;
    String speed, longi, lati, startdatetime, location, stoppedtime;
    String startDate;
    TextInputLayout listingsearchLayout;
    AutoCompleteTextView search;
    /**
     * Default date range label when no other range has been picked.
     */
    String daterange = "Today";
    Location FromLocation, targetLocation;
    SessionManager mSessionManager;
    Marker mg, mgnearby;
    int pressed = 0;
    Calendar myCalendar;
    EditText edittext, editText2, editText3, editText4, editText5, eTHistory2, etHistory;
    Button mbuttoncall;
    String locaitonnn;
    String locationjourney;
    LatLngBounds.Builder builder2;
    String finalstarttime, finalendtime, currentDateandTime, startdate, enddatetime, Dnum, Dname, lat, lng, starttime;
    String fromtime;
    String musernamet, mhpadlock, mib, maccesslabel, mgroupid;
    String muserid, mparentid, mpass, mhistoyline;
    String monthstarttime, monthendtime, weekstarttime, weekdendtime, twoweekstarttime, twoweekdendtime;
    private LocationManager locationManager;
    String date14days, date7days, date30days, date3days, date5days;
    String Threedstarttime, Threedendtime, fivestarttime, fivedendtime;
    String lat_intent, lng_intent;
    String gpslong;
    String poidb;
    String totadbdis;
    String vehnumstr, vehnumtext, vehreg, vehtype;
    long start, stop;
    LatLng mapPoint;
    DatabaseHelper db;
    String runningtimes;
    String elock;
    ArrayList<LatLng> locations;
    List<LatLng> containy, containynear;
    /**
     * The explicit 0 matches the default for a double field; kilometers and maxspeedvalue also
     * start at 0.0.
     */
    double kilometers, maxspeedvalue, finaldistance = 0;
    int mstop, ii, playstart;
    int nearby = 0;
    String nearbydrivernum;
    List<nearbylist> nearbylistew;
    EditText nearLat, nearLng;
    EditText nearRadius, poiName, poiLat, poiLng, poiRadius;
    Dialog dialogMoreShareUrl, dialogMoreShareUrllive, dialogCreatePoi, dialogMarker, dialogCreatradius;
    String mkmextra;
    boolean searchFoucus = false;
    int fullmap = 0;
    Float baer;
    String nommm;
    int k, ik;
    /**
     * Starts in the paused state.
     */
    private boolean isPaused = true;
    // Marker animation frames
    int[] animateList = {R.drawable.greenmark, R.drawable.bluemark};
    /**
     * Created empty here so the field is never null before data is added.
     */
    private List<String> alertData = new ArrayList<>();
    private ShimmerFrameLayout mShimmerViewContainer, mShimmerViewhistory;
    private int currentIndex = 0;
    /**
     * Frame interval in milliseconds for the marker animation.
     */
    private final int FRAME_DURATION = 100;
    private Runnable animationRunnable;
    private Marker specificMarker;
    List<String> check;
    Timer t;
    private RadioGroup radioSexGroup;
    private RadioButton radioSexButton;
    List<String> dateselection;
    List<String> elephantList;
    List<String> elephantList2;
    LatLngBounds.Builder builder;
    CountDownTimer nnnn_timer;
    String clientnameshare,phoneshare,emailshare;
    List<todayjourneyResult> consolidatedResults;
    String lat1, lng1, lat2, lng2;
    Handler handler, handler1;
    Handler handler2;
    private Handler handlernew;

    ImageView expand, expandexit;

    /**
     * Android creates activities by reflection through a public no-argument constructor, so this
     * must stay public and take no parameters.
     */
    public Live2Screen() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below.
        setContentView(R.layout.activity_live2_screen);
        mSessionManager = new SessionManager(getApplicationContext());

        Log.v("resume","onCreate");
        // Edge-to-edge drawing puts content under the system bars. The insets listener pads the
        // root view so nothing sits beneath them.
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Two loaders exist. The custom non-cancelable dialog is the one shown and cancelled
        // throughout this screen.
        progress = new ProgressDialog(this);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setTitle("Loading");
        progress.setMessage("Please wait...");
        progress.setIndeterminate(true);
        progress.setCancelable(false);
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_progress);
        // Non-cancelable so the user cannot dismiss the loader while a request is in flight. It
        // has to be closed from code.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        checkstorage();
        makegoogleapihit();
        db = new DatabaseHelper(this);
        handler1 = new Handler();
        handlernew = new Handler();
        myCalendar = Calendar.getInstance();
        shimmerlayoutforlist = findViewById(R.id.shimmerlayoutforlist);
        Errormessage=findViewById(R.id.btmsheetError);
        mback=(ImageView)findViewById(R.id.mainBackBtn);

        mimmbolizer=(ImageView)findViewById(R.id.imageView2945);
        // Mode flags for the immobilizer button, compared as the strings "1" and "0". Every branch
        // that matches makes the button visible. Any other combination leaves the layout's default
        // visibility.
        if (mib.equals("1")){
            mimmbolizer.setVisibility(View.VISIBLE);

        }else  if (mhpadlock.equals("1") && mib.equals("0")){
            mimmbolizer.setVisibility(View.VISIBLE);

        }else  if (mhpadlock.equals("1") && mib.equals("1")){
            mimmbolizer.setVisibility(View.VISIBLE);

        }
        seracherror=(TextView)findViewById(R.id.serachmessagelive);
        texterror=(TextView)findViewById(R.id.texterror);
        mfullview=(TextView)findViewById(R.id.fullview);
        nearbyrangeedi=(EditText)findViewById(R.id.nearbyrangetext);
        searchnearbybtn=(TextView)findViewById(R.id.serchbtnn);
        expand=(ImageView)findViewById(R.id.expand);
        nearbyrange=(LinearLayout)findViewById(R.id.nearbyrange);
        spinnerforlive=(LinearLayout)findViewById(R.id.spinnerforlive);


        mtraffic=(ImageView)findViewById(R.id.imageView29454) ;
        melock=(ImageView)findViewById(R.id.imageView294542);

        expandexit=(ImageView)findViewById(R.id.expandexit);
        mdownload=(ImageView)findViewById(R.id.imageView6);
        mdownloadjour=(ImageView)findViewById(R.id.imageView61);
        livelocation = (ImageView) findViewById(R.id.imageView2197);

        daterangecard = (ConstraintLayout) findViewById(R.id.daterange);
        map_selectt = (ImageView) findViewById(R.id.imageView21979);
        currenttext = (TextView) findViewById(R.id.currentlocation);
        mdistancekm = (TextView) findViewById(R.id.distancekm);
        mshare = (ImageView) findViewById(R.id.imageView21975);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewhistory = findViewById(R.id.shimmer_view_containerhistory);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        mapView = (MapView) findViewById(R.id.mapView2);
        journeylist = (ListView) findViewById(R.id.journeylist);
        alertlist = (ListView) findViewById(R.id.alertlist);
        edittext = (EditText) findViewById(R.id.textView4);
        editText2 = (EditText) findViewById(R.id.textView5);
        gobutton = (ImageView) findViewById(R.id.submit);
        Fromedittext = (EditText) findViewById(R.id.textView4h);
        ToeditText2 = (EditText) findViewById(R.id.textView5h);
        callbtn = (ImageView) findViewById(R.id.imageView45);
        historycard = (LinearLayout) findViewById(R.id.historycard);
        currentlocation = (LinearLayout) findViewById(R.id.currentlocationcard);
        driverinfo = (TextView) findViewById(R.id.driver);
        speedorgpst = (TextView) findViewById(R.id.speedorgps);
        speedorgpstmain = (TextView) findViewById(R.id.speedorgpsmain);
        speednew = (TextView) findViewById(R.id.speedapi);
        locationt = (TextView) findViewById(R.id.location);
        locationmain = (TextView) findViewById(R.id.locationmain);
        stoppedt = (TextView) findViewById(R.id.stoppti);
        totaldis = (TextView) findViewById(R.id.tdis);
        runningT = (TextView) findViewById(R.id.runtimebtm);


        stoppedtm = (TextView) findViewById(R.id.stopptimain);
        totaldism = (TextView) findViewById(R.id.tdismain);
        runningTm = (TextView) findViewById(R.id.runtimebtmmain);
        searchlistlist = (ListView) findViewById(R.id.btmSheetListviewsearch);
        search = (AutoCompleteTextView) findViewById(R.id.btmsheetnew);
        btmsheet = findViewById(R.id.btmSheetnewlayout);
        bottom_visible = (RelativeLayout) findViewById(R.id.layoutbottom_visible);
        FromLocation = new Location("");
        targetLocation = new Location("");
        livetabtab = (TabLayout) findViewById(R.id.livetab);
        spinner = (Spinner) findViewById(R.id.btnsheet_spinner);


        //======Live tracking ======


        mlive = (CardView) findViewById(R.id.imageView190);
        playicon = (ImageView) findViewById(R.id.newiconplay);
        historybutton = (ImageView) findViewById(R.id.imageView19);
        listingsearchLayout = (TextInputLayout) findViewById(R.id.btmSheetSearchLayout);
        Cardhistorydates = (CardView) findViewById(R.id.historydates);
        locationBtn = (ImageView) findViewById(R.id.liveScreenLocation);
        etHistory = (EditText) findViewById(R.id.textView41);
        eTHistory2 = (EditText) findViewById(R.id.textView51);
        CardhistoryToday = (CardView) findViewById(R.id.Today);
        TexthistoryToday = (TextView) findViewById(R.id.todaytext);
        Texthistoryyest = (TextView) findViewById(R.id.yestetext);
        Texthistoryweek = (TextView) findViewById(R.id.weektetext);
        Texthistorycustom = (TextView) findViewById(R.id.customtext);

        CardhistoryYesterday = (CardView) findViewById(R.id.Yesterday);
        Cardhistoryweek = (CardView) findViewById(R.id.week);
        Cardhistorycustom = (CardView) findViewById(R.id.custom);
        historykm = (TextView) findViewById(R.id.distancetravelled);
        historystopiocn = (ImageView) findViewById(R.id.stopiocn);

        // The driver label is hidden only when Dname is non-null and empty. Otherwise its text is
        // set to Dname.
        if (Dname!=null && Dname.isEmpty() && Dname.equals("")){
            driverinfo.setVisibility(View.GONE);
        }else {
            driverinfo.setText(Dname);
        }

        checkstatus_forlogout();

        mfullview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Opens the full journey list for the range most recently chosen. finalstarttime
                // and finalendtime are set by the spinner and tab handlers before this can be
                // tapped.
                LiveJourneyFragment fragment = LiveJourneyFragment.newInstance(Vehid,finalstarttime,finalendtime);
                transaction.replace(R.id.fragment_container, fragment);
                // Added to the back stack so Back returns to the map rather than closing the
                // activity.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });


        speednew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {

                Dialog maxspeed = new Dialog(Live2Screen.this);
                maxspeed.setContentView(R.layout.dialogmaxspeed);

                TextView texttitle2 = (TextView) maxspeed.findViewById(R.id.otptext);

                // maxspeedvalue is a double, so the text keeps a decimal part, e.g. 80 becomes
                // "Max speed :80.0 Km/h".
                String maxspeedstring=String.valueOf(maxspeedvalue);
                texttitle2.setText("Max speed :"+maxspeedstring+" Km/h");

                Button btncancelll = (Button) maxspeed.findViewById(R.id.logbtn);
                ImageView cancelbtnn=(ImageView)maxspeed.findViewById(R.id.cancellog);

                maxspeed.setCancelable(true);
                maxspeed.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                maxspeed.show();

                cancelbtnn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        maxspeed.dismiss();
                    }
                });
                cancelbtnn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        maxspeed.dismiss();
                    }
                });

            }
        });

        melock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(Live2Screen.this, Elock.class);
                intent.putExtra("vechid",Vehid);
                intent.putExtra("lat",String.valueOf(livelat));
                intent.putExtra("lng",String.valueOf(livelng));
                intent.putExtra("vechnum",vehreg);
                startActivity(intent);

            }
        });
        Errormessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Errormessage.setVisibility(View.INVISIBLE);
            }
        });
        livelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    makegoogleapihit();
                    // lat_intent and lng_intent are parsed here. A null or non-numeric value
                    // throws, and the catch below then skips the rest of this handler, timers
                    // included.
                    calculateDistanceInKilometer(livelat,livelng,Double.parseDouble(lat_intent),Double.parseDouble(lng_intent),"","");
                    if (String.valueOf(km) != null) {
                        mdistancekm.setText("You are  "+String.valueOf(km)+" km far away from Vehicle "+vehreg);
                    }else {
                        mdistancekm.setText("NA");
                    }
                    // Clicks are only delivered after onCreate returns, by which point both timers
                    // exist. Cancelling stops the live animation and the visibility checks while
                    // the user's own location is shown.
                    nnnn_timer.cancel();
                    nnnn_timer_check.cancel();
                    currentlocation.setVisibility(View.VISIBLE);
                    historycard.setVisibility(View.GONE);
                    mlive.setVisibility(View.VISIBLE);
                    livelocation.setVisibility(View.VISIBLE);
                    bottom_visible.setVisibility(View.GONE);
                    locationTimeBlink();


                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
        mshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogMoreShareUrllive =new Dialog(Live2Screen.this);
                dialogMoreShareUrllive.setContentView(R.layout.dialog_share_urllive);
                dialogMoreShareUrllive.setCancelable(true);
                dialogMoreShareUrllive.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                radioSexGroup = dialogMoreShareUrllive.findViewById(R.id.radioGroup);

                dialogMoreShareUrllive.findViewById(R.id.dialogShareUrlSubmit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // getCheckedRadioButtonId returns -1 when nothing is checked.
                        // findViewById(-1) then yields null, which triggers the toast branch.
                        int selectedId = radioSexGroup.getCheckedRadioButtonId();

                        radioSexButton = (RadioButton) dialogMoreShareUrllive.findViewById(selectedId);


                        if(radioSexButton==null){

                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                            Toast toast = new Toast(Live2Screen.this);
                            TextView tv = (TextView)layout.findViewById(R.id.textmessage);
                            tv.setText("Select any status from the above list!");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(layout);
                            toast.show();
                        }else {

                            // The branch is chosen by the radio button's visible text. Renaming
                            // "Current Location" in the layout changes the behaviour.
                            if (radioSexButton.getText().toString().equals("Current Location")) {

                                // Builds a maps query link from lat2 and lng2 as "lat,lng".
                                String loca = "http://maps.google.com?q=" + lat2 + "," + lng2;
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                locationtext = locationt.getText().toString();
                                String content = "Vehicle Number -- " + vehnumtext + "\nLocation -- " + locationtext + "\nSpeed---" + speed + "Km/h";
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, content);
                                shareIntent.putExtra(Intent.EXTRA_TEXT, (loca + "\n" + content));
                                startActivity(Intent.createChooser(shareIntent, "Share via"));
                                dialogMoreShareUrllive.cancel();
                            } else {

                                dialogMoreShareUrl = new Dialog(Live2Screen.this);
                                dialogMoreShareUrl.setContentView(R.layout.dialog_share_url);
                                dialogMoreShareUrl.setCancelable(true);
                                dialogMoreShareUrl.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                final EditText startdateshre = (EditText) dialogMoreShareUrl.findViewById(R.id.startdateshre);
                                final EditText enddateshre = (EditText) dialogMoreShareUrl.findViewById(R.id.enddateshre);
                                editText3 = (EditText) dialogMoreShareUrl.findViewById(R.id.email);
                                editText4 = (EditText) dialogMoreShareUrl.findViewById(R.id.phonenum);
                                editText5 = (EditText) dialogMoreShareUrl.findViewById(R.id.clientname);


                                dialogMoreShareUrl.show();
                                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                          int dayOfMonth) {

                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        // Formats the picked day with the time of day already held
                                        // in myCalendar, rendered in a GMT+02:00 zone, e.g. "Mon
                                        // Jan 01 2024 00:00:00 GMT+02:00".
                                        String myFormat = "EEE MMM dd yyyy HH:mm:ss zzz";
                                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                        // The zone ID "GMT+0200" is parsed as a custom offset of
                                        // +2 hours.
                                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0200"));
                                        startdateshre.setText(sdf.format(myCalendar.getTime()));

                                    }

                                };
                                startdateshre.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        new DatePickerDialog(Live2Screen.this, date, myCalendar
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
                                        String myFormat = "EEE MMM dd yyyy HH:mm:ss zzz";
                                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0200"));
                                        enddateshre.setText(sdf.format(myCalendar.getTime()));
                                    }

                                };

                                enddateshre.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        new DatePickerDialog(Live2Screen.this, date2, myCalendar
                                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                                    }
                                });

                                dialogMoreShareUrl.findViewById(R.id.dialogShareUrlSubmit).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Both share dialogs are closed before the request, so the
                                        // user returns straight to the map.
                                        dialogMoreShareUrl.cancel();
                                        dialogMoreShareUrllive.cancel();
                                        emailshare = editText3.getText().toString();
                                        phoneshare = editText4.getText().toString();
                                        clientnameshare = editText5.getText().toString();

                                        // The address and speed arguments are fixed strings here,
                                        // not the live values.
                                        callapiforlivetracking(startdateshre.getText().toString(), enddateshre.getText().toString(), vehnumstr, Vehid, "address", "0 kmp", emailshare, phoneshare, clientnameshare);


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


                            }
                        }

                    }
                });
                dialogMoreShareUrllive.findViewById(R.id.dialogShareUrlCancelbtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogMoreShareUrllive.cancel();
                    }
                });

                dialogMoreShareUrllive.show();
            }
        });


        driverinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Dialog dialogelock = new Dialog(Live2Screen.this);
                dialogelock.setContentView(R.layout.dialog_captaiin);


                mbuttoncall=(Button)dialogelock.findViewById(R.id.logbtn);

                mcanccel=(ImageView)dialogelock.findViewById(R.id.cancellog);
                dialogelock.setCancelable(true);
                dialogelock.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogelock.show();
                mbuttoncall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogelock.dismiss();
                        getPermissionToReadUserContacts();


                    }
                });

                mcanccel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogelock.dismiss();

                    }
                });

            }
        });
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandexit.setVisibility(View.VISIBLE);
                expand.setVisibility(View.INVISIBLE);
                // State 3 is BottomSheetBehavior.STATE_EXPANDED.
                behavior.setState(3);

            }
        });

        searchnearbybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.show();
              // isEmpty and equals("") test the same condition. Only a non-empty range reaches the
              // search.
              if (!nearbyrangeedi.getText().toString().isEmpty() && !nearbyrangeedi.getText().toString().equals("") ){

                  dialog.show();
                  // String.valueOf of a double never returns null, so this test is always false
                  // and the nearby search always runs.
                  if (String.valueOf(livelat ) == null && String.valueOf(livelng ) == null ){

                      View layout = getLayoutInflater().inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                      Toast toast = new Toast(Live2Screen.this);
                      TextView tv = (TextView)layout.findViewById(R.id.textmessage);
                      tv.setText("Oops! Not getting lat long of current vehicle");
                      toast.setGravity(Gravity.CENTER, 0, 0);
                      toast.setDuration(Toast.LENGTH_SHORT);
                      toast.setView(layout);
                      toast.show();

                  }else {
                      // Coordinates are sent as decimal strings, e.g. 12.5 gives "12.5". The
                      // loader shown above stays up until the request path closes it.
                      callnearbyvehicle(String.valueOf(livelat),String.valueOf(livelng),nearbyrangeedi.getText().toString());
                  }

              }else {
                  dialog.cancel();
                  LayoutInflater inflater = getLayoutInflater();
                  View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                  Toast toast = new Toast(Live2Screen.this);
                  TextView tv = (TextView)layout.findViewById(R.id.textmessage);
                  tv.setText("Fill the range to search!");
                  toast.setGravity(Gravity.CENTER, 0, 0);
                  toast.setDuration(Toast.LENGTH_SHORT);
                  toast.setView(layout);
                  toast.show();
              }

            }
        });
        mdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downlaod();
            }
        });
        mdownloadjour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downlaod();
            }
        });

        expandexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expand.setVisibility(View.VISIBLE);
                expandexit.setVisibility(View.INVISIBLE);
                // State 4 is BottomSheetBehavior.STATE_COLLAPSED.
                behavior.setState(4);

            }
        });

        mimmbolizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only nnnn_timer is null-checked. Both timers are created together at the end of
                // onCreate, so one existing implies the other.
                if (nnnn_timer!=null){
                    nnnn_timer.cancel();
                    nnnn_timer_check.cancel();
                }

                Intent intent1=new Intent(Live2Screen.this,immobilized.class);
                intent1.putExtra("vechid",Vehid);
                intent1.putExtra("lat",String.valueOf(livelat));
                intent1.putExtra("lng",String.valueOf(livelng));
                intent1.putExtra("vechnum", vehnumstr);
                startActivity(intent1);

            }
        });
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from history replay: clear the replay path and marker, stop the replay
                // timer and restart live tracking.
                if (mlivestatus==0 && Historystatus==1 && nearby==0){
                    Historystatus=0;
                    nearby=0;
                    mlivestatus=1;
                    if (mMap!=null) {
                        if (loccy1 != null) {
                            seekBar.setProgress(0);
                            // Clearing the replay point list and the seek bar together keeps them
                            // in step for the next replay.
                            loccy1.clear();
                            if (mg != null) {
                                mg.hideInfoWindow();
                            }

                        }
                        // Removes every marker and polyline, including the replay path.
                        mMap.clear();
                    }
                    currentIndex = 0;
                    ii = 0;
                    if (timer_for_history_replay != null) {
                        timer_for_history_replay.cancel();
                    }
                    if (livelocation.getVisibility() != View.VISIBLE) {
                        livelocation.setVisibility(View.VISIBLE);
                    }
                    historybutton.setVisibility(View.VISIBLE);
                    historycard.setVisibility(View.GONE);
                    speednew.setVisibility(View.VISIBLE);
                    locationBtn.clearAnimation();
                    mlive.setVisibility(View.GONE);
                    // Restarts live tracking for the same vehicle after the map was cleared.
                    make_aniamtion1(Vehid);

                }else    if (mlivestatus==1 && Historystatus==0 && nearby==1){
                    Historystatus=0;
                    nearby=0;
                    mlivestatus=1;
                    if (mMap!=null) {
                        if (loccy1 != null) {
                            loccy1.clear();
                            seekBar.setProgress(0);
                            if (mg != null) {
                                mg.hideInfoWindow();
                            }

                        }
                        mMap.clear();
                    }
                    currentIndex = 0;
                    ii = 0;
                    if (timer_for_history_replay != null) {
                        timer_for_history_replay.cancel();
                    }
                    if (livelocation.getVisibility() != View.VISIBLE) {
                        livelocation.setVisibility(View.VISIBLE);
                    }
                    historybutton.setVisibility(View.VISIBLE);
                    historycard.setVisibility(View.GONE);
                    nearbyrange.setVisibility(View.GONE);
                    spinnerforlive.setVisibility(View.VISIBLE);
                    speednew.setVisibility(View.VISIBLE);
                    locationBtn.clearAnimation();
                    mlive.setVisibility(View.GONE);
                    make_aniamtion1(Vehid);
                }
                else  if (mlivestatus==1 && Historystatus==0){
                    Live2Screen.super.onBackPressed();
                } else {
                    Live2Screen.super.onBackPressed();
                }
            }
        });

        playicon();
        historyapiclick();
        getSingleCardData(Vehid);


        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filtering works only once the search adapter has been set. Before that, typing
                // does nothing.
                if (searchlistlist != null && searchlistlist.getAdapter() != null) {

                    ((searchdapter)searchlistlist.getAdapter()).getFilter().filter(s);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The three focus branches differ only in sheet state. History replay hides
                    // the sheet (state 5, STATE_HIDDEN) so the list shows over the map. The live
                    // cases expand it (state 3).
                    if (mlivestatus == 0 && Historystatus == 1) {
                        searchlistlist.setVisibility(View.VISIBLE);
                        search.getText().clear();
                        behavior.setState(5);
                        listingsearchLayout.setEndIconDrawable(R.drawable.ic_cancel);
                        searchFoucus = true;

                    } else if (mlivestatus == 1  && Historystatus == 1) {
                        searchlistlist.setVisibility(View.VISIBLE);
                        search.getText().clear();
                        behavior.setState(3);
                        listingsearchLayout.setEndIconDrawable(R.drawable.ic_cancel);
                        searchFoucus = true;
                    }
                    else if (mlivestatus == 1  && Historystatus == 0) {
                        searchlistlist.setVisibility(View.VISIBLE);
                        search.getText().clear();
                        behavior.setState(3);
                        listingsearchLayout.setEndIconDrawable(R.drawable.ic_cancel);
                        searchFoucus = true;
                    }

                } else {
                    // On losing focus the results and error are hidden and the icon goes back to
                    // search, so the end icon stops acting as cancel.
                    searchlistlist.setVisibility(View.INVISIBLE);
                    seracherror.setVisibility(View.GONE);
                    listingsearchLayout.setEndIconDrawable(R.drawable.ic_search);
                    searchFoucus = false;

                }
            }
        });

        listingsearchLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (searchFoucus) {
                    searchlistlist.setVisibility(View.INVISIBLE);
                    search.getText().clear();
                    // Cancelling reloads the full search list after the text is cleared.
                    getsearchapi();
                    hideKeyboard();
                    Log.v("search", "thisline");
                    search.clearFocus();
                }

            }
        });

        // Default range shown on start: from midnight today to now. The boxes are disabled so only
        // the Custom option can edit them.
        String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(new Date());
        String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(new Date());
        edittext.setEnabled(false);
        editText2.setEnabled(false);
        edittext.setText(currentdate + " 00:00");
        editText2.setText(currentfromtime);
        dateselection = new ArrayList<String>();

        // The order here fixes spinner positions 0 to 4. Position 0, "Today", is what the spinner
        // selects first.
        dateselection.add("Today");

        dateselection.add("Yesterday");

        dateselection.add("Last 3 days");

        dateselection.add("Last 1 week");
        dateselection.add("Custom Date Range");
        ArrayAdapter<String> sordapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dateselection);
        sordapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(sordapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Live mode: the selection reloads the bottom sheet lists for the chosen range.
                if (mlivestatus == 1 && Historystatus == 0) {

                    // "Search Date" is not in dateselection, so this guard never blocks a
                    // selection from this adapter.
                    if (!spinner.getSelectedItem().toString().equals("Search Date")) {
                        if (spinner.getSelectedItem().toString().equals("Today")) {

                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {
                                    loccy1.clear();
                                }

                            }
                            dialog.show();
                            journeylist.setVisibility(View.GONE);
                            alertlist.setVisibility(View.GONE);

                            stoppedt.setText("");
                            runningT.setText("");
                            totaldis.setText("");
                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerlayoutforlist.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();

                            daterange = "Today";
                            daterangecard.setVisibility(View.VISIBLE);

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            String currentDateandTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(new Date());
                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(new Date());
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                            // Arguments go end first, then start: now, then today + " 00:00".
                            callhistoryreplayforkm(currentDateandTime3, currentDateandTime + " 00:00");
                            // finalstarttime and finalendtime are what the full view opens with,
                            // so they are updated with every range change.
                            finalstarttime = currentDateandTime;
                            finalendtime = currentDateandTime3;
                            gettodayjourney(Vehid, currentDateandTime, currentDateandTime3);


                        } else if (spinner.getSelectedItem().toString().equals("Yesterday")) {
                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {
                                    loccy1.clear();

                                }
                            }
                            dialog.show();
                            // A past range is not live, so the live timers stop and Historystatus
                            // becomes 1. After this, later selections take the mlivestatus == 1 &&
                            // Historystatus == 1 branch.
                            nnnn_timer.cancel();
                            nnnn_timer_check.cancel();
                            Historystatus = 1;
                            stoppedt.setText("");
                            runningT.setText("");
                            totaldis.setText("");
                            mlive.setVisibility(View.VISIBLE);
                            locationTimeBlink();
                            journeylist.setVisibility(View.GONE);
                            alertlist.setVisibility(View.GONE);
                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerlayoutforlist.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();
                            daterange = "Yesterday";
                            daterangecard.setVisibility(View.VISIBLE);


                            // 1000 * 60 * 60 * 24 = 86,400,000 ms, one day. It fits in an int
                            // without overflow.
                            Date yesterday = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            yestr = simpleDateFormat.format(yesterday);

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());

                            Date yesterjday = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(yesterjday);
                            Date yesterjd = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(yesterjd);
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentdate + " 23:59");
                            finalstarttime = yestr;
                            // Yesterday runs from its date with no time through 23:59 of that day.
                            finalendtime = yestr + " 23:59";
                            gettodayjourneyfordiagnostic(Vehid, yestr, yestr + " 23:59");

                        } else if (spinner.getSelectedItem().toString().equals("Last 3 days")) {
                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {
                                    loccy1.clear();

                                }
                            }
                            dialog.show();
                            nnnn_timer.cancel();
                            nnnn_timer_check.cancel();
                            Historystatus = 1;
                            stoppedt.setText("");
                            runningT.setText("");
                            totaldis.setText("");
                            mlive.setVisibility(View.VISIBLE);
                            locationTimeBlink();
                            journeylist.setVisibility(View.GONE);
                            alertlist.setVisibility(View.GONE);
                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerlayoutforlist.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();
                            daterange = "Last 3 days";
                            daterangecard.setVisibility(View.VISIBLE);


                            // The 3L makes the product a long: 259,200,000 ms, three days back.
                            // The date part alone is kept, and the start becomes midnight.
                            Date date = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date3days = simpleDateFormat.format(date);
                            Threedendtime = date3days;

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            finalstarttime = Threedendtime;
                            finalendtime = currentDateandTime;
                            gettodayjourneyfordiagnostic(Vehid, Threedendtime, currentDateandTime);

                            Date daysback3 = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(daysback3);
                            Date daysback = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(daysback);

                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);


                        } else if (spinner.getSelectedItem().toString().equals("Last 1 week")) {
                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {
                                    loccy1.clear();

                                }
                            }
                            dialog.show();
                            nnnn_timer.cancel();
                            nnnn_timer_check.cancel();
                            Historystatus = 1;
                            stoppedt.setText("");
                            runningT.setText("");
                            totaldis.setText("");
                            mlive.setVisibility(View.VISIBLE);
                            locationTimeBlink();
                            journeylist.setVisibility(View.GONE);
                            alertlist.setVisibility(View.GONE);
                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerlayoutforlist.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();
                            daterangecard.setVisibility(View.VISIBLE);

                            daterange = "Last 1 week";

                            // 1000 * 60 * 60 * 24 * 7L = 604,800,000 ms, one week back.
                            Date date = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date7days = simpleDateFormat.format(date);
                            weekdendtime = date7days;

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df.format(new Date());

                            finalstarttime = weekdendtime;
                            finalendtime = currentDateandTime;


                            gettodayjourneyfordiagnostic(Vehid, weekdendtime, currentDateandTime);
                            Date daysback3 = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(daysback3);
                            Date daysback = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(daysback);

                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);


                        } else if (spinner.getSelectedItem().toString().equals("Custom Date Range")) {

                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {
                                    loccy1.clear();

                                }
                            }
                            // Custom can be chosen before any timer call in this branch, so the
                            // timers are null-checked here.
                            if (nnnn_timer != null) {
                                nnnn_timer.cancel();
                                nnnn_timer_check.cancel();
                            }
                            Historystatus = 1;
                            mlive.setVisibility(View.VISIBLE);
                            locationTimeBlink();
                            journeylist.setVisibility(View.GONE);
                            alertlist.setVisibility(View.GONE);

                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerlayoutforlist.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();

                            daterangecard.setVisibility(View.VISIBLE);

                            daterange = "Custom";
                            // Only Custom enables the range boxes. Tapping them opens a date
                            // picker and then a time picker.
                            edittext.setEnabled(true);
                            editText2.setEnabled(true);

                            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {
                                    // myCalendar is shared by every picker on this screen, so a
                                    // pick here also seeds the initial date of the next picker
                                    // opened.
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    int hours = myCalendar.get(Calendar.HOUR_OF_DAY);
                                    int minutes = myCalendar.get(Calendar.MINUTE);
                                    TimePickerDialog.OnTimeSetListener timesetlisetenere = new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                            myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                            myCalendar.set(Calendar.MINUTE, minute);
                                            String myFormat2 = hourOfDay + ":" + minute;
                                            startDate = sdf.format(myCalendar.getTime());
                                            // Hour and minute are zero-padded like the end time,
                                            // e.g. 9 and 5 give "09:05" after the date.
                                            startdatetime = String.format(Locale.US, "%s %02d:%02d", startDate, hourOfDay, minute);


                                            edittext.setText(startdatetime);
                                        }
                                    };
                                    TimePickerDialog timePickerDialog = new TimePickerDialog(Live2Screen.this, timesetlisetenere, hours, minutes, true);
                                    timePickerDialog.show();

                                }

                            };
                            edittext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new DatePickerDialog(Live2Screen.this, date, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();


                                }
                            });
                            final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {

                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd HH:mm";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    int hours = myCalendar.get(Calendar.HOUR_OF_DAY);
                                    int minutes = myCalendar.get(Calendar.MINUTE);
                                    TimePickerDialog.OnTimeSetListener timesetlisetenere2 = new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                            myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                            myCalendar.set(Calendar.MINUTE, minute);
                                            String myFormat2 = hourOfDay + ":" + minute;
                                            editText2.getText().clear();
                                            enddatetime = sdf.format(myCalendar.getTime());


                                            editText2.setText(sdf.format(myCalendar.getTime()));
                                            dialog.show();
                                            // With no start picked yet, the range keeps the start
                                            // it already had, the one the start box still shows.
                                            if (startdatetime == null) startdatetime = LiveJourneyFragment.rangestart(finalstarttime);
                                            finalstarttime = startdatetime;
                                            finalendtime = enddatetime;
                                            // The end value is passed before the start value.
                                            gettodayjourneyfordiagnosticfordate(Vehid, enddatetime, startdatetime);
                                        }
                                    };
                                    TimePickerDialog timePickerDialog2 = new TimePickerDialog(Live2Screen.this, timesetlisetenere2, hours, minutes, true);
                                    timePickerDialog2.show();
                                }

                            };

                            editText2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    new DatePickerDialog(Live2Screen.this, date2, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                                }
                            });

                        }
                    }

                } else if (mlivestatus == 0 && Historystatus == 1) {

                    if (!spinner.getSelectedItem().toString().equals("Search Date")) {
                        if (spinner.getSelectedItem().toString().equals("Today")) {
                            dialog.show();
                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {
                                    seekBar.setProgress(0);
                                    loccy1.clear();
                                }
                            }


                            currentIndex = 0;
                            ii = 0;
                            if (timer_for_history_replay != null) {
                                timer_for_history_replay.cancel();

                            }
                            Cardhistorydates.setVisibility(View.GONE);

                            daterangecard.setVisibility(View.GONE);
                            etHistory.setEnabled(false);
                            eTHistory2.setEnabled(false);


                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            String currentDateandTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
                            mShimmerViewhistory.setVisibility(View.VISIBLE);
                            mShimmerViewhistory.startShimmerAnimation();
                            finalstarttime = currentDateandTime;
                            finalendtime = currentDateandTime3;
                            // Here the start comes first: today + " 00:00", then now.
                            callhistoryreplay(currentDateandTime + " 00:00", currentDateandTime3);


                        } else if (spinner.getSelectedItem().toString().equals("Yesterday")) {

                            dialog.show();
                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {

                                    seekBar.setProgress(0);
                                    loccy1.clear();

                                }
                            }


                            currentIndex = 0;
                            ii = 0;
                            if (timer_for_history_replay != null) {
                                timer_for_history_replay.cancel();

                            }
                            etHistory.setEnabled(false);
                            eTHistory2.setEnabled(false);

                            daterangecard.setVisibility(View.GONE);
                            Cardhistorydates.setVisibility(View.GONE);

                            Date yesterday = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            yestr = simpleDateFormat.format(yesterday);

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df.format(new Date());

                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();


                            Date yesterjd = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(yesterjd);

                            Date yesterjdhm = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(yesterjdhm);

                            Fromedittext.setEnabled(false);
                            ToeditText2.setEnabled(false);
                            Fromedittext.setText(currentdate + " 00:00");
                            ToeditText2.setText(currentfromtime);
                            finalstarttime = yestr;
                            finalendtime = yestr + " 23:59";
                            // Yesterday replays from 00:00 through 23:59 of that day.
                            callhistoryreplay(yestr + " 00:00", yestr + " 23:59");

                        } else if (spinner.getSelectedItem().toString().equals("Last 3 days")) {
                            dialog.show();
                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {
                                    seekBar.setProgress(0);
                                    loccy1.clear();
                                }
                            }


                            currentIndex = 0;
                            ii = 0;
                            if (timer_for_history_replay != null) {
                                timer_for_history_replay.cancel();

                            }
                            etHistory.setEnabled(false);
                            eTHistory2.setEnabled(false);


                            daterangecard.setVisibility(View.GONE);
                            Cardhistorydates.setVisibility(View.GONE);


                            Date daysback3 = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            // The three-day start is stored in date7days and weekdendtime, the
                            // same fields the week range uses.
                            date7days = simpleDateFormat.format(daysback3);

                            weekdendtime = date7days;

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df.format(new Date());


                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();


                            Date daysbacks3 = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(daysbacks3);

                            Date daysbackh = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(daysbackh);

                            Fromedittext.setEnabled(false);
                            ToeditText2.setEnabled(false);
                            Fromedittext.setText(currentdate + " 00:00");
                            ToeditText2.setText(currentfromtime);
                            finalstarttime = weekdendtime;
                            finalendtime = currentDateandTime;
                            callhistoryreplay(weekdendtime + " 00:00", currentDateandTime);


                        } else if (spinner.getSelectedItem().toString().equals("Last 1 week")) {
                            dialog.show();
                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {


                                    seekBar.setProgress(0);
                                    loccy1.clear();

                                }
                            }


                            currentIndex = 0;
                            ii = 0;
                            if (timer_for_history_replay != null) {
                                timer_for_history_replay.cancel();

                            }
                            etHistory.setEnabled(false);
                            eTHistory2.setEnabled(false);


                            daterangecard.setVisibility(View.GONE);
                            Cardhistorydates.setVisibility(View.GONE);


                            Date daysback3 = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date7days = simpleDateFormat.format(daysback3);

                            weekdendtime = date7days;

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df.format(new Date());


                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();


                            Date daysback3s = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(daysback3s);

                            Date daysbackh = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(daysbackh);

                            Fromedittext.setEnabled(false);
                            ToeditText2.setEnabled(false);
                            Fromedittext.setText(currentdate + " 00:00");
                            ToeditText2.setText(currentfromtime);
                            finalstarttime = weekdendtime;
                            finalendtime = currentDateandTime;
                            callhistoryreplay(weekdendtime + " 00:00", currentDateandTime);


                        } else if (spinner.getSelectedItem().toString().equals("Custom Date Range")) {


                            daterangecard.setVisibility(View.VISIBLE);
                            daterange = "Custom";
                            edittext.setEnabled(true);
                            editText2.setEnabled(true);


                            Cardhistorydates.setVisibility(View.GONE);
                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {
                                    seekBar.setProgress(0);
                                    loccy1.clear();
                                }


                            }


                            currentIndex = 0;
                            ii = 0;
                            if (timer_for_history_replay != null) {
                                timer_for_history_replay.cancel();

                            }
                            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    int hours = myCalendar.get(Calendar.HOUR_OF_DAY);
                                    int minutes = myCalendar.get(Calendar.MINUTE);
                                    TimePickerDialog.OnTimeSetListener timesetlisetenere = new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                            myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                            myCalendar.set(Calendar.MINUTE, minute);
                                            String myFormat2 = hourOfDay + ":" + minute;
                                            startDate = sdf.format(myCalendar.getTime());
                                            startdatetime = String.format(Locale.US, "%s %02d:%02d", startDate, hourOfDay, minute);


                                            edittext.setText(startdatetime);
                                        }
                                    };
                                    TimePickerDialog timePickerDialog = new TimePickerDialog(Live2Screen.this, timesetlisetenere, hours, minutes, true);
                                    timePickerDialog.show();

                                }

                            };
                            edittext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new DatePickerDialog(Live2Screen.this, date, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();


                                }
                            });
                            final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {

                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd HH:mm";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    Fromedittext.setEnabled(false);
                                    ToeditText2.setEnabled(false);
                                    // startDate holds only the date from the start picker, without
                                    // the time.
                                    Fromedittext.setText(startDate);
                                    ToeditText2.setText(sdf.format(myCalendar.getTime()));

                                    int hours = myCalendar.get(Calendar.HOUR_OF_DAY);
                                    int minutes = myCalendar.get(Calendar.MINUTE);
                                    TimePickerDialog.OnTimeSetListener timesetlisetenere2 = new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                            myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                            myCalendar.set(Calendar.MINUTE, minute);
                                            String myFormat2 = hourOfDay + ":" + minute;
                                            editText2.getText().clear();
                                            enddatetime = sdf.format(myCalendar.getTime());


                                            editText2.setText(sdf.format(myCalendar.getTime()));
                                            dialog.show();
                                            // With no start picked yet, the range keeps the start
                                            // it already had, the one the start box still shows.
                                            if (startdatetime == null) startdatetime = LiveJourneyFragment.rangestart(finalstarttime);
                                            finalstarttime = startdatetime;
                                            finalendtime = enddatetime;
                                            // Replay starts only after the end time is picked, and
                                            // the start comes from the earlier start picker, or is
                                            // the range's earlier start if none was picked.
                                            callhistoryreplay(startdatetime, enddatetime);
                                        }
                                    };
                                    TimePickerDialog timePickerDialog2 = new TimePickerDialog(Live2Screen.this, timesetlisetenere2, hours, minutes, true);
                                    timePickerDialog2.show();
                                }

                            };

                            editText2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    new DatePickerDialog(Live2Screen.this, date2, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                                }
                            });

                        }
                    }

                } else if (mlivestatus == 1 && Historystatus == 1) {


                    if (!spinner.getSelectedItem().toString().equals("Search Date")) {
                        if (spinner.getSelectedItem().toString().equals("Today")) {
                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {
                                    loccy1.clear();
                                }

                            }
                            dialog.show();
                            stoppedt.setText("");
                            runningT.setText("");
                            totaldis.setText("");
                            journeylist.setVisibility(View.GONE);
                            alertlist.setVisibility(View.GONE);
                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerlayoutforlist.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();

                            daterange = "Today";
                            daterangecard.setVisibility(View.VISIBLE);


                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            String currentDateandTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(new Date());
                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(new Date());
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                            callhistoryreplayforkm(currentDateandTime3, currentDateandTime + " 00:00");
                            finalstarttime = currentDateandTime;
                            finalendtime = currentDateandTime3;

                            gettodayjourney(Vehid, currentDateandTime, currentDateandTime3);


                        } else if (spinner.getSelectedItem().toString().equals("Yesterday")) {
                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {
                                    loccy1.clear();

                                }

                            }


                            dialog.show();
                            stoppedt.setText("");
                            runningT.setText("");
                            totaldis.setText("");
                            nnnn_timer.cancel();
                            nnnn_timer_check.cancel();
                            Historystatus = 1;
                            mlive.setVisibility(View.VISIBLE);
                            locationTimeBlink();
                            journeylist.setVisibility(View.GONE);
                            alertlist.setVisibility(View.GONE);
                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerlayoutforlist.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();
                            daterange = "Yesterday";
                            daterangecard.setVisibility(View.VISIBLE);


                            Date yesterday = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            yestr = simpleDateFormat.format(yesterday);

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                            currentDateandTime = df.format(new Date());

                            Date yesterjd = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            // In this branch the two format patterns are swapped compared with the
                            // other Yesterday branches: the end box shows a time and the start box
                            // shows the date + " 00:00".
                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(yesterjd);
                            Date yesterjdh = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy").format(yesterjdh);
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentfromtime + " 00:00");
                            editText2.setText(currentdate);
                            finalstarttime = yestr;
                            finalendtime = yestr + " 23:59";
                            gettodayjourneyfordiagnostic(Vehid, yestr, yestr + " 23:59");

                        } else if (spinner.getSelectedItem().toString().equals("Last 3 days")) {
                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {
                                    loccy1.clear();

                                }
                            }

                            dialog.show();
                            stoppedt.setText("");
                            runningT.setText("");
                            totaldis.setText("");
                            nnnn_timer.cancel();
                            nnnn_timer_check.cancel();
                            Historystatus = 1;
                            mlive.setVisibility(View.VISIBLE);
                            locationTimeBlink();
                            journeylist.setVisibility(View.GONE);
                            alertlist.setVisibility(View.GONE);
                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerlayoutforlist.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();
                            daterange = "Last 3 days";
                            daterangecard.setVisibility(View.VISIBLE);

                            Date date = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date3days = simpleDateFormat.format(date);
                            Threedendtime = date3days;

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            finalstarttime = Threedendtime;
                            finalendtime = currentDateandTime;

                            gettodayjourneyfordiagnostic(Vehid, Threedendtime, currentDateandTime);


                            Date daysbackh = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(daysbackh);
                            Date currentdateh = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(currentdateh);
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);


                        } else if (spinner.getSelectedItem().toString().equals("Last 1 week")) {
                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {
                                    loccy1.clear();

                                }
                            }


                            dialog.show();
                            stoppedt.setText("");
                            runningT.setText("");
                            totaldis.setText("");
                            nnnn_timer.cancel();
                            nnnn_timer_check.cancel();
                            Historystatus = 1;
                            mlive.setVisibility(View.VISIBLE);
                            locationTimeBlink();
                            journeylist.setVisibility(View.GONE);
                            alertlist.setVisibility(View.GONE);
                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerlayoutforlist.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();

                            daterangecard.setVisibility(View.VISIBLE);
                            daterange = "Last 1 week";


                            Date date = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date7days = simpleDateFormat.format(date);
                            weekdendtime = date7days;

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            finalstarttime = weekdendtime;
                            finalendtime = currentDateandTime;

                            gettodayjourneyfordiagnostic(Vehid, weekdendtime, currentDateandTime);


                            Date daysbackh = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(daysbackh);
                            Date currentdateh = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(currentdateh);


                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);


                        } else if (spinner.getSelectedItem().toString().equals("Custom Date Range")) {
                            if (mMap != null) {
                                mMap.clear();
                                if (loccy1 != null) {
                                    loccy1.clear();

                                }
                            }

                            stoppedt.setText("");
                            runningT.setText("");
                            totaldis.setText("");
                            nnnn_timer.cancel();
                            nnnn_timer_check.cancel();

                            Historystatus = 1;

                            mlive.setVisibility(View.VISIBLE);
                            locationTimeBlink();
                            journeylist.setVisibility(View.GONE);
                            alertlist.setVisibility(View.GONE);

                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerlayoutforlist.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();

                            daterangecard.setVisibility(View.VISIBLE);

                            daterange = "Custom";

                            edittext.setEnabled(true);
                            editText2.setEnabled(true);

                            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    int hours = myCalendar.get(Calendar.HOUR_OF_DAY);
                                    int minutes = myCalendar.get(Calendar.MINUTE);
                                    TimePickerDialog.OnTimeSetListener timesetlisetenere = new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                            myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                            myCalendar.set(Calendar.MINUTE, minute);
                                            String myFormat2 = hourOfDay + ":" + minute;
                                            startDate = sdf.format(myCalendar.getTime());
                                            startdatetime = String.format(Locale.US, "%s %02d:%02d", startDate, hourOfDay, minute);


                                            edittext.setText(startdatetime);
                                        }
                                    };
                                    TimePickerDialog timePickerDialog = new TimePickerDialog(Live2Screen.this, timesetlisetenere, hours, minutes, true);
                                    timePickerDialog.show();

                                }

                            };
                            edittext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new DatePickerDialog(Live2Screen.this, date, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();


                                }
                            });
                            final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {

                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd HH:mm";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    int hours = myCalendar.get(Calendar.HOUR_OF_DAY);
                                    int minutes = myCalendar.get(Calendar.MINUTE);
                                    TimePickerDialog.OnTimeSetListener timesetlisetenere2 = new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                            myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                            myCalendar.set(Calendar.MINUTE, minute);
                                            String myFormat2 = hourOfDay + ":" + minute;
                                            editText2.getText().clear();
                                            enddatetime = sdf.format(myCalendar.getTime());


                                            editText2.setText(sdf.format(myCalendar.getTime()));
                                            dialog.show();
                                            // With no start picked yet, the range keeps the start
                                            // it already had, the one the start box still shows.
                                            if (startdatetime == null) startdatetime = LiveJourneyFragment.rangestart(finalstarttime);
                                            finalstarttime = startdatetime;
                                            finalendtime = enddatetime;
                                            gettodayjourneyfordiagnosticfordate(Vehid, enddatetime, startdatetime);
                                        }
                                    };
                                    TimePickerDialog timePickerDialog2 = new TimePickerDialog(Live2Screen.this, timesetlisetenere2, hours, minutes, true);
                                    timePickerDialog2.show();
                                }

                            };
                            editText2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new DatePickerDialog(Live2Screen.this, date2, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                                }
                            });
                        }
                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Tabs are matched by their label text. Each tab re-queries its own list for the range
        // stored in daterange.
        livetabtab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                if (tab.getText().equals("All")) {
                    journeylist.setVisibility(View.GONE);
                    alertlist.setVisibility(View.GONE);
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);
                    Toast.makeText(Live2Screen.this, "Refreshing...." + daterange, Toast.LENGTH_LONG).show();

                    // daterange starts as "Today", so it is non-null unless reassigned elsewhere.
                    if (daterange != null) {
                        if (daterange.equals("Search Date")) {
                            mShimmerViewContainer.startShimmerAnimation();

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            String currentDateandTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
                            callhistoryreplayforkm(currentDateandTime3, currentDateandTime);
                            finalstarttime = currentDateandTime;
                            finalendtime = currentDateandTime3;

                            gettodayjourney(Vehid, currentDateandTime, currentDateandTime3);
                        } else if (daterange.equals("Today")) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            String currentDateandTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(new Date());
                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(new Date());
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                            finalstarttime = currentDateandTime;
                            finalendtime = currentDateandTime3;

                            gettodayjourney(Vehid, currentDateandTime, currentDateandTime3);
                        } else if (daterange.equals("Yesterday")) {
                            Date yesterdays = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            yestr = simpleDateFormat.format(yesterdays);

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());

                            Date yesterday = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(yesterday);
                            Date yesterdayn = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(yesterdayn);
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                            finalstarttime = yestr;
                            finalendtime = yestr + " 23:59";

                            gettodayjourney_daterange(yestr, yestr + " 23:59");
                        } else if (daterange.equals("Last 3 days")) {
                            Date days3back = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date3days = simpleDateFormat.format(days3back);
                            Threedendtime = date3days;

                            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df2.format(new Date());

                            finalstarttime = Threedendtime;
                            finalendtime = currentDateandTime;

                            gettodayjourney_daterange(Threedendtime, currentDateandTime);

                            Date daysback3 = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(daysback3);
                            Date currentdate3000 = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(currentdate3000);


                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);

                        } else if (daterange.equals("Last 1 week")) {
                            Date weekbacks = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date7days = simpleDateFormat.format(weekbacks);
                            weekdendtime = date7days;

                            SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df3.format(new Date());

                            finalstarttime = weekdendtime;
                            finalendtime = currentDateandTime;

                            gettodayjourney_daterange(weekdendtime, currentDateandTime);
                            Date daysbackweek = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(daysbackweek);
                            Date currentdate2 = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(currentdate2);


                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                        } else if (daterange.equals("Custom")) {
                            // In the All tab, Custom only rebinds the pickers to fill the boxes.
                            // No request is made until another path runs.
                            edittext.setEnabled(true);
                            editText2.setEnabled(true);

                            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    edittext.setText(sdf.format(myCalendar.getTime()));

                                }

                            };
                            edittext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new DatePickerDialog(Live2Screen.this, date, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();


                                }
                            });
                            final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {

                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    editText2.setText(sdf.format(myCalendar.getTime()));

                                }

                            };
                            editText2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    new DatePickerDialog(Live2Screen.this, date2, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                                }
                            });
                        }
                    }

                }
                else if (tab.getText().equals("Movement")) {
                    journeylist.setVisibility(View.GONE);
                    alertlist.setVisibility(View.GONE);
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();

                    if (daterange != null) {
                        if (daterange.equals("Search Date")) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            String currentDateandTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(new Date());
                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(new Date());
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                            gettodayjourneyrumn(Vehid, currentDateandTime, currentDateandTime3);
                        } else if (daterange.equals("Today")) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            String currentDateandTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
                            String currentDateandTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(new Date());
                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(new Date());
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                            gettodayjourneyrumn(Vehid, currentDateandTime, currentDateandTime3);
                        } else if (daterange.equals("Yesterday")) {
                            Date yesterdays = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            yestr = simpleDateFormat.format(yesterdays);

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());

                            Date yesterday = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(yesterday);
                            Date yesterdayn = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(yesterdayn);
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);

                            gettodayjourney_daterangerun(yestr, yestr + " 23:59");
                        } else if (daterange.equals("Last 3 days")) {
                            Date days3back = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date3days = simpleDateFormat.format(days3back);
                            Threedendtime = date3days;

                            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df2.format(new Date());


                            gettodayjourney_daterangerun(Threedendtime, currentDateandTime);

                            Date daysback3 = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(daysback3);
                            Date days001a = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(days001a);


                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);

                        } else if (daterange.equals("Last 1 week")) {
                            Date weekbacks = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date7days = simpleDateFormat.format(weekbacks);
                            weekdendtime = date7days;

                            SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df3.format(new Date());
                            gettodayjourney_daterangerun(weekdendtime, currentDateandTime);
                            Date daysbackweek = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(daysbackweek);
                            Date currentdate2 = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(currentdate2);

                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                        } else if (daterange.equals("Custom")) {
                            edittext.setEnabled(true);
                            editText2.setEnabled(true);

                            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    edittext.setText(sdf.format(myCalendar.getTime()));

                                }

                            };
                            edittext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new DatePickerDialog(Live2Screen.this, date, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();


                                }
                            });
                            final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {

                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    editText2.setText(sdf.format(myCalendar.getTime()));

                                }

                            };
                            editText2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    new DatePickerDialog(Live2Screen.this, date2, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                                }
                            });
                        }
                    }

                }
                else if (tab.getText().equals("Stoppages")) {
                    journeylist.setVisibility(View.GONE);
                    alertlist.setVisibility(View.GONE);
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();

                    if (daterange != null) {
                        if (daterange.equals("Search Date")) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            String currentDateandTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(new Date());
                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(new Date());
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                            gettodayjourneystopped(Vehid, currentDateandTime, currentDateandTime3);
                        } else if (daterange.equals("Today")) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            String currentDateandTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(new Date());
                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(new Date());
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                            gettodayjourneystopped(Vehid, currentDateandTime, currentDateandTime3);
                        } else if (daterange.equals("Yesterday")) {
                            Date yesterdays = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            yestr = simpleDateFormat.format(yesterdays);

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());

                            Date yesterday = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(yesterday);
                            Date yesterdayn = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(yesterdayn);
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                            finalstarttime = yestr;
                            finalendtime = yestr + " 23:59";

                            gettodayjourney_daterangestop(yestr, yestr + " 23:59");
                        } else if (daterange.equals("Last 3 days")) {
                            Date days3back = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date3days = simpleDateFormat.format(days3back);
                            Threedendtime = date3days;

                            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df2.format(new Date());


                            gettodayjourney_daterangestop(Threedendtime, currentDateandTime);

                            Date daysback3 = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(daysback3);
                            Date days001a = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(days001a);


                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);

                        } else if (daterange.equals("Last 1 week")) {
                            Date weekbacks = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date7days = simpleDateFormat.format(weekbacks);
                            weekdendtime = date7days;

                            SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df3.format(new Date());
                            gettodayjourney_daterangestop(weekdendtime, currentDateandTime);
                            Date daysbackweek = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy ").format(daysbackweek);
                            Date currentdate2 = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(currentdate2);

                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                        } else if (daterange.equals("Custom")) {
                            edittext.setEnabled(true);
                            editText2.setEnabled(true);

                            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    // The Stoppages Custom start date is held in starttime and
                                    // read by the end picker below.
                                    starttime = sdf.format(myCalendar.getTime());
                                    edittext.setText(sdf.format(myCalendar.getTime()));

                                }

                            };
                            edittext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new DatePickerDialog(Live2Screen.this, date, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();


                                }
                            });
                            final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {

                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    editText2.setText(sdf.format(myCalendar.getTime()));
                                    // Stoppages for a custom range load as soon as the end date is
                                    // picked, from starttime through that date.
                                    gettodayjourney_daterangestop(starttime, sdf.format(myCalendar.getTime()));


                                }

                            };
                            editText2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    new DatePickerDialog(Live2Screen.this, date2, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                                }
                            });
                        }
                    }

                }else if (tab.getText().equals("Alerts")) {
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();
                    journeylist.setVisibility(View.GONE);

                    if (daterange != null) {
                        if (daterange.equals("Search Date")) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            String currentDateandTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(new Date());
                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(new Date());
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                            callalertsapi(Vehid, currentDateandTime + " 00:00", currentDateandTime3);
                        } else if (daterange.equals("Today")) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());
                            String currentDateandTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(new Date());
                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(new Date());
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                            callalertsapi(Vehid, currentDateandTime + " 00:00", currentDateandTime3);
                        } else if (daterange.equals("Yesterday")) {
                            Date yesterdays = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            yestr = simpleDateFormat.format(yesterdays);

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = df.format(new Date());

                            Date yesterday = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(yesterday);
                            Date yesterdayn = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(yesterdayn);
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);

                            callalertsapi(Vehid, yestr + " 00:00", yestr + " 23:59");
                        } else if (daterange.equals("Last 3 days")) {
                            Date days3back = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date3days = simpleDateFormat.format(days3back);
                            Threedendtime = date3days;

                            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df2.format(new Date());


                            callalertsapi(Vehid, Threedendtime + " 00:00", currentDateandTime);

                            Date daysback3 = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(daysback3);
                            Date days001a = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(days001a);


                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);

                        } else if (daterange.equals("Last 1 week")) {
                            Date weekbacks = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date7days = simpleDateFormat.format(weekbacks);
                            weekdendtime = date7days;

                            SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df3.format(new Date());
                            callalertsapi(Vehid, weekdendtime + " 00:00", currentDateandTime);
                            Date daysbackweek = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7L));

                            String currentdate = new SimpleDateFormat("E, dd MMM yyyy ").format(daysbackweek);
                            Date currentdate2 = new Date(System.currentTimeMillis());

                            String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(currentdate2);

                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(currentdate + " 00:00");
                            editText2.setText(currentfromtime);
                        } else if (daterange.equals("Custom")) {
                            edittext.setEnabled(true);
                            editText2.setEnabled(true);

                            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    starttime = sdf.format(myCalendar.getTime());
                                    edittext.setText(sdf.format(myCalendar.getTime()));

                                }

                            };
                            edittext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new DatePickerDialog(Live2Screen.this, date, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();


                                }
                            });
                            final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {

                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "yyyy-MM-dd";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    editText2.setText(sdf.format(myCalendar.getTime()));
                                    // Alerts for a custom range load when the end date is picked.
                                    // starttime comes from the start picker and is null if that
                                    // was never used.
                                    callalertsapi(Vehid, starttime, sdf.format(myCalendar.getTime()));


                                }

                            };
                            editText2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    new DatePickerDialog(Live2Screen.this, date2, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                                }
                            });
                        }
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        historybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btmsheet.setVisibility(View.GONE);
                bottom_visible.setVisibility(View.GONE);
                // Enters history replay. Setting the adapter again makes the spinner select
                // position 0, so the Today branch runs under the new mode flags.
                Historystatus = 1;
                mlivestatus = 0;
                seekBar.setProgress(0);

                ArrayAdapter<String> sordapter = new ArrayAdapter<String>(Live2Screen.this, android.R.layout.simple_spinner_dropdown_item, dateselection);
                spinner.setAdapter(sordapter);
                if (mMap != null) {
                    mMap.clear();
                }
                dialog.show();
                speednew.setVisibility(View.GONE);
                etHistory.setEnabled(false);
                eTHistory2.setEnabled(false);
                // Today is highlighted as the default history range.
                int colorinstop = Color.parseColor("#448C81");
                TexthistoryToday.setTextColor(colorinstop);
                TexthistoryToday.setTypeface(null, Typeface.BOLD);


                String currentfromtime = new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(new Date());
                String currentdate = new SimpleDateFormat("E, dd MMM yyyy").format(new Date());
                Fromedittext.setText(currentdate + " 00:00");
                ToeditText2.setText(currentfromtime);
                historybutton.setVisibility(View.GONE);
                historycard.setVisibility(View.VISIBLE);
                mlive.setVisibility(View.VISIBLE);
                locationTimeBlink();
                try {
                    // The timers exist by the time a click arrives. The try still keeps a failure
                    // here from closing the screen before the replay request is made.
                    nnnn_timer.cancel();
                    nnnn_timer_check.cancel();
                    dialog.show();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    currentDateandTime = df.format(new Date());
                    String currentDateandTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
                    mShimmerViewhistory.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    // Arguments are now, then today + " 00:00".
                    callhistoryreplayfortoday(currentDateandTime3, currentDateandTime + " 00:00");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottom_visible.setVisibility(View.VISIBLE);
                // Returns to live mode from history or nearby. The flags are reset first so the
                // spinner reselection from the new adapter takes the live branch.
                Historystatus = 0;
                nearby = 0;
                mlivestatus = 1;
                nearbyrange.setVisibility(View.GONE);
                spinnerforlive.setVisibility(View.VISIBLE);
                ArrayAdapter<String> sordapter = new ArrayAdapter<String>(Live2Screen.this, android.R.layout.simple_spinner_dropdown_item, dateselection);
                spinner.setAdapter(sordapter);
                if (mMap != null) {
                    mMap.clear();
                    if(loccy1!=null){
                        seekBar.setProgress(0);
                        loccy1.clear();
                        if (mg!=null){
                            if (mg != null) {
                                mg.hideInfoWindow();
                            }
                        }


                    }
                }
                currentIndex = 0;
                ii = 0;
                if (timer_for_history_replay !=null){
                    timer_for_history_replay.cancel();


                }

                if (livelocation.getVisibility() != View.VISIBLE) {
                    livelocation.setVisibility(View.VISIBLE);
                }
                historycard.setVisibility(View.GONE);

                historybutton.setVisibility(View.VISIBLE);
                speednew.setVisibility(View.VISIBLE);
                locationBtn.clearAnimation();
                mlive.setVisibility(View.GONE);
                // Live tracking restarts on a cleared map. The replay timer was cancelled above so
                // it cannot move the old marker.
                make_aniamtion1(Vehid);
            }
        });
        final ImageView upDownImg = (ImageView) findViewById(R.id.btmSheetUpDown);
        final ImageView upDownImg2 = (ImageView) findViewById(R.id.btmSheetUpDownmain);
        // The assignment inside the call sets btmsheet again before the behavior is attached to
        // it.
        behavior = BottomSheetBehavior.from(btmsheet = (RelativeLayout) findViewById(R.id.btmSheetnewlayout));

        // Not draggable, so the sheet moves only through the arrow buttons and code calling
        // setState.
        behavior.setDraggable(false);

        // Starts hidden (state 5). The compact bar in bottom_visible is shown instead.
        behavior.setState(5);
        upDownImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                hideKeyboard();
                searchlistlist.setVisibility(View.INVISIBLE);
                search.clearFocus();
                // The sheet and the compact bar swap visibility. Exactly one of them shows after
                // either arrow is tapped.
                btmsheet.setVisibility(View.GONE);
                bottom_visible.setVisibility(View.VISIBLE);
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                upDownImg.setImageResource(R.drawable.ic_up);

            }
        });

        upDownImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard();
                searchlistlist.setVisibility(View.INVISIBLE);
                search.clearFocus();
                btmsheet.setVisibility(View.VISIBLE);
                bottom_visible.setVisibility(View.GONE);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                upDownImg.setImageResource(R.drawable.baseline_arrow_circle_down_24new);


            }
        });


        dialog.show();

        // The first vehicle fix is loaded before the repeating timers are created. Those timers
        // are not started in this method.
        make_aniamtion_init(Vehid);
        getsearchapi();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmerAnimation();

        // Refreshes the live vehicle animation every 3.5 s
        nnnn_timer = new CountDownTimer(1000000000, 3500) {
            @Override
            public void onTick(long l) {
                // An exception in one tick is only logged, so later ticks keep running.
                try {
                    show_animation();

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {

            }
        };
        // Checks marker visibility every 100 ms
        nnnn_timer_check=new CountDownTimer(1000000000, 100) {
            @Override
            public void onTick(long l) {
                try {
                    Log.i("sab","timer started");
                    CheckVisibility();



                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {

            }
        };
        // Checks marker visibility during history replay every 2 s
        timer_for_history_replay=new CountDownTimer(1000000000, 2000) {
            @Override
            public void onTick(long l) {

                CheckVisibility_for_hisoryReplay();

            }

            @Override
            public void onFinish() {

            }
        };

        // The MapView gets the activity's lifecycle by hand. onCreate has to come before
        // getMapAsync, and onResume is called at once so the map renders.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();

        try {
            // An initialisation failure is swallowed. The map request below still runs.
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
        }

        // onMapReady receives the map later. Until then mMap is null, which is why every map call
        // above is guarded.
        mapView.getMapAsync(this);


    }

    /**
     * Loads the path for the given range, draws it with start and end markers, and shows the
     * adjusted total distance. Only after an "Ok" reply does it chain to gettodayjourneyhistory
     * with the same vehicle and dates.
     */
    private void callhistoryreplayfortoday(String toDate, String fromDate) {
        forinterface api = ForRestBase.createService(forinterface.class);
        String userid2 = muserid;
        String vehicleid = Vehid;
        Call<Journeymodel> call = api.gettodayjourney(vehicleid, userid2, fromDate, toDate, "0");
        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                // A reply without a body takes the error handling below.
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    mShimmerViewhistory.stopShimmerAnimation();
                    mShimmerViewhistory.setVisibility(View.GONE);

                    String kmmhistory1 = response.body().getTotalDistance();
                    // Keeps only the text before " KM". For example, "42 KM" becomes "42". If the
                    // text has no " KM", indexOf returns -1 and substring throws.
                    String kmmhistory2 = kmmhistory1.substring(0, kmmhistory1.indexOf(" KM"));
                    Log.v("Km", "km" + kmmhistory2);

                    // add the configured extra percentage to the reported distance
                    int sum1 = Integer.parseInt(kmmhistory2);
                    int km_extra = Integer.parseInt(mkmextra);
                    // Integer math truncates the result. For example, 42 km with an extra of 10
                    // gives 42 * 110 / 100 = 46 (46.2 truncated). The multiply happens before the
                    // divide so that the fraction is not lost too early.
                    int kmfinalhis = sum1 * (100 + km_extra) / 100;

                    historykm.setText("Total Distance Travelled - " + String.valueOf(kmfinalhis) + "Km");

                    // These fields are rebuilt on every reply, so an earlier range's points never
                    // mix into this one.
                    builder = new LatLngBounds.Builder();
                    locations = new ArrayList<LatLng>();
                    naksha = new ArrayList<>();
                    loccy1 = response.body().getPatharry();

                    if (loccy1 != null && loccy1.size() > 0) {

                        for (todayHistoryResult bookingHistoryResult : loccy1) {
                            LatLng location = new LatLng(bookingHistoryResult.getLat(), bookingHistoryResult.getLng());
                            naksha.add(new LatLng(bookingHistoryResult.getLat(), bookingHistoryResult.getLng()));
                            locations.add(location);

                            builder.include(new LatLng(bookingHistoryResult.getLat(), bookingHistoryResult.getLng()));
                        }
                        // This local builder hides the field of the same name. The field is filled
                        // above, but the bounds are built from this local one. Both hold the same
                        // points.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        PolylineOptions lineOptions = new PolylineOptions();
                        for (LatLng latLng : locations) {

                            mapPoint = new LatLng(latLng.latitude, latLng.longitude);
                            builder.include(mapPoint);
                            lineOptions.add(mapPoint);


                        }
                        // build() throws when no point was included. The size check above makes
                        // sure there is at least one point here.
                        bounds = builder.build();

                        // Map objects have to be changed on the main thread. The marker indexes
                        // below, get(0) and size()-1, are safe because the list is known to be
                        // non-empty at this point.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mMap.addPolyline(new PolylineOptions()
                                        .addAll(naksha)
                                        .width(10)
                                        .color(Color.parseColor("#478c81"))
                                        .geodesic(true)
                                        .endCap(new RoundCap())
                                        .jointType(JointType.ROUND));

                                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View marker2 = inflater.inflate(R.layout.custommarkerforcluster, null);
                                ImageView finalimage = marker2.findViewById(R.id.imageView9);

                                // A single inflated view is reused for both markers. The start
                                // icon is rendered to a bitmap right away, before the image is
                                // switched to the end drawable.
                                finalimage.setImageResource(R.drawable.start);

                                mMap.addMarker(new MarkerOptions()
                                        .position(naksha.get(0))
                                        .title("Start : " + loccy1.get(0).getLocation())
                                        .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromVieww(Live2Screen.this, marker2))));

                                finalimage.setImageResource(R.drawable.end);


                                mMap.addMarker(new MarkerOptions()
                                        .title("End :" + loccy1.get(loccy1.size() - 1).getLocation())
                                        .position(naksha.get(naksha.size() - 1))
                                        .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, marker2))));

                                // The 1 px padding fits the whole path on screen. newLatLngBounds
                                // needs the map to be laid out already, or moveCamera throws.
                                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 1);

                                mMap.moveCamera(cu);

                            }
                        });


                        // Runs right after the Runnable is posted, so the dialog can close before
                        // the drawing has finished.
                        dialog.cancel();


                    }

                    else {
                        dialog.cancel();
                        texterror.setText("There is some problem in fetching History data");

                        Errormessage.setVisibility(View.VISIBLE);
                    }
                    // The dialog is shown again here, for the follow-up request. That request
                    // closes it in every path it takes.
                    dialog.show();
                    gettodayjourneyhistory(Vehid,fromDate,toDate);




                } else {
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

    /**
     * Renders a view into a bitmap at its measured size, so it can be used as a marker icon. The
     * context has to be an Activity, because the screen size is read through its window manager.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The raw screen size is passed as the measure spec, with no MeasureSpec mode added.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Two entries count as consecutive only when the first one's end time string equals the second
     * one's start time string exactly.
     */
    private boolean isConsecutiveIdlee(todayjourneyResult item1, todayjourneyResult item2) {
        // Two entries are consecutive when item1 ends at the time item2 starts
        return item1.getToTime().equals(item2.getFromTime());
    }

    /**
     * Throws on an empty list. It also throws if the last entry's mode is null.
     */
    private boolean isLastIdle(List<todayjourneyResult> data) {
        // Check if the last element in the list is of type "Idle"
        return data.get(data.size() - 1).getMode().equals("Idle");
    }


    /**
     * Adds a numbered marker at the start point of each idle entry. The fromDate and toDate are
     * passed through unchanged, and the vehicleid parameter is ignored in favour of the Vehid
     * field.
     */
    private void gettodayjourneyhistory(String vehicleid, String fromDate, String toDate) {

Log.v("diagnostic","dana"+fromDate+"@@@"+toDate);

        forinterface api = ForRestBase.createService(forinterface.class);

        Call<Journeymodel> call = api.gettodayjourney(Vehid, muserid, fromDate, toDate, "0");
        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    Log.v("current", "Ok");

                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    builder = new LatLngBounds.Builder();
                    locations = new ArrayList<LatLng>();
                    naksha = new ArrayList<>();
                    nakshastop = new ArrayList<>();

                    // Assign the retrieved data
                    List<todayjourneyResult> data = response.body().getData();
                    // This local list hides the loccy1 field, which stays as the earlier request
                    // left it.
                    List<todayHistoryResult> loccy1 = response.body().getPatharry();


                    if (data != null && data.size() > 0) {

                        // Each pass replaces resultsnew with a full copy of data, so only the last
                        // pass counts.
                        for (int i = 0; i < data.size(); i++) {
                            resultsnew = new ArrayList<>();
                            resultsnew.addAll(data);
                        }


                        resulticon = new ArrayList<>();

                        // only the first idle entry is taken here
                        for (int i = 0; i < data.size(); i++) {
                            // Because of the isEmpty check, this loop stores only the first idle
                            // entry. The loop further down rebuilds both lists from scratch.
                            if (data.get(i).getMode().equals("Idle") && resulticon.isEmpty()) {

                                nakshastop.add(new LatLng(data.get(i).getFromLat(), data.get(i).getFromLng()));
                                todayjourneyResult result = new todayjourneyResult();
                                result.setFromTime(data.get(i).getFromTime());
                                result.setMode(data.get(i).getMode());

                                result.setStartLocation(data.get(i).getStartLocation());
                                result.setFromLat(data.get(i).getFromLat());

                                result.setFromLng(data.get(i).getFromLng());
                                result.setToTime(data.get(i).getToTime());
                                result.setTotalTime(data.get(i).getTotalTime());
                                result.setTotalDistance(data.get(i).getTotalDistance());

                                resulticon.add(result);

                            }
                        }
                    }

                    // The loop below reads data.size() without a null check. If there is a path
                    // but data is null, it throws.
                    if (loccy1 != null && loccy1.size() > 0) {

                        for (todayHistoryResult bookingHistoryResult : loccy1) {
                            LatLng location = new LatLng(bookingHistoryResult.getLat(), bookingHistoryResult.getLng());
                            naksha.add(new LatLng(bookingHistoryResult.getLat(), bookingHistoryResult.getLng()));
                            locations.add(location);

                            builder.include(new LatLng(bookingHistoryResult.getLat(), bookingHistoryResult.getLng()));
                        }
                        PolylineOptions lineOptions = new PolylineOptions();
                        for (LatLng latLng : locations) {

                            LatLng point = new LatLng(latLng.latitude, latLng.longitude);
                            builder.include(point);
                            lineOptions.add(point);


                        }

                        LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
                        resulticon = new ArrayList<>();
                        nakshastop = new ArrayList<>();
                        // resulticon and nakshastop are filled together in this loop, so index i2
                        // in one always lines up with index i2 in the other.
                        for (int i2 = 0; i2 < data.size(); i2++) {
                            if (data.get(i2).getMode().equals("Idle")) {

                                nakshastop.add(new LatLng(data.get(i2).getFromLat(), data.get(i2).getFromLng()));
                                todayjourneyResult result = new todayjourneyResult();
                                result.setFromTime(data.get(i2).getFromTime());
                                result.setMode(data.get(i2).getMode());

                                result.setStartLocation(data.get(i2).getStartLocation());
                                result.setFromLat(data.get(i2).getFromLat());

                                result.setFromLng(data.get(i2).getFromLng());
                                result.setToTime(data.get(i2).getToTime());
                                result.setTotalTime(data.get(i2).getTotalTime());
                                result.setTotalDistance(data.get(i2).getTotalDistance());

                                resulticon.add(result);


                            }
                        }


                        int size=resulticon.size();
                        // Markers are added from last to first, but the label size - i1 still
                        // numbers them in list order. For example, with 3 stops, index 0 is
                        // labelled 1 and index 2 is labelled 3.
                        for (int i1 = size - 1; i1 >= 0; i1--) {
                            Log.v("JOU", "resulticon everse" + resulticon.size());

                            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View marker = inflater.inflate(R.layout.custom_marker_layout, null);
                            TextView txt_name = marker.findViewById(R.id.num_txt);
                            txt_name.setText(String.valueOf(size - i1));
                            int finali = i1;
                            mstop = 1;

                            MarkerOptions marker1 = new MarkerOptions()
                                    .title("Vehicle :" + "" + resulticon.get(finali).getStartLocation())
                                    .position(new LatLng(nakshastop.get(finali).latitude, nakshastop.get(finali).longitude))
                                    .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, marker)))
                                    .snippet("From time - " + "" + resulticon.get(finali).getFromTime() + '\n' + "To time " + resulticon.get(finali).getToTime());

                            mstopmarker = mMap.addMarker(marker1);

                            // Setting the adapter replaces the previous one, so setting it again
                            // on every pass has the same effect as setting it once.
                            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                                @Override
                                public View getInfoWindow(Marker arg0) {
                                    return null;
                                }

                                @Override
                                public View getInfoContents(Marker marker) {

                                    View v = getLayoutInflater().inflate(R.layout.custommarker, null);

                                    TextView title = ((TextView) v.findViewById(R.id.title));
                                    title.setText(marker.getTitle());

                                    TextView snippet = ((TextView) v.findViewById(R.id.snippet));
                                    snippet.setText(marker.getSnippet());


                                    return v;
                                }
                            });

                        }

                    }



                } else {

                    dialog.dismiss();
                    mShimmerViewContainer.startShimmerAnimation();
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);

                }

                // This runs after both branches, so the error branch's shimmer start is undone
                // right away.
                dialog.cancel();
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }


            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {

                dialog.cancel();
                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
                // The same text is shown for any network failure, not just when there are no idle
                // stops.
                texterror.setText("There are no idle stoppage for this journey");
                Errormessage.setVisibility(View.VISIBLE);

            }

        });


    }

    /**
     * Loads the list of journey segments and the time totals for a date range. The start date is
     * padded to midnight, and the end date is passed through unchanged.
     */
    private void gettodayjourney_daterangeforjourney(String dat, String dat1) {
        forinterface api = ForRestBase.createService(forinterface.class);
        String username = muserid;
        String vehicleId = Vehid;
        // dat is expected to be a date only. For example, "2020-01-05" becomes "2020-01-05
        // 00:00:00".
        String From_Date = dat + " 00:00:00";
        String To_Date = dat1;



        Call<Datejourneyy> call = api.getdatewisejourney(vehicleId, username, From_Date, To_Date);
        call.enqueue(new Callback<Datejourneyy>() {
            @Override
            public void onResponse(Call<Datejourneyy> call, Response<Datejourneyy> response) {

                if (response.body().getMessage().equals("Ok")) {

                    List<todayjourneyResult> data = response.body().getData();

                    resulticon = new ArrayList<>();
                    nakshastop = new ArrayList<>();
                    stoppedtime = response.body().getStoppageTime();

                    runningtimes = response.body().getRunningTime();
                    totaldiss = response.body().getTotalDistance();
                    fromtime = response.body().getFromTime();
                    totime = response.body().getToTime();

                    stoppedt.setText(response.body().getStoppageTime());
                    runningT.setText(response.body().getRunningTime());


                    if (data != null && data.size() > 0) {


                        for (int i = 0; i < data.size(); i++) {
                            resultsnew = new ArrayList<>();
                            resultsnew.addAll(data);
                        }

                        //Add markers for idle time location
                        for (int i = 0; i < data.size(); i++) {

                            if (data.get(i).getMode().equals("Idle")) {
                                nakshastop.add(new LatLng(data.get(i).getFromLat(), data.get(i).getFromLng()));

                                todayjourneyResult result = new todayjourneyResult();
                                result.setFromTime(data.get(i).getFromTime());
                                result.setMode(data.get(i).getMode());

                                result.setStartLocation(data.get(i).getStartLocation());
                                result.setFromLat(data.get(i).getFromLat());

                                result.setFromLng(data.get(i).getFromLng());
                                result.setToTime(data.get(i).getToTime());
                                result.setTotalTime(data.get(i).getTotalTime());
                                result.setTotalDistance(data.get(i).getTotalDistance());

                                resulticon.add(result);

                            }
                        }



                        int size=resulticon.size();
                        // Numbered the same way as the stop markers in gettodayjourneyhistory:
                        // label = size - index.
                        for (int i = size - 1; i >= 0; i--) {
                            Log.v("JOU", "resulticon everse" + resulticon.size());

                            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View marker = inflater.inflate(R.layout.custom_marker_layout, null);
                            TextView txt_name = marker.findViewById(R.id.num_txt);
                            txt_name.setText(String.valueOf(size - i));
                            int finali = i;
                            mstop = 1;

                            MarkerOptions marker1 = new MarkerOptions()
                                    .title("Vehicle :" + "" + resulticon.get(finali).getStartLocation())
                                    .position(new LatLng(nakshastop.get(finali).latitude, nakshastop.get(finali).longitude))
                                    .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, marker)))
                                    .snippet("From time - " + "" + resulticon.get(finali).getFromTime() + '\n' + "To time " + resulticon.get(finali).getToTime());

                            mstopmarker = mMap.addMarker(marker1);


                        }




                        // One adapter serves every marker on the map, including the start and end
                        // markers. It shows the title and the multi-line snippet.
                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                            @Override
                            public View getInfoWindow(Marker arg0) {
                                return null;
                            }

                            @Override
                            public View getInfoContents(Marker marker) {

                                View v = getLayoutInflater().inflate(R.layout.custommarker, null);

                                TextView title = ((TextView) v.findViewById(R.id.title));
                                title.setText(marker.getTitle());

                                TextView snippet = ((TextView) v.findViewById(R.id.snippet));
                                snippet.setText(marker.getSnippet());


                                return v;
                            }
                        });


                    } else {

                        mShimmerViewContainer.startShimmerAnimation();
                    }
                } else {

                    mShimmerViewContainer.startShimmerAnimation();
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);
                    stoppedt.setText("");
                    runningT.setText("");
                    totaldis.setText("");
                    journeylist.setVisibility(View.GONE);
                    alertlist.setVisibility(View.GONE);
                    texterror.setText("There is some problem in fetching Journey data");
                    Errormessage.setVisibility(View.VISIBLE);
                }


                // Runs after both branches. Even after a bad reply, it shows the journey list
                // again with a new adapter and hides the shimmer and alert list.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                journeylist.setVisibility(View.VISIBLE);
                alertlist.setVisibility(View.GONE);
                shimmerlayoutforlist.setVisibility(View.GONE);
                journeylist.setAdapter(new journeyadapter());
            }


            @Override
            public void onFailure(Call<Datejourneyy> call, Throwable t) {
                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
                stoppedt.setText("");
                runningT.setText("");
                totaldis.setText("");
                journeylist.setVisibility(View.GONE);
                alertlist.setVisibility(View.GONE);
                Errormessage.setVisibility(View.VISIBLE);


            }
        });
    }

    private void callhistoryreplayforjourney(String todate, String frdate) {

        Call<Journeymodel> mservice = ForRestBase.createService(forinterface.class).gettodayjourney(Vehid, muserid, frdate, todate, "0");
        mservice.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                if (response.body().getMessage().equals("Ok")) {
                    mShimmerViewhistory.stopShimmerAnimation();
                    mShimmerViewhistory.setVisibility(View.GONE);

                    String dis = response.body().getTotalDistance();
                    // The server total is expected to end in " KM"; when it does not, indexOf
                    // returns -1 and the substring call below throws.
                    int last = dis.indexOf(" KM");
                    String kms = dis.substring(0, last);


                    Log.v("Km", "km" + kms);
                    int kmm = Integer.parseInt(mkmextra);
                    int dkm = Integer.parseInt(kms);
                    // Scales the server distance up by mkmextra percent using integer math, so the
                    // result truncates; e.g. 57 km with mkmextra 10 gives 57 * 110 / 100 = 62.
                    // Both strings must parse as whole numbers, so a decimal distance such as
                    // "57.4 KM" throws NumberFormatException.
                    dkm = dkm * (100 + kmm) / 100;

                    totaldis.setText(String.valueOf(dkm) + "Km");
                    builder = new LatLngBounds.Builder();


                    locations = new ArrayList<>();
                    naksha = new ArrayList<>();

                    loccy1 = response.body().getPatharry();
                    if (loccy1 != null && loccy1.size() > 0) {
                        for (todayHistoryResult p : loccy1) {

                            naksha.add(new LatLng(p.getLat(), p.getLng()));
                            locations.add(new LatLng(p.getLat(), p.getLng()));
                            builder.include(new LatLng(p.getLat(), p.getLng()));

                        }

                        // This local builder shadows the field of the same name, so the bounds
                        // used for the camera come only from this second pass over locations; the
                        // field builder filled above is not read here.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        PolylineOptions boxOptions = new PolylineOptions();


                        for (LatLng p : locations) {
                            mapPoint = new LatLng(p.latitude, p.longitude);
                            builder.include(mapPoint);
                            boxOptions.add(mapPoint);
                        }
                        bounds = builder.build();


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {





                                mMap.addPolyline(new PolylineOptions()
                                        .addAll(naksha)
                                        .width(10)
                                        .color(Color.parseColor("#478c81"))
                                        .geodesic(true).endCap(new RoundCap()).
                                        jointType(JointType.ROUND));


                                View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                        .inflate(R.layout.custommarkerforcluster, null);
                                ImageView img = view.findViewById(R.id.imageView9);
                                img.setImageResource(R.drawable.start);

                                // The same inflated view is rendered twice: it is turned into a
                                // bitmap with the start icon first, and only after that is the
                                // image swapped to the end icon, so the order of these calls
                                // decides which icon each marker gets.
                                mMap.addMarker(new MarkerOptions().position(naksha.get(0)).title("Start : " + loccy1.get(0).getLocation()).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromVieww(Live2Screen.this, view))));
                                img.setImageResource(R.drawable.end);
                                mMap.addMarker(new MarkerOptions().title("End :" + loccy1.get(loccy1.size() - 1).getLocation()).position(naksha.get(naksha.size() - 1)).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, view))));
                                // The padding of 1 pixel keeps the first and last points just
                                // inside the screen edge; newLatLngBounds with padding needs the
                                // map to have been laid out already.
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 1);
                                mMap.moveCamera(cameraUpdate);
                            }
                        });

                        dialog.cancel();


                    } else {


                        dialog.cancel();
                        texterror.setText("There is some problem in fetching History data");
                        Errormessage.setVisibility(View.VISIBLE);

                    }
                    // This runs after cancel on both branches above, so the dialog is shown again
                    // once the path is drawn and stays up until the date-wise journey request
                    // finishes and cancels it.
                    dialog.show();

                    // The journey list request starts only after a successful history response, so
                    // stop markers and run or stop times never load when the history call fails.
                    callfordatejourneydapater(todate, frdate);
                } else {
                    dialog.cancel();
                    runningT.setText(" ");
                    stoppedt.setText(" ");

                    mShimmerViewContainer.startShimmerAnimation();
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    journeylist.setVisibility(View.GONE);
                    alertlist.setVisibility(View.GONE);
                    texterror.setText("There is some problem in fetching History data for selected Dates");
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


    private void callfordatejourneydapater(String todate, String frdate) {
        Call<Datejourneyy> mservice = ForRestBaseList.createService(forinterface.class).getdatewisejourney(Vehid, muserid, frdate, todate);
        mservice.enqueue(new Callback<Datejourneyy>() {
            @Override
            public void onResponse(Call<Datejourneyy> call, Response<Datejourneyy> response) {
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    List<todayjourneyResult> results = response.body().getData();
                    resulticon = new ArrayList<>();
                    nakshastop = new ArrayList<>();
                    stoppedtime = response.body().getStoppageTime();
                    runningtimes = response.body().getRunningTime();

                    stoppedt.setText(response.body().getStoppageTime());
                    runningT.setText(response.body().getRunningTime());

                    stoppedtm.setText(response.body().getStoppageTime());
                    runningTm.setText(response.body().getRunningTime());

                    if (results != null && results.size() > 0) {

                        // Each pass replaces resultsnew with a fresh copy of all results, so the
                        // loop ends with a single full copy; with an empty list resultsnew keeps
                        // its earlier value, which may be null.
                        for (int i = 0; i < results.size(); i++) {
                            resultsnew = new ArrayList<>();


                            resultsnew.addAll(results);
                        }

                        // Collect the idle stops
                        for (int i = 0; i < results.size(); i++) {
                            // Only segments whose mode is exactly "Idle" become numbered stop
                            // markers; nakshastop and resulticon are filled in the same step, so
                            // index i refers to the same stop in both.
                            if (results.get(i).getMode().equals("Idle")) {
                                nakshastop.add(new LatLng(results.get(i).getFromLat(), results.get(i).getFromLng()));
                                todayjourneyResult result = new todayjourneyResult();
                                result.setFromTime(results.get(i).getFromTime());
                                result.setMode(results.get(i).getMode());
                                result.setStartLocation(results.get(i).getStartLocation());
                                result.setFromLat(results.get(i).getFromLat());
                                result.setFromLng(results.get(i).getFromLng());
                                result.setToTime(results.get(i).getToTime());
                                result.setTotalTime(results.get(i).getTotalTime());
                                result.setTotalDistance(results.get(i).getTotalDistance());


                                resulticon.add(result);
                            }
                        }
                        int l = resulticon.size();

                        // Walks the stops from last to first while labelling them l - i, so the
                        // last stop gets 1 and the first stop gets l; for 3 stops the labels are
                        // 1, 2, 3 for indexes 2, 1, 0.
                        for (int i = l - 1; i >= 0; i--) {

                            Log.v("JOU", "resulticon everse" + resulticon.size());

                            View marker = ((LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_layout, null);
                            TextView numTxt = (TextView) marker.findViewById(R.id.num_txt);

                            numTxt.setText(String.valueOf(l - i));
                            mstop = 1;

                            MarkerOptions markerOptions = new MarkerOptions().title("Vehicle :" + resulticon.get(i).getStartLocation()).position(new LatLng(nakshastop.get(i).latitude, nakshastop.get(i).longitude))
                                    .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, marker)))
                                    .snippet("From time - " + resulticon.get(i).getFromTime() + "\nTo time " + resulticon.get(i).getToTime());
                            // Only the most recently added marker is kept in mstopmarker; after
                            // this loop it holds the marker for index 0.
                            mstopmarker = mMap.addMarker(markerOptions);

                        }

                        // Returning null from getInfoWindow keeps the default frame, and
                        // getInfoContents fills it with the title and a snippet that may span
                        // lines through its newline.
                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                            // Use default InfoWindow frame
                            @Override
                            public View getInfoWindow(Marker marker) {
                                return null;
                            }

                            // Defines the contents of the InfoWindow
                            @Override
                            public View getInfoContents(Marker marker) {

                                // Getting view from the layout file custommarker
                                View v = getLayoutInflater().inflate(R.layout.custommarker, null);

                                TextView title = (TextView) v.findViewById(R.id.title);
                                TextView snip = (TextView) v.findViewById(R.id.snippet);

                                // Setting the title
                                title.setText(marker.getTitle());

                                // Setting the snippet
                                snip.setText(marker.getSnippet());

                                // Returning the view containing InfoWindow contents
                                return v;

                            }
                        });


                    } else {
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.startShimmerAnimation();
                        texterror.setText("There is some problem in fetching Journey data w.r.t dates");
                        Errormessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();
                    texterror.setText("There is some problem in fetching Journey data w.r.t dates");
                    Errormessage.setVisibility(View.VISIBLE);

                }

                // This block runs after every response, including the error branches, so the
                // shimmer shown there is hidden again right away and the journey list is shown
                // with a fresh adapter.
                dialog.cancel();
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                journeylist.setVisibility(View.VISIBLE);
                alertlist.setVisibility(View.GONE);
                shimmerlayoutforlist.setVisibility(View.GONE);
                journeylist.setAdapter(new journeyadapter());

            }

            @Override
            public void onFailure(Call<Datejourneyy> call, Throwable t) {


                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                journeylist.setVisibility(View.GONE);
                alertlist.setVisibility(View.GONE);

                texterror.setText("There is some problem in fetching Journey data w.r.t dates");
                Errormessage.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Only the PDF export is wired here; writeExcel is a separate public entry point.
     */
    private void downlaod() {
        exportDataToPDF();
    }


    private void exportDataToPDF() {
        // The vehicle number is part of the file name, and onActivityResult rebuilds the same name
        // to delete the file, so both must see the same vehnumstr.
        if (vehnumstr == null) {
            Log.v("PDF Error", "Vehicle name is null.");
            return;
        }

        String fileName = "JourneyData_" + vehnumstr + ".pdf";
        File pdfFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName);

        // Create a PrintedPdfDocument using the printing framework
        PrintAttributes printAttributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("res1", "pdf", 300, 300))
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        PrintedPdfDocument printedPdfDocument = new PrintedPdfDocument(this, printAttributes);

        // 595 x 842 points is A4 at 72 points per inch; every page in this export uses the same
        // size and page number 1.
        PdfDocument.Page page = printedPdfDocument.startPage(new PdfDocument.PageInfo.Builder(595, 842, 1).create()); // A4 size
        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(12);

        Paint linePaint = new Paint();
        linePaint.setColor(Color.BLACK);
        linePaint.setStyle(Paint.Style.STROKE);

        String[] summaryHeaders = {"Run Time", "Idle Time", "Total KM"};
        // These values come from the journey responses; when those have not arrived they are null
        // and print as "null".
        String[] summaryData = {runningtimes, stoppedtime, totaldiss};
        float[] summaryColumnWidths = {100, 100, 100};
        float summaryY = 20;
        drawSummaryRow(canvas, summaryHeaders, summaryData, summaryColumnWidths, summaryY, paint);

        // The six column widths sum to 520, which with the 20 point left margin leaves 55 points
        // before the 595 point page edge.
        float columnWidths[] = {80, 50, 100, 140, 70, 80};
        float margin = 20;
        float startY = 60;
        float rowHeight = 30;

        String[] headers = {"Vehicle Reg", "Km", "Date", "Location", "Mode", "Time"};
        drawTableHeader(canvas, headers, columnWidths, startY, paint);

        float currentY = startY + rowHeight;

        // resultsnew is filled only by a successful date-wise journey response with at least one
        // row; calling this before that throws a NullPointerException.
        for (todayjourneyResult result : resultsnew) {
            String[] rowData = {
                    vehnumstr,
                    String.valueOf(result.getTotalDistance()),
                    result.getFromTime(),
                    result.getStartLocation().replace("_", " "),
                    result.getMode(),
                    result.getTotalTime()
            };

            // Rows advance a fixed 30 points, while drawWrappedText can draw a second line 17
            // points lower, so a wrapped cell can approach this 822 limit; a new page repeats the
            // header at the top margin.
            if (currentY + rowHeight > 822) { // 822 is the bottom margin
                printedPdfDocument.finishPage(page);
                page = printedPdfDocument.startPage(new PdfDocument.PageInfo.Builder(595, 842, 1).create());
                canvas = page.getCanvas();
                currentY = margin;
                drawTableHeader(canvas, headers, columnWidths, currentY, paint);
                currentY += rowHeight;
            }

            drawTableRow(canvas, rowData, columnWidths, currentY, paint, linePaint);
            currentY += rowHeight;
        }

        printedPdfDocument.finishPage(page);

        // The document is closed in finally even when writing fails, and sharing is still
        // attempted afterwards with whatever file exists.
        try (FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
            printedPdfDocument.writeTo(outputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            printedPdfDocument.close();
        }

        sharePdf(pdfFile);

        Log.v("PDF Error", "PDF file saved successfully at " + pdfFile.getAbsolutePath());
    }


    private void drawSummaryRow(Canvas canvas, String[] headers, String[] data, float[] columnWidths, float startY, Paint paint) {
        // Puts the total distance at the right edge: 595 - 100 - 20 = 475 points from the left.
        float rightX = 595 - columnWidths[2] - 20; // Adjust for the last column width and margin
        canvas.drawText(headers[0] + ": " + data[0], 20, startY, paint); // Adjust X-coordinate
        canvas.drawText(headers[1] + ": " + data[1], 20, startY + paint.getTextSize() + 10, paint); // Adjust X-coordinate
        canvas.drawText(headers[2] + ": " + data[2], rightX, startY, paint); // Adjust X-coordinate
    }

    private void drawTableHeader(Canvas canvas, String[] headers, float[] columnWidths, float startY, Paint paint) {
        float startX = 20; // Adjust for some margin
        int totalColumns = columnWidths.length;

        for (int i = 0; i < totalColumns; i++) {
            if (i >= headers.length) {
                break; // Stop drawing if we run out of headers
            }
            canvas.drawText(headers[i], startX, startY, paint);
            startX += columnWidths[i];
        }
    }

    private void drawTableRow(Canvas canvas, String[] data, float[] columnWidths, float startY, Paint paint, Paint linePaint) {
        float startX = 20; // Adjust for some margin
        int totalColumns = columnWidths.length;
        float maxRowHeight = 0;

        // Draw each cell and track the maximum row height needed for text wrapping
        for (int i = 0; i < totalColumns; i++) {
            if (i >= data.length) { // Ensure not to exceed data array length
                break;
            }

            float rowHeight = drawWrappedText(canvas, data[i], startX, startY, columnWidths[i], paint);
            maxRowHeight = Math.max(maxRowHeight, rowHeight);
            startX += columnWidths[i];
        }

        // Ensure a minimum row height
        maxRowHeight = Math.max(maxRowHeight, 40);
    }

    /**
     * Returns the height used: at most two lines of text size + 5 each, so 34 points with size 12.
     * Words beyond the second line are dropped, and a single word wider than maxWidth is drawn
     * unbroken on its own line.
     */
    private float drawWrappedText(Canvas canvas, String text, float startX, float startY, float maxWidth, Paint paint) {
        String[] words = text.split(" ");
        StringBuilder line = new StringBuilder();
        float lineHeight = paint.getTextSize() + 5;
        int lines = 0;

        for (String word : words) {
            String newLine = line + word + " ";
            // The line.length() check keeps a first word that alone exceeds the width from
            // producing an empty line.
            if (paint.measureText(newLine) > maxWidth && line.length() > 0) {
                canvas.drawText(line.toString(), startX, startY, paint);
                line = new StringBuilder(word + " ");
                startY += lineHeight;
                lines++;

                if (lines >= 2) {
                    break;
                }
            } else {
                line = new StringBuilder(newLine);
            }
        }

        // A wrap that already reached two lines leaves the pending words undrawn.
        if (line.length() > 0 && lines < 2) {
            canvas.drawText(line.toString(), startX, startY, paint);
            lines++;
        }

        return lineHeight * Math.min(lines, 2);
    }


    /**
     * Row 0 holds the headers starting at column 1, leaving column 0 empty; data rows begin at row
     * 1 so they line up under the headers.
     */
    public void writeExcel(List<todayjourneyResult> result, File file) throws IOException {
        Workbook book = new HSSFWorkbook();
        Sheet sheet = book.createSheet();
        Row first = sheet.createRow(0);
        Cell cell = first.createCell(1);
        cell.setCellValue("Vehicle");
        Cell cell1 = first.createCell(2);
        cell1.setCellValue("From Time");
        Cell cell2 = first.createCell(3);
        cell2.setCellValue("Start Location");
        Cell cell3 = first.createCell(4);
        cell3.setCellValue("To Time");
        Cell cell4 = first.createCell(5);
        cell4.setCellValue("Status");
        Cell cell5 = first.createCell(6);
        cell5.setCellValue("Total Time taken");
        Cell cell6 = first.createCell(7);
        cell6.setCellValue("Total Distance Covered");

        int i = 0;
        for (todayjourneyResult b : result) {
            i++;
            Row row = sheet.createRow(i);
            writeBook(b, row);
        }
        try {

            // The stream is not closed here, and any failure is logged with a fixed text instead
            // of the exception.
            FileOutputStream fileOut = new FileOutputStream(file);
            book.write(fileOut);

            View layout = View.inflate(this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
            TextView text = layout.findViewById(R.id.textmessage);
            Toast toast = new Toast(this);
            text.setText("saved in  internal memory/Gtracdata");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);

            toast.show();
        } catch (Exception e) {
            Log.v("PDF Error", "e.printStackTrace()");
        }

    }

    private void sharePdf(File pdfFile) {
        // The authority must match the FileProvider declared in the manifest, and the file's
        // directory must be covered by its paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri pdfUri = FileProvider.getUriForFile(
                this,
                "com.meldavel.basigarcia.navigationdrawervideotutorial.provider",
                pdfFile
        );

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Request code 1 ties the chooser result to the deletion in onActivityResult.
        startActivityForResult(Intent.createChooser(shareIntent, "Share PDF"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file is removed only when the chooser reports RESULT_OK; on any other result it
        // stays in the documents folder and is overwritten by the next export with the same
        // vehicle number.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Delete the PDF file after sharing
            File pdfFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "JourneyData_" + vehnumstr + ".pdf");
            if (pdfFile.exists()) {
                boolean deleted = pdfFile.delete();
                if (deleted) {
                    Log.i("File Deletion", "File deleted successfully.");
                } else {
                    Log.e("File Deletion", "File deletion failed.");
                }
            }
        }
    }

    /**
     * Fills one spreadsheet row from a journey result. Column 0 is left untouched and cells 1–7
     * hold vehicle number, from-time, start location, to-time, mode, total time and total
     * distance, in that order. The vehicle number comes from the vehnumstr field, not from the
     * result.
     */
    private void writeBook(todayjourneyResult todayjourneyResult, Row row) {
        row.createCell(1).setCellValue(vehnumstr);
        row.createCell(2).setCellValue(todayjourneyResult.getFromTime());
        row.createCell(3).setCellValue(todayjourneyResult.getStartLocation());
        row.createCell(4).setCellValue(todayjourneyResult.getToTime());
        row.createCell(5).setCellValue(todayjourneyResult.getMode());
        row.createCell(6).setCellValue(todayjourneyResult.getTotalTime());

        row.createCell(7).setCellValue(todayjourneyResult.getTotalDistance());

    }

    /**
     * Requests alerts for vehicle vehnumstr between the two given dates, filtered by alertstype.
     * The outcome is shown as one summary line per alert category in alertlist.
     */
    private void callalertsapi(String datteform, String dattetoo, String alertstype) {
          RetrofitInstance retrofitInstance
            = new RetrofitInstance("https://tracking.example:8089/trackingdashboard/");
    retrofitInstance.getInstance().apiInterface.getAlertdata(muserid,vehnumstr,datteform, dattetoo,alertstype
).enqueue(new Callback<BtmsheetAlertData>() {
        @Override
        public void onResponse(Call<BtmsheetAlertData> call, Response<BtmsheetAlertData> response) {
            // The body is checked for null only for logging. An unsuccessful response normally has
            // a null body, and the message is then logged as null.
            Log.d("btmsheetAlert", "onResponse: "+(response.body() != null ? response.body().getMessage() : null));

            if (response.isSuccessful()) {

                BtmsheetAlertData alertdata = response.body();
                // The loading placeholder is hidden on every outcome: success, an unsuccessful
                // code, or onFailure. This keeps the list area from shimmering forever.
                shimmerlayoutforlist.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                if (alertdata != null) {
                    alertsnew = alertdata.getList();
                    List<String> message = new ArrayList<>();
                    // Only the first element of the returned list is read. An empty list throws
                    // IndexOutOfBoundsException here, after the shimmer has already been hidden.
                    List<SingleAlertBody> mainPowerAlerts = alertsnew.get(0).getMainpower();

                    if (mainPowerAlerts != null && !mainPowerAlerts.isEmpty()) {
                        // Every alert category yields exactly one line in a fixed order, so the
                        // adapter always gets ten entries. An empty or null category becomes a "0
                        // Alert" line rather than being dropped. The header holds the count,
                        // followed by one "Start Time: …, End Time: …;" pair per alert. trim()
                        // removes the trailing space after the last "; ".
                        StringBuilder msg = new StringBuilder("Main Power: "+mainPowerAlerts.size()+"\n");
                        for (SingleAlertBody alert : mainPowerAlerts) {
                            msg.append("Start Time: ").append(alert.getStarttime())
                               .append(", End Time: ").append(alert.getEndtime())
                               .append("; ");
                        }
                        message.add(msg.toString().trim());
                    } else {
                        message.add("Main Power: 0 Alert");
                    }

                    List<SingleAlertBody> freeWheelingAlerts = alertsnew.get(0).getFreewheeling();

                    if (freeWheelingAlerts != null && !freeWheelingAlerts.isEmpty()) {
                        StringBuilder wheelstt = new StringBuilder("Free Wheeling: "+freeWheelingAlerts.size()+"\n");
                        for (SingleAlertBody alert : freeWheelingAlerts) {
                            wheelstt.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(wheelstt.toString().trim());
                    } else {
                        message.add("Free Wheeling: 0 Alert");
                    }
                    List<SingleAlertBody> harshBreak = alertsnew.get(0).getHarshBreak();

                    if (harshBreak != null && !harshBreak.isEmpty()) {
                        StringBuilder harshBeakkktt = new StringBuilder("HarshBreak: "+harshBreak.size()+"\n");
                        for (SingleAlertBody alert : harshBreak) {
                            harshBeakkktt.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(harshBeakkktt.toString().trim());
                    } else {
                        message.add("HarshBreak: 0 Alert");
                    }
                    List<SingleAlertBody> harAcc = alertsnew.get(0).getHarshacc();

                    if (harAcc != null && !harAcc.isEmpty()) {
                        StringBuilder harAccctt = new StringBuilder("HarshAcc: "+harAcc.size()+"\n");
                        for (SingleAlertBody alert : harAcc) {
                            harAccctt.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(harAccctt.toString().trim());
                    } else {
                        message.add("HarshAcc: 0 Alert");
                    }
                    List<SingleAlertBody> intpowerlst = alertsnew.get(0).getInternalPower();

                    if (intpowerlst != null && !intpowerlst.isEmpty()) {
                        StringBuilder intPower = new StringBuilder("InternalPower: "+intpowerlst.size()+"\n");
                        for (SingleAlertBody alert : intpowerlst) {
                            intPower.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(intPower.toString().trim());
                    } else {
                        message.add("InternalPower: 0 Alert");
                    }
                    List<SingleAlertBody> overspeedKMT = alertsnew.get(0).getOverspeedKMT();

                    if (overspeedKMT != null && !overspeedKMT.isEmpty()) {
                        StringBuilder overspeedkmh = new StringBuilder("overspeedKMT: "+overspeedKMT.size()+"\n");
                        for (SingleAlertBody alert : overspeedKMT) {
                            overspeedkmh.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(overspeedkmh.toString().trim());
                    } else {
                        message.add("overspeedKMT: 0 Alert");
                    }
                    List<SingleAlertBody> contineousDrive = alertsnew.get(0).getContineousDrive();

                    if (contineousDrive != null && !contineousDrive.isEmpty()) {
                        StringBuilder contineousDriveee = new StringBuilder("contineousDrive: "+contineousDrive.size()+"\n");
                        for (SingleAlertBody alert : contineousDrive) {
                            contineousDriveee.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(contineousDriveee.toString().trim());
                    } else {
                        message.add("contineousDrive: 0 Alert");
                    }
                    List<SingleAlertBody> nightdrive = alertsnew.get(0).getNightdrive();

                    if (nightdrive != null && !nightdrive.isEmpty()) {
                        StringBuilder nightdri = new StringBuilder("Nightdrive: "+nightdrive.size()+"\n");
                        for (SingleAlertBody alert : nightdrive) {
                            nightdri.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(nightdri.toString().trim());
                    } else {
                        message.add("Nightdrive: 0 Alert");
                    }
                    List<SingleAlertBody> idle = alertsnew.get(0).getIdle();

                    if (idle != null && !idle.isEmpty()) {
                        StringBuilder idlelst = new StringBuilder("Idle: "+idle.size()+"\n");
                        for (SingleAlertBody alert : idle) {
                            idlelst.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(idlelst.toString().trim());
                    } else {
                        message.add("Idle: 0 Alert");
                    }
                    List<SingleAlertBody> panic = alertsnew.get(0).getPanic();

                    if (panic != null && !panic.isEmpty()) {
                        StringBuilder plist = new StringBuilder("Panic: "+panic.size()+"\n");
                        for (SingleAlertBody alert : panic) {
                            plist.append("Start Time: ").append(alert.getStarttime())
                                    .append(", End Time: ").append(alert.getEndtime())
                                    .append("; ");
                        }
                        message.add(plist.toString().trim());
                    } else {
                        message.add("Panic: 0 Alert");
                    }



                    // The field is replaced with the new list rather than appended to, so the
                    // adapter built on the next line sees only this query's alerts.
                    alertData = message;
                    alertlist.setVisibility(View.VISIBLE);
                    alertlist.setAdapter(new alertadapter());

                }else{
                    Log.d("btmsheetAlert", "onResponse: data is null");
                }
            } else {
                shimmerlayoutforlist.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                Log.d("btmsheetAlert", "onResponse: failed with code " + response.code());

            }
        }

        @Override
        public void onFailure(Call<BtmsheetAlertData> call, Throwable t) {
            shimmerlayoutforlist.setVisibility(View.GONE);
            mShimmerViewContainer.stopShimmerAnimation();
            Log.d("btmsheetAlert", "onFailure: "+t);
        }
    });


    }

    /**
     * Loads the current live state of one vehicle. It fills the search box, timestamps, address,
     * driver and speed views, and stores the latest position in livelat and livelng.
     */
    private void make_aniamtion_init(String vehreg_num) {

        forinterface apiServices = ForRestBase.createService(forinterface.class);
        Call<livelist> call = apiServices.getlivedetailmap(vehreg_num, muserid);
        call.enqueue(new Callback<livelist>() {
            @Override
            public void onResponse(@NonNull Call<livelist> call, @NonNull Response<livelist> response) {

                    if (response.body() != null && response.body().getMessage().equals("Ok")) {
                        search.setText(response.body().getList().getVeh_reg());
                        vehreg = response.body().getList().getVeh_reg();
                        speedorgpst.setText("Updated at: " +response.body().getList().getLatLngDtl().getGpstime());
                        speedorgpstmain.setText("Updated at: " +response.body().getList().getLatLngDtl().getGpstime());
                        // The address is replaced only when location already holds a non-empty
                        // value. While location is null or empty, the address views are never
                        // filled from this response.
                        if (location != null) {
                            if (!location.isEmpty()) {
                                location = response.body().getList().getLatLngDtl().getAddr();
                                String address = location.replace("_", " ");
                                locationt.setText(address);
                                locationmain.setText(address);

                            }
                        }

                        driverinfo.setText(response.body().getList().getLatLngDtl().getDriverName());
                        Dnum = response.body().getList().getLatLngDtl().getDriverNumber();
                        speed = String.valueOf(response.body().getList().getSpeed());
                        speednew.setText(speed + "\n km/h");

                        // latlong arrives as "lat,lng"
                        elephantList = Arrays.asList(response.body().getList().getLatLngDtl().getLatlong().split(","));
                        lat1=elephantList.get(0);
                        lng1= elephantList.get(1);
                        // The list is rebuilt on each response, so it only ever holds the latest
                        // single fix. livelat and livelng mirror that one point.
                        containy = new ArrayList<>();
                        containy.add(new LatLng(Double.parseDouble(lat1),Double.parseDouble(lng1)));
                        livelat = containy.get(0).latitude;
                        livelng = containy.get(0).longitude;

                          Log.d("MAP", "poo make size" + containy.size() + containy.toString());

                    }

            }

            @Override
            public void onFailure(@NonNull Call<livelist> call, @NonNull Throwable t) {
                // A network failure only dismisses the dialog; none of the views are changed.
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the journey total for Vehid between the two dates and shows it, raised by the
     * mkmextra percentage, in both distance views.
     */
    private void callhistoryreplayforkm(String datteform, String dattetoo) {
        forinterface api = ForRestBase.createService(forinterface.class);
        // The service takes the end date before the start date, so dattetoo is passed ahead of
        // datteform.
        Call<Journeymodel> call = api.gettodayjourney(Vehid, muserid,dattetoo,datteform,"0");
        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(@NonNull Call<Journeymodel> call, @NonNull Response<Journeymodel> response) {
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    mShimmerViewhistory.stopShimmerAnimation();
                    mShimmerViewhistory.setVisibility(View.GONE);
                    String totalikm = response.body().getTotalDistance();
                    // Keeps only the text before the first " KM", so "57 KM" becomes "57". If the
                    // marker is absent, indexOf returns -1 and substring throws. A decimal such as
                    // "57.4" makes the parseInt below throw NumberFormatException.
                    String kmcount = totalikm.substring(0,totalikm.indexOf(" KM"));
                    Log.v("Km","km"+kmcount);
                   int kmcounturnint =Integer.parseInt(kmcount);
                    // mkmextra must hold a plain integer percentage. A null or non-numeric value
                    // throws here, before either distance view is updated.
                    int extrapercent = Integer.parseInt(mkmextra);
                    // raise the distance by the extra percentage in mkmextra
                    kmcounturnint = kmcounturnint*(extrapercent+100)/100;
                    totaldis.setText(String.valueOf(kmcounturnint)+"Km");
                    totaldism.setText(String.valueOf(kmcounturnint)+"Km");

                } else {
                    dialog.dismiss();

                }
            }

            @Override
            public void onFailure(@NonNull Call<Journeymodel> call, @NonNull Throwable t) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Shows a short "Stopped" notice and, if a replay timer and track exist, cancels it. It resets
     * the play state (playstart, fullmap, ii) and moves the camera back to the first point of
     * loccy1.
     */
    private void stopicon() {

            Sneaker.with(Live2Screen.this)
                    .setTitle("Stopped", R.color.white)
                    .setMessage("Stopping History Track", R.color.white)
                    .setDuration(1000)
                    .autoHide(true)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .sneak(R.color.green);
            if (timer_for_history_replay != null) {

                if (loccy1 != null) {

                    timer_for_history_replay.cancel();
                    playicon.setVisibility(View.VISIBLE);
                    playicon.setBackgroundResource(R.drawable.baseline_play_arrow_24);
                    playstart = 0;
                    fullmap = 0;
                    ii =0;

                    mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(loccy1.get(0).getLat(), loccy1.get(0).getLng())));
                }
            }
            // With a non-empty track the replay timer is then started again. This path
            // dereferences timer_for_history_replay without the null check used above.
            if (loccy1 != null) {
                if (loccy1.size() > 0) {

                    timer_for_history_replay.start();
                    Log.i("runnn", "onjjjjjlcick");


                    stop = 2;
                    // The camera move must run on the UI thread, so it is posted through
                    // runOnUiThread. showAnimation5 is called from the background thread itself.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(loccy1.get(0).getLat(), loccy1.get(0).getLng())));

                                }

                            });


                            showAnimation5();
                        }
                    });
                    thread.start();
                    // Set after the thread is started, so the new thread may read k before it is
                    // reset to 0.
                    k = 0;

                }
            }

    }

    /**
     * Wires the history range selectors (today, yesterday, last week, custom) and the stop icon.
     * Each selector highlights its own label in bold and greys the other three, so the four blocks
     * must stay in step when one is added or changed.
     */
    private void historyapiclick() {

        CardhistoryToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                // Old markers and the loaded points are dropped before a new range is drawn.
                // loccy1 is cleared only when the map exists, so it keeps its contents until the
                // map is ready.
                if(mMap != null){mMap.clear();loccy1.clear();}
                TexthistoryToday.setTextColor(Color.parseColor("#448C81"));
                TexthistoryToday.setTypeface( null, Typeface.BOLD);
                Texthistoryyest.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistoryyest.setTypeface( null, Typeface.NORMAL);
                Texthistoryweek.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistoryweek.setTypeface( null, Typeface.NORMAL);
                Texthistorycustom.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistorycustom.setTypeface( null, Typeface.NORMAL);
                Cardhistorydates.setVisibility(View.GONE);
                etHistory.setEnabled(false);
                eTHistory2.setEnabled(false);
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                 currentDateandTime = s.format(new Date());
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
                mShimmerViewhistory.setVisibility(View.VISIBLE);
                mShimmerViewhistory.startShimmerAnimation();
                finalstarttime = currentDateandTime;
                finalendtime  = now;
                gettodayjourney(Vehid,currentDateandTime,now);
                callhistoryreplay(currentDateandTime+" 00:00",now);
            }
        });

        CardhistoryYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
                if(mMap != null){mMap.clear();loccy1.clear();}
                etHistory.setEnabled(false);
                eTHistory2.setEnabled(false);
                TexthistoryToday.setTextColor(Color.parseColor("#B8B8B8"));
                TexthistoryToday.setTypeface( null, Typeface.NORMAL);
                Texthistoryyest.setTextColor(Color.parseColor("#448C81"));
                Texthistoryyest.setTypeface( null, Typeface.BOLD);
                Texthistoryweek.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistoryweek.setTypeface( null, Typeface.NORMAL);
                Texthistorycustom.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistorycustom.setTypeface( null, Typeface.NORMAL);
                Cardhistorydates.setVisibility(View.GONE);
                // 1000 * 60 * 60 * 24 * 1 = 86,400,000 ms, which fits in int arithmetic. This
                // subtracts exactly 24 hours from now rather than stepping back one calendar day.
                Date dateObj = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d = dateObj;
                yestr = sdf.format(d);
                // This string carries a time, "yyyy-MM-dd HH:mm", unlike the date-only string used
                // for today.
                SimpleDateFormat todayrrsr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                currentDateandTime = todayrrsr.format(new Date());
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmerAnimation();
                finalstarttime = yestr;
                finalendtime  = yestr+" 23:59";
                callhistoryreplay(yestr+" 00:00",yestr+" 23:59");
                gettodayjourney_daterangeforhistory(yestr+" 23:59",yestr);
            }
        });

        Cardhistoryweek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
                if(mMap != null){mMap.clear();loccy1.clear();}
                TexthistoryToday.setTextColor(Color.parseColor("#B8B8B8"));
                TexthistoryToday.setTypeface( null, Typeface.NORMAL);
                Texthistoryyest.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistoryyest.setTypeface( null, Typeface.NORMAL);
                Texthistoryweek.setTextColor(Color.parseColor("#448C81"));
                Texthistoryweek.setTypeface( null, Typeface.BOLD);
                Texthistorycustom.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistorycustom.setTypeface( null, Typeface.NORMAL);
                etHistory.setEnabled(false);
                eTHistory2.setEnabled(false);
                Cardhistorydates.setVisibility(View.GONE);
                // 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms, still below Integer.MAX_VALUE
                // (2,147,483,647). A range much longer than three weeks would overflow int here
                // unless the factors were made long.
                Date dateObj = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d = dateObj;
                date7days = sdf.format(d);
                weekdendtime = date7days;
                SimpleDateFormat todayrrsr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                currentDateandTime = todayrrsr.format(new Date());
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmerAnimation();
                // The start is a bare date seven days back and the end is the current date and
                // time, so the stored range has mixed formats.
                finalstarttime = weekdendtime;
                finalendtime  = currentDateandTime;
                callhistoryreplay(weekdendtime+" 00:00",currentDateandTime);
                gettodayjourney_daterangeforhistory(currentDateandTime,weekdendtime);
            }
        });

        Cardhistorycustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The custom selector sends no request. It only clears the map, enables both date
                // fields and shows the date card, so the actual fetch has to be triggered from
                // those fields.
                if(mMap != null){mMap.clear();loccy1.clear();}
                etHistory.setEnabled(true);
                eTHistory2.setEnabled(true);
                TexthistoryToday.setTextColor(Color.parseColor("#B8B8B8"));
                TexthistoryToday.setTypeface( null, Typeface.NORMAL);
                Texthistoryyest.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistoryyest.setTypeface( null, Typeface.NORMAL);
                Texthistoryweek.setTextColor(Color.parseColor("#B8B8B8"));
                Texthistoryweek.setTypeface( null, Typeface.NORMAL);
                Texthistorycustom.setTextColor(Color.parseColor("#448C81"));
                Texthistorycustom.setTypeface( null, Typeface.BOLD);
                Cardhistorydates.setVisibility(View.VISIBLE);
            }
        });

        historystopiocn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               stopicon();
            }
        });


    }

    /**
     * Runs two effects on locationBtn at once. A Handler cycles its image through animateList
     * every 500 ms, and an alpha animation fades the button in and out.
     */
    void locationTimeBlink() {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            // This counter belongs to the runnable and shadows the field of the same name, so each
            // call starts at frame 0. The modulo wraps it back to 0 after the last frame, e.g.
            // with 3 frames: 0, 1, 2, 0.
            int currentFram = 0;

            @Override
            public void run() {
                locationBtn.setImageResource((animateList[currentFram]));
                //Advance to the next frame
                currentFram = (currentFram + 1) % (animateList.length);
                //Recall after  500ms
                handler.postDelayed(this, 500);
            }
        });

        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        // With REVERSE and INFINITE repeat, one fade out plus one fade in takes 2000 ms.
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        locationBtn.startAnimation(anim);
    }

    /**
     * Fetches journey segments for the date range and draws a numbered marker for each "Idle"
     * segment, from yestr at 00:00:00 to currentDateandTime.
     */
    private void gettodayjourney_daterangeforhistory(final String currentDateandTime, String yestr) {
        forinterface apiservice = ForRestBase.createService(forinterface.class);
        Call<Datejourneyy> todayjourneyRes = apiservice.getdatewisejourney(Vehid,muserid,yestr+" 00:00:00",currentDateandTime);
        todayjourneyRes.enqueue(new Callback<Datejourneyy>() {
            @Override
            public void onResponse(Call<Datejourneyy> call, Response<Datejourneyy> response) {
                // Anything other than the exact message "Ok" takes the error branch.
                if(response.body() != null && response.body().getMessage().equals("Ok")) {

                    List<todayjourneyResult> result = response.body().getData();
                    // Both lists are rebuilt on every response, so markers from an earlier call
                    // are not re-added from them.
                    resulticon = new ArrayList<>();
                    nakshastop = new ArrayList<LatLng>();
                    if (result != null && result.size() > 0) {
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).getMode().equals("Idle")) {
                                // nakshastop and resulticon are appended together, so index i in
                                // one always matches index i in the other. The marker loop below
                                // relies on this.
                                nakshastop.add(new LatLng(result.get(i).getFromLat(), result.get(i).getFromLng()));
                                todayjourneyResult allresult = new todayjourneyResult();
                                allresult.setFromTime(result.get(i).getFromTime());
                                allresult.setMode(result.get(i).getMode());
                                allresult.setStartLocation(result.get(i).getStartLocation());
                                allresult.setFromLat(result.get(i).getFromLat());
                                allresult.setFromLng(result.get(i).getFromLng());
                                allresult.setToTime(result.get(i).getToTime());
                                allresult.setTotalTime(result.get(i).getTotalTime());
                                allresult.setTotalDistance(result.get(i).getTotalDistance());
                                resulticon.add(allresult);
                            }
                        }

                        int len = resulticon.size();
                        // The loop walks backwards, so the label is len - i. With 3 stops, i = 2
                        // gets "1" and i = 0 gets "3", which means the last idle segment in the
                        // response is numbered 1.
                        for (int i = len - 1; i >= 0; i--) {
                            Log.v("JOU", "resulticon everse" + resulticon.size());
                            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View myLayout = inflater.inflate(R.layout.custom_marker_layout, null);
                            TextView myTitle = myLayout.findViewById(R.id.num_txt);
                            myTitle.setText(String.valueOf(len - i));
                            mstop = 1;
                            MarkerOptions icons = new MarkerOptions().title("Vehicle :" + resulticon.get(i).getStartLocation()).position(new LatLng(nakshastop.get(i).latitude, nakshastop.get(i).longitude)).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Live2Screen.this, myLayout))).snippet("From time - " + resulticon.get(i).getFromTime() + "\n" + "To time " + resulticon.get(i).getToTime());

                            mstopmarker = mMap.addMarker(icons);

                        }

                        // Returning null from getInfoWindow keeps the default window frame, and
                        // getInfoContents fills it with the marker's title and snippet.
                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                            @Override
                            public View getInfoWindow(Marker marker) {
                                return null;
                            }

                            @Override
                            public View getInfoContents(Marker marker) {
                                View infoWindow = getLayoutInflater().inflate(R.layout.custommarker, null);
                                TextView title = ((TextView) infoWindow.findViewById(R.id.title));
                                title.setText(marker.getTitle());
                                TextView snippet = ((TextView) infoWindow.findViewById(R.id.snippet));
                                snippet.setText(marker.getSnippet());
                                return infoWindow;
                            }
                        });
                    } else {
                        dialog.cancel();
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.startShimmerAnimation();
                        texterror.setText("There are no idle stoppage of Journey data w.r.t dates");
                        Errormessage.setVisibility(View.VISIBLE);
                    }


                }else{
                    dialog.cancel();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.startShimmerAnimation();
                    texterror.setText("There are no idle stoppage of Journey data w.r.t dates");
                    Errormessage.setVisibility(View.VISIBLE);
                }
                // This cleanup runs after both the "Ok" and non-"Ok" branches, so the dialog and
                // shimmer end up hidden either way.
                dialog.cancel();
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Datejourneyy> call, Throwable t) {
                // On network failure only the dialog is closed. The shimmer and error view are
                // left in whatever state they were in.
                dialog.cancel();
            }
        });
    }



    /**
     * Loads the group's vehicles into the search list, keeping only the first entry for each
     * registration.
     */
    private void getsearchapi() {
        forinterface apiservice = ForRestBase.createService(forinterface.class);
        Call<searchList> veharchRes = apiservice.searchvehicle(mgroupid);
        veharchRes.enqueue(new Callback<searchList>() {
            @Override
            public void onResponse(Call<searchList> call, Response<searchList> response) {
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    List<SearchResultdata> arrayList = response.body().getList();
                    searchnewall = new ArrayList<SearchResultdata>();
                    check = new ArrayList<>();
                    // Keep only the first entry per vehicle registration
                    for (SearchResultdata schtrt : arrayList) {
                        // check.contains is a linear scan, so the dedup pass is quadratic in the
                        // list size.
                        if(!check.contains(schtrt.getVeh_reg())) {
                            check.add(schtrt.getVeh_reg());
                            searchnewall.add(schtrt);
                        }
                    }
                    // searchnew is a separate list holding the same elements as searchnewall, so
                    // later changes to one list's membership do not affect the other.
                    searchnew = new ArrayList<SearchResultdata>();
                    searchnew.addAll(searchnewall);
                    searchlistlist.setAdapter(new Live2Screen.searchdapter());
                }
            }

            @Override
            public void onFailure(Call<searchList> call, Throwable t) {
            }
        });

    }


    private void makegoogleapihit() {

        // The client and location request are built and connected only once. Later calls do
        // nothing while mGoogleApiClient is non-null.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                     .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
            mLocationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(1000)        // 1 second, in milliseconds
                    .setFastestInterval(1 * 1000); // 1 second, in milliseconds

            locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

            Log.v("GPS", "== google called != null");
            mGoogleApiClient.connect();

        }
    }



    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
        isAppInForeground = false;
        wasInBackground = true;
        mGoogleApiClient.connect();
        Log.v(this.getClass().getSimpleName(), "onPause()");
        // Disconnect is called only while connected. If the client is still connecting at this
        // point, it is not disconnected here.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            lat_intent = Double.toString(location.getLatitude());
            Log.v("GPS", "lat_intent"+lat_intent);
            lng_intent = Double.toString(location.getLongitude());
            Log.v("GPS", "lng_intent"+lng_intent);
            locaitonnn = getlocation.getLocate(location.getLatitude()+"", location.getLongitude()+"" ,Live2Screen.this);
            Log.v("GPS", "locaitonnn"+locaitonnn);
            currenttext.setText("You are at : "+locaitonnn);
        }
    }
    @Override
    public void onConnected(Bundle connectionHint) {

        try {
            // Updates are requested if either fine or coarse location permission is granted. The
            // method returns early only when both are missing.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // No location permission granted: skip location updates
                return;
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
                // Assumes a non-null message. Only the exact string "Ok" counts as success.
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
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
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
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
                for ( ii= currentIndex; ii< loccy1.size() -1; ii++) {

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

    private void callhistoryreplay(String fromdate, String todate) {
        forinterface service = ForRestBase.createService(forinterface.class);
        Call<Journeymodel> call = service.gettodayjourney(Vehid, muserid,fromdate,todate,"0");
        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, final Response<Journeymodel> response) {
                // A reply without a body, or any message other than "Ok", goes to the "no data
                // found" branch at the end.
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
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

                if (response.body() != null && response.body().getMessage().equals("Ok")) {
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

                if (response.body() != null && response.body().getMessage().equals("Ok")) {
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
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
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
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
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
                                    // map_for_animation5, using this activity's map and handler. The
                                    // LatLng is rebuilt from the same coordinates, so the target
                                    // equals containy.get(1).
                                    map_for_animation5.animateMarkerToGB1(mg, new LatLng(containy.get(1).latitude,
                                                    containy.get(1).longitude),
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
                                    map_for_animation5.animateMarkerToGB1(mg, new LatLng(containy.get(1).latitude,
                                                    containy.get(1).longitude),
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

    private void callnearbyvehicle(String lat,String lng,String vt) {


          // The group id comes from preferences loaded in checkstorage, so that method has to run
          // before this request is built.
          Call<nearbyvehicle> callnearyvehicle1= ForRestBase.createService(forinterface.class).nearbyVehicle(mgroupid,lat,lng,vt);
        callnearyvehicle1.enqueue(new Callback<nearbyvehicle>() {
            @Override
            public void onResponse(Call<nearbyvehicle> call, Response<nearbyvehicle> response) {

                // A fresh bounds builder is made on every response, so markers from an earlier
                // response do not widen the new camera bounds.
                builder2= new LatLngBounds.Builder();
                // Only the exact message "Ok" counts as success. Any other message takes the else
                // branch and shows the error view.
                if (response.body() != null && response.body().getMessage().equals("Ok")){
                    dialog.cancel();
                    List<nearbylist> nearbylists=response.body().getList();
                    nakshanearyby=new ArrayList<>();

                    containynear=new ArrayList<>();
                    nearbylistew=new ArrayList<>();

                    // An empty or null list adds no points, and no markers are drawn from this
                    // response's data.
                    if (nearbylists!=null && nearbylists.size()>0)
                    {
                        int im =0;
                        for (im =0;im<nearbylists.size();im++){
                            containynear.add(new LatLng(nearbylists.get(im).getGps_latitude(),nearbylists.get(im).getGps_longitude()));
                            builder2.include(new LatLng(nearbylists.get(im).getGps_latitude(),
                                    nearbylists.get(im).getGps_longitude()));
                            // The copy is remade on each pass, so after the loop it holds every
                            // entry of the response list.
                            nearbylistew=new ArrayList<>();
                            nearbylistew.addAll(nearbylists);
                        }

                    }


                    if (nearbylistew!=null && nearbylistew.size()>0)
                    {

                        int h=0;
                        for (h =0;h<nearbylistew.size();h++){

                                 // This field is overwritten on each pass, so after the loop it
                                 // holds the last vehicle's number. The call button in every info
                                 // window reads this one field.
                                 nearbydrivernum=nearbylistew.get(h).getVeh_phone_number();


                            // The snippet uses newline separators so the info window can show
                            // speed, driver and distance on separate lines.
                            MarkerOptions mgnearbyoption = new MarkerOptions()
                                    .title("Vehicle :"+nearbylistew.get(h).getVeh_reg())
                                    .position(new LatLng(nearbylistew.get(h).getGps_latitude(), nearbylistew.get(h).getGps_longitude()))
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.carblackkicon))
                                    .snippet("Speed: "+String.valueOf(nearbylistew.get(h).getGps_speed())
                                            +"km/h\nDriver info :"+nearbylistew.get(h).getVeh_driver_name()+
                                            "\nDistance:Vehicle is  "+String.valueOf(nearbylistew.get(h).getDistance())+"Km Far away from Current vehicle");

                            mgnearby = mMap.addMarker(mgnearbyoption);
                        }


                        // These two points were already added inside the first loop, so including
                        // them again leaves the bounds unchanged. containynear needs at least as
                        // many entries as nearbylistew for the index to stay in range.
                        builder2.include(containynear.get(0));
                        builder2.include(containynear.get(nearbylistew.size()-1));

                        LatLngBounds bounds = builder2.build();
                        int width = getResources().getDisplayMetrics().widthPixels;
                        int height = getResources().getDisplayMetrics().heightPixels;
                        // The padding is ten percent of the screen width. For example, a width of
                        // 1080 px gives 108 px of padding on each edge.
                        int padding = (int) (width * 0.10); // offset from edges of the map 10% of screen

                        // Passing explicit width and height lets the bounds update be built
                        // without waiting for the map view to be laid out.
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                        mMap.animateCamera(cu);


                        // The adapter is replaced on every successful response. Because
                        // getInfoWindow returns a full view, the default window frame and
                        // getInfoContents are not used.
                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                            @Override
                            public View getInfoWindow(final Marker marker) {
                                // A new layout is inflated each time a marker's window is shown.
                                // Title and snippet are copied from the tapped marker.
                                View view = getLayoutInflater().inflate(R.layout.nearbyvehicle, null);

                                TextView tvTitle =((TextView) view.findViewById(R.id.title));
                                tvTitle.setText(marker.getTitle());

                                TextView tvSnippet = ((TextView) view.findViewById(R.id.snippet));

                                 tvSnippet.setText(marker.getSnippet());

                                Button send365 =view.findViewById(R.id.callcap);
                                tvSnippet.setText(marker.getSnippet());
                                send365.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // "NA" and the empty string both mean no phone number.
                                        // Either one shows the toast instead of starting a call.
                                        if(!(nearbydrivernum.equals("NA")) && !(nearbydrivernum.equals("")))
                                        {
                                            pass_all_intent(nearbydrivernum);
                                        }
                                        else
                                       {
                                           // The custom toast layout supplies the message view.
                                           // The toast is shown centred horizontally with a small
                                           // vertical offset.
                                           View viewwt = View.inflate(Live2Screen.this, R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));
                                           Toast toast1 = new Toast(Live2Screen.this);
                                           TextView textview1 = (TextView) viewwt.findViewById(R.id.textmessage);
                                           textview1.setText("No Phone Number.. !!");
                                           toast1 = new Toast(getApplicationContext());
                                           toast1.setGravity(Gravity.CENTER_HORIZONTAL, 1, -4);
                                           toast1.setDuration(Toast.LENGTH_LONG);
                                           toast1.setView(viewwt);
                                           toast1.show();
                                       }
                                    }
                                });

                                return view;

                            }
                            @Override
                            public View getInfoContents(final Marker marker) {
                                return null;
                            }
                        });





                    }

                }
                else {
                    // A non-"Ok" reply closes the dialog and shows the error view instead of the
                    // map markers.
                    dialog.cancel();
                    texterror.setText("No data found nearby Vehicle");
                    Errormessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<nearbyvehicle> call, Throwable t) {
                // A network or parse failure ends the same way as a non-"Ok" reply, with slightly
                // different text.
                dialog.cancel();
                texterror.setText("No data found nearby");
                Errormessage.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * This reads intent extras and stored session values into fields. It assumes the intent
     * carries an extras bundle. Each missing preference becomes an empty string rather than null.
     */
    private void checkstorage() {
        Bundle getveh=getIntent().getExtras();

        Vehid =getveh.getString("vechid");
        lati =getveh.getString("lat");
        longi =getveh.getString("lng");
        Dname  =getveh.getString("dname");
        Dnum =getveh.getString("dnum");
        Vnum=getveh.getString("vechnum");
        // Each value is kept in its own preferences file, named the same as its key.
        SharedPreferences tokenstored =getApplicationContext().getSharedPreferences("TOKEN", Context.MODE_PRIVATE);
        device_Token = tokenstored.getString("token", "");
        SharedPreferences keyload =getApplicationContext().getSharedPreferences("mkm", Context.MODE_PRIVATE);
        mkmextra = keyload.getString("mkm", "");

        SharedPreferences getusername =getApplicationContext().getSharedPreferences("username", Context.MODE_PRIVATE);
        musernamet = getusername.getString("username", "");

        SharedPreferences getgroup =getApplicationContext().getSharedPreferences("grouid", Context.MODE_PRIVATE);
        mgroupid = getgroup.getString("grouid", "");


        SharedPreferences getuserid =getApplicationContext().getSharedPreferences("userid", Context.MODE_PRIVATE);
        muserid = getuserid.getString("userid", "");

        SharedPreferences getparentid =getApplicationContext().getSharedPreferences("mparentuser", Context.MODE_PRIVATE);
        mparentid = getparentid.getString("mparentuser", "");

        SharedPreferences getimb =getApplicationContext().getSharedPreferences("Imb", Context.MODE_PRIVATE);
        mib = getimb.getString("Imb", "");

        SharedPreferences getVehtype =getApplicationContext().getSharedPreferences("vehtype", Context.MODE_PRIVATE);
        vehtype = getVehtype.getString("vehtype", "");

        SharedPreferences getsavemap =getApplicationContext().getSharedPreferences("savemap", Context.MODE_PRIVATE);
        mhistoyline = getsavemap.getString("savemap", "");

        SharedPreferences getpadlockt =getApplicationContext().getSharedPreferences("padlockt", Context.MODE_PRIVATE);
        mhpadlock = getpadlockt.getString("padlockt", "");

        SharedPreferences getacceslabel =getApplicationContext().getSharedPreferences("acceslabel", Context.MODE_PRIVATE);
        maccesslabel = getacceslabel.getString("acceslabel", "");

        SharedPreferences getpass =getApplicationContext().getSharedPreferences("pass", Context.MODE_PRIVATE);
        mpass = getpass.getString("pass", "");
    }


    /**
     * Two records count as one idle stretch only when both are in "Idle" mode and their starting
     * coordinates are exactly equal. A position that differs at all ends the run.
     */
    private boolean isConsecutiveIdle(todayjourneyResult previous , todayjourneyResult current) {
        return (current.getMode().equals("Idle") && previous.getMode().equals("Idle") &&
                current.getFromLat() == previous.getFromLat() && current.getFromLng() == previous.getFromLng());
    }

    private void gettodayjourneyfordiagnosticfordate(String userid,String fromdate,String todate) {
        Call<Journeymodel> callcetegry = ForRestBaseList.createService(forinterface.class).gettodayjourney(userid,muserid,todate,fromdate,"0");
        callcetegry.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {


                // Only an exact, case-sensitive "Ok" message counts as success. Any other message,
                // including a different casing, goes to the no-data branch.
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    Log.v("current", "Ok");

                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    builder = new LatLngBounds.Builder();
                    locations = new ArrayList<LatLng>();
                    naksha = new ArrayList<>();
                    nakshastop = new ArrayList<>();
                    List<todayjourneyResult> results = response.body().getData();
                    // This local list hides the field of the same name. The path points read here
                    // never reach the loccy1 field.
                    List<todayHistoryResult> loccy1 = response.body().getPatharry();

                    stoppedtime = response.body().getStoppageTime();
                    Log.v("stoppedtime", "getjourneycalled" + stoppedtime);
                    runningtimes = response.body().getRunningTime();
                    totaldiss = response.body().getTotalDistance();
                    fromtime = response.body().getFromTime();
                    totime = response.body().getToTime();
                    stoppedt.setText(response.body().getStoppageTime());
                    String mtaltaldisyes = response.body().getTotalDistance().toString();
                    // The distance text must contain " KM". For "12 KM" this gives "12". Without "
                    // KM", indexOf returns -1 and substring throws.
                    String mfine = mtaltaldisyes.substring(0, mtaltaldisyes.indexOf(" KM"));
                    Log.v("Km", "km" + mfine);
                    // Only whole numbers parse. A value like "12.5" makes parseInt throw
                    // NumberFormatException.
                    int mjournerd = Integer.parseInt(mfine);

                    // distance increased by the mkmextra percentage
                    int mt = Integer.parseInt(mkmextra);
                    // Multiplying before dividing keeps precision in integer math. Example: 50 km
                    // with mt = 10 gives 50 * 110 / 100 = 55. Small values truncate, so 7 km with
                    // mt = 10 gives 770 / 100 = 7.
                    int increase = ((mjournerd * (100 + mt) / 100));
                    totaldis.setText(String.valueOf(increase) + "Km");
                    totaldism.setText(String.valueOf(increase) + "Km");

                    Log.v("increase", "km" + increase);
                    Log.v("increase", "km" + mt);


                    stoppedtm.setText(response.body().getStoppageTime());
                    runningTm.setText(response.body().getRunningTime());
                    maxspeedvalue = response.body().getMaxspeed();
                    runningT.setText(response.body().getRunningTime());
                    resultsnew = new ArrayList<>();
                    if (results != null && results.size() > 0) {


                        resultsnew = new ArrayList<>();


                        // consecutive idle segments are merged into one entry with the summed time
                        boolean idlemerging = false;
                        long totalMinutes = 0;

                        for (int s = 0; s < results.size(); s++) {
                            todayjourneyResult mresult = results.get(s);


                            // Every result must have a non-null mode, since equals is called on
                            // it.
                            if (mresult.getMode().equals("Idle")) {

                                // The durations are added as plain longs and turned back into text
                                // by formatTimeString, so both helpers must use the same unit.
                                long timeduration = parseTimeString(mresult.getTotalTime());

                                if (idlemerging) {

                                    totalMinutes += timeduration;
                                    resultsnew.get(resultsnew.size() - 1).setToTime(mresult.getToTime());
                                } else {
                                    todayjourneyResult model = new todayjourneyResult();
                                    model.setFromTime(mresult.getFromTime());
                                    model.setMode(mresult.getMode());
                                    model.setStartLocation(mresult.getStartLocation());
                                    model.setFromLat(mresult.getFromLat());
                                    model.setFromLng(mresult.getFromLng());
                                    model.setToTime(mresult.getToTime());
                                    model.setTotalTime(mresult.getTotalTime());
                                    model.setTotalDistance(mresult.getTotalDistance());
                                    resultsnew.add(model);

                                    totalMinutes += timeduration;
                                    idlemerging = true;
                                }
                            } else {
                                if (idlemerging) {

                                    // When idlemerging is true, the first idle segment of the run
                                    // has already been added, so the list is not empty here.
                                    if (!resultsnew.isEmpty()) {
                                        todayjourneyResult lastidleresult = resultsnew.get(resultsnew.size() - 1);
                                        lastidleresult.setTotalTime(formatTimeString(totalMinutes));
                                        resultsnew.set(resultsnew.size() - 1, lastidleresult); // replace
                                    }
                                    idlemerging = false;
                                    totalMinutes = 0;
                                }

                                // Non-idle results are added as the same objects, not copies.
                                resultsnew.add(mresult);
                            }
                        }


                        // An idle run at the end of the list has no later segment to close it, so
                        // its sum is written here after the loop.
                        if (idlemerging && !resultsnew.isEmpty()) {
                            todayjourneyResult lastidleresult = resultsnew.get(resultsnew.size() - 1);
                            lastidleresult.setTotalTime(formatTimeString(totalMinutes));
                            resultsnew.set(resultsnew.size() - 1, lastidleresult);
                        }

                    }

                    // The map is drawn only when the response has path points. Merged results
                    // without path points leave the map empty.
                    if (loccy1 != null && loccy1.size() > 0) {
                        for (todayHistoryResult location : loccy1) {
                            naksha.add(new LatLng(location.getLat(), location.getLng()));

                            locations.add(new LatLng(location.getLat(), location.getLng()));
                            builder.include(new LatLng(location.getLat(), location.getLng()));

                        }


                        PolylineOptions lineOptions = new PolylineOptions();
                        for (LatLng latlng : locations) {
                            LatLng start = new LatLng(latlng.latitude, latlng.longitude);
                            builder.include(start);
                            lineOptions.add(start);
                        }
                        // This builder frames the camera on just two points: the first path point
                        // and lat1/lng1. The wider bounds from builder are built but not used for
                        // the camera.
                        final LatLngBounds.Builder builder3 = new LatLngBounds.Builder();

                        resulticon = new ArrayList<>();
                        // resulticon and nakshastop are filled in the same loop, one entry per
                        // idle stop. Index i therefore refers to the same stop in both lists.
                        for (int j = 0; j < resultsnew.size(); j++) {
                            if (resultsnew.get(j).getMode().equals("Idle")) {
                                nakshastop.add(new LatLng(resultsnew.get(j).getFromLat(), resultsnew.get(j).getFromLng()));


                                todayjourneyResult model = new todayjourneyResult();
                                model.setFromTime(resultsnew.get(j).getFromTime());
                                model.setMode(resultsnew.get(j).getMode());
                                model.setStartLocation(resultsnew.get(j).getStartLocation());
                                model.setFromLat(resultsnew.get(j).getFromLat());
                                model.setFromLng(resultsnew.get(j).getFromLng());
                                model.setToTime(resultsnew.get(j).getToTime());
                                model.setTotalTime(resultsnew.get(j).getTotalTime());
                                model.setTotalDistance(resultsnew.get(j).getTotalDistance());
                                resulticon.add(model);
                            }

                        }

                        Log.v("JOU", "resulticon" + resulticon.size());
                        Log.v("JOU", "0 index" + results.get(0).getStartLocation());

                        bounds = builder.build();

                        // The map work runs on the UI thread. If the map is not ready yet, nothing
                        // is drawn and no markers are added.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mMap != null) {

                                    mMap.addPolyline(new PolylineOptions().addAll(naksha).width(10).color(Color.parseColor("#1663CB")).geodesic(true).endCap(new RoundCap()).jointType(JointType.ROUND));
                                    // The first path point becomes the start marker. The guard at
                                    // line 194 keeps naksha non-empty here.
                                    builder3.include(naksha.get(0));
                                    // lat1 and lng1 must hold numeric text, otherwise parseDouble
                                    // throws.
                                    builder3.include(new LatLng(Double.parseDouble(lat1), Double.parseDouble(lng1)));

                                    LatLngBounds bounds = builder3.build();
                                    int width = getResources().getDisplayMetrics().widthPixels;
                                    int height = getResources().getDisplayMetrics().heightPixels;
                                    // The padding is 10% of the screen width. On a 1080-pixel-wide
                                    // screen that is 108 pixels.
                                    int padding = (int) (width * 0.10); // Map load padding between markers and ends of map
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));



                                    LayoutInflater factory1 = (LayoutInflater) Live2Screen.this.getSystemService(LAYOUT_INFLATER_SERVICE);

                                    final View view1 = factory1.inflate(R.layout.custommarkerforcluster, null);

                                    ImageView imgview = view1.findViewById(R.id.imageView9);
                                    imgview.setImageResource(R.drawable.start);


                                    // The start title uses the first path entry's location, so
                                    // loccy1 must have the same order as naksha.
                                    MarkerOptions mp = new MarkerOptions().position(new LatLng(naksha.get(0).latitude, naksha.get(0).longitude))
                                            .title("start" + loccy1.get(0).getLocation())
                                            .icon(BitmapDescriptorFactory.fromBitmap(Live2Screen.createDrawableFromVieww(Live2Screen.this, view1)));
                                    mMap.addMarker(mp);


                                    // stop markers are numbered in reverse order
                                    int resultsize = resulticon.size();
                                    // The loop runs from the last stop to the first, and the label
                                    // is resultsize - i. With 3 stops, the last stop is labelled 1
                                    // and the first stop is labelled 3.
                                    for (int i = resultsize - 1; i >= 0; i--) {


                                        Log.v("JOU", "resulticon everse" + resulticon.size());
                                        View node = ((LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_layout, null);

                                        TextView num_text = (TextView) node.findViewById(R.id.num_txt);
                                        num_text.setText(String.valueOf(resultsize - i));

                                        mstop = 1;

                                        MarkerOptions mp1 = new MarkerOptions()
                                                .title("Vehicle :" + resulticon.get(i).getStartLocation())
                                                .position(new LatLng(nakshastop.get(i).latitude, nakshastop.get(i).longitude))
                                                .icon(BitmapDescriptorFactory.fromBitmap(Live2Screen.createDrawableFromView(Live2Screen.this, node)))
                                                .snippet("From time - " + resulticon.get(i).getFromTime() + "\n" + "To time " + resulticon.get(i).getToTime());
                                        mstopmarker = mMap.addMarker(mp1);

                                        // The info window adapter applies to the whole map, so
                                        // setting it again on each pass leaves a single adapter
                                        // that serves every marker.
                                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                                            @Override
                                            public View getInfoWindow(Marker marker) {
                                                Log.v("Marker", "Ok" + marker.getId());
                                                // Returning null here keeps the default window frame
                                                // and fills it with getInfoContents.
                                                return null;
                                            }

                                            @Override
                                            public View getInfoContents(Marker marker) {
                                                // Getting view from the layout file

                                                Log.v("Marker", "clicked" + marker.getId());
                                                final View view = getLayoutInflater().inflate(R.layout.custommarker, null);
                                                TextView txtTitle = ((TextView) view.findViewById(R.id.title));
                                                txtTitle.setText(marker.getTitle());


                                                TextView txtSnippet = ((TextView) view.findViewById(R.id.snippet));
                                                txtSnippet.setText(marker.getSnippet());

                                                return view;
                                            }
                                        });


                                    }


                                }

                            }
                        });

                    } else {

                        // This is the case where journey data came back but no path points did.
                        // The shimmer restarts and the list placeholder is shown.
                        dialog.dismiss();
                        mShimmerViewContainer.startShimmerAnimation();
                        shimmerlayoutforlist.setVisibility(View.VISIBLE);
                    }

                } else {
                    dialog.cancel();
                    stoppedt.setText("0");
                    runningT.setText("0");
                    mShimmerViewContainer.startShimmerAnimation();
                    shimmerlayoutforlist.setVisibility(View.VISIBLE);

                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    journeylist.setVisibility(View.GONE);
                    alertlist.setVisibility(View.GONE);
                    resultsnew = new ArrayList<>(); // no rows of an earlier range are listed
                    texterror.setText("No data found, Please try another date");
                    Errormessage.setVisibility(View.VISIBLE);
                }
                // This block runs after both branches. It hides the shimmer and shows the journey
                // list even after the no-data branch set that list to GONE.
                dialog.cancel();

                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                journeylist.setVisibility(View.VISIBLE);
                alertlist.setVisibility(View.GONE);
                shimmerlayoutforlist.setVisibility(View.GONE);
                // The adapter is created after the response has been handled, so the list reads
                // resultsnew as built above.
                journeyadapter mjourneyadapter = new journeyadapter();
                journeylist.setAdapter(mjourneyadapter);



            }


            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {
                // On a network failure, no fields are reset. Values from an earlier successful
                // response stay on screen along with the error text.
                dialog.cancel();
                texterror.setText("Connection time out for Journey data ");
                Errormessage.setVisibility(View.VISIBLE);

                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
            }
        });
    }

    private void gettodayjourneyfordiagnostic(String uivehiclenumber, String dateuiname, String datetodayname) {
        forinterface apiService =
                ForRestBaseList.createService(forinterface.class);

        // The start date is padded with " 00:00" so the request begins at midnight of that day.
        Call<Journeymodel> call = apiService.gettodayjourney(uivehiclenumber,muserid,dateuiname +  " 00:00",datetodayname,"0");

        call.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                String AccStatus = response.body() == null ? null : response.body().getMessage();
                if("Ok".equals(AccStatus)) {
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
                                    resultsnew.get(resultsnew.size() - 1).setToTime(currentResult.getToTime());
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
                    resultsnew = new ArrayList<>(); // no rows of an earlier range are listed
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
                if(response.body() != null && response.body().getMessage().equals("Ok")){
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
                        // first row's from time, location and distance, takes the last row's to
                        // time, and its total time becomes the sum of the group. For example,
                        // Idle 00:10 then Idle 00:05 then Running gives one Idle row of 00:15,
                        // followed by the Running row.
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
                                    resultsnew.get(resultsnew.size() - 1).setToTime(trip.getToTime());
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
                                        nakshastop.add(new LatLng(resultsnew.get(i).getFromLat(), resultsnew.get(i).getFromLng()));
                                        todayjourneyResult result = new todayjourneyResult();

                                        result.setFromTime(resultsnew.get(i).getFromTime());
                                        result.setMode(resultsnew.get(i).getMode());
                                        result.setStartLocation(resultsnew.get(i).getStartLocation());
                                        result.setFromLat(resultsnew.get(i).getFromLat());
                                        result.setFromLng(resultsnew.get(i).getFromLng());
                                        result.setToTime(resultsnew.get(i).getToTime());
                                        result.setTotalTime(resultsnew.get(i).getTotalTime());
                                        result.setTotalDistance(resultsnew.get(i).getTotalDistance());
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

                    resultsnew = new ArrayList<>(); // no rows of an earlier range are listed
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
                if (response.body() != null && response.body().getMessage().equals("Ok")) {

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

                                            .title("End :"+loccy1.get(loccy1.size()-1).getLocation())     //title to pop while clicking on arrow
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

    // Loads the live details of a vehicle, places its marker and starts today's journey lookup.
    private void make_aniamtion1(String vehidmap) {
        // The vehicle id is logged on every live load.
        Log.v("current", "resumecalled" + vehidmap);
        // first_time is set to 1 before the request goes out, whatever the response turns out to
        // be.
        first_time = 1;
        forinterface apiService =
                ForRestBase.createService(forinterface.class);
        Call<livelist> tripeventsCallback = apiService.getlivedetailmap(vehidmap,
                muserid);
        tripeventsCallback.enqueue(new Callback<livelist>() {
            @Override
            public void onResponse(Call<livelist> call, Response<livelist> response) {
                // Only a message of exactly "Ok" fills the screen and places a marker. Any other
                // message just closes the dialog. The journey lookup and timer restart further
                // down run in both cases.
                if (response.body() != null && response.body().getMessage().equals("Ok")) {
                    // The loading dialog is closed before the views are filled. It is shown again
                    // below while the journey loads.
                    dialog.cancel();
                    search.setText(response.body().getList().getVeh_reg());
                    vehreg = response.body().getList().getVeh_reg();
                    speedorgpst.setText("Updated at: " + response.body().getList().getLatLngDtl().getGpstime());
                    speedorgpstmain.setText("Updated at: " + response.body().getList().getLatLngDtl().getGpstime());
                    location = response.body().getList().getLatLngDtl().getAddr();
                    // The label comes from reverse-geocoding the coordinates through getlocation.
                    // The server address saved in location is not shown here.
                    locationt.setText(getlocation.getLocate(String.valueOf(response.body().getList().getLatLngDtl().getLat()), String.valueOf(response.body().getList().getLatLngDtl().getLng()), Live2Screen.this));
                    // The label is selected so that a marquee can scroll text too long for the
                    // view.
                    locationt.setSelected(true);
                    locationmain.setText(getlocation.getLocate(String.valueOf(response.body().getList().getLatLngDtl().getLat()), String.valueOf(response.body().getList().getLatLngDtl().getLng()), Live2Screen.this));
                    locationmain.setSelected(true);
                    speed = String.valueOf(response.body().getList().getSpeed());
                    speednew.setText(speed + "\n km/h");
                    // The server sends one "lat,lng" string, so splitting on the comma gives two
                    // parts. For example "12.97,77.59" gives lat1 "12.97" and lng1 "77.59", which
                    // are parsed back into doubles below.
                    elephantList = Arrays.asList(response.body().getList().getLatLngDtl().getLatlong().split(","));
                    lat1 = elephantList.get(0);
                    lng1 = elephantList.get(1);
                    // Each response rebuilds this list with a single point. Index 0 is the only
                    // entry, and both the marker and the camera use it.
                    containy = new ArrayList<>();
                    containy.add(new LatLng(Double.parseDouble(lat1), Double.parseDouble(lng1)));
                    livelat = (containy.get(0).latitude);
                    livelng = (containy.get(0).longitude);
                    vehnumstr = response.body().getList().getVeh_reg();
                    // The log records the single point placed on the map.
                    Log.d("MAP", "poo make size" + containy.size() + containy.toString());
                    if (Live2Screen.this != null) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // The icon is chosen by ignition state first, then speed, then
                                // vehtype. A speed of 8.0 or more counts as moving and gives the
                                // green icons where a type has them.
                                if (response.body().getList().getIgnState().equals("On") && response.body().getList().getSpeed() >= 8.0) {
                                    // The vehicle type is matched case-sensitively. Any type not
                                    // listed falls through to the final else of each branch.
                                    if (vehtype.equals("TRUCK")) {
                                        // The centre anchor puts the middle of the icon on the
                                        // position. The flat setting keeps the icon lying on the
                                        // map plane when the map is rotated or tilted.
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAR")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.cargreen))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else if (vehtype.equals("AUTO")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAMERA")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("BIKE")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikegreen))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else if (vehtype.equals("BUS")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    }
                                } else if (response.body().getList().getIgnState().equals("Off") && response.body().getList().getSpeed() >= 8.0) {
                                    if (vehtype.equals("TRUCK")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAR")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.cargreen))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else if (vehtype.equals("AUTO")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAMERA")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.busgreen))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("BIKE")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikegreen))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else if (vehtype.equals("BUS")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tg))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    }
                                } else if (response.body().getList().getIgnState().equals("On") && (response.body().getList().getSpeed() >= 0.0 || response.body().getList().getSpeed() <= 7.0)) {
                                    if (vehtype.equals("TRUCK")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ty))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAR")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.caryellow))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("AUTO")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAMERA")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.busyellow))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));


                                    } else if (vehtype.equals("BIKE")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikereddd))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("BUS")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.busyellow))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ty))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    }
                                } else if (response.body().getList().getIgnState().equals("Off") && response.body().getList().getSpeed() == 0.0) {
                                    speednew.setText("0.0" + "\n km/h");
                                    if (vehtype.equals("TRUCK")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAR")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.carred1))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else if (vehtype.equals("AUTO")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.uparredauto))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("CAMERA")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.busred))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else if (vehtype.equals("BIKE")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bikereddd))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));

                                    } else if (vehtype.equals("BUS")) {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    } else {
                                        mg = mMap.addMarker(new MarkerOptions()
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                                .position(containy.get(0))//add lat}} long
                                                .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                    }
                                } else {
                                    mg = mMap.addMarker(new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.tr))
                                            .position(containy.get(0))//add lat}} long
                                            .title(vehnumstr).anchor(0.5f, 0.5f).flat(true));
                                }
                                // A history flag of "1" zooms out to level 7. A flag of "0", null
                                // or empty zooms in to level 15. Any other value leaves the camera
                                // where it is, though the marker is still added.
                                if (mhistoyline != null && mhistoyline.equals("0")) {
                                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(containy.get(0), 15));
                                } else if (mhistoyline != null && mhistoyline.equals("1")) {
                                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(containy.get(0), 7));
                                } else if (mhistoyline == null || mhistoyline.equals("")) {
                                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(containy.get(0), 15));
                                }

                            }
                        });
                    }

                } else {
                    dialog.cancel();
                }
                // Both formats use the device's default time zone and locale. Today's date and the
                // current time therefore follow the phone's clock.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                        Locale.getDefault());
                currentDateandTime = sdf.format(new Date());
                SimpleDateFormat sdfhours = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

                // The window runs from midnight today to the current minute, in the form
                // "yyyy-MM-dd 00:00" up to "yyyy-MM-dd HH:mm".
                String shedulestarttime = currentDateandTime + " " + "00:00";
                String shedulendtime = sdfhours.format(new Date());
                Log.v("current", "getjourneycalled" + vehidmap);


                // The end time is passed first and the start time second.
                callhistoryreplayforkm(shedulendtime, shedulestarttime);
                // The totals are cleared and both lists hidden. The shimmer placeholder stands in
                // until the journey data arrives.
                stoppedt.setText("");
                runningT.setText("");
                totaldis.setText("");
                journeylist.setVisibility(View.GONE);
                alertlist.setVisibility(View.GONE);
                mShimmerViewContainer.startShimmerAnimation();
                shimmerlayoutforlist.setVisibility(View.VISIBLE);
                // The dialog is shown only while the activity is still alive. Showing a dialog on
                // a finishing or destroyed activity makes the window manager throw.
                if (!Live2Screen.this.isFinishing() && !Live2Screen.this.isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.show();
                        }
                    });
                }

                // The stored start is the bare date without "00:00". gettodayjourney also receives
                // this date-only start and the end time to the minute.
                finalstarttime = currentDateandTime;
                finalendtime = shedulendtime;

                gettodayjourney(vehidmap, currentDateandTime, shedulendtime);

                // restart the refresh timers after a delay when today's data is shown
                new Handler().postDelayed(() -> {
                    if (nnnn_timer != null && daterange != null && daterange.equals("Today")) {
                        nnnn_timer.start();
                        nnnn_timer_check.start();
                    }
                }, any_delay_in_ms);
            }

            @Override
            public void onFailure(Call<livelist> call, Throwable t) {
                // On failure the dialog is only dismissed. No journey lookup runs and the timers
                // are not restarted.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onConnectionSuspended(int i) { }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) { }

    /**
     * Moves the camera back to the last known point only when that point has left the visible map
     * region; it does nothing until the map, the point list and both previous coordinates are set.
     */
    private void CheckVisibility()
    {
        Log.i("sab","-1");

        if(mMap!=null)
        {
            Log.i("sab","0");
            LatLngBounds bounds = mMap.getProjection().getVisibleRegion().latLngBounds;

            Log.i("sab",String.valueOf(containy != null ? containy.size() : 0));

            if(containy!=null && lng_previous!=null && lat_previous!=null)
            {
                Log.i("sab","1");

                // The previous coordinates are stored as strings, so they are parsed here; a value
                // that is not a number throws NumberFormatException.
                LatLng pointToCheck = new LatLng(Double.parseDouble(lat_previous), Double.parseDouble(lng_previous));


                boolean isContains = bounds.contains(pointToCheck);

                if(isContains)
                {
                    Log.i("sab","inside");
                }
                else
                {
                    Log.i("sab","2");
                    if(lng_previous!=null && lat_previous!=null){
                        // Recentres over 1000 ms without changing the zoom, so the user's chosen
                        // zoom level is kept.
                        mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(lat_previous), Double.parseDouble(lng_previous))), 1000, new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {}
                            @Override
                            public void onCancel() {}
                        });
                    }

                    Log.i("sab","5");
                }
            }
            else
            {
                Log.i("sab","4");

            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * The client connects at once, but the timer decisions wait any_delay_in_ms so that the map
     * and timers set up elsewhere have time to exist first.
     */
    @Override
    public void onResume() {

        super.onResume();
        mapView.onResume();

        Log.v("resume","on resume");
        mGoogleApiClient.connect();


        new Handler().postDelayed(() -> {
            // Nothing is decided until the live timer has been created; before that, the delayed
            // task does nothing.
            if(nnnn_timer!=null) {
                // While in history mode (Historystatus 1), both timers stay stopped whatever
                // mlivestatus is.
                if (Historystatus == 1 && mlivestatus == 0) {
                    nnnn_timer.cancel();
                    nnnn_timer_check.cancel();

                }
                else if(Historystatus == 1 && mlivestatus == 1){
                    nnnn_timer.cancel();
                    nnnn_timer_check.cancel();

                }
                else if (daterange!=null && daterange.equals("Today")) {

                    // Coming back from the background, the map is cleared and the track is drawn
                    // again from scratch. Simply staying in the foreground restarts the existing
                    // timers instead.
                    if (wasInBackground) {
                        Log.v("cycle","Comes in foreground from background");
                        mMap.clear();


                        make_aniamtion1(Vehid);


                        wasInBackground = false;
                    } else {
                        Log.v("cycle","Still in foreground");
                        nnnn_timer.start();
                        nnnn_timer_check.start();

                    }
                    isAppInForeground=true;


                }
            }
        }, any_delay_in_ms);

    }

    /**
     * Both timers are stopped whenever the screen is no longer visible. The try block also absorbs
     * the NullPointerException raised if the timers were never created.
     */
    @Override
    public void onStop() {
        super.onStop();


            try{
                nnnn_timer.cancel();
                nnnn_timer_check.cancel();
            } catch (Exception e){
                e.printStackTrace();
            }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        Log.v("current","onMapReady");

        // The map reference is kept before anything else, because the click listeners and the
        // delayed resume task all read mMap.
        mMap=googleMap;

        handler=new Handler();



        mMap.getUiSettings().setMapToolbarEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap.getUiSettings().setTiltGesturesEnabled(true);


        // Traffic starts on, while redit starts at 0.
        mMap.setTrafficEnabled(true);

        mtraffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips redit between 0 and 1. The traffic layer and the icon follow the
                // branch that is taken.
                if(redit==0){
                    mMap.setTrafficEnabled(true);
                    mtraffic.setBackgroundResource(R.drawable.trafficlight);
                    redit=1;

                }
                else if(redit==1){
                    mMap.setTrafficEnabled(false);
                    mtraffic.setBackgroundResource(R.drawable.nontraffic);

                    redit=0;
                }
            }
        });

        map_selectt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mappyt alternates between hybrid (1) and normal (0). The icon shows the type the
                // next tap will switch to.
                if(mappyt==0){
                    mMap.setMapType(GoogleMap. MAP_TYPE_HYBRID);
                    map_selectt.setBackgroundResource(R.drawable.mapnew);
                    mappyt=1;

                }
                else if(mappyt==1){
                    mMap.setMapType(GoogleMap. MAP_TYPE_NORMAL);
                    map_selectt.setBackgroundResource(R.drawable.earth);
                    mappyt=0;
                }
            }
        });

        Log.v("current","resumecalled"+lati+longi);
        Log.v("current","resumecalled"+Vehid);
        // mhistoyline picks the starting zoom: "0" gives 15 (street level), while "1", null or ""
        // give 7 (regional). Any other value skips the camera move, so nothing is drawn from here.
        if(mhistoyline!=null &&mhistoyline.equals("0")){
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(livelat, livelng), 15f), 2000, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // Drawing starts only after the 2000 ms camera move finishes; a cancelled move
                    // leaves the dialog hidden and nothing drawn.
                    try {
                        dialog.show();
                        make_aniamtion1(Vehid);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
        else if(mhistoyline!=null &&mhistoyline.equals("1")){
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(livelat, livelng), 7f), 2000, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    try {
                        dialog.show();
                        make_aniamtion1(Vehid);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
        else if(mhistoyline==null || mhistoyline.equals("")){
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(livelat, livelng), 7f), 2000, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    try {
                        dialog.show();
                        make_aniamtion1(Vehid);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }



    /**
     * Vector drawables cannot be used as marker icons directly, so this one is drawn onto an
     * ARGB_8888 bitmap at its intrinsic size. For example, a 48x48 drawable gives a 48x48 bitmap,
     * which is then wrapped as a BitmapDescriptor.
     */
    BitmapDescriptor bitmapDescriptor(Context context, int vectordrawableid) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context,vectordrawableid);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap( vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * With the full journey list showing, back only closes it. Otherwise the screen closes, and if
     * its replay timer exists, the points and timers are dropped and the home list is opened again.
     */
    @Override
    public void onBackPressed() {

        Log.v("cycle","on onBackPressed");

        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return;
        } else {
            super.onBackPressed();

        }




        if(timer_for_history_replay!=null ){

            // The replay list is emptied before its timer is cancelled and set to null. Setting it
            // to null lets a later back press or onDestroy see that there is no replay left to
            // stop.
            if(loccy1!=null) {
                loccy1.clear();
            }

            timer_for_history_replay.cancel();
            timer_for_history_replay=null;

            if(nnnn_timer!=null )
            {
                nnnn_timer.cancel();
                nnnn_timer_check.cancel();

            }

            Intent intent = new Intent(Live2Screen.this, HomeSmoothScreen.class);
            startActivity(intent);

        }


    }



    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();

        Log.v("cycle","on back onDestroy");

        // This is the same replay teardown as on back press. The dialog is also cancelled so it
        // does not outlive the activity's window.
        if(timer_for_history_replay!=null ){

            if(loccy1!=null) {
                loccy1.clear();
            }

            timer_for_history_replay.cancel();
            timer_for_history_replay=null;
            if(nnnn_timer!=null ) {
                nnnn_timer.cancel();
                nnnn_timer_check.cancel();
            }

            if(dialog!=null) {
                if (dialog.isShowing()){
                    dialog.cancel();
                }
            }

        }
    }







    /**
     * Deletes depth first, children before their parent, because a directory can only be removed
     * once it is empty. It stops and returns false at the first child that cannot be deleted.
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




    /**
     * "no" marks a missing number. Numbers shorter than 9 characters are treated as missing too,
     * so both cases show the same centred toast instead of a call.
     */
    public void pass_all_intent(String num) {

        try {
            if (!num.equals("no")) {
                if(num.length()>=9) {
                    Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));

                    // A direct call needs CALL_PHONE. Without it the method returns quietly, and
                    // the permission request goes through getPermissionToReadUserContacts.
                    if (ActivityCompat.checkSelfPermission(Live2Screen.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without the call permission nothing is done here
                        return;
                    }
                    startActivity(mIntent);
                }
                else {
                    LayoutInflater li = LayoutInflater.from(Live2Screen.this);
                    View toastLayout = li.inflate(R.layout. toast_layout,
                            (ViewGroup) findViewById(R.id.toast_layout));

                    Toast toast2 = new Toast(Live2Screen.this);
                    TextView textView = (TextView) toastLayout.findViewById(R.id.textmessage);
                    textView.setText("No Phone Number.. !!");

                    Toast toast = new Toast(getApplicationContext());

                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 1, -4);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(toastLayout);

                    toast.show();

                }
            }
            else {

                LayoutInflater li = LayoutInflater.from(Live2Screen.this);
                View toastLayout = li.inflate(R.layout. toast_layout,
                        (ViewGroup) findViewById(R.id.toast_layout));

                Toast toast2 = new Toast(Live2Screen.this);
                TextView textView = (TextView) toastLayout.findViewById(R.id.textmessage);
                textView.setText("No Phone Number.. !!");

                Toast toast = new Toast(getApplicationContext());

                toast.setGravity(Gravity.CENTER_HORIZONTAL, 1, -4);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(toastLayout);

                toast.show();
            }

        }
        catch (Exception e){

            e.printStackTrace();
        }
    }






    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is the CALL_PHONE request made in getPermissionToReadUserContacts. Any
        // other code is passed on to the superclass.
        if (requestCode == 1) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Dnum may hold the literal text "null" as well as being empty; both mean there is
                // no number, and nommm is set to "no".
                if (!Dnum.equals("null") && !Dnum.isEmpty()) {
                    pass_all_intent(Dnum);
                } else {
                    nommm = "no";
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    public void getPermissionToReadUserContacts() {
        // Before Android M, permissions are granted at install time, so the call goes ahead
        // without asking at runtime.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(ContextCompat.checkSelfPermission(Live2Screen.this,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {
                // The permission is not granted yet, so it is requested
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                if (!Dnum.equals("null") && !Dnum.isEmpty()) {
                    pass_all_intent(Dnum);
                }
                else {
                    nommm="no";
                }
            }
        }
        else {
            if (!Dnum.equals("null") && !Dnum.isEmpty()) {
                pass_all_intent(Dnum);
            }
            else {
                nommm="no";
            }
        }
    }




    /**
     * This logs in again with the stored credentials to check whether the session is still valid.
     * Either an empty data list or "NO user found" logs the user out, wipes local data and opens
     * the login screen.
     */
    private void checkstatus_forlogout() {
        ForRestBase.createService(forinterface.class).login(new logingrequest(musernamet,mpass)).enqueue(new Callback<loginmodal>() {
            @Override
            public void onResponse(Call<loginmodal> call, Response<loginmodal> response) {

                // Matching is done on the exact server message text, so any change in wording on
                // the server means neither branch runs. A failed request changes nothing.
                if(response.body() != null && response.body().getMessage().equals("User Loggedin successfully!")){

                    List<logindata> list1 =response.body().getData();
                    if(list1!=null&&list1.size()>0){
                        for (int i=0;i<list1.size();i++){
                        }
                    }
                    else {
                        mSessionManager.setLogin(false, muserid);
                        clearApplicationData();
                        Intent mainIntent = new Intent(Live2Screen.this, Loginscreen.class);
                        startActivity(mainIntent);
                    }

                }
                else if(response.body() != null && response.body().getMessage().equals("NO user found")){
                    mSessionManager.setLogin(false, muserid);
                    clearApplicationData();
                    Intent mainIntent = new Intent(Live2Screen.this, Loginscreen.class);
                    startActivity(mainIntent);
                }

            }

            @Override
            public void onFailure(Call<loginmodal> call, Throwable t) {

            }
        });
    }


    /**
     * The cache directory's parent is the app's own data directory. Everything in it is deleted
     * except "lib", which holds the native libraries.
     */
    public void clearApplicationData() {
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if(appDir.exists()){
            String[] children = appDir.list();
            for(String s : children){
                if(!s.equals("lib")){
                    deleteDir(new File(appDir, s));
                    Log.i("EEEEEERRRRRROOOOOOORRRR", "**************** File /data/data/APP_PACKAGE/" + s +" DELETED *******************");
                }
            }
        }
    }

    private void callapiforlivetracking(String mlat,String mlng,String mVehicle,String mSelectedEmailId
            ,String mMessage,String mEffectDate,String mTimeslot1,String mTimeslot2,String mRadio){

        // The coordinates are sent to the server as one value joined by "~", so lat "12.5" and lng
        // "77.6" become "12.5~77.6".
        String join =  mlat + "~" + mlng;

                // Both coordinates must be present and non-empty before sharing; otherwise only a
                // toast is shown.
                if(mlat!=null && !mlat.isEmpty() && mlng!=null && !mlng.isEmpty()) {

                    Ssmuser.createService(forinterface.class).shareurlerror(
                            muserid,
                            musernamet,
                            mVehicle,
                            mSelectedEmailId,
                            join
                            , mgroupid
                            , mRadio,
                            "Shareurldatasave", mTimeslot1,mTimeslot2).enqueue(new Callback<shareurl>() {
                        @Override
                        public void onResponse(Call<shareurl> call, Response<shareurl> response) {
                            // The progress dialog is dismissed as soon as any response arrives,
                            // before its status is checked.
                            progress.dismiss();

                            // Only a successful status opens the share chooser, with the returned
                            // link placed first in the message text.
                            if(response.body() != null && response.body().getStatus()){

                                String shareurl=response.body().getUrl();

                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                String shareBody = musernamet + " has shared the realtime tracking details with you.Please click the following link to track the vehicle"+mVehicle;
                                String shareSub = shareBody;
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareurl+"\n"+shareBody);
                                startActivity(Intent.createChooser(shareIntent, "Share via"));
                            }
                        }

                        @Override
                        public void onFailure(Call<shareurl> call, Throwable t) {
                        }
                    });
            }
            else {
                    Toast.makeText(getApplicationContext(),"Please fill Date and Time",Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Looks up one vehicle and sets the lock icons from its AC state, where "On" shows the locked
     * icon.
     */
    private void getSingleCardData(String vn) {
        Call<elockserach> responseCall=ForRestBase.createService(forinterface.class).
                getsearchdata(mgroupid,vn,muserid);
        responseCall.enqueue(new Callback<elockserach>() {
            @Override
            public void onResponse(Call<elockserach> call, Response<elockserach> response) {



                if(response.body() != null && response.body().getMessage().equals("Ok"))
                {
                    Log.v("resume","resumecalled"+response.body().getMessage());
                    List<elocksearchdata> list1 = response.body().getList();
                    if (list1 != null && list1.size() > 0) {
                        for (int i = 0; i < list1.size(); i++) {

                            // the lock icons are shown only for access label "6"

                            if (maccesslabel.equals("6")) {
                                if (list1.get(i).getGpsDtl().getAcState() != null) {
                                    // When mhpadlock is "1", the immobiliser icon is shown next to
                                    // the lock; otherwise its visibility is left unchanged.
                                    if (mhpadlock.equals("1")) {
                                        if (list1.get(i).getGpsDtl().getAcState().equals("On")) {
                                            melock.setImageResource(R.drawable.lockmap);
                                            melock.setVisibility(View.VISIBLE);
                                            mimmbolizer.setVisibility(View.VISIBLE);
                                        }
                                        else {
                                            melock.setVisibility(View.VISIBLE);
                                            mimmbolizer.setVisibility(View.VISIBLE);
                                            melock.setImageResource(R.drawable.unlockmap);
                                        }
                                    } else {
                                        if (list1.get(i).getGpsDtl().getAcState().equals("On")) {
                                            melock.setImageResource(R.drawable.lockmap);
                                            melock.setVisibility(View.VISIBLE);
                                        } else {
                                            melock.setVisibility(View.VISIBLE);
                                            melock.setImageResource(R.drawable.unlockmap);
                                        }
                                    }

                                }



                            }

                            else {
                                melock.setVisibility(View.GONE);
                            }

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<elockserach> call, Throwable t) {

            }
        });
    }

    /**
     * Lists alert strings from alertData and picks an icon by the text's leading word.
     */
    public class alertadapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list throws here and the catch reports zero rows instead of crashing the
            // ListView.
            try {
                Log.d("PAGE", "alex journey size" + alertData.size());
                return alertData.size();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return alertData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so callers cannot tell rows apart by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is never reused, so no state
            // carries over between rows.
            View view = getLayoutInflater().inflate(R.layout.alertslist, null);
            try {

                TextView alertText = view.findViewById(R.id.btmSheetStopLoc);
                ImageView imageView = view.findViewById(R.id.btmSheetColorIndicator);

                        String currentItem = alertData.get(position);
                        alertText.setText(currentItem);

                        // Set image for each item

                if (currentItem.startsWith("Main Power")) {
                    imageView.setImageResource(R.drawable.ic_main_power);
                } else if (currentItem.startsWith("Free Wheeling")) {
                    imageView.setImageResource(R.drawable.ic_freewheeling);
                } else if (currentItem.startsWith("HarshBreak")) {
                    imageView.setImageResource(R.drawable.ic_harshbreak);
                } else if (currentItem.startsWith("HarshAcc")) {
                    imageView.setImageResource(R.drawable.ic_harshacc);
                } else if (currentItem.startsWith("Panic")) {
                    imageView.setImageResource(R.drawable.ic_panic);
                } else if (currentItem.startsWith("Idle")) {
                    imageView.setImageResource(R.drawable.ic_idle);
                } else if (currentItem.startsWith("Nightdrive")) {
                    imageView.setImageResource(R.drawable.ic_continous_drive);
                } else if (currentItem.startsWith("contineousDrive")) {
                    imageView.setImageResource(R.drawable.ic_continous_drive);
                } else if (currentItem.startsWith("overspeedKMT")) {
                    imageView.setImageResource(R.drawable.ic_overspeed);
                } else if(currentItem.startsWith("InternalPower")) {
                    imageView.setImageResource(R.drawable.ic_internal_power);
                } else {
                    imageView.setImageResource(R.drawable.ic_main_power);
                }




            } catch (Exception e) {
                e.printStackTrace();
                Log.i("Hello!", "Y u no see me?" + e.getMessage());
            }
            return view;
        }
    }

    /**
     * Lists JourdbResults rows, colouring each by its mode ("Running" green, "Idle" red).
     */
    public class jourdbadapter extends BaseAdapter {
        @Override
        public int getCount() {
            try {
                Log.d("PAGE", "alex journey size" + resultsnew.size());
                // The size that is logged comes from resultsnew, but the row count comes from
                // journew. If either is null the catch returns zero rows.
                return journew.size();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return journew.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.journeylist, null);
            try {
                // Any mode other than "Running" or "Idle" leaves the row's default text and
                // indicator, but the location, distance and time below are still filled in.
                if (journew.get(position).getMode().equals("Running")) {
                    ((TextView) view.findViewById(R.id.btmSheetRanTime)).setTextColor(Color.parseColor("#448C81"));
                    ((TextView) view.findViewById(R.id.btmSheetRanTime)).setText("Ran for " + journew.get(position).getTotsltime());
                    ((ImageView) view.findViewById(R.id.btmSheetColorIndicator)).setImageDrawable(ContextCompat.getDrawable(Live2Screen.this, R.drawable.baseline_circle_24));
                } else if (journew.get(position).getMode().equals("Idle")) {
                    ((TextView) view.findViewById(R.id.btmSheetRanTime)).setTextColor(Color.parseColor("#DD6868"));
                    ((TextView) view.findViewById(R.id.btmSheetRanTime)).setText("Stopped for " + journew.get(position).getTotsltime());
                    ((ImageView) view.findViewById(R.id.btmSheetColorIndicator)).setImageDrawable(ContextCompat.getDrawable(Live2Screen.this, R.drawable.baseline_circle_24red));
                }
                locationjourney = journew.get(position).getEndLocation();
                // Underscores in the location are shown as spaces, so "Main_Road" displays as
                // "Main Road".
                String location = locationjourney.replace("_", " ");
                ((TextView) view.findViewById(R.id.btmSheetStopLoc)).setText(location);
                ((TextView) view.findViewById(R.id.kmbtmsheet)).setText(String.valueOf(journew.get(position).getTotaldis()));
                ((TextView) view.findViewById(R.id.datetotal)).setText(String.valueOf(journew.get(position).getFromtime()));
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("Hello!", "Y u no see me?" + e.getMessage());
            }
            return view;
        }
    }

    /**
     * Lists today's journey segments from resultsnew. Tapping a row's imageView7 replays that
     * segment as history.
     */
    public class journeyadapter extends BaseAdapter {
        @Override
        public int getCount() {
            try {
                Log.d("PAGE", "alex journey size" + resultsnew.size());
                return resultsnew.size();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return resultsnew.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.journeylist, null);
            try {

                TextView time = view.findViewById(R.id.datetotal);
                time.setText(String.valueOf(resultsnew.get(position).getFromTime()));
                if (resultsnew.get(position).getMode().equals("Running")) {


                    // A running segment of exactly "0 KM" has no track to replay, so its replay
                    // button is hidden. Only this exact string hides it.
                    if (resultsnew.get(position).getTotalDistance().equals("0 KM")) {
                        view.findViewById(R.id.imageView7).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.imageView7).setVisibility(View.VISIBLE);
                    }
                    ((TextView) view.findViewById(R.id.btmSheetRanTime)).setTextColor(Color.parseColor("#448C81"));
                    ((TextView) view.findViewById(R.id.btmSheetRanTime)).setText("Ran for " + resultsnew.get(position).getTotalTime());
                    ((ImageView) view.findViewById(R.id.btmSheetColorIndicator)).setImageDrawable(ContextCompat.getDrawable(Live2Screen.this, R.drawable.baseline_circle_24));
                    // strip the " KM" unit before formatting to two decimals
                    String kmstring = resultsnew.get(position).getTotalDistance();
                    // If " KM" is absent, indexOf returns -1 and substring throws. The catch below
                    // then returns the row with only the fields set so far.
                    int endIndex = kmstring.indexOf(" KM");
                    kmstring = kmstring.substring(0, endIndex);
                    Log.v("Km", "km" + kmstring);
                    // For example, "12.345 KM" becomes "12.345", which is shown as "12.35 Km".
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma.
                    String two_digit_Km = String.format("%.2f Km", Double.parseDouble(kmstring));
                    ((TextView) view.findViewById(R.id.kmbtmsheet)).setText(two_digit_Km);

                } else if (resultsnew.get(position).getMode().equals("Idle")) {
                    // Idle segments never offer replay and hide their distance.
                    view.findViewById(R.id.imageView7).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.btmSheetRanTime)).setTextColor(Color.parseColor("#DD6868"));
                    ((TextView) view.findViewById(R.id.btmSheetRanTime)).setText("Stopped for " + resultsnew.get(position).getTotalTime());
                    ((ImageView) view.findViewById(R.id.btmSheetColorIndicator)).setImageDrawable(ContextCompat.getDrawable(Live2Screen.this, R.drawable.baseline_circle_24red));
                    ((TextView) view.findViewById(R.id.kmbtmsheet)).setVisibility(View.GONE);
                }
                // Running and idle rows both show the segment's start location.
                locationjourney = resultsnew.get(position).getStartLocation();
                String location = locationjourney.replace("_", " ");
                ((TextView) view.findViewById(R.id.btmSheetStopLoc)).setText(location);

                // The listener captures this row's position, so it reads resultsnew at tap time.
                // If the list has changed since then, it may read a different segment.
                view.findViewById(R.id.imageView7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String fromDatehistory = resultsnew.get(position).getFromTimetoMatch();
                        String endDatehistory = resultsnew.get(position).getToTimetoMatch();

                        historycard.setVisibility(View.VISIBLE);
                        mlive.setVisibility(View.VISIBLE);
                        // Switches into history mode. The search handler checks these two flags to
                        // decide what a new vehicle pick does.
                        Historystatus = 1;
                        mlivestatus = 0;
                        // The map is cleared before the replay so the live markers do not mix with
                        // the history track.
                        if (mMap != null) {
                            mMap.clear();
                        }

                            locationTimeBlink();
                            if (behavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                try {
                                    // Both live timers must stop before the history request. If
                                    // either is null, the exception skips the dialog and the
                                    // request, but the sheet is still hidden.
                                    nnnn_timer.cancel();
                                    nnnn_timer_check.cancel();
                                    dialog.show();

                                    // Note the argument order: the end time comes first, then the
                                    // start time.
                                    callapiforadapter(endDatehistory, fromDatehistory);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                try {
                                    nnnn_timer.cancel();
                                    nnnn_timer_check.cancel();
                                    dialog.show();

                                    callapiforadapter(endDatehistory, fromDatehistory);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                Log.i("Hello!", "Y u no see me?" + e.getMessage());
            }
            return view;
        }
    }

    /**
     * Lists vehicles matching the search box and filters them by registration.
     */
    public class searchdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            try {
                Log.d("PAGE", "alex list size" + searchnew.size());
                return searchnew.size();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return searchnew.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.searchlist, null);
            try {

                TextView time = view.findViewById(R.id.Vehiclenumber);
                time.setText(searchnew.get(position).getVeh_reg());
                // This replaces the list's single item listener each time a row is drawn. The
                // listener reads searchnew at click time using the clicked position, not the row's
                // position.
                searchlistlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mMap != null) {
                            mMap.clear();
                        }
                        search.setText(String.valueOf(searchnew.get(position).getVeh_reg()));
                        // Vehid holds the chosen vehicle's id as a string for the calls that
                        // follow.
                        Vehid = String.valueOf(searchnew.get(position).getId());

                        searchlistlist.setVisibility(View.INVISIBLE);
                        spinner.setAdapter(new ArrayAdapter<String>(Live2Screen.this, android.R.layout.simple_spinner_dropdown_item, dateselection));
                        // History mode restarts the replay for the chosen vehicle. Both live modes
                        // instead open the date-range card and start the live animation.
                        if (mlivestatus == 0 && Historystatus == 1) {
                            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            hideKeyboard();
                            search.clearFocus();
                            // Replay state is reset first, so the new vehicle's track starts at
                            // the beginning and does not append to the old points.
                            if (loccy1 != null) {
                                seekBar.setProgress(0);
                                loccy1.clear();
                            }
                            currentIndex = 0;
                            ii = 0;
                            if (timer_for_history_replay != null) {
                                timer_for_history_replay.cancel();
                            }
                            historycard.setVisibility(View.VISIBLE);
                            dialog.show();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime = format.format(new Date());
                            String currentDateandlive = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
                            mShimmerViewhistory.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            // Requests from midnight today ("yyyy-MM-dd 00:00") up to the current
                            // minute. The end time is the first argument.
                            callhistoryreplayfortoday(currentDateandlive, currentDateandTime + " 00:00");

                        } else if (mlivestatus == 1 && Historystatus == 1) {
                            daterangecard.setVisibility(View.VISIBLE);
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            // Only nnnn_timer is null-checked. nnnn_timer_check is assumed to
                            // exist whenever it does.
                            if (nnnn_timer != null) {
                                nnnn_timer.cancel();
                                nnnn_timer_check.cancel();
                            }
                            driverinfo.setText("NA");
                            hideKeyboard();
                            search.clearFocus();
                            make_aniamtion1(Vehid);
                            historycard.setVisibility(View.GONE);
                        } else if (mlivestatus == 1 && Historystatus == 0) {
                            daterangecard.setVisibility(View.VISIBLE);
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            if (nnnn_timer != null) {
                                nnnn_timer.cancel();
                                nnnn_timer_check.cancel();
                            }
                            driverinfo.setText("NA");
                            hideKeyboard();
                            search.clearFocus();
                            make_aniamtion1(Vehid);
                            historycard.setVisibility(View.GONE);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                Log.i("Hello!", "Y u no see me?" + e.getMessage());
            }
            return view;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    FilterResults results = new FilterResults();

                    try {
                        List<SearchResultdata> filterData = new ArrayList<SearchResultdata>();

                        // An empty query returns the full list, so clearing the box shows every
                        // vehicle again.
                        if (charSequence == null || charSequence.toString().length() == 0) {
                            results.values = searchnewall;
                            results.count = searchnewall.size();
                        } else {
                            // A non-empty query always searches the full list, searchnewall,
                            // without regard to case. A null registration throws, and the catch
                            // returns the results gathered so far.
                            for (SearchResultdata p : searchnewall) {
                                if (p.getVeh_reg().toUpperCase().contains(charSequence.toString().toUpperCase())) {

                                    Log.i("qwert", p.getVeh_reg());
                                    filterData.add(p);
                                }
                            }
                            results.values = filterData;
                            results.count = filterData.size();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return results;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                    try {
                        // No match shows the error text and hides the list, leaving searchnew as
                        // it was. A later match replaces searchnew, hides the error and, while
                        // the box is in use, shows the list again.
                        if (filterResults.count == 0) {
                            seracherror.setVisibility(View.VISIBLE);
                            searchlistlist.setVisibility(View.GONE);
                        } else {
                            seracherror.setVisibility(View.GONE);
                            if (search.hasFocus()) searchlistlist.setVisibility(View.VISIBLE);
                            // From here on searchnew refers to the filtered list, so getItem and
                            // the click handler index into the filtered matches.
                            searchnew = (List<SearchResultdata>) filterResults.values;
                            ((searchdapter) searchlistlist.getAdapter()).notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
    }
}
