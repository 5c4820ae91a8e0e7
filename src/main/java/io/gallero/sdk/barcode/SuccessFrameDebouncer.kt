/*
 * After activate, shouldSkip stays true for interval milliseconds of wall-clock time, and reset
 * ends it early.
 */
package io.gallero.sdk.barcode

internal class SuccessFrameDebouncer(var interval: Long = 0L) {

    private var skipTill = 0L

    fun activate() {
        skipTill = System.currentTimeMillis() + interval
    }

    fun reset() {
        skipTill = 0L
    }

    fun shouldSkip(): Boolean = System.currentTimeMillis() < skipTill
}
