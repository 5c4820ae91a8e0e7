/*
 * Records the last value passed to each TensorFlow Lite setting in static fields, which the
 * Robolectric resetter sets back to null between tests.
 */
package stubs;

import io.gallero.common.util.TensorFlowUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native TensorFlow Lite settings. There is no TensorFlow runtime here, so the
 * acceleration switches and the program precompilation are only recorded.
 */
@Implements(value = TensorFlowUtils.class, isInAndroidSdk = false)
public class ShadowTensorFlowUtils {
    static Boolean gpuAcceleration;
    static Boolean gpuProgramCaching;
    static Boolean xnnpackAcceleration;
    static String codeCacheDir;

    @Resetter
    public static void reset() {
        gpuAcceleration = null;
        gpuProgramCaching = null;
        xnnpackAcceleration = null;
        codeCacheDir = null;
    }

    @Implementation
    protected static void allowGpuAcceleration(boolean enable) {
        gpuAcceleration = enable;
    }

    @Implementation
    protected static void allowGpuProgramCaching(boolean enable) {
        gpuProgramCaching = enable;
    }

    @Implementation
    protected static void allowXnnpackAcceleration(boolean enable) {
        xnnpackAcceleration = enable;
    }

    @Implementation
    protected static void precompilePrograms(String codeCacheDirPath) {
        codeCacheDir = codeCacheDirPath;
    }
}
