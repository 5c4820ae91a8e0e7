/*
 * Composable wrapper lambda that forwards its captured modifier, colours, sizes and flags to
 * CloseableUtils.drawClockPreview along with the current composer. The incoming integer argument
 * is unboxed but its value is never used. The stored flags are passed after 1 is OR-ed in and the
 * result goes through z0.t_2.p.
 */
package app.screen;

import app.canvas.CloseableUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ClockPreviewContent extends Lambda implements Function2 {
    public final L0.r_2 modifier;
    public final long color;
    public final long backgroundColor;
    public final float strokeWidth;
    public final float radius;
    public final int flags;
    public final int defaultFlags;

    public ClockPreviewContent(L0.r_2 modifier, long j, long j2, float f, float f2, int i, int i2) {
        super(2);
        this.modifier = modifier;
        this.color = j;
        this.backgroundColor = j2;
        this.strokeWidth = f;
        this.radius = f2;
        this.flags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        z0.o_2 composer = (z0.o_2) o;
        ((Number) o2).intValue();
        CloseableUtils.drawClockPreview(this.modifier, this.color, this.backgroundColor, this.strokeWidth, this.radius, composer, z0.t_2.p(this.flags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
