package editpolygon

/**
 * Polygon-animation end listener that EditPolygonImageView accepts; the view does not call it.
 */
interface EditPolygonAnimationEndListener
