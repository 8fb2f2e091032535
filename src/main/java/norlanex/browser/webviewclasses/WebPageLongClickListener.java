/*
 * Hands long presses to the browser activity's static handler and returns whether it consumed
 * them.
 */
package norlanex.browser.webviewclasses;

import android.view.View;

import acr.browser.lightning.activity.BrowserActivity;

public class WebPageLongClickListener implements View.OnLongClickListener {

	@Override
	public boolean onLongClick(View v) {
		return BrowserActivity.onLongClick();
	}

}
