/*
 * Builds a TIFF document through a native generator whose handle is created during construction
 * and held in nativeImpl. Each public method forwards to the private external of the same name,
 * passing nativeImpl as the extra first argument that tells the overloads apart, and returns the
 * native result unchanged. Nothing here checks call order. Pairing beginGenerationToFile with
 * endGenerationToFile, or beginGenerationToBuffer with endGenerationToBuffer, and adding pages in
 * between, is left to the caller and native code.
 */
package io.gallero.tiff

import android.graphics.Bitmap
import io.gallero.sdk.tiff.model.Binarization
import io.gallero.sdk.tiff.model.TiffGeneratorParameters

class JniTiffGenerator {

    /**
     * Set from the native ctor when the object is built; dispose resets it to 0 to mark the handle
     * as released.
     */
    private var nativeImpl: Long = ctor()

    private external fun ctor(): Long
    private external fun dtor(nativeImplPtr: Long)

    private external fun addPageFromFile(
            nativeImplPtr: Long,
            imagePath: String,
            binarization: Binarization
    ) : Boolean

    private external fun addPageFromBuffer(
            nativeImplPtr: Long,
            buffer: ByteArray?,
            orientation: Int,
            binarization: Binarization
    ) : Boolean

    private external fun addPageFromNv21(
            nativeImplPtr: Long,
            nv21: ByteArray?,
            width: Int,
            height: Int,
            orientation: Int,
            binarization: Binarization
    ) : Boolean

    private external fun addPageFromBitmap(
            nativeImplPtr: Long,
            bitmap: Bitmap?,
            orientation: Int,
            binarization: Binarization
    ) : Boolean

    private external fun beginGenerationToBuffer(
            nativeImplPtr: Long,
            parameters: TiffGeneratorParameters
    ) : Boolean

    private external fun endGenerationToBuffer(
            nativeImplPtr: Long
    ) : ByteArray?

    private external fun beginGenerationToFile(
            nativeImplPtr: Long,
            filePath: String,
            parameters: TiffGeneratorParameters
    ) : Boolean

    private external fun endGenerationToFile(
            nativeImplPtr: Long
    ) : Boolean

    /**
     * The zero check makes dtor run at most once per handle, even if dispose is called repeatedly
     * or again from finalize.
     */
    fun dispose() {
        if(nativeImpl != 0L) {
            dtor(nativeImpl)
            nativeImpl = 0
        }
    }

    /**
     * Releases the native handle at finalization when dispose was not called first; after an
     * earlier dispose the zero check turns this into a no-op.
     */
    fun finalize() {
        dispose()
    }

    fun beginGenerationToFile(filePath: String, parameters: TiffGeneratorParameters) : Boolean {
        return beginGenerationToFile(nativeImpl, filePath, parameters)
    }

    /**
     * All four addPage methods share this binarization default, so callers pass it only to choose
     * a different mode.
     */
    fun addPageFromFile(
            imagePath: String,
            binarization: Binarization = Binarization.ENABLED_IF_BINARIZATION_FILTER_SET
    ) : Boolean {
        return addPageFromFile(nativeImpl, imagePath, binarization)
    }

    fun beginGenerationToBuffer(parameters: TiffGeneratorParameters) : Boolean {
        return beginGenerationToBuffer(nativeImpl, parameters)
    }

    fun addPageFromBuffer(
            jpeg: ByteArray?,
            orientation: Int,
            binarization: Binarization = Binarization.ENABLED_IF_BINARIZATION_FILTER_SET
    ) : Boolean {
        return addPageFromBuffer(nativeImpl, jpeg, orientation, binarization)
    }

    fun addPageFromNv21(
            nv21: ByteArray?,
            width: Int,
            height: Int,
            orientation: Int,
            binarization: Binarization = Binarization.ENABLED_IF_BINARIZATION_FILTER_SET
    ) : Boolean {
        return addPageFromNv21(nativeImpl, nv21, width, height, orientation, binarization)
    }

    fun addPageFromBitmap(
            bitmap: Bitmap?,
            orientation: Int,
            binarization: Binarization = Binarization.ENABLED_IF_BINARIZATION_FILTER_SET
    ) : Boolean {
        return addPageFromBitmap(nativeImpl, bitmap, orientation, binarization)
    }

    /**
     * The native result is returned as is, so a null from native code reaches the caller
     * unchanged.
     */
    fun endGenerationToBuffer() : ByteArray? {
        return endGenerationToBuffer(nativeImpl)
    }

    fun endGenerationToFile() : Boolean{
        return endGenerationToFile(nativeImpl)
    }
}
