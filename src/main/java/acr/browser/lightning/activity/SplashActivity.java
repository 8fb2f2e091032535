package acr.browser.lightning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import lal.adhish.gifprogressbar.GifView;

import norlanex.browser.R;

public class SplashActivity extends AppCompatActivity {

	/**
	 * Static so the load listener and the delayed task reach the same ad.
	 */
	public static InterstitialAd interstitialAd;

    boolean launched = false;
    Handler delayedLaunch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		GifView gifProgressBar = findViewById(R.id.progressBar);
        gifProgressBar.a();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_init));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);

        // Shows the ad as soon as it loads, which can be before the delayed check runs, unless the
        // splash is already closing. Closing the ad opens the main screen once.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!isFinishing()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                if (!launched) {
                    launched = true;
                    startActivity(new Intent(SplashActivity.this, BrowserActivity.class));
                    finish();
                }
            }
        });

        delayedLaunch = new Handler();
        // Handler() binds to the looper of the thread running onCreate, so the task runs there
        // after 5000 ms.
        delayedLaunch.postDelayed(new DelayedLaunchTask(), 5000);
	}

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A splash left before the delay ends opens nothing later.
        delayedLaunch.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // After the splash delay the ad is shown if ready, otherwise the main screen opens once.
    final class DelayedLaunchTask implements Runnable {

        @Override
        public final void run() {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                if (!launched) {
                    launched = true;
                    Intent i = new Intent(SplashActivity.this, BrowserActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }
    }
}
