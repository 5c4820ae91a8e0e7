/*
 * Builds each TIFF in Java instead of native code: every bitmap, or every file decoded by
 * NativeImageOps, is added as a page to a new TiffStandInWriter, whose bytes are returned or
 * written to the path. A page the writer refuses, an IllegalArgumentException while decoding, or
 * an IOException gives null or false, and the writer handle argument is never read.
 */
package stubs;

import android.graphics.Bitmap;

import io.gallero.sdk.tiff.model.Binarization;
import io.gallero.sdk.tiff.model.TiffGeneratorParameters;
import io.gallero.tiffwriter.NativeTIFFWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the native one-call TIFF writer behind NativeTIFFWriter: the given bitmaps or image
 * files become the pages of one TIFF (see TiffStandInWriter; pages are binarized when the
 * parameters name a binarization filter), written to a file or returned as bytes. Failures are
 * reported as false or null.
 */
@Implements(value = NativeTIFFWriter.class, isInAndroidSdk = false)
public class ShadowNativeTIFFWriter {

    @Implementation
    protected long ctor() {
        return 1L;
    }

    @Implementation
    protected void dtor(long pointer) {
    }

    @Implementation
    protected boolean writeTIFF(long writerHandle, Bitmap[] images, String path, TiffGeneratorParameters parameters) {
        return toFile(fromBitmaps(images, parameters), path);
    }

    @Implementation
    protected boolean writeTIFFFromFilePaths(long writerHandle, String[] filePaths, String path, TiffGeneratorParameters parameters) {
        return toFile(fromFiles(filePaths, parameters), path);
    }

    @Implementation
    protected byte[] writeTIFFToBuffer(long writerHandle, Bitmap[] images, TiffGeneratorParameters parameters) {
        return fromBitmaps(images, parameters);
    }

    @Implementation
    protected byte[] writeTIFFFromFilePathsToBuffer(long writerHandle, String[] filePaths, TiffGeneratorParameters parameters) {
        return fromFiles(filePaths, parameters);
    }

    private static byte[] fromBitmaps(Bitmap[] images, TiffGeneratorParameters parameters) {
        TiffStandInWriter writer = new TiffStandInWriter(parameters);
        for (Bitmap image : images) {
            if (!writer.addPage(image, Binarization.ENABLED_IF_BINARIZATION_FILTER_SET)) {
                return null;
            }
        }
        return write(writer);
    }

    private static byte[] fromFiles(String[] filePaths, TiffGeneratorParameters parameters) {
        TiffStandInWriter writer = new TiffStandInWriter(parameters);
        try {
            for (String path : filePaths) {
                if (!writer.addPage(NativeImageOps.decode(path), Binarization.ENABLED_IF_BINARIZATION_FILTER_SET)) {
                    return null;
                }
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return write(writer);
    }

    private static byte[] write(TiffStandInWriter writer) {
        try {
            return writer.write();
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean toFile(byte[] tiff, String path) {
        if (tiff == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(tiff);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
