package com.zentevia.maker.model;

/**
 * What a calendar item shows: the primary text is the day, the secondary text the weekday (while
 * showWeekDay), the middle text the month. Sizes are in sp; one left at 0 takes a readable default.
 */
public class HorizontalCalendarConfig {
    private static final float DEFAULT_PRIMARY_TEXT_SIZE = 20.0f;
    private static final float DEFAULT_SECONDARY_TEXT_SIZE = 12.0f;
    private final float primaryTextSize;
    private final float secondaryTextSize;
    private String monthFormat;
    private String dayFormat;
    private String weekDayFormat;
    private boolean showMonth;
    private boolean showWeekDay;

    /**
     * The month text is not shown by the day items, so its size and the text colour are not kept.
     */
    public HorizontalCalendarConfig(float textSize, float monthTextSize, float dayTextSize, Integer textColor) {
        this.secondaryTextSize = textSize == 0 ? DEFAULT_SECONDARY_TEXT_SIZE : textSize;
        this.primaryTextSize = dayTextSize == 0 ? DEFAULT_PRIMARY_TEXT_SIZE : dayTextSize;
    }

    public void setMonthFormat(String monthFormat) {
        this.monthFormat = monthFormat;
    }

    public void setDayFormat(String dayFormat) {
        this.dayFormat = dayFormat;
    }

    public void setWeekDayFormat(String weekDayFormat) {
        this.weekDayFormat = weekDayFormat;
    }

    public void setShowMonth(boolean showMonth) {
        this.showMonth = showMonth;
    }

    public void setShowWeekDay(boolean showWeekDay) {
        this.showWeekDay = showWeekDay;
    }

    public String getPrimaryTextFormat() {
        return dayFormat;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public boolean isSecondaryTextVisible() {
        return showWeekDay;
    }

    public String getSecondaryTextFormat() {
        return weekDayFormat;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public String getMiddleTextFormat() {
        return monthFormat;
    }
}
