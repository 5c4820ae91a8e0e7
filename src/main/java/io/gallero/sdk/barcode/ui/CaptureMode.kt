/*
 * Declares two capture modes, IMAGE and FRAME, with no extra state.
 */
package io.gallero.sdk.barcode.ui

enum class CaptureMode {

    IMAGE,
    FRAME
}
