// Stand-in for the AdColony SDK (ad services are not rebuilt): only the members the app calls.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {

    private final String zoneId;
    private AdColonyAdListener listener;

    public AdColonyV4VCAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isReady() {
        return AdColony.readyZones.contains(zoneId);
    }

    /**
     * A ready zone plays its ad to the end and rewards the view; the attempt finishes either way.
     */
    public void show() {
        final boolean ready = isReady();
        AdColony.post(new Runnable() {
            public void run() {
                if (ready) {
                    listener.onAdColonyAdStarted(AdColonyV4VCAd.this);
                    for (AdColonyV4VCListener v4vcListener : AdColony.v4vcListeners) {
                        // Always a success, and without the reward name and amount the SDK's
                        // reward carries.
                        v4vcListener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
                    }
                }
                listener.onAdColonyAdAttemptFinished(AdColonyV4VCAd.this);
            }
        });
    }
}
