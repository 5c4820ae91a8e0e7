/*
 * Captures a credit card scanner and one frame so that a later call with a long scans that frame.
 * kind, chosen at construction, routes to scan (0) or scanFromBgr (any other value). invoke's two
 * branches are identical and only unwrap the Number before delegating to scanFrame.
 */
package io.gallero.creditcard;

import F5.c_2;

import G5.l_2;

import io.gallero.sdk.creditcard.CreditCardScanningResult;

/** Scans a frame with a JniCreditCardScanner when invoked with a long argument. */
public final class CreditCardScanFunction extends l_2 implements c_2 {
    public final JniCreditCardScanner scanner;
    public final byte[] data;
    public final int width;
    public final int height;
    public final int rotation;
    /**
     * 0 selects scan, and every other value selects scanFromBgr.
     */
    public final int kind;

    public CreditCardScanFunction(JniCreditCardScanner scanner, byte[] data, int width, int height, int rotation, int kindParam) {
        super(1);
        this.kind = kindParam;
        this.scanner = scanner;
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public final CreditCardScanningResult scanFrame(long value) {
        switch (kind) {
            case 0:
                return this.scanner.scan(value, this.data, this.width, this.height, this.rotation);
            default:
                return this.scanner.scanFromBgr(value, this.data, this.width, this.height, this.rotation);
        }
    }

    @Override
    public final Object invoke(Object handle) {
        // A non-Number argument throws ClassCastException, and a fractional value is truncated by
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
