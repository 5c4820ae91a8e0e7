/*
 * Captures a check scanner and one frame so that a later call with a long runs the scan on that
 * frame. kind, set at construction, chooses between scan (0) and scanFromBgr (any other value).
 * The two branches of invoke are identical and simply forward to scanFrame.
 */
package io.gallero.check;

import F5.c_2;

import G5.l_2;

import io.gallero.sdk.check.CheckScanningResult;

/** Scans a frame with a JniCheckScanner when invoked with a long argument. */
public final class CheckScanFunction extends l_2 implements c_2 {
    public final JniCheckScanner scanner;
    public final byte[] data;
    public final int width;
    public final int height;
    public final int rotation;
    /**
     * 0 selects scan, and every other value selects scanFromBgr.
     */
    public final int kind;

    public CheckScanFunction(JniCheckScanner scanner, byte[] data, int width, int height, int rotation, int kindParam) {
        super(1);
        this.kind = kindParam;
        this.scanner = scanner;
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public final CheckScanningResult scanFrame(long value) {
        switch (kind) {
            case 0:
                return this.scanner.scan(value, this.data, this.width, this.height, this.rotation);
            default:
                return this.scanner.scanFromBgr(value, this.data, this.width, this.height, this.rotation);
        }
    }

    @Override
    public final Object invoke(Object handle) {
        // Any Number is accepted; a non-Number argument throws ClassCastException.
        Number ts = (Number) handle;
        switch (kind) {
            case 0:
                return scanFrame(ts.longValue());
            default:
                return scanFrame(ts.longValue());
        }
    }
}
