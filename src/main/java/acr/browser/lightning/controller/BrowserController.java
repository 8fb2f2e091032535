package acr.browser.lightning.controller;

/**
 * What other screens may ask of the browser.
 */
public interface BrowserController {

    /**
     * Shows url in the address bar, and loads it when load is true.
     */
    void updateUrl(String url, boolean load);
}
