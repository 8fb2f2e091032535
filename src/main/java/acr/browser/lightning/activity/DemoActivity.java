/*
 * Lists games parsed from a JSON string handed to onGamesLoaded, in shuffled order, and returns a
 * chosen game's URL to the caller as the gameURL extra of an OK result. A row's install card sets
 * that result directly. The favorites button opens GameFavoriteActivity with request code 200, and
 * onActivityResult forwards that screen's gameURL and finishes, so the URL reaches this activity's
 * caller either way. The adapter reads the activity's games field on every call, and
 * FavoriteManager is opened before its favorites are read.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.activity.model.GameInfo;
import acr.browser.lightning.database.FavoriteManager;
import acr.browser.lightning.listener.GameLoadListener;
import acr.browser.lightning.observer.ActivityObserver;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;

import norlanex.browser.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class DemoActivity extends Activity implements GameLoadListener {

    AdMobUtils adMobUtils;

    /**
     * Stays null until onGamesLoaded receives a non-null string, and each such call replaces it
     * with a new list.
     */
    ArrayList<GameInfo> games;
    GameListAdapter adapter;
    FavoriteManager favoriteManager;

    @Bind(R.id.gameList)
    ListView gameList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 matches the request code used when opening the favorites screen. A cancelled result
        // or any other code is ignored, and this screen stays open.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                // Forwarded unchanged, because the favorites screen has already appended
                // "?embed=true" to the URL.
                String url = data.getStringExtra("gameURL");
                Intent i = new Intent();
                i.putExtra("gameURL", url);
                setResult(RESULT_OK, i);
                finish();
            }
        }
    }

    /**
     * Finishing without setResult leaves the result as RESULT_CANCELED, so the caller gets no URL.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity);
        ButterKnife.bind(this);

        favoriteManager = new FavoriteManager(this);

        adMobUtils = new AdMobUtils(this);
        adMobUtils.loadBanner();

        new ActivityObserver(this);
    }

    @OnClick({R.id.imgBack, R.id.imgFav})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.imgFav:

                // open runs before getFavorites on every click, so the list is read fresh each
                // time.
                favoriteManager.open();

                // The favorites screen opens only when at least one favorite is stored. Otherwise
                // a toast is shown and this screen stays.
                if (favoriteManager.getFavorites().size() == 0) {
                    Toast.makeText(this, "No item found in favorite.", Toast.LENGTH_LONG).show();
                }

                else {
                    Intent intent = new Intent(this, GameFavoriteActivity.class);
                    startActivityForResult(intent, 200);
                }

                break;
        }
    }

    /**
     * Expects an object whose "games" array holds elements with code, url, isPortrait, name.en,
     * description.en, assets.thumb and assets.wall. A null string is ignored.
     */
    @Override
    public void onGamesLoaded(String gamesJson) {

        if (gamesJson != null) {
            games = new ArrayList<>();

            try {

                JSONObject json = new JSONObject(gamesJson);

                JSONArray gamesArray = json.getJSONArray("games");

                // A missing or mistyped key throws, which ends the loop. For example, if the third
                // element lacks "url", two games are added, the exception's message is shown as a
                // toast, and no adapter is set in this call.
                for (int i = 0; i < gamesArray.length(); i++) {
                    GameInfo game = new GameInfo();

                    JSONObject object = gamesArray.getJSONObject(i);
                    game.code = object.getString("code");
                    game.url = object.getString("url");
                    game.isPortrait = object.getBoolean("isPortrait");
                    JSONObject name = object.getJSONObject("name");
                    game.name = name.getString("en");
                    JSONObject description = object.getJSONObject("description");
                    game.description = description.getString("en");
                    JSONObject assets = object.getJSONObject("assets");
                    game.thumb = assets.getString("thumb");
                    game.wall = assets.getString("wall");

                    games.add(game);
                }

                // An empty "games" array installs no adapter, so the list stays as it was.
                if (games.size() > 0) {
                    // The order changes on every load.
                    Collections.shuffle(games);
                    adapter = new GameListAdapter();
                    gameList.setAdapter(adapter);
                }

            } catch (Exception e) {
                String message = e.getMessage();
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Rows are looked up only by position in games, so the list order after the shuffle is the
     * display order.
     */
    public final class GameListAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return games.size();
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
            // A recycled row keeps its views, but its text, images and listeners are set again
            // below for the new position.
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.game_list_item, null);
            }

            TextView txtTitle = rowView.findViewById(R.id.txtTitle);
            TextView txtDescription = rowView.findViewById(R.id.txtDescription);
            ImageView imgIcon = rowView.findViewById(R.id.imgAppIcon);
            ImageView imgBanner = rowView.findViewById(R.id.imgBanner);
            CardView cardViewFavorite = rowView.findViewById(R.id.imgFav);
            final CardView cardViewInstall = rowView.findViewById(R.id.card_install);

            txtTitle.setText(games.get(position).name);
            txtDescription.setText(games.get(position).description);

            com.a.b.ab.a(DemoActivity.this).a(games.get(position).thumb).a().a(imgIcon);
            com.a.b.ab.a(DemoActivity.this).a(games.get(position).wall).a().a(imgBanner);

            cardViewFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Adds the game at the position captured when the row was bound.
                    favoriteManager.addFavorite(games.get(position));
                }
            });

            cardViewInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    // A url "g" is returned as "g?embed=true", and this screen closes with an OK
                    // result.
                    i.putExtra("gameURL", games.get(position).url + "?embed=true");
                    setResult(RESULT_OK, i);
                    finish();
                }
            });

            return rowView;
        }

    }
}
