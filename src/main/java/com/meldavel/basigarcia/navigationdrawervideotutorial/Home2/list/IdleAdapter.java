/*
 * Binds a list of vehicle tracking records to RecyclerView rows, with an optional loading-footer
 * row for paging and a filter on vehicle registration. The displayed rows always come from
 * runResults, and add, remove, clear and the footer methods edit that list in place and send
 * matching change notifications. The filter builds a subset from contactList, stores it in
 * contactListFiltered and then makes it the displayed list, so after any filtering runResults and
 * contactListFiltered are the same object. Row taps read contactListFiltered at the tapped
 * position and pass that record to a ContactsAdapterListener supplied by the caller. Four string
 * flags given at construction decide which optional cards a row reveals.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew;

import java.util.ArrayList;
import java.util.List;

public class IdleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable
{
    /**
     * The list the adapter displays; the count, view type, binding and getItem all index into it.
     */
    private List<RunResultnew> runResults;
    private List<RunResultnew> idleResults;
    /**
     * Source list for filtering; an empty search makes this exact list the displayed one.
     */
    private List<RunResultnew> contactList;
    /**
     * Row clicks resolve their record here by adapter position, so its order has to match
     * runResults; filtering makes both the same list.
     */
    private List<RunResultnew> contactListFiltered;
    private Context context;
    private ContactsAdapterListener listener;
    String gpslong;
    String gpslat;
    int minIndex = 0;
    int km;
    int maxIndex = 0;
    public static final double AVERAGE_RADIUS_OF_EARTH_KM = 6371;
    /**
     * True while the last entry of runResults is the placeholder for the loading footer;
     * getItemViewType and publishResults both depend on it.
     */
    private boolean isLoadingAdded = false;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Feature flags; only the exact value "1" turns on the matching card in a row, and all four
     * are compared with equals during binding, so none may be null.
     */
    private String mtemp;
    private String mac;
    private String mpadlock;
    private String mevehicle;
    /**
     * The lists are kept by reference, so edits made through this adapter show up in the caller's
     * lists and the other way round.
     */
    public IdleAdapter(List<RunResultnew> MoviesList, List<RunResultnew> idleresults, List<RunResultnew> contactList, List<RunResultnew> contactListFiltered, String mtemp, String mac, String mpadlock, String mevehicle, Context context, ContactsAdapterListener listener) {
        this.runResults = MoviesList;
        this.idleResults = idleresults;
        this.contactList = contactList;
        this.contactListFiltered = contactListFiltered;
        this.context = context;
        this.listener = listener;
        this.mtemp = mtemp;
        this.mac = mac;
        this.mpadlock = mpadlock;
        this.mevehicle = mevehicle;
    }

    public List<RunResultnew> getRunResults() {
        return runResults;
    }

    /**
     * Replaces the list without any notify call, so nothing is redrawn until the caller triggers
     * one.
     */
    public void setRunResults(List<RunResultnew> runResults) {
        this.runResults = runResults;
    }

    public List<RunResultnew> getIdleResults() {
        return idleResults;
    }

    public void setIdleResults(List<RunResultnew> idleResults) {
        this.idleResults = idleResults;
    }

    public List<RunResultnew> getContactList() {
        return contactList;
    }

    public void setContactList(List<RunResultnew> contactList) {
        this.contactList = contactList;
    }

    public List<RunResultnew> getContactListFiltered() {
        return contactListFiltered;
    }

    public void setContactListFiltered(List<RunResultnew> contactListFiltered) {
        this.contactListFiltered = contactListFiltered;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ContactsAdapterListener getListener() {
        return listener;
    }

    public void setListener(ContactsAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only ever returns ITEM or LOADING, so the null starting value is always
        // replaced.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;

    }


    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        // Inflated with attachToRoot false because the RecyclerView attaches row views itself.
        View v1 = inflater.inflate(R.layout.item_listnewdatafigma, parent, false);
        viewHolder = new MovieVH(v1);
        return viewHolder;
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Read before the switch, so for the footer row this is the empty placeholder record,
        // which is then not used.
        RunResultnew movie = runResults.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                MovieVH movieVH = (MovieVH) holder;

                movieVH.mvehnum.setText(movie.getVehReg());
                movieVH.Mgpstime.setText("Updated at:" + movie.getGpsDtl().getLatLngDtl().getGpstime());
                movieVH.mspeed.setText(String.valueOf(movie.getGpsDtl().getSpeed()));
                // A speed of 8 or more counts as ignition on, whatever state is reported
                if (movie.getGpsDtl().getIgnState().equals("On") && movie.getGpsDtl().getSpeed() >= 8.0) {
                    movieVH.mignstatus.setText("ON");
                } else if (movie.getGpsDtl().getIgnState().equals("Off") && movie.getGpsDtl().getSpeed() >= 8.0) {
                    movieVH.mignstatus.setText("ON");
                } else {
                    movieVH.mignstatus.setText("OFF");
                }
                String s = String.valueOf(movie.getGpsDtl().getTemperature());
                movieVH.tempValue.setText(s);
                // Underscores in the address become spaces, e.g. "Main_Street_North" is shown as
                // "Main Street North".
                String address = movie.getGpsDtl().getLatLngDtl().getAddr();
                address = address.replace("_", " ");
                movieVH.mlocation.setText(address);
                movieVH.mpoi.setText(movie.getGpsDtl().getLatLngDtl().getPoi());
                // Only RUNNING hides the since-time label. It is made visible first, so a
                // recycled view that once held a RUNNING vehicle shows it again for later modes.
                movieVH.sincetime.setVisibility(View.VISIBLE);
                if (movie.getGpsDtl().getMode() != null && movie.getGpsDtl().getMode().equals("RUNNING")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#448C81"));
                    movieVH.sincetime.setVisibility(View.GONE);
                } else if (movie.getGpsDtl().getMode() != null && movie.getGpsDtl().getMode().equals("IDLE")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    movieVH.sincetime.setText("Idle since:" + movie.getGpsDtl().getModeTime());
                } else if (movie.getGpsDtl().getMode() != null && movie.getGpsDtl().getMode().equals("STOPPED")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    movieVH.sincetime.setText("Stopped since:" + movie.getGpsDtl().getModeTime());
                } else if (movie.getGpsDtl().getMode() != null && movie.getGpsDtl().getMode().equals("NOT WORKING")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    movieVH.sincetime.setText("N/W since:" + movie.getGpsDtl().getModeTime());
                } else {
                    movieVH.sincetime.setTextColor(Color.parseColor("#FF8900"));
                    movieVH.sincetime.setText("time since:" + movie.getGpsDtl().getModeTime());
                }

                // With no AC state the label keeps the text of the record it last showed, since
                // row views are reused.
                if (movie.getGpsDtl().getAcState() != null) {
                    movieVH.ac.setText(movie.getGpsDtl().getAcState());
                }
                // An e-lock value of "5" hides the lock icon. For any other value the icon follows
                // the AC state, closed when "On" and open otherwise. With no AC state the icon
                // keeps whatever visibility it had from its last use.
                if (movie.getGpsDtl().getElock() != null && movie.getGpsDtl().getElock().equals("5")) {
                    movieVH.melock.setVisibility(View.GONE);
                } else {
                    if (movie.getGpsDtl().getAcState() != null) {
                        if (movie.getGpsDtl().getAcState().equals("On")) {
                            movieVH.melock.setVisibility(View.VISIBLE);
                            movieVH.melock.setImageResource(R.drawable.ic_lock_closed);
                        } else {
                            movieVH.melock.setImageResource(R.drawable.ic_baseline_lock_open_24);
                            movieVH.melock.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // These cards are only ever made visible here, never hidden, so when a flag is not
                // "1" the card keeps the visibility the row layout gives it.
                if (mtemp.equals("1")) {
                    movieVH.mcardvtemp.setVisibility(View.VISIBLE);
                    String stemp = String.valueOf(movie.getGpsDtl().getTemperature());
                    movieVH.tempValue.setText(stemp);
                }
                if (mac.equals("1")) {
                    if (movie.getGpsDtl().getAcState() != null) {
                        movieVH.ac.setText(movie.getGpsDtl().getAcState());
                    }
                    movieVH.mcardvac.setVisibility(View.VISIBLE);
                }

                // With either flag on, the main power voltage is shown with a percent sign, e.g.
                // "82" becomes "82 %", and a null voltage hides the card.
                if (mpadlock.equals("1") || mevehicle.equals("1")) {
                    if (movie.getGpsDtl().getMain_powervoltage() != null) {
                        movieVH.mcardbattery.setVisibility(View.VISIBLE);
                        String sb = movie.getGpsDtl().getMain_powervoltage() + " %";
                        movieVH.mbttystate.setText(sb);

                    } else {
                        movieVH.mcardbattery.setVisibility(View.GONE);
                    }
                }

                break;
            case LOADING:
//                Do nothing
                LoadingVH loadingVH = (LoadingVH) holder;
                break;
        }

    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows.
        return runResults == null ? 0 : runResults.size();
    }

    /**
     * Holds one vehicle row's views and wires each tappable area to a listener callback once, at
     * creation; since the holder is reused for other records, each callback looks up its record by
     * current position instead of keeping one.
     */
    protected class MovieVH extends RecyclerView.ViewHolder
    {
        private TextView mvehnum,mnearestaddressapi,mdestination,mfuel,mpartyname;
        TextView tempValue;
        private TextView mYear, mpoi;
        private TextView mlocation, mgpstime, mspeed, mignstatus, sincetime, ac,Mgpstime,mstatus,mkm;
        TextView mbttystate;
        private TextView malert;
        LinearLayout mlineraleft;
        LinearLayout mlinearright;
        CardView mcardview;
        ImageView shareinfo;
        LinearLayout mcardvtemp;
        LinearLayout mcardvac;
        LinearLayout mcardalert;
        LinearLayout mcardbattery;
        ImageView melock;
        ImageView moreinfo;
        public MovieVH(View itemView) {
            super(itemView);
            mvehnum = itemView.findViewById(R.id.textView3);
            mpoi = itemView.findViewById(R.id.poi);
            Mgpstime = itemView.findViewById(R.id.gpstime);
            shareinfo = itemView.findViewById(R.id.imageView5);
            tempValue = itemView.findViewById(R.id.homeScreenSingleCardTemp);
            mlocation = itemView.findViewById(R.id.locationhome2);
            mgpstime = itemView.findViewById(R.id.gpstime);
            mspeed = itemView.findViewById(R.id.speedhome2);
            mignstatus = itemView.findViewById(R.id.ignstate);
            sincetime = itemView.findViewById(R.id.textrunningidle);
            ac = itemView.findViewById(R.id.achome2);
            malert = itemView.findViewById(R.id.alert);
            mcardview = itemView.findViewById(R.id.cardview);
            melock = itemView.findViewById(R.id.elockimage);
            moreinfo=itemView.findViewById(R.id.moreinfodata);
            mcardvtemp =itemView.findViewById(R.id.homeScreenSingleCardTempBtn);
            mcardvac = itemView.findViewById(R.id.acleavecard);
            mcardalert=itemView.findViewById(R.id.alerttouch);
            mcardbattery =itemView.findViewById(R.id.bttystateus);
            mbttystate = itemView.findViewById(R.id.bttystate);
            mcardalert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current position, which is used to index
                    // contactListFiltered rather than runResults.
                    listener.onalertclick(contactListFiltered.get(getAdapterPosition()));

                }
            });

            mcardvac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onacclick(contactListFiltered.get(getAdapterPosition()));
                }
            });

            shareinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onshare(contactListFiltered.get(getAdapterPosition()));
                }
            });

            mcardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onContactSelected(contactListFiltered.get(getAdapterPosition()));
                }
            });

            melock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.elockselected(contactListFiltered.get(getAdapterPosition()));
                }
            });

            mcardvtemp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.ontempclick(contactListFiltered.get(getAdapterPosition()));
                }
            });

            moreinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.moreinfo(contactListFiltered.get(getAdapterPosition()));
                }
            });


        }
    }



    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while the flag is set; e.g. with 11
        // entries and the footer added, position 10 is LOADING and positions 0 to 9 are ITEM.
        return (position == runResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                if (charString.isEmpty()) {
                    contactListFiltered = contactList;
                } else {
                    // Keeps rows whose registration contains the search text ignoring case, e.g.
                    // "ka01" keeps "KA01AB1234".
                    List<RunResultnew> filteredList = new ArrayList<>();
                    for (RunResultnew row : contactList) {
                        // Rows with a null or empty registration never match.
                        if (!TextUtils.isEmpty(row.getVehReg())) {
                            // match on vehicle registration
                            if (row.getVehReg().toLowerCase().contains(charString.toLowerCase()) || row.getVehReg().contains(constraint)) {
                                filteredList.add(row);
                            }
                        }
                    }
                    contactListFiltered = filteredList;
                    Log.v("LIST", "Error: " + filteredList.size());
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = contactListFiltered;
                Log.v("LIST", "Error: " + ((List<RunResultnew>) filterResults.values).size());
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The placeholder sits at the end of the old displayed list, so it is dropped
                // there before that list is replaced; left set, the flag would mark the last real
                // row of the new list as the footer.
                if (isLoadingAdded) {
                    isLoadingAdded = false;
                    runResults.remove(runResults.size() - 1);
                }
                // The cast requires an ArrayList; after an empty search this is contactList
                // itself.
                contactListFiltered = (ArrayList<RunResultnew>) results.values;

                // From here runResults and contactListFiltered are one object, and after an empty
                // search contactList is that object too, so add and remove then also change the
                // filter source.
                runResults = contactListFiltered;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * One callback per tappable area of a row, each given the record at the tapped position.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(RunResultnew contact);

        void onalertclick(RunResultnew alert);

        void onacclick(RunResultnew ac);

        void onshare(RunResultnew share);

        void elockselected(RunResultnew elock);

        void moreinfo(RunResultnew more);
        void ontempclick(RunResultnew temp);
    }


    /**
     * Appends at the end, so while the footer is present a new record lands after the placeholder
     * and getItemViewType then treats the new record as the footer; remove the footer before
     * adding and add it back afterwards.
     */
    public void add(RunResultnew r) {
        runResults.add(r);
        notifyItemInserted(runResults.size() - 1);
    }

    /**
     * Inserts one record at a time with one insert notification each, not a single range
     * notification.
     */
    public void addAll(List<RunResultnew> moveResults) {
        for (RunResultnew result : moveResults) {
            Log.v("LIST", "Error: " + moveResults.size());
            add(result);
        }
    }

    /**
     * Finds the first entry equal to r by equals; a record not in the list is ignored.
     */
    public void remove(RunResultnew r) {
        int position = runResults.indexOf(r);
        if (position > -1) {
            runResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removee(RunResultnew r) {
        // The position comes from idleResults, but the adapter's rows come from runResults, so
        // the removal is notified only when idleResults is the shown list.
        int position = idleResults.indexOf(r);
        if (position > -1) {
            idleResults.remove(position);
            if (idleResults == runResults) {
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * The flag is cleared first so the placeholder is removed like any other entry; each removal
     * sends its own notification until the list is empty.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is an empty RunResultnew appended to runResults, and getItemViewType renders the
     * last position as LOADING while the flag is set.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new RunResultnew());
    }

    public void removeLoadingFooter() {
        // The flag is cleared before any removal so getItemViewType stops treating the last entry
        // as the footer, even when nothing is removed.
        boolean wasAdded = isLoadingAdded;
        isLoadingAdded = false;

        // The last item is removed only while the footer is shown.
        if (wasAdded && runResults.size() != 0) {


            int position = runResults.size() - 1;
            RunResultnew item = getItem(position);

            if (item != null) {
                runResults.remove(position);

                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside runResults, as List.get does.
     */
    public RunResultnew getItem(int position) {
        return runResults.get(position);
    }

    /**
     * Footer row from item_progress; onBindViewHolder binds nothing to it, so the progress bar
     * shows as the layout defines it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        private ProgressBar mProgress;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgress = itemView.findViewById(R.id.loadmore_progress);

        }
    }
}
