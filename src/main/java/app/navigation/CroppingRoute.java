/*
 * Cropping destination for one page: the route field keeps the "cropping/{pageId}" pattern, and
 * toString fills its slot with the encoded page id.
 */
package app.navigation;

import android.net.Uri;

import app.camera.tasks.FormatUtils;

public final class CroppingRoute extends Route {
    public final String pageId;

    public CroppingRoute(String pageId) {
        super("cropping/{pageId}", null);
        this.pageId = pageId;
    }

    @Override
    public String toString() {
        // Uri.encode turns "a/b" into "a%2Fb", so a page id cannot add extra path segments.
        String encoded = Uri.encode(pageId);
        return FormatUtils.format("cropping/", encoded);
    }
}
