package camera.preview

/**
 * How the preview fills the camera view: FILL_IN covers it (cropping the frame), FIT_IN shows the
 * whole frame inside it.
 */
enum class PreviewMode {
    FILL_IN,
    FIT_IN
}
