/*
 * Wires application, storage, document and PDF services into one object graph, built entirely in
 * the constructor from an ApplicationHolder, a ScannerConfigHolder and a StorageModule. Providers
 * are created in dependency order because each later one receives earlier ones as values. Those
 * wrapped in DoubleCheck build their value once and reuse it; the bare CompositeProvider and
 * StorageProvider instances build anew on every get. The provide methods draw on the memoized
 * providers and return a new top-level object on each call.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import app.dialog.KotlinIntrinsics;

import blob.AssetLoader;
import blob.AssetRepository;

import dispatch.DispatcherProvider;
import dispatch.Dispatchers;

import documentstore.DocumentStore;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import io.gallero.sap.SapManager;
import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.process.compose.P2ComposerFactory_Factory;
import io.gallero.sdk.util.device.DeviceUtils_Factory;

import prefs.PreferencesSource;

import storage.ApplicationSettingsStorage;

public final class GalleroServiceModule {
  public final Provider applicationContextProvider;
  public final Provider applicationProvider;
  public final Provider assetManagerProvider;
  public final Provider contextProvider;
  public final CompositeProvider documentComposerProvider;
  public final Provider documentStorageSettingsProvider;
  public final StorageProvider documentStorageProvider;
  public final CompositeProvider documentStoreProvider;
  public final Provider draftSdkFilesDirProvider;
  public final P2ComposerFactory_Factory composerFactory;
  public final ScannerConfigHolder holder;
  public final DeviceUtils_Factory deviceUtilsFactory;
  public final Provider fileIoProvider;
  public final StorageProvider mainStorageProvider;
  public final CompositeProvider pageComposerProvider;
  public final Provider pageFileWriterProvider;
  public final Provider pageImageRepositoryProvider;
  public final Provider pageSdkFilesDirProvider;
  public final Provider pageStorageSettingsProvider;
  public final PdfGeneratorProvider pdfGeneratorProvider;
  public final Provider ocrOptionsProvider;
  public final MiscServiceProvider scannerFactory;
  public final Provider sapManagerProvider;
  public final CompositeProvider settingsStorageProvider;
  public final Provider sharedPreferencesProvider;

  /**
   * Only provider objects are created here and nothing is resolved; the first real construction
   * happens when a provide method or another provider calls get.
   */
  public GalleroServiceModule(ApplicationHolder applicationHolder, ScannerConfigHolder holder, StorageModule storageModule) {
    this.holder = holder;
    Provider provider = DoubleCheck.provider(new ApplicationServicesProvider(applicationHolder, 0));
    this.applicationProvider = provider;
    Provider provider2 = DoubleCheck.provider(new MiscServiceProvider(holder, provider, 4));
    this.sapManagerProvider = provider2;
    // SettingsProvider kind 1 is the provider that FileStorageProvider kind 1 and every
    // StorageBindingProvider below read as a FileIoProcessor.
    Provider provider3 = DoubleCheck.provider(new SettingsProvider(storageModule, 1));
    this.contextProvider = provider3;
    this.scannerFactory = new MiscServiceProvider(holder, provider2, 3);
    Provider provider4 = DoubleCheck.provider(new SettingsProvider(storageModule, 2));
    this.pageStorageSettingsProvider = provider4;
    // This page directory provider (kind 2) and the draft one (kind 0, further down) both read the
    // page storage settings but build different directory classes.
    Provider provider5 = DoubleCheck.provider(new FileStorageProvider(storageModule, provider4, 2));
    this.pageSdkFilesDirProvider = provider5;
    Provider provider6 = DoubleCheck.provider(new FileStorageProvider(storageModule, provider3, 1));
    this.fileIoProvider = provider6;
    Provider provider7 = this.scannerFactory;
    // Assembles the page storage processor from the scanner factory, page directory, page settings
    // and file I/O; the page image repository binding on the next line is its only user.
    PageStorageProvider pageStorageProvider = new PageStorageProvider(holder, provider7, provider5, provider4, provider6);
    // StorageBindingProvider kind 1 makes one shared PageImageRepository, which the document
    // storage, composer and PDF providers reuse.
    this.pageImageRepositoryProvider = DoubleCheck.provider(new StorageBindingProvider(storageModule, pageStorageProvider, provider5, provider3, 1));
    Provider provider8 = DoubleCheck.provider(new FileStorageProvider(storageModule, provider4, 0));
    this.draftSdkFilesDirProvider = provider8;
    DoubleCheck.provider(new StorageBindingProvider(storageModule, new DocumentProcessorProvider(holder, provider7, provider8, provider5, provider4, provider6, 1), provider8, provider3, 0));
    Provider provider10 = DoubleCheck.provider(new ApplicationServicesProvider(applicationHolder, 2));
    this.applicationContextProvider = provider10;
    Provider provider11 = DoubleCheck.provider(new ApplicationServicesProvider(applicationHolder, 3));
    this.sharedPreferencesProvider = provider11;
    Provider provider12 = this.applicationContextProvider;
    CompositeProvider compositeProvider = new CompositeProvider(holder, provider12, provider11, 1);
    this.documentStoreProvider = compositeProvider;
    Provider provider13 = this.pageImageRepositoryProvider;
    // documentStoreProvider and pageImageRepositoryProvider must already be assigned, because they
    // are passed in as values rather than looked up later.
    StorageProvider storageProvider = new StorageProvider(holder, compositeProvider, provider13, this.contextProvider, 1);
    this.documentStorageProvider = storageProvider;
    CompositeProvider compositeProvider2 = new CompositeProvider(holder, compositeProvider, provider13, 2);
    this.documentComposerProvider = compositeProvider2;
    // On every get, CompositeProvider kind 0 pulls one object from each of these two unwrapped
    // providers, so resolving a page composer also builds a new document store helper and document
    // composer.
    this.pageComposerProvider = new CompositeProvider(holder, storageProvider, compositeProvider2, 0);
    this.deviceUtilsFactory = DeviceUtils_Factory.create(this.applicationContextProvider);
    CompositeProvider compositeProvider3 = new CompositeProvider(holder, this.applicationProvider, this.sharedPreferencesProvider, 3);
    this.settingsStorageProvider = compositeProvider3;
    Provider scoped = DoubleCheck.provider(new ApplicationServicesProvider(applicationHolder, 1));
    this.assetManagerProvider = scoped;
    MiscServiceProvider miscServiceProvider = new MiscServiceProvider(holder, this.sharedPreferencesProvider, 2);
    StorageProvider assetStorageProvider = new StorageProvider(holder, compositeProvider3, miscServiceProvider, scoped, 2);
    this.mainStorageProvider = new StorageProvider(holder, compositeProvider3, scoped, assetStorageProvider, 3);
    DispatcherProvider provider14 = Dispatchers.provider;
    // The PDF generator provider gets the coroutine dispatchers through MiscServiceProvider kind 1
    // and the application context through kind 0, beside the document store, settings, page
    // repository and contextProvider.
    this.pdfGeneratorProvider = new PdfGeneratorProvider(holder, this.documentStoreProvider, this.settingsStorageProvider, this.pageImageRepositoryProvider, new MiscServiceProvider(holder, provider14, 1), this.contextProvider, new MiscServiceProvider(holder, this.applicationContextProvider, 0));
    // Memoized, so the OCR options are read from ScannerConfigHolder only at first resolution;
    // options set later do not reach this graph.
    this.ocrOptionsProvider = DoubleCheck.provider(new ScannerDependencyProvider(holder, 1));
    this.composerFactory = P2ComposerFactory_Factory.create(this.deviceUtilsFactory, new DocumentProcessorProvider(holder, this.mainStorageProvider, this.pdfGeneratorProvider, this.documentStorageProvider, this.sapManagerProvider, this.ocrOptionsProvider, 0), this.documentStorageProvider, this.documentComposerProvider);
    Provider scoped2 = DoubleCheck.provider(new SettingsProvider(storageModule, 0));
    this.documentStorageSettingsProvider = scoped2;
    // One PageFileStore, built from page and document storage settings, shared by the page file
    // writer chain below.
    Provider pageFileStoreProvider = DoubleCheck.provider(new CompositeProvider(storageModule, this.pageStorageSettingsProvider, scoped2, 4));
    StorageProvider storageProvider2 = new StorageProvider(holder, pageFileStoreProvider, this.pageStorageSettingsProvider, this.contextProvider, 0);
    this.pageFileWriterProvider = DoubleCheck.provider(new StorageBindingProvider(storageModule, storageProvider2, pageFileStoreProvider, this.contextProvider, 2));
    DoubleCheck.provider(new ScannerDependencyProvider(holder, 0));
  }

  /**
   * Each provideSettingsStorage call creates its own ApplicationSettingsStorage, so the repository
   * and its loader hold two distinct instances over the same memoized Application and preferences;
   * both get the same memoized AssetManager.
   */
  public final AssetRepository provideAssetLoader() {
    ApplicationSettingsStorage provideSettingsStorage = provideSettingsStorage();
    AssetManager assetManager = (AssetManager) this.assetManagerProvider.get();
    ApplicationSettingsStorage loaderSettingsStorage = provideSettingsStorage();
    SharedPreferences sharedPreferences = (SharedPreferences) this.sharedPreferencesProvider.get();
    ScannerConfigHolder holder = this.holder;
    holder.getClass();
    KotlinIntrinsics.checkNotNullParameter("preferences", sharedPreferences);
    // Only the loader gets the preferences, wrapped in a PreferencesSource; the repository
    // receives the settings storage instead.
    PreferencesSource preferencesSource = new PreferencesSource(sharedPreferences);
    AssetManager loaderAssetManager = (AssetManager) this.assetManagerProvider.get();
    KotlinIntrinsics.checkNotNullParameter("assetManager", loaderAssetManager);
    AssetLoader assetLoader = new AssetLoader(loaderSettingsStorage, preferencesSource, loaderAssetManager);
    holder.getClass();
    KotlinIntrinsics.checkNotNullParameter("assetManager", assetManager);
    return new AssetRepository(provideSettingsStorage, assetManager, assetLoader);
  }

  /**
   * Uses the shared, memoized SAP manager and leaves construction to
   * MiscServiceProvider.createDocumentScanner.
   */
  public final DocumentScanner provideDocumentScanner() {
    SapManager sapManager = (SapManager) this.sapManagerProvider.get();
    return MiscServiceProvider.createDocumentScanner(this.holder, sapManager);
  }

  /**
   * Same recipe as CompositeProvider kind 3, called directly: each call builds a new storage over
   * the shared Application and SharedPreferences.
   */
  public final ApplicationSettingsStorage provideSettingsStorage() {
    Application application = (Application) this.applicationProvider.get();
    SharedPreferences sharedPreferences = (SharedPreferences) this.sharedPreferencesProvider.get();
    this.holder.getClass();
    KotlinIntrinsics.checkNotNullParameter("application", application);
    KotlinIntrinsics.checkNotNullParameter("preferences", sharedPreferences);
    return new ApplicationSettingsStorage(application, sharedPreferences);
  }

  /**
   * Same recipe as CompositeProvider kind 1: each call returns a new DocumentStore, while the
   * context and preferences are the memoized ones.
   */
  public final DocumentStore provideDocumentStore() {
    Context context = (Context) this.applicationContextProvider.get();
    SharedPreferences sharedPreferences = (SharedPreferences) this.sharedPreferencesProvider.get();
    this.holder.getClass();
    KotlinIntrinsics.checkNotNullParameter("context", context);
    KotlinIntrinsics.checkNotNullParameter("preferences", sharedPreferences);
    return new DocumentStore(context, sharedPreferences);
  }
}
