/*
 * Folds the double's 64 bits into 32 by XORing the halves, as Double.hashCode does, then adds hash
 * and multiplies.
 */
package io.gallero.sdk.barcode;

public final class BarcodeDoubleHash {
    public static final int hashDouble(double value, int hash, int multiplier) {
        long doubleToLongBits = Double.doubleToLongBits(value);
        return ((((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) + hash) * multiplier) + 0;
    }
}
