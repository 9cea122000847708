/*
 * Shows a pageable, searchable list of vehicle status cards in a RecyclerView. Rows are drawn from
 * runResults: add, addAll and addLoadingFooter append to it, remove, clear and removeLoadingFooter
 * take from it, and the filter's publishResults replaces it with the filter result. The filter
 * searches contactList by registration number and stores the matches in contactListFiltered, which
 * is also the list the card click handlers index into. isLoadingAdded marks the last runResults
 * entry as a progress footer, so the footer has to be the last thing added and has to be removed
 * before the next page is appended. Four string flags given to the constructor decide which
 * optional cards a row reveals.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.list;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds two view types, card rows and a progress footer. It also implements Filterable, whose
 * result becomes the displayed list.
 */
public class NWAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The list that rows are read from and counted by. The filter swaps in its result, and add and
     * remove change this list in place.
     */
    private List<RunResultnew> runResults;
    /**
     * Not used for drawing rows: only removee and the accessors touch it.
     */
    private List<RunResultnew> idleResults;
    /**
     * Source list for the filter. An empty query hands this same list back, and after that
     * runResults refers to it, so row additions and removals change this list too.
     */
    private List<RunResultnew> contactList;
    private List<RunResultnew> contactListFiltered;
    private Context context;
    /**
     * Receives the card tap callbacks from MovieVH. It is read at click time, so setListener takes
     * effect for rows that already exist.
     */
    private ContactsAdapterListener listener;
    /**
     * Feature flags, each compared with "1" on every bind, so none of them may be null.
     */
    private String mtemp,mac,mpadlock,mevehicle;

    /**
     * View type for the footer row. getItemViewType picks it only for the last position while
     * isLoadingAdded is true.
     */
    private static final int LOADING = 1;

    /**
     * True from addLoadingFooter until removeLoadingFooter, clear or publishResults, while the
     * last runResults entry is the placeholder footer.
     */
    private boolean isLoadingAdded = false;
    public static final double AVERAGE_RADIUS_OF_EARTH_KM = 6371;
    String  gpslat, gpslong;
    int  km;
    int minIndex = 0;
    int maxIndex = 0;
    /**
     * Every list is kept by reference, so later changes the caller makes to these lists show up in
     * the adapter and the reverse.
     */
    public NWAdapter(List<RunResultnew> runResults,List<RunResultnew> idleResults,List<RunResultnew> contactList,List<RunResultnew> contactListFiltered,String mtemp,String mac,String mpadlock,String mevehicle, Context context, ContactsAdapterListener listener
    ) {
        this.runResults = runResults;
        this.idleResults = idleResults;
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
     * Replaces the row list without notifying the RecyclerView. Call notifyDataSetChanged
     * afterwards for the rows to redraw.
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

    /**
     * View type for card rows. getItemViewType returns only this value or LOADING.
     */
    private static final int ITEM = 0;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only ITEM and LOADING come from getItemViewType, so one of the two cases always sets the
        // holder.
        switch (viewType){
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View view = inflater.inflate(R.layout.item_progress, parent,false);
                viewHolder = new LoadingVH(view);
        }
        return viewHolder;
    }
    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        // attachToRoot is false because the RecyclerView attaches row views itself. The parent is
        // passed only so the layout params resolve.
        View view  = inflater.inflate(R.layout.item_listnewdatafigma,parent,false);
        viewHolder = new NWAdapter.MovieVH(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Fetched before the type check. For the footer row this is the empty placeholder, which
        // the LOADING branch never reads.
        final RunResultnew result = runResults.get(position);

        switch (getItemViewType(position)){
            case ITEM:
                MovieVH movieVH = (MovieVH)holder;

                movieVH.mvehnum.setText(result.getVehReg());
                movieVH.Mgpstime.setText("Updated at:" + result.getGpsDtl().getLatLngDtl().getGpstime());
                movieVH.mspeed.setText(String.valueOf( result.getGpsDtl().getSpeed()));
                movieVH.tempValue.setText(String.valueOf( result.getGpsDtl().getTemperature()));
                // A speed of at least 8 shows ON whether the reported state is "On" or "Off". For
                // example, "Off" at speed 10 shows ON, while "On" at speed 5 falls through to OFF.
                if (result.getGpsDtl().getIgnState().equals("On") && result.getGpsDtl().getSpeed() >= 8.0) {
                    movieVH.mignstatus.setText("ON");
                } else if (result.getGpsDtl().getIgnState().equals("Off") && result.getGpsDtl().getSpeed() >= 8.0) {
                    movieVH.mignstatus.setText("ON");
                } else {
                    movieVH.mignstatus.setText("OFF");
                }
                // Underscores in the address become spaces, so "Main_Road" is shown as "Main
                // Road".
                String lat = result.getGpsDtl().getLatLngDtl().getAddr().replace("_", " ");
                movieVH.mlocation.setText(lat);
                movieVH.mpoi.setText(result.getGpsDtl().getLatLngDtl().getPoi());
                // Reset to visible on every bind because recycled holders keep whatever visibility
                // their previous row set.
                movieVH.sincetime.setVisibility(View.VISIBLE);
                if (result.getGpsDtl().getMode()!= null && result.getGpsDtl().getMode().equals("RUNNING")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#448C81"));
                    // For RUNNING the label is hidden. Every bind first makes it visible again, so
                    // a recycled row that was RUNNING shows it for an idle or stopped vehicle.
                    movieVH.sincetime.setVisibility(View.GONE);
                } else if (result.getGpsDtl().getMode()!= null && result.getGpsDtl().getMode().equals("IDLE")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    movieVH.sincetime.setText("Idle since:" + result.getGpsDtl().getModeTime());
                } else if (result.getGpsDtl().getMode()!= null && result.getGpsDtl().getMode().equals("STOPPED")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    movieVH.sincetime.setText("Stopped since:" + result.getGpsDtl().getModeTime());
                } else if (result.getGpsDtl().getMode()!= null && result.getGpsDtl().getMode().equals("NOT WORKING")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    // The hours figure gets a unit suffix. For example, 5 hours reads "N/W since:5
                    // Hrs".
                    movieVH.sincetime.setText("N/W since:" + result.getGpsDtl().getNotworkingHrs() + " Hrs");
                } else {
                    // Reached for any other mode, including a null mode, and shown in orange with
                    // the mode time.
                    movieVH.sincetime.setTextColor(Color.parseColor("#FF8900"));
                    movieVH.sincetime.setText("time since:" + result.getGpsDtl().getModeTime());
                }

                /* ac checking */
                if (result.getGpsDtl().getAcState() != null) {
                    movieVH.ac.setText(result.getGpsDtl().getAcState());
                }

                /* elock checking */
                if (result.getGpsDtl().getElock() != null && result.getGpsDtl().getElock().equals("5")) {
                    movieVH.melock.setVisibility(View.GONE);
                } else if (result.getGpsDtl().getAcState()!= null) {
                    if (result.getGpsDtl().getAcState().equals("On")) {
                        movieVH.melock.setVisibility(View.VISIBLE);
                        movieVH.melock.setImageResource(R.drawable.ic_lock_closed);
                    } else {
                        movieVH.melock.setImageResource(R.drawable.ic_baseline_lock_open_24);
                        movieVH.melock.setVisibility(View.VISIBLE);
                    }
                }


                // The flags are fixed for the adapter's lifetime. These cards are only revealed
                // here and never hidden, while the battery card below is set both ways.
                if (mtemp.equals("1")){
                    movieVH.mcardvtemp.setVisibility(View.VISIBLE);
                    movieVH.tempValue.setText( String.valueOf( result.getGpsDtl().getTemperature()));
                }
                if (mac.equals("1")){
                    if (result.getGpsDtl().getAcState()!= null){
                        movieVH.ac.setText( result.getGpsDtl().getAcState());
                    }
                    movieVH.mcardvac.setVisibility(View.VISIBLE);
                }
                // The battery card appears for either the padlock or the e-vehicle flag, and only
                // when a voltage value exists. For example, 80 is shown as "80 %".
                if (mpadlock.equals("1") || mevehicle.equals("1")){
                    if (result.getGpsDtl().getMain_powervoltage()!= null){
                        movieVH.mcardbattery.setVisibility(View.VISIBLE);
                        movieVH.mbttystate.setText(result.getGpsDtl().getMain_powervoltage() + " %");
                    }else{
                        movieVH.mcardbattery.setVisibility(View.GONE);
                    }
                }

                break;

            case LOADING:
                LoadingVH loadingVH = (LoadingVH)holder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. The footer placeholder is a real entry, so it is included
        // in the count.
        return runResults == null ? 0 : runResults.size();
    }

    // the last row is the loading footer while more pages are being fetched
    @SuppressLint("SetTextI18n")
    @Override
    public int getItemViewType(int position) {
        return (position == runResults.size()-1 && isLoadingAdded)?LOADING:ITEM;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressLint({"LongLogTag", "SetTextI18n"})
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {

                    // Hands back the source list itself, not a copy. publishResults then makes
                    // runResults that same object.
                    contactListFiltered = contactList;

                } else {
                    List<RunResultnew> filteredList = new ArrayList<>();
                    for (RunResultnew movie : contactList) {

                        // match on the vehicle registration number
                        if (!TextUtils.isEmpty(movie.getVehReg()) ) {
                            if (movie.getVehReg().toLowerCase().contains(charString.toLowerCase()) || movie.getVehReg().contains(charSequence)) {
                                filteredList.add(movie);
                            }
                        }
                    }
                    contactListFiltered = filteredList;
                    Log.v("LIST","Error: "+filteredList.size());
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = contactListFiltered;
                Log.v("LIST","Error: "+((List) filterResults.values).size());
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The footer is taken off the old row list and the flag cleared before the list is
                // swapped. Without this, the last filtered row would be drawn as a progress
                // footer.
                if (isLoadingAdded) {
                    isLoadingAdded = false;
                    runResults.remove(runResults.size() - 1);
                }
                contactListFiltered = (ArrayList<RunResultnew>) results.values;
                // The filtered list becomes the displayed list, so later add and remove calls act
                // on the filter result.
                runResults = contactListFiltered;
                // The whole list changed, so every row is rebound rather than notified item by
                // item.
                notifyDataSetChanged();

            }
        };
    }

    /**
     * Holder for the footer row. It only keeps the progress bar, and onBindViewHolder binds
     * nothing to it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder{

        private ProgressBar mProgress;

        public LoadingVH(@NonNull View itemView) {
            super(itemView);
            mProgress = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        }
    }
    /**
     * Each callback receives the record behind the tapped card, looked up in contactListFiltered.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(RunResultnew contact);
        void elockselected(RunResultnew contact);
        void onshare(RunResultnew contact);
        void onacclick(RunResultnew contact);
        void ontempclick(RunResultnew contact);
        void onalertclick(RunResultnew contact);
        void moreinfo(RunResultnew contact);
    }
    /**
     * Holder for a card row. Its views are looked up once here and then rebound on every
     * onBindViewHolder.
     */
    protected class MovieVH extends RecyclerView.ViewHolder{
        private TextView mvehnum,mpoi,Mgpstime, mlocation, mgpstime, mspeed, mignstatus,sincetime,ac,malert, mYear,mstatus, mkm, mfuel, mdestination,mpartyname
        , mnearestaddressapi;
        LinearLayout  mlinearright,mlineraleft;
        ImageView shareinfo, melock,moreinfo;
        CardView mcardview;
        TextView tempValue;
        LinearLayout mcardvtemp,mcardvac,mcardbattery,mcardalert;
        TextView mbttystate;
        public MovieVH(@NonNull View itemView) {
            super(itemView);

            tempValue = (TextView) itemView.findViewById(R.id.homeScreenSingleCardTemp);
            mvehnum = (TextView) itemView.findViewById(R.id.textView3);
            mpoi = (TextView) itemView.findViewById(R.id.poi);
            // Mgpstime and mgpstime look up the same id, so both fields refer to one TextView.
            Mgpstime = (TextView) itemView.findViewById(R.id.gpstime);
            shareinfo = (ImageView)itemView.findViewById(R.id.imageView5);
            mlocation = (TextView) itemView.findViewById(R.id.locationhome2);
            mgpstime = (TextView)itemView.findViewById(R.id.gpstime);
            mspeed=(TextView)itemView.findViewById(R.id.speedhome2);
            mignstatus = (TextView)itemView.findViewById(R.id.ignstate);
            sincetime = (TextView)itemView.findViewById(R.id.textrunningidle);
            ac = (TextView) itemView.findViewById(R.id.achome2);
            malert = (TextView) itemView.findViewById(R.id.alert);
            mcardview = (CardView)itemView.findViewById(R.id.cardview);
            melock = (ImageView)itemView.findViewById(R.id.elockimage);
            moreinfo= (ImageView)itemView.findViewById(R.id.moreinfodata);
            mcardvtemp = (LinearLayout) itemView.findViewById(R.id.homeScreenSingleCardTempBtn);
            mcardvac = (LinearLayout) itemView.findViewById(R.id.acleavecard);
            mcardalert = (LinearLayout) itemView.findViewById(R.id.alerttouch);
            mcardbattery = (LinearLayout) itemView.findViewById(R.id.bttystateus);
            mbttystate = (TextView) itemView.findViewById(R.id.bttystate);




            // Every handler resolves the record by the holder's current adapter position in
            // contactListFiltered, not runResults. The record matches the tapped row when both
            // fields refer to the same list, as they do after publishResults.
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

            moreinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.moreinfo(contactListFiltered.get(getAdapterPosition()));
                }
            });



        }

    }
    /**
     * Appends to the end of the displayed list and notifies a single insert at that last index.
     */
    public void add(RunResultnew mc) {
        runResults.add(mc);
        notifyItemInserted(runResults.size() - 1);
    }

    /**
     * Each element goes through add, so the RecyclerView gets one insert notification per element.
     * The log line prints the whole list size once per element.
     */
    public void addAll(List<RunResultnew> mcList) {
        for (RunResultnew mc : mcList) {
            Log.v("LIST","Error: "+mcList.size());
            add(mc);
        }
    }

    /**
     * indexOf uses equals and finds the first match. An item that is not in the list gives -1 and
     * nothing changes.
     */
    public void remove(RunResultnew city) {
        int position = runResults.indexOf(city);
        if (position > -1) {
            runResults.remove(position);
            notifyItemRemoved(position);
        }
    }
    /**
     * This removes from idleResults and refreshes all rows, since the displayed rows come from
     * runResults.
     */
    public void removee(RunResultnew city) {
        int position = idleResults.indexOf(city);
        if (position > -1) {
            idleResults.remove(position);
            notifyDataSetChanged();
        }
    }
    /**
     * The flag is reset first, so the footer placeholder is removed like any other row. The next
     * last row is then not taken for a footer. Rows are removed from the front one by one, each
     * with its own notification.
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
     * Appends an empty record as a placeholder row. Together with the flag, this makes
     * getItemViewType draw the last position as a progress bar.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new RunResultnew());
    }

    /**
     * This removes whatever is last in runResults, trusting that the last entry is the footer,
     * and only while the footer is shown.
     */
    public void removeLoadingFooter() {
        // The flag is cleared before the check, so a second call finds it false and removes
        // nothing. The flag is also cleared when the list is already empty.
        boolean wasAdded = isLoadingAdded;
        isLoadingAdded = false;

        if (wasAdded && runResults.size()!=0) {

            int position = runResults.size() - 1;
            RunResultnew item = getItem(position);

            // runResults.get returns whatever is stored, so a null last entry is left in place
            // rather than removed.
            if (item != null) {
                runResults.remove(position);
                notifyItemRemoved(position);
            }
        }

    }

    /**
     * Reads straight from the displayed list. An index outside 0 to size minus 1 throws
     * IndexOutOfBoundsException.
     */
    public RunResultnew getItem(int position) {
        return runResults.get(position);
    }

}
