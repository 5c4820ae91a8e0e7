/*
 * FilterState that carries a DocumentQualityStatus; the constructor rejects null through
 * checkNotNullParameter before storing it.
 */
package app.document;

import app.dialog.KotlinIntrinsics;

public final class QualityFilterState extends FilterState {

    public final DocumentQualityStatus qualityResult;

    public QualityFilterState(DocumentQualityStatus qualityResult) {
        super();
        KotlinIntrinsics.checkNotNullParameter("qualityResult", qualityResult);
        this.qualityResult = qualityResult;
    }
}
