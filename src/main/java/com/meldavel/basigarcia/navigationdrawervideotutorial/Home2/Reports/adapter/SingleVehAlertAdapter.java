/*
 * Binds alert detail records to rows of start and end location, start and end time, and distance,
 * with a label before each value. The list is held by reference, so the caller's changes show
 * after a notify call, and each row position indexes it directly.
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
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.SingleAlertBody;

import java.util.List;

public class SingleVehAlertAdapter extends RecyclerView.Adapter<SingleVehAlertAdapter.holder> {

    Context context;
    List<SingleAlertBody> list;

    public SingleVehAlertAdapter(Context context,List<SingleAlertBody> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_veh_alert_details, parent, false);
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {

        // Values are joined to their labels as they are, so a null string field shows as the word
        // null after its label.
        holder.startLocation.setText("Start Location:  "+list.get(position).getStartlocation());
        holder.endLocation.setText("End Location:  "+list.get(position).getEndlocation());
        holder.startTime.setText("Start Time:  "+list.get(position).getStarttime());
        holder.endTime.setText("End Time:  "+list.get(position).getEndtime());
        // The km value sits between KM: and Km with no space before the unit, so 12.5 shows as KM:
        // 12.5Km.
        holder.km.setText("KM: "+list.get(position).getkm()+"Km");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class holder extends RecyclerView.ViewHolder{

        TextView startLocation, endLocation,startTime, endTime, km;
        public holder(@NonNull View itemView) {
            super(itemView);

            // Each view is looked up once when the row is created, so binding only sets text.
            startLocation=itemView.findViewById(R.id.itemSingleVehAlertStartLocation);
            endLocation=itemView.findViewById(R.id.itemSingleVehAlertEndLocation);
            startTime=itemView.findViewById(R.id.itemSingleVehAlertStartTime);
            endTime=itemView.findViewById(R.id.itemSingleVehAlertEndTime);
            km=itemView.findViewById(R.id.itemSingleVehAlertKM);
        }
    }
}
