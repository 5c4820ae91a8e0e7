/*
 * Robolectric shadow of ContourDetector that detects in Java with QuadDetector on a luma plane cut
 * to the rect of interest. Every handle argument is ignored, ctor always gives 1 and dtor frees
 * nothing. All settings live in this one shadow instance.
 */
package stubs;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.core.contourdetector.DetectionResult;
import io.gallero.sdk.core.contourdetector.DetectionStatus;
import io.gallero.sdk.core.contourdetector.Line2D;
import io.gallero.sdk.core.contourdetector.PageAspectRatio;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native contour detector behind ContourDetector: detects with QuadDetector (the
 * largest bright quadrilateral on a darker background) within the rect of interest, under the
 * accepted size and angle scores and the required aspect ratios. Points are given in pixels and
 * as fractions of the whole image.
 */
@Implements(value = ContourDetector.class, isInAndroidSdk = false)
public class ShadowContourDetector {
    private final QuadDetector.Settings settings = new QuadDetector.Settings();
    /** Rect of interest as fractions: x, y, width, height. */
    private double[] rectOfInterest = {0, 0, 1, 1};

    @Implementation
    protected long ctor(boolean useSecondType) {
        return 1L;
    }

    @Implementation
    protected void dtor(long handle) {
    }

    @Implementation
    protected void setAcceptedSizeScore(long handle, double score) {
        settings.acceptedSizeScore = score;
    }

    @Implementation
    protected void setAcceptedAngleScore(long handle, double score) {
        settings.acceptedAngleScore = score;
    }

    @Implementation
    protected void setRectOfInterest(long handle, double x, double y, double width, double height) {
        rectOfInterest = new double[]{x, y, width, height};
    }

    @Implementation
    protected void setRequiredAspectRatios(long handle, List<PageAspectRatio> aspectRatios) {
        settings.aspectRatios = new ArrayList<>();
        for (PageAspectRatio ratio : aspectRatios) {
            settings.aspectRatios.add(new double[]{ratio.width, ratio.height});
        }
    }

    @Implementation
    protected DetectionResult detect(long handle, Bitmap bitmap) {
        return detect(QuadDetector.luma(bitmap));
    }

    @Implementation
    protected DetectionResult detectNV21(long handle, byte[] yuvData, int width, int height) {
        return detect(QuadDetector.luma(yuvData, width, height));
    }

    private DetectionResult detect(QuadDetector.Luma luma) {
        Rect area = new Rect(
                (int) Math.round(rectOfInterest[0] * luma.width), (int) Math.round(rectOfInterest[1] * luma.height),
                (int) Math.round((rectOfInterest[0] + rectOfInterest[2]) * luma.width),
                (int) Math.round((rectOfInterest[1] + rectOfInterest[3]) * luma.height));
        QuadDetector.Result r = QuadDetector.detect(luma, area, settings);
        List<Point> polygon = new ArrayList<>();
        List<PointF> polygonF = new ArrayList<>();
        for (PointF corner : r.corners) {
            polygon.add(new Point(Math.round(corner.x), Math.round(corner.y)));
            polygonF.add(new PointF(corner.x / luma.width, corner.y / luma.height));
        }
        List<Line2D> horizontal = new ArrayList<>();
        List<Line2D> vertical = new ArrayList<>();
        if (polygonF.size() == 4) {
            horizontal.add(new Line2D(polygonF.get(0), polygonF.get(1)));
            horizontal.add(new Line2D(polygonF.get(3), polygonF.get(2)));
            vertical.add(new Line2D(polygonF.get(0), polygonF.get(3)));
            vertical.add(new Line2D(polygonF.get(1), polygonF.get(2)));
        }
        return new DetectionResult(status(r.status), polygon, polygonF, r.totalScore, horizontal, vertical);
    }

    private static DetectionStatus status(QuadDetector.Status status) {
        switch (status) {
            case OK:
            case TOO_DARK: return DetectionStatus.OK;
            case TOO_SMALL: return DetectionStatus.OK_BUT_TOO_SMALL;
            case BAD_ANGLES: return DetectionStatus.OK_BUT_BAD_ANGLES;
            case BAD_ASPECT_RATIO:
            case ORIENTATION_MISMATCH: return DetectionStatus.OK_BUT_BAD_ASPECT_RATIO;
            case ERROR_TOO_DARK: return DetectionStatus.ERROR_TOO_DARK;
            default: return DetectionStatus.ERROR_NOTHING_DETECTED;
        }
    }
}
