/*
 * Lays out a list of polygons with fill and stroke settings inside one layout node.
 * drawMergedPolygons first fills in a default for each argument whose bit is set in extraFlags. It
 * then starts a node whose measurer, node data, key hash and modifier are set through l5.a_2.E0.
 * Inside that node it places a CanvasPolygonPainter built from the resolved values. Finally it
 * stores a ParameterizedContent holding those values on the scope from s(). tintColor is the base
 * from which the default fill is derived.
 */
package app.dialog;

import S0.v_2;

import android.graphics.PointF;

import h1.P_2;

import java.util.List;

import app.lazy.A0_2;
import app.lazy.F0_2;

public abstract class MergedPolygons {

    /**
     * Built from a packed constant by a_2.d. When bit 2 of extraFlags is set, the default fill is
     * this colour passed with 0.16f through v_2.b.
     */
    public static final long tintColor = androidx.compose.ui.graphics.a_2.d(4283808631L);

    // Builds the reference polygon lists; the result is not kept.
    static {
        // Builds 36 lists of four PointF each, and every coordinate lies between 0 and 1. Most
        // list their corners as (x0,y0), (x1,y0), (x1,y1), (x0,y1), which forms an axis-aligned
        // box. The list starting at 0.0859218 has slightly skewed corners instead.
        C.g_2.y1(new List[]{C.g_2.y1(new PointF[]{new PointF(0.059239186f, 0.66462713f), new PointF(0.7220108f, 0.66462713f), new PointF(0.7220108f, 0.67836064f), new PointF(0.059239186f, 0.67836064f)}), C.g_2.y1(new PointF[]{new PointF(0.06893746f, 0.68291986f), new PointF(0.5108039f, 0.68291986f), new PointF(0.5108039f, 0.6951289f), new PointF(0.06893746f, 0.6951289f)}), C.g_2.y1(new PointF[]{new PointF(0.07648056f, 0.70273685f), new PointF(0.6961487f, 0.70273685f), new PointF(0.6961487f, 0.71647036f), new PointF(0.07648056f, 0.71647036f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.7210296f), new PointF(0.75218326f, 0.7210296f), new PointF(0.75218326f, 0.7347631f), new PointF(0.08617886f, 0.7347631f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.73779786f), new PointF(0.7457176f, 0.73779786f), new PointF(0.7457176f, 0.7530557f), new PointF(0.08617886f, 0.7530557f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.7576149f), new PointF(0.2457177f, 0.7576149f), new PointF(0.2457177f, 0.769824f), new PointF(0.08617886f, 0.769824f)}), C.g_2.y1(new PointF[]{new PointF(0.0840237f, 0.77743196f), new PointF(0.6896831f, 0.77743196f), new PointF(0.6896831f, 0.7911656f), new PointF(0.0840237f, 0.7911656f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.7957247f), new PointF(0.3254591f, 0.7957247f), new PointF(0.3254591f, 0.80945814f), new PointF(0.08617886f, 0.80945814f)}), C.g_2.y1(new PointF[]{new PointF(0.0840237f, 0.8170662f), new PointF(0.71985567f, 0.8170662f), new PointF(0.71985567f, 0.8292753f), new PointF(0.0840237f, 0.8292753f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.83535886f), new PointF(0.64226943f, 0.83535886f), new PointF(0.64226943f, 0.8490923f), new PointF(0.08617886f, 0.8490923f)}), C.g_2.y1(new PointF[]{new PointF(0.058161605f, 0.85670024f), new PointF(0.7478729f, 0.85670024f), new PointF(0.7478729f, 0.86890936f), new PointF(0.058161605f, 0.86890936f)}), C.g_2.y1(new PointF[]{new PointF(0.06893747f, 0.874993f), new PointF(0.19399357f, 0.874993f), new PointF(0.19399357f, 0.8872021f), new PointF(0.06893747f, 0.8872021f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.8948101f), new PointF(0.7543384f, 0.8948101f), new PointF(0.7543384f, 0.9085435f), new PointF(0.08617886f, 0.9085435f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.91310275f), new PointF(0.20045908f, 0.91310275f), new PointF(0.20045908f, 0.9253118f), new PointF(0.08617886f, 0.9253118f)}), C.g_2.y1(new PointF[]{new PointF(0.064627096f, 0.937493f), new PointF(0.6918384f, 0.937493f), new PointF(0.6918384f, 0.9497021f), new PointF(0.064627096f, 0.9497021f)}), C.g_2.y1(new PointF[]{new PointF(0.06893747f, 0.9542613f), new PointF(0.1530453f, 0.9542613f), new PointF(0.1530453f, 0.96799475f), new PointF(0.06893747f, 0.96799475f)}), C.g_2.y1(new PointF[]{new PointF(0.07971332f, 0.70578563f), new PointF(0.09270045f, 0.70578563f), new PointF(0.09270045f, 0.71342164f), new PointF(0.07971332f, 0.71342164f)}), C.g_2.y1(new PointF[]{new PointF(0.05169608f, 0.042675935f), new PointF(0.2306315f, 0.042675935f), new PointF(0.2306315f, 0.054885037f), new PointF(0.05169608f, 0.054885037f)}), C.g_2.y1(new PointF[]{new PointF(0.064627096f, 0.06554179f), new PointF(0.7500281f, 0.06554179f), new PointF(0.7500281f, 0.077750884f), new PointF(0.064627096f, 0.077750884f)}), C.g_2.y1(new PointF[]{new PointF(0.06893742f, 0.08383448f), new PointF(0.6983039f, 0.08383448f), new PointF(0.6983039f, 0.09604357f), new PointF(0.06893742f, 0.09604357f)}), C.g_2.y1(new PointF[]{new PointF(0.06893749f, 0.10060276f), new PointF(0.50218326f, 0.10060276f), new PointF(0.50218326f, 0.11433625f), new PointF(0.06893749f, 0.11433625f)}), C.g_2.y1(new PointF[]{new PointF(0.07324781f, 0.12194422f), new PointF(0.66813153f, 0.12194422f), new PointF(0.66813153f, 0.13567771f), new PointF(0.07324781f, 0.13567771f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.14023691f), new PointF(0.7392522f, 0.14023691f), new PointF(0.7392522f, 0.15244602f), new PointF(0.08617886f, 0.15244602f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.15852958f), new PointF(0.536666f, 0.15852958f), new PointF(0.536666f, 0.1707387f), new PointF(0.08617886f, 0.1707387f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.17834666f), new PointF(0.711235f, 0.17834666f), new PointF(0.711235f, 0.19208016f), new PointF(0.08617886f, 0.19208016f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.19663934f), new PointF(0.7414074f, 0.19663934f), new PointF(0.7414074f, 0.21037282f), new PointF(0.08617886f, 0.21037282f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.21493204f), new PointF(0.72632116f, 0.21493204f), new PointF(0.72632116f, 0.22714113f), new PointF(0.08617886f, 0.22714113f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.23322473f), new PointF(0.52157974f, 0.23322473f), new PointF(0.52157974f, 0.2454338f), new PointF(0.08617886f, 0.2454338f)}), C.g_2.y1(new PointF[]{new PointF(0.06893742f, 0.2530418f), new PointF(0.7306315f, 0.2530418f), new PointF(0.7306315f, 0.26677528f), new PointF(0.06893742f, 0.26677528f)}), C.g_2.y1(new PointF[]{new PointF(0.06893749f, 0.27133447f), new PointF(0.7500281f, 0.27133447f), new PointF(0.7500281f, 0.28506795f), new PointF(0.06893749f, 0.28506795f)}), C.g_2.y1(new PointF[]{new PointF(0.06893747f, 0.28962716f), new PointF(0.1530453f, 0.28962716f), new PointF(0.1530453f, 0.30183625f), new PointF(0.06893747f, 0.30183625f)}), C.g_2.y1(new PointF[]{new PointF(0.07648056f, 0.30944422f), new PointF(0.7543384f, 0.30944422f), new PointF(0.7543384f, 0.3216533f), new PointF(0.07648056f, 0.3216533f)}), C.g_2.y1(new PointF[]{new PointF(0.08617886f, 0.3277369f), new PointF(0.7392522f, 0.3277369f), new PointF(0.7392522f, 0.339946f), new PointF(0.08617886f, 0.339946f)}), C.g_2.y1(new PointF[]{new PointF(0.0859218f, 0.34575716f), new PointF(0.2735784f, 0.34300345f), new PointF(0.2739817f, 0.35663742f), new PointF(0.08632509f, 0.35939112f)}), C.g_2.y1(new PointF[]{new PointF(0.056006443f, 0.36584666f), new PointF(0.7220107f, 0.36584666f), new PointF(0.7220107f, 0.37958014f), new PointF(0.056006443f, 0.37958014f)}), C.g_2.y1(new PointF[]{new PointF(0.06893749f, 0.38413936f), new PointF(0.5517522f, 0.38413933f), new PointF(0.5517522f, 0.39634842f), new PointF(0.06893749f, 0.39634845f)})});
    }

    // Each set bit of extraFlags selects the default for one argument.
    public static final void drawMergedPolygons(L0.r_2 modifier, long fillColor, long strokeColor, float strokeWidth, List polygons, z0.o_2 composer, int flags, int extraFlags) {
        k_2.j0("mergedPolygons", polygons);
        z0.s_2 composerImpl = (z0.s_2) composer;
        composerImpl.V(-1122376678);
        L0.o_2 modifierCompanion = L0.o_2.b;
        L0.r_2 resolvedModifier;
        // The fill default is applied before the stroke default, and the stroke default is derived
        // from fillColor. So with extraFlags 6 (bits 2 and 4) the stroke comes from the default
        // fill, while with 4 alone it comes from the caller's fill. In both cases the modifier and
        // the width stay as passed.
        if ((extraFlags & 1) != 0) {
            resolvedModifier = modifierCompanion;
        } else {
            resolvedModifier = modifier;
        }
        if ((extraFlags & 2) != 0) {
            fillColor = v_2.b(tintColor, 0.16f);
        }
        if ((extraFlags & 4) != 0) {
            // v_2.b(fillColor, 1.0f) takes the already-resolved fill, so this branch has to stay
            // after the fill default.
            strokeColor = v_2.b(fillColor, 1.0f);
        }
        if ((extraFlags & 8) != 0) {
            strokeWidth = (float) 0.7;
        }
        // The measurer, the compound key hash from composerImpl.P, the node data from n() and the
        // modifier materialized by N.h_2.V are all captured before X(). Each of them is written
        // into the node just after it starts.
        P_2 boxMeasurer = e0.r_2.e(L0.b_2.a, false);
        int compoundKeyHash = composerImpl.P;
        A0_2 composerNode = composerImpl.n();
        L0.r_2 materialized = N.h_2.V(composerImpl, resolvedModifier);
        j1.l_2.m.getClass();
        j1.j_2 constructor = j1.k_2.b;
        // If composerImpl.a is not a z0.f_2, l5.a_2.j0 is called. The throw null after it raises a
        // NullPointerException if j0 returns, so nothing below runs in that case.
        if (!(composerImpl.a instanceof z0.f_2)) {
            l5.a_2.j0();
            throw null;
        }
        composerImpl.X();
        // composerImpl.O chooses between m(constructor) and g0(). The same flag also forces the
        // key hash to be written below.
        if (composerImpl.O) {
            composerImpl.m(constructor);
        } else {
            composerImpl.g0();
        }
        l5.a_2.E0(composerImpl, boxMeasurer, j1.k_2.f);
        l5.a_2.E0(composerImpl, composerNode, j1.k_2.e);
        j1.i_2 keyHashSetter = j1.k_2.i;
        // The key hash is written through X.s_2.x only when O is set or k_2.W(composerImpl.I(),
        // compoundKeyHash) returns false.
        if (composerImpl.O || !k_2.W(composerImpl.I(), compoundKeyHash)) {
            X.s_2.x(compoundKeyHash, composerImpl, compoundKeyHash, keyHashSetter);
        }
        // Each value keeps its own j1.k_2 key: the measurer goes with f, the node data with e, the
        // key hash with i and the modifier with c.
        l5.a_2.E0(composerImpl, materialized, j1.k_2.c);
        // The painter receives the resolved colours and width rather than the raw arguments. It is
        // placed inside the modifier returned by layout.b_2.a.b().
        androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.b_2.a.b(), new CanvasPolygonPainter(polygons, fillColor, strokeColor, strokeWidth), composerImpl, 0);
        composerImpl.q(true);
        F0_2 scope = composerImpl.s();
        if (scope != null) {
            // The stored object gets resolvedModifier and the resolved colours, but the original
            // flags and extraFlags. On a rerun the default bits apply again, so bit 2 recomputes
            // fillColor from tintColor to the same value.
            scope.d = new ParameterizedContent(resolvedModifier, fillColor, strokeColor, strokeWidth, polygons, flags, extraFlags, 1);
        }
    }
}
