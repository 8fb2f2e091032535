/*
 * Lists the browsing history loaded from HistoryManager at creation and lets the user open or
 * delete an entry. Tapping a row's URL area passes that URL to the shared browser controller and
 * closes this screen. The delete icon removes the entry from the database by URL and from the
 * manager by position, then refreshes the list. The adapter reads the activity's historyItems,
 * historyManager and context fields directly, and each bind starts a background icon load for its
 * row.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.async.IconLoadTask;
import acr.browser.lightning.async.TaskExecutors;
import acr.browser.lightning.controller.BrowserController;
import acr.browser.lightning.database.HistoryItem;
import acr.browser.lightning.database.HistoryManager;
import acr.browser.lightning.support.BitmapLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import norlanex.browser.R;

public class HistoryListActivity extends Activity {
	BrowserController browserController;
	/**
	 * Filled by onCreate.
	 */
	public List<HistoryItem> historyItems;
	public HistoryAdapter historyAdapter;
	HistoryManager historyManager;
	/**
	 * Holds the application context, not the activity. The adapter uses it for the default icon
	 * and the delete toast.
	 */
	Context context;
    @Bind(R.id.listHistory)
    ListView listHistory;
    @Bind(R.id.imgBack)
    ImageView imgBack;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_list);
        ButterKnife.bind(this);

		context = getApplication();
		// The browser comes from a static instance. It must be set before this screen opens.
		browserController = BrowserActivity.instance;

		historyManager = new HistoryManager(this);
		historyItems = historyManager.getHistoryItems();

		// Created only after context and historyItems are set, because the constructor loads the
		// icon through context and getCount reads historyItems.
		historyAdapter = new HistoryAdapter();

		listHistory.setAdapter(historyAdapter);
	}

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Caches a row's child views, found once when the row is inflated and kept as the row's tag
     * for reuse.
     */
    final class HistoryViewHolder {
        public ImageView icon, deleteButton;
        public TextView title, url;
        LinearLayout urlContainer;

        public HistoryViewHolder(View rootView) {

            icon = rootView.findViewById(R.id.ivIcon);
            deleteButton = rootView.findViewById(R.id.ivDelete);
            title = rootView.findViewById(R.id.tvTittle);
            url = rootView.findViewById(R.id.tvURl);
            urlContainer = rootView.findViewById(R.id.linerUrl);
        }
    }

	public final class HistoryAdapter extends BaseAdapter {

		private Bitmap defaultIcon;
		private LayoutInflater inflater = null;

		public HistoryAdapter() {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			defaultIcon = BitmapLoader.loadBitmap(context, R.drawable.ic_history, false);
		}

		@Override
		public final int getCount() {
			return historyItems.size();
		}

		@Override
		public final Object getItem(int position) {
			return historyItems.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {

			View rowView = convertView;
			HistoryViewHolder holder;

			if (rowView == null) {
				// A holder is built only for a newly inflated row. A recycled row brings its
				// holder back through getTag.
				rowView = inflater.inflate(R.layout.item_gridmostvisit_full, null);

				holder = new HistoryViewHolder(rowView);

				rowView.setTag(holder);
			} else {
				holder = (HistoryViewHolder) rowView.getTag();
			}

			holder.title.setText(historyItems.get(position).getTitle());
			holder.url.setText(historyItems.get(position).getUrl());

			// The default icon stays until the page icon has been loaded in the background.
			holder.icon.setImageBitmap(defaultIcon);

			// Each bind starts a new task on the shared executor with the row's icon view, its
			// item and the default icon.
			new IconLoadTask(holder.icon, historyItems.get(position), defaultIcon,
					BrowserApp.get(getApplicationContext()))
					.executeOnExecutor(TaskExecutors.getExecutor());

			holder.urlContainer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The URL is read at click time from the shared list, using the position fixed
					// at bind.
					// The browser gets the URL before this screen closes.
					browserController.updateUrl(historyItems.get(position).getUrl(), true);
					finish();
				}
			});

			holder.deleteButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					// open runs before the delete.
					historyManager.open();
					boolean deleted = historyManager.deleteHistoryItem(historyItems
							.get(position).getUrl());

					// removeAt runs whether or not the database delete reported success. The toast
					// and refresh happen only when it did.
					historyManager.removeAt(position);
					if (deleted) {
						Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
						// Makes the list read getCount again and rebind its visible rows from
						// historyItems.
						historyAdapter.notifyDataSetChanged();
					}
				}
			});

			return rowView;
		}
	}

}
