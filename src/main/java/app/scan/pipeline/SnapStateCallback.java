/*
 * Answers the auto-snap predicate with the negation of the boolean in snapState. createState makes
 * a constant true state at snapshot level 1. At any other level it makes a mutable false state and
 * registers an apply observer for it on the current snapshot.
 */
package app.scan.pipeline;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import app.lazy.DefaultPolicy;
import app.lazy.StateRef;
import autosnap.AutoSnapPredicate;
import internals.StateFactory;
import snapshots.Snapshot;
import snapstate.ConstantState;
import snapstate.SnapStateObserver;

public final class SnapStateCallback implements AutoSnapPredicate {
  public StateRef snapState;

  public SnapStateCallback(StateRef snapState) {
    this.snapState = snapState;
  }

  public StateRef createState() {
    Snapshot snapshot = Snapshot.current();
    StateRef state;
    if (snapshot.getLevel() == 1) {
      state = new ConstantState(true);
    } else {
      ParcelableSnapshotMutableState mutableState = StateFactory.mutableStateOf(Boolean.FALSE, DefaultPolicy.INSTANCE);
      snapshot.registerApplyObserver(new SnapStateObserver(mutableState, this));
      state = mutableState;
    }

    return state;
  }

  @Override
  public boolean onAutoSnapping() {
    // XOR with true flips the value, so true gives false and false gives true. A null value throws
    // when unboxed.
    return (Boolean)this.snapState.getValue() ^ true;
  }

  public SnapStateCallback() {}
}
