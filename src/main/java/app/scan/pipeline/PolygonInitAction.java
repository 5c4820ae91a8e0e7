package app.scan.pipeline;

import app.lazy.MutableState;
import app.lazy.StateRef;
import app.dialog.KotlinIntrinsics;
import continuations.ContinuationImpl2;
import core.Unit;
import coroutines.context.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import io.gallero.sdk.ui.PolygonView;
import scope.CoroutineScope;

/**
 * Coroutine body that calls initPolygon with the captured state, snap flag and view, then
 * completes. It never suspends, so one resume always finishes it.
 */
public final class PolygonInitAction extends ContinuationImpl2 implements Function2 {
  public final PolygonView polygonView;
  public final StateRef snapEnabled;
  public final MutableState snapState;


  public PolygonInitAction(MutableState snapState, StateRef snapEnabled, PolygonView polygonView, Continuation continuation) {
    super(2, continuation);
    this.snapState = snapState;
    this.snapEnabled = snapEnabled;
    this.polygonView = polygonView;
  }

  /**
   * Builds a new instance holding the same three references, so each launch runs on its own
   * continuation.
   */
  @Override
  public final Continuation create(Object value, Continuation continuation) {
    StateRef enabled = this.snapEnabled;
    PolygonView view = this.polygonView;
    return new PolygonInitAction(this.snapState, enabled, view, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    PolygonInitAction action = (PolygonInitAction)this.create((CoroutineScope)scope, (Continuation)continuation);
    Unit unit = Unit.INSTANCE;
    action.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown here before initPolygon runs.
    KotlinIntrinsics.throwOnFailure(result);
    StateRef enabled = this.snapEnabled;
    PolygonView view = this.polygonView;
    KotlinIntrinsics.initPolygon(this.snapState, enabled, view);
    return Unit.INSTANCE;
  }
}
