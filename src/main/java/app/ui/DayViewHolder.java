/*
 * Holds one calendar item's views, looked up by id once per holder. DayAdapter and MonthAdapter
 * set the texts through it, and CalendarAdapter.applyStyle sets the colors and card background.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zentevia.maker.R;

class DayViewHolder extends RecyclerView.ViewHolder {
    LinearLayout container;
    MaterialCardView card;
    TextView primaryText;
    TextView secondaryText;

    DayViewHolder(View view) {
        super(view);
        this.primaryText = (TextView) view.findViewById(R.id.day_primary_text);
        this.secondaryText = (TextView) view.findViewById(R.id.day_secondary_text);
        this.container = (LinearLayout) view.findViewById(R.id.day_container);
        this.card = (MaterialCardView) view.findViewById(R.id.day_item_card_view);
    }
}
