package io.gallero.sdk.util.log

/**
 * The SDK's log sink; [LoggerProvider] holds the one in use.
 */
interface Logger {
    /** Logs the name of the calling method. */
    fun logMethod()
    fun d(tag: String, msg: String)
    fun i(tag: String, msg: String)
    fun e(tag: String, msg: String)
    fun logException(e: Throwable)
}
