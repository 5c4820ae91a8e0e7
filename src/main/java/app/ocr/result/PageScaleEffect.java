/*
 * Supplies a graphics-layer callback for one pager page: it reads the pager position from
 * pagerState and sets the layer's i and j values from the distance between that position and
 * pageIndex. The kind field is stored and switched on, but both branches, in applyScale and in
 * invoke, run the same computation.
 */
package app.ocr.result;

import B.MathUtils;
import G5.ArityLambda;
import H0.LerpUtils;
import app.canvas.GraphicsScope;
import app.dialog.KotlinIntrinsics;

public final class PageScaleEffect extends ArityLambda implements F5.c_2 {
    public final int kind;
    public final h0.M_2 pagerState;
    public final int pageIndex;

    public PageScaleEffect(h0.M_2 pagerState, int pageIndex, int kind) {
        super(1);
        this.kind = kind;
        this.pagerState = pagerState;
        this.pageIndex = pageIndex;
    }

    // Shrinks the page towards 85% of its size the further it is from the current pager position.
    public final void applyScale(GraphicsScope graphicsLayer) {
        int kind = this.kind;
        int pageIndex = this.pageIndex;
        h0.M_2 pagerState = this.pagerState;
        switch (kind) {
            case 0: {
                KotlinIntrinsics.j0("$this$graphicsLayer", graphicsLayer);
                // pageOffset is pagerState.j() minus this page's index, and k() is added to it;
                // for pageIndex 2 with j() 3 and k() -0.4 the sum is 0.6.
                float pageOffset = pagerState.j() - pageIndex;
                float offsetFraction = pagerState.k();
                // The absolute sum goes to MathUtils.u with bounds 0 and 1, and 1 minus that
                // result is the third argument to LerpUtils.y between 0.85 and 1.0; in the example
                // above that third argument is 0.4, and a page at the exact pager position, with
                // sum 0, passes 1.0.
                float scale = LerpUtils.y(0.85f, 1.0f, 1.0f - MathUtils.u(Math.abs(offsetFraction + pageOffset), 0.0f, 1.0f));
                S0.U_2 layerScope = (S0.U_2) graphicsLayer;
                // Both calls receive the same value, so the two layer properties always stay
                // equal.
                layerScope.i(scale);
                layerScope.j(scale);
                return;
            }
            default: {
                KotlinIntrinsics.j0("$this$graphicsLayer", graphicsLayer);
                float pageOffset = pagerState.j() - pageIndex;
                float offsetFraction = pagerState.k();
                float scale = LerpUtils.y(0.85f, 1.0f, 1.0f - MathUtils.u(Math.abs(offsetFraction + pageOffset), 0.0f, 1.0f));
                S0.U_2 layerScope = (S0.U_2) graphicsLayer;
                layerScope.i(scale);
                layerScope.j(scale);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object graphicsLayer) {
        s5.w_2 unit = s5.w_2.a;
        switch (this.kind) {
            case 0:
                applyScale((GraphicsScope) graphicsLayer);
                return unit;
            default:
                applyScale((GraphicsScope) graphicsLayer);
                return unit;
        }
    }
}
