package events

import io.gallero.sdk.camera.CaptureInfo

/**
 * Events of a camera view: the camera opened, a picture was taken.
 */
interface CameraEventCallback {
    fun onCameraOpen()

    fun onPictureTaken(picture: ByteArray, info: CaptureInfo)
}
