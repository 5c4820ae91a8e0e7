/*
 * Runs ScannerScreenKt.initPolygon as a coroutine body. Each invocation creates a fresh instance
 * holding the same snap state, enable state and polygon view, then calls invokeSuspend directly.
 * The call therefore completes before invoke returns.
 */
package app.scan.pipeline;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.dialog.KotlinIntrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import io.gallero.sdk.ui.PolygonView;
import kotlinx.coroutines.CoroutineScope;

public final class PolygonInitAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final PolygonView polygonView;
  public final State snapEnabled;
  /**
   * create copies only the reference, so every instance made from this one works on the same state
   * object.
   */
  public final MutableState snapState;


  public PolygonInitAction(MutableState snapState, State snapEnabled, PolygonView polygonView, Continuation continuation) {
    super(2, continuation);
    this.snapState = snapState;
    this.snapEnabled = snapEnabled;
    this.polygonView = polygonView;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    State enabled = this.snapEnabled;
    PolygonView view = this.polygonView;
    return new PolygonInitAction(this.snapState, enabled, view, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // The scope is only cast, never used, so the result does not depend on which scope runs the
    // action.
    PolygonInitAction action = (PolygonInitAction)this.create((CoroutineScope)scope, (Continuation)continuation);
    Unit unit = Unit.INSTANCE;
    action.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    KotlinIntrinsics.throwOnFailure(result);
    State enabled = this.snapEnabled;
    PolygonView view = this.polygonView;
    // The arguments follow the constructor's first three parameters in order: snap state, enable
    // state, then the view.
    ScannerScreenKt.initPolygon(this.snapState, enabled, view);
    return Unit.INSTANCE;
  }
}
