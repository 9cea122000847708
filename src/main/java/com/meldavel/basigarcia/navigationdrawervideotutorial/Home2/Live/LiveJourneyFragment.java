/*
 * Shows one vehicle's journey segments, running and idle, with their totals for a chosen time
 * range, and lets the user switch to another vehicle from a searchable list. newInstance packs the
 * vehicle id and range into arguments, and onCreate reads them back. onViewCreated reads the
 * stored session values, starts the vehicle-list request, wires the range spinner, the pickers and
 * the search box, then requests the passed range. Each preset range, and each finished custom end
 * pick, writes finalstarttime and finalendtime, shows the shimmer and sends a journey request. Its
 * reply refills resultsnew and installs a fresh journeyadapter. Picking a vehicle replaces
 * vehicleId and repeats the stored range.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Journeymodel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SearchResultdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.searchList;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayjourneyResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the view references and the range and search state that the callbacks below share across
 * requests and replies.
 */
public class LiveJourneyFragment extends Fragment {
    // Arguments
    private String vehicleId;
    /**
     * startTime and endTime are used once, for the first request in onViewCreated; later ranges go
     * through finalstarttime and finalendtime.
     */
    private String startTime;
    private String endTime;

    // Keys for arguments
    private static final String ARG_VEHICLE_ID = "vehicleId";
    private static final String ARG_START_TIME = "startTime";
    private static final String ARG_END_TIME = "endTime";

    View Errormessage;
    String Threedendtime;
    String Threedstarttime;
    String Vehid;
    /**
     * Vehicle registrations already seen while getsearchapi drops duplicates from the search
     * reply.
     */
    List<String> check;
    String currentDateandTime;
    String currentTimealways;
    String date3days;
    String date7days;
    ConstraintLayout daterangecard;
    /**
     * Spinner labels. The listener matches on these exact strings, so a label changed here without
     * its matching branch leaves that choice doing nothing.
     */
    List<String> dateselection;
    String device_Token;
    EditText editText2;
    EditText edittext;
    String enddatetime;
    /**
     * After any range selection this holds a yyyy-MM-dd HH:mm string; before that it holds the
     * endTime argument. Vehicle selection sends it again as the end.
     */
    String finalendtime;
    /**
     * May be a bare yyyy-MM-dd date from a preset range or a yyyy-MM-dd HH:mm time from a custom
     * one, which is why readers pass it through rangestart.
     */
    String finalstarttime;
    String fromtime;
    String fromtimetext;
    ListView journeylist;
    TextInputLayout listingsearchLayout;
    private ShimmerFrameLayout mShimmerViewContainer;
    private ShimmerFrameLayout mShimmerViewhistory;
    String maccesslabel;
    TextView mfullview;
    String mgroupid;
    String mhistoyline;
    String mhpadlock;
    String mib;
    String mkmextra;
    String mparentid;
    String muserid;
    String musernamet;
    /**
     * Shared by both custom pickers, so each picker opens at the date and time the other one last
     * left.
     */
    Calendar myCalendar;
    /**
     * Rows of the current journey list. Each reply replaces the list rather than changing it, and
     * journeyadapter reads it by position.
     */
    List<todayjourneyResult> resultsnew;
    TextView runningT;
    String runningtimes;
    AutoCompleteTextView search;
    ListView searchlistlist;
    /**
     * The rows the vehicle list shows now: either the filtered subset or all of searchnewall.
     */
    List<SearchResultdata> searchnew;
    /**
     * Every vehicle from the last search reply, with duplicate registrations dropped. The filter
     * always searches this list and never searchnew.
     */
    List<SearchResultdata> searchnewall;
    TextView seracherror;
    LinearLayout shimmerlayoutforlist;
    Spinner spinner;
    String startDate;
    String startdate;
    /**
     * Custom start from the start picker. It stays null until a start is picked, which the end
     * picker checks.
     */
    String startdatetime;
    String starttime;
    TextView stoppedt;
    String stoppedtime;
    TextView texterror;
    TextView totaldis;
    String totaldiss;
    String totime;
    String totimetext;
    String vehtype;
    String weekdendtime;
    String weekstarttime;
    String yestr;
    String daterange = "Today";
    /**
     * Tracks whether the search box has focus, so the end icon acts as a cancel button only while
     * the list is open.
     */
    boolean searchFoucus = false;

    /**
     * Stores the three values in the argument bundle, where they survive the fragment being
     * recreated; onCreate reads them back. startTime may be a bare date or include a time, because
     * rangestart accepts both.
     */
    public static LiveJourneyFragment newInstance(String vehicleId, String startTime, String endTime) {
        LiveJourneyFragment fragment = new LiveJourneyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VEHICLE_ID, vehicleId);
        args.putString(ARG_START_TIME, startTime);
        args.putString(ARG_END_TIME, endTime);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Build this fragment through newInstance. Without arguments the three fields stay null, and
     * onViewCreated then passes a null start to rangestart, whose contains call throws
     * NullPointerException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vehicleId = getArguments().getString(ARG_VEHICLE_ID);
            startTime = getArguments().getString(ARG_START_TIME);
            endTime = getArguments().getString(ARG_END_TIME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_journey, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView mBack = view.findViewById(R.id.jourBackBtn);
        // The back button pops this fragment off the activity's back stack rather than finishing
        // the activity.
        mBack.setOnClickListener(view1 -> {
            requireActivity().getSupportFragmentManager().popBackStack();
        });

        daterangecard =  view.findViewById(R.id.daterange);
        myCalendar= Calendar.getInstance();
        //init
        journeylist =(ListView)view. findViewById(R.id.fulljourneylist);
        stoppedt =(TextView)view. findViewById(R.id.stoppti);
        totaldis =(TextView)view. findViewById(R.id.tdis);
        runningT =(TextView)view. findViewById(R.id.runtimebtm);
        search =(AutoCompleteTextView)view. findViewById(R.id.btmsheetnew);
        spinner=(Spinner)view. findViewById(R.id.btnsheet_spinner);
        edittext=(EditText)view. findViewById(R.id.textView4);
        editText2=(EditText)view. findViewById(R.id.textView5);
        searchlistlist  =(ListView) view.findViewById(R.id.btmSheetListviewsearch);
        seracherror =(TextView) view.findViewById(R.id.serachmessagelive);
        shimmerlayoutforlist = (LinearLayout)view. findViewById(R.id.shimmerlayoutforlist);
        mShimmerViewContainer = (ShimmerFrameLayout)view. findViewById(R.id.shimmer_view_container);
        listingsearchLayout =(TextInputLayout) view.findViewById(R.id.btmSheetSearchLayout);
        // checkstorage must run before getsearchapi, which sends mgroupid, and before any journey
        // request, which sends muserid.
        checkstorage();
        // The vehicle list loads asynchronously. Until its reply arrives the search list has no
        // adapter, and the text watcher skips filtering.
        getsearchapi();
        dateselection =new ArrayList<>();
        dateselection.add("Today");
        dateselection.add("Yesterday");
        dateselection.add("Last 3 days");
        dateselection.add("Last 1 week");
        dateselection.add("Custom Date Range");
        // The adapter keeps dateselection in insertion order, so positions 0 to 4 map to the five
        // labels above.
        ArrayAdapter<String>arrayAdapter=new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,dateselection);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        // Selected before the listener is set, so opening does not fire "Today" over the range given.
        spinner.setSelection(0, false);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // None of the five labels is "Search Date", so every selection passes this check
                // and reaches the label comparisons below.
                if(!(spinner.getSelectedItem().toString().equals("Search Date"))) {

                        // For Today, the list and totals are cleared and the shimmer is shown
                        // while the request runs. Both date boxes are locked because the range is
                        // fixed.
                        if (spinner.getSelectedItem().toString().equals("Today")) {
                            journeylist.setVisibility(View.GONE);
                            stoppedt.setText("");
                            runningT.setText("");
                            totaldis.setText("");
                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerlayoutforlist.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();
                            daterangecard.setVisibility(View.VISIBLE);
                            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime= simpleDateFormat.format(new Date());
                            SimpleDateFormat simpleDateFormat2=new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            // The two formats give the day alone and the current minute.
                            // gettodayjourney_daterange turns the day into the range start by
                            // appending 00:00:00.
                            String currentTime= simpleDateFormat2.format(new Date());
                            //text for date -time
                            String datetime1=new SimpleDateFormat("E, dd MMM yyyy HH:mm").format(new Date());
                            String datetime2=new SimpleDateFormat("E, dd MMM yyyy").format(new Date());
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(datetime2+" 00:00");
                            editText2.setText(datetime1);
                            // finalstarttime gets the bare date, so a later rangestart call turns
                            // it into midnight. At 14:30, for example, the stored range runs from
                            // yyyy-MM-dd to yyyy-MM-dd 14:30 on the same day.
                            finalstarttime=currentDateandTime;
                            finalendtime=currentTime;
                            // The date goes in the endtime slot and the current minute in the
                            // startime slot. gettodayjourney_daterange sends them in that order as
                            // start and end, so the request runs from midnight to now.
                            gettodayjourney_daterange( currentDateandTime,currentTime);

                        } //yesterday
                        else if(spinner.getSelectedItem().toString().equals("Yesterday")){
                            stoppedt.setText("");
                            runningT.setText("");
                            totaldis.setText("");
                            journeylist.setVisibility(View.GONE);
                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            shimmerlayoutforlist.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.startShimmerAnimation();
                            daterange="Yesterday";
                            daterangecard.setVisibility(View.VISIBLE);
                            // One day in milliseconds is 86,400,000. It is computed in int
                            // arithmetic, stays below the int limit, and only then widens to long.
                            Date dt2 = new Date(System.currentTimeMillis() - (1000*60*60*24*1));
                            java.text.SimpleDateFormat sdf2 = new java.text.SimpleDateFormat("yyyy-MM-dd");
                            // Formatted in the default time zone, so yestr is the calendar date 24
                            // hours ago.
                            yestr= (sdf2.format(dt2));
                            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            currentDateandTime= simpleDateFormat.format(new Date());
                            Date dt3 = new Date(System.currentTimeMillis() - (1000*60*60*24*1));
                            java.text.SimpleDateFormat sdf4 = new java.text.SimpleDateFormat("E, dd MMM yyyy HH:mm");
                            String strdate=(sdf4.format(dt3));
                            Date dt4 = new Date(System.currentTimeMillis() - (1000*60*60*24*1));
                            java.text.SimpleDateFormat sdf3 = new java.text.SimpleDateFormat("E, dd MMM yyyy");
                            String strdate2=(sdf3.format(dt4));
                            // Yesterday's range is fixed at 00:00 to 23:59 of that date, so both
                            // boxes are locked.
                            edittext.setEnabled(false);
                            editText2.setEnabled(false);
                            edittext.setText(strdate2+" 00:00");
                            editText2.setText(strdate2+" 23:59");
                            finalstarttime=yestr;
                            finalendtime=yestr+" 23:59";
                            // Same argument shape as Today. The bare date becomes yyyy-MM-dd
                            // 00:00:00 in the request, and the end is yyyy-MM-dd 23:59.
                            gettodayjourney_daterange(yestr,yestr+" 23:59");

                        } else if (spinner.getSelectedItem().toString().equals("Last 3 days")) {

                        stoppedt.setText("");
                        runningT.setText("");
                        totaldis.setText("");
                        journeylist.setVisibility(View.GONE);
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        shimmerlayoutforlist.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.startShimmerAnimation();
                        daterange="Last 3 days";
                        daterangecard.setVisibility(View.VISIBLE);
                        // Three days is 259,200,000 ms, still inside int range. Only the date part
                        // of the result is kept.
                        Date dt5 = new Date(System.currentTimeMillis() - (1000*60*60*24*3));
                        java.text.SimpleDateFormat sdf5= new java.text.SimpleDateFormat("yyyy-MM-dd");
                        date3days = (sdf5.format(dt5));
                        Threedendtime =date3days;

                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        currentDateandTime= simpleDateFormat.format(new Date());
                        //start time

                         finalstarttime=Threedendtime;
                        finalendtime=currentDateandTime;
                        // Arguments go (end, start): the current minute as the end, and midnight
                        // three days back as the start. Run at 14:30 on the 10th, this requests
                        // the 7th at 00:00 through the 10th at 14:30.
                        gettodayjourney_daterangeforcustom( currentDateandTime,Threedendtime+" 00:00");
                        // The box labels are filled after the request is queued. The reply is
                        // delivered later, so this order does not affect what the list shows.
                        Date dt6 = new Date(System.currentTimeMillis() - (1000*60*60*24*3));
                        java.text.SimpleDateFormat sdf6 = new java.text.SimpleDateFormat("E, dd MMM yyyy");
                        String strdate5=(sdf6.format(dt6));
                        //current datetime
                        Date dt7 = new Date(System.currentTimeMillis());
                        java.text.SimpleDateFormat sdf7 = new java.text.SimpleDateFormat("E, dd MMM yyyy HH:mm");
                        String strdate3=(sdf7.format(dt7));
                        edittext.setEnabled(false);
                        editText2.setEnabled(false);

                        //datetime at 12:00AM for 3 days
                        edittext.setText(strdate5+" 00:00");
                        editText2.setText(strdate3);

                    } else if (spinner.getSelectedItem().toString().equals("Last 1 week")) {
                        stoppedt.setText("");
                        runningT.setText("");
                        totaldis.setText("");
                        journeylist.setVisibility(View.GONE);
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        shimmerlayoutforlist.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.startShimmerAnimation();
                        daterangecard.setVisibility(View.VISIBLE);
                        daterange="Last 1 week";
                        // Seven days is 604,800,000 ms, below the int limit of 2,147,483,647, so
                        // the product does not overflow.
                        Date dt5 = new Date(System.currentTimeMillis() - (1000*60*60*24*7));
                        java.text.SimpleDateFormat sdf5= new java.text.SimpleDateFormat("yyyy-MM-dd");
                        date7days = (sdf5.format(dt5));
                         weekdendtime= date7days;

                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        currentDateandTime= simpleDateFormat.format(new Date());
                        finalstarttime=weekdendtime;
                        finalendtime=currentDateandTime;
                        // Same shape as Last 3 days: the range runs from midnight seven days back
                        // to the current minute.
                        gettodayjourney_daterangeforcustom( currentDateandTime,weekdendtime+" 00:00");
                        Date dt6 = new Date(System.currentTimeMillis() - (1000*60*60*24*7));
                        java.text.SimpleDateFormat sdf6 = new java.text.SimpleDateFormat("E, dd MMM yyyy");
                        String strdate5=(sdf6.format(dt6));
                        Date dt7 = new Date(System.currentTimeMillis());
                        java.text.SimpleDateFormat sdf7 = new java.text.SimpleDateFormat("E, dd MMM yyyy HH:mm");
                        String strdate3=(sdf7.format(dt7));
                        edittext.setEnabled(false);
                        editText2.setEnabled(false);
                        edittext.setText(strdate5+" 00:00");
                        editText2.setText(strdate3);

                    } else if (spinner.getSelectedItem().toString().equals("Custom Date Range")) {

                        // Choosing Custom only shows the shimmer and unlocks the boxes. No request
                        // is sent until an end time is picked, so the shimmer runs until then, and
                        // the previous totals stay on screen.
                        journeylist.setVisibility(View.GONE);
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        shimmerlayoutforlist.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.startShimmerAnimation();
                        daterangecard.setVisibility(View.VISIBLE);
                        daterange="Custom";

                        edittext.setEnabled(true);
                        editText2.setEnabled(true);

                        // DatePickerDialog1
                        DatePickerDialog.OnDateSetListener datePickerDialog =new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR,year);
                                myCalendar.set(Calendar.MONTH,month);
                                myCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                                String myFormat="yyyy-MM-dd";
                                // Locale.US keeps the date digits ASCII whatever the device
                                // language.
                                SimpleDateFormat timeFormat = new SimpleDateFormat(myFormat, Locale.US);
                                int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
                                int minute = myCalendar.get(Calendar.MINUTE);
                                // The true flag selects a 24-hour dialog, matching the HH fields
                                // used in the strings.
                                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),

                                        (view1, hourOfDay, minute1) -> {
                                            myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                            myCalendar.set(Calendar.MINUTE, minute1);
                                            String SelectedTmeText=hourOfDay+":"+minute1;
                                            // Only the date part comes from the calendar; the time
                                            // is added from the picker values so it matches the
                                            // end format.
                                            startDate=( timeFormat.format(myCalendar.getTime()));
                                            // Zero-padded like the end time: picking 9:05 yields
                                            // "2024-05-10 09:05".
                                            startdatetime=String.format(Locale.US, "%s %02d:%02d", startDate, hourOfDay, minute1);
                                            // Picking a start sends no request. The range is only
                                            // requested once the end picker below finishes.
                                            edittext.setText(startdatetime);

                                        }, hour, minute, true);

                                timePickerDialog.show();
                            }

                        };


                        // These listeners are set each time Custom is chosen, replacing the
                        // previous ones. On other ranges the boxes are disabled, so taps there do
                        // not open the pickers.
                        edittext.setOnClickListener(v -> {
                            new DatePickerDialog(getActivity(),datePickerDialog,myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                        });


                        // End picker: the same date-then-time flow, but its time callback also
                        // fixes the range and sends the request.
                        DatePickerDialog.OnDateSetListener datePickerDialog2 =new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR,year);
                                myCalendar.set(Calendar.MONTH,month);
                                myCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                                // The hours and minutes are set on myCalendar just before
                                // formatting, so the result is zero-padded: 18:05 gives yyyy-MM-dd
                                // 18:05.
                                String myFormat="yyyy-MM-dd HH:mm";
                                SimpleDateFormat timeFormat = new SimpleDateFormat(myFormat, Locale.US);

                                int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
                                int minute = myCalendar.get(Calendar.MINUTE);
                                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                                        (view1, hourOfDay, minute1) -> {
                                            myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                            myCalendar.set(Calendar.MINUTE, minute1);
                                            editText2.getText().clear();
                                            enddatetime=(timeFormat.format(myCalendar.getTime()));
                                            editText2.setText((timeFormat.format(myCalendar.getTime())));
                                            // With no start picked yet, the range keeps the start it
                                            // already had, the one the start box still shows.
                                            if (startdatetime == null) startdatetime = rangestart(finalstarttime);
                                            // From here the stored range is the custom one, so a
                                            // vehicle picked later reuses these two times.
                                            finalstarttime=startdatetime;
                                            finalendtime=enddatetime;
                                            // Arguments go (end, start) to match the swapped order
                                            // of gettodayjourney_daterangeforcustom.
                                            gettodayjourney_daterangeforcustom(enddatetime,startdatetime);

                                        }, hour, minute, true);

                                timePickerDialog.show();
                            }

                        };
                        editText2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new DatePickerDialog(getActivity(),datePickerDialog2,myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                            }
                        });

                    }

                    }
                }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The guard skips filtering until getsearchapi's reply has installed a
                // searchdapter. The cast assumes that is the only adapter ever set on this list.
                if (searchlistlist != null && searchlistlist.getAdapter() != null){
                    searchdapter nowobj=(searchdapter) searchlistlist.getAdapter();
                    // The Filter runs performFiltering off the main thread and then calls
                    // publishResults on it to update the list.
                    nowobj.getFilter().filter(s);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listingsearchLayout.setEndIconOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The icon acts only while the box has focus, when it shows the cancel drawable;
                // otherwise a tap on the search icon does nothing.
                if (searchFoucus)
                {
                    searchlistlist.setVisibility(View.INVISIBLE);
                    // Clearing the text fires the watcher with an empty query, which restores the
                    // full list, and getsearchapi then fetches a fresh copy.
                    search.getText().clear();
                    getsearchapi();
                    hideKeyboard();
                    Log.v("search", "thisline");
                    // Dropping focus runs the focus listener's else branch, which hides the list
                    // and swaps the icon back to search.
                    search.clearFocus();
                }
            }
        });

        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                {
                    searchlistlist.setVisibility(View.VISIBLE);
                    // Clearing on focus starts each search from an empty query. The full
                    // de-duplicated list therefore shows when the box is entered, even after a
                    // selection filled in a registration.
                    search.getText().clear();

                    listingsearchLayout.setEndIconDrawable(R.drawable.ic_cancel);
                    searchFoucus=true;
                }
                else
                {
                    searchlistlist.setVisibility(View.INVISIBLE);

                    listingsearchLayout.setEndIconDrawable(R.drawable.ic_search);
                    searchFoucus=false;
                }

            }
        });

        // The first load uses the times passed in newInstance.
        shimmerlayoutforlist.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmerAnimation();
        finalstarttime=startTime;
        finalendtime=endTime;
        // startTime goes through rangestart, so a bare date becomes its midnight. endTime is sent
        // unchanged as the end of the range.
        gettodayjourney_daterangeforcustom(finalendtime,rangestart(finalstarttime));

    }

    // A Custom range starts at its picked time; the other ranges start at midnight of a bare date.
    // The live screen's custom ranges use it too.
    static String rangestart(String finalstarttime) {
        // For example, yyyy-MM-dd becomes yyyy-MM-dd 00:00, while yyyy-MM-dd 09:05 is returned as
        // is. Only a space is checked, so any string containing one passes through unchanged; a
        // null argument throws NullPointerException.
        return finalstarttime.contains(" ") ? finalstarttime : finalstarttime+" 00:00";
    }

    //sharepreference
    private void checkstorage(){
        // Each value lives in its own preferences file. A missing key yields an empty string, so
        // the requests then send empty ids rather than null.
        SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences("TOKEN",Context.MODE_PRIVATE);
        device_Token = prefs.getString("token", "");
        prefs = getActivity().getApplicationContext().getSharedPreferences("mkm",Context.MODE_PRIVATE);
        mkmextra = prefs.getString("mkm", "");
        prefs = getActivity().getApplicationContext().getSharedPreferences("username",Context.MODE_PRIVATE);
        musernamet = prefs.getString("username", "");
        prefs = getActivity().getApplicationContext().getSharedPreferences("grouid",Context.MODE_PRIVATE);
        mgroupid = prefs.getString("grouid", "");
        prefs = getActivity().getApplicationContext().getSharedPreferences("userid",Context.MODE_PRIVATE);
        muserid = prefs.getString("userid", "");
        prefs = getActivity().getApplicationContext().getSharedPreferences("mparentuser",Context.MODE_PRIVATE);
        mparentid = prefs.getString("mparentuser", "");
        prefs = getActivity().getApplicationContext().getSharedPreferences("Imb",Context.MODE_PRIVATE);
        mib = prefs.getString("Imb", "");
        prefs = getActivity().getApplicationContext().getSharedPreferences("vehtype",Context.MODE_PRIVATE);
        vehtype = prefs.getString("vehtype", "");
        prefs = getActivity().getApplicationContext().getSharedPreferences("savemap",Context.MODE_PRIVATE);
        mhistoyline = prefs.getString("savemap", "");
        prefs = getActivity().getApplicationContext().getSharedPreferences("padlockt",Context.MODE_PRIVATE);
        mhpadlock = prefs.getString("padlockt", "");
        prefs = getActivity().getApplicationContext().getSharedPreferences("acceslabel",Context.MODE_PRIVATE);
        maccesslabel = prefs.getString("acceslabel", "");

    }

    // the service takes the start (second argument here) before the end (first argument)
    private void gettodayjourney_daterangeforcustom(String endtime,String startime) {
        // Sends the two strings as given, with nothing appended. Callers pass full yyyy-MM-dd
        // HH:mm strings, adding 00:00 or calling rangestart for bare dates.
        forinterface userService = ForRestBase.createService(forinterface.class);
        // vehicleId is read when the call is built, so a vehicle picked from the search list
        // applies to every later request.
        Call<Journeymodel> newreq = userService.gettodayjourney(vehicleId,muserid,startime,endtime, "0");
        newreq.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                // A fresh list is made before the body is checked, so a null body or a non-Ok
                // message leaves the new adapter with zero rows.
                resultsnew = new ArrayList<>();
                if (response.body() != null && response.body().getMessage().equals("Ok")){
                    List<todayjourneyResult> today = response.body().getData();
                    stoppedtime=response.body().getStoppageTime();
                    runningtimes=response.body().getRunningTime();
                    totaldiss=response.body().getTotalDistance();
                    fromtime=response.body().getFromTime();
                    totime=response.body().getToTime();
                    // The totals are shown exactly as the server sends them, with no formatting.
                    stoppedt.setText(response.body().getStoppageTime());
                    runningT.setText(response.body().getRunningTime());
                    totaldis.setText(response.body().getTotalDistance());

                    if (today!=null && today.size()>0)
                    {
                        // The list is rebuilt on every pass, so only the last copy survives. The
                        // result is one copy of today. With empty or null data, resultsnew stays
                        // empty, so no earlier range's rows are shown.
                        for (int i=0;i<today.size();i++){
                            resultsnew = new ArrayList<>();
                            resultsnew.addAll(today);


                        }

                    }

                }
                // This runs whether or not the message was "Ok", so a non-"Ok" reply shows the
                // list empty.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                shimmerlayoutforlist.setVisibility(View.GONE);
                journeylist.setVisibility(View.VISIBLE);
                // A new adapter is set on each reply instead of notifying the old one, so getCount
                // reads the resultsnew just assigned. If two requests overlap, the list shows
                // whichever reply arrives last.
                journeylist.setAdapter(new journeyadapter());

            }


            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {
                // Failure only ends the loading. journeylist keeps whatever visibility the range
                // branch gave it.
                journeyfailed();
            }

        });
    }

    /**
     * Used only by Today and Yesterday. The first argument is the day whose midnight starts the
     * range, and the second is the full range end; the date gains 00:00:00, seconds included.
     */
    private void gettodayjourney_daterange(String endtime,String startime) {
        forinterface userService = ForRestBase.createService(forinterface.class);
        // For Yesterday, (yyyy-MM-dd, yyyy-MM-dd 23:59) becomes a start of yyyy-MM-dd 00:00:00 and
        // an end of yyyy-MM-dd 23:59.
        Call<Journeymodel> newreq = userService.gettodayjourney(vehicleId,muserid,endtime+" 00:00:00",startime, "0");
        newreq.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                // Reply handling matches gettodayjourney_daterangeforcustom: totals and rows
                // refresh on Ok, and the list is shown on every reply, empty when the reply was
                // not Ok.
                resultsnew = new ArrayList<>();
                if (response.body() != null && response.body().getMessage().equals("Ok")){
                    List<todayjourneyResult> today = response.body().getData();
                    stoppedtime=response.body().getStoppageTime();
                    runningtimes=response.body().getRunningTime();
                    totaldiss=response.body().getTotalDistance();
                    fromtime=response.body().getFromTime();
                    totime=response.body().getToTime();
                    stoppedt.setText(response.body().getStoppageTime());
                    runningT.setText(response.body().getRunningTime());
                    totaldis.setText(response.body().getTotalDistance());

                    if (today!=null && today.size()>0)
                    {
                        for (int i=0;i<today.size();i++){
                            resultsnew = new ArrayList<>();
                            resultsnew.addAll(today);


                        }

                    }

                }
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                shimmerlayoutforlist.setVisibility(View.GONE);
                journeylist.setVisibility(View.VISIBLE);
                journeylist.setAdapter(new journeyadapter());

            }


            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {
                journeyfailed();
            }

        });
    }


    // A failed journey request ends the loading and says so.
    private void journeyfailed() {
        // Stops and hides both loading views, so they do not keep spinning after a timeout or
        // network error.
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
        shimmerlayoutforlist.setVisibility(View.GONE);
        Toast.makeText(journeylist.getContext(), "Connection time out for Journey data", Toast.LENGTH_SHORT).show();
    }

    //hide keyboard
    private void hideKeyboard()
    {
        // Hides the keyboard for whichever view holds focus in the activity. With no focused view
        // it does nothing.
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view != null)
        {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //today journey adapter
    public class journeyadapter extends BaseAdapter {
        /**
         * The catch turns a null resultsnew into zero rows rather than an exception inside the
         * ListView.
         */
        @Override
        public int getCount() {
            try {
                Log.d("PAGE","dana journey size"+resultsnew.size());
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
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated on every call and the recycled view is ignored. With a null
            // parent, the row's root layout parameters are not applied.
            view = getActivity().getLayoutInflater().inflate(R.layout.journeylist, null);
            // Any exception while filling the row is logged, and the partly filled row is still
            // returned, so one bad record does not stop the list.
            try {

                TextView datetotal = (TextView)view.findViewById(R.id.datetotal);
                ImageView kmimage = (ImageView)view.findViewById(R.id.imageView7);

                datetotal.setText(String.valueOf(resultsnew.get(position).getFromTime()));

                // Rows are styled by mode: "Running" in green with a distance, and "Idle" in red
                // without one. Any other mode keeps the layout's default text and indicator.
                if(resultsnew.get(position).getMode().equals("Running")){
                    if (resultsnew.get(position).getTotalDistance().equals("0 KM")){
                        kmimage.setVisibility(View.GONE);
                    }
                    else {
                        kmimage.setVisibility(View.GONE);
                    }

                    TextView runningamount = (TextView) view.findViewById(R.id.btmSheetRanTime);
                    runningamount.setTextColor(0xff448C81);
                    runningamount.setText("Ran for "+resultsnew.get(position).getTotalTime());
                    ImageView runningamount1 = (ImageView) view.findViewById(R.id.btmSheetColorIndicator);
                    Drawable drawable = ContextCompat.getDrawable(getActivity(),R.drawable.baseline_circle_24);
                    runningamount1.setImageDrawable(drawable);

                    String km=resultsnew.get(position).getTotalDistance();
                    // The distance must be a number followed by " KM": "12.5 KM" gives "12.5",
                    // printed as "12.50 Km". Without " KM", indexOf returns -1, substring throws,
                    // and the catch returns the row without its location.
                    String newkm = km.substring(0, km.indexOf(" KM"));
                    Log.v("Km","km"+newkm);
                    double km2=Double.parseDouble(newkm);
                    // String.format uses the default locale, so the decimal separator follows the
                    // device, for example 12,50 Km in some locales.
                    String d = String.format("%.2f Km",km2);
                    TextView kmT = (TextView) view.findViewById(R.id.kmbtmsheet);
                    kmT.setText(d);

                }else if(resultsnew.get(position).getMode().equals("Idle")){
                    kmimage.setVisibility(View.GONE);
                    TextView runningamount = (TextView) view.findViewById(R.id.btmSheetRanTime);
                    runningamount.setTextColor(0xffDD6868);
                    runningamount.setText("Stopped for "+resultsnew.get(position).getTotalTime());
                    ImageView runningamount1 = (ImageView) view.findViewById(R.id.btmSheetColorIndicator);
                    Drawable drawable = ContextCompat.getDrawable(getActivity(),R.drawable.baseline_circle_24red);
                    runningamount1.setImageDrawable(drawable);
                    TextView kmT = (TextView) view.findViewById(R.id.kmbtmsheet);
                    kmT.setVisibility(View.GONE);

                }

                // Underscores in the start location become spaces, so "A_B" shows as "A B". A null
                // location throws, and the row keeps the fields already set.
                String loc=resultsnew.get(position).getStartLocation().replace("_"," ");

                TextView km = (TextView) view.findViewById(R.id.btmSheetStopLoc);
                km.setText(loc);

                // imageView7 is the same view as kmimage, so it ends hidden for every row that
                // reaches this line.
                ImageView hview = (ImageView) view.findViewById(R.id.imageView7);
                hview.setVisibility(View.GONE);
                hview.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            catch (Exception e) {
                e.printStackTrace();

                Log.i("Hello!", "Y u no see me?" + e.getMessage());


            }
            return view;
        }
    }

//get search api
 private void getsearchapi(){
     // Requests the vehicles of the stored group id. On failure nothing changes, and the list
     // keeps any adapter it already had.
     forinterface userService = ForRestBase.createService(forinterface.class);
     Call<searchList> newreq = userService.searchvehicle(mgroupid);
     newreq.enqueue(new Callback<searchList>() {
         @Override
         public void onResponse(Call<searchList> call, Response<searchList> response) {
             // Only an Ok reply replaces the lists; otherwise the old ones stay.
             if (response.body() != null && response.body().getMessage().equals("Ok")){
                 List<SearchResultdata> resultdata = response.body().getList();
                 searchnewall = new ArrayList<>();

                 check= new ArrayList<>();
                 // Drops duplicates by registration and keeps the first record of each:
                 // registrations A, B, A give two rows, A and B. check.contains scans the list, so
                 // the work grows with the square of the reply size.
                 for (SearchResultdata data:resultdata){
                     if(!check.contains(data.getVeh_reg()))
                     {
                         check.add(data.getVeh_reg());

                         searchnewall.add(data);

                     }
                 }
                 // searchnew starts as a separate list, so the filter can later point it at a
                 // subset while searchnewall keeps every vehicle.
                 searchnew= new ArrayList<>();
                 searchnew.addAll(searchnewall);

                 // Setting this adapter shows the full list and lets the text watcher start
                 // filtering.
                 searchlistlist.setAdapter(new  searchdapter());

             }

         }

         @Override
         public void onFailure(Call<searchList> call, Throwable t) {

         }
     });
 }


    /**
     * Backs the vehicle list with searchnew and filters against searchnewall. publishResults swaps
     * searchnew and then refreshes this same adapter.
     */
    public class searchdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            try {
                Log.d("PAGE","dana list size"+searchnew.size());
                // As in journeyadapter, a null searchnew counts as zero rows.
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
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are inflated fresh on each call and show only the registration.
            view = getActivity().getLayoutInflater().inflate(R.layout.searchlist, null);
            try {
                TextView vehnumber = (TextView) view.findViewById(R.id.Vehiclenumber);
                vehnumber.setText(searchnew.get(position).getVeh_reg());
                // The list's item listener is replaced on every row render. Each copy is the same,
                // so the last one set handles taps.
                searchlistlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                        // position indexes searchnew as currently filtered, which is what the
                        // visible rows show. Setting the text fires the watcher, which filters the
                        // list down to that registration.
                        search.setText(String.valueOf(searchnew.get(position).getVeh_reg()));
                        Vehid=String.valueOf(searchnew.get(position).getId());
                        // vehicleId now drives every later journey request, including range
                        // changes made from the spinner.
                        vehicleId=Vehid;
                        searchlistlist.setVisibility(View.INVISIBLE);


                        // This reuses the last range, with finalendtime as the later instant.
                        gettodayjourney_daterangeforcustom(finalendtime,rangestart(finalstarttime));
                        daterangecard.setVisibility(View.VISIBLE);
                        hideKeyboard();
                        search.clearFocus();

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

                    FilterResults filterResults = new FilterResults();
                    List<SearchResultdata> FilteredList = new ArrayList<>();

                    try {


                        // An empty query returns the full list, searchnewall.
                        if (charSequence == null || charSequence.toString().length() == 0) {

                            // The full list object itself is returned, not a copy, so searchnew
                            // and searchnewall then refer to the same list.
                            filterResults.values = searchnewall;
                            filterResults.count = searchnewall.size();

                        } else {

                            for (SearchResultdata newlist : searchnewall) {


                                // Matches any part of the registration, ignoring case: "ab1"
                                // matches "XAB12".
                                if (newlist.getVeh_reg().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                                    Log.i("qwert", newlist.getVeh_reg());
                                    FilteredList.add(newlist);
                                }
                            }

                            filterResults.values = FilteredList;
                            filterResults.count = FilteredList.size();
                         }
                    } catch (Exception e) {
                        // After an exception the results keep their default count of 0, which
                        // publishResults treats as no match.
                        e.printStackTrace();
                    }
                    return filterResults;


                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    try {
                        // When nothing matches, the list is hidden and searchnew keeps its
                        // previous contents; the next match, while the box is in use, shows the
                        // list again.
                        if (filterResults.count == 0) {
                            seracherror.setVisibility(View.VISIBLE);
                            searchlistlist.setVisibility(View.GONE);
                        } else {
                            seracherror.setVisibility(View.GONE);
                            if (search.hasFocus()) searchlistlist.setVisibility(View.VISIBLE);
                            // The unchecked cast holds because performFiltering only stores
                            // List<SearchResultdata> values.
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
