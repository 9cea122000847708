/*
 * Binds vehicle-tracking rows into a RecyclerView list, with an optional trailing progress row for
 * paging. runResults is the list that is displayed and counted. The constructor also keeps
 * idleResults, a contactList that the search filter scans by registration, and
 * contactListFiltered, which every click handler reads to pick the row it passes to
 * ContactsAdapterListener. Each filter run replaces runResults with its match list, so after a
 * search the displayed list and the clicked list are the same object. The paging footer is an
 * empty RunResultnew kept at the end of runResults while isLoadingAdded is true, and four
 * "1"/other switch strings decide which optional panels (temperature, AC, battery) a row shows.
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

public class StopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    String gpslat, gpslong;
    int km;
    public  static final double AVERAGE_RADIUS_OF_EARTH_KM = 6371;
    int minIndex = 0, maxIndex = 0;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder: ITEM inflates the vehicle card and LOADING the progress row.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * runResults feeds getItemCount and binding, contactList is the filter's source, and
     * contactListFiltered is where click handlers look up rows. All are held by reference, so
     * outside changes to these lists show through here.
     */
    private List<RunResultnew> runResults,idleResults,contactList,contactListFiltered;
    private Context context;
    private ContactsAdapterListener listener;
    /**
     * Switch strings compared with "1" through equals on every item bind, so none of them may be
     * null once item rows are shown.
     */
    private  String mtemp,mac,mpadlock,mevehicle;


    /**
     * True while the last element of runResults is the placeholder from addLoadingFooter.
     * getItemViewType and publishResults both rely on the flag and that row agreeing.
     */
    private boolean isLoadingAdded = false;

    public List<RunResultnew> getRunResults() {
        return runResults;
    }
    /**
     * Swaps the displayed list by reference without notifying the RecyclerView, so the caller has
     * to trigger a refresh for the new rows to appear.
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

    public StopAdapter(List<RunResultnew> moviesList, List<RunResultnew> idleMoviesList, List<RunResultnew> movies,
                       List<RunResultnew> myResults, String temp,
                       String ac_status, String padlockstatus, String evehicle,
                       Context context, ContactsAdapterListener listener) {
        // The first list is what is shown at first; a filter run later replaces it.
        this.runResults = moviesList;
        this.idleResults = idleMoviesList;
        this.contactList=movies;
        this.contactListFiltered=myResults;
        this.context = context;
        this.listener = listener;
        this.mtemp=temp;
        this.mac=ac_status;
        this.mpadlock=padlockstatus;
        this.mevehicle=evehicle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than ITEM or LOADING, but getItemViewType only ever
        // yields those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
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
        View v1 = inflater.inflate(R.layout.item_listnewdatafigma, parent, false);
        viewHolder = new MovieVH(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // The row is read before the view-type switch, so a LOADING position also fetches its
        // placeholder, which the LOADING branch then ignores.
        RunResultnew result = runResults.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                MovieVH movieVH = (MovieVH) holder;

                movieVH.mvehnum.setText((result.getVehReg()));

                movieVH.Mgpstime.setText("Updated at:" +result.getGpsDtl().getLatLngDtl().getGpstime());

                movieVH.mspeed.setText(String.valueOf(result.getGpsDtl().getSpeed()));
                // Shown as ON whenever the vehicle moves at 8 or more, whatever the reported ignition
                if (result.getGpsDtl().getIgnState().equals("On") && result.getGpsDtl().getSpeed() >= 8.0) {
                    movieVH.mignstatus.setText("ON");
                } else if (result.getGpsDtl().getIgnState().equals("Off") && result.getGpsDtl().getSpeed() >= 8.0) {
                    movieVH.mignstatus.setText("ON");
                } else {
                    // Reached for every speed below 8 and for any ignition text other than "On" or
                    // "Off"; for example, ignition "On" at speed 5 shows OFF. getIgnState must be
                    // non-null because equals is called on it.
                    movieVH.mignstatus.setText("OFF");
                }


                movieVH.tempValue.setText(String.valueOf(result.getGpsDtl().getTemperature()));

                String addr = result.getGpsDtl().getLatLngDtl().getAddr();
                // Underscores in the stored address are shown as spaces, so "Main_Road" is
                // displayed as "Main Road".
                String s1 = addr.replace("_", " ");
                movieVH.mlocation.setText(s1);
                movieVH.mpoi.setText(result.getGpsDtl().getLatLngDtl().getPoi());


                // Made visible first because a recycled holder may still be hidden from an earlier
                // RUNNING row.
                movieVH.sincetime.setVisibility(View.VISIBLE);
                // Only RUNNING hides the label. IDLE, STOPPED and NOT WORKING each get their own
                // prefix, and a null or unknown mode falls through to "time since:" followed by
                // the mode time.
                if (result.getGpsDtl().getMode() != null && result.getGpsDtl().getMode().equals("RUNNING")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#448C81"));
                    movieVH.sincetime.setVisibility(View.GONE);
                } else if (result.getGpsDtl().getMode() != null && result.getGpsDtl().getMode().equals("IDLE")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    movieVH.sincetime.setText("Idle since:" + result.getGpsDtl().getModeTime());
                } else if (result.getGpsDtl().getMode() != null && result.getGpsDtl().getMode().equals("STOPPED")){
                    movieVH.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    movieVH.sincetime.setText("Stopped since:" + result.getGpsDtl().getModeTime());
                } else if (result.getGpsDtl().getMode() != null && result.getGpsDtl().getMode().equals("NOT WORKING")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    movieVH.sincetime.setText("N/W since:" + result.getGpsDtl().getModeTime());
                } else {
                    movieVH.sincetime.setTextColor(Color.parseColor("#FF8900"));
                    movieVH.sincetime.setText("time since:" + result.getGpsDtl().getModeTime());

                }

                if (result.getGpsDtl().getAcState() != null)
                    movieVH.ac.setText(result.getGpsDtl().getAcState());


                // An elock value of "5" hides the lock icon; otherwise the icon follows the AC
                // state, closed (locked) for "On" and open for anything else, and is left
                // untouched when the AC state is null.
                if (result.getGpsDtl().getElock() != null && result.getGpsDtl().getElock().equals("5")){
                    movieVH.melock.setVisibility(View.GONE);
                }else if(result.getGpsDtl().getAcState()!=null) {

                    if (result.getGpsDtl().getAcState().equals("On")){
                        movieVH.melock.setVisibility(View.VISIBLE);
                        movieVH.melock.setImageResource(R.drawable.ic_lock_closed);

                    }else{
                        movieVH.melock.setImageResource(R.drawable.ic_baseline_lock_open_24);
                        movieVH.melock.setVisibility(View.VISIBLE);
                    }
                }

                // The temperature panel is only ever made visible here, never hidden, so its state
                // depends on the adapter-wide switch rather than on the row.
                if(mtemp.equals("1")) {
                    movieVH.mcardvtemp.setVisibility(View.VISIBLE);
                    movieVH.tempValue.setText(String.valueOf(result.getGpsDtl().getTemperature()));
                }

                // The AC text is written a second time under the switch; as above, a null AC state
                // leaves whatever text the recycled view already had.
                if (mac.equals("1")) {
                    if (result.getGpsDtl().getAcState() != null)
                        movieVH.ac.setText(result.getGpsDtl().getAcState());

                    movieVH.mcardvac.setVisibility(View.VISIBLE);
                }

                // Either switch enables the battery panel. A voltage of "85" is shown as "85 %"
                // and a null voltage hides the panel. When neither switch is "1", the panel's
                // visibility is left as the layout or the recycled view had it.
                if (mpadlock.equals("1") || mevehicle.equals("1")){

                    if(result.getGpsDtl().getMain_powervoltage()!=null) {
                        movieVH.mcardbattery.setVisibility(View.VISIBLE);
                        movieVH.mbttystate.setText(result.getGpsDtl().getMain_powervoltage() + " %");
                    }else {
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
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return runResults == null ? 0 : runResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can be LOADING, and only while the footer flag is set. With 11
        // elements and a footer, position 10 is LOADING and 0–9 are ITEM.
        return (position == runResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }
    public Filter getFilter() {

        // A new Filter is built on each call. Android runs performFiltering off the main thread
        // and then publishResults on it.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                if (charString.isEmpty()) {


                    // An empty query restores contactList itself, the same list object and not a
                    // copy.
                    contactListFiltered = contactList;

                } else {
                    List<RunResultnew> filteredList = new ArrayList<>();
                    // Rows with a null or empty registration are skipped. Matching ignores case,
                    // so query "ab" keeps a row whose registration is "KA01AB1234".
                    for (RunResultnew row : contactList) {
                        if (!TextUtils.isEmpty(row.getVehReg())) {
                            if (row.getVehReg().toLowerCase().contains(charString.toLowerCase()) || row.getVehReg().contains(charSequence)) {
                                filteredList.add(row);

                            }
                        }
                    }


                    contactListFiltered = filteredList;
                    // Logs the match count under the "LIST" tag.
                    Log.v("LIST","Error: "+filteredList.size());
                }


                FilterResults filterResults = new FilterResults();
                filterResults.values = contactListFiltered;
                Log.v("LIST","Error: "+((List<RunResultnew>) filterResults.values).size());
                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Drops the paging placeholder from the outgoing list and clears the flag, so the
                // filtered list starts without a footer.
                if (isLoadingAdded) {
                    isLoadingAdded = false;
                    runResults.remove(runResults.size() - 1);
                }
                contactListFiltered = (ArrayList<RunResultnew>) filterResults.values;

                // From here runResults and contactListFiltered are one list, so add, remove and
                // the footer methods change the list the click handlers read. With an empty query
                // that list is contactList as well.
                runResults = contactListFiltered;

                // A full refresh is used because the result can differ from the old list in any
                // rows and any size.
                notifyDataSetChanged();
            }
        };
    }

    /*
   Helpers
   _________________________________________________________________________________________________
    */

    public void add(RunResultnew r) {
        runResults.add(r);
        // The new element is always last, so its index is size minus one after the add.
        notifyItemInserted(runResults.size() - 1);
    }

    public void addAll(List<RunResultnew> moveResults) {
        // Each element goes through add, so the RecyclerView gets one insertion notice per
        // element, and the batch size is logged each time.
        for (RunResultnew result : moveResults) {
            Log.v("LIST","Error: "+moveResults.size());
            add(result);
        }
    }

    public void remove(RunResultnew r) {
        // indexOf matches with equals and finds only the first equal element. An element that is
        // not present leaves the list and the view untouched.
        int position = runResults.indexOf(r);
        if (position > -1) {
            runResults.remove(position);
            notifyItemRemoved(position);
        }
    }



    /**
     * This removes from idleResults and reports that index as a removed row only when
     * idleResults is the list this adapter shows.
     */
    public void removee(RunResultnew r) {
        int position = idleResults.indexOf(r);
        if (position > -1) {
            idleResults.remove(position);
            if (idleResults == runResults)
                notifyItemRemoved(position);
        }
    }


    public void clear() {
        isLoadingAdded = false;
        // Always removes position 0 until the list is empty. With three rows this sends three
        // removal notices, each at position 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag is set before the placeholder is appended, so when the insertion notice
        // arrives, getItemViewType already reports the new last row as LOADING.
        isLoadingAdded = true;
        add(new RunResultnew());
    }

    /**
     * The flag is cleared first; the last row is removed only while the footer is shown, the list
     * is not empty and that row is not null.
     */
    public void removeLoadingFooter() {
        boolean wasAdded = isLoadingAdded;
        isLoadingAdded = false;
        if (wasAdded && runResults.size() != 0) {
            int position = runResults.size() - 1;
            RunResultnew result = getItem(position);

            if (result != null) {
                runResults.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Reads straight from runResults, so an out-of-range position throws as List.get does.
     */
    public RunResultnew getItem(int position) {
        return runResults.get(position);
    }

    /**
     * Holds the views of one vehicle card. Each click handler looks up its row in
     * contactListFiltered at the holder's current adapter position, and passes it to the listener
     * given to the constructor, which must be set before any click.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {

        LinearLayout mlinearright, mlineraleft,mcardvtemp,mcardvac,mcardbattery,mcardalert;
        ImageView melock,moreinfo,shareinfo;
        private TextView mvehnum,mpartyname, mYear, mlocation, mgpstime,mfuel,
                mkm, mstatus,mspeed,mignstatus,sincetime,ac, Mgpstime,mdestination,mpoi,malert,mbttystate;
        private TextView mnearestaddressapi;
        TextView tempValue;
        CardView mcardview;

        public MovieVH(View itemView) {
            super(itemView);
            tempValue=(TextView)itemView.findViewById(R.id.homeScreenSingleCardTemp);
            mvehnum = itemView.findViewById(R.id.textView3);
            mpoi=(TextView)itemView.findViewById(R.id.poi);
            // Mgpstime and mgpstime are bound to the same gpstime view, and binding writes through
            // Mgpstime.
            Mgpstime = (TextView) itemView.findViewById(R.id.gpstime);
            shareinfo=(ImageView)itemView.findViewById(R.id.imageView5);
            mlocation = itemView.findViewById(R.id.locationhome2);
            mgpstime = itemView.findViewById(R.id.gpstime);
            mspeed = itemView.findViewById(R.id.speedhome2);
            mignstatus=itemView.findViewById(R.id.ignstate);
            sincetime=(TextView)itemView.findViewById(R.id.textrunningidle);
            ac=(TextView)itemView.findViewById(R.id.achome2);
            malert=(TextView)itemView.findViewById(R.id.alert);
            mcardview = itemView.findViewById(R.id.cardview);
            melock=(ImageView)itemView.findViewById(R.id.elockimage);
            moreinfo=(ImageView)itemView.findViewById(R.id.moreinfodata);
            mcardvtemp=(LinearLayout)itemView.findViewById(R.id.homeScreenSingleCardTempBtn);
            mcardvac=(LinearLayout)itemView.findViewById(R.id.acleavecard);
            mcardbattery=(LinearLayout)itemView.findViewById(R.id.bttystateus);
            mcardalert = itemView.findViewById(R.id.alerttouch);
            mbttystate = itemView.findViewById(R.id.bttystate);

            // The alert area, AC panel, share icon, temperature panel, whole card, lock icon and
            // more-info icon each map to their own listener callback.
            mcardalert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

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

            mcardvtemp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.ontempclick(contactListFiltered.get(getAdapterPosition()));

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

            moreinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.moreinfo(contactListFiltered.get(getAdapterPosition()));
                }
            });

        }

    }

    protected class LoadingVH extends RecyclerView.ViewHolder {

        /**
         * The progress bar is only looked up. Binding a LOADING row does nothing to it, so it
         * shows whatever state item_progress declares.
         */
        private ProgressBar mProgress;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgress = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        }
    }
    /**
     * Callbacks for the click targets on a card. Each one receives the RunResultnew found in
     * contactListFiltered at the clicked position.
     */
    public static interface ContactsAdapterListener {
        void onContactSelected(RunResultnew contact);
        void onshare(RunResultnew runResult);

        void onacclick(RunResultnew runResult);

        void ontempclick(RunResultnew runResult);

        void elockselected(RunResultnew runResult);

        void moreinfo(RunResultnew runResult);

        void onalertclick(RunResultnew runResultnew);
    }

}
