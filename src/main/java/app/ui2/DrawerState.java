/*
 * Holds a drawer's state. Its anchored draggable state is built from the shared animation spec,
 * two threshold lambdas tied to this instance and the caller's confirmation callback. Its density
 * must be assigned before requireDensity is called.
 */
package app.ui2;

import animation.AnimationSpec;
import kotlin.jvm.functions.Function1;
import unit.Density;

public final class DrawerState {
    /**
     * Null until assigned from outside; until then requireDensity throws.
     */
    public Density density;

    public final AnchoredDraggableState anchoredState;

    public DrawerState(DrawerValue initialValue, Function1 confirmStateChange) {
        AnimationSpec animationSpec = DrawerDefaults.animationSpec;
        this.anchoredState = new AnchoredDraggableState(initialValue, new PositionalThresholdLambda(this, 1), new VelocityThresholdLambda(1, this), animationSpec, confirmStateChange);
    }

    /**
     * Returns the assigned density, or throws IllegalArgumentException naming this state when none
     * was set.
     */
    public static final Density requireDensity(DrawerState drawerState) {
        Density density = drawerState.density;
        if (density != null) {
            return density;
        }
        throw new IllegalArgumentException(("The density on DrawerState (" + drawerState + ") was not set. Did you use DrawerState with the Drawer composable?").toString());
    }
}
