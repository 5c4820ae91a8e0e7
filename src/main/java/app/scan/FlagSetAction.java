/*
 * A no-argument action whose constructor fixes its behaviour: for a back handler it sets the
 * handler's enabled flag and then calls the enabled-changed callback if one is present; for a
 * wrapped action it runs that action only when the flag is true. Either way it returns the unit
 * value.
 */
package app.scan;

import fn.NoArgFunction;

import lambda.FunctionBase;

import runtime.UnitValue;

public final class FlagSetAction extends FunctionBase implements NoArgFunction {
    public final int kind;
    public final boolean flag;
    public final Object target;

    public FlagSetAction(NoArgFunction action, boolean flag) {
        super(0);
        this.kind = 1;
        this.flag = flag;
        this.target = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    BackHandler backHandler = (BackHandler) this.target;
                    backHandler.enabled = this.flag;
                    NoArgFunction enabledChanged = backHandler.enabledChangedCallback;
                    if (enabledChanged != null) {
                        enabledChanged.invoke();
                    }
                    break;
                }
            default:
                // A false flag makes this a no-op that still returns the unit value.
                if (this.flag) {
                    ((NoArgFunction) this.target).invoke();
                }
                break;
        }
        return UnitValue.INSTANCE;
    }

    public FlagSetAction(BackHandler backHandler, boolean flag) {
        super(0);
        this.kind = 0;
        this.target = backHandler;
        this.flag = flag;
    }
}
