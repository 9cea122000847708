/*
 * Backs a RecyclerView of vehicle status cards built from RunResultnew rows, with an optional
 * progress row at the end for paged loading and a filter by registration. runResults is the list
 * that is displayed and indexed by position. addLoadingFooter appends a placeholder row and sets
 * isLoadingAdded, so getItemViewType marks the last position as LOADING, and removeLoadingFooter,
 * clear and publishResults drop that state again. The filter builds a list from contactList and,
 * when published, makes it both contactListFiltered and runResults, so the click callbacks, which
 * read contactListFiltered, see the rows that were bound. Four flag strings decide which optional
 * cards (temperature, AC, battery) are revealed.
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

public class AlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * These are the view-type codes returned by getItemViewType and switched on in both
     * onCreateViewHolder and onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    public static final double AVERAGE_RADIUS_OF_EARTH_KM = 6371;
    private List<RunResultnew> idleResults;
    int km;
    int minIndex = 0;
    int maxIndex = 0;
    String gpslat, gpslong;
    private List<RunResultnew> runResults;
    private List<RunResultnew> contactList;
    /**
     * These are feature flags that onBindViewHolder compares with "1" to reveal optional cards.
     * equals is called on each one, so none of them may be null.
     */
    private String mtemp, mac, mpadlock, mevehicle;
    private List<RunResultnew> contactListFiltered;
    /**
     * This is true while the last element of runResults is the blank placeholder added by
     * addLoadingFooter.
     */
    private boolean isLoadingAdded = false;
    private ContactsAdapterListener listener;
    private Context context;

    /**
     * The lists are kept by reference, so later add, remove and publishResults calls change the
     * same list objects the caller passed in.
     */
    public AlertAdapter(List<RunResultnew> runResults, List<RunResultnew> idleResults, List<RunResultnew> contactList, List<RunResultnew> contactListFiltered, String mtemp, String mac, String mpadlock, String mevehicle, Context context, ContactsAdapterListener listener) {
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

        // The holder stays null for any viewType other than ITEM or LOADING, but getItemViewType
        // only ever returns those two.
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

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.item_listnewdatafigma, parent, false);
        viewHolder = new MovieVH(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row is fetched before its type is known. For the footer it is the blank placeholder,
        // and only the ITEM branch reads its GPS details.
        final RunResultnew runResult = runResults.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final MovieVH movieVH = (MovieVH) holder;
                movieVH.mvehnum.setText(runResult.getVehReg());
                movieVH.malertimage.setVisibility(View.VISIBLE);

                movieVH.Mgpstime.setText("Updated at:" + runResult.getGpsDtl().getLatLngDtl().getGpstime());

                movieVH.mspeed.setText(String.valueOf(runResult.getGpsDtl().getSpeed()));
                // A speed of at least 8 shows ON whether the reported state is "On" or "Off".
                // Below 8, or with any other state string, it shows OFF. For example, "Off" at 12
                // gives ON and "On" at 5 gives OFF.
                if (runResult.getGpsDtl().getIgnState().equals("On") && runResult.getGpsDtl().getSpeed() >= 8) {
                    movieVH.mignstatus.setText("ON");
                } else if (runResult.getGpsDtl().getIgnState().equals("Off") && runResult.getGpsDtl().getSpeed() >= 8) {
                    movieVH.mignstatus.setText("ON");
                } else {
                    movieVH.mignstatus.setText("OFF");
                }
                movieVH.tempValue.setText(String.valueOf(runResult.getGpsDtl().getTemperature()));

                // Underscores in the address are shown as spaces, so "MG_Road" displays as "MG
                // Road".
                String locationVal = runResult.getGpsDtl().getLatLngDtl().getAddr().replace("_", " ");

                movieVH.mlocation.setText(locationVal);
                movieVH.mpoi.setText(runResult.getGpsDtl().getLatLngDtl().getPoi());
                // In RUNNING mode the since-time is hidden. Rows are recycled, so it is made
                // visible first and only the RUNNING branch hides it.
                movieVH.sincetime.setVisibility(View.VISIBLE);
                // Each branch checks for null before comparing. A null mode or any unlisted mode
                // falls through to the orange "time since:" branch.
                if (runResult.getGpsDtl().getMode() != null && runResult.getGpsDtl().getMode().equals("RUNNING")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#448C81"));
                    movieVH.sincetime.setVisibility(View.GONE);
                } else if (runResult.getGpsDtl().getMode() != null && runResult.getGpsDtl().getMode().equals("IDLE")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#DD6868"));

                    movieVH.sincetime.setText("Idle since:" + runResult.getGpsDtl().getModeTime());

                } else if (runResult.getGpsDtl().getMode() != null && runResult.getGpsDtl().getMode().equals("STOPPED")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#DD6868"));
                    movieVH.sincetime.setText("Stopped since:" + runResult.getGpsDtl().getModeTime());
                } else if (runResult.getGpsDtl().getMode() != null && runResult.getGpsDtl().getMode().equals("NOT WORKING")) {
                    movieVH.sincetime.setTextColor(Color.parseColor("#DD6868"));

                    movieVH.sincetime.setText("N/W since:" + runResult.getGpsDtl().getModeTime());
                } else {
                    movieVH.sincetime.setTextColor(Color.parseColor("#FF8900"));
                    movieVH.sincetime.setText("time since:" + runResult.getGpsDtl().getModeTime());
                }
                // The AC text is only written when a state exists, so a recycled row with a null
                // state keeps the text from its previous binding.
                if (runResult.getGpsDtl().getAcState() != null) {
                    movieVH.ac.setText(runResult.getGpsDtl().getAcState());

                }

                // An elock value of "5" hides the lock icon. Otherwise the icon follows the AC
                // state: "On" gives the closed lock and anything else the open lock. With a null
                // AC state, the icon and its visibility are left as the previous binding set them.
                if (runResult.getGpsDtl().getElock() != null && runResult.getGpsDtl().getElock().equals("5")) {
                    movieVH.melock.setVisibility(View.GONE);
                } else if (runResult.getGpsDtl().getAcState() != null) {
                    if (runResult.getGpsDtl().getAcState().equals("On")) {
                        movieVH.melock.setVisibility(View.VISIBLE);
                        movieVH.melock.setImageResource(R.drawable.ic_lock_closed);
                    } else {

                        movieVH.melock.setImageResource(R.drawable.ic_baseline_lock_open_24);
                        movieVH.melock.setVisibility(View.VISIBLE);
                    }

                }
                // The optional cards are only ever set to VISIBLE here and are never hidden when a
                // flag is not "1", so their hidden state has to come from the layout.
                if (mtemp.equals("1")) {
                    movieVH.mcardvtemp.setVisibility(View.VISIBLE);
                    movieVH.tempValue.setText(String.valueOf(runResult.getGpsDtl().getTemperature()));
                }

                if (mac.equals("1")) {
                    if (runResult.getGpsDtl().getAcState() != null) {
                        movieVH.ac.setText(runResult.getGpsDtl().getAcState());

                    }
                    movieVH.mcardvac.setVisibility(View.VISIBLE);
                }
                // The battery card is considered when either the padlock or the e-vehicle flag is
                // "1". A voltage of "78" displays as "78 %", and a null voltage hides the card.
                // When neither flag is "1", its visibility is not touched.
                if (mpadlock.equals("1") || mevehicle.equals("1")) {
                    if (runResult.getGpsDtl().getMain_powervoltage() != null) {
                        movieVH.mcardbattery.setVisibility(View.VISIBLE);
                        movieVH.mbttystate.setText(runResult.getGpsDtl().getMain_powervoltage() + " %");
                    } else {
                        movieVH.mcardbattery.setVisibility(View.GONE);
                    }
                }

                break;
            case LOADING:
                final LoadingVH loadingVH = (LoadingVH) holder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count is 0 when runResults is null, whereas getItemViewType and onBindViewHolder
        // need the list to be non-null.
        return runResults == null ? 0 : runResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 11 rows and the footer flag set, position 10 is LOADING and positions 0 to 9 are
        // ITEM. Without the flag, every position is ITEM.
        return (position == runResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread, so this method only builds the result list and changes no view.
                String charString = charSequence.toString();
                // An empty query hands back contactList itself rather than a copy.
                if (charString.isEmpty()) {
                    contactListFiltered = contactList;
                } else {
                    List<RunResultnew> filteredList = new ArrayList<>();
                    for (RunResultnew row : contactList) {
                        // match the vehicle registration, ignoring case
                        if (!TextUtils.isEmpty(row.getVehReg()))
                            if (row.getVehReg().toLowerCase().contains(charString.toLowerCase()) || row.getVehReg().contains(charSequence)) {
                                // For example, the query "ab" matches "KA01AB1234" through the
                                // lower-cased comparison. Rows with an empty registration are
                                // never matched.
                                filteredList.add(row);
                            }
                    }
                    contactListFiltered = filteredList;
                    Log.v("LIST", "Error: " + filteredList.size());
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = contactListFiltered;
                Log.v("LIST", "Error: " + contactListFiltered.size());
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults
                    filterResults) {
                // The placeholder is taken off the current list and the flag is cleared, so the
                // new list is not treated as ending in a footer.
                if (isLoadingAdded) {
                    isLoadingAdded = false;
                    runResults.remove(runResults.size() - 1);
                }
                contactListFiltered = (ArrayList<RunResultnew>) filterResults.values;
                // After this assignment, the bound list and the list the click listeners index are
                // the same object.
                runResults = contactListFiltered;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Only the new last position is announced, which is what lets RecyclerView animate the insert
     * instead of rebinding every row.
     */
    public void add(RunResultnew r) {
        runResults.add(r);
        notifyItemInserted(runResults.size() - 1);

    }


    /**
     * Each item goes through add, so each one produces its own insert notification and log line.
     */
    public void addAll(List<RunResultnew> moveResults) {
        for (RunResultnew result : moveResults) {
            Log.v("LIST", "Error: " + moveResults.size());

            add(result);
        }
    }

    public void remove(RunResultnew r) {
        // indexOf matches with equals, so only the first equal element is removed. An element that
        // is not present changes nothing.
        int position = runResults.indexOf(r);
        if (position > -1) {
            runResults.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Removes the item from idleResults; the adapter is notified only when that list is the
     * displayed runResults.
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
        isLoadingAdded = false;
        // Each pass removes the current first row with its own notification until the count
        // reaches 0. The flag is cleared first so the row types stay consistent while the list
        // shrinks.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The flag is set before add so that, when the insert notification leads to binding, the new
     * last row is already typed LOADING and its blank placeholder is not bound as a vehicle card.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new RunResultnew());
    }

    /**
     * Removes the last row, the footer placeholder, only while the footer is shown. The flag is
     * cleared even when the list is empty.
     */
    public void removeLoadingFooter() {
        boolean wasAdded = isLoadingAdded;
        isLoadingAdded = false;

        if (wasAdded && runResults.size() != 0) {
            int position = runResults.size() - 1;
            RunResultnew item = getItem(position);

            // The last element is removed only when it is non-null. A null entry there leaves the
            // list unchanged even though the flag has already been cleared.
            if (item != null) {
                runResults.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * This is a direct List.get, so a position outside runResults throws
     * IndexOutOfBoundsException.
     */
    public RunResultnew getItem(int position) {
        return runResults.get(position);
    }

    /**
     * The MovieVH click listeners call these methods, passing the row found at the clicked adapter
     * position.
     */
    public interface ContactsAdapterListener {
        void onContactSelected(RunResultnew contact);

        void onshare(RunResultnew contact);

        void ontempclick(RunResultnew contact);

        void onacclick(RunResultnew contact);

        void onalertclick(RunResultnew contact);

        void elockselected(RunResultnew contact);

        void moreinfo(RunResultnew contact);


    }


    /**
     * Views are looked up once per holder, and the click listeners are attached here rather than
     * in onBindViewHolder, so rebinding a recycled row does not register them again.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {
        CardView mcardview;
        private TextView mvehnum, mpoi, mnearestaddressapi, mpartyname, mdestination, mstatus;
        private TextView mYear, Mgpstime;
        LinearLayout mcardvtemp, mcardvac, mcardalert, mcardbattery;
        TextView mbttystate;

        private TextView mlocation, mgpstime, mspeed, mignstatus, sincetime, ac, malert;
        TextView tempValue;
        LinearLayout mlineraleft, mlinearright;
        ImageView melock, malertimage;
        private TextView mfuel, mkm;
        ImageView shareinfo, moreinfo;

        public MovieVH(View itemView) {
            super(itemView);

            mvehnum = itemView.findViewById(R.id.textView3);
            mpoi = itemView.findViewById(R.id.poi);
            Mgpstime = itemView.findViewById(R.id.gpstime);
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
            moreinfo = itemView.findViewById(R.id.moreinfodata);
            shareinfo = itemView.findViewById(R.id.imageView5);
            mcardvtemp = itemView.findViewById(R.id.homeScreenSingleCardTempBtn);
            mcardvac = itemView.findViewById(R.id.acleavecard);
            mcardalert = itemView.findViewById(R.id.alerttouch);
            mcardbattery = itemView.findViewById(R.id.bttystateus);
            mbttystate = itemView.findViewById(R.id.bttystate);
            malertimage = itemView.findViewById(R.id.alertimage);


            mcardalert.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row is resolved at click time from getAdapterPosition, so a recycled
                    // holder reports the row it currently shows. That position indexes
                    // contactListFiltered, not runResults.
                    listener.onalertclick(contactListFiltered.get(getAdapterPosition()));


                }
            });
            mcardvac.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onacclick(contactListFiltered.get(getAdapterPosition()));


                }
            });
            mcardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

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
     * This holder backs the LOADING type. onBindViewHolder sets nothing on it, so the layout
     * decides how the progress row looks.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        private ProgressBar mProgress;


        public LoadingVH(View itemView) {
            super(itemView);

            mProgress = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        }
    }
}
