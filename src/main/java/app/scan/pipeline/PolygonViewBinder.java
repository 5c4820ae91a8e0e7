/*
 * Coroutine body that, once started, passes its captured state holder, source state and
 * PolygonView to q4.k_2.R in a single step and returns Unit; nothing in it suspends.
 */
package app.scan.pipeline;

import io.gallero.sdk.ui.PolygonView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.lazy.n0_2;
import app.lazy.v1_2;

public final class PolygonViewBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final n0_2 stateHolder;
    public final v1_2 sourceState;
    public final PolygonView polygonView;

    public PolygonViewBinder(n0_2 stateHolder, v1_2 sourceState, PolygonView polygonView, Continuation completion) {
        super(2, completion);
        this.stateHolder = stateHolder;
        this.sourceState = sourceState;
        this.polygonView = polygonView;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create copies all three captured references into a new instance bound to the given
        // continuation, and invoke runs that new instance, so repeated starts never share one
        // object.
        return new PolygonViewBinder(this.stateHolder, this.sourceState, this.polygonView, completion);
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        return ((PolygonViewBinder)this.create(((CoroutineScope)object0), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        q4.k_2.r1(value);
        q4.k_2.R(this.stateHolder, this.sourceState, this.polygonView);
        return Unit.INSTANCE;
    }
}
