/*
 * Reports how ad setup ended: a success flag or an error message.
 */
package utils;

/**
 * Result of AppUtils.initializeAds.
 */
public interface AdInitCallback {
    void onResult(boolean initialized);

    void onFailure(String error);
}
