/*
 * Checks that history rows show their title, their URL and a site icon. One local HTTP server
 * serves a favicon.ico made from a PNG file and the other serves nothing. Both rows first show a
 * 48-pixel icon. After the background work finishes, the row whose site has an icon shows the
 * 64-pixel downloaded image and the other row keeps the 48-pixel one. The servers are stopped in
 * finally so they never outlive a failed assertion.
 */
package acr.browser.lightning.adapter;

import static org.junit.Assert.assertEquals;

import acr.browser.lightning.TestSupport;
import acr.browser.lightning.database.HistoryItem;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import norlanex.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullHistoryAdapterTest {

    /**
     * A ClassCastException follows if the icon drawable is not a BitmapDrawable.
     */
    private static int iconWidth(View row) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.ivIcon)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void rowsShowTitleUrlAndTheSiteIconWhereTheSiteHasOne() throws Exception {
        // The image path is relative to the directory the tests run in.
        HttpServer withIcon = TestSupport.serve(0, Collections.singletonMap("/favicon.ico",
                Files.readAllBytes(Paths.get("stubs/feed/thumb.png"))));
        HttpServer withoutIcon = TestSupport.serve(0, Collections.<String, byte[]>emptyMap());
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The port actually in use is read back from the server's address, so each site points
            // at its own server.
            String iconSite = "http://127.0.0.1:" + withIcon.getAddress().getPort() + "/page";
            String plainSite = "http://127.0.0.1:" + withoutIcon.getAddress().getPort() + "/page";
            FullHistoryAdapter adapter = new FullHistoryAdapter(context,
                    Arrays.asList(new HistoryItem(iconSite, "Icon"), new HistoryItem(plainSite, "Plain")));
            // Passing null as the convert view forces a fresh row, and the FrameLayout parent
            // gives the inflated row its layout params.
            View iconRow = adapter.getView(0, null, new FrameLayout(context));
            View plainRow = adapter.getView(1, null, new FrameLayout(context));
            assertEquals("Icon", ((TextView) iconRow.findViewById(R.id.tvTittle)).getText().toString());
            assertEquals(iconSite, ((TextView) iconRow.findViewById(R.id.tvURl)).getText().toString());
            // The download has not run yet, so the row still holds the 48-pixel icon.
            assertEquals(48, iconWidth(iconRow));

            TestSupport.finishBackgroundWork();
            assertEquals(64, iconWidth(iconRow));
            // The second server has no favicon, so that row keeps the 48-pixel icon.
            assertEquals(48, iconWidth(plainRow));
        } finally {
            // Zero means the servers stop without waiting for open exchanges.
            withIcon.stop(0);
            withoutIcon.stop(0);
        }
    }
}
