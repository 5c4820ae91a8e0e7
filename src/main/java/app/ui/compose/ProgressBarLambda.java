/*
 * Two-argument composable lambda that replays a CloseableUtils.progressIndicator call with the
 * captured progress state, modifier, offset, color, four float dimensions and shape. The call
 * always receives the stored flags with bit 0 set and passed through ComposerFlags.update, plus
 * the stored state value as its last argument. The incoming change-flags argument does not reach
 * the call.
 */
package app.ui.compose;

import app.canvas.ShapeSpec;
import app.core.UnitValue;
import app.function.TwoArgFunction;
import app.indicator.CloseableUtils;
import app.lambda.ArityLambda;
import app.lazy.ComposerFlags;
import app.lazy.UiComposer;
import app.modifier.UiModifier;
import app.progress.ProgressState;

public final class ProgressBarLambda extends ArityLambda implements TwoArgFunction {
    public final long $color;
    public final float $endX;
    public final int $flags;
    public final float $height;
    public final UiModifier $modifier;
    public final int $offset;
    public final ShapeSpec $shape;
    public final float $startX;
    public final int $state;
    public final float $thickness;
    public final ProgressState $progress;

    /**
     * The four floats are stored in order as startX, endX, thickness and height, and
     * progressIndicator receives them in that same order.
     */
    public ProgressBarLambda(ProgressState progress, UiModifier modifier, int i, long j, float f, float f2, float f3, float f4, ShapeSpec shape, int i2, int i3) {
        super(2);
        this.$progress = progress;
        this.$modifier = modifier;
        this.$offset = i;
        this.$color = j;
        this.$startX = f;
        this.$endX = f2;
        this.$thickness = f3;
        this.$height = f4;
        this.$shape = shape;
        this.$flags = i2;
        this.$state = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Number) obj2).intValue();
        int p = ComposerFlags.update(this.$flags | 1);
        float f = this.$height;
        ShapeSpec shape = this.$shape;
        CloseableUtils.progressIndicator(this.$progress, this.$modifier, this.$offset, this.$color, this.$startX, this.$endX, this.$thickness, f, shape, composer, p, this.$state);
        return UnitValue.INSTANCE;
    }
}
