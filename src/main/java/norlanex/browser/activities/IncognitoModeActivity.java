/*
 * Reuses the whole browser screen but overrides its two hooks, so no page is recorded and long
 * presses get their own listener.
 */
package norlanex.browser.activities;

import acr.browser.lightning.activity.BrowserActivity;

import android.view.View;

import norlanex.browser.incognitoclasses.IncognitoLongClickListener;

/**
 * The browser screen that records nothing in the history. Started by its intent only.
 */
public class IncognitoModeActivity extends BrowserActivity {

    /**
     * Empty, so the history database is never written from this screen.
     */
    @Override
    protected void recordVisit(String url, String title) {
        // incognito: nothing goes into the history
    }

    @Override
    protected View.OnLongClickListener longClickListener() {
        // Replaces the listener that onCreate puts on the WebView.
        return new IncognitoLongClickListener();
    }
}
