/*
 * Drives a native PDF writer and manages its own handle instead of extending SelfDisposable: init
 * creates the handle, dispose releases it and resets it to 0, and finalize calls dispose. Every
 * public method is @Synchronized on the instance, so calls from several threads take turns on the
 * shared handle. The method names describe a sequence of one beginGeneration overload, any number
 * of addPage calls each returning a Page, then endGeneration returning bytes. The Kotlin side does
 * not enforce that order.
 */
package io.gallero.ocr.pdf

import android.graphics.Bitmap
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.ocr.model.Page
import java.io.OutputStream

class JniTldrPdfGenerator {
    /**
     * A value of 0 means there is no native instance; dispose relies on this to release at most
     * once.
     */
    private var nativeImplPtr: Long = 0

    init {
        nativeImplPtr = ctor()
    }

    @Synchronized fun dispose() {
        // The zero check together with the reset makes every dispose call after the first,
        // including the one from finalize, do nothing.
        if (nativeImplPtr != 0L) {
            dtor(nativeImplPtr)
            nativeImplPtr = 0
        }
    }

    /**
     * This overload writes through a caller-supplied OutputStream; the two overloads below go
     * through the file-path native instead.
     */
    @Synchronized fun beginGeneration(stream: OutputStream, pdfConfig: PdfConfiguration) {
        beginGeneration(nativeImplPtr, stream, pdfConfig)
    }

    @Synchronized fun beginGeneration(pdfFilePath: String, pdfConfig: PdfConfiguration) {
        beginGenerationToFilePath(nativeImplPtr, pdfFilePath, pdfConfig)
    }

    /**
     * Passes null as the path and leaves the output target to the native side; endGeneration
     * returns a ByteArray in every case.
     */
    @Synchronized fun beginGeneration(pdfConfig: PdfConfiguration) {
        beginGenerationToFilePath(nativeImplPtr, null, pdfConfig)
    }

    /**
     * sourceOcrPage has the same Page type that the OCR engine returns, so a recognize result can
     * be supplied; it defaults to null.
     */
    @Synchronized fun addPage(nv21: ByteArray?, width: Int, height: Int, orientation: Int, sourceOcrPage: Page? = null): Page {
        return addPage(nativeImplPtr, nv21, width, height, orientation, sourceOcrPage)
    }

    @Synchronized fun addPageImagePath(imagePath: String, sourceOcrPage: Page? = null): Page {
        return addPageImagePath(nativeImplPtr, imagePath, sourceOcrPage)
    }

    @Synchronized fun addPageJPEG(jpeg: ByteArray?, orientation: Int, sourceOcrPage: Page? = null): Page {
        return addPageJPEG(nativeImplPtr, jpeg, orientation, sourceOcrPage)
    }

    @Synchronized
    fun addPageBitmap(bitmap: Bitmap?, orientation: Int, sourceOcrPage: Page? = null): Page {
        return addPageBitmap(nativeImplPtr, bitmap, orientation, sourceOcrPage)
    }

    /**
     * Returns whatever bytes the native writer produces for the finished document.
     */
    @Synchronized fun endGeneration(): ByteArray {
        return endGeneration(nativeImplPtr)
    }

    private external fun ctor(): Long
    private external fun dtor(nativeImplPtr: Long)
    private external fun beginGeneration(nativeImplPtr: Long, stream: OutputStream, pdfConfig: PdfConfiguration)
    private external fun beginGenerationToFilePath(nativeImplPtr: Long, pdfFilePath: String?, pdfConfig: PdfConfiguration)
    private external fun addPage(nativeImplPtr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int, sourceOcrPage: Page? = null): Page
    private external fun addPageImagePath(nativeImplPtr: Long, imagePath: String, sourceOcrPage: Page? = null): Page
    private external fun addPageJPEG(nativeImplPtr: Long, jpeg: ByteArray?, orientation: Int, sourceOcrPage: Page? = null): Page
    private external fun addPageBitmap(nativeImplPtr: Long, bitmap: Bitmap?, orientation: Int, sourceOcrPage: Page? = null): Page
    private external fun endGeneration(nativeImplPtr: Long): ByteArray

    // Releases the native generator when the object is garbage collected
    fun finalize() {
        dispose()
    }
}
