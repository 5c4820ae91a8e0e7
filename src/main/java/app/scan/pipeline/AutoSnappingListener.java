package app.scan.pipeline;

import androidx.compose.runtime.MutableState;
import autosnap.AutoSnapCallback;
import io.gallero.sdk.ui.PolygonView;

/**
 * Keeps snapState true only while a countdown is running. Cancel and finish both reset it and call
 * restartAutoSnap() on the view.
 */
public final class AutoSnappingListener implements AutoSnapCallback {
  public final PolygonView polygonView;
  public final MutableState snapState;


  public AutoSnappingListener(MutableState state, PolygonView polygonView) {
    this.snapState = state;
    this.polygonView = polygonView;
  }

  @Override
  public final void onAutoSnappingCanceled() {
    Boolean snapping = Boolean.FALSE;
    this.snapState.setValue(snapping);
    this.polygonView.restartAutoSnap();
  }

  @Override
  public final void onAutoSnappingFinished() {
    Boolean snapping = Boolean.FALSE;
    this.snapState.setValue(snapping);
    this.polygonView.restartAutoSnap();
  }

  @Override
  public final void onAutoSnappingIn(long millis) {
    this.polygonView.onAutoSnappingIn(millis);
    // A countdown of 0 ms or less counts as not snapping. The view is updated before the state.
    Boolean snapping = millis > 0L;
    this.snapState.setValue(snapping);
  }
}
