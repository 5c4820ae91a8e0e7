package app.document.export;

import B.q_2;

import R5.z_2;

import X5.e_2;

import android.graphics.PointF;

import app.ocr3.UnitFloatRange;

import M5.a_2;

public final class PointClamper {

    public final z_2 dispatcher;
    // Largest vertical gap, in page units, between two lines of one paragraph
    public final float epsilon = 0.01f;
    /**
     * Pixels added around each line quad before scaling to page units; 0 turns padding off.
     */
    public int padding;

    public PointClamper(e_2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Clamps x and y separately into UNIT_RANGE.
     */
    public static PointF clampPoint(PointClamper this$0, PointF point) {
        a_2 floatRange = UnitFloatRange.UNIT_RANGE;
        return new PointF(
                ((Number) q_2.x(Float.valueOf(point.x), floatRange)).floatValue(),
                ((Number) q_2.x(Float.valueOf(point.y), floatRange)).floatValue()
        );
    }

    public static PointF clampPointWithY(PointClamper this$0, PointF point, float f) {
        return clampPoint(this$0, new PointF(point.x, f));
    }
}
