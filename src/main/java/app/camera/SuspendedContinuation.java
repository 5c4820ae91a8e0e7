/*
 * Continuation frame for a suspending call that keeps a collector, an owner, the resumed result
 * and a label. invokeSuspend stores the result, sets the top bit of label and re-enters
 * KotlinIntrinsics.awaitStarted with this frame.
 */
package app.camera;

import androidx.lifecycle.p_2;

import app.dialog.KotlinIntrinsics;

import coroutines.context.Continuation;

import coroutinesupport.ContinuationImpl;

import jvmruntime.CameraConfigBuilder;

public final class SuspendedContinuation extends ContinuationImpl {
    public CameraConfigBuilder collector;
    public p_2 owner;
    public Object result;
    public int label;

    public SuspendedContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return KotlinIntrinsics.awaitStarted(null, this);
    }
}
