/*
 * Reorders the session's page list to match a list of page ids. Each id is matched against the
 * current pages value, and the matches are written to the session's _pages flow in id order.
 */
package app.document3;

import app.dialog.KotlinIntrinsics;
import app.ocr3.Page2;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PageNameOrderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DraftScanningSession owner;
    /**
     * Page ids in the wanted order. Pages whose id is absent are left out of the result, and a
     * repeated id puts the same page in twice.
     */
    public final List names;

    public PageNameOrderCoroutine(DraftScanningSession owner, List names, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.names = names;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new PageNameOrderCoroutine(owner, names, completion);
    }

    public final Object invoke(Object value, Object completion) {
        PageNameOrderCoroutine coroutine = (PageNameOrderCoroutine) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invoke runs the fresh copy at once and always answers Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(result);
        ScanningSessionBase session = this.owner;
        MutableStateFlow pagesFlow = session._pages;
        Iterable names = (Iterable) this.names;
        // Looks up each id in turn, so the new list follows the given order.
        ArrayList matched = new ArrayList(CollectionsKt.collectionSizeOrDefault(names, 10));
        // Example: pages a, b and c with ids [c, a] give [c, a]. For each id, only the first page
        // with that id is taken.
        l1: for (String name : (Iterable<String>) names) {
            for (Page2 page : (Iterable<Page2>) session.pages.getValue()) {
                if (KotlinIntrinsics.areEqual(page.pageId, name)) {
                    matched.add(page);
                    continue l1;
                }
            }
            // An id with no matching page aborts the whole reorder before setValue, so _pages
            // keeps its old list.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        pagesFlow.setValue(matched);
        return Unit.INSTANCE;
    }
}
