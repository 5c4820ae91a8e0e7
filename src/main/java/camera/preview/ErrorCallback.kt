package camera.preview

/**
 * Told when the camera fails to open or to bind its use cases.
 */
fun interface ErrorCallback {
    fun onError(error: Throwable)
}
