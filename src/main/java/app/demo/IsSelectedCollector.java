/*
 * A one-shot coroutine body that sets a Boolean state to whether a list entry's id is in the
 * current selection set. invoke makes a fresh copy through create and runs that copy's body at
 * once. The body never suspends, so the state is written before invoke returns.
 */
package app.demo;

import java.util.Set;

import app.core.UnitValue;
import app.coroutines.ContinuationImpl2;
import app.dialog.KotlinIntrinsics;
import app.entries.ItemEntry;
import app.entries.ListEntry;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.lazy.MutableState;
import app.lazy.StateRef;
import app.scope.CoroutineScope;
import coroutines.context.Continuation;

public final class IsSelectedCollector extends ContinuationImpl2 implements Function2 {
    public final MutableState stateSink;
    public final StateRef selectedIds;
    public final ListEntry item;

    public IsSelectedCollector(MutableState mutableState, StateRef stateRef, ListEntry listEntry, Continuation continuation) {
        super(2, continuation);
        this.stateSink = mutableState;
        this.selectedIds = stateRef;
        this.item = listEntry;
    }

    /**
     * The scope argument is not kept; the copy shares the same state, selection and entry
     * references as this instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StateRef stateRef = this.selectedIds;
        ListEntry listEntry = this.item;
        return new IsSelectedCollector(this.stateSink, stateRef, listEntry, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IsSelectedCollector isSelectedCollector = (IsSelectedCollector) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        isSelectedCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        // item must be an ItemEntry and selectedIds must hold a Set, or the casts throw
        // ClassCastException. An id absent from the set yields false.
        Boolean boolValueOf = ((Set) this.selectedIds.getValue()).contains(((ItemEntry) this.item).id);
        this.stateSink.setValue(boolValueOf);
        return UnitValue.INSTANCE;
    }
}
