/*
 * Adapts a fixed set of drawing arguments into a two-argument callable that renders through a
 * composer. kind picks the target: 0 passes content as a Function2 to KotlinIntrinsics.surface,
 * and any other value passes it as a List to MergedPolygons.drawMergedPolygons. invoke unpacks the
 * composer and an int from its arguments, calls renderContent and returns Unit.INSTANCE.
 */
package app.ui;

import functions.Function2;

import internal.ArityLambda;

import modifier.Modifier;

import java.util.List;

import app.dialog.KotlinIntrinsics;
import app.dialog.MergedPolygons;

import core.Unit;

import app.lazy.Composer;
import runtime.Effects;

public final class ParameterizedContent extends ArityLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final long firstColor;
    public final long secondColor;
    public final float elevation;
    public final Object content;
    public final int changed;
    public final int defaultFlags;

    /**
     * The caller must pair kind with content of the matching type, because renderContent casts
     * content without checking and throws ClassCastException on a mismatch. super(2) records an
     * arity of two, matching invoke.
     */
    public ParameterizedContent(Modifier modifier, long firstColor, long secondColor, float elevation, Object content, int changed, int defaultFlags, int kind) {
        super(2);
        this.kind = kind;
        this.modifier = modifier;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public final void renderContent(Composer composer, int flags) {
        int kind = this.kind;
        int changed = this.changed;
        Object o = this.content;
        switch (kind) {
            case 0:
                // Each call ORs bit 1 into the stored changed value before updateChangedFlags. For
                // example, a stored changed of 4 is passed in as 5.
                KotlinIntrinsics.surface(modifier, firstColor, secondColor, elevation, (Function2) o, composer, Effects.updateChangedFlags(changed | 1), defaultFlags);
                return;
            default:
                MergedPolygons.drawMergedPolygons(modifier, firstColor, secondColor, elevation, (List) o, composer, Effects.updateChangedFlags(changed | 1), defaultFlags);
                return;
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Unit result = Unit.INSTANCE;
        switch (kind) {
            case 0:
                renderContent((Composer) object, ((Number) object2).intValue());
                return result;
            default:
                renderContent((Composer) object, ((Number) object2).intValue());
                return result;
        }
    }
}
