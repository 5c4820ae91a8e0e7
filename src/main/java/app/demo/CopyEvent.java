/*
 * A DocumentAction carrying one document id, which is passed to KotlinIntrinsics.checkParam under
 * the name documentId before being stored.
 */
package app.demo;

import app.dialog.KotlinIntrinsics;

public final class CopyEvent extends DocumentAction {
    public final String documentId;

    public CopyEvent(String str) {
        super();
        KotlinIntrinsics.checkParam("documentId", str);
        this.documentId = str;
    }
}
