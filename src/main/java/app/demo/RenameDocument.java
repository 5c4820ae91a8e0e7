/*
 * Dialog state holding the id and current name of a document being renamed, with value equality
 * over both fields.
 */
package app.demo;

import app.dialog.KotlinIntrinsics;

public final class RenameDocument extends DialogState {
    public final String documentId;
    public final String documentName;

    public RenameDocument(String str, String str2) {
        // A null value for either argument fails here at construction.
        KotlinIntrinsics.checkNotNullParameter("documentId", str);
        KotlinIntrinsics.checkNotNullParameter("documentName", str2);
        this.documentId = str;
        this.documentName = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenameDocument)) {
            return false;
        }
        RenameDocument renameDocument = (RenameDocument) obj;
        return KotlinIntrinsics.areEqual(this.documentId, renameDocument.documentId) && KotlinIntrinsics.areEqual(this.documentName, renameDocument.documentName);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 times the id hash plus the name hash, so an id hash of 2
        // and a name hash of 5 give 67. Like equals, it covers both fields.
        return this.documentName.hashCode() + (this.documentId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RenameDocument(documentId=" + this.documentId + ", documentName=" + this.documentName + ")";
    }
}
