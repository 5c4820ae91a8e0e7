package camera.preview

/**
 * What a frame handler hands its result handlers for one frame: a [DetectionSuccess] with the
 * handler's result, or a [ValueHolder] with the error that stopped it.
 */
abstract class DetectionResult
