/*
 * Supplies one of two objects from five injected providers, chosen by caseIndex: index 0 builds an
 * OcrProcessor, and any other index builds a DocumentScannerImpl. Each get() calls all five
 * providers in the fixed order scanner, draft storage, main storage, settings, image IO. It then
 * casts each result to the type the chosen branch needs. The same five slots carry different types
 * for each index, so the providers passed to the constructor must match the index, or get() throws
 * ClassCastException.
 */
package app.di;

import app.ocr2.OcrContext;
import app.ocr2.OcrOptions;
import app.storage.files.ApplicationFilesDir;
import app.storage.files.DocumentScannerImpl;
import app.pages2.PageDirectoryProvider;
import app.pages.ImageOptions;
import fileio.FileIo;
import blob.AssetRepository;
import composer.DocumentStoreHelper;
import io.gallero.sap.SapManager;
import io.gallero.sdk.document.DocumentScanner;
import app.dialog.KotlinIntrinsics;
import javax.inject.Provider;
import processing.OcrProcessor;

public final class DocumentProcessorProvider implements Provider {
    // Selects which binding get() supplies
    public final int caseIndex;
    /**
     * The module is only dereferenced through getClass(), so a null module makes get() throw
     * NullPointerException after the five providers have been called but before any object is
     * built.
     */
    public final ScannerConfigHolder module;
    public final Provider draftStorageProvider;
    public final Provider imageIoProvider;
    public final Provider mainStorageProvider;
    public final Provider scannerProvider;
    public final Provider settingsProvider;

    /**
     * Parameters map by position, not by field order: provider is the scanner slot, provider2
     * draft storage, provider3 main storage, provider4 settings and provider5 image IO, which is
     * also the order get() reads them.
     */
    public DocumentProcessorProvider(ScannerConfigHolder scannerConfigHolder, Provider provider, Provider provider2, Provider provider3, Provider provider4, 
                                    Provider provider5, int i) {
        this.caseIndex = i;
        this.module = scannerConfigHolder;
        this.scannerProvider = provider;
        this.draftStorageProvider = provider2;
        this.mainStorageProvider = provider3;
        this.settingsProvider = provider4;
        this.imageIoProvider = provider5;
    }

    /**
     * Static so get() and other callers share one construction path; getClass() on the module
     * throws NullPointerException on null before any of the argument checks run.
     */
    public static DocumentScannerImpl createDocumentScannerImpl(ScannerConfigHolder scannerConfigHolder, DocumentScanner documentScanner, 
                                                                ApplicationFilesDir draftPageStorage, PageDirectoryProvider mainPageStorage, 
                                                                ImageOptions pageStorageSettings, FileIo imageIo) {
        scannerConfigHolder.getClass();
        KotlinIntrinsics.checkParameterIsNotNull("documentScanner", documentScanner);
        KotlinIntrinsics.checkParameterIsNotNull("draftPageStorage", draftPageStorage);
        KotlinIntrinsics.checkParameterIsNotNull("mainPageStorage", mainPageStorage);
        KotlinIntrinsics.checkParameterIsNotNull("pageStorageSettings", pageStorageSettings);
        KotlinIntrinsics.checkParameterIsNotNull("imageFileIOProcessor", imageIo);
        return new DocumentScannerImpl(documentScanner, draftPageStorage, pageStorageSettings, imageIo);
    }

    @Override
    public final Object get() {
        int i = this.caseIndex;
        ScannerConfigHolder scannerConfigHolder = this.module;
        // The locals alias the final fields in reverse naming: lazyProvider is the image IO slot
        // and lazyProvider5 the scanner slot.
        Provider lazyProvider = this.imageIoProvider;
        Provider lazyProvider2 = this.settingsProvider;
        Provider lazyProvider3 = this.mainStorageProvider;
        Provider lazyProvider4 = this.draftStorageProvider;
        Provider lazyProvider5 = this.scannerProvider;
        switch (i) {
            case 0:
                // In the OCR case the slots carry AssetRepository, OcrContext,
                // DocumentStoreHelper, SapManager and OcrOptions in that order, so the OcrContext
                // comes from the draft storage slot.
                AssetRepository assetRepository = (AssetRepository) lazyProvider5.get();
                OcrContext pdfGenerator = (OcrContext) lazyProvider4.get();
                DocumentStoreHelper documentStoreHelper = (DocumentStoreHelper) lazyProvider3.get();
                SapManager sapManager = (SapManager) lazyProvider2.get();
                OcrOptions ocrOptions = (OcrOptions) lazyProvider.get();
                scannerConfigHolder.getClass();
                KotlinIntrinsics.checkParameterIsNotNull("blobManager", assetRepository);
                KotlinIntrinsics.checkParameterIsNotNull("pdfGenerator", pdfGenerator);
                KotlinIntrinsics.checkParameterIsNotNull("simpleComposer", documentStoreHelper);
                KotlinIntrinsics.checkParameterIsNotNull("sapManager", sapManager);
                KotlinIntrinsics.checkParameterIsNotNull("ocrSettings", ocrOptions);
                return new OcrProcessor(assetRepository, pdfGenerator, documentStoreHelper, sapManager, ocrOptions);
            default:
                // The default branch reads the same slots as DocumentScanner, ApplicationFilesDir,
                // PageDirectoryProvider, ImageOptions and FileIo, then leaves the checks and
                // construction to createDocumentScannerImpl.
                DocumentScanner documentScanner = (DocumentScanner) lazyProvider5.get();
                ApplicationFilesDir draftPageStorage = (ApplicationFilesDir) lazyProvider4.get();
                PageDirectoryProvider mainPageStorage = (PageDirectoryProvider) lazyProvider3.get();
                ImageOptions pageStorageSettings = (ImageOptions) lazyProvider2.get();
                FileIo imageIo = (FileIo) lazyProvider.get();
                return createDocumentScannerImpl(scannerConfigHolder, documentScanner, draftPageStorage, mainPageStorage, pageStorageSettings, imageIo);
        }
    }
}
