// Stand-in for the AdColony SDK (ad services are not rebuilt): only the members the app calls.
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
    void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
