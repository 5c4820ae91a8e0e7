/*
 * Keeps a native instance alive only while it is in use. runDisposing creates the instance through
 * ctor and configureNative on first need and runs the given function with its pointer. It then
 * schedules finalizeNative on the main looper after the timeout, cancelling any earlier schedule.
 * Both methods synchronize on the object, so a pending disposal cannot free the pointer during a
 * call.
 */
package io.gallero.core

import android.os.Handler

abstract class SelfDisposable(private val disposeTimeoutMs: Long = DISPOSE_TIMEOUT_MS) {
    /**
     * Zero means no native instance exists; finalizeNative resets it to zero, so the next call
     * rebuilds one.
     */
    private var nativeImplPtr = 0L

    private val handler by lazy(HandlerFactory)
    private val disposeRunnable by lazy(DisposeRunnableFactory(this))

    companion object {
        private const val DISPOSE_TIMEOUT_MS = 5_000L
    }

    open fun configureNative(nativeImplPtr: Long) {
    }

    abstract fun ctor(): Long
    abstract fun dtor(nativeImplPtr: Long)

    @Synchronized
    fun <T> runDisposing(recognizeFunc: (Long) -> T): T {
        handler.removeCallbacks(disposeRunnable)

        if (nativeImplPtr == 0L) {
            nativeImplPtr = ctor()
            configureNative(nativeImplPtr)
        }

        val result = recognizeFunc(nativeImplPtr)

        handler.postDelayed(disposeRunnable, disposeTimeoutMs)
        return result
    }

    @Synchronized
    internal fun finalizeNative() {
        if (nativeImplPtr != 0L) {
            dtor(nativeImplPtr)
            nativeImplPtr = 0L
        }
    }

    fun finalize() {
        finalizeNative()
    }
}
