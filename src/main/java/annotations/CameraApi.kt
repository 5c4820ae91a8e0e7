package annotations

/**
 * Marks a member that controls the camera hardware.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class CameraApi
