/*
 * Ties the address bar, the most-visited grid, the Games and History buttons and the WebView to
 * one HistoryManager. Every route to a page (Go in the bar, a grid tap, a game's result) goes
 * through updateUrl, which also fills the bar when a page finishes. When a page finishes,
 * recordVisit is called, and subclasses can override it and longClickListener. onResume sets the
 * static instance and reloads the grid and suggestions from the database, so pages recorded while
 * the screen was away show up only after it comes back to the front.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.adapter.MostVisitedAdapter;
import acr.browser.lightning.controller.BrowserController;
import acr.browser.lightning.database.HistoryItem;
import acr.browser.lightning.database.HistoryManager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import norlanex.browser.R;
import norlanex.browser.databases.SpaceTokenizer;
import norlanex.browser.webviewclasses.WebPageLongClickListener;

/**
 * The browser screen: an address bar suggesting visited URLs, Games and History buttons, a grid
 * of the most visited pages and the page itself. Every page that finishes loading goes into the
 * history.
 */
public class BrowserActivity extends Activity implements BrowserController {

    /**
     * Request code for the Games screen; onActivityResult uses a result only when it carries this
     * code.
     */
    static final int GAMES_REQUEST = 100;

    /**
     * The browser in front, which the history list and the long-press handler work on.
     */
    public static BrowserActivity instance;

    MultiAutoCompleteTextView urlBar;
    WebView webView;
    HistoryManager historyManager;
    /**
     * The grid adapter holds this very list, so onResume refills it in place instead of replacing
     * it; final keeps that shared reference fixed.
     */
    final List<HistoryItem> mostVisited = new ArrayList<>();
    MostVisitedAdapter mostVisitedAdapter;
    /**
     * Suggestions for the address bar, rebuilt in onResume from the most-visited rows.
     */
    ArrayAdapter<String> visitedUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // Opening the history store here means recordVisit and onResume can use it without a null
        // check.
        historyManager = new HistoryManager(this);

        urlBar = findViewById(R.id.urlBar);
        // Completion applies to the token the tokenizer marks out, not the whole bar text.
        urlBar.setTokenizer(new SpaceTokenizer());
        visitedUrls = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line);
        urlBar.setAdapter(visitedUrls);
        urlBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                updateUrl(v.getText().toString().trim(), true);
                return true;
            }
        });

        findViewById(R.id.btnGames).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so the picked game's URL comes back through
                // onActivityResult.
                startActivityForResult(new Intent(BrowserActivity.this, DemoActivity.class), GAMES_REQUEST);
            }
        });
        findViewById(R.id.btnHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BrowserActivity.this, HistoryListActivity.class));
            }
        });

        GridView grid = findViewById(R.id.gridMostVisited);
        mostVisitedAdapter = new MostVisitedAdapter(this, mostVisited);
        grid.setAdapter(mostVisitedAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index mostVisited, the same list the adapter shows.
                updateUrl(mostVisited.get(position).getUrl(), true);
            }
        });

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Taken from an overridable factory so a subclass can put its own long-press handling on
        // the page.
        webView.setOnLongClickListener(longClickListener());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // load is false because the page is already loaded; this only shows its final URL,
                // for example after a redirect, and passing true would load it again.
                updateUrl(url, false);
                // Goes through the overridable hook, so a subclass can skip recording.
                recordVisit(url, view.getTitle());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so the static onLongClick works on whichever browser screen is in
        // front.
        instance = this;
        // Pages visited since the screen was last in front show in the grid and the suggestions.
        mostVisited.clear();
        // Returns every history row ordered by visit count, then recency.
        mostVisited.addAll(historyManager.getMostVisited());
        mostVisitedAdapter.notifyDataSetChanged();
        // Suggestions follow the same order as the grid, most visited first.
        visitedUrls.clear();
        for (HistoryItem item : mostVisited) {
            visitedUrls.add(item.getUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extra is read only on RESULT_OK from the Games request; a cancelled pick leaves the
        // page as it is.
        if (requestCode == GAMES_REQUEST && resultCode == RESULT_OK) {
            updateUrl(data.getStringExtra("gameURL"), true);
        }
    }

    @Override
    public void updateUrl(String url, boolean load) {
        if (load && !url.contains("://")) {
            url = "http://" + url;
        }
        // Passing false as the filter argument sets the text without opening the suggestion list.
        urlBar.setText(url, false);
        if (load) {
            webView.loadUrl(url);
        }
    }

    /**
     * Records a page that finished loading in the history.
     */
    protected void recordVisit(String url, String title) {
        // Called once per finished page load, so each load adds one visit to its URL's row.
        historyManager.visitHistoryItem(url, title);
    }

    /**
     * Overridden by the incognito screen to give it a different listener.
     */
    protected View.OnLongClickListener longClickListener() {
        return new WebPageLongClickListener();
    }

    /**
     * On a link or an image of the front browser's page, copies its URL to the clipboard and
     * answers true; elsewhere answers false.
     */
    public static boolean onLongClick() {
        // Works on the screen last stored in instance by onResume; the hit result describes what
        // the last touch landed on.
        WebView.HitTestResult result = instance.webView.getHitTestResult();
        switch (result.getType()) {
            case WebView.HitTestResult.SRC_ANCHOR_TYPE:
            case WebView.HitTestResult.IMAGE_TYPE:
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                ClipboardManager clipboard = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
                // For these three hit types, getExtra holds the link or image URL that is copied.
                clipboard.setPrimaryClip(ClipData.newPlainText("URL", result.getExtra()));
                Toast.makeText(instance, "URL copied", Toast.LENGTH_SHORT).show();
                // True consumes the long press; the default branch answers false and leaves the
                // clipboard unchanged.
                return true;
            default:
                return false;
        }
    }
}
