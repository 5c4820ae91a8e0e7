/*
 * Implements Logger by forwarding each call to Android's Log class, using verbose level for method
 * tracing.
 */
package io.gallero.sdk.util.log

import android.util.Log

/**
 * The logger the SDK starts with: writes to Logcat.
 */
class StubLogger : Logger {
    override fun logMethod() {
        // Index 0 is logMethod itself, so index 1 is its caller; a trace shorter than two frames
        // logs nothing.
        val caller = Throwable().stackTrace.getOrNull(1) ?: return
        Log.v(TAG, "${caller.className}.${caller.methodName}")
    }

    override fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun logException(e: Throwable) {
        Log.e(TAG, e.message ?: e.javaClass.name, e)
    }

    private companion object {
        const val TAG = "GalleroSDK"
    }
}
