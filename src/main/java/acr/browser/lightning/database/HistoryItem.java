/*
 * Immutable URL and title pair, built from a history row by HistoryManager and shown by the grid
 * and the history list.
 */
package acr.browser.lightning.database;

/**
 * One visited page.
 */
public class HistoryItem {

    private final String url;
    private final String title;

    public HistoryItem(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
