package a3;

/**
 * Stand-in, in stubs/, for the page indicator library's options (not served under this name):
 * the dot colours, the dot size and the gap between dots, how the checked dot moves, the dot
 * shape and the number of pages. IndicatorView reads them.
 */
public class b_2 {
    int normalColor;
    int checkedColor;
    float dotSize;
    float dotGap;
    int slideMode;
    int style;
    int pageCount;

    public void y(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void B(float dotSize) {
        this.dotSize = dotSize;
    }

    public void A(float dotGap) {
        this.dotGap = dotGap;
    }

    /**
     * 0: the checked dot jumps to the nearer page; otherwise it slides along with the scroll.
     */
    public void w(int slideMode) {
        this.slideMode = slideMode;
    }

    /**
     * 0: round dots; otherwise square ones.
     */
    public void r(int style) {
        this.style = style;
    }

    public void v(int pageCount) {
        this.pageCount = pageCount;
    }
}
