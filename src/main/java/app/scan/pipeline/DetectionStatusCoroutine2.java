/*
 * Writes each detection status it receives into the owning view model's selectedPage state. invoke
 * builds a fresh instance through create that holds the status, then runs invokeSuspend
 * immediately, so the write completes before invoke returns Unit.
 */
package app.scan.pipeline;

import app.dialog.KotlinIntrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import io.gallero.sdk.document.DocumentDetectionStatus;

public final class DetectionStatusCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object status;
  public final DocumentScanViewModel owner;

  public DetectionStatusCoroutine2(DocumentScanViewModel owner, Continuation cont) {
    super(2, cont);
    this.owner = owner;
  }

  @Override
  public final Continuation create(Object status, Continuation cont) {
    DetectionStatusCoroutine2 coroutine = new DetectionStatusCoroutine2(this.owner, cont);
    coroutine.status = status;
    return coroutine;
  }

  @Override
  public final Object invoke(Object status, Object cont) {
    // The cast fails at once on an object of any other type. A null passes the cast and ends up
    // written into selectedPage as null.
    DetectionStatusCoroutine2 coroutine = (DetectionStatusCoroutine2)this.create((DocumentDetectionStatus)status, (Continuation)cont);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    KotlinIntrinsics.throwOnFailure(result);
    DocumentDetectionStatus detectionStatus = (DocumentDetectionStatus)this.status;
    this.owner.selectedPage.setValue(detectionStatus);
    return Unit.INSTANCE;
  }
}
