/*
 * Holds pan-and-zoom state: animated scale and x and y translation, plus a velocity tracker,
 * bounded by a minimum and maximum scale checked at construction. Layer placement reads the scale
 * through getScale and the translations through their animated values. The static helpers start
 * scale or pan animations as suspending work. Saver pairs the save and restore functions used to
 * persist the state.
 */
package ui.zoom;

import animation.AnimatedFloat;
import animation.AnimationSpecs;
import animation.AnimationState;

import input.VelocityTracker;

import saveable.StateSaver;

import app.ui.common.UiUtils;

import app.demo.events.ComposeHelpersKt;

import coroutines.context.Continuation;

public final class ZoomableState {
    public static final StateSaver Saver = UiUtils.wrapFlow(SaveLambda.INSTANCE, RestoreLambda.INSTANCE);
    public final float maxScale;
    public final float minScale;

    public final AnimatedFloat scale;
    public final AnimatedFloat translateX;
    public final AnimatedFloat translateY;
    public final VelocityTracker velocityTracker;

    /**
     * Parameters are min scale, max scale, x translation, y translation and initial scale. The
     * check runs after the fields are set and rejects a min equal to or above max, such as 2 and
     * 2, and also rejects NaN on either side.
     */
    public ZoomableState(float f, float f2, float f3, float f4, float f5) {
        this.minScale = f;
        this.maxScale = f2;
        this.velocityTracker = new VelocityTracker();
        this.translateY = AnimationSpecs.animatedFloat(f4);
        this.translateX = AnimationSpecs.animatedFloat(f3);
        this.scale = AnimationSpecs.animatedFloat(f5);
        if (!(f < f2)) {
            throw new IllegalArgumentException("minScale must be < maxScale".toString());
        }
    }

    /**
     * Both helpers create a fresh animatable with initial value 0 and run their animation through
     * runBlockingSuspend with the caller's continuation.
     */
    public static Object animateScale(ZoomableState zoomableState, float f, Continuation continuation) {
        AnimationState animationState = AnimationSpecs.createAnimatable(0.0f, null, 7);
        return ComposeHelpersKt.runBlockingSuspend(new ScaleAnimation(zoomableState, f, animationState, 0.0f, null), continuation);
    }

    public static Object animatePan(ZoomableState zoomableState, long j, Continuation continuation) {
        AnimationState animationState = AnimationSpecs.createAnimatable(0.0f, null, 7);
        return ComposeHelpersKt.runBlockingSuspend(new PanAnimation(zoomableState, j, animationState, 0.0f, null), continuation);
    }

    public final float getScale() {
        return ((Number) this.scale.getValue()).floatValue();
    }

    @Override
    public String toString() {
        float floatValue = ((Number) this.translateY.getValue()).floatValue();
        float floatValue2 = ((Number) this.translateX.getValue()).floatValue();
        float currentScale = getScale();
        return "ZoomableState(minScale=" + this.minScale + ", maxScale=" + this.maxScale + ", translateY=" + floatValue + "translateX=" + floatValue2 + "scale=" + currentScale + ")";
    }
}
