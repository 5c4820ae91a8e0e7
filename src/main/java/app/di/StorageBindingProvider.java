/*
 * Combines a storage processor, a storage location and a FileIoProcessor into one page or draft
 * storage object, with $kind choosing which of three classes is built. GalleroServiceModule
 * supplies the providers and wraps each binding in DoubleCheck, so each result is built once.
 * Every case resolves the processor, then the storage, then the file I/O, checks each for null and
 * passes them to the constructor in that order.
 */
package app.di;

import app.dialog.KotlinIntrinsics;
import app.pages.ImageFileStore;
import app.pages.LegacyPageStorage;
import app.pages.PageFileWriter;
import app.pages2.PageDirectoryProvider;
import app.pages2.PageImageRepository;
import app.pages2.PageScanner;
import app.storage.files.ApplicationFilesDir;
import app.storage.files.DocumentScannerImpl;
import app.storage.files.DraftDocumentScanner;

import fileio.FileIoProcessor;

import javax.inject.Provider;


public final class StorageBindingProvider implements Provider {
  public final int $kind;
  public final StorageModule module;
  public final Provider processorProvider;
  public final Provider storageProvider;
  public final Provider fileIoProvider;

  public StorageBindingProvider(StorageModule module, Provider processorProvider, Provider storageProvider, Provider fileIoProvider, int i) {
    this.$kind = i;
    this.module = module;
    this.processorProvider = processorProvider;
    this.storageProvider = storageProvider;
    this.fileIoProvider = fileIoProvider;
  }

  @Override
  public final Object get() {
    int i = this.$kind;
    StorageModule storageModule = this.module;
    Provider fileIoProvider = this.fileIoProvider;
    Provider storageProvider = this.storageProvider;
    Provider processorProvider = this.processorProvider;
    // The casts rely on the module's wiring: a provider that supplies another type fails here with
    // ClassCastException, before the null checks run.
    switch (i) {
      case 0:
        // Kind 0 is the draft binding; in GalleroServiceModule its storage provider is the draft
        // SDK files directory provider, read here as ApplicationFilesDir.
        DocumentScannerImpl draftDocumentScanner = (DocumentScannerImpl) processorProvider.get();
        ApplicationFilesDir applicationFilesDir = (ApplicationFilesDir) storageProvider.get();
        FileIoProcessor fileIoProcessor = (FileIoProcessor) fileIoProvider.get();
        storageModule.getClass();
        KotlinIntrinsics.checkNotNullParameter("draftPageStorageProcessor", draftDocumentScanner);
        KotlinIntrinsics.checkNotNullParameter("draftPageStorage", applicationFilesDir);
        KotlinIntrinsics.checkNotNullParameter("fileIOProcessor", fileIoProcessor);
        return new DraftDocumentScanner(draftDocumentScanner, applicationFilesDir, fileIoProcessor);
      case 1:
        PageScanner pageScanner = (PageScanner) processorProvider.get();
        // Kind 1 reads the pages2 SDK files directory provider as the PageDirectoryProvider, and
        // its result is the shared page image repository.
        PageDirectoryProvider pageDirectoryProvider = (PageDirectoryProvider) storageProvider.get();
        FileIoProcessor fileIoProcessor2 = (FileIoProcessor) fileIoProvider.get();
        storageModule.getClass();
        KotlinIntrinsics.checkNotNullParameter("pageStorageProcessor", pageScanner);
        KotlinIntrinsics.checkNotNullParameter("pageStorage", pageDirectoryProvider);
        KotlinIntrinsics.checkNotNullParameter("fileIOProcessor", fileIoProcessor2);
        return new PageImageRepository(pageScanner, pageDirectoryProvider, fileIoProcessor2);
      default:
        ImageFileStore imageFileStore = (ImageFileStore) processorProvider.get();
        // The default kind reads the shared PageFileStore as a LegacyPageStorage, so PageFileStore
        // must keep that type for this cast to hold.
        LegacyPageStorage legacyPageStorage = (LegacyPageStorage) storageProvider.get();
        FileIoProcessor fileIoProcessor3 = (FileIoProcessor) fileIoProvider.get();
        storageModule.getClass();
        KotlinIntrinsics.checkNotNullParameter("pageStorageProcessor", imageFileStore);
        KotlinIntrinsics.checkNotNullParameter("pageStorage", legacyPageStorage);
        KotlinIntrinsics.checkNotNullParameter("fileIOProcessor", fileIoProcessor3);
        return new PageFileWriter(imageFileStore, legacyPageStorage, fileIoProcessor3);
    }
  }
}
