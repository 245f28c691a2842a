package com.zhpan.indicator.option;

/**
 * Stand-in, in stubs/, for the zhpan page indicator library's options (not served here):
 * the dot colours, the dot size and the gap between dots, how the checked dot moves, the dot
 * shape and the number of pages. IndicatorView reads them.
 */
public class IndicatorOptions {
    public int normalColor;
    public int checkedColor;
    public float dotSize;
    public float dotGap;
    public int slideMode;
    public int style;
    public int pageCount;

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void setSliderWidth(float dotSize) {
        this.dotSize = dotSize;
    }

    public void setSliderGap(float dotGap) {
        this.dotGap = dotGap;
    }

    /**
     * 0: the checked dot jumps to the nearer page; otherwise it slides along with the scroll.
     */
    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    /**
     * 0: round dots; otherwise square ones.
     */
    public void setIndicatorStyle(int style) {
        this.style = style;
    }

    public void setPageSize(int pageCount) {
        this.pageCount = pageCount;
    }
}
