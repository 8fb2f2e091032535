// Stand-in for the ad service's banner view (an ad service is not rebuilt); see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner that never gets an ad: each load ends in onAdFailedToLoad. */
public final class AdView extends View {

    private AdListener adListener;

    /**
     * This stub extends View, while the real AdView is a ViewGroup.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answerNoAd(() -> adListener);
    }
}
