/*
 * Measure policy for a grid. measure asks the GridLayoutSpec for a packed size, passing in a new
 * placeable map, and returns a layout whose placement step is a PlacementBlock that reuses the
 * same spec, measurables and map. The reads of the two MutableState values tie measuring and
 * layout to those states, so changing them invalidates this policy's result. Intrinsic sizes are
 * delegated to shared helpers.
 */
package app.scan.pipeline;

import h1.MeasurePolicy;
import h1.StringBuilderHelper;
import h1.MeasureScope;
import h1.MeasureResult;

import j1.IntrinsicMeasureScope;

import java.util.LinkedHashMap;
import java.util.List;

import app.lazy.MutableState;

import I1.GridLayoutSpec;
import I1.MeasureState;

import D1.LayoutDirection;

import t5.Empty;

public final class PageGridMeasurePolicy implements MeasurePolicy {
    public final MutableState measureTrigger;
    public final GridLayoutSpec layoutSpec;
    public final MeasureState measureState;
    public final MutableState layoutTrigger;

    public PageGridMeasurePolicy(MutableState mutableState, GridLayoutSpec gridLayoutSpec, MeasureState measureState, MutableState mutableState2, int i) {
        this.measureTrigger = mutableState;
        this.layoutSpec = gridLayoutSpec;
        this.measureState = measureState;
        this.layoutTrigger = mutableState2;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long j) {
        // reading the states ties this measurement to their changes
        this.measureTrigger.getValue();
        // A fresh map on each pass keeps entries from an earlier measurement out of this pass's
        // placement.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LayoutDirection layoutDirection = measureScope.getLayoutDirection();
        GridLayoutSpec gridLayoutSpec = this.layoutSpec;
        long size = gridLayoutSpec.measure(j, layoutDirection, this.measureState, list, linkedHashMap);
        this.layoutTrigger.getValue();
        // The size packs width into the high 32 bits and height into the low 32. For example,
        // width 300 and height 200 arrive as (300 << 32) | 200 and are split back into 300 and
        // 200.
        return measureScope.layout((int) (size >> 32), (int) (size & 4294967295L), Empty.INSTANCE, new PlacementBlock(this.layoutSpec, list, linkedHashMap, 0));
    }

    /**
     * Intrinsic width and height queries are answered by StringBuilderHelper's min and max
     * helpers, which receive this policy.
     */
    @Override
    public final int a(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return StringBuilderHelper.minIntrinsicWidth(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final int e(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return StringBuilderHelper.minIntrinsicHeight(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final int h(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return StringBuilderHelper.maxIntrinsicWidth(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final int i(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return StringBuilderHelper.maxIntrinsicHeight(this, intrinsicMeasureScope, list, i);
    }
}
