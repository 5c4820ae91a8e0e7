/*
 * Sizes, places and draws a painter inside a layout node using an alignment, a content scale, an
 * alpha and an optional color filter. In measure and in the four intrinsic queries, constrainSize
 * narrows the constraints toward the painter's scaled intrinsic size. In draw, computeScaledSize
 * turns the canvas size into the painter's drawn size, and the alignment picks where it goes. The
 * canvas is translated there for the painter and moved back before the child content is drawn.
 * equals and hashCode cover all five configuration fields.
 */
package ui.painter;

import painter.Painter;

import modifier.Alignment;
import modifier.Modifier;

import layout.ContentScale;
import layout.IntrinsicMeasurable;
import layout.IntrinsicMeasureScope;
import layout.LayoutModifier;
import layout.Measurable;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.Placeable;

import draw.DrawModifier;

import drawscope.DrawScope;

import node.DrawScopeImpl;

import platform.ModifierNodeBase;

import app.canvas.ColorFilter;

import app.dialog.KotlinIntrinsics;

import app.scanner.ui.HashHelper;
import app.scanner.ui.PlacementBlock;

import app.ui.common.UiUtils;

import common.ParcelJsonBridge;

import functions.Function1;
import functions.Function2;

import mathutils.MathUtils;

import unit.Constraints;
import unit.LayoutDirection;

import bitmaps.BitmapUtils2;

import geometry.ColorValue;

import collections.EmptyMap;

import androidx.compose.ui.layout.ScaleFactorKt;

public final class ContentPainterModifier extends ModifierNodeBase implements LayoutModifier, DrawModifier {
    public final Alignment alignment;
    public final float alpha;
    public final Painter painter;
    public final ColorFilter colorFilter;
    public final ContentScale contentScale;

    public ContentPainterModifier(Painter painter, Alignment alignment, ContentScale contentScale, float f, ColorFilter colorFilter) {
        this.painter = painter;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.colorFilter = colorFilter;
    }

    @Override
    public Modifier then(Modifier modifier) {
        return ParcelJsonBridge.combine(this, modifier);
    }

    @Override
    public void draw(DrawScope drawScope) {
        DrawScopeImpl drawScopeImpl = (DrawScopeImpl) drawScope;
        // Both the scaled size and the canvas size are rounded to whole pixels and packed, so
        // alignment works in integer space. The content size is passed first and the available
        // space second.
        long scaledSize = computeScaledSize(drawScopeImpl.drawContext.getSize());
        int roundFloatToInt = UiUtils.roundFloatToInt(ColorValue.getWidth(scaledSize));
        int roundFloatToInt2 = UiUtils.roundFloatToInt(ColorValue.getHeight(scaledSize));
        long packSize = BitmapUtils2.packSize(roundFloatToInt, roundFloatToInt2);
        long drawSize = drawScopeImpl.drawContext.getSize();
        int roundFloatToInt3 = UiUtils.roundFloatToInt(ColorValue.getWidth(drawSize));
        int roundFloatToInt4 = UiUtils.roundFloatToInt(ColorValue.getHeight(drawSize));
        long packSize2 = BitmapUtils2.packSize(roundFloatToInt3, roundFloatToInt4);
        LayoutDirection layoutDirection = drawScopeImpl.getLayoutDirection();
        long align = this.alignment.align(packSize, packSize2, layoutDirection);
        // The packed offset holds x in the upper 32 bits and y in the lower 32. Each half is cast
        // to int first, which keeps its sign before it becomes a float.
        float j = (int) (align >> 32);
        float k = (int) (align & 4294967295L);
        drawScopeImpl.drawContext.canvas.transform.translate(j, k);
        this.painter.draw(drawScope, scaledSize, this.alpha, this.colorFilter);
        ((DrawScopeImpl) drawScope).drawContext.canvas.transform.translate(-j, -k);
        drawScopeImpl.drawContent();
    }

    @Override
    public int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        // If the painter reports the unspecified size, the child's own intrinsic width is
        // returned. Otherwise the given height becomes a max-height constraint, which
        // constrainSize narrows. The child is asked for its width at that max height, and the
        // answer is raised to at least the painter's scaled width for that child width and the
        // given height.
        if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
            int minIntrinsicWidth = intrinsicMeasurable.minIntrinsicWidth(Constraints.getMaxHeight(constrainSize(BitmapUtils2.constraintsOf(0, i, 7))));
            return Math.max(UiUtils.roundFloatToInt(ColorValue.getWidth(computeScaledSize(MathUtils.sizeOf(minIntrinsicWidth, i)))), minIntrinsicWidth);
        }
        return intrinsicMeasurable.minIntrinsicWidth(i);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        // Same steps as minIntrinsicWidth, using the child's maximum intrinsic width.
        if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
            int maxIntrinsicWidth = intrinsicMeasurable.maxIntrinsicWidth(Constraints.getMaxHeight(constrainSize(BitmapUtils2.constraintsOf(0, i, 7))));
            return Math.max(UiUtils.roundFloatToInt(ColorValue.getWidth(computeScaledSize(MathUtils.sizeOf(maxIntrinsicWidth, i)))), maxIntrinsicWidth);
        }
        return intrinsicMeasurable.maxIntrinsicWidth(i);
    }

    /**
     * Alpha is compared with Float.compare, so two NaN alphas count as equal, while 0.0f and -0.0f
     * differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentPainterModifier)) {
            return false;
        }
        ContentPainterModifier contentPainterModifier = (ContentPainterModifier) obj;
        if (!KotlinIntrinsics.areEqual(this.painter, contentPainterModifier.painter) || !KotlinIntrinsics.areEqual(this.alignment, contentPainterModifier.alignment) || !KotlinIntrinsics.areEqual(this.contentScale, contentPainterModifier.contentScale)) {
            return false;
        }
        return Float.compare(this.alpha, contentPainterModifier.alpha) == 0 && KotlinIntrinsics.areEqual(this.colorFilter, contentPainterModifier.colorFilter);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
            // Mirror of the width case. The given width becomes a max-width constraint, the child
            // reports its height at the narrowed width, and the result is at least the painter's
            // scaled height.
            int minIntrinsicHeight = intrinsicMeasurable.minIntrinsicHeight(Constraints.getMaxWidth(constrainSize(BitmapUtils2.constraintsOf(i, 0, 13))));
            return Math.max(UiUtils.roundFloatToInt(ColorValue.getHeight(computeScaledSize(MathUtils.sizeOf(i, minIntrinsicHeight)))), minIntrinsicHeight);
        }
        return intrinsicMeasurable.minIntrinsicHeight(i);
    }

    @Override
    public MeasureResult measure(MeasureScope measureScope, Measurable measurable, long j) {
        // The child is measured under the narrowed constraints, and this node takes exactly the
        // child's size with no alignment lines.
        Placeable placeable = measurable.measure(constrainSize(j));
        int width = placeable.width;
        int height = placeable.height;
        return measureScope.layout(width, height, EmptyMap.INSTANCE, new PlacementBlock(placeable, 16));
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
            // Same steps as minIntrinsicHeight, using the child's maximum intrinsic height.
            int maxIntrinsicHeight = intrinsicMeasurable.maxIntrinsicHeight(Constraints.getMaxWidth(constrainSize(BitmapUtils2.constraintsOf(i, 0, 13))));
            return Math.max(UiUtils.roundFloatToInt(ColorValue.getHeight(computeScaledSize(MathUtils.sizeOf(i, maxIntrinsicHeight)))), maxIntrinsicHeight);
        }
        return intrinsicMeasurable.maxIntrinsicHeight(i);
    }

    @Override
    public int hashCode() {
        // Folds painter, alignment, content scale and alpha together with multiplier 31, then adds
        // the color filter's hash, or 0 when the filter is null.
        int hashCode = this.painter.hashCode() * 31;
        int hashCode2 = (this.alignment.hashCode() + hashCode) * 31;
        int hashCode3 = (this.contentScale.hashCode() + hashCode2) * 31;
        int combined = HashHelper.combineFloat(this.alpha, hashCode3, 31);
        ColorFilter filter = this.colorFilter;
        return combined + (filter == null ? 0 : filter.hashCode());
    }

    /**
     * The node is a single modifier element, so any tests only this node, and fold applies the
     * function once.
     */
    @Override
    public boolean any(Function1 function1) {
        return ((Boolean) function1.invoke(this)).booleanValue();
    }

    @Override
    public Object fold(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public String toString() {
        return "ContentPainterModifier(painter=" + this.painter + ", alignment=" + this.alignment + ", contentScale=" + this.contentScale + ", alpha=" + this.alpha
                + ", colorFilter=" + this.colorFilter + ")";
    }

    public final long computeScaledSize(long j) {
        // An unspecified destination size returns 0L before any scaling is done.
        if (ColorValue.isUnspecified(j)) {
            return 0L;
        }
        long intrinsicSize = this.painter.getIntrinsicSize();
        // packed size with both dimensions NaN: the painter has no intrinsic size
        if (intrinsicSize == 9205357640488583168L) {
            return j;
        }
        // An infinite or NaN intrinsic dimension is replaced by the matching destination dimension
        // before the content scale computes and applies its factor. For example, intrinsic 100 x
        // NaN into 300 x 200 gives a source of 100 x 200.
        float width = ColorValue.getWidth(intrinsicSize);
        if (Float.isInfinite(width) || Float.isNaN(width)) {
            width = ColorValue.getWidth(j);
        }
        float height = ColorValue.getHeight(intrinsicSize);
        if (Float.isInfinite(height) || Float.isNaN(height)) {
            height = ColorValue.getHeight(j);
        }
        long sizeOf = MathUtils.sizeOf(width, height);
        return ScaleFactorKt.times(sizeOf, this.contentScale.computeScaleFactor(sizeOf, j));
    }

    public final long constrainSize(long j) {
        // When both width and height are fixed there is nothing to narrow.
        boolean hasFixedWidth = Constraints.hasFixedWidth(j);
        boolean hasFixedHeight = Constraints.hasFixedHeight(j);
        if (hasFixedWidth && hasFixedHeight) {
            return j;
        }
        boolean z = Constraints.hasBoundedWidth(j) && Constraints.hasBoundedHeight(j);
        long intrinsicSize = this.painter.getIntrinsicSize();
        if (intrinsicSize == 9205357640488583168L) {
            // With no intrinsic size, bounded constraints are rebuilt through copyWithBounds from
            // their maximum width and height; unbounded ones pass through unchanged.
            if (z) {
                return Constraints.copyWithBounds(j, Constraints.getMaxWidth(j), 0, Constraints.getMaxHeight(j), 0, 10);
            }
            return j;
        }
        float width;
        float height;
        // When both axes are bounded and one is fixed, the whole maximum box is the source.
        // Otherwise each intrinsic dimension is clamped into its min..max range, or falls back to
        // the minimum when it is infinite or NaN. For example, width 500 under 0..300 gives 300.
        if (z && (hasFixedWidth || hasFixedHeight)) {
            width = Constraints.getMaxWidth(j);
            height = Constraints.getMaxHeight(j);
        } else {
            float intrinsicWidth = ColorValue.getWidth(intrinsicSize);
            float intrinsicHeight = ColorValue.getHeight(intrinsicSize);
            if (Float.isInfinite(intrinsicWidth) || Float.isNaN(intrinsicWidth)) {
                width = Constraints.getMinWidth(j);
            } else {
                width = MathUtils.coerceIn(intrinsicWidth, Constraints.getMinWidth(j), Constraints.getMaxWidth(j));
            }
            if (Float.isInfinite(intrinsicHeight) || Float.isNaN(intrinsicHeight)) {
                height = Constraints.getMinHeight(j);
            } else {
                height = MathUtils.coerceIn(intrinsicHeight, Constraints.getMinHeight(j), Constraints.getMaxHeight(j));
            }
        }
        // The source size is scaled through the content scale, rounded, passed through alignX and
        // alignY with the original constraints, and written back via copyWithBounds.
        long scaledSize = computeScaledSize(MathUtils.sizeOf(width, height));
        float scaledWidth = ColorValue.getWidth(scaledSize);
        float scaledHeight = ColorValue.getHeight(scaledSize);
        return Constraints.copyWithBounds(j, BitmapUtils2.alignX(UiUtils.roundFloatToInt(scaledWidth), j), 0, BitmapUtils2.alignY(UiUtils.roundFloatToInt(scaledHeight), j), 0, 10);
    }
}
