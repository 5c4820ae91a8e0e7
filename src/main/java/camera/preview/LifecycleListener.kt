package camera.preview

/**
 * Told when the camera preview starts (onResume) and stops (onPause).
 */
interface LifecycleListener {
    fun onResume()
    fun onPause()
}
