package camera.preview

import android.graphics.PointF
import io.gallero.sdk.camera.CaptureInfo

/**
 * Told by the camera when a picture was taken (JPEG bytes) or a requested picture was cancelled.
 * The camera calls [onPictureTakenInternal], which by default hands the picture on to
 * [onPictureTaken].
 */
interface PictureCallback {
    fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
    }

    /**
     * [finderRect] is the finder's polygon in 0..1 frame coordinates, empty without a finder.
     */
    fun onPictureTakenInternal(
        image: ByteArray,
        imageOrientation: Int,
        finderRect: List<PointF>,
        isCapturedAutomatically: Boolean
    ) {
        onPictureTaken(image, CaptureInfo(imageOrientation, isCapturedAutomatically))
    }

    fun onTakePictureCancelled() {
    }
}
