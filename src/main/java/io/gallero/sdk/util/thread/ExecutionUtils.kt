/*
 * Runs work on the Android main thread through one Handler bound to the main looper.
 */
package io.gallero.sdk.util.thread

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ExecutionUtils {
    private val MAIN_LOOPER_HANDLER = Handler(Looper.getMainLooper())

    @JvmStatic
    fun ensureMainThread() {
        // Throws IllegalStateException when called off the main thread.
        check(Looper.myLooper() == Looper.getMainLooper()) { "Method must be called from the main thread" }
    }

    @JvmStatic
    fun runOnUIThread(runnable: Runnable) {
        // On the main thread the runnable runs before this returns; from other threads it is
        // queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            MAIN_LOOPER_HANDLER.post(runnable)
        }
    }

    @JvmStatic
    fun showToast(context: Context, messageRes: Int) {
        runOnUIThread {
            Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
        }
    }
}
