/*
 * Supplies one of four storage objects from three injected providers, chosen by caseIndex: 0 an
 * ImageFileStore, 1 a DocumentStoreHelper, 2 an AssetLoader and any other index an
 * AssetRepository. Each case first calls all three providers in the order first, second, third and
 * casts their results to that case's types. It then null-checks the module and the values before
 * construction. One slot holds a different type for each index, so the providers must match the
 * index. For example, the third slot is a FileIoProcessor for 0 and 1, an AssetManager for 2 and
 * an AssetLoader otherwise.
 */
package app.di;

import android.content.res.AssetManager;

import blob.AssetLoader;
import blob.AssetRepository;
import composer.DocumentStoreHelper;
import storage.ApplicationSettingsStorage;
import documentstore.DocumentStore;
import fileio.FileIoProcessor;
import app.pages.ImageFileStore;
import app.pages.ImageOptions;
import app.pages.LegacyPageStorage;
import app.pages2.PageImageRepository;
import app.dialog.KotlinIntrinsics;
import javax.inject.Provider;
import prefs.PreferencesSource;

public final class StorageProvider implements Provider {
    public final Provider firstProvider;
    public final ScannerConfigHolder module;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    // Selects which binding get() supplies
    public final int caseIndex;

    /**
     * The parameter is named storageModule but typed ScannerConfigHolder; it is only null-checked
     * through getClass().
     */
    public StorageProvider(ScannerConfigHolder storageModule, Provider provider, Provider provider2, Provider provider3, int i) {
        this.caseIndex = i;
        this.module = storageModule;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override
    public final Object get() {
        int i = this.caseIndex;
        ScannerConfigHolder storageModule = this.module;
        // The local names run in reverse of the fields: lazyProvider is the third provider and
        // lazyProvider3 the first.
        Provider lazyProvider = this.thirdProvider;
        Provider lazyProvider2 = this.secondProvider;
        Provider lazyProvider3 = this.firstProvider;
        switch (i) {
            case 0:
                // Case 0 expects LegacyPageStorage, ImageOptions and FileIoProcessor, for example
                // the ImageOptions and FileIoProcessor that SettingsProvider yields for its
                // default index and index 1.
                LegacyPageStorage legacyPageStorage = (LegacyPageStorage) lazyProvider3.get();
                ImageOptions imageOptions = (ImageOptions) lazyProvider2.get();
                FileIoProcessor fileIoProcessor = (FileIoProcessor) lazyProvider.get();
                storageModule.getClass();
                KotlinIntrinsics.checkParameterIsNotNull("documentPageStorage", legacyPageStorage);
                KotlinIntrinsics.checkParameterIsNotNull("pageStorageSettings", imageOptions);
                KotlinIntrinsics.checkParameterIsNotNull("fileIOProcessor", fileIoProcessor);
                return new ImageFileStore(legacyPageStorage, imageOptions, fileIoProcessor);
            case 1:
                // Case 1 reads the slots as DocumentStore, PageImageRepository and
                // FileIoProcessor.
                DocumentStore documentStore = (DocumentStore) lazyProvider3.get();
                PageImageRepository pageImageRepository = (PageImageRepository) lazyProvider2.get();
                FileIoProcessor fileIoProcessor2 = (FileIoProcessor) lazyProvider.get();
                storageModule.getClass();
                KotlinIntrinsics.checkParameterIsNotNull("documentStoreStrategy", documentStore);
                KotlinIntrinsics.checkParameterIsNotNull("pageFileStorage", pageImageRepository);
                KotlinIntrinsics.checkParameterIsNotNull("fileIOProcessor", fileIoProcessor2);
                return new DocumentStoreHelper(documentStore, pageImageRepository, fileIoProcessor2);
            case 2:
                // Case 2 needs a PreferencesSource in the second slot, which MiscServiceProvider
                // builds at index 2.
                ApplicationSettingsStorage applicationSettingsStorage = (ApplicationSettingsStorage) lazyProvider3.get();
                PreferencesSource preferencesSource = (PreferencesSource) lazyProvider2.get();
                AssetManager assetManager = (AssetManager) lazyProvider.get();
                storageModule.getClass();
                KotlinIntrinsics.checkParameterIsNotNull("blobStoreStrategy", applicationSettingsStorage);
                KotlinIntrinsics.checkParameterIsNotNull("blobsStorage", preferencesSource);
                KotlinIntrinsics.checkParameterIsNotNull("assetManager", assetManager);
                return new AssetLoader(applicationSettingsStorage, preferencesSource, assetManager);
            default:
                // The AssetManager moves to the second slot here, and the third slot carries an
                // AssetLoader, such as one from a StorageProvider built with index 2.
                ApplicationSettingsStorage applicationSettingsStorage2 = (ApplicationSettingsStorage) lazyProvider3.get();
                AssetManager assetManager2 = (AssetManager) lazyProvider2.get();
                AssetLoader assetLoader = (AssetLoader) lazyProvider.get();
                storageModule.getClass();
                KotlinIntrinsics.checkParameterIsNotNull("blobStoreStrategy", applicationSettingsStorage2);
                KotlinIntrinsics.checkParameterIsNotNull("assetManager", assetManager2);
                KotlinIntrinsics.checkParameterIsNotNull("blobFactory", assetLoader);
                return new AssetRepository(applicationSettingsStorage2, assetManager2, assetLoader);
        }
    }
}
