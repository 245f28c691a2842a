/*
 * A Robolectric test of the onboarding screen. It starts OnBoardingActivity and pages through it
 * with the Next and Previous buttons, checking the page count, that each shown page is fully laid
 * out, the Previous button's visibility, where the indicator's checked dot sits and the Next
 * button's label. It ends by checking that pressing past the last page starts MainActivity and
 * stores isIntroductionVisible as false. The dots helper draws the indicator onto a Canvas whose
 * Robolectric shadow records the circles drawn.
 */
package com.zentevia.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.Duration;

import utils.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {
    /**
     * Clicks, then advances the paused main looper by two seconds so posted work and the pager's
     * page-change scroll finish before the next assertion reads any state.
     */
    private static void press(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The dots drawn: one a page, then the checked one. */
    private static ShadowLegacyCanvas dots(View indicator) {
        Canvas canvas = new Canvas();
        indicator.draw(canvas);
        // The shadow recorded the draw calls made on this canvas, read back later through
        // getDrawnCircle and getCirclePaintHistoryCount.
        return Shadow.extract(canvas);
    }

    private static float checkedDotX(View indicator) {
        ShadowLegacyCanvas dots = dots(indicator);
        // The last recorded circle is the checked dot.
        return dots.getDrawnCircle(dots.getCirclePaintHistoryCount() - 1).centerX;
    }

    /** The shown page's picture gets room, and its title and text all the height their lines need. */
    private static void assertPageShows(ViewPager2 pager) {
        // ViewPager2's pages live in its first child, a RecyclerView; a page that is not bound
        // gives a null holder, so this line throws instead of asserting.
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        assertTrue(page.findViewById(R.id.image_view).getHeight() > 0);
        for (int id : new int[] {R.id.title_text, R.id.description_text}) {
            TextView text = page.findViewById(id);
            // The view must be at least as tall as its laid-out lines plus top and bottom padding,
            // so a clipped title or description fails.
            assertTrue(text.getHeight() >= text.getLayout().getHeight() + text.getTotalPaddingTop() + text.getTotalPaddingBottom());
        }
    }

    @Test
    public void nextStepsThroughTheThreePagesAndThenOpensTheMainScreen() throws Exception {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // Lets a second of main-looper time pass after setup so the pager and indicator finish
        // their first layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        Button next = activity.findViewById(R.id.next_button);
        Button previous = activity.findViewById(R.id.previous_button);
        View indicator = activity.findViewById(R.id.indicator);
        // Before any paging, the RecyclerView's first child is page 0.
        View page = ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("Save your URL", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        ImageView image = page.findViewById(R.id.image_view);
        // The picture can arrive later than layout, so this polls while idling, failing after
        // about five seconds.
        Screens.waitFor(() -> image.getDrawable() != null);
        assertPageShows(pager);
        assertEquals(View.INVISIBLE, previous.getVisibility());
        // With d as the dp8 size, three dots and two gaps of d each give a width of 5d, and four
        // circles means three page dots plus the checked one, centred at d/2 on page 0.
        float dot = activity.getResources().getDimension(R.dimen.dp8);
        assertEquals(Math.round(5 * dot), indicator.getWidth());
        assertEquals(4, dots(indicator).getCirclePaintHistoryCount());
        assertEquals(dot / 2, checkedDotX(indicator), 0.01);

        press(next);
        assertEquals(1, pager.getCurrentItem());
        assertPageShows(pager);
        assertEquals(View.VISIBLE, previous.getVisibility());
        // On page 1 the checked dot moves by one dot and one gap: 2d + d/2.
        assertEquals(2 * dot + dot / 2, checkedDotX(indicator), 0.01);
        press(next);
        assertPageShows(pager);
        assertEquals("Get Started", next.getText().toString());
        press(previous);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Next", next.getText().toString());
        // From page 1 the first press reaches the last page, and the second, now labelled Get
        // Started, ends onboarding.
        press(next);
        press(next);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The default is true, so this passes only if the activity wrote false.
        assertFalse(PreferenceUtils.getBoolean(activity, "isIntroductionVisible", true));
    }
}
