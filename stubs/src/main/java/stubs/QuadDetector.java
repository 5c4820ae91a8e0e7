package stubs;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * The detection both native detector stand-ins (ShadowJniDocumentScanner, ShadowContourDetector)
 * run in place of the SDK's native edge detection: it finds the largest bright quadrilateral
 * against a darker background in the luminance of a Bitmap or an NV21 frame, within an area, and
 * scores it against the accepted size, angle and aspect-ratio scores and the brightness threshold.
 */
final class QuadDetector {
    private QuadDetector() {
    }

    enum Status {
        OK, TOO_SMALL, BAD_ANGLES, BAD_ASPECT_RATIO, ORIENTATION_MISMATCH, TOO_DARK, NOTHING, ERROR_TOO_DARK
    }

    /** What the detection must accept; scores are 0..100. */
    static final class Settings {
        double acceptedAngleScore = 75;
        double acceptedSizeScore = 80;
        double acceptedAspectRatioScore = 85;
        int brightnessThreshold = 0;
        /** Accepted page aspect ratios as {width, height}; empty accepts any. */
        List<double[]> aspectRatios = new ArrayList<>();
        boolean ignoreOrientationMismatch = true;
    }

    /** A luminance image (0..255 per pixel). */
    static final class Luma {
        final int[] y;
        final int width;
        final int height;

        Luma(int[] y, int width, int height) {
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    static final class Result {
        Status status = Status.NOTHING;
        /** Corners clockwise from top-left, in pixels of the whole image. */
        PointF[] corners = new PointF[0];
        /** The same corners as 0..1 fractions of the scanned area. */
        PointF[] cornersInArea = new PointF[0];
        double totalScore;
        double distanceScore;
        double angleScore;
        double sizeScore;
        double aspectRatioScore;
        double lineCoverageScore;
        double widthScore;
        double heightScore;
        double aspectRatio;
        int averageBrightness;
    }

    static Luma luma(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
        }
        return new Luma(pixels, width, height);
    }

    static Luma luma(byte[] nv21, int width, int height) {
        int[] y = new int[width * height];
        for (int i = 0; i < y.length; i++) {
            y[i] = nv21[i] & 0xff;
        }
        return new Luma(y, width, height);
    }

    /** Turns the image clockwise by 0, 90, 180 or 270 degrees. */
    static Luma rotate(Luma in, int degrees) {
        int d = ((degrees % 360) + 360) % 360;
        if (d == 0) {
            return in;
        }
        int w = in.width;
        int h = in.height;
        int outW = d == 180 ? w : h;
        int outH = d == 180 ? h : w;
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx;
                int ny;
                if (d == 90) {
                    nx = h - 1 - y;
                    ny = x;
                } else if (d == 180) {
                    nx = w - 1 - x;
                    ny = h - 1 - y;
                } else {
                    nx = y;
                    ny = w - 1 - x;
                }
                out[ny * outW + nx] = in.y[y * w + x];
            }
        }
        return new Luma(out, outW, outH);
    }

    /** Detects within [area] (pixels of the image; null for all of it). */
    static Result detect(Luma image, Rect area, Settings settings) {
        Rect a = area == null ? new Rect(0, 0, image.width, image.height) : new Rect(area);
        if (!a.intersect(0, 0, image.width, image.height) || a.width() < 4 || a.height() < 4) {
            return new Result();
        }
        // Works on a copy of at most about 160 pixels a side.
        int step = Math.max(1, (int) Math.ceil(Math.max(a.width(), a.height()) / 160.0));
        int sw = a.width() / step;
        int sh = a.height() / step;
        int[] small = new int[sw * sh];
        long sum = 0;
        int[] histogram = new int[256];
        for (int y = 0; y < sh; y++) {
            for (int x = 0; x < sw; x++) {
                int v = image.y[(a.top + y * step) * image.width + a.left + x * step];
                small[y * sw + x] = v;
                sum += v;
                histogram[v]++;
            }
        }
        Result result = new Result();
        int n = sw * sh;
        result.averageBrightness = (int) (sum / n);
        int threshold = otsu(histogram, n);
        // Mean brightness of both sides of the threshold: too little contrast means a blank image.
        long darkSum = 0;
        long brightSum = 0;
        int darkCount = 0;
        for (int v = 0; v < 256; v++) {
            if (v <= threshold) {
                darkSum += (long) v * histogram[v];
                darkCount += histogram[v];
            } else {
                brightSum += (long) v * histogram[v];
            }
        }
        int brightCount = n - darkCount;
        boolean dark = result.averageBrightness < settings.brightnessThreshold;
        if (darkCount == 0 || brightCount == 0 || brightSum / brightCount - darkSum / darkCount < 40) {
            result.status = dark ? Status.ERROR_TOO_DARK : Status.NOTHING;
            return result;
        }
        int[] component = largestBrightComponent(small, sw, sh, threshold);
        int count = component.length;
        if (count < n / 50) {
            result.status = dark ? Status.ERROR_TOO_DARK : Status.NOTHING;
            return result;
        }
        // Corners: the extreme points along both diagonals.
        int tl = -1, tr = -1, br = -1, bl = -1;
        for (int p : component) {
            int x = p % sw;
            int y = p / sw;
            if (tl < 0 || x + y < tl % sw + tl / sw) tl = p;
            if (br < 0 || x + y > br % sw + br / sw) br = p;
            if (tr < 0 || x - y > tr % sw - tr / sw) tr = p;
            if (bl < 0 || x - y < bl % sw - bl / sw) bl = p;
        }
        float[][] c = {
                {tl % sw, tl / sw}, {tr % sw + 1, tr / sw}, {br % sw + 1, br / sw + 1}, {bl % sw, bl / sw + 1}
        };
        double polygonArea = Math.abs(shoelace(c));
        result.lineCoverageScore = Math.min(100, polygonArea <= 0 ? 0 : 100.0 * count / polygonArea);
        if (result.lineCoverageScore < 60) {
            // The bright region is no quadrilateral.
            result.status = dark ? Status.ERROR_TOO_DARK : Status.NOTHING;
            return result;
        }
        result.corners = new PointF[4];
        result.cornersInArea = new PointF[4];
        for (int i = 0; i < 4; i++) {
            float px = Math.min(c[i][0] * step, a.width());
            float py = Math.min(c[i][1] * step, a.height());
            result.corners[i] = new PointF(a.left + px, a.top + py);
            result.cornersInArea[i] = new PointF(px / a.width(), py / a.height());
        }
        result.sizeScore = Math.min(100, 200 * polygonArea / n);
        double maxDeviation = 0;
        for (int i = 0; i < 4; i++) {
            float[] prev = c[(i + 3) % 4];
            float[] cur = c[i];
            float[] next = c[(i + 1) % 4];
            double angle = Math.toDegrees(Math.abs(Math.atan2(prev[1] - cur[1], prev[0] - cur[0])
                    - Math.atan2(next[1] - cur[1], next[0] - cur[0])));
            if (angle > 180) angle = 360 - angle;
            maxDeviation = Math.max(maxDeviation, Math.abs(angle - 90));
        }
        result.angleScore = Math.max(0, 100 * (1 - maxDeviation / 90));
        double width = (dist(result.corners[0], result.corners[1]) + dist(result.corners[3], result.corners[2])) / 2;
        double height = (dist(result.corners[0], result.corners[3]) + dist(result.corners[1], result.corners[2])) / 2;
        result.aspectRatio = height == 0 ? 0 : width / height;
        result.widthScore = Math.min(100, 100 * width / a.width());
        result.heightScore = Math.min(100, 100 * height / a.height());
        float cx = 0, cy = 0;
        for (PointF p : result.cornersInArea) {
            cx += p.x / 4;
            cy += p.y / 4;
        }
        result.distanceScore = Math.max(0, 100 * (1 - Math.hypot(cx - 0.5, cy - 0.5) / Math.hypot(0.5, 0.5)));
        boolean orientationMismatch = false;
        if (settings.aspectRatios.isEmpty()) {
            result.aspectRatioScore = 100;
        } else {
            double docShape = Math.min(width, height) / Math.max(width, height);
            for (double[] ratio : settings.aspectRatios) {
                double shape = Math.min(ratio[0], ratio[1]) / Math.max(ratio[0], ratio[1]);
                double score = 100 * Math.min(shape, docShape) / Math.max(shape, docShape);
                if (score > result.aspectRatioScore) {
                    result.aspectRatioScore = score;
                    orientationMismatch = (ratio[0] > ratio[1]) != (width > height) && ratio[0] != ratio[1];
                }
            }
        }
        result.totalScore = (result.angleScore + result.sizeScore + result.aspectRatioScore + result.lineCoverageScore) / 4;
        if (result.sizeScore < settings.acceptedSizeScore) {
            result.status = Status.TOO_SMALL;
        } else if (result.angleScore < settings.acceptedAngleScore) {
            result.status = Status.BAD_ANGLES;
        } else if (result.aspectRatioScore < settings.acceptedAspectRatioScore) {
            result.status = Status.BAD_ASPECT_RATIO;
        } else if (orientationMismatch && !settings.ignoreOrientationMismatch) {
            result.status = Status.ORIENTATION_MISMATCH;
        } else if (dark) {
            result.status = Status.TOO_DARK;
        } else {
            result.status = Status.OK;
        }
        return result;
    }

    private static int otsu(int[] histogram, int total) {
        long sumAll = 0;
        for (int v = 0; v < 256; v++) sumAll += (long) v * histogram[v];
        long sumDark = 0;
        int weightDark = 0;
        double best = -1;
        int threshold = 0;
        for (int t = 0; t < 256; t++) {
            weightDark += histogram[t];
            if (weightDark == 0) continue;
            int weightBright = total - weightDark;
            if (weightBright == 0) break;
            sumDark += (long) t * histogram[t];
            double meanDark = (double) sumDark / weightDark;
            double meanBright = (double) (sumAll - sumDark) / weightBright;
            double between = (double) weightDark * weightBright * (meanDark - meanBright) * (meanDark - meanBright);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }

    /** Pixel indexes of the largest 4-connected region brighter than the threshold. */
    private static int[] largestBrightComponent(int[] img, int w, int h, int threshold) {
        int[] label = new int[w * h];
        int[] queue = new int[w * h];
        int[] best = new int[0];
        int next = 0;
        for (int start = 0; start < img.length; start++) {
            if (img[start] <= threshold || label[start] != 0) continue;
            next++;
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            label[start] = next;
            while (head < tail) {
                int p = queue[head++];
                int x = p % w;
                int y = p / w;
                int[] neighbours = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int q : neighbours) {
                    if (q >= 0 && label[q] == 0 && img[q] > threshold) {
                        label[q] = next;
                        queue[tail++] = q;
                    }
                }
            }
            if (tail > best.length) {
                best = java.util.Arrays.copyOf(queue, tail);
            }
        }
        return best;
    }

    private static double shoelace(float[][] c) {
        double s = 0;
        for (int i = 0; i < c.length; i++) {
            float[] p = c[i];
            float[] q = c[(i + 1) % c.length];
            s += p[0] * q[1] - q[0] * p[1];
        }
        return s / 2;
    }

    private static double dist(PointF a, PointF b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
