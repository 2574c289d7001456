// Stand-in for the Unity Ads SDK (ad services are not rebuilt): only the members the app calls.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.android.properties.UnityAdsProperties;

/**
 * Initialised with a game id, the SDK fetches its ads on its own and they stay ready after a show;
 * without one the fetch fails. Listener calls are posted to the main thread.
 */
public class UnityAds {

    private static final String REWARD_ITEM = "default";

    private static IUnityAdsListener listener;
    private static Activity activity;
    private static volatile boolean ready = false;

    /**
     * Starts a new session: the state of an earlier one is dropped.
     */
    public static void init(Activity initActivity, final String gameId, IUnityAdsListener initListener) {
        activity = initActivity;
        listener = initListener;
        ready = false;
        UnityAdsProperties.setAdsReadySent(false);
        post(new Runnable() {
            public void run() {
                // Ready at once with no download, unlike the SDK, which fetches its ads first.
                ready = !gameId.isEmpty();
                UnityAdsProperties.setAdsReadySent(true);
                if (ready) {
                    listener.onFetchCompleted();
                } else {
                    listener.onFetchFailed();
                }
            }
        });
    }

    public static void changeActivity(Activity currentActivity) {
        activity = currentActivity;
    }

    public static void setListener(IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    /**
     * The SDK can show once it has an activity to show in.
     */
    public static boolean canShow() {
        return activity != null;
    }

    public static boolean canShowAds() {
        return ready;
    }

    public static void show() {
        if (!canShow() || !canShowAds()) {
            return;
        }
        post(new Runnable() {
            public void run() {
                listener.onShow();
                listener.onVideoStarted();
                listener.onVideoCompleted(REWARD_ITEM, false);
                listener.onHide();
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
