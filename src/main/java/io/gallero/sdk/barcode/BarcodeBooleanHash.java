/*
 * Mixes a boolean into a running hash: it adds 1231 for true or 1237 for false, then multiplies.
 */
package io.gallero.sdk.barcode;

public final class BarcodeBooleanHash {
    public static final int hashBoolean(boolean value, int hash, int multiplier) {
        return (((value ? 1231 : 1237) + hash) * multiplier) + 0;
    }
}
