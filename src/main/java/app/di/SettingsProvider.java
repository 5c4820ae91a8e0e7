/*
 * Supplies storage settings from a StorageModule, chosen by caseIndex: 0 gives a DocumentStoreImpl
 * whose mode depends on a stored preference, 1 the module's FileIoProcessor, and any other index
 * fixed ImageOptions. It takes no injected providers; every value comes from the module or from
 * constants.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import storage.ImageFormat;
import documentstore.DocumentStoreImpl;
import fileio.FileIoProcessor;
import app.pages.ImageOptions;
import app.dialog.KotlinIntrinsics;
import javax.inject.Provider;

public final class SettingsProvider implements Provider {
    // Selects which binding get() supplies
    public final int caseIndex;
    public final StorageModule module;

    public SettingsProvider(StorageModule module, int i) {
        this.caseIndex = i;
        this.module = module;
    }

    @Override
    public final Object get() {
        int i = this.caseIndex;
        StorageModule storageModule = this.module;
        switch (i) {
            case 0:
                Application application = storageModule.application;
                // The default shared preferences are read on every call, so the store mode follows
                // the preference as it stands when get() runs.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
                
                // A custom files path in the preferences selects the other store mode
                if (sharedPreferences.contains("CUSTOM_SDK_FILES_PATH")) {
                    return new DocumentStoreImpl(application, 0);
                }
                return new DocumentStoreImpl(application, 1);
                
            case 1:
                FileIoProcessor processor = storageModule.getFileIOProcessor();
                KotlinIntrinsics.checkProvidedNotNull(processor);
                return processor;
                
            default:
                // The module is first dereferenced here in this branch, so a null module throws
                // NullPointerException.
                storageModule.getClass();
                
                ImageFormat format = ImageFormat.JPG;
                
                // A new ImageOptions with the same constant arguments is built on each call, so
                // each caller gets its own instance.
                return new ImageOptions(80, format, true, 1000);
        }
    }
}
