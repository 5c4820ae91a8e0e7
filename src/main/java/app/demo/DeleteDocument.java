/*
 * Dialog state naming the document a dialog is about, with value equality on its id, so two
 * instances for the same document compare equal.
 */
package app.demo;

import app.dialog.KotlinIntrinsics;

public final class DeleteDocument extends DialogState {
    public final String documentId;

    public DeleteDocument(String str) {
        // A null id fails here at construction, and hashCode depends on the id being non-null.
        KotlinIntrinsics.checkNotNullParameter("documentId", str);
        this.documentId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteDocument)) {
            return false;
        }
        DeleteDocument deleteDocument = (DeleteDocument) obj;
        return KotlinIntrinsics.areEqual(this.documentId, deleteDocument.documentId);
    }

    @Override
    public final int hashCode() {
        return this.documentId.hashCode();
    }

    @Override
    public final String toString() {
        return "DeleteDocument(documentId=" + this.documentId + ")";
    }
}
