/*
 * A Compose-side function that wires a camera view model to the screen's lifecycle. Inside a
 * restart group it starts two launched effects and one disposable effect, all keyed on the
 * constant Boolean.TRUE. The first effect hands a lifecycle observer to the LocalLifecycleOwner's
 * lifecycle, and the second sets the camera state to Resumed. The disposable effect returns a
 * ViewModelDisposeResult that carries the view model. When the composer reports that the view
 * model is unchanged and it is skipping, the body is skipped. A non-null restart scope is given a
 * lambda that calls this function again.
 */
package io.gallero.demo.documentscanner.ui.component.camera;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import recompose.RecomposeFlags;

import functions.Function1;
import functions.Function2;

import jvmsupport.Lambda;
import jvmsupport.NullChecks;

import composeruntime.ComposerDefaults;
import composeruntime.ComposerHandle;
import composeruntime.DisposableEffectScope;
import composeruntime.Effects;
import composeruntime.RestartScope;

import cameraeffects.ViewModelDisposeResult;

import coroutines.Continuation;

import lang.Unit;

public final class IGalleroCameraViewModelKt {
    public static final void handleScreenLifecycle(IGalleroCameraViewModel viewModel, ComposerHandle composer, int changed) {
        NullChecks.checkNotNullParameter(viewModel, "<this>");
        ComposerHandle restartComposer = composer.startRestartGroup(1714332686);
        // If bits 1 to 3 of changed (mask 14) are zero, the caller gave no stability information,
        // so the composer decides: 4 when the view model changed, 2 when it did not. For example,
        // changed 0 with the same view model gives dirty 2.
        int dirty = (changed & 14) == 0 ? changed | (restartComposer.changed(viewModel) ? 4 : 2) : changed;
        // dirty & 11 equals 2 only when the view model is marked unchanged and bits 0 and 3 are
        // clear; dirty 2 while skipping jumps to the group end, while dirty 4 gives 0 and runs the
        // effects.
        if ((dirty & 11) != 2 || !restartComposer.isSkipping()) {
            ComposerDefaults.Companion companion = ComposerDefaults.Companion;
            // The key is the constant TRUE, which has the same value on every call, so the key
            // never differs between compositions.
            Effects.launchedEffect(Boolean.TRUE, new IGalleroCameraViewModelKt$handleScreenLifecycle$1(((LifecycleOwner) restartComposer.consume(AndroidCompositionLocals_androidKt.LocalLifecycleOwner)).getLifecycle(), viewModel, (Continuation<? super IGalleroCameraViewModelKt$handleScreenLifecycle$1>) null), restartComposer);
            Effects.launchedEffect(Boolean.TRUE, new IGalleroCameraViewModelKt$ResumeStateCoroutine(viewModel, (Continuation<? super IGalleroCameraViewModelKt$ResumeStateCoroutine>) null), restartComposer);
            final class DisposeEffect extends Lambda implements Function1 {
                public DisposeEffect() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    NullChecks.checkNotNullParameter((DisposableEffectScope) o, "$this$DisposableEffect");
                    // The result object keeps a reference to the view model captured by the
                    // enclosing call.
                    return new ViewModelDisposeResult(viewModel);
                }
            }
            Effects.disposableEffect(Boolean.TRUE, new DisposeEffect(), restartComposer);
        } else {
            restartComposer.skipToGroupEnd();
        }
        // Both branches above must reach this call so that the group opened by startRestartGroup
        // is closed.
        RestartScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Runs this composable again when its scope is recomposed.
            final class Restart extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object o, Object o1) {
                    ComposerHandle nextComposer = (ComposerHandle) o;
                    ((Number) o1).intValue();
                    // The same view model is passed again, and bit 0 is set in changed before the
                    // flags go through updateChangedFlags.
                    IGalleroCameraViewModelKt.handleScreenLifecycle(viewModel, nextComposer, RecomposeFlags.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }

                public Restart() {
                    super(2);
                }
            }
            scope.updateScope(new Restart());
        }
    }
}
