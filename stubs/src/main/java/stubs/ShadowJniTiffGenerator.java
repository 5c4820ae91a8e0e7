package stubs;

import android.graphics.Bitmap;

import io.gallero.sdk.tiff.model.Binarization;
import io.gallero.sdk.tiff.model.TiffGeneratorParameters;
import io.gallero.tiff.JniTiffGenerator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the native TIFF generator behind JniTiffGenerator: begin takes the parameters and
 * a file path or memory as the target, each added page (image file, JPEG, NV21 frame or Bitmap,
 * turned upright by its orientation) becomes one page of a multi-page TIFF (see TiffStandInWriter),
 * and end writes the file or returns its bytes. Failures are reported as false or null, as the
 * native generator does.
 */
@Implements(value = JniTiffGenerator.class, isInAndroidSdk = false)
public class ShadowJniTiffGenerator {
    private TiffStandInWriter writer;
    private String targetPath;

    @Implementation
    protected long ctor() {
        // A fixed handle of 1 stands in for the address of a native object, and later calls ignore
        // the ptr, so the generation in progress lives in this shadow's writer and targetPath
        // fields.
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
        writer = null;
    }

    @Implementation
    protected boolean beginGenerationToBuffer(long nativeImplPtr, TiffGeneratorParameters parameters) {
        writer = new TiffStandInWriter(parameters);
        targetPath = null;
        return true;
    }

    @Implementation
    protected boolean beginGenerationToFile(long nativeImplPtr, String filePath, TiffGeneratorParameters parameters) {
        writer = new TiffStandInWriter(parameters);
        targetPath = filePath;
        return true;
    }

    @Implementation
    protected boolean addPageFromFile(long nativeImplPtr, String imagePath, Binarization binarization) {
        try {
            return writer != null && writer.addPage(NativeImageOps.decode(imagePath), binarization);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Implementation
    protected boolean addPageFromBuffer(long nativeImplPtr, byte[] buffer, int orientation, Binarization binarization) {
        try {
            return writer != null && writer.addPage(NativeImageOps.upright(NativeImageOps.decode(buffer), orientation), binarization);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Implementation
    protected boolean addPageFromNv21(long nativeImplPtr, byte[] nv21, int width, int height, int orientation,
                                      Binarization binarization) {
        try {
            return writer != null && writer.addPage(
                    NativeImageOps.upright(NativeImageOps.fromNv21(nv21, width, height), orientation), binarization);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Implementation
    protected boolean addPageFromBitmap(long nativeImplPtr, Bitmap bitmap, int orientation, Binarization binarization) {
        return writer != null && bitmap != null && writer.addPage(NativeImageOps.upright(bitmap, orientation), binarization);
    }

    @Implementation
    protected byte[] endGenerationToBuffer(long nativeImplPtr) {
        try {
            return writer == null ? null : writer.write();
        } catch (IOException e) {
            return null;
        } finally {
            writer = null;
        }
    }

    @Implementation
    protected boolean endGenerationToFile(long nativeImplPtr) {
        if (writer == null || targetPath == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(targetPath)) {
            out.write(writer.write());
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            writer = null;
        }
    }
}
