/*
 * Binds a list of journey segments to RecyclerView rows showing time, on/off status, start
 * location and total time. RecyclerView calls onCreateViewHolder to inflate a row and cache its
 * four views in holder. It then calls onBindViewHolder to fill those views from the list item at
 * that position.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayjourneyResult;

import java.util.List;

/**
 * Shows one row per todayjourneyResult in the given list; the list is held by reference, not copied, so changes
 * by the caller show up after a notify call.
 */
public class AcReportAdapter extends RecyclerView.Adapter<AcReportAdapter.holder> {

    Context context;
    List<todayjourneyResult> list;

    public AcReportAdapter(Context context,List<todayjourneyResult> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_acreport_rv, parent, false);
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {
        todayjourneyResult data = list.get(position);
        holder.date.setText(data.getFromTime());

        // Only the modes Idle and Running map to OFF and ON. Any other mode leaves the status view
        // with whatever text a recycled row last showed, and a null mode throws here.
        if (data.getMode().equals("Idle"))
            holder.status.setText("OFF");
        else if (data.getMode().equals("Running"))
            holder.status.setText("ON");

        // Each underscore in the location becomes a space, so Main_Street_5 shows as Main Street
        // 5.
        holder.location.setText(data.getStartLocation().replace('_',' '));
        holder.totalTime.setText(data.getTotalTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class holder extends RecyclerView.ViewHolder{

        TextView date, status, location, totalTime;

        public holder(@NonNull View itemView) {
            super(itemView);

            date=itemView.findViewById(R.id.itemAcReportTime);
            status=itemView.findViewById(R.id.itemAcReportStatus);
            location=itemView.findViewById(R.id.itemAcReportLocation);
            totalTime=itemView.findViewById(R.id.itemAcReportTotaltime);
        }
    }
}
