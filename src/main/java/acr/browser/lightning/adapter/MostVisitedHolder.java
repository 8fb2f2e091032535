/*
 * Caches a most-visited cell's title and icon views, found once by id when the cell is inflated
 * and then reused.
 */
package acr.browser.lightning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norlanex.browser.R;

final class MostVisitedHolder {
	public TextView title;
	public ImageView icon;

	public MostVisitedHolder(View rootView) {

		icon = rootView.findViewById(R.id.ivIcon);
		title = rootView.findViewById(R.id.tvTittle);
	}
}
