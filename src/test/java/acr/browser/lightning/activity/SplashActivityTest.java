/*
 * Drives the splash screen on the main looper's paused clock. At launch the progress view is
 * already animating. At four seconds nothing has opened and the interstitial has not loaded, while
 * by six seconds the browser has opened exactly once and the splash is finishing. A second test
 * shows that pressing back and tearing the activity down stops any later launch.
 */
package acr.browser.lightning.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import norlanex.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchTurnsTheProgressAndOpensTheBrowserOnceAfterFiveSeconds() {
        // The start is taken before setup, so the idle below stops four seconds after launch. For
        // example, if setup itself moved the clock 300 ms, only 3700 ms are idled.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.progressBar).getAnimation());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 4000 - SystemClock.uptimeMillis()));
        // The interstitial stub never loads, so it is the timer and not an ad that must open the
        // browser.
        assertFalse(SplashActivity.interstitialAd.isLoaded());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Two more seconds bring the clock to about six seconds, which is past the five-second
        // mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Ten further seconds must add no second start, which proves the browser opens only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Back, then the full pause, stop and destroy, and then six seconds, which is past the
        // five-second point, must start nothing.
        splash.onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
