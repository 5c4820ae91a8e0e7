/*
 * A coroutine body that builds one observer bound to the captured view model and passes it to the
 * captured Lifecycle's a method. handleScreenLifecycle creates it with the lifecycle of the
 * current LocalLifecycleOwner. create copies both captured values into a fresh instance for a
 * given continuation. invokeSuspend rethrows a failed start result before building the observer.
 * Each run constructs a new observer, so running the body twice passes two separate observers to
 * a.
 */
package io.gallero.demo.documentscanner.ui.component.camera;

import androidx.lifecycle.Lifecycle;

import coroutinesupport.DebugMetadata;
import coroutinesupport.SuspendLambda;

import functions.Function2;

import concurrent.CoroutineScope;

import results.ResultChecks;

import lang.Unit;

import coroutines.Continuation;

@DebugMetadata(c = "io.gallero.demo.documentscanner.ui.component.camera.IGalleroCameraViewModelKt$handleScreenLifecycle$1", f = "IGalleroCameraViewModel.kt", l = {}, m = "invokeSuspend")
public final class IGalleroCameraViewModelKt$handleScreenLifecycle$1 extends SuspendLambda implements Function2 {
    public final IGalleroCameraViewModel $viewModel;
    // Read from LocalLifecycleOwner at composition time; the observer built below is handed to
    // this instance.
    public final Lifecycle $lifecycle;

    public IGalleroCameraViewModelKt$handleScreenLifecycle$1(Lifecycle lifecycle, IGalleroCameraViewModel iGalleroCameraViewModel, Continuation<? super IGalleroCameraViewModelKt$handleScreenLifecycle$1> continuation) {
        super(2, (Continuation) continuation);
        this.$lifecycle = lifecycle;
        this.$viewModel = iGalleroCameraViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new IGalleroCameraViewModelKt$handleScreenLifecycle$1(this.$lifecycle, this.$viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        Lifecycle lifecycle;
        IGalleroCameraViewModel viewModel;
        // The new instance is discarded; the assignments only copy the captured lifecycle and view
        // model into locals.
        new IGalleroCameraViewModelKt$handleScreenLifecycle$1(lifecycle = this.$lifecycle, viewModel = this.$viewModel, continuation);
        Unit unit = Unit.INSTANCE;
        ResultChecks.throwOnFailure(unit);
        lifecycle.a(new IGalleroCameraViewModelKt$handleScreenLifecycle$1$1(viewModel));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // On a failed start result this throws before any observer is built.
        ResultChecks.throwOnFailure(obj);
        this.$lifecycle.a(new IGalleroCameraViewModelKt$handleScreenLifecycle$1$1(this.$viewModel));
        return Unit.INSTANCE;
    }
}
