/*
 * Runs SDK start-up as a coroutine body that never suspends. It constructs GalleroSDK for the
 * application and reads the settings storage, preferences and asset manager from
 * GalleroSDK.sdkComponent. It then walks a fixed list of ModelFile entries and deletes what
 * applicationSettingsStorage.b returns for each one: single files go through delete and directory
 * entries through FilesKt.deleteRecursively. invoke builds a fresh instance through create and
 * runs the body at once, returning Unit.
 */
package io.gallero.sdk;

import kotlin.jvm.functions.Function2;

import app.di.GalleroServiceModule;

import kotlinx.coroutines.CoroutineScope;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;

import app.dialog.KotlinIntrinsics;

import kotlin.coroutines.Continuation;

import storage.ApplicationSettingsStorage;

import io.gallero.sdk.util.log.LoggerProvider;

import java.io.IOException;

import models.ModelFile;

import kotlin.io.FilesKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class GalleroSdkInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalleroSDKInitializer $initializer;
    public final Application $application;

    public GalleroSdkInitCoroutine(Application application, GalleroSDKInitializer galleroSDKInitializer, Continuation continuation) {
        super(2, continuation);
        this.$initializer = galleroSDKInitializer;
        this.$application = application;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GalleroSdkInitCoroutine(this.$application, this.$initializer, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(obj);
        Application application = this.$application;
        KotlinIntrinsics.checkNotNullParameter("application", application);
        // The new GalleroSDK object is not kept. What matters is that construction leaves
        // GalleroSDK.sdkComponent set, which the next lines check for null before reading from it.
        new GalleroSDK(application);
        GalleroServiceModule galleroServiceModule = GalleroSDK.sdkComponent;
        KotlinIntrinsics.checkNotNull(galleroServiceModule);
        // This storage instance, taken from the asset loader, is the one every deletion below
        // uses.
        ApplicationSettingsStorage applicationSettingsStorage = galleroServiceModule.provideAssetLoader().settingsStorage;
        GalleroServiceModule galleroServiceModule2 = GalleroSDK.sdkComponent;
        KotlinIntrinsics.checkNotNull(galleroServiceModule2);
        galleroServiceModule2.provideSettingsStorage();
        // The stored OCR blobs path (default ocr_blobs) is parsed and checked, and the asset
        // manager is fetched, but none of these values is kept.
        SharedPreferences sharedPreferences = (SharedPreferences) galleroServiceModule2.sharedPreferencesProvider.get();
        galleroServiceModule2.holder.getClass();
        KotlinIntrinsics.checkNotNullParameter("preferences", sharedPreferences);
        KotlinIntrinsics.checkNotNullExpressionValue("parse(...)", Uri.parse(sharedPreferences.getString("GALLERO_SDK_OCR_BLOBS_PATH", "ocr_blobs")));
        KotlinIntrinsics.checkNotNullParameter("assetManager", (AssetManager) galleroServiceModule2.assetManagerProvider.get());
        LoggerProvider.getLogger();
        GalleroSdkCompanion companion = GalleroSDKInitializer.Companion;
        this.$initializer.getClass();
        try {
            // the unreachable throw keeps the IOException handler legal for callees that don't declare it
            if (false) {
                throw (IOException) null;
            }
            // The Boolean from delete is ignored, so a file that is already gone counts as done.
            applicationSettingsStorage.b(ModelFile.DOC_DETECTOR_MODEL).delete();
        } catch (IOException e) {
        }
        // Each entry has its own try block, so an IOException on one entry still lets the later
        // deletions run; any other exception type escapes.
        try {
            if (false) {
                throw (IOException) null;
            }
            applicationSettingsStorage.b(ModelFile.BARCODE_BINARIZATION_MODEL).delete();
        } catch (IOException e2) {
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            applicationSettingsStorage.b(ModelFile.FILTER_PREDICTION_MODEL).delete();
        } catch (IOException e3) {
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            applicationSettingsStorage.b(ModelFile.BARCODE_SCANNING_MODEL).delete();
        } catch (IOException e4) {
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            applicationSettingsStorage.b(ModelFile.MRZ_CASCADE).delete();
        } catch (IOException e5) {
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            applicationSettingsStorage.b(ModelFile.MRZ_TRAINEDDATA).delete();
        } catch (IOException e6) {
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            // deleteRecursively removes the whole contents. Its result is ignored, so a partial
            // failure goes unreported.
            FilesKt.deleteRecursively(applicationSettingsStorage.b(ModelFile.IDCARD_SCANNER_MODELS));
        } catch (IOException e7) {
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            FilesKt.deleteRecursively(applicationSettingsStorage.b(ModelFile.TEXT_PATTERN_SCANNER_MODELS));
        } catch (IOException e8) {
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            FilesKt.deleteRecursively(applicationSettingsStorage.b(ModelFile.DC_FORM_MODELS));
        } catch (IOException e9) {
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            applicationSettingsStorage.b(ModelFile.BLUR_ESTIMATOR_MODEL).delete();
        } catch (IOException e10) {
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            applicationSettingsStorage.b(ModelFile.CHECK_DIGIT_RECOGNITION_MODEL).delete();
        } catch (IOException e11) {
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            applicationSettingsStorage.b(ModelFile.BANKS_DATA).delete();
        } catch (IOException e12) {
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            FilesKt.deleteRecursively(applicationSettingsStorage.b(ModelFile.IMAGE_PROCESSOR_MODELS));
        } catch (IOException e13) {
        }
        // Returning Unit marks completion; COROUTINE_SUSPENDED is never returned because no step
        // here suspends.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw. Unit is passed in as the resumed value.
        return ((GalleroSdkInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
