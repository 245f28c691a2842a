package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.option.IndicatorOptions;

/**
 * Stand-in, in stubs/, for the zhpan page indicator library's view (not served here): draws
 * one dot a page in a row and the checked dot over the current page, moved as the pager reports
 * its scroll.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorOptions options = new IndicatorOptions();
    private int position;
    private float positionOffset;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
    }

    /**
     * Applies the options: measures and draws again.
     */
    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = options.pageCount;
        float width = count * options.dotSize + Math.max(0, count - 1) * options.dotGap;
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(options.dotSize));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(options.normalColor);
        for (int page = 0; page < options.pageCount; page++) {
            drawDot(canvas, page);
        }
        paint.setColor(options.checkedColor);
        drawDot(canvas, position + (options.slideMode == 0 ? Math.round(positionOffset) : positionOffset));
    }

    private void drawDot(Canvas canvas, float page) {
        float radius = options.dotSize / 2;
        float centerX = page * (options.dotSize + options.dotGap) + radius;
        if (options.style == 0) {
            canvas.drawCircle(centerX, radius, radius, paint);
        } else {
            canvas.drawRect(centerX - radius, 0, centerX + radius, options.dotSize, paint);
        }
    }
}
