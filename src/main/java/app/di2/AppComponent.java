package app.di2;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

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
public final class AppComponent implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent,
        Application_GeneratedInjector {
    public final AppComponent self;

    public final Provider documentQualityAnalyzer;

    public final Provider sharingStorage;

    public final Provider cameraController;

    public final Provider ocrEngineHolder;

    public final Provider eventChannel;

    public final Provider documentImageManager;

    public final Provider documentsRepository;

    public final Provider draftSession;

    public final Provider pageRepository;

    public final Provider tiffGenerator;

    public final Provider pageImageRepository;

    public final Provider pdfGenerator;

    public final Provider galleroSdk;

    public final Provider dataStoreHolder;

    public final Provider appDatabase;

    public final ConstantFactory context;

    public final ApplicationContextModule cache;

    public final ConstantFactory scope;

    public AppComponent(ConstantFactory context, ApplicationContextModule cache, ConstantFactory scope) {
        this.self = this;
        this.context = context;
        this.cache = cache;
        this.scope = scope;

        // The numbers are not assigned in field order. Each field must keep its own number, or it
        // will hand out a different dependency under its name.
        ComponentProvider eventChannelSource = new ComponentProvider<>(this, 0);
        this.eventChannel = DoubleCheck.provider(eventChannelSource);

        ComponentProvider ocrEngineSource = new ComponentProvider<>(this, 2);
        this.dataStoreHolder = DoubleCheck.provider(ocrEngineSource);

        ComponentProvider cameraControllerSource = new ComponentProvider<>(this, 1);
        this.cameraController = DoubleCheck.provider(cameraControllerSource);

        ComponentProvider galleroSdkSource = new ComponentProvider<>(this, 5);
        this.galleroSdk = DoubleCheck.provider(galleroSdkSource);

        ComponentProvider pageImageRepositorySource = new ComponentProvider<>(this, 4);
        this.pageImageRepository = DoubleCheck.provider(pageImageRepositorySource);

        ComponentProvider scannerHolderSource = new ComponentProvider<>(this, 6);
        this.documentImageManager = DoubleCheck.provider(scannerHolderSource);

        ComponentProvider scanTaskSource = new ComponentProvider<>(this, 7);
        this.documentQualityAnalyzer = DoubleCheck.provider(scanTaskSource);

        ComponentProvider pdfTaskSource = new ComponentProvider<>(this, 9);
        this.appDatabase = DoubleCheck.provider(pdfTaskSource);

        ComponentProvider pageRepositorySource = new ComponentProvider<>(this, 10);
        this.pageRepository = DoubleCheck.provider(pageRepositorySource);

        ComponentProvider documentsRepositorySource = new ComponentProvider<>(this, 8);
        this.documentsRepository = DoubleCheck.provider(documentsRepositorySource);

        ComponentProvider draftSessionSource = new ComponentProvider<>(this, 3);
        this.draftSession = DoubleCheck.provider(draftSessionSource);

        ComponentProvider ocrEngineHolderSource = new ComponentProvider<>(this, 11);
        this.ocrEngineHolder = DoubleCheck.provider(ocrEngineHolderSource);

        ComponentProvider sharingStorageSource = new ComponentProvider<>(this, 12);
        this.sharingStorage = DoubleCheck.provider(sharingStorageSource);

        ComponentProvider pdfGeneratorSource = new ComponentProvider<>(this, 13);
        this.pdfGenerator = DoubleCheck.provider(pdfGeneratorSource);

        ComponentProvider tiffGeneratorSource = new ComponentProvider<>(this, 14);
        this.tiffGenerator = DoubleCheck.provider(tiffGeneratorSource);

    }

    /**
     * Builds a new DocumentExporter on every call from the shared repositories and the default
     * dispatcher. Cases 3 and 5 in ProviderFactory therefore each get their own exporter.
     */
    public final DocumentExporter createController() {

        DocumentsRepository documents = (DocumentsRepository) this.documentsRepository.get();
        PageRepository pages = (PageRepository) this.pageRepository.get();
        PageImageRepository images = (PageImageRepository) this.pageImageRepository.get();
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        KotlinIntrinsics.requireNotNull(dispatcher);
        return new DocumentExporter(documents, pages, images, dispatcher);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(this);
    }
}
