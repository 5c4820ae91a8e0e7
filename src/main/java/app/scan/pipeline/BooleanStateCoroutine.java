/*
 * Copies each boolean it receives into the owning view model's isSaving state. invoke makes a
 * fresh instance through create with the value stored in its field. It then runs invokeSuspend at
 * once, so the write has finished when invoke returns Unit.
 */
package app.scan.pipeline;

import app.dialog.KotlinIntrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BooleanStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public boolean value;
  public final DocumentScanViewModel owner;

  public BooleanStateCoroutine(DocumentScanViewModel owner, Continuation cont) {
    super(2, cont);
    this.owner = owner;
  }

  @Override
  public final Continuation create(Object value, Continuation cont) {
    BooleanStateCoroutine coroutine = new BooleanStateCoroutine(this.owner, cont);
    coroutine.value = (Boolean)value;
    return coroutine;
  }

  @Override
  public final Object invoke(Object value, Object cont) {
    Boolean flag = (Boolean)value;
    // The unboxing throws on a null argument before any instance is created.
    flag.booleanValue();
    BooleanStateCoroutine coroutine = (BooleanStateCoroutine)this.create(flag, (Continuation)cont);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    KotlinIntrinsics.throwOnFailure(result);
    boolean saving = this.value;
    this.owner.isSaving.setValue(saving);
    return Unit.INSTANCE;
  }
}
