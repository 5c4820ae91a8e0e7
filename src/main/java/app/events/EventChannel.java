/*
 * Broadcasts navigation routes to collectors through one shared flow, exposed under both field
 * names.
 */
package app.events;

import app.navigation.Route;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EventChannel {
  public final MutableSharedFlow sharedEvents;
  public final MutableSharedFlow events;

  public EventChannel() {
    // No replay and no buffer: emit suspends until every current collector has taken the route,
    // and a route emitted with no collectors is dropped.
    MutableSharedFlow createHub = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    this.sharedEvents = createHub;
    this.events = createHub;
  }

  public final Object emit(Route route, Continuation continuation) {
    Object emit = this.sharedEvents.emit(route, continuation);
    // Passes COROUTINE_SUSPENDED up when the emit suspended, and otherwise finishes with Unit.
    return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
  }
}
