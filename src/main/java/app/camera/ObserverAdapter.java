/*
 * Forwards lifecycle events to one of two targets chosen by kind. Kind 0 resumes a waiting
 * coroutine when the owner starts, and any other kind drives a scan view model whose detection
 * state follows pause and resume. Create, destroy and stop do nothing beyond the owner check in
 * onCreate.
 */
package app.camera;

import app.dialog.KotlinIntrinsics;

import app.scan.pipeline.DocumentScanViewModel;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.scan.pipeline.SessionState;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Lifecycle observer whose behaviour depends on kind. Kind 0 treats target as a
 * CancellableContinuation, and any other kind treats it as a DocumentScanViewModel. A target of the
 * wrong type fails with ClassCastException inside the callback.
 */
public final class ObserverAdapter implements DefaultLifecycleObserver {
    public final int kind;
    public final Object target;

    public ObserverAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        int i = this.kind;
        KotlinIntrinsics.checkParameterNotNull("owner", owner);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        // Kind 0 ignores pause entirely. Other kinds move detection to PAUSED, which onResume
        // later replaces with RESUMED.
        switch (this.kind) {
            case 0:
                break;
            default:
                DocumentScanViewModel documentScanViewModel = (DocumentScanViewModel) this.target;
                documentScanViewModel.detectionState.setValue(SessionState.PAUSED);
                break;
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // Both kinds check the owner, but only the view-model kind changes state, so a pause
        // followed by a resume leaves detection RESUMED.
        switch (this.kind) {
            case 0:
                KotlinIntrinsics.checkParameterNotNull("owner", owner);
                return;
            default:
                KotlinIntrinsics.checkParameterNotNull("owner", owner);
                DocumentScanViewModel documentScanViewModel = (DocumentScanViewModel) this.target;
                documentScanViewModel.detectionState.setValue(SessionState.RESUMED);
                return;
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        switch (this.kind) {
            // Each start resumes the continuation with Unit. kotlinx throws IllegalStateException
            // when an already resumed continuation is resumed again, so kind 0 depends on the
            // target being resumed only once.
            case 0:
                ((CancellableContinuation) this.target).resumeWith(Unit.INSTANCE);
                return;
            default:
                KotlinIntrinsics.checkParameterNotNull("owner", owner);
                return;
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
