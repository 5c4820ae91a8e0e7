/*
 * Reads a string meta-data entry from the app's own manifest by key, returning an empty string
 * when the package lookup fails, the application has no meta-data bundle, or the key is absent.
 */
package io.gallero.sdk.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import io.gallero.sdk.util.log.LoggerProvider

object ManifestConstantsProvider {
    fun getConstantValue(context: Context, key: String) : String {
        val applicationInfo: ApplicationInfo? = try {
            context.packageManager.let {
                it.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            // A failed lookup is logged rather than rethrown and ends in the empty-string result.
            LoggerProvider.logger.logException(ex)
            null
        }

        val value: String? = applicationInfo?.metaData?.getString(key)
        return value ?: ""
    }
}
