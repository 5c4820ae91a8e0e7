/*
 * Starts IsSelectedCollector as a separate coroutine in the scope this instance was created for,
 * then returns at once without waiting for that child. An instance made by the constructor alone
 * has no scope, so the body must run on a copy produced by create, which invoke does.
 */
package app.demo;

import app.core.UnitValue;
import app.coroutines.ContinuationImpl2;
import app.dialog.KotlinIntrinsics;
import app.entries.ListEntry;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.lazy.MutableState;
import app.lazy.StateRef;
import app.scope.CoroutineScope;
import coroutines.context.Continuation;

public final class LaunchSelectionCoroutine extends ContinuationImpl2 implements Function2 {
    /**
     * Set only in create and cast to CoroutineScope in invokeSuspend; it stays null on any
     * instance that did not come from create.
     */
    public Object scope;
    public final MutableState stateSink;
    public final StateRef selectedIds;
    public final ListEntry item;

    public LaunchSelectionCoroutine(MutableState mutableState, StateRef stateRef, ListEntry listEntry, Continuation continuation) {
        super(2, continuation);
        this.stateSink = mutableState;
        this.selectedIds = stateRef;
        this.item = listEntry;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StateRef stateRef = this.selectedIds;
        ListEntry listEntry = this.item;
        LaunchSelectionCoroutine launchSelectionCoroutine = new LaunchSelectionCoroutine(this.stateSink, stateRef, listEntry, continuation);
        // Keeping the scope argument here is what lets invokeSuspend launch the child into that
        // same scope.
        launchSelectionCoroutine.scope = obj;
        return launchSelectionCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchSelectionCoroutine launchSelectionCoroutine = (LaunchSelectionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        launchSelectionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        // The child gets the same state, selection and entry references and a null continuation of
        // its own.
        KotlinIntrinsics.launch((CoroutineScope) this.scope, null, null, new IsSelectedCollector(this.stateSink, this.selectedIds, this.item, null), 3);
        return UnitValue.INSTANCE;
    }
}
