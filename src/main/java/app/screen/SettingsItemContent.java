/*
 * Composable body that lays out three references from a constraint-layout scope. The first is
 * drawn by I1.c_2.h with the captured elevation, offset and colour, the second is placed through
 * e0.r_2.a, and ComposeHelpersKt.constrainedContent uses the third and second together. It follows
 * the same order as LinkTextContent: write Unit to valueState, sample the scope counter, emit
 * children with cached constraint blocks, and pass onClose to z0.t_2.f if the counter moved.
 */
package app.screen;

import app.ui.compose.ConstraintLambda;
import app.ui.common.Dimens;
import app.demo.events.ComposeHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import X.c0_2;

import app.lazy.n0_2;

public final class SettingsItemContent extends Lambda implements Function2 {
    public final n0_2 valueState;
    public final I1.n_2 layoutScope;
    public final Function0 onClose;
    public final float elevation;
    public final float offset;
    public final long color;
    public final int mask;
    public final long contentColor;

    public SettingsItemContent(n0_2 valueState, I1.n_2 layoutScope, Function0 function0, float f, float f2, long j, int i, long j2) {
        super(2);
        this.valueState = valueState;
        this.layoutScope = layoutScope;
        this.onClose = function0;
        this.elevation = f;
        this.offset = f2;
        this.color = j;
        this.mask = i;
        this.contentColor = j2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        z0.o_2 composer = (z0.o_2) o;
        int intValue = ((Number) o2).intValue();
        Unit unit = Unit.INSTANCE;
        if ((intValue & 3) == 2) {
            z0.s_2 composerImpl = (z0.s_2) composer;
            if (composerImpl.y()) {
                composerImpl.N();
                return unit;
            }
        }
        this.valueState.setValue(unit);
        I1.n_2 scope = this.layoutScope;
        int helpers = scope.b;
        scope.e();
        z0.s_2 composerImpl2 = (z0.s_2) composer;
        composerImpl2.T(-1677392999);
        l.f_2 refs = scope.d();
        I1.h_2 firstRef = refs.k();
        I1.h_2 secondRef = refs.l();
        I1.h_2 thirdRef = ((I1.n_2) refs.b).c();
        composerImpl2.T(1747009969);
        boolean changed = composerImpl2.g(secondRef);
        Object remembered = composerImpl2.I();
        c0_2 empty = z0.n_2.a;
        if (changed || remembered == empty) {
            // Both cached blocks depend only on secondRef (variants 3 and 4), so they are rebuilt
            // only when that reference changes or the slot is empty.
            remembered = new ConstraintLambda(secondRef, 3);
            composerImpl2.d0(remembered);
        }
        Function1 constrainBlock = (Function1) remembered;
        composerImpl2.q(false);
        // The flags value repacks mask bits: (mask << 6) & 57344 moves bits 7–9 to 13–15, (mask >>
        // 9) & 112 moves bits 13–15 to 4–6, and bits 10–12 are kept as they are. The constant 384
        // is always set, so a mask of 0 gives 384.
        I1.c_2.h(new I1.m_2(firstRef, constrainBlock).a(androidx.compose.foundation.layout.d_2.c), this.elevation, Dimens.itemDimension, this.offset, this.color, composerImpl2, (this.mask << 6) & 57344 | 384 | (this.mask >> 9) & 112 | (this.mask & 7168), 0);
        composerImpl2.T(1747029554);
        boolean changed2 = composerImpl2.g(secondRef);
        Object remembered2 = composerImpl2.I();
        if (changed2 || remembered2 == empty) {
            remembered2 = new ConstraintLambda(secondRef, 4);
            composerImpl2.d0(remembered2);
        }
        Function1 constrainBlock2 = (Function1) remembered2;
        composerImpl2.q(false);
        e0.r_2.a(new I1.m_2(secondRef, constrainBlock2), composerImpl2, 0);
        // (mask << 6) & 7168 moves mask bits 4–6 to bits 10–12, and 8 is then OR-ed in. For
        // example, a mask of 16 gives 1024 | 8 = 1032.
        ComposeHelpersKt.constrainedContent(scope, thirdRef, secondRef, this.contentColor, composerImpl2, ((this.mask << 6) & 7168) | 8);
        composerImpl2.q(false);
        if (scope.b != helpers) {
            z0.t_2.f(this.onClose, composerImpl2);
        }
        return unit;
    }
}
