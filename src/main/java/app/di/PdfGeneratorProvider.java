/*
 * Builds an OcrContext from a module and six providers: document store, application settings
 * storage, page image repository, bitmap binarizer, file IO processor and composer cache. get()
 * calls the providers in that order and casts each result. It passes them to createPdfGenerator,
 * which checks them and hands them to the OcrContext constructor in a different order.
 */
package app.di;

import binarizer.BitmapBinarizer;
import app.ocr2.OcrContext;
import storage.ApplicationSettingsStorage;
import documentstore.DocumentStore;
import fileio.FileIoProcessor;
import app.pages2.PageImageRepository;
import composer.ComposerCache;
import app.dialog.KotlinIntrinsics;
import javax.inject.Provider;

public final class PdfGeneratorProvider implements Provider {
    public final Provider binarizerProvider;
    public final Provider blobStoreProvider;
    public final Provider composerCacheProvider;
    public final Provider documentStoreProvider;
    public final Provider fileIoProvider;
    public final ScannerConfigHolder module;
    /**
     * The fields are typed as plain Provider even though the constructor takes CompositeProvider
     * and MiscServiceProvider, so get() relies only on Provider.get().
     */
    public final Provider pageFileStorageProvider;

    /**
     * binarizerProvider and composerCacheProvider must be MiscServiceProvider instances built with
     * the indices whose results cast to BitmapBinarizer and ComposerCache. With any other index,
     * get() throws ClassCastException.
     */
    public PdfGeneratorProvider(ScannerConfigHolder scannerConfigHolder, CompositeProvider documentStoreProvider, CompositeProvider blobStoreProvider, 
                               Provider pageFileStorageProvider, MiscServiceProvider binarizerProvider, Provider fileIoProvider, 
                               MiscServiceProvider composerCacheProvider) {
        this.module = scannerConfigHolder;
        this.documentStoreProvider = documentStoreProvider;
        this.blobStoreProvider = blobStoreProvider;
        this.pageFileStorageProvider = pageFileStorageProvider;
        this.binarizerProvider = binarizerProvider;
        this.fileIoProvider = fileIoProvider;
        this.composerCacheProvider = composerCacheProvider;
    }

    @Override
    public final Object get() {
        // The first two providers are CompositeProvider instances whose results must cast to
        // DocumentStore and ApplicationSettingsStorage respectively.
        return createPdfGenerator(
            this.module,
            (DocumentStore) this.documentStoreProvider.get(),
            (ApplicationSettingsStorage) this.blobStoreProvider.get(),
            (PageImageRepository) this.pageFileStorageProvider.get(),
            (BitmapBinarizer) this.binarizerProvider.get(),
            (FileIoProcessor) this.fileIoProvider.get(),
            (ComposerCache) this.composerCacheProvider.get()
        );
    }

    /**
     * OcrContext takes its arguments in another order than this method: composerCache comes first
     * and pageImageRepository last. Any change here must follow the constructor's order, not this
     * parameter list.
     */
    public static OcrContext createPdfGenerator(ScannerConfigHolder scannerConfigHolder, DocumentStore documentStore, 
                                                ApplicationSettingsStorage applicationSettingsStorage, PageImageRepository pageImageRepository, 
                                                BitmapBinarizer imageBinarizer, FileIoProcessor fileIoProcessor, ComposerCache composerCache) {
        // getClass() makes a null module throw NullPointerException before any of the six argument
        // checks.
        scannerConfigHolder.getClass();
        KotlinIntrinsics.checkParameterIsNotNull("documentStoreStrategy", documentStore);
        KotlinIntrinsics.checkParameterIsNotNull("blobStoreStrategy", applicationSettingsStorage);
        KotlinIntrinsics.checkParameterIsNotNull("pageFileStorage", pageImageRepository);
        KotlinIntrinsics.checkParameterIsNotNull("bitmapBinarizer", imageBinarizer);
        KotlinIntrinsics.checkParameterIsNotNull("fileIOProcessor", fileIoProcessor);
        KotlinIntrinsics.checkParameterIsNotNull("composerCache", composerCache);
        return new OcrContext(composerCache, imageBinarizer, applicationSettingsStorage, documentStore, fileIoProcessor, pageImageRepository);
    }
}
