/*
 * Holds a dispatcher, the fixed paragraph gap and a mutable padding, and provides static helpers
 * that coerce each coordinate of a point into UnitFloatRange.UNIT_RANGE.
 */
package app.document.export;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineDispatcher;

import android.graphics.PointF;

import app.ocr3.UnitFloatRange;


public final class PointClamper {

    public final CoroutineDispatcher dispatcher;
    // Largest vertical gap, in page units, between two lines of one paragraph
    public final float epsilon = 0.01f;
    /**
     * Added to or subtracted from raw ROI coordinates before they are divided by the image size; 0
     * leaves them as they are.
     */
    public int padding;

    public PointClamper(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static PointF clampPoint(PointClamper this$0, PointF point) {
        ClosedFloatingPointRange<Float> floatRange = UnitFloatRange.UNIT_RANGE;
        return new PointF(
                ((Number) RangesKt.coerceIn(Float.valueOf(point.x), floatRange)).floatValue(),
                ((Number) RangesKt.coerceIn(Float.valueOf(point.y), floatRange)).floatValue()
        );
    }

    /**
     * Replaces y with f and then clamps both coordinates together.
     */
    public static PointF clampPointWithY(PointClamper this$0, PointF point, float f) {
        return clampPoint(this$0, new PointF(point.x, f));
    }
}
