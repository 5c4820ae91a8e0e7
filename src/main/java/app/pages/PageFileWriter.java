/*
 * Picks the page file for an ImageKind and either returns its file Uri or writes a bitmap into it
 * through ImageFileStore. Both paths map kind ordinals 0, 1 and 2 to the original, document and
 * unfiltered images of PageFileStore, and only the document kind also gets a preview file. The
 * LegacyPageStorage passed in must be a PageFileStore, because each branch casts to it.
 */
package app.pages;

import fileio.FileIoProcessor;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import app.dialog.KotlinIntrinsics;

import kotlin.NoWhenBranchMatchedException;

/**
 * Provides write access to the page's files in {@link PageFileStore} and {@link ImageFileStore}.
 */
public final class PageFileWriter  {
    public final ImageFileStore imageStore;
    public final LegacyPageStorage fileStore;

    public PageFileWriter(ImageFileStore imageStore, LegacyPageStorage fileStore, FileIoProcessor fileIoProcessor) {
        this.imageStore = imageStore;
        this.fileStore = fileStore;
    }

    /**
     * Any other ordinal throws NoWhenBranchMatchedException, and a null kind fails at ordinal()
     * with a NullPointerException.
     */
    public Uri getFileUri(String pageId, String documentId, ImageKind kind) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        KotlinIntrinsics.checkNotNullParameter("documentId", documentId);

        LegacyPageStorage fileStore = this.fileStore;

        File uri;
        switch (kind.ordinal()) {
            case 0:
                uri = ((PageFileStore) fileStore).originalImageFile(pageId, documentId);
                break;
            case 1:
                uri = ((PageFileStore) fileStore).documentImageFile(pageId, documentId);
                break;
            case 2:
                uri = ((PageFileStore) fileStore).unfilteredImageFile(pageId, documentId);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return Uri.fromFile(uri);
    }

    public void writeBitmap(Bitmap bitmap,
                            String existingPageId,
                            String documentId,
                            ImageKind kind) {
        KotlinIntrinsics.checkNotNullParameter("existingPageId", existingPageId);
        KotlinIntrinsics.checkNotNullParameter("documentId", documentId);

        LegacyPageStorage fileStore = this.fileStore;

        File pageFile;
        switch (kind.ordinal()) {
            case 0:
                // This is the same ordinal-to-file mapping as getFileUri, so the Uri that method
                // returns points at the file written here.
                pageFile = ((PageFileStore) fileStore).originalImageFile(existingPageId, documentId);
                break;
            case 1:
                pageFile = ((PageFileStore) fileStore).documentImageFile(existingPageId, documentId);
                break;
            case 2:
                pageFile = ((PageFileStore) fileStore).unfilteredImageFile(existingPageId, documentId);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        File previewFile;
        // Only ordinal 1, the document image, has a preview; for 0 and 2 previewFile stays null
        // and no preview is written.
        switch (kind.ordinal()) {
            case 1:
                previewFile = ((PageFileStore) fileStore).documentImagePreviewFile(existingPageId, documentId);
                break;
            default:
                previewFile = null;
        }

        // The full image is written before the preview, so if writeFile throws, no preview is
        // produced.
        this.imageStore.writeFile(pageFile, bitmap);
        if (previewFile != null) {
            this.imageStore.writePreview(previewFile, bitmap);
        }
    }
}
