package stubs;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import io.gallero.document.JniDocumentScanner;
import io.gallero.sdk.common.AspectRatio;
import io.gallero.sdk.common.LineSegmentFloat;
import io.gallero.sdk.common.LineSegmentInt;
import io.gallero.sdk.document.DocumentDetectionResult;
import io.gallero.sdk.document.DocumentDetectionScores;
import io.gallero.sdk.document.DocumentDetectionStatus;
import io.gallero.sdk.document.DocumentScannerConfiguration;
import io.gallero.sdk.document.DocumentScannerParameters;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native document scanner behind JniDocumentScanner: scans with QuadDetector (the
 * largest bright quadrilateral on a darker background) under the configured parameters. Frames are
 * turned by their orientation first; with an area, the normalized points are fractions of that
 * area. It keeps no polygon history, so resetting it does nothing.
 */
@Implements(value = JniDocumentScanner.class, isInAndroidSdk = false)
public class ShadowJniDocumentScanner {
    private final QuadDetector.Settings settings = new QuadDetector.Settings();

    @Implementation
    protected long ctor(DocumentScannerConfiguration config) {
        apply(config.getParameters());
        // The handle is a fixed 1 for every instance instead of the address of a native object.
        // The other methods ignore the ptr they are given and act on this shadow's own settings,
        // so setParameters changes only the scanner it is called on.
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected void setParameters(long ptr, DocumentScannerParameters parameters) {
        apply(parameters);
    }

    @Implementation
    protected void resetPolygonHistory(long ptr) {
    }

    @Implementation
    protected DocumentDetectionResult scanInArea(long ptr, byte[] nv21, int width, int height, int orientation, Rect areaRect) {
        QuadDetector.Luma luma = QuadDetector.rotate(QuadDetector.luma(nv21, width, height), orientation);
        return toResult(QuadDetector.detect(luma, areaRect, settings));
    }

    @Implementation
    protected DocumentDetectionResult scanFromBitmap(long ptr, Bitmap bitmap) {
        return toResult(QuadDetector.detect(QuadDetector.luma(bitmap), null, settings));
    }

    private void apply(DocumentScannerParameters parameters) {
        settings.acceptedAngleScore = parameters.getAcceptedAngleScore();
        settings.acceptedSizeScore = parameters.getAcceptedSizeScore();
        settings.acceptedAspectRatioScore = parameters.getAcceptedAspectRatioScore();
        settings.brightnessThreshold = parameters.getAcceptedBrightnessThreshold();
        settings.ignoreOrientationMismatch = parameters.getIgnoreOrientationMismatch();
        settings.aspectRatios = new ArrayList<>();
        for (AspectRatio ratio : parameters.getAspectRatios()) {
            settings.aspectRatios.add(new double[]{ratio.getWidth(), ratio.getHeight()});
        }
    }

    private static DocumentDetectionResult toResult(QuadDetector.Result r) {
        List<Point> points = new ArrayList<>();
        List<PointF> normalized = new ArrayList<>();
        for (int i = 0; i < r.corners.length; i++) {
            points.add(new Point(Math.round(r.corners[i].x), Math.round(r.corners[i].y)));
            normalized.add(new PointF(r.cornersInArea[i].x, r.cornersInArea[i].y));
        }
        List<LineSegmentInt> horizontal = new ArrayList<>();
        List<LineSegmentInt> vertical = new ArrayList<>();
        List<LineSegmentFloat> horizontalNormalized = new ArrayList<>();
        List<LineSegmentFloat> verticalNormalized = new ArrayList<>();
        if (points.size() == 4) {
            // Top and bottom edges, then left and right edges.
            int[][] h = {{0, 1}, {3, 2}};
            int[][] v = {{0, 3}, {1, 2}};
            for (int[] e : h) {
                horizontal.add(new LineSegmentInt(points.get(e[0]), points.get(e[1])));
                horizontalNormalized.add(new LineSegmentFloat(normalized.get(e[0]), normalized.get(e[1])));
            }
            for (int[] e : v) {
                vertical.add(new LineSegmentInt(points.get(e[0]), points.get(e[1])));
                verticalNormalized.add(new LineSegmentFloat(normalized.get(e[0]), normalized.get(e[1])));
            }
        }
        DocumentDetectionScores scores = new DocumentDetectionScores(r.totalScore, r.distanceScore, r.angleScore,
                r.sizeScore, r.aspectRatioScore, r.lineCoverageScore, r.widthScore, r.heightScore);
        return new DocumentDetectionResult(status(r.status), scores, points, horizontal, vertical, normalized,
                horizontalNormalized, verticalNormalized, r.aspectRatio, r.averageBrightness);
    }

    private static DocumentDetectionStatus status(QuadDetector.Status status) {
        switch (status) {
            case OK: return DocumentDetectionStatus.OK;
            case TOO_SMALL: return DocumentDetectionStatus.OK_BUT_TOO_SMALL;
            case BAD_ANGLES: return DocumentDetectionStatus.OK_BUT_BAD_ANGLES;
            case BAD_ASPECT_RATIO: return DocumentDetectionStatus.OK_BUT_BAD_ASPECT_RATIO;
            case ORIENTATION_MISMATCH: return DocumentDetectionStatus.OK_BUT_ORIENTATION_MISMATCH;
            case TOO_DARK: return DocumentDetectionStatus.OK_BUT_TOO_DARK;
            case ERROR_TOO_DARK: return DocumentDetectionStatus.ERROR_TOO_DARK;
            default: return DocumentDetectionStatus.ERROR_NOTHING_DETECTED;
        }
    }
}
