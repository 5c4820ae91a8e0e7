/*
 * Composes a result panel inside the constraint layout whose scope is constraintScope. Each run
 * resets dismissState, records the scope's helper hash and creates six layout references. It then
 * adds a conditional progress indicator, a top box holding the onRetry content and a toggle box
 * holding the switch. When the PagePreview in itemsState has pages, it also adds a clickable card,
 * an optional count badge and a chevron icon. Click and constraint lambdas are kept in composer
 * slots read with I() and replaced through d0() only when their test passes or the slot is empty.
 */
package app.scan.pipeline;

import S0.Z_2;

import X.c0_2;

import h1.P_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.ui2.H1_2;
import app.ui2.V1_2;
import app.ui2.W1_2;
import app.ui2.e0_2;
import app.ui2.g0_2;
import app.ui2.h1_2;
import app.ui2.m0_2;

import w0.T_2;

import app.lazy.A0_2;
import app.lazy.n0_2;
import app.lazy.v1_2;
import app.lazy.w1_2;

public final class ResultPanelContent extends Lambda implements Function2 {
    public final v1_2 visibleState;
    public final v1_2 itemsState;
    /**
     * Packed bit fields from the caller. They are shifted into the toggle's flag word, and the
     * bits under 0x70000 decide whether the click lambdas are rebuilt.
     */
    public final int flags;
    public final v1_2 progressVisible;
    public final v1_2 checkedState;
    public final boolean enabled;
    public final n0_2 dismissState;
    public final I1.n_2 constraintScope;
    public final Function0 onClose;
    public final Function0 onItemClick;
    public final Function0 onCheckedChange;
    public final Function0 onRetry;

    public ResultPanelContent(n0_2 dismissState, I1.n_2 constraintScope, Function0 onClose, v1_2 visibleState, v1_2 itemsState, boolean enabled, int flags, v1_2 progressVisible, Function0 onRetry, v1_2 checkedState, Function0 onCheckedChange, Function0 onItemClick) {
        super(2);
        this.dismissState = dismissState;
        this.constraintScope = constraintScope;
        this.onClose = onClose;
        this.visibleState = visibleState;
        this.itemsState = itemsState;
        this.enabled = enabled;
        this.flags = flags;
        this.progressVisible = progressVisible;
        this.onRetry = onRetry;
        this.checkedState = checkedState;
        this.onCheckedChange = onCheckedChange;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        z0.o_2 composer = (z0.o_2) object0;
        int changed = ((Number) object1).intValue();
        // Skip when the composer reports nothing changed
        if ((changed & 3) == 2 && ((z0.s_2) composer).y()) {
            ((z0.s_2) composer).N();
            return Unit.INSTANCE;
        }
        // Written once per non-skipped pass, before any layout work.
        this.dismissState.setValue(Unit.INSTANCE);
        I1.n_2 scope = this.constraintScope;
        // Read before scope.e(), so the final comparison can tell whether composing this content
        // changed scope.b.
        int previousHelpersHash = scope.b;
        scope.e();
        z0.s_2 composerImpl = (z0.s_2) composer;
        // Closed by the last q(false) of the method. Every T(key) below is likewise paired with a
        // later q(false). Pairs that wrap a conditional sit outside it, so the pairing holds
        // whichever path is taken.
        composerImpl.T(202043215);
        // References are taken in a fixed order on every run: the top and toggle boxes from k()
        // and l(), then card, badge, chevron and progress from four successive c() calls on
        // refs.b.
        l.f_2 refs = scope.d();
        I1.h_2 topBoxRef = refs.k();
        I1.h_2 toggleBoxRef = refs.l();
        I1.h_2 cardRef = ((I1.n_2) refs.b).c();
        I1.h_2 badgeRef = ((I1.n_2) refs.b).c();
        I1.h_2 chevronRef = ((I1.n_2) refs.b).c();
        I1.h_2 progressRef = ((I1.n_2) refs.b).c();
        composerImpl.T(1114895653);
        boolean visible = (Boolean) this.visibleState.getValue();
        L0.o_2 baseModifier = L0.o_2.b;
        if (visible) {
            // The progress indicator appears only while visibleState is true. It is sized by d_2.b
            // with 2 and tied by progressConstraints to the parent's start, top and bottom.
            H1_2.a(I1.n_2.b(androidx.compose.foundation.layout.d_2.b(baseModifier, 2).a(androidx.compose.foundation.layout.d_2.a),
                    progressRef, ConstraintVariantLambda.progressConstraints), ((e0_2) composerImpl.l(g0_2.a)).d(), S0.v_2.f, 0, composerImpl, 384, 8);
        }
        composerImpl.q(false);
        L0.r_2 topBoxModifier = I1.n_2.b(baseModifier, topBoxRef, ConstraintVariantLambda.topBoxConstraints);
        // Each box below repeats one sequence. Read the hash P, the locals from n() and the
        // modifier from N.h_2.V, then call X(). Create the node with m(nodeFactory) when O is set,
        // or call g0() otherwise. Apply measure policy, locals, hash and modifier through
        // l5.a_2.E0, compose the children, and end with q(true).
        P_2 topMeasurePolicy = e0.r_2.e(L0.b_2.d, false);
        int topHash = composerImpl.P;
        A0_2 topLocals = composerImpl.n();
        L0.r_2 topMaterialized = N.h_2.V(composerImpl, topBoxModifier);
        j1.l_2.m.getClass();
        j1.j_2 nodeFactory = j1.k_2.b;
        // Computed once and used for both boxes. If the composer's field a is not a z0.f_2,
        // l5.a_2.j0() runs, and if it returns, throw null raises a NullPointerException.
        boolean validApplier = composerImpl.a instanceof z0.f_2;
        if (!validApplier) {
            l5.a_2.j0();
            throw null;
        }
        composerImpl.X();
        if (composerImpl.O) {
            composerImpl.m(nodeFactory);
        } else {
            composerImpl.g0();
        }
        j1.i_2 setMeasurePolicy = j1.k_2.f;
        l5.a_2.E0(composerImpl, topMeasurePolicy, setMeasurePolicy);
        j1.i_2 setLocals = j1.k_2.e;
        l5.a_2.E0(composerImpl, topLocals, setLocals);
        j1.i_2 setHash = j1.k_2.i;
        // The hash is written only when O is set or the slot value from I() differs from topHash.
        if (composerImpl.O || !q4.k_2.W(composerImpl.I(), topHash)) {
            X.s_2.x(topHash, composerImpl, topHash, setHash);
        }
        j1.i_2 setModifier = j1.k_2.c;
        l5.a_2.E0(composerImpl, topMaterialized, setModifier);
        G5.k_2.a(m0_2.a.c(1.0F), H0.d_2.c(325434106, new q4.s_2(this.onRetry, 1), composerImpl), composerImpl, 56);
        composerImpl.q(true);
        L0.r_2 toggleBoxModifier = I1.n_2.b(baseModifier, toggleBoxRef, ConstraintVariantLambda.toggleBoxConstraints);
        P_2 toggleMeasurePolicy = e0.r_2.e(L0.b_2.e, false);
        int toggleHash = composerImpl.P;
        A0_2 toggleLocals = composerImpl.n();
        L0.r_2 toggleMaterialized = N.h_2.V(composerImpl, toggleBoxModifier);
        if (!validApplier) {
            l5.a_2.j0();
            throw null;
        }
        composerImpl.X();
        if (composerImpl.O) {
            composerImpl.m(nodeFactory);
        } else {
            composerImpl.g0();
        }
        l5.a_2.E0(composerImpl, toggleMeasurePolicy, setMeasurePolicy);
        l5.a_2.E0(composerImpl, toggleLocals, setLocals);
        if (composerImpl.O || !q4.k_2.W(composerImpl.I(), toggleHash)) {
            X.s_2.x(toggleHash, composerImpl, toggleHash, setHash);
        }
        l5.a_2.E0(composerImpl, toggleMaterialized, setModifier);
        L0.r_2 toggleModifier = androidx.compose.foundation.layout.d_2.h(baseModifier, 70);
        int flags = this.flags;
        // Flag word is (flags & 0x70) | 6 | ((flags >> 3) & 0x380) | ((flags >> 6) & 0xe000),
        // since >> binds tighter than & and & tighter than |. Example: flags 0x1C00 gives 0x380
        // from the shift by 3 and nothing from the other terms, so the result is 0x386.
        I1.c_2.f(toggleModifier, this.enabled, this.checkedState, 0L, this.onCheckedChange, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, composerImpl,
                flags & 0x70 | 6 | flags >> 3 & 0x380 | flags >> 6 & 0xe000, 0, 4072);
        composerImpl.q(true);
        composerImpl.T(1114948353);
        v1_2 itemsState = this.itemsState;
        // Card, badge and chevron exist only while the PagePreview in itemsState has pageCount
        // above 0. With 0 pages, only the progress indicator and the two boxes are composed.
        if (((PagePreview) itemsState.getValue()).pageCount > 0) {
            L0.r_2 cardSize = androidx.compose.foundation.layout.d_2.i(baseModifier, 45, 54);
            composerImpl.T(1114951972);
            int clickFlags = flags & 0x70000;
            // True only when the bits under 0x70000 equal 0x20000 exactly. For example, flags
            // 0x30000 gives 0x30000, so the cached lambda is kept unless the slot still holds
            // z0.n_2.a.
            boolean cardClickChanged = clickFlags == 131072;
            Object cachedCardClick = composerImpl.I();
            c0_2 empty = z0.n_2.a;
            Function0 onItemClick = this.onItemClick;
            if (cardClickChanged || cachedCardClick == empty) {
                cachedCardClick = new T_2(onItemClick, 13);
                composerImpl.d0(cachedCardClick);
            }
            Function0 cardClick = (Function0) cachedCardClick;
            composerImpl.q(false);
            boolean enabled = this.enabled;
            L0.r_2 clickableCard = androidx.compose.foundation.a_2.g(cardSize, enabled, null, cardClick, 6);
            composerImpl.T(1114954357);
            // Bitwise | makes all three g() calls run every time, which a short-circuit || would
            // not.
            boolean refsChanged = composerImpl.g(cardRef) | composerImpl.g(toggleBoxRef) | composerImpl.g(chevronRef);
            Object cachedCardConstraints = composerImpl.I();
            if (refsChanged || cachedCardConstraints == empty) {
                // b.g_2 receives the toggle box and chevron refs as well as the card's, so a
                // change to any of the three rebuilds the card constraints.
                cachedCardConstraints = new b.g_2(cardRef, toggleBoxRef, chevronRef, 25);
                composerImpl.d0(cachedCardConstraints);
            }
            Function1 cardConstraints = (Function1) cachedCardConstraints;
            composerImpl.q(false);
            L0.r_2 cardModifier = I1.n_2.b(clickableCard, cardRef, cardConstraints);
            k0.a_2 cardShape = ((V1_2) composerImpl.l(W1_2.a)).a;
            w1_2 colorSchemeKey = g0_2.a;
            I1.c_2.y(cardModifier, cardShape, ((e0_2) composerImpl.l(colorSchemeKey)).i(), 0L, null, 0.0F,
                    H0.d_2.c(-1523578302, new w0.e0_2(itemsState, 4), composerImpl), composerImpl, 1572864, 56);
            composerImpl.T(1114982909);
            // The badge follows progressVisible, while the progress indicator above follows
            // visibleState. The badge shows the same pageCount that the card guard tested.
            if ((Boolean) this.progressVisible.getValue()) {
                composerImpl.T(1114985406);
                boolean cardRefChanged = composerImpl.g(cardRef);
                Object cachedBadgeConstraints = composerImpl.I();
                if (cardRefChanged || cachedBadgeConstraints == empty) {
                    cachedBadgeConstraints = new T3.a_2(cardRef, 1);
                    composerImpl.d0(cachedBadgeConstraints);
                }
                Function1 badgeConstraints = (Function1) cachedBadgeConstraints;
                composerImpl.q(false);
                L0.r_2 badgeModifier = I1.n_2.b(baseModifier, badgeRef, badgeConstraints);
                t4.h_2.e(((PagePreview) itemsState.getValue()).pageCount, 0, composerImpl, badgeModifier);
            }
            composerImpl.q(false);
            composerImpl.T(1114995940);
            boolean chevronClickChanged = clickFlags == 131072;
            Object cachedChevronClick = composerImpl.I();
            if (chevronClickChanged || cachedChevronClick == empty) {
                cachedChevronClick = new T_2(onItemClick, 12);
                composerImpl.d0(cachedChevronClick);
            }
            Function0 chevronClick = (Function0) cachedChevronClick;
            composerImpl.q(false);
            L0.r_2 chevronModifier = I1.n_2.b(androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.a_2.g(baseModifier, enabled,
                    null, chevronClick, 6), null, 3), chevronRef, ConstraintVariantLambda.chevronConstraints);
            long tint = ((e0_2) composerImpl.l(colorSchemeKey)).d();
            Y0.g_2 chevronIcon = y.d_2.c;
            // Build the chevron vector once and cache it
            if (chevronIcon == null) {
                // The builder uses a 24 by 24 size. The path list holds eight entries ending with
                // Y0.l_2.c, which Y0.e_2.a adds with a fill from S0.v_2.b.
                Y0.e_2 builder = new Y0.e_2("Outlined.ChevronRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 0x60);
                int fillType = Y0.J_2.a;
                Z_2 fill = new Z_2(S0.v_2.b);
                ArrayList arrayList = new ArrayList(0x20);
                arrayList.add(new Y0.p_2(10.0f, 6.0f));
                arrayList.add(new Y0.o_2(8.59f, 7.41f));
                arrayList.add(new Y0.o_2(13.17f, 12.0f));
                arrayList.add(new Y0.w_2(-4.58f, 4.59f));
                arrayList.add(new Y0.o_2(10.0f, 18.0f));
                arrayList.add(new Y0.w_2(6.0f, -6.0f));
                arrayList.add(new Y0.w_2(-6.0f, -6.0f));
                arrayList.add(Y0.l_2.c);
                Y0.e_2.a(builder, arrayList, fill);
                chevronIcon = builder.b();
                y.d_2.c = chevronIcon;
            }
            // The description text is string resource 2131755009, and the tint is d() from the
            // same scheme that colors the progress indicator.
            h1_2.b(chevronIcon, l5.a_2.Q0(2131755009, composerImpl), chevronModifier, tint, composerImpl, 0, 0);
        }
        // These two q(false) calls close the group opened before the pageCount check and then the
        // outer one opened with key 202043215.
        composerImpl.q(false);
        composerImpl.q(false);
        // onClose reaches z0.t_2.f only when scope.b now differs from the value read before
        // scope.e(); if the hash is unchanged, the pass ends without it.
        if (scope.b != previousHelpersHash) {
            z0.t_2.f(this.onClose, composerImpl);
        }
        return Unit.INSTANCE;
    }
}
