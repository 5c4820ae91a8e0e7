/*
 * Destination for sharing a list of file URIs, with equality and hashing based on that list alone,
 * so two instances holding equal lists match.
 */
package app.navigation;

import java.util.List;

import app.dialog.KotlinIntrinsics;

public final class ShareFilesRoute extends Route {
    public final List fileUris;

    public ShareFilesRoute(List fileUris) {
        super("shareFiles", null);
        this.fileUris = fileUris;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShareFilesRoute)) return false;
        ShareFilesRoute o = (ShareFilesRoute) other;
        return KotlinIntrinsics.areEqual(this.fileUris, o.fileUris);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the list directly, so fileUris must be non-null whenever the route is
        // hashed.
        return this.fileUris.hashCode();
    }

    @Override
    public final String toString() {
        // Unlike the other routes, this yields a description of the list rather than a navigation
        // path.
        return "ShareFiles(filesToShareUris=" + this.fileUris + ")";
    }
}
