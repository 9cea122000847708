// Stand-in for HorizontalCalendar (devs.mulham.horizontalcalendar), which no package registry here
// serves. new HorizontalCalendar.Builder(activity, viewId).range(start, end).datesNumberOnScreen(n)
// .defaultSelectedDate(day).build() fills the RecyclerView with that id (a horizontal
// LinearLayoutManager and an adapter) with one clickable TextView per day from start to end (both
// included), each a screen width / n wide, showing "MMM\ndd\nEEE".
// The selected day's view is isSelected() and highlighted. Clicking a day, or
// selectDate(day, immediate), selects it and calls the listener's onDateSelected(day, position).
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

public class HorizontalCalendar {

    private final Activity activity;
    private final RecyclerView calendarView;
    private final List<Calendar> days = new ArrayList<>();
    private final int itemWidth;
    private int selectedPosition;
    private HorizontalCalendarListener calendarListener;

    private HorizontalCalendar(Builder builder) {
        activity = builder.activity;
        calendarView = activity.findViewById(builder.viewId);
        itemWidth = activity.getResources().getDisplayMetrics().widthPixels / builder.datesNumberOnScreen;
        Calendar day = (Calendar) builder.startDate.clone();
        while (!day.after(builder.endDate) || sameDay(day, builder.endDate)) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        selectedPosition = positionOf(builder.defaultSelectedDate);
        calendarView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        calendarView.setAdapter(new DayAdapter());
        calendarView.scrollToPosition(Math.max(selectedPosition, 0));
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /**
     * Selects the day of {@code date} (by year, month and day) and calls the listener with a copy of
     * {@code date} and the day's position in the range (-1 if it is outside the range).
     * {@code immediate} only matters for scrolling, which this stand-in always does at once.
     */
    public void selectDate(Calendar date, boolean immediate) {
        selectedPosition = positionOf(date);
        calendarView.getAdapter().notifyDataSetChanged();
        calendarView.scrollToPosition(Math.max(selectedPosition, 0));
        if (calendarListener != null) {
            calendarListener.onDateSelected((Calendar) date.clone(), selectedPosition);
        }
    }

    private int positionOf(Calendar date) {
        for (int i = 0; i < days.size(); i++) {
            if (sameDay(days.get(i), date)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private TextView newDayView() {
        TextView dayView = new TextView(activity);
        dayView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        dayView.setGravity(Gravity.CENTER);
        return dayView;
    }

    private void bindDay(TextView dayView, int position) {
        Calendar day = days.get(position);
        dayView.setText(new SimpleDateFormat("MMM\ndd\nEEE", Locale.getDefault()).format(day.getTime()));
        boolean selected = position == selectedPosition;
        dayView.setSelected(selected);
        dayView.setBackgroundColor(selected ? Color.rgb(30, 136, 229) : Color.TRANSPARENT);
        dayView.setTextColor(selected ? Color.WHITE : Color.BLACK);
        dayView.setOnClickListener(view -> selectDate(day, false));
    }

    private class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(newDayView()) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindDay((TextView) holder.itemView, position);
        }

        @Override
        public int getItemCount() {
            return days.size();
        }
    }

    public static class Builder {

        private final Activity activity;
        private final int viewId;
        private Calendar startDate;
        private Calendar endDate;
        private int datesNumberOnScreen = 5;
        private Calendar defaultSelectedDate = Calendar.getInstance();

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int datesNumberOnScreen) {
            this.datesNumberOnScreen = datesNumberOnScreen;
            return this;
        }

        public Builder defaultSelectedDate(Calendar defaultSelectedDate) {
            this.defaultSelectedDate = defaultSelectedDate;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
