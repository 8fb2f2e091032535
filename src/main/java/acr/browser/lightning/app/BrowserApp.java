/*
 * Gets this Application from any Context; the cast holds only while the manifest names this class.
 */
package acr.browser.lightning.app;

import android.app.Application;
import android.content.Context;

/**
 * The application, named in the manifest.
 */
public class BrowserApp extends Application {

    public static BrowserApp get(Context context) {
        return (BrowserApp) context.getApplicationContext();
    }
}
