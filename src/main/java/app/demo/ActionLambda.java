/*
 * Holds a checked flag, a text and a one-argument callback. When invoked with no arguments it
 * turns these into at most one event for the callback, and index picks which of two dispatch rules
 * applies.
 */
package app.demo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * {@code text} бар оқиғаны {@code onEvent}-ке жіберетін лямбда.
 */
public final class ActionLambda extends Lambda implements Function0 {
    /**
     * Selects the rule in dispatchAction: 0 sends an event only when unchecked, and any other
     * value always sends one.
     */
    public final int index;
    public final boolean checked;
    public final Function1 onEvent;
    public final String text;

    public ActionLambda(boolean checked, Function1 onEvent, String text, int index) {
        super(0);
        this.index = index;
        this.checked = checked;
        this.onEvent = onEvent;
        this.text = text;
    }

    /**
     * With index 0, checked true sends nothing and false sends RefreshEvent. With any other index,
     * checked true gives RefreshEvent and false gives OpenEvent. Each event carries text.
     */
    public final void dispatchAction() {
        switch (index) {
            case 0:
                if (!checked) {
                    onEvent.invoke(new RefreshEvent(text));
                }
                return;
            default:
                onEvent.invoke(checked ? new RefreshEvent(text) : new OpenEvent(text));
                return;
        }
    }

    /**
     * Both branches run dispatchAction and return Unit, so the result does not depend on index.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                dispatchAction();
                return unit;
            default:
                dispatchAction();
                return unit;
        }
    }
}
