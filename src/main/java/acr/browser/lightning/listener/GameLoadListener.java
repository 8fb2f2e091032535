/*
 * Receives the raw games feed text, or null, on the main thread.
 */
package acr.browser.lightning.listener;

/**
 * Takes the games feed once it is fetched: its JSON text, or null when the fetch failed.
 */
public interface GameLoadListener {
    void onGamesLoaded(String gamesJson);
}
