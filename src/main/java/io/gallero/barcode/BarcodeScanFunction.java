/*
 * Binds a barcode scanner to one frame's bytes, size and rotation, then passes a long given to
 * invoke through to the scanner together with them. The kind value fixed at construction picks the
 * scanner call: 0 uses scan, and any other value uses scanFromRgba. Both branches of invoke do the
 * same thing, so kind only matters inside scanFrame.
 */
package io.gallero.barcode;

import F5.c_2;

import G5.l_2;

import io.gallero.sdk.barcode.BarcodeScannerResult;

/** Scans a frame with a JniBarcodeScanner when invoked with a long argument. */
public final class BarcodeScanFunction extends l_2 implements c_2 {
    public final JniBarcodeScanner scanner;
    public final byte[] data;
    public final int width;
    public final int height;
    public final int rotation;
    /**
     * Selects the scanner call: 0 means scan, and every other value means scanFromRgba.
     */
    public final int kind;

    public BarcodeScanFunction(JniBarcodeScanner scanner, byte[] data, int width, int height, int rotation, int kindParam) {
        super(1);
        this.kind = kindParam;
        this.scanner = scanner;
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public final BarcodeScannerResult scanFrame(long value) {
        switch (kind) {
            case 0:
                return this.scanner.scan(value, this.data, this.width, this.height, this.rotation);
            default:
                return this.scanner.scanFromRgba(value, this.data, this.width, this.height, this.rotation);
        }
    }

    @Override
    public final Object invoke(Object handle) {
        // A non-Number argument throws ClassCastException, and a fractional Number is truncated by
        // longValue.
        Number ts = (Number) handle;
        switch (kind) {
            case 0:
                return scanFrame(ts.longValue());
            default:
                return scanFrame(ts.longValue());
        }
    }
}
