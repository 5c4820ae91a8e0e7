package camera.preview

/**
 * Which camera of the device a camera view opens.
 */
enum class CameraModule {
    FRONT,
    BACK
}
