/*
 * Listens to an animator on a FinderOverlayView, with the type field deciding what happens when
 * the animation ends. Cancel, repeat and start events do nothing beyond a non-null check on the
 * animator, for either type. On end, type 0 posts a ViewRunnable to the finder view, so its work
 * runs later on the view's UI thread rather than inside this callback. Any other type may start
 * the auto-snap finish animator.
 */
package app.camera3;

import android.animation.Animator;

import app.dialog.KotlinIntrinsics;

import runnables.ViewRunnable;

import io.gallero.sdk.ui.camera.FinderOverlayView;

public final class FinderAnimationListener implements Animator.AnimatorListener {
    public final int type;
    public final FinderOverlayView finderView;

    public FinderAnimationListener(FinderOverlayView finderView, int type) {
        this.type = type;
        this.finderView = finderView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 0:
                KotlinIntrinsics.checkNotNull(animator);
                break;
            default:
                KotlinIntrinsics.checkNotNull(animator);
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                KotlinIntrinsics.checkNotNull(animator);
                this.finderView.post(new ViewRunnable(18, this.finderView));
                break;
            default:
                KotlinIntrinsics.checkNotNull(animator);
                FinderOverlayView finderOverlayView = this.finderView;
                // The finish animator is started only when it is not already running and auto-snap
                // progress is enabled.
                if (!finderOverlayView.getAutoSnapFinishAnimator().isRunning() && finderOverlayView.getAutoSnapProgressEnabled()) {
                    // Starting it from this end callback makes the finish animation follow the
                    // animation this listener watches.
                    finderOverlayView.getAutoSnapFinishAnimator().start();
                }
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.type) {
            case 0:
                KotlinIntrinsics.checkNotNull(animator);
                break;
            default:
                KotlinIntrinsics.checkNotNull(animator);
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                KotlinIntrinsics.checkNotNull(animator);
                break;
            default:
                KotlinIntrinsics.checkNotNull(animator);
                break;
        }
    }
}
