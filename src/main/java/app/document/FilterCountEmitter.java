/*
 * Coroutine body that reads the filter count from the repository once and publishes it, boxed as
 * an Integer, into countChannel. invoke builds a fresh instance through create and runs
 * invokeSuspend directly, which finishes without suspending and returns Unit.
 */
package app.document;

import coroutines.context.Continuation;
import repository.FilterRepository;
import scopes.CoroutineScope;
import base.Unit;
import flows.DocumentListState;
import flows.MutableStateFlow;
import intrinsics.CoroutineSingletons;
import continuations.ContinuationImpl2;
import functions.Function2;
import app.dialog.KotlinIntrinsics;

public final class FilterCountEmitter extends ContinuationImpl2
        implements Function2 {

    public final DocumentListState countChannel;
    public final FilterRepository filterRepository;

    public FilterCountEmitter(DocumentListState countChannel, FilterRepository filterRepository, Continuation completion) {
        super(2, completion);
        this.countChannel = countChannel;
        this.filterRepository = filterRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets its own instance bound to the new completion, sharing the same channel
        // and repository.
        return new FilterCountEmitter(countChannel, filterRepository, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FilterCountEmitter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is checked first, so the repository is not queried when this check
        // throws.
        KotlinIntrinsics.throwOnFailure(result);
        int countFilters = filterRepository.countFilters();
        // countChannel must be a MutableStateFlow, or the cast on the next line throws
        // ClassCastException.
        Integer countBoxed = new Integer(countFilters);
        ((MutableStateFlow) countChannel).setValue(countBoxed);
        return Unit.INSTANCE;
    }
}
