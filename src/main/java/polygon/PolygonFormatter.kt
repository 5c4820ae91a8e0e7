package polygon

import android.graphics.PointF

/**
 * Room converters for a page polygon, stored as "x,y;x,y;x,y;x,y".
 */
object PolygonFormatter {
    /** Writes one vertex as "x,y"; the DAO joins four of them with ";". */
    @JvmField
    val VERTEX_TO_STRING: (PointF) -> CharSequence = { "${it.x},${it.y}" }

    @JvmStatic
    fun parsePolygon(value: String?): List<PointF> {
        // A null value means no polygon and gives an empty list, not an error.
        if (value == null) {
            return emptyList()
        }
        // The expected form is "x,y;x,y;x,y;x,y", for example "0,0;1,0;1,1;0,1". A non-numeric
        // coordinate throws NumberFormatException, and a point without a comma throws
        // IndexOutOfBoundsException.
        val points = value.split(";").map { point ->
            val coordinates = point.split(",").map { it.toFloat() }
            PointF(coordinates[0], coordinates[1])
        }
        // Any count other than four throws IllegalStateException.
        check(points.size == 4) { "Polygon should have exactly 4 vertices. Got instead: ${points.size}." }
        return points
    }
}
