package io.gallero.sdk

/**
 * An SDK entry point that knows whether the SDK has been set up.
 */
interface Initializable {
    fun isInitialized(): Boolean
}
