package io.gallero.document

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.document.DocumentDetectionResult
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.document.DocumentScannerParameters
import java.io.IOException

/**
 * Wraps a native document scanner; every public scan method holds this instance's lock and reaches
 * native code through runDisposing with the native pointer.
 */
public class JniDocumentScanner
public constructor(
    config: DocumentScannerConfiguration = DocumentScannerConfiguration(),
) : SelfDisposable() {

    public val config: DocumentScannerConfiguration = config.clone()

    override fun ctor(): Long {
        // A zero handle means native creation failed; it becomes an IllegalStateException instead
        // of being used.
        return ctor(config).takeIf { it != 0L }
            ?: throw IllegalStateException("Failed to create native resources.")
    }

    override fun configureNative(nativeImplPtr: Long) {
        // Applies the stored parameters to the native instance at nativeImplPtr.
        setParameters(nativeImplPtr, config.parameters)
    }

    /**
     * Set the `DocumentScannerParameters` to be applied in scanning methods.
     */
    public fun setParameters(scanningParameters: DocumentScannerParameters): Unit = synchronized(this) {
        // Stored before the native call so configureNative applies the same values;
        // synchronized(this) is the lock the scan methods hold, so parameters never change
        // mid-scan.
        config.parameters = scanningParameters.clone()
        runDisposing { ptr -> setParameters(ptr, config.parameters) }
    }

    /**
     * Scans input YUV nv21 frame for documents.
     *
     * @param nv21 [Required] Frame data in YUV_NV21 format.
     * @param width [Required] Frame width in pixels.
     * @param height [Required] Frame height in pixels.
     * @return Scan result.
     */
    @Synchronized
    public fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int
    ): DocumentDetectionResult {
        // Scans the whole frame at orientation 0.
        return scanInAreaInternal(nv21, width, height)
    }

    /**
     * Scans input YUV nv21 frame for documents inside the given area.
     *
     * @param nv21 [Required] Frame data in YUV_NV21 format.
     * @param width [Required] Frame width in pixels.
     * @param height [Required] Frame height in pixels.
     * @param frameOrientation Optional frame orientation in degrees
     * @param areaRect Optional area inside the frame to be scanned
     * @return Scan result.
     */
    @Synchronized
    public fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int = 0,
        areaRect: Rect? = null
    ): DocumentDetectionResult {
        return scanInAreaInternal(nv21, width, height, frameOrientation, areaRect)
    }

    // Decodes the file as ARGB_8888, scans it and recycles the decoded bitmap; a file that cannot
    // be decoded raises IOException.
    @Throws(IOException::class)
    @Synchronized
    public fun scanFromFile(filePath: String): DocumentDetectionResult = runDisposing { ptr ->
        val bitmap = createBitmapFromEncodedFile(filePath)
        val result = scanFromBitmap(ptr, bitmap)
        // The result must not depend on the bitmap, which is recycled here.
        bitmap.recycle()
        result
    }

    @Throws(IOException::class)
    @Synchronized
    public fun scanFromJpeg(data: ByteArray): DocumentDetectionResult = runDisposing { ptr ->
        val bitmap = createBitmapFromEncodedData(data)
        val result = scanFromBitmap(ptr, bitmap)
        bitmap.recycle()
        result
    }

    // Unlike the file and JPEG variants, this never recycles the bitmap; the caller keeps it.
    @Synchronized
    public fun scanFromBitmap(bitmap: Bitmap): DocumentDetectionResult = runDisposing { ptr -> return@runDisposing scanFromBitmap(ptr, bitmap) }

    /**
     * Resets the polygon history kept by the native scanner.
     */
    @Synchronized
    public fun resetPolygonHistory(): Unit = runDisposing { ptr -> resetPolygonHistory(ptr) }


    private external fun ctor(config: DocumentScannerConfiguration): Long

    override external fun dtor(nativeImplPtr: Long)

    private external fun setParameters(ptr: Long, scanningParameters: DocumentScannerParameters)

    private external fun scanInArea(
        ptr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        areaRect: Rect?
    ): DocumentDetectionResult

    private fun scanInAreaInternal(
        data: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int = 0,
        area: Rect? = null
    ): DocumentDetectionResult {
        return runDisposing { ptr ->
            scanInArea(ptr, data, width, height, frameOrientation, area)
        }
    }

    private external fun resetPolygonHistory(ptr: Long)

    private external fun scanFromBitmap(ptr: Long, bitmap: Bitmap): DocumentDetectionResult

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        private fun createBitmapFromEncodedData(data: ByteArray): Bitmap {
            return BitmapFactory.Options().run {
                inDither = false
                // ARGB_8888 without dithering hands the native scanner full 8 bits per channel.
                inPreferredConfig = Bitmap.Config.ARGB_8888
                BitmapFactory.decodeByteArray(data, 0, data.size, this) ?: throw IOException("Can't open Bitmap")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        private fun createBitmapFromEncodedFile(fileName: String): Bitmap {
            return BitmapFactory.Options().run {
                inDither = false
                inPreferredConfig = Bitmap.Config.ARGB_8888
                // decodeFile returns null for a missing or undecodable file.
                BitmapFactory.decodeFile(fileName, this) ?: throw IOException("Can't open Bitmap")
            }
        }
    }

}
