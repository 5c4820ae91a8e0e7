/*
 * Draws one circle with FillStyle.INSTANCE from a stored brush, radius and packed offset.
 * BoxWithConstraintsContent2 supplies the max height, its radial brush and the bottom-middle
 * centre.
 */
package app.ui.compose;

import app.core.Unit;
import app.dialog.KotlinIntrinsics;
import app.drawing.DrawDefaults;
import app.drawing.DrawScope;
import app.drawing.FillStyle;
import app.function.OneArgFunction;
import app.graphics.Brush;
import app.graphics.RadialBrush;
import app.lambda.ArityLambda;

public final class CanvasDrawer extends ArityLambda implements OneArgFunction {
    public final int radius;
    public final Brush brush;
    /**
     * Receives the packed bottom-middle offset from BoxWithConstraintsContent2 and is passed to
     * drawCircle right after the radius.
     */
    public final long color;

    public CanvasDrawer(int radius, RadialBrush brush, long color) {
        super(1);
        this.radius = radius;
        this.brush = brush;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        KotlinIntrinsics.checkNotNullParameter("$this$Canvas", drawScope);
        float circleRadius = this.radius;
        int blendMode = DrawDefaults.BLEND_MODE;
        FillStyle fill = FillStyle.INSTANCE;
        drawScope.drawCircle(this.brush, circleRadius, this.color, 1.0f, fill, null, 3);
        return Unit.INSTANCE;
    }
}
