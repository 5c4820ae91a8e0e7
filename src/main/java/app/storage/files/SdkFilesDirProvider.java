/*
 * Resolves the directory for draft page files, using either a path stored in preferences or the
 * app's own files area depending on mode. getDirectory does the lookup on every call and lets any
 * failure, checked or not, escape unwrapped.
 */
package app.storage.files;

import android.app.Application;
import android.preference.PreferenceManager;
import app.pages.ImageOptions;
import io.gallero.sdk.util.FileUtils;
import java.io.File;
import java.io.IOException;

/**
 * mode 0 reads the base path from default shared preferences. Any other mode uses the app files
 * directory named "gallero-sdk". Both use folderName below that.
 */
public final class SdkFilesDirProvider extends ApplicationFilesDir {
    public final int mode;

    public SdkFilesDirProvider(Application application, ImageOptions options, int mode) {
        super(application, options);
        this.mode = mode;
    }

    public final File getDirectory() {
        try {
            int mode = this.mode;
            String folderName = this.folderName;
            Application application = this.application;
            switch (mode) {
                case 0:
                    {
                        String path = PreferenceManager.getDefaultSharedPreferences(application)
                                .getString("CUSTOM_SDK_FILES_PATH", "");
                        // If ensureDirExists returns false, the lookup stops with an IOException
                        // instead of building a path.
                        if (!FileUtils.ensureDirExists(path)) {
                            throw new IOException("Custom SDK files path cannot be empty.");
                        }
                        return FileUtils.getFilesDirOrShowError(path, folderName);
                    }
                default:
                    return FileUtils.getFilesDirOrShowError(FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk")
                            .getPath(), folderName);
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable as is, so callers see the real IOException or error
            // type rather than a wrapper.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method with no throws clause. The
     * declared RuntimeException return never happens and only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
