/*
 * Binds vehicle tracking rows to cards in a RecyclerView, with an optional progress footer and a
 * text filter on vehicle registration. runResults is the list shown: its size gives the item
 * count, and each position binds one row, except the last when the loading flag is set, which
 * shows a progress view instead. The filter searches contactList and, on publish, makes the
 * matching list both contactListFiltered and runResults, so card taps, which look rows up in
 * contactListFiltered, line up with the shown positions. Four string flags passed to the
 * constructor show the temperature, AC and battery cards when equal to "1". add, remove and the
 * footer methods change runResults in place and send item-level notifications.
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
 * Click events leave through ContactsAdapterListener. The adapter keeps the list objects it is
 * given, so add and remove change the caller's lists too.
 */
public class PoiAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> implements Filterable {
    public static final double AVERAGE_RADIUS_OF_EARTH_KM = 6371;
    String gpslat, gpslong;
    int km;
    int minIndex = 0, maxIndex = 0;
    /**
     * The list actually displayed. getItemCount, getItem and binding all read it, and while the
     * footer is shown its last element is a placeholder row.
     */
    private List<RunResultnew> runResults;
    private List<RunResultnew> idleResults;
    /**
     * Unfiltered source searched by the filter; an empty query yields this list whole.
     */
    private List<RunResultnew> contactList;
    /**
     * Result of the last filter run. Click handlers index it by adapter position, so it must hold
     * the same rows as runResults in the same order.
     */
    private List<RunResultnew> contactListFiltered;
    private Context context;
    private ContactsAdapterListener listener;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * True while the last element of runResults is the empty placeholder that stands for the
     * progress footer.
     */
    private boolean isLoadingAdded = false;
    /**
     * Feature switches: the value "1" enables the matching card in onBindViewHolder. They must be
     * non-null because equals is called on them during binding.
     */
    private String mtemp,mac,mpadlock,mevehicle;


    /**
     * Stores every argument as given. contactListFiltered is what clicks resolve against until a
     * filter publishes, so it must match runResults position for position from the start.
     */
    public PoiAdapter(List<RunResultnew> runResults,
                      List<RunResultnew> idleResults,
                      List<RunResultnew> contactList,
                      List<RunResultnew> contactListFiltered,
                      String mtemp,
                      String mac,String mpadlock, String mevehicle,
                      Context context,
                      ContactsAdapterListener listener) {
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
     * Replaces the bound list without any change notification, so the caller must notify the
     * adapter for the view to show it.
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
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType yields only ITEM or LOADING, so one of these two branches always runs
        // and the holder is never left null.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                // Inflated with attachToRoot false because RecyclerView attaches item views
                // itself.
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    // View Holders
    private androidx.recyclerview.widget.RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.item_listnewdatafigma, parent, false);
        viewHolder = new PoiAdapter.MovieVH(v1);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {

        // The row is fetched before the type check. For the footer this is the empty placeholder
        // from addLoadingFooter, and the LOADING branch never reads it.
        RunResultnew mData = runResults.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                PoiAdapter.MovieVH holderd = (PoiAdapter.MovieVH) holder;
                holderd.mvehnum.setText(mData.getVehReg());
                // getGpsDtl and getLatLngDtl are dereferenced without checks, so every bound row
                // needs both present.
                holderd.Mgpstime.setText("Updated at:" + mData.getGpsDtl().getLatLngDtl().getGpstime());
                holderd.mspeed.setText(String.valueOf(mData.getGpsDtl().getSpeed()));
                // Speed decides the ignition text. At 8 or more it shows ON when the reported
                // state is "On" or "Off"; any lower speed or other state shows OFF. For example,
                // "On" at speed 5 gives OFF, and "Off" at speed 12 gives ON. The state itself must
                // be non-null.
                if (mData.getGpsDtl().getIgnState().equals("On") && mData.getGpsDtl().getSpeed() >= 8) {
                    holderd.mignstatus.setText("ON");
                }else if(mData.getGpsDtl().getIgnState().equals("Off") && mData.getGpsDtl().getSpeed() >= 8){
                    holderd.mignstatus.setText("ON");
                }else {
                    holderd.mignstatus.setText("OFF");
                }
                holderd.tempValue.setText(String.valueOf(mData.getGpsDtl().getTemperature()));
                // Underscores in the address are shown as spaces, so "Main_Road" becomes "Main
                // Road".
                String address = mData.getGpsDtl().getLatLngDtl().getAddr().replace("_", " ");
                holderd.mlocation.setText(address);
                holderd.mpoi.setText(mData.getGpsDtl().getLatLngDtl().getPoi());
                // a recycled holder may still have this hidden from a running vehicle
                holderd.sincetime.setVisibility(View.VISIBLE);
                // Mode picks the colour and label. RUNNING hides the label, and IDLE, STOPPED and
                // NOT WORKING share the red shade with their own prefix. A null or unknown mode
                // falls to the last branch and gets the orange shade. Every branch sets a colour
                // because holders are reused.
                if (mData.getGpsDtl().getMode() != null && mData.getGpsDtl().getMode().equals("RUNNING")) {
                    holderd.sincetime.setTextColor(Color.parseColor("#448C81"));
                    holderd.sincetime.setVisibility(View.GONE);

                } else if (mData.getGpsDtl().getMode() != null && mData.getGpsDtl().getMode().equals("IDLE")) {
                    holderd.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    holderd.sincetime.setText("Idle since:" + mData.getGpsDtl().getModeTime());
                }  else if (mData.getGpsDtl().getMode() != null && mData.getGpsDtl().getMode().equals("STOPPED")) {
                    holderd.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    holderd.sincetime.setText("Stopped since:" + mData.getGpsDtl().getModeTime());
                } else if (mData.getGpsDtl().getMode() != null && mData.getGpsDtl().getMode().equals("NOT WORKING")) {
                    holderd.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    holderd.sincetime.setText("N/W since:" + mData.getGpsDtl().getModeTime());
                } else {
                    holderd.sincetime.setTextColor(Color.parseColor("#FF8900"));
                    holderd.sincetime.setText("time since:" + mData.getGpsDtl().getModeTime());
                }

                // A null AC state writes empty text, so a reused holder does not keep the previous
                // row's value.
                if (mData.getGpsDtl().getAcState() != null) {
                    holderd.ac.setText(mData.getGpsDtl().getAcState());
                } else {
                    holderd.ac.setText("");
                }

                // An elock value of "5" hides the lock icon regardless of AC state; otherwise the
                // icon follows AC "On" for closed and anything else for open.
                if(mData.getGpsDtl().getElock()!=null && (mData.getGpsDtl().getElock().equals("5"))){
                    holderd.melock.setVisibility(View.GONE);
                }else if (mData.getGpsDtl().getAcState() != null) {
                    if (mData.getGpsDtl().getAcState().equals("On")) {
                        holderd.melock.setVisibility(View.VISIBLE);
                        holderd.melock.setImageResource(R.drawable.ic_lock_closed);
                    } else {
                        holderd.melock.setImageResource(R.drawable.ic_baseline_lock_open_24);
                        holderd.melock.setVisibility(View.VISIBLE);
                    }
                } else {
                    holderd.melock.setImageResource(R.drawable.ic_baseline_lock_open_24);
                    holderd.melock.setVisibility(View.VISIBLE);
                }

                // With the flag "1" the temperature card is shown and its value set again. With
                // any other value this block leaves the card's visibility unchanged.
                if(mtemp.equals("1")){
                    holderd.mcardvtemp.setVisibility(View.VISIBLE);
                    holderd.tempValue.setText(String.valueOf(mData.getGpsDtl().getTemperature()));
                }
                // With the flag "1" the AC card is shown, and a non-null AC state is written
                // again; a null state keeps the empty text set above.
                if(mac.equals("1")){
                    if (mData.getGpsDtl().getAcState() != null) {
                        holderd.ac.setText(mData.getGpsDtl().getAcState());
                    }
                    holderd.mcardvac.setVisibility(View.VISIBLE);
                }


                // Battery handling runs only when mpadlock or mevehicle is "1". A present main
                // power voltage shows the card with a percent suffix, so "78" reads "78 %". A null
                // value hides the card.
                if(mpadlock.equals("1")||mevehicle.equals("1")){
                    if(mData.getGpsDtl().getMain_powervoltage()!=null){
                        holderd.mcardbattery.setVisibility(View.VISIBLE);
                        holderd.mbttystate.setText(mData.getGpsDtl().getMain_powervoltage()+" %");
                    }else {
                        holderd.mcardbattery.setVisibility(View.GONE);
                    }
                }

                break;

            case LOADING:
                // The footer holder has nothing to bind; its progress bar shows as inflated.
                PoiAdapter.LoadingVH loadingVH = (PoiAdapter.LoadingVH) holder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return (runResults == null) ? 0 : runResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while isLoadingAdded is set. For
        // example, 6 rows with the flag set give ITEM for positions 0 to 4 and LOADING for 5.
        return (position == runResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built for each call. Per android.widget.Filter, performFiltering runs on
        // a worker thread and publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query returns contactList itself, not a copy.
                if (charString.isEmpty()) {
                    contactListFiltered = contactList;
                } else {
                    List<RunResultnew> filteredList = new ArrayList<>();
                    for (RunResultnew row : contactList) {
                        // match on the vehicle registration
                        if (!TextUtils.isEmpty(row.getVehReg()) &&
                                (row.getVehReg().toLowerCase().contains(charString.toLowerCase()) || row.getVehReg().contains(charSequence))) {
                            filteredList.add(row);
                        }
                    }
                    contactListFiltered = filteredList;
                    Log.v("LIST", "Error: " + filteredList.size());
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = contactListFiltered;
                Log.v("LIST", "Error: " + ((List<RunResultnew>) (filterResults.values)).size());
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The placeholder is dropped from the currently bound list and the flag cleared
                // before the swap, so the results never show a footer and no empty row stays
                // behind in the old list.
                if (isLoadingAdded) {
                    isLoadingAdded = false;
                    runResults.remove(runResults.size() - 1);
                }
                contactListFiltered = (ArrayList<RunResultnew>) filterResults.values;
                // From here, runResults and contactListFiltered are the same list, which keeps
                // click lookups aligned with the shown positions.
                runResults = contactListFiltered;
                // The whole list was replaced, so a full rebind is requested rather than
                // item-level changes.
                notifyDataSetChanged();
            }
        };
    }

    public void add(RunResultnew r) {
        // The item is appended, so its position is the old size: with 3 rows before, the new one
        // is at position 3.
        runResults.add(r);
        notifyItemInserted(runResults.size() - 1);
    }

    public void addAll(List<RunResultnew> moveResults) {
        // Each element goes through add, so one insert notification is sent per element.
        for (RunResultnew result : moveResults) {
            Log.v("LIST", "Error: " + moveResults.size());
            add(result);
        }
    }

    public void remove(RunResultnew r) {
        // indexOf compares with equals and finds only the first match; a row not in the list
        // changes nothing.
        int position = runResults.indexOf(r);
        if (position > -1) {
            runResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * This removes from idleResults and notifies a removal only when idleResults is the bound
     * list, since the item count comes from runResults.
     */
    public void removee(RunResultnew r) {
        int position = idleResults.indexOf(r);
        if (position > -1) {
            idleResults.remove(position);
            if (idleResults == runResults) {
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // The flag is cleared first so the last remaining row is never typed as a footer while the
        // list drains. The placeholder itself is removed like any other row, one removal
        // notification per row.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The placeholder is an empty row appended at the end. The insert notification from add
        // makes RecyclerView request its view type, which is then LOADING.
        add(new RunResultnew());
    }

    public void removeLoadingFooter() {
        boolean wasAdded = isLoadingAdded;
        isLoadingAdded = false;
        // Without a footer shown there is none to drop, and only the flag is cleared.
        if (!wasAdded || runResults.size() == 0) return;
        // The placeholder is expected at the end, where addLoadingFooter put it; whatever row is
        // last gets removed.
        int position = runResults.size() - 1;
        RunResultnew item = getItem(position);
        if (item != null) {
            runResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Positions outside 0 to size minus 1 throw from List.get.
     */
    public RunResultnew getItem(int position) {
        return runResults.get(position);
    }

    /**
     * Each callback receives the row under the tapped part of the card, looked up in
     * contactListFiltered by adapter position.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(RunResultnew runResult);

        void onalertclick(RunResultnew runResult);

        void onacclick(RunResultnew runResult);

        void moreinfo(RunResultnew runResult);

        void ontempclick(RunResultnew runResult);

        void onshare(RunResultnew runResult);

        void elockselected(RunResultnew runResult);
    }

    protected class MovieVH extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private TextView mYear, mdestination, mpartyname, mkm, mnearestaddressapi, mstatus, mspeed, mfuel, mvehnum, mlocation, mgpstime, Mgpstime, mignstatus, sincetime , tempValue, ac, malert, mpoi;
        CardView mcardview;
        LinearLayout mlinearright, mlineraleft , mcardvtemp,mcardvac,mcardalert,mcardbattery;
        ImageView moreinfo, shareinfo, melock;
        TextView mbttystate;


        public MovieVH(View itemView) {
            super(itemView);
            mvehnum = (itemView).findViewById(R.id.textView3);
            mpoi = (itemView).findViewById(R.id.poi);
            // Mgpstime and mgpstime both reference the view with id gpstime; binding writes
            // through Mgpstime.
            Mgpstime = (itemView).findViewById(R.id.gpstime);
            tempValue = (itemView).findViewById(R.id.homeScreenSingleCardTemp);
            mlocation = (itemView).findViewById(R.id.locationhome2);
            mgpstime = (itemView).findViewById(R.id.gpstime);
            mspeed = (itemView).findViewById(R.id.speedhome2);
            mignstatus = (itemView).findViewById(R.id.ignstate);
            sincetime = (itemView).findViewById(R.id.textrunningidle);
            ac = (itemView).findViewById(R.id.achome2);
            malert = (itemView).findViewById(R.id.alert);
            mcardview = (itemView).findViewById(R.id.cardview);
            melock = (itemView).findViewById(R.id.elockimage);
            moreinfo = (itemView).findViewById(R.id.moreinfodata);
            shareinfo = (itemView).findViewById(R.id.imageView5);
            mcardvtemp=(itemView).findViewById(R.id.homeScreenSingleCardTempBtn);
            mcardvac=(itemView).findViewById(R.id.acleavecard);
            mcardalert=(itemView).findViewById(R.id.alerttouch);
            mcardbattery=(itemView).findViewById(R.id.bttystateus);
            mbttystate = itemView.findViewById(R.id.bttystate);


            // Each listener looks the row up at click time through getAdapterPosition, so it
            // follows whatever row the holder is currently bound to, not the row present when the
            // holder was built.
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
     * Holds the progress bar inflated from item_progress; onBindViewHolder sets nothing on it.
     */
    protected class LoadingVH extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private ProgressBar mProgress;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgress = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        }
    }
}
