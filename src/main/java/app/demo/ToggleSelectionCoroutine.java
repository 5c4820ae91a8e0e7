/*
 * Adds or removes one document id in the view model's selected ids. It finds the first item whose
 * id equals itemName, copies the current selection, flips that id's membership and publishes the
 * copy. invoke runs the body at once on a copy from create, and the body never suspends.
 */
package app.demo;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dialog.KotlinIntrinsics;
import app.entries.ItemEntry;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ToggleSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentsViewModel viewModel;
    public final String itemName;

    public ToggleSelectionCoroutine(DocumentsViewModel documentsViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = documentsViewModel;
        this.itemName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleSelectionCoroutine(this.viewModel, this.itemName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToggleSelectionCoroutine toggleSelectionCoroutine = (ToggleSelectionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toggleSelectionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        DocumentsViewModel documentsViewModel = this.viewModel;
        // If no item matches, the loop ends by throwing NoSuchElementException, which propagates
        // out of invoke. An id that is absent from documentItems can't be toggled, even if it is
        // in the selection.
        Iterator it = ((Iterable) documentsViewModel.documentItems.getValue()).iterator();
        while (true) {
            if (it.hasNext()) {
                ItemEntry itemEntry = (ItemEntry) it.next();
                if (!KotlinIntrinsics.areEqual(itemEntry.id, this.itemName)) {
                    continue;
                } else {
                    MutableStateFlow mutableStateFlow = documentsViewModel.selectedDocumentIds;
                    // toMutableSet builds a new set, so the published value is a different object
                    // and the old set is left as it was. Example: the selection {a, b} with
                    // itemName b becomes {a}; with itemName c, present in the list, it becomes {a,
                    // b, c}.
                    Set setS2 = CollectionsKt.toMutableSet((Iterable) mutableStateFlow.getValue());
                    String str = itemEntry.id;
                    if (setS2.contains(str)) {
                        setS2.remove(str);
                    } else {
                        setS2.add(str);
                    }
                    mutableStateFlow.setValue(setS2);
                    return Unit.INSTANCE;
                }
            } else {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
    }
}
