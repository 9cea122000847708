/*
 * Shows kilometre figures as one row per vehicle with four day columns, built by grouping the flat
 * list of entries four at a time into multidayList. The constructor copies the given list into
 * fullList as the base for filtering and also keeps it as filteredList. Each filter result clears
 * and refills filteredList in place, so the caller's list object changes too. Every filter
 * rebuilds multidayList and refreshes the view, while sortList reorders only multidayList, so a
 * later filter brings back the original grouping order.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.KmMultidayModel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.KmReportModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class KmReportAdapter extends RecyclerView.Adapter<KmReportAdapter.holder> implements Filterable {

    Context context;
    List<KmReportModel> list;
    private List<KmReportModel> filteredList;
    /**
     * Snapshot of the constructor list that every filter searches, so an empty keyword brings back
     * every entry.
     */
    private List<KmReportModel> fullList;
    KmMultidayModel model;

    /**
     * The rows the adapter actually shows: getItemCount and onBindViewHolder read this list, not
     * filteredList.
     */
    ArrayList<KmMultidayModel> multidayList= new ArrayList<>();

    public KmReportAdapter(Context context, List<KmReportModel> list) {
        this.context = context;
        this.fullList = new ArrayList<>(list);
        this.filteredList =list;
        initializeMultidayList();

    }

    // Groups every four consecutive entries (one per day) into a single vehicle row
    private void initializeMultidayList() {
        multidayList.clear();
        // The bound of size minus three stops before any group that would run past the end, so
        // trailing entries that don't fill a group of four are dropped. With ten entries, i takes
        // 0 and 4, giving two rows and skipping entries 8 and 9. An empty list gives no rows, and
        // each row takes its vehicle name from the group's first entry only.
        for (int i = 0; i < filteredList.size()-3; i+=4) {
            model = new KmMultidayModel(filteredList.get(i).getVehicleNum(),filteredList.get(i).getKm(),filteredList.get(i+1).getKm(),filteredList.get(i+2).getKm(),filteredList.get(i+3).getKm());
            multidayList.add(model);
        }
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kmreports_rv, parent, false);
        return new holder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final holder holder, int position) {

        holder.vehicle.setText(multidayList.get(position).getVehicle());
        holder.day1.setText(multidayList.get(position).getDay1()+ " Km");
        holder.day2.setText(multidayList.get(position).getDay2()+ " Km");
        holder.day3.setText(multidayList.get(position).getDay3()+ " Km");
        holder.day4.setText(multidayList.get(position).getDay4()+ " Km");
    }

    public void sortList(final boolean ascending) {
        // Names are compared ignoring case, and descending order just swaps the operands.
        Collections.sort(multidayList, new Comparator<KmMultidayModel>() {
            @Override
            public int compare(KmMultidayModel o1, KmMultidayModel o2) {
                if (ascending) {
                    return o1.getVehicle().compareToIgnoreCase(o2.getVehicle());
                } else {
                    return o2.getVehicle().compareToIgnoreCase(o1.getVehicle());
                }
            }
        });


        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return multidayList.size();
    }

    public void filter(String keyword) {
        getFilter().filter(keyword);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<KmReportModel> filteredResults = new ArrayList<>();
                // Android's Filter runs performFiltering on a background thread, so this step
                // reads only fullList and builds a fresh list without touching the shown data.
                if (constraint == null || constraint.length() == 0) {
                    filteredResults.addAll(fullList); // Restore the full list when constraint is empty
                } else {
                    // Matching is a case-insensitive substring test of the trimmed keyword against
                    // the vehicle number, so ab1 matches KA-AB12. Entries are kept one by one, so
                    // groups line up only if all four entries of a vehicle match together.
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (KmReportModel item : fullList) {
                        if (item.getVehicleNum().toLowerCase().contains(filterPattern)) {
                            filteredResults.add(item);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredResults;
                return results;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread, so the shown list is replaced here
                // before the regrouping and the refresh.
                filteredList.clear();
                filteredList.addAll((List<KmReportModel>) results.values);
                initializeMultidayList();
                notifyDataSetChanged();
            }
        };
    }

    static class holder extends RecyclerView.ViewHolder{
        TextView day1, day2, day3, day4;
        TextView vehicle;
        public holder(@NonNull View itemView) {
            super(itemView);
            vehicle=itemView.findViewById(R.id.itemKmReportVehicle);
            day1=itemView.findViewById(R.id.itemKmReportDay1);
            day2=itemView.findViewById(R.id.itemKmReportDay2);
            day3=itemView.findViewById(R.id.itemKmReportDay3);
            day4=itemView.findViewById(R.id.itemKmReportDay4);
        }
    }
}
