/*
 * Builds the dialog from a state holder and a cancel callback. renderDialog reads the state's
 * current OcrProgress once, and when it is null nothing is drawn. Otherwise y.d_2.a receives
 * DialogButtons kind 0 for the cancel action and a ComposeLambda bound to the state and that
 * value. A DialogStateRenderer holding the same arguments is then stored on the scope from s(),
 * and its invoke calls renderDialog with them again.
 */
package app.dialog;

import S0.v_2;

import app.ocr.result.OcrProgress;
import app.ocr.ui.ComposeLambda;

import palette.ThemeColors;

import app.ui2.V1_2;
import app.ui2.W1_2;
import app.ui2.e0_2;
import app.ui2.g0_2;

import app.lazy.F0_2;
import app.lazy.v1_2;
import app.lazy.w1_2;

public abstract class DialogScreen {

    /**
     * Computed once at class load from ThemeColors.overlayBase and 0.08f through v_2.b.
     */
    public static final long overlayColor = v_2.b(ThemeColors.overlayBase, 0.08f);

    public static final void renderDialog(v1_2 dialogState, F5.a_2 onCancelClick, z0.o_2 composer, int changed) {
        k_2.j0("dialogState", dialogState);
        k_2.j0("onCancelClick", onCancelClick);
        z0.s_2 composerImpl = (z0.s_2) composer;
        composerImpl.V(-430613226);
        int flags;
        // Mask 14 (bits 1 to 3) describes dialogState and mask 112 (bits 4 to 6) describes
        // onCancelClick, and an argument is checked here only when its slot is zero. Trace: with
        // changed 0 and both checks false, flags is 2 | 16 = 18, and 18 & 91 is 18. If the
        // dialogState check is true, flags is 20, and 20 & 91 is 16.
        if ((changed & 14) == 0) {
            if (composerImpl.g(dialogState)) {
                flags = 4;
            } else {
                flags = 2;
            }
            flags |= changed;
        } else {
            flags = changed;
        }
        if ((changed & 112) == 0) {
            if (composerImpl.i(onCancelClick)) {
                flags |= 32;
            } else {
                flags |= 16;
            }
        }
        // Nothing changed and skipping is allowed: reuse the previous composition.
        if ((flags & 91) == 18 && composerImpl.y()) {
            composerImpl.N();
        } else {
            // The value is read once, so the null test and the ComposeLambda see the same
            // snapshot.
            OcrProgress value = (OcrProgress) dialogState.getValue();
            if (value == null) {
                F0_2 scopeNull = composerImpl.s();
                if (scopeNull != null) {
                    scopeNull.d = new DialogStateRenderer(dialogState, onCancelClick, changed, 1);
                }
                return;
            }
            L0.o_2 modifierCompanion = L0.o_2.b;
            long scrim = ((e0_2) composerImpl.l(g0_2.a)).a();
            w1_2 schemeKey = W1_2.a;
            L0.r_2 modifier = androidx.compose.foundation.a_2.d(modifierCompanion, scrim, ((V1_2) composerImpl.l(schemeKey)).b);
            k0.a_2 background = ((V1_2) composerImpl.l(schemeKey)).b;
            y.d_2.a(DoubleHashing.surfaceShape, SurfaceDefaults.confirmContent, modifier, H0.d_2.c(-976016628, new DialogButtons(onCancelClick, 0), composerImpl), null, SurfaceDefaults.titleContent, H0.d_2.c(-2121376279, new ComposeLambda(14, dialogState, value), composerImpl), background, 0L, 0L, 0L, 0L, 0.0f, null, composerImpl, 1772598, 0, 16144);
        }
        F0_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new DialogStateRenderer(dialogState, onCancelClick, changed, 0);
        }
    }

}
