/*
 * A layout modifier that records the constraints it is measured with and serves them as a size
 * resolver. Each measure publishes the new Constraints into a state flow and then lays out at the
 * child's size. size hands that flow to a ScopedEffect run through CloseableUtils.withScope, so a
 * caller awaiting a size works from the latest measure pass. All intrinsic queries are delegated
 * to StringBuilderHelper.
 */
package ui.painter;

import common.ParcelJsonBridge;

import app.scanner.ui.PlacementBlock;

import app.size.SizeResolver;

import layout.IntrinsicMeasurable;
import layout.IntrinsicMeasureScope;
import layout.LayoutModifier;
import layout.Measurable;
import layout.MeasureScope;
import layout.Placeable;
import layout.StringBuilderHelper;
import layout.MeasureResult;

import modifier.Modifier;

import ocr.di.OcrContinuation;

import imageloading.ScopedEffect;

import helpers.CloseableUtils;

import flow.MutableStateFlow;

import flow.Flows;

import unit.Constraints;

import functions.Function1;
import functions.Function2;

import collections.EmptyMap;

public final class ScopedLayoutNode implements SizeResolver, LayoutModifier {
    // latest constraints seen during measure, read by size()
    public final MutableStateFlow scope = Flows.stateOf(new Constraints(ZeroSizeConstants.ZERO_SIZE));

    @Override
    public Modifier then(Modifier modifier) {
        return ParcelJsonBridge.combine(this, modifier);
    }

    @Override
    public int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return StringBuilderHelper.minIntrinsicWidth(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return StringBuilderHelper.maxIntrinsicWidth(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return StringBuilderHelper.minIntrinsicHeight(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public MeasureResult measure(MeasureScope measureScope, Measurable measurable, long j) {
        Constraints constraints = new Constraints(j);
        // The constraints are published before the child is measured, so collectors see them even
        // if measuring the child throws.
        this.scope.setValue(constraints);
        Placeable placeable = measurable.measure(j);
        int width = placeable.width;
        int height = placeable.height;
        // Places the child without changing its size; no alignment lines are reported.
        return measureScope.layout(width, height, EmptyMap.INSTANCE, new PlacementBlock(placeable, 15));
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return StringBuilderHelper.maxIntrinsicHeight(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    /**
     * As a single element, any and fold apply the function to this node alone.
     */
    @Override
    public boolean any(Function1 function1) {
        return ((Boolean) function1.invoke(this)).booleanValue();
    }

    @Override
    public Object fold(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    /**
     * Returns whatever withScope produces for the effect over the constraints flow, passing the
     * caller's continuation along.
     */
    @Override
    public Object size(OcrContinuation ocrContinuation) {
        return CloseableUtils.withScope(new ScopedEffect(this.scope, 2), ocrContinuation);
    }
}
