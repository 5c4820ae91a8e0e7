package app.di2;

import R5.N_2;

import app.dialog.KotlinIntrinsics;

import app.document.export.DocumentExporter;

import app.pages2.PageImageRepository;

import modules.ConstantFactory;

import app.repository.DocumentsRepository;
import app.repository.PageRepository;

/**
 * Holds one wrapped provider for each app-wide dependency. The integer given to each
 * ComponentProvider decides what it builds.
 */
public final class AppComponent implements L3.c_2, N3.a_2, DoubleHashing {
    public final AppComponent self;

    public final O3.c_2 scanTask;

    public final O3.c_2 sharingStorage;

    public final O3.c_2 cameraController;

    public final O3.c_2 ocrEngineHolder;

    public final O3.c_2 eventChannel;

    public final O3.c_2 scannerHolder;

    public final O3.c_2 documentsRepository;

    public final O3.c_2 draftSession;

    public final O3.c_2 pageRepository;

    public final O3.c_2 tiffGenerator;

    public final O3.c_2 pageImageRepository;

    public final O3.c_2 pdfGenerator;

    public final O3.c_2 galleroSdk;

    public final O3.c_2 ocrEngine;

    public final O3.c_2 pdfTask;

    public final ConstantFactory context;

    public final M3.a_2 cache;

    public final ConstantFactory scope;

    public AppComponent(ConstantFactory context, M3.a_2 cache, ConstantFactory scope) {
        this.self = this;
        this.context = context;
        this.cache = cache;
        this.scope = scope;

        // The numbers are not assigned in field order. Each field must keep its own number, or it
        // will hand out a different dependency under its name.
        ComponentProvider eventChannelSource = new ComponentProvider(this, 0);
        this.eventChannel = O3.a_2.a(eventChannelSource);

        ComponentProvider ocrEngineSource = new ComponentProvider(this, 2);
        this.ocrEngine = O3.a_2.a(ocrEngineSource);

        ComponentProvider cameraControllerSource = new ComponentProvider(this, 1);
        this.cameraController = O3.a_2.a(cameraControllerSource);

        ComponentProvider galleroSdkSource = new ComponentProvider(this, 5);
        this.galleroSdk = O3.a_2.a(galleroSdkSource);

        ComponentProvider pageImageRepositorySource = new ComponentProvider(this, 4);
        this.pageImageRepository = O3.a_2.a(pageImageRepositorySource);

        ComponentProvider scannerHolderSource = new ComponentProvider(this, 6);
        this.scannerHolder = O3.a_2.a(scannerHolderSource);

        ComponentProvider scanTaskSource = new ComponentProvider(this, 7);
        this.scanTask = O3.a_2.a(scanTaskSource);

        ComponentProvider pdfTaskSource = new ComponentProvider(this, 9);
        this.pdfTask = O3.a_2.a(pdfTaskSource);

        ComponentProvider pageRepositorySource = new ComponentProvider(this, 10);
        this.pageRepository = O3.a_2.a(pageRepositorySource);

        ComponentProvider documentsRepositorySource = new ComponentProvider(this, 8);
        this.documentsRepository = O3.a_2.a(documentsRepositorySource);

        ComponentProvider draftSessionSource = new ComponentProvider(this, 3);
        this.draftSession = O3.a_2.a(draftSessionSource);

        ComponentProvider ocrEngineHolderSource = new ComponentProvider(this, 11);
        this.ocrEngineHolder = O3.a_2.a(ocrEngineHolderSource);

        ComponentProvider sharingStorageSource = new ComponentProvider(this, 12);
        this.sharingStorage = O3.a_2.a(sharingStorageSource);

        ComponentProvider pdfGeneratorSource = new ComponentProvider(this, 13);
        this.pdfGenerator = O3.a_2.a(pdfGeneratorSource);

        ComponentProvider tiffGeneratorSource = new ComponentProvider(this, 14);
        this.tiffGenerator = O3.a_2.a(tiffGeneratorSource);

    }

    /**
     * Builds a new DocumentExporter on every call from the shared repositories and the N_2.a
     * dispatcher. Cases 3 and 5 in ProviderFactory therefore each get their own exporter.
     */
    public final DocumentExporter createController() {

        DocumentsRepository documents = (DocumentsRepository) this.documentsRepository.get();
        PageRepository pages = (PageRepository) this.pageRepository.get();
        PageImageRepository images = (PageImageRepository) this.pageImageRepository.get();
        X5.e_2 dispatcher = N_2.a;
        KotlinIntrinsics.requireNotNull(dispatcher);
        return new DocumentExporter(documents, pages, images, dispatcher);
    }
}
