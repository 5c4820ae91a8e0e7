package annotations

/**
 * Marks a member kept for callers of an older API.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class LegacyApi
