package camera.preview

/**
 * A frame handler's result for one frame; [value] is the handler's own result type.
 */
class DetectionSuccess(@JvmField val value: Any?) : DetectionResult()
