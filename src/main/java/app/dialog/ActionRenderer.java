/*
 * Holds a modifier, a click callback and two flag ints, and forwards them by kind to one of two
 * composables. Kind 0 goes to k_2.H and any other value goes to
 * ComposeHelpersKt.getStartedSection. invoke unpacks the composer and the int from its untyped
 * arguments and always returns w_2.a.
 */
package app.dialog;

import app.demo.events.ComposeHelpersKt;

import s5.w_2;

public final class ActionRenderer extends G5.l_2 implements F5.e_2 {
    public final int kind;
    public final L0.r_2 modifier;
    public final F5.a_2 onClick;
    public final int flags;
    public final int extraFlags;

    public ActionRenderer(L0.r_2 modifier, F5.a_2 onClick, int flags, int extraFlags, int kind) {
        super(2);
        this.kind = kind;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * The incoming changed value is not used. The stored flags go through z0.t_2.p with bit 0
     * forced on, so flags 4 becomes 5 before p, and extraFlags passes unchanged.
     */
    public final void render(z0.o_2 composer, int changed) {
        int kind = this.kind;
        F5.a_2 onClick = this.onClick;
        L0.r_2 modifier = this.modifier;
        int extraFlags = this.extraFlags;
        int flags = this.flags;
        switch (kind) {
            case 0:
                k_2.H(modifier, onClick, composer, z0.t_2.p(flags | 1), extraFlags);
                return;
            default:
                ComposeHelpersKt.getStartedSection(modifier, onClick, composer, z0.t_2.p(flags | 1), extraFlags);
                return;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        w_2 unit = w_2.a;
        switch(kind) {
            case 0:
                render((z0.o_2) p1, ((Number)p2).intValue());
                return unit;
            default:
                render((z0.o_2) p1, ((Number) p2).intValue());
                return unit;
        }
    }
}
