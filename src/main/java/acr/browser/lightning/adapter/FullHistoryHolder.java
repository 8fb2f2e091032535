package acr.browser.lightning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norlanex.browser.R;

/**
 * Caches the icon, delete button, title and URL views of one history row, looked up once per
 * inflated row.
 */
final class FullHistoryHolder {
	public ImageView icon, deleteButton;
	public TextView title, url;

	public FullHistoryHolder(View rootView) {

		icon = (ImageView) rootView.findViewById(R.id.ivIcon);
		deleteButton = (ImageView) rootView.findViewById(R.id.ivDelete);
		title = (TextView) rootView.findViewById(R.id.tvTittle);
		url = (TextView) rootView.findViewById(R.id.tvURl);

	}
}
