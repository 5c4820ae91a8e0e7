/*
 * Keeps each Pix as an ARGB_8888 bitmap in TessStandIn's table of handles; a clone gets its own
 * handle onto the same bitmap, and a copy gets a new bitmap.
 */
package stubs;

import android.graphics.Bitmap;

import com.googlecode.leptonica.android.Pix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Leptonica's image natives behind Pix (see TessStandIn): a Pix is the bitmap it was
 * read from, and tells its size, depth (32) and pixels.
 */
@Implements(value = Pix.class, isInAndroidSdk = false)
public class ShadowPix {
    /**
     * The depth d is ignored and every Pix here reports depth 32, whereas Leptonica creates the
     * Pix with the depth asked for.
     */
    @Implementation
    protected static long nativeCreatePix(int w, int h, int d) {
        return TessStandIn.addPix(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
    }

    @Implementation
    protected static long nativeClone(long nativePix) {
        return TessStandIn.addPix(TessStandIn.pix(nativePix));
    }

    @Implementation
    protected static long nativeCopy(long nativePix) {
        Bitmap bitmap = TessStandIn.pix(nativePix);
        return TessStandIn.addPix(bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    @Implementation
    protected static void nativeDestroy(long nativePix) {
        synchronized (TessStandIn.class) {
            TessStandIn.pixes.remove(nativePix);
        }
    }

    @Implementation
    protected static int nativeGetRefCount(long nativePix) {
        return 1;
    }

    @Implementation
    protected static boolean nativeGetDimensions(long nativePix, int[] dimensions) {
        Bitmap bitmap = TessStandIn.pix(nativePix);
        if (bitmap == null) {
            return false;
        }
        dimensions[0] = bitmap.getWidth();
        dimensions[1] = bitmap.getHeight();
        dimensions[2] = 32;
        return true;
    }

    @Implementation
    protected static int nativeGetWidth(long nativePix) {
        Bitmap bitmap = TessStandIn.pix(nativePix);
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Implementation
    protected static int nativeGetHeight(long nativePix) {
        Bitmap bitmap = TessStandIn.pix(nativePix);
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Implementation
    protected static int nativeGetDepth(long nativePix) {
        return 32;
    }

    @Implementation
    protected static int nativeGetPixel(long nativePix, int x, int y) {
        return TessStandIn.pix(nativePix).getPixel(x, y);
    }

    @Implementation
    protected static void nativeSetPixel(long nativePix, int x, int y, int color) {
        TessStandIn.pix(nativePix).setPixel(x, y, color);
    }
}
