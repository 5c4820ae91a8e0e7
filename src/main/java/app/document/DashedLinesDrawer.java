/*
 * Draw-behind callback that reads chart data from pathsState and, for each index of its series,
 * strokes a horizontal dashed segment whose x ends come from xAt(i) and yAt(i) and whose y is the
 * series value plus the converted offset. The offset, dash and gap lengths pass through
 * scrollState.toPx, but the stroke width goes into StrokeStyle unchanged. Nothing is drawn while
 * the state holds null.
 */
package app.document;

import android.graphics.DashPathEffect;

import app.dialog.KotlinIntrinsics;
import app.lazy.MutableState;
import units.ScrollStateHolder;
import functions.Function1;
import lambdas.ArityLambda;
import charts.ChartData;
import charts.ChartSeries;
import base.Unit;
import app.canvas.PathEffectWrapper;
import paths.PathWrapper;
import drawing.DrawDefaults;
import drawing.DrawScope;
import drawing.StrokeStyle;
import colors.ColorConstants;

// Draws one dashed line per entry, shifted down by the offset.
public final class DashedLinesDrawer extends ArityLambda implements Function1 {

    public final MutableState pathsState;
    public final float offset;
    public final ScrollStateHolder scrollState;
    public final float dashLength;
    public final float gapLength;
    public final float strokeWidth;

    public DashedLinesDrawer(ScrollStateHolder scrollState, MutableState pathsState, float offset, float strokeWidth, float dashLength, float gapLength) {
        super(1);
        this.scrollState = scrollState;
        this.pathsState = pathsState;
        this.offset = offset;
        this.strokeWidth = strokeWidth;
        this.dashLength = dashLength;
        this.gapLength = gapLength;
    }

    @Override
    public final Object invoke(Object drawObj) {
        DrawScope draw = (DrawScope) drawObj;
        KotlinIntrinsics.checkNotNullParameter("$this$drawBehind", draw);
        float offset1 = scrollState.toPx(offset);
        ChartData pointsList =
                (ChartData) pathsState.getValue();
        if (pointsList != null) {
            ChartSeries series = (ChartSeries) pointsList.series;
            // The loop bound is series.count, so xAt, yAt and valueAt must accept every index
            // below it.
            for (int i = 0; i < series.count; ++i) {
                PathWrapper path = androidx.compose.ui.graphics.AndroidPath_androidKt.Path();
                // Both points share one y, so each segment is horizontal; a value of 40 with an
                // offset converting to 8 px puts both ends at y = 48.
                path.path.moveTo(pointsList.xAt(i), ((ChartSeries) pointsList.series).valueAt(i) + scrollState.toPx(offset));
                path.lineTo(pointsList.yAt(i), ((ChartSeries) pointsList.series).valueAt(i) + scrollState.toPx(offset));
                long c = ColorConstants.LINE_COLOR;
                // Phase 0 starts each line at the beginning of its first dash.
                PathEffectWrapper pathEffect = new PathEffectWrapper(new DashPathEffect(
                        new float[]{scrollState.toPx(dashLength), scrollState.toPx(gapLength)}, 0.0f));
                StrokeStyle stroke = new StrokeStyle(strokeWidth, 0.0f, 0, 0, pathEffect, 14);
                int blendMode = DrawDefaults.DEFAULT_BLEND_MODE;
                draw.drawPath(path, c, 1.0f, stroke, null, 3);
            }
        }
        return Unit.INSTANCE;
    }
}
