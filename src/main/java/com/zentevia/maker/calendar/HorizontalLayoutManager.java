/*
 * Lays out items horizontally and slows smooth scrolling to a configurable pace.
 * smoothScrollToPosition builds a LinearSmoothScroller whose speed reads millisecondsPerInch
 * whenever the scroller asks for it, so setMillisecondsPerInch affects later scrolls.
 */
package com.zentevia.maker.calendar;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalLayoutManager extends LinearLayoutManager {
    /**
     * Milliseconds to scroll one inch; larger values scroll slower, starting at 90.
     */
    float millisecondsPerInch;

    HorizontalLayoutManager(Context context, boolean reverseLayout) {
        super(context, RecyclerView.HORIZONTAL, reverseLayout);
        this.millisecondsPerInch = 90.0f;
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override // androidx.recyclerview.widget.LinearSmoothScroller
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Divides by screen density to get milliseconds per pixel; e.g. 90 at 480 dpi
                // gives 0.1875 ms per pixel.
                return HorizontalLayoutManager.this.millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    float getMillisecondsPerInch() {
        return this.millisecondsPerInch;
    }

    void setMillisecondsPerInch(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }
}
