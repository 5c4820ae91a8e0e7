/*
 * Builds file-location and file I/O objects for a StorageModule from one dependency provider, with
 * $kind choosing the product. Kinds 0 and 2 read the default SharedPreferences on each call and
 * pick the directory mode from whether the custom SDK files path key is present. Kind 1 hands back
 * the resolved processor as a FileIo.
 */
package app.di;

import android.app.Application;
import android.preference.PreferenceManager;

import app.dialog.KotlinIntrinsics;
import app.pages.ImageOptions;
import app.storage.files.SdkFilesDirProvider;

import fileio.FileIo;
import fileio.FileIoProcessor;

import javax.inject.Provider;


public final class FileStorageProvider implements Provider {
  public final int $kind;
  public final StorageModule module;
  public final Provider settingsProvider;

  public FileStorageProvider(StorageModule module, Provider provider, int i) {
    this.$kind = i;
    this.module = module;
    this.settingsProvider = provider;
  }

  @Override
  public final Object get() {
    int i = this.$kind;
    StorageModule storageModule = this.module;
    Provider lazyProvider = this.settingsProvider;
    switch (i) {
      case 0:
        ImageOptions imageOptions = (ImageOptions) lazyProvider.get();
        storageModule.getClass();
        KotlinIntrinsics.checkNotNullParameter("pageStorageSettings", imageOptions);
        Application application = storageModule.application;
        // Example: with CUSTOM_SDK_FILES_PATH stored, mode 0 is passed; without the key, as on a
        // fresh install, mode 1. Only the key's presence is tested, never its value.
        return PreferenceManager.getDefaultSharedPreferences(application).contains("CUSTOM_SDK_FILES_PATH") ? new SdkFilesDirProvider(application, imageOptions, 0) : new SdkFilesDirProvider(application, imageOptions, 1);
      case 1:
        FileIoProcessor fileIoProcessor = (FileIoProcessor) lazyProvider.get();
        storageModule.getClass();
        KotlinIntrinsics.checkNotNullParameter("fileIOProcessor", fileIoProcessor);
        // The cast throws ClassCastException unless the resolved processor also implements FileIo.
        return (FileIo) fileIoProcessor;
      default:
        ImageOptions imageOptions2 = (ImageOptions) lazyProvider.get();
        storageModule.getClass();
        KotlinIntrinsics.checkNotNullParameter("pageStorageSettings", imageOptions2);
        Application application2 = storageModule.application;
        return PreferenceManager.getDefaultSharedPreferences(application2).contains("CUSTOM_SDK_FILES_PATH") ? new app.pages2.SdkFilesDirProvider(application2, imageOptions2, 0) : new app.pages2.SdkFilesDirProvider(application2, imageOptions2, 1);
    }
  }
}
