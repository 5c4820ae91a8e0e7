package camera.preview

/**
 * Marks a view laid out over the camera preview, so the camera view gives it the preview's bounds.
 */
interface CameraPreviewMarker
