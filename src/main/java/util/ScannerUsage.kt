package util

import app.di.ScanKind
import io.gallero.sdk.util.log.LoggerProvider

/**
 * Logs which of the SDK's scanners the app creates.
 */
object ScannerUsage {
    @JvmStatic
    fun logScannerUsage(kind: ScanKind) {
        LoggerProvider.logger.d("ScannerUsage", "Scanner in use: $kind")
    }
}
