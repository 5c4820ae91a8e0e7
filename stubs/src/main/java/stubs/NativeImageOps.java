package stubs;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.PointF;

import java.util.List;

/**
 * Pixel routines shared by the stand-ins for the SDK's native image library (ImageRef, ImageProcessor,
 * the quality analyzer, the TIFF writer): colour conversion, rotation, perspective warp, colour
 * matrices, histograms and thresholds, all on ARGB pixel arrays of android.graphics.Bitmap.
 */
final class NativeImageOps {
    private NativeImageOps() {
    }

    static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    static Bitmap bitmap(int[] px, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, width, 0, 0, width, height);
        return out;
    }

    static int luma(int argb) {
        return (299 * ((argb >> 16) & 0xff) + 587 * ((argb >> 8) & 0xff) + 114 * (argb & 0xff)) / 1000;
    }

    static int[] luma(int[] px) {
        int[] y = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            y[i] = luma(px[i]);
        }
        return y;
    }

    static int gray(int value) {
        int v = clamp(value);
        return 0xff000000 | (v << 16) | (v << 8) | v;
    }

    static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }

    /** NV21 (Y plane, then interleaved V/U at half resolution) to ARGB, ITU-R BT.601. */
    static int[] nv21ToArgb(byte[] nv21, int width, int height) {
        int[] out = new int[width * height];
        int frame = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int yy = Math.max(0, (nv21[y * width + x] & 0xff) - 16);
                int uv = frame + (y >> 1) * width + (x & ~1);
                int v = uv < nv21.length ? (nv21[uv] & 0xff) - 128 : 0;
                int u = uv + 1 < nv21.length ? (nv21[uv + 1] & 0xff) - 128 : 0;
                int r = (1192 * yy + 1634 * v) >> 10;
                int g = (1192 * yy - 833 * v - 400 * u) >> 10;
                int b = (1192 * yy + 2066 * u) >> 10;
                out[y * width + x] = 0xff000000 | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
            }
        }
        return out;
    }

    /** Rotates clockwise by quarterTurns (0..3). */
    static Bitmap rotate(Bitmap src, int quarterTurns) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] in = pixels(src);
        int turns = ((quarterTurns % 4) + 4) % 4;
        if (turns == 0) {
            return bitmap(in, w, h);
        }
        int ow = turns == 2 ? w : h;
        int oh = turns == 2 ? h : w;
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx;
                int ny;
                if (turns == 1) {
                    nx = h - 1 - y;
                    ny = x;
                } else if (turns == 2) {
                    nx = w - 1 - x;
                    ny = h - 1 - y;
                } else {
                    nx = y;
                    ny = w - 1 - x;
                }
                out[ny * ow + nx] = in[y * w + x];
            }
        }
        return bitmap(out, ow, oh);
    }

    /**
     * Cuts the quadrilateral (normalized corners, clockwise from top left) out of src and warps it
     * to a rectangle as wide as its longer horizontal edge and as high as its longer vertical edge.
     */
    static Bitmap warp(Bitmap src, List<? extends PointF> polygon) {
        int w = src.getWidth();
        int h = src.getHeight();
        double[] sx = new double[4];
        double[] sy = new double[4];
        // The corners are taken clockwise from the top left whatever order the polygon lists them
        // in (the app's full polygon runs top-left, bottom-left, bottom-right, top-right): top-left
        // has the smallest x + y, bottom-right the largest, top-right the smallest y - x,
        // bottom-left the largest.
        int[] corner = new int[4];
        for (int i = 1; i < 4; i++) {
            PointF p = polygon.get(i);
            if (p.x + p.y < polygon.get(corner[0]).x + polygon.get(corner[0]).y) corner[0] = i;
            if (p.y - p.x < polygon.get(corner[1]).y - polygon.get(corner[1]).x) corner[1] = i;
            if (p.x + p.y > polygon.get(corner[2]).x + polygon.get(corner[2]).y) corner[2] = i;
            if (p.y - p.x > polygon.get(corner[3]).y - polygon.get(corner[3]).x) corner[3] = i;
        }
        if (corner[0] == corner[1] || corner[0] == corner[3] || corner[2] == corner[1] || corner[2] == corner[3]) {
            // A shape with no distinct corners this way (a diamond) keeps the order it came in.
            corner = new int[]{0, 1, 2, 3};
        }
        for (int i = 0; i < 4; i++) {
            sx[i] = polygon.get(corner[i]).x * w;
            sy[i] = polygon.get(corner[i]).y * h;
        }
        int ow = (int) Math.round(Math.max(Math.hypot(sx[1] - sx[0], sy[1] - sy[0]), Math.hypot(sx[2] - sx[3], sy[2] - sy[3])));
        int oh = (int) Math.round(Math.max(Math.hypot(sx[3] - sx[0], sy[3] - sy[0]), Math.hypot(sx[2] - sx[1], sy[2] - sy[1])));
        ow = Math.max(1, ow);
        oh = Math.max(1, oh);
        double[] m = homography(new double[]{0, ow, ow, 0}, new double[]{0, 0, oh, oh}, sx, sy);
        int[] in = pixels(src);
        int[] out = new int[ow * oh];
        for (int y = 0; y < oh; y++) {
            for (int x = 0; x < ow; x++) {
                double dx = x + 0.5;
                double dy = y + 0.5;
                double z = m[6] * dx + m[7] * dy + 1;
                double px = (m[0] * dx + m[1] * dy + m[2]) / z - 0.5;
                double py = (m[3] * dx + m[4] * dy + m[5]) / z - 0.5;
                out[y * ow + x] = sample(in, w, h, px, py);
            }
        }
        return bitmap(out, ow, oh);
    }

    private static int sample(int[] in, int w, int h, double x, double y) {
        x = Math.max(0, Math.min(w - 1, x));
        y = Math.max(0, Math.min(h - 1, y));
        int x0 = (int) x;
        int y0 = (int) y;
        int x1 = Math.min(w - 1, x0 + 1);
        int y1 = Math.min(h - 1, y0 + 1);
        double fx = x - x0;
        double fy = y - y0;
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            double top = ((in[y0 * w + x0] >>> shift) & 0xff) * (1 - fx) + ((in[y0 * w + x1] >>> shift) & 0xff) * fx;
            double bottom = ((in[y1 * w + x0] >>> shift) & 0xff) * (1 - fx) + ((in[y1 * w + x1] >>> shift) & 0xff) * fx;
            result |= clamp((int) Math.round(top * (1 - fy) + bottom * fy)) << shift;
        }
        return result;
    }

    /** The projective map taking (x[i], y[i]) to (u[i], v[i]), as 8 coefficients (the 9th is 1). */
    private static double[] homography(double[] x, double[] y, double[] u, double[] v) {
        double[][] a = new double[8][9];
        for (int i = 0; i < 4; i++) {
            a[2 * i] = new double[]{x[i], y[i], 1, 0, 0, 0, -x[i] * u[i], -y[i] * u[i], u[i]};
            a[2 * i + 1] = new double[]{0, 0, 0, x[i], y[i], 1, -x[i] * v[i], -y[i] * v[i], v[i]};
        }
        for (int col = 0; col < 8; col++) {
            int pivot = col;
            for (int r = col + 1; r < 8; r++) {
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
                    pivot = r;
                }
            }
            double[] t = a[col];
            a[col] = a[pivot];
            a[pivot] = t;
            for (int r = 0; r < 8; r++) {
                if (r != col && a[col][col] != 0) {
                    double f = a[r][col] / a[col][col];
                    for (int c = col; c < 9; c++) {
                        a[r][c] -= f * a[col][c];
                    }
                }
            }
        }
        double[] m = new double[8];
        for (int i = 0; i < 8; i++) {
            m[i] = a[i][i] == 0 ? 0 : a[i][8] / a[i][i];
        }
        return m;
    }

    /** Applies a ColorMatrix (4x5, translation in 0..255 units) to every pixel. */
    static void applyColorMatrix(int[] px, ColorMatrix matrix) {
        float[] m = matrix.getArray();
        for (int i = 0; i < px.length; i++) {
            int a = px[i] >>> 24;
            int r = (px[i] >> 16) & 0xff;
            int g = (px[i] >> 8) & 0xff;
            int b = px[i] & 0xff;
            int nr = clamp(Math.round(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]));
            int ng = clamp(Math.round(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]));
            int nb = clamp(Math.round(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]));
            int na = clamp(Math.round(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]));
            px[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
    }

    /** A matrix mapping the level range [low, high] of every colour channel to [0, 255]. */
    static ColorMatrix levels(float low, float high) {
        float scale = 255f / Math.max(1f, high - low);
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, -low * scale,
                0, scale, 0, 0, -low * scale,
                0, 0, scale, 0, -low * scale,
                0, 0, 0, 1, 0});
    }

    /** The level below which the given fraction of the values lies. */
    static int percentile(int[] histogram, double fraction) {
        long total = 0;
        for (int c : histogram) {
            total += c;
        }
        long target = (long) Math.floor(total * Math.max(0, Math.min(1, fraction)));
        long seen = 0;
        for (int level = 0; level < histogram.length; level++) {
            seen += histogram[level];
            if (seen > target) {
                return level;
            }
        }
        return histogram.length - 1;
    }

    static int[] histogram(int[] values, int width, int height, int border) {
        int[] hist = new int[256];
        for (int y = border; y < height - border; y++) {
            for (int x = border; x < width - border; x++) {
                hist[values[y * width + x]]++;
            }
        }
        return hist;
    }

    /** Otsu's threshold of a 256-level histogram. */
    static int otsu(int[] hist) {
        long total = 0;
        long sum = 0;
        for (int i = 0; i < 256; i++) {
            total += hist[i];
            sum += (long) i * hist[i];
        }
        long weightBack = 0;
        long sumBack = 0;
        double best = -1;
        int threshold = 128;
        for (int t = 0; t < 256; t++) {
            weightBack += hist[t];
            if (weightBack == 0) {
                continue;
            }
            long weightFore = total - weightBack;
            if (weightFore == 0) {
                break;
            }
            sumBack += (long) t * hist[t];
            double meanBack = (double) sumBack / weightBack;
            double meanFore = (double) (sum - sumBack) / weightFore;
            double between = (double) weightBack * weightFore * (meanBack - meanFore) * (meanBack - meanFore);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }

    /** Mean of each pixel's (2 radius + 1)² neighbourhood, from an integral image. */
    static int[] localMean(int[] y, int width, int height, int radius) {
        long[] integral = new long[(width + 1) * (height + 1)];
        for (int row = 0; row < height; row++) {
            long rowSum = 0;
            for (int col = 0; col < width; col++) {
                rowSum += y[row * width + col];
                integral[(row + 1) * (width + 1) + col + 1] = integral[row * (width + 1) + col + 1] + rowSum;
            }
        }
        int[] mean = new int[y.length];
        for (int row = 0; row < height; row++) {
            int y0 = Math.max(0, row - radius);
            int y1 = Math.min(height, row + radius + 1);
            for (int col = 0; col < width; col++) {
                int x0 = Math.max(0, col - radius);
                int x1 = Math.min(width, col + radius + 1);
                long s = integral[y1 * (width + 1) + x1] - integral[y0 * (width + 1) + x1]
                        - integral[y1 * (width + 1) + x0] + integral[y0 * (width + 1) + x0];
                mean[row * width + col] = (int) (s / ((long) (x1 - x0) * (y1 - y0)));
            }
        }
        return mean;
    }

    /**
     * Adaptive threshold: a pixel is black when it is darker than its neighbourhood mean by more
     * than the fraction k. Pixels in flat areas (within flat levels of the mean) stay white. With
     * antialiased, pixels near the threshold get grey levels instead of a hard edge.
     */
    static void binarize(int[] px, int width, int height, int radius, double k, int flat, boolean antialiased) {
        int[] y = luma(px);
        int[] mean = localMean(y, width, height, Math.max(1, radius));
        for (int i = 0; i < px.length; i++) {
            double threshold = mean[i] * (1 - k);
            int value;
            if (mean[i] - y[i] <= flat) {
                value = 255;
            } else if (antialiased) {
                value = clamp((int) Math.round(128 + (y[i] - threshold) * 16));
            } else {
                value = y[i] < threshold ? 0 : 255;
            }
            px[i] = gray(value);
        }
    }

    /** Decodes a JPEG (or other encoded) image, or throws when the data holds none. */
    static Bitmap decode(byte[] data) {
        Bitmap bitmap = data == null ? null : android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("The data holds no decodable image");
        }
        return bitmap;
    }

    /** Reads an image file, or throws when there is none. */
    static Bitmap decode(String path) {
        try {
            return decode(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)));
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException("No image at " + path, e);
        }
    }

    /** An NV21 camera frame as a Bitmap. */
    static Bitmap fromNv21(byte[] nv21, int width, int height) {
        if (nv21 == null || nv21.length < width * height) {
            throw new IllegalArgumentException("The buffer is smaller than " + width + "x" + height);
        }
        return bitmap(nv21ToArgb(nv21, width, height), width, height);
    }

    /** Turns the image upright when it was taken at the given clockwise orientation in degrees. */
    static Bitmap upright(Bitmap bitmap, int orientationDegrees) {
        int turns = Math.round(orientationDegrees / 90f);
        return turns % 4 == 0 ? bitmap : rotate(bitmap, turns);
    }
}
