/*
 * Concrete BaseDrawingLayout whose empty dispatchDraw makes the normal child-drawing pass do
 * nothing.
 */
package ui.canvas;

import android.content.Context;
import android.graphics.Canvas;

public final class PlaceholderLayout extends BaseDrawingLayout {
    @Override
    public final void dispatchDraw(Canvas canvas) {
    }

    public PlaceholderLayout(Context context) {
        super(context);
    }
}
