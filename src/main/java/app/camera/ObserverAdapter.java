package app.camera;

import app.dialog.KotlinIntrinsics;

import app.scan.pipeline.DocumentScanViewModel;

import app.scanner.ui.ErrorFormatter;

import androidx.lifecycle.w_2;

import basetypes.Unit;

import coroutinecore.ResumableContinuation;

import detection.DetectionState;

/**
 * Lifecycle observer whose behaviour depends on kind. Kind 0 treats target as a
 * ResumableContinuation, and any other kind treats it as a DocumentScanViewModel. A target of the
 * wrong type fails with ClassCastException inside the callback.
 */
public final class ObserverAdapter implements androidx.lifecycle.e_2 {
    public final int kind;
    public final Object target;

    public ObserverAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void f(w_2 owner) {
        int i = this.kind;
        // Runs for every kind, whatever the target.
        ErrorFormatter.handleCreate(owner);
    }

    @Override
    public final void onDestroy(w_2 owner) {
    }

    @Override
    public final void onPause(w_2 owner) {
        switch (this.kind) {
            case 0:
                break;
            default:
                DocumentScanViewModel documentScanViewModel = (DocumentScanViewModel) this.target;
                documentScanViewModel.detectionState.setValue(DetectionState.PAUSED);
                break;
        }
    }

    @Override
    public final void onResume(w_2 owner) {
        switch (this.kind) {
            case 0:
                KotlinIntrinsics.checkParameterNotNull("owner", owner);
                return;
            default:
                KotlinIntrinsics.checkParameterNotNull("owner", owner);
                DocumentScanViewModel documentScanViewModel = (DocumentScanViewModel) this.target;
                documentScanViewModel.detectionState.setValue(DetectionState.RESUMED);
                return;
        }
    }

    @Override
    public final void onStart(w_2 owner) {
        switch (this.kind) {
            // Kind 0 resumes the waiting continuation with Unit each time the owner starts.
            case 0:
                ((ResumableContinuation) this.target).resumeWith(Unit.INSTANCE);
                return;
            default:
                KotlinIntrinsics.checkParameterNotNull("owner", owner);
                return;
        }
    }

    @Override
    public final void onStop(w_2 owner) {
    }
}
