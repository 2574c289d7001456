// Stand-in for the Chartboost SDK (ad services are not rebuilt): only the members the app calls.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * A session started with an app id and signature caches one rewarded video per location, which a
 * show uses up; without them every cache fails. Delegate calls are posted to the main thread.
 */
public class Chartboost {

    /**
     * The reward a completed video grants, as the app's dashboard would set it.
     */
    private static final int REWARD = 1;

    private static boolean sessionStarted = false;
    private static ChartboostDelegate delegate = new ChartboostDelegate() {};
    private static final Set<String> cached = new HashSet<String>();

    /**
     * Starts a new session: the delegate and videos of an earlier one are dropped.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        sessionStarted = !appId.isEmpty() && !appSignature.isEmpty();
        delegate = new ChartboostDelegate() {};
        cached.clear();
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheRewardedVideo(final String location) {
        post(new Runnable() {
            public void run() {
                if (sessionStarted) {
                    // Cached at once with no download, unlike the SDK, which fetches the video
                    // first.
                    cached.add(location);
                    delegate.didCacheRewardedVideo(location);
                } else {
                    delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
                }
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains(location);
    }

    public static void showRewardedVideo(final String location) {
        if (!cached.remove(location)) {
            return;
        }
        post(new Runnable() {
            public void run() {
                delegate.willDisplayVideo(location);
                delegate.didDisplayRewardedVideo(location);
                delegate.didCompleteRewardedVideo(location, REWARD);
                delegate.didCloseRewardedVideo(location);
                delegate.didDismissRewardedVideo(location);
            }
        });
    }

    /**
     * The stand-in plays no media and keeps no impressions, so the lifecycle calls do nothing.
     */
    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
