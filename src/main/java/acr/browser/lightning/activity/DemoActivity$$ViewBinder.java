/*
 * Wires a DemoActivity to its views. bind looks up the required gameList view and assigns it to
 * the field. Clicks on imgBack and imgFav both go to the same onViewClicked method, which tells
 * them apart by view id. unbind clears only gameList, because the click targets are never stored
 * in fields.
 */
package acr.browser.lightning.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import norlanex.browser.R;

public class DemoActivity$$ViewBinder<T extends DemoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gameList, "field 'gameList'");
    target.gameList = finder.castView(view, R.id.gameList, "field 'gameList'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgFav, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gameList = null;
  }
}
