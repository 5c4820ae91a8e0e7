/*
 * Keeps the previous polygon and reports whether the new one stayed put: points 0 and 2 must each
 * move less than 0.05 in x and in y. The first polygon after none counts as stable, and an empty
 * list clears the history and is unstable.
 */
package app.detection;

import autosnap.StabilityPredicate;

import android.graphics.PointF;

import java.util.List;

import app.dialog.KotlinIntrinsics;

public final class PolygonStabilityPredicate implements StabilityPredicate {

    public List lastPolygon;

    public final boolean isStable(List list) {
        KotlinIntrinsics.checkParameterNotNull("param", list);
        List polygon = this.lastPolygon;
        boolean stable = false;
        if (list.isEmpty()) {
            this.lastPolygon = null;
        } else {
            this.lastPolygon = list;
            // Needs at least three points in both lists. Example: previous point 0 at (0.50, 0.50)
            // and new point 0 at (0.53, 0.49) passes, while (0.56, 0.50) fails.
            if (polygon == null || Math.abs(((PointF) polygon.get(0)).x - ((PointF) list.get(0)).x) < 0.05d && Math.abs(((PointF) polygon.get(0)).y - ((PointF) list.get(0)).y) < 0.05d && Math.abs(((PointF) polygon.get(2)).x - ((PointF) list.get(2)).x) < 0.05d && Math.abs(((PointF) polygon.get(2)).y - ((PointF) list.get(2)).y) < 0.05d) {
                stable = true;
            }
        }
        return stable;
    }
}
