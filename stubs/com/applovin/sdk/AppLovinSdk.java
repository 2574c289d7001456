// Stand-in for the AppLovin SDK (ad services are not rebuilt): only the members the app calls.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static volatile boolean initialized = false;

    public static void initializeSdk(Context context) {
        // Ready at once and the context is ignored, unlike the SDK, which initialises in the
        // background.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
