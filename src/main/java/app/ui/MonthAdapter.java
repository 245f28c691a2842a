/*
 * Month-level calendar adapter: position p shows the start date moved by p minus the controller's
 * padding count in months, with padding items at both ends. Binding uses the same layout, holder
 * and config formats as the day adapter. A full bind sets the texts and then the state, while a
 * bind with payloads only refreshes state and colors through updateItemState.
 */
package app.ui;

import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.maker.R;
import com.zentevia.maker.calendar.CalendarController;
import com.zentevia.maker.calendar.DateSelectionPolicy;
import com.zentevia.maker.model.HorizontalCalendarConfig;

import callbacks.CalendarOptions;
import utils.CalendarUtils;

import java.util.Calendar;
import java.util.List;

public class MonthAdapter extends CalendarAdapter {
    public MonthAdapter(CalendarController controller, Calendar startDate, Calendar endDate, DateSelectionPolicy dateFilter, CalendarOptions calendarOptions) {
        super(R.layout.widget_calendar_day, controller, startDate, endDate, dateFilter, calendarOptions);
    }

    @Override
    public Calendar getDate(int position) {
        // Any position at or past itemCount throws IndexOutOfBoundsException.
        if (position >= this.itemCount) {
            throw new IndexOutOfBoundsException();
        }
        // Calendar.add keeps the day of month where it can and clamps
        // it otherwise: one month after the 31st lands on the last day of a 30-day month.
        Calendar calendarClone = (Calendar) this.startDate.clone();
        calendarClone.add(Calendar.MONTH, position - this.controller.getPaddingItemCount());
        return calendarClone;
    }

    public void bindDay(DayViewHolder viewHolder, int position) {
        Calendar date = getDate(position);
        HorizontalCalendarConfig config = this.controller.getConfig();
        this.controller.getConfig().getMiddleTextFormat();
        viewHolder.primaryText.setText(DateFormat.format(config.getPrimaryTextFormat(), date));
        viewHolder.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getPrimaryTextSize());
        // The secondary text is filled and sized only when the config says it is visible.
        // Otherwise the view is set to GONE and takes no space.
        if (config.isSecondaryTextVisible()) {
            viewHolder.secondaryText.setText(DateFormat.format(config.getSecondaryTextFormat(), date));
            viewHolder.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSecondaryTextSize());
        } else {
            viewHolder.secondaryText.setVisibility(View.GONE);
        }
        Log.w("MonthsAda", "onBindViewHolder: " + position);
        updateItemState(viewHolder, date, position);
    }

    /**
     * A null or empty payload list means a full rebind. Any payload means only the enabled state
     * and colors are refreshed.
     */
    public void bindDayWithPayloads(DayViewHolder viewHolder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            bindDay(viewHolder, position);
        } else {
            updateItemState(viewHolder, getDate(position), position);
            Log.w("MonthsAda", "onBindViewHolder payloads: " + position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindDay((DayViewHolder) holder, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        bindDayWithPayloads((DayViewHolder) holder, i, list);
    }

    @Override
    protected int countItemsBetween(Calendar start, Calendar end) {
        // Months in the range, inclusive, plus padding on both ends. For example, if monthsBetween
        // returns 11 and the padding is 2, the count is 11 + 1 + 4 = 16.
        return CalendarUtils.monthsBetween(start, end) + 1 + (this.controller.getPaddingItemCount() * 2);
    }

    @Override
    protected DayViewHolder createViewHolder(View view, int i) {
        return new DayViewHolder(view);
    }
}
