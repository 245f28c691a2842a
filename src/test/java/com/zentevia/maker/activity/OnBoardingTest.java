package com.zentevia.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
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
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import utils.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnBoardingTest {
    private static void press(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The colour at the middle of the indicator's dot for that page. */
    private static int dotColour(View indicator, int page) {
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        return bitmap.getPixel(page * indicator.getHeight() * 2 + indicator.getHeight() / 2, indicator.getHeight() / 2);
    }

    @Test
    public void nextStepsThroughTheThreePagesAndThenOpensTheMainScreen() {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        Button next = activity.findViewById(R.id.next_button);
        Button previous = activity.findViewById(R.id.previous_button);
        View indicator = activity.findViewById(R.id.indicator);
        View page = ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("Save your URL", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.image_view)).getDrawable());
        assertEquals(View.INVISIBLE, previous.getVisibility());
        float dot = activity.getResources().getDimension(R.dimen.dp8);
        assertEquals(Math.round(5 * dot), indicator.getWidth());
        assertEquals(activity.getColor(R.color.text_indictor_active), dotColour(indicator, 0));

        press(next);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(activity.getColor(R.color.text_indictor_active), dotColour(indicator, 1));
        assertEquals(activity.getColor(R.color.white), dotColour(indicator, 0));
        press(next);
        assertEquals("Get Started", next.getText().toString());
        press(previous);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Next", next.getText().toString());
        press(next);
        press(next);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceUtils.getBoolean(activity, "isIntroductionVisible", true));
    }
}
