/*
 * A lifecycle observer that mirrors the owner's pause and resume into the view model's camera
 * state: onPause sets Paused and onResume sets Resumed. The other four callbacks do not change any
 * state, so only these two transitions reach the view model.
 */
package io.gallero.demo.documentscanner.ui.component.camera;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import jvmsupport.NullChecks;

public final class IGalleroCameraViewModelKt$handleScreenLifecycle$1$1 implements DefaultLifecycleObserver {
    public final IGalleroCameraViewModel $viewModel;

    public IGalleroCameraViewModelKt$handleScreenLifecycle$1$1(IGalleroCameraViewModel iGalleroCameraViewModel) {
        this.$viewModel = iGalleroCameraViewModel;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        NullChecks.checkNotNullParameter(owner, "owner");
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        // Paused stays in place until a later onResume, or another writer of the camera state,
        // sets it again.
        this.$viewModel.getCameraState().setValue(IGalleroCameraViewModel.CameraState.Paused.INSTANCE);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        NullChecks.checkNotNullParameter(owner, "owner");
        this.$viewModel.getCameraState().setValue(IGalleroCameraViewModel.CameraState.Resumed.INSTANCE);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        NullChecks.checkNotNullParameter(owner, "owner");
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
