/*
 * Feeds onboarding pages to a RecyclerView. Each page shows a title, a description and an image
 * that Glide loads from the model. The list starts empty, so the count is zero until setItems
 * supplies pages and triggers a full redraw.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zentevia.maker.model.OnBoardingPagerItemModel;

import databinding.OnBoardingItemBinding;

import java.util.ArrayList;

public class OnBoardingAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts as an empty list so getItemCount works before setItems is called.
     */
    private ArrayList<OnBoardingPagerItemModel> items = new ArrayList<>();

    public class OnBoardingViewHolder extends RecyclerView.ViewHolder {
        OnBoardingItemBinding binding;

        public OnBoardingViewHolder(OnBoardingItemBinding onBoardingItemBinding) {
            super(onBoardingItemBinding.getRoot());
            this.binding = onBoardingItemBinding;
        }
    }

    public OnBoardingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((OnBoardingViewHolder) holder, i);
    }

    /**
     * Reads the model at the given position and fills the binding's title, description and image
     * views.
     */
    public void bindItem(OnBoardingViewHolder holder, int position) {
        holder.binding.titleText.setText(this.items.get(position).getTitle());
        holder.binding.descriptionText.setText(this.items.get(position).getDescription());
        // Glide loads the image and puts it into the image view, with the request tied to the
        // adapter's context.
        Glide.with(this.context).load(this.items.get(position).getImage()).into(holder.binding.imageView);
    }

    @Override
    public OnBoardingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates through the generated view binding, parented to the RecyclerView but not
        // attached to it.
        return new OnBoardingViewHolder(OnBoardingItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public void setItems(ArrayList<OnBoardingPagerItemModel> onBoardingPagerItemModelList) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show after the
        // next notify.
        this.items = onBoardingPagerItemModelList;
        notifyDataSetChanged();
    }
}
