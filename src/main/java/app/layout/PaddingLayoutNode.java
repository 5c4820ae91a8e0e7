/*
 * Layout modifier node that measures one child using two padding values rounded to pixels and lays
 * it out at a size smaller by twice each padding. Intrinsic size queries are handed to shared
 * StringBuilderHelper functions.
 */
package app.layout;

import functions.Function0;

import ui.PlacementAction;

import measure.IdleState;
import measure.IntrinsicMeasurable;
import measure.IntrinsicMeasureScope;
import measure.Measurable;
import measure.MeasureResult;
import measure.MeasureScope;
import measure.StringBuilderHelper;

import node.MeasuringNode;

import collections.StorageProvider;

import util.BitmapUtils2;

public final class PaddingLayoutNode extends LayoutNodeBase implements MeasuringNode {

    public PaddingLayoutNode(Function0 modifier) {
        super(modifier);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope measurable, IntrinsicMeasurable intrinsics, int n) {
        return StringBuilderHelper.minIntrinsicWidth(this, measurable, intrinsics, n);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope measurable, IntrinsicMeasurable intrinsics, int n) {
        return StringBuilderHelper.minIntrinsicHeight(this, measurable, intrinsics, n);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope measurable, IntrinsicMeasurable intrinsics, int n) {
        return StringBuilderHelper.maxIntrinsicWidth(this, measurable, intrinsics, n);
    }

    // Measures with constraints widened by the padding on each side and reports a size reduced by it.
    @Override
    public final MeasureResult measure(MeasureScope measure, Measurable constraints, long j) {
        // The two padding values are read from fields a and b of a_2 and rounded to whole pixels
        // with the current density.
        int topPx = measure.roundToPx(androidx.compose.foundation.text.handwriting.a_2.a);

        int startPx = measure.roundToPx(androidx.compose.foundation.text.handwriting.a_2.b);
        // Each padding counts twice, once per side; for example, startPx 8 and topPx 4 give 16 and
        // 8.
        int startPxDouble = 2 * startPx;
        int topPxDouble = 2 * topPx;

        long startBounds = BitmapUtils2.offset(j, startPxDouble, topPxDouble);
        IdleState placeable = constraints.measure(startBounds);

        int width = placeable.width;
        // With the numbers above, a child measured at 116 by 58 yields a layout of 100 by 50.
        int innerWidth = width - startPxDouble;
        int height = placeable.height - topPxDouble;

        PlacementAction block = new PlacementAction(placeable, startPx, topPx, 2);
        return measure.layout(innerWidth, height, StorageProvider.empty, block);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope measurable, IntrinsicMeasurable intrinsics, int n) {
        return StringBuilderHelper.maxIntrinsicHeight(this, measurable, intrinsics, n);
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        // Returning true lets Compose invalidate this node automatically whenever it is updated.
        return true;
    }
}
