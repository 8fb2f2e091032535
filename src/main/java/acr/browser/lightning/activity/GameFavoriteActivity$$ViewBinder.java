/*
 * Binds a GameFavoriteActivity's gameList field to the required view with that id and sends
 * imgBack clicks to the no-argument onViewClicked. unbind sets gameList to null again, while the
 * click listener stays on the view.
 */
package acr.browser.lightning.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import norlanex.browser.R;

public class GameFavoriteActivity$$ViewBinder<T extends GameFavoriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gameList, "field 'gameList'");
    target.gameList = finder.castView(view, R.id.gameList, "field 'gameList'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.gameList = null;
  }
}
