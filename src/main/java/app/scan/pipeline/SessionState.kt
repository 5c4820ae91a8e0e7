package app.scan.pipeline

/**
 * The scanner camera's state: NONE until the screen shows, RESUMED and PAUSED with the screen's
 * lifecycle, READY while the screen is resumed and the camera preview runs. Detection runs only
 * while READY.
 */
enum class SessionState {
    NONE,
    READY,
    PAUSED,
    RESUMED,
}
