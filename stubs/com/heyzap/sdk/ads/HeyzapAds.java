// Stand-in for the Heyzap SDK (ad services are not rebuilt): only the members the app calls.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds {

    static String publisherId = "";

    public interface OnIncentiveResultListener {
        void onComplete(String tag);
        void onIncomplete(String tag);
    }

    public interface OnStatusListener {
        void onShow(String tag);
        void onClick(String tag);
        void onHide(String tag);
        void onFailedToShow(String tag);
        void onAvailable(String tag);
        void onFailedToFetch(String tag);
        void onAudioStarted();
        void onAudioFinished();
    }

    /**
     * Starts a new session: an ad fetched in an earlier one is dropped.
     */
    public static void start(String publisherId, Activity activity, int flags) {
        HeyzapAds.publisherId = publisherId;
        IncentivizedAd.available = false;
    }

    public static void startTestActivity(Activity activity) {
        // Only logs, unlike the SDK, which opens its test screen.
        Log.i("Heyzap", "test activity opened");
    }
}
