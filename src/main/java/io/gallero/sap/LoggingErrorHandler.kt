package io.gallero.sap

import io.gallero.sdk.util.log.Logger

/**
 * Logs each licence refusal to the SDK's logger.
 */
class LoggingErrorHandler(private val logger: Logger) : SDKLicenseErrorHandler {
    override fun handle(status: Int, featureId: Long, message: String) {
        logger.e("SapManager", "Feature $featureId refused (status $status): $message")
    }
}
