/*
 * Renders one of five dialog controls, chosen by kind, and wires each to the stored onClick
 * callback. invoke casts its two arguments to a composer and an int and hands them to render. For
 * every kind, render first tests the changed bits and may return early. It then reads a string
 * resource, a colour from the g0_2.a value and a modifier, and passes them to k_2.z, e1_2.a or
 * k_2.w. Kind 0 and the default kind wrap onClick in a remembered OnClickWrapper, while kinds 1, 2
 * and 3 pass onClick itself.
 */
package app.dialog;

import app.demo.ToolbarSingletons;

import X.c0_2;

import click.OnClickWrapper;

import dimens.Dimensions;

import java.util.Locale;

import app.ui2.e0_2;
import app.ui2.e1_2;
import app.ui2.g0_2;

import s5.w_2;

import app.lazy.w1_2;

public final class DialogButtons extends G5.l_2 implements F5.e_2 {
    public final int kind;
    public final F5.a_2 onClick;

    public DialogButtons(F5.a_2 onClick, int kind) {
        super(2);
        this.kind = kind;
        this.onClick = onClick;
    }

    public final void render(z0.o_2 composer, int changed) {
        // empty is the sentinel compared with composerImpl.I() below to detect that nothing has
        // been stored yet. modifierCompanion is the base that kinds 1 and 3 extend.
        c0_2 empty = z0.n_2.a;
        L0.o_2 modifierCompanion = L0.o_2.b;
        int kind = this.kind;
        F5.a_2 onClick = this.onClick;
        switch (kind) {
            case 0:
                {
                    // changed & 11 keeps bits 0, 1 and 3, and the early exit is considered only
                    // when the result is exactly 2. For example, changed 2 gives 2, but changed 3
                    // gives 3 and always renders. Every kind opens with this same test.
                    if ((changed & 11) == 2) {
                        z0.s_2 composerImpl = (z0.s_2) composer;
                        if (composerImpl.y()) {
                            composerImpl.N();
                            return;
                        }
                    }
                    // Locale.ROOT makes the upper-casing independent of the device language, so
                    // the label is the same on every device.
                    String text = l5.a_2.Q0(2131755138, composer).toUpperCase(Locale.ROOT);
                    k_2.h0("toUpperCase(...)", text);
                    z0.s_2 composerImpl = (z0.s_2) composer;
                    composerImpl.T(1448846658);
                    // A new OnClickWrapper is built and stored through d0 only when g(onClick) is
                    // true or nothing is stored yet. Otherwise the earlier wrapper is reused, so
                    // k_2.z receives the same handler object across calls.
                    boolean changedOnClick = composerImpl.g(onClick);
                    Object rememberedValue = composerImpl.I();
                    if (changedOnClick || rememberedValue == empty) {
                        rememberedValue = new OnClickWrapper(onClick, 10);
                        composerImpl.d0(rememberedValue);
                    }
                    F5.a_2 onClickHandler = (F5.a_2) rememberedValue;
                    composerImpl.q(false);
                    k_2.z(null, text, onClickHandler, ((e0_2) composerImpl.l(g0_2.a)).g(), false, null, null, composerImpl, 0, 113);
                    return;
                }
            case 1:
                {
                    if ((changed & 11) == 2) {
                        z0.s_2 composerImpl = (z0.s_2) composer;
                        if (composerImpl.y()) {
                            composerImpl.N();
                            return;
                        }
                    }
                    L0.r_2 modifier = androidx.compose.foundation.layout.d_2.k(modifierCompanion, 0.0f, 0.0f, Dimensions.spacing, 0.0f, 11);
                    // Unlike kind 0, this kind passes this.onClick straight to k_2.z with no
                    // remembered wrapper. It also reads d() instead of g() from the same g0_2.a
                    // value.
                    String text = l5.a_2.Q0(2131755087, composer).toUpperCase(Locale.ROOT);
                    k_2.h0("toUpperCase(...)", text);
                    w1_2 contentColorKey = g0_2.a;
                    long surfaceColor = ((e0_2) ((z0.s_2) composer).l(contentColorKey)).d();
                    F5.a_2 clickHandler = this.onClick;
                    k_2.z(modifier, text, clickHandler, surfaceColor, false, null, null, composer, 6, 112);
                    return;
                }
            case 2:
                {
                    if ((changed & 11) == 2) {
                        z0.s_2 composerImpl = (z0.s_2) composer;
                        if (composerImpl.y()) {
                            composerImpl.N();
                            return;
                        }
                    }
                    // Kind 2 uses no text and no modifier. It passes onClick and the icon
                    // ToolbarSingletons.contentOne to e1_2.a, with fixed ints 24576 and 14.
                    H0.c_2 icon = ToolbarSingletons.contentOne;
                    e1_2.a(this.onClick, null, false, null, icon, composer, 24576, 14);
                    return;
                }
            case 3:
                {
                    if ((changed & 11) == 2) {
                        z0.s_2 composerImpl = (z0.s_2) composer;
                        if (composerImpl.y()) {
                            composerImpl.N();
                            return;
                        }
                    }
                    L0.r_2 modifier = androidx.compose.foundation.layout.d_2.l(modifierCompanion, Dimensions.spacing);
                    // This is the only label left in its resource casing, without toUpperCase.
                    String text = l5.a_2.Q0(2131755328, composer);
                    w1_2 contentColorKey = g0_2.a;
                    long surfaceColor = ((e0_2) ((z0.s_2) composer).l(contentColorKey)).d();
                    F5.a_2 clickHandler = this.onClick;
                    k_2.z(modifier, text, clickHandler, surfaceColor, false, null, null, composer, 6, 112);
                    return;
                }
            default:
                {
                    if ((changed & 11) == 2) {
                        z0.s_2 composerImpl = (z0.s_2) composer;
                        if (composerImpl.y()) {
                            composerImpl.N();
                            return;
                        }
                    }
                    // The default kind reads both g() and d() from the g0_2.a value and passes
                    // both to k_2.w. Its wrapper is built with 19, instead of the 10 that kind 0
                    // uses.
                    L0.r_2 modifier = androidx.compose.foundation.layout.d_2.o(androidx.compose.foundation.layout.d_2.a);
                    String text = l5.a_2.Q0(2131755360, composer).toUpperCase(Locale.ROOT);
                    k_2.h0("toUpperCase(...)", text);
                    w1_2 contentColorKey = g0_2.a;
                    z0.s_2 composerImpl = (z0.s_2) composer;
                    long primary = ((e0_2) composerImpl.l(contentColorKey)).g();
                    long surfaceColor = ((e0_2) composerImpl.l(contentColorKey)).d();
                    composerImpl.T(-227990631);
                    boolean changedOnClick = composerImpl.g(onClick);
                    Object rememberedValue = composerImpl.I();
                    if (changedOnClick || rememberedValue == empty) {
                        rememberedValue = new OnClickWrapper(onClick, 19);
                        composerImpl.d0(rememberedValue);
                    }
                    F5.a_2 onClickHandler = (F5.a_2) rememberedValue;
                    composerImpl.q(false);
                    k_2.w(modifier, text, onClickHandler, primary, surfaceColor, null, null, composerImpl, 6, 96);
                    return;
                }
        }
    }

    /**
     * Every branch does the same cast and call, because render itself switches on kind. The result
     * is always w_2.a.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        w_2 unit = w_2.a;
        switch(kind) {
            case 0:
                render((z0.o_2) p1, ((Number)p2).intValue());
                return unit;
            case 1:
                render((z0.o_2) p1, ((Number)p2).intValue());
                return unit;
            case 2:
                render((z0.o_2) p1, ((Number)p2).intValue());
                return unit;
            case 3:
                render((z0.o_2) p1, ((Number)p2).intValue());
                return unit;
            default:
                render((z0.o_2) p1, ((Number)p2).intValue());
                return unit;
        }
    }
}
