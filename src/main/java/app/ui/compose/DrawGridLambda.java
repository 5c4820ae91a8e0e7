/*
 * Draws concentric stroked circles of one colour, from radius start up to the value held in limit,
 * growing by step each time.
 */
package app.ui.compose;

import app.core.UnitValue;
import app.dialog.KotlinIntrinsics;
import app.drawing.CanvasScope;
import app.drawing.DrawHelpers;
import app.drawing.StrokeStyle;
import app.functions.Function1;
import app.jvm.FloatHolder;
import app.jvm.Lambda;

public final class DrawGridLambda extends Lambda implements Function1 {
    public final float start;
    public final FloatHolder limit;
    public final float strokeWidth;
    public final long color;
    public final float step;

    public DrawGridLambda(float start, FloatHolder limit, float strokeWidth, long color, float step) {
        super(1);
        this.start = start;
        this.limit = limit;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.step = step;
    }

    @Override
    public final Object invoke(Object obj) {
        CanvasScope scope = (CanvasScope) obj;
        KotlinIntrinsics.checkParameterNotNull("$this$Canvas", scope);
        float radius = this.start;
        // limit.value is reread on every pass, and the loop ends only once radius exceeds it, so
        // step must be positive; start 10, step 20 and limit 50 draw radii 10, 30 and 50, while a
        // start above the limit draws nothing.
        while (radius <= this.limit.value) {
            StrokeStyle strokeStyle = new StrokeStyle(this.strokeWidth, 0.0F, 0, 0, null, 30);
            DrawHelpers.drawCircle(scope, this.color, radius, 0L, strokeStyle, 0, 108);
            radius += this.step;
        }
        return UnitValue.INSTANCE;
    }
}
