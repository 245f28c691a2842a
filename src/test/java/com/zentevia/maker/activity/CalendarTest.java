/*
 * Tests MainActivity's calendar strip under Robolectric: the calendar button shows and hides it
 * and switches the day filter, a tapped day lists only the links created that day and moves the
 * selection color and month header, the strip has a fixed range with disabled end cells, long
 * presses reach the listener, a MonthAdapter runs on the same CalendarController, and
 * CalendarUtils counts days and months by calendar date. Most tests start from three links, one
 * created today and two yesterday.
 */
package com.zentevia.maker.activity;

import static com.zentevia.maker.activity.Screens.idle;
import static com.zentevia.maker.activity.Screens.link;
import static com.zentevia.maker.activity.Screens.startMain;
import static com.zentevia.maker.activity.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.MonthAdapter;

import com.google.android.material.card.MaterialCardView;
import com.zentevia.maker.R;
import com.zentevia.maker.calendar.CalendarController;
import com.zentevia.maker.calendar.HorizontalCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import callbacks.DayLongClickCallback;
import utils.CalendarUtils;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * TODAY is read once, and the dates built by daysFromToday and created all derive from it, so
     * they agree with each other.
     */
    private static final Calendar TODAY = Calendar.getInstance();
    private static final Calendar YESTERDAY = daysFromToday(-1);

    private static Calendar daysFromToday(int days) {
        // Working on a clone keeps TODAY itself unchanged; add on the shared instance would shift
        // it for every later use.
        Calendar day = (Calendar) TODAY.clone();
        day.add(Calendar.DATE, days);
        return day;
    }

    private static String created(Calendar day) {
        // Formats in the same dd-MMM-yyyy HH:mm form as the fixed createdDate strings used
        // elsewhere.
        return new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.getDefault()).format(day.getTime());
    }

    /**
     * One link today and two yesterday, so one day holds a single link and the day before holds
     * two.
     */
    private static MainActivity startWithLinksOnTwoDays() {
        return startMain(link("1", "Today's page", "today.example.org/a.html", created(TODAY)),
                link("2", "Yesterday's page", "yesterday.example.org/b.html", created(YESTERDAY)),
                link("3", "Yesterday's blog", "blog.example.org/c.html", created(YESTERDAY)));
    }

    private static View day(MainActivity activity, int position) {
        HorizontalCalendarView strip = activity.findViewById(R.id.calendar_view);
        // A RecyclerView holds a view holder only for positions on screen, so the strip scrolls
        // there first; without it findViewHolderForAdapterPosition can return null.
        strip.scrollToPosition(position);
        idle();
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void toggle(MainActivity activity) {
        activity.findViewById(R.id.btn_calendar).performClick();
        idle();
    }

    private static int icon(MainActivity activity) {
        // getCreatedFromResId gives the drawable resource the button image was loaded from, which
        // tells the open and closed icons apart.
        return shadowOf(((ImageView) activity.findViewById(R.id.btn_calendar)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theCalendarButtonOpensTheStripAndClosingBringsAllLinksBack() {
        MainActivity activity = startWithLinksOnTwoDays();
        toggle(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_calendar).getVisibility());
        assertEquals(R.drawable.ic_calendar_open, icon(activity));
        assertTrue(activity.calendarFilterActive);
        // The selected position is today's, so the position before it is yesterday, and tapping it
        // leaves yesterday's two links.
        int selected = activity.calendar.getSelectedItemPosition();
        day(activity, selected - 1).performClick();
        assertEquals(2, activity.adapter.getItemCount());

        // Closing the strip drops the day filter and all three links return; opening it again
        // turns the filter back on.
        toggle(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_calendar).getVisibility());
        assertEquals(R.drawable.ic_calendar_closed, icon(activity));
        assertFalse(activity.calendarFilterActive);
        assertEquals(3, activity.adapter.getItemCount());
        toggle(activity);
        assertTrue(activity.calendarFilterActive);
    }

    @Test
    public void tappingADayListsTheLinksCreatedThatDayAndSetsTheMonth() {
        MainActivity activity = startWithLinksOnTwoDays();
        toggle(activity);
        CalendarController calendar = activity.calendar;
        int today = calendar.getSelectedItemPosition();
        View todayView = day(activity, today);
        // The primary text is the day of month and the secondary text the short weekday, both
        // formatted for the default locale.
        assertEquals(DateFormat.format("dd", TODAY).toString(), ((TextView) todayView.findViewById(R.id.day_primary_text)).getText().toString());
        assertEquals(DateFormat.format("EEE", TODAY).toString(), ((TextView) todayView.findViewById(R.id.day_secondary_text)).getText().toString());
        // The selected day's card is drawn in 0xFF0000FF.
        assertEquals(0xFF0000FF, ((MaterialCardView) todayView).getCardBackgroundColor().getDefaultColor());

        day(activity, today - 1).performClick();
        idle();
        assertEquals(List.of("Yesterday's page", "Yesterday's blog"), titles(activity));
        // The month header takes the tapped day's month and year in MMM - yyyy form, and the
        // controller's selected date becomes that day.
        assertEquals(DateFormat.format("MMM - yyyy", YESTERDAY).toString(), ((TextView) activity.findViewById(R.id.tv_month)).getText().toString());
        assertEquals(DateFormat.format("dd-MMM-yyyy", YESTERDAY).toString(), DateFormat.format("dd-MMM-yyyy", calendar.getSelectedDate()).toString());
        // The selection color moves to the tapped day and today's card goes back to 0xFFFFFFFF.
        assertEquals(0xFF0000FF, ((MaterialCardView) day(activity, today - 1)).getCardBackgroundColor().getDefaultColor());
        assertEquals(0xFFFFFFFF, ((MaterialCardView) day(activity, today)).getCardBackgroundColor().getDefaultColor());

        ((EditText) activity.findViewById(R.id.ed_search)).setText("BLOG");
        // The search applies on top of the day filter and ignores case: BLOG matches Yesterday's
        // blog, while Today matches none of yesterday's links, so the empty view shows.
        assertEquals(List.of("Yesterday's blog"), titles(activity));
        ((EditText) activity.findViewById(R.id.ed_search)).setText("Today");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_empty).getVisibility());
        ((EditText) activity.findViewById(R.id.ed_search)).setText("");

        // The day after today has no links, and with the search cleared only the day filter
        // decides, so the list is empty.
        day(activity, today + 1).performClick();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_empty).getVisibility());
        day(activity, today).performClick();
        assertEquals(List.of("Today's page"), titles(activity));
    }

    @Test
    public void theStripRunsFromTwoMonthsBackToTwoAheadWithItsPaddingDisabled() {
        MainActivity activity = startWithLinksOnTwoDays();
        toggle(activity);
        RecyclerView.Adapter<?> days = ((HorizontalCalendarView) activity.findViewById(R.id.calendar_view)).getAdapter();
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, -2);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, 2);
        // The strip covers every day from two months back to two months ahead, both ends included,
        // plus four more cells. With today as 15 May, the span to 15 July from 15 March is 122
        // days, so 122 + 1 + 4 = 127 cells.
        assertEquals(CalendarUtils.daysBetween(first, last) + 1 + 4, days.getItemCount());
        // Position 1 and the second-to-last position are disabled while position 2 is enabled, so
        // the real days start at position 2.
        assertFalse(day(activity, 1).isEnabled());
        assertTrue(day(activity, 2).isEnabled());
        assertFalse(day(activity, days.getItemCount() - 2).isEnabled());
        // A disabled cell draws its day number in 0xFFCCCCCC.
        assertEquals(0xFFCCCCCC, ((TextView) day(activity, 1).findViewById(R.id.day_primary_text)).getCurrentTextColor());
    }

    @Test
    public void aLongPressReachesTheListenerAndIsLeftUnconsumedByDefault() {
        MainActivity activity = startWithLinksOnTwoDays();
        toggle(activity);
        int today = activity.calendar.getSelectedItemPosition();
        // Before the test sets its own listener, performLongClick returns false, meaning the press
        // is not consumed.
        assertFalse(day(activity, today).performLongClick());
        // A one-element array lets the anonymous listener pass the date out, since an inner class
        // can only capture effectively final locals.
        final Calendar[] pressed = new Calendar[1];
        activity.calendar.setOnDateSelectedListener(new DayLongClickCallback() {
            @Override
            public void onDateSelected(Calendar date, int position) {
            }

            @Override
            public boolean onDateLongClicked(Calendar date, int position) {
                pressed[0] = date;
                return true;
            }
        });
        // performLongClick passes on the listener's true, and the date it received is zero days
        // from yesterday.
        assertTrue(day(activity, today - 1).performLongClick());
        assertEquals(0, CalendarUtils.daysBetween(YESTERDAY, pressed[0]));
    }

    @Test
    public void aMonthStripWorksOnTheSameController() {
        MainActivity activity = startWithLinksOnTwoDays();
        toggle(activity);
        CalendarController calendar = activity.calendar;
        Calendar start = daysFromToday(0);
        start.add(Calendar.MONTH, -2);
        Calendar end = daysFromToday(0);
        end.add(Calendar.MONTH, 2);
        // The same four-month range as a MonthAdapter: five months from start to end, both
        // included, plus four more cells, with the start month at position 2.
        MonthAdapter months = new MonthAdapter(calendar, start, end, null, null);
        calendar.getCalendarView().setAdapter(months);
        assertEquals(4 + 1 + 4, months.getItemCount());
        assertEquals(0, CalendarUtils.monthsBetween(start, months.getDate(2)));
        final Calendar[] selected = new Calendar[1];
        calendar.setOnDateSelectedListener(new DayLongClickCallback() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                selected[0] = date;
            }
        });
        // Position 3 is one after the start month at position 2, so the listener receives the
        // month after start.
        day(activity, 3).performClick();
        assertEquals(1, CalendarUtils.monthsBetween(start, selected[0]));
        // A month cell reuses the secondary text to show the weekday of its date.
        assertEquals(DateFormat.format("EEE", months.getDate(3)).toString(), ((TextView) day(activity, 3).findViewById(R.id.day_secondary_text)).getText().toString());
    }

    @Test
    public void dayAndMonthCountsIgnoreTheTimeOfDayAndDaylightSaving() {
        TimeZone zone = TimeZone.getTimeZone("America/New_York");
        Calendar before = Calendar.getInstance(zone);
        before.set(2026, Calendar.MARCH, 7, 23, 30);
        Calendar after = Calendar.getInstance(zone);
        after.set(2026, Calendar.MARCH, 9, 0, 15);
        // The clocks here jump forward one hour on the Sunday between these times, so only 23
        // hours 45 minutes pass from 23:30 on the 7th to 00:15 on the 9th, yet the count is 2
        // because it goes by calendar dates; swapping the arguments negates it.
        assertEquals(2, CalendarUtils.daysBetween(before, after));
        assertEquals(-2, CalendarUtils.daysBetween(after, before));
        Calendar newYear = Calendar.getInstance(zone);
        newYear.set(2027, Calendar.JANUARY, 1, 0, 0);
        // By month number, March 2026 to January 2027 is (2027 × 12 + 0) − (2026 × 12 + 2) = 10,
        // even though the day of month falls from 7 to 1.
        assertEquals(10, CalendarUtils.monthsBetween(before, newYear));
        assertEquals(-10, CalendarUtils.monthsBetween(newYear, before));
        // 24 days to the end of March, 275 for April through December, and 1 more to reach 1
        // January make 300.
        assertEquals(300, CalendarUtils.daysBetween(before, newYear));
    }
}
