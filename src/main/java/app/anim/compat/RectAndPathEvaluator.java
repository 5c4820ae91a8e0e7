/*
 * Interpolates animation values in one of two modes fixed at construction. Mode 0 blends the four
 * edges of two Rects. Any other mode blends two arrays of path nodes, parameter by parameter. Path
 * mode first checks both endpoints with MathUtils.isCompatible. It then writes into cachedValue
 * and returns that same array on every call, so a caller that keeps a returned array sees it
 * change on the next frame. The cache is rebuilt from the start array whenever it no longer
 * matches.
 */
package app.anim.compat;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

import app.graphics.MathUtils;
import app.pathdata.PathNode;

public final class RectAndPathEvaluator implements TypeEvaluator {
    // Reused result: a Rect in mode 0, a PathNode[] in every other mode
    public Object cachedValue;
    public final int type;

    public RectAndPathEvaluator(int modeFlag) {
        this.type = modeFlag;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        switch (this.type) {
            case 0:
                Rect startRect = (Rect) startValue;
                Rect endRect = (Rect) endValue;
                // Each edge is start + (end - start) * fraction, and the int cast truncates toward
                // zero. For example, a left edge moving from 10 to 30 at fraction 0.25 gives
                // (int)(20 * 0.25) + 10 = 15.
                int interpolatedLeft = (int) ((endRect.left - startRect.left) * fraction) + startRect.left;
                int interpolatedTop = (int) ((endRect.top - startRect.top) * fraction) + startRect.top;
                int interpolatedRight = (int) ((endRect.right - startRect.right) * fraction) + startRect.right;
                int interpolatedBottom = (int) ((endRect.bottom - startRect.bottom) * fraction) + startRect.bottom;
                // Mode 0 never assigns cachedValue itself. It allocates a new Rect on each call
                // unless a Rect was stored in the public field beforehand, in which case that Rect
                // is overwritten and returned.
                Rect rect = (Rect) this.cachedValue;
                if (rect == null) {
                    return new Rect(interpolatedLeft, interpolatedTop, interpolatedRight, interpolatedBottom);
                }
                rect.set(interpolatedLeft, interpolatedTop, interpolatedRight, interpolatedBottom);
                return this.cachedValue;
            default:
                PathNode[] startNodes = (PathNode[]) startValue;
                PathNode[] endNodes = (PathNode[]) endValue;
                // Node arrays that MathUtils.isCompatible rejects cannot be blended, so the call
                // fails with IllegalArgumentException before any cached data is touched.
                if (!MathUtils.isCompatible(startNodes, endNodes)) {
                    throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
                }
                // Whenever isCompatible rejects the cached array against the start nodes, the
                // cache is replaced by a deep copy of the start nodes. Later frames with matching
                // shapes then reuse those arrays instead of allocating.
                if (!MathUtils.isCompatible((PathNode[]) this.cachedValue, startNodes)) {
                    this.cachedValue = MathUtils.deepCopy(startNodes);
                }
                PathNode[] cachedNodes = (PathNode[]) this.cachedValue;
                for (int nodeIndex = 0; nodeIndex < startNodes.length; nodeIndex++) {
                    // getClass() only forces a NullPointerException when a cached node is null.
                    cachedNodes[nodeIndex].getClass();
                    // The node type always comes from the start array, so the end array's node
                    // types never appear in the result.
                    cachedNodes[nodeIndex].type = startNodes[nodeIndex].type;
                    int paramIndex = 0;
                    while (true) {
                        float[] startParams = startNodes[nodeIndex].params;
                        if (paramIndex >= startParams.length) {
                            break;
                        }
                        float[] endParams = cachedNodes[nodeIndex].params;
                        // Linear blend (1 - fraction) * start + fraction * end. For example, start
                        // 4, end 12 and fraction 0.5 give 2 + 6 = 8. The loop count follows the
                        // start node's parameters, and the cached and end nodes are read at the
                        // same index.
                        float evaluatedParam = (((1.0f - fraction) * startParams[paramIndex]) + (endNodes[nodeIndex].params[paramIndex] * fraction));
                        endParams[paramIndex] = evaluatedParam;
                        paramIndex++;
                    }
                }
                return this.cachedValue;
        }
    }
}
