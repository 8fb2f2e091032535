// Stand-in for the ad service's full-screen ad (an ad service is not rebuilt); see README.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial that never gets an ad: each load ends in onAdFailedToLoad, isLoaded stays false. */
public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // the stand-in asks no ad server, so the unit id is not kept
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * This stub loads without an ad unit id, whereas the real InterstitialAd throws
     * IllegalStateException when loadAd is called before setAdUnitId.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answerNoAd(() -> adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // nothing is ever loaded, so there is nothing to show
    }
}
