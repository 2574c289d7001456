// Stand-in for the Heyzap SDK (ad services are not rebuilt): only the members the app calls.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Started with a publisher id, a fetch loads one ad, which a display uses up; without one every
 * fetch fails. Listener calls are posted to the main thread.
 */
public class IncentivizedAd {

    private static final String TAG = "default";

    private static HeyzapAds.OnIncentiveResultListener resultListener;
    private static HeyzapAds.OnStatusListener statusListener;
    static boolean available = false;

    public static void setOnIncentiveResultListener(HeyzapAds.OnIncentiveResultListener listener) {
        resultListener = listener;
    }

    public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
        statusListener = listener;
    }

    public static void fetch() {
        final boolean started = !HeyzapAds.publisherId.isEmpty();
        post(new Runnable() {
            public void run() {
                // Available at once with no download, unlike the SDK, which fetches an ad first.
                available = started;
                if (started) {
                    statusListener.onAvailable(TAG);
                } else {
                    statusListener.onFailedToFetch(TAG);
                }
            }
        });
    }

    public static boolean isAvailable() {
        return available;
    }

    public static void display(Activity activity) {
        if (!available) {
            return;
        }
        available = false;
        post(new Runnable() {
            public void run() {
                statusListener.onShow(TAG);
                resultListener.onComplete(TAG);
                statusListener.onHide(TAG);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
