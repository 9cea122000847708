// Stand-in for HorizontalCalendar's listener (devs.mulham.horizontalcalendar.utils), which no
// package registry here serves. KmReport overrides onDateSelected.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

/**
 * Unlike the library's listener, this one has no onCalendarScroll or onDateLongClicked to
 * override.
 */
public abstract class HorizontalCalendarListener {

    /**
     * @param date     the selected day (a copy; its time of day is the range start's)
     * @param position the day's index in the range, 0 for the range's first day
     */
    public abstract void onDateSelected(Calendar date, int position);
}
