/*
 * Composable body for a constraint-layout row built from five references: a spacer, a separator,
 * an icon, a text label and an annotated text made from a Spannable. Each child's constraint block
 * is cached in the composer's remembered slot and rebuilt only when the reference it depends on
 * changes or the slot still holds the empty marker. Unit is written into state first. The scope's
 * b counter is then sampled before the children are emitted, and if it differs afterwards,
 * onValueChange is passed to z0.t_2.f.
 */
package app.screen;

import app.canvas.CloseableUtils;
import app.ui.compose.ConstraintLambda;
import app.dialog.KotlinIntrinsics;
import app.ui.common.Dimens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import X.W_2;
import X.c0_2;

import android.text.Spannable;

import k1.i1_2;
import k1.x0_2;

import l0.j0_2;

import app.ui2.S2_2;
import app.ui2.T2_2;
import app.ui2.U2_2;

import r1.K_2;

import app.lazy.n0_2;
import app.lazy.w1_2;

public final class LinkTextContent extends Lambda implements Function2 {
    public final I1.n_2 layoutScope;
    public final Function0 onValueChange;
    public final X0.c_2 icon;
    public final boolean enabled;
    public final String label;
    public final long textColor;
    public final Spannable text;
    public final n0_2 state;

    public LinkTextContent(n0_2 state, I1.n_2 layoutScope, Function0 function0, X0.c_2 painter, boolean z, String str, long j, Spannable spannable) {
        super(2);
        this.state = state;
        this.layoutScope = layoutScope;
        this.onValueChange = function0;
        this.icon = painter;
        this.enabled = z;
        this.label = str;
        this.textColor = j;
        this.text = spannable;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        z0.o_2 composer = (z0.o_2) o;
        // Only the low two bits are examined. When they equal 2 and composerImpl.y() is true, N()
        // is called and nothing else in the body runs.
        int intValue = ((Number) o2).intValue() & 3;
        Unit unit = Unit.INSTANCE;
        if (intValue == 2) {
            z0.s_2 composerImpl = (z0.s_2) composer;
            if (composerImpl.y()) {
                composerImpl.N();
                return unit;
            }
        }
        this.state.setValue(unit);
        I1.n_2 scope = this.layoutScope;
        // Saves the counter before e() and the children run, for the comparison at the end.
        int helpers = scope.b;
        scope.e();
        z0.s_2 composerImpl2 = (z0.s_2) composer;
        // Each T call with a key is matched by a later q(false). This outer T is closed just
        // before the counter check, and each inner T is closed right after its cached lambda is
        // read.
        composerImpl2.T(758417877);
        l.f_2 refs = scope.d();
        I1.h_2 labelRef = refs.k();
        I1.h_2 textRef = refs.l();
        // Three more references come from c() on the same scope, which brings the row to five
        // references in all.
        I1.h_2 separatorRef = ((I1.n_2) refs.b).c();
        I1.h_2 iconRef = ((I1.n_2) refs.b).c();
        I1.h_2 spacerRef = ((I1.n_2) refs.b).c();
        composerImpl2.T(1409940343);
        boolean changed = composerImpl2.g(spacerRef);
        Object remembered = composerImpl2.I();
        c0_2 empty = z0.n_2.a;
        // If spacerRef changed or the slot still holds the empty marker z0.n_2.a, a new
        // ConstraintLambda is built and stored with d0; otherwise the stored one is reused. The
        // later blocks follow the same pattern.
        if (changed || remembered == empty) {
            remembered = new ConstraintLambda(spacerRef, 5);
            composerImpl2.d0(remembered);
        }
        Function1 spacerConstraints = (Function1) remembered;
        composerImpl2.q(false);
        e0.r_2.a(new I1.m_2(spacerRef, spacerConstraints), composerImpl2, 0);
        composerImpl2.T(1409956347);
        boolean changed2 = composerImpl2.g(iconRef);
        Object remembered2 = composerImpl2.I();
        if (changed2 || remembered2 == empty) {
            // The separator's constraint block is built from iconRef with variant 6, so it is
            // rebuilt whenever iconRef changes.
            remembered2 = new ConstraintLambda(iconRef, 6);
            composerImpl2.d0(remembered2);
        }
        Function1 separatorConstraints = (Function1) remembered2;
        composerImpl2.q(false);
        CloseableUtils.separator(new I1.m_2(separatorRef, separatorConstraints), composerImpl2, 0);
        composerImpl2.T(1409970652);
        boolean changed3 = composerImpl2.g(spacerRef);
        Object remembered3 = composerImpl2.I();
        if (changed3 || remembered3 == empty) {
            // The icon's constraint block is built from spacerRef with variant 7, while the icon
            // itself is placed with iconRef.
            remembered3 = new ConstraintLambda(spacerRef, 7);
            composerImpl2.d0(remembered3);
        }
        Function1 iconConstraints = (Function1) remembered3;
        composerImpl2.q(false);
        I1.m_2 iconModifier = new I1.m_2(iconRef, iconConstraints);
        // The icon's content description is a string resource looked up through the composer.
        String s = l5.a_2.Q0(2131755021, composerImpl2);
        androidx.compose.foundation.a_2.c(this.icon, s, iconModifier, null, null, 0.0f, null, composerImpl2, 8, 120);
        composerImpl2.T(1409986087);
        boolean z = this.enabled;
        // The non-short-circuit | makes both the enabled check and the iconRef check run on every
        // pass.
        boolean changed4 = composerImpl2.h(z) | composerImpl2.g(iconRef);
        Object remembered4 = composerImpl2.I();
        if (changed4 || remembered4 == empty) {
            remembered4 = new W_2(2, iconRef, z);
            composerImpl2.d0(remembered4);
        }
        Function1 labelConstraints = (Function1) remembered4;
        composerImpl2.q(false);
        float padding = Dimens.horizontalPadding;
        // The label and the text get the same horizontal padding from Dimens, with no vertical
        // padding.
        L0.r_2 labelModifier = androidx.compose.foundation.layout.a_2.q(new I1.m_2(labelRef, labelConstraints), padding, 0.0f, 2);
        w1_2 typographyLocal = U2_2.b;
        K_2 labelStyle = ((T2_2) composerImpl2.l(typographyLocal)).d;
        C1.i_2 textAlign = new C1.i_2(3);
        S2_2.b(this.label, labelModifier, this.textColor, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 10, 0, null, labelStyle, composerImpl2, 0, 3072, 56824);
        i1_2 uriHandler = (i1_2) composerImpl2.l(x0_2.p);
        Spannable spannable = this.text;
        // The Spannable is converted through the composer, and the original Spannable and the uri
        // handler are captured together in the k1.c0_2 object passed as the last callback
        // argument.
        r1.e_2 annotatedText = KotlinIntrinsics.toAnnotatedString(spannable, composerImpl2);
        composerImpl2.T(1410013653);
        boolean changed5 = composerImpl2.g(labelRef);
        Object remembered5 = composerImpl2.I();
        if (changed5 || remembered5 == empty) {
            remembered5 = new ConstraintLambda(labelRef, 8);
            composerImpl2.d0(remembered5);
        }
        Function1 textConstraints = (Function1) remembered5;
        composerImpl2.q(false);
        L0.r_2 textModifier = androidx.compose.foundation.layout.a_2.q(new I1.m_2(textRef, textConstraints), padding, 0.0f, 2);
        K_2 textStyle = ((T2_2) composerImpl2.l(typographyLocal)).g;
        // The text style is built from typography field g combined with the captured text colour.
        j0_2.c(annotatedText, textModifier, K_2.a(3, 16744446, this.textColor, 0L, 0L, 0L, null, textStyle, null, null, null, null), false, 2, 5, null,
                new k1.c0_2(23, spannable, uriHandler), composerImpl2, 221184, 72);
        composerImpl2.q(false);
        // A different count after the children were emitted passes onValueChange to z0.t_2.f; an
        // unchanged count leaves it alone.
        if (scope.b != helpers) {
            z0.t_2.f(this.onValueChange, composerImpl2);
        }
        return unit;
    }
}
