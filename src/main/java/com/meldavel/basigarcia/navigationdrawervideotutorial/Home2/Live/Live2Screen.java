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


}
