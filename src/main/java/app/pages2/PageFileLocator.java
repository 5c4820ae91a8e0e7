/*
 * Maps a page id to the files holding its six image variants, each at getDirectory()/pageId/name.
 * The root comes from the subclass's getDirectory on every call, so a root that changes is picked
 * up on each lookup. The file name gets the configured format extension only when the settings
 * mark output as progressive, so every path method depends on the same two settings.
 */
package app.pages2;


import kotlin.io.FilesKt;
import app.dialog.KotlinIntrinsics;
import app.pages.ImageOptions;

import java.io.File;

abstract public class PageFileLocator implements PageDirectoryProvider {

    public final ImageOptions settings;

    public PageFileLocator(ImageOptions settings) {
        this.settings = settings;
    }

    /**
     * With progressive set, "document_image" becomes "document_image" followed by
     * settings.format.extension; otherwise the bare name is used, so files written under one flag
     * setting are not found under the other.
     */
    public final String qualifyName(String fileName) {
        if (this.settings.progressive) {
            return fileName + this.settings.format.extension;
        }
        return fileName;
    }

    public final File getDocumentImageFile(String pageId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        return FilesKt.resolve(FilesKt.resolve(this.getDirectory(), pageId), qualifyName("document_image"));
    }

    public final File getDocumentPreviewFile(String pageId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        return FilesKt.resolve(FilesKt.resolve(this.getDirectory(), pageId), qualifyName("document_image_preview"));
    }

    public final File getOriginalImageFile(String pageId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        return FilesKt.resolve(FilesKt.resolve(this.getDirectory(), pageId), qualifyName("original_image"));
    }

    public final File getOriginalPreviewFile(String pageId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        return FilesKt.resolve(FilesKt.resolve(this.getDirectory(), pageId), qualifyName("original_image_preview"));
    }

    public final File getUnfilteredDocumentFile(String pageId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        return FilesKt.resolve(FilesKt.resolve(this.getDirectory(), pageId), qualifyName("unfiltered_document_image"));
    }

    public final File getUnfilteredDocumentPreviewFile(String pageId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        return FilesKt.resolve(FilesKt.resolve(this.getDirectory(), pageId), qualifyName("unfiltered_document_image_preview"));
    }
}
