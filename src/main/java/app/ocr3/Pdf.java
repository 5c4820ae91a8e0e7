/*
 * Document source that carries an optional list of existing OCR results. Equality compares the
 * lists through areEqual. hashCode returns 0 for a null list and the list's own hash otherwise,
 * and toString prints the list.
 */
package app.ocr3;

import app.dialog.KotlinIntrinsics;

import java.util.List;

public final class Pdf implements DocumentSource {
    public final List existingOcrResults;

    public Pdf(List list) {
        super();
        // The list is stored as given without a null check, which is why hashCode handles null.
        this.existingOcrResults = list;
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if ((Object) this == other) {
            return z;
        } else {
            if (!(other instanceof Pdf)) {
                return false;
            } else {
                Pdf pdf = (Pdf) other;
                if (!KotlinIntrinsics.areEqual(this.existingOcrResults, pdf.existingOcrResults)) {
                    return false;
                }
            }
        }
        return z;
    }

    @Override
    public int hashCode() {
        final List existingOcrResults = this.existingOcrResults;
        if (existingOcrResults == null) {
            return 0;
        }
        return existingOcrResults.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder("Pdf(existingOcrResults=");
        stringBuilder.append(this.existingOcrResults);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
