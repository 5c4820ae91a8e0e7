/*
 * Finds the document whose id equals itemName in the view model's current list. If one exists, it
 * puts a RenameDocument carrying that document's id and title into dialogState. invoke runs the
 * body on a fresh copy from create, and the body finishes without suspending.
 */
package app.demo;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dialog.KotlinIntrinsics;
import app.entries.ItemEntry;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class SelectItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentsViewModel viewModel;
    public final String itemName;

    public SelectItemCoroutine(DocumentsViewModel documentsViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = documentsViewModel;
        this.itemName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectItemCoroutine(this.viewModel, this.itemName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectItemCoroutine selectItemCoroutine = (SelectItemCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        selectItemCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        DocumentsViewModel documentsViewModel = this.viewModel;
        // A linear search that stops at the first match. obj is reused to hold the match, or null
        // when the list has none; the incoming value is no longer needed once throwOnFailure has
        // checked it.
        Iterator it = ((Iterable) documentsViewModel.documentItems.getValue()).iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Object next = it.next();
            if (KotlinIntrinsics.areEqual(((ItemEntry) next).id, this.itemName)) {
                obj = next;
                break;
            }
        }
        ItemEntry itemEntry = (ItemEntry) obj;
        // With no match, dialogState is left untouched; if ids repeat, the earliest matching entry
        // is used.
        if (itemEntry != null) {
            RenameDocument itemSelectedEvent = new RenameDocument(itemEntry.id, itemEntry.title);
            documentsViewModel.dialogState.setValue(itemSelectedEvent);
        }
        return Unit.INSTANCE;
    }
}
