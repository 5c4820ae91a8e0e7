package app.scan.pipeline

/**
 * The scanner camera's state: READY once the camera preview runs, NONE otherwise.
 */
enum class SessionState {
    NONE,
    READY,
}
