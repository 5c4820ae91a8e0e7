/*
 * Wraps one MRZ scan limited to a rectangle as a one-argument function. The constructor captures
 * the scanner, image bytes, width, stride, orientation, area, scanning mode and a zone code.
 * invoke converts its Number argument to a long handle for scanFrameInArea. That method unpacks
 * the Rect into left, top, width and height and passes them, with the other captured values, to
 * the scanner call the zone selects.
 */
package io.gallero.mrz;

import functions.Function1;

import lambdas.ArityLambda;

import android.graphics.Rect;

import io.gallero.sdk.mrz.MrzScannerResult;
import io.gallero.sdk.mrz.MrzScanningMode;

public final class MrzAreaScanFunction extends ArityLambda implements Function1 {
    // 0 scans JPEG data in the area, any other value scans the raw frame in the area
    public final int $zone;
    public final JniMrzScanner $scanner;
    public final byte[] $imageData;
    public final int $width;
    public final int $stride;
    public final int $orientation;
    public final Rect $area;
    public final MrzScanningMode $mode;

    public MrzAreaScanFunction(JniMrzScanner jniMrzScanner, byte[] imageData, int width, int stride, int orientation, Rect rect, MrzScanningMode mrzScanningMode, int zone) {
        super(1);
        this.$zone = zone;
        this.$scanner = jniMrzScanner;
        this.$imageData = imageData;
        this.$width = width;
        this.$stride = stride;
        this.$orientation = orientation;
        this.$area = rect;
        this.$mode = mrzScanningMode;
    }

    public final MrzScannerResult scanFrameInArea(long handle) {
        int stride = this.$stride;
        int orientation = this.$orientation;
        int zone = this.$zone;
        // The Rect is read on each call, so changes made to it after construction reach the next
        // scan. width() and height() come from its edges: left 10 and right 110 give a width of
        // 100.
        Rect rect = this.$area;
        switch (zone) {
            case 0:
                return this.$scanner.scanFromJpegInArea(handle, this.$imageData, this.$width, stride, orientation, rect.left, rect.top, rect.width(), rect.height(), this.$mode);
            default:
                return this.$scanner.scanInArea(handle, this.$imageData, this.$width, stride, orientation, rect.left, rect.top, rect.width(), rect.height(), this.$mode);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int zone = this.$zone;
        // An argument that is not a Number throws ClassCastException before any scan runs.
        Object scanFrameInArea = scanFrameInArea(((Number) obj).longValue());
        // Both branches return the same result; the zone only decides which scanner method ran.
        switch (zone) {
            case 0:
                return scanFrameInArea;
            default:
                return scanFrameInArea;
        }
    }
}
