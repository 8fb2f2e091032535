/*
 * Tests the games screen, the favorites screen and their store under Robolectric. A local
 * HttpServer serves the feed at the port and path of the games_feed_url setting. openGames waits
 * for the background fetch and its main-thread callback before any check. Tests that serve no feed
 * exercise the failure path, and the stop method closes the server after each test.
 */
package acr.browser.lightning.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.TestSupport;
import acr.browser.lightning.activity.model.GameInfo;
import acr.browser.lightning.database.FavoriteManager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import norlanex.browser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The games list, the favorites and their ads, with the games feed served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Null in tests that serve nothing, and stopFeed checks for that.
     */
    private HttpServer feed;

    @After
    public void stopFeed() {
        if (feed != null) {
            feed.stop(0);
        }
    }

    /** Serves body as the games feed, at the port and path of the feed setting. */
    private void serveFeed(byte[] body) throws Exception {
        // Port and path come from the app's own feed setting, so the app's fetch reaches this
        // server.
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.games_feed_url));
        feed = TestSupport.serve(url.getPort(), Collections.singletonMap(url.getPath(), body));
    }

    private static DemoActivity openGames() throws InterruptedException {
        // The activity starts the feed fetch, and finishBackgroundWork delivers its result before
        // the activity is returned.
        DemoActivity games = Robolectric.buildActivity(DemoActivity.class).setup().get();
        TestSupport.finishBackgroundWork();
        return games;
    }

    /** The row of the list that shows the given title. */
    private static View row(Activity activity, String title) {
        ListView list = activity.findViewById(R.id.gameList);
        // The shadow lays out the list's rows so getChildAt can find them.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.txtTitle)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * A minimal game whose name equals its code, so row(activity, code) finds it by title.
     */
    private static GameInfo game(String code) {
        GameInfo game = new GameInfo();
        game.code = code;
        game.name = code;
        game.url = "http://games.test/" + code;
        return game;
    }

    @Test
    public void feedRowsStoreFavoritesAndReturnTheGameToPlay() throws Exception {
        // The stub feed holds two games.
        serveFeed(Files.readAllBytes(Paths.get("stubs/feed/games.json")));
        DemoActivity games = openGames();
        assertEquals(2, ((ListView) games.findViewById(R.id.gameList)).getAdapter().getCount());
        View puzzle = row(games, "Puzzle");
        assertEquals("Slide the tiles into place.",
                ((TextView) puzzle.findViewById(R.id.txtDescription)).getText().toString());

        puzzle.findViewById(R.id.imgFav).performClick();
        // The second click still leaves one stored row for the code.
        puzzle.findViewById(R.id.imgFav).performClick();
        assertEquals("puzzle", new FavoriteManager(games).getFavorites().get(0).code);
        assertEquals(1, new FavoriteManager(games).getFavorites().size());

        puzzle.findViewById(R.id.card_install).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(games).getResultCode());
        // The test expects this exact URL as the result extra for the Puzzle game.
        assertEquals("http://127.0.0.1:8642/wall.png?embed=true",
                shadowOf(games).getResultIntent().getStringExtra("gameURL"));
        assertTrue(games.isFinishing());
    }

    @Test
    public void feedThatFailsOrLacksAKeyLeavesTheListEmptyAndBackCloses() throws Exception {
        // No server is running here, so the fetch fails, onGamesLoaded gets null and no adapter is
        // set.
        assertNull(((ListView) openGames().findViewById(R.id.gameList)).getAdapter());

        // Renaming the "wall" key gives a feed that is missing one key; the test expects no
        // adapter for it either.
        String feedWithoutWall = new String(Files.readAllBytes(Paths.get("stubs/feed/games.json")), "UTF-8")
                .replace("\"wall\"", "\"wallpaper\"");
        serveFeed(feedWithoutWall.getBytes("UTF-8"));
        DemoActivity games = openGames();
        assertNull(((ListView) games.findViewById(R.id.gameList)).getAdapter());
        games.findViewById(R.id.imgBack).performClick();
        assertTrue(games.isFinishing());
    }

    @Test
    public void headerFavoriteButtonOpensFavoritesOnlyWhenThereAreSomeAndForwardsTheirPick() throws Exception {
        DemoActivity games = openGames();
        games.findViewById(R.id.imgFav).performClick();
        // With no favorites stored, the button shows a toast and starts nothing.
        assertEquals("No item found in favorite.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(games).getNextStartedActivity());

        new FavoriteManager(games).addFavorite(game("racer"));
        games.findViewById(R.id.imgFav).performClick();
        Intent favorites = shadowOf(games).getNextStartedActivityForResult().intent;
        assertEquals(GameFavoriteActivity.class.getName(), favorites.getComponent().getClassName());
        // The favorites screen's pick is passed back unchanged as this screen's own result.
        shadowOf(games).receiveResult(favorites, Activity.RESULT_OK,
                new Intent().putExtra("gameURL", "http://games.test/racer?embed=true"));
        assertEquals(Activity.RESULT_OK, shadowOf(games).getResultCode());
        assertEquals("http://games.test/racer?embed=true", shadowOf(games).getResultIntent().getStringExtra("gameURL"));
    }

    @Test
    public void favoritesRemoveReloadAndReturnTheGameToPlay() {
        // Stored before the favorites screen starts, so it opens with two rows.
        FavoriteManager store = new FavoriteManager(RuntimeEnvironment.getApplication());
        store.addFavorite(game("puzzle"));
        store.addFavorite(game("racer"));
        GameFavoriteActivity favorites = Robolectric.buildActivity(GameFavoriteActivity.class).setup().get();
        ListView list = favorites.findViewById(R.id.gameList);
        assertEquals(2, list.getAdapter().getCount());

        // The remove click drops the row from both the list and the store.
        row(favorites, "puzzle").findViewById(R.id.imgFav).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, store.getFavorites().size());

        row(favorites, "racer").findViewById(R.id.card_install).performClick();
        assertEquals("http://games.test/racer?embed=true", shadowOf(favorites).getResultIntent().getStringExtra("gameURL"));
        assertTrue(favorites.isFinishing());
    }

    @Test
    public void bannerAsksTheAdStandInAndStaysGone() throws Exception {
        // The test expects the ad view to end up GONE.
        assertEquals(View.GONE, openGames().findViewById(R.id.adView).getVisibility());
    }
}
