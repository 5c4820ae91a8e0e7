package io.gallero.sdk;

/**
 * GalleroSDKInitializer.Companion is typed with it: it tells whether the SDK is set up.
 */
public final class GalleroSdkCompanion implements Initializable {
    @Override
    public boolean isInitialized() {
        return GalleroSDKInitializer.initialized;
    }
}
