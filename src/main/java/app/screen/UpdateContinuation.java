/*
 * Continuation frame for ViewModelState.update. On resume it stores the result, sets the sign bit
 * of label to flag that this frame is being resumed, and calls update again with this frame.
 */
package app.screen;

import app.scan.ViewModelState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ViewModelState owner;

    public UpdateContinuation(ViewModelState viewModelState, Continuation continuation) {
        super(continuation);
        this.owner = viewModelState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(null, this);
    }
}
