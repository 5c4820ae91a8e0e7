package autosnap

/**
 * Asked by an auto-snapping controller right before it takes a picture; false holds the snap back.
 */
fun interface AutoSnapPredicate {
    fun onAutoSnapping(): Boolean
}
