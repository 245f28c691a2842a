/*
 * Collects text colors, visibility flags and date formats for a horizontal calendar, then hands
 * control back to the CalendarController.CalendarViewBuilder it was created with. Callers chain
 * the public setters and end with finish(), which fills default formats and returns the outer
 * builder. The package-private createDefaultStyle, createSelectedStyle and build turn the stored
 * values into CalendarItemStyle and HorizontalCalendarConfig objects, so finish() has to run
 * before build() for the format defaults to apply.
 */
package com.zentevia.maker.calendar;

import android.graphics.Color;

import com.zentevia.maker.model.CalendarItemStyle;
import com.zentevia.maker.model.HorizontalCalendarConfig;

public class CalendarConfigBuilder {
    private final CalendarController.CalendarViewBuilder calendar;
    private float dayTextSize;
    private float monthTextSize;
    private float textSize;
    private String weekDayFormat;
    /**
     * Null means unset; finish() replaces it with a default only when the month is shown.
     */
    private String monthFormat = null;
    private String dayFormat = null;
    private int defaultPrimaryTextColor;
    private int defaultSecondaryTextColor;
    private int defaultMonthTextColor;
    private int selectedPrimaryTextColor;
    private int selectedSecondaryTextColor;
    private int selectedMonthTextColor;
    private boolean showMonth = true;
    private boolean showWeekDay = true;
    private Integer textColor;
    private int selectedColor;

    public CalendarConfigBuilder(CalendarController.CalendarViewBuilder calendar) {
        this.calendar = calendar;
    }

    /**
     * Sets all three text colors of the default and of the selected style. Call
     * setSecondaryTextColors afterwards, or its colors are overwritten.
     */
    public CalendarConfigBuilder setTextColors(int normalColor, int selectedColor) {
        this.defaultPrimaryTextColor = normalColor;
        this.defaultSecondaryTextColor = normalColor;
        this.defaultMonthTextColor = normalColor;
        this.selectedPrimaryTextColor = selectedColor;
        this.selectedSecondaryTextColor = selectedColor;
        this.selectedMonthTextColor = selectedColor;
        return this;
    }

    /**
     * Changes only the secondary color of each style; e.g. setTextColors(black, white) then
     * setSecondaryTextColors(gray, white) leaves primary and month colors black and white while
     * default secondary text turns gray.
     */
    public CalendarConfigBuilder setSecondaryTextColors(int normalColor, int selectedColor) {
        this.defaultSecondaryTextColor = normalColor;
        this.selectedSecondaryTextColor = selectedColor;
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

    public CalendarController.CalendarViewBuilder finish() {
        // "dd" is always the fallback, but month and weekday defaults apply only when shown, so
        // setShowMonth(false) without setMonthFormat leaves monthFormat null.
        if (this.dayFormat == null) {
            this.dayFormat = "dd";
        }
        if (this.monthFormat == null && this.showMonth) {
            this.monthFormat = "MMM";
        }
        if (this.weekDayFormat == null && this.showWeekDay) {
            this.weekDayFormat = "EEE";
        }
        // Returns the outer builder so configuration can keep chaining there.
        return this.calendar;
    }

    CalendarItemStyle createDefaultStyle() {
        // The default style's background is always white; the selected style's is selectedColor.
        return new CalendarItemStyle(this.defaultPrimaryTextColor, this.defaultSecondaryTextColor, this.defaultMonthTextColor, Color.WHITE);
    }

    CalendarItemStyle createSelectedStyle() {
        return new CalendarItemStyle(this.selectedPrimaryTextColor, this.selectedSecondaryTextColor, this.selectedMonthTextColor, this.selectedColor);
    }

    HorizontalCalendarConfig build() {
        // Copies the fields as they stand without filling defaults, so formats stay null unless
        // finish() or a setter set them first.
        HorizontalCalendarConfig calendarConfig = new HorizontalCalendarConfig(this.textSize, this.monthTextSize, this.dayTextSize, this.textColor);
        calendarConfig.setMonthFormat(this.monthFormat);
        calendarConfig.setDayFormat(this.dayFormat);
        calendarConfig.setWeekDayFormat(this.weekDayFormat);
        calendarConfig.setShowMonth(this.showMonth);
        calendarConfig.setShowWeekDay(this.showWeekDay);
        return calendarConfig;
    }
}
