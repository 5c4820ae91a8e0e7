/*
 * Captures the arguments of one C.g_2.f call so the same panel can be composed again later. invoke
 * takes the composer as its first argument and replays the call with the stored modifier, color,
 * width, index, content and default flags.
 */
package app.scan.pipeline;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PanelWrapperLambda extends Lambda implements Function2 {
    public final L0.r_2 modifier;
    public final long backgroundColor;
    public final float borderWidth;
    public final Function2 content;
    public final int selectionIndex;
    public final int changedFlags;
    public final int defaultFlags;

    public PanelWrapperLambda(L0.r_2 modifier, long backgroundColor, float borderWidth, int selectionIndex, Function2 content, int changedFlags, int defaultFlags) {
        super(2);
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.borderWidth = borderWidth;
        this.selectionIndex = selectionIndex;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        z0.o_2 composer = (z0.o_2) object0;
        ((Number)object1).intValue();
        // Bit 0 is forced on before z0.t_2.p runs; for example, changedFlags 0x30 becomes 0x31.
        int updatedFlags = z0.t_2.p(this.changedFlags | 1);
        C.g_2.f(this.modifier, this.backgroundColor, this.borderWidth, this.selectionIndex, this.content, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
