// Stand-in for the AdColony SDK (ad services are not rebuilt): only the members the app calls.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
    void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
