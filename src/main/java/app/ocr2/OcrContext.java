/*
 * Immutable bundle of the collaborators both OCR generators share: a document store for output
 * folders and default files, a page image repository for page URIs, a settings storage whose
 * directory holds tessdata, a binarizer, a file I/O processor for output streams and bitmap
 * decoding, and a composer cache whose context supplies the cache folder.
 */
package app.ocr2;

import binarizer.BitmapBinarizer;
import composer.ComposerCache;
import app.dialog.KotlinIntrinsics;
import documentstore.DocumentStore;
import fileio.FileIoProcessor;
import app.pages2.PageImageRepository;
import storage.ApplicationSettingsStorage;

public final class OcrContext {
    public final DocumentStore documentStore;
    public final PageImageRepository pageFileStorage;
    public final ApplicationSettingsStorage blobStore;
    public final BitmapBinarizer bitmapBinarizer;
    public final FileIoProcessor fileIoProcessor;
    public final ComposerCache composerCache;

    public OcrContext(ComposerCache composerCache, BitmapBinarizer bitmapBinarizer, ApplicationSettingsStorage applicationSettingsStorage, DocumentStore documentStore, FileIoProcessor fileIoProcessor, PageImageRepository pageImageRepository) {
        // Each argument goes with its name to checkNotNullParameter before any field is set; the
        // parameter order differs from the field order, but all six types differ.
        KotlinIntrinsics.checkNotNullParameter("documentStoreStrategy", documentStore);
        KotlinIntrinsics.checkNotNullParameter("pageFileStorage", pageImageRepository);
        KotlinIntrinsics.checkNotNullParameter("blobStoreStrategy", applicationSettingsStorage);
        KotlinIntrinsics.checkNotNullParameter("bitmapBinarizer", bitmapBinarizer);
        KotlinIntrinsics.checkNotNullParameter("fileIOProcessor", fileIoProcessor);
        KotlinIntrinsics.checkNotNullParameter("composerCache", composerCache);
        this.documentStore = documentStore;
        this.pageFileStorage = pageImageRepository;
        this.blobStore = applicationSettingsStorage;
        this.bitmapBinarizer = bitmapBinarizer;
        this.fileIoProcessor = fileIoProcessor;
        this.composerCache = composerCache;
    }
}
