/*
 * Lazy source for one bound of an OcrLine's quadrilateral, chosen by edgeIndex. Index 0 gives the
 * larger y of the two bottom corners, 1 the smaller x of the left corners, 2 the larger x of the
 * right corners, and any other index the smaller y of the top corners. For example, top corners at
 * y 10 and 12 give 10. invoke returns computeBound on every branch.
 */
package app.ocr3;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LineExtremumSource extends Lambda implements Function0 {
    public final int edgeIndex;
    public final OcrLine line;

    public LineExtremumSource(OcrLine line, int edgeIndex) {
        super(0);
        this.edgeIndex = edgeIndex;
        this.line = line;
    }

    public final Float computeBound() {
        switch (edgeIndex) {
            case 0:
                return (Float) Float.valueOf(Math.max(line.bottomLeft.y, line.bottomRight.y));
            case 1:
                return (Float) Float.valueOf(Math.min(line.topLeft.x, line.bottomLeft.x));
            case 2:
                return (Float) Float.valueOf(Math.max(line.topRight.x, line.bottomRight.x));
            default:
                return (Float) Float.valueOf(Math.min(line.topLeft.y, line.topRight.y));
        }
    }

    @Override
    public final Object invoke() {
        switch (edgeIndex) {
            case 0:
                return computeBound();
            case 1:
                return computeBound();
            case 2:
                return computeBound();
            default:
                return computeBound();
        }
    }
}
