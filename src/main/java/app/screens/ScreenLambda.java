/*
 * Backs many small two-argument callbacks with one class, chosen by the integer caseIndex that
 * each constructor stores next to up to three captured values. invoke handles cases 1, 8 and 9
 * itself: grid column sizing, a call to q4.k_2.X0, and saving a WebView-backed state into keyed
 * entries. Every other case passes the composer and change flags to renderContent. renderContent
 * emits Jetpack Compose content through z0.s_2 composer calls, and their order and pairing must be
 * kept. The meaning and type of captured1, captured2 and captured3 depend entirely on caseIndex,
 * so a constructor and the switch arm it targets must agree on which slot holds what.
 */
package app.screens;

import G2.H_2;

import S0.v_2;

import U5.d0_2;
import U5.f0_2;

import X.c0_2;

import Z.O0_2;
import Z.m0_2;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import c4.t_2;
import c4.u_2;

import app.ocr.ui.A_2;
import app.ocr.ui.B_2;
import app.ocr.ui.G_2;
import app.ocr.ui.N_2;
import app.ocr.ui.W_2;
import app.ocr.ui.y_2;
import app.ocr.ui.z_2;

import g0.D_2;

import h1.P_2;

import io.gallero.demo.documentscanner.MainActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

import k1.x0_2;

import app.ui2.H1_2;
import app.ui2.T_2;
import app.ui2.X_2;
import app.ui2.e0_2;
import app.ui2.g0_2;
import app.ui2.r1_2;
import app.ui2.z1_2;

import s5.w_2;

import textbuffer.E_2;

import app.lazy.A0_2;
import app.lazy.D0_2;
import app.lazy.S_2;
import app.lazy.n0_2;
import app.lazy.v1_2;
import app.lazy.w1_2;

/**
 * Two-argument lambda shared by several screens; {@code caseIndex} selects which body runs.
 */
public final class ScreenLambda extends G5.l_2 implements F5.e_2 {
    /**
     * Fixed at construction and read by both switch statements; values 0 to 16 have arms, and any
     * value without its own arm falls to the default arms. The first constructor's 16 is handled
     * that way.
     */
    public final int caseIndex;
    /**
     * Untyped capture slot; each case casts it, so a value of the wrong type surfaces as a
     * ClassCastException only when that case runs.
     */
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;

    /**
     * Selects case 16, which renderContent handles in its default arm. That arm reads the callback
     * from captured3 and the two states from captured1 and captured2.
     */
    public ScreenLambda(F5.c_2 callback, v1_2 firstState, v1_2 secondState) {
        super(2);
        this.caseIndex = 16;
        this.captured3 = callback;
        this.captured1 = firstState;
        this.captured2 = secondState;
    }

    /**
     * Selects case 4 and stores the modifier in captured2 and the shape in captured1, which is the
     * swapped order that case 4 reads back.
     */
    public ScreenLambda(L0.r_2 modifier, O0_2 shape, F5.f_2 content) {
        super(2);
        this.caseIndex = 4;
        this.captured2 = modifier;
        this.captured1 = shape;
        this.captured3 = content;
    }

    /**
     * Selects case 13, which expects the text in captured1, the field state in captured2 and the
     * callback in captured3.
     */
    public ScreenLambda(n0_2 fieldState, String text, F5.c_2 onChange) {
        super(2);
        this.caseIndex = 13;
        this.captured1 = text;
        this.captured3 = onChange;
        this.captured2 = fieldState;
    }

    /**
     * General form for the remaining cases; the caller must pass the captures in the slot order
     * the chosen case casts them to.
     */
    public ScreenLambda(Object first, Object second, Object third, int caseIndex) {
        super(2);
        this.caseIndex = caseIndex;
        this.captured1 = first;
        this.captured2 = second;
        this.captured3 = third;
    }

    /**
     * Dispatches on caseIndex. Cases 1 and 9 return a computed object and case 8 performs a call.
     * All other cases cast arg1 to z0.o_2 and arg2 to Number and render, returning w_2.a.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        w_2 unit = w_2.a;
        int index = this.caseIndex;
        Object third = this.captured3;
        Object second = this.captured2;
        Object first = this.captured1;
        switch (index) {
            case 0:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
            // Computes column widths and their offsets for a vertical grid from the measuring
            // density and the incoming constraints; first holds the content padding, second the
            // cell spec and third the arrangement.
            case 1: {
                D1.b_2 density = (D1.b_2) arg1;
                long constraints = ((D1.a_2) arg2).a;
                // An unbounded width (Integer.MAX_VALUE) would make the column count meaningless,
                // so it is rejected before any division.
                if (D1.a_2.h(constraints) == Integer.MAX_VALUE) {
                    throw new IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.".toString());
                }
                W_2 contentPadding = (W_2) first;
                D1.k_2 direction = D1.k_2.Ltr;
                float startPadding = androidx.compose.foundation.layout.a_2.h(contentPadding, direction);
                // The padding total is the sum of what a_2.h and a_2.g return for the padding
                // under a fixed Ltr direction; it is converted to pixels and subtracted from the
                // maximum width.
                float horizontalPadding = androidx.compose.foundation.layout.a_2.g(contentPadding, direction) + startPadding;
                int availableWidth = D1.a_2.h(constraints) - density.L(horizontalPadding);
                g0.c_2 cells = (g0.c_2) second;
                e0.h_2 arrangement = (e0.h_2) third;
                int spacing = density.L(arrangement.a());
                ((g0.b_2) cells).getClass();
                // Fit as many columns of the minimum width as possible, at least one
                int columnCount = Math.max((availableWidth + spacing) / (density.L(E4.c_2.a) + spacing), 1);
                // Continuing the example, 8 gaps of 10 leave 920 pixels for the nine columns.
                int usableWidth = availableWidth - (columnCount - 1) * spacing;
                // 920 / 9 gives 102 with a remainder of 2, so the loop below gives 103 to the
                // first two columns and 102 to the rest, summing back to exactly 920.
                int baseWidth = usableWidth / columnCount;
                int remainder = usableWidth % columnCount;
                ArrayList list = new ArrayList<>(columnCount);
                for (int column = 0; column < columnCount; column++) {
                    list.add(Integer.valueOf((column < remainder ? 1 : 0) + baseWidth));
                }
                // The list is converted to an int array, and positions receives one offset per
                // column that arrangement.b fills in from the sizes and the full available width.
                int[] sizes = t5.r_2.O2(list);
                int[] positions = new int[sizes.length];
                arrangement.b(density, availableWidth, sizes, direction, positions);
                return new D_2(sizes, positions);
            }
            case 2:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 3:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 4:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 5:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 6:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 7:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
            // Only the first float argument is used. The q4.k_2.X0 call receives first as an
            // R5.D_2 together with a new H2.v_2 built from that value and the second and third
            // captures.
            case 8: {
                float offset = ((Number) arg1).floatValue();
                ((Number) arg2).floatValue();
                q4.k_2.X0((R5.D_2) first, null, null, new H2.v_2(offset, (Y.n0_2) second, (G2.n_2) third, null), 3);
                return unit;
            }
            // Saves a state holding an optional WebView into three keyed entries whose keys are
            // the strings captured in first, second and third.
            case 9: {
                I0.e_2 saverScope = (I0.e_2) arg1;
                r3.A_2 state = (r3.A_2) arg2;
                q4.k_2.j0("$this$mapSaver", saverScope);
                q4.k_2.j0("it", state);
                // The bundle is always added to the result, even when no WebView is present, in
                // which case it stays empty.
                Bundle bundle = new Bundle();
                WebView webView = (WebView) state.h.getValue();
                if (webView != null) {
                    webView.saveState(bundle);
                }
                // The first two entries take the current values of state.d and state.a unchanged,
                // so either can be null.
                String firstKey = (String) first;
                String firstValue = (String) state.d.getValue();
                s5.g_2 firstEntry = new s5.g_2(firstKey, firstValue);
                String secondKey = (String) second;
                String secondValue = (String) state.a.getValue();
                s5.g_2 secondEntry = new s5.g_2(secondKey, secondValue);
                String bundleKey = (String) third;
                return D5.k_2.G1(firstEntry, secondEntry, new s5.g_2(bundleKey, bundle));
            }
            case 10:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 11:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 12:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 13:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 14:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 15:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
            // Covers cases 10 to 16 together with any caseIndex that has no arm; all go to
            // renderContent.
            default:
                renderContent((z0.o_2) arg1, ((Number) arg2).intValue());
                return unit;
        }
    }

    /**
     * Emits UI for the case chosen by caseIndex. Each arm first checks the low bits of changed: 3
     * in cases 0 to 7 and 11 in later cases. When the masked value is 2 and impl.y() returns true,
     * impl.N() is called and nothing else runs. Within this method every impl.T(key) is followed
     * by impl.q(false) on every path. Every opening impl.X() is closed by impl.q(true), so adding
     * or removing a branch must keep those pairs balanced.
     */
    public final void renderContent(z0.o_2 composer, int changed) {
        B_2 columnScope = B_2.a;
        L0.g_2 horizontalAlignment = L0.b_2.z;
        L0.i_2 boxAlignment = L0.b_2.a;
        c0_2 emptySlot = z0.n_2.a;
        L0.o_2 modifier = L0.o_2.b;
        Integer zero = 0;
        int index = this.caseIndex;
        H0.c_2 trailingSlot = null;
        Object second = this.captured2;
        Object first = this.captured1;
        Object third = this.captured3;
        switch (index) {
            case 0: {
                if ((changed & 3) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                b_2 state = (b_2) first;
                // The captured F5.c_2 and the state are wrapped in a keyed H0.d_2.c lambda, so the
                // callback reaches s_2.a inside that content rather than as a direct argument.
                s_2.a(state, (L0.r_2) second, H0.d_2.c(1156688164, new m0_2(1, (F5.c_2) third, state), composer), composer, 384, 0);
                break;
            }
            case 2: {
                if ((changed & 3) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                // All three captures are F5.e_2 lambdas; the first two may be null and the third
                // is always invoked.
                F5.e_2 leading = (F5.e_2) first;
                F5.e_2 trailing = (F5.e_2) second;
                F5.e_2 content = (F5.e_2) third;
                // The steps from here to impl.q(true) follow the same sequence in cases 4, 5, 6,
                // 10, 13 and 15. They take the measure policy and locals, fail when impl.a is not
                // a z0.f_2, and open with X(). Then m(nodeFactory) runs when impl.O is true,
                // otherwise g0(). Three E0 calls follow, and the hash is stored only when new or
                // changed.
                z_2 measurePolicy = y_2.a(e0.l_2.c, horizontalAlignment, composer, 0);
                z0.s_2 impl = (z0.s_2) composer;
                int hash = impl.P;
                A0_2 locals = impl.n();
                L0.r_2 materialized = N.h_2.V(composer, modifier);
                j1.l_2.m.getClass();
                j1.j_2 nodeFactory = j1.k_2.b;
                if (!(impl.a instanceof z0.f_2)) {
                    l5.a_2.j0();
                    throw null;
                }
                // X() has to come before either node call and before the E0 updates, which attach
                // to the node opened here.
                impl.X();
                if (impl.O) {
                    impl.m(nodeFactory);
                } else {
                    impl.g0();
                }
                l5.a_2.E0(composer, measurePolicy, j1.k_2.f);
                l5.a_2.E0(composer, locals, j1.k_2.e);
                j1.i_2 setHash = j1.k_2.i;
                // Skipping this when impl.O is false and impl.I() already equals hash avoids
                // rewriting an unchanged value on later passes.
                if (impl.O || !q4.k_2.W(impl.I(), hash)) {
                    X.s_2.x(hash, impl, hash, setHash);
                }
                l5.a_2.E0(composer, materialized, j1.k_2.c);
                H0.c_2 leadingSlot;
                // A null leading lambda still opens and closes a group with its own key, so the
                // group structure stays stable whichever branch runs.
                if (leading == null) {
                    impl.T(-373537744);
                    impl.q(false);
                    leadingSlot = null;
                } else {
                    impl.T(-373537743);
                    leadingSlot = H0.d_2.c(620104160, new q0.b_2(1, leading), composer);
                    impl.q(false);
                }
                // Unlike the leading branch, both trailing branches share the single q(false)
                // after the if statement.
                if (trailing == null) {
                    impl.T(-373164163);
                } else {
                    impl.T(-373164162);
                    trailingSlot = H0.d_2.c(1965858367, new q0.b_2(3, trailing), composer);
                }
                impl.q(false);
                // The optional slots go to q0.g_2.a inside the column, and content is then invoked
                // in the same column before the node is closed.
                q0.g_2.a(columnScope, leadingSlot, trailingSlot, composer, 6);
                content.invoke(composer, zero);
                impl.q(true);
                break;
            }
            case 3: {
                if ((changed & 3) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                // Converts the colour held in the first state and passes it through q0.m0_2.a.c;
                // the keyed content wraps second and third in an X_2.
                G5.k_2.a(q0.m0_2.a.c(v_2.d(((v_2) ((v1_2) first).getValue()).a)),
                        H0.d_2.c(-1699085201, new X_2((W_2) second, (F5.f_2) third, 1), composer), composer, 56);
                break;
            }
            case 4: {
                if ((changed & 3) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                // The column modifier is built from the captured modifier in second, passed
                // through a_2.q with r1_2.d, then a_2.w. The shape in first is finally applied
                // through foundation a_2.m.
                L0.r_2 columnModifier = androidx.compose.foundation.a_2.m(androidx.compose.foundation.layout.a_2.w(androidx.compose.foundation.layout.a_2.q((L0.r_2) second,
                        0.0F, r1_2.d, 1)), (O0_2) first);
                F5.f_2 content = (F5.f_2) third;
                z_2 measurePolicy = y_2.a(e0.l_2.c, horizontalAlignment, composer, 0);
                z0.s_2 impl = (z0.s_2) composer;
                int hash = impl.P;
                A0_2 locals = impl.n();
                L0.r_2 materialized = N.h_2.V(composer, columnModifier);
                j1.l_2.m.getClass();
                j1.j_2 nodeFactory = j1.k_2.b;
                if (!(impl.a instanceof z0.f_2)) {
                    l5.a_2.j0();
                    throw null;
                }
                impl.X();
                if (impl.O) {
                    impl.m(nodeFactory);
                } else {
                    impl.g0();
                }
                l5.a_2.E0(composer, measurePolicy, j1.k_2.f);
                l5.a_2.E0(composer, locals, j1.k_2.e);
                j1.i_2 setHash = j1.k_2.i;
                if (impl.O || !q4.k_2.W(impl.I(), hash)) {
                    X.s_2.x(hash, impl, hash, setHash);
                }
                l5.a_2.E0(composer, materialized, j1.k_2.c);
                // Unlike the other arms, content here is an F5.f_2 that receives the column scope
                // as well as the composer.
                content.a(columnScope, composer, 6);
                impl.q(true);
                break;
            }
            case 5: {
                if ((changed & 3) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                // Tags the base modifier with "border" and then draws with a Z.p_2 built from the
                // size held in the first state and the captured padding; the local dimension value
                // is read but not used.
                L0.r_2 taggedModifier = androidx.compose.ui.layout.a_2.i(modifier, "border");
                long sizeValue = ((R0.f_2) ((n0_2) first).getValue()).a;
                W_2 padding = (W_2) second;
                float dimension = z1_2.a;
                L0.r_2 drawModifier = androidx.compose.ui.draw.a_2.f(taggedModifier, new Z.p_2(3, sizeValue, padding));
                F5.e_2 content = (F5.e_2) third;
                P_2 measurePolicy = e0.r_2.e(boxAlignment, true);
                z0.s_2 impl = (z0.s_2) composer;
                int hash = impl.P;
                A0_2 locals = impl.n();
                L0.r_2 materialized = N.h_2.V(composer, drawModifier);
                j1.l_2.m.getClass();
                j1.j_2 nodeFactory = j1.k_2.b;
                if (!(impl.a instanceof z0.f_2)) {
                    l5.a_2.j0();
                    throw null;
                }
                impl.X();
                if (impl.O) {
                    impl.m(nodeFactory);
                } else {
                    impl.g0();
                }
                l5.a_2.E0(composer, measurePolicy, j1.k_2.f);
                l5.a_2.E0(composer, locals, j1.k_2.e);
                j1.i_2 setHash = j1.k_2.i;
                if (impl.O || !q4.k_2.W(impl.I(), hash)) {
                    X.s_2.x(hash, impl, hash, setHash);
                }
                l5.a_2.E0(composer, materialized, j1.k_2.c);
                // The key passed to T differs between the null and non-null content paths, and
                // content is invoked only when present.
                if (content == null) {
                    impl.T(719996434);
                } else {
                    impl.T(-392416305);
                    content.invoke(composer, zero);
                }
                impl.q(false);
                impl.q(true);
                break;
            }
            case 6: {
                if ((changed & 3) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                A_2 scope = (A_2) first;
                L0.r_2 sizedModifier = androidx.compose.foundation.layout.a_2.n(modifier, w0.h_2.g);
                // The second capture matters only for whether it is null: any non-null value
                // switches the alignment from L0.b_2.z to L0.b_2.A.
                L0.g_2 alignment = second != null ? L0.b_2.A : horizontalAlignment;
                L0.r_2 alignedModifier = ((B_2) scope).a(sizedModifier, alignment);
                F5.e_2 content = (F5.e_2) third;
                P_2 measurePolicy = e0.r_2.e(boxAlignment, false);
                z0.s_2 impl = (z0.s_2) composer;
                int hash = impl.P;
                A0_2 locals = impl.n();
                L0.r_2 materialized = N.h_2.V(composer, alignedModifier);
                j1.l_2.m.getClass();
                j1.j_2 nodeFactory = j1.k_2.b;
                if (!(impl.a instanceof z0.f_2)) {
                    l5.a_2.j0();
                    throw null;
                }
                impl.X();
                if (impl.O) {
                    impl.m(nodeFactory);
                } else {
                    impl.g0();
                }
                l5.a_2.E0(composer, measurePolicy, j1.k_2.f);
                l5.a_2.E0(composer, locals, j1.k_2.e);
                j1.i_2 setHash = j1.k_2.i;
                if (impl.O || !q4.k_2.W(impl.I(), hash)) {
                    X.s_2.x(hash, impl, hash, setHash);
                }
                l5.a_2.E0(composer, materialized, j1.k_2.c);
                content.invoke(composer, zero);
                impl.q(true);
                break;
            }
            case 7: {
                if ((changed & 3) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                // Passes all three captures straight to x0_2.a with no layout node of its own.
                x0_2.a((k1.A_2) first, (k1.n0_2) second, (F5.e_2) third, composer, 0);
                break;
            }
            case 10: {
                if ((changed & 11) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                String text = (String) first;
                // A null text emits nothing at all, not even the box.
                if (text != null) {
                    F5.a_2 firstAction = (F5.a_2) second;
                    F5.a_2 secondAction = (F5.a_2) third;
                    L0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.s(modifier, 0.0F, 0.0F, 0.0F, 8, 7);
                    P_2 measurePolicy = e0.r_2.e(boxAlignment, false);
                    z0.s_2 impl = (z0.s_2) composer;
                    int hash = impl.P;
                    A0_2 locals = impl.n();
                    L0.r_2 materialized = N.h_2.V(composer, paddedModifier);
                    j1.l_2.m.getClass();
                    j1.j_2 nodeFactory = j1.k_2.b;
                    if (!(impl.a instanceof z0.f_2)) {
                        l5.a_2.j0();
                        throw null;
                    }
                    impl.X();
                    if (impl.O) {
                        impl.m(nodeFactory);
                    } else {
                        impl.g0();
                    }
                    l5.a_2.E0(composer, measurePolicy, j1.k_2.f);
                    l5.a_2.E0(composer, locals, j1.k_2.e);
                    j1.i_2 setHash = j1.k_2.i;
                    if (impl.O || !q4.k_2.W(impl.I(), hash)) {
                        X.s_2.x(hash, impl, hash, setHash);
                    }
                    l5.a_2.E0(composer, materialized, j1.k_2.c);
                    impl.T(-225507217);
                    // The click handler is rebuilt only when either captured action changes or no
                    // value is remembered yet; otherwise the stored handler is reused.
                    boolean actionsChanged = impl.g(firstAction) | impl.g(secondAction);
                    Object remembered = impl.I();
                    if (actionsChanged || remembered == emptySlot) {
                        remembered = new Z.X_2(21, firstAction, secondAction);
                        impl.d0(remembered);
                    }
                    F5.a_2 onClick = (F5.a_2) remembered;
                    impl.q(false);
                    w1_2 colorsLocal = g0_2.a;
                    // Uses the colour read from the g0_2.a local through its c() accessor; the
                    // first argument is null, unlike case 13, which passes the base modifier.
                    q4.k_2.z(null, text, onClick, ((e0_2) ((z0.s_2) composer).l(colorsLocal)).c(), false, null, null, composer, 0, 113);
                    impl.q(true);
                }
                break;
            }
            case 11: {
                if ((changed & 11) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                String text = (String) first;
                z0.s_2 impl = (z0.s_2) composer;
                impl.T(645713743);
                r3.z_2 controller = (r3.z_2) second;
                // Same remember rule as case 10, keyed on the controller and the action, but
                // emitted directly through I1.c_2.t without a surrounding box.
                boolean controllerChanged = impl.g(controller);
                F5.a_2 action = (F5.a_2) third;
                boolean anyChanged = controllerChanged | impl.g(action);
                Object remembered = impl.I();
                if (anyChanged || remembered == emptySlot) {
                    remembered = new Z.X_2(22, controller, action);
                    impl.d0(remembered);
                }
                F5.a_2 onClick = (F5.a_2) remembered;
                impl.q(false);
                I1.c_2.t(0, 12, impl, null, text, onClick, null);
                break;
            }
            case 12: {
                if ((changed & 11) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                MainActivity mainActivity = (MainActivity) first;
                // A missing settings object ends the call: q4.k_2.s1 is given the name and throw
                // null follows.
                u_2 settings = mainActivity.M;
                if (settings == null) {
                    q4.k_2.s1("appSettings");
                    throw null;
                }
                t_2 settingsImpl = (t_2) settings;
                androidx.lifecycle.r_2 lifecycleScope = q4.k_2.K0(mainActivity);
                f0_2 sharingStarted = d0_2.a;
                Boolean fallback = Boolean.TRUE;
                // The flow value is read through C.g_2.Z1 with TRUE as fallback. A null result is
                // also treated as enabled.
                Boolean value = (Boolean) C.g_2.Z1(settingsImpl.j, lifecycleScope, sharingStarted, fallback).a.getValue();
                boolean enabled = value != null ? value.booleanValue() : true;
                w1_2 contextLocal = AndroidCompositionLocals_androidKt.b;
                z0.s_2 impl = (z0.s_2) composer;
                Context context = (Context) impl.l(contextLocal);
                long color = ((e0_2) impl.l(g0_2.a)).g();
                impl.T(472560467);
                // Created only when the slot is empty, so later changes to the context or colour
                // do not replace this style object.
                Object rememberedStyle = impl.I();
                if (rememberedStyle == emptySlot) {
                    rememberedStyle = new T3.k_2(context, color);
                    impl.d0(rememberedStyle);
                }
                T3.k_2 style = (T3.k_2) rememberedStyle;
                impl.q(false);
                impl.T(472563745);
                Object rememberedHelper = impl.I();
                // Same rule as the style: created once per slot and never rekeyed.
                if (rememberedHelper == emptySlot) {
                    rememberedHelper = new S3.a_2(context);
                    impl.d0(rememberedHelper);
                }
                S3.a_2 helper = (S3.a_2) rememberedHelper;
                impl.q(false);
                H_2 host = (H_2) third;
                // Runs b4.q_2 through z0.t_2.d keyed on the constant w_2.a, so the key itself
                // never changes between passes.
                z0.t_2.d(w_2.a, new b4.q_2(mainActivity, (R3.c_2) second, host, style, enabled, helper, context, null), impl);
                D0_2 styleValue = x0_2.p.c(style);
                S_2 paddingLocal = Z3.b_2.a;
                impl.T(-2089851443);
                D1.b_2 density = (D1.b_2) impl.l(x0_2.f);
                WeakHashMap holders = e0.n0_2.v;
                // Builds padding from the insets holder under the current layout direction. Top
                // and bottom come from d() and c(), and the two sides from a_2.h and a_2.g.
                e0.n0_2 insetsHolder = G_2.c(impl);
                N_2 insets = new N_2(insetsHolder.k, density);
                D1.k_2 direction = (D1.k_2) impl.l(x0_2.l);
                float top = insets.d();
                float start = androidx.compose.foundation.layout.a_2.h(insets, direction);
                float end = androidx.compose.foundation.layout.a_2.g(insets, direction);
                float bottom = insets.c();
                e0.X_2 paddingValues = new e0.X_2(start, top, end, bottom);
                impl.q(false);
                // Provides the style and the computed padding as two values to the content built
                // from the captured host.
                G5.k_2.b(new D0_2[]{styleValue, paddingLocal.c(paddingValues)}, H0.d_2.c(695758990, new X.j_2(18, host), impl), impl, 56);
                break;
            }
            case 13: {
                if ((changed & 11) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                // Same bottom-padded box as case 10, but the text is always shown and there is no
                // null check.
                L0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.s(modifier, 0.0F, 0.0F, 0.0F, 8, 7);
                String text = (String) first;
                F5.c_2 onChange = (F5.c_2) third;
                n0_2 fieldState = (n0_2) second;
                P_2 measurePolicy = e0.r_2.e(boxAlignment, false);
                z0.s_2 impl = (z0.s_2) composer;
                int hash = impl.P;
                A0_2 locals = impl.n();
                L0.r_2 materialized = N.h_2.V(composer, paddedModifier);
                j1.l_2.m.getClass();
                j1.j_2 nodeFactory = j1.k_2.b;
                if (!(impl.a instanceof z0.f_2)) {
                    l5.a_2.j0();
                    throw null;
                }
                impl.X();
                if (impl.O) {
                    impl.m(nodeFactory);
                } else {
                    impl.g0();
                }
                l5.a_2.E0(composer, measurePolicy, j1.k_2.f);
                l5.a_2.E0(composer, locals, j1.k_2.e);
                j1.i_2 setHash = j1.k_2.i;
                if (impl.O || !q4.k_2.W(impl.I(), hash)) {
                    X.s_2.x(hash, impl, hash, setHash);
                }
                l5.a_2.E0(composer, materialized, j1.k_2.c);
                impl.T(-1346078608);
                // Keyed only on onChange: a new fieldState captured with the same onChange keeps
                // the old handler and its old state reference.
                boolean callbackChanged = impl.g(onChange);
                Object remembered = impl.I();
                if (callbackChanged || remembered == emptySlot) {
                    remembered = new o4.u_2(0, fieldState, onChange);
                    impl.d0(remembered);
                }
                F5.a_2 onClick = (F5.a_2) remembered;
                impl.q(false);
                w1_2 colorsLocal = g0_2.a;
                // The fifth argument is derived from the current field value's text through
                // q4.k_2.W0, and it is recomputed on every pass rather than remembered.
                q4.k_2.z(modifier, text, onClick, ((e0_2) ((z0.s_2) composer).l(colorsLocal)).g(), q4.k_2.W0(((E_2) fieldState.getValue()).a.a), null,
                        null, composer, 6, 96);
                impl.q(true);
                break;
            }
            case 14: {
                if ((changed & 11) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                // Forwards the state, action and callback to q4.k_2.i with a zero flags argument.
                q4.k_2.i((v1_2) first, (F5.a_2) second, (F5.c_2) third, composer, 0);
                break;
            }
            case 15: {
                if ((changed & 11) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                F5.a_2 onClick = (F5.a_2) first;
                v1_2 busyState = (v1_2) second;
                F5.a_2 iconAction = (F5.a_2) third;
                // Builds a box whose first child is the button from I1.c_2.t, with an icon built
                // from the third capture; the overlay below is added on top.
                P_2 measurePolicy = e0.r_2.e(boxAlignment, false);
                z0.s_2 impl = (z0.s_2) composer;
                int hash = impl.P;
                A0_2 locals = impl.n();
                L0.r_2 materialized = N.h_2.V(composer, modifier);
                j1.l_2.m.getClass();
                j1.j_2 nodeFactory = j1.k_2.b;
                if (!(impl.a instanceof z0.f_2)) {
                    l5.a_2.j0();
                    throw null;
                }
                impl.X();
                if (impl.O) {
                    impl.m(nodeFactory);
                } else {
                    impl.g0();
                }
                l5.a_2.E0(composer, measurePolicy, j1.k_2.f);
                l5.a_2.E0(composer, locals, j1.k_2.e);
                j1.i_2 setHash = j1.k_2.i;
                if (impl.O || !q4.k_2.W(impl.I(), hash)) {
                    X.s_2.x(hash, impl, hash, setHash);
                }
                l5.a_2.E0(composer, materialized, j1.k_2.c);
                androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                I1.c_2.t(3072, 4, composer, null, l5.a_2.Q0(2131755384, composer), onClick,
                        H0.d_2.c(-295734919, new w4.c_2(iconAction, 2), composer));
                impl.T(1760764745);
                // Progress indicator overlay while the state is set
                if ((Boolean) busyState.getValue()) {
                    // The indicator is aligned with L0.b_2.u in the box scope, and the stroke-like
                    // argument 2 and the colour from d() are fixed here.
                    L0.r_2 indicatorModifier = boxScope.a(androidx.compose.foundation.layout.d_2.b(modifier, 2), L0.b_2.u)
                            .a(androidx.compose.foundation.layout.d_2.a);
                    w1_2 colorsLocal = g0_2.a;
                    H1_2.a(indicatorModifier, ((e0_2) ((z0.s_2) composer).l(colorsLocal)).d(), v_2.f, 0, composer, 384, 8);
                }
                impl.q(false);
                impl.q(true);
                break;
            }
            default: {
                if ((changed & 11) == 2) {
                    z0.s_2 impl = (z0.s_2) composer;
                    if (impl.y()) {
                        impl.N();
                        break;
                    }
                }
                String label = l5.a_2.Q0(2131755375, composer);
                z0.s_2 impl = (z0.s_2) composer;
                impl.T(1006591651);
                F5.c_2 callback = (F5.c_2) third;
                boolean callbackChanged = impl.g(callback);
                Object remembered = impl.I();
                // When the callback is unchanged and a handler is remembered, the stored one is
                // reused; otherwise X.s_2.v builds one from the callback.
                F5.a_2 onClick = (F5.a_2) (callbackChanged || remembered == emptySlot ? X.s_2.v(21, callback, impl) : remembered);
                impl.q(false);
                // Case 16 content: the label string resource and a T_2 built from both states and
                // the callback, using variant 8.
                t4.h_2.p(3072, 2, impl, null, label, onClick, H0.d_2.c(1174697244, new T_2((v1_2) first, (v1_2) second, callback, 8), impl));
                break;
            }
        }
    }
}
