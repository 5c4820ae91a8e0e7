package app.di2

import androidx.room.Room

import common.FeatureRegistry

import dagger.internal.DoubleCheck
import dagger.internal.Provider

import helpers.ResourceProvider

import io.gallero.demo.documentscanner.data.database.AppDatabase
import io.gallero.sap.SdkFeature
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.process.DefaultDocumentQualityAnalyzer
import io.gallero.sdk.process.DocumentQualityAnalyzer
import io.gallero.sdk.process.GalleroPdfGenerator
import io.gallero.sdk.process.StubDocumentQualityAnalyzer
import io.gallero.sdk.tiff.TIFFWriter
import io.gallero.sdk.util.log.LoggerProvider

import kotlinx.coroutines.Dispatchers

import navigation.Navigator

import ocr.OcrRecognizer

import ocrresults.OcrResultMapper

import pdfcompose.ComposerFactory
import pdfcompose.PageBitmapProvider
import pdfcompose.PdfResources

import preferences.DataStorePreferencesRepository

import processing.PageImageProcessor

import app.repository.DocumentRepositoryImpl
import app.repository.PageRepositoryImpl

import sdkdi.ComponentType
import sdkdi.DocumentDetectionFactory
import app.di.PdfGeneratorProvider
import sdkdi.ScannerSetupFactory

import usecases.DocumentInteractor

/**
 * Creates the binding selected by [id], taking its dependencies from [component].
 */
@Suppress("UNCHECKED_CAST", "UNUSED_EXPRESSION", "LocalVariableName")
class ComponentProvider<T : Any?>(val component: AppComponent, val id: Int) : Provider<T> {
    /**
     * The unchecked cast to T is erased at runtime, so asking for an id whose binding is a
     * different type fails only where the caller uses the value, not here.
     */
    override fun get(): T {
        // Valid ids run from 0 to 14, one binding each; any other id throws an AssertionError
        // carrying that id.
        when (id) {
            0 -> {
                val appComponent = this.component
                appComponent.module
                return Navigator() as T
            }
            1 -> {
                val appComponent2 = this.component
                val appComponent3 = appComponent2.module
                val dataStore = this.component.dataStoreHolder.get()
                return DataStorePreferencesRepository(dataStore) as T
            }
            2 -> {
                val appComponent4 = this.component
                val module = appComponent4.module
                val context = this.component.contextHolder.context
                // The preferences data store is a process-wide singleton held by its property delegate.
                return context.dataStore as T
            }
            3 -> {
                val appComponent5 = this.component
                val appComponent6 = appComponent5.module
                val pageImageRepository = this.component.pageImageRepository.get()
                val documentImageManager = this.component.documentImageManager.get()
                val documentQualityAnalyzer = this.component.documentQualityAnalyzer.get()
                val documentsRepository = this.component.documentsRepository.get()
                val pageRepository = this.component.pageRepository.get()
                val cameraController = this.component.cameraController.get()
                val createController = this.component.createController()
                val dispatcher = Dispatchers.IO
                // Repository work runs on the IO dispatcher; the context comes from the
                // component's context holder, not from the SDK component.
                return DocumentInteractor(
                    pageImageRepository,
                    documentImageManager,
                    documentQualityAnalyzer,
                    documentsRepository,
                    pageRepository,
                    cameraController,
                    createController,
                    dispatcher,
                    this.component.contextHolder.context
                ) as T
            }
            4 -> {
                val appComponent7 = this.component
                val module = appComponent7.module
                // The SDK binding is resolved before GalleroSDK.sdkComponent is read, so the SDK
                // is constructed first; the !! throws if that static component is still null.
                val galleroSdk = this.component.galleroSdk.get()
                val sdkComponent = GalleroSDK.sdkComponent!!
                return sdkComponent.pageFileStorageProvider.get() as T
            }
            5 -> {
                val appComponent8 = this.component
                val appComponent9 = appComponent8.module
                val context = this.component.contextHolder.context
                return GalleroSDK(context) as T
            }
            6 -> {
                val appComponent10 = this.component
                val appComponent11 = appComponent10.module
                // Same order as above: resolve the SDK instance, then read its static component.
                val sdk = this.component.galleroSdk.get()
                val sdkComponent = GalleroSDK.sdkComponent!!
                val fileIOProcessor = sdkComponent.fileIOProcessorProvider.get()
                val pageFileStorage = sdkComponent.pageFileStorageProvider.get()
                val scanner = sdkComponent.documentScanner()
                return PageImageProcessor(fileIOProcessor, pageFileStorage, scanner) as T
            }
            7 -> {
                val appComponent12 = this.component
                val appComponent13 = appComponent12.module
                val sdk = this.component.galleroSdk.get()
                // The SDK is resolved before its static component is read, since the license
                // manager comes from it.
                val sdkComponent = GalleroSDK.sdkComponent!!
                val sapManager = sdkComponent.sapManagerProvider.get()
                val analyzer: DocumentQualityAnalyzer
                // The DQA component is registered only when image processing is licensed, and
                // before the default analyzer is built; without that license the stub analyzer is
                // returned and nothing is registered.
                if (sapManager.isFeatureEnabled(SdkFeature.ImageProcessing)) {
                    FeatureRegistry.register(ComponentType.DQA)
                    analyzer = DefaultDocumentQualityAnalyzer()
                } else {
                    analyzer = StubDocumentQualityAnalyzer()
                }
                return analyzer as T
            }
            8 -> {
                val appComponent14 = this.component
                val module = appComponent14.databaseModule
                val appDatabase = this.component.appDatabase.get()
                val pageRepository = this.component.pageRepository.get()
                val dispatcher = Dispatchers.IO
                // The document DAO comes from the same database instance that the page repository
                // uses.
                return DocumentRepositoryImpl(appDatabase.documentDao(), pageRepository, dispatcher) as T
            }
            9 -> {
                val appComponent15 = this.component
                val appComponent16 = appComponent15.module
                val context = this.component.contextHolder.context
                // Renaming this file opens a separate, empty database. Databases still at schema
                // version 1 are upgraded through MIGRATION_1_2; without a migration path Room
                // cannot open them.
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
                val appComponent18 = appComponent17.databaseModule
                val appDatabase = this.component.appDatabase.get()
                return PageRepositoryImpl(appDatabase.pageDao()) as T
            }
            11 -> {
                val appComponent19 = this.component
                appComponent19.module
                val sdk = this.component.galleroSdk.get()
                // The SDK is resolved before its static component is read.
                val sdkComponent = GalleroSDK.sdkComponent!!
                val context = sdkComponent.contextProvider.get()
                val sapManager = sdkComponent.sapManagerProvider.get()
                val blobManager = sdkComponent.blobManager()
                val pageFileStorage = sdkComponent.pageFileStorageProvider.get()
                val fileIOProcessor = sdkComponent.fileIOProcessorProvider.get()
                val ocrSettings = sdkComponent.ocrSettingsProvider.get()
                val resultMapper = OcrResultMapper()
                val ocrEngine = sdkComponent.ocrEngine()
                // The OCR license is checked on each construction.
                return (if (sapManager.isFeatureEnabled(SdkFeature.OCR)) {
                    OcrRecognizer(context, sapManager, ocrEngine, resultMapper, ocrSettings, blobManager, fileIOProcessor, pageFileStorage)
                } else {
                    OcrRecognizer(context, sapManager, ocrEngine, resultMapper, ocrSettings, blobManager, fileIOProcessor, pageFileStorage)
                }) as T
            }
            12 -> {
                val appComponent20 = this.component
                appComponent20.module
                val context = this.component.contextHolder.context
                return ResourceProvider(context) as T
            }
            13 -> {
                val appComponent21 = this.component
                val appComponent22 = appComponent21.module
                val sdk = this.component.galleroSdk.get()
                // The SDK is resolved before its static component is read; every collaborator
                // below comes from that component.
                val sdkComponent = GalleroSDK.sdkComponent!!
                val context = sdkComponent.contextProvider.get()
                val fileIOProcessor = sdkComponent.fileIOProcessorProvider.get()
                sdkComponent.imageLoader()
                val sharedPreferences = sdkComponent.sharedPreferencesProvider.get()
                val sdkModule = sdkComponent.module
                sdkComponent.sharedPreferencesProvider.get().getBoolean("SAVE_SINGLE_AS_JPEG", false)
                val sapManager = sdkComponent.sapManagerProvider.get()
                sdkComponent.imageLoader()
                val composerSapManager = sdkComponent.sapManagerProvider.get()
                // Both composer factories are wrapped lazily, so only the factory that the license
                // check selects is built.
                val baseComposerFactory = DoubleCheck.lazy(sdkComponent.composerFactoryProvider)
                val p2ComposerFactory = DoubleCheck.lazy(sdkComponent.p2ComposerFactoryProvider)
                // The OCR license selects the composer factory; the result itself is not passed on.
                val composerFactory = (if (composerSapManager.isFeatureEnabled(SdkFeature.OCR)) {
                    p2ComposerFactory.get()
                } else {
                    baseComposerFactory.get()
                }) as ComposerFactory
                sdkComponent.imageLoader()
                if (sapManager.isFeatureAvailable(SdkFeature.NoSdkFeature)) {
                    LoggerProvider.logger
                }
                val pdfImageLoader = sdkComponent.imageLoader()
                val rendererImageLoader = sdkComponent.imageLoader()
                val pageFileStorage = sdkComponent.pageFileStorageProvider.get()
                val rendererFileIOProcessor = sdkComponent.fileIOProcessorProvider.get()
                // The page bitmap provider gets its own image loader and file processor, fetched
                // separately from those passed to the generator.
                val pageBitmapProvider = PageBitmapProvider(rendererImageLoader, pageFileStorage, rendererFileIOProcessor)
                sdkComponent.imageLoader()
                DocumentDetectionFactory.create(
                    sdkModule,
                    sdkComponent.documentScanner(),
                    sdkComponent.pageStorageProvider.get(),
                    sdkComponent.imageProcessorProvider.get(),
                    sdkComponent.imageFileIOProvider.get()
                )
                val scanner = sdkComponent.documentScanner()
                val detection = sdkComponent.detectionProvider.get()
                val pageStorage = sdkComponent.pageStorageProvider.get()
                val imageProcessor = sdkComponent.imageProcessorProvider.get()
                val imageFileIO = sdkComponent.imageFileIOProvider.get()
                ScannerSetupFactory.create(sdkComponent.module, scanner, detection, pageStorage, imageProcessor, imageFileIO)
                val generatorSapManager = sdkComponent.sapManagerProvider.get()
                val ocrImageLoader = sdkComponent.imageLoader()
                val blobManager = sdkComponent.blobManager()
                val ocrPageFileStorage = sdkComponent.pageFileStorageProvider.get()
                val resultMapper = OcrResultMapper()
                val ocrFileIOProcessor = sdkComponent.fileIOProcessorProvider.get()
                val resourcesContext = sdkComponent.contextProvider.get()
                val pdfResources = PdfResources(resourcesContext)
                // The OCR-capable processor is assembled from an image loader, blob manager,
                // storage, result mapper and resources that are all fetched just above.
                val pdfOcrProcessor = PdfGeneratorProvider.create(
                    sdkComponent.module,
                    ocrImageLoader,
                    blobManager,
                    ocrPageFileStorage,
                    resultMapper,
                    ocrFileIOProcessor,
                    pdfResources
                )
                val ocrEngine = sdkComponent.ocrEngine()
                val ocrSettings = sdkComponent.ocrSettingsProvider.get()
                // The context passed here is the SDK component's context, not the app component's
                // context holder; the license manager is the one fetched for the generator.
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
            14 -> {
                val appComponent23 = this.component
                val appComponent24 = appComponent23.module
                val sdk = this.component.galleroSdk.get()
                // The SDK is resolved before its static component is read; the TIFF writer shares
                // that component's context and file processor.
                val sdkComponent = GalleroSDK.sdkComponent!!
                val context = sdkComponent.contextProvider.get()
                val fileIOProcessor = sdkComponent.fileIOProcessorProvider.get()
                return TIFFWriter(context, fileIOProcessor) as T
            }
            else -> throw AssertionError(this.id)
        }
    }
}
