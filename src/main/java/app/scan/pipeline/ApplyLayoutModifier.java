/*
 * Wraps a grid layout spec as a one-argument callback: each call casts its argument to a
 * LayoutNode and hands it, together with the stored spec, to LayoutApplier.apply, then returns
 * Unit.
 */
package app.scan.pipeline;

import I1.GridLayoutSpec;
import I1.LayoutApplier;

import p1.LayoutNode;

import G5.ArityLambda;
import F5.Function1;

import s5.Unit;

public final class ApplyLayoutModifier extends ArityLambda implements Function1 {
    public final GridLayoutSpec layoutSpec;

    public ApplyLayoutModifier(GridLayoutSpec gridLayoutSpec, int i) {
        super(1);
        this.layoutSpec = gridLayoutSpec;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        LayoutApplier.apply((LayoutNode) obj, this.layoutSpec);
        return unit;
    }
}
