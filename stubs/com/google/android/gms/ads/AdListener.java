// Stand-in for the ad service's listener (an ad service is not rebuilt); see README.
package com.google.android.gms.ads;

/** Callbacks of an ad; each does nothing unless overridden. */
public abstract class AdListener {

    public void onAdLoaded() {
        // an ad arrived: nothing to do by default
    }

    public void onAdFailedToLoad(int errorCode) {
        // no ad: nothing to do by default
    }

    public void onAdClosed() {
        // a shown ad was closed: nothing to do by default
    }
}
