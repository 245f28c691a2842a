package utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date arithmetic for the calendar strip, and the small screen and storage helpers of the main
 * screen.
 */
public class CalendarUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Whole calendar days from start to end, negative when end comes first. The time of day does
     * not count.
     */
    public static int daysBetween(Calendar start, Calendar end) {
        return (int) (dayNumber(end) - dayNumber(start));
    }

    private static long dayNumber(Calendar calendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / DAY_MILLIS;
    }

    /**
     * Whole calendar months from start to end; the day of month does not count.
     */
    public static int monthsBetween(Calendar start, Calendar end) {
        return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
    }

    /**
     * The width of one column when visibleItemCount columns share the calendar's width.
     */
    public static int calculateItemWidth(int calendarWidth, int visibleItemCount) {
        return calendarWidth / visibleItemCount;
    }

    public static String currentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static void storeString(Context context, String key, String value) {
        PreferenceUtils.preferences(context).edit().putString(key, value).apply();
    }

    public static String getStoredString(Context context, String key, String defaultValue) {
        return PreferenceUtils.preferences(context).getString(key, defaultValue);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        inputMethodManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void focusField(Activity activity, EditText field) {
        field.requestFocus();
        inputMethodManager(activity).showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Clears the field's error mark; the text stays.
     */
    public static void clearField(Activity activity, EditText field) {
        field.setError(null);
    }

    /**
     * The clipboard's text, or "" when it holds none.
     */
    public static String readClipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    private static InputMethodManager inputMethodManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
