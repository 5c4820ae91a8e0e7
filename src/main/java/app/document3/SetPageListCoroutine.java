/*
 * Receives a new page list, kept in collected by create, and replaces the session's draftDocument
 * with a copy that carries that list, passing null for the name argument.
 */
package app.document3;

import app.dialog.KotlinIntrinsics;
import app.ocr3.Document2;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetPageListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only through create; invokeSuspend reads it back as a List.
     */
    public Object collected;
    public final DraftScanningSession owner;

    public SetPageListCoroutine(DraftScanningSession owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    public final Continuation create(Object collected, Continuation completion) {
        SetPageListCoroutine coroutine = new SetPageListCoroutine(owner, completion);
        coroutine.collected = collected;
        return coroutine;
    }

    public final Object invoke(Object value, Object completion) {
        // invoke casts the incoming value to List, so any other type fails with ClassCastException
        // before the coroutine starts.
        SetPageListCoroutine coroutine = (SetPageListCoroutine) create((List) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(result);
        List collected = (List) this.collected;
        ScanningSessionBase session = this.owner;
        Document2 draft = session.draftDocument;
        // With no draft document the update is skipped and the field stays null.
        session.draftDocument = draft != null ? Document2.copy(draft, null, collected, 7) : null;
        return Unit.INSTANCE;
    }
}
