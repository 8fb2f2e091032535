/*
 * Drives the browser screen under Robolectric. Shadows stand in for the WebView's loading, hit
 * tests and started activities, so page loads, grid and suggestion contents, the Games and History
 * handoffs, long-press copying and the incognito screen can be checked. The tests share helpers
 * that type into the bar, read the last loaded URL, fake a long press and read the clipboard.
 */
package acr.browser.lightning.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.database.HistoryItem;
import acr.browser.lightning.database.HistoryManager;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;
import android.widget.GridView;
import android.widget.MultiAutoCompleteTextView;

import norlanex.browser.R;
import norlanex.browser.activities.IncognitoModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /** Types text into the address bar, presses Go and lets the page finish loading. */
    static void type(Activity browser, String text) {
        // Runs the shadow's page-load client callbacks so onPageFinished fires, before the new
        // text is sent with Go.
        shadowOf((WebView) browser.findViewById(R.id.webView)).performSuccessfulPageLoadClientCallbacks();
        MultiAutoCompleteTextView urlBar = browser.findViewById(R.id.urlBar);
        urlBar.setText(text);
        urlBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        // Runs what the load posted to the main looper before the test looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String loadedUrl(Activity browser) {
        return shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void browseRecordsPagesAndOpensThemFromTheGridGamesAndHistory() throws InterruptedException {
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        BrowserActivity browser = controller.get();
        type(browser, "example.test");
        assertEquals("http://example.test", loadedUrl(browser));
        type(browser, "http://other.test/");
        // Going through pause and resume rebuilds the grid and suggestions from the two recorded
        // pages.
        controller.pause().resume();

        MultiAutoCompleteTextView urlBar = browser.findViewById(R.id.urlBar);
        urlBar.setText("");
        urlBar.append("games http://ex");
        // Filtering runs off the main thread, so this polls up to 500 times 10 ms until one
        // suggestion remains.
        for (int i = 0; i < 500 && urlBar.getAdapter().getCount() != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("http://example.test", urlBar.getAdapter().getItem(0));

        GridView grid = browser.findViewById(R.id.gridMostVisited);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the second most visited row.
        grid.performItemClick(null, 1, 1);
        assertEquals(((HistoryItem) grid.getAdapter().getItem(1)).getUrl(), loadedUrl(browser));

        browser.findViewById(R.id.btnGames).performClick();
        Intent games = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(DemoActivity.class.getName(), games.getComponent().getClassName());
        // The result goes through onActivityResult with GAMES_REQUEST, which loads the game's URL.
        shadowOf(browser).receiveResult(games, Activity.RESULT_OK, new Intent().putExtra("gameURL", "http://games.test/p"));
        assertEquals("http://games.test/p", loadedUrl(browser));

        browser.findViewById(R.id.btnHistory).performClick();
        assertEquals(HistoryListActivity.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridShowsAtMostSixPagesMostVisitsFirstOneRowPerUrl() {
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        // A second manager on the same database file, so its writes show up in the activity's
        // grid.
        HistoryManager history = new HistoryManager(controller.get());
        for (int i = 0; i < 7; i++) {
            history.visitHistoryItem("http://site" + i + ".test/", "Site " + i);
        }
        // The ninth visit gives site3 two visits and the new title, so it ranks first.
        history.visitHistoryItem("http://site3.test/", "Site three");
        // Eight visits make seven rows because there is one row per URL.
        assertEquals(7, history.getHistoryItems().size());

        controller.pause().resume();
        GridView grid = controller.get().findViewById(R.id.gridMostVisited);
        // The test expects six of the seven rows in the grid.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("Site three", ((HistoryItem) grid.getAdapter().getItem(0)).getTitle());
    }

    /** A long press on the page where the WebView finds the given hit: whether it was consumed. */
    static boolean longPress(Activity browser, int hitType, String extra) {
        WebView page = browser.findViewById(R.id.webView);
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(hitType, extra));
        // Calls whatever listener the activity put on the WebView, as a real long press would.
        return shadowOf(page).getOnLongClickListener().onLongClick(page);
    }

    static String clipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void longPressCopiesLinksAndImagesOnly() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertTrue(longPress(browser, HitTestResult.SRC_ANCHOR_TYPE, "http://example.test/link"));
        assertEquals("http://example.test/link", clipboardText(browser));
        assertTrue(longPress(browser, HitTestResult.IMAGE_TYPE, "http://example.test/a.png"));
        // An unknown hit is not consumed, and the clipboard still holds the image URL copied
        // before it.
        assertFalse(longPress(browser, HitTestResult.UNKNOWN_TYPE, null));
        assertEquals("http://example.test/a.png", clipboardText(browser));
    }

    @Test
    public void incognitoRecordsNothingAndCopiesLinks() {
        IncognitoModeActivity incognito = Robolectric.buildActivity(IncognitoModeActivity.class).setup().get();
        type(incognito, "example.test");
        assertEquals("http://example.test", loadedUrl(incognito));
        // A fresh manager reads the same database file and finds no rows.
        assertTrue(new HistoryManager(incognito).getHistoryItems().isEmpty());
        assertTrue(longPress(incognito, HitTestResult.SRC_IMAGE_ANCHOR_TYPE, "http://example.test/b.png"));
        assertEquals("http://example.test/b.png", clipboardText(incognito));
    }
}
