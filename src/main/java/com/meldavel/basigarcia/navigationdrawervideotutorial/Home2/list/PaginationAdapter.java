/*
 * Shows a list of vehicles with their GPS status in a RecyclerView, with an optional loading row
 * at the end and a search filter on the vehicle registration. runResults is the list on screen:
 * getItemCount, getItemViewType, onBindViewHolder, the paging helpers and the filter all read or
 * replace it. The filter builds contactListFiltered from contactList and then makes runResults
 * point at that same list, so the row clicks, which read contactListFiltered by adapter position,
 * line up with the bound rows after a filter. The loading row is a blank RunResultnew added to
 * runResults while isLoadingAdded is true, and the last position then uses the LOADING view type.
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

/**
 * Row clicks are passed on to a ContactsAdapterListener. The four string flags from the
 * constructor decide which optional cards (temperature, AC, battery) a row can show.
 */
public class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    // View Types
    private static final int ITEM = 0;
    /**
     * Used only for the last position, and only while isLoadingAdded is true. Every other position
     * uses ITEM.
     */
    private static final int LOADING = 1;
    private List<RunResultnew> runResults;
    public static final double AVERAGE_RADIUS_OF_EARTH_KM = 6371;
    String gpslat,gpslong;
    int km;
    /**
     * mpadlock, mtemp, mac and evehicle are compared with "1" on every bind by calling equals on
     * them, so they must be non-null when rows are bound.
     */
    private String mpadlock;
    private String mtemp;
    private String mac;


    /**
     * Only removee changes this list. It only affects the screen when it is the same list object
     * as runResults.
     */
    private List<RunResultnew> idleResults;
    private List<RunResultnew> contactList;
    /**
     * The click handlers in MovieVH read from this list. The filter replaces it, and
     * publishResults then also makes runResults point at it.
     */
    private List<RunResultnew> contactListFiltered;
    private Context context;
    private ContactsAdapterListener listener;
    int minIndex=0,maxIndex=0;
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter, clear and publishResults. While
     * it is true, the last element of runResults is the blank footer.
     */
    private boolean isLoadingAdded = false;
    private String evehicle;

    /**
     * The lists are stored as given and not copied, so add and remove here also change the
     * caller's lists, and the caller's changes show up here.
     */
    public PaginationAdapter(List<RunResultnew> runResults, List<RunResultnew> idleResults, List<RunResultnew> contactList,  List<RunResultnew> contactListFiltered,String temperature,String airconditioner,String padlock,String evehicle,
                             Context context, final ContactsAdapterListener listener) {
        this.runResults =  runResults;
        this.idleResults=idleResults;
        this.contactList =  contactList;
        this.contactListFiltered = contactListFiltered;
        this.context = context;
        this.listener = listener;
        this.mpadlock = padlock;
        this.evehicle = evehicle;
        this.mtemp = temperature;
        this.mac = airconditioner;
    }

    public List<RunResultnew> getRunResults() {
        return this.runResults;
    }

    public void setRunResults(List<RunResultnew> runResults) {
        this.runResults = runResults;
    }

    public List<RunResultnew> getIdleResults() {
        return this.idleResults;
    }

    public void setIdleResults(List<RunResultnew> idleResults) {
        this.idleResults = idleResults;
    }

    public List<RunResultnew> getContactList() {
        return this.contactList;
    }

    public void setContactList(List<RunResultnew> contactList) {
        this.contactList = contactList;
    }

    public List<RunResultnew> getContactListFiltered() {
        return this.contactListFiltered;
    }

    public void setContactListFiltered(List<RunResultnew> contactListFiltered) {
        this.contactListFiltered = contactListFiltered;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ContactsAdapterListener getListener() {
        return this.listener;
    }

    public void setListener(ContactsAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM or LOADING. getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType)
        {
            case ITEM:{
                viewHolder = getViewHolder(parent, inflater);
                break;
            }case LOADING:{
                View loadingView = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(loadingView);
                break;
            }
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View contactView = inflater.inflate(R.layout.item_listnewdatafigma, parent, false);
        viewHolder = new MovieVH(contactView );
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This also runs for the footer position, where it fetches the blank RunResultnew. That
        // value is only used in the ITEM branch.
        final RunResultnew results =  runResults.get(position);

        switch (getItemViewType(position))
        {
            case ITEM:{
                final MovieVH holdermain=(MovieVH)holder;
                holdermain.mvehnum.setText(results.getVehReg());
                // Every item row needs a non-null GPS detail and lat/lng detail, because they are
                // read through a chain of getters with no null checks.
                holdermain.Mgpstime.setText("Updated at:"+ results.getGpsDtl().getLatLngDtl().getGpstime());
                holdermain.mspeed.setText(String.valueOf(results.getGpsDtl().getSpeed()));

                // At a speed of 8 or more the ignition shows ON whether the reported state is "On"
                // or "Off". Below 8 it shows OFF even for "On". For example, state "On" at speed 5
                // shows OFF.
                if(results.getGpsDtl().getIgnState().equals("On")&&results.getGpsDtl().getSpeed()>=8){
                    holdermain.mignstatus.setText("ON");
                }else if(results.getGpsDtl().getIgnState().equals("Off")&&results.getGpsDtl().getSpeed()>=8){
                    holdermain.mignstatus.setText("ON");
                }
                else {
                    holdermain.mignstatus.setText("OFF");
                }
                String newString;

                // Underscores in the address become spaces, so "MG_Road" shows as "MG Road". A
                // null address would throw here.
                newString = results.getGpsDtl().getLatLngDtl().getAddr().replace("_"," ");
                holdermain.mlocation.setText(newString);
                holdermain.mpoi.setText(results.getGpsDtl().getLatLngDtl().getPoi());
                // The mode text is only hidden for RUNNING, and it is made visible for every other
                // mode, so a recycled row does not keep it hidden.
                holdermain.sincetime.setVisibility(View.VISIBLE);
                // A null mode, or any mode not listed, goes to the last branch, which shows orange
                // "time since:" text with the mode time.
                if(results.getGpsDtl().getMode()!=null&&results.getGpsDtl().getMode().equals("RUNNING")){
                    holdermain.sincetime.setTextColor(Color.parseColor("#448C81"));
                    holdermain.sincetime.setVisibility(View.GONE);
                }
                else if(results.getGpsDtl().getMode()!=null&&results.getGpsDtl().getMode().equals("IDLE")){
                    holdermain.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    holdermain.sincetime.setText("Idle since:"+results.getGpsDtl().getModeTime());
                }else if(results.getGpsDtl().getMode()!=null&&results.getGpsDtl().getMode().equals("STOPPED")){
                    holdermain.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    holdermain.sincetime.setText("Stopped since:"+results.getGpsDtl().getModeTime());
                }
                else if(results.getGpsDtl().getMode()!=null&&results.getGpsDtl().getMode().equals("NOT WORKING")){
                    holdermain.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    holdermain.sincetime.setText("N/W since:"+results.getGpsDtl().getModeTime());
                }
                else {
                    holdermain.sincetime.setTextColor(Color.parseColor("#FF8900"));
                    holdermain.sincetime.setText("time since:"+results.getGpsDtl().getModeTime());
                }

                // An elock value of "5" hides the lock icon. Otherwise the icon follows the AC
                // state, closed for "On" and open for anything else. With no AC state the icon
                // keeps whatever a recycled row last set.
                if(results.getGpsDtl().getElock()!=null&&results.getGpsDtl().getElock().equals("5")){
                    holdermain.melock.setVisibility(View.GONE);
                }else {
                    if(results.getGpsDtl().getAcState()!=null){

                        if(results.getGpsDtl().getAcState().equals("On")){
                            holdermain.melock.setVisibility(View.VISIBLE);
                            holdermain.melock.setImageResource(R.drawable.ic_lock_closed);
                        }
                        else {
                            holdermain.melock.setImageResource(R.drawable.ic_baseline_lock_open_24);
                            holdermain.melock.setVisibility(View.VISIBLE);
                        }

                    }
                }
                // When the flag is not "1", the temperature card is never touched here, so its
                // visibility comes from the layout. The same holds for the AC card below.
                if(mtemp.equals("1")){
                    holdermain.mcardvtemp.setVisibility(View.VISIBLE);
                    holdermain.tempValue.setText(String.valueOf(results.getGpsDtl().getTemperature()));
                }
                // When the AC flag is "1", the card is shown even if the AC state is null. In that
                // case the text keeps its layout value or a recycled row's value.
                if(mac.equals("1")){
                    if(results.getGpsDtl().getAcState()!=null){
                        holdermain.ac.setText(results.getGpsDtl().getAcState());
                    }
                    holdermain.mcardvac.setVisibility(View.VISIBLE);
                }
                // The battery card is shown when either the padlock flag or the e-vehicle flag is
                // "1", and only if a voltage value is present. It is shown with a percent suffix,
                // so "80" becomes "80 %".
                if(mpadlock.equals("1")||evehicle.equals("1")){
                    if(results.getGpsDtl().getMain_powervoltage()!=null){
                        holdermain.mcardbattery.setVisibility(View.VISIBLE);
                        holdermain.mbttystate.setText(results.getGpsDtl().getMain_powervoltage()+" %");

                    }
                    else {
                        holdermain.mcardbattery.setVisibility(View.GONE);

                    }

                }

                break;
            }
            // Nothing is bound for the footer. The progress bar comes from the item_progress
            // layout as it is.
            case LOADING:{
//                Do nothing
                final LoadingVH loadingVH=(LoadingVH)holder;

                break;
            }
        }


    }

    @Override
    public int getItemCount() {
        // The count includes the footer row while it is present.
        return runResults == null ? 0 : runResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 11 elements and the footer added, position 10 is LOADING and positions 0 to 9 are
        // ITEM.
        return (position == runResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. The Android Filter class runs performFiltering on a
        // worker thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    // An empty query reuses the contactList object itself, so after publishing,
                    // runResults, contactListFiltered and contactList are all the same list.
                    contactListFiltered = contactList;
                } else {
                    List<RunResultnew> filteredList = new ArrayList<>();
                    for (RunResultnew row : contactList) {

                        // vehicle registration match, case-insensitive or exact

                        if (!TextUtils.isEmpty(row.getVehReg())&&(row.getVehReg().toLowerCase().contains(charString.toLowerCase()) || row.getVehReg().contains(charSequence))) {
                            filteredList.add(row);
                        }

                    }
                    contactListFiltered = filteredList;
                    Log.v("LIST","Error: " + filteredList.size());

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = contactListFiltered;
                Log.v("LIST","Error: " + ((List<RunResultnew>) filterResults.values).size());

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The footer was added to the current runResults, so it is taken out of that list
                // before the swap. The flag is cleared so the new list's real last row is not
                // shown as LOADING.
                if (isLoadingAdded) {
                    isLoadingAdded = false;
                    runResults.remove(runResults.size() - 1);
                }
                contactListFiltered = (ArrayList) filterResults.values;
                // From here on, runResults and contactListFiltered are one object, so later add
                // calls also grow contactListFiltered.
                runResults=contactListFiltered;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Each callback gets the element of contactListFiltered at the clicked row's adapter position.
     */
    public interface ContactsAdapterListener {

        void onContactSelected(RunResultnew contact);
        void onshare(RunResultnew results);
        void moreinfo(RunResultnew results);
        void ontempclick(RunResultnew results);
        void onalertclick(RunResultnew results);
        void onacclick(RunResultnew results);
        void elockselected(RunResultnew results);

    }

    /**
     * Views are looked up and click listeners are set once per holder. Each listener reads the
     * adapter position and the listener field when the click happens, so a recycled holder reports
     * its current row, and a later setListener takes effect for holders that already exist.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {
        private TextView mvehnum, mgpstime, mspeed,sincetime, mignstatus, mlocation, mfuel, mnearestaddressapi, mdestination,mpoi;
        LinearLayout mlineraleft;
        LinearLayout mlinearright;
        private TextView tempValue; private TextView ac; private TextView malert;private TextView Mgpstime;private TextView mpartyname;private TextView mstatus;
        CardView mcardview;
        private TextView mbttystate;
        ImageView melock,shareinfo,moreinfo;
        LinearLayout mcardvtemp,mcardvac,mcardbattery,mcardalert;

        public MovieVH(View contactView) {
            super(contactView);

            // Mgpstime and mgpstime both point at the same gpstime view. Only Mgpstime is written
            // in onBindViewHolder.
            mvehnum = (TextView) contactView.findViewById(R.id.textView3);
            mpoi=(TextView) contactView.findViewById(R.id.poi);
            Mgpstime=(TextView) contactView.findViewById(R.id.gpstime);
            tempValue=(TextView) contactView.findViewById(R.id.homeScreenSingleCardTemp);
            mlocation=(TextView) contactView.findViewById(R.id.locationhome2);
            mgpstime=(TextView) contactView.findViewById(R.id.gpstime);
            mspeed=(TextView) contactView.findViewById(R.id.speedhome2);
            mignstatus=(TextView) contactView.findViewById(R.id.ignstate);
            sincetime=(TextView)contactView.findViewById(R.id.textrunningidle);
            ac=(TextView) contactView.findViewById(R.id.achome2);
            malert=(TextView) contactView.findViewById(R.id.alert);
            mcardview=(CardView) contactView.findViewById(R.id.cardview);
            melock=(ImageView) contactView.findViewById(R.id.elockimage);
            moreinfo=(ImageView) contactView.findViewById(R.id.moreinfodata);
            shareinfo=(ImageView) contactView.findViewById(R.id.imageView5);
            mcardvtemp=(LinearLayout)contactView.findViewById(R.id.homeScreenSingleCardTempBtn);
            mcardvac=(LinearLayout)contactView.findViewById(R.id.acleavecard);
            mbttystate =(TextView) contactView.findViewById(R.id.bttystate);
            mcardbattery=(LinearLayout) contactView.findViewById(R.id.bttystateus);
            mcardalert=(LinearLayout)contactView.findViewById(R.id.alerttouch);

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
            mcardvtemp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.ontempclick(contactListFiltered.get(getAdapterPosition()));
                }
            });
            shareinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onshare(contactListFiltered.get(getAdapterPosition()));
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

    /**
     * Holds the footer's progress bar. No data is bound to it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        private ProgressBar mProgress;
        public LoadingVH(View itemView) {
            super(itemView);

            mProgress= (ProgressBar) itemView.findViewById(R.id.loadmore_progress);

        }
    }





    /*
    Helpers - Pagination
   _________________________________________________________________________________________________
    */

    public void add(RunResultnew trip) {
        // Appends to runResults and announces an insert at the new last index, so a footer added
        // this way always goes to the end.
        runResults.add(trip);
        notifyItemInserted(runResults.size() - 1);
    }

    /**
     * Each element is inserted and announced one by one through add, and the total size is logged
     * once per element.
     */
    public void addAll(List<RunResultnew> resultList) {
        for (RunResultnew result : resultList) {
            Log.v("LIST","Error: " + resultList.size());
            add(result);
        }
    }

    /**
     * indexOf finds the first element that equals the argument, and only that one is removed. An
     * element that isn't there is ignored.
     */
    public void remove(RunResultnew city) {
        int position = runResults.indexOf(city);
        if (position > -1) {
            runResults.remove(position);
            notifyItemRemoved(position);
        }
    }
    /**
     * This removes from idleResults and notifies a removal only when idleResults is the shown
     * list.
     */
    public void removee(RunResultnew city) {
        // The removal is only announced to the RecyclerView when idleResults and runResults are
        // the same list, since the screen shows only runResults.
        int position = idleResults.indexOf(city);
        if (position > -1) {
            idleResults.remove(position);
            if (idleResults == runResults) {
                notifyItemRemoved(position);
            }
        }
    }
    /**
     * The flag is cleared first, and then the footer is removed like any other row. The loop
     * always takes index 0 and announces each removal, so a list of n rows causes n removal
     * notices.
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
     * The flag is set before the blank row is added, so getItemViewType already reports LOADING
     * when the inserted last row is bound.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new RunResultnew());
    }

    /**
     * The last row is removed on the assumption that it is the footer, and only while the footer
     * is shown.
     */
    public void removeLoadingFooter() {
        // The flag is cleared even when nothing is removed. A second call therefore removes
        // nothing, because wasAdded is then false.
        boolean wasAdded = isLoadingAdded;
        isLoadingAdded = false;
        if(wasAdded && runResults.size()!=0) {
            int position = runResults.size() - 1;
            RunResultnew item = getItem(position);
            if (item != null) {
                runResults.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Reads runResults directly. A position outside 0 to size minus 1 throws, as List.get does.
     */
    public RunResultnew getItem(int position) {
        return runResults.get(position);
    }

}
