/*
 * Each entry point reduces its input to one grey value per pixel and passes it to analyze. NV21
 * uses its leading Y plane, BGR a weighted sum, and Bitmap and JPEG NativeImageOps.luma; the
 * orientation argument is never used. analyze subsamples by an integer step and scores cells tile
 * by tile, using the configuration cloned by setConfig. From the collected qualities it builds a
 * cumulative histogram, the count of thresholds met, and the optional orientation and heatmap.
 * Handles come from a shared counter, so each ctorNative call returns a new number, and dtor frees
 * nothing.
 */
package stubs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.gallero.sdk.core.BasicImageLoadOptions;
import io.gallero.sdk.core.ImageRef;
import io.gallero.sdk.process.DocumentQuality;
import io.gallero.sdk.process.DocumentQualityAnalyzerConfiguration;
import io.gallero.sdk.process.DocumentQualityAnalyzerResult;
import io.gallero.sdk.process.DocumentQualityThreshold;
import io.gallero.sdk.process.JniDocumentQualityAnalyzer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native document quality analyzer. It rates sharpness, not learned features:
 * the grey image (at most maxImageSize on its longer side) is cut into 12-pixel cells; a cell with
 * enough contrast counts as a symbol, and its quality is the steepest step between neighbouring
 * pixels over the cell's contrast (1 for a crisp edge, lower the more it is blurred). Tiles of
 * tileSize are visited from the centre out until earlyStopIfNSymbolsFound symbols are found and
 * minProcessedFraction of the image is seen, or maxProcessedFraction is reached. A document is
 * found with at least minEstimatedNumberOfSymbolsForDocument symbols; the quality level is the
 * number of thresholds (symbolQuality, symbolRatio) met, looked up in qualityIndices.
 */
@Implements(value = JniDocumentQualityAnalyzer.class, isInAndroidSdk = false)
public class ShadowJniDocumentQualityAnalyzer {
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final int CELL = 12;
    private static final int MIN_CONTRAST = 40;
    private static final int BINS = 10;

    private DocumentQualityAnalyzerConfiguration config = new DocumentQualityAnalyzerConfiguration();

    @Implementation
    protected long ctorNative() {
        return HANDLES.incrementAndGet();
    }

    @Implementation
    protected void dtor(long coreInstancePtr) {
    }

    @Implementation
    protected void setConfig(long coreInstancePtr, DocumentQualityAnalyzerConfiguration configuration) {
        config = configuration.clone();
    }

    @Implementation
    protected DocumentQualityAnalyzerResult analyzeOnNv21(long ptr, byte[] nv21, int width, int height, int orientation) {
        int[] y = new int[width * height];
        for (int i = 0; i < y.length; i++) {
            y[i] = nv21[i] & 0xff;
        }
        return analyze(y, width, height);
    }

    @Implementation
    protected DocumentQualityAnalyzerResult analyzeOnBgr(long ptr, byte[] bgr, int width, int height, int orientation) {
        int[] y = new int[width * height];
        for (int i = 0; i < y.length; i++) {
            y[i] = (114 * (bgr[3 * i] & 0xff) + 587 * (bgr[3 * i + 1] & 0xff) + 299 * (bgr[3 * i + 2] & 0xff)) / 1000;
        }
        return analyze(y, width, height);
    }

    @Implementation
    protected DocumentQualityAnalyzerResult analyzeOnBitmap(long ptr, Bitmap bitmap, int orientation) {
        return analyze(NativeImageOps.luma(NativeImageOps.pixels(bitmap)), bitmap.getWidth(), bitmap.getHeight());
    }

    @Implementation
    protected DocumentQualityAnalyzerResult analyzeOnJpeg(long ptr, byte[] jpeg, int orientation) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("The buffer holds no JPEG image");
        }
        return analyzeOnBitmap(ptr, bitmap, orientation);
    }

    private DocumentQualityAnalyzerResult analyze(int[] luma, int width, int height) {
        int step = (int) Math.ceil((double) Math.max(width, height) / Math.max(1, config.getMaxImageSize()));
        int w = Math.max(1, width / step);
        int h = Math.max(1, height / step);
        int[] y = new int[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                y[row * w + col] = luma[row * step * width + col * step];
            }
        }

        int tile = Math.max(CELL, config.getTileSize());
        List<int[]> tiles = new ArrayList<>();
        for (int ty = 0; ty < h; ty += tile) {
            for (int tx = 0; tx < w; tx += tile) {
                tiles.add(new int[]{tx, ty});
            }
        }
        double cx = w / 2.0;
        double cy = h / 2.0;
        tiles.sort((a, b) -> Double.compare(Math.hypot(a[0] + tile / 2.0 - cx, a[1] + tile / 2.0 - cy),
                Math.hypot(b[0] + tile / 2.0 - cx, b[1] + tile / 2.0 - cy)));

        List<Double> qualities = new ArrayList<>();
        int cellsX = (w + CELL - 1) / CELL;
        int cellsY = (h + CELL - 1) / CELL;
        double[] heat = new double[cellsX * cellsY];
        long processed = 0;
        long area = (long) w * h;
        for (int[] t : tiles) {
            double fraction = (double) processed / area;
            if (fraction >= config.getMaxProcessedFraction() && processed > 0
                    || qualities.size() >= config.getEarlyStopIfNSymbolsFound() && fraction >= config.getMinProcessedFraction()) {
                break;
            }
            int tx1 = Math.min(w, t[0] + tile);
            int ty1 = Math.min(h, t[1] + tile);
            for (int by = t[1]; by < ty1; by += CELL) {
                for (int bx = t[0]; bx < tx1; bx += CELL) {
                    double q = cellQuality(y, w, bx, by, Math.min(tx1, bx + CELL), Math.min(ty1, by + CELL));
                    if (q >= 0) {
                        qualities.add(q);
                        heat[(by / CELL) * cellsX + bx / CELL] = q;
                    }
                }
            }
            processed += (long) (tx1 - t[0]) * (ty1 - t[1]);
        }

        List<Integer> histogram = new ArrayList<>();
        for (int bin = 1; bin <= BINS; bin++) {
            int below = 0;
            for (double q : qualities) {
                if (q < (double) bin / BINS || bin == BINS) {
                    below++;
                }
            }
            histogram.add(below);
        }

        DocumentQuality quality = null;
        if (!qualities.isEmpty()) {
            int met = 0;
            for (DocumentQualityThreshold threshold : config.getQualityThresholds()) {
                int good = 0;
                for (double q : qualities) {
                    if (q >= threshold.getSymbolQuality()) {
                        good++;
                    }
                }
                if ((double) good / qualities.size() >= threshold.getSymbolRatio()) {
                    met++;
                }
            }
            List<DocumentQuality> indices = config.getQualityIndices();
            quality = indices.get(Math.min(met, indices.size() - 1));
        }

        Double orientation = config.getDetectOrientation() ? textOrientation(y, w, h) : null;
        ImageRef heatmap = null;
        if (config.getReturnQualityHeatmap()) {
            int[] px = new int[heat.length];
            for (int i = 0; i < heat.length; i++) {
                px[i] = NativeImageOps.gray((int) Math.round(heat[i] * 255));
            }
            heatmap = ImageRef.fromBitmap(NativeImageOps.bitmap(px, cellsX, cellsY), new BasicImageLoadOptions());
        }
        boolean found = qualities.size() >= config.getMinEstimatedNumberOfSymbolsForDocument();
        return new DocumentQualityAnalyzerResult(found, quality, orientation, histogram, heatmap);
    }

    /** The cell's sharpness in [0, 1], or -1 when its contrast is too low for a symbol. */
    private static double cellQuality(int[] y, int w, int x0, int y0, int x1, int y1) {
        int min = 255;
        int max = 0;
        int steepest = 0;
        for (int row = y0; row < y1; row++) {
            for (int col = x0; col < x1; col++) {
                int v = y[row * w + col];
                min = Math.min(min, v);
                max = Math.max(max, v);
                if (col + 1 < x1) {
                    steepest = Math.max(steepest, Math.abs(v - y[row * w + col + 1]));
                }
                if (row + 1 < y1) {
                    steepest = Math.max(steepest, Math.abs(v - y[(row + 1) * w + col]));
                }
            }
        }
        int contrast = max - min;
        return contrast < MIN_CONTRAST ? -1 : Math.min(1.0, (double) steepest / contrast);
    }

    /** 0 when the rows vary more than the columns (horizontal text lines), else 90. */
    private static double textOrientation(int[] y, int w, int h) {
        double[] rows = new double[h];
        double[] cols = new double[w];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                rows[row] += y[row * w + col] / (double) w;
                cols[col] += y[row * w + col] / (double) h;
            }
        }
        return variance(rows) >= variance(cols) ? 0.0 : 90.0;
    }

    private static double variance(double[] values) {
        double mean = 0;
        for (double v : values) {
            mean += v / values.length;
        }
        double var = 0;
        for (double v : values) {
            var += (v - mean) * (v - mean) / values.length;
        }
        return var;
    }
}
