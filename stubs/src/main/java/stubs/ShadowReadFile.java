package stubs;

import android.graphics.Bitmap;

import com.googlecode.leptonica.android.ReadFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Leptonica's image reading natives behind ReadFile (see TessStandIn): a bitmap or an
 * image file becomes a Pix of its pixels.
 */
@Implements(value = ReadFile.class, isInAndroidSdk = false)
public class ShadowReadFile {
    @Implementation
    protected static long nativeReadBitmap(Bitmap bitmap) {
        return TessStandIn.addPix(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    @Implementation
    protected static long nativeReadFile(String filePath) {
        Bitmap bitmap = NativeImageOps.decode(filePath);
        return bitmap == null ? 0L : TessStandIn.addPix(bitmap);
    }

    @Implementation
    protected static long nativeReadMem(byte[] encodedData, int size) {
        Bitmap bitmap = NativeImageOps.decode(encodedData);
        return bitmap == null ? 0L : TessStandIn.addPix(bitmap);
    }
}
