/*
 * Robolectric shadow of ImageProcessor that changes pixels in Java rather than in native code.
 * Each call fetches the pooled Bitmap through ShadowImageRef, computes new pixels with
 * NativeImageOps, and swaps them in with ShadowImageRef.replace. Handles are only increasing
 * counters, and every ptr argument is ignored. A released or closed image, an invalid argument, or
 * a filter class that apply doesn't handle makes the call return false instead of throwing.
 */
package stubs;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.PointF;

import io.gallero.sdk.core.ImageRef;
import io.gallero.sdk.core.ImageRotation;
import io.gallero.sdk.core.processor.ImageProcessor;
import io.gallero.sdk.imagefilters.BrightnessFilter;
import io.gallero.sdk.imagefilters.ColorDocumentFilter;
import io.gallero.sdk.imagefilters.ContrastFilter;
import io.gallero.sdk.imagefilters.CustomBinarizationFilter;
import io.gallero.sdk.imagefilters.GalleroBinarizationFilter;
import io.gallero.sdk.imagefilters.GrayscaleFilter;
import io.gallero.sdk.imagefilters.LegacyFilter;
import io.gallero.sdk.imagefilters.OutputMode;
import io.gallero.sdk.imagefilters.ParametricFilter;
import io.gallero.sdk.imagefilters.WhiteBlackPointFilter;
import io.gallero.sdk.process.ImageFilterType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native image processor behind io.gallero.sdk.core.processor.ImageProcessor. It
 * edits a pooled image (see ShadowImageRef) in place: quarter-turn rotation, crop of a normalized
 * quadrilateral with a perspective warp, downscaling to a maximum side, and each ParametricFilter
 * kind (colour matrices, level stretching, global and adaptive thresholds). A call returns false
 * when the image or the arguments can't be processed.
 */
@Implements(value = ImageProcessor.class, isInAndroidSdk = false)
public class ShadowCoreImageProcessor {
    private static final AtomicLong HANDLES = new AtomicLong();

    @Implementation
    protected long ctor() {
        return HANDLES.incrementAndGet();
    }

    @Implementation
    protected void dtor(long ptr) {
    }

    @Implementation
    protected boolean rotate(long ptr, ImageRef container, ImageRotation rotation) {
        Bitmap bitmap = bitmapOf(container);
        if (bitmap == null) {
            return false;
        }
        ShadowImageRef.replace(container, NativeImageOps.rotate(bitmap, ShadowImageRef.quarterTurns(rotation)));
        return true;
    }

    @Implementation
    protected boolean crop(long ptr, ImageRef container, List<? extends PointF> polygon) {
        Bitmap bitmap = bitmapOf(container);
        if (bitmap == null || polygon == null || polygon.size() != 4) {
            return false;
        }
        ShadowImageRef.replace(container, NativeImageOps.warp(bitmap, polygon));
        return true;
    }

    @Implementation
    protected boolean resize(long ptr, ImageRef container, int maxSize) {
        Bitmap bitmap = bitmapOf(container);
        if (bitmap == null || maxSize <= 0) {
            return false;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSize) {
            float scale = (float) maxSize / longest;
            ShadowImageRef.replace(container, Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true));
        }
        return true;
    }

    @Implementation
    protected boolean applyFilter(long ptr, ImageRef container, ParametricFilter filter) {
        Bitmap bitmap = bitmapOf(container);
        if (bitmap == null) {
            return false;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = NativeImageOps.pixels(bitmap);
        try {
            apply(px, w, h, filter);
        } catch (IllegalStateException e) {
            return false;
        }
        ShadowImageRef.replace(container, NativeImageOps.bitmap(px, w, h));
        return true;
    }

    static void apply(int[] px, int w, int h, ParametricFilter filter) {
        if (filter instanceof BrightnessFilter) {
            float shift = (float) (((BrightnessFilter) filter).getBrightness() * 255);
            ColorMatrix m = new ColorMatrix();
            m.set(new float[]{1, 0, 0, 0, shift, 0, 1, 0, 0, shift, 0, 0, 1, 0, shift, 0, 0, 0, 1, 0});
            NativeImageOps.applyColorMatrix(px, m);
        } else if (filter instanceof ContrastFilter) {
            double c = ((ContrastFilter) filter).getContrast();
            float scale = (float) (c >= 0 ? 1 / Math.max(1e-3, 1 - Math.min(c, 1)) : 1 + Math.max(c, -1));
            float shift = 127.5f * (1 - scale);
            ColorMatrix m = new ColorMatrix();
            m.setScale(scale, scale, scale, 1);
            m.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, shift, 0, 1, 0, 0, shift, 0, 0, 1, 0, shift, 0, 0, 0, 1, 0}));
            NativeImageOps.applyColorMatrix(px, m);
        } else if (filter instanceof GrayscaleFilter) {
            GrayscaleFilter g = (GrayscaleFilter) filter;
            grayscale(px, w, h, g.getBorderWidthFraction(), g.getBlackOutliersFraction(), g.getWhiteOutliersFraction());
        } else if (filter instanceof WhiteBlackPointFilter) {
            WhiteBlackPointFilter f = (WhiteBlackPointFilter) filter;
            NativeImageOps.applyColorMatrix(px, NativeImageOps.levels((float) f.getBlackPoint() * 255, (float) f.getWhitePoint() * 255));
        } else if (filter instanceof ColorDocumentFilter) {
            colorDocument(px, w, h);
        } else if (filter instanceof GalleroBinarizationFilter) {
            boolean antialiased = ((GalleroBinarizationFilter) filter).getOutputMode() == OutputMode.ANTIALIASED;
            NativeImageOps.binarize(px, w, h, Math.max(8, Math.min(w, h) / 16), 0.15, 0, antialiased);
        } else if (filter instanceof CustomBinarizationFilter) {
            CustomBinarizationFilter f = (CustomBinarizationFilter) filter;
            double k = 0.05 * (f.getPreset().ordinal() + 1);
            NativeImageOps.binarize(px, w, h, f.getRadius(), k, (int) Math.round(f.getDenoise() * 16),
                    f.getOutputMode() == OutputMode.ANTIALIASED);
        } else if (filter instanceof LegacyFilter) {
            legacy(px, w, h, ImageFilterType.getByCode(((LegacyFilter) filter).getFilterType()));
        } else {
            throw new IllegalStateException("Unknown filter " + filter);
        }
    }

    /** Luminance, with its levels stretched between the black and white points of the inner area. */
    private static void grayscale(int[] px, int w, int h, double borderFraction, double blackOutliers, double whiteOutliers) {
        int[] y = NativeImageOps.luma(px);
        int border = (int) Math.min(Math.min(w, h) / 2 - 1, Math.round(Math.min(w, h) * borderFraction));
        int[] hist = NativeImageOps.histogram(y, w, h, Math.max(0, border));
        int black = NativeImageOps.percentile(hist, blackOutliers);
        int white = NativeImageOps.percentile(hist, 1 - whiteOutliers);
        float scale = 255f / Math.max(1, white - black);
        for (int i = 0; i < px.length; i++) {
            px[i] = NativeImageOps.gray(Math.round((y[i] - black) * scale));
        }
    }

    /** White balance by stretching each channel between its 0.5 % and 99.5 % levels, then more saturation. */
    private static void colorDocument(int[] px, int w, int h) {
        float[] low = new float[3];
        float[] high = new float[3];
        for (int c = 0; c < 3; c++) {
            int[] hist = new int[256];
            for (int p : px) {
                hist[(p >> (16 - 8 * c)) & 0xff]++;
            }
            low[c] = NativeImageOps.percentile(hist, 0.005);
            high[c] = NativeImageOps.percentile(hist, 0.995);
        }
        float[] scale = new float[3];
        for (int c = 0; c < 3; c++) {
            scale[c] = 255f / Math.max(1f, high[c] - low[c]);
        }
        ColorMatrix m = new ColorMatrix(new float[]{
                scale[0], 0, 0, 0, -low[0] * scale[0],
                0, scale[1], 0, 0, -low[1] * scale[1],
                0, 0, scale[2], 0, -low[2] * scale[2],
                0, 0, 0, 1, 0});
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(1.2f);
        m.postConcat(saturation);
        NativeImageOps.applyColorMatrix(px, m);
    }

    /** The deprecated fixed filters, each as one of the parametric operations. */
    private static void legacy(int[] px, int w, int h, ImageFilterType type) {
        int radius = Math.max(8, Math.min(w, h) / 16);
        switch (type) {
            case NONE:
                break;
            case COLOR_ENHANCED:
            case COLOR_DOCUMENT:
                colorDocument(px, w, h);
                break;
            case GRAYSCALE:
                grayscale(px, w, h, 0.06, 0.0, 0.02);
                break;
            case PURE_GRAYSCALE: {
                ColorMatrix m = new ColorMatrix();
                m.setSaturation(0);
                NativeImageOps.applyColorMatrix(px, m);
                break;
            }
            case OTSU_BINARIZATION: {
                int[] y = NativeImageOps.luma(px);
                int t = NativeImageOps.otsu(NativeImageOps.histogram(y, w, h, 0));
                for (int i = 0; i < px.length; i++) {
                    px[i] = NativeImageOps.gray(y[i] <= t ? 0 : 255);
                }
                break;
            }
            case BACKGROUND_CLEAN: {
                int[] y = NativeImageOps.luma(px);
                int[] mean = NativeImageOps.localMean(y, w, h, radius);
                for (int i = 0; i < px.length; i++) {
                    if (y[i] >= mean[i] * 0.9) {
                        px[i] = 0xffffffff;
                    }
                }
                break;
            }
            case EDGE_HIGHLIGHT:
            case SENSITIVE_BINARIZATION:
            case LOW_LIGHT_BINARIZATION:
            case LOW_LIGHT_BINARIZATION_2:
                NativeImageOps.binarize(px, w, h, radius, 0.05, 0, false);
                break;
            case BINARIZED:
            case BLACK_AND_WHITE:
                NativeImageOps.binarize(px, w, h, radius, 0.15, 0, true);
                break;
            default:
                NativeImageOps.binarize(px, w, h, radius, 0.15, 0, false);
        }
    }

    private static Bitmap bitmapOf(ImageRef container) {
        try {
            return ShadowImageRef.bitmapOf(container);
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
