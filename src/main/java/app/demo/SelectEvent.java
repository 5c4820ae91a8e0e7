/*
 * A DocumentAction carrying one document id, passed to KotlinIntrinsics.checkParam under the name
 * documentId before it is stored.
 */
package app.demo;

import app.dialog.KotlinIntrinsics;

public final class SelectEvent extends DocumentAction {
    public final String documentId;

    public SelectEvent(String string) {
        super();
        KotlinIntrinsics.checkParam("documentId", string);
        this.documentId = string;
    }
}
