/*
 * Wraps the mobile ads library for one activity, which supplies the banner view, the resources and
 * the context. loadBanner finds the layout's banner view and shows it only once an ad arrives,
 * hiding it if loading fails. LoadandShowInterstitial builds a new interstitial on each call and
 * shows it as soon as it loads.
 */
package norlanex.browser.activities;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import norlanex.browser.R;

public class AdMobUtils {
	private Activity mActivity;

	public AdMobUtils(Activity activity) {
		this.mActivity = activity;
	}

	private InterstitialAd mInterstitial;
	private AdView adview;

	public void loadBanner() {
		adview = mActivity.findViewById(R.id.adView);
		// A layout without this view skips banner loading without error.
		if (adview != null) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adview.setAdListener(new AdListener() {

				public void onAdLoaded() {
					adview.setVisibility(View.VISIBLE);
				};

				public void onAdFailedToLoad(int error) {
					adview.setVisibility(View.GONE);
				};
			});
			adview.loadAd(adRequest);

		}
	}

	public void LoadandShowInterstitial() {
		// Each call replaces the previous interstitial; a failed load shows nothing.
		mInterstitial = new InterstitialAd(mActivity);
		mInterstitial.setAdUnitId(mActivity.getResources().getString(R.string.admob_init_id));

		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitial.setAdListener(new AdListener() {

			public void onAdLoaded() {
				mInterstitial.show();
			};

			public void onAdFailedToLoad(int error) {
			};

		});
		mInterstitial.loadAd(adRequest);
	}

}
