package autosnap

/**
 * Told by an auto-snapping controller when a snap is due in [onAutoSnappingIn] ms, when it was
 * called off and when the picture was taken.
 */
interface AutoSnapCallback {
    fun onAutoSnappingIn(delayMillis: Long)
    fun onAutoSnappingCanceled()
    fun onAutoSnappingFinished()
}
