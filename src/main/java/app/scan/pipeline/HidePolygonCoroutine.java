package app.scan.pipeline;

import app.lazy.MutableState;
import app.dialog.KotlinIntrinsics;
import continuations.ContinuationImpl2;
import core.Unit;
import coroutines.context.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import io.gallero.sdk.ui.PolygonView;
import scope.CoroutineScope;

/**
 * Hides the polygon view and records it as not visible. It never suspends.
 */
public final class HidePolygonCoroutine extends ContinuationImpl2 implements Function2 {
  public final PolygonView polygonView;
  public final MutableState visibleState;


  public HidePolygonCoroutine(PolygonView polygonView, MutableState visibleState, Continuation continuation) {
    super(2, continuation);
    this.polygonView = polygonView;
    this.visibleState = visibleState;
  }

  /**
   * Returns a new instance holding the same view and state, so each launch has its own
   * continuation.
   */
  @Override
  public final Continuation create(Object value, Continuation continuation) {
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
    // A failed resume result is rethrown before the view is touched.
    KotlinIntrinsics.throwOnFailure(result);
    PolygonView view = this.polygonView;
    // 8 is View.GONE
    int gone = 8;
    view.setVisibility(gone);
    // The state is written after the visibility change, so it follows the view.
    Boolean visible = Boolean.FALSE;
    this.visibleState.setValue(visible);
    return Unit.INSTANCE;
  }
}
