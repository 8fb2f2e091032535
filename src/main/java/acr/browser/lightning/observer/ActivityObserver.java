/*
 * The constructor starts a feed fetch on the shared pool right away. The result is posted back to
 * the main looper, where the activity's onGamesLoaded receives the body, or null on any failure.
 * Nothing is kept between calls; each new instance fetches again.
 */
package acr.browser.lightning.observer;

import acr.browser.lightning.async.TaskExecutors;
import acr.browser.lightning.listener.GameLoadListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import norlanex.browser.R;

/**
 * Fetches the games feed (its URL is the games_feed_url setting) in the background and hands its
 * body to the activity's onGamesLoaded on the main thread, or null when the fetch fails.
 */
public class ActivityObserver {

    /**
     * The intersection type asks for something that is both a Context, for reading the URL
     * setting, and a GameLoadListener, for taking the result.
     */
    public <A extends Context & GameLoadListener> ActivityObserver(final A activity) {
        final String feedUrl = activity.getString(R.string.games_feed_url);
        // A Handler on the main looper, so onGamesLoaded runs on the UI thread even though the
        // fetch does not.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        TaskExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final String body = fetch(feedUrl);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called in every case, with null when the fetch failed.
                        activity.onGamesLoaded(body);
                    }
                });
            }
        });
    }

    private static String fetch(String feedUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(feedUrl).openConnection();
            // Connecting and reading each wait up to 10000 ms.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads in 8192-byte chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // The body is always decoded as UTF-8, whatever the server declares.
                return body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any exception, including an HTTP error status where getInputStream throws, turns
            // into null.
            return null;
        }
    }
}
