/*
 * Binds alert records to rows showing vehicle number, start time, alert type, location and a type
 * icon. The icon depends on the category string given at construction. A fixed category sets the
 * same icon for every row, while All picks the icon per record from its exception type. The list
 * is held by reference, so the caller's changes show up after a notify call.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Reports.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.HarshBreak;

import java.util.List;
import java.util.Objects;

public class AlertReportAdapter extends RecyclerView.Adapter<AlertReportAdapter.holder> {

    Context context;
    List<HarshBreak> list;
    /**
     * Category names are matched case-sensitively against fixed strings in onBindViewHolder, and a
     * category that matches none of them sets no icon.
     */
    String category;

    public AlertReportAdapter(Context context,List<HarshBreak> list,String category) {
        this.context = context;
        this.list = list;
        this.category=category;

    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alert_report_rv, parent, false);
        return new holder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {

       // Calling equals on the constant lets a null category fall through every branch without
       // throwing.
       if ("All".equals(category)){
           Log.e("AlertReportAdapter", "onBindViewHolder: running  "+list.get(position).getException_type() );
               // Objects.equals accepts a null exception type. Types other than Overspeed, Harsh
               // Braking and Main Power set no image, so the row keeps the icon a recycled view
               // last showed or the layout's default.
               if (Objects.equals(list.get(position).getException_type(), "Overspeed"))
                   holder.img.setImageResource(R.drawable.ic_overspeed);
               else if (Objects.equals(list.get(position).getException_type(), "Harsh Braking"))
                   holder.img.setImageResource(R.drawable.ic_blocked);
               else if (Objects.equals(list.get(position).getException_type(), "Main Power"))
                   holder.img.setImageResource(R.drawable.ic_ignition);


       }
        else if ("Overspeeding".equals(category))
            holder.img.setImageResource(R.drawable.ic_overspeed);

        else if ("harshBreaking".equals(category))
            holder.img.setImageResource(R.drawable.ic_blocked);

        else if ("Unlockonmove".equals(category))
            holder.img.setImageResource(R.drawable.ic_unlocked);

        else if ("Mainpower".equals(category))
            holder.img.setImageResource(R.drawable.ic_ignition);

           // These text fields are filled for every row whatever the category. The alert type text
           // comes from the record itself, not from the category.
           holder.vehNum.setText(String.valueOf(list.get(position).getVehicleNo()));

       holder.startTime.setText(list.get(position).getStarttime());
       holder.alertTpye.setText(list.get(position).getException_type());
       holder.location.setText(list.get(position).getStartlocation());



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class holder extends RecyclerView.ViewHolder{

        TextView vehNum, startTime,endTime, alertTpye,location,text1,text2,text3;
        ImageView img;
        public holder(@NonNull View itemView) {
            super(itemView);

            vehNum=itemView.findViewById(R.id.itemAlertReportVehNum);
            startTime=itemView.findViewById(R.id.itemAlertReportStartTime);
            img=itemView.findViewById(R.id.itemAlertReportIcon);
            alertTpye=itemView.findViewById(R.id.itemAlertReportType);
            location=itemView.findViewById(R.id.itemAlertReportLocation);
        }
    }
}
