package com.zentevia.maker.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal strip of calendar items, laid out by HorizontalLayoutManager.
 */
public class HorizontalCalendarView extends RecyclerView {
    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new HorizontalLayoutManager(context, false));
    }

    /**
     * Milliseconds per inch of the following smooth scrolls; a larger value scrolls slower.
     */
    public void setSmoothScrollSpeed(float millisecondsPerInch) {
        ((HorizontalLayoutManager) getLayoutManager()).setMillisecondsPerInch(millisecondsPerInch);
    }
}
