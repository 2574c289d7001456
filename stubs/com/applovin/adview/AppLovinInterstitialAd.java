// Stand-in for the AppLovin SDK (ad services are not rebuilt): only the members the app calls.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    public static boolean isAdReadyToDisplay(Context context) {
        return AppLovinSdk.isInitialized();
    }

    public static void show(Context context) {
        // Only logs, unlike the SDK, which displays an ad.
        Log.i("AppLovin", "interstitial ad opened");
    }
}
