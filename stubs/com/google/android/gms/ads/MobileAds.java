// Stand-in for Google Mobile Ads rewarded video (ad services are not rebuilt): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new object on each call, unlike the SDK, which gives one shared instance.
        return new RewardedVideoAd();
    }
}
