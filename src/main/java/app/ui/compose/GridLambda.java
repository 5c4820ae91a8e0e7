/*
 * Captures the arguments of one drawGrid call so that calling it with a composer runs drawGrid
 * again with the same modifier, three sizes, colour and defaults.
 */
package app.ui.compose;

import app.components.JsonMapConverter;
import app.core.UnitValue;
import app.functions.Function2;
import app.jvm.Lambda;
import app.lazy.ComposeFlags;
import app.lazy.Composer;
import app.modifier.UiModifier;

public final class GridLambda extends Lambda implements Function2 {
    public final UiModifier modifier;
    public final float firstSize;
    public final float secondSize;
    public final float thirdSize;
    public final long color;
    public final int changed;
    public final int defaults;

    public GridLambda(UiModifier modifier, float firstSize, float secondSize, float thirdSize, long color, int changed, int defaults) {
        super(2);
        this.modifier = modifier;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.thirdSize = thirdSize;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The captured changed mask goes through ComposeFlags.update with its lowest bit set,
        // while defaults is passed on as captured.
        JsonMapConverter.drawGrid(this.modifier, this.firstSize, this.secondSize, this.thirdSize, this.color, (Composer) obj, ComposeFlags.update(this.changed | 1), this.defaults);
        return UnitValue.INSTANCE;
    }
}
