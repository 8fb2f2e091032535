/*
 * Wraps SQLiteOpenHelper for a store with one table, whose CREATE statement the caller passes in.
 * The schema is fixed at version 1.
 */
package acr.browser.lightning.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a one-table SQLite store, creating its table the first time.
 */
final class StoreOpenHelper extends SQLiteOpenHelper {

    private final String createTable;

    StoreOpenHelper(Context context, String name, String createTable) {
        // No cursor factory and version 1, so onUpgrade is never reached while the version stays
        // at 1.
        super(context, name, null, 1);
        this.createTable = createTable;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Called only when the database file is first created, so a changed statement does not
        // affect an existing store.
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // version 1 is the only one
    }
}
