package ui.text.span;

import app.canvas.PathEffectStyle;
import app.canvas.PathEffectWrapper;
import app.canvas.StrokeFlags;

import app.dialog.KotlinIntrinsics;

import drawing.DrawStyle;
import drawing.FillStyle;
import drawing.StrokeStyle;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Applies a DrawStyle to the text paint. A fill style sets FILL. A stroke style sets STROKE and
 * copies width, miter, join, cap and path effect. Any other style leaves the paint as it was.
 */
public final class DrawStyleSpan extends CharacterStyle implements UpdateAppearance {
    public final DrawStyle style;

    public DrawStyleSpan(DrawStyle style) {
        this.style = style;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // A null paint is ignored rather than rejected.
        if (textPaint != null) {
            DrawStyle drawStyle = this.style;
            if (KotlinIntrinsics.areEqual(drawStyle, FillStyle.INSTANCE)) {
                textPaint.setStyle(Paint.Style.FILL);
            } else if (drawStyle instanceof StrokeStyle) {
                textPaint.setStyle(Paint.Style.STROKE);
                StrokeStyle strokeStyle = (StrokeStyle) this.style;
                textPaint.setStrokeWidth(strokeStyle.width);
                textPaint.setStrokeMiter(strokeStyle.miter);
                StrokeStyle strokeStyle2 = (StrokeStyle) this.style;
                int joinType = strokeStyle2.join;
                // Join flag 0 or an unmatched flag gives MITER, 1 gives ROUND, and 2 gives BEVEL.
                Paint.Join join = Paint.Join.MITER;
                if (!StrokeFlags.isJoinFlag(joinType, 0)) {
                    if (StrokeFlags.isJoinFlag(joinType, 1)) {
                        join = Paint.Join.ROUND;
                    } else if (StrokeFlags.isJoinFlag(joinType, 2)) {
                        join = Paint.Join.BEVEL;
                    }
                }
                textPaint.setStrokeJoin(join);
                StrokeStyle strokeStyle3 = (StrokeStyle) this.style;
                int capType = strokeStyle3.cap;
                // Cap flag 0 or an unmatched flag gives BUTT, 1 gives ROUND, and 2 gives SQUARE.
                Paint.Cap cap = Paint.Cap.BUTT;
                if (!StrokeFlags.isCapFlag(capType, 0)) {
                    if (StrokeFlags.isCapFlag(capType, 1)) {
                        cap = Paint.Cap.ROUND;
                    } else if (StrokeFlags.isCapFlag(capType, 2)) {
                        cap = Paint.Cap.SQUARE;
                    }
                }
                textPaint.setStrokeCap(cap);
                StrokeStyle strokeStyle4 = (StrokeStyle) this.style;
                PathEffectStyle pathEffectStyle = strokeStyle4.pathEffect;
                // A null path effect clears any effect already on the paint. A non-null one must
                // be a PathEffectWrapper, or the cast throws.
                textPaint.setPathEffect(pathEffectStyle != null ? ((PathEffectWrapper) pathEffectStyle).effect : null);
            }
        }
    }
}
