/*
 * Holds a MutableState, a key and a one-argument callback. When invoked, it sends one event
 * carrying the key and writes a boolean into the state, with index choosing the event, the value
 * and their order.
 */
package app.demo;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * {@code state} күйін өзгертіп, {@code key} бар оқиғаны {@code onEvent}-ке жіберетін лямбда.
 */
public final class StateLambda extends Lambda implements Function0 {
    public final int index;
    public final MutableState state;
    public final Function1 onEvent;
    public final String key;

    public StateLambda(MutableState state, Function1 onEvent, String key, int index) {
        super(0);
        this.index = index;
        this.state = state;
        this.onEvent = onEvent;
        this.key = key;
    }

    /**
     * Index 0 sends DeleteEvent and then sets the state to true. Index 1 sets it to false and then
     * sends ShareEvent. Any other index sets false and then sends SelectEvent. Because of this
     * order, the callback sees the old state for index 0 and the new false value for the others.
     */
    public final void dispatchAction() {
        switch (index) {
            case 0: {
                onEvent.invoke(new DeleteEvent(key));
                state.setValue(Boolean.TRUE);
                return;
            }
            case 1: {
                state.setValue(Boolean.FALSE);
                onEvent.invoke(new ShareEvent(key));
                return;
            }
            default: {
                state.setValue(Boolean.FALSE);
                onEvent.invoke(new SelectEvent(key));
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                dispatchAction();
                return unit;
            case 1:
                dispatchAction();
                return unit;
            default:
                dispatchAction();
                return unit;
        }
    }

    /**
     * This three-argument form fixes index at 0, so an instance built this way sends DeleteEvent
     * and then sets the state to true.
     */
    public StateLambda(MutableState state, String key, Function1 onEvent) {
        super(0);
        this.index = 0;
        this.onEvent = onEvent;
        this.key = key;
        this.state = state;
    }
}
