// Stand-in for the ad service's request (an ad service is not rebuilt); see README.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/** A request for an ad. The stand-in serves none: every load answers "no ad" (NO_FILL). */
public final class AdRequest {

    /**
     * The real library calls this code AdRequest.ERROR_CODE_NO_FILL and makes it public.
     */
    static final int NO_FILL = 3;

    private AdRequest() {
    }

    /** Answers "no ad" afterwards, on the main thread, to the listener set by then. */
    static void answerNoAd(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(NO_FILL);
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
