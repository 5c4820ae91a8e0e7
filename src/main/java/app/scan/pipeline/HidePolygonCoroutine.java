/*
 * Hides the polygon view and sets visibleState to false. invoke casts its scope argument, creates
 * a fresh instance carrying the same view and state, and runs invokeSuspend at once.
 * PictureTakenCallback launches it after each captured photo.
 */
package app.scan.pipeline;

import androidx.compose.runtime.MutableState;
import app.dialog.KotlinIntrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import io.gallero.sdk.ui.PolygonView;
import kotlinx.coroutines.CoroutineScope;

public final class HidePolygonCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final PolygonView polygonView;
  public final MutableState visibleState;


  public HidePolygonCoroutine(PolygonView polygonView, MutableState visibleState, Continuation continuation) {
    super(2, continuation);
    this.polygonView = polygonView;
    this.visibleState = visibleState;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // The incoming value is dropped, because a new instance needs only the view and state already
    // captured.
    PolygonView view = this.polygonView;
    MutableState state = this.visibleState;
    return new HidePolygonCoroutine(view, state, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    HidePolygonCoroutine coroutine = (HidePolygonCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    KotlinIntrinsics.throwOnFailure(result);
    PolygonView view = this.polygonView;
    // 8 is View.GONE
    int gone = 8;
    // The view is hidden before the state is written, so an observer that sees false finds the
    // view already gone.
    view.setVisibility(gone);
    Boolean visible = Boolean.FALSE;
    this.visibleState.setValue(visible);
    return Unit.INSTANCE;
  }
}
