/*
 * Runs native text recognition on a single image and returns the recognized content as a Page.
 * Unlike the other SelfDisposable wrappers shown, ctor is itself declared external with no
 * arguments, so the Kotlin side passes no configuration to the engine. Each public recognize
 * method forwards its input (NV21, JPEG, BGR or Bitmap) and an orientation to an external function
 * of the same name inside runDisposing, with the handle first. The area variants convert a Rect
 * into left, top, width and height.
 */
package io.gallero.ocr

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.ocr.model.Page

class JniTldrOcrEngine : SelfDisposable() {
    /**
     * Declared external directly as the override, so handle creation runs no Kotlin code.
     */
    override external fun ctor(): Long

    override external fun dtor(nativeImplPtr: Long)

    fun recognize(nv21: ByteArray?, width: Int, height: Int, orientation: Int): Page = runDisposing { nativeImplPtr ->
        recognize(nativeImplPtr, nv21, width, height, orientation)
    }

    /**
     * The area is given as a Rect but sent as origin plus size: Rect(10, 20, 110, 70) arrives as
     * 10, 20, 100, 50.
     */
    fun recognizeFromNv21InArea(nv21: ByteArray?, width: Int, height: Int, orientation: Int, areaRect: Rect): Page = runDisposing { nativeImplPtr ->
        recognizeFromNv21InArea(
            nativeImplPtr,
            nv21,
            width,
            height,
            orientation,
            areaRect.left,
            areaRect.top,
            areaRect.width(),
            areaRect.height()
        )
    }

    /**
     * No width or height is needed because the JPEG data holds its own dimensions; only the area
     * is sent.
     */
    fun recognizeFromJpegInArea(jpeg: ByteArray?, orientation: Int, areaRect: Rect): Page = runDisposing { nativeImplPtr ->
        recognizeFromJpegInArea(
            nativeImplPtr,
            jpeg,
            orientation,
            areaRect.left,
            areaRect.top,
            areaRect.width(),
            areaRect.height()
        )
    }

    fun recognizeFromBitmap(bitmap: Bitmap?, orientation: Int): Page = runDisposing { nativeImplPtr ->
        recognizeFromBitmap(nativeImplPtr, bitmap, orientation)
    }

    fun recognizeFromBgr(bgr: ByteArray?, width: Int, height: Int, orientation: Int): Page = runDisposing { nativeImplPtr ->
        recognizeFromBgr(nativeImplPtr, bgr, width, height, orientation)
    }

    fun recognizeFromJpeg(jpeg: ByteArray?, orientation: Int): Page = runDisposing { nativeImplPtr ->
        recognizeFromJpeg(nativeImplPtr, jpeg, orientation)
    }

    /**
     * Each native takes the handle from runDisposing as its first argument.
     */
    external fun recognize(nativeImplPtr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int): Page
    external fun recognizeFromNv21InArea(nativeImplPtr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int): Page
    external fun recognizeFromJpegInArea(nativeImplPtr: Long, jpeg: ByteArray?, orientation: Int, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int): Page
    external fun recognizeFromBitmap(nativeImplPtr: Long, bitmap: Bitmap?, orientation: Int): Page
    external fun recognizeFromBgr(nativeImplPtr: Long, bgr: ByteArray?, width: Int, height: Int, orientation: Int): Page
    external fun recognizeFromJpeg(nativeImplPtr: Long, jpeg: ByteArray?, orientation: Int): Page
}
