/*
 * Day-level calendar adapter: position p shows the start date shifted by p minus the controller's
 * padding count, with padding items before and after the range. A full bind formats the primary
 * text, and the secondary text if the config shows it, using the config's formats and sizes, then
 * hands coloring and enabled state to updateItemState. A bind with payloads only refreshes that
 * state and leaves the text as it was.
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

public class DayAdapter extends CalendarAdapter {
    public DayAdapter(CalendarController controller, Calendar startDate, Calendar endDate, DateSelectionPolicy dateFilter, CalendarOptions calendarOptions) {
        super(R.layout.widget_calendar_day, controller, startDate, endDate, dateFilter, calendarOptions);
    }

    @Override
    public Calendar getDate(int position) {
        // Any position at or past itemCount throws IndexOutOfBoundsException.
        if (position >= this.itemCount) {
            throw new IndexOutOfBoundsException();
        }
        // The clone keeps startDate unchanged. With 2 padding items, position 0 is two days before
        // startDate and position 2 is startDate itself.
        Calendar calendarClone = (Calendar) this.startDate.clone();
        calendarClone.add(Calendar.DATE, position - this.controller.getPaddingItemCount());
        return calendarClone;
    }

    /**
     * Full bind: sets the texts from the config, then applies the state and colors for the same
     * position.
     */
    public void bindDay(DayViewHolder dayViewHolder, int i) {
        Calendar date = getDate(i);
        HorizontalCalendarConfig config = this.controller.getConfig();
        // DateFormat.format applies the pattern from the config to this day's date.
        dayViewHolder.primaryText.setText(DateFormat.format(config.getPrimaryTextFormat(), date));
        // The size is in sp, so it follows the user's font scale.
        dayViewHolder.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getPrimaryTextSize());
        if (config.isSecondaryTextVisible()) {
            dayViewHolder.secondaryText.setText(DateFormat.format(config.getSecondaryTextFormat(), date));
            dayViewHolder.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSecondaryTextSize());
        } else {
            // Gone, the view takes no space.
            dayViewHolder.secondaryText.setVisibility(View.GONE);
        }
        Log.w("msg", "onBindViewHolder: " + i);
        updateItemState(dayViewHolder, date, i);
    }

    public void bindDayWithPayloads(DayViewHolder dayViewHolder, int position, List<Object> payloads) {
        // A non-empty payload list means only the state changed, such as a moved selection, so the
        // text stays as bound. A null or empty list falls back to a full bind.
        if (payloads != null && !payloads.isEmpty()) {
            Log.w("msg", "onBindViewHolder payloads: " + position);
            updateItemState(dayViewHolder, getDate(position), position);
        } else {
            bindDay(dayViewHolder, position);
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
        // Days in the range, inclusive, plus padding on both ends. For example, if daysBetween
        // returns 6 and the padding is 2, the count is 6 + 1 + 4 = 11.
        return CalendarUtils.daysBetween(start, end) + 1 + (this.controller.getPaddingItemCount() * 2);
    }

    @Override
    protected DayViewHolder createViewHolder(View view, int i) {
        return new DayViewHolder(view);
    }
}
