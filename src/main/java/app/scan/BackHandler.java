/*
 * Back-press callback that, on each back press, reads the function currently held in its state and
 * invokes it, so updating that state swaps the action.
 */
package app.scan;

import activity.BackPressCallback;

import fn.NoArgFunction;

import state.MutableValue;
import state.ValueState;

public final class BackHandler extends BackPressCallback {
    public final ValueState handler;

    public BackHandler(boolean enabled, MutableValue onBack) {
        super(enabled);
        this.handler = onBack;
    }

    @Override
    public final void handleBack() {
        ((NoArgFunction) this.handler.getValue()).invoke();
    }
}
