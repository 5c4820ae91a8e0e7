/*
 * Wraps one full-frame MRZ scan as a one-argument function. The constructor captures the scanner,
 * image bytes, width, stride, orientation, scanning mode and a variant code. invoke converts its
 * Number argument to a long handle for scanFrame, which forwards the same captured arguments to
 * one of three scanner methods chosen by the variant. The result comes back unchanged through
 * invoke.
 */
package io.gallero.mrz;

import functions.Function1;

import lambdas.ArityLambda;

import io.gallero.sdk.mrz.MrzScannerResult;
import io.gallero.sdk.mrz.MrzScanningMode;

public final class MrzScanFunction extends ArityLambda implements Function1 {
    // 0 scans the raw frame, 1 scans BGR data, any other value scans JPEG data
    public final int $variant;
    public final JniMrzScanner $scanner;
    public final byte[] $imageData;
    public final int $width;
    public final int $stride;
    public final int $orientation;
    public final MrzScanningMode $mode;

    public MrzScanFunction(JniMrzScanner jniMrzScanner, byte[] imageData, int width, int stride, int orientation, MrzScanningMode mrzScanningMode, int variant) {
        super(1);
        this.$variant = variant;
        this.$scanner = jniMrzScanner;
        this.$imageData = imageData;
        this.$width = width;
        this.$stride = stride;
        this.$orientation = orientation;
        this.$mode = mrzScanningMode;
    }

    public final MrzScannerResult scanFrame(long handle) {
        int variant = this.$variant;
        int stride = this.$stride;
        int orientation = this.$orientation;
        // Values other than 0 and 1, such as 2 or -1, all reach scanFromJpeg.
        switch (variant) {
            case 0:
                return this.$scanner.scan(handle, this.$imageData, this.$width, stride, orientation, this.$mode);
            case 1:
                return this.$scanner.scanFromBgr(handle, this.$imageData, this.$width, stride, orientation, this.$mode);
            default:
                return this.$scanner.scanFromJpeg(handle, this.$imageData, this.$width, stride, orientation, this.$mode);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.$variant;
        Object scanFrame = scanFrame(((Number) obj).longValue());
        // All three branches return the same result; the variant only changes which scanner method
        // scanFrame picked.
        switch (variant) {
            case 0:
                return scanFrame;
            case 1:
                return scanFrame;
            default:
                return scanFrame;
        }
    }
}
