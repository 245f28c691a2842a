/*
 * Reads and writes boolean settings in the app's private preferences file; both accessors look the
 * file up again through preferences on every call.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one SharedPreferences file named after the package.
 */
public class PreferenceUtils {
    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
