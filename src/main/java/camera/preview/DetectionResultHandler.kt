package camera.preview

/**
 * Receives each frame handler result; returns true when it handled the frame.
 */
fun interface DetectionResultHandler {
    fun handle(result: DetectionResult): Boolean
}
