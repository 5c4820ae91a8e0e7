package app.camera3;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.view.View;

import io.gallero.sdk.ui.camera.FinderOverlayView;

/**
 * Update listener of a FinderOverlayView's two auto-snap outline animators (type 0: the countdown,
 * type 1: the finishing part); both take the animated per-mille value as the outline's progress.
 */
public final class AutoSnapUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FinderOverlayView finderView;
    public final int type;

    public AutoSnapUpdateListener(FinderOverlayView finderView, int type) {
        this.finderView = finderView;
        this.type = type;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        FinderOverlayView view = this.finderView;
        // Nothing changes while the view is hidden or its progress outline is off.
        if (view.getVisibility() != View.VISIBLE || !view.getAutoSnapProgressEnabled()) {
            return;
        }
        view.setAutoSnapProgress((Integer) animator.getAnimatedValue());
        Path finderPath = view.getFinderPath();
        if (finderPath != null) {
            view.applyDashEffect(finderPath, view.getAutoSnapProgress());
        }
        view.invalidate();
    }
}
