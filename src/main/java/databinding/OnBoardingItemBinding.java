/*
 * Inflates one intro page layout and keeps its title, description and image views for the pager to
 * fill.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentevia.maker.R;

/**
 * View binding of on_boarding_item.xml, as Android's view binding generates it.
 */
public final class OnBoardingItemBinding {
    private final LinearLayout rootView;
    public final TextView descriptionText;
    public final ImageView imageView;
    public final TextView titleText;

    private OnBoardingItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.descriptionText = rootView.findViewById(R.id.description_text);
        this.imageView = rootView.findViewById(R.id.image_view);
        this.titleText = rootView.findViewById(R.id.title_text);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OnBoardingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false hands back the page's own root rather than the parent, yet the parent
        // still provides its layout params. Attaching, when asked, happens just below.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.on_boarding_item, parent, false);
        if (attachToParent) {
            // parent must not be null here, or this throws.
            parent.addView(root);
        }
        return new OnBoardingItemBinding(root);
    }
}
