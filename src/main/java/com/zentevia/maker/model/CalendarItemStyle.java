package com.zentevia.maker.model;

/**
 * Colours of one calendar item. The third colour is for the month text, which the day items
 * don't show, so it is not kept.
 */
public class CalendarItemStyle {
    private final int primaryTextColor;
    private final int secondaryTextColor;
    private final int backgroundColor;

    public CalendarItemStyle(int primaryTextColor, int secondaryTextColor, int monthTextColor, int backgroundColor) {
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
        this.backgroundColor = backgroundColor;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
