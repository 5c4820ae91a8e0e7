/*
 * Provides one dispose handle whose kind chooses the cleanup for a resource registered elsewhere:
 * unregistering a result launcher, cancelling back-callback handles, clearing references,
 * dismissing dialogs and disposing their compositions, detaching a popup window, or emitting a
 * signal. The adapter holds only the kind and target; all state it touches belongs to the target.
 */
package app.scan;

import activity.CancelHandle;

import androidx.compose.foundation.lazy.layout.I_2;
import androidx.compose.foundation.lazy.layout.M_2;
import androidx.compose.foundation.lazy.layout.x_2;

import dialog.ComposeDialog;

import events.EventHost;
import events.Signal;

import holder.ContentHolder;

import java.util.concurrent.CopyOnWriteArrayList;

import launch.ResultLauncher;

import node.ReleaseHandle;

import popup.PopupDialogWindow;
import popup.PopupHostView;

import runtime.UnitValue;

import state.DisposeHandle;

import ui.ReleasableState;

import util.KotlinHelpers;

import app.scan.pipeline.ObservedState;

public final class DisposableAdapter implements DisposeHandle {
    public final int kind;
    public final Object target;

    public DisposableAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        int kind = this.kind;
        UnitValue result = null;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    // Disposing before a launcher was assigned throws IllegalStateException
                    // instead of passing silently.
                    ResultLauncher launcher = ((LauncherHolder) target).launcher;
                    if (launcher != null) {
                        launcher.unregister();
                        result = UnitValue.INSTANCE;
                    }
                    if (result == null) {
                        throw new IllegalStateException("Launcher has not been initialized".toString());
                    }
                    return;
                }
            case 1:
                // Every registered handle is cancelled; the copy-on-write list iterates over a
                // snapshot, so handles that remove themselves during cancel do not disturb the
                // loop.
                for (CancelHandle handle : (CopyOnWriteArrayList<CancelHandle>) ((BackHandler) target).cancellables) {
                    handle.cancel();
                }
                return;
            case 2:
                for (CancelHandle handle : (CopyOnWriteArrayList<CancelHandle>) ((BackGestureCallback) target).cancellables) {
                    handle.cancel();
                }
                return;
            case 3:
                ((x_2) target).d = null;
                return;
            case 4:
                ((M_2) target).d = null;
                return;
            case 5:
                {
                    I_2 layoutState = (I_2) target;
                    // The count is read once before the loop, so the method is called exactly that
                    // many times even if the count changes meanwhile.
                    int intValue = layoutState.d.getIntValue();
                    for (int i = 0; i < intValue; i++) {
                        layoutState.b();
                    }
                    return;
                }
            case 6:
                ((ReleasableState) target).release();
                return;
            case 7:
                {
                    ComposeDialog dialog = (ComposeDialog) target;
                    // The dialog is dismissed before its composition is disposed, so no content is
                    // torn down while still shown.
                    dialog.dismiss();
                    dialog.composition.dispose();
                    return;
                }
            case 8:
                {
                    ((ReleaseHandle) target).onRelease.invoke();
                    return;
                }
            case 9:
                {
                    PopupDialogWindow dialog = (PopupDialogWindow) target;
                    dialog.dismiss();
                    dialog.composition.dispose();
                    return;
                }
            case 10:
                {
                    PopupHostView popup = (PopupHostView) target;
                    // The composition is disposed and the tree owner cleared before the view is
                    // removed from the window manager immediately.
                    popup.disposeComposition();
                    KotlinHelpers.setTreeOwner(popup, null);
                    popup.windowManager.removeViewImmediate(popup);
                    return;
                }
            case 11:
                ((ContentHolder) target).content = null;
                return;
            default:
                ((ObservedState) (EventHost) target).events.emit(Signal.INSTANCE);
                return;
        }
    }
}
