// Stand-in for Google Mobile Ads rewarded video (ad services are not rebuilt): only the members the app calls.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * An ad unit id loads one ad, which a show uses up; every callback is posted to the main thread.
 */
public class RewardedVideoAd {

    /**
     * Set by a test to have the user close the ads that follow before their end, with no reward.
     */
    public static boolean closedEarly = false;

    private RewardedVideoAdListener listener;
    private boolean loaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(final String adUnitId, AdRequest request) {
        post(new Runnable() {
            public void run() {
                if (adUnitId.isEmpty()) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    // Loaded at once with no network request, unlike the SDK, which fetches the ad
                    // first.
                    loaded = true;
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        post(new Runnable() {
            public void run() {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                if (!closedEarly) {
                    listener.onRewarded(new RewardItem() {});
                }
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
