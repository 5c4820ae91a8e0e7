/*
 * Names the "externalLink" destination and carries the URL to open.
 */
package app.navigation;

public final class ExternalLinkRoute extends Route {
    public final String url;

    public ExternalLinkRoute(String url) {
        super("externalLink", null);
        this.url = url;
    }
}
