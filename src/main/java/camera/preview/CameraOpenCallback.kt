package camera.preview

/**
 * Told once the camera has opened.
 */
fun interface CameraOpenCallback {
    fun onCameraOpened()

    companion object {
        @JvmField
        val NO_OP = CameraOpenCallback { }
    }
}
