package utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * App-wide helpers. The ad service the app was made for is not part of this build: initializeAds,
 * prepare and runAction are a plain stand-in for it. Initializing reports success, there is never
 * an ad to load or show, and every action runs at once.
 */
public class AppUtils {
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void initializeAds(Activity activity, AdInitCallback callback) {
        callback.onResult(true);
    }

    public static void prepare(Context context) {
        // Stand-in: there is no ad to load.
    }

    public static void runAction(Activity activity, Runnable action) {
        action.run();
    }

    /**
     * Gives the spacer view the height of the status bar, so the content starts below it.
     */
    public static void applyStatusBar(Activity activity, View view) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        view.getLayoutParams().height = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
        view.requestLayout();
    }
}
