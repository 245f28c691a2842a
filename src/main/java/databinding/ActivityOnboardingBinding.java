/*
 * Inflates the onboarding screen and looks up its indicator, both buttons, the status-bar spacer
 * and the pager once. Callers then use these fields instead of repeated findViewById calls. The
 * constructor is private, so inflate is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import com.zentevia.maker.R;

/**
 * View binding of activity_onboarding.xml, as Android's view binding generates it.
 */
public final class ActivityOnboardingBinding {
    private final LinearLayout rootView;
    public final IndicatorView indicator;
    public final Button nextButton;
    public final Button previousButton;
    public final View statusBarView;
    public final ViewPager2 viewPager;

    private ActivityOnboardingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.indicator = rootView.findViewById(R.id.indicator);
        this.nextButton = rootView.findViewById(R.id.next_button);
        this.previousButton = rootView.findViewById(R.id.previous_button);
        this.statusBarView = rootView.findViewById(R.id.status_bar_view);
        this.viewPager = rootView.findViewById(R.id.view_pager);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must make getRoot() its content
        // view. The cast needs the layout's root to be a LinearLayout.
        return new ActivityOnboardingBinding((LinearLayout) inflater.inflate(R.layout.activity_onboarding, null, false));
    }
}
