/*
 * Takes a new name through create and swaps the session's draftDocument for a copy with that name,
 * passing null for the pages argument.
 */
package app.document3;

import app.dialog.KotlinIntrinsics;
import app.ocr3.Document2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetPageNameCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object name;
    public final DraftScanningSession owner;

    public SetPageNameCoroutine(DraftScanningSession owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    public final Continuation create(Object name, Continuation completion) {
        SetPageNameCoroutine coroutine = new SetPageNameCoroutine(owner, completion);
        coroutine.name = name;
        return coroutine;
    }

    public final Object invoke(Object value, Object completion) {
        // The value must be a String; otherwise the cast fails before any change to the session.
        SetPageNameCoroutine coroutine = (SetPageNameCoroutine) create((String) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(result);
        // A null name is passed through to Document2.copy unchanged.
        String name = (String) this.name;
        ScanningSessionBase session = this.owner;
        Document2 draft = session.draftDocument;
        // A null draft stays null, so a name set before a draft exists is dropped.
        session.draftDocument = draft != null ? Document2.copy(draft, name, null, 11) : null;
        return Unit.INSTANCE;
    }
}
