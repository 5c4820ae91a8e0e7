package app.events;

import app.navigation.Route;

import flow.Flows;
import flow.MutableFlowHub;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * sharedEvents and events are the same hub, so collectors of either see every emit.
 */
public final class EventChannel {
  public final MutableFlowHub sharedEvents;
  public final MutableFlowHub events;

  public EventChannel() {
    MutableFlowHub createHub = Flows.createHub(0, 0, null, 6);
    this.sharedEvents = createHub;
    this.events = createHub;
  }

  public final Object emit(Route route, Continuation continuation) {
    Object emit = this.sharedEvents.emit(route, continuation);
    // The suspension marker is passed back unchanged so the caller suspends; otherwise Unit.
    return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
  }
}
