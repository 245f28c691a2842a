package callbacks;

import java.util.Calendar;

/**
 * Listener of the horizontal calendar: a tap selects a day, a long press is offered to
 * onDateLongClicked, which leaves it unconsumed unless overridden.
 */
public abstract class DayLongClickCallback {
    public abstract void onDateSelected(Calendar date, int position);

    public boolean onDateLongClicked(Calendar date, int position) {
        return false;
    }
}
