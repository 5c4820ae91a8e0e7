package io.gallero.sdk

import android.app.Application
import android.content.Context
import app.di.ApplicationHolder
import app.di.GalleroServiceModule
import app.di.ScannerConfigHolder
import app.di.StorageModule

/**
 * Holds the SDK's provider graph for the process: the first instance builds it from the
 * application, later ones find it built.
 */
class GalleroSDK(context: Context) {
    init {
        synchronized(GalleroSDK::class.java) {
            if (sdkComponent == null) {
                val application = context.applicationContext as Application
                sdkComponent = GalleroServiceModule(
                    ApplicationHolder(application), ScannerConfigHolder(), StorageModule(application)
                )
            }
        }
    }

    companion object {
        @JvmField
        @Volatile
        var sdkComponent: GalleroServiceModule? = null
    }
}
