package com.zentevia.maker.calendar;

import android.app.Activity;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.CalendarAdapter;
import app.ui.DayAdapter;

import com.zentevia.maker.model.CalendarItemStyle;
import com.zentevia.maker.model.HorizontalCalendarConfig;

import callbacks.DayLongClickCallback;
import utils.CalendarUtils;

import java.util.Calendar;

/**
 * Runs the horizontal calendar: which item is selected, how items are styled, and what the
 * listener hears. It works on whichever CalendarAdapter the calendar view holds: the DayAdapter it
 * sets up, or a MonthAdapter a caller puts in its place.
 */
public class CalendarController {
    /**
     * Payload of the changes that only restyle items, so the adapters keep their texts.
     */
    private static final Object STATE_CHANGED = new Object();
    private final HorizontalCalendarView calendarView;
    private final HorizontalCalendarConfig config;
    private final CalendarItemStyle defaultStyle;
    private final CalendarItemStyle selectedItemStyle;
    private final DateSelectionPolicy dateSelectionPolicy;
    private final int visibleItemCount;
    private final boolean selectionEnabled;
    private int selectedItemPosition;
    private DayLongClickCallback listener;

    CalendarController(CalendarViewBuilder builder) {
        this.calendarView = builder.activity.findViewById(builder.viewId);
        this.visibleItemCount = builder.visibleItemCount;
        this.selectionEnabled = builder.selectionEnabled;
        this.config = builder.configBuilder.build();
        this.defaultStyle = builder.configBuilder.createDefaultStyle();
        this.selectedItemStyle = builder.configBuilder.createSelectedStyle();
        this.dateSelectionPolicy = new DateSelectionPolicy(builder.startDate, builder.endDate, builder.disabledStyle);
        this.selectedItemPosition = getPaddingItemCount() + CalendarUtils.daysBetween(builder.startDate, builder.selectedDate);
        this.calendarView.setAdapter(new DayAdapter(this, builder.startDate, builder.endDate, this.dateSelectionPolicy, null));
        // The padding items stand left of the selected day, which puts it mid-strip.
        ((LinearLayoutManager) this.calendarView.getLayoutManager()).scrollToPositionWithOffset(this.selectedItemPosition - getPaddingItemCount(), 0);
    }

    private CalendarAdapter getAdapter() {
        return (CalendarAdapter) this.calendarView.getAdapter();
    }

    /**
     * Selects the item, restyles the old and the new selection, scrolls the strip so the item moves
     * toward its middle and tells the listener.
     */
    public void selectPosition(int position) {
        if (!this.selectionEnabled) {
            return;
        }
        CalendarAdapter adapter = getAdapter();
        int previousPosition = this.selectedItemPosition;
        this.selectedItemPosition = position;
        adapter.notifyItemChanged(previousPosition, STATE_CHANGED);
        adapter.notifyItemChanged(position, STATE_CHANGED);
        int target = position > previousPosition ? position + getPaddingItemCount() : position - getPaddingItemCount();
        this.calendarView.smoothScrollToPosition(Math.max(0, Math.min(target, adapter.getItemCount() - 1)));
        if (this.listener != null) {
            this.listener.onDateSelected(adapter.getDate(position), position);
        }
    }

    /**
     * Turns the disabling of the out-of-range dates on or off and restyles every item.
     */
    public void setFilterEnabled(boolean enabled) {
        this.dateSelectionPolicy.setEnabled(enabled);
        CalendarAdapter adapter = getAdapter();
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), STATE_CHANGED);
    }

    /**
     * Runs the action once the calendar view has been laid out: at once if it has been, otherwise
     * after its next layout that gives it a width.
     */
    public void onReady(final Runnable action) {
        if (this.calendarView.getWidth() > 0) {
            action.run();
            return;
        }
        this.calendarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (CalendarController.this.calendarView.getWidth() > 0) {
                    CalendarController.this.calendarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    action.run();
                }
            }
        });
    }

    public void setOnDateSelectedListener(DayLongClickCallback listener) {
        this.listener = listener;
    }

    public DayLongClickCallback getLongClickCallback() {
        return this.listener;
    }

    public Calendar getSelectedDate() {
        return getAdapter().getDate(this.selectedItemPosition);
    }

    public HorizontalCalendarView getCalendarView() {
        return this.calendarView;
    }

    public int getCalendarWidth() {
        return this.calendarView.getWidth();
    }

    public int getVisibleItemCount() {
        return this.visibleItemCount;
    }

    /**
     * Items before the first and after the last date of the range, so that those dates can stand
     * mid-strip.
     */
    public int getPaddingItemCount() {
        return this.visibleItemCount / 2;
    }

    public int getSelectedItemPosition() {
        return this.selectedItemPosition;
    }

    public CalendarItemStyle getSelectedItemStyle() {
        return this.selectedItemStyle;
    }

    public CalendarItemStyle getDefaultStyle() {
        return this.defaultStyle;
    }

    public HorizontalCalendarConfig getConfig() {
        return this.config;
    }

    /**
     * Builds the calendar on the view with the given id. withDefaults() starts the config builder
     * that the format and colour calls after it set.
     */
    public static class CalendarViewBuilder {
        final Activity activity;
        final int viewId;
        Calendar startDate;
        Calendar endDate;
        Calendar selectedDate;
        int visibleItemCount;
        CalendarConfigBuilder configBuilder;
        CalendarItemStyle disabledStyle;
        boolean selectionEnabled;

        public CalendarViewBuilder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public CalendarViewBuilder setRange(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * The number of items on screen; half of it, rounded down, is the padding on each side.
         */
        public CalendarViewBuilder setVisibleItemCount(int visibleItemCount) {
            this.visibleItemCount = visibleItemCount;
            return this;
        }

        public CalendarViewBuilder withDefaults() {
            this.configBuilder = new CalendarConfigBuilder(this);
            return this;
        }

        public CalendarViewBuilder setMonthFormat(String format) {
            this.configBuilder.setMonthFormat(format);
            return this;
        }

        public CalendarViewBuilder setDayFormat(String format) {
            this.configBuilder.setDayFormat(format);
            return this;
        }

        public CalendarViewBuilder setWeekdayFormat(String format) {
            this.configBuilder.setWeekDayFormat(format);
            return this;
        }

        public CalendarViewBuilder setShowMonth(boolean showMonth) {
            this.configBuilder.setShowMonth(showMonth);
            return this;
        }

        public CalendarViewBuilder setShowWeekdays(boolean showWeekDay) {
            this.configBuilder.setShowWeekDay(showWeekDay);
            return this;
        }

        /**
         * The background of the selected day.
         */
        public CalendarViewBuilder setSelectedBackgroundColor(int color) {
            this.configBuilder.setSelectedColor(color);
            return this;
        }

        /**
         * Text colours of the other days and of the selected day.
         */
        public CalendarViewBuilder setTextColors(int normalColor, int selectedColor) {
            this.configBuilder.setTextColors(normalColor, selectedColor);
            return this;
        }

        public CalendarViewBuilder setDisabledColors(int textColor, int backgroundColor) {
            this.disabledStyle = new CalendarItemStyle(textColor, textColor, textColor, backgroundColor);
            return this;
        }

        public CalendarViewBuilder enableSelection() {
            this.selectionEnabled = true;
            return this;
        }

        public CalendarViewBuilder setSelectedDate(Calendar date) {
            this.selectedDate = date;
            return this;
        }

        public CalendarController build() {
            this.configBuilder.finish();
            return new CalendarController(this);
        }
    }
}
