/*
 * Plain record of one game's fields: FavoriteManager stores and reads all of them, and isPortrait
 * is kept as 0 or 1.
 */
package acr.browser.lightning.activity.model;

/**
 * One game of the games feed, or of the favorites.
 */
public class GameInfo {
    public String code;
    public String url;
    public boolean isPortrait;
    public String name;
    public String description;
    public String thumb;
    public String wall;
}
