/*
 * Sets up the SDK when the process starts. It stores the embedded license text in default shared
 * preferences, loads the native libraries, installs the bitmap helper and its SAP manager, marks
 * the initializer ready and launches the init coroutine. It then configures TensorFlow
 * acceleration and publishes scanner defaults. Native libraries load before TensorFlowUtils calls
 * its external switches, and the SDK component is read only after GalleroSDK has been constructed.
 */
package io.gallero.demo.documentscanner

import app.di.ScannerConfigHolder
import app.di2.BaseApplication
import android.preference.PreferenceManager
import io.gallero.sap.LoggingErrorHandler
import io.gallero.common.util.TensorFlowUtils
import io.gallero.sap.SapManager
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.GalleroSdkInitCoroutine
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.log.StubLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.BitmapUtils2

class Application : BaseApplication() {
    override fun onCreate() {
        super.onCreate()

        val initializer = GalleroSDKInitializer()
        // The key is stored in default shared preferences under GALLERO_SDK_LICENSE_KEY.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putString("GALLERO_SDK_LICENSE_KEY", license).apply()
        initializer.licenseKeySet = true
        LoggerProvider.logger = StubLogger()
        if (!initializer.licenseKeySet) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .remove("GALLERO_SDK_LICENSE_KEY").apply()
        }

        // Loaded before any external function below is called; calling one whose library is not
        // loaded throws UnsatisfiedLinkError.
        System.loadLibrary("tflite")
        System.loadLibrary("scanbotsdk")

        val sdkLogger: Logger = LoggerProvider.logger
        // Holds the BitmapUtils2 class lock while replacing the shared instance.
        synchronized(BitmapUtils2::class.java) {
            BitmapUtils2.instance = BitmapUtils2.create(applicationContext)
            applicationContext
        }
        val sapManager: SapManager = BitmapUtils2.getSapManager()
        // Routes SAP manager errors to the logger chosen above.
        sapManager.setErrorHandler(LoggingErrorHandler(sdkLogger))
        GalleroSDKInitializer.initialized = true
        initializer.coroutineScope.launch(
            GalleroSDKInitializer.dispatcher,
            block = GalleroSdkInitCoroutine(this, initializer, null) as suspend CoroutineScope.() -> Unit
        )

        TensorFlowUtils.prepareTensorFlow(true, true)
        sdkLogger.i("GalleroSDKInitializer", sapManager.buildLicenseState().message)

        // Publishes the cleanup storage and the cloud service configuration for scanners that are
        // created later.
        ScannerConfigHolder.resultStorage = initializer.cleanup
        ScannerConfigHolder.defaultConfiguration = DocumentScannerConfiguration.`default`().copy(
            initializer.cloudServiceConfiguration
        )

        // The next line throws if constructing the holder left GalleroSDK.sdkComponent null.
        GalleroSDK(this)
        val serviceModule = GalleroSDK.sdkComponent!!
        // Forces creation of the file processor
        serviceModule.contextProvider.get()!!
    }

    /**
     * Embedded license text, written to preferences in onCreate.
     */
    val license = "GNd0rjAKakZDXMuN4HiOUpBGoOixD6FqWREKSa5mVYTDgzc94qNkN8Rn0OqFFvAoUX+OicU5sca419oLIeomJn8zyqE0FGJdGdR5x74MpAGLsivKiLIfp0hjJ1dRMnUwc+7xgMpUpjp5qiHL+YtXZpq1NeaMiNjcw6X+s7j7h5zTtoEZPcLriQSZI7Pfb2WTS2JoFlSc9+/3i2igkqCYa3yp0HFA7d2ut9yNJGtWIAy00jU+3LFhKCzOgh+YSbCq2/gCeWwMbofcHQKgtAHq3WCAv4NoHjskBzNuTycFJmwqxs1hQnP4TQSTVU1AJ+fWCZxnrI10MS0eOSrqPL4TVg==\nV7SzcxXdwEQZCwmgob9aE1BeGs03NgPvsG0hHZ0jjY7blwVqD0IugkPsUgO2SuM5MiF3VLzELUU6QHB2KEjh\n"
}
