/*
 * Stores favorite games in a SQLite table with one row per code, opened in the constructor.
 * getFavorites reads every column back into new GameInfo objects in column order. addFavorite
 * writes every field and replaces a row that has the same code. removeFavorite deletes by code.
 */
package acr.browser.lightning.database;

import acr.browser.lightning.activity.model.GameInfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Favorite games in SQLite, keyed by the game's code, each row keeping every GameInfo field.
 */
public class FavoriteManager {

    private final StoreOpenHelper openHelper;
    /**
     * Not final because open() replaces it.
     */
    private SQLiteDatabase database;

    public FavoriteManager(Context context) {
        openHelper = new StoreOpenHelper(context, "favorites.db",
                "CREATE TABLE favorites (code TEXT PRIMARY KEY, url TEXT,"
                + " isPortrait INTEGER, name TEXT, description TEXT, thumb TEXT, wall TEXT)");
        // Opened at construction, so the other methods work right away.
        open();
    }

    /**
     * Opens the store for reading and writing.
     */
    public void open() {
        database = openHelper.getWritableDatabase();
    }

    public ArrayList<GameInfo> getFavorites() {
        ArrayList<GameInfo> favorites = new ArrayList<>();
        // The order of this column array fixes the indices 0 to 6 read below.
        try (Cursor cursor = database.query("favorites", new String[] {"code", "url", "isPortrait",
                "name", "description", "thumb", "wall"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                GameInfo game = new GameInfo();
                game.code = cursor.getString(0);
                game.url = cursor.getString(1);
                // Stored as an integer, where any nonzero value means portrait.
                game.isPortrait = cursor.getInt(2) != 0;
                game.name = cursor.getString(3);
                game.description = cursor.getString(4);
                game.thumb = cursor.getString(5);
                game.wall = cursor.getString(6);
                favorites.add(game);
            }
        }
        return favorites;
    }

    /**
     * Stores the game; a game already stored under its code is replaced, so it is kept once.
     */
    public void addFavorite(GameInfo game) {
        ContentValues values = new ContentValues();
        values.put("code", game.code);
        values.put("url", game.url);
        // The boolean goes into the INTEGER column as 1 or 0, which getFavorites turns back into a
        // boolean.
        values.put("isPortrait", game.isPortrait);
        values.put("name", game.name);
        values.put("description", game.description);
        values.put("thumb", game.thumb);
        values.put("wall", game.wall);
        database.insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeFavorite(String code) {
        // Deleting a code that is not stored changes nothing.
        database.delete("favorites", "code = ?", new String[] {code});
    }
}
