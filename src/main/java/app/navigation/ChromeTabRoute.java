/*
 * Names the "chromeTabLink" destination and carries the URL to open.
 */
package app.navigation;

public final class ChromeTabRoute extends Route {
    public final String url;

    public ChromeTabRoute(String url) {
        super("chromeTabLink", null);
        this.url = url;
    }
}
