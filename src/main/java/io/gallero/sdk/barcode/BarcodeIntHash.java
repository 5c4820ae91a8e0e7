/*
 * Mixes an int into a running hash as (value + hash) * multiplier, wrapping on overflow.
 */
package io.gallero.sdk.barcode;

public final class BarcodeIntHash {
    public static final int hashInt(int value, int hash, int multiplier) {
        return ((value + hash) * multiplier) + 0;
    }
}
