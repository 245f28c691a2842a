/*
 * Shows saved links as cards. Each row shows a title, URL, created date and a 1-based index, and
 * has open, share, delete and edit controls. Each control forwards the row's item to the single
 * OnHyperLinkActionListener set by setListener. That listener must be set before any control is
 * tapped, because the handlers call it without a null check. replaceItems copies the new list and
 * redraws every row. Card, button and index colors are picked at random on every bind, so a row
 * can change color when it is rebound after scrolling.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.maker.R;
import com.zentevia.maker.model.HyperLinkItem;

import java.util.ArrayList;
import java.util.Random;

public class HyperLinkAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnHyperLinkActionListener listener;
    /**
     * Public, so code outside this class can change it without notifying the RecyclerView.
     * replaceItems is the path that also refreshes the rows.
     */
    public ArrayList<HyperLinkItem> items;

    public class HyperLinkViewHolder extends RecyclerView.ViewHolder {
        TextView openButtonText;
        TextView indexText;
        TextView descriptionText;
        TextView subtitleText;
        TextView titleText;
        ImageView deleteButton;
        ImageView shareButton;
        ImageView editButton;
        CardView cardView;

        public HyperLinkViewHolder(View view) {
            super(view);
            this.openButtonText = (TextView) view.findViewById(R.id.tvOpenLink);
            this.indexText = (TextView) view.findViewById(R.id.tvItemListIndex);
            this.descriptionText = (TextView) view.findViewById(R.id.tvItemListDescription);
            this.subtitleText = (TextView) view.findViewById(R.id.tvItemListSubtitle);
            this.titleText = (TextView) view.findViewById(R.id.tvItemListTitle);
            this.deleteButton = (ImageView) view.findViewById(R.id.ivItemDeleteButton);
            this.shareButton = (ImageView) view.findViewById(R.id.ivItemListShare);
            this.editButton = (ImageView) view.findViewById(R.id.ivItemEditButton);
            this.cardView = (CardView) view.findViewById(R.id.itemCardView);
        }
    }

    /**
     * Each method receives the item that was bound to the row when its handler was attached.
     */
    public interface OnHyperLinkActionListener {
        void onDeleteClicked(HyperLinkItem item);

        void onShareClicked(HyperLinkItem item);

        void onOpenClicked(HyperLinkItem item);

        void onEditClicked(HyperLinkItem item);
    }

    public HyperLinkAdapter(Context context, ArrayList<HyperLinkItem> itemList) {
        this.context = context;
        this.items = itemList;
    }

    /**
     * Static accessor that returns the given adapter's current listener, which may be null.
     */
    static OnHyperLinkActionListener getListener(HyperLinkAdapter hyperLinkAdapter) {
        return hyperLinkAdapter.listener;
    }

    public void replaceItems(ArrayList<HyperLinkItem> linkItems) {
        // A fresh list, so later changes to the caller's list do not reach the adapter.
        this.items = new ArrayList<>();
        this.items.addAll(linkItems);
        // Redraws every row with no per-item animation.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((HyperLinkViewHolder) holder, i);
    }

    public void bindItem(final HyperLinkViewHolder holder, int position) {
        // Each item gets a random card, button tint and index text color from the theme palettes.
        int[] cardColors = this.context.getResources().getIntArray(R.array.material_card_theme_colors);
        int[] buttonColors = this.context.getResources().getIntArray(R.array.material_button_theme_colors);
        int[] textColors = this.context.getResources().getIntArray(R.array.material_text_theme_colors);
        // Reads the item at the passed position. The index shown is that position plus one, so the
        // first row reads 1.
        final HyperLinkItem item = this.items.get(position);
        holder.titleText.setText(item.getTitle());
        holder.subtitleText.setText(item.getUrl());
        holder.descriptionText.setText(item.getCreatedDate());
        holder.indexText.setText(String.valueOf(position + 1));
        // Each handler captures the item, not the position, so a tap acts on the link the row
        // showed when it was bound.
        holder.openButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HyperLinkAdapter.this.listener.onOpenClicked(item);
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HyperLinkAdapter.this.listener.onShareClicked(item);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HyperLinkAdapter.this.listener.onDeleteClicked(item);
            }
        });
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HyperLinkAdapter.this.listener.onEditClicked(item);
            }
        });
        // Each color is picked on its own with a new Random. For example, with 5 button colors,
        // nextInt(5) gives an index from 0 to 4.
        int buttonColor = buttonColors[new Random().nextInt(buttonColors.length)];
        int textColor = textColors[new Random().nextInt(textColors.length)];
        holder.cardView.setCardBackgroundColor(cardColors[new Random().nextInt(cardColors.length)]);
        // DrawableCompat.wrap returns a drawable that can be tinted on older API levels. The tint
        // is applied to the open button's background.
        Drawable background = DrawableCompat.wrap(holder.openButtonText.getBackground());
        DrawableCompat.setTint(background, buttonColor);
        holder.indexText.setTextColor(textColor);
    }

    @Override
    public HyperLinkViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with false gives the item the parent's layout params while leaving it
        // to the RecyclerView to attach the view.
        return new HyperLinkViewHolder(LayoutInflater.from(this.context).inflate(R.layout.link_item_list, viewGroup, false));
    }

    public void setListener(OnHyperLinkActionListener onHyperLinkActionListener) {
        this.listener = onHyperLinkActionListener;
    }
}
