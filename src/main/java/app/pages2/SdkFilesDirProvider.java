/*
 * Resolves the pages root anew on each getDirectory call, asking FileUtils for a snapping_pages
 * folder under the chosen base, so a changed preference takes effect on the next path lookup.
 */
package app.pages2;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.gallero.sdk.exceptions.files.FileAccessException;
import io.gallero.sdk.util.FileUtils;

import java.io.File;

import app.dialog.KotlinIntrinsics;
import app.pages.ImageOptions;

/**
 * Picks the pages root from mode: 0 reads a custom path from the default shared preferences, and
 * any other value uses the app files directory under gallero-sdk.
 */
public final class SdkFilesDirProvider extends PageFileLocator {

    public final int mode;
    public final Application application;

    public SdkFilesDirProvider(Application application, ImageOptions pageStorageSettings, int i) {
        super(pageStorageSettings);
        KotlinIntrinsics.checkNotNullParameter("application", application);
        this.mode = i;
        this.application = application;
    }

    @Override
    public File getDirectory() {
        try {
            switch (this.mode) {
                case 0:
                    String str = "";
                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(application);
                    String customPath = sh.getString("CUSTOM_SDK_FILES_PATH", str);
                    // The path read from the CUSTOM_SDK_FILES_PATH key must pass
                    // FileUtils.ensureDirExists, or a FileAccessException stops the lookup.
                    if (!FileUtils.ensureDirExists(customPath))
                        throw new FileAccessException("Custom SDK files path cannot be empty.");
                    return FileUtils.getFilesDirOrShowError(customPath, "snapping_pages");
                default:
                    Application application = this.application;
                    // Nested lookup: FileUtils first supplies an app files folder, and that
                    // folder's path becomes the base for snapping_pages.
                    return FileUtils.getFilesDirOrShowError(FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk").getPath(), "snapping_pages");
            }
        } catch (Throwable thrown) {
            // FileAccessException and any other failure reach the caller unchanged, so any path
            // method of PageFileLocator can throw them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
