/*
 * Lists the raw readings of one temperature report as rows of time, location and temperature in
 * degrees Celsius. Rows are read by position straight from the report's raw data list, so the row
 * count and every binding follow that list.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.TempReportModel;

public class TempReportAdapter extends RecyclerView.Adapter<TempReportAdapter.holder> {

    Context context;
    TempReportModel data;

    public TempReportAdapter(Context context,TempReportModel data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temp_report_rv, parent, false);
        return new holder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {

        // The time is shown in the formatted form the reading already carries.
        holder.time.setText(data.getRawdata().get(position).getGpstimeformatted());
        // Every underscore in the location becomes a space, not just the first. The temperature
        // below is cut, not rounded, to the first five characters of its text form: 23.4567 shows
        // as 23.45°C and -12.345 as -12.3°C, while shorter text such as 8.0 is shown whole.
        holder.location.setText(data.getRawdata().get(position).getLocation().replace("_"," "));
        // Temperature is cut to at most five characters
        if (String.valueOf(data.getRawdata().get(position).getTelTemperature()).length()>5)
            holder.temp.setText(String.valueOf(data.getRawdata().get(position).getTelTemperature()).substring(0,5)+"\u00B0C");

        else
            holder.temp.setText(String.valueOf(data.getRawdata().get(position).getTelTemperature())+"\u00B0C");

    }

    @Override
    public int getItemCount() {
        // The item count is the size of the raw data list, so a report with no readings shows no
        // rows.
        return data.getRawdata().size();
    }

    class holder extends RecyclerView.ViewHolder{

        TextView time, location, nearestPoi, status,distance, temp;

        public holder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.itemTempReportTime);
            temp = itemView.findViewById(R.id.itemTempReportTemp);
            location = itemView.findViewById(R.id.itemTempReportLocation);

        }
    }

}
