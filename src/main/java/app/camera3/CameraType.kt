package app.camera3

/**
 * The camera API a camera container view uses: the legacy Camera (CAMERA1, CAMERA2) or CameraX.
 */
enum class CameraType {
    CAMERA1,
    CAMERA2,
    CAMERA_X
}
