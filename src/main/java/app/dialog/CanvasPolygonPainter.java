/*
 * Draws a list of polygons onto a canvas draw scope. Each entry's point list is scaled from
 * fractional coordinates to the current canvas size and turned into a closed path. That path is
 * filled with fillColor and, when the stroke is visible, outlined with strokeColor. The
 * constructor captures the polygons and styling once, and invoke runs on each draw with the
 * DrawArea as its single argument.
 */
package app.dialog;

import app.canvas.ColorValue;
import app.canvas.GraphicsPath;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import base.ArityLambda;

import collections.CollectionSizes;

import composable.Offsets;

import drawing.DrawArea;
import drawing.DrawDefaults;
import drawing.FillStyle;
import drawing.StrokeStyle;

import functions.Function1;

import geometry.Point;
import geometry.Sizes;

import runtime.Unit;

import shapes.Tuple;

public final class CanvasPolygonPainter extends ArityLambda implements Function1 {

    public final long fillColor;
    public final long strokeColor;
    /**
     * Each element is a Tuple whose second component is an Iterable of PointF; the first component
     * is not read here.
     */
    public final List polygons;
    /**
     * Stroke width in the units that drawArea.toPx converts; a value of zero or less suppresses
     * the outline.
     */
    public final float strokeWidth;

    public CanvasPolygonPainter(List list, long j, long j2, float f) {
        super(1);
        this.polygons = list;
        this.fillColor = j;
        this.strokeColor = j2;
        this.strokeWidth = f;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawArea drawArea = (DrawArea) obj;
        KotlinIntrinsics.checkNotNullParameter("$this$Canvas", drawArea);
        float widthCompat = Sizes.width(drawArea.size());
        float heightCompat = Sizes.height(drawArea.size());
        // An empty or collapsed canvas draws nothing, so no paths are built from points scaled by
        // zero.
        if (widthCompat <= 0.0f || heightCompat <= 0.0f) {
            return Unit.INSTANCE;
        }
        Iterator it = this.polygons.iterator();
        while (it.hasNext()) {
            Iterable iterable = (Iterable) ((Tuple) it.next()).second;
            ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(iterable, 10));
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                PointF pointF = (PointF) it2.next();
                // Points are fractions of the canvas: on a 200 by 100 area, PointF(0.5, 0.25)
                // becomes (100, 25), packed into one long by Offsets.pack.
                arrayList.add(new Point(Offsets.pack(pointF.x * widthCompat, pointF.y * heightCompat)));
            }
            // Fewer than three points cannot enclose an area, so such polygons are skipped without
            // any drawing.
            if (arrayList.size() >= 3) {
                GraphicsPath graphicsPath = androidx.compose.ui.graphics.a_2.h();
                float startX = Point.x(((Point) arrayList.get(0)).packed);
                float startY = Point.y(((Point) arrayList.get(0)).packed);
                Path path = graphicsPath.internalPath;
                // The first point starts the contour and every later point adds an edge; close()
                // then joins the last point back to the first.
                path.moveTo(startX, startY);
                int size = arrayList.size();
                for (int i = 1; i < size; i++) {
                    graphicsPath.lineTo(Point.x(((Point) arrayList.get(i)).packed), Point.y(((Point) arrayList.get(i)).packed));
                }
                path.close();
                FillStyle fillStyle = FillStyle.INSTANCE;
                int blendMode = DrawDefaults.blendMode;
                drawArea.drawPath(graphicsPath, this.fillColor, 1.0f, fillStyle, null, 3);
                long j = this.strokeColor;
                // The outline is a second pass over the same path, drawn only when the stroke
                // color has non-zero alpha and the width is positive.
                if (ColorValue.alpha(j) > 0.0f && Float.compare(this.strokeWidth, 0) > 0) {
                    drawArea.drawPath(graphicsPath, j, 1.0f, new StrokeStyle(drawArea.toPx(this.strokeWidth), 0.0f, 0, 0, null, 30), null, 3);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
