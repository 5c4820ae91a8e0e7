package io.gallero.sdk;

/**
 * Has no members. GalleroSDKInitializer.Companion is typed with it.
 */
public final class GalleroSdkCompanion {
}
