package com.zentevia.maker.calendar;

import com.zentevia.maker.model.CalendarItemStyle;

import utils.CalendarUtils;

import java.util.Calendar;

/**
 * While enabled, the dates outside the calendar's range (its padding items) are disabled: shown in
 * the disabled style and not selectable.
 */
public class DateSelectionPolicy {
    private final Calendar startDate;
    private final Calendar endDate;
    private final CalendarItemStyle disabledStyle;
    private boolean enabled;

    DateSelectionPolicy(Calendar startDate, Calendar endDate, CalendarItemStyle disabledStyle) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.disabledStyle = disabledStyle;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDisabled(Calendar date) {
        return enabled && (CalendarUtils.daysBetween(startDate, date) < 0 || CalendarUtils.daysBetween(date, endDate) < 0);
    }

    public CalendarItemStyle getDisabledStyle() {
        return disabledStyle;
    }
}
