/*
 * Binds a HistoryListActivity's listHistory and imgBack fields to the required views with those
 * ids and sends imgBack clicks to onViewClicked. imgBack is both stored and given a listener, so
 * unbind clears both fields, while the listener stays on the view.
 */
package acr.browser.lightning.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import norlanex.browser.R;

public class HistoryListActivity$$ViewBinder<T extends HistoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listHistory, "field 'listHistory'");
    target.listHistory = finder.castView(view, R.id.listHistory, "field 'listHistory'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listHistory = null;
    target.imgBack = null;
  }
}
