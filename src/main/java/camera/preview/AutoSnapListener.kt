package camera.preview

/**
 * Marks the finder overlay, the view that frames the camera preview and shows the auto-snap
 * countdown.
 */
interface AutoSnapListener
