/*
 * Draws a drag shadow by running a callback against a draw scope bound to the platform canvas, and
 * reports the shadow's size and touch point. dragStartTime is used as a packed Size, not a time:
 * it sets the draw size and the shadow metrics.
 */
package ui.drag;

import units.Density;
import units.DensityImpl;
import units.LayoutDirection;

import graphics.AndroidCanvas;
import app.canvas.CanvasHelper;
import app.canvas.SceneNode;

import drawing.CanvasDrawScope;
import drawing.DrawParams;

import functions.OneArgFunction;

import geometry.Size;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

public final class PanelDragShadowBuilder extends View.DragShadowBuilder {
	public final Density dragData;
	public final long dragStartTime;
	public final OneArgFunction dragCallback;

	public PanelDragShadowBuilder(DensityImpl dragData, long dragStartTime, OneArgFunction dragCallback) {
		this.dragData = dragData;
		this.dragStartTime = dragStartTime;
		this.dragCallback = dragCallback;
	}

	@Override
	public final void onDrawShadow(Canvas canvas) {
		CanvasDrawScope drawScope = new CanvasDrawScope();
		LayoutDirection layoutDirection = LayoutDirection.Ltr;
		Canvas canvas2 = CanvasHelper.canvas;
		AndroidCanvas composeCanvas = new AndroidCanvas();
		composeCanvas.nativeCanvas = canvas;
		DrawParams drawParams = drawScope.drawParams;
		// The previous draw parameters are saved here and put back after the callback, so the
		// scope is left as it was found.
		Density previousDensity = drawParams.density;
		LayoutDirection previousDirection = drawParams.layoutDirection;
		SceneNode previousCanvas = drawParams.canvas;
		long previousSize = drawParams.size;
		drawParams.density = this.dragData;
		drawParams.layoutDirection = layoutDirection;
		drawParams.canvas = composeCanvas;
		drawParams.size = this.dragStartTime;
		// The save and restore around the callback undo any canvas transforms or clips it leaves
		// behind.
		composeCanvas.save();
		this.dragCallback.invoke(drawScope);
		composeCanvas.restore();
		drawParams.density = previousDensity;
		drawParams.layoutDirection = previousDirection;
		drawParams.canvas = previousCanvas;
		drawParams.size = previousSize;
	}

	@Override
	public final void onProvideShadowMetrics(Point point, Point point2) {
		long packedValue = this.dragStartTime;
		float width = Size.getWidth(packedValue);
		Density density = this.dragData;
		// Width and height are converted to dp and back to whole pixels. The touch point is half
		// of each, truncated, so a 200x101 shadow is touched at 100,50.
		int dpToPx = density.roundToPx(density.toDp(width));
		int dpToPx2 = density.roundToPx(density.toDp(Size.getHeight(packedValue)));
		point.set(dpToPx, dpToPx2);
		point2.set(point.x / 2, point.y / 2);
	}
}
