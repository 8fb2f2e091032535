/*
 * Decodes a drawable resource into a Bitmap, with the caller choosing whether density scaling
 * applies.
 */
package acr.browser.lightning.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawable resources to bitmaps.
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    /**
     * scaled: whether the bitmap is scaled to the screen's density, or kept at the file's size.
     */
    public static Bitmap loadBitmap(Context context, int resourceId, boolean scaled) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With false, the bitmap keeps the pixel size stored in the resource file.
        options.inScaled = scaled;
        return BitmapFactory.decodeResource(context.getResources(), resourceId, options);
    }
}
