/*
 * Lazy initializer for SelfDisposable that builds a Runnable which frees the given object's native
 * instance.
 */
package io.gallero.core

class DisposeRunnableFactory(private val disposable: SelfDisposable) : () -> Runnable {
    override fun invoke() = Runnable { disposable.finalizeNative() }
}
