package app.demo;

import app.dialog.KotlinIntrinsics;

/** Құжаттар таңдалған күй. */
public final class SelectionState extends ScanState {
    /** Таңдалған құжаттар саны. */
    public final flow.ValueFlow selectedCount;
    /** Барлық құжат таңдалды ма. */
    public final flow.ValueFlow allDocumentsSelected;

    /**
     * Both flows are required. A null argument fails its check before any field is assigned.
     */
    public SelectionState(flow.ValueFlow selectedCount, flow.ValueFlow allDocumentsSelected) {
        KotlinIntrinsics.checkNotNullParameter("selectedCount", selectedCount);
        KotlinIntrinsics.checkNotNullParameter("allDocumentsSelected", allDocumentsSelected);
        this.selectedCount = selectedCount;
        this.allDocumentsSelected = allDocumentsSelected;
    }
}
