/*
 * Binds a list of vehicle status records to RecyclerView rows. Each card shows the registration,
 * GPS time, speed, ignition, mode duration, address and optional temperature, AC and battery
 * panels, and a progress-bar footer row supports paged loading. Rows always come from runResults.
 * The paging methods add, addAll, remove, clear, addLoadingFooter and removeLoadingFooter edit
 * that list in place and tell the view about each change. The search filter builds its result from
 * contactList by registration, then points both contactListFiltered and runResults at that result.
 * The footer is a placeholder record at the end of runResults that is recognised by position while
 * isLoadingAdded is true, and card taps are forwarded to a ContactsAdapterListener with the record
 * at the tapped position in contactListFiltered.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew;

import java.util.ArrayList;
import java.util.List;

public class AllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public static final double AVERAGE_RADIUS_OF_EARTH_KM = 6371;
    String gpslat, gpslong;
    int km;
    int minIndex = 0, maxIndex = 0;
    private List<RunResultnew> idleResults;
    private List<RunResultnew> contactList;
    /**
     * Holds the last search result, or contactList itself after an empty query. Click handlers
     * look up the tapped record here by adapter position, so it has to line up with the rows being
     * shown.
     */
    private List<RunResultnew> contactListFiltered;
    private Context context;
    private ContactsAdapterListener listener;
    /**
     * Feature switches compared against "1" during binding: mtemp shows the temperature panel, mac
     * the AC panel, and mpadlock or mevehicle the battery panel. None may be null, because equals
     * is called on each for every bound item row.
     */
    private String mtemp, mac, mpadlock, mevehicle;
    /**
     * Backing list for every row, including the footer placeholder; item count, view type and
     * binding all read it by position.
     */
    private List<RunResultnew> runResults;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * True while a placeholder record sits at the end of runResults; it makes the last position a
     * LOADING row.
     */
    private boolean isLoadingAdded = false;


    /**
     * Keeps the given list references as they are, so edits made through add or remove act on the
     * caller's runResults list.
     */
    public AllAdapter(List<RunResultnew> runResults, List<RunResultnew> idleResults, List<RunResultnew> contactList, List<RunResultnew> contactListFiltered, String mtemp, String mac, String mpadlock, String mevehicle, Context context, ContactsAdapterListener listener) {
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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only ITEM and LOADING are handled; getItemViewType produces no other value, and any
        // other type would leave the holder null.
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
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The record is fetched before the type switch, so a footer position also reads its
        // placeholder, which is then left unbound.
        final RunResultnew run = runResults.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                ((MovieVH) holder).mvehnum.setText(run.getVehReg());
                ((MovieVH) holder).Mgpstime.setText("Updated at:" + run.getGpsDtl().getLatLngDtl().getGpstime());
                ((MovieVH) holder).mspeed.setText(String.valueOf(run.getGpsDtl().getSpeed()));
                // The label depends only on speed. At 8.0 or more it reads ON whether ignState is
                // "On" or "Off", and below 8.0 it reads OFF: "Off" at 12.5 gives ON, "On" at 3.0
                // gives OFF. getIgnState must not be null here, since equals is called on it.
                if (run.getGpsDtl().getIgnState().equals("On") && run.getGpsDtl().getSpeed()>=8.0) {
                    ((MovieVH) holder).mignstatus.setText("ON");
                } else if (run.getGpsDtl().getIgnState().equals("Off") && run.getGpsDtl().getSpeed()>=8.0) {
                    ((MovieVH) holder).mignstatus.setText("ON");
                } else {
                    ((MovieVH) holder).mignstatus.setText("OFF");
                }

                ((MovieVH) holder).tempValue.setText(String.valueOf(run.getGpsDtl().getTemperature()));

                String addressro = run.getGpsDtl().getLatLngDtl().getAddr();
                // Underscores in the stored address become spaces, so "MG_Road_Bangalore" shows as
                // "MG Road Bangalore". The address must not be null for replace to run.
                String addr = addressro.replace("_", " ");

                ((MovieVH) holder).mlocation.setText(addr);
                ((MovieVH) holder).mpoi.setText(run.getGpsDtl().getLatLngDtl().getPoi());


                ((MovieVH) holder).sincetime.setVisibility(View.VISIBLE);
                // The label is made visible just above on every bind because holders are recycled
                // and the RUNNING branch hides it. IDLE, STOPPED and NOT WORKING each prefix the
                // mode time with their own wording in red, and any other mode, including null,
                // uses a generic prefix in orange.
                if (run.getGpsDtl().getMode() != null && run.getGpsDtl().getMode().equals("RUNNING")) {
                    ((MovieVH) holder).sincetime.setTextColor(Color.parseColor("#448C81"));
                    ((MovieVH) holder).sincetime.setVisibility(View.GONE);
                } else if (run.getGpsDtl().getMode() != null && run.getGpsDtl().getMode().equals("IDLE")) {
                    ((MovieVH) holder).sincetime.setTextColor(Color.parseColor("#DD6868"));
                    ((MovieVH) holder).sincetime.setText("Idle since:" + run.getGpsDtl().getModeTime());

                } else if (run.getGpsDtl().getMode() != null && run.getGpsDtl().getMode().equals("STOPPED")) {
                    ((MovieVH) holder).sincetime.setTextColor(Color.parseColor("#DD6868"));
                    ((MovieVH) holder).sincetime.setText("Stopped since:" + run.getGpsDtl().getModeTime());

                } else if (run.getGpsDtl().getMode() != null && run.getGpsDtl().getMode().equals("NOT WORKING")) {
                    ((MovieVH) holder).sincetime.setTextColor(Color.parseColor("#DD6868"));
                    ((MovieVH) holder).sincetime.setText("N/W since:" + run.getGpsDtl().getModeTime());
                } else {
                    ((MovieVH) holder).sincetime.setTextColor(Color.parseColor("#FF8900"));
                    ((MovieVH) holder).sincetime.setText("time since:" + run.getGpsDtl().getModeTime());

                }


                // A null AC state leaves the text from whatever record this holder showed before.
                if (run.getGpsDtl().getAcState() != null) {
                    ((MovieVH) holder).ac.setText(run.getGpsDtl().getAcState());

                }

                // An elock value of "5" hides the lock icon. Otherwise the icon is shown closed
                // (locked) when the AC state is "On", as on the e-lock screen, and open for any
                // other non-null AC state; with a null AC state the icon keeps whatever visibility
                // it had from an earlier bind.
                if (run.getGpsDtl().getElock() != null && run.getGpsDtl().getElock().equals("5")) {
                    ((MovieVH) holder).melock.setVisibility(View.GONE);
                } else {
                    if (run.getGpsDtl().getAcState() != null) {
                        if (run.getGpsDtl().getAcState().equals("On")) {
                            ((MovieVH) holder).melock.setVisibility(View.VISIBLE);
                            ((MovieVH) holder).melock.setImageResource(R.drawable.ic_lock_closed);

                        } else {
                            ((MovieVH) holder).melock.setImageResource(R.drawable.ic_baseline_lock_open_24);
                            ((MovieVH) holder).melock.setVisibility(View.VISIBLE);
                        }

                    }
                }

                // These panels are only ever made visible here, never hidden, so rows where a
                // switch is not "1" rely on the layout's default visibility.
                if (mtemp.equals("1")) {
                    ((MovieVH) holder).mcardvtemp.setVisibility(View.VISIBLE);

                    ((MovieVH) holder).tempValue.setText(String.valueOf(run.getGpsDtl().getTemperature()));
                }
                if (mac.equals("1")) {
                    if (run.getGpsDtl().getAcState() != null) {
                        ((MovieVH) holder).ac.setText(run.getGpsDtl().getAcState());

                    }
                    ((MovieVH) holder).mcardvac.setVisibility(View.VISIBLE);
                }
                // The battery panel is shown when either switch is "1" and a voltage is present,
                // with " %" appended, so "87" shows as "87 %". A missing voltage hides the panel,
                // and when both switches are off it is left as it was.
                if (mpadlock.equals("1") || (mevehicle.equals("1"))) {

                    if (run.getGpsDtl().getMain_powervoltage() != null) {
                        ((MovieVH) holder).mcardbattery.setVisibility(View.VISIBLE);
                        ((MovieVH) holder).mbttystate.setText(run.getGpsDtl().getMain_powervoltage() + " %");
                    } else {
                        ((MovieVH) holder).mcardbattery.setVisibility(View.GONE);

                    }

                }
                break;
            case LOADING:
//                Do nothing
                break;
        }

    }


    @Override
    public int getItemCount() {
        // A null runResults is reported as zero rows.
        return runResults == null ? 0 : runResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer. With ten records and the flag on, positions 0
        // to 8 are ITEM and 9 is LOADING; with the flag off, every position is ITEM even if a
        // placeholder is still present.
        return (position == runResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public Filter getFilter() {


        // Filter runs performFiltering on a worker thread and publishResults on the main thread,
        // and each call of getFilter returns a new instance.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores contactList by reference, not as a copy.
                if (charString.isEmpty()) {
                    contactListFiltered = contactList;
                } else {
                    List<RunResultnew> filteredList = new ArrayList<>();
                    for (RunResultnew row : contactList) {
                        // match the vehicle registration, ignoring case or as typed
                        if (!TextUtils.isEmpty(row.getVehReg())) {
                            // Matching is a substring test on the registration, case-insensitive
                            // through lowercasing both sides, so "ka01" matches "KA01AB1234".
                            // Records with a null or empty registration are never matched.
                            if (row.getVehReg().toLowerCase().contains(charString.toLowerCase()) || row.getVehReg().contains(charSequence)) {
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast requires the result to be an ArrayList; that holds for a filtered list,
                // and for contactList only if it was passed in as one.
                contactListFiltered = (ArrayList<RunResultnew>) filterResults.values;
                // While a footer is active, a freshly filtered list gets its own placeholder at
                // the end so the last position stays a LOADING row. The identity check leaves
                // contactList itself without an added placeholder.
                if (isLoadingAdded && contactListFiltered != contactList) {
                    contactListFiltered.add(new RunResultnew());
                }
                // From here on runResults and contactListFiltered are the same list, so later add,
                // remove and footer calls change the search result (or contactList after an empty
                // query). The full refresh then redraws every row.
                runResults = contactListFiltered;
                notifyDataSetChanged();

            }
        };
    }

    /**
     * Appends after anything already there, including a footer placeholder, and reports one
     * insertion at the new last index.
     */
    public void add(RunResultnew r) {
        runResults.add(r);
        notifyItemInserted(runResults.size() - 1);
    }

    /**
     * Each record goes through add, so the view gets one insertion notice per record. If a footer
     * is showing, the placeholder ends up before the new records and is then treated as an
     * ordinary item, so removeLoadingFooter comes first.
     */
    public void addAll(List<RunResultnew> runResult) {
        for (RunResultnew result : runResult) {
            Log.v("LIST", "Error: " + runResult.size());
            add(result);
        }
    }

    /**
     * indexOf uses equals and finds only the first match; a record not in the list is ignored.
     */
    public void remove(RunResultnew r) {
        int position = runResults.indexOf(r);
        if (position > -1) {
            runResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes from idleResults only; runResults is left unchanged.
     */
    public void removee(RunResultnew r) {
        int position = idleResults.indexOf(r);
        if (position > -1) {
            idleResults.remove(position);
            // The position is the row's index in idleResults, while the rows shown come from
            // runResults, so the whole data set is reported as changed.
            notifyDataSetChanged();
        }
    }

    /**
     * The flag is cleared first, so any placeholder is removed as a plain record. Each pass
     * removes position 0 and sends its own removal notice until nothing is left.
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
     * Sets the flag before adding, so the placeholder's new last position is already reported as
     * LOADING when the view asks.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new RunResultnew());
    }

    /**
     * Removes the last record whatever it is, so it relies on addLoadingFooter having put the
     * placeholder there. On an empty list only the flag is cleared.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        if (runResults.size() != 0) {
            int position = runResults.size() - 1;
            RunResultnew item = getItem(position);

            if (item != null) {
                runResults.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public RunResultnew getItem(int position) {
        return runResults.get(position);
    }


    /**
     * Callbacks fired by the card's tap handlers; each receives the record at the tapped adapter
     * position in contactListFiltered.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(RunResultnew contact);

        void moreinfo(RunResultnew contact);

        void onshare(RunResultnew contact);

        void ontempclick(RunResultnew contact);

        void onacclick(RunResultnew contact);

        void onalertclick(RunResultnew contact);

        void elockselected(RunResultnew contact);

    }

    /**
     * Looks up the card's views once and sets every tap handler in the constructor. The handlers
     * read listener and contactListFiltered at tap time, so a new listener or filter result also
     * applies to existing holders.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {
        LinearLayout mlinearright, mlineraleft;
        ImageView melock, moreinfo, shareinfo;
        TextView tempValue;
        LinearLayout mcardvac, mcardalert, mcardbattery, mcardvtemp;
        CardView mcardview;
        private TextView mvehnum, mstatus, mdestination, mkm, mnearestaddressapi, mpartyname, mYear, mfuel,mgpstime;
        private TextView sincetime, mlocation, mspeed, mignstatus, ac, malert,mpoi,Mgpstime;
        TextView mbttystate;

        public MovieVH(@NonNull View itemView) {
            super(itemView);
            mvehnum = (TextView) itemView.findViewById(R.id.textView3);
            mpoi = (TextView) itemView.findViewById(R.id.poi);
            // Mgpstime and mgpstime both point at R.id.gpstime; binding writes through Mgpstime.
            Mgpstime = (TextView) itemView.findViewById(R.id.gpstime);
            tempValue = (TextView) itemView.findViewById(R.id.homeScreenSingleCardTemp);
            mlocation = (TextView) itemView.findViewById(R.id.locationhome2);
            mgpstime = (TextView) itemView.findViewById(R.id.gpstime);
            mspeed = (TextView) itemView.findViewById(R.id.speedhome2);
            mignstatus = (TextView) itemView.findViewById(R.id.ignstate);
            sincetime = (TextView) itemView.findViewById(R.id.textrunningidle);
            ac = (TextView) itemView.findViewById(R.id.achome2);
            malert = (TextView) itemView.findViewById(R.id.alert);
            mcardview = (CardView) itemView.findViewById(R.id.cardview);
            melock = (ImageView) itemView.findViewById(R.id.elockimage);
            moreinfo = (ImageView) itemView.findViewById(R.id.moreinfodata);
            shareinfo = (ImageView) itemView.findViewById(R.id.imageView5);
            mcardvtemp = (LinearLayout) itemView.findViewById(R.id.homeScreenSingleCardTempBtn);
            mcardvac = (LinearLayout) itemView.findViewById(R.id.acleavecard);
            mcardalert = (LinearLayout) itemView.findViewById(R.id.alerttouch);
            mcardbattery = (LinearLayout) itemView.findViewById(R.id.bttystateus);
            mbttystate = (TextView) itemView.findViewById(R.id.bttystate);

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
                public void onClick(View v) {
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
     * Holds the footer row's progress bar; binding leaves it unchanged.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        private ProgressBar mProgress;

        public LoadingVH(@NonNull View itemView) {
            super(itemView);
            mProgress = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        }
    }
}
