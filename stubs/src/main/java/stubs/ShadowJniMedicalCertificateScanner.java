package stubs;

import android.graphics.Bitmap;

import io.gallero.mc.JniMedicalCertificateScanner;
import io.gallero.sdk.mc.MedicalCertificateScanningParameters;
import io.gallero.sdk.mc.MedicalCertificateScanningResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plain stand-in for the native medical certificate scanner behind JniMedicalCertificateScanner:
 * no served engine reads the forms, so every scan is unsuccessful with an empty patient info box,
 * no check boxes and no dates.
 */
@Implements(value = JniMedicalCertificateScanner.class, isInAndroidSdk = false)
public class ShadowJniMedicalCertificateScanner {

    @Implementation
    protected long ctor(String tessDataPath) {
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    /**
     * The frame, orientation and parameters are all ignored here, as they are in every other scan
     * method of this shadow, so a result never depends on its input, unlike a scanner that reads
     * the image.
     */
    @Implementation
    protected MedicalCertificateScanningResult scan(long ptr, byte[] nv21, int width, int height, int orientation,
                                                    MedicalCertificateScanningParameters parameters) {
        return NoRecognition.medicalCertificate();
    }

    @Implementation
    protected MedicalCertificateScanningResult scanFromBgr(long ptr, byte[] bgr, int width, int height, int orientation,
                                                           MedicalCertificateScanningParameters parameters) {
        return NoRecognition.medicalCertificate();
    }

    @Implementation
    protected MedicalCertificateScanningResult scanFromBitmap(long ptr, Bitmap image, int orientation,
                                                              MedicalCertificateScanningParameters parameters) {
        return NoRecognition.medicalCertificate();
    }

    @Implementation
    protected MedicalCertificateScanningResult scanInArea(long ptr, byte[] nv21, int width, int height, int orientation,
                                                          MedicalCertificateScanningParameters parameters,
                                                          int areaLeft, int areaTop, int areaWidth, int areaHeight) {
        return NoRecognition.medicalCertificate();
    }

    @Implementation
    protected MedicalCertificateScanningResult scanFromJpeg(long ptr, byte[] jpeg, int orientation,
                                                            MedicalCertificateScanningParameters parameters) {
        return NoRecognition.medicalCertificate();
    }
}
