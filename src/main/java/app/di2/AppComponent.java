/*
 * Holds the app-wide services. The constructor stores three module objects and wraps one
 * ComponentProvider per service in DoubleCheck, so each service is built on its first get() and
 * the same instance comes back after that. ProviderFactory and the other components read these
 * fields when they assemble view models. createController is the one place here that makes a new
 * object on each call, and retainedComponentBuilder gives this same component to every
 * retained-scope builder it returns.
 */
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

import app.document.export.PageLoader;

import app.pages2.PageImageRepository;

import modules.ConstantFactory;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.camera.CameraController;
import app.context.ContextHolder;
import app.document3.DraftScanningSession;
import app.events.EventChannel;
import app.processing.DocumentImageManager;
import app.repository.DocumentsRepository;

import io.gallero.demo.documentscanner.data.database.AppDatabase;
import io.gallero.sdk.GalleroSDK;
import io.gallero.sdk.process.DocumentQualityAnalyzer;
import io.gallero.sdk.process.PdfGenerator;
import io.gallero.sdk.tiff.TIFFWriter;
import app.repository.PageRepository;

public final class AppComponent implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent,
        Application_GeneratedInjector {
    public final AppComponent self;

    /**
     * Each Provider field below is a DoubleCheck wrapper assigned in the constructor, so get()
     * builds the service on first use and returns that one instance on every later call, from any
     * caller.
     */
    public final Provider<DocumentQualityAnalyzer> documentQualityAnalyzer;

    public final Provider<ContextHolder> sharingStorage;

    public final Provider<CameraController> cameraController;

    public final Provider<EventChannel> eventChannel;

    public final Provider<DocumentImageManager> documentImageManager;

    public final Provider<DocumentsRepository> documentsRepository;

    public final Provider<DraftScanningSession> draftSession;

    public final Provider<PageRepository> pageRepository;

    public final Provider<TIFFWriter> tiffGenerator;

    public final Provider<PageImageRepository> pageImageRepository;

    public final Provider<PdfGenerator> pdfGenerator;

    public final Provider<GalleroSDK> galleroSdk;

    public final Provider<DataStore<Preferences>> dataStoreHolder;

    public final Provider<AppDatabase> appDatabase;

    /**
     * ProviderFactory only calls getClass() on this object, so a null here fails with a
     * NullPointerException before a view model is built.
     */
    public final ConstantFactory context;

    /**
     * Source of the application Context: ProviderFactory case 4 passes it to
     * ApplicationContextModule_ProvideContextFactory.provideContext.
     */
    public final ApplicationContextModule cache;

    public final ConstantFactory scope;

    public AppComponent(ConstantFactory context, ApplicationContextModule cache, ConstantFactory scope) {
        this.self = this;
        this.context = context;
        this.cache = cache;
        this.scope = scope;

        // The constructor itself calls no get(), and DoubleCheck is lazy, so every field is
        // assigned before any service is first built; the order of these blocks does not decide
        // the order in which services are created.
        ComponentProvider eventChannelSource = new ComponentProvider<>(this, 0);
        this.eventChannel = DoubleCheck.provider(eventChannelSource);

        // Local variable names do not follow the services they feed; only the integer and the
        // field it is assigned to tie a provider to its service, here 2 to dataStoreHolder.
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

        ComponentProvider sharingStorageSource = new ComponentProvider<>(this, 12);
        this.sharingStorage = DoubleCheck.provider(sharingStorageSource);

        ComponentProvider pdfGeneratorSource = new ComponentProvider<>(this, 13);
        this.pdfGenerator = DoubleCheck.provider(pdfGeneratorSource);

        ComponentProvider tiffGeneratorSource = new ComponentProvider<>(this, 14);
        this.tiffGenerator = DoubleCheck.provider(tiffGeneratorSource);

    }

    /**
     * Builds a new PageLoader on every call from the shared repositories and the default
     * dispatcher. Cases 3 and 5 in ProviderFactory therefore each get their own exporter.
     */
    public final PageLoader createController() {

        DocumentsRepository documents = this.documentsRepository.get();
        PageRepository pages = (PageRepository) this.pageRepository.get();
        PageImageRepository images = (PageImageRepository) this.pageImageRepository.get();
        // The dispatcher is looked up on each call rather than kept in a field, so each loader
        // gets whatever Dispatchers.getDefault() returns at that moment.
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        KotlinIntrinsics.requireNotNull(dispatcher);
        return new PageLoader(documents, pages, images, dispatcher);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns a new builder on every call, and each of them is handed this same component and
        // so the same singletons.
        return new ActivityRetainedCBuilder(this);
    }
}
