/*
 * Result state that wraps one page wrapper, which must be non-null at construction. Equality,
 * hashing and text all come from that wrapper.
 */
package app.ocr.result;

import app.dialog.KotlinIntrinsics;

public final class PageSuccessState implements ResultState
{
    public PageSuccessState(OcrResultPageWrapper result) {
        KotlinIntrinsics.checkNotNullParameter("result", result);
        this.result = result;
    }

    public final OcrResultPageWrapper result;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageSuccessState)) {
            return false;
        }
        PageSuccessState pageSuccessState = (PageSuccessState) obj;
        return KotlinIntrinsics.areEqual(this.result, pageSuccessState.result);
    }

    public final int hashCode() {
        return this.result.hashCode();
    }

    public final String toString() {
        // The text uses the label PageSuccess rather than the class name, so printed states show
        // that label.
        return "PageSuccess(result=" + this.result + ")";
    }
}
