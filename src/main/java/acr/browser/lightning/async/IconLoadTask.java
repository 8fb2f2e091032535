/*
 * The background step resolves "/favicon.ico" against the item's URL, fetches it and decodes it.
 * Any failure becomes null, and the UI-thread step then shows the default icon instead.
 */
package acr.browser.lightning.async;

import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.database.HistoryItem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the icon of a history item's site (its /favicon.ico) in the background and shows it in
 * the ImageView. Where no icon comes, the view keeps the default icon.
 */
public class IconLoadTask extends AsyncTask<Void, Void, Bitmap> {

    private final ImageView view;
    private final HistoryItem item;
    private final Bitmap defaultIcon;

    /**
     * The app is the one the row belongs to; fetching an icon needs nothing of it.
     */
    public IconLoadTask(ImageView view, HistoryItem item, Bitmap defaultIcon, BrowserApp app) {
        this.view = view;
        this.item = item;
        this.defaultIcon = defaultIcon;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(new URL(item.getUrl()),
                    "/favicon.ico").openConnection();
            // Connecting and reading each give up after 5000 ms, so a slow site falls back to the
            // default icon.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode, which also leads to the
                // default icon.
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, such as a bad URL, an HTTP error or a timeout, gives null and not an
            // exception.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap icon) {
        // Runs on the UI thread, so the view can be changed here.
        view.setImageBitmap(icon != null ? icon : defaultIcon);
    }
}
