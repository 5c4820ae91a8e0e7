package stubs;

import android.graphics.Rect;

import io.gallero.sdk.vin.VinScannerConfiguration;
import io.gallero.sdk.vin.VinScannerResult;
import io.gallero.vin.JniVinScanner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plain stand-in for the native VIN scanner behind JniVinScanner: no served engine reads VINs from
 * images, so every scan gives no text, and no barcode (or "extraction disabled" when the
 * configuration turns barcode extraction off).
 */
@Implements(value = JniVinScanner.class, isInAndroidSdk = false)
public class ShadowJniVinScanner {
    private boolean barcodeExtraction;

    @Implementation
    protected long ctor(VinScannerConfiguration configuration) {
        barcodeExtraction = configuration.getExtractVINFromBarcode();
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected VinScannerResult jniScan(long ptr, byte[] nv21, int width, int height, int orientation, Rect finderRect) {
        return NoRecognition.vin(barcodeExtraction);
    }
}
