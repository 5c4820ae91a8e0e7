/*
 * A DocumentAction carrying a document id and a new name. Each value is passed to
 * KotlinIntrinsics.checkParam under its own name, and both are checked before either is stored.
 */
package app.demo;

import app.dialog.KotlinIntrinsics;

public final class RenameEvent extends DocumentAction {
    public final String documentId;
    public final String newDocumentName;

    public RenameEvent(String str, String str2) {
        super();
        KotlinIntrinsics.checkParam("documentId", str);
        KotlinIntrinsics.checkParam("newDocumentName", str2);
        this.documentId = str;
        this.newDocumentName = str2;
    }
}
