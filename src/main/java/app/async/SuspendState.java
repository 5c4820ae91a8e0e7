/*
 * Continuation frame for StateMachine that keeps a label and saved values between suspensions; on
 * resumption it stores the incoming result and re-enters the same machine, passing itself.
 */
package app.async;

import app.io.SnapshotHandle;
import coroutines.context.Continuation;
import coroutines.impl.ContinuationImpl;

public final class SuspendState extends ContinuationImpl {
    public StateMachine delegate;
    public SnapshotHandle frame;
    public Object savedValue;
    public Object result;
    public int label;
    public final StateMachine machine;

    public SuspendState(StateMachine stateMachine, Continuation continuation) {
        super(continuation);
        this.machine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.machine.invoke(this);
    }
}
