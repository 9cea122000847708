package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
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
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;

import com.meldavel.basigarcia.navigationdrawervideotutorial.DatabaseSQ.DatabaseHelper;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Elock.Elock;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayHistoryResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.SessionManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Screen for one vehicle that switches between three modes (live tracking, history replay and
 * nearby search), tracked by mlivestatus, Historystatus and nearby, plus a bottom sheet of
 * journeys, stoppages and alerts for a chosen date range.
 */
public class Live2Screen extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    CardView CardhistoryToday;
    CardView CardhistoryYesterday;
    CardView Cardhistorycustom;
    CardView Cardhistorydates;
    CardView Cardhistoryweek;
    String Dname;
    View Errormessage;
    Location FromLocation;
    EditText Fromedittext;
    TextView TexthistoryToday;
    TextView Texthistorycustom;
    TextView Texthistoryweek;
    TextView Texthistoryyest;
    String Threedendtime;
    EditText ToeditText2;
    String Vehid;
    ListView alertlist;
    BottomSheetBehavior<RelativeLayout> behavior;
    RelativeLayout bottom_visible;
    RelativeLayout btmsheet;
    ImageView callbtn;
    String clientnameshare;
    String currentDateandTime;
    LinearLayout currentlocation;
    TextView currenttext;
    String date3days;
    String date7days;
    ConstraintLayout daterangecard;
    List<String> dateselection;
    DatabaseHelper db;
    Dialog dialog;
    Dialog dialogMoreShareUrl;
    Dialog dialogMoreShareUrllive;
    TextView driverinfo;
    EditText eTHistory2;
    EditText editText2;
    EditText editText3;
    EditText editText4;
    EditText editText5;
    EditText edittext;
    String emailshare;
    String enddatetime;
    EditText etHistory;
    ImageView expand;
    ImageView expandexit;
    String finalendtime;
    String finalstarttime;
    ImageView gobutton;
    Handler handler1;
    private Handler handlernew;
    ImageView historybutton;
    LinearLayout historycard;
    TextView historykm;
    ImageView historystopiocn;
    int ii;
    ListView journeylist;
    int km;
    String lat2;
    String lat_intent;
    TextInputLayout listingsearchLayout;
    double livelat;
    double livelng;
    ImageView livelocation;
    TabLayout livetabtab;
    String lng2;
    String lng_intent;
    String location;
    ImageView locationBtn;
    TextView locationmain;
    TextView locationt;
    String locationtext;
    List<todayHistoryResult> loccy1;
    GoogleMap mMap;
    SessionManager mSessionManager;
    private ShimmerFrameLayout mShimmerViewContainer;
    private ShimmerFrameLayout mShimmerViewhistory;
    MapView mapView;
    ImageView map_selectt;
    double maxspeedvalue;
    ImageView mback;
    Button mbuttoncall;
    ImageView mcanccel;
    TextView mdistancekm;
    ImageView mdownload;
    ImageView mdownloadjour;
    ImageView melock;
    TextView mfullview;
    Marker mg;
    String mhpadlock;
    String mib;
    ImageView mimmbolizer;
    CardView mlive;
    ImageView mshare;
    ImageView mtraffic;
    Calendar myCalendar;
    LinearLayout nearbyrange;
    EditText nearbyrangeedi;
    EditText nearbyrangetext;
    CountDownTimer nnnn_timer;
    CountDownTimer nnnn_timer_check;
    String phoneshare;
    ImageView playicon;
    ProgressDialog progress;
    private RadioButton radioSexButton;
    private RadioGroup radioSexGroup;
    TextView runningT;
    TextView runningTm;
    AutoCompleteTextView search;
    ListView searchlistlist;
    TextView searchnearbybtn;
    SeekBar seekBar;
    TextView seracherror;
    LinearLayout shimmerlayoutforlist;
    String speed;
    TextView speednew;
    TextView speedorgpst;
    TextView speedorgpstmain;
    Spinner spinner;
    LinearLayout spinnerforlive;
    String startDate;
    String startdatetime;
    String starttime;
    TextView stoppedt;
    TextView stoppedtm;
    Location targetLocation;
    TextView texterror;
    CountDownTimer timer_for_history_replay;
    TextView totaldis;
    TextView totaldism;
    String vehnumstr;
    String vehnumtext;
    String vehreg;
    String weekdendtime;
    String yestr;
    /**
     * Label of the current date range, reused by the tab listener to re-query with the same range.
     * Must match one of the strings tested there: "Today", "Yesterday", "Last 3 days", "Last 1
     * week" or "Custom".
     */
    String daterange = "Today";
    /**
     * 1 while history replay or a past date range is active, 0 in live mode.
     */
    int Historystatus = 0;
    /**
     * 1 in live mode, 0 in history replay. Together with Historystatus and nearby, it picks the
     * branch taken by the back button, the spinner and the search field.
     */
    int mlivestatus = 1;
    /**
     * Position in the history replay points. Reset to 0 together with ii whenever the replay is
     * torn down.
     */
    private int currentIndex = 0;
    int nearby;
    /**
     * True while the search field has focus. The end icon then acts as "cancel search" rather than
     * "search".
     */
    boolean searchFoucus;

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
                // Latitude and longitude are passed as doubles here. The immobilizer screen
                // receives them as strings instead.
                intent.putExtra("lat",livelat);
                intent.putExtra("lng",livelng);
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

                                // These reassign the screen-level edittext and editText2 fields to
                                // the share dialog's views. Later code that sets text on those
                                // fields writes into this dialog instead of the main date boxes.
                                edittext = (EditText) dialogMoreShareUrl.findViewById(R.id.startdateshre);
                                editText2 = (EditText) dialogMoreShareUrl.findViewById(R.id.enddateshre);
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
                                        callapiforlivetracking(edittext.getText().toString(), editText2.getText().toString(), vehnumstr, Vehid, "address", "0 kmp", emailshare, phoneshare, clientnameshare);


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
                            finalstarttime = currentDateandTime;
                            finalendtime = Threedendtime + " 00:00";
                            // Passed as (now, three days ago at 00:00), so the later time comes
                            // first.
                            gettodayjourneyfordiagnostic(Vehid, currentDateandTime, Threedendtime + " 00:00");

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

                            finalstarttime = currentDateandTime;
                            finalendtime = weekdendtime + " 00:00";


                            gettodayjourneyfordiagnostic(Vehid, currentDateandTime, weekdendtime + " 00:00");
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
                                            // Hour and minute are joined without padding, e.g. 9
                                            // and 5 give "9:5" after the date.
                                            startdatetime = startDate + " " + hourOfDay + ":" + minute;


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
                                            // The formatted part already includes HH:mm, and the
                                            // picked hour and minute are appended again after a
                                            // space.
                                            enddatetime = sdf.format(myCalendar.getTime()) + " " + hourOfDay + ":" + minute;


                                            editText2.setText(sdf.format(myCalendar.getTime()));
                                            dialog.show();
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
                                            startdatetime = startDate + " " + hourOfDay + ":" + minute;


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
                                            enddatetime = sdf.format(myCalendar.getTime()) + " " + hourOfDay + ":" + minute;


                                            editText2.setText(sdf.format(myCalendar.getTime()));
                                            dialog.show();
                                            finalstarttime = startdatetime;
                                            finalendtime = enddatetime;
                                            // Replay starts only after the end time is picked, and
                                            // the start comes from the earlier start picker. If
                                            // the start was never picked, startdatetime is
                                            // whatever it held before.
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

                            // Unlike the first live branch, the start is passed first here.
                            gettodayjourneyfordiagnostic(Vehid, Threedendtime + " 00:00", currentDateandTime);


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

                            gettodayjourneyfordiagnostic(Vehid, weekdendtime + " 00:00", currentDateandTime);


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
                                            startdatetime = startDate + " " + hourOfDay + ":" + minute;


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
                                            enddatetime = sdf.format(myCalendar.getTime()) + " " + hourOfDay + ":" + minute;


                                            editText2.setText(sdf.format(myCalendar.getTime()));
                                            dialog.show();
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
                            // No space before "23:59" here, giving e.g. "yyyy-MM-dd23:59", unlike
                            // the Movement and Stoppages tabs.
                            finalendtime = yestr + "23:59";

                            gettodayjourney_daterange(yestr, yestr + "23:59");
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
                            // No space is added, so "yyyy-MM-dd" + "00:00" becomes
                            // "yyyy-MM-dd00:00".
                            callalertsapi(Vehid, currentDateandTime + "00:00", currentDateandTime3);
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
                            callalertsapi(Vehid, currentDateandTime + "00:00", currentDateandTime3);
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

                            callalertsapi(Vehid, yestr + "00:00", yestr + "23:59");
                        } else if (daterange.equals("Last 3 days")) {
                            Date days3back = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3L));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            date3days = simpleDateFormat.format(days3back);
                            Threedendtime = date3days;

                            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            currentDateandTime = df2.format(new Date());


                            // Alerts for three days and one week send the start date with no time
                            // part.
                            callalertsapi(Vehid, Threedendtime, currentDateandTime);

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
                            callalertsapi(Vehid, weekdendtime, currentDateandTime);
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

}
