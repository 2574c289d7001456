// Stand-in for the AppLovin SDK (ad services are not rebuilt): only the members the app calls.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Loads an ad once the SDK is initialised; a show uses it up. Callbacks are posted to the main
 * thread.
 */
public class AppLovinIncentivizedInterstitial {

    /**
     * Set by a test to have the user close the ads that follow before their video ends.
     */
    public static boolean closedEarly = false;

    private AppLovinAd ad;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        post(new Runnable() {
            public void run() {
                if (AppLovinSdk.isInitialized()) {
                    // The ad is made at once with no network request, unlike the SDK, which
                    // fetches one.
                    ad = new AppLovinAd() {};
                    listener.adReceived(ad);
                } else {
                    listener.failedToReceiveAd(-1);
                }
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * The reward listener is not used by the app, which passes null for it.
     */
    public void show(Context context, Object rewardListener, final AppLovinAdVideoPlaybackListener playbackListener, final AppLovinAdDisplayListener displayListener) {
        final AppLovinAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        post(new Runnable() {
            public void run() {
                displayListener.adDisplayed(shown);
                playbackListener.videoPlaybackBegan(shown);
                playbackListener.videoPlaybackEnded(shown, closedEarly ? 50 : 100, !closedEarly);
                displayListener.adHidden(shown);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
