/*
 * Action carrying the id of a selected document; onAction copies that id into dialogDocumentId.
 */
package app.demo;

import app.dialog.KotlinIntrinsics;

public final class DocumentSelected extends DocumentAction {
    public final String documentId;

    public DocumentSelected(String str, String str2) {
        KotlinIntrinsics.checkNotNullParameter("documentId", str);
        // Both arguments must be non-null.
        KotlinIntrinsics.checkNotNullParameter("documentName", str2);
        this.documentId = str;
    }
}
