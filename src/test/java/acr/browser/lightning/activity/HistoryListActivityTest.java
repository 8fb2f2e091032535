/*
 * Checks the history screen end to end. A BrowserActivity visits two addresses, and
 * HistoryListActivity lists them newest first. Deleting a row removes it from both the list and
 * the stored history and shows a "Deleted" toast. Tapping a remaining row loads that address in
 * the same browser instance and finishes the history screen, so the browser has to be built before
 * the list is opened.
 */
package acr.browser.lightning.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.database.HistoryManager;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import norlanex.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryListActivityTest {

    /**
     * A ClassCastException follows if the id names a view that is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyRowsOpenInTheBrowserThatOpenedThemAndDelete() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        BrowserActivityTest.type(browser, "http://first.test/");
        BrowserActivityTest.type(browser, "http://second.test/");

        HistoryListActivity history = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        ListView list = history.findViewById(R.id.listHistory);
        // Robolectric runs no layout pass, so without this the ListView has no child rows and
        // getChildAt gives null.
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the second address typed, because the list puts the newest visit first.
        View newest = list.getChildAt(0);
        assertEquals("http://second.test/", text(newest, R.id.tvURl));
        assertEquals("http://second.test/", text(newest, R.id.tvTittle));

        newest.findViewById(R.id.ivDelete).performClick();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, new HistoryManager(history).getHistoryItems().size());
        // A second delete of the same URL returns false, which shows the item left the store and
        // not just the adapter.
        assertFalse(new HistoryManager(history).deleteHistoryItem("http://second.test/"));

        // The delete changed the adapter, so the rows are rebuilt before clicking; row 0 is now
        // first.test.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.linerUrl).performClick();
        assertEquals("http://first.test/", BrowserActivityTest.loadedUrl(browser));
        assertTrue(history.isFinishing());
    }
}
