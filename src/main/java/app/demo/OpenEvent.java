/*
 * A DocumentAction carrying one document id, checked by KotlinIntrinsics.checkParam.
 * EventHandlerLambda forwards the id to OpenUrlEventAction.
 */
package app.demo;

import app.dialog.KotlinIntrinsics;

public final class OpenEvent extends DocumentAction {
    public final String documentId;

    public OpenEvent(String string) {
        super();
        KotlinIntrinsics.checkParam("documentId", string);
        this.documentId = string;
    }
}
