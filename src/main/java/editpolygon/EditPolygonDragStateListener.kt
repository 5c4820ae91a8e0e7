package editpolygon

/**
 * Told by EditPolygonImageView when the user starts (true) and stops (false) dragging a corner or
 * a side of the polygon.
 */
fun interface EditPolygonDragStateListener {
    fun onDragStateChanged(isDragging: Boolean)
}
