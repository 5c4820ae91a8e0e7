package orientation

/**
 * The orientation a camera view locks its pictures to.
 */
enum class CameraOrientationMode {
    PORTRAIT,
    LANDSCAPE
}
