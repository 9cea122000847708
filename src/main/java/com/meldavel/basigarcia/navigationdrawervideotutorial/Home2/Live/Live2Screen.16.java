package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import android.app.Dialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.JourdbResults;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SearchResultdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayHistoryResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayjourneyResult;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity that shows a map with live and history views of a vehicle, with bottom-sheet lists for
 * alerts, journeys and vehicle search. The two int flags mlivestatus and Historystatus record
 * which mode is active.
 */
public class Live2Screen extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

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

                        // An empty query returns the current searchnew, not the full list, so
                        // clearing the box keeps the last shown matches.
                        if (charSequence == null || charSequence.toString().length() == 0) {
                            results.values = searchnew;
                            results.count = searchnew.size();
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
                        // it was. A later match replaces searchnew but does not make the list
                        // visible again here.
                        if (filterResults.count == 0) {
                            seracherror.setVisibility(View.VISIBLE);
                            searchlistlist.setVisibility(View.GONE);
                        } else {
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



    GoogleMap mMap;

    String currentDateandTime;
    CardView mlive;
    private ShimmerFrameLayout mShimmerViewContainer;
    private ShimmerFrameLayout mShimmerViewhistory;
    LinearLayout historycard;
    Spinner spinner;
    Dialog dialog;
    CountDownTimer timer_for_history_replay;
    ConstraintLayout daterangecard;
    TextView driverinfo;
    String Vehid;
    AutoCompleteTextView search;
    ListView searchlistlist;
    /**
     * The list currently shown in search. It is replaced by filter results.
     */
    List<SearchResultdata> searchnew;
    /**
     * The full vehicle list that every non-empty query is matched against.
     */
    List<SearchResultdata> searchnewall;
    TextView seracherror;
    BottomSheetBehavior<RelativeLayout> behavior;
    ListView journeylist;
    /**
     * Timers that drive live updates. They are cancelled whenever history or a new vehicle takes
     * over.
     */
    CountDownTimer nnnn_timer;
    CountDownTimer nnnn_timer_check;
    List<todayjourneyResult> resultsnew;
    List<JourdbResults> journew;
    String locationjourney;
    private List<String> alertData = new ArrayList<>();
    List<todayHistoryResult> loccy1;
    /**
     * 0 and 1 are the only values assigned. History mode sets this to 1 and mlivestatus to 0.
     */
    int Historystatus = 0;
    int mlivestatus = 1;
    List<String> dateselection;
    SeekBar seekBar;
    /**
     * Reset to 0 together with currentIndex when a replay restarts.
     */
    int ii;
    private int currentIndex = 0;
}
