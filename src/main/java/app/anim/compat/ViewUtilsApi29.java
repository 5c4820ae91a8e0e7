/*
 * Calls the View bounds and transition-alpha methods directly, with no NoSuchMethodError guard.
 * ViewUtils selects this class only when the SDK level is 29 or higher.
 */
package app.anim.compat;

import android.view.View;

public final class ViewUtilsApi29 extends ViewUtilsApi23 {
    @Override
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    public ViewUtilsApi29() {
    }

}
