/*
 * Base for page file locators that keep the Android Application and store pages under the fixed
 * folder name draft_snapping_pages.
 */
package app.storage.files;

import android.app.Application;
import app.dialog.KotlinIntrinsics;
import app.pages.ImageOptions;
import app.pages2.PageFileLocator;

public abstract class ApplicationFilesDir extends PageFileLocator {
    public final Application application;
    public final String folderName;

    public ApplicationFilesDir(Application application, ImageOptions options) {
        super(options);
        // A null application is rejected before any field is set.
        KotlinIntrinsics.checkNotNullParameter("application", application);
        this.application = application;
        this.folderName = "draft_snapping_pages";
    }
}
