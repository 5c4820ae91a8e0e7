/*
 * Placement callback returned by PageGridMeasurePolicy.measure. When children are placed, invoke
 * passes the placement scope, the original measurables and the map that GridLayoutSpec.measure
 * received to GridLayoutSpec.place. It runs after measure, so the map it reads already holds that
 * pass's entries.
 */
package app.scan.pipeline;

import h1.PlacementScope;

import I1.GridLayoutSpec;

import G5.ArityLambda;
import F5.Function1;

import s5.Unit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlacementBlock extends ArityLambda implements Function1 {
    public final GridLayoutSpec layoutSpec;
    public final List measurables;
    public final Map placeableMap;

    public PlacementBlock(GridLayoutSpec gridLayoutSpec, List list, LinkedHashMap linkedHashMap, int i) {
        super(1);
        this.layoutSpec = gridLayoutSpec;
        this.measurables = list;
        this.placeableMap = linkedHashMap;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        this.layoutSpec.place((PlacementScope) obj, this.measurables, this.placeableMap);
        return unit;
    }
}
