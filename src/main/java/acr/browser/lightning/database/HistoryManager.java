/*
 * Keeps browsing history in a SQLite table keyed by URL and opened in the constructor.
 * visitHistoryItem upserts a row inside a transaction. The read methods return new HistoryItem
 * lists, one sorted by recency and one by visit count. getHistoryItems also keeps its list, and
 * removeAt changes only that list, so it applies to the last list read.
 */
package acr.browser.lightning.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Browsing history in SQLite: one row per URL with its title, visit count and last visit.
 */
public class HistoryManager {

    private final StoreOpenHelper openHelper;
    private SQLiteDatabase database;
    /**
     * Replaced by each getHistoryItems call; removeAt edits this list and never the database.
     */
    private List<HistoryItem> historyItems = new ArrayList<>();

    public HistoryManager(Context context) {
        openHelper = new StoreOpenHelper(context, "history.db",
                "CREATE TABLE history (url TEXT PRIMARY KEY, title TEXT,"
                + " visits INTEGER NOT NULL, lastVisit INTEGER NOT NULL)");
        open();
    }

    /**
     * Opens the store for writing again.
     */
    public void open() {
        database = openHelper.getWritableDatabase();
    }

    /**
     * Records a visit of url: a new row, or one more visit and the newest title on its row.
     */
    public void visitHistoryItem(String url, String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        // Last visit in milliseconds since the epoch, which the ORDER BY clauses sort on.
        values.put("lastVisit", System.currentTimeMillis());
        // The increment and the insert-if-missing happen as one unit, so a visit is counted once
        // or not at all.
        database.beginTransaction();
        try {
            // Adds one to an existing row's count; for a new URL it matches nothing and has no
            // effect.
            database.execSQL("UPDATE history SET visits = visits + 1 WHERE url = ?", new Object[] {url});
            // update returns the number of rows matched, and 0 means a first visit, so the row is
            // inserted with visits 1. A second visit finds the row, so visits becomes 2 and the
            // newest title replaces the old one.
            if (database.update("history", values, "url = ?", new String[] {url}) == 0) {
                values.put("url", url);
                values.put("visits", 1);
                database.insert("history", null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads the history, newest first, into the list this manager keeps, and returns that list.
     */
    public List<HistoryItem> getHistoryItems() {
        // Newest first, so index 0 is the latest visit.
        historyItems = query("lastVisit DESC");
        return historyItems;
    }

    /**
     * The history, most visits first.
     */
    public List<HistoryItem> getMostVisited() {
        // Ties on visit count go to the more recent visit, so a URL visited twice comes before all
        // URLs visited once.
        return query("visits DESC, lastVisit DESC");
    }

    /**
     * Answers whether a row was deleted.
     */
    public boolean deleteHistoryItem(String url) {
        // True only when a row matched url.
        return database.delete("history", "url = ?", new String[] {url}) > 0;
    }

    /**
     * Removes position i from the list that getHistoryItems returned.
     */
    public void removeAt(int i) {
        // The index must be within the last list from getHistoryItems; the stored row stays.
        historyItems.remove(i);
    }

    private List<HistoryItem> query(String orderBy) {
        List<HistoryItem> items = new ArrayList<>();
        // Reads only url and title, with no filter, so every row comes back in the given order.
        try (Cursor cursor = database.query("history", new String[] {"url", "title"}, null, null,
                null, null, orderBy)) {
            while (cursor.moveToNext()) {
                items.add(new HistoryItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return items;
    }
}
