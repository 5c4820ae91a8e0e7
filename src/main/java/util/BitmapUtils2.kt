package util

import android.content.Context
import android.preference.PreferenceManager
import io.gallero.sap.SDKLicenseErrorHandler
import io.gallero.sap.SapManager
import io.gallero.sdk.util.log.LoggerProvider

/**
 * Holds the SDK's one licence manager; the application creates it at start with the licence key
 * it stored, else the first caller of [getSapManager] does (with no key). Refusals are logged until
 * another error handler is set.
 */
class BitmapUtils2 private constructor(private val manager: SapManager) {
    companion object {
        @JvmStatic
        var instance: BitmapUtils2? = null

        @JvmStatic
        fun create(context: Context?): BitmapUtils2 {
            val sapManager = SapManager()
            sapManager.setErrorHandler(SDKLicenseErrorHandler { status, featureId, message ->
                LoggerProvider.logger.e("SapManager", "Feature $featureId refused (status $status): $message")
            })
            // The key the application stored is installed; the licence manager decides whether it holds.
            if (context != null) {
                sapManager.initialize(
                    context, PreferenceManager.getDefaultSharedPreferences(context).getString("GALLERO_SDK_LICENSE_KEY", null)
                )
            }
            return BitmapUtils2(sapManager)
        }

        @JvmStatic
        fun getSapManager(): SapManager = synchronized(BitmapUtils2::class.java) {
            (instance ?: create(null).also { instance = it }).manager
        }
    }
}
