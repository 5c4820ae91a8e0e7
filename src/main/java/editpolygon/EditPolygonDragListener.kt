package editpolygon

/**
 * Drag listener that EditPolygonImageView accepts; the view does not call it.
 */
interface EditPolygonDragListener
