/*
 * Holds a full-history row's icon, delete button, title and URL views, found once by id so a
 * recycled row needs no further lookups.
 */
package acr.browser.lightning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norlanex.browser.R;

final class FullHistoryHolder {
	public ImageView icon, deleteButton;
	public TextView title, url;

	public FullHistoryHolder(View rootView) {

		icon = rootView.findViewById(R.id.ivIcon);
		deleteButton = rootView.findViewById(R.id.ivDelete);
		title = rootView.findViewById(R.id.tvTittle);
		url = rootView.findViewById(R.id.tvURl);

	}
}
