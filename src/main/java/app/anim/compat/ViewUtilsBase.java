/*
 * Reads and writes a view's transition alpha. Once the transition-alpha methods throw
 * NoSuchMethodError, it falls back to the plain alpha.
 */
package app.anim.compat;

import android.view.View;

import app.support.ConstantFactory;

public abstract class ViewUtilsBase extends ConstantFactory {
    /**
     * The getter and setter share this static flag, so the first failure in either one switches
     * every later call, on any instance, to getAlpha or setAlpha.
     */
    public static boolean sHasTransitionAlpha = true;

    public float getTransitionAlpha(View view) {
        if (sHasTransitionAlpha) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError unused) {
                sHasTransitionAlpha = false;
            }
        }
        return view.getAlpha();
    }

    public void setTransitionAlpha(View view, float alpha) {
        if (sHasTransitionAlpha) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError unused) {
                sHasTransitionAlpha = false;
            }
        }
        view.setAlpha(alpha);
    }

    public ViewUtilsBase() {
        super(0);
    }
}
