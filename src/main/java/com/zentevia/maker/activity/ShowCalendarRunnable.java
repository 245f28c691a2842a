/*
 * Runs once the calendar reports ready on its first open, marking the calendar ready and turning
 * date filtering on.
 */
package com.zentevia.maker.activity;

class ShowCalendarRunnable
        implements Runnable
{
    ShowCalendarRunnable(final MainActivity activity)
    {
        super();
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.calendarReady = true;
        activity.calendarFilterActive = true;
        activity.calendar.setFilterEnabled(true);
    }
    final MainActivity activity;
}
