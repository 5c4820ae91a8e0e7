/*
 * Lazy initializer that builds a Handler bound to the main looper; each call creates a new
 * Handler.
 */
package io.gallero.core

import android.os.Handler
import android.os.Looper

object HandlerFactory : () -> Handler {
    fun createHandler() = Handler(Looper.getMainLooper())
    override fun invoke() = Handler(Looper.getMainLooper())
}
