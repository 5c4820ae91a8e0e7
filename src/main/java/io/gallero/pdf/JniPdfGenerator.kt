package io.gallero.pdf

import android.graphics.Bitmap
import io.gallero.pdf.model.PdfConfiguration
import java.io.OutputStream

/**
 * This class wraps the native implementation of PDF generation.
 *
 * Implementation details:
 *      Every method call of this class is directly mapped to the corresponding native method:
 *      beginGeneration*() ..> addPage*() ->  endGeneration().
 */
internal class JniPdfGenerator {
    /**
     * Pointer to the native generator; 0 once it has been disposed.
     * All calls that use it are synchronized on this object.
     */
    @JvmField
    var nativePtr: Long = -1L

    /**
     * The native generator allocated here is released only through dispose(), called directly or
     * from finalize().
     */
    constructor() {
        nativePtr = ctor()
    }

    /**
     * Releases the native peer. Calling it again has no effect.
     */
    @Synchronized
    fun dispose() {
        // Perform guarded deletion of the native peer
        if (nativePtr != 0L) {
            // The pointer is zeroed only after dtor returns, and both steps run under the lock, so
            // a repeated or concurrent dispose() never frees the peer twice.
            dtor(nativePtr)
            nativePtr = 0L
        }
    }

    /* *******************************************************************
     *                            JNI                                    *
     ****************************************************************** */

    /**
     * Instantiate the native PDF generator.
     * @return Pointer to the necessary native objects
     */
    private external fun ctor(): Long

    /**
     * Release the native PDF generator.
     */
    private external fun dtor(nativeImplPtr: Long)

    private external fun beginGeneration(nativeImplPtr: Long, stream: OutputStream, pdfConfig: PdfConfiguration)

    private external fun beginGenerationToFilePath(nativeImplPtr: Long, pdfFilePath: String?, pdfConfig: PdfConfiguration)

    private external fun endGeneration(nativeImplPtr: Long): ByteArray

    private external fun addPageImagePath(nativeImplPtr: Long, imagePath: String)

    private external fun addPageBitmap(nativeImplPtr: Long, bitmap: Bitmap, orientation: Int)

    private external fun addPageJPEG(nativeImplPtr: Long, jpeg: ByteArray, orientation: Int)

    private external fun addPage(nativeImplPtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int)

    /**
     * Each call holds the lock only for itself. The begin, add pages, end sequence as a whole is
     * not locked, so callers must keep that order.
     */
    @Synchronized
    fun beginGeneration(stream: OutputStream, pdfConfig: PdfConfiguration) {
        beginGeneration(nativePtr, stream, pdfConfig)
    }

    @Synchronized
    fun beginGenerationToFilePath(pdfFilePath: String, pdfConfig: PdfConfiguration) {
        beginGenerationToFilePath(nativePtr, pdfFilePath, pdfConfig)
    }

    /**
     * Starts a generation without a file path; the native side receives null as the path.
     */
    @Synchronized
    fun beginGenerationToFilePath(pdfConfig: PdfConfiguration) {
        beginGenerationToFilePath(nativePtr, null, pdfConfig)
    }

    /**
     * @return Returns the generated PDF file bytes.
     */
    @Synchronized
    fun endGeneration(): ByteArray {
        return endGeneration(nativePtr)
    }

    @Synchronized
    fun addPageImagePath(imagePath: String) {
        addPageImagePath(nativePtr, imagePath)
    }

    @Synchronized
    fun addPage(nv21: ByteArray, width: Int, height: Int, orientation: Int) {
        // NV21 holds width*height luma bytes plus half as many chroma bytes. For example, 640x480
        // needs 460800 bytes.
        addPage(nativePtr, nv21, width, height, orientation)
    }

    @Synchronized
    fun addPageBitmap(bitmap: Bitmap, orientation: Int) {
        addPageBitmap(nativePtr, bitmap, orientation)
    }

    @Synchronized
    fun addPageJPEG(jpeg: ByteArray, orientation: Int) {
        addPageJPEG(nativePtr, jpeg, orientation)
    }

    /**
     * This runs on the finalizer thread. Because dispose() is idempotent, it does nothing if
     * dispose() was already called.
     */
    fun finalize() {
        dispose()
    }
}
