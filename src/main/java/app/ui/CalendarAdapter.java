/*
 * Base RecyclerView adapter for a horizontal date strip. Subclasses turn an adapter position into
 * a Calendar with getDate and count the positions between two dates with countItemsBetween. This
 * class inflates each item, attaches click and long-click listeners, and picks each item's colors.
 * The shared CalendarController holds the selected position, the padding count, the styles and the
 * callbacks, and both listeners and updateItemState read it. The constructor calls the subclass's
 * countItemsBetween before the subclass's own constructor body runs, so an override can only rely
 * on fields this class has already set.
 */
package app.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.maker.calendar.CalendarController;
import com.zentevia.maker.calendar.DateSelectionPolicy;
import com.zentevia.maker.model.CalendarItemStyle;

import callbacks.CalendarOptions;
import callbacks.DayLongClickCallback;
import utils.CalendarUtils;

import java.util.Calendar;

public abstract class CalendarAdapter extends RecyclerView.Adapter {
    /**
     * A null filter means no date counts as disabled: isDateDisabled returns false, and
     * updateItemState skips the disabled check.
     */
    private final DateSelectionPolicy dateFilter;
    /**
     * Set once in the constructor. The subclasses' getDate throws for any position at or above
     * this value.
     */
    protected int itemCount;
    private final int layoutResId;
    /**
     * The filter's disabled style. It stays null without a filter, and then disabled dates fall
     * back to the selected or default style.
     */
    private CalendarItemStyle itemStyle;
    /**
     * Computed once from the calendar's width and its visible item count, then passed to
     * createViewHolder for every holder.
     */
    private final int itemWidth;

    private class DayClickListener implements View.OnClickListener {
        private final RecyclerView.ViewHolder viewHolder;

        DayClickListener(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View view) {
            Log.w("msg", "onClick: " + this.viewHolder.getAdapterPosition());
            // The position is read at tap time rather than bind time, so it stays correct after
            // items shift.
            int adapterPosition = this.viewHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The scroll speed is set on the calendar view before the selection is handed to the
            // controller.
            CalendarAdapter.this.controller.getCalendarView().setSmoothScrollSpeed(125.0f);
            CalendarAdapter.this.controller.selectPosition(adapterPosition);
        }
    }

    private class DayLongClickListener implements View.OnLongClickListener {
        private final RecyclerView.ViewHolder viewHolder;

        DayLongClickListener(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public boolean onLongClick(View view) {
            // With no callback registered, returning false leaves the long press unconsumed, so
            // Android handles it as usual.
            DayLongClickCallback longClickCallback = CalendarAdapter.this.controller.getLongClickCallback();
            if (longClickCallback == null) {
                return false;
            }
            int adapterPosition = this.viewHolder.getAdapterPosition();
            // As in DayClickListener, NO_POSITION means the holder is being removed or not yet laid out.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return false;
            }
            // The callback's boolean result becomes the consumed flag. The date comes from the
            // subclass's getDate for the same position.
            return longClickCallback.onDateLongClicked(CalendarAdapter.this.getDate(adapterPosition), adapterPosition);
        }
    }

    protected CalendarAdapter(int layoutResId, CalendarController controller, Calendar startDate, Calendar endDate, DateSelectionPolicy dateFilter, CalendarOptions calendarOptions) {
        this.layoutResId = layoutResId;
        // The controller must be assigned before countItemsBetween runs below, because the
        // subclass overrides read its padding count.
        this.controller = controller;
        this.dateFilter = dateFilter;
        // Kept by reference. The subclasses clone it in getDate rather than shifting it.
        this.startDate = startDate;
        if (dateFilter != null) {
            this.itemStyle = dateFilter.getDisabledStyle();
        }
        this.itemWidth = CalendarUtils.calculateItemWidth(controller.getCalendarWidth(), controller.getVisibleItemCount());
        this.itemCount = countItemsBetween(startDate, endDate);
    }

    public boolean isDateDisabled(int position) {
        if (this.dateFilter == null) {
            return false;
        }
        // Positions at or beyond itemCount make getDate throw, so this check does as well.
        return this.dateFilter.isDisabled(getDate(position));
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // itemWidth goes into the viewType slot of createViewHolder. The subclasses shown ignore
        // it.
        DayViewHolder viewHolder = createViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutResId, viewGroup, false), this.itemWidth);
        // Each listener keeps the holder rather than a fixed position, so recycled holders report
        // their current position.
        viewHolder.itemView.setOnClickListener(new DayClickListener(viewHolder));
        viewHolder.itemView.setOnLongClickListener(new DayLongClickListener(viewHolder));
        return viewHolder;
    }

    protected abstract DayViewHolder createViewHolder(View view, int viewType);

    protected abstract int countItemsBetween(Calendar start, Calendar end);

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * The first real date. It sits at position getPaddingItemCount(), after the padding items.
     */
    protected Calendar startDate;
    /**
     * Package-private so the inner listener classes and the subclasses can reach the shared
     * controller.
     */
    final CalendarController controller;

    public abstract Calendar getDate(int position);

    /**
     * Sets both text colors and the card background from a single style object.
     */
    protected void applyStyle(DayViewHolder viewHolder, CalendarItemStyle style) {
        viewHolder.primaryText.setTextColor(style.getPrimaryTextColor());
        viewHolder.secondaryText.setTextColor(style.getSecondaryTextColor());
        viewHolder.card.setCardBackgroundColor(style.getBackgroundColor());
    }

    /**
     * Precedence: the disabled style wins whenever both a filter and a disabled style exist.
     * Otherwise the selected style goes to the controller's selected position and the default
     * style to every other item.
     */
    protected void updateItemState(DayViewHolder viewHolder, Calendar calendar, int position) {
        int selectedItem = this.controller.getSelectedItemPosition();
        if (this.dateFilter != null) {
            boolean isDisabled = this.dateFilter.isDisabled(calendar);
            viewHolder.itemView.setEnabled(!isDisabled);
            if (isDisabled && this.itemStyle != null) {
                applyStyle(viewHolder, this.itemStyle);
                return;
            }
        }
        // For example, if the selected position is 5, item 5 gets the selected style and items 4
        // and 6 get the default style.
        if (position == selectedItem) {
            applyStyle(viewHolder, this.controller.getSelectedItemStyle());
        } else {
            applyStyle(viewHolder, this.controller.getDefaultStyle());
        }
    }
}
