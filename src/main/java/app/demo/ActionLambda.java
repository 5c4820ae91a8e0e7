package app.demo;

import core.Unit;

/**
 * {@code text} бар оқиғаны {@code onEvent}-ке жіберетін лямбда.
 */
public final class ActionLambda extends lambda.ArityLambda implements function.Function0 {
    public final int index;
    public final boolean checked;
    public final function.OneArgFunction onEvent;
    public final String text;

    public ActionLambda(boolean checked, function.OneArgFunction onEvent, String text, int index) {
        super(0);
        this.index = index;
        this.checked = checked;
        this.onEvent = onEvent;
        this.text = text;
    }

    /**
     * Index 0 sends a RefreshEvent only when not checked, and nothing when checked. Any other
     * index always sends exactly one event: RefreshEvent when checked, OpenEvent otherwise.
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
