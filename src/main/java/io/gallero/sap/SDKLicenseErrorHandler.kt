package io.gallero.sap

/**
 * Told by SapManager when a feature is asked for that the licence does not cover.
 */
fun interface SDKLicenseErrorHandler {
    fun handle(status: Int, featureId: Long, message: String)
}
