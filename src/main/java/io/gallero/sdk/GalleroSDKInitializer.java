package io.gallero.sdk;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import io.gallero.sdk.document.DocumentScannerEngineMode;

/**
 * The SDK's start-up settings and state: the application sets the licence key and the options
 * here, and the SDK's set-up runs in [coroutineScope] on [dispatcher].
 */
public final class GalleroSDKInitializer {
    public static final GalleroSdkCompanion Companion = new GalleroSdkCompanion();

    /** Set once the application has set the SDK up. */
    public static volatile boolean initialized;

    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();

    public boolean licenseKeySet;

    public final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));

    /** Whether the SDK clears the scan results it keeps when the app starts. */
    public boolean cleanup = true;

    /** The engine the document scanner runs with. */
    public DocumentScannerEngineMode cloudServiceConfiguration = DocumentScannerEngineMode.ML;
}
