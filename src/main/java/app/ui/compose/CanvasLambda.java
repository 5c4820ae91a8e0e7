/*
 * Draws a stroked circle filling the canvas, then, depending on the showArcs state, either two
 * centred arcs whose start angles come from state values or a filled inner dot. Every StateRef is
 * read inside invoke, so each draw uses current values. Sizes are converted to pixels with
 * density.toPx before use.
 */
package app.ui.compose;

import app.composable.OffsetUtil;
import app.core.UnitValue;
import app.dialog.KotlinIntrinsics;
import app.drawing.CanvasScope;
import app.drawing.DrawHelpers;
import app.drawing.FillStyle;
import app.drawing.StrokeStyle;
import app.functions.Function1;
import app.geometry.SizeValue;
import app.jvm.Lambda;
import app.lazy.StateRef;
import app.unit.DensityScale;

public final class CanvasLambda extends Lambda implements Function1 {
    public final long color;
    public final DensityScale density;
    public final StateRef showArcs;
    public final StateRef firstStart;
    public final float sweep;
    public final long firstArcSize;
    public final StateRef secondStart;
    public final float gap;
    public final long secondArcSize;
    public final float strokeWidth;
    public final float innerSize;

    public CanvasLambda(float sweep, float gap, float strokeWidth, float innerSize, long color, long firstArcSize, long secondArcSize, StateRef showArcs, StateRef firstStart, StateRef secondStart, DensityScale density) {
        super(1);
        this.color = color;
        this.density = density;
        this.showArcs = showArcs;
        this.firstStart = firstStart;
        this.sweep = sweep;
        this.firstArcSize = firstArcSize;
        this.secondStart = secondStart;
        this.gap = gap;
        this.secondArcSize = secondArcSize;
        this.strokeWidth = strokeWidth;
        this.innerSize = innerSize;
    }

    @Override
    public final Object invoke(Object obj) {
        CanvasScope scope = (CanvasScope) obj;
        KotlinIntrinsics.checkParameterNotNull("$this$Canvas", scope);
        // Radius is half the larger canvas side minus one stroke width in pixels: for a 200 by 100
        // canvas and a 4 px stroke, max is 100 and radius is 96.
        float max = Math.max(SizeValue.width(scope.getSize()), SizeValue.height(scope.getSize())) / 2.0f;
        DensityScale density = this.density;
        float radius = max - density.toPx(this.strokeWidth);
        float strokePx = density.toPx(this.strokeWidth);
        StrokeStyle strokeStyle = new StrokeStyle(strokePx, 0.0F, 0, 0, null, 30);
        long color = this.color;
        DrawHelpers.drawCircle(scope, color, radius, 0L, strokeStyle, 0, 108);
        if (((Boolean) this.showArcs.getValue()).booleanValue()) {
            float firstAngle = 0.0f + ((Number) this.firstStart.getValue()).floatValue();
            // Centres the arc box in the canvas: for a 200 wide canvas and a 120 wide arc size the
            // left edge is (200 - 120) / 2 = 40, and the top is found the same way from heights.
            float firstLeft = (SizeValue.width(scope.getSize()) - SizeValue.width(this.firstArcSize)) / 2.0f;
            long firstArcSize = this.firstArcSize;
            long firstOffset = OffsetUtil.pack(firstLeft, (SizeValue.height(scope.getSize()) - SizeValue.height(firstArcSize)) / 2.0f);
            float firstStroke = density.toPx(this.strokeWidth);
            scope.drawArc(color, firstAngle, this.sweep, firstOffset, firstArcSize, 1.0f, new StrokeStyle(firstStroke, 0.0F, 0, 0, null, 30), null, 3);
            // The second arc starts gap after its state value and sweeps sweep + gap; a state
            // value of 90, gap 10 and sweep 60 give a start of 100 and a sweep of 70.
            float secondAngle = ((Number) this.secondStart.getValue()).floatValue() + this.gap;
            float secondLeft = (SizeValue.width(scope.getSize()) - SizeValue.width(this.secondArcSize)) / 2.0f;
            long secondArcSize = this.secondArcSize;
            scope.drawArc(color, secondAngle, this.sweep + this.gap, OffsetUtil.pack(secondLeft, (SizeValue.height(scope.getSize()) - SizeValue.height(secondArcSize)) / 2.0f), secondArcSize, 1.0f, new StrokeStyle(density.toPx(this.strokeWidth), 0.0F, 0, 0, null, 30), null, 3);
        } else {
            // With arcs hidden, the filled dot's radius is half the inner size plus half the
            // stroke, both in pixels; 20 px and 4 px give 10 + 2 = 12.
            float innerRadius = density.toPx(this.innerSize) / 2.0f;
            float strokeHalf = density.toPx(this.strokeWidth) / 2.0f;
            DrawHelpers.drawCircle(scope, color, strokeHalf + innerRadius, 0L, FillStyle.INSTANCE, 0, 108);
        }
        return UnitValue.INSTANCE;
    }
}
