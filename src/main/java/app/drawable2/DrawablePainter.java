/*
 * Paints an Android Drawable through the Painter and DrawScope API and follows the remember
 * lifecycle to attach and detach it. When remembered, it installs a lazily built
 * Drawable.Callback, makes the drawable visible and starts it if it is Animatable. When forgotten
 * or abandoned, it undoes those steps in reverse order. Each draw sizes the drawable to the
 * current draw area and draws it between a canvas save and restore. The intrinsic size lives in
 * sizeState, packed from the drawable's own dimensions when both are known.
 */
package app.drawable2;

import math.MathUtils;
import common.CloseableUtils;
import unit.LayoutDirection;
import runtime.StateFactory;
import geometry.ColorValue;
import app.canvas.CanvasHelper;
import graphics.ColorFilterHolder;
import app.canvas.SceneNode;
import drawscope.DrawScope;
import painter.Painter;
import app.dialog.KotlinIntrinsics;
import app.lazy.DefaultPolicy;
import app.lazy.RememberObserver;
import app.ui.common.UiUtils;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import errors.InitializationException;
import shaders.ShaderFactory;
import delegates.Lazy;
import delegates.SynchronizedLazy;

public final class DrawablePainter extends Painter implements RememberObserver {

    public final Drawable drawable;
    public final SynchronizedLazy callback$delegate;
    public final ParcelableSnapshotMutableState counterState;
    public final ParcelableSnapshotMutableState sizeState;

    public DrawablePainter(Drawable drawable) {
        super();
        this.drawable = drawable;
        DefaultPolicy policy = DefaultPolicy.instance;

        this.counterState = StateFactory.createState(0, policy);
        Lazy mainHandler = MainHandlerHolder.mainHandler;

        // Unspecified size unless the drawable reports its own
        long intrinsicSize = 9205357640488583168L;
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            intrinsicSize = MathUtils.packSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        this.sizeState = StateFactory.createState(new ColorValue(intrinsicSize), policy);

        // The callback is built on its first getValue, which happens in onRemembered, and the
        // factory is given this painter.
        this.callback$delegate = CloseableUtils.lazy(new ShaderFactory(17, this));

        // Bounds come from the intrinsic size only when both dimensions are non-negative. A
        // drawable that reports -1 keeps its current bounds until onDraw sizes it.
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public final void onRemembered() {
        Drawable.Callback callback = (Drawable.Callback) callback$delegate.getValue();
        drawable.setCallback(callback);
        drawable.setVisible(true, true);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public final void onAbandoned() {
        onForgotten();
    }

    @Override
    public final void onForgotten() {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        drawable.setVisible(false, false);
        drawable.setCallback(null);
    }

    @Override
    public final boolean applyAlpha(float alpha) {
        // Alpha in 0..1 becomes 0..255 by rounding alpha times 255 and clamping. Example: 0.4
        // gives 102, and 1.2 gives 306, which is clamped to 255.
        drawable.setAlpha(MathUtils.clamp(UiUtils.roundFloatToInt(alpha * 255), 0, 255));
        return true;
    }

    @Override
    public final boolean applyColorFilter(ColorFilterHolder colorFilter) {
        // A null holder passes null, which clears any color filter already on the drawable.
        drawable.setColorFilter(colorFilter != null ? colorFilter.filter : null);
        return true;
    }

    @Override
    public final void applyLayoutDirection(LayoutDirection layoutDirection) {
        KotlinIntrinsics.checkNotNullParameter("layoutDirection", layoutDirection);
        // Drawable.setLayoutDirection exists only from API 23, so older versions skip this step.
        // Ordinal 0 maps to direction 0 and ordinal 1 to direction 1; any other ordinal throws
        // InitializationException.
        if (Build.VERSION.SDK_INT >= 23) {
            int ordinal = layoutDirection.ordinal();
            int direction;
            if (ordinal == 0) {
                direction = 0;
            } else if (ordinal == 1) {
                direction = 1;
            } else {
                throw new InitializationException();
            }
            drawable.setLayoutDirection(direction);
        }
    }

    @Override
    public final long getIntrinsicSize() {
        // Returns the packed size held in sizeState, not a fresh read of the drawable's intrinsic
        // size.
        return ((ColorValue) sizeState.getValue()).packedValue;
    }

    @Override
    public final void onDraw(DrawScope drawScope) {
        KotlinIntrinsics.checkNotNullParameter("<this>", drawScope);
        SceneNode canvas = drawScope.getDrawContext().getCanvas();
        // Reading the state subscribes this draw to its changes
        ((Number) counterState.getValue()).intValue();

        // The draw area's width and height are rounded to whole pixels, so the drawable is
        // re-bounded to fill the current size on every draw.
        int roundFloatToInt = UiUtils.roundFloatToInt(ColorValue.getWidth(drawScope.getSize()));
        int roundFloatToInt2 = UiUtils.roundFloatToInt(ColorValue.getHeight(drawScope.getSize()));

        drawable.setBounds(0, 0, roundFloatToInt, roundFloatToInt2);
        try {
            // restore runs in finally, so the save stays balanced even if the drawable's draw
            // throws.
            canvas.save();
            drawable.draw(CanvasHelper.toAndroidCanvas(canvas));
        } finally {
            canvas.restore();
        }
    }
}
