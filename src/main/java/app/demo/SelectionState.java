/*
 * ScanState variant holding two StateFlows: one for the selected document count and one for
 * whether all documents are selected. The constructor passes each flow to checkNotNullParameter
 * before storing it. The fields are final, so using different flows needs a new state object.
 */
package app.demo;

import app.dialog.KotlinIntrinsics;

/** Құжаттар таңдалған күй. */
public final class SelectionState extends ScanState {
    /** Таңдалған құжаттар саны. */
    public final kotlinx.coroutines.flow.StateFlow selectedCount;
    /** Барлық құжат таңдалды ма. */
    public final kotlinx.coroutines.flow.StateFlow allDocumentsSelected;

    public SelectionState(kotlinx.coroutines.flow.StateFlow selectedCount, kotlinx.coroutines.flow.StateFlow allDocumentsSelected) {
        KotlinIntrinsics.checkNotNullParameter("selectedCount", selectedCount);
        KotlinIntrinsics.checkNotNullParameter("allDocumentsSelected", allDocumentsSelected);
        this.selectedCount = selectedCount;
        this.allDocumentsSelected = allDocumentsSelected;
    }
}
