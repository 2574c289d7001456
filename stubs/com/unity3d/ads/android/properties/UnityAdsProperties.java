// Stand-in for the Unity Ads SDK (ad services are not rebuilt): only the members the app calls.
package com.unity3d.ads.android.properties;

public class UnityAdsProperties {

    private static volatile boolean adsReadySent = false;

    /**
     * True once the SDK has reported the result of its fetch, whichever it was.
     */
    public static boolean isAdsReadySent() {
        return adsReadySent;
    }

    public static void setAdsReadySent(boolean sent) {
        adsReadySent = sent;
    }
}
