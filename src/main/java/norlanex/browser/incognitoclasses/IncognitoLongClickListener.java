/*
 * Hands long presses to the incognito activity's static handler, whose result decides whether the
 * press is consumed.
 */
package norlanex.browser.incognitoclasses;

import android.view.View;

import norlanex.browser.activities.IncognitoModeActivity;

public class IncognitoLongClickListener implements View.OnLongClickListener {

	
	@Override
	public boolean onLongClick(View v) {
		return IncognitoModeActivity.onLongClick();
	}

}
