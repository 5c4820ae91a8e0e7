/*
 * Read-only document preview destination: the route field keeps the
 * "documentNoEditPreview/{documentIdArg}" pattern, and toString fills it with the encoded document
 * id, which the constructor passes through a not-null check first.
 */
package app.navigation;

import android.net.Uri;

import app.camera.tasks.FormatUtils;

import app.dialog.KotlinIntrinsics;

public final class DocumentPreviewRoute extends Route {
    public final String documentId;

    public DocumentPreviewRoute(String documentId) {
        super("documentNoEditPreview/{documentIdArg}", null);
        KotlinIntrinsics.checkNotNullParameter("documentId", documentId);
        this.documentId = documentId;
    }

    @Override
    public String toString() {
        String encoded = Uri.encode(documentId);
        return FormatUtils.format("documentNoEditPreview/", encoded);
    }
}
