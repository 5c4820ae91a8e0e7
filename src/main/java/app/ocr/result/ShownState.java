/*
 * Preview state holding the list of OCR results, which must be non-null at construction. Equality
 * and hashing delegate to that list, so two states with equal lists compare equal.
 */
package app.ocr.result;

import java.util.ArrayList;
import java.util.List;

import app.dialog.KotlinIntrinsics;

public final class ShownState implements PreviewState
{
    /**
     * The argument must be an ArrayList but is stored as a List. The same list object is kept, so
     * later changes to it show in this state.
     */
    public ShownState(ArrayList ocrResults) {
        KotlinIntrinsics.checkNotNullParameter("ocrResults", ocrResults);
        this.ocrResults = ocrResults;
    }

    public final List ocrResults;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShownState)) {
            return false;
        }
        ShownState shownState = (ShownState) obj;
        return KotlinIntrinsics.areEqual(this.ocrResults, shownState.ocrResults);
    }

    public final int hashCode() {
        return this.ocrResults.hashCode();
    }

    public final String toString() {
        return "Shown(ocrResults=" + this.ocrResults + ")";
    }
}
