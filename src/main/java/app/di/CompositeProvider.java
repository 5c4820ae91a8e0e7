/*
 * Builds document and settings services by resolving two providers and passing their values to a
 * constructor, with $kind choosing one of five recipes. The first field holds a
 * ScannerConfigHolder for kinds 0 to 3 and a StorageModule for any other kind, so a wrong pairing
 * fails with a ClassCastException. Nothing is cached here: each get resolves both providers again
 * and returns a new object unless the caller wraps it in DoubleCheck.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.dialog.KotlinIntrinsics;
import app.pages.ImageOptions;
import app.pages.PageFileStore;
import app.pages2.PageImageRepository;

import compose.DocumentComposer;
import composer.DocumentStoreHelper;
import compose.PageComposer;

import documents.DocumentStorage;
import documentstore.DocumentStore;

import javax.inject.Provider;


import storage.ApplicationSettingsStorage;

public final class CompositeProvider implements Provider {
  public final int $kind;
  public final Object firstProvider;
  public final Provider secondProvider;
  public final Provider thirdProvider;

  public CompositeProvider(Object obj, Provider provider, Provider provider2, int i) {
    this.$kind = i;
    this.firstProvider = obj;
    this.secondProvider = provider;
    this.thirdProvider = provider2;
  }

  @Override
  public final Object get() {
    int i = this.$kind;
    Provider lazyProvider = this.thirdProvider;
    Provider lazyProvider2 = this.secondProvider;
    Object obj = this.firstProvider;
    // Every case calls secondProvider before thirdProvider, so any construction those two trigger
    // happens in that order.
    switch (i) {
      case 0:
        ScannerConfigHolder scannerConfigHolder = (ScannerConfigHolder) obj;
        DocumentStoreHelper documentStoreHelper = (DocumentStoreHelper) lazyProvider2.get();
        DocumentComposer documentComposer = (DocumentComposer) lazyProvider.get();
        // Calling getClass on the module throws a NullPointerException when it is null, which acts
        // as the module's null check ahead of the argument checks.
        scannerConfigHolder.getClass();
        KotlinIntrinsics.checkNotNullParameter("simpleComposer", documentStoreHelper);
        KotlinIntrinsics.checkNotNullParameter("jpegComposer", documentComposer);
        return new PageComposer();
      case 1:
        ScannerConfigHolder scannerConfigHolder2 = (ScannerConfigHolder) obj;
        Context context = (Context) lazyProvider2.get();
        SharedPreferences sharedPreferences = (SharedPreferences) lazyProvider.get();
        scannerConfigHolder2.getClass();
        KotlinIntrinsics.checkNotNullParameter("context", context);
        KotlinIntrinsics.checkNotNullParameter("preferences", sharedPreferences);
        return new DocumentStore(context, sharedPreferences);
      case 2:
        ScannerConfigHolder scannerConfigHolder3 = (ScannerConfigHolder) obj;
        DocumentStore documentStore = (DocumentStore) lazyProvider2.get();
        PageImageRepository pageImageRepository = (PageImageRepository) lazyProvider.get();
        scannerConfigHolder3.getClass();
        KotlinIntrinsics.checkNotNullParameter("documentStoreStrategy", documentStore);
        KotlinIntrinsics.checkNotNullParameter("pageFileStorage", pageImageRepository);
        // In GalleroServiceModule the secondProvider of kind 2 is a kind 1 instance, so each get
        // here also builds a new DocumentStore.
        return new DocumentComposer(documentStore, pageImageRepository);
      case 3:
        ScannerConfigHolder scannerConfigHolder4 = (ScannerConfigHolder) obj;
        Application application = (Application) lazyProvider2.get();
        SharedPreferences sharedPreferences2 = (SharedPreferences) lazyProvider.get();
        scannerConfigHolder4.getClass();
        KotlinIntrinsics.checkNotNullParameter("application", application);
        KotlinIntrinsics.checkNotNullParameter("preferences", sharedPreferences2);
        return new ApplicationSettingsStorage(application, sharedPreferences2);
      default:
        StorageModule storageModule = (StorageModule) obj;
        ImageOptions imageOptions = (ImageOptions) lazyProvider2.get();
        DocumentStorage documentStorage = (DocumentStorage) lazyProvider.get();
        storageModule.getClass();
        KotlinIntrinsics.checkNotNullParameter("pageStorageSettings", imageOptions);
        KotlinIntrinsics.checkNotNullParameter("documentStorage", documentStorage);
        // The default kind takes page storage settings and document storage settings;
        // GalleroServiceModule wraps it in DoubleCheck, so one PageFileStore is shared.
        return new PageFileStore(imageOptions, documentStorage);
    }
  }
}
