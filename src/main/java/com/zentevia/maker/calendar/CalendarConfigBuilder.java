package com.zentevia.maker.calendar;

import android.graphics.Color;

import com.zentevia.maker.model.CalendarItemStyle;
import com.zentevia.maker.model.HorizontalCalendarConfig;

/**
 * Fluent builder. finish() hands back the calendar builder for further chaining, and build()
 * produces the config.
 */
public class CalendarConfigBuilder {
    private final CalendarController.CalendarViewBuilder calendar;
    private float dayTextSize;
    private float monthTextSize;
    private float textSize;
    private String weekDayFormat;
    private String monthFormat = null;
    private String dayFormat = null;
    private int dayStyleSize;
    private int dayStyleColor;
    private int dayStyleBackground;
    private int monthStyleSize;
    private int monthStyleColor;
    private int monthStyleBackground;
    private boolean showMonth = true;
    private boolean showWeekDay = true;
    private Integer textColor;
    private int selectedColor;

    public CalendarConfigBuilder(CalendarController.CalendarViewBuilder calendar) {
        this.calendar = calendar;
    }

    /**
     * Sets the size, color and background fields all to the same value. Call setSelectedTextColors
     * afterwards, or its colors are overwritten.
     */
    public CalendarConfigBuilder setItemStyleSizes(int daySize, int monthSize) {
        this.dayStyleSize = daySize;
        this.dayStyleColor = daySize;
        this.dayStyleBackground = daySize;
        this.monthStyleSize = monthSize;
        this.monthStyleColor = monthSize;
        this.monthStyleBackground = monthSize;
        return this;
    }

    public CalendarConfigBuilder setSelectedTextColors(int dayColor, int monthColor) {
        this.dayStyleColor = dayColor;
        this.monthStyleColor = monthColor;
        return this;
    }

    public CalendarConfigBuilder setSelectedColor(int color) {
        this.selectedColor = color;
        return this;
    }

    public CalendarConfigBuilder setShowWeekDay(boolean showWeekDay) {
        this.showWeekDay = showWeekDay;
        return this;
    }

    public CalendarConfigBuilder setShowMonth(boolean showMonth) {
        this.showMonth = showMonth;
        return this;
    }

    public CalendarConfigBuilder setWeekDayFormat(String weekDayFormat) {
        this.weekDayFormat = weekDayFormat;
        return this;
    }

    public CalendarConfigBuilder setDayFormat(String dayFormat) {
        this.dayFormat = dayFormat;
        return this;
    }

    public CalendarConfigBuilder setMonthFormat(String monthFormat) {
        this.monthFormat = monthFormat;
        return this;
    }

    /**
     * dayFormat defaults to "dd" whenever unset. Month and weekday formats get defaults only when
     * shown, so hidden parts stay null.
     */
    public CalendarController.CalendarViewBuilder finish() {
        if (this.dayFormat == null) {
            this.dayFormat = "dd";
        }
        if (this.monthFormat == null && this.showMonth) {
            this.monthFormat = "MMM";
        }
        if (this.weekDayFormat == null && this.showWeekDay) {
            this.weekDayFormat = "EEE";
        }
        return this.calendar;
    }

    CalendarItemStyle createDayStyle() {
        // The day style's background is always white; the month style's is selectedColor.
        return new CalendarItemStyle(this.dayStyleSize, this.dayStyleColor, this.dayStyleBackground, Color.WHITE);
    }

    CalendarItemStyle createMonthStyle() {
        return new CalendarItemStyle(this.monthStyleSize, this.monthStyleColor, this.monthStyleBackground, this.selectedColor);
    }

    /**
     * Formats are passed as they stand, so they get defaults only if finish() ran first.
     */
    HorizontalCalendarConfig build() {
        // Nothing in this builder assigns textSize, monthTextSize, dayTextSize or textColor, so
        // they pass 0, 0, 0 and null.
        HorizontalCalendarConfig calendarConfig = new HorizontalCalendarConfig(this.textSize, this.monthTextSize, this.dayTextSize, this.textColor);
        calendarConfig.setMonthFormat(this.monthFormat);
        calendarConfig.setDayFormat(this.dayFormat);
        calendarConfig.setWeekDayFormat(this.weekDayFormat);
        calendarConfig.setShowMonth(this.showMonth);
        calendarConfig.setShowWeekDay(this.showWeekDay);
        return calendarConfig;
    }
}
