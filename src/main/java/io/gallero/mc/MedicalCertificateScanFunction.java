/*
 * Wraps one medical certificate scan as a one-argument function. The constructor captures the
 * scanner, image bytes, width, stride, orientation, scanning parameters and a variant code. invoke
 * later turns its argument into a long handle and hands it to scanFrame, which uses the variant to
 * choose the scanner call that receives the captured values. No field changes after construction,
 * so every call with the same handle passes the scanner identical arguments.
 */
package io.gallero.mc;

import functions.Function1;

import lambdas.ArityLambda;

import io.gallero.sdk.mc.MedicalCertificateScanningParameters;
import io.gallero.sdk.mc.MedicalCertificateScanningResult;

public final class MedicalCertificateScanFunction extends ArityLambda implements Function1 {
    // 0 scans the raw frame, any other value scans BGR data
    public final int $variant;
    public final JniMedicalCertificateScanner $scanner;
    public final byte[] $imageData;
    public final int $width;
    public final int $stride;
    public final int $orientation;
    public final MedicalCertificateScanningParameters $parameters;

    public MedicalCertificateScanFunction(JniMedicalCertificateScanner jniMedicalCertificateScanner, byte[] imageData, int width, int stride, int orientation, MedicalCertificateScanningParameters medicalCertificateScanningParameters, int variant) {
        super(1);
        this.$variant = variant;
        this.$scanner = jniMedicalCertificateScanner;
        this.$imageData = imageData;
        this.$width = width;
        this.$stride = stride;
        this.$orientation = orientation;
        this.$parameters = medicalCertificateScanningParameters;
    }

    public final MedicalCertificateScanningResult scanFrame(long handle) {
        int variant = this.$variant;
        int stride = this.$stride;
        int orientation = this.$orientation;
        MedicalCertificateScanningParameters medicalCertificateScanningParameters = this.$parameters;
        // Variant 0 calls scan, and every other value, negative ones included, falls through to
        // scanFromBgr.
        switch (variant) {
            case 0:
                return this.$scanner.scan(handle, this.$imageData, this.$width, stride, orientation, medicalCertificateScanningParameters);
            default:
                return this.$scanner.scanFromBgr(handle, this.$imageData, this.$width, stride, orientation, medicalCertificateScanningParameters);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.$variant;
        // The argument must be a Number: any other type throws ClassCastException, and null throws
        // NullPointerException, before any scan runs.
        Object scanFrame = scanFrame(((Number) obj).longValue());
        // Both branches return the same object, so the variant only matters for which scanner
        // method scanFrame called.
        switch (variant) {
            case 0:
                return scanFrame;
            default:
                return scanFrame;
        }
    }
}
