/*
 * ViewGroup that opts out of normal layout: it reports zero children, measures to 0x0, and ignores
 * layout and invalidation requests. Subclasses draw through drawChildInternal, which forwards to
 * ViewGroup.drawChild.
 */
package ui.canvas;

import S0.d_2;
import S0.s_2;

import V0.q_2;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class BaseDrawingLayout extends ViewGroup {
    public BaseDrawingLayout(Context context) {
        super(context);
    }

    public final void drawChildInternal(s_2 sceneNode, q_2 renderContext, long j) {
        // d_2.a(sceneNode) fills drawChild's Canvas slot, renderContext fills its View slot, and j
        // is the drawing time.
        super.drawChild(d_2.a(sceneNode), renderContext, j);
    }

    @Override
    public final void forceLayout() {
    }

    @Override // android.view.ViewGroup
    public int getChildCount() {
        // Returns 0 whatever views have been added.
        return 0;
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // Returning null stops invalidation from climbing past this layout to its parent.
        return null;
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 0x0, whatever the measure specs say.
        setMeasuredDimension(0, 0);
    }

    /**
     * Like forceLayout, this does nothing, so it never asks the parent for a layout pass.
     */
    @Override // android.view.View, android.view.ViewParent
    public final void requestLayout() {
    }
}
