/*
 * Shows the stored favorite games in shuffled order and returns a chosen game's URL, with
 * "?embed=true" appended, as the gameURL extra of an OK result. DemoActivity starts this screen
 * for a result and passes the URL on. loadFavorites opens the FavoriteManager, rereads the list,
 * shuffles it and installs a new adapter. It runs at creation and again after each removal, so the
 * list is rebuilt rather than updated in place.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.activity.model.GameInfo;
import acr.browser.lightning.database.FavoriteManager;
import norlanex.browser.activities.AdMobUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;

import norlanex.browser.R;

public class GameFavoriteActivity extends Activity {

    AdMobUtils adMobUtils;
    /**
     * Replaced on each loadFavorites call. The adapter reads this field on every call, not a copy.
     */
    ArrayList<GameInfo> favorites;
    FavoriteGameAdapter adapter;
    FavoriteManager favoriteManager;

    @Bind(R.id.gameList)
    ListView gameList;

    /**
     * Finishing without a result gives RESULT_CANCELED, which DemoActivity ignores.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_favorite_activity);
        ButterKnife.bind(this);

        favoriteManager = new FavoriteManager(this);

        adMobUtils = new AdMobUtils(this);
        adMobUtils.loadBanner();

        loadFavorites();
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        onBackPressed();
    }

    final void loadFavorites() {

        // open must run before getFavorites.
        favoriteManager.open();

        favorites = favoriteManager.getFavorites();

        // The order changes again after every removal, because removal calls this method.
        Collections.shuffle(favorites);

        adapter = new FavoriteGameAdapter();
        gameList.setAdapter(adapter);
    }

    public final class FavoriteGameAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return favorites.size();
        }

        @Override
        public final Object getItem(int position) {

            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            // A recycled row is reused, and its contents and listeners are bound again below.
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.game_list_item_fav, null);
            }

            TextView txtTitle = rowView.findViewById(R.id.txtTitle);
            TextView txtDescription = rowView.findViewById(R.id.txtDescription);
            ImageView imgIcon = rowView.findViewById(R.id.imgAppIcon);
            ImageView imgBanner = rowView.findViewById(R.id.imgBanner);
            CardView cardViewFavorite = rowView.findViewById(R.id.imgFav);
            final CardView cardViewInstall = rowView.findViewById(R.id.card_install);

            txtTitle.setText(favorites.get(position).name);
            txtDescription.setText(favorites.get(position).description);

            com.a.b.ab.a(GameFavoriteActivity.this).a(favorites.get(position).thumb).a().a(imgIcon);
            com.a.b.ab.a(GameFavoriteActivity.this).a(favorites.get(position).wall).a().a(imgBanner);

            cardViewFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removes the favorite by its code, then reloads. The position captured at
                    // bind is used before the reload replaces the list and the adapter.
                    favoriteManager.removeFavorite(favorites.get(position).code);

                    loadFavorites();
                }
            });

            cardViewInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    // A url "g" comes back as "g?embed=true" in the OK result.
                    i.putExtra("gameURL", favorites.get(position).url + "?embed=true");
                    setResult(RESULT_OK, i);
                    finish();
                }
            });

            return rowView;
        }

    }
}
