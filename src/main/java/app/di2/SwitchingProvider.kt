/*
 * Builds the app's dependency objects on demand: `ComponentProvider.get()` switches on `id` and
 * returns one binding per case. Each case pulls its inputs from other providers on `component`,
 * from the Hilt application context, or from the static `GalleroSDK.sdkComponent`. Every case that
 * reads `GalleroSDK.sdkComponent` first calls `component.galleroSdk.get()`, and that order must be
 * kept. If the static component is still null at the read, the `!!` throws a
 * `NullPointerException`. Results go through unchecked casts to `T`, so a provider wired with the
 * wrong id fails only when its value is used.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import app.pages2.PageImageRepository
import app.ocr2.OcrContext
import app.ocr2.OcrOptions
import composer.DocumentStoreHelper
import fileio.FileIoProcessor
import io.gallero.sap.SapManager


import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider

import app.camera.CameraFacade
import app.context.ContextHolder
import app.di.ScanKind
import app.document3.DraftScanningSession
import app.events.EventChannel
import app.processing.DocumentImageManager

import io.gallero.demo.documentscanner.data.database.AppDatabase
import license.Feature
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.process.DefaultDocumentQualityAnalyzer
import io.gallero.sdk.process.DocumentQualityAnalyzer
import io.gallero.sdk.process.GalleroPdfGenerator
import io.gallero.sdk.process.StubDocumentQualityAnalyzer
import io.gallero.sdk.tiff.TIFFWriter
import io.gallero.sdk.util.log.LoggerProvider

import kotlinx.coroutines.Dispatchers







import app.repository.DocumentRepositoryImpl
import app.repository.PageRepositoryImpl


import util.ScannerUsage

/**
 * Creates the binding selected by [id], taking its dependencies from [component].
 */
@Suppress("UNCHECKED_CAST", "UNUSED_EXPRESSION", "LocalVariableName")
class ComponentProvider<T : Any?>(val component: AppComponent, val id: Int) : Provider<T> {
    /**
     * Cases that call a constructor build a new instance on each call, and nothing here caches a
     * result. Any sharing of instances must come from whatever wraps this provider.
     */
    override fun get(): T {
        // Valid ids run from 0 to 14 but 11, one binding each; any other id throws an
        // AssertionError carrying that id.
        when (id) {
            // Id 0 builds an `EventChannel` with no dependencies.
            0 -> {
                val appComponent = this.component
                appComponent.context
                return EventChannel() as T
            }
            // Id 1 builds the camera facade from the data store held by
            // `component.dataStoreHolder`.
            1 -> {
                val appComponent2 = this.component
                val appComponent3 = appComponent2.context
                val dataStore = this.component.dataStoreHolder.get()
                return CameraFacade(dataStore) as T
            }
            2 -> {
                val appComponent4 = this.component
                val module = appComponent4.context
                // Ids 2, 3, 5, 9 and 12 all get the application context this way, through Hilt's
                // context factory applied to `component.cache`.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.cache)
                // The preferences data store is a process-wide singleton held by its property delegate.
                return context.dataStore as T
            }
            3 -> {
                val appComponent5 = this.component
                val appComponent6 = appComponent5.context
                // Six of the session's inputs come from component providers, so each of those
                // bindings is resolved, and possibly constructed, before the session exists.
                val pageImageRepository = this.component.pageImageRepository.get()
                val documentImageManager = this.component.documentImageManager.get()
                val documentQualityAnalyzer = this.component.documentQualityAnalyzer.get()
                val documentsRepository = this.component.documentsRepository.get()
                val pageRepository = this.component.pageRepository.get()
                val cameraController = this.component.cameraController.get()
                // `createController()` is a component method called directly rather than a
                // provider, so the result is whatever that method returns on this call.
                val createController = this.component.createController()
                // The session is given `Dispatchers.IO` here instead of taking a dispatcher from
                // the component.
                val dispatcher = Dispatchers.IO
                // Arguments are positional, so their order must match the `DraftScanningSession`
                // constructor exactly.
                return DraftScanningSession(
                    pageImageRepository,
                    documentImageManager,
                    documentQualityAnalyzer,
                    documentsRepository,
                    pageRepository,
                    cameraController,
                    createController,
                    dispatcher,
                    ApplicationContextModule_ProvideContextFactory.provideContext(this.component.cache)
                ) as T
            }
            4 -> {
                val appComponent7 = this.component
                val module = appComponent7.context
                // The SDK binding is resolved before GalleroSDK.sdkComponent is read, so the SDK
                // is constructed first; the !! throws if that static component is still null.
                val galleroSdk = this.component.galleroSdk.get()
                val sdkComponent = GalleroSDK.sdkComponent!!
                // Returns the SDK graph's page image repository as is, with no app-side wrapping.
                return sdkComponent.pageImageRepositoryProvider.get() as T
            }
            5 -> {
                val appComponent8 = this.component
                val appComponent9 = appComponent8.context
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.cache)
                // This is the only case that calls the `GalleroSDK` constructor, and it passes the
                // application context.
                return GalleroSDK(context) as T
            }
            6 -> {
                val appComponent10 = this.component
                val appComponent11 = appComponent10.context
                val sdk = this.component.galleroSdk.get()
                val sdkComponent = GalleroSDK.sdkComponent!!
                // Each SDK provider result is cast to a concrete type. If the SDK graph supplies a
                // different type, the cast throws `ClassCastException` here.
                val fileIOProcessor = sdkComponent.contextProvider.get() as FileIoProcessor
                val pageFileStorage = sdkComponent.pageImageRepositoryProvider.get() as PageImageRepository
                // The scanner comes from a component method rather than a provider `get()`.
                val scanner = sdkComponent.provideDocumentScanner()
                return DocumentImageManager(fileIOProcessor, pageFileStorage, scanner) as T
            }
            7 -> {
                val appComponent12 = this.component
                val appComponent13 = appComponent12.context
                val sdk = this.component.galleroSdk.get()
                val sdkComponent = GalleroSDK.sdkComponent!!
                val sapManager = sdkComponent.sapManagerProvider.get() as SapManager
                val analyzer: DocumentQualityAnalyzer
                // The feature check runs on each call. For example, with `ImageProcessing`
                // available, usage is logged once under `DOCUMENT_QUALITY_ANALYZER` and the
                // default analyzer is returned. Without it, the stub is returned and no usage is
                // logged.
                if (sapManager.isFeatureAvailable(Feature.ImageProcessing)) {
                    ScannerUsage.logScannerUsage(ScanKind.DOCUMENT_QUALITY_ANALYZER)
                    analyzer = DefaultDocumentQualityAnalyzer()
                } else {
                    analyzer = StubDocumentQualityAnalyzer()
                }
                return analyzer as T
            }
            8 -> {
                val appComponent14 = this.component
                val module = appComponent14.scope
                val appDatabase = this.component.appDatabase.get()
                val pageRepository = this.component.pageRepository.get()
                val dispatcher = Dispatchers.IO
                // The document repository wraps the database's document DAO and also takes the
                // page repository binding, so resolving it resolves the page repository as well.
                return DocumentRepositoryImpl(appDatabase.documentDao(), pageRepository, dispatcher) as T
            }
            9 -> {
                val appComponent15 = this.component
                val appComponent16 = appComponent15.context
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.cache)
                // The database file name is fixed, so every build of the app opens the same stored
                // database.
                return Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "GalleroSdkDocumentScannerDemoAppDatabase"
                )
                    .addMigrations(AppDatabase.MIGRATION_1_2)
                    .build() as T
            }
            10 -> {
                val appComponent17 = this.component
                val appComponent18 = appComponent17.scope
                val appDatabase = this.component.appDatabase.get()
                // The page repository needs only the page DAO from the shared database binding.
                return PageRepositoryImpl(appDatabase.pageDao()) as T
            }
            12 -> {
                val appComponent20 = this.component
                appComponent20.context
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.cache)
                // Wraps the application context, not an activity context, so the holder stays
                // valid for the whole process.
                return ContextHolder(context) as T
            }
            13 -> {
                val appComponent21 = this.component
                val appComponent22 = appComponent21.context
                val sdk = this.component.galleroSdk.get()
                val sdkComponent = GalleroSDK.sdkComponent!!
                // The context and file processor here come from the SDK graph's own providers, not
                // from the app's Hilt context.
                val context = sdkComponent.applicationContextProvider.get() as Context
                val fileIOProcessor = sdkComponent.contextProvider.get() as FileIoProcessor
                sdkComponent.sharedPreferencesProvider.get()
                // The generator gets the document store, the blob manager, the simple composer and
                // the OCR generator built by the SDK's provider graph.
                val pdfImageLoader = sdkComponent.provideDocumentStore()
                val pageBitmapProvider = sdkComponent.documentStorageProvider.get() as DocumentStoreHelper
                val pdfOcrProcessor = sdkComponent.pdfGeneratorProvider.get() as OcrContext
                val ocrEngine = sdkComponent.provideAssetLoader()
                val ocrSettings = sdkComponent.ocrOptionsProvider.get() as OcrOptions
                val generatorSapManager = sdkComponent.sapManagerProvider.get() as SapManager
                // The constructor takes `pdfOcrProcessor` before `pdfImageLoader`, an order that
                // differs from the locals above. Reordering these positional arguments would
                // silently swap two inputs if their types allow it.
                return GalleroPdfGenerator(
                    context,
                    fileIOProcessor,
                    pdfOcrProcessor,
                    pdfImageLoader,
                    ocrEngine,
                    pageBitmapProvider,
                    ocrSettings,
                    generatorSapManager
                ) as T
            }
            // Id 14 builds the TIFF writer from the SDK graph's application context and file
            // processor, so it also needs the SDK resolved first.
            14 -> {
                val appComponent23 = this.component
                val appComponent24 = appComponent23.context
                val sdk = this.component.galleroSdk.get()
                val sdkComponent = GalleroSDK.sdkComponent!!
                val context = sdkComponent.applicationContextProvider.get() as Context
                val fileIOProcessor = sdkComponent.contextProvider.get() as FileIoProcessor
                return TIFFWriter(context, fileIOProcessor) as T
            }
            else -> throw AssertionError(this.id)
        }
    }
}
