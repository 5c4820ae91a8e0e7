/*
 * A coroutine body that sets the view model's camera state to Resumed once when it runs. create
 * builds a fresh instance that captures the same view model for a given continuation.
 * invokeSuspend rethrows a failed start result and then sets the state; invoke reaches the same
 * state change directly. The body has no suspension points, so it finishes in one step and returns
 * Unit.
 */
package io.gallero.demo.documentscanner.ui.component.camera;

import coroutinesupport.DebugMetadata;
import coroutinesupport.SuspendLambda;

import functions.Function2;

import concurrent.CoroutineScope;

import results.ResultChecks;

import lang.Unit;

import coroutines.Continuation;

@DebugMetadata(c = "io.gallero.demo.documentscanner.ui.component.camera.IGalleroCameraViewModelKt$handleScreenLifecycle$2", f = "IGalleroCameraViewModel.kt", l = {}, m = "invokeSuspend")
public final class IGalleroCameraViewModelKt$ResumeStateCoroutine extends SuspendLambda implements Function2 {
    // The view model whose camera state this body sets; it is carried into every copy made by
    // create.
    public final IGalleroCameraViewModel $viewModel;

    public IGalleroCameraViewModelKt$ResumeStateCoroutine(IGalleroCameraViewModel iGalleroCameraViewModel, Continuation<? super IGalleroCameraViewModelKt$ResumeStateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$viewModel = iGalleroCameraViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new IGalleroCameraViewModelKt$ResumeStateCoroutine(this.$viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        IGalleroCameraViewModel viewModel;
        // The new instance is not kept; the assignments only load the captured view model into a
        // local for the lines below.
        new IGalleroCameraViewModelKt$ResumeStateCoroutine(viewModel = this.$viewModel, continuation);
        Unit unit = Unit.INSTANCE;
        ResultChecks.throwOnFailure(unit);
        viewModel.getCameraState().setValue(IGalleroCameraViewModel.CameraState.Resumed.INSTANCE);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result handed in at start is thrown here, so the state is left unchanged in
        // that case.
        ResultChecks.throwOnFailure(obj);
        this.$viewModel.getCameraState().setValue(IGalleroCameraViewModel.CameraState.Resumed.INSTANCE);
        return Unit.INSTANCE;
    }
}
