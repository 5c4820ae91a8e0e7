/*
 * Builds the on-disk File for each image a page can have, under the document folder that
 * DocumentStorage returns. Each of the six file methods goes through pageDirectory for the folder
 * and appendSuffix for the name, so changing either one moves all six image kinds at once. Nothing
 * here touches the disk; the methods only compose paths.
 */
package app.pages;

import documents.DocumentStorage;

import kotlin.io.FilesKt;


import java.io.File;

import app.dialog.KotlinIntrinsics;

/**
 * Maps objects to their file paths.
 */
public final class PageFileStore implements LegacyPageStorage {

    /**
     * Only format and progressive are read in this class, both by appendSuffix.
     */
    public final ImageOptions settings;
    public final DocumentStorage storage;

    public PageFileStore(ImageOptions settings, DocumentStorage storage) {
        this.settings = settings;
        this.storage = storage;
    }

    /**
     * The result is documentDirectory(documentId)/pages/pageId, so page p1 of document d1 lands in
     * the pages/p1 folder inside d1's folder.
     */
    public File pageDirectory(String pageId, String documentId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        KotlinIntrinsics.checkNotNullParameter("documentId", documentId);

        File documentDirectory = this.storage.documentDirectory(documentId);
        return FilesKt.resolve(FilesKt.resolve(documentDirectory, "pages"), pageId);
    }

    /**
     * The format extension is appended only when progressive is true; otherwise the bare name
     * comes back, so with progressive false documentImageFile ends in document_image with no
     * extension.
     */
    public String appendSuffix(String name) {
        if (this.settings.progressive) {
            name = name + this.settings.format.extension;
        }
        return name;
    }

    /**
     * Full-size processed image of the page; PageFileWriter writes here for ImageKind ordinal 1.
     */
    public File documentImageFile(String pageId, String documentId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        KotlinIntrinsics.checkNotNullParameter("documentId", documentId);

        File pageDirectory = this.pageDirectory(pageId, documentId);
        File child = FilesKt.resolve(pageDirectory, appendSuffix("document_image"));
        return child;
    }

    // --- document_image_preview
    public File documentImagePreviewFile(String pageId, String documentId) {
        // Shares its folder with documentImageFile; PageFileWriter fills this file next to the
        // full image, and only for ordinal 1.
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        KotlinIntrinsics.checkNotNullParameter("documentId", documentId);

        File pageDirectory = this.pageDirectory(pageId, documentId);
        File child = FilesKt.resolve(pageDirectory, appendSuffix("document_image_preview"));
        return child;
    }

    // --- original_image_preview
    public File originalImagePreviewFile(String pageId, String documentId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        KotlinIntrinsics.checkNotNullParameter("documentId", documentId);

        return FilesKt.resolve(this.pageDirectory(pageId, documentId), appendSuffix("original_image_preview"));
    }

    // --- unfiltered_document_image_preview
    public File unfilteredImagePreviewFile(String pageId, String documentId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        KotlinIntrinsics.checkNotNullParameter("documentId", documentId);

        return FilesKt.resolve(this.pageDirectory(pageId, documentId), appendSuffix("unfiltered_document_image_preview"));
    }

    // --- original_image
    public File originalImageFile(String pageId, String documentId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        KotlinIntrinsics.checkNotNullParameter("documentId", documentId);

        File pageDirectory = this.pageDirectory(pageId, documentId);
        File child = FilesKt.resolve(pageDirectory, appendSuffix("original_image"));
        return child;
    }

    // --- unfiltered_document_image
    public File unfilteredImageFile(String pageId, String documentId) {
        // PageFileWriter maps ImageKind ordinal 2 to this file.
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        KotlinIntrinsics.checkNotNullParameter("documentId", documentId);

        File pageDirectory = this.pageDirectory(pageId, documentId);
        File child = FilesKt.resolve(pageDirectory, appendSuffix("unfiltered_document_image"));
        return child;
    }
}
