/*
 * Adapts a list of history items into rows that show a title and a URL. Each row's icon starts as
 * the default history bitmap and is then filled by a background IconLoadTask on the shared
 * executor. The list is held by reference, not copied, so the caller's later changes show up after
 * the adapter is notified. Each row's child views are found once, kept in a FullHistoryHolder
 * stored as the view's tag, and reused when the list recycles the row.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.async.IconLoadTask;
import acr.browser.lightning.async.TaskExecutors;
import acr.browser.lightning.database.HistoryItem;
import acr.browser.lightning.support.BitmapLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import norlanex.browser.R;

public final class FullHistoryAdapter extends BaseAdapter {

	private Context context;
	private Bitmap defaultIcon;
	private List<HistoryItem> items;
	private LayoutInflater inflater = null;

	public FullHistoryAdapter(Context context, List<HistoryItem> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		defaultIcon = BitmapLoader.loadBitmap(context, R.drawable.ic_history, false);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position serves as the id, so ids shift when items are added or removed ahead of a
		// row.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {

		View rowView = convertView;
		FullHistoryHolder holder;

		if (rowView == null) {
			rowView = inflater.inflate(R.layout.item_gridmostvisit_full, null);

			holder = new FullHistoryHolder(rowView);

			rowView.setTag(holder);
		} else {
			holder = (FullHistoryHolder) rowView.getTag();
		}

		holder.title.setText(items.get(position).getTitle());
		holder.url.setText(items.get(position).getUrl());

		// The default icon stays until the page icon has been loaded in the background.
		holder.icon.setImageBitmap(defaultIcon);

		new IconLoadTask(holder.icon, items.get(position), defaultIcon,
				BrowserApp.get(this.context))
				.executeOnExecutor(TaskExecutors.getExecutor());

		return rowView;
	}
}
